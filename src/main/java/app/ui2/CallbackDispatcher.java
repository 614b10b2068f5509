package app.ui2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import pages.PageChangeCallback;
import playback.TtsPlayer;
import screens.BaseFragment;
import sheets.ExampleSentencesListFragment;

import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

/**
 * Behaviour depends on kind. 0 dismisses the example sentences sheet when a page is selected. 1
 * stops the TtsPlayer on scroll-state changes and page selection. Any other kind forwards every
 * event to a list of callbacks. The payload must match the kind, otherwise the cast throws.
 */
public final class CallbackDispatcher extends PageChangeCallback {
	public final int kind;
	public final Object payload;

	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (this.kind) {
			case 2: {
				try {
					// Callbacks must not be added or removed while events are being forwarded.
					for (PageChangeCallback listener : (ArrayList<PageChangeCallback>) this.payload) {
						listener.onPageScrollStateChanged(state);
					}
					return;
				} catch (ConcurrentModificationException e) {
					throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
				}
			}
			case 1: {
				((TtsPlayer) this.payload).stop(false);
				return;
			}
			default:
				return;
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		switch (this.kind) {
			case 2: {
				try {
					for (PageChangeCallback listener : (ArrayList<PageChangeCallback>) this.payload) {
						listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
					}
					return;
				} catch (ConcurrentModificationException e) {
					throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
				}
			}
			default:
				return;
		}
	}

	@Override
	public final void onPageSelected(int i) {
		switch (this.kind) {
			// Every kind other than 0 and 1 lands here and treats the payload as a callback list.
			default: {
				try {
					for (PageChangeCallback listener : (ArrayList<PageChangeCallback>) this.payload) {
						listener.onPageSelected(i);
					}
					return;
				} catch (ConcurrentModificationException e) {
					throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
				}
			}
			case 0: {
				final ConjugationsFragment cf = (ConjugationsFragment) this.payload;

				// Both tags are looked up, but only an ExampleSentencesListFragment is dismissed.
				final String[] fragmentTags = {"ExampleSentencesListFragment", "verb_sheet"};

				for (String tag : fragmentTags) {
					BaseFragment fragment = cf.requireActivity().getSupportFragmentManager().findFragmentByTag(tag);

					if (fragment instanceof ExampleSentencesListFragment) {
						((ExampleSentencesListFragment) fragment).dismiss();
					}
				}
				return;
			}
			case 1: {
				((TtsPlayer) this.payload).stop(false);
				return;
			}
		}
	}

	public CallbackDispatcher(int i, Object obj) {
		super();
		this.kind = i;
		this.payload = obj;
	}

	/**
	 * Forwarding dispatcher that starts with an empty callback list.
	 */
	public CallbackDispatcher() {
		super();
		this.kind = 2;
		this.payload = new ArrayList(3);
	}
}
