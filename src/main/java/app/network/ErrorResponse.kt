/*
 * Serializable error payload whose detail and status are readable through getters, while code and
 * source stay private.
 */
package app.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.cradlepointinc.common.network.Error")
data class ErrorResponse(
    private val code:String?,
    private val detail:String?,
    private val source:Source?,
    private val status:String?){

    fun getDetail():String?{
        return detail
    }

    fun getStatus():String?{
        return status
    }
}
