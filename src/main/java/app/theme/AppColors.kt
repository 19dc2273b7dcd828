/*
 * Holds the app's extra named colors, beyond the Material palette, as one immutable value. Each
 * color is fixed through the constructor and read back through a matching getter. Any color the
 * caller leaves out stays Color.Unspecified, except blackColor, which defaults to Color.Black.
 * Equality, hashing and the string form are written out by hand over all 28 constructor values, so
 * two instances built from the same colors compare equal and hash alike.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * All parameters are private vals with no setters, so an instance never changes after
 * construction. Color.Unspecified is Compose's marker for "no color set", so a getter for an
 * omitted color returns that marker rather than a visible color.
 */
class AppColors (
    private val lightGrey: Color = Color.Unspecified,
    private val textColor: Color = Color.Unspecified,
    private val whiteBackgroundColor: Color = Color.Unspecified,
    private val redColor: Color = Color.Unspecified,
    private val headerColor: Color = Color.Unspecified,
    private val greenButtonColor: Color = Color.Unspecified,
    private val saveButtonColor: Color = Color.Unspecified,
    private val disabledColor: Color = Color.Unspecified,
    private val cancelButtonColor: Color = Color.Unspecified,
    private val cancelButtonTextColor: Color = Color.Unspecified,
    private val disabledTextColor: Color = Color.Unspecified,
    private val toolBarTextColor: Color = Color.Unspecified,
    private val backButtonColor: Color = Color.Unspecified,
    private val profileScreenTitleColor: Color = Color.Unspecified,
    private val roundImageBackgroundColor: Color = Color.Unspecified,
    private val roundImageBackgroundTextColor: Color = Color.Unspecified,
    private val cardColor: Color = Color.Unspecified,
    private val emailIdTextColor: Color = Color.Unspecified,
    private val blackColor: Color = Color.Black,
    private val verifyPrimaryColor: Color = Color.Unspecified,
    private val buttonDisabledColor: Color = Color.Unspecified,
    private val buttonDisabledTextColor: Color = Color.Unspecified,
    private val verifyCancelButtonTextColor: Color = Color.Unspecified,
    private val yellowColor: Color = Color.Unspecified,
    private val yellowBgColor: Color = Color.Unspecified,
    private val profileTitleBarColor: Color = Color.Unspecified,
    private val iconColorVerify: Color = Color.Unspecified,
    private val iconTextColor: Color = Color.Unspecified,
) {
    // Each getter returns its field unchanged. 26 of the 28 fields have a getter; disabledColor
    // and profileScreenTitleColor are read only by equals, hashCode and toString.
    fun getLightGrey(): Color = lightGrey

    fun getTextColor(): Color = textColor

    fun getWhiteBackgroundColor(): Color = whiteBackgroundColor

    fun getRedColor(): Color = redColor

    fun getHeaderColor(): Color = headerColor

    fun getGreenButtonColor(): Color = greenButtonColor

    fun getSaveButtonColor(): Color = saveButtonColor

    fun getCancelButtonColor(): Color = cancelButtonColor

    fun getCancelButtonTextColor(): Color = cancelButtonTextColor

    fun getDisabledTextColor(): Color = disabledTextColor

    fun getToolBarTextColor(): Color = toolBarTextColor

    fun getBackButtonColor(): Color = backButtonColor

    fun getRoundImageBackgroundColor(): Color = roundImageBackgroundColor

    fun getRoundImageBackgroundTextColor(): Color = roundImageBackgroundTextColor

    fun getCardColor(): Color = cardColor

    fun getEmailIdTextColor(): Color = emailIdTextColor

    fun getBlackColor(): Color = blackColor

    fun getVerifyPrimaryColor(): Color = verifyPrimaryColor

    fun getButtonDisabledColor(): Color = buttonDisabledColor

    fun getButtonDisabledTextColor(): Color = buttonDisabledTextColor

    fun getVerifyCancelButtonTextColor(): Color = verifyCancelButtonTextColor

    fun getYellowColor(): Color = yellowColor

    fun getYellowBgColor(): Color = yellowBgColor

    fun getProfileTitleBarColor(): Color = profileTitleBarColor

    fun getIconColorVerify(): Color = iconColorVerify

    // Adding a color means adding a constructor parameter, a getter, and matching entries in
    // equals, hashCode and toString. Without the equals and hashCode entries, instances that
    // differ only in the new color would compare equal.
    fun getIconTextColor(): Color = iconTextColor

    // Compares field by field over all 28 constructor values, which is the same set hashCode uses,
    // so equal instances always hash alike. Color compares by value, so two separately built
    // instances with the same colors are equal.
    override fun equals(other: Any?): Boolean = if (this === other) {
        // The same reference returns true before any of the 28 comparisons run.
        true
    } else {
        // The type check answers false for null and for any object that is not an AppColors. The
        // && chain stops at the first differing color, so instances that differ in lightGrey
        // return after one comparison.
        other is AppColors &&
                lightGrey == other.lightGrey &&
                textColor == other.textColor &&
                whiteBackgroundColor == other.whiteBackgroundColor &&
                redColor == other.redColor &&
                headerColor == other.headerColor &&
                greenButtonColor == other.greenButtonColor &&
                saveButtonColor == other.saveButtonColor &&
                disabledColor == other.disabledColor &&
                cancelButtonColor == other.cancelButtonColor &&
                cancelButtonTextColor == other.cancelButtonTextColor &&
                disabledTextColor == other.disabledTextColor &&
                toolBarTextColor == other.toolBarTextColor &&
                backButtonColor == other.backButtonColor &&
                profileScreenTitleColor == other.profileScreenTitleColor &&
                roundImageBackgroundColor == other.roundImageBackgroundColor &&
                roundImageBackgroundTextColor == other.roundImageBackgroundTextColor &&
                cardColor == other.cardColor &&
                emailIdTextColor == other.emailIdTextColor &&
                blackColor == other.blackColor &&
                verifyPrimaryColor == other.verifyPrimaryColor &&
                buttonDisabledColor == other.buttonDisabledColor &&
                buttonDisabledTextColor == other.buttonDisabledTextColor &&
                verifyCancelButtonTextColor == other.verifyCancelButtonTextColor &&
                yellowColor == other.yellowColor &&
                yellowBgColor == other.yellowBgColor &&
                profileTitleBarColor == other.profileTitleBarColor &&
                iconColorVerify == other.iconColorVerify &&
                iconTextColor == other.iconTextColor
    }

    // Folds each field's hash into a running total by multiplying by 31 and adding the next hash,
    // in constructor order. With only three fields a, b and c, this would be (a*31 + b)*31 + c,
    // and Int overflow simply wraps. Reordering fields changes the hash but not equality, so the
    // field set here must stay identical to the one in equals.
    override fun hashCode(): Int =
        ((((((((((((((((((((((((((lightGrey.hashCode() * 31 +
                textColor.hashCode()) * 31 +
                whiteBackgroundColor.hashCode()) * 31 +
                redColor.hashCode()) * 31 +
                headerColor.hashCode()) * 31 +
                greenButtonColor.hashCode()) * 31 +
                saveButtonColor.hashCode()) * 31 +
                disabledColor.hashCode()) * 31 +
                cancelButtonColor.hashCode()) * 31 +
                cancelButtonTextColor.hashCode()) * 31 +
                disabledTextColor.hashCode()) * 31 +
                toolBarTextColor.hashCode()) * 31 +
                backButtonColor.hashCode()) * 31 +
                profileScreenTitleColor.hashCode()) * 31 +
                roundImageBackgroundColor.hashCode()) * 31 +
                roundImageBackgroundTextColor.hashCode()) * 31 +
                cardColor.hashCode()) * 31 +
                emailIdTextColor.hashCode()) * 31 +
                blackColor.hashCode()) * 31 +
                verifyPrimaryColor.hashCode()) * 31 +
                buttonDisabledColor.hashCode()) * 31 +
                buttonDisabledTextColor.hashCode()) * 31 +
                verifyCancelButtonTextColor.hashCode()) * 31 +
                yellowColor.hashCode()) * 31 +
                yellowBgColor.hashCode()) * 31 +
                profileTitleBarColor.hashCode()) * 31 +
                iconColorVerify.hashCode()) * 31 +
                iconTextColor.hashCode()


    // Lists every stored color as label=value in constructor order, including the two fields that
    // have no getter.
    override fun toString(): String {
        return "ExtendedColors(lightGrey=$lightGrey, textColor=$textColor, whiteBackgroundColor=$whiteBackgroundColor, redColor=$redColor, headerColor=$headerColor, greenButtonColor=$greenButtonColor, saveButtonColor=$saveButtonColor, disabledColor=$disabledColor, cancelButtonColor=$cancelButtonColor, cancelButtonTextColor=$cancelButtonTextColor, disabledTextColor=$disabledTextColor, toolBarTextColor=$toolBarTextColor, backButtonColor=$backButtonColor, profileScreenTitleColor=$profileScreenTitleColor, roundImageBackgroundColor=$roundImageBackgroundColor, roundImageBackgroundTextColor=$roundImageBackgroundTextColor, cardColor=$cardColor, emailIdTextColor=$emailIdTextColor, blackColor=$blackColor, verifyPrimaryColor=$verifyPrimaryColor, buttonDisabledColor=$buttonDisabledColor, buttonDisabledTextColor=$buttonDisabledTextColor, verifyCancelButtonTextColor=$verifyCancelButtonTextColor, yellowColor=$yellowColor, yellowBgColor=$yellowBgColor, profielSceenTitleColor=$profileTitleBarColor, iconColorVerify=$iconColorVerify, iconTextColor=$iconTextColor)"
    }
}
