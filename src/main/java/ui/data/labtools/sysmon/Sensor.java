/*
 * Wraps one native system-monitor sensor whose registers name parameters on its owning LabConfig.
 * The value getters look those names up on that monitor, so a sensor needs its monitor set before
 * any value is read. Numeric min and max fall back to ChartView.NO_DATA when the text is missing
 * or unparsable.
 */
package ui.data.labtools.sysmon;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.labtools.lthwdatai;
import ui.utils.Strings;
import ui.views.sysmon.chart.ChartView;

public class Sensor extends NativeObject implements Selectable {

    public static String FAHRENHEIT_SYMBOL = "\u00B0F";
	public static String CELSIUS_SYMBOL = "\u00B0C";
	public static String KELVIN_SYMBOL = "\u00B0K";
	public static String VOLT_SYMBOL = "V";

	/**
	 * Owning monitor used for value lookups; it stays null unless given to the constructor or to
	 * setHwSysMon.
	 */
	protected LabConfig hwSysMon;
	
	public Sensor(long cPointer) {
		super(cPointer);
	}

	public Sensor(long cPointer, LabConfig hwSysMon) {
		super(cPointer);
		this.hwSysMon = hwSysMon;
	}

	public String getLastRegister() {
		return lthwdatai.HWSysMonSensor_getLastRegister(m_cPtr);
	}

	public void setHwSysMon(LabConfig hwSysMon) {
		this.hwSysMon = hwSysMon;
	}

	public LabConfig getHwSysMon() {
		return this.hwSysMon;
	}

	public String getMinRegister() {
		return lthwdatai.HWSysMonSensor_getMinRegister(m_cPtr);
	}

	public String getMaxRegister() {
		return lthwdatai.HWSysMonSensor_getMaxRegister(m_cPtr);
	}

	/**
	 * The name is the last-value register name, which is also what LabConfig.getSensor matches
	 * against.
	 */
	public String getName() {
		return getLastRegister();
	}

	public String formatName(Object obj) {
		return getName();
	}

	public ResourceItem getKind() {
		return ObjectType.HW_SYSMON_SENSOR;
	}

	public String getTypeName() {
		return getKind().getName();
	}

	public String getDescription2(boolean withInfo) {
		return getTypeName();
	}

	public int getType() {
		return lthwdatai.HWSysMonSensor_getType(m_cPtr);
	}

	public String getLastValue() {
		return getHwSysMon().getValue(getLastRegister());
	}

	public String getMinValue() {
		return getHwSysMon().getValue(getMinRegister());
	}

	/**
	 * Returns ChartView.NO_DATA when the min register's value fails Strings.isValid or fails to
	 * parse.
	 */
	public double getMinValueNumber() {
		String minValue = getHwSysMon().getValue(getMinRegister());
		double d = ChartView.NO_DATA;
		if (Strings.isValid(minValue)) {
			try {
				d =  Double.parseDouble(minValue);
			} catch (Exception e) {
				//Dont care
			}
		}
		return d;
	}

	public String getMaxValue() {
		return getHwSysMon().getValue(getMaxRegister());
	}

	public double getMaxValueNumber() {
		String maxValue = getHwSysMon().getValue(getMaxRegister());
		double d  = ChartView.NO_DATA;
		if (Strings.isValid(maxValue)) {
			try {
				d =  Double.parseDouble(maxValue);
			} catch (Exception e) {
				//Dont care
			}
		}
		return d;
	}

	/**
	 * Base sensors report volts for every index; TemperatureSensor overrides this per index.
	 */
	public String getUnitSymbol(int idx) {
		return VOLT_SYMBOL;
	}

	/**
	 * Both SensorType.TEMPERATURE (index 0) and TEMPERATURE2 (index 6) count; a type index outside
	 * 0 to 6 makes fromIndex throw.
	 */
	public boolean isTemperature() {
		int type = getType();
		return SensorType.fromIndex(type) == SensorType.TEMPERATURE || SensorType.fromIndex(type) == SensorType.TEMPERATURE2;
	}
    
    /**
     * Without an owning monitor this answers false rather than asking native code.
     */
    public boolean isAuxiliaryControlled() {
        if (hwSysMon != null) {
            return lthwdatai.HWSysMon_isSensorControlledByEnableAllAuxiliaryChannels(hwSysMon.getCPtr(), m_cPtr);
        }
        
        return false;
    }
	
	public String toString() {
		return getName();
	}
}
