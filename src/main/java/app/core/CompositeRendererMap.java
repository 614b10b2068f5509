/*
 * Renderer lookup that combines two maps, trying the plain renderer map first and the multi-format
 * map second.
 */
package app.core;

import ads_mobile_sdk.ts1;

import app.functions.UnaryFunction;
import app.util.FunctionBase;
import app.util.Strings;

public final class CompositeRendererMap implements ResourceLookup {
    public final ResourceLookup multiFormatAdRendererMap;
    public final ResourceLookup rendererMap;
    public final FunctionBase scope;

    public CompositeRendererMap(ResourceLookup multiFormatAdRendererMap, ResourceLookup rendererMap, UnaryFunction scope) {
        Strings.requireParam(multiFormatAdRendererMap, "multiFormatAdRendererMap");
        Strings.requireParam(rendererMap, "rendererMap");
        this.multiFormatAdRendererMap = multiFormatAdRendererMap;
        this.rendererMap = rendererMap;
        this.scope = (FunctionBase) scope;
    }

    @Override
    public final Renderer lookup(String name) {
        Strings.requireParam(name, "name");
        // A hit here is wrapped in a ts1 together with this composite, so a name known to both
        // maps never reaches the multi-format map.
        Renderer renderer = this.rendererMap.lookup(name);
        if (renderer != null) {
            return new ts1(renderer, this);
        }
        // A hit in the multi-format map costs two lookups, because the second call's result is the
        // one returned; null comes back when neither map knows the name.
        if (this.multiFormatAdRendererMap.lookup(name) != null) {
            return this.multiFormatAdRendererMap.lookup(name);
        }
        return null;
    }
}
