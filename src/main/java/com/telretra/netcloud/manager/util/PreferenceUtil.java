package com.telretra.netcloud.manager.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.telretra.netcloud.manager.LifecycleApplication;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * minimal SharedPreferences wrapper so we can store simple preferences in the application context
 */
public class PreferenceUtil {
    /**
     * single instance because we are only getting a preference access point.
     */
    private static PreferenceUtil pref = null;
    /**
     * the SharedPreferences that being wrapped (manipulated)
     */
    private SharedPreferences prefObj = null;

    public PreferenceUtil() {}

    /**
     * gets single instance of this wrapper.
     */
    public synchronized static PreferenceUtil getIns() {
        // The instance is built once, on the first call, under the class lock, so the migration
        // below runs at most once per process.
        if (pref == null) {
            String masterKeyAlias = null;
            try {
                // Returns the alias of the AES-256-GCM master key kept in the Android Keystore,
                // and creates the key on first use.
                masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            } catch (GeneralSecurityException | IOException e) {
                throw new IllegalStateException(e);
            }

            SharedPreferences sharedPreferences = null;
            try {
                sharedPreferences = EncryptedSharedPreferences.create(
                        "encrypted_shared_preferences",
                        masterKeyAlias,
                        LifecycleApplication.Companion.getInstance(),
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            } catch (GeneralSecurityException | IOException e) {
                throw new IllegalStateException(e);
            }

            // Migration runs before the instance is published, so no caller of getIns can read the
            // encrypted store before the old values are copied into it.
            migrate(sharedPreferences);
            pref = new PreferenceUtil(sharedPreferences);
        }
        return pref;
    }

    //migrates data from standard sharedPreferences to enCrypted sharedPreferences.
    private static void migrate(SharedPreferences enSharedPreferences) {
        // The source is the plain default preference file of the application context.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LifecycleApplication.Companion.getInstance());

        SharedPreferences.Editor editor = enSharedPreferences.edit();
        // Each value is copied with the same key and type. A value of any type other than these
        // six is dropped.
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Set<?>) {
                // The framework only stores sets of strings, so this unchecked cast holds for
                // values read back from getAll.
                editor.putStringSet(key, (Set<String>) value);
            }
        }
        editor.apply();

        // The old file is cleared only after the copy has been applied. Later migrations then find
        // it empty and copy nothing.
        sharedPreferences.edit().clear().apply();
    }

    /**
     * just inits instance.
     */
    private PreferenceUtil(SharedPreferences pref) {
        this.prefObj = pref;
    }

    /**
     * clears all stored preferences.
     */
    public void clear() {
        // Only the encrypted store is cleared.
        prefObj.edit().clear().apply();
    }

    /**
     * checks if key is stored.
     * @param key stores preference that is getting checked
     * @return true if already stored, false if no value assigned to key
     */
    public boolean contains(@NonNull String key) {
        return prefObj.contains(key);
    }


    /**
     * gets preference data for key as HashMap of objects.
     * @param key stored preference that is being retrieved
     * @return HashMap of retrieved data
     */
    public HashMap<String, Object> getHashMap(@NonNull String key, Type type) {
        HashMap<String, Object> retrievedMap = null;
        Gson gson = new Gson();
        // A missing key falls back to "{}", so Gson returns an empty map rather than null.
        String json = prefObj.getString(key, "{}");
        try {
            // The type should describe a map with String keys. Any parse error returns a new empty
            // map instead of throwing.
            retrievedMap = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap<>();
        }
        return retrievedMap;
    }

    /**
     * gets preference data for key as a long.
     * @param key stored preference that is being retrieved
     * @param defaultValue default value to use if no stored value set
     * @return retrieved data as long or default value if none set
     */
    public long getLong(@NonNull String key, @NonNull long defaultValue) {
        return prefObj.getLong(key, defaultValue);
    }


    /**
     * gets preference data for key as a boolean.
     * @param key stored preference that is being retrieved
     * @return retrieved data as boolean or false if none set
     */
    public boolean getStoredBoolean(@NonNull String key) {
        return prefObj.getBoolean(key, false);
    }

    /**
     * gets preference data for key as a boolean.
     * @param key stored preference that is being retrieved
     * @param defaultValue default value to use if no stored value set
     * @return retrieved data as boolean or default value if none set
     */
    public boolean getStoredBoolean(@NonNull String key, Boolean defaultValue) {
        // defaultValue is unboxed to pass it on, so a null default throws NullPointerException.
        return prefObj.getBoolean(key, defaultValue);
    }

    /**
     * gets preference data for key as a float.
     * @param key stored preference that is being retrieved
     * @return retrieved data as float or -1 if none set
     */
    public float getStoredFloat(@NonNull String key) {
        // A stored -1 can't be told apart from a missing key. Use contains() when that matters.
        return prefObj.getFloat(key, -1);
    }

    /**
     * gets preference data for key as an int.
     * @param key stored preference that is being retrieved
     * @return retrieved data as a numerical value or 0 if none set
     */
    public int getStoredInt(@NonNull String key) {
        // A stored 0 can't be told apart from a missing key. Use contains() when that matters.
        return prefObj.getInt(key, 0);
    }

    /**
     * gets preference data for key as a String.
     * @param key stored preference that is being retrieved
     * @return retrieved data as a String value or Null if none set
     */
    public String getStoredString(@NonNull String key) {
        // null means the key is absent.
        return prefObj.getString(key, null);
    }

    /**
     * gets preference data for key as a String.
     * @param key stored preference that is being retrieved
     * @param defaultValue default value to use if no stored value set
     * @return retrieved data as a String value or default value if none set
     */
    public String getStoredString(@NonNull String key, String defaultValue) {
        return prefObj.getString(key, defaultValue);
    }

    /**
     * gets preference data for key as a Set Object.
     * @param key stored preference that is being retrieved
     * @return retrieved data as a String Set or Null if none set
     */
    public Set<String> getStoredStringSet(@NonNull String key) {
        return prefObj.getStringSet(key, null);
    }

    /**
     * removes preference data for key.
     * @param key stored preference that is being removed.
     */
    public void remove(String key) {
        prefObj.edit().remove(key).apply();
    }

    /**
     * stores data value in preference for key.
     * @param key stores preference that is getting retrieved
     * @param value data (boolean) that is being stored.
     */
    public void storeBoolean(@NonNull String key, @NonNull boolean value) {
        prefObj.edit().putBoolean(key, value).apply();
    }

    /**
     * stores data value in preference for key.
     * @param key stores preference that is getting stored
     * @param value numerical data (float) that is being stored.
     */
    public void storeFloat(@NonNull String key, @NonNull float value) {
        prefObj.edit().putFloat(key, value).apply();
    }

    /**
     * <p>stores data value (HashMap) in preference for key.
     * <p>uses gson to convert to json, then store
     * @param key stores preference that is getting stored
     * @param map HashMap data that is being stored.
     */
    public void storeHashMap(@NonNull String key, @NonNull HashMap<String , ? extends Object> map) {
        Gson gson = new Gson();
        String json;
        try{
            json = gson.toJson(map);
            // The put sits inside the try, so a failed serialization leaves the previous value for
            // the key unchanged.
            prefObj.edit().putString(key, json).apply();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * stores data value in preference for key.
     * @param key stores preference that is getting stored
     * @param value numerical data (int) that is being stored.
     */
    public void storeInt(@NonNull String key, @NonNull int value) {
        prefObj.edit().putInt(key, value).apply();
    }

    /**
     * stores data value in preference for key.
     * @param key stores preference that is getting stored
     * @param value numerical data (long) that is being stored.
     */
    public void storeLong(@NonNull String key, @NonNull long value) {
        prefObj.edit().putLong(key, value).apply();
    }

    /**
     * stores data value in preference for key.
     * @param key stores preference that is getting stored
     * @param value string data that is being stored.
     */
    public void storeString(@NonNull String key, @NonNull String value) {
        prefObj.edit().putString(key, value).apply();
    }

    /**
     * stores data value in preference for key.
     * @param key stores preference that is getting stored
     * @param set String Set that is being stored.
     */
    public void storeStringSet(@NonNull String key, @NonNull Set<String> set) {
        prefObj.edit().putStringSet(key, set).apply();
    }

}
