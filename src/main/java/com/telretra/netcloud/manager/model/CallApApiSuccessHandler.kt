package com.telretra.netcloud.manager.model

import com.telretra.netcloud.manager.api.APApiResult
import com.telretra.netcloud.manager.retrofit.NetCloudRepository
import com.telretra.netcloud.manager.util.DialogUtil
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Success handler for AP API call.
 *
 * @property searchNumber The search number.
 * @property model The DeviceViewModel instance.
 * @property networkDataManager The NetCloudRepository instance.
 */
class CallApApiSuccessHandler(
    private val searchNumber: Int,
    private val model: DeviceViewModel,
    private val networkDataManager: NetCloudRepository
) : (Response<ResponseBody>) -> Unit {

    override fun invoke(response: Response<ResponseBody>) {
        // When body() is null, jsonObject stays null and an APApiResult is still built and posted; a
        // body string that is not valid JSON throws here instead.
        val jsonObject = response.body()?.let { JSONObject(it.string()) }
        val result = APApiResult(jsonObject, searchNumber, response.code())
        DialogUtil.getInstance().showInfoDialog(response.code())
        // devUrl is set before aPResult, so whatever reacts to the aPResult assignment already
        // sees this request's URL.
        model.devUrl = networkDataManager.getRequestUrl()
        model.aPResult.value = result
    }
}
