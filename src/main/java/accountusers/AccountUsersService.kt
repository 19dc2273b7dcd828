package accountusers

import api.service.AccountApi
import app.account.AccountRequest
import app.error.Result
import com.telretra.domain.model.ncmUsers.response.NcmUsersListResponse

/**
 * The NCM users (authorizations) of one account, for the NCM permissions tab.
 */
class AccountUsersService(private val repository: AccountApi) {

    suspend fun fetchUsers(request: AccountRequest): Result<NcmUsersListResponse> {
        return repository.getNcmUsers(request)
    }
}
