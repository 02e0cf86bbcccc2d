/*
 * Supplies a device identifier that is computed once, cached in a static field and stored in
 * preferences under "logicDeviceId", so later calls and restarts reuse it. When READ_PHONE_STATE
 * is granted, the first generation hashes the phone's device ID, SIM serial and ANDROID_ID into a
 * UUID. Otherwise it uses the model name, a random UUID and ANDROID_ID.
 */
package com.welvivia.mytoken.base.tools;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welvivia.mytoken.AppApplication;
import com.welvivia.mytoken.library.tool.PreferenceUtils;

import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

public class UuidHelper {

    private static final String DEVICE_ID = "logicDeviceId";
    private static String uuid;
    private static final String FILE_NAME = "IQG";
    private static final String UUID_FILE = ".security";

    /**
     * Reads the preference only on the first call; afterwards the static copy is returned even if
     * the preference changes.
     */
    public static String getUuid(Context context) {
        if (uuid == null) {
            uuid = getLogicUUID(context);
        }
        return uuid;
    }

    /**
     * An empty or missing stored value triggers generation, which uses the application instance
     * rather than the given context.
     */
    private static String getLogicUUID(Context context) {
        String logicUUID = PreferenceUtils.getPrefString(DEVICE_ID, null);
        if (TextUtils.isEmpty(logicUUID)) {
            logicUUID = getTrulyUUID(AppApplication.getInstance());
            PreferenceUtils.setPrefString(DEVICE_ID, logicUUID);
        }
        return logicUUID;
    }

    /**
     * The UUID's high bits come from the ANDROID_ID hash and its low bits combine the other two
     * hashes; string concatenation turns a null source into "null". If reading telephony data
     * throws, a random-based identifier is returned instead.
     */
    private static String getTrulyUUID(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice, tmSerial, androidId;
        if (EasyPermissions.hasPermissions(AppApplication.getInstance(), Manifest.permission.READ_PHONE_STATE)) {

            try {
                tmDevice = "" + tm.getDeviceId();
                tmSerial = "" + tm.getSimSerialNumber();
                androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                String modelName, androidId1, randomUUID;
                modelName = "NoPermission" + Build.MODEL;
                randomUUID = "" + UUID.randomUUID();
                androidId1 = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                UUID deviceIdUuid = new UUID(
                        androidId1.hashCode(), ((long) modelName.hashCode() << 32) | randomUUID.hashCode());
                return deviceIdUuid.toString();
            }
        } else {
            tmDevice = "NoPermission" + Build.MODEL;
            tmSerial = "" + UUID.randomUUID();
            androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        UUID deviceIdUuid = new UUID(
                androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceIdUuid.toString();
    }
}
