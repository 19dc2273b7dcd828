/*
 * Base for fragments that routes lifecycle callbacks to subclass hooks. In onCreate it registers
 * back handling and the options menu according to the subclass opt-ins; onCreateView asks
 * inflateView for the layout, and onViewCreated then calls setUpViews once the view exists. Back
 * presses reach onBackPressed only if shouldHandleBack returned true at creation, and the toolbar
 * home item reaches onHomePressed.
 */
package com.telretra.netcloud.manager.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.ui.ports.fragments.PortsDetailFragment
import app.navigation.FragmentHost

abstract class BaseFragment : Fragment() {

    /**
     * Lazy, so one instance is both registered and later disabled.
     */
    private val backCallback by lazy { createBackCallback() }

    private var activityHelper: FragmentHost? = null

    private fun createBackCallback() = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    open fun onBackPressed() {
        // Disabling lets the next back press fall through to the dispatcher's other handlers.
        // Overrides that skip super keep intercepting every press.
        backCallback.isEnabled = false
    }

    open fun onHomePressed() { }

    protected open fun shouldHandleBack(): Boolean = false

    protected open fun shouldShowOptionsMenu(): Boolean = false

    private fun setupBackAndMenu() {
        if (shouldHandleBack()) {
            // Passing this as the lifecycle owner removes the callback when the fragment is
            // destroyed.
            activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
        }
        if (shouldShowOptionsMenu()) {
            setHasOptionsMenu(true)
        }
    }

    abstract fun setUpViews()

    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View

    protected fun setFilterVisible(menu: Menu) {
        // The menu must already hold the iv_filter item.
        menu.findItem(R.id.iv_filter).isVisible = this !is PortsDetailFragment
    }

    protected fun showProgress(progressBar: ProgressBar) {
        progressBar.visibility = View.VISIBLE
    }

    protected fun hideProgress(progressBar: ProgressBar) {
        progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityHelper = activity?.let { FragmentHost(it) }
        setupBackAndMenu()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateView(layoutInflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true consumes the home press so the default handling is skipped.
            android.R.id.home -> {
                onHomePressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
