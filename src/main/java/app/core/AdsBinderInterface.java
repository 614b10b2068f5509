/*
 * Marker type joining ads binder interfaces to Android's IInterface contract.
 */
package app.core;

import android.os.IInterface;

public interface AdsBinderInterface extends IInterface {
}
