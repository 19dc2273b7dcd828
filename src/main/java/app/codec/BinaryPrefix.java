/*
 * Holds one fixed ByteString prefix, decoded from hex once in the static initializer and shared
 * through getPrefix().
 */
package app.codec;

import okio.ByteString;

public abstract class BinaryPrefix {
   private static final ByteString PREFIX;

   static {
      PREFIX = ByteString.Companion.decodeHex("000000ffff");
   }

   public static final ByteString getPrefix() {
      return PREFIX;
   }
}
