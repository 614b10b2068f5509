package app.ui;

import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.support.TtsHelper;
import app.support.TtsShutdownRunnable;
import app.util.AppHelper;

import androidx.core.view.ViewCompat;


/**
 * BaseActivity
 * <p>
 * A base activity that allows for common functionalities to be performed for each descendant
 * activity.
 *
 *
 * BaseActivity
 *
 * Un'attività di base che consente l'esecuzione di funzionalità comuni per ogni attività
 * discendente.
 */
public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
  /**
   * The shared text-to-speech helper used by this activity.
   *
   *
   * L'helper condiviso di sintesi vocale usato da questa attività.
   */
  public final TtsHelper ttsHelper;

  /**
   * Implements standard app-wide activity initialization.
   * @param savedInstance the saved instance state, or null.
   *
   *
   * Implementa l'inizializzazione standard dell'attività a livello di app.
   * @param savedInstance lo stato dell'istanza salvato, oppure null.
   */
  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);

    // Applied only from API level 35 on. Earlier levels keep the window as it is.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      AppHelper.setImmersiveMode(getWindow(), false);
    }

    // ttsHelper is assigned in the constructor, so it is never null here.
    ttsHelper.initialize(this);
  }

  /**
   * Implements standard app-wide activity destruction.
   *
   *
   * Implementa la distruzione standard dell'attività a livello di app.
   */
  @Override
  public void onDestroy() {
    // The helper is a single shared instance, so destroying any activity stops speech and abandons
    // focus for every activity using it.
    TtsHelper manager = this.ttsHelper;
    final TextToSpeech engine = manager.engine;
    // If TTS is speaking, stop it on the helper's executor.
    //
    // Se TTS sta parlando, fermalo sull'executor dell'helper.
    if (engine != null && manager.speaking) {
      // The engine is taken into a local before being handed to the executor, so the runnable gets
      // the engine that was speaking at this moment.
      TtsHelper.executor.execute(new TtsShutdownRunnable(engine, 0));
    }
    manager.abandonFocus();
    manager.speaking = false;
    super.onDestroy();
  }

  /**
   * Re-initializes text-to-speech after a requested install, when its state calls for it.
   *
   *
   * Reinizializza la sintesi vocale dopo un'installazione richiesta, quando il suo stato lo richiede.
   */
  @Override
  public void onResume() {
    super.onResume();

    TtsHelper manager = this.ttsHelper;
    // Re-initialise only after an install was requested. In other states the flag stays set, so a
    // later resume tries again.
    if (!TtsHelper.installRequested) {
      return;
    }

    if (manager.state == 5 ||
      manager.state == 4) {
      TtsHelper.installRequested = false;
      // shutdown() runs before initialize(this), so the helper is reset before it is rebuilt for
      // this activity.
      manager.shutdown();
      manager.initialize(this);
    }
  }

  /**
   * Handles setting the content view and related functionality.
   * @param view the view that will be used.
   *
   *
   * Gestisce l'impostazione della vista del contenuto e delle funzionalità correlate.
   * @param view la vista che verrà utilizzata.
   */
  @Override
  public void setContentView(@NonNull View view) {
    super.setContentView(view);
    // Each setContentView overload reapplies the insets listener to the new content view.
    applyInsets();
  }

  /**
   * Handles setting the content view and related functionality.
   * @param view the view that will be used.
   * @param params the view's layout parameters.
   *
   *
   * Gestisce l'impostazione della vista del contenuto e delle funzionalità correlate.
   * @param view la vista che verrà utilizzata.
   * @param params i parametri di layout della vista.
   */
  @Override
  public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    applyInsets();
  }

  /**
   * Handles setting the content view and related functionality.
   * @param view the layout resource that will be used.
   *
   *
   * Gestisce l'impostazione della vista del contenuto e delle funzionalità correlate.
   * @param view la risorsa di layout che verrà utilizzata.
   */
  @Override
  public void setContentView(int view) {
    super.setContentView(view);
    findViewById(android.R.id.content).getRootView();
    applyInsets();
  }

  /**
   * Creates the activity.
   *
   *
   * Crea l'attività.
   */
  public BaseActivity() {

    // Every BaseActivity shares one TtsHelper, and the first activity constructed creates it.
    if (TtsHelper.instance == null) {
      TtsHelper.instance = new TtsHelper();
    }
    ttsHelper = TtsHelper.instance;
  }

  /**
   * Sets a window insets listener on the content view.
   *
   *
   * Imposta un listener degli insets della finestra sulla vista del contenuto.
   */
  public final void applyInsets() {
    final View view = findViewById(android.R.id.content);
    // With no content view set yet there is nothing to attach to, so no listener is added.
    if (view == null) {
      return;
    }
    ViewCompat.setOnApplyWindowInsetsListener(view, new SystemBarInsetsListener());
  }

}
