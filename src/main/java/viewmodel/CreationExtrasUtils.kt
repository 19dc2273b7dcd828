/*
 * Stores a creation callback under Hilt's creation-callback key, so a view model can be built from
 * the factory Hilt passes in.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

fun <T> CreationExtras.withCreationCallback(callback: (T) -> ViewModel): CreationExtras {
    // The extras are first copied into a mutable instance, and the original is left unchanged.
    return MutableCreationExtras(this).setCreationCallback(callback)
}

@Suppress("UNCHECKED_CAST")
fun <T> MutableCreationExtras.setCreationCallback(callback: (T) -> ViewModel): CreationExtras {
    // The cast to T is unchecked, so a mismatched factory type only shows up when the callback
    // uses it.
    this[HiltViewModelFactory.CREATION_CALLBACK_KEY] = { factory: Any? ->
        callback(factory as T)
    }
    return this
}
