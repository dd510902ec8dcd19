/*
 * Exposes one native system monitor: its description, handle, group, named parameters and refresh
 * rate all come from lthwdatai calls on m_cPtr. Sensor lookups walk the monitor's native sensor
 * vector, rewrap temperature-type entries as TemperatureSensor and attach this monitor, because
 * sensor values and units are read back through getValue on it. The auxiliary-channel state is
 * queried by running a Tcl command through the shared CommandsProcessor.
 */
package ui.data.labtools.sysmon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.CommandsProcessor;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.labtools.LabDevice;
import ui.data.labtools.lthwdatai;
import ui.utils.Strings;

public class LabConfig extends NativeObject implements Selectable, TclAnyAccessor  {

	public LabConfig(long cPtr) {
		super(cPtr);
	}

	public String getDescription() {
		return lthwdatai.HWSysMon_getDescription(m_cPtr);
	}

	public String getDisplayDescription() {
		return lthwdatai.HWSysMon_getDescription(m_cPtr);
	}

	public LabDevice getDevice() {
		long devPtr = lthwdatai.HWSysMon_getDevice(m_cPtr);
		return devPtr != 0 ? new LabDevice(devPtr) : null;
	}

	@Override
	public String getName() {
		return getDescription();
	}

	public String getHandle() {
		return lthwdatai.HWSysMon_getHandle(m_cPtr);
	}

	/** The name of the sensor group this system monitor belongs to. */
	public String getGroupName() {
		return lthwdatai.HWSysMon_getGroupName(m_cPtr);
	}

	@Override
	public String formatName(Object obj) {
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.HW_SYSMON;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription2(boolean withInfo) {
		return getTypeName();
	}

	/**
	 * Reads a named parameter of the monitor; sensors pass their register names here to get
	 * current, min or max readings as text.
	 */
	public String getValue(String propName) {
		return lthwdatai.LTDParamObj_getParam(m_cPtr, propName);
	}

	public void setProperty(String propName, String propValue, boolean modify) {
		lthwdatai.HWSysMon_setProperty(m_cPtr, propName, propValue, modify);
	}

	/**
	 * The native refresh rate in milliseconds is narrowed to int by the cast.
	 */
	public int getRefreshRate() {
		return (int)lthwdatai.HWSysMon_getRefreshRateMillSec(m_cPtr);
	}

	public void setRefreshRate(int refreshRate) {
		setRefreshRateText(String.valueOf(refreshRate));
	}

	/**
	 * Writes the SYSMON_REFRESH_RATE_MS property with modify set to true; setRefreshRate turns its
	 * int into decimal text first.
	 */
	public void setRefreshRateText(String refreshRate) {
		setProperty("SYSMON_REFRESH_RATE_MS", refreshRate, true);
	}

	/**
	 * Linear scan by exact name. It returns null for a null or empty name, when the monitor has no
	 * sensor vector, or when no name matches. A match is rewrapped as TemperatureSensor if its
	 * type is a temperature type, and this monitor is attached so its value getters can look up
	 * readings.
	 */
	public Sensor getSensor(String sensorName) {
		if (Strings.isEmpty(sensorName))
			return null;
		SensorList sensors = getSensors();
		if (sensors != null) {
			SensorIterator it = sensors.createIterator();
			while(it.hasNext()) {
				Sensor sensor = it.nextSensor();
				if (sensor.getName().equals(sensorName)) {
					if (sensor.isTemperature()) {
						sensor = new TemperatureSensor(sensor.getCPtr());
					}
					sensor.setHwSysMon(this);
					return sensor;
				}
			}
		}
		return null;
	}

	public int getSensorCount() {
		SensorList sensors = getSensors();
		return sensors != null ? sensors.size() : 0;
	}

	/**
	 * Returns the first temperature-type sensor in native order, already bound to this monitor, or
	 * null if there is none.
	 */
	public TemperatureSensor getTemperatureSensor() {
		SensorList sensors = getSensors();
		if (sensors != null) {
			SensorIterator it = sensors.createIterator();
			while(it.hasNext()) {
				Sensor sensor = it.nextSensor();
				if (sensor.isTemperature()) {
					return new TemperatureSensor(sensor.getCPtr(), this);
				}
			}
		}

		return null;
	}

	public boolean hasRegister(String name) {
		return lthwdatai.HWSysMon_getSysMonRegister(m_cPtr, name) != 0;
	}

	public String toString() {
		return getName();
	}

	public SensorList getSensors() {
		long sensorPtr = lthwdatai.HWSysMon_getSysMonSensors(m_cPtr);
		return sensorPtr != 0 ? new SensorList(sensorPtr) : null;
	}

	/**
	 * Returns a new list, empty when the native sensor vector is absent, with each sensor bound to
	 * this monitor and temperature types rewrapped.
	 */
	public Collection getSensorList() {
		List<Sensor> list = new ArrayList<Sensor>();
		SensorList sensors = getSensors();
		if (sensors != null) {
			SensorIterator it = sensors.createIterator();
			while(it.hasNext()) {
				Sensor sensor = it.nextSensor();
				if (sensor.isTemperature()) {
					sensor = new TemperatureSensor(sensor.getCPtr());
				}
				sensor.setHwSysMon(this);
				list.add(sensor);
			}
		}
		return list;
	}

    public boolean isSensorControlled(Sensor sensor) {
        if (sensor != null) {
            return lthwdatai.HWSysMon_isSensorControlledByEnableAllAuxiliaryChannels(m_cPtr, sensor.getCPtr());
        }
        return  false;
    }

	/**
	 * True only when the Tcl command returns code 0 and its result is exactly "1"; any other code
	 * leaves flag empty and yields false.
	 */
	public boolean isAllAuxiliaryChannelsEnabled(){
		CommandsProcessor cmd= CommandsProcessor.sharedInstance();

		String cmdString="get_property ENABLE_ALL_AUXILIARY_CHANNELS [ get_hw_sysmons "+getHandle() +"]";
		int ok=cmd.execDontEchoTclCommand(cmdString);
		String flag="";
		if(ok==0){
			flag=cmd.getResult();
		}
		return flag.equals("1");
	}


	@Override
	public TclAny getSelf() {
		TclAny  result = new TclAny();
		lthwdatai.getTclAnyForHWSysMon(getCPtr(), result.getCPtr());
		return result;
	}
}
