package com.telretra.netcloud.manager.model

import com.telretra.netcloud.manager.api.ClearMFAApiResult
import com.telretra.netcloud.manager.retrofit.NetCloudRepository
import com.telretra.netcloud.manager.util.DialogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import retrofit2.Response

class SendClearMfaRequestHandler(private val networkDataManager: NetCloudRepository,
    private val model :AccountViewModel) : (Response<MfaDataResponse>)->Unit {
    override fun invoke(mfaResponse: Response<MfaDataResponse>) {
        val mfaDataResponse = mfaResponse
        var result: ClearMFAApiResult
        if (mfaDataResponse.isSuccessful() && mfaDataResponse.body() != null && mfaDataResponse.body()!!.getMfaDataArrayList() != null
            && mfaDataResponse.body()!!.getMfaDataArrayList().isNotEmpty()
        ) {
            // Only the id of the first MFA entry is sent. The lookup is only made when isSuccessful() is true
            // and body() and its list are non-null and non-empty.
            networkDataManager.getDeviceById(mfaDataResponse.body()!!.getMfaDataArrayList().get(0).id)
                .subscribeOn(model.getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mfaClearApiResult ->
                    val jsonObject: JSONObject? = if (mfaClearApiResult.body() == null) null else JSONObject(
                        mfaClearApiResult.body()!!.string())
                    // jsonObject stays null when body() is null. code() is kept in the result and shown
                    // in the info dialog.
                    result = ClearMFAApiResult(jsonObject, mfaClearApiResult.code())
                    model.getClearMFAResult().setValue(result)
                    DialogUtil.getInstance().showInfoDialog(mfaClearApiResult.code())
                }, { model.getClearMFAResult().setValue(null) })
        } else {
            // Observers get null when the MFA response is unusable.
            model.getClearMFAResult().setValue(null)
        }
    }
}
