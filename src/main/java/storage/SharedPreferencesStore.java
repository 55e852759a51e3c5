package storage;

import android.content.SharedPreferences;

/**
 * The SDK's persistent key-value store. LoginSdk.initialize sets the instance, so it is null until
 * then, and callers keep their values in memory only.
 */
public final class SharedPreferencesStore {
    public static SharedPreferencesStore instance;

    public final SharedPreferences preferences;

    public SharedPreferencesStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
