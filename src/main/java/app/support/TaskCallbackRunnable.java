/*
 * Carries one of three deferred jobs in untyped fields, chosen by kind and cast back to real types
 * in run(). Kind 0 finishes a speech utterance and posts a CompletionRunnable to the TtsHelper's
 * main handler. Kind 1 writes a session's id, keys and entries through its SessionWriter. Any
 * other kind hands a transport event to its named backend and reports the outcome to a
 * ScheduleCallback. The fields' runtime types must match the kind, or run() fails with a
 * ClassCastException.
 */
package app.support;

import backend.Backend;

import callbacks.ScheduleCallback;

import com.google.android.gms.common.api.internal.i0_2;

import reporting.SessionMetadata;

import scheduling.EventScheduler;

import storage.SessionWriter;

import store.PendingEventStore;
import store.ScheduleTask;

import transport.TransportEvent;
import transport.TransportTarget;

import uploads.UploadBackend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

public final class TaskCallbackRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object state;
    public final Object data;
    public final Object extra;

    // kind selects which of the tasks in run() is performed
    public TaskCallbackRunnable(Object owner, Object state, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Fixes kind to 1, the session-writing job.
     */
    public TaskCallbackRunnable(SessionMetadata owner, String state, Map data, List extra) {
        this.kind = 1;
        this.owner = owner;
        this.state = state;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Finishes the utterance only once, then reports completion on the main thread.
                TtsHelper helper = (TtsHelper) owner;
                AtomicBoolean done = (AtomicBoolean) state;
                String id = (String) data;
                i0_2 listener = (i0_2) extra;
                // Runnables that share one AtomicBoolean race here. Only the first to flip it
                // finishes the utterance and posts completion; later ones do nothing.
                if (done.compareAndSet(false, true)) {
                    helper.finishUtterance(id);
                    helper.mainHandler.post(new CompletionRunnable(listener, 0));
                }
                break;
            }
            case 1: {
                // Writes the stored id, keys and entries for the given session.
                SessionMetadata metadata = (SessionMetadata) owner;
                String id = (String) state;
                Map payload = (Map) data;
                List fields = (List) extra;
                SessionWriter sender = (SessionWriter) metadata.writer;
                AtomicMarkableReference tokenRef = (AtomicMarkableReference) metadata.idReference;
                // The id is written only when the session's reference holds a value.
                if ((String) tokenRef.getReference() != null) {
                    sender.writeId(id, (String) tokenRef.getReference());
                }
                // Empty keys or entries are skipped, so an empty session writes at most the id.
                if (!payload.isEmpty()) {
                    sender.writeKeys(id, payload, false);
                }
                if (!fields.isEmpty()) {
                    sender.writeEntries(id, fields);
                }
                break;
            }
            default: {
                // Hands the event to its registered backend and reports the outcome.
                EventScheduler dispatcher = (EventScheduler) owner;
                TransportTarget event = (TransportTarget) state;
                String backendName = event.backendName;
                ScheduleCallback callback = (ScheduleCallback) data;
                TransportEvent transportContext = (TransportEvent) extra;
                Logger logger = EventScheduler.logger;
                try {
                    Backend backend = dispatcher.backends.get(backendName);
                    // An unregistered backend name is reported through the callback as an
                    // IllegalArgumentException rather than thrown.
                    if (backend == null) {
                        String msg = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(msg);
                        callback.onScheduled(new IllegalArgumentException(msg));
                    } else {
                        TransportEvent processed =
                                ((UploadBackend) backend).prepare(transportContext);
                        ((PendingEventStore) dispatcher.guard).runGuarded(new ScheduleTask(dispatcher, event, processed));
                        callback.onScheduled(null);
                    }
                } catch (Exception ex) {
                    logger.warning("Error scheduling event " + ex.getMessage());
                    callback.onScheduled(ex);
                }
                break;
            }
        }
    }
}
