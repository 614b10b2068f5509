/*
 * Concrete iu0 builder that adds nothing, passing its ku0 delegate upward.
 */
package app.core;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class PlainMessageBuilder extends iu0 {

	public PlainMessageBuilder(ku0 delegate) {
		super(delegate);
	}
}
