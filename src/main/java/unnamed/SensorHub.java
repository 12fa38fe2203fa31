/*
 * Turns game rotation vector listening on and off according to the "on" preference, and keeps the
 * latest three values in a shared array. start and stop are synchronized against each other.
 * Sensor callbacks write the values under their own lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The gyro aim switch (pref "selderel_sensor" "on"): while on, the game rotation sensor is
 * listened to and its latest angles kept for the touch script.
 */
public final class SensorHub implements SensorEventListener {
    public final Context context;
    public final SharedPreferences prefs;
    public final SensorManager sensorManager;
    public final float[] values = new float[3];
    /**
     * Set once the hub is closed. start then never registers again.
     */
    public boolean closed;
    public boolean listening;

    public SensorHub(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("selderel_sensor", Context.MODE_PRIVATE);
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public final synchronized void start() {
        // start does nothing when the hub is closed, already listening, has no sensor service or
        // has the preference off. That makes repeated calls harmless.
        if (this.closed || this.listening || this.sensorManager == null || !this.prefs.getBoolean("on", false)) return;
        Sensor s = this.sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        // listening follows what registerListener reports. A failed registration leaves it false,
        // so a later start tries again.
        if (s != null) this.listening = this.sensorManager.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME);
    }

    public final synchronized void stop() {
        // Unregisters only when a registration succeeded.
        if (this.listening) {
            this.sensorManager.unregisterListener(this);
            this.listening = false;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // The values array is locked while it is written, so a reader that locks it too sees a
        // complete set of three.
        synchronized (this.values) {
            // Only the first three components are kept, even when the event carries more.
            System.arraycopy(event.values, 0, this.values, 0, Math.min(3, event.values.length));
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
