/*
 * Shows a user profile screen drawn with Compose inside a view-binding layout. onCreate inflates
 * the binding, reads a ProfileData extra from the launching intent, gives its account data to the
 * injected repository and the profile to the view model, then hosts the navigation graph in the
 * compose view. Without that extra, the layout is shown with no Compose content.
 */
package com.telretra.netcloud.manager.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.compose.rememberNavController
import app.theme.ProfileTheme
import app.databinding2.ComposeLayoutBinding as ProfileActivityBinding
import com.telretra.user_profile.ui.SetupNavigation
import com.telretra.user_profile.ui.Screen
import com.telretra.user_profile.ui.viewmodel.ProfileViewmodel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import profile.ProfileData
import repository.ProfileRepository

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {
    private lateinit var binding: ProfileActivityBinding

    @Inject
    lateinit var profileRepository: ProfileRepository

    /**
     * Created lazily on first access, scoped to this activity and kept across configuration
     * changes.
     */
    private val viewModel: ProfileViewmodel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The key must be present and its value non-null; otherwise nothing below runs.
        if (intent.hasExtra("profile_data") && intent?.extras?.get("profile_data") != null) {
            val profileData = intent?.extras?.get("profile_data") as ProfileData
            profileData?.let {
                // The repository gets the account data before the view model and the UI receive
                // the profile.
                profileRepository.setAccountData(it.getAccountData())
                viewModel.loadProfile(it)

                binding.composeView.apply {
                    // The composition is disposed when the view tree's lifecycle owner is
                    // destroyed, not when the view detaches from the window.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                    )
                    /**
                     * Creating the user Profile UI
                     */
                    setContent {
                        ProfileTheme(
                            content = {
                                Surface(
                                    modifier = Modifier.fillMaxSize(),
                                    color = MaterialTheme.colors.background,
                                ) {
                                    // Navigation starts at the view-profile route and gets the
                                    // same view model and ProfileData given to loadProfile.
                                    SetupNavigation(
                                        rememberNavController(),
                                        viewModel,
                                        Screen.ViewProfileScreen.route,
                                        it,
                                    )
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
