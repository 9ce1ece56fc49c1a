// media3 MediaSourceList.ForwardingEventListener's posted events without load info; kind 4 a canceled load, forwarded
// to the playlist's listener.
package app.tasks;

import android.util.Pair;

import app.player.SourceList;
import app.source.LoadData;
import app.source.PeriodId;
import app.util2.MixedHelper;

/**
 * Runnable for a canceled load, which carries no load info; run passes the window, period and load
 * data to onLoadCanceled.
 */
public final class QueuedTask implements Runnable {
    public final MixedHelper forwarder;
    public final Pair position;
    public final LoadData loadData;
    public final int kind;

    public QueuedTask(MixedHelper forwarder, Pair position, LoadData loadData, int kind) {
        this.forwarder = forwarder;
        this.position = position;
        this.loadData = loadData;
        this.kind = kind;
    }

    /**
     * Calls onLoadCanceled whatever kind holds; forwarder.second must be the SourceList, and
     * position must hold an Integer window and a PeriodId, or the casts throw.
     */
    @Override
    public void run() {
        ((SourceList) forwarder.second).eventListener.onLoadCanceled((Integer) position.first, (PeriodId) position.second, loadData);
    }
}
