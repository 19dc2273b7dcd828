package profilekeys;

public final class ProfileViewmodelKeyModule_ProvideFactory {
    private ProfileViewmodelKeyModule_ProvideFactory() {
    }

    public static String provide() {
        // The key is the view model's fully qualified class name; keep it in step if the class is
        // renamed or moved.
        return "com.telretra.user_profile.ui.viewmodel.ProfileViewmodel";
    }
}
