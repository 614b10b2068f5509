// Stand-in for loading-button-android's State (com.github.leandroborgesferreira:loading-button-android):
// a plain stand-in, not the library. The states the app checks.
package com.github.leandroborgesferreira.loadingbutton.presentation;

public enum State { IDLE, PROGRESS, DONE }
