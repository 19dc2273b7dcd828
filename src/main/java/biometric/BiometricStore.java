package biometric;

/**
 * Where the biometric code keeps its values (user name, encrypted password, IV): the screens that
 * start it back it with their preferences.
 */
public interface BiometricStore {

    void setValue(String key, String value);

    String getValue(String key);
}
