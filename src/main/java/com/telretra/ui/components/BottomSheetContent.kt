/*
 * Contract for content hosted in a bottom sheet. Only createContentView is required; the defaults
 * give no header, normal height, no custom back handling and a cancelable sheet.
 */
package com.telretra.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface BottomSheetContent {

    fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View

    val headerText: String?
        get() = null

    fun shouldFitToScreen(): Boolean {
        return false
    }

    val isBackPressEnabled: Boolean
        get() = false

    val isCancelableEnabled: Boolean
        get() = true

    fun handleBackPress() {

    }

    fun onCloseClick(view: View) {}
}
