package gatewaykeys;

public final class InterfaceViewModelKeyModule_ProvideFactory {
    private InterfaceViewModelKeyModule_ProvideFactory() {
    }

    public static String provide() {
        // The key is the view model's fully qualified class name; keep it in step if the class is
        // renamed or moved.
        return "com.telretra.netcloud.manager.ui.servicegateway.InterfaceViewModel";
    }
}
