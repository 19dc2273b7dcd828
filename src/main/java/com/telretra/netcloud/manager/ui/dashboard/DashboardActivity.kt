/*
 * Shows a dashboard inside a navigation drawer. It fills a card container with three fixed card
 * kinds through an adapter, or shows a no-permissions layout when access or the dashboards feature
 * is off. onCreate sets up the toolbar, drawer and pull-to-refresh spinner, starts the spinner,
 * decides which content to show and starts an alert monitoring service. The spinner stops only
 * when the view model reports an updated device count.
 */
package com.telretra.netcloud.manager.ui.dashboard

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dashboard.DashboardListAdapter
import app.databinding2.DashboardActivityBinding
import app.di.AppConstants
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.DashboardListViewItem
import com.telretra.netcloud.manager.model.DashboardViewModel
import com.telretra.netcloud.manager.model.FeatureBindingConfig
import com.telretra.netcloud.manager.services.AlertMonitorService
import com.telretra.netcloud.manager.util.PermissionUtils
import com.google.android.material.navigation.NavigationView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in loadDashboardItems just before rendering, so it stays null while the no-permissions
     * layout is shown.
     */
    private var cardContainer: LinearLayout? = null
    private val viewModel: DashboardViewModel by viewModels()

    private var dashboardAdapter: DashboardListAdapter? = null
    private lateinit var binding: DashboardActivityBinding
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Reused on every load, and cleared first, so a refresh never duplicates cards.
     */
    private val dashboardItems = mutableListOf<DashboardListViewItem>()
    private var fromSwitchAccount: Boolean? = false
    /**
     * Read back from the saved-instance bundle and handed to each new adapter. They keep their
     * defaults, false and null, on a first launch.
     */
    private var isMocked: Boolean = false
    private var mockUrl: String? = null
    private var navigationView: NavigationView? = null


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return super.onNavigationItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DashboardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The also block stores the extra before the comparison, so fromSwitchAccount is updated
        // whenever extras exist, even when the flag is false.
        if (intent.extras != null && intent.getBooleanExtra("FROM_SWITCH_ACCOUNT", false)
                .also { fromSwitchAccount = it } == true
        ) {
            val timeLength = intent.getLongExtra("SWITCH_SESSION_LENGTH", 0)
        }

        savedInstanceState?.let {
            isMocked = it.getBoolean("is_mocked")
            mockUrl = it.getString("mock_url")
        }
        // setupToolbar must run first, because it assigns swipeRefreshLayout. Otherwise
        // startRefreshing would find null and show no spinner.
        setupToolbar()
        startRefreshing()
        // Besides observing, this runs updateContentState, which loads the cards or shows the
        // no-permissions layout.
        observeDeviceCount()
        startService(Intent(this, AlertMonitorService::class.java))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRefresh() {
        // The reload does not stop the spinner. Only the view model's device count observer clears
        // it.
        startRefreshing()
        loadDashboardItems()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        if (!isLoggedIn()) {
            logout()
            finish()
        }
        navigationView?.menu?.findItem(R.id.nav_overview)?.isChecked = true
    }

    private fun loadDashboardItems() {
        cardContainer = binding.appBarBinding.contentLayout.cardContainer

        dashboardItems.apply {
            clear()
            add(DashboardListViewItem(AppConstants.DashboardItemType.DASHBOARD_DEVICE_COUNT_ITEM))
            add(DashboardListViewItem(AppConstants.DashboardItemType.DASHBOARD_CUMULATIVE_ITEM))
            add(DashboardListViewItem(AppConstants.DashboardItemType.DASHBOARD_ALERTS_ITEM))
        }
        renderDashboardItems()
    }

    private fun renderDashboardItems() {
        // A fresh adapter is built on each render. For example, three items give a count of 3, so
        // three views are added below.
        dashboardAdapter =
            DashboardListAdapter(this@DashboardActivity, dashboardItems, isMocked, mockUrl)

        // Clearing first keeps a refresh from stacking a second set of cards.
        cardContainer?.removeAllViews()
        for (i in 0 until (dashboardAdapter?.count ?: 0)) {
            // Passing a null convertView means every card view is built new.
            val itemView = dashboardAdapter?.getView(i, null, null)
            cardContainer?.addView(itemView)
        }
    }

    private fun updateContentState() {
        updateNavMenu()

        val dataLayout = binding.appBarBinding.contentLayout.dataLayout
        val noPermissionsLayout = binding.appBarBinding.contentLayout.noPermissionsLayout
        // Both checks must pass. If either fails, the data layout is hidden, and nothing here
        // stops the spinner started in onCreate.
        if (PermissionUtils.hasNcmAccess() &&
            FeatureBindingConfig.doesFeatureBindingEnabled("DASHBOARDS")){
            loadDashboardItems()

        } else {
            dataLayout.visibility = View.GONE
            noPermissionsLayout.visibility = View.VISIBLE
        }
    }

    private fun stopRefreshing() {
        swipeRefreshLayout?.isRefreshing = false
    }

    private fun setupToolbar() {
        binding.appBarBinding.toolbarLayout.toolbar.setOnLongClickListener { onToolbarLongClick(it) }
        setSupportActionBar(binding.appBarBinding.toolbarLayout.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.appBarBinding.toolbarLayout.toolbarTitle.text = getString(R.string.title_activity_dashboard)

        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout,
            binding.appBarBinding.toolbarLayout.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // The user must pull 400 pixels before a refresh fires.
        binding.appBarBinding.contentLayout.swipeRefreshLayout.setDistanceToTriggerSync(400)
        swipeRefreshLayout = binding.appBarBinding.contentLayout.swipeRefreshLayout
        binding.navigationView.menu.findItem(R.id.nav_overview).isChecked = true

        // Drawer selections reach onNavigationItemSelected, which only defers to the base class.
        binding.navigationView.setNavigationItemSelectedListener(this)
        navigationView = binding.navigationView
    }

    private fun observeDeviceCount() {
        updateContentState()

        // The observer is tied to this activity's lifecycle. A false value keeps the spinner
        // running.
        viewModel.isDeviceCountUpdated.observe(this, Observer { isUpdated ->
            if (isUpdated) {
                stopRefreshing()
            }
        })
    }

    private fun startRefreshing() {
        with(swipeRefreshLayout) {
            // The listener is set again on every refresh, which replaces the earlier one rather
            // than adding another.
            this?.setOnRefreshListener(this@DashboardActivity)
            this?.setColorSchemeResources(R.color.cpTeal60)
            this?.setProgressBackgroundColorSchemeResource(R.color.cpBackground)
            this?.isRefreshing = true
        }
    }

    private fun onToolbarLongClick(view: View): Boolean {
        requestStoragePermission(this@DashboardActivity)
        // Returning false leaves the long click unconsumed after the permission request.
        return false
    }
}
