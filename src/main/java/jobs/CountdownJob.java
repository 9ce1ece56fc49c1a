// A countdown of expected completions (unidentified SDK helper): completes when it reaches 0, fails below.
package jobs;

public abstract class CountdownJob {
    public final Object lock = new Object();
    public boolean cancelled;
    public long remaining;

    protected CountdownJob(long count) {
        this.remaining = count;
    }

    public abstract void complete();

    public abstract void fail(Exception error);
}
