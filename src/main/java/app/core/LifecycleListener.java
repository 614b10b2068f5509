/*
 * Callbacks a component implements to hear each of its lifecycle transitions.
 */
package app.core;

public interface LifecycleListener {

   void onCreate();

   void onDestroy();

   void onPause();

   void onResume();

   void onRestart();

   void onRelease();

   void onStart();

   void onStop();
}
