/*
 * SensorEventListener that forwards each sensor change to onEvent and each accuracy change to
 * onAccuracy, dropping the accuracy value. Both entry points are final, so subclasses cannot
 * bypass this forwarding.
 */
package app.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorListenerAdapter implements SensorEventListener {
    public abstract void onAccuracy(Sensor sensor);

    public abstract void onEvent(SensorEvent sensorEvent);

    @Override
    public final void onSensorChanged(SensorEvent event) {
        onEvent(event);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        onAccuracy(sensor);
    }
}
