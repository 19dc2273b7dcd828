package password

/**
 * Closed set of four character classes, so a when over it needs no else branch.
 */
sealed class PasswordType {
    object LowerCaseType : PasswordType()
    object UpperCaseType : PasswordType()
    object DigitType : PasswordType()
    object SymbolType : PasswordType()
}
