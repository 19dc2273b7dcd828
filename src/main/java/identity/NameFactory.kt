/*
 * A top-level factory that builds a Name by passing the given string straight to its constructor.
 */
package identity

fun create(name: String): Name {
    return Name(name)
}
