/*
 * Shows one of two fragments in R.id.fragmentContent, chosen in onCreate by the "isFromSubAccount"
 * extra: the permissions fragment when it is true, the move-user fragment otherwise. Both are
 * built from the intent's account id and name, and the move-user path also reads user fields and
 * optional custom-role info from the same intent. Fragments are added without a back-stack entry,
 * so back finishes the activity unless a later transaction has pushed one.
 */
package com.telretra.netcloud.manager.ui.accounts

import android.os.Build
import android.os.Bundle
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.ui.BaseActivity
import app.accountstate.AccountUiState as NcmPermissionState
import com.telretra.netcloud.manager.ui.moveuser.NcmUsersMoveFragment

class SubAccountsActivity : BaseActivity() {

    /**
     * Adds a new move-user fragment built from the intent extras
     * */
    private fun showMoveUserFragment(accountId: String?, accountName: String?) {
        // A missing "userId" extra gives 0 rather than null.
        val userId = intent?.getIntExtra("userId", 0)
        val userAccountId = intent?.getStringExtra("userAccountId")
        val isCollaborator = intent?.getBooleanExtra("isCollaborator", false) ?: false

        // If any of these three strings is missing, nothing is added and the container stays
        // empty.
        if (accountId != null && userAccountId != null && accountName != null) {
            val customRole = if (intent?.hasExtra("customRoleInfo") == true) {
                // API 33 and above use the typed getSerializableExtra overload; older versions use
                // the untyped call and cast the result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getSerializableExtra(
                        "customRoleInfo",
                        NcmPermissionState.CustomRoleUserInfo::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent?.getSerializableExtra("customRoleInfo") as NcmPermissionState.CustomRoleUserInfo
                }
            } else null
            val mUserFragment = NcmUsersMoveFragment.newInstance(
                accountId,
                userId,
                accountName,
                userAccountId,
                true,
                isCollaborator,
                customRole
            )
            // add is used rather than replace, and no back-stack entry is recorded.
            supportFragmentManager.beginTransaction().add(R.id.fragmentContent, mUserFragment)
                .commit()
        }
    }

    /**
     * Adds a new permissions fragment for the given account
     * */
    private fun showPermissionsFragment(accountId: String?, accountName: String?) {
        if (accountId != null && accountName != null) {
            val mUserFragment = NcmPermissionsFragment.newInstance(true, accountId, accountName)
            supportFragmentManager.beginTransaction().add(R.id.fragmentContent, mUserFragment)
                .commit()
        }
    }

    /**
     * Method to handle close/back press of activity
     * */
    override fun onBackPressed() {
        // Pops a back-stack entry pushed by a hosted fragment before closing the whole activity.
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStack()
        else
            finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_accounts)
        val isFromSubAccount = intent.getBooleanExtra("isFromSubAccount", false)
        val accountId = intent.getStringExtra("accountId")
        val accountName = intent.getStringExtra("accountName")
        // After recreation the fragment manager restores the fragment it already holds, so
        // returning here stops a second copy being added on top.
        if (savedInstanceState != null) return
        if (isFromSubAccount)
            showPermissionsFragment(accountId, accountName)
        else
            showMoveUserFragment(accountId, accountName)
    }
}
