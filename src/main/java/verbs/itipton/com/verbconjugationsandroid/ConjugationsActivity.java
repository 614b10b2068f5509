/*
 * Shows the conjugation tables of one selected verb and routes toolbar actions to the
 * ConjugationsFragment found in the layout. onCreate reads the verb selection from intent extras
 * into the public fields and titles the toolbar with the language and localised forms. On layouts
 * flagged for two landscape panes it navigates up to IndexActivity with the same extras, unless
 * the launch was marked as coming from a single pane. The email, SMS, copy, listen and
 * example-sentence actions each look up the fragment again and do nothing if it is absent.
 */
package verbs.itipton.com.verbconjugationsandroid;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import app.decks.DeckNames;

import com.itipton.englishverbs.pro.R;

import app.ui.BaseActivity;

import app.ui2.SpeechProgressListener;
import app.ui2.ExampleSentencesFragment;

import app.support.TtsHelper;

import androidx.fragment.app.FragmentManager;

import verbs.itipton.com.verbconjugationsandroid.fragments.ConjugationsFragment;

import androidx.appcompat.app.ActionBar;

public class ConjugationsActivity extends BaseActivity {
    /**
     * These defaults of -1 match the fallbacks used when the intent lacks these extras.
     */
    public Long selectedVerbId = -1L;
    public Integer selectedVerbPosition = -1;
    public String selectedVerbLanguage;
    public String selectedVerbLocalised;

    public boolean selectedVerbIsFavourite = false;

    public MenuItem shareMenuItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conjugations);
        setSupportActionBar(findViewById(R.id.toolbar));
        // A fresh instance always has selectedVerbLanguage null, so this branch runs and fills
        // every selection field from the launching intent. A missing extra leaves -1, null or
        // false.
        if (selectedVerbId == null || selectedVerbLanguage == null) {
            selectedVerbId = getIntent().getLongExtra("selectedVerbId", -1);
            selectedVerbPosition = getIntent().getIntExtra("selectedVerbPosition", -1);
            selectedVerbLanguage = getIntent().getStringExtra("selectedVerbLanguage");
            selectedVerbLocalised = getIntent().getStringExtra("selectedVerbLocalised");

            selectedVerbIsFavourite = getIntent().getBooleanExtra("selectedVerbIsFavourite", false);
        }
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(getString(R.string.verb_conjugation_title, selectedVerbLanguage, selectedVerbLocalised));
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // On two-pane landscape layouts this screen does not stay open: the five selection extras
        // are copied into an Intent for IndexActivity, and navigateUpTo finishes this activity.
        // The opened_from_single_pane extra lets a caller keep this screen open on such layouts.
        if (getResources().getBoolean(R.bool.has_two_panes_landscape)
                && !getIntent().getBooleanExtra("opened_from_single_pane", false)) {
            Intent intent = new Intent(this, IndexActivity.class);
            intent.putExtra("selectedVerbId", selectedVerbId);
            intent.putExtra("selectedVerbPosition", selectedVerbPosition);
            intent.putExtra("selectedVerbLanguage", selectedVerbLanguage);
            intent.putExtra("selectedVerbLocalised", selectedVerbLocalised);
            intent.putExtra("selectedVerbIsFavourite", selectedVerbIsFavourite);

            navigateUpTo(intent);
        } else {
            invalidateOptionsMenu();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.conjugation_menu, menu);
        // Only the first inflation looks up and hides the share item. Later inflations keep the
        // stored reference and leave the newly inflated item as the menu resource defines it.
        if (shareMenuItem == null) {
            shareMenuItem = menu.findItem(R.id.menu_item_share);
            shareMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consume the menu key on LG devices; onKeyUp opens the menu
        if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Open the options menu with the menu key on LG devices
        if (keyCode == KeyEvent.KEYCODE_MENU && "LGE".equalsIgnoreCase(Build.BRAND)) {
            openOptionsMenu();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {


            // Up goes to IndexActivity with no extras, unlike the two-pane hand-off in onCreate.
            Intent intent = new Intent(this, IndexActivity.class);

            navigateUpTo(intent);


        } else if (item.getItemId() == R.id.menu_email) {
            ConjugationsFragment fragment = (ConjugationsFragment) getSupportFragmentManager().findFragmentById(R.id.conjugations);
            if (fragment != null) {
                fragment.emailConjugations();
            }
        } else if (item.getItemId() == R.id.menu_sms) {
            ConjugationsFragment fragment = (ConjugationsFragment) getSupportFragmentManager().findFragmentById(R.id.conjugations);
            if (fragment != null) {
                fragment.smsConjugations();
            }
        } else if (item.getItemId() == R.id.menu_copy) {
            ConjugationsFragment fragment = (ConjugationsFragment) getSupportFragmentManager().findFragmentById(R.id.conjugations);
            if (fragment != null) {
                fragment.copyConjugations();
            }
        } else if (item.getItemId() == R.id.menu_listen) {
            ConjugationsFragment fragment = (ConjugationsFragment) getSupportFragmentManager().findFragmentById(R.id.conjugations);
            if (fragment != null) {
                // The speech helper lives on the hosting activity. When that activity is not a
                // BaseActivity, tts stays null and is handled like states 4 and 5, by calling
                // openTtsInstall.
                TtsHelper tts = fragment.requireActivity() instanceof BaseActivity
                        ? ((BaseActivity) fragment.requireActivity()).ttsHelper : null;
                if (tts == null || tts.state == 5 || tts.state == 4) {
                    TtsHelper.openTtsInstall(fragment.requireContext());
                } else if (tts.state == 2) {
                    Toast.makeText(fragment.getActivity(), R.string.audio_initializing, Toast.LENGTH_SHORT).show();
                } else if (!tts.isSpeakingRecently()) {
                    if (!tts.speak(fragment.conjugationText.trim(), new SpeechProgressListener(fragment))) {
                        Toast.makeText(fragment.getActivity(), R.string.audio_error_message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (item.getItemId() == R.id.menu_example_sentences) {
            ConjugationsFragment fragment = (ConjugationsFragment) getSupportFragmentManager().findFragmentById(R.id.conjugations);
            if (fragment != null) {
                // The fragment's current tense index is turned into a tab name by
                // DeckNames.tabName. It is passed with the verb id to a new dialog fragment, which
                // is shown under a fixed tag.
                int tab = fragment.getCurrentTense();
                FragmentManager fm = getSupportFragmentManager();
                long verbId = selectedVerbId;
                ExampleSentencesFragment sentencesFragment = new ExampleSentencesFragment();
                Bundle args = new Bundle();
                args.putLong("selectedVerbId", verbId);
                args.putString("selectedTab", DeckNames.tabName(tab));
                sentencesFragment.setArguments(args);
                sentencesFragment.show(fm, "ExampleSentencesListFragment");
            }
        }

        // Every branch falls through to here, so the return value comes from the superclass rather
        // than from whether an item was handled.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The fixed key and value are written before the superclass saves, so outState always
        // holds at least one entry of this activity's own.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

}
