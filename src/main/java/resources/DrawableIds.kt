/*
 * Holds ten drawable ids for the profile screens. defaultDrawable, adminDrawable and
 * adminDarkDrawable all point at the same header background, so switching between them shows the
 * same image.
 */
package resources

import com.telretra.netcloud.manager.R

/**
 * The profile screens' images, as drawable resource ids for painterResource.
 */
object DrawableIds {
    val defaultDrawable = R.drawable.profile_header_background
    val adminDrawable = R.drawable.profile_header_background
    val adminDarkDrawable = R.drawable.profile_header_background
    val roleIcon = R.drawable.ic_administrator
    val accountIcon = R.drawable.ic_sub_account
    val profileEditIcon = R.drawable.ic_tool
    val passwordLeadingIcon = R.drawable.ic_lock
    val passwordTrailingIcon = R.drawable.ic_unlock
    val requirementMet = R.drawable.greentick
    val successIcon = R.drawable.ic_check_circle_fas
}
