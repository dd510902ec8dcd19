/*
 * Recomputes each stale metric held by the Metrics manager and defers the notices until the task
 * ends. runTask walks the manager's map from design to metrics, regenerates each stale MetricData
 * while holding its lock, and queues one event per metric in this task's own map. endTask later
 * fires each design's queued events on that design.
 */
package ui.data.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.Floorplan;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.frmwork.event.FrameworkEvent;

class MetricCalcTask implements Task {
	/**
	 * Keyed by design, each value is the list of FrameworkEvents to fire in endTask; every design
	 * visited gets a list, even an empty one.
	 */
	private HashMap metricsByDesign;
	final Metrics manager;
	
	MetricCalcTask(Metrics manager) {
		this.manager = manager;
		metricsByDesign = new HashMap();
	}
	
	public String getTaskTitle() {
		return "Metrics";
	}
	public String getTaskInitialMessage() {
		return "Calculating metric data...";
	}
	public boolean canCancelTask() {
		return false;
	}
	public void runTask() {
	    for (Iterator iter = manager.metricsByDesign.keySet().iterator(); iter.hasNext(); ) {
	    	Floorplan design = (Floorplan) iter.next();
	    	ArrayList metricList = (ArrayList) manager.metricsByDesign.get(design);
	    	ArrayList eventList = new ArrayList();
	    	metricsByDesign.put(design, eventList);
	    	for ( Iterator iter2 = metricList.iterator(); iter2.hasNext(); ) {
	    		MetricData metric = (MetricData) iter2.next();
	    		if (!metric.isStale()) {
	    			continue;
	    		}
	    		// Read before generateMap, so the event code reflects whether the keys were stale
	    		// going in: 130 when they were, 131 otherwise.
	    		boolean keysChanged = metric.keysStale();
	    		synchronized(metric) {
		    		TaskStatus debugStatus = new TaskStatus("Calculating metric data...");
		    		manager.generateMap(metric, debugStatus, design.getPlaceApi());
		    		if (keysChanged)
				    	eventList.add(new FrameworkEvent(130, this, metric.getSpec()));
		    		else
		    			eventList.add(new FrameworkEvent(131, this, metric.getSpec()));
	    		}
	    	}
	    }
	}
	public void endTask(int code) {
	    for (Iterator iter = metricsByDesign.keySet().iterator(); iter.hasNext(); ) {
	    	Floorplan design = (Floorplan) iter.next();
	    	ArrayList eventList = (ArrayList) metricsByDesign.get(design);
			for (Iterator iter2 = eventList.iterator(); iter2.hasNext(); ) {
				FrameworkEvent event = (FrameworkEvent) iter2.next();
				design.fireEvent(event);
			}
	    }		
	}
	public boolean isIndeterminate() {
		return true;
	}
	public boolean showProgressBarImmediately() {
		return false;
	}
}
