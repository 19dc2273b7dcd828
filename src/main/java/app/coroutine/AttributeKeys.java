/*
 * Holds a single static AttributeKey, created once and returned by its getter.
 */
package app.coroutine;

import util.AttributeKey;

abstract public class AttributeKeys
{
    static private final AttributeKey bodyTypeKey = new AttributeKey("BodyTypeAttributeKey");

    static public final AttributeKey getBodyTypeKey() { return bodyTypeKey; }

}
