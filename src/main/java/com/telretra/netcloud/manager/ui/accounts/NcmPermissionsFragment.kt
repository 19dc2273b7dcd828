/*
 * Shows one account's NCM users and sub-accounts in a single RecyclerView whose adapter the tab
 * bar swaps. User actions become AccountState events for NcmPermissionsViewModel, which answers
 * through its state LiveData. onState turns each AccountUiState into list contents, an error text,
 * a toast, a dialog or a new screen. setUpViews hands the account id and name from the arguments
 * to the view model before any load, and onResume starts the load of the selected tab.
 */
package com.telretra.netcloud.manager.ui.accounts

import accountstate.AccountState
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.accountstate.AccountUiState
import app.databinding2.FragmentNcmPermissionsBinding
import app.event.Event
import com.google.android.material.tabs.TabLayout
import com.telretra.domain.model.ncmUsers.response.PellaLioListData
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.common.base.BaseFragment
import com.telretra.netcloud.manager.model.AccountViewModel
import com.telretra.netcloud.manager.model.FeatureBindingConfig
import com.telretra.netcloud.manager.ui.adduser.AddPellaLioActivity

/**
 * The NCM permissions of one account: its NCM users (tab 0) and its sub-accounts (tab 1). Hosted
 * by AccountsActivity as a tab, and by SubAccountsActivity for a sub-account (isFromSubAccount),
 * where the sub-account can be renamed and deleted.
 */
class NcmPermissionsFragment : BaseFragment() {
    /**
     * Set in inflateView and read by setUpViews, onResume and the helpers, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: FragmentNcmPermissionsBinding
    /**
     * Scoped to this fragment, so each instance keeps its own load caches and account id.
     */
    private val viewModel: NcmPermissionsViewModel by viewModels()
    /**
     * Shared with the host activity; it holds the custom roles and the onRoleChanged flag read
     * below.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    /**
     * Row clicks and popup actions reach the view model as OptionSelected with the row's user.
     */
    private val usersAdapter = NcmUsersAdapter { user, action ->
        // The popup's Export has no handler in this app.
        if (action != NcmUsersAdapter.UserAction.EXPORT) viewModel.dispatchEvent(AccountState.OptionSelected(user, action))
    }
    private val subAccountsAdapter = SubAccountsAdapter()

    /**
     * Read from the arguments on each access. Without arguments it is false and accountId is
     * empty, and the view model treats an empty id as set.
     */
    private val isFromSubAccount get() = arguments?.getBoolean("isFromSubAccount") ?: false
    private val accountId get() = arguments?.getString("accountId").orEmpty()

    companion object {
        // The three keys written here are the ones the getters and setUpViews read back, so they
        // must change together.
        @JvmStatic
        fun newInstance(isFromSubAccount: Boolean, accountId: String, accountName: String) =
            NcmPermissionsFragment().apply {
                arguments = android.os.Bundle().apply {
                    putBoolean("isFromSubAccount", isFromSubAccount)
                    putString("accountId", accountId)
                    putString("accountName", accountName)
                }
            }
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentNcmPermissionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUpViews() {
        val accountName = arguments?.getString("accountName").orEmpty()
        // IdSelected must come first, since the view model's loads do nothing while its account id
        // is null; NameSaved supplies the account path for the user details screen.
        viewModel.dispatchEvent(AccountState.IdSelected(accountId))
        viewModel.dispatchEvent(AccountState.NameSaved(accountName))
        showAccountName(accountName)

        binding.rvAccounts.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAccounts.adapter = usersAdapter
        subAccountsAdapter.listener = object : SubAccountsAdapter.SubAccountClickListener {
            override fun onAccountSelected(accountId: String, accountName: String) {
                viewModel.dispatchEvent(AccountState.AccountSelected(accountId, accountName))
            }
        }
        // The tabs are added before the listener, so the first tab's selection fires no callback
        // and the first load comes from onResume.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.users_tab))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.sub_accounts_tab))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 shows users and 1 shows sub-accounts. Code replays the tab's cached
                // result, or fetches it when nothing is cached.
                binding.rvAccounts.adapter = if (tab.position == 0) usersAdapter else subAccountsAdapter
                viewModel.dispatchEvent(AccountState.Code(tab.position))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.swipeRefresh.setOnRefreshListener {
            // Unlike Code, CountChanged fetches the shown tab again and clears the other tab's
            // cache.
            viewModel.dispatchEvent(AccountState.CountChanged(binding.tabLayout.selectedTabPosition))
        }

        // A sub-account opened from the list has its own toolbar (back, delete) and can be renamed.
        binding.toolbar.visibility = if (isFromSubAccount) View.VISIBLE else View.GONE
        binding.titleLayout.editIcon.visibility = if (isFromSubAccount) View.VISIBLE else View.GONE
        if (isFromSubAccount) {
            binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            binding.toolbar.inflateMenu(R.menu.menu_delete)
            // Any item of menu_delete opens the confirmation. Loading sends the DELETE, and a
            // successful delete returns as Idle, which finishes the activity.
            binding.toolbar.setOnMenuItemClickListener {
                confirm(R.string.delete_sub_account, R.string.delete_sub_account_message) {
                    viewModel.dispatchEvent(AccountState.Loading)
                }
                true
            }
            binding.titleLayout.editIcon.setOnClickListener {
                // The dialog starts with the shown name; a saved name goes out as a PUT and comes
                // back as AccountRenamed.
                askName(R.string.rename_sub_account, binding.titleLayout.titleText.text.toString()) {
                    viewModel.dispatchEvent(AccountState.NameChanged(it))
                }
            }
        }

        val options = binding.floatingButtonLayout
        options.createPermissionLayout.visibility = View.GONE
        // The add button only toggles the option panel, and each option hides the panel again
        // before it acts.
        options.addPermissionButton.setOnClickListener {
            options.createPermissionLayout.visibility =
                if (options.createPermissionLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        options.permissionsLayout.setOnClickListener {
            options.createPermissionLayout.visibility = View.GONE
            // The id goes out under the key accountID, spelled differently from this fragment's
            // own accountId argument.
            startActivity(Intent(requireContext(), AddPellaLioActivity::class.java)
                .putExtra("accountID", accountId).putExtra("isFromNcm", true))
        }
        options.subAccountLayout.setOnClickListener {
            options.createPermissionLayout.visibility = View.GONE
            // A created sub-account makes the view model reload the sub-accounts with the create
            // option shown.
            askName(R.string.create_sub_account, "") { viewModel.dispatchEvent(AccountState.NameSelected(it)) }
        }

        // The role editor offers the tenant's custom roles (with their feature only).
        accountViewModel.fetchCustomRoles()
        // Only Event.Value carries a state; other Event kinds are ignored.
        viewModel.state.observe(viewLifecycleOwner) { if (it is Event.Value) onState(it.data) }
        // The users list reloads after the permission editor saved a role.
        accountViewModel.getViewPagerLiveDataObserver().observe(viewLifecycleOwner) {
            // The flag is cleared before dispatching, so one save causes one reload.
            // CountChanged(0) fetches users and drops the sub-accounts cache.
            if (it.first == View.VISIBLE && accountViewModel.onRoleChanged) {
                accountViewModel.onRoleChanged = false
                viewModel.dispatchEvent(AccountState.CountChanged(0))
            }
        }
    }

    /**
     * Loads the shown tab again each time the screen comes back, e.g. after a user was added or
     * moved.
     */
    override fun onResume() {
        super.onResume()
        // selectedTabPosition is -1 when no tab is selected, and coerceAtLeast turns that into the
        // users tab.
        viewModel.dispatchEvent(AccountState.CountChanged(binding.tabLayout.selectedTabPosition.coerceAtLeast(0)))
    }

    private fun onState(state: Any?) {
        // showList and showError swap the list and the error text. Count only reveals the rows the
        // adapter already holds. UserUpdated goes back to the view model, which answers with
        // AccountItem to open the move screen.
        when (state) {
            is AccountUiState.Enabled -> binding.swipeRefresh.isRefreshing = state.enabled
            is AccountUiState.ItemList -> showList { usersAdapter.submitList(state.items.orEmpty()) }
            is AccountUiState.ListState -> showList { subAccountsAdapter.submitList(state.items.orEmpty()) }
            is AccountUiState.Count -> showList {}
            is AccountUiState.Progress -> {
                // Progress(true) is an empty sub-accounts list, Progress(false) an empty users list.
                if (state.loading) subAccountsAdapter.submitList(emptyList()) else usersAdapter.submitList(emptyList())
                // The adapter is cleared before the text replaces the list, so no earlier rows
                // stay behind it.
                showError(getString(if (state.loading) R.string.no_subaccounts else R.string.no_ncm_users))
            }
            is AccountUiState.ErrorMessage -> showError(state.text)
            is AccountUiState.Selection -> showError(state.title)
            is AccountUiState.UserDetailsLoaded -> startActivity(Intent(requireContext(), UserDetailsActivity::class.java)
                .putExtra("isFromNcm", true).putExtra("userDetails", state.userDetailsModel))
            is AccountUiState.UserUpdated -> state.user?.let { viewModel.dispatchEvent(AccountState.UserLoaded(it)) }
            is AccountUiState.UserLoaded -> state.user?.let { showEditPermission(it) }
            is AccountUiState.AccountItem -> startActivity(Intent(requireContext(), SubAccountsActivity::class.java)
                .putExtra("isFromSubAccount", false)
                .putExtra("accountId", state.accountId)
                .putExtra("accountName", state.accountFullName)
                .putExtra("userId", state.id)
                .putExtra("userAccountId", state.accountName)
                .putExtra("isCollaborator", state.isTransparent)
                .apply { state.customRoleUserInfo?.let { putExtra("customRoleInfo", it) } })
            is AccountUiState.AccountLabel -> startActivity(Intent(requireContext(), SubAccountsActivity::class.java)
                .putExtra("isFromSubAccount", true)
                .putExtra("accountId", state.accountId)
                .putExtra("accountName", state.accountName))
            is AccountUiState.Dismissed -> toast(getString(R.string.self_cant_move))
            is AccountUiState.Cancelled -> toast(getString(R.string.self_cant_edit))
            is AccountUiState.SaveError ->
                toast(if (state.message == "already exists") getString(R.string.sub_account_name_exists) else state.message)
            is AccountUiState.Alert -> AlertDialog.Builder(requireContext()).setTitle(state.title).setMessage(state.msg)
                .setPositiveButton(R.string.ok, null).show()
            is AccountUiState.AccountRenamed -> showAccountName(state.updatedAccountName)
            is AccountUiState.Idle -> requireActivity().finish()
            else -> {}
        }
    }

    /**
     * Opens the role editor over the list; a custom-role user is edited through its auth actor.
     */
    private fun showEditPermission(user: PellaLioListData) {
        // The actor is used only when custom roles are on and the user is not editable. Otherwise
        // authActor is null, and the editor gets the user's role name and no actor id.
        val authActor = user.authActors.takeIf { FeatureBindingConfig.hasCustomRolesFeature() && !user.editable }
        val fragment = EditPermissionFragment.newInstance(
            authActor?.included?.attributes?.name ?: user.role?.name, user.account, user.id,
            user.user?.firstName, user.user?.lastName, authActor?.id, user.user?.username, accountId)
        // Inside SubAccountsActivity the editor goes into fragmentContent, elsewhere into
        // edit_permission_container. The back stack entry lets Back remove it.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(if (isFromSubAccount) R.id.fragmentContent else R.id.edit_permission_container, fragment)
            .addToBackStack(null).commit()
    }

    private fun showAccountName(name: String) {
        // The title row and the sub-account name label show the same text.
        binding.titleLayout.titleText.text = name
        binding.tvSubAccountName.text = name
    }

    private fun showList(submit: () -> Unit) {
        // The list is submitted first, then the spinner stops and the error text is hidden.
        submit()
        binding.swipeRefresh.isRefreshing = false
        binding.errorText.visibility = View.GONE
        binding.rvAccounts.visibility = View.VISIBLE
    }

    private fun showError(text: String?) {
        binding.swipeRefresh.isRefreshing = false
        binding.errorText.text = text
        binding.errorText.visibility = View.VISIBLE
        binding.rvAccounts.visibility = View.GONE
    }

    private fun toast(text: String?) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

    private fun askName(title: Int, name: String, onName: (String) -> Unit) {
        // The text is trimmed and a blank result is dropped, so "  Lab " saves "Lab" and spaces
        // alone close the dialog with no event.
        val input = EditText(requireContext()).apply { setText(name) }
        AlertDialog.Builder(requireContext()).setTitle(title).setView(input)
            .setPositiveButton(R.string.save) { _, _ ->
                input.text.toString().trim().takeIf { it.isNotEmpty() }?.let(onName)
            }
            .setNegativeButton(R.string.cancel, null).show()
    }

    private fun confirm(title: Int, message: Int, onConfirm: () -> Unit) {
        // Cancel just closes the dialog; only OK runs onConfirm.
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.cancel, null).show()
    }
}
