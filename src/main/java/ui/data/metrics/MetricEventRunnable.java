/*
 * Fires an event with code 130, this runnable as source and the task's spec, through the task's
 * Metrics manager.
 */
package ui.data.metrics;

import ui.frmwork.event.FrameworkEvent;

class MetricEventRunnable implements Runnable {	
    final MetricRefreshTask task;

    MetricEventRunnable(MetricRefreshTask refreshTask) {
    	task = refreshTask;
    }

    public void run() {
    	FrameworkEvent event = new FrameworkEvent( 130, this, task.spec );
    	task.manager.fireEvent(event);
    }
    
}
