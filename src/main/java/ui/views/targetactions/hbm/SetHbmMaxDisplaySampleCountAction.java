/*
 * Applies a requested maximum display sample count to the HBM core that callers place in the
 * static pendingHbmCore field, with pendingDisplayTask as an optional ready-made MonitorData. run
 * uses that pending pair once and clears both fields at the end, even when nothing was applied
 * because no MonitorData was found or a long task was running. If the core is not running the
 * count is set at once; if it is, the count is either set directly with the chart moved to that
 * index, or left to a SampleCountListener that sets it when a monitor task finishes.
 */
package ui.views.targetactions.hbm;

import javax.swing.SwingUtilities;

import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.buffer.MonitorData;
import ui.utils.HSystem;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.activitychannels.HbmChart;
import ui.views.activity.HbmLogView;
import ui.views.commands.base.ViewCommand;

public class SetHbmMaxDisplaySampleCountAction extends ViewCommand
{
    public static final int SAMPLE_STEP_SMALL = 50;
    public static final int SAMPLE_STEP_MEDIUM = 100;
    public static final int SAMPLE_STEP_LARGE = 500;
    public static final int SAMPLE_STEP_MAX = 1000;

    /**
     * Static and public, so it is shared by every instance; it must be set before run is called,
     * otherwise run does nothing.
     */
    public static HbmCell pendingHbmCore = null;
    public static MonitorData pendingDisplayTask = null;
    /**
     * The requested count; SampleCountListener also reads it through its owner reference.
     */
    int sampleCount;
    
    /******************************************************************************************
     * Construct to associate this command with a view.
     *****************************************************************************************/
    public SetHbmMaxDisplaySampleCountAction(ViewContext2 viewContext, int sampleCount)
    {
        super(viewContext);
        this.sampleCount = sampleCount;
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#run()
     *******************************************************************************************/
    @Override
	protected void run()
    {
    	
    	if (pendingHbmCore != null)
    	{
    		if (pendingDisplayTask == null)
    		{
    			// Built from the view only when no MonitorData was supplied; if this still gives
    			// null, nothing is applied and the pending fields are just cleared.
    			pendingDisplayTask = MonitorData.fromView(m_windowContext, pendingHbmCore);
    		}
    		if (pendingDisplayTask != null && 
    		        !HSystem.isLongTaskRunning())
    		{
	        	if (!pendingHbmCore.isRunning())
	        	{
	        		// chip not running so simply set the sample count      
	                pendingDisplayTask.setMaxPoints(sampleCount);
	        	}
	        	else
	        	{
                    // chip is running: either update directly or request a
	        		// sample notification and set the count from the callback
	        		if (!(pendingDisplayTask.getCounter() < pendingDisplayTask.getMaxPoints() && pendingDisplayTask.getCounter() <= sampleCount))
	            	{
	        			// Deferred branch, taken when the counter is not below the current maximum
	        			// or is above the request, e.g. counter 120 with maximum 100; it needs a
	        			// PlanAheadTab2 context and a view for the core, otherwise nothing
	        			// changes.
	        			if (m_windowContext instanceof PlanAheadTab2)
	        			{
		    		        HbmLogView hbmLogView = ((PlanAheadTab2)m_windowContext).getDebugWorkspace().findViewForMeasurement(pendingHbmCore);
		    				if(hbmLogView != null)
		    				{
		    		            HbmLogView.runMonitorTask(pendingHbmCore, 13, hbmLogView, new SampleCountListener(this, hbmLogView));
		    				}
	        			}
	            	}
	        		else
	            	{         	
	    				// Direct branch, e.g. counter 40, maximum 100, request 50: the counter is
	    				// below the maximum and not above the request, so the new maximum is set
	    				// now.
	    				pendingDisplayTask.setMaxPoints(sampleCount);
		        		if (m_windowContext instanceof PlanAheadTab2)
	        			{
		        		    HbmLogView hbmLogView = ((PlanAheadTab2)m_windowContext).getDebugWorkspace().findViewForMeasurement(pendingHbmCore);
		        		    if(hbmLogView != null)
		        		    {	
	                                // The chart update is queued on the Swing event thread because
	                                // it touches UI components; the lambda reads the sampleCount
	                                // field when it runs.
	                                SwingUtilities.invokeLater(() -> {
	                                    HbmChart hbmChart = hbmLogView.getSelectedChartView();
	                                    hbmChart.onIndex(sampleCount);
	                                    hbmChart.repaint();
	                                });
	                        }
                        }
	            	}
	        	}
    		} 
    		// Cleared whenever a core was pending, so each request is tried once and is dropped if
    		// a long task blocked it.
    		pendingHbmCore = null;
    		pendingDisplayTask = null;
    	}
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#canRun()
     *******************************************************************************************/
    @Override
	protected boolean canRun()
    {
    	return true;
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#getHandlerName()
     *****************************************************************************************/
    @Override
	public String getHandlerName()
    {
        return "SetHbmMaxDisplaySampleCount"; //$NON-NLS-1$
    }

}
