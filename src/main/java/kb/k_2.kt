/*
 * Closed hierarchy extending j_2 with exactly four singleton object subtypes.
 */
package kb

sealed class k_2 : j_2() {
    object a_2 : k_2()
    object b_2 : k_2()
    object c_2 : k_2()
    object d_2 : k_2()
}
