/*
 * Base class for bottom-sheet dialogs that place a subclass's BottomSheetContent view inside a
 * shared frame with an optional title, a divider and a close icon. onCreateDialog installs a show
 * listener that styles the Material sheet container once it exists. onCreateView inflates the
 * frame and saves the inflater and container. onViewCreated then passes these to createContentView
 * and applies the subclass's header, back-press and cancel settings. binding is set only in
 * onCreateView, so everything that touches it depends on that order.
 */
package com.telretra.ui.components

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.DashboardFragmentBinding

abstract class CPBottomSheetDialogFragment : BottomSheetDialogFragment(), BottomSheetContent {

    companion object {
        /**
         * An extension on the fragment lets the companion's code reach the instance's private
         * createBackCallback.
         */
        private fun CPBottomSheetDialogFragment.fetchBackCallback(): OnBackPressedCallback {
            return createBackCallback()
        }

        private fun configureBottomSheet(
            bottomSheetDialog: Dialog,
            fragment: CPBottomSheetDialogFragment,
            di: DialogInterface
        ) {
            // Runs only from the show listener, once the dialog has its sheet container; the !!
            // throws if that view is not found.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )!!
            // The container is made transparent so only the inflated frame's own background is
            // drawn.
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            if (fragment.shouldFitToScreen()) {
                fragment.setFullHeight(bottomSheet)
            }
            val behavior = BottomSheetBehavior.from(bottomSheet)

            behavior.isHideable = true

            // Peek height equal to the display height, followed by the expanded state, opens the
            // sheet at full size instead of partway.
            behavior.peekHeight = fragment.screenHeight

            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED

        }
    }

    /**
     * Built once on first access, so every registration uses the same callback object.
     */
    private val backCallback by lazy { fetchBackCallback() }
    private val backPressedCallback: OnBackPressedCallback
        get() = backCallback

    private val screenHeight: Int
        get() {
            // If the fragment has no activity, the metrics stay unfilled and the height reads as
            // 0.
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

    /**
     * Saved in onCreateView because onViewCreated does not receive them but createContentView
     * needs them.
     */
    private var layoutInflater: LayoutInflater? = null
    private var container: ViewGroup? = null
    private lateinit var binding: DashboardFragmentBinding

    private fun setupCloseButton() {
        binding.iconView.setOnClickListener { view ->
            onDismissClicked(view)
        }
    }

    private fun createBackCallback() = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * The sheet is dismissed before the subclass's onCloseClick runs.
     */
    private fun onDismissClicked(view: View) {
        dismiss()
        onCloseClick(view)
    }

    private fun setFullHeight(bottomSheet: FrameLayout) {
        // When the container has no layout params, no height is set, though fitsSystemWindows
        // still applies.
        val layoutParams = bottomSheet.layoutParams
        layoutParams?.height = screenHeight
        bottomSheet.layoutParams = layoutParams
        bottomSheet.fitsSystemWindows = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Falls back to the superclass dialog when the fragment has no context.
        val dialog = this.context?.let {
            BottomSheetDialog(it)

        } ?: super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di: DialogInterface ->
            configureBottomSheet(dialog, this, di)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.layoutInflater = inflater
        this.container = container
        val inflatedView = DashboardFragmentBinding.inflate(inflater, container, false)
        this.binding = inflatedView
        return inflatedView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentFrame.addView(createContentView(layoutInflater, container))
        // A non-null header shows both title and divider; null hides both.
        headerText?.let {
            binding.titleView.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
            binding.titleView.text = it
        } ?: run {
            binding.titleView.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
        }
        setupCloseButton()
        if (isBackPressEnabled) {
            (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)

        }
        isCancelable = isCancelableEnabled
    }
}
