// Stand-in for the Mobile Ads SDK's RequestConfiguration: a plain stand-in, not the library. It
// holds the request settings the app applies to every ad request.
package com.google.android.libraries.ads.mobile.sdk.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An immutable set of ad request settings made by its Builder; the constructor copies the test
 * device ids into an unmodifiable list, so later edits to the list given to the builder don't
 * reach it, and no getters are offered.
 */
public final class RequestConfiguration {
    private final MaxAdContentRating maxAdContentRating;
    private final List<String> testDeviceIds;
    private final PublisherPrivacyPersonalizationState personalizationState;
    private final TagForChildDirectedTreatment tagForChildDirectedTreatment;

    private RequestConfiguration(Builder builder) {
        this.maxAdContentRating = builder.maxAdContentRating;
        this.testDeviceIds = Collections.unmodifiableList(new ArrayList<>(builder.testDeviceIds));
        this.personalizationState = builder.personalizationState;
        this.tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
    }

    /**
     * Each of these enums holds only the values listed here.
     */
    public enum MaxAdContentRating { UNSPECIFIED }

    public enum PublisherPrivacyPersonalizationState { DEFAULT }

    public enum TagForChildDirectedTreatment { UNSPECIFIED, TRUE }

    public static final class Builder {
        private MaxAdContentRating maxAdContentRating = MaxAdContentRating.UNSPECIFIED;
        private List<String> testDeviceIds = Collections.emptyList();
        private PublisherPrivacyPersonalizationState personalizationState = PublisherPrivacyPersonalizationState.DEFAULT;
        private TagForChildDirectedTreatment tagForChildDirectedTreatment = TagForChildDirectedTreatment.UNSPECIFIED;

        public Builder setMaxAdContentRating(MaxAdContentRating rating) {
            this.maxAdContentRating = rating;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            this.testDeviceIds = ids;
            return this;
        }

        public Builder setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState state) {
            this.personalizationState = state;
            return this;
        }

        public Builder setTagForChildDirectedTreatment(TagForChildDirectedTreatment tag) {
            this.tagForChildDirectedTreatment = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
