package com.telretra.netcloud.manager.common.base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event

/**
 * View model base of the event-driven screens: the view sends events through dispatchEvent, the
 * subclass handles them in handleEvent and publishes what the view shows with postState, which
 * the view observes as state.
 */
abstract class BaseEventViewModel : ViewModel() {

    private val _state = MutableLiveData<Event>()

    val state: LiveData<Event>
        get() = _state

    /**
     * Set at once on the main thread, so every state reaches observers in order; posted from any
     * other thread.
     */
    protected fun postState(state: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _state.value = Event.Value(state)
        } else {
            _state.postValue(Event.Value(state))
        }
    }

    fun dispatchEvent(event: Any) {
        handleEvent(event)
    }

    abstract fun handleEvent(event: Any)
}
