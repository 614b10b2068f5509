/*
 * Fans each lifecycle signal out over the entries map inherited from ScopedEntries, launching one
 * task per entry in the shared TaskScope. Start, stop and flush differ only in the last ha_2
 * argument, 8, 5 and 7, so each entry gets a task tagged with that signal. None of the methods
 * waits for the launched tasks; dispatchStart returns the Done marker as soon as every entry has
 * been launched, and the other two return nothing.
 */
package app.core;

import app.continuations.Continuation;
import app.continuations.EmptyContext;
import app.jobs.ScopeLaunch;
import app.jobs.TaskScope;
import app.launch.LaunchBlock;
import app.lifecycle.ScopedEntries;
import app.results.Done;
import app.util.Strings;

import java.util.Map;
import java.util.Set;

public final class EventDispatcher extends ScopedEntries implements EventSink {
    @Override
    public final Object dispatchStart(Continuation continuation) {
        // Tasks are launched in the map's iteration order; with an empty map nothing is launched
        // and dispatchStart still returns Done.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.entries).entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            TaskScope scope = (TaskScope) this.scope;
            ads_mobile_sdk.ha_2 task = new ads_mobile_sdk.ha_2(key, value, null, 8);
            // The scope is validated once per entry, so with an empty map this check is never
            // reached.
            Strings.requireParam(scope, "<this>");
            LaunchBlock block = new LaunchBlock(task, null, 1);
            ScopeLaunch.launch(scope, EmptyContext.INSTANCE, null, block, 2);
        }
        return Done.INSTANCE;
    }

    @Override
    public final void dispatchStop(Continuation continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.entries).entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            TaskScope scope = (TaskScope) this.scope;
            ads_mobile_sdk.ha_2 task = new ads_mobile_sdk.ha_2(key, value, null, 5);
            Strings.requireParam(scope, "<this>");
            LaunchBlock block = new LaunchBlock(task, null, 1);
            ScopeLaunch.launch(scope, EmptyContext.INSTANCE, null, block, 2);
        }
    }

    @Override
    public final void dispatchFlush(Continuation continuation) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.entries).entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            TaskScope scope = (TaskScope) this.scope;
            ads_mobile_sdk.ha_2 task = new ads_mobile_sdk.ha_2(key, value, null, 7);
            Strings.requireParam(scope, "<this>");
            LaunchBlock block = new LaunchBlock(task, null, 1);
            ScopeLaunch.launch(scope, EmptyContext.INSTANCE, null, block, 2);
        }
    }

    /**
     * Keys must be Strings, since every dispatch method casts each key to String before building
     * its task.
     */
    public EventDispatcher(TaskScope scope, Map consumedEvents) {
        super(scope, consumedEvents);
    }
}
