/*
 * Fans a bundle out over a map: one guarded coroutine per entry, launched on the task scope, each
 * carrying the entry's key, its value and the bundle.
 */
package app.core;

import android.os.Bundle;

import app.base.ScopedMapTask;
import app.continuation.EmptyContext;
import app.continuation.SuspendContinuation;
import app.guard.GuardedBlock;
import app.result.NoValue;
import app.scope.Launchers;
import app.scope.TaskScope;

import java.util.Map;
import java.util.Set;

public final class MapEntryDispatcher extends ScopedMapTask implements BundleHandler {
    public MapEntryDispatcher(TaskScope scope, Map map) {
        super(scope, map);
    }

    @Override // BundleHandler
    public final Object handle(Bundle bundle, SuspendContinuation continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) entries).entrySet()) {
            // Launches do not wait, so handle returns NoValue at once; an empty map launches
            // nothing.
            Launchers.launch((TaskScope) this.scope, EmptyContext.INSTANCE, null, new GuardedBlock(new app.coroutine.EntrySuspendBlock((String) entry.getKey(), entry.getValue(), null, bundle, 19), null, 1), 2);
        }
        return NoValue.INSTANCE;
    }
}
