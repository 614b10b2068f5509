/*
 * Turns a mixed list of items into list rows: tense headers, single conjugations, example
 * sentences with translations, a verb details row with chips, and native ad slots. getView picks a
 * layout from the item's class and binds it. Headers, conjugations and sentences get play buttons
 * whose listeners receive this adapter. playingPosition, playingPositions and playingButton track
 * what is speaking; stopAllAudio clears them and redraws. getView records its parent list so that
 * getPlayButtonAt can later map a data position to a visible row.
 */
package app.ui2;

import com.github.leandroborgesferreira.loadingbutton.presentation.State;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.core.StringUtils;
import app.ui.BaseActivity;
import app.util.AppHelper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import app.decks.DeckNames;
import items.HeaderItem;
import items.ConjugationItem;
import items.VerbRowItem;
import items.ListItem;
import items.NativeAdItem;
import items.VerbEntry;
import app.support.TtsHelper;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.chip.Chip;
import com.itipton.englishverbs.pro.R;

import java.util.ArrayList;
import java.util.Locale;

public final class ConjugationAdapter extends ArrayAdapter {
	public static Bitmap doneIcon;
	public final FragmentActivity activity;
	/**
	 * The same list given to the base adapter, so its count and the lookups here agree. getView
	 * and getItemViewType index it directly, and the header scan also reads items after the
	 * current position.
	 */
	public final ArrayList<ListItem> itemList;
	public final String verbName;
	public final String localizedVerbName;

	//set by some tense play button if currently playing
	public int playingPosition = -1;

	//used to manage a tense play button
	public ArrayList<Integer> playingPositions = new ArrayList<>();
	/**
	 * Button of the last request that reached speak. A later request reverts its progress
	 * animation first, so at most one button started by playAudio spins.
	 */
	public CircularProgressButton playingButton;
	/**
	 * Null until getView is called with an AbsListView parent; while it is null, getPlayButtonAt
	 * returns null.
	 */
	public AbsListView listView;

	/**
	 * An ad loaded before its slot was drawn waits here. The first empty ad slot that getView
	 * reaches takes it and clears this field, so one ad fills one slot.
	 */
	public NativeAd pendingNativeAd = null;

	public ConjugationAdapter(FragmentActivity activity, ArrayList<ListItem> objects, String verbName, String localizedVerbName) {
		super(activity, R.layout.conjugation_item, objects);
		this.activity = activity;
		this.itemList = objects;
		this.verbName = verbName;
		this.localizedVerbName = localizedVerbName;
	}

	/**
	 * Reverts each recorded button that is still showing progress; rows scrolled off screen have
	 * no child view and are skipped. The state is then reset, and notifyDataSetChanged rebinds the
	 * visible rows, which turns the header icon back to play.
	 */
	public final void stopAllAudio() {
		for(int position : playingPositions) {
			CircularProgressButton v = getPlayButtonAt(position);

			//stop it, if any
			if(null != v) {
				if (v.getState() == State.PROGRESS) {
					v.revertAnimation();
				}
			}
		}

		// -1 matches no row, so after the rebind no header draws its stop icon.
		playingPosition = -1;
		playingPositions = new ArrayList<>();
		notifyDataSetChanged(); //update the buttons
	}

	/**
	 * Turns a slash between alternatives into the spoken conjunction for the app's language; the
	 * first match wins. French is checked through AppHelper and the others by package name.
	 * Example: "he/she" in a package whose name contains "english" becomes "he or she". Input
	 * without a slash, or an unmatched package, comes back unchanged. replaceAll takes a regex,
	 * but "/" needs no escaping.
	 */
	public final String toLocalizedAlternatives(String input) {
		if(input.contains("/")) {
			Context context = activity;

			if(AppHelper.isFrenchApp(context)) {
				return input.replaceAll("/", " ou ");
			}

			if(context.getPackageName().contains("english")) {
				return input.replaceAll("/", " or ");
			}

			if(context.getPackageName().contains("italian")) {
				return input.replaceAll("/", " o ");
			}

			if(context.getPackageName().contains("spanish")) {
				return input.replaceAll("/", " o ");
			}

			if(context.getPackageName().contains("german")) {
				return input.replaceAll("/", " oder ");
			}

			if(context.getPackageName().contains("portuguese")) {
				return input.replaceAll("/", " ou ");
			}
		}

		return input;
	}

	/**
	 * Checks run in order, and the first failure ends the call. No engine, or state 5 or 4, opens
	 * the voice data dialog. State 2 shows a toast, and recent speech ignores the tap. Only then
	 * is the previous button reverted, this one recorded, the volume checked and the text spoken.
	 */
	public final void playAudio(CircularProgressButton audioButton, ListItem itemToRead) {
		TtsHelper tts = null;

		// A TtsHelper is read only from a BaseActivity; in any other activity tts stays null and
		// the dialog below is shown.
		if(activity instanceof BaseActivity) {
			BaseActivity baseActivity = (BaseActivity) activity;
			tts = baseActivity.ttsHelper;
		}

		// no usable speech engine: explain in a dialog
		if(null == tts || tts.state == 5) {
			new VoiceDataErrorDialog().show(activity.getSupportFragmentManager(), "GAME_DIALOG");
			return;
		}

		// speech engine still starting up
		if(tts.state == 2) {
			Toast.makeText(activity, R.string.audio_initializing, Toast.LENGTH_SHORT).show();
			return;
		}

		if(tts.state == 4) {
			new VoiceDataErrorDialog().show(activity.getSupportFragmentManager(), "GAME_DIALOG");
			return;
		}

		// Returns before playingButton is touched, so a quick second tap neither reverts the
		// running button nor replaces it.
		if(tts.isSpeakingRecently()) {
			return;
		}

		if(null != playingButton && playingButton.getState() == State.PROGRESS) {
			playingButton.revertAnimation(); //kill any old
		}

		playingButton = audioButton;

		//check volume
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

		if(null != audioManager) {
			// Share of the maximum music volume. Example: level 3 of 15 gives exactly 0.2, which
			// still counts as low in the check below.
			double percentage = (double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
					/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

			SharedPreferences prefs = activity.getSharedPreferences(AppHelper.getPreferencesName(activity), Context.MODE_PRIVATE);
			// With no saved warning, the default is exactly one day ago, so the first low-volume
			// play warns at once; after that the warning repeats at most once per day.
			long timeAudioWarning = prefs.getLong("time_audio_warning", System.currentTimeMillis() - (24* DateUtils.HOUR_IN_MILLIS)); //default time

			//notify the user that the audio level is low if not done recently
			if(percentage <= .2 && (System.currentTimeMillis() - timeAudioWarning >=
					(DateUtils.DAY_IN_MILLIS))) {
				Toast.makeText(activity, R.string.volume_low_warning, Toast.LENGTH_LONG).show();
				SharedPreferences.Editor edit = prefs.edit(); edit.putLong("time_audio_warning", System.currentTimeMillis()); edit.apply();
			}
		}
		// Speaks the text from getAudioText and hands a new relay this adapter, 0 and the button.
		// A false result only shows a toast, and playingButton still points at this button.
		boolean status = tts.speak(getAudioText(itemToRead),
				new SpeechProgressRelay(this, 0, audioButton));

		if (!status) {
			Toast.makeText(activity, R.string.audio_error_message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public int getViewTypeCount() {
		// One recycle pool for each type 0 to 5; getItemViewType must stay below this count, or
		// ListView cannot recycle the row.
		return 6;
	}

	@Override
	public int getItemViewType(int position) {
		final ListItem item = itemList.get(position);
		if (item instanceof HeaderItem) {
			return 0;
		} else if (item instanceof NativeAdItem) {
			return 1;
		} else if (item instanceof ConjugationItem) {
			return 3;
		} else if (item instanceof VerbRowItem) {
			return 4;
		} else if (item instanceof VerbEntry) {
			return 5;
		}

		// Items of any other class get -1, which ListView treats as its ignore type and never
		// recycles; getView inflates a conjugation layout for them.
		return -1;
	}

	@Override
	public View getView(int position, View v, ViewGroup vg) {
		ListItem item = itemList.get(position);

		// An empty slot takes the cached ad the first time it is drawn. The ad is stored on the
		// item, so later redraws and scrolling back keep the same ad at that position.
		if(item instanceof NativeAdItem && (((NativeAdItem) item).nativeAd == null)) {
			// do we have one ready to apply to this position?
			if(pendingNativeAd != null) {
				Log.d("VERBS", "getView: applying cached pendingNativeAd at position " + position);
				((NativeAdItem) item).nativeAd = pendingNativeAd;
				pendingNativeAd = null;
			}
		}

		// Ad rows ignore the recycled view and build a new one on every call. They return before
		// the shared binding below, so they never reach the per-item branches.
		if (item instanceof NativeAdItem) {
			NativeAd currentNativeAd = ((NativeAdItem) item).nativeAd;
			if (currentNativeAd != null) {
				Log.d("VERBS", "getView: rendering native ad at position " + position + " with headline: " + currentNativeAd.getHeadline());
				View returnv = activity.getLayoutInflater().inflate(R.layout.conjugation_native_ad, vg, false);
				NativeAdView adView = (NativeAdView) returnv;
				populateNativeAdView(adView, currentNativeAd);
				return returnv;
			} else {
				Log.d("VERBS", "getView: empty native ad slot at position " + position);
				// Return an empty view to hide the ad placeholder seamlessly
				View emptyView = new View(activity);
				// Full width and zero height keep the slot in the list, so positions and the
				// header scan stay unchanged while nothing is drawn.
				emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
				return emptyView;
			}
		}

		View returnv;

		// A recycled view comes from the pool of the same view type, so its layout already
		// matches; only new rows are inflated here.
		if (v == null) {
			LayoutInflater inflater = (activity).getLayoutInflater();

			final int itemViewType = getItemViewType(position);
			if (itemViewType == 0) { // HEADER
				returnv = inflater.inflate(R.layout.conjugation_header, vg, false);
			} else if (itemViewType == 1) { // NATIVE_AD
				NativeAdItem adItem = (NativeAdItem) item;
				if (adItem.nativeAd != null) {
					returnv = inflater.inflate(R.layout.conjugation_native_ad, vg, false);
					populateNativeAdView((NativeAdView) returnv, adItem.nativeAd);
				} else {
					// Return an empty view to hide the ad placeholder seamlessly
					returnv = new View(activity);
					returnv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
				}
			} else if (itemViewType == 2) { // EXAMPLE_SENTENCE_FOOTER
				returnv = inflater.inflate(R.layout.example_sentences_footer, vg, false);
			} else if (itemViewType == 3) { // CONJUGATION_ITEM
				returnv = inflater.inflate(R.layout.conjugation_item, vg, false);
			} else if (itemViewType == 4) { // EXAMPLE_SENTENCE_ITEM
				returnv = inflater.inflate(R.layout.example_sentence_item, vg, false);
			} else if (itemViewType == 5) {
				returnv = inflater.inflate(R.layout.conjugation_verb_details, vg, false);
			} else {
				returnv = inflater.inflate(R.layout.conjugation_item, vg, false);
			}
		} else {
			returnv = v;
		}

		// Recorded on every bind for getPlayButtonAt; a parent that is not an AbsListView leaves
		// the earlier value in place.
		if(vg instanceof AbsListView) {
			this.listView = (AbsListView) vg;
		}

		if (item instanceof HeaderItem) {
			final TextView headerView = returnv.findViewById(R.id.conj_header);
			if (null != headerView) {
				headerView.setText(((HeaderItem) item).title);
			}

			// tense play button
			final ImageButton playTense = returnv.findViewById(R.id.conj_header_play);
			final TextView playLabel = returnv.findViewById(R.id.conj_header_play_label);
			if(playTense != null) {
				// Collects this tense's conjugation positions. The scan starts below the header,
				// passes over ads without stopping, and ends at the first item of any other kind.
				// Example: a header at 4, conjugations at 5 and 6, an ad at 7, a conjugation at 8
				// and a header at 9 give [5, 6, 8].
				final ArrayList<Integer> positions = new ArrayList<>();
				int i = position + 1;

				for(; i < this.itemList.size() && (
						this.itemList.get(i) instanceof ConjugationItem ||
						this.itemList.get(i) instanceof NativeAdItem); i++) {
					if(this.itemList.get(i) instanceof ConjugationItem) {
						positions.add(i);
					}
				}

				if(positions.isEmpty()) {
					// No conjugations under this header, hide the button to prevent "no-op" interactivity confusion
					playTense.setVisibility(View.GONE);
				} else {
					// A header shows stop only while playingPosition equals its own position, so
					// the same row toggles between play and stop.
					final boolean playing = (this.playingPosition == position);
					playTense.setVisibility(View.VISIBLE);
					playTense.setImageResource(playing ? R.drawable.ic_stop_circle_24 : R.drawable.ic_play_circle_24);
					playTense.setContentDescription(activity.getString(playing ? R.string.audio_stop_tense : R.string.audio_play_tense));
					// playLabel has no null check, so any header layout with the play button must
					// also contain the label.
					playLabel.setText(playing ? R.string.audio_stop_tense : R.string.audio_play);
					// A new listener is made on each bind, because a recycled header view may now
					// stand for another tense with other positions.
					playTense.setOnClickListener(new PlayTenseClickListener(this, position, positions));
				}
				// The button's word shows and hides with it.
				playLabel.setVisibility(playTense.getVisibility());
			}
		} else if (item instanceof VerbEntry) {
			// Only the regularity and transitivity chips can appear, each gated by its show flag;
			// the other six are hidden on every bind. Every visible chip uses the same listener
			// for this verb.
			VerbEntry verb = (VerbEntry) item;

			String transitivity = verb.transitivity;
			boolean isRegular = verb.regular;

			View.OnClickListener openVerbListener = new VerbDetailsClickListener(this, verb);

			// Get all chip views
			Chip regularityChip = returnv.findViewById(R.id.regularity_chip);
			Chip transitivityChip = returnv.findViewById(R.id.transitivity_chip);
			Chip auxiliaryChip = returnv.findViewById(R.id.auxiliary_chip);
			Chip reflexiveChip = returnv.findViewById(R.id.reflexive_chip);
			Chip casesChip = returnv.findViewById(R.id.cases_chip);
			Chip prepositionChip = returnv.findViewById(R.id.preposition_chip);
			Chip ireTypeChip = returnv.findViewById(R.id.ire_type_chip);
			Chip stemChangeChip = returnv.findViewById(R.id.stem_change_chip);

			// Set regularity chip
			if (null != regularityChip) {
				if (verb.showRegularity) {
					String regularityText = isRegular ? activity.getString(R.string.verb_regular) : activity.getString(R.string.verb_irregular);
					regularityChip.setText(regularityText);
					regularityChip.setTextColor(ContextCompat.getColor(activity, android.R.color.white)); // White text
					regularityChip.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)); // Bold
					regularityChip.setChipBackgroundColorResource(isRegular ? R.color.system_mint : R.color.system_pink);
					regularityChip.setVisibility(View.VISIBLE);
					regularityChip.setOnClickListener(openVerbListener);
				} else {
					regularityChip.setVisibility(View.GONE);
				}
			}

			// Set transitivity chip
			if (null != transitivityChip) {
				// transitivity must not be null when showTransitivity is true, since isEmpty is
				// then called on it.
				if (verb.showTransitivity && !transitivity.isEmpty()) {
					int colorRes;
					String transitivityText = "";
					boolean shouldShow = true;

					// Only these four values get a label and a colour. Any other string hides the
					// chip, so a new value needs its own case here.
					switch (transitivity) {
						case "transitive":
							transitivityText = activity.getString(R.string.verb_transitive_label);
							colorRes = R.color.system_blue;
							break;
						case "intransitive":
							transitivityText = activity.getString(R.string.verb_intransitive_label);
							colorRes = R.color.system_teal;
							break;
						case "both":
							transitivityText = activity.getString(R.string.verb_both_label);
							colorRes = R.color.system_green;
							break;
						case "ditransitive":
							transitivityText = activity.getString(R.string.verb_ditransitive_label);
							colorRes = R.color.system_gray;
							break;
						default:
							shouldShow = false;
							colorRes = R.color.system_gray;
							break;
					}

					if (shouldShow && !transitivityText.isEmpty()) {
						transitivityChip.setText(transitivityText);
						transitivityChip.setTextColor(ContextCompat.getColor(activity, android.R.color.white)); // White text
						transitivityChip.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)); // Bold
						transitivityChip.setChipBackgroundColorResource(colorRes);
						transitivityChip.setVisibility(View.VISIBLE);
						transitivityChip.setOnClickListener(openVerbListener);
					} else {
						transitivityChip.setVisibility(View.GONE);
					}
				} else {
					transitivityChip.setVisibility(View.GONE);
				}
			}

			// Hide all other chips
			if (null != auxiliaryChip) auxiliaryChip.setVisibility(View.GONE);
			if (null != reflexiveChip) reflexiveChip.setVisibility(View.GONE);
			if (null != casesChip) casesChip.setVisibility(View.GONE);
			if (null != prepositionChip) prepositionChip.setVisibility(View.GONE);
			if (null != ireTypeChip) ireTypeChip.setVisibility(View.GONE);
			if (null != stemChangeChip) stemChangeChip.setVisibility(View.GONE);
		} else if (item instanceof VerbRowItem) {
			final VerbRowItem verbItem = (VerbRowItem) item;

			String baseForm = verbItem.verb;
			if (null == baseForm) {
				baseForm = "";
			}

			TextView sample = returnv.findViewById(R.id.sample);
			TextView translation = returnv.findViewById(R.id.translation);

			String sampleEng = verbItem.getSentence(activity);

			String sampleFr = verbItem.sampleFr;
			String sampleIt = verbItem.sampleIt;
			String samplePt = verbItem.samplePt;
			String sampleEs = verbItem.sampleEs;
			String sampleDe = verbItem.sampleDe;
			String sampleNl = verbItem.sampleNl;
			String samplePl = verbItem.samplePl;
			String sampleTranslationEn = verbItem.sampleEn;

			// The translation language is read from the app's preferences file. Empty or
			// unrecognised values fall back to the device language, and then to English.
			String translationLanguage = activity.getSharedPreferences(
					AppHelper.getPreferencesName(activity), Context.MODE_PRIVATE).getString("translation_language", "");

			String sampleTranslation;

			// A saved language overrides the device language. Example: a saved "it" shows sampleIt
			// on any device, while a saved "" on a device set to Spanish shows sampleEs.
			if ("en".equals(translationLanguage)) {
				sampleTranslation = sampleTranslationEn;
			} else if ("fr".equals(translationLanguage)) {
				sampleTranslation = sampleFr;
			} else if ("de".equals(translationLanguage)) {
				sampleTranslation = sampleDe;
			} else if ("es".equals(translationLanguage)) {
				sampleTranslation = sampleEs;
			} else if ("pt".equals(translationLanguage)) {
				sampleTranslation = samplePt;
			} else if ("it".equals(translationLanguage)) {
				sampleTranslation = sampleIt;
			} else if ("nl".equals(translationLanguage)) {
				sampleTranslation = sampleNl;
			} else if ("pl".equals(translationLanguage)) {
				sampleTranslation = samplePl;
			} else {
				// Default logic based on system locale
				sampleTranslation = sampleTranslationEn;
				if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "es")) {
					sampleTranslation = sampleEs;
				} else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "nl")) {
					sampleTranslation = sampleNl;
				} else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fr")) {
					sampleTranslation = sampleFr;
				} else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "it")) {
					sampleTranslation = sampleIt;
				} else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pt")) {
					sampleTranslation = samplePt;
				} else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "de")) {
					sampleTranslation = sampleDe;
				} else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pl")) {
					sampleTranslation = samplePl;
				}
			}

			// null safety and bolding of the base form
			sampleEng = (sampleEng != null) ? sampleEng : "";
			sampleTranslation = (sampleTranslation != null) ? sampleTranslation : "";

			// Only the first case-sensitive match is bolded, and it may sit inside a longer word.
			// Example: base form "go" in "Go home, then go" bolds the final "go" at index 14.
			int idx = sampleEng.indexOf(baseForm);
			if (idx != -1) {
				SpannableString richSampleEng = new SpannableString(sampleEng);
				StyleSpan bold = new StyleSpan(Typeface.BOLD);
				richSampleEng.setSpan(bold, idx, idx + baseForm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				sample.setText(richSampleEng);
			} else {
				sample.setText(sampleEng);
			}
			translation.setText(sampleTranslation);

			CircularProgressButton playButton = returnv.findViewById(R.id.audio_play_button);
			playButton.setVisibility(View.VISIBLE);
			// Sentence rows pass 0 and conjugation rows pass 1 to the same listener class,
			// together with the button and the item. The button lookup has no null check, so both
			// layouts must contain it.
			playButton.setOnClickListener(new ActionButtonClickListener(this, playButton, item, 0));
		} else if (item instanceof ConjugationItem) {
			final ConjugationItem conjItem = (ConjugationItem) item;
			final TextView pronoun = returnv.findViewById(R.id.pronoun);
			TextView verb = returnv.findViewById(R.id.verb);
			String verbName = conjItem.verb;
			if(verbName == null) {
				verbName = "";
			}

			String pronounVerb = conjItem.pronoun;
			if(pronounVerb == null) {
				pronounVerb = "";
			}

			pronoun.setVisibility(View.VISIBLE);
			pronoun.setText(pronounVerb);
			verb.setText(verbName);

			CircularProgressButton playButton = returnv.findViewById(R.id.audio_play_button);
			playButton.setVisibility(View.VISIBLE);
			playButton.setOnClickListener(new ActionButtonClickListener(this, playButton, item, 1));
		}

		if(null == returnv) {
			// should be impossible
			returnv = activity.getLayoutInflater().inflate(R.layout.conjugation_item, vg, false);
		}

		return returnv;
	}

	/**
	 * Headline is always set. Body, icon, media and call to action are hidden when missing but
	 * still assigned to the ad view. The ad is registered last, after all asset views are set.
	 */
	public static void populateNativeAdView(NativeAdView nativeAdView, NativeAd nativeAd) {
		ImageView icon = nativeAdView.findViewById(R.id.ad_icon);
		TextView headline = nativeAdView.findViewById(R.id.ad_headline);
		TextView body = nativeAdView.findViewById(R.id.ad_body);
		MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
		Button cta = nativeAdView.findViewById(R.id.ad_call_to_action);

		headline.setText(nativeAd.getHeadline());
		nativeAdView.setHeadlineView(headline);

		if (nativeAd.getBody() != null) {
			body.setText(nativeAd.getBody());
			body.setVisibility(View.VISIBLE);
		} else {
			body.setVisibility(View.GONE);
		}
		nativeAdView.setBodyView(body);

		if (nativeAd.getIcon() != null) {
			icon.setImageDrawable(nativeAd.getIcon().getDrawable());
			icon.setVisibility(View.VISIBLE);
		} else {
			icon.setVisibility(View.GONE);
		}
		nativeAdView.setIconView(icon);

		// The media view gets no setter here; it reaches the ad view through registerNativeAd
		// below instead.
		if (nativeAd.getMediaContent() != null) {
			mediaView.setMediaContent(nativeAd.getMediaContent());
			mediaView.setVisibility(View.VISIBLE);
		} else {
			mediaView.setVisibility(View.GONE);
		}

		if (nativeAd.getCallToAction() != null) {
			cta.setText(nativeAd.getCallToAction());
			cta.setVisibility(View.VISIBLE);
		} else {
			cta.setVisibility(View.GONE);
		}
		nativeAdView.setCallToActionView(cta);

		nativeAdView.registerNativeAd(nativeAd, mediaView);
	}

	/**
	 * Builds the text to speak. A conjugation gives its pronoun, with slashes turned into spoken
	 * alternatives, followed by the verb, or only the verb when verb-only audio is on. A sentence
	 * row gives its sentence, and any other item gives an empty string. Null parts become empty
	 * strings.
	 */
	public final String getAudioText(ListItem itemToRead) {
		String audiotext;

		// Read on each call, so a change to the setting applies to the next tap without rebuilding
		// the adapter.
		boolean onlyVerb = getContext().getSharedPreferences(
				AppHelper.getPreferencesName(getContext()), Context.MODE_PRIVATE)
				.getBoolean("verb_only_audio", false);

		if(itemToRead instanceof ConjugationItem) {
			ConjugationItem conjItem = (ConjugationItem) itemToRead;
			String verbName = conjItem.verb;

			if(verbName == null) {
				verbName = "";
			}

			String pronounVerb = conjItem.pronoun;

			if(pronounVerb == null) {
				pronounVerb = "";
			}

			if(onlyVerb) {
				audiotext = verbName;
			} else {
				if(pronounVerb.endsWith("\'")) {
					// elided pronoun, no space before the verb
					audiotext = StringUtils.concat(toLocalizedAlternatives(pronounVerb), verbName);
				} else {
					audiotext = StringUtils.join(toLocalizedAlternatives(pronounVerb), " ", verbName);
				}
			}
		} else if(itemToRead instanceof VerbRowItem) {
			String sample = ((VerbRowItem)itemToRead).getSentence(activity);
			if (null == sample) {
				sample = "";
			}
			audiotext = sample;
		} else {
			audiotext = "";
		}

		return audiotext;
	}

	/**
	 * Finds the visible row for a data position by adding the ListView header view count and
	 * subtracting the first visible position. Example: position 12, one header view and first
	 * visible 10 give child index 3. A row off screen makes getChildAt return null, and so does
	 * this method.
	 */
	public final CircularProgressButton getPlayButtonAt(final int position) {
		if(null == listView) {
			return null;
		}

		int headerOffset = 0;

		if(listView instanceof ListView) {
			headerOffset = ((ListView) listView).getHeaderViewsCount();
		}

		View controlForPosition = listView.getChildAt(position + headerOffset -
				listView.getFirstVisiblePosition());

		if(null != controlForPosition) {
			return controlForPosition.findViewById(R.id.audio_play_button);
		}

		// will return null if not found
		return null;
	}
}
