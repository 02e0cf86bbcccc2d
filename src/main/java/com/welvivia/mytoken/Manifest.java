package com.welvivia.mytoken;

/**
 * Android matches permission names as exact strings, so each value must equal the name declared or
 * requested in the app manifest.
 */
public final class Manifest {

  public static final class permission {

    /**
     * These values use the com.welvivia.mytokenpro prefix, not this class's package, so renaming the
     * Java package leaves them unchanged.
     */
    public static final java.lang.String MESSAGE =
        "com.welvivia.mytokenpro.push.permission.MESSAGE";

    public static final java.lang.String PUSH_WRITE_PROVIDER =
        "com.welvivia.mytokenpro.permission.PUSH_WRITE_PROVIDER";

    public static final java.lang.String PROCESS_PUSH_MSG =
        "com.welvivia.mytokenpro.permission.PROCESS_PUSH_MSG";

    public static final java.lang.String C2D_MESSAGE =
        "com.welvivia.mytokenpro.permission.C2D_MESSAGE";

    public static final java.lang.String PUSH_PROVIDER =
        "com.welvivia.mytokenpro.permission.PUSH_PROVIDER";

    public static final java.lang.String mytokenpro =
        "getui.permission.GetuiService.com.hash.mytokenpro";

    public static final java.lang.String READ_PRIVILEGED_PHONE_STATE =
        "android.permission.READ_PRIVILEGED_PHONE_STATE";

    public static final java.lang.String MIPUSH_RECEIVE =
        "com.welvivia.mytokenpro.permission.MIPUSH_RECEIVE";
  }
}
