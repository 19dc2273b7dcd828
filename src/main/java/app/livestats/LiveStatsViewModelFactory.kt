/*
 * Creates a PortsLiveStatsViewModel with the given LiveStatsUseCase when asked for that class or
 * one of its supertypes. Any other requested class throws IllegalArgumentException.
 */
package app.livestats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.LiveStatsUseCase

class LiveStatsViewModelFactory(
    private val liveStatsUseCase: LiveStatsUseCase
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PortsLiveStatsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PortsLiveStatsViewModel(
                liveStatsUseCase = liveStatsUseCase
            ) as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
