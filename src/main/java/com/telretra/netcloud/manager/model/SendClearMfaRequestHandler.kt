package com.telretra.netcloud.manager.model

import com.telretra.netcloud.manager.api.ClearMFAApiResult
import com.telretra.netcloud.manager.retrofit.NetCloudRepository
import com.telretra.netcloud.manager.util.DialogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import zc.y_2

class SendClearMfaRequestHandler(private val networkDataManager: NetCloudRepository,
    private val model :AccountViewModel) : (y_2<MfaDataResponse>)->Unit {
    override fun invoke(mfaResponse: y_2<MfaDataResponse>) {
        val mfaDataResponse = mfaResponse
        var result: ClearMFAApiResult
        if (mfaDataResponse.e() && mfaDataResponse.a() != null && mfaDataResponse.a()!!.getMfaDataArrayList() != null
        ) {
            // Only the id of the first MFA entry is sent. The lookup is only made when e() is true
            // and a() and its list are non-null.
            networkDataManager.getDeviceById(mfaDataResponse.a()!!.getMfaDataArrayList().get(0).id)
                .subscribeOn(model.getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mfaClearApiResult ->
                    val jsonObject: JSONObject? = if (mfaClearApiResult.a() == null) null else JSONObject(
                        mfaClearApiResult.a()!!.p())
                    // jsonObject stays null when a() is null. b() is kept in the result and shown
                    // in the info dialog.
                    result = ClearMFAApiResult(jsonObject, mfaClearApiResult.b())
                    model.getClearMFAResult().setValue(result)
                    DialogUtil.getInstance().showInfoDialog(mfaClearApiResult.b())
                }, { })
        } else {
            // Observers get null when the MFA response is unusable.
            model.getClearMFAResult().setValue(null)
        }
    }
}
