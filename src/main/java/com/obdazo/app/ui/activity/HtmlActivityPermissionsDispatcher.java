/*
 * Gates HtmlActivity.callPhone behind the CALL_PHONE runtime permission. If the permission is
 * already held, the call goes straight through. Otherwise the activity either gets a request
 * object so it can show a rationale first, or the system is asked directly under
 * REQUEST_CALLPHONE. The activity must forward its permission results to
 * onRequestPermissionsResult, which places the call only when verifyPermissions accepts the grant
 * results.
 */
package com.obdazo.app.ui.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class HtmlActivityPermissionsDispatcher {
    public static final String[] PERMISSION_CALLPHONE = new String[]{"android.permission.CALL_PHONE"};
    public static final int REQUEST_CALLPHONE = 1;

    public static void callPhoneWithPermissionCheck(@NonNull HtmlActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
            target.callPhone();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                // The request object lets the activity explain the need first and then resume the
                // same system request by calling proceed.
                target.callShowRationale(new HtmlActivityCallPhonePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
            }
        }
    }

    /**
     * Only REQUEST_CALLPHONE is acted on. Any other request code, or a denied result, does
     * nothing.
     */
    public static void onRequestPermissionsResult(@NonNull HtmlActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALLPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.callPhone();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity only weakly, so a rationale still pending does not keep the activity
     * alive. cancel deliberately does nothing.
     */
    public static final class HtmlActivityCallPhonePermissionRequest implements PermissionRequest {
        public final WeakReference<HtmlActivity> weakTarget;

        private HtmlActivityCallPhonePermissionRequest(@NonNull HtmlActivity target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            HtmlActivity target = weakTarget.get();
            // The activity has been collected, so there is nothing left to request permission for.
            if (target == null)  {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }

        @Override
        public void cancel() {
        }
    }
}
