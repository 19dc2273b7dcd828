/*
 * Hosts the navigation graph for router detail screens. onCreate inflates the layout, reads the
 * SCREEN_TYPE and router extras, picks the graph's start destination from the screen type and
 * passes the router as start arguments. The action bar is then bound to the nav controller, and up
 * navigation goes through the same app bar configuration.
 */
package com.telretra.netcloud.manager

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController

import app.databinding2.ActivityPortsLiveStatsBinding

import com.telretra.netcloud.manager.model.RouterDevice
import com.telretra.netcloud.manager.ui.BaseActivity

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityPortsLiveStatsBinding

    /**
     * Lazy so the NavHost lookup happens only after setContentView has put the layout in place.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.nav_host_fragment_content_main)
    }

    // Create the App Bar Configuration using R class object for Fragment Ids.
    private val appBarConfiguration by lazy {
        // port_filter_fragment is the only top-level destination; when navigateUp fails, the
        // fallback returns false so onSupportNavigateUp falls through to super.
        AppBarConfiguration(
            setOf(
                R.id.port_filter_fragment
            ), fallbackOnNavigateUpListener = { false }
        )

    }
    private var routerDevice: RouterDevice? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPortsLiveStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.cpToolbar.toolbar)

        val screenType = intent.getStringExtra("SCREEN_TYPE")
        // Null when the extra is missing; the null is still put into the bundle below.
        routerDevice = intent.getParcelableExtra("router")

        val bundle = Bundle()
        bundle.putParcelable("router", routerDevice)

        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)

        // Only the exact string "Ports" starts at portsFragment; any other value or a missing
        // extra starts at network_interface_fragment.
        if(screenType == "Ports") {

            navGraph.setStartDestination(R.id.portsFragment)

        } else {
            navGraph.setStartDestination(R.id.network_interface_fragment)
        }

        // Passing the bundle here makes router an argument of the chosen start destination.
        navController.setGraph(navGraph, bundle)
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Allows NavigationUI to support proper up navigation or use the
        // Navigation drawer if you have one.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

}
