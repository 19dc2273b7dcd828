package app.actor

import com.telretra.domain.model.geoview.celltower.response.CellTowerResponse
import com.telretra.domain.model.geoview.modems.response.ModemResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * Retrofit calls of the geoview host (sent with the EPA UI origin header).
 */
interface EpaEndpoints {

    @GET
    suspend fun getModems(@HeaderMap header: Map<String, String>, @Url url: String): Response<ModemResponse>

    @GET
    suspend fun getCellTowers(@HeaderMap header: Map<String, String>, @Url url: String): Response<CellTowerResponse>
}
