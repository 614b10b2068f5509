/*
 * Fans each batch or event out to every key-value pair in its map. For each entry it builds a task
 * carrying the key, the value and the incoming arguments, then launches that task on the shared
 * task scope. Both methods return UnitValue.INSTANCE once all launches are issued, without waiting
 * for any task to finish and without using the continuation.
 */
package app.core;

import ads_mobile_sdk.av0;
import ads_mobile_sdk.b30;
import ads_mobile_sdk.n13;

import app.ads.internal.SuspendTask;
import continuations.EmptyContext;
import continuations.ResumeHandle;
import pipeline.PipelineContext;
import results.UnitValue;
import runtime.Strings;
import scoped.ScopedEntries;
import tasks.TaskLauncher;
import tasks.TaskScope;
import wrappers.WrappedBlock;

import java.util.Map;
import java.util.Set;

public final class EntryCollector extends ScopedEntries implements EntryCollectorContract {
    public EntryCollector(TaskScope taskScope, Map map) {
        super(taskScope, map);
    }

    @Override
    public final Object collectBatch(n13 batch, ads_mobile_sdk.a2_2 request, PipelineContext context, ResumeHandle continuation) {
        // Launches one task per entry, visited in the map's own iteration order. An empty map
        // launches nothing, and the method still returns UnitValue.INSTANCE straight away.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.entries).entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            TaskScope taskScope = (TaskScope) this.scope;
            b30 task = new b30(key, value, null, batch, request, context);
            Strings.checkNotNullArgument(taskScope, "<this>");
            TaskLauncher.launch(taskScope, EmptyContext.INSTANCE, null, new WrappedBlock(task, null, 1), 2);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object collectEvent(av0 event, PipelineContext context, ResumeHandle continuation) {
        // Overrides the contract's do-nothing default, so events are dispatched per entry in the
        // same way as batches.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.entries).entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            TaskScope taskScope = (TaskScope) this.scope;
            SuspendTask task = new SuspendTask(key, value, null, event, context, 2);
            Strings.checkNotNullArgument(taskScope, "<this>");
            TaskLauncher.launch(taskScope, EmptyContext.INSTANCE, null, new WrappedBlock(task, null, 1), 2);
        }
        return UnitValue.INSTANCE;
    }
}
