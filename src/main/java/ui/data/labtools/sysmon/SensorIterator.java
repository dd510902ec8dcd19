/*
 * Walks a native sensor vector through lthwdatai calls and returns a new plain Sensor wrapper,
 * with no owning monitor, for each element. Callers such as LabConfig attach the monitor and
 * rewrap temperature types.
 */
package ui.data.labtools.sysmon;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class SensorIterator extends AbstractIter implements Iterator {

	public SensorIterator(long cPtr, OwnedNativeObject owner) {
		super(cPtr, owner);
	}

	public void deleteCObject() {
		lthwdatai.delete_HWSysMonSensorIter(m_cPtr);
	}

	public boolean hasNext() {
		return lthwdatai.HWSysMonSensorIter_hasNext(m_cPtr);
	}

	public Sensor nextSensor() {
		return new Sensor(lthwdatai.HWSysMonSensorIter_next(m_cPtr));
	}

	/**
    * Not supported
    */
   public void remove() {
   }

   public Object next() {
      return nextSensor();
   }
}
