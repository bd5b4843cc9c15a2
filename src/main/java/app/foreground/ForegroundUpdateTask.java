/*
 * Looks up the WorkSpec for one work ID in the processor's maps and, if workSpec.b() is true,
 * registers it with the dispatcher. The lookup holds processor.m and the registration holds
 * dispatcher.d. Neither lock is held across both steps.
 */
package app.foreground;

import androidx.activity.n_2;
import androidx.work.impl.foreground.a_2;

import work.Processor;
import work.WorkerWrapper;

import workspec.WorkSpec;

public final class ForegroundUpdateTask implements Runnable {
    public final a_2 dispatcher;
    public final String workSpecId;

    public ForegroundUpdateTask(a_2 dispatcher, String workSpecId) {
        this.dispatcher = dispatcher;
        this.workSpecId = workSpecId;
    }

    @Override public void run() {
        Processor processor = this.dispatcher.b.f;
        WorkSpec workSpec;
        // Look up the worker in the first map, falling back to the second one.
        synchronized (processor.m) {
            WorkerWrapper wrapper = (WorkerWrapper) processor.g.get(this.workSpecId);
            if (wrapper == null) wrapper = (WorkerWrapper) processor.h.get(this.workSpecId);
            workSpec = wrapper != null ? wrapper.f : null;
        }
        // Nothing is registered when neither map has the ID or the spec fails the b() check.
        if (workSpec == null || !workSpec.b()) return;

        synchronized (this.dispatcher.d) {
            this.dispatcher.h.put(n_2.u(workSpec), workSpec);
            this.dispatcher.i.add(workSpec);
            // The whole collection i is handed to j.d after each addition, not just the new spec.
            this.dispatcher.j.d(this.dispatcher.i);
        }
    }
}
