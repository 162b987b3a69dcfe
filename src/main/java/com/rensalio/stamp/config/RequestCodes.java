/*
 * Request codes kept distinct so result callbacks can tell permissions, logins and premium apart.
 */
package com.rensalio.stamp.config;

public class RequestCodes {
  public static final int PERMISSIONS = 1001;
  public static final int LOGINS = 1002;
  public static final int PREMIUM = 3001;
}
