/*
 * Wraps a native sensor vector given by pointer, passing false to the superclass. It reports the
 * size, appends sensors by native pointer and hands out iterators.
 */
package ui.data.labtools.sysmon;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class SensorList extends OwnedNativeObject {

	public SensorList(long cPtr) {
		super(cPtr, false);
	}

	public void deleteCObject() {
		lthwdatai.delete_HWSysMonSensorVector(m_cPtr);
	}

	public int size() {
		return lthwdatai.HWSysMonSensorVector_size(m_cPtr);
	}

	/**
	 * Returns null when native code yields a null iterator pointer.
	 */
	public SensorIterator createIterator() {
		long ptr = lthwdatai.HWSysMonSensorVector_createIter(m_cPtr);
		if (ptr == 0)
			return null;
		return new SensorIterator(ptr, this);
	}

	public void addSensor(Sensor sensor) {
		lthwdatai.HWSysMonSensorVector_push_back(m_cPtr, sensor.getCPtr());
	}
}
