/*
 * Shows a Compose screen inside a fragment for changing one user's role. newInstance packs eight
 * nullable strings into the fragment arguments, and setUpViews reads them back, keeps the starting
 * role name and lets the permission picker replace the current selection. The save button sends
 * both the old and the new role name to the AccountViewModel, which is shared with the host
 * activity. inflateView and onDestroyView call enableViewPage with the two visibility values
 * swapped, so entering and leaving this screen undo each other's change.
 */
package com.telretra.netcloud.manager.ui.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.adduser.components.StepCountBar
import app.adduser.components.TopAppBarCompose
import app.adduser.components.bottomBarCompose
import app.adduser.screentwo.NCMPermissionSelect
import app.databinding2.EditPermissionBinding
import app.di.AppConstants
import app.theme.AppTheme
import accounts.ui.EditPermissionComposables
import accounts.ui.UpdateUI
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.common.base.BaseFragment
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.util.NcmUtils

class EditPermissionFragment : BaseFragment() {
    private lateinit var binding: EditPermissionBinding
    /**
     * Scoped to the activity, so this fragment works on the same AccountViewModel instance as the
     * activity's other fragments that ask for it the same way.
     */
    val viewModel by activityViewModels<AccountViewModel>()

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = EditPermissionBinding.inflate(inflater)
        // onDestroyView passes these two values in the reverse order, which restores the previous
        // visibility when this view goes away.
        viewModel.enableViewPage(View.GONE, View.VISIBLE)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.enableViewPage(View.VISIBLE, View.GONE)
    }

    companion object {
        /**
         * Each key written here must match the key that setUpViews reads. A null argument is
         * stored as null and reads back as null.
         */
        fun newInstance(
            role: String?,
            account: String?,
            id: String?,
            firstName: String?,
            lastName: String?,
            authActorId: String?,
            userName:String?,
            accountId:String?
        ): EditPermissionFragment {
            val fragment = EditPermissionFragment()
            val args = Bundle()
            args.putString("role", role)
            args.putString("account", account)
            args.putString("id", id)
            args.putString("firstName", firstName)
            args.putString("lastName", lastName)
            args.putString("authActorId", authActorId)
            args.putString("userName", userName)
            args.putString("accountId", accountId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setUpViews() {
        val first = arguments?.getString("firstName")
        val last = arguments?.getString("lastName")
        val id = arguments?.getString("id")
        val role = arguments?.getString("role")
        // Currently selected role, updated by the permission picker below
        var name = NcmUtils.getRoleName(role.orEmpty())
        // Stays fixed at the role the screen opened with, while name is reassigned by the picker.
        // The save call needs both values.
        val oldRolename = NcmUtils.getRoleName(role.orEmpty())
        val authActorId = arguments?.getString("authActorId")
        val userName = arguments?.getString("userName")
        val accountId = arguments?.getString("accountId")
                binding.composeView.apply {
                    // Ties the composition to the fragment's view lifecycle, so it is disposed in
                    // onDestroyView and built again if the view is inflated again.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        AppTheme {
                            // The back action in the top bar pops the activity's fragment back
                            // stack.
                            Scaffold(
                                topBar = { TopAppBarCompose(title = stringResource(R.string.edit_role), "txt_title_edit_role",  onBack = {
                                    activity?.supportFragmentManager?.popBackStack()
                                })  },
                                bottomBar =
                                {
                                    bottomBarCompose(leftButton = EditPermissionComposables.emptyLambda)
                                    {
                                        // Either role name that is empty is sent as
                                        // AppConstants.ROLE_NO_ACCESS instead. The id, userName
                                        // and accountId become empty strings when missing, while
                                        // authActorId is passed on as it is, possibly null.
                                        Button(onClick = {
                                            viewModel.editPermission(id.orEmpty(), authActorId, oldRolename.ifEmpty { AppConstants.ROLE_NO_ACCESS }, name.ifEmpty { AppConstants.ROLE_NO_ACCESS }, userName.orEmpty(), accountId.orEmpty())
                                        },
                                            Modifier
                                                .fillMaxHeight(),
                                            elevation = ButtonDefaults.elevation(0.dp),
                                            colors = ButtonDefaults.buttonColors(
                                                backgroundColor = Color.Transparent,
                                                contentColor = colorResource(R.color.cpTeal80)
                                            ),
                                            content = EditPermissionComposables.saveButtonLambda
                                        )


                                    }
                                }
                            ) {
                                Column(
                                    Modifier
                                        .padding(it)
                                        .fillMaxWidth()
                                        .fillMaxHeight(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // A missing name goes through the string template as the text
                                    // null, so a null first name shows as "User: null".
                                    StepCountBar("User: $first", "$last")
                                    // name is a plain local captured by the save lambda, so a
                                    // click sends whatever the picker returned on the latest
                                    // composition of this column.
                                    name = NCMPermissionSelect(viewModel, oldRolename)
                                }
                            }

                        }
                        // Composed after the themed Scaffold, outside AppTheme, and given the same
                        // activity-scoped view model.
                        UpdateUI(accountViewModel = viewModel)
                    }
                }

    }
}
