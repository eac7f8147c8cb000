/*
 * Wraps a preferences store from Storage.get so that keys and values are kept encrypted with
 * AESCrypt under one password. A getter encrypts the plain key and reads the stored value as a
 * string. decryptValue then decrypts it and splits it into a DataType and its text. The text is
 * parsed to the requested type. Any failure is logged and turns into the caller's default rather
 * than an exception. Writes go through edit(), which hands the raw editor and the same password to
 * EncryptedEditor.
 */
package com.microblink.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.microblink.core.AESCrypt;
import com.microblink.core.Storage;
import com.microblink.core.Timberland;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Implementation of SharedPreferences which is encrypted!
 */
@Keep
public final class EncryptedSharedPreferences implements SharedPreferences {
    /**
     * Wrapped store. Entries are looked up only by the encrypted form of a key, so a getter finds
     * an entry only if AESCrypt.encrypt gives the same result for the same key and password each
     * time.
     */
    private final SharedPreferences preferences;
    /**
     * Passed to every encrypt and decrypt call and to the editor. Reads must use the same password
     * the editor wrote with.
     */
    private final String password;

    private EncryptedSharedPreferences(@NonNull final Context context, @NonNull final String name, final String password) {
        preferences = Storage.get(context, name);
        this.password = password;
    }

    /**
     * Method to fetch encryption enabled preferences which uses AES encryption.
     *
     * @param context      application context.
     * @param secureName   name of the secure preferences.
     * @param encryptionId password for data encryption.
     * @return newly constructed encryption preferences.
     */
    public static EncryptedSharedPreferences create(@NonNull final Context context, @NonNull final String secureName, @NonNull final String encryptionId) {
        // The application context is stored instead of the caller's context. A null context or
        // encryptionId fails here with NullPointerException, while secureName is not checked.
        return new EncryptedSharedPreferences(Objects.requireNonNull(context).getApplicationContext(), secureName, Objects.requireNonNull(encryptionId));
    }

    /**
     * Returns null instead of throwing when decryption or DataType.parseType fails. Every getter
     * treats null as "use the default".
     */
    @Nullable
    private Pair<DataType, String> decryptValue(@NonNull final String encryptedValue) {
        try {
            return DataType.parseType(AESCrypt.decrypt(this.password, encryptedValue));
        } catch (Throwable throwable) {
            Timberland.e(throwable);
            return null;
        }
    }

    @Override
    public Map<String, ?> getAll() {
        // Stored keys come back encrypted, so each one is decrypted before it is put into the
        // result.
        final Map<String, ?> allEntries = preferences.getAll();
        final Map<String, Object> decryptMap = new HashMap<>();

        // Each entry has its own try, so one unreadable key or value is logged and skipped while
        // the rest are still returned.
        for (final Map.Entry<String, ?> entry : allEntries.entrySet()) {
            try {
                final String key = AESCrypt.decrypt(this.password, entry.getKey());
                final Object value = entry.getValue();

                // Values that are not strings are dropped, since only strings can be decrypted
                // here.
                if (value instanceof String) {
                    final Pair<DataType, String> decryptedValue = decryptValue((String) value);

                    final DataType dataType = decryptedValue != null ? decryptedValue.first : null;
                    final String actualDataValue = decryptedValue != null ? decryptedValue.second : null;

                    if (dataType != null) {
                        // Entries whose decrypted text is null or empty are left out, not mapped
                        // to a default.
                        if (StringUtils.isNullOrEmpty(actualDataValue)) {
                            continue;
                        }

                        // The stored type decides the boxed type. For example, (BOOLEAN, "true")
                        // becomes Boolean.TRUE and (INT, "42") becomes Integer 42. Unparsable text
                        // such as (INT, "x") throws, and the entry is skipped by the catch below.
                        switch (dataType) {
                            case STRING:
                                decryptMap.put(key, actualDataValue);
                                break;
                            case INT:
                                decryptMap.put(key, Integer.parseInt(actualDataValue));
                                break;
                            case LONG:
                                decryptMap.put(key, Long.parseLong(actualDataValue));
                                break;
                            case FLOAT:
                                decryptMap.put(key, Float.parseFloat(actualDataValue));
                                break;
                            case BOOLEAN:
                                decryptMap.put(key, Boolean.parseBoolean(actualDataValue));
                                break;
                        }
                    }
                }
            } catch (Throwable throwable) {
                Timberland.e(throwable);
            }
        }
        return decryptMap;
    }

    @Nullable
    @Override
    public String getString(final String key, @Nullable final String defaultValue) {
        try {
            final String encryptKey = AESCrypt.encrypt(this.password, key);
            // When the key is missing, the wrapped store returns defaultValue itself. That value
            // then goes through the same decryption path as a stored one.
            final String encryptedValue = preferences.getString(encryptKey, defaultValue);

            if (StringUtils.isNullOrEmpty(encryptedValue)) {
                return defaultValue;
            }

            final Pair<DataType, String> decryptedValue = this.decryptValue(encryptedValue);
            // The text part is returned whatever DataType was stored, so a stored int is returned
            // as its digits.
            return decryptedValue != null ? decryptedValue.second : defaultValue;
        } catch (Throwable throwable) {
            Timberland.e(throwable);
            return defaultValue;
        }
    }

    @Nullable
    @Override
    public Set<String> getStringSet(final String key, @Nullable final Set<String> defaultValues) {
        // Always throws, so callers must not use string sets with this store.
        throw new RuntimeException("getStringSet is not supported for encryption");
    }

    @Override
    public int getInt(final String key, final int defaultValue) {
        try {
            final String encryptKey = AESCrypt.encrypt(this.password, key);
            // The default is null rather than the int, so a missing key is caught by the empty
            // check below.
            final String encryptedValue = preferences.getString(encryptKey, null);

            if (StringUtils.isNullOrEmpty(encryptedValue)) {
                return defaultValue;
            }

            final Pair<DataType, String> decryptedValue = this.decryptValue(encryptedValue);
            final String actualData = decryptedValue != null ? decryptedValue.second : null;
            // The stored DataType is not checked, only whether its text parses. For example, a
            // value decrypting to (INT, "42") gives 42, while "abc" throws NumberFormatException,
            // which the catch turns into defaultValue.
            return actualData != null ? Integer.parseInt(actualData) : defaultValue;
        } catch (Throwable throwable) {
            Timberland.e(throwable);
            return defaultValue;
        }
    }

    @Override
    public long getLong(final String key, final long defaultValue) {
        try {
            final String encryptKey = AESCrypt.encrypt(this.password, key);
            final String encryptedData = preferences.getString(encryptKey, null);

            if (StringUtils.isNullOrEmpty(encryptedData)) {
                return defaultValue;
            }

            final Pair<DataType, String> decryptedValue = this.decryptValue(encryptedData);
            final String actualData = decryptedValue != null ? decryptedValue.second : null;
            // Same as getInt: any decrypted text that Long.parseLong accepts is returned, and an
            // overflow or bad text falls back to defaultValue.
            return actualData != null ? Long.parseLong(actualData) : defaultValue;
        } catch (Throwable throwable) {
            Timberland.e(throwable);
            return defaultValue;
        }
    }

    @Override
    public float getFloat(final String key, final float defaultValue) {
        try {
            final String encryptKey = AESCrypt.encrypt(this.password, key);
            final String encryptedData = preferences.getString(encryptKey, null);

            if (StringUtils.isNullOrEmpty(encryptedData)) {
                return defaultValue;
            }

            final Pair<DataType, String> decryptedValue = this.decryptValue(encryptedData);
            final String actualData = decryptedValue != null ? decryptedValue.second : null;
            return actualData != null ? Float.parseFloat(actualData) : defaultValue;
        } catch (Throwable throwable) {
            Timberland.e(throwable);
            return defaultValue;
        }
    }

    @Override
    public boolean getBoolean(final String key, final boolean defaultValue) {
        try {
            final String encryptKey = AESCrypt.encrypt(this.password, key);
            final String encryptedData = preferences.getString(encryptKey, null);

            if (StringUtils.isNullOrEmpty(encryptedData)) {
                return defaultValue;
            }

            final Pair<DataType, String> decryptedValue = this.decryptValue(encryptedData);
            final String actualData = decryptedValue != null ? decryptedValue.second : null;
            // Boolean.parseBoolean never throws. Any text other than a case-insensitive "true"
            // gives false, not defaultValue.
            return actualData != null ? Boolean.parseBoolean(actualData) : defaultValue;
        } catch (Throwable throwable) {
            Timberland.e(throwable);
            return defaultValue;
        }
    }

    @Override
    public boolean contains(final String key) {
        try {
            final String encryptKey = AESCrypt.encrypt(this.password, key);
            // Only checks that an entry exists under the encrypted key. It does not check that its
            // value can be decrypted, so a getter can still return the default for a key reported
            // as present.
            return preferences.contains(encryptKey);
        } catch (Throwable throwable) {
            Timberland.e(throwable);
            return false;
        }
    }

    @Override
    public Editor edit() {
        // The raw editor writes to the wrapped store. The password is passed along so that written
        // keys and values are encrypted in the form the getters expect.
        return new EncryptedEditor(preferences.edit(), password);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        // The listener is attached to the wrapped store, so the keys it reports are the stored
        // forms.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
