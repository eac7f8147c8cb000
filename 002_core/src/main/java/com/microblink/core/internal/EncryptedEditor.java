/*
 * Wraps a SharedPreferences.Editor so that each stored entry has both its key and its value
 * encrypted with AESCrypt under one password. Each typed put first tags the value with its
 * DataType postfix, the form DataType.parseType reads back, then hands it to putEncryptedKeyValue.
 * The remove, clear, commit and apply calls delegate to the wrapped editor, so writes take effect
 * only after commit or apply.
 */
package com.microblink.core.internal;

import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.core.AESCrypt;
import com.microblink.core.Timberland;

import java.util.Set;

@Keep
public final class EncryptedEditor implements SharedPreferences.Editor {

  private final SharedPreferences.Editor editor;
  private final String password;

  public EncryptedEditor(@NonNull SharedPreferences.Editor editor, @NonNull String password) {
    this.editor = editor;
    this.password = password;
  }

  private void putEncryptedKeyValue(@NonNull String key, @Nullable String value) {
    try {
      String encryptedValue = null;
      // A null or empty value is stored as a null string, which SharedPreferences treats as
      // removing the encrypted key.
      if (!StringUtils.isNullOrEmpty(value))  {
        encryptedValue = AESCrypt.encrypt(password, value);
      }
      String encryptedKey = AESCrypt.encrypt(password, key);
      editor.putString(encryptedKey, encryptedValue);
    } catch (Throwable t) {
      // When encryption fails, the error is logged and nothing is written, and the calling put
      // method still returns this.
      Timberland.e(t);
    }
  }

  @NonNull
  @Override
  public SharedPreferences.Editor putString(String key, @Nullable String value) {
    String taggedValue = null;
    if (!StringUtils.isNullOrEmpty(value)) {
      // Example: "abc" becomes "abc_STR" before encryption.
      taggedValue = DataType.STRING.appendTypePostfix(value);
    }
    putEncryptedKeyValue(key, taggedValue);
    return this;
  }

  @NonNull
  @Override
  public SharedPreferences.Editor putStringSet(String key, @Nullable Set<String> values) {
    // Always throws a RuntimeException, so string sets cannot be stored through this editor.
    throw new RuntimeException("putStringSet is not supported for encryption");
  }

  @NonNull
  @Override
  public SharedPreferences.Editor putInt(String key, int value) {
    String taggedValue = DataType.INT.appendTypePostfix(Integer.toString(value));
    putEncryptedKeyValue(key, taggedValue);
    return this;
  }

  @NonNull
  @Override
  public SharedPreferences.Editor putLong(String key, long value) {
    String taggedValue = DataType.LONG.appendTypePostfix(Long.toString(value));
    putEncryptedKeyValue(key, taggedValue);
    return this;
  }

  @NonNull
  @Override
  public SharedPreferences.Editor putFloat(String key, float value) {
    String taggedValue = DataType.FLOAT.appendTypePostfix(Float.toString(value));
    putEncryptedKeyValue(key, taggedValue);
    return this;
  }

  @NonNull
  @Override
  public SharedPreferences.Editor putBoolean(String key, boolean value) {
    String taggedValue = DataType.BOOLEAN.appendTypePostfix(Boolean.toString(value));
    putEncryptedKeyValue(key, taggedValue);
    return this;
  }

  @NonNull
  @Override
  public SharedPreferences.Editor remove(String key) {
    try {
      // Removes both the plain key and its encrypted form, so an entry written without this
      // wrapper is also cleared.
      editor.remove(key).remove(AESCrypt.encrypt(password, key));
    } catch (Throwable t) {
      Timberland.e(t);
    }
    return this;
  }

  @NonNull
  @Override
  public SharedPreferences.Editor clear() {
    // Clears everything in the wrapped editor, including entries not written through this class.
    editor.clear();
    return this;
  }

  @Override
  public boolean commit() {
    return editor.commit();
  }

  @Override
  public void apply() {
    editor.apply();
  }

}
