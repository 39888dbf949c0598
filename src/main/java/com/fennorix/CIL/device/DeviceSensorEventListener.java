package com.fennorix.CIL.device;

/**
 * Listener for device sensor updates; values carries the readings per axis.
 */
public interface DeviceSensorEventListener {
	/**
	 * 传感器数据变化回调
	 * @param sensorType 传感器类型
	 * @param values x y z 
	 */
	void onSensorChanged(int sensorType, float[] values);
}
