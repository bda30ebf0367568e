/*
 * Collects the permissions the app's own manifest requests, keeps those the device marks as
 * dangerous, and asks Dexter to request them in one batch. The listener turns Dexter's report into
 * a single callback: grantPermission when all are granted, otherwise deniedPermission for the
 * first denied one. Rationale prompts are skipped by continuing the request at once.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks, through Dexter, for the dangerous permissions that the app's manifest requests.
 */
public class DexterExt {
    public static final int TYPE_DENIED = 0;
    public static final int TYPE_PERMANENTLY_DENIED = 1;

    public interface DexterCallback {
        /**
         * Called once, for the first permission denied; type is TYPE_DENIED or
         * TYPE_PERMANENTLY_DENIED.
         */
        void deniedPermission(String permission, int type);

        void grantPermission();
    }

    public static void checkAllPermission(Context context, DexterCallback callback) {
        Dexter.withContext(context)
                .withPermissions(dangerousPermissions(context))
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            callback.grantPermission();
                        } else {
                            // Only the first denied response is reported. For example, if two
                            // permissions are both denied, the callback learns only about the one
                            // Dexter lists first, and the rest go unreported.
                            PermissionDeniedResponse denied = report.getDeniedPermissionResponses().get(0);
                            // A permanent denial means the system prompt will not appear again for
                            // that permission.
                            callback.deniedPermission(denied.getPermissionName(),
                                    denied.isPermanentlyDenied() ? TYPE_PERMANENTLY_DENIED : TYPE_DENIED);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing without showing a rationale lets the system prompt appear
                        // directly.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    private static List<String> dangerousPermissions(Context context) {
        List<String> permissions = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info;
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in. The app looks up
            // its own package, so a failure here is rethrown as an unchecked state error.
            info = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (String permission : info.requestedPermissions) {
            try {
                // getProtection returns the base protection level without its flag bits, so a
                // dangerous permission that also carries extra flags still matches.
                if (packageManager.getPermissionInfo(permission, 0).getProtection() == PermissionInfo.PROTECTION_DANGEROUS) {
                    permissions.add(permission);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Not defined on this device, so it can't be granted.
            }
        }
        return permissions;
    }
}
