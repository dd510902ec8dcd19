/*
 * Recomputes one metric across all designs. runTask regenerates each MetricData whose spec name
 * matches this task's spec, ignoring case. After each one it posts a MetricEventRunnable to the
 * Swing event thread, so listeners hear of each recomputed metric right away rather than in
 * endTask.
 */
package ui.data.metrics;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class MetricRefreshTask implements Task {
	/**
	 * Package-private so MetricEventRunnable can attach it to the event it fires.
	 */
	Metric spec;
	final Metrics manager;
	
	public MetricRefreshTask( Metrics metManager, Metric aSpec ) {
		manager = metManager;
		spec = aSpec;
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
	    	for ( Iterator iter2 = metricList.iterator(); iter2.hasNext(); ) {
	    		MetricData metric = (MetricData) iter2.next();
	    		// The match is by name only, so a spec whose name differs only in case still
	    		// matches.
	    		if (!metric.getSpec().getName().equalsIgnoreCase(spec.getName())) {
	    			continue;
	    		}
	    		TaskStatus debugStatus = new TaskStatus("Calculating metric data...");
	    		manager.generateMap(metric, debugStatus, design.getPlaceApi());
	    		
	            // Send message from task thread to EDT thread 
	            SwingUtilities.invokeLater(new MetricEventRunnable(this));
	    	}
	    }
	}
	public void endTask(int code) {
		// Do nothing here, everything done by the events in runTask().
	}
	public boolean isIndeterminate() {
		return true;
	}
	public boolean showProgressBarImmediately() {
		return false;
	}
}
