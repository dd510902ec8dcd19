/*
 * Coordinates live chart data for one system monitor by keeping one SensorDataSeries per sensor. A
 * series is created when the first PlotSink subscribes and is dropped when the last one leaves.
 * sampleAll has every series read its sensor once. Temperature series call back into updateUnit,
 * and they read the currentUnit, previousUnit and unitChanged fields it sets to convert stored
 * points and to choose between a point notification and a full reset.
 */
package ui.data.labtools.sysmon;

import com.jidesoft.chart.model.ChartPoint;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SensorChartManager {

	/**
	 * The maximum number of items in series.
	 */
	public final static int MAX_POINTS = 20 * 60;

    public final static char CELSIUS_CODE = 'C';
	public final static char FAHRENHEIT_CODE = 'F';
	public final static char KELVIN_CODE = 'K';

	public final static String TIME_FORMAT_HHMM = "Time (HH:MM)";
	public final static String TIME_FORMAT_HHMMSS = "Time (HH:MM:SS)";

    public final static String CELSIUS_LABEL = "Temperature (" + Sensor.CELSIUS_SYMBOL + ")";
	public final static String FAHRENHEIT_LABEL = "Temperature (" + Sensor.FAHRENHEIT_SYMBOL + ")";
	public final static String KELVIN_LABEL = "Temperature (" + Sensor.KELVIN_SYMBOL + ")";    
    
    /**
     * Unit codes shared with every series of this manager. A series converts its points from
     * previousUnit to currentUnit only while unitChanged is true, and it clears unitChanged after
     * notifying.
     */
    protected char currentUnit = CELSIUS_CODE;
    protected char previousUnit = CELSIUS_CODE;
    protected boolean unitChanged = false;
    
	private LabConfig hwSysMon;
	
	/**
	 * Map of series, by device sensor.
	 */
	private Map seriesMap;

	private String yAxisLabel = CELSIUS_LABEL;
	
	private long startTime = System.currentTimeMillis();

	public SensorChartManager(LabConfig hwSysMon) {
		this.hwSysMon = hwSysMon;
		seriesMap = new HashMap();
	}

	/**
	 * Passing null discards every series and its listeners.
	 */
	public void setHwSysMon(LabConfig hwSysMon) {
		this.hwSysMon =	 hwSysMon;
		if (this.hwSysMon == null) {
			seriesMap.clear();
		}
	}

	/**
	 * A new series takes its first sample in its constructor, so the listener may be notified
	 * before this returns; an existing series ignores a listener it already has.
	 */
	public void addListener(Sensor sensor, PlotSink listener) {
		SensorDataSeries series = (SensorDataSeries) seriesMap.get(sensor);
		if (series == null) {
            SensorDataSeries s = new SensorDataSeries(this, sensor, listener);
            seriesMap.put(sensor, s);
		} else {
			series.addListener(listener);
		}
	}

	public Collection getSeriesPoints(Sensor sensor) {
		if (sensor != null) {
			SensorDataSeries series = (SensorDataSeries) seriesMap.get(sensor);
			if (series != null) {
				return series.getPoints();
			}
		}
		return null;
	}

	/**
	 * Returns the X position of the oldest point, which the series sets from
	 * System.currentTimeMillis, or 0 when the sensor, its series or any point is missing.
	 */
	public long getFirstSampleTime(Sensor sensor) {
		if (sensor != null) {
			SensorDataSeries series = (SensorDataSeries) seriesMap.get(sensor);
			if (series != null) {
				ChartPoint first = series.getFirstPoint();
				if (first != null) {
					return (long)first.getX().position();
				}
			}
		}
        return 0;
	}

	public void addSensorListener(Sensor sensor, PlotSink listener) {
		addListener(sensor, listener);
	}

	public void unsubscribe(Sensor sensor, PlotSink listener) {
		removeListener(sensor, listener, false);
	}
	
	/**
	 * With keepEmpty false, a series whose last listener is removed leaves the map and is no
	 * longer sampled.
	 */
	public void removeListener(Sensor sensor, PlotSink listener, boolean keepEmpty) {
		SensorDataSeries series = (SensorDataSeries) seriesMap.get(sensor);
		if (series != null) {
			series.removeListener(listener);
			if (series.getCount() == 0 && !keepEmpty) {
				seriesMap.remove(sensor);
			}
		}
	}

	/**
	 * Series stay in the map and keep sampling; they just have no one to notify.
	 */
	public void removeAllListeners() {
		Iterator iter = seriesMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			SensorDataSeries series = (SensorDataSeries) entry.getValue();
			series.removeAllListeners();
		}
	}
	
	public String getYAxisLabel() {
		return new StringBuilder().append(yAxisLabel).toString();
	}
    
    /**
     * Requires a monitor with a temperature sensor. Example: with currentUnit 'C' and the sensor
     * now reporting Fahrenheit, this sets previousUnit 'C', currentUnit 'F', unitChanged true and
     * the Fahrenheit label. Any unit that is neither Celsius nor Fahrenheit is treated as Kelvin.
     */
    public void updateUnit() {
        TemperatureSensor temperatureSensor = hwSysMon.getTemperatureSensor();
        previousUnit = currentUnit;
        
        if (temperatureSensor.isCelsius()) {
            unitChanged = currentUnit != CELSIUS_CODE;
            currentUnit = CELSIUS_CODE;
            yAxisLabel = CELSIUS_LABEL;
        } else if (temperatureSensor.isFahrenheit()) {
            unitChanged = currentUnit != FAHRENHEIT_CODE;
            currentUnit = FAHRENHEIT_CODE;
            yAxisLabel = FAHRENHEIT_LABEL;
        } else {
            unitChanged = currentUnit != KELVIN_CODE;
            currentUnit = KELVIN_CODE;
            yAxisLabel = KELVIN_LABEL;
        }        
    }

	public void sampleAll() {
		if (seriesMap.size() > 0) {
			long time = System.currentTimeMillis();
			Iterator iter = seriesMap.entrySet().iterator();
			
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
                
                SensorDataSeries series = (SensorDataSeries) entry.getValue();
                series.sample();
			}
		}
	}
	
	public void cleanup() {
		seriesMap.clear();
	}
}
