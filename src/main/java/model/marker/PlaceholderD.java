/*
 * An empty final class that does nothing beyond implementing n.b_2.
 */
package model.marker;

public final class PlaceholderD implements n.b_2 {}
