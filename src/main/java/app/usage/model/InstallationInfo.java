/*
 * Abstract value type pairing a Provider with an ApiService source. It is created only through
 * builder(), which hands back InstallationInfoImpl's Builder. Each Provider constant carries an
 * int code.
 */
package app.usage.model;

public abstract class InstallationInfo {

    public enum Provider {
        UNKNOWN(0),
        ANDROID_FIREBASE(23);

        private final int code;

        Provider(int code) {
            this.code = code;
        }
    }

    public static Builder builder() {
        return new InstallationInfoImpl.Builder();
    }

    public abstract Provider getProvider();

    public abstract ApiService getSource();

    public static abstract class Builder {
        public abstract InstallationInfo build();

        public abstract Builder setProvider(Provider provider);

        public abstract Builder setSource(ApiService apiService);
    }
}
