/*
 * Callback passed to HbmLogView.runMonitorTask; when the monitor task finishes, it sets the view's
 * data model maximum to the sample count stored on the owning action.
 */
package ui.views.targetactions.hbm;

import ui.views.activity.ChangeCallback;
import ui.views.activity.HbmLogView;

class SampleCountListener implements ChangeCallback
{
    final HbmLogView view;
	final SetHbmMaxDisplaySampleCountAction owner;
	
	SampleCountListener(SetHbmMaxDisplaySampleCountAction setHbmMaxDisplaySampleCountAction, HbmLogView aView)
	{
		owner = setHbmMaxDisplaySampleCountAction;
	    view = aView;
	}
	
	@Override
	public void onTaskFinished(int sampleCount)
	{	
	    // got the count now try the run again
	    view.getDataModel().setMaxPoints(owner.sampleCount);
	}
}
