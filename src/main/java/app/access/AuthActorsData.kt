/*
 * One page of auth actors; hasNext is empty text when the response carried no meta.
 */
package app.access

data class AuthActorsData(
    val authActors : List<AuthActors>,
    val hasNext : String
){
    override fun toString(): String {
        return "AuthActorsData(authActors=$authActors, hasNext=$hasNext)"
    }
}
