/*
 * Shows a settings screen that loads stored preferences into spinners and radio buttons, lets the
 * user change them, and writes them back to one SharedPreferences file when the toolbar's up
 * button is pressed. onCreate fills the option lists and hides groups that do not fit the
 * installed package. It then selects each widget from its stored value, registers two
 * activity-result launchers, and attaches the activity as the listener for clicks and item
 * selection. Button clicks are handled in onClick, while the night mode spinner is saved and
 * applied at once in onItemSelected. saveSettings compares each stored value with the screen,
 * writes the new one, and its boolean result goes back to the caller in the "changed" extra.
 */
package verbs.itipton.com.verbconjugationsandroid;

import androidx.appcompat.app.ActionBar;
import com.google.android.ump.UserMessagingPlatform;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.FavouritesCsv;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AppCompatDelegate;
import app.ui.BackPressedCallback;
import app.ui.BaseActivity;
import app.ui.DismissDialogListener;
import app.ui.SettingsResultCallback;
import ui.SpinnerOption;
import app.util.AppHelper;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.ump.ConsentInformation;
import com.itipton.englishverbs.pro.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The activity is its own listener for every button and for the night mode spinner, so onClick and
 * onItemSelected tell the sources apart by view id.
 */
public class SettingsActivity
        extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * All widget fields are null until onCreate looks them up, so no other method may run before
     * it.
     */
    public Spinner translationSpinner;
    public Spinner nightModeSpinner;
    /**
     * Assigned only when AppHelper.isLanguagePackage returns true, and every later use sits behind
     * the same check, so the two checks must keep agreeing.
     */
    public Spinner audioLanguageSpinner;
    public Spinner audioSpeedSpinner;
    public RadioButton historyYesButton;
    public RadioButton historyNoButton;
    public RadioButton sortByDateRadio;
    public RadioButton sortByAlphaRadio;
    public Button clearHistoryButton;
    public Button changeAdsButton;
    public Button downloadVoicesButton;
    public Button exportFavouritesButton;
    public Button importFavouritesButton;
    public Button selectTensesButton;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Each list holds SpinnerOption items and backs one spinner's ArrayAdapter, so an index in the
     * list equals the spinner position. The option's value is the string stored in and matched
     * against preferences.
     */
    public final ArrayList translationOptions = new ArrayList();
    public final ArrayList nightModeOptions = new ArrayList();
    /**
     * Filled only for language packages whose package name contains "portuguese", "english" or
     * "spanish"; otherwise the list stays empty.
     */
    public final ArrayList audioVersionOptions = new ArrayList();
    public final ArrayList audioSpeedOptions = new ArrayList();
    public RadioButton portugueseEuropeanRadio;
    public RadioButton portugueseBrazilianRadio;
    public RadioButton secondPersonVosotrosRadio;
    public RadioButton secondPersonUstedesRadio;
    public RadioButton eszettYesRadio;
    public RadioButton eszettNoRadio;
    /**
     * Besides export results, exportLauncher also starts the text-to-speech voice data check from
     * onClick. Both launchers are created in onCreate.
     */
    public ActivityResultLauncher exportLauncher;
    public ActivityResultLauncher importLauncher;

    @Override
    public void onClick(View view) {
        // The history radios only enable or disable the clear button here; the use_history
        // preference itself is written later by saveSettings.
        if (view.getId() == this.historyYesButton.getId()) {
            this.clearHistoryButton.setEnabled(true);
        } else if (view.getId() == this.historyNoButton.getId()) {
            this.clearHistoryButton.setEnabled(false);
        } else if (view.getId() == this.clearHistoryButton.getId()) {
            // Deletes the history right away and shows a snackbar, without waiting for the
            // settings to be saved.
            this.clearHistory(true);
        } else if (view.getId() == this.changeAdsButton.getId()) {
            // This path finishes without calling saveSettings, so other changes made on the screen
            // are not stored.
            Intent intent = new Intent();
            // The caller gets RESULT_OK and a personalised_ads flag set to true, with no "changed"
            // extra.
            intent.putExtra("personalised_ads", true);
            this.setResult(RESULT_OK, intent);
            this.finish();
        } else if (view.getId() == this.downloadVoicesButton.getId()) {
            // The action string is the platform's standard text-to-speech "check voice data"
            // action. The engine's answer arrives in the callback registered for exportLauncher.
            Intent checkIntent = new Intent();
            checkIntent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
            this.exportLauncher.launch(checkIntent);
        } else if (view.getId() == this.exportFavouritesButton.getId()) {
            // Only an IOException from the export is caught; it is reported in an alert with a
            // single OK button, and nothing else is done on failure.
            try {
                (new FavouritesCsv(this)).exportFavourites();
            } catch (IOException e) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.settings_export);
                builder.setMessage(R.string.settings_error);
                builder.setNeutralButton(R.string.common_ok, new DismissDialogListener(0));
                builder.create().show();
            }
        } else if (view.getId() == this.importFavouritesButton.getId()) {
            // Opens the Storage Access Framework picker limited to openable documents of type
            // text/csv. The chosen document comes back through importLauncher's callback.
            Intent importIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
            importIntent.addCategory("android.intent.category.OPENABLE");
            importIntent.setType("text/csv");
            this.importLauncher.launch(importIntent);
        } else if (view.getId() == this.selectTensesButton.getId()) {
            // Tense selection is a separate screen started without waiting for a result.
            this.startActivity(new Intent(this, TensesActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_settings);
        // Back handling is registered on the dispatcher with this activity as lifecycle owner, so
        // it is removed when the activity is destroyed. What it does is defined in
        // BackPressedCallback.
        BackPressedCallback callback = new BackPressedCallback(this);
        this.getOnBackPressedDispatcher().addCallback(this, callback);
        this.coordinatorLayout = this.findViewById(R.id.coordinator_layout);
        // The toolbar must be set as the support action bar before getSupportActionBar is called.
        // The null check covers the case where no action bar is available.
        this.setSupportActionBar(this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Every id must exist in activity_settings. findViewById returns null for a missing id,
        // and the later setChecked, setEnabled and setOnClickListener calls would then throw.
        this.historyYesButton = this.findViewById(R.id.settings_history_yes);
        this.historyNoButton = this.findViewById(R.id.settings_history_no);
        this.clearHistoryButton = this.findViewById(R.id.settings_history_clear);
        this.changeAdsButton = this.findViewById(R.id.settings_personalised_ads_change);
        this.downloadVoicesButton = this.findViewById(R.id.settings_download_voices);
        this.exportFavouritesButton = this.findViewById(R.id.settings_export_favourites);
        this.importFavouritesButton = this.findViewById(R.id.settings_import_favourites);
        this.secondPersonVosotrosRadio = this.findViewById(R.id.settings_secondpersonplural_type_vosotros);
        this.secondPersonUstedesRadio = this.findViewById(R.id.settings_settings_secondpersonplural_type_ustedes);
        this.selectTensesButton = this.findViewById(R.id.settings_select_tenses);
        this.sortByDateRadio = this.findViewById(R.id.settings_history_sort_date);
        this.sortByAlphaRadio = this.findViewById(R.id.settings_history_sort_alpha);
        this.portugueseEuropeanRadio = this.findViewById(R.id.settings_port_lang_version_locale_european);
        this.portugueseBrazilianRadio = this.findViewById(R.id.settings_port_lang_version_locale_brazilian);
        this.eszettYesRadio = this.findViewById(R.id.settings_eszett_use_eszett);
        this.eszettNoRadio = this.findViewById(R.id.settings_eszett_use_ss);
        this.translationSpinner = this.findViewById(R.id.translation_spinner);
        // The first entry's value is "", the same default that is read for translation_language,
        // so with nothing stored the automatic option at position 0 is selected. Some labels are
        // localised string resources and others fixed English text; adding order is spinner order.
        String label = this.getString(R.string.settings_translations_automatic);
        translationOptions.add(new SpinnerOption("", label));
        label = this.getString(R.string.settings_translations_arabic);
        translationOptions.add(new SpinnerOption("ar", label));
        translationOptions.add(new SpinnerOption("cs", "Czech"));
        label = this.getString(R.string.settings_translations_english);
        translationOptions.add(new SpinnerOption("en", label));
        translationOptions.add(new SpinnerOption("da", "Danish"));
        label = this.getString(R.string.settings_translations_dutch);
        translationOptions.add(new SpinnerOption("nl", label));
        translationOptions.add(new SpinnerOption("fi", "Finnish"));
        label = this.getString(R.string.settings_translations_french);
        translationOptions.add(new SpinnerOption("fr", label));
        label = this.getString(R.string.settings_translations_german);
        translationOptions.add(new SpinnerOption("de", label));
        translationOptions.add(new SpinnerOption("el", "Greek"));
        translationOptions.add(new SpinnerOption("hu", "Hungarian"));
        label = this.getString(R.string.settings_translations_italian);
        translationOptions.add(new SpinnerOption("it", label));
        translationOptions.add(new SpinnerOption("nb", "Norwegian"));
        translationOptions.add(new SpinnerOption("fa", "Persian"));
        translationOptions.add(new SpinnerOption("pl", "Polish"));
        label = this.getString(R.string.settings_translations_portuguese);
        translationOptions.add(new SpinnerOption("pt", label));
        translationOptions.add(new SpinnerOption("sk", "Slovak"));
        label = this.getString(R.string.settings_translations_spanish);
        translationOptions.add(new SpinnerOption("es", label));
        translationOptions.add(new SpinnerOption("sv", "Swedish"));
        label = this.getString(R.string.settings_translations_turkish);
        translationOptions.add(new SpinnerOption("tr", label));
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, translationOptions);
        this.translationSpinner.setAdapter(adapter);

        // Reads the consent state that the User Messaging Platform SDK has already stored on the
        // device; no consent request is made here.
        ConsentInformation formConsent = UserMessagingPlatform.getConsentInformation(this);
        boolean proApp = AppHelper.isProApp(this);
        // The eszett, Portuguese and Spanish groups show
        // only when the package name contains the matching language.
        int eszettVisibility = View.GONE;
        // In the pro app the ads group is hidden whatever the consent status is.
        if (!proApp) {
            // The ads choice is offered unless the stored consent status is NOT_REQUIRED
            int consentStatus = formConsent.getConsentStatus();
            if (consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                this.findViewById(R.id.settings_personalised_ads_group).setVisibility(View.VISIBLE);
            } else {
                this.findViewById(R.id.settings_personalised_ads_group).setVisibility(View.GONE);
            }
        } else {
            this.findViewById(R.id.settings_personalised_ads_group).setVisibility(View.GONE);
        }

        // All of these checks are substring matches on the package name, so one name could turn on
        // more than one group.
        this.findViewById(R.id.settings_excludeoldpronouns)
                .setVisibility(this.getPackageName().contains("portuguese") ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.settings_port_lang_version)
                .setVisibility(this.getPackageName().contains("portuguese") ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.settings_second_person_plural)
                .setVisibility(this.getPackageName().contains("spanish") ? View.VISIBLE : View.GONE);
        // eszettVisibility keeps its initial GONE unless the package name contains "german".
        if (this.getPackageName().contains("german")) {
            eszettVisibility = View.VISIBLE;
        }

        this.findViewById(R.id.settings_eszett).setVisibility(eszettVisibility);
        // The audio language header and spinner become visible only in this branch; otherwise they
        // keep the visibility set in the layout.
        if (AppHelper.isLanguagePackage(this)) {
            this.audioLanguageSpinner = this.findViewById(R.id.settings_audio_language_spinner);
            this.findViewById(R.id.settings_audio_language_header).setVisibility(View.VISIBLE);
            this.audioLanguageSpinner.setVisibility(View.VISIBLE);
            // Options come in fixed pairs, and the else-if chain means only the first matching
            // language adds options. For example, a name containing both "english" and "spanish"
            // gets only the British and US pair.
            if (this.getPackageName().contains("portuguese")) {
                audioVersionOptions.add(new SpinnerOption("brazil",
                        this.getString(R.string.settings_audio_version_country_brazil)));
                audioVersionOptions.add(new SpinnerOption("portugal",
                        this.getString(R.string.settings_audio_version_country_portugal)));
            } else if (this.getPackageName().contains("english")) {
                audioVersionOptions.add(new SpinnerOption("british",
                        this.getString(R.string.settings_audio_version_country_uk)));
                audioVersionOptions.add(new SpinnerOption("us",
                        this.getString(R.string.settings_audio_version_country_usa)));
            } else if (this.getPackageName().contains("spanish")) {
                audioVersionOptions.add(new SpinnerOption("castilian",
                        this.getString(R.string.settings_audio_version_country_spain)));
                audioVersionOptions.add(new SpinnerOption("mexico",
                        this.getString(R.string.settings_audio_version_country_mexico)));
            }

            ArrayAdapter audioVersionAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, audioVersionOptions);
            this.audioLanguageSpinner.setAdapter(audioVersionAdapter);
        }

        // Values are percent numbers as strings. onCreate and saveSettings convert between them
        // and the int audio_speed preference with String.valueOf and Integer.parseInt, so each
        // value here must be a plain integer.
        audioSpeedOptions.add(new SpinnerOption("100", "100%"));
        audioSpeedOptions.add(new SpinnerOption("75", "75%"));
        audioSpeedOptions.add(new SpinnerOption("50", "50%"));
        audioSpeedOptions.add(new SpinnerOption("25", "25%"));
        this.audioSpeedSpinner = this.findViewById(R.id.settings_audio_speed_spinner);
        ArrayAdapter audioSpeedAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, audioSpeedOptions);
        this.audioSpeedSpinner.setAdapter(audioSpeedAdapter);
        // These values are stored as night_mode_language and must match the case labels in
        // onItemSelected to take effect.
        nightModeOptions.add(new SpinnerOption("NO", this.getString(R.string.settings_night_mode_option_no)));
        nightModeOptions.add(new SpinnerOption("YES", this.getString(R.string.settings_night_mode_option_yesalways)));
        nightModeOptions.add(new SpinnerOption("FOLLOW_SYSTEM",
                this.getString(R.string.settings_night_mode_option_yesdevice)));
        ArrayAdapter nightModeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, nightModeOptions);
        this.nightModeSpinner = this.findViewById(R.id.night_mode_spinner);
        this.nightModeSpinner.setAdapter(nightModeAdapter);

        // Every lookup below uses the same preferences name, so all reads and writes share one
        // file.
        SharedPreferences sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        // A linear search turns the stored code into a spinner index. For example, "fr" is found
        // at index 7, after "", ar, cs, en, da, nl and fi. A code missing from the list leaves the
        // spinner at its first entry.
        String translationLanguage = sharedPreferences.getString("translation_language", "");
        for (int i = 0; i < translationOptions.size(); i++) {
            if (translationLanguage.equals(((SpinnerOption) translationOptions.get(i)).value)) {
                this.translationSpinner.setSelection(i);
                break;
            }
        }

        // Each block fetches the same named preferences again; the platform returns the same
        // instance for one name, so the repeated lookups read the same data.
        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        // The read defaults here must match those used in saveSettings, because saveSettings
        // counts a change by comparing against the stored value with its own default.
        if (sharedPreferences.getBoolean("descriptions_translated", true)) {
            ((RadioButton) this.findViewById(R.id.settings_descriptions_translated)).setChecked(true);
        } else {
            ((RadioButton) this.findViewById(R.id.settings_descriptions_original)).setChecked(true);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        if (sharedPreferences.getString("settings_sort_history", "date").equals("date")) {
            this.sortByDateRadio.setChecked(true);
        } else {
            this.sortByAlphaRadio.setChecked(true);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        if (sharedPreferences.getBoolean("include_conjugations", false)) {
            ((RadioButton) this.findViewById(R.id.settings_inc_conj_yes)).setChecked(true);
        } else {
            ((RadioButton) this.findViewById(R.id.settings_inc_conj_no)).setChecked(true);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        if (sharedPreferences.getBoolean("verb_only_audio", false)) {
            ((RadioButton) this.findViewById(R.id.settings_verb_only_yes)).setChecked(true);
        } else {
            ((RadioButton) this.findViewById(R.id.settings_verb_only_no)).setChecked(true);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        if (sharedPreferences.getBoolean("include_translation", true)) {
            ((RadioButton) this.findViewById(R.id.settings_include_translation_yes)).setChecked(true);
        } else {
            ((RadioButton) this.findViewById(R.id.settings_include_translation_no)).setChecked(true);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        // The clear button's enabled state follows use_history, matching what onClick does when
        // the history radios are tapped.
        if (sharedPreferences.getBoolean("use_history", true)) {
            ((RadioButton) this.findViewById(R.id.settings_history_yes)).setChecked(true);
            this.findViewById(R.id.settings_history_clear).setEnabled(true);
        } else {
            ((RadioButton) this.findViewById(R.id.settings_history_no)).setChecked(true);
            this.findViewById(R.id.settings_history_clear).setEnabled(false);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        // With nothing stored, the default "" matches no option, so the spinner keeps its first
        // entry, "NO".
        String nightModeLanguage = sharedPreferences.getString("night_mode_language", "");
        for (int i = 0; i < nightModeOptions.size(); i++) {
            if (nightModeLanguage.equals(((SpinnerOption) nightModeOptions.get(i)).value)) {
                this.nightModeSpinner.setSelection(i);
                break;
            }
        }

        if (AppHelper.isLanguagePackage(this)) {
            sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
            // With no stored audio_version, the default comes from
            // AppHelper.getDefaultAudioVariant, so the matching option is preselected.
            String audioVersion = sharedPreferences.getString("audio_version", AppHelper.getDefaultAudioVariant(this));
            for (int i = 0; i < audioVersionOptions.size(); i++) {
                if (audioVersion.equals(((SpinnerOption) audioVersionOptions.get(i)).value)) {
                    this.audioLanguageSpinner.setSelection(i);
                    break;
                }
            }
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        // For example, a stored 75 becomes "75" and selects index 1. A stored value missing from
        // the list, such as 60, leaves position 0 (100%).
        int audioSpeed = sharedPreferences.getInt("audio_speed", 100);
        for (int i = 0; i < audioSpeedOptions.size(); i++) {
            if (String.valueOf(audioSpeed).equals(((SpinnerOption) audioSpeedOptions.get(i)).value)) {
                this.audioSpeedSpinner.setSelection(i);
                break;
            }
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        if (sharedPreferences.getBoolean("allow_analytics", true)) {
            ((RadioButton) this.findViewById(R.id.settings_analytics_yes)).setChecked(true);
        } else {
            ((RadioButton) this.findViewById(R.id.settings_analytics_no)).setChecked(true);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        if (sharedPreferences.getBoolean("exclude_old_pronouns", false)) {
            ((RadioButton) this.findViewById(R.id.settings_settings_excludeoldpronouns_yes)).setChecked(true);
        } else {
            ((RadioButton) this.findViewById(R.id.settings_settings_excludeoldpronouns_no)).setChecked(true);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        if (sharedPreferences.getBoolean("second_person_plural_vosotros", true)) {
            this.secondPersonVosotrosRadio.setChecked(true);
        } else {
            this.secondPersonUstedesRadio.setChecked(true);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        if (sharedPreferences.getBoolean("eszett_use_eszett", true)) {
            this.eszettYesRadio.setChecked(true);
        } else {
            this.eszettNoRadio.setChecked(true);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        // Any stored value other than "pt-br", including the default "pt-pt", selects the European
        // radio.
        if (sharedPreferences.getString("settings_portuguese_locale", "pt-pt").equals("pt-br")) {
            this.portugueseBrazilianRadio.setChecked(true);
        } else {
            this.portugueseEuropeanRadio.setChecked(true);
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        // sort_by_lang set to true means sorting by the original language, so that radio is
        // checked.
        if (sharedPreferences.getBoolean("sort_by_lang", true)) {
            ((RadioButton) this.findViewById(R.id.settings_sort_by_original)).setChecked(true);
        } else {
            ((RadioButton) this.findViewById(R.id.settings_sort_by_translated)).setChecked(true);
        }

        // The info string resource is formatted with the integer 50 as its argument.
        String historyInfo = this.getString(R.string.settings_history_info, Integer.valueOf(50));
        ((TextView) this.findViewById(R.id.settings_history_info)).setText(historyInfo);
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why both launchers are created in onCreate. Each callback gets this activity and a
        // different integer.
        this.exportLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsResultCallback(this, 0));
        this.importLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingsResultCallback(this, 1));
        // Listeners are attached only after every widget has been filled from preferences and both
        // launchers exist.
        this.historyYesButton.setOnClickListener(this);
        this.historyNoButton.setOnClickListener(this);
        this.clearHistoryButton.setOnClickListener(this);
        this.changeAdsButton.setOnClickListener(this);
        this.nightModeSpinner.setOnItemSelectedListener(this);
        this.downloadVoicesButton.setOnClickListener(this);
        this.exportFavouritesButton.setOnClickListener(this);
        this.importFavouritesButton.setOnClickListener(this);
        this.selectTensesButton.setOnClickListener(this);
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The id check makes sure only the night mode spinner's selections are handled here.
        if (parent.getId() == R.id.night_mode_spinner) {
            SpinnerOption selectedOption = (SpinnerOption) this.nightModeSpinner.getSelectedItem();
            SharedPreferences sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The choice is written at once, not in saveSettings, so it is kept even when the
            // screen is left without saving.
            editor.putString("night_mode_language", selectedOption.value);
            editor.apply();

            // The mapping works in two steps, from stored string to a local code and from that
            // code to an AppCompatDelegate mode. For example, "YES" gives 2 and then
            // MODE_NIGHT_YES, while "FOLLOW_SYSTEM" leaves 0 and gives MODE_NIGHT_FOLLOW_SYSTEM.
            int nightMode = 0;
            switch (selectedOption.value) {
                case "FOLLOW_SYSTEM":
                    break;
                case "NO":
                    nightMode = 1;
                    break;
                case "YES":
                    nightMode = 2;
                    break;
                case "AUTO":
                    nightMode = 3;
                    break;
                default:
                    nightMode = -1;
                    break;
            }

            // Code -1, from an unrecognised value, reaches the default branch and makes no call,
            // so the current mode stays.
            switch (nightMode) {
                case 0:
                case 3:
                    // setDefaultNightMode applies to every activity in the process and can
                    // recreate activities that are already started.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                case 1:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case 2:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item saves and finishes. Any other item is ignored, but it is still
        // reported as handled.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            // saveSettings runs before finish, so every preference is written and the change
            // result is known before the caller gets the intent.
            intent.putExtra("changed", this.saveSettings());
            this.setResult(RESULT_OK, intent);
            this.finish();
        }

        return true;
    }

    /**
     * Deletes the history through the content resolver and then notifies observers of the history
     * URI so that anything watching it can reload. saveSettings passes false to clear without a
     * snackbar.
     */
    public final void clearHistory(boolean showMessage) {
        ContentResolver contentResolver = this.getContentResolver();
        Uri historyUri = VerbContentProvider.CONTENT_URI_HISTORY;
        // No selection or arguments are passed, so the provider receives null for both.
        contentResolver.delete(historyUri, null, null);
        this.getContentResolver().notifyChange(historyUri, null);
        if (showMessage) {
            // The snackbar is anchored to the coordinator layout, which onCreate must have looked
            // up before this runs.
            View view = this.coordinatorLayout;
            Snackbar.make(view, view.getResources().getText(R.string.settings_history_items_cleared), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The replace flag is passed through unchanged to FavouritesCsv.importFavourites.
     */
    public final void importFavourites(boolean replace, Uri uri) {
        try {
            (new FavouritesCsv(this)).importFavourites(replace, uri);
            // The success toast appears only when the import returns without an IOException; on
            // failure the alert below is shown instead.
            Toast.makeText(this, R.string.import_success_message, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.import_error);
            builder.setMessage(R.string.import_error_message);
            builder.setNeutralButton(R.string.common_ok, new DismissDialogListener(2));
            builder.create().show();
        }
    }

    // Stores every setting shown on the screen and reports whether any of them changed.
    public final boolean saveSettings() {
        // Every block below follows one pattern: read the old value with the same default used in
        // onCreate, write the value from the screen with apply, and add one to changeCount if they
        // differ. apply updates the in-memory values at once, so later reads already see the new
        // ones.
        SpinnerOption spinnerOption = (SpinnerOption) this.translationSpinner.getSelectedItem();
        SharedPreferences sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        String selectedLocale = "";
        String oldTranslationLanguage = sharedPreferences.getString("translation_language", "");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("translation_language", spinnerOption.value);
        editor.apply();
        // For example, changing the stored "" to "de" sets changeCount to 1.
        int changeCount = !oldTranslationLanguage.equals(spinnerOption.value) ? 1 : 0;

        boolean changed;
        // When this is not a language package, the audio language spinner was never created, so no
        // audio_version is read or written.
        if (!AppHelper.isLanguagePackage(this)) {
            changed = false;
        } else {
            sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
            editor = sharedPreferences.edit();
            // The old value defaults to "" here rather than to the variant used in onCreate. So
            // when audio_version has never been stored, the first save counts it as a change.
            String oldAudioVersion = sharedPreferences.getString("audio_version", "");
            spinnerOption = (SpinnerOption) this.audioLanguageSpinner.getSelectedItem();
            editor.putString("audio_version", spinnerOption.value);
            editor.apply();
            changed = !spinnerOption.value.equals(oldAudioVersion);
        }

        if (changed) {
            changeCount++;
        }

        RadioButton descriptionsTranslated = this.findViewById(R.id.settings_descriptions_translated);
        RadioButton descriptionsOriginal = this.findViewById(R.id.settings_descriptions_original);
        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean oldDescriptionsTranslated = sharedPreferences.getBoolean("descriptions_translated", true);
        // The preference is written only when one radio of the pair is checked, but the change
        // test uses the "translated" radio alone.
        if (descriptionsTranslated.isChecked()) {
            editor.putBoolean("descriptions_translated", true);
        } else if (descriptionsOriginal.isChecked()) {
            editor.putBoolean("descriptions_translated", false);
        }

        editor.apply();
        if (oldDescriptionsTranslated != descriptionsTranslated.isChecked()) {
            changeCount++;
        }

        RadioButton sortByTranslated = this.findViewById(R.id.settings_sort_by_translated);
        RadioButton sortByOriginal = this.findViewById(R.id.settings_sort_by_original);
        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean oldSortByLang = sharedPreferences.getBoolean("sort_by_lang", true);
        // sort_by_lang is stored as the opposite of the "translated" radio, so checking
        // "translated" writes false.
        if (sortByTranslated.isChecked()) {
            editor.putBoolean("sort_by_lang", false);
        } else if (sortByOriginal.isChecked()) {
            editor.putBoolean("sort_by_lang", true);
        }

        editor.apply();
        // The change test compares with the "original" radio, because true means sorting by the
        // original language.
        if (oldSortByLang != sortByOriginal.isChecked()) {
            changeCount++;
        }

        RadioButton incConjNo = this.findViewById(R.id.settings_inc_conj_no);
        RadioButton incConjYes = this.findViewById(R.id.settings_inc_conj_yes);
        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean oldIncludeConjugations = sharedPreferences.getBoolean("include_conjugations", false);
        if (incConjNo.isChecked()) {
            editor.putBoolean("include_conjugations", false);
        } else if (incConjYes.isChecked()) {
            editor.putBoolean("include_conjugations", true);
        }

        editor.apply();
        if (oldIncludeConjugations != incConjYes.isChecked()) {
            changeCount++;
        }

        RadioButton includeTranslationNo = this.findViewById(R.id.settings_include_translation_no);
        RadioButton includeTranslationYes = this.findViewById(R.id.settings_include_translation_yes);
        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean oldIncludeTranslation = sharedPreferences.getBoolean("include_translation", true);
        if (includeTranslationNo.isChecked()) {
            editor.putBoolean("include_translation", false);
        } else if (includeTranslationYes.isChecked()) {
            editor.putBoolean("include_translation", true);
        }

        editor.apply();
        if (oldIncludeTranslation != includeTranslationYes.isChecked()) {
            changeCount++;
        }

        RadioButton historyNo = this.findViewById(R.id.settings_history_no);
        RadioButton historyYes = this.findViewById(R.id.settings_history_yes);
        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean oldUseHistory = sharedPreferences.getBoolean("use_history", true);
        // Choosing No also deletes the stored history, silently, on every save made while No is
        // checked.
        if (historyNo.isChecked()) {
            editor.putBoolean("use_history", false);
            this.clearHistory(false);
        } else if (historyYes.isChecked()) {
            editor.putBoolean("use_history", true);
        }

        editor.apply();
        if (oldUseHistory != historyYes.isChecked()) {
            changeCount++;
        }

        RadioButton analyticsYes = this.findViewById(R.id.settings_analytics_yes);
        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean oldAllowAnalytics = sharedPreferences.getBoolean("allow_analytics", true);
        // Analytics is written straight from the Yes radio's state, without checking which radio
        // of the pair is set.
        boolean allowAnalytics = analyticsYes.isChecked();
        editor.putBoolean("allow_analytics", allowAnalytics);
        editor.apply();
        if (oldAllowAnalytics != allowAnalytics) {
            changeCount++;
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        int audioSpeed = sharedPreferences.getInt("audio_speed", 100);
        spinnerOption = (SpinnerOption) this.audioSpeedSpinner.getSelectedItem();
        // The option string is parsed to an int for storage and compared as a string with the old
        // value. For example, old 100 becomes "100", which differs from "25", so 25 is stored and
        // counted.
        editor.putInt("audio_speed", Integer.parseInt(spinnerOption.value));
        editor.apply();
        if (!spinnerOption.value.equals(String.valueOf(audioSpeed))) {
            changeCount++;
        }

        RadioButton verbOnlyNo = this.findViewById(R.id.settings_verb_only_no);
        RadioButton verbOnlyYes = this.findViewById(R.id.settings_verb_only_yes);
        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean oldVerbOnlyAudio = sharedPreferences.getBoolean("verb_only_audio", false);
        if (verbOnlyNo.isChecked()) {
            editor.putBoolean("verb_only_audio", false);
        } else if (verbOnlyYes.isChecked()) {
            editor.putBoolean("verb_only_audio", true);
            // History is cleared silently on every save while Yes is checked, not only when the
            // value changes.
            this.clearHistory(false);
        }

        editor.apply();
        if (oldVerbOnlyAudio != verbOnlyYes.isChecked()) {
            changeCount++;
        }

        RadioButton excludePronounsYes = this.findViewById(R.id.settings_settings_excludeoldpronouns_yes);
        RadioButton excludePronounsNo = this.findViewById(R.id.settings_settings_excludeoldpronouns_no);
        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean oldExcludeOldPronouns = sharedPreferences.getBoolean("exclude_old_pronouns", false);
        if (excludePronounsNo.isChecked()) {
            editor.putBoolean("exclude_old_pronouns", false);
        } else if (excludePronounsYes.isChecked()) {
            editor.putBoolean("exclude_old_pronouns", true);
            // As with verb-only audio, history is cleared on every save while Yes is checked.
            this.clearHistory(false);
        }

        editor.apply();
        if (oldExcludeOldPronouns != excludePronounsYes.isChecked()) {
            changeCount++;
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean oldVosotros = sharedPreferences.getBoolean("second_person_plural_vosotros", true);
        if (this.secondPersonVosotrosRadio.isChecked()) {
            editor.putBoolean("second_person_plural_vosotros", true);
        } else if (this.secondPersonUstedesRadio.isChecked()) {
            editor.putBoolean("second_person_plural_vosotros", false);
        }

        editor.apply();
        if (oldVosotros != this.secondPersonVosotrosRadio.isChecked()) {
            changeCount++;
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        boolean oldUseEszett = sharedPreferences.getBoolean("eszett_use_eszett", true);
        if (this.eszettYesRadio.isChecked()) {
            editor.putBoolean("eszett_use_eszett", true);
        } else if (this.eszettNoRadio.isChecked()) {
            editor.putBoolean("eszett_use_eszett", false);
        }

        editor.apply();
        if (oldUseEszett != this.eszettYesRadio.isChecked()) {
            changeCount++;
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        String oldPortugueseLanguage = sharedPreferences.getString("settings_portuguese_locale", "pt-pt");
        // selectedLocale starts as "" before this block, and only these two radios set it to
        // "pt-pt" or "pt-br".
        if (this.portugueseEuropeanRadio.isChecked()) {
            selectedLocale = "pt-pt";
        } else if (this.portugueseBrazilianRadio.isChecked()) {
            selectedLocale = "pt-br";
        }

        // The locale is written unconditionally, so whatever selectedLocale holds becomes the
        // stored value.
        editor.putString("settings_portuguese_locale", selectedLocale);
        editor.apply();
        if (!oldPortugueseLanguage.equals(selectedLocale)) {
            changeCount++;
        }

        sharedPreferences = this.getSharedPreferences(AppHelper.getPreferencesName(this), MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // The alphabetic choice is stored as "verb"; onCreate treats any value other than "date"
        // as alphabetic.
        boolean oldSortByDate = sharedPreferences.getString("settings_sort_history", "date").equals("date");
        if (this.sortByDateRadio.isChecked()) {
            editor.putString("settings_sort_history", "date");
        } else {
            editor.putString("settings_sort_history", "verb");
        }

        editor.apply();
        // The last comparison adds its count inline, so the method returns true when at least one
        // of the settings differed. For example, if only the audio speed changed, the count is 1
        // and the result is true.
        return (oldSortByDate != this.sortByDateRadio.isChecked() ? changeCount + 1 : changeCount) >= 1;
    }
}
