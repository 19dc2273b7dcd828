package subaccount

import account.model.GetSubAccountsRequest
import api.service.AccountApi
import com.telretra.domain.model.subaccount.request.SubAccountRequest

/**
 * Each call hands the request to the account API unchanged and returns its result as Any, so
 * callers must cast it.
 */
class SubAccountService(private val cpRepository: AccountApi) {

    suspend fun createSubAccount(request: SubAccountRequest): Any {
        return cpRepository.getSubAccount(request)
    }

    suspend fun updateSubAccount(request: SubAccountRequest): Any {
        return cpRepository.createSubAccount(request)
    }

    suspend fun deleteSubAccount(request: SubAccountRequest): Any {
        return cpRepository.removeSubAccount(request)
    }
    suspend fun updatePermissions(request: GetSubAccountsRequest): Any {
        return cpRepository.updateProfile(request)
    }

}
