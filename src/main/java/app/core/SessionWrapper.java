/*
 * Adds nothing to xo. Its one constructor forwards all twelve arguments, unchanged and in the same
 * order, to the xo constructor, so all behaviour comes from xo.
 */
package app.core;

import ads_mobile_sdk.jz2;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.ph0;
import ads_mobile_sdk.se2;
import ads_mobile_sdk.ve2;
import ads_mobile_sdk.xo;
import ads_mobile_sdk.xv;

import pipeline.PipelineOptions;

import java.util.Optional;

public final class SessionWrapper extends xo {
    public SessionWrapper(String name, ads_mobile_sdk.a2_2 request, xv environment, kh3 dispatcher, Optional optional, ads_mobile_sdk.z2_2 source, ph0 handler, SessionSettings settings, se2 reporter, jz2 tracker, ve2 validator, PipelineOptions options) {
        super(name, request, environment, dispatcher, optional, source, handler, settings, reporter, tracker, validator, options);
    }
}
