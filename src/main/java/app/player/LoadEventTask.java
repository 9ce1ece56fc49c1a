// media3 MediaSourceList.ForwardingEventListener's posted events: kind 0 load started, 1 load completed, 2 load error,
// forwarded to the playlist's listener with the mapped window and period.
package app.player;

import android.util.Pair;

import app.source.LoadData;
import app.source.LoadInfo;
import app.source.PeriodId;
import app.util2.MixedHelper;

/**
 * One Runnable type for three load events: kind picks which SourceEventListener method run calls,
 * each time with the same window, period, load info and load data.
 */
public final class LoadEventTask implements Runnable {
    public final MixedHelper forwarder;
    public final Pair position;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final int kind;

    public LoadEventTask(MixedHelper forwarder, Pair position, LoadInfo loadInfo, LoadData loadData, int kind) {
        this.forwarder = forwarder;
        this.position = position;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Same casts as the other forwarded tasks: forwarder.second must be the SourceList, and
        // position must hold an Integer window and a PeriodId.
        SourceList list = (SourceList) forwarder.second;
        int window = (Integer) position.first;
        PeriodId periodId = (PeriodId) position.second;
        // 0 goes to onLoadStarted and 1 to onLoadCompleted; any other value, not only 2, falls to
        // onLoadError, so a kind of 5 also reports an error.
        switch (kind) {
            case 0:
                list.eventListener.onLoadStarted(window, periodId, loadInfo, loadData);
                // Each return keeps a case from running into the next.
                return;
            case 1:
                list.eventListener.onLoadCompleted(window, periodId, loadInfo, loadData);
                return;
            default:
                list.eventListener.onLoadError(window, periodId, loadInfo, loadData);
        }
    }
}
