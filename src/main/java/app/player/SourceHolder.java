// media3 MediaSourceList.MediaSourceHolder: one source of the playlist, its uid, active periods and first window.
package app.player;

import java.util.ArrayList;
import java.util.List;

public final class SourceHolder {
    public final Object uid = new Object();
    public final List<Object> activePeriodIds = new ArrayList<>();
    public int firstWindowIndex;
}
