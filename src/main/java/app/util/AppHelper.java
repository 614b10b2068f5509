/*
 * Collects static Android helpers alongside an abstract base whose instances carry a fixed kind
 * and implement a few abstract hooks. Most helpers key off the package name: keywords in it choose
 * the language, the edition, the shared-preferences file and the default audio variant, and the
 * preference readers all open that one file via getPreferencesName. Ad eligibility chains Pro
 * detection, a cached WebView check, consent state and a stored reward timestamp. The focus
 * geometry helpers work together, with isBetterFocusCandidate built on the beam-overlap, edge-gap
 * and far-edge distance functions.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;


import app.core.StringUtils;

import app.core.Texts;

import app.decks.DeckNames;

import com.itipton.englishverbs.pro.R;



import app.ui.BaseActivity;



import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ProtocolException;
import java.util.Locale;





import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import app.config.RemoteConfig;
import androidx.core.math.MathUtils;

public abstract class AppHelper {
   
    /**
     * Set once by the constructor; the class itself never reads it.
     */
    public final int kind;
    
	/**
	 * Tri-state cache for isWebViewAvailable: null means not yet checked. Being volatile, a
	 * computed result is seen by other threads, though two threads may both compute it before
	 * either stores it.
	 */
	public static volatile Boolean webViewPackagePresent;
    
    public AppHelper(int kind) {
    	this.kind = kind;
    }

	/**
	 * With signed bytes, (byte) 0xbf is -65, so this is true for 0x00–0x7F and 0xC0–0xFF and false
	 * for the UTF-8 continuation range 0x80–0xBF.
	 */
	public static boolean isNonContinuationByte(byte b) {
		return b > (byte) 0xbf;
	}

	public static boolean isItalianApp(Context context) {
		return context.getPackageName().contains("italian");
	}

	public abstract boolean isAllowedChar(char ch);

	public static boolean isProApp(Context context) {
		// Matches "pro" anywhere in the lower-cased package name, not just as a suffix.
		return context.getPackageName().toLowerCase(Locale.getDefault()).contains("pro");
	}

	public static boolean hasConjugationsView(Activity activity) {
		return activity.findViewById(R.id.conjugations) != null;
	}

	public abstract void onNavigationEvent(int state);







	public abstract void writeBytes(byte[] data, int offset, int length);

	/**
	 * Checks the WebView package only once per process and then serves the cached answer.
	 */
	public static boolean isWebViewAvailable() {
		if (webViewPackagePresent != null)
			return webViewPackagePresent;

		boolean present = false;
		// Any Throwable from the lookup, an Error included, counts as no WebView rather than
		// reaching the caller.
		try {
			present = WebView.getCurrentWebViewPackage() != null;
		} catch(Throwable t) {
			present = false;
		}
		webViewPackagePresent = present;
		return present;
	}

	/**
	 * These callbacks have empty bodies, so a subclass need override only the ones it uses.
	 */
	public void onMessageChannelReady() {
	}

	public void extraCallback(String callbackName) {
	}

	public void extraCallbackWithResult(String callbackName) {
	}

	public void onPostMessage(String message) {
	}

	public void onActivityResized(Bundle extras) {
	}

	public void onRelationshipValidationResult(Uri uri) {
	}

	/**
	 * Returns true only when rect1 overlaps the source's beam and rect2 does not. Example for
	 * FOCUS_DOWN with source.bottom 100: rect1.top 150 gives a gap of 50; rect2 spanning 120–140
	 * lies fully below, with a far-edge distance of 40, and 50 < 40 fails, so the result is false.
	 * If rect2.bottom were 200, the distance would be 100 and rect1 would win.
	 */
	public static boolean isBetterFocusCandidate(
			int direction, Rect source, Rect rect1, Rect rect2) {
		final boolean rect1InSrcBeam = isOverlappingInDirection(direction, source, rect1);
		final boolean rect2InSrcBeam = isOverlappingInDirection(direction, source, rect2);

		// Covers both rects in the beam, neither in it, and only rect2 in it.
		if (rect2InSrcBeam || !rect1InSrcBeam) {
			return false;
		}

		// rect1 wins when rect2 does not lie entirely in the given direction from source
		boolean rect2InDirection;
		switch (direction) {
			case View.FOCUS_LEFT:
				rect2InDirection = source.left >= rect2.right;
				break;
			case View.FOCUS_RIGHT:
				rect2InDirection = source.right <= rect2.left;
				break;
			case View.FOCUS_UP:
				rect2InDirection = source.top >= rect2.bottom;
				break;
			case View.FOCUS_DOWN:
				rect2InDirection = source.bottom <= rect2.top;
				break;
			default:
				throw new IllegalArgumentException("direction must be one of "
						+ "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
		}
		if (!rect2InDirection) {
			return true;
		}

		// Horizontal moves let the in-beam rect win outright; only vertical moves go on to the
		// distance comparison.
		switch (direction) {
			case View.FOCUS_LEFT:
			case View.FOCUS_RIGHT:
				return true;
			case View.FOCUS_UP:
			case View.FOCUS_DOWN:
				break;
			default:
				throw new IllegalArgumentException("direction must be one of "
						+ "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
		}
		// The floor of 1 keeps an in-beam rect with gap 0 winning when rect2's far edge is level
		// with the source edge.
		int farEdgeDistance = Math.max(1,
				getFarEdgeDistance(direction, source, rect2));
		return getDirectionalGap(direction, source, rect1) < farEdgeDistance;
	}

	/**
	 * Measures from the source's leading edge to rect2's far edge in the direction of travel.
	 * Unlike getDirectionalGap, it is not clamped.
	 */
	private static int getFarEdgeDistance(
			int direction, Rect rect1, Rect rect2) {
		int gap;
		switch (direction) {
			case View.FOCUS_LEFT:
				gap = rect1.left - rect2.left;
				break;
			case View.FOCUS_RIGHT:
				gap = rect2.right - rect1.right;
				break;
			case View.FOCUS_UP:
				gap = rect1.top - rect2.top;
				break;
			case View.FOCUS_DOWN:
				gap = rect2.bottom - rect1.bottom;
				break;
			default:
				throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, "
						+ "FOCUS_LEFT, FOCUS_RIGHT}.");
		}
		return gap;
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel for non-negative input: 10 dp at
	 * density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
	 */
	public static int dpToPx(Activity context, int dp) {
		float factor = context.getResources().getDisplayMetrics().density;
		return (int) (dp * factor + 0.5f);
	}

	public static boolean isAmazonDevice(Context context) {
		// The device checks by manufacturer and model come first. Failing those, the result
		// depends on which store installed the app.
		if (Build.MANUFACTURER.equals("Amazon") && (Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF"))) {
			return true;
		}
		PackageManager pm = context.getPackageManager();
		// Without a PackageManager, the installer cannot be read, so the answer is false.
		if (pm == null) {
			return false;
		}
		String installer = pm.getInstallerPackageName(context.getPackageName());
		if (!"com.amazon.venezia".equals(installer)) {
			return false;
		}
		return true;
	}

	public static InvocationHandler createProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Passing false loads the class through WebView's own class loader without running its
		// static initializers. The reflective exceptions go to the caller, and a return value that
		// is not an InvocationHandler fails the cast.
		Class<?> factoryClass = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, WebView.getWebViewClassLoader());
		Method createMethod = factoryClass.getDeclaredMethod("createWebViewProviderFactory");
		// The target is static, so invoke receives a null instance.
		return (InvocationHandler) createMethod.invoke(null);
	}

	public static AdSize getAdSize(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float widthPx = outMetrics.widthPixels;
		float density  = outMetrics.density;
		// The anchored adaptive banner takes its width in dp, so the pixel width is divided by
		// density and truncated: 1080 px at density 2.75 is 392.7, which becomes 392.
		int adWidth = (int) (widthPx / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
	}

	/**
	 * The Pro and WebView checks run first and short-circuit, so neither consent nor preferences
	 * are touched when either fails.
	 */
	public static boolean isAdEligible(Context context) {
		if (AppHelper.isProApp(context) || !isWebViewAvailable())
			return false;

		boolean eligible = false;
		if (com.google.android.ump.UserMessagingPlatform.getConsentInformation(context).canRequestAds()) {
			SharedPreferences prefs = context.getSharedPreferences(AppHelper.getPreferencesName(context), Context.MODE_PRIVATE);
			// A missing key defaults to the current time, which passes the <= test, so a user with
			// no reward record stays eligible. A stored future time suppresses ads until that time
			// passes.
			long rewardAdFinishTimeStamp = prefs.getLong("reward_ad_finish_timestamp", System.currentTimeMillis());
			if (rewardAdFinishTimeStamp <= System.currentTimeMillis())
				eligible = true;
		}
		return eligible;
	}

	public static boolean shouldShowBannerAds(Context context) {
		// Remote config is read only when the user is already eligible.
		return AppHelper.isAdEligible(context) && RemoteConfig.getInstance().getBoolean("is_banner_ads");
	}

	/**
	 * Falls back to the backtick-quoted column name. If neither form exists, getColumnIndexOrThrow
	 * throws IllegalArgumentException.
	 */
	public static int getColumnIndexSafe(Cursor cursor, String name) {
		int index = cursor.getColumnIndex(name);
		if (index >= 0)
			return index;
		return cursor.getColumnIndexOrThrow("`" + name + "`");
	}

	public static int getScreenHeightPx(Activity activity) {
		// Uses the configuration's height in dp, converted with the same rounding as dpToPx.
		return dpToPx(activity, activity.getResources().getConfiguration().screenHeightDp);
	}

	/**
	 * The stored code takes priority, and an empty or unknown code falls through to the device
	 * locale, then to the package default. The locale list has no German entry, so a German device
	 * locale with no stored code gets the package default.
	 */
	public static String getTranslationLanguageName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(getPreferencesName(context), Context.MODE_PRIVATE);
		String language = prefs.getString("translation_language", "");
		if ("en".equals(language))
			language = "english";
		else if ("fr".equals(language))
			language = "french";
		else if ("de".equals(language))
			language = "german";
		else if ("es".equals(language))
			language = "spanish";
		else if ("pt".equals(language))
			language = "portuguese";
		else if ("it".equals(language))
			language = "italian";
		else if ("nl".equals(language))
			language = "dutch";
		else if ("ar".equals(language))
			language = "arabic";
		else if ("tr".equals(language))
			language = "turkish";
		else if ("da".equals(language))
			language = "danish";
		else if ("sv".equals(language))
			language = "swedish";
		else if ("nb".equals(language))
			language = "norwegian";
		else if ("fi".equals(language))
			language = "finnish";
		else if ("hu".equals(language))
			language = "hungarian";
		else if ("el".equals(language))
			language = "greek";
		else if ("pl".equals(language))
			language = "polish";
		else if ("fa".equals(language))
			language = "persian";
		else if ("sk".equals(language))
			language = "slovak";
		else if ("cs".equals(language))
			language = "czech";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "es"))
			language = "spanish";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "it"))
			language = "italian";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pt"))
			language = "portuguese";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fr"))
			language = "french";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "nl"))
			language = "dutch";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "en"))
			language = "english";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "ar"))
			language = "arabic";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "tr"))
			language = "turkish";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "da"))
			language = "danish";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "sv"))
			language = "swedish";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "nb"))
			language = "norwegian";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fi"))
			language = "finnish";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "hu"))
			language = "hungarian";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "el"))
			language = "greek";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "pl"))
			language = "polish";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "fa"))
			language = "persian";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "sk"))
			language = "slovak";
		else if (DeckNames.areEqual(Locale.getDefault().getLanguage(), "cs"))
			language = "czech";
		else
			language = getDefaultLanguageName(context);
		return language;
	}

	/**
	 * Only the Spanish, Portuguese and English packages get a regional default; all others get an
	 * empty string. Portuguese is tested first, so it wins when a package name holds more than one
	 * keyword.
	 */
	public static String getDefaultAudioVariant(BaseActivity activity) {
		String audio = "";
		if (isLanguagePackage(activity)) {
			if (activity.getPackageName().contains("portuguese"))
				audio = "portugal";
			else if (activity.getPackageName().contains("spanish"))
				audio = "castilian";
			else if (activity.getPackageName().contains("english"))
				audio = "british";
		}
		return audio;
	}

	/**
	 * The test order decides between package names that contain several keywords: Italian, then
	 * Portuguese, French, German and Spanish, with English as the fallback.
	 */
	public static String getDefaultLanguageName(Context context) {
		String lang;
		if (isItalianApp(context)) {
			lang = "italian";
		} else if (context.getPackageName().contains("portuguese")) {
			lang = "portuguese";
		} else if (context.getPackageName().contains("french")) {
			lang = "french";
		} else if (context.getPackageName().contains("german")) {
			lang = "german";
		} else if (context.getPackageName().contains("spanish")) {
			lang = "spanish";
		} else {
			lang = "english";
		}
		return lang;
	}

	/**
	 * With language true, the result is the language-only locale. Otherwise the region comes from
	 * the stored audio variant, which defaults to getDefaultAudioVariant. French ignores the flag.
	 * A package matching no keyword yields null, so callers must handle that.
	 */
	public static Locale getLocaleForLanguage(BaseActivity activity, boolean language) {
		Locale locale = null;
		SharedPreferences prefs = activity.getSharedPreferences(getPreferencesName(activity), Context.MODE_PRIVATE);
		String audio = prefs.getString("audio_version", getDefaultAudioVariant(activity));
		if (activity.getPackageName().contains("english")) {
			if (language)
				locale = Locale.ENGLISH;
			else {
				if ("us".equals(audio))
					locale = new Locale("en", "US");
				else
					locale = new Locale("en", "GB");
			}
		} else if (activity.getPackageName().contains("french"))
			locale = Locale.FRENCH;
		else if (activity.getPackageName().contains("german")) {
			if (language)
				locale = Locale.GERMAN;
			else
				locale = new Locale("de", "DE");
		} else if (activity.getPackageName().contains("italian")) {
			if (language)
				locale = Locale.ITALIAN;
			else
				locale = new Locale("it", "IT");
		} else if (activity.getPackageName().contains("portuguese")) {
			if (language)
				locale = new Locale("pt");
			else if ("brazil".equals(audio))
				locale = new Locale("pt", "BR");
			else
				locale = new Locale("pt", "PT");
		} else if (activity.getPackageName().contains("spanish")) {
			// Spanish packages default to "castilian", so with no stored preference, region mode
			// gives es_ES and only another stored value gives es_MX.
			if (language)
				locale = new Locale("es");
			else if ("castilian".equals(audio))
				locale = new Locale("es", "ES");
			else
				locale = new Locale("es", "MX");
		}
		return locale;
	}

	/**
	 * Every package containing a given language keyword maps to one fixed file name per language,
	 * so the editions of that language read the same preferences. Unmatched packages use their own
	 * name. German is tested first.
	 */
	public static String getPreferencesName(Context context) {
		String name = context.getPackageName();
		if (name.contains("german")) {
			name = "com.itipton.gv";
		} else if (name.contains("french")) {
			name = "com.itipton.fv";
		} else if (name.contains("spanish")) {
			name = "com.itipton.sv";
		} else if (name.contains("portuguese")) {
			name = "com.itipton.pv";
		} else if (name.contains("english")) {
			name = "com.itipton.ev";
		} else if (name.contains("italian")) {
			name = "com.itipton.iv";
		}
		return name;
	}

	public static String getProPackageName(Context context) {
		return Texts.appendSuffix(context.getPackageName(), ".pro");
	}

	public static boolean isLanguagePackage(BaseActivity activity) {
		return activity.getPackageName().contains("spanish") ||
				activity.getPackageName().contains("portuguese") ||
				activity.getPackageName().contains("english");
	}

	/**
	 * Only ActivityNotFoundException is caught and turned into a short toast; other failures from
	 * startActivity still propagate.
	 */
	public static void startActivitySafely(Context context, Intent intent) {
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException ignored) {
			Toast toast = Toast.makeText(context, R.string.no_app_to_handle_action,
					Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	/**
	 * When {@code enable} is true the content fits the system windows; otherwise it is laid out behind them.
	 */
	public static void setImmersiveMode(Window window, boolean enable) {
		// Android R and later delegate to WindowCompat; older versions edit the decor view's
		// legacy layout flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, enable);
		} else {
			View decorView = window.getDecorView();
			// Reading and then modifying the current flags keeps the other system UI visibility
			// bits unchanged.
			int visibility = decorView.getSystemUiVisibility();
			if (enable)
				visibility &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			else
				visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			decorView.setSystemUiVisibility(visibility);
		}
	}

	/**
	 * Negative lineHeight is rejected with IllegalArgumentException. The font's own spacing comes
	 * from getFontMetricsInt(null), and only the difference is added as extra spacing with
	 * multiplier 1: a font height of 20 and lineHeight 28 add 8, while a smaller lineHeight adds a
	 * negative amount.
	 */
	public static void setLineSpacingCompat(TextView textView, int lineHeight) {
		androidx.core.util.Preconditions.checkArgumentNonnegative(lineHeight);
		int fontHeight = textView.getPaint().getFontMetricsInt(null);
		if (lineHeight != fontHeight)
			textView.setLineSpacing(lineHeight - fontHeight, 1);
	}

	/**
	 * Only the first count slots are checked, and a count beyond the array length raises
	 * ArrayIndexOutOfBoundsException. The builder's capacity is the index's digit count plus 9,
	 * the length of "at index ".
	 */
	public static void checkNotNullElements(int count, Object[] array) {
		for (int index = 0; index < count; index++) {
			if (array[index] == null) {
				String message = StringUtils.indexMessage(index, "at index ",
						new StringBuilder(String.valueOf(index).length() + 9));
				throw new NullPointerException(message);
			}
		}
	}

	/**
	 * Measures the edge-to-edge gap from rect1 to rect2 in the direction of travel. Overlapping
	 * rects would give a negative value, so it is clamped to 0. For FOCUS_LEFT, rect1.left 100 and
	 * rect2.right 60 give 40.
	 */
	public static int getDirectionalGap(int direction, Rect rect1, Rect rect2) {
		int gap;
		switch (direction) {
			case View.FOCUS_LEFT:
				gap = rect1.left - rect2.right;
				break;
			case View.FOCUS_RIGHT:
				gap = rect2.left - rect1.right;
				break;
			case View.FOCUS_UP:
				gap = rect1.top - rect2.bottom;
				break;
			case View.FOCUS_DOWN:
				gap = rect2.top - rect1.bottom;
				break;
			default:
				throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, "
						+ "FOCUS_LEFT, FOCUS_RIGHT}.");
		}
		return Math.max(0, gap);
	}

	/**
	 * Null means no adjusted typeface is needed: below Android S, with an undefined or zero
	 * adjustment, or with no typeface. Weight 400 with +300 becomes 700, while 900 with +300 is
	 * clamped to 1000.
	 */
	public static Typeface createAdjustedTypeface(Configuration config, Typeface typeface) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
				|| config.fontWeightAdjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
				|| config.fontWeightAdjustment == 0
				|| typeface == null) {
			return null;
		}
		int newWeight = MathUtils.clamp(typeface.getWeight() + config.fontWeightAdjustment, 1, 1000);
		return Typeface.create(typeface, newWeight, typeface.isItalic());
	}

	/**
	 * Measures center offset along the axis perpendicular to travel, with integer halving. For
	 * FOCUS_LEFT, tops 0 and 80 with heights 100 and 40 give centers 50 and 100, a distance of 50.
	 */
	public static int getCenterDistanceInDirection(
			int direction, Rect rect1, Rect rect2) {
		int distance;
		switch (direction) {
			case View.FOCUS_LEFT:
			case View.FOCUS_RIGHT:
				distance = Math.abs(rect1.top + rect1.height() / 2 - (rect2.top + rect2.height() / 2));
				break;
			case View.FOCUS_UP:
			case View.FOCUS_DOWN:
				distance = Math.abs(rect1.left + rect1.width() / 2 - (rect2.left + rect2.width() / 2));
				break;
			default:
				throw new IllegalArgumentException("direction must be one of "
						+ "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
		}
		return distance;
	}

	public static boolean isOverlappingInDirection(
			int direction, Rect source, Rect rect) {
		switch (direction) {
			case View.FOCUS_UP:
			case View.FOCUS_DOWN:
				// The comparisons are inclusive, so rects that only touch edges still count as
				// overlapping the beam.
				return rect.right >= source.left && rect.left <= source.right;
			case View.FOCUS_LEFT:
			case View.FOCUS_RIGHT:
				return rect.bottom >= source.top && rect.top <= source.bottom;
		}
		throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, "
				+ "FOCUS_LEFT, FOCUS_RIGHT}.");
	}

	/**
	 * @return whether rect lies further in the given direction than source
	 * @throws IllegalArgumentException whenever direction is not one of {FOCUS_UP, FOCUS_DOWN,
	 * FOCUS_LEFT, FOCUS_RIGHT}
	 */
	public static boolean isBeyondInDirection(
			int direction, Rect source, Rect rect) {
		// For FOCUS_LEFT with source spanning 100–200: rect 50–150 passes both tests and is
		// beyond; rect 150–250 fails source.left > rect.left.
		switch (direction) {
			case View.FOCUS_LEFT:
				return (source.right > rect.right
						|| source.left >= rect.right) && source.left > rect.left;
			case View.FOCUS_RIGHT:
				return (source.left < rect.left
						|| source.right <= rect.left) && source.right < rect.right;
			case View.FOCUS_UP:
				return (source.bottom > rect.bottom
						|| source.top >= rect.bottom) && source.top > rect.top;
			case View.FOCUS_DOWN:
				return (source.top < rect.top
						|| source.bottom <= rect.top) && source.bottom < rect.bottom;
		}
		throw new IllegalArgumentException("direction must be one of "
				+ "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
	}

	/**
	 * Asserts that the two indexes define a valid sub list. This checks that {@code fromIndex} and
	 * {@code toIndex} are inclusively within the range of [0, size], and that {@code fromIndex <=
	 * toIndex}.
	 */
	public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
		// The bounds are checked before the order. So fromIndex -1 always gives
		// IndexOutOfBoundsException, while 5 and 3 with size 10 gives IllegalArgumentException.
		// Equal indexes describe an empty range and pass.
		if (fromIndex < 0 || toIndex > size) {
			throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex
					+ ", size: " + size);
		} else if (fromIndex > toIndex) {
			throw new IllegalArgumentException(Texts.formatIndexRange(fromIndex, toIndex,
					"fromIndex: ", " > toIndex: "));
	    }
	}

	public static boolean isFrenchApp(Context context) {
		return context.getPackageName().contains("french");
	}

	/** The "what's new" dialog is part of this build; it still shows once per install version. */
	public static boolean isWhatsNewEnabled() {
		// Returns a constant, so any caller's check on it always passes.
		return true;
	}
}
