// WorkManager 2.7 WorkConstraintsTracker as the copy in app.tasks2.DispatchTask 28 calls it (replace, then areAllConstraintsMet by id), answered by the real 2.9 tracker.
package jobconstraints;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public final class ConstraintController {
    private final WorkConstraintsTracker tracker;
    private final List<WorkSpec> workSpecs = new ArrayList<>();

    /** The listener is the worker; the 2.9 tracker reports changes only through listen(), which this copy does not use. */
    public ConstraintController(Context context, TaskExecutor taskExecutor, OnConstraintsStateChangedListener listener) {
        this.tracker = new WorkConstraintsTracker(WorkManagerImpl.getInstance(context).getTrackers());
    }

    /** The specs whose constraints are checked from now on. */
    public synchronized void replace(Iterable<WorkSpec> specs) {
        workSpecs.clear();
        for (WorkSpec spec : specs) {
            workSpecs.add(spec);
        }
    }

    /** Whether every constraint of the spec with this id holds now; a spec not given to replace has none. */
    public synchronized boolean areAllConstraintsMet(String workSpecId) {
        for (WorkSpec spec : workSpecs) {
            if (spec.id.equals(workSpecId)) {
                return tracker.areAllConstraintsMet(spec);
            }
        }
        return true;
    }
}
