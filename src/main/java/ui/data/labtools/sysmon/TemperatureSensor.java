/*
 * Extends a sensor with temperature units. The last, min and max readings each have a companion
 * scale register whose value on the owning monitor names its unit as CELSIUS, FAHRENHEIT or
 * KELVIN. Unit symbols derive from those names, and the min and max numbers are converted into the
 * unit of the last reading. isTemperature always returns true, so LabConfig and the chart code
 * treat these sensors as temperature sensors.
 */
package ui.data.labtools.sysmon;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.labtools.lthwdatai;
import ui.views.sysmon.chart.ChartView;
import ui.views.sysmon.chart.ViewUtils;

public class TemperatureSensor extends Sensor {

	public final static String CELSIUS_UNIT = "CELSIUS";
	public final static String FAHRENHEIT_UNIT = "FAHRENHEIT";
	public final static String KELVIN_UNIT =  "KELVIN";

	public TemperatureSensor(long cPointer) {
		super(cPointer);
	}

	public TemperatureSensor(long cPointer, LabConfig hwSysMon) {
		super(cPointer, hwSysMon);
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

	public String getLastScaledRegister() {
		return lthwdatai.HWSysMonTemperature_getLastRegisterScale(m_cPtr);
	}

	public String getMinScaledRegister() {
		return lthwdatai.HWSysMonTemperature_getMinRegisterScale(m_cPtr);
	}

	public String getMaxScaledRegister() {
		return lthwdatai.HWSysMonTemperature_getMaxRegisterScale(m_cPtr);
	}

	/**
	 * Index 2 gives the min reading's symbol, 3 gives the max's, and any other index gives the
	 * last reading's.
	 */
	public String getUnitSymbol(int idx) {
		switch (idx) {
			case 2: {return getMinUnitSymbol();}
			case 3: {return getMaxUnitSymbol();}
			default: {return getUnitSymbol();}
		}
	}

	/**
	 * Anything other than CELSIUS or FAHRENHEIT, including an unknown name, maps to the Kelvin
	 * symbol.
	 */
	private String unitSymbol(String unit) {
		if (unit.equals(CELSIUS_UNIT)) {
			return CELSIUS_SYMBOL;
		} else if (unit.equals(FAHRENHEIT_UNIT)){
			return FAHRENHEIT_SYMBOL;
		} else {
			return KELVIN_SYMBOL;
		}
	}

	public boolean isCelsius() {
		return getUnit().equals(CELSIUS_UNIT);
	}

	public boolean isFahrenheit() {
		return getUnit().equals(FAHRENHEIT_UNIT);
	}

	public boolean isKelvin() {
		return getUnit().equals(KELVIN_UNIT);
	}

	/**
	 * Reads the unit name stored under the last-value scale register; it needs the owning monitor
	 * to be set.
	 */
	public String getUnit() {
		return hwSysMon.getValue(getLastScaledRegister());
	}

	public String getUnitSymbol() {
		return unitSymbol(getUnit());
	}

	public String getMinUnitSymbol() {
		return unitSymbol(hwSysMon.getValue(getMinScaledRegister()));
	}

	public String getMaxUnitSymbol() {
		return unitSymbol(hwSysMon.getValue(getMaxScaledRegister()));
	}

	/**
	 * Uses the SensorChartManager unit codes; equal or unknown codes return the value unchanged.
	 */
	private double convert(char from, char to, double value) {
		switch (from) {
			case SensorChartManager.CELSIUS_CODE:{
				switch (to) {
					case SensorChartManager.FAHRENHEIT_CODE: {
						value = ViewUtils.celsiusToFahrenheit(value);
						break;
					}
					case SensorChartManager.KELVIN_CODE: {
						value = ViewUtils.celsiusToKelvin(value);
						break;
					}
				}
				break;
			}
			case SensorChartManager.FAHRENHEIT_CODE:{
				switch (to) {
					case SensorChartManager.CELSIUS_CODE: {
						value = ViewUtils.fahrenheitToCelsius(value);
						break;
					}
					case SensorChartManager.KELVIN_CODE: {
						value = ViewUtils.rankineToKelvin(value);
						break;
					}
				}
				break;
			}
			case SensorChartManager.KELVIN_CODE:{
				switch (to) {
					case SensorChartManager.CELSIUS_CODE: {
						value = ViewUtils.kelvinToCelsius(value);
						break;
					}
					case SensorChartManager.FAHRENHEIT_CODE: {
						value = ViewUtils.kelvinToFahrenheit(value);
						break;
					}
				}
				break;
			}
		}
		return value;
	}

	/**
	 * Example: a min of 10 recorded in Celsius while the last reading is in Fahrenheit gives
	 * srcUnit 'C' and dstUnit 'F' (charAt(1) skips the degree sign), so the result is
	 * celsiusToFahrenheit(10.0). Any exception, such as a null or non-numeric value, yields
	 * ChartView.NO_DATA.
	 */
	public double getMinValueNumber() {
		String value = hwSysMon.getValue(getMinRegister());
		double v = 0;
		try {
			v = Double.parseDouble(value);
			char srcUnit = getMinUnitSymbol().charAt(1);
			char dstUnit = getUnitSymbol().charAt(1);
			if (srcUnit != dstUnit) {
				v = convert(srcUnit, dstUnit, v);
			}
		} catch (Exception e) {
			v = ChartView.NO_DATA;
		}
		return v;
	}

	/**
	 * Works like the min case but uses the max register and its unit.
	 */
	public double getMaxValueNumber() {
		String value = hwSysMon.getValue(getMaxRegister());
		double v = 0;
		try {
			v = Double.parseDouble(value);
			char srcUnit = getMaxUnitSymbol().charAt(1);
			char dstUnit = getUnitSymbol().charAt(1);
			if (srcUnit != dstUnit) {
				v = convert(srcUnit, dstUnit, v);
			}
		} catch (Exception e) {
			v = ChartView.NO_DATA;
		}
		return v;
	}

	public boolean isTemperature() {
		return true;
	}
}
