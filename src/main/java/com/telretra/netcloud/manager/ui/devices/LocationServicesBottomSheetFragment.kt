/*
 * Presents location settings as a bottom sheet and hands every user action to the injected
 * DeviceEventListener. createContentView inflates the binding and onViewCreated then wires the
 * switch, radio group, buttons and address field to delegate callbacks. The public setters touch
 * the lateinit binding, so they must run only after createContentView, or they throw.
 */
package com.telretra.netcloud.manager.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import app.di.AppConstants
import com.telretra.netcloud.manager.R
import com.telretra.ui.components.CPBottomSheetDialogFragment
import app.databinding2.LocationServicesLayoutBinding
import util.ToastUtil

@StabilityInferred(parameters = 0)
class LocationServicesBottomSheetFragment(
    private val delegate: DeviceEventListener,
    private val serviceMode: String
) : CPBottomSheetDialogFragment(), CompoundButton.OnCheckedChangeListener {

    private lateinit var locationViewBinding: LocationServicesLayoutBinding
    fun applyServiceMode(serviceMode: String) {
        // A blank value such as "  " leaves the switch untouched; isNotBlank already rejects empty
        // strings.
        if (serviceMode.isNotEmpty() && serviceMode.isNotBlank()) {
            locationViewBinding.locationSwitch.apply {
                visibility = View.VISIBLE
                // During onViewCreated this runs before the change listener is attached, so no
                // onCheckedChanged fires here.
                isChecked = true
            }
        }
    }

    /**
     * Detaching the listener first keeps the programmatic check from reaching onCheckedChanged and
     * the delegate.
     */
    fun setGpsCheckedSilently() {
        locationViewBinding.locationSwitch.run {
            setOnCheckedChangeListener(null)
            isChecked = true                              // triggers nothing here
            setOnCheckedChangeListener(this@LocationServicesBottomSheetFragment)
        }
    }

    fun setAddress(address: String) {
        // A whitespace-only address is ignored and leaves the action button's enabled state and
        // alpha as they were.
        if (address.trim().isNotEmpty()) {
            locationViewBinding.addressEditText.setText(address)
            locationViewBinding.actionButton.apply {
                isEnabled = true
                alpha = 1f
            }
        }
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View {
        // With a null inflater the binding stays unassigned, and reading root then throws.
        inflater?.let {
            locationViewBinding = LocationServicesLayoutBinding.inflate(inflater, container, false)
        }
        return locationViewBinding.root
    }

    override val headerText: String get() = getString(R.string.location_settings)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyServiceMode(serviceMode)
        locationViewBinding.cardView.visibility = View.VISIBLE

        locationViewBinding.locationSwitch.setOnCheckedChangeListener(this)

        locationViewBinding.actionButton.setOnClickListener {
            // The sheet is dismissed before the delegate receives the binding.
            this@LocationServicesBottomSheetFragment.dismiss()
            delegate.onDeviceRemoved(locationViewBinding)
        }
        locationViewBinding.modeRadioGroup.setOnCheckedChangeListener { topButtonView, checkedId ->
            delegate.onDeviceUpdated(locationViewBinding, checkedId)
        }
        locationViewBinding.cancelButton.setOnClickListener {
            this@LocationServicesBottomSheetFragment.dismiss()
        }
        locationViewBinding.enableCheckBox.setOnClickListener {
            delegate.onDeviceUpdated(locationViewBinding, it.id)
        }
        locationViewBinding.saveButton.setOnClickListener {
            this@LocationServicesBottomSheetFragment.dismiss()
            delegate.onRefresh()
        }
        // Report the touch but let the field handle it as well
        locationViewBinding.addressEditText.setOnTouchListener { _, motionEvent ->
            delegate.onPositionChanged(motionEvent.action)
            false
        }
        // Runs last, after every listener is attached, so the delegate gets a fully wired binding.
        delegate.onDeviceSelected(locationViewBinding)
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isCheck: Boolean) {
        // Which branch runs depends on AppConstants.EMPTY_TEXT; otherwise the toggle only shows a
        // permission toast.
        if (AppConstants.EMPTY_TEXT.isNotEmpty() && AppConstants.EMPTY_TEXT != "read_only") {
            if (isCheck) {
                delegate.onDeviceSelected(locationViewBinding)
            } else {
                delegate.onEmpty()
            }
        } else {
            ToastUtil.showToast(requireContext(), getString(R.string.insufficent_permission))
        }
    }

    /**
     * Returns true so the base sheet fits to the screen.
     */
    override fun shouldFitToScreen() = true
}
