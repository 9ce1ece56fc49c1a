// Device-tilt source of ZoomParallaxRenderer: smoothed roll and pitch in degrees from the rotation-vector sensor
// (or the accelerometer), and the "non-active" zoom trigger after the device has been still for nonActiveDelay.
package app.clock.render;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import hd.uhd.wallpapers.best.quality.R;

import java.util.ArrayList;
import java.util.List;

public final class ZoomSensorController implements SensorEventListener {
    /** A change of more than this many degrees from the last resting pose counts as movement. */
    public static final double MOVE_THRESHOLD_DEGREES = 3.0d;

    /** Exponential smoothing of one angle: each reading moves the value by sensitivity of the difference. */
    public static final class AngleFilter {
        public double sensitivity = 0.1d;
        public double value;
        public boolean primed;

        public double update(double reading) {
            if (!primed) {
                value = reading;
                primed = true;
            } else {
                value += (reading - value) * sensitivity;
            }
            return value;
        }
    }

    public final Context context;
    public final SensorManager sensorManager;
    /** The sensors to register (null when the device has no sensor service). */
    public final List<Sensor> sensorList;
    public final AngleFilter rollFilter = new AngleFilter();
    public final AngleFilter pitchFilter = new AngleFilter();
    /** Told after every new reading (the renderer redraws). */
    public Runnable callback;
    public volatile boolean zoomActive;
    public volatile boolean paused;
    /** Set when a non-active zoom starts, until it has finished (the renderer clears zoomActive). */
    public volatile boolean zoomRequested;
    public long lastSensorTime;
    /** How long the device has been still, in ms. */
    public long accumulatedTime;
    /** The zoom animation mode pref, as stored (R.string.disabled / non_active / continuous). */
    public String animationMode = "";
    /** Still time before a non-active zoom, in seconds. */
    public long nonActiveDelay;
    public volatile double roll;
    public volatile double pitch;
    private double restRoll;
    private double restPitch;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    public ZoomSensorController(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            this.sensorList = null;
            return;
        }
        List<Sensor> sensors = new ArrayList<>();
        Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotation != null) {
            sensors.add(rotation);
        } else {
            Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensors.add(accelerometer);
            }
        }
        this.sensorList = sensors;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (paused) {
            return;
        }
        double rawRoll;
        double rawPitch;
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientation);
            rawPitch = Math.toDegrees(orientation[1]);
            rawRoll = Math.toDegrees(orientation[2]);
        } else {
            // Gravity only: tilt about the device's y axis (roll) and x axis (pitch).
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            rawRoll = Math.toDegrees(Math.atan2(x, z));
            rawPitch = -Math.toDegrees(Math.atan2(y, z));
        }
        roll = rollFilter.update(rawRoll);
        pitch = pitchFilter.update(rawPitch);

        long now = System.currentTimeMillis();
        long elapsed = Math.max(0L, now - lastSensorTime);
        lastSensorTime = now;
        if (Math.abs(rawRoll - restRoll) > MOVE_THRESHOLD_DEGREES || Math.abs(rawPitch - restPitch) > MOVE_THRESHOLD_DEGREES) {
            restRoll = rawRoll;
            restPitch = rawPitch;
            accumulatedTime = 0L;
        } else {
            accumulatedTime += elapsed;
        }
        if (!zoomActive) {
            zoomRequested = false;
            if (animationMode.equals(context.getString(R.string.non_active)) && accumulatedTime >= nonActiveDelay * 1000L) {
                zoomActive = true;
                zoomRequested = true;
                accumulatedTime = 0L;
            }
        }
        Runnable listener = callback;
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
