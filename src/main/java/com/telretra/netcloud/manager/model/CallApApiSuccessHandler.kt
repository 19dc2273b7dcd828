package com.telretra.netcloud.manager.model

import com.telretra.netcloud.manager.api.APApiResult
import com.telretra.netcloud.manager.retrofit.NetCloudRepository
import com.telretra.netcloud.manager.util.DialogUtil
import org.json.JSONObject
import net.jalvovia.e0_2
import zc.y_2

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
) : (y_2<e0_2>) -> Unit {

    override fun invoke(response: y_2<e0_2>) {
        // When a() is null, jsonObject stays null and an APApiResult is still built and posted; a
        // p() string that is not valid JSON throws here instead.
        val jsonObject = response.a()?.let { JSONObject(it.p()) }
        val result = APApiResult(jsonObject, searchNumber, response.b())
        DialogUtil.getInstance().showInfoDialog(response.b())
        // devUrl is set before aPResult, so whatever reacts to the aPResult assignment already
        // sees this request's URL.
        model.devUrl = networkDataManager.getRequestUrl()
        model.aPResult.value = result
    }
}
