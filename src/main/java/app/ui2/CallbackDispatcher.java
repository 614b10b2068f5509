/*
 * Routes ViewPager2 page-change events by a role number fixed at construction. The no-argument
 * constructor builds role 2 with an empty callback list, and the two-argument constructor accepts
 * any role with its payload. Each override switches on kind, and a role with no case for an event
 * just returns. Listeners are called in list order, straight from the live list, so none may be
 * added or removed while an event is being dispatched.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.support.TtsHelper;

import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

/**
 * Behaviour depends on kind. 0 dismisses the example sentences sheet when a page is selected. 1
 * stops the TtsHelper on scroll-state changes and page selection. Any other kind forwards every
 * event to a list of callbacks. The payload must match the kind, otherwise the cast throws.
 */
public final class CallbackDispatcher extends ViewPager2.OnPageChangeCallback {
	/**
	 * Final, so the role cannot change after construction; the no-argument constructor sets 2.
	 */
	public final int kind;
	/**
	 * Held as Object and cast inside each event, so a payload of the wrong type fails only when
	 * the first matching event arrives, not when the dispatcher is built.
	 */
	public final Object payload;

	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (this.kind) {
			case 2: {
				try {
					// The for-each iterator throws ConcurrentModificationException if the list
					// changes mid-loop; the catch below rethrows it with a clearer message.
					for (ViewPager2.OnPageChangeCallback listener : (ArrayList<ViewPager2.OnPageChangeCallback>) this.payload) {
						listener.onPageScrollStateChanged(state);
					}
					return;
				} catch (ConcurrentModificationException e) {
					throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
				}
			}
			// Kind 1 stops speech on every scroll-state change, including the return to idle.
			case 1: {
				((TtsHelper) this.payload).stop(false);
				return;
			}
			// Kind 0 ignores scroll-state changes and reacts only to page selection.
			default:
				return;
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		switch (this.kind) {
			case 2: {
				try {
					for (ViewPager2.OnPageChangeCallback listener : (ArrayList<ViewPager2.OnPageChangeCallback>) this.payload) {
						listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
					}
					return;
				} catch (ConcurrentModificationException e) {
					throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
				}
			}
			// Kinds 0 and 1 ignore scroll offsets, which arrive many times during one swipe.
			default:
				return;
		}
	}

	@Override
	public final void onPageSelected(int position) {
		switch (this.kind) {
			// Although written first, default still matches only kinds other than 0 and 1, so it
			// is the fan-out path.
			default: {
				try {
					for (ViewPager2.OnPageChangeCallback listener : (ArrayList<ViewPager2.OnPageChangeCallback>) this.payload) {
						listener.onPageSelected(position);
					}
					return;
				} catch (ConcurrentModificationException e) {
					throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
				}
			}
			case 0: {
				final ConjugationsFragment conjugationsFragment = (ConjugationsFragment) this.payload;

				// The sheet is shown under one of two tags, by ConjugationsActivity or IndexActivity.
				final String[] fragmentTags = {"ExampleSentencesListFragment", "verb_sheet"};

				// Both tags are checked and every dialog found is dismissed; a missing tag or a
				// fragment that is not a DialogFragment is skipped. requireActivity throws
				// IllegalStateException if the fragment is detached.
				for (String tag : fragmentTags) {
					Fragment fragment = conjugationsFragment.requireActivity().getSupportFragmentManager().findFragmentByTag(tag);

					if (fragment instanceof DialogFragment) {
						((DialogFragment) fragment).dismiss();
					}
				}
				return;
			}
			case 1: {
				((TtsHelper) this.payload).stop(false);
				return;
			}
		}
	}

	public CallbackDispatcher(int kind, Object payload) {
		super();
		this.kind = kind;
		this.payload = payload;
	}

	public CallbackDispatcher() {
		super();
		this.kind = 2;
		// 3 is only an initial capacity, and the list grows as callbacks are added.
		this.payload = new ArrayList(3);
	}
}
