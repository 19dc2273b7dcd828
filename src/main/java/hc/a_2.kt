/*
 * Forwards the declaration lambda to the a method of uc.b_2.a()'s result.
 */
@file:JvmName("a_2")

package hc

fun a(appDeclaration: (fc.b_2) -> Unit): fc.b_2 = uc.b_2.a().a(appDeclaration)
