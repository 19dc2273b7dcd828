/*
 * Abstract base declaring no members, so concrete subclasses must implement close and flush.
 */
package net.jalvovia;

import java.io.Closeable;
import java.io.Flushable;

public abstract class Sink implements Closeable, Flushable {

}
