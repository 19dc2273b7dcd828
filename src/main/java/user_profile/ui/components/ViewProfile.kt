/*
 * Renders a scrolling, read-only profile screen in Jetpack Compose, with a header image, a details
 * card, a round initial badge and an optional admin-contact section. The `isAdmin` flag drives
 * most choices: the palette flag passed to `ProfileTheme`, the background picked by `getDrawable`,
 * the header composable, icon tinting and the admin email colour. Both header variants navigate to
 * the edit screen route, and their back or close action goes through `setResultAndFinish`, which
 * returns names and the pending email to the hosting activity. Tapping the admin email hands off
 * to `sendEmailIntent`.
 */
package user_profile.ui.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.telretra.user_profile.ui.Screen
import resources.DrawableIds
import profile.ProfileData
import profile.ProfileErrorMessage
import com.telretra.netcloud.manager.util.ComposeUtils.getModifierWithTag as testTagModifier
import app.theme.LocalAppColors
import app.theme.ProfileDividerColor
import app.theme.ProfileTheme

/**
 * ViewProfile displays user profile information including:
 *
 * - User name
 * - User email
 * - User role
 * - Account details
 * - System admin email, unless the profile hides the admin section
 *
 * The header differs for administrators and regular users.
 *
 * @param navController Navigation controller for screen navigation
 * @param profileData ProfileData containing the profile information
 */
@SuppressLint("ContextCastToActivity")
@Composable
fun ViewProfile(
    navController: NavController, profileData: ProfileData
) {
    // Context and focus manager are read here, in composable scope, because the click and tap
    // lambdas that use them run outside composition, where CompositionLocals cannot be read.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()
    // Declared outside the theme lambda but reassigned inside it on every recomposition, before
    // the Image below reads it, so its starting value is never used as a resource id.
    var backgroundCode = 0
    ProfileTheme(
        useDarkPalette = profileData.isAdmin
    ) {
        // `getDrawable` is composable because it reads `isSystemInDarkTheme`, so it has to be
        // called inside composition; a system theme change recomposes this block and swaps the
        // admin background.
        backgroundCode = getDrawable(profileData)
        Scaffold(
            backgroundColor = LocalAppColors.current.getWhiteBackgroundColor()
        ) {
            // A Box draws its children in order, so the background image is painted first and the
            // Column is laid over it from the top-left, putting the header on top of the image.
            Box(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(it),
                contentAlignment = Alignment.TopStart
            ) {

                // The height is fixed at 350dp, and FillBounds stretches the drawable to that box
                // without keeping its aspect ratio.
                Image(
                    painter = painterResource(id = backgroundCode),
                    contentDescription = "background_image",
                    modifier = testTagModifier("user_profile_background_image")
                        .fillMaxWidth()
                        .height(350.dp),
                    contentScale = ContentScale.FillBounds,
                )
                // A tap anywhere in this column clears focus through `clearFocus`, dismissing any
                // focused input and its keyboard.
                Column(
                    modifier = Modifier
                        .pointerInput(Unit) {
                            // Keyed on Unit, so the gesture detector is started once and is not
                            // restarted when the composable recomposes.
                            detectTapGestures(onTap = {
                                focusManager.clearFocus()
                            })
                        }
                        .padding(it), verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Header
                    if (profileData.isAdmin) {
                        // Admin header: the edit button opens the edit screen, and the back action
                        // sets the activity result and finishes instead of popping the navigation
                        // stack.
                        TopAppBarCompose(stringResource(ProfileErrorMessage.editTitle),
                            ProfileDividerColor,
                            MaterialTheme.colors.secondary,
                            showEditButton = true,
                            onEditClick = {
                                navController.navigate(Screen.EditProfileScreen.route)
                            },
                            onBackClick = {
                                setResultAndFinish(profileData, context)
                            })
                    } else {
                        // Non-admin header: it has the same title, the same edit navigation and
                        // the same finish-with-result behaviour, wired through the toolbar's
                        // navigate and close callbacks.
                        ProfileToolBar(
                            title = stringResource(ProfileErrorMessage.editTitle), onNavigateClick = {
                                navController.navigate(Screen.EditProfileScreen.route)
                            }, onCloseClick = {
                                setResultAndFinish(
                                    profileData,
                                    context
                                )
                            })
                    }
                    // Details
                    Spacer(modifier = Modifier.height(50.dp))
                    Box(
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Fixed 440dp card with 20dp padding, so the space it takes does not
                        // change with how long the profile values are.
                        Card(
                            modifier = Modifier.fillMaxWidth().height(440.dp).padding(20.dp),
                            backgroundColor = LocalAppColors.current.getCardColor()
                        ) {
                            Column(
                                modifier = Modifier.fillMaxWidth().height(200.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Leaves space at the top of the card for the RoundedButton, which
                                // the enclosing Box draws after the card, centred on its top edge.
                                Spacer(Modifier.height(60.dp))
                                // First and last name are joined with one space, so an empty last
                                // name leaves a trailing space, for example "Anna ".
                                Text(
                                    text = profileData.firstName + " " + profileData.lastName,
                                    modifier = testTagModifier("user_profile_user_name")
                                        .align(Alignment.CenterHorizontally)
                                        .padding(5.dp),
                                    color = LocalAppColors.current.getTextColor(),
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight(600),
                                    textAlign = TextAlign.Center,
                                )
                                Spacer(Modifier.height(5.dp))
                                // Long addresses are cut to one line and end in an ellipsis rather
                                // than wrapping.
                                Text(
                                    text = profileData.email,
                                    modifier = testTagModifier("user_profile_user_email")
                                        .align(Alignment.CenterHorizontally)
                                        .padding(5.dp),
                                    color = LocalAppColors.current.getEmailIdTextColor(),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                                Spacer(Modifier.height(10.dp))
                                Divider(color = ProfileDividerColor, thickness = 1.dp)
                                Spacer(Modifier.height(5.dp))
                                // A null role becomes an empty string through `orEmpty`, so the
                                // row still shows its label. For admins, `noTint` is true, which
                                // changes how the icon is drawn.
                                ImageTextComponent(
                                    textLabelUp = stringResource(ProfileErrorMessage.roleLabel),
                                    textLabelBelow = profileData.role.orEmpty(),
                                    iconRes = DrawableIds.roleIcon,
                                    noTint = profileData.isAdmin,
                                    tag = "user_profile_role"
                                )
                                Divider(color = ProfileDividerColor, thickness = 1.dp)
                                ImageTextComponent(
                                    textLabelUp = stringResource(ProfileErrorMessage.accountLabel),
                                    textLabelBelow = profileData.accountName,
                                    iconRes = DrawableIds.accountIcon,
                                    noTint = profileData.isAdmin,
                                    tag = "user_profile_account"
                                )
                            }
                        }
                        // Uses the first character of `firstName`, uppercased, so `firstName` must
                        // not be empty; for example, "anna" gives "A". Drawing it after the Card
                        // puts the badge on top of the card.
                        RoundedButton(
                            label = profileData.firstName[0].toString().uppercase(),
                            modifier = Modifier.align(Alignment.TopCenter),
                            selected = profileData.isAdmin,
                        )
                    }
                    Spacer(Modifier.height(100.dp))
                    // When `hidesAdminSection` is true, the whole system-admin block, both the
                    // label and the email link, is left out.
                    if (!profileData.hidesAdminSection) {
                        Column(
                            Modifier
                                .height(150.dp)
                                .padding(30.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                modifier = testTagModifier("user_profile_system_admin_text"),
                                text = stringResource(ProfileErrorMessage.systemAdminLabel),
                                color = LocalAppColors.current.getTextColor(),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            )
                            // The colour depends on `isAdmin` through `getClickableTextColor`,
                            // while the click lambda that opens the mail intent is passed for
                            // every profile.
                            CPText(
                                fontSize = 16.sp,
                                text = profileData.adminEmail,
                                textAlign = TextAlign.Left,
                                color = getClickableTextColor(enabled = profileData.isAdmin),
                                click = { sendEmailIntent(profileData.adminEmail, context) },
                                tag = "user_profile_system_admin_email",
                            )

                        }

                    }
                }
            }
        }

    }

}

/**
 * Picks the header background for the profile type and the system theme.
 */
@Composable
private fun getDrawable(profileData: ProfileData): Int {
    // Only admins have a theme-dependent background: dark theme gives `adminDarkDrawable` and
    // light theme gives `adminDrawable`. Every other profile gets `defaultDrawable`, whatever the
    // theme.
    return if (profileData.isAdmin) {
        val isDarkTheme = isSystemInDarkTheme()
        if (isDarkTheme) {
            DrawableIds.adminDarkDrawable
        } else {
            DrawableIds.adminDrawable
        }
    } else {
        DrawableIds.defaultDrawable
    }
}

/**
 * Send email through intent
 */
private fun sendEmailIntent(email: String, context: Context) {
    try {
        val intent = Intent(Intent.ACTION_SEND)
        // This MIME type together with ACTION_SEND asks the system for an email-capable app to
        // handle the intent.
        intent.type = "vnd.android.cursor.item/email"
        // EXTRA_EMAIL takes an array of recipient addresses, so the single address is wrapped in
        // an array.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        context.startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        // If no installed activity can handle the intent, the error is only logged and the user
        // sees nothing.
        Log.e("ActivityNotFoundException", "exceptions" + ex.message)
    }
}

/**
 * Set result and finish user profile from activity
 */
private fun setResultAndFinish(profileData: ProfileData, context: Context) {
    // A safe cast: if the context is not an Activity, both `activity?` calls below do nothing, and
    // no result is set.
    val activity = context as? Activity
    // Returns `firstName` under the key "user_name", `lastName` under "last_name" and
    // `pendingEmail` under "pending_email", so the launching screen must read these exact keys.
    val resultIntent = Intent().apply {
        putExtra("user_name", profileData.firstName)
        putExtra("last_name", profileData.lastName)
        putExtra("pending_email", profileData.pendingEmail)
    }
    // The result is set before `finish()` so it is attached when the activity closes and is
    // delivered with RESULT_OK.
    activity?.setResult(Activity.RESULT_OK, resultIntent)
    activity?.finish()
}
