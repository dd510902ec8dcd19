/*
 * Message dialog for IP packaging results, with a fixed "Package IP" title and no cancel button.
 */
package ui.dlg.definition.create;

import java.awt.Component;

import ui.resource.PAResourceKey2;
import ui.views.messages.MessageDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

public class ShowMessagesDialog extends MessageDialog {
	
	
	public ShowMessagesDialog(
			Component parentWindow,
			PlanAheadTab parent,
			String modelString,
			MessageListener msgListener ) {

		super( parentWindow,
				"Package IP",		// Title
				parent, 
				modelString, 
				msgListener,
				PAResourceKey2.PackagerReviewErrorDialog_PACKAGE_IP );
		// Hides the cancel button once the base constructor has run.
		updateCancelButton( );
		
	}
 
	
	

	/**
	 * Initializes the error string that will appear in the dialog.
	 */
	@Override
	protected void initErrorString() {
		// Any error message makes the heading "Packaging Failed.", and with none it reads
		// "Finished Packaging."; in both cases the text from getErrorPreamble(true, true) is
		// appended.
		boolean hasMsgs = ( this.m_msgListener.getErrorMessages().size() > 0 ) ;

		this.m_errorStr = ( hasMsgs ? "Packaging Failed." : "Finished Packaging." ) + 
			this.getErrorPreamble( true, true  );
	}



	@Override
	protected void updateCancelButton() {
		// -- No cancel button allowed
		this.m_cancelButton.setVisible( false  );
	}

}
