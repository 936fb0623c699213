package syvozo.android.gamelib.input;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import syvozo.android.gamelib.helpers.Vector3D;

/**
 * Listens to the device's first accelerometer at game rate and keeps the latest reading both as
 * three floats and in one Vector3D. On a device without an accelerometer nothing is registered,
 * and all values stay 0.
 */
public class AccHandler implements SensorEventListener {
	final Vector3D accel = new Vector3D();
	float accX;
	float accY;
	float accZ;

	public AccHandler(Context context) {
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		Sensor accelerometer;
		if (manager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) {
			accelerometer = manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
		
	}

	@Override
	public void onSensorChanged(SensorEvent e) {
		accX = accel.x = e.values[0];
		accY = accel.y = e.values[1];
		accZ = accel.z = e.values[2];
	}

	public float getAccX() {
		return accX;
	}

	public float getAccY() {
		return accY;
	}

	public float getAccZ() {
		return accZ;
	}
	
	/**
	 * Returns the same vector every time, updated in place by later sensor events.
	 */
	public Vector3D getAccel(){
		return accel;
	}

}
