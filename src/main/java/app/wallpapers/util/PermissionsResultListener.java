// Dexter result of the preview's storage-permission request (kind 0).
package app.wallpapers.util;

import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import hd.uhd.wallpapers.best.quality.activities.preview.ImageDisplayActivity;

import java.util.List;

public final class PermissionsResultListener implements MultiplePermissionsListener {
    public final Object target;
    public final int kind;

    public PermissionsResultListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The cast throws ClassCastException unless the target given to the constructor is an
        // ImageDisplayActivity.
        ImageDisplayActivity activity = (ImageDisplayActivity) target;
        // One denied permission is enough for the toast; the granted path runs only when every
        // requested permission was granted.
        if (report.areAllPermissionsGranted()) {
            ImageDisplayActivity.onPermissionsGranted(activity);
        } else {
            Toast.makeText(activity, "Storage permission is needed to save wallpapers.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request straight away, with no rationale shown, so the outcome still
        // arrives in onPermissionsChecked.
        token.continuePermissionRequest();
    }
}
