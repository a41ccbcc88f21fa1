/*
 * Converts device tilt from the rotation-vector sensor into a signed scroll speed in pixels. init
 * must run first, because it fetches the sensor manager, the sensor and the pixel size of 200dp.
 * registerCallbackWithScrollSpeed then installs a listener that clamps the roll angle and scales
 * it into a speed, and unregisterCallback removes that listener. All state lives in this
 * singleton, which stores one listener at a time.
 */
package com.example.logan.diving.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.TypedValue

import com.example.logan.diving.App

import kotlin.math.abs

object GyroscopeObserver {

    private var sensorManager: SensorManager? = null
    private var gyroscopeSensor: Sensor? = null
    private var gyroscopeSensorListener: SensorEventListener? = null
    /**
     * Full scroll speed is 200dp converted to pixels for the screen density, and it is reached at
     * 90 degrees of tilt.
     */
    private var speedInPixels: Int = 0

    fun init(app: App) {
        sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        gyroscopeSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        speedInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            200.toFloat(), app.resources.displayMetrics).toInt()
    }

    fun registerCallbackWithScrollSpeed(callback: (Int) -> Unit) {
        registerAngleChangeCallback { _angle ->
            var angle = _angle
            // Clamps roll to plus or minus 90 so that the speed factor never exceeds (90 - 10) /
            // 80 = 1.
            if (angle < -90) angle = -90f else if (angle > 90) angle = 90f

            // Scrolling starts past 20 degrees of tilt and speeds up the further it tilts
            val value = if (angle < 0) angle + 10 else angle - 10
            if (abs(angle) > 20) {
                // The speed grows linearly from about 0.14 at 21 degrees (11 / 80) to 1 at 90
                // degrees. For example, 50 degrees gives (50 - 10) / 80 = 0.5 of speedInPixels.
                val scrollSpeed = abs(value) / 80
                // The direction follows the sign of the unclamped roll, so tilting the other way
                // sends a negative offset.
                if (_angle > 0) {
                    callback((speedInPixels * scrollSpeed).toInt())
                } else {
                    callback((-speedInPixels * scrollSpeed).toInt())
                }
            }
        }
    }

    private fun registerAngleChangeCallback(callback: (Float) -> Unit) {
        // Without a rotation-vector sensor nothing is registered, and the callback never fires.
        if (gyroscopeSensor != null) {
            gyroscopeSensorListener = object : SensorEventListener {
                override fun onSensorChanged(sensorEvent: SensorEvent) {
                    val rotationMatrix = FloatArray(16)
                    SensorManager.getRotationMatrixFromVector(rotationMatrix,
                        sensorEvent.values)

                    val remappedR = FloatArray(16)
                    val orientations = FloatArray(3)
                    if (sensorEvent.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                        SensorManager.getRotationMatrixFromVector(remappedR, sensorEvent.values)
                        // Swapping the Y and Z axes reads orientation as if the phone were held
                        // upright. getOrientation then gives azimuth, pitch and roll in radians,
                        // which are converted to degrees below.
                        SensorManager.remapCoordinateSystem(remappedR, SensorManager.AXIS_X,
                            SensorManager.AXIS_Z, remappedR)
                        SensorManager.getOrientation(remappedR, orientations)
                        orientations[0] = Math.toDegrees(orientations[0].toDouble()).toFloat()
                        orientations[1] = Math.toDegrees(orientations[1].toDouble()).toFloat()
                        orientations[2] = Math.toDegrees(orientations[2].toDouble()).toFloat()

                        // Only roll is forwarded, and only while pitch stays within 70 degrees of
                        // level.
                        if (abs(orientations[1]) <= 70) callback(orientations[2])
                    }
                }

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
            }
            // Each call replaces the stored listener reference, and unregisterCallback removes
            // only the latest one.
            sensorManager?.registerListener(
                gyroscopeSensorListener,
                gyroscopeSensor,
                SensorManager.SENSOR_DELAY_UI
            )
        }

    }

    fun unregisterCallback() {
        // Does nothing when init found no sensor or was never run.
        if (gyroscopeSensor != null) sensorManager?.unregisterListener(gyroscopeSensorListener)
    }
}
