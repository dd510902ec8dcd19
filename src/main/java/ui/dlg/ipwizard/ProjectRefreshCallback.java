package ui.dlg.ipwizard;

import ui.dlg.packaging.tasks.ResultCallback;
import ui.frmwork.event.FrameworkEvent;

// ====================================================================
/**
 * When the wizard has finished, this notifies the project about the IP.
 */
class ProjectRefreshCallback implements ResultCallback
{
	final IpWizardDialog dialog;
	/**
	 * Constructor.
	 */
	ProjectRefreshCallback(IpWizardDialog p)
	{
		super();
		dialog = p;
	}

	@Override
	public void onResult(Object result)
	{
		 // Event 285 carries the dialog as source and the IP model as its payload; the result
		 // argument is not used.
		 dialog.m_project.fireEvent(new FrameworkEvent(285, dialog,  dialog.getCoreGenSettings() ));
	}

}   // End ProjectRefreshCallback
