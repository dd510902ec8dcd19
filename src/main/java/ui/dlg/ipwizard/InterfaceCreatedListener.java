package ui.dlg.ipwizard;

import ui.dlg.packaging.tasks.ResultCallback;
import ui.frmwork.event.FrameworkEvent;

/**
 * Callback for the packager actions when finished.
 *
 */
class InterfaceCreatedListener implements ResultCallback {

	/**
	 * The wizard this listener is associated with.
	 */
	final InterfaceWizard wizard;

	/**
	 * Constructor
	 * 
	 * @param wizard the wizard this listener is associated with
	 */
	InterfaceCreatedListener(InterfaceWizard wizard) {
		
		// The wizard is kept so that its project and IP can still be read after it is disposed.
		this.wizard = wizard;
	}

	/** {@inheritDoc}
	 * @see ui.dlg.packaging.tasks.ResultCallback#onResult(java.lang.Object)
	 */
	@Override
	public void onResult(Object obj) {
		// fire a project event for the updated IP
		wizard.project.getProject().fireEvent(new FrameworkEvent(285, wizard, wizard.getCoreGenSettings()));
	}

}
