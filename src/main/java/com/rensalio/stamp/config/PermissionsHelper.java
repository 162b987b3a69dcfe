/*
 * Groups the app's permission helpers: a fixed set of platform permissions, the login scopes, a
 * check that every given permission is already granted, and request methods for an activity or a
 * fragment. Both request methods tag the request with RequestCodes.PERMISSIONS, and
 * androidPermissionsResult then reads the arrays handed back for that code.
 */
package com.rensalio.stamp.config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsHelper {
  public final static String[] ANDROID_PERMISSIONS = new String[]{
      Manifest.permission.INTERNET,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.WAKE_LOCK,
      android.Manifest.permission.ACCESS_NETWORK_STATE};
  /**
   * A public, mutable list that the static block below fills once with the three login scopes.
   */
  public static List<String> FACEBOOK_LOGIN = new ArrayList<>();

  static {
    FACEBOOK_LOGIN.add("email");
    FACEBOOK_LOGIN.add("public_profile");
    FACEBOOK_LOGIN.add("user_friends");
  }

  /**
   * Stops at the first permission that is not granted. With no permissions passed the loop never
   * runs, so the result is true.
   */
  public static boolean checkPermissions(Context context, String... permissions) {
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
        return false;
    }
    return true;
  }

  public static void androidPermissionsRequest(Activity activity, String[] permissions) {
    ActivityCompat.requestPermissions(activity, permissions, RequestCodes.PERMISSIONS);
  }

  public static void androidPermissionsRequest(Fragment fragment, String[] permissions) {
    fragment.requestPermissions(permissions, RequestCodes.PERMISSIONS);
  }

  public static boolean androidPermissionsResult(String[] permissions, int[] grantResults) {
    // Empty arrays or arrays of different lengths count as not granted. For example, results {0,
    // -1} sum to -1 and give false.
    if (grantResults.length > 0 && permissions.length == grantResults.length) {
      // a denied result is negative, so the sum is zero only if every permission was granted
      int sum = 0;
      for (int result : grantResults)
        sum += result;
      return sum == PackageManager.PERMISSION_GRANTED;
    }
    return false;
  }
}
