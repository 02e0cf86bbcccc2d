/*
 * Stand-in for EasyPermissions (pub.devrel.easypermissions; the served 3.x is built on AndroidX,
 * the app on the support library). It asks Android for runtime permissions and tells the
 * requester what came of it:
 * - requestPermissions: when all are held already, reports them granted at once; when Android
 *   advises explaining first, shows the rationale in a dialog (OK asks, Cancel counts as denied);
 *   otherwise asks Android.
 * - onRequestPermissionsResult (forwarded by the requester): onPermissionsGranted with the
 *   granted ones, onPermissionsDenied with the denied ones, and, when all were granted, the
 *   requester's methods marked @AfterPermissionGranted with that request code.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class EasyPermissions {
    private static final String TAG = "EasyPermissions";

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    /**
     * Below Android 6.0, EasyPermissions returns true here without checking anything. This stub
     * asks ContextCompat.checkSelfPermission at every API level, so on older devices it can still
     * report false.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        request(activity, activity, rationale, requestCode, perms,
                () -> ActivityCompat.requestPermissions(activity, perms, requestCode),
                perm -> ActivityCompat.shouldShowRequestPermissionRationale(activity, perm));
    }

    public static void requestPermissions(final Fragment fragment, String rationale, final int requestCode, final String... perms) {
        request(fragment.getActivity(), fragment, rationale, requestCode, perms,
                () -> fragment.requestPermissions(perms, requestCode),
                fragment::shouldShowRequestPermissionRationale);
    }

    private static void request(Activity activity, final Object requester, String rationale, final int requestCode,
                                final String[] perms, final Runnable ask, Predicate<String> showRationale) {
        if (hasPermissions(activity, perms)) {
            int[] grantResults = new int[perms.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
            onRequestPermissionsResult(requestCode, perms, grantResults, requester);
            return;
        }
        boolean explain = false;
        for (String perm : perms) {
            explain |= showRationale.test(perm);
        }
        if (!explain) {
            ask.run();
            return;
        }
        // The rationale is a plain AlertDialog, so a configuration change such as rotation drops
        // it without running either button's callback. EasyPermissions shows it as a
        // DialogFragment, which the fragment manager recreates.
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (requester instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) requester).onRationaleAccepted(requestCode);
                    }
                    ask.run();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (requester instanceof RationaleCallbacks) {
                        ((RationaleCallbacks) requester).onRationaleDenied(requestCode);
                    }
                    if (requester instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) requester).onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                })
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation == null || annotation.value() != requestCode) {
                    continue;
                }
                if (method.getParameterTypes().length > 0) {
                    throw new RuntimeException("Cannot run " + method.getName() + ": it takes parameters");
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Log.e(TAG, "Running " + method.getName() + " failed", e);
                }
            }
        }
    }

    public static boolean somePermissionPermanentlyDenied(final Activity activity, List<String> perms) {
        return somePermanentlyDenied(perms, perm -> ActivityCompat.shouldShowRequestPermissionRationale(activity, perm));
    }

    public static boolean somePermissionPermanentlyDenied(Fragment fragment, List<String> perms) {
        return somePermanentlyDenied(perms, fragment::shouldShowRequestPermissionRationale);
    }

    /** Denied for good: Android no longer advises explaining it, and will not ask again. */
    private static boolean somePermanentlyDenied(List<String> perms, Predicate<String> showRationale) {
        for (String perm : perms) {
            if (!showRationale.test(perm)) {
                return true;
            }
        }
        return false;
    }
}
