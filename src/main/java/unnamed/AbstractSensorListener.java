/*
 * Lets subclasses implement only onSensorEvent: each sensor change is forwarded to it, accuracy
 * changes are ignored, and both framework callbacks are final so subclasses cannot override them.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class AbstractSensorListener implements SensorEventListener {
    public abstract void onSensorEvent(SensorEvent event);

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        onSensorEvent(event);
    }
}
