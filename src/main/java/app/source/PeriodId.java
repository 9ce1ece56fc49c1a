// media3 MediaSource.MediaPeriodId: which period of a timeline, and its window sequence number.
package app.source;

public final class PeriodId {
    public final Object periodUid;
    public final long sequenceNumber;

    public PeriodId(Object periodUid, long sequenceNumber) {
        this.periodUid = periodUid;
        this.sequenceNumber = sequenceNumber;
    }

    /** copyWithPeriodUid: the same id for another period uid. */
    public PeriodId withPeriodUid(Object newPeriodUid) {
        return periodUid == null ? (newPeriodUid == null ? this : new PeriodId(newPeriodUid, sequenceNumber))
                : periodUid.equals(newPeriodUid) ? this : new PeriodId(newPeriodUid, sequenceNumber);
    }
}
