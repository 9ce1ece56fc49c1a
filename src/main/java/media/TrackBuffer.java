// media3 SampleQueue: the members the release path (app.tasks2.DispatchTask 12) uses.
package media;

import app.core.MultiRoleAdapter;
import state.StateOwner;

public abstract class TrackBuffer {
    /** The DRM session held for the current format, or null (currentDrmSession). */
    public MultiRoleAdapter adapter;
    /** Whom the session reports its release to (drmEventDispatcher). */
    public StateOwner owner;
    /** The format last handed downstream, or null (downstreamFormat). */
    public Object source;

    /** Drops the queued samples; with resetUpstreamFormat also the upstream format. */
    public abstract void reset(boolean resetUpstreamFormat);
}
