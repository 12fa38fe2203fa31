/*
 * Turns rotation-vector sensor events into a 3×3 rotation matrix matched to the display's current
 * rotation, and shares it across threads. Each usable event is converted, remapped for the screen
 * orientation and transposed in a scratch array, then copied into rotationMatrix under lock, after
 * which the callback's monitor is notified. copyRotationMatrix hands out a copy under the same
 * lock and reports false until the first nonzero event has arrived. unregister stops delivery and
 * posts a quit task to the listener handler.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public final class RotationVectorSensor extends AbstractSensorListener {
    public final SensorManager sensorManager;
    public final Display display;
    public final float[] rawMatrix = new float[9];
    public final float[] remappedMatrix = new float[9];
    public float[] rotationMatrix;
    public final Object lock = new Object();
    public RotationCallback callback;
    public SensorHandler listener;

    public RotationVectorSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService("sensor");
        display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
    }

    @Override
    public final void onSensorEvent(SensorEvent sensorEvent) {
        // An all-zero vector is skipped, so readers keep the last matrix.
        if (sensorEvent.values[0] == 0.0f &&
            sensorEvent.values[1] == 0.0f &&
            sensorEvent.values[2] == 0.0f) {
            return;
        }

        // The lazy allocation is the signal that data exists: copyRotationMatrix returns false
        // while rotationMatrix is null.
        synchronized (lock) {
            if (rotationMatrix == null) {
                rotationMatrix = new float[9];
            }
        }

        SensorManager.getRotationMatrixFromVector(rawMatrix, sensorEvent.values);

        // The axis codes are SensorManager constants (1 AXIS_X, 2 AXIS_Y, 129 AXIS_MINUS_X, 130
        // AXIS_MINUS_Y), swapped to match the screen rotation; natural orientation is copied
        // unchanged.
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                SensorManager.remapCoordinateSystem(rawMatrix, 2, 129, remappedMatrix);
                break;
            case Surface.ROTATION_180:
                SensorManager.remapCoordinateSystem(rawMatrix, 129, 130, remappedMatrix);
                break;
            case Surface.ROTATION_270:
                SensorManager.remapCoordinateSystem(rawMatrix, 130, 1, remappedMatrix);
                break;
            default:
                System.arraycopy(rawMatrix, 0, remappedMatrix, 0, 9);
                break;
        }

        // Transpose the 3x3 matrix in place
        float tmp;
        tmp = remappedMatrix[1];
        remappedMatrix[1] = remappedMatrix[3];
        remappedMatrix[3] = tmp;

        tmp = remappedMatrix[2];
        remappedMatrix[2] = remappedMatrix[6];
        remappedMatrix[6] = tmp;

        tmp = remappedMatrix[5];
        remappedMatrix[5] = remappedMatrix[7];
        remappedMatrix[7] = tmp;

        // All the work happens in remappedMatrix outside the lock, so readers block only for this
        // copy.
        synchronized (lock) {
            System.arraycopy(remappedMatrix, 0, rotationMatrix, 0, 9);
        }

        // Wakes any threads waiting on the callback's monitor for a fresh matrix, after the lock
        // has been released.
        if (callback != null) {
            Object cb = callback.monitor;
            synchronized (cb) {
                cb.notifyAll();
            }
        }
    }

    public final void unregister() {
        // Clearing listener afterwards makes a repeated call a no-op.
        if (listener == null) return;
        sensorManager.unregisterListener(this);
        listener.post(new LooperQuitTask());
        listener = null;
    }

    public final boolean copyRotationMatrix(float[] target) {
        synchronized (lock) {
            if (rotationMatrix != null) {
                System.arraycopy(rotationMatrix, 0, target, 0, 9);
                return true;
            }
        }
        return false;
    }
}
