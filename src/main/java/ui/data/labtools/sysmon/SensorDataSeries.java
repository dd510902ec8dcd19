/*
 * Holds the sampled points of one sensor for the chart manager and passes them on to PlotSink
 * listeners. Each sample runs under the write lock. A temperature series first asks the owner to
 * refresh its unit and, if the unit changed, rebuilds every stored point in the new unit. Then the
 * sensor's last value is appended as a timestamped ChartPoint and the list is capped at
 * SensorChartManager.MAX_POINTS. Listeners are notified after the lock is released, either with
 * the one new point or, after a unit change, with the whole list.
 */
package ui.data.labtools.sysmon;

import com.jidesoft.chart.model.ChartPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ui.utils.Strings;
import ui.views.sysmon.chart.ViewUtils;

class SensorDataSeries {

    /**
     * Guards points: conversions and appends take the write lock, while copies and reset
     * notifications take the read lock. The listener list is not covered by it.
     */
    private final ReadWriteLock lock;
    private final Lock readLock;
    private final Lock writeLock;
    private Sensor sensor;
    /**
     * Replaced wholesale by each unit conversion rather than edited in place.
     */
    private List points;
    private ArrayList listeners;
    /**
     * Fixed at construction from the sensor's type.
     */
    private boolean isTemperature;
    final SensorChartManager owner; 
    
   
    public SensorDataSeries(SensorChartManager owner, Sensor sensor, PlotSink listener) {
        this.owner = owner;
        lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();        
        listeners = new ArrayList();
        this.sensor = sensor;
        isTemperature = sensor.isTemperature();
        // Registers the listener before the first sample, so it receives that sample's
        // notification.
        init(listener);
	}
    
    private void init(PlotSink listener) {
        addListener(listener);
        // points has to exist before sample runs, because sample appends to it.
        points = new ArrayList();
        sample();
    }
	
	/**
	 * Throws NumberFormatException on non-numeric text; sample only calls it after
	 * Strings.isDouble accepts the value.
	 */
	private double parseValue(String value) {
        double p = 0;
        p = Double.parseDouble(value);
        return p;
	}


	/**
	 * Counts listeners, not points; the manager removes the series once this reaches zero.
	 */
	public int getCount() {
		return listeners.size();
	}
	
    /**
     * The same listener added twice is kept once.
     */
    public void addListener(PlotSink listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    /**
     * Swaps in a new empty list instead of clearing the old one.
     */
    public void removeAllListeners() {
        if (listeners != null) {
            listeners = new ArrayList();
        }
    }

    /**
     * Returns a copy built from the first point's X and Y, or null when no point exists.
     */
    public ChartPoint getFirstPoint() {
        if (points.size() == 0) {
            return null;
        }
        readLock.lock();
        try {
            return new ChartPoint( ((ChartPoint)points.get(0)).getX(), ((ChartPoint)points.get(0)).getY());
        } finally {
            readLock.unlock();
        }
    }
    
    public void removeListener(PlotSink listener) {
        listeners.remove(listener);
    }
    
    /**
     * Picks a conversion from the owner's previousUnit to currentUnit; a pair with the same unit,
     * or an unknown code, leaves the points as they are. Example: previousUnit 'K' with
     * currentUnit 'F' runs convertKToF.
     */
    public void convertUnit() {
        switch (owner.previousUnit) {
            case SensorChartManager.CELSIUS_CODE:{
                switch (owner.currentUnit) {
                    case SensorChartManager.FAHRENHEIT_CODE: {
                        convertCToF();
                        break;
                    }
                    case SensorChartManager.KELVIN_CODE: {
                        convertCToK();
                        break;
                    }
                }
                break;
            }
            case SensorChartManager.FAHRENHEIT_CODE:{
                switch (owner.currentUnit) {
                    case SensorChartManager.CELSIUS_CODE: {
                        convertFToC();
                        break;
                    }
                    case SensorChartManager.KELVIN_CODE: {
                        convertFToK();
                        break;
                    }
                }
                break;
            }
            case SensorChartManager.KELVIN_CODE:{
                switch (owner.currentUnit) {
                    case SensorChartManager.CELSIUS_CODE: {
                        convertKToC();
                        break;
                    }
                    case SensorChartManager.FAHRENHEIT_CODE: {
                        convertKToF();
                        break;
                    }
                }
                break;
            }            
        }
    }

    /**
     * Builds a new list that keeps each X and converts each Y, then swaps it in; a null or empty
     * list is left untouched. The other five converters follow the same pattern.
     */
    private void convertCToF() {
        if (points != null && points.size() > 0) {
            List l = new ArrayList();
            
            Iterator it = points.iterator();
            while (it.hasNext()) {
                ChartPoint point = (ChartPoint)it.next();
                double v = point.getY().position();
                v = ViewUtils.celsiusToFahrenheit(v);
                l.add(new ChartPoint(point.getX(), v));
            }                
            this.points = l;
        }
    }    
    
    private void convertCToK() {
        if (points != null && points.size() > 0) {
            List l = new ArrayList();
            
            Iterator it = points.iterator();
            while (it.hasNext()) {
                ChartPoint point = (ChartPoint)it.next();
                double v = point.getY().position();
                v = ViewUtils.celsiusToKelvin(v);
                l.add(new ChartPoint(point.getX(), v));
            }                
            this.points = l;
        }
    }  
    
    private void convertFToC() {
        if (points != null && points.size() > 0) {
            List l = new ArrayList();
            
            Iterator it = points.iterator();
            while (it.hasNext()) {
                ChartPoint point = (ChartPoint)it.next();
                double v = point.getY().position();
                v = ViewUtils.fahrenheitToCelsius(v);
                l.add(new ChartPoint(point.getX(), v));
            }                
            this.points = l;
        }
    }     
    
    private void convertFToK() {
        if (points != null && points.size() > 0) {
            List l = new ArrayList();
            
            Iterator it = points.iterator();
            while (it.hasNext()) {
                ChartPoint point = (ChartPoint)it.next();
                double v = point.getY().position();
                v = ViewUtils.rankineToKelvin(v);
                l.add(new ChartPoint(point.getX(), v));
            }                
            this.points = l;
        }
    }    
    
    private void convertKToC() {
        if (points != null && points.size() > 0) {
            List l = new ArrayList();
            
            Iterator it = points.iterator();
            while (it.hasNext()) {
                ChartPoint point = (ChartPoint)it.next();
                double v = point.getY().position();
                v = ViewUtils.kelvinToCelsius(v);
                l.add(new ChartPoint(point.getX(), v));
            }                
            this.points = l;
        }
    }
    
    private void convertKToF() {
        if (points != null && points.size() > 0) {
            List l = new ArrayList();
            
            Iterator it = points.iterator();
            while (it.hasNext()) {
                ChartPoint point = (ChartPoint)it.next();
                double v = point.getY().position();
                v = ViewUtils.kelvinToFahrenheit(v);
                l.add(new ChartPoint(point.getX(), v));
            }                
            this.points = l;
        }
    }    
    
    /**
     * Example: a temperature series holds points in Celsius and the sensor switches to Fahrenheit.
     * updateUnit sets unitChanged, every point is converted and the new reading is appended.
     * Listeners then get onSeriesReset with the full list instead of onPointAdded. The reset is
     * sent even if this tick's value was rejected.
     */
    public void sample() {
        ChartPoint point = null;
        writeLock.lock();
        try {
            if (isTemperature) {
                owner.updateUnit();
                //conversion required
                if (owner.unitChanged) {
                    convertUnit();
                }
            }
            // The epoch-millisecond timestamp becomes the point's X.
            long time = System.currentTimeMillis();
            
            String strValue = sensor.getLastValue();
            // Empty or non-numeric readings add no point, so on a normal tick listeners hear
            // nothing.
            if (Strings.isValid(strValue) && Strings.isDouble(strValue)) {
                point = new ChartPoint(time, parseValue(strValue));

                points.add(point);
                
                // Capped at MAX_POINTS, 20 * 60 = 1200: the 1201st append drops the oldest point
                // at index 0.
                if (points.size() > SensorChartManager.MAX_POINTS) {
                    points.remove(0);                    
                }
            }
        } finally {
            writeLock.unlock();
        }
        // Notification happens outside the write lock. The owner's shared unitChanged flag is
        // cleared before listeners are told, and the reset passes the series' own list, not a
        // copy, under the read lock.
        if (isTemperature && owner.unitChanged) {
            owner.unitChanged = false;
            readLock.lock();
            try {
                notifySeriesReset(points);
            } finally {
                readLock.unlock();
            }
        } else if (point != null) {
            notifyPointAdded(point);
        }
    }
    
    /**
     * Returns null when empty; otherwise returns a new list holding the same ChartPoint objects,
     * copied under the read lock.
     */
    public Collection getPoints() {
        if (points.size() == 0) {
            return null;
        }
		List l = new ArrayList();
        readLock.lock();
        try {
            Iterator it = points.iterator();
            while (it.hasNext()) {
                l.add((ChartPoint) it.next());
            }
		} finally {
            readLock.unlock();
		}
		return l;
	}
	
    
    /**
     * Calls listeners in the order they were added.
     */
    public void notifyPointAdded(ChartPoint value) {
		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			PlotSink l = (PlotSink) it.next();
			l.onPointAdded(value);
		}
	}
	
    public void notifySeriesReset(List values) {
		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			PlotSink l = (PlotSink) it.next();
			l.onSeriesReset(values);
		}
	}

	
}
