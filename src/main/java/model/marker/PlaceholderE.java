/*
 * Declares an empty final class whose only feature is implementing n.b_2.
 */
package model.marker;

public final class PlaceholderE implements n.b_2 {}
