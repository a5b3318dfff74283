/*
 * Runs CertificationActivity.doSmoething only once external storage read and write permissions are
 * held. Callers use doSmoethingWithPermissionCheck: if the permissions are granted it runs the
 * action at once; otherwise it either hands onShowRationale a request object the activity can
 * proceed or cancel, or asks the system directly. The activity must forward its permission results
 * to onRequestPermissionsResult here, which runs the action or reports onNeverAsk or
 * onPermissionDenied.
 */
package com.obdazo.app.ui.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public final class CertificationActivityPermissionsDispatcher {

  /**
   * Request code 0 ties the system callback back to this permission set.
   */
  public static final int REQUEST_DOSMOETHING = 0;

  public static final String[] PERMISSION_DOSMOETHING = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  public static void doSmoethingWithPermissionCheck(@NonNull CertificationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOSMOETHING)) {
      target.doSmoething();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSMOETHING)) {
        target.onShowRationale(new CertificationActivityDoSmoethingPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_DOSMOETHING, REQUEST_DOSMOETHING);
      }
    }
  }

  public static void onRequestPermissionsResult(@NonNull CertificationActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_DOSMOETHING:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.doSmoething();
      } else {
        // A denial with no rationale to show is treated as "don't ask again".
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DOSMOETHING)) {
            target.onNeverAsk();
        } else {
          target.onPermissionDenied();
        }
      }
      break;
    }
  }

  public static final class CertificationActivityDoSmoethingPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive; proceed and cancel do
     * nothing once it is gone.
     */
    public final WeakReference<CertificationActivity> weakTarget;

    private CertificationActivityDoSmoethingPermissionRequest(@NonNull CertificationActivity target) {
      this.weakTarget = new WeakReference<CertificationActivity>(target);
    }

    @Override
    public void proceed() {
      CertificationActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOSMOETHING, REQUEST_DOSMOETHING);
    }

    @Override
    public void cancel() {
      CertificationActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
