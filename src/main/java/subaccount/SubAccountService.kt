/*
 * Gives callers suspend functions that create, delete, update and list sub-accounts, each
 * returning a Result that wraps a typed response.
 */
package subaccount

import account.model.GetSubAccountsRequest
import api.service.AccountApi
import com.telretra.domain.model.subaccount.request.SubAccountRequest
import app.error.Result
import com.telretra.domain.model.subaccount.response.CreateSubAccountResponse
import com.telretra.domain.model.subaccount.response.EditSubAccountResponse
import com.telretra.domain.model.subaccount.response.SubAccountsResponse
import okhttp3.ResponseBody

/**
 * Each call hands the request to the account API unchanged and returns its result.
 */
class SubAccountService(private val cpRepository: AccountApi) {

    /**
     * Errors are not caught or mapped here, so any failure reaches the caller inside the returned
     * Result.
     */
    suspend fun createSubAccount(request: SubAccountRequest): Result<CreateSubAccountResponse> {
        return cpRepository.createSubAccount(request)
    }

    /**
     * Delete yields a raw ResponseBody rather than a parsed model, so any reading of the body is
     * left to the caller.
     */
    suspend fun deleteSubAccount(request: SubAccountRequest): Result<ResponseBody> {
        return cpRepository.deleteSubAccount(request)
    }

    suspend fun updateSubAccount(request: SubAccountRequest): Result<EditSubAccountResponse> {
        return cpRepository.updateSubAccount(request)
    }
    /**
     * Listing takes its own GetSubAccountsRequest, unlike the three write calls, which share
     * SubAccountRequest.
     */
    suspend fun getSubAccounts(request: GetSubAccountsRequest): Result<SubAccountsResponse> {
        return cpRepository.getSubAccounts(request)
    }

}
