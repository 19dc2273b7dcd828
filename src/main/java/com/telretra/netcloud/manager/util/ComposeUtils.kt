/*
 * Returns a modifier that gives an element the given test tag and exposes test tags as resource
 * IDs, so UiAutomator-style lookups can find it.
 */
package com.telretra.netcloud.manager.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

object ComposeUtils {

    fun getModifierWithTag(tag: String): Modifier {
        return Modifier.semantics(mergeDescendants = false) {
            testTagsAsResourceId = true
        }.testTag(tag)
    }
}
