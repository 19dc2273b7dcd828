/*
 * Single-method interface whose getBody returns a ToOneRelationship.
 */
package net.jalvovia;

public interface ResponseSupplier {
    public ToOneRelationship getBody();
}
