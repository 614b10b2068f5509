/*
 * Declares batch collection, which implementers must supply, and event collection, which by
 * default ignores its arguments and returns UnitValue.INSTANCE.
 */
package app.core;

import ads_mobile_sdk.av0;
import ads_mobile_sdk.n13;

import continuations.ResumeHandle;
import pipeline.PipelineContext;
import results.UnitValue;

public interface EntryCollectorContract {
    Object collectBatch(n13 batch, ads_mobile_sdk.a2_2 request, PipelineContext context, ResumeHandle continuation);

    default Object collectEvent(av0 event, PipelineContext context, ResumeHandle continuation) {
        return UnitValue.INSTANCE;
    }
}
