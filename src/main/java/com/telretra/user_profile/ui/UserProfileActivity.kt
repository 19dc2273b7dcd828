/*
 * Reads a ProfileData from the intent extra "profile_data" and passes its session info to the
 * injected repository and the data itself to the view model. It then sets Compose content that
 * wraps SetupNavigation in a Scaffold and a Surface, opening on the view-profile route. When the
 * extra is absent or null, no content is set and the activity stays blank.
 */
package com.telretra.user_profile.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import com.telretra.user_profile.ProfileData
import com.telretra.user_profile.ui.viewmodel.ProfileViewmodel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import repository.ProfileRepository
import scaffold.Scaffold

/***
 * Shows the profile screens for the profile data passed in the intent.
 */

@AndroidEntryPoint
class UserProfileActivity : ApiService() {

    private val viewModelLazy: Lazy<ProfileViewmodel> = viewModels()
    @Inject
    lateinit var profileRepository: ProfileRepository


    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects profileRepository during super.onCreate, so this call must run before the
        // repository is used below.
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("profile_data")) {
            if (intent.extras?.get("profile_data") != null) {
                // Any extra that is not a ProfileData makes this cast throw ClassCastException.
                val profileData = intent.extras?.get("profile_data") as ProfileData
                profileRepository.setSessionInfo(profileData.getSessionInfo())

                // The view model gets the data before setContent, so it is in place when the
                // screens first compose.
                this.getProfileViewModel().setProfileData(profileData)

                setContent {
                    Scaffold(
                        displaySettings = profileData.getDisplaySettings()
                    ) {
                        Surface(
                            modifier = Modifier.fillMaxSize(),
                            color = MaterialTheme.colors.background
                        ) {
                            // A surface container using the 'background' color from the theme
                            SetupNavigation(
                                navController = rememberNavController(), getProfileViewModel(),
                                Screen.ViewProfileScreen.route, profileObj = profileData
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getProfileViewModel(): ProfileViewmodel {
        // viewModels() builds the view model on first access and then returns the same
        // activity-scoped instance each time.
        return viewModelLazy.value
    }
}
