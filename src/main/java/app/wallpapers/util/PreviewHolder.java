// Callback of the 3D-clock preview: app.tasks2.DispatchTask 3 applies the clock settings to its activity.
package app.wallpapers.util;

import hd.uhd.wallpapers.best.quality.activities.preview.Clock3DPreviewActivity;

public final class PreviewHolder {
    public final Clock3DPreviewActivity activity;

    public PreviewHolder(Clock3DPreviewActivity activity) {
        this.activity = activity;
    }
}
