/*
 * Captures a snapshot of the device when the object is constructed. It reads the build model,
 * device, manufacturer, release and API level, the camera autofocus and flash features from the
 * package manager, and the size of the default display. Every field is final, so later changes on
 * the device are not reflected, and a new instance is needed to read current values.
 */
package com.microblink.core.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class DeviceInformation {
  @NonNull
  private final String mDeviceModel;
  @NonNull
  private final String mDeviceName;
  @NonNull
  private final String mAndroidRelease;
  private final int mScreenWidth;
  private final int mScreenHeight;
  @NonNull
  private final String mManufacturer;
  private final int mApiLevel;
  private final boolean mAutofocusSupported;
  private final boolean mCameraHasFlash;

  public DeviceInformation(@NonNull Context context) {
    mDeviceModel = Build.MODEL;
    mDeviceName = Build.DEVICE;
    mAndroidRelease = Build.VERSION.RELEASE;
    mManufacturer = Build.MANUFACTURER;
    mApiLevel = Build.VERSION.SDK_INT;
    // These flags come from the system feature list, so they describe declared hardware rather
    // than the state of any open camera.
    mAutofocusSupported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
    mCameraHasFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    // Width and height reflect the default display as it is oriented at construction time.
    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    mScreenWidth = display.getWidth();
    mScreenHeight = display.getHeight();
  }

  @NonNull
  public String getDeviceModel() {
    return mDeviceModel;
  }

  @NonNull
  public String getDeviceName() {
    return mDeviceName;
  }

  @NonNull
  public String getManufacturer() {
    return mManufacturer;
  }

  @NonNull
  public String getAndroidRelease() {
    return mAndroidRelease;
  }

  public int getApiLevel() {
    return mApiLevel;
  }

  public boolean isAutofocusSupported() {
    return mAutofocusSupported;
  }

  public boolean isCameraHasFlash() {
    return mCameraHasFlash;
  }

  public int getScreenWidth() {
    return mScreenWidth;
  }

  public int getScreenHeight() {
    return mScreenHeight;
  }

  @Override
  public String toString() {
    // Includes all nine captured fields under their member names.
    return "DeviceInformation{" + "mDeviceModel='" + mDeviceModel + '\'' + ", mDeviceName='" + mDeviceName + '\'' + ", mAndroidRelease='" + mAndroidRelease + '\'' + ", mScreenWidth=" + mScreenWidth + ", mScreenHeight=" + mScreenHeight + ", mManufacturer='" + mManufacturer + '\'' + ", mApiLevel=" + mApiLevel + ", mAutofocusSupported=" + mAutofocusSupported + ", mCameraHasFlash=" + mCameraHasFlash + '}';
  }
}
