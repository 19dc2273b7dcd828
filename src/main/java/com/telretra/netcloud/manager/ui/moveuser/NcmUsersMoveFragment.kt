/*
 * Shows a Compose screen, hosted in a view-binding ComposeView, where a destination sub-account is
 * chosen for moving a user. setUpViews first sends the arguments stored by newInstance to
 * MoveUserViewModel as a ProfileActor event, then composes content that collects the view model's
 * state flows. uiState picks the body (progress, error, account list, empty text or closing the
 * activity), existsUiState enables the Move button, moveAllowedUiState tints the parent row, and
 * resultUiState drives navigation. Row taps dispatch ClientActor, and the Move button dispatches
 * UserActor with a request built by the activity-scoped AccountViewModel, or SystemActor when that
 * request cannot be built. An AccountLoaded result pushes another instance of this fragment onto
 * the back stack, filled from that result.
 */
package com.telretra.netcloud.manager.ui.moveuser

import app.actor.Actor
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.adduser.components.bottomBarCompose
import com.telretra.domain.model.subaccount.response.SubAccountsData
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.common.base.BaseFragment
import com.telretra.netcloud.manager.model.AccountViewModel
import app.ui.toolbar.CenterText
import app.ui.toolbar.MoveButton
import app.ui.toolbar.ProgressBar
import app.ui.toolbar.TopAppBarWithBackButton
import app.databinding2.ComposeLayoutBinding
import pellalio.ErrorDialog
import customroles.request.MoveUserToSubAccountRequest
import app.accountstate.AccountUiState as NcmPermissionState
import app.theme.ScreenContent
import account.state.AccountState
import util.ToastUtil.showToast
import viewmodel.MoveUserDefaults
import ui.moveuser.MoveUserViewModel

/**
 * This Fragment shows the screen for moving a user's from a source subaccount to a destination
 * subaccount.
 */
class NcmUsersMoveFragment : BaseFragment() {
    /**
     * Set in inflateView and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view tree; setUpComposeViews reaches it with a safe call and does nothing while it
     * is null.
     */
    private var binding: ComposeLayoutBinding? = null

    /**
     * Scoped to this fragment, so every instance pushed by showMoveUserScreen gets its own
     * MoveUserViewModel and its own state flows.
     */
    private val moveUserViewModel: MoveUserViewModel by viewModels()    // To handle logic while moving user
    /**
     * Scoped to the hosting activity, so the same AccountViewModel instance is shared with other
     * fragments of that activity.
     */
    private val accountViewModel: AccountViewModel by activityViewModels() // To build the move user request

    companion object {
        // userId is stored only when non-null, so dispatchArguments can tell a missing id from 0;
        // customRoleInfo is stored even when null, so its key is always present in the bundle.
        fun newInstance(accountId: String, userId: Int?, accountName: String, userAccountId: String,
                        isFromSubAccount: Boolean, isCollaborator: Boolean, customRoleInfo: NcmPermissionState.CustomRoleUserInfo?) =
            NcmUsersMoveFragment().apply {
                arguments = Bundle(6).apply {
                    putString("accountId", accountId)
                    userId?.let {
                        putInt("userId", it)
                    }
                    putString("accountName", accountName)
                    putString("userAccountId", userAccountId)
                    putBoolean("isFromSubAccount", isFromSubAccount)
                    putBoolean("isCollaborator", isCollaborator)
                    // Pass custom-role user fields as a single serializable object.
                    putSerializable("customRoleInfo", customRoleInfo)
                }
            }
    }

    /**
     * Adds, rather than replaces, a new instance on top of the current one in R.id.fragmentContent
     * and records it on the back stack, so Back returns here; if the fragment has no activity, the
     * safe calls skip the whole transaction. The new instance receives false as its
     * isFromSubAccount and this method's isFromSubAccount as its isCollaborator argument.
     */
    private fun showMoveUserScreen(
        accountId: String,
        userId: Int?,
        accountName: String,
        userAccountId: String,
        isFromSubAccount: Boolean,
        customRoleInfo: NcmPermissionState.CustomRoleUserInfo?
    ) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.fragmentContent, newInstance(accountId, userId, accountName, userAccountId, false, isFromSubAccount, customRoleInfo))
            ?.addToBackStack("NcmUsersMoveFragment")?.commit()
    }

    override fun inflateView(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): View {
        binding = ComposeLayoutBinding.inflate(layoutInflater)
        // The non-null assertion cannot fail here because binding was assigned on the previous
        // line.
        return binding!!.root
    }

    /**
     * Dispatches an actor event to retrieve parent account and sub-accounts details.
     *
     * This function extracts various account ID and user details from the arguments
     * and passes them to the `MoveUserViewModel` to dispatch a `ProfileActor` event.
     */
    private fun dispatchArguments() {
        // Missing string arguments stay null and are handed to ProfileActor unchanged.
        val accountId = arguments?.getString("accountId")
        // Bundle.getInt returns 0 when the key is absent, so the key is checked first and a null
        // userId in newInstance arrives here as null.
        val userId = if (arguments?.containsKey("userId") == true) arguments?.getInt("userId") else null
        val accountName = arguments?.getString("accountName")
        val userAccountId = arguments?.getString("userAccountId")
        // getBoolean returns false for an absent key, so these are null only when arguments itself
        // is null, which the ?: false below covers.
        val isFromSubAccount = arguments?.getBoolean("isFromSubAccount")
        val isCollaborator = arguments?.getBoolean("isCollaborator")
        moveUserViewModel.dispatchEvent(
            Actor.ProfileActor(
                accountId,
                userId,
                accountName,
                userAccountId,
                isFromSubAccount ?: false,
                isCollaborator ?: false
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the binding is dropped only once the base class has finished tearing
        // down the view.
        binding = null
    }

    override fun setUpViews() {
        // The profile event is sent before composing, so loading starts before the content first
        // collects uiState.
        dispatchArguments()
        setUpComposeViews()
    }

    /**
     * Sets up the UI for the "Move Users" screen.
     *
     * This function is responsible for building the UI using Jetpack Compose.
     * It configures the top app bar, bottom app bar with the "Move" button, and observes the
     * destination check, `MoveUserViewModel.existsUiState`, to enable/disable the button accordingly.
     */
    private fun setUpComposeViews() {
        binding?.composeView?.apply {
            // Ties disposal of the composition to the view tree's lifecycle, matching the point
            // where binding is cleared in onDestroyView.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ScreenContent {
                    Column {
                        Scaffold(
                            topBar = { TopAppBarWithBackButton(stringResource(id = R.string.select_destination),moveUserViewModel) },
                            bottomBar = {
                                bottomBarCompose(MoveUserDefaults.bottomBarStyle, {
                                    // The button's enabled flag comes from existsUiState collected
                                    // during composition, so it updates whenever that flow emits.
                                    MoveButton({
                                        // containsKey is true even when null was stored, so role
                                        // can still end up null; Android 13 and later use the
                                        // typed getSerializable overload, older versions use the
                                        // untyped call and a nullable cast.
                                        val role = if (arguments?.containsKey("customRoleInfo") == true) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                arguments?.getSerializable(
                                                    "customRoleInfo",
                                                    NcmPermissionState.CustomRoleUserInfo::class.java
                                                )
                                            } else {
                                                @Suppress("DEPRECATION")
                                                arguments?.getSerializable("customRoleInfo") as NcmPermissionState.CustomRoleUserInfo?
                                            }
                                        } else {
                                            null
                                        }
                                        val sourceAccountId = arguments?.getString("accountId")
                                        // A request is built only when both the role info and the
                                        // source account id are present.
                                        if (role != null && sourceAccountId != null) {
                                            val moveUserRequest: MoveUserToSubAccountRequest =
                                                accountViewModel.getMoveUserRequest(role, sourceAccountId)
                                            moveUserViewModel.dispatchEvent(Actor.UserActor(moveUserRequest))
                                        } else {
                                            // When either value is missing, SystemActor is sent
                                            // instead, with no request attached.
                                            moveUserViewModel.dispatchEvent(Actor.SystemActor)
                                        }
                                    }, moveUserViewModel.existsUiState.collectAsState().value)
                                })
                            },
                            content = { padding ->
                                Column(
                                    modifier = Modifier.padding(padding)
                                ) {
                                    UpdateUI(moveUserViewModel) // Update the UI based on UI State
                                    // This call sits in composable content, so AdminActor is
                                    // dispatched again on every recomposition of this Column.
                                    moveUserViewModel.dispatchEvent(Actor.AdminActor)
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Displays a LazyColumn UI List.
     *
     * This composable function displays a list of sub-accounts using a LazyColumn.
     * It iterates through the provided `subAccounts` list and displays each account's details.
     * A divider is added after each item except the last one, and a spacer is added after the last
     * item to provide padding at the bottom of the list.
     *
     * @param subAccounts The list of `SubAccountsData` objects to display.
     */
    @Composable
    private fun SubAccountsList(
        subAccounts: List<SubAccountsData>
    ) {
        // Displaying each sub-account item using LazyColumn
        LazyColumn {
            // For three accounts, dividers follow indexes 0 and 1 and the 60dp spacer follows
            // index 2; an empty list draws nothing, not even the spacer.
            itemsIndexed(subAccounts) { index, item ->
                SubAccountItem(item)

                // Divider for each item except last
                if (index != (subAccounts.size) - 1) {
                    Divider(color = colorResource(R.color.ncm_divider_color), thickness = 1.dp)
                } else {
                    Spacer(Modifier.height(60.dp)) // Padding at the end
                }
            }
        }
    }

    /**
     * Composable to represent a parent account item.
     * @param accountName The name of the parent account.
     */
    @Composable
    private fun ParentAccountItem(accountName: String) {
        // When moving is not allowed, both the account icon and the name switch to their disabled
        // colours; the row itself has no click handler either way.
        val moveAllowed = moveUserViewModel.moveAllowedUiState.collectAsState().value
        Row (
            modifier = Modifier
                .background(colorResource(id = R.color.ncm_permissions_title_background))
                .fillMaxWidth()
                .padding(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This arrow plus the 3dp spacer set the indent that SubAccountItem copies with an
            // invisible arrow, so parent and child icons line up.
            Image(painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_down_24),
                contentDescription = "", modifier = Modifier, colorFilter = ColorFilter.tint(
                    colorResource(id = R.color.ap_black)
                )
            )
            Spacer(modifier = Modifier.width(3.dp))
            Image(painter = painterResource(id = R.drawable.ic_sub_account),
                contentDescription = "", modifier = Modifier
                    .width(30.dp)
                    .height(30.dp), colorFilter = if (moveAllowed) ColorFilter.tint(
                    colorResource(
                        id = R.color.fab_text_color
                    )
                ) else ColorFilter.tint(colorResource(R.color.move_icon_disabled_color))
            )
            Text(
                text = accountName, modifier = Modifier.padding(10.dp, 0.dp, 0.dp, 0.dp),
                color = if (moveAllowed) colorResource(
                    R.color.ap_black
                ) else colorResource(
                    R.color.move_title_disabled_color
                ), fontSize = 16.sp, maxLines = 1
            )
        }
    }

    /**
     * Composable function to display an individual sub-account item.
     * @param item The `SubAccountsData` object representing the sub-account data.
     */
    @Composable
    private fun SubAccountItem(item: SubAccountsData) {
        Row (modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp)
            .clickable {
                // A tap only sends the account id and name to the view model; this composable
                // keeps no selection state, so any highlight or button change comes back through
                // the view model's flows.
                moveUserViewModel.dispatchEvent(Actor.ClientActor(item.id, item.name))
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Drawn at alpha 0, so it stays invisible but still takes up the same width as the
            // parent row's arrow.
            Image(painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_down_24),
                contentDescription = "", modifier = Modifier.alpha(0f)
            )
            Spacer(modifier = Modifier.width(3.dp))
            Image(painter = painterResource(id = R.drawable.ic_sub_account),
                contentDescription = "", modifier = Modifier
                    .width(30.dp)
                    .height(30.dp), colorFilter = ColorFilter.tint(colorResource(id = R.color.fab_text_color))
            )
            Text(
                text = item.name ?: "", modifier = Modifier.padding(10.dp, 0.dp, 0.dp, 0.dp),
                color = colorResource(
                    R.color.ap_black
                ), fontSize = 16.sp, maxLines = 1
            )
        }
    }

    /**
     * Update the Ui based on UiState
     */
    @Composable
    private fun UpdateUI(moveUserViewModel: MoveUserViewModel) {
        // Each emission of uiState recomposes this block; AccountSignedOut shows a progress bar,
        // AccountRefreshing shows the no-sub-accounts message, and AccountEmpty and AccountIdle
        // both finish the hosting activity.
        when (val uiState = moveUserViewModel.uiState.collectAsState().value) {
            is AccountState.AccountSignedOut -> { // Show progress bar on the screen
                ProgressBar()
            }

            is AccountState.AccountError -> {
                // Only the exact message "already exists" gets a toast; any other message opens
                // ErrorDialog, whose callback finishes the activity.
                if (uiState.message == "already exists") {
                    context?.getString(R.string.sub_accounts_already_exists)
                        ?.let { showToast(requireContext(), it) }
                } else {
                    ErrorDialog(message = uiState.message) {
                        activity?.finish()
                    }
                }
            }

            is AccountState.AccountList -> {
                // The parent row is drawn above the list inside the same Column, so it stays fixed
                // while only the LazyColumn scrolls.
                ParentAccountItem(uiState.accountName)
                SubAccountsList(subAccounts = uiState.subAccounts)
            }

            is AccountState.AccountEmpty -> {
                activity?.finish()
            }

            is AccountState.AccountRefreshing -> {
                CenterText(
                    modifier = Modifier.fillMaxSize(),
                    text = getString(R.string.no_subaccounts),
                    iconRes = R.drawable.ic_no_sub_accounts
                )
            }

            is AccountState.AccountIdle -> activity?.finish()
            else -> {}
        }

        // Collected separately from uiState, so a result can trigger navigation no matter which
        // body state is showing.
        when(val uiState = moveUserViewModel.resultUiState.collectAsState().value) {
            is AccountState.AccountLoaded -> {
                // The role is read the same way as for the Move button, so a stored null also
                // comes through as null here.
                val role = if (arguments?.containsKey("customRoleInfo") == true) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments?.getSerializable(
                            "customRoleInfo",
                            NcmPermissionState.CustomRoleUserInfo::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        arguments?.getSerializable("customRoleInfo") as NcmPermissionState.CustomRoleUserInfo?
                    }
                } else {
                    null
                }
                // Values from the result are used as the new screen's arguments: accountCount as
                // userId, emailId as userAccountId and keepRoles as isFromSubAccount.
                showMoveUserScreen(uiState.accountId,uiState.accountCount,uiState.accountName,uiState.emailId,uiState.keepRoles, role)
            }

            is AccountState.AccountLoading -> {
                // AccountLoading sends a back press to the activity, which pops this fragment when
                // it is on the back stack.
                activity?.onBackPressed()
            }
            else -> {}
        }
    }
}
