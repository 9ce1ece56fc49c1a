// media3 MediaSourceList.ForwardingEventListener's posted load failure, forwarded to the playlist's listener.
package app.player;

import android.util.Pair;

import app.source.LoadData;
import app.source.LoadInfo;
import app.source.PeriodId;
import app.util2.MixedHelper;

import java.io.IOException;

/**
 * Holds every argument of one load failure so it can be reported later as a Runnable; run passes
 * them unchanged to the SourceList listener's onLoadFailed.
 */
public final class LoadErrorTask implements Runnable {
    /**
     * forwarder.second must be the SourceList; run casts it without a check, so anything else
     * throws ClassCastException.
     */
    public final MixedHelper forwarder;
    /**
     * position pairs the window index, an Integer in first, with the PeriodId in second; a null
     * first throws on unboxing.
     */
    public final Pair position;
    public final LoadInfo loadInfo;
    public final LoadData loadData;
    public final IOException error;
    public final boolean wasCanceled;
    /**
     * Stored but not read by run.
     */
    public final int kind;

    public LoadErrorTask(MixedHelper forwarder, Pair position, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled, int kind) {
        this.forwarder = forwarder;
        this.position = position;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((SourceList) forwarder.second).eventListener.onLoadFailed((Integer) position.first, (PeriodId) position.second, loadInfo, loadData, error, wasCanceled);
    }
}
