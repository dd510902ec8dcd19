/*
 * Specialises the message summary dialog for validation results by replacing its error heading and
 * keeping a reference to the power constraints dialog that created it. Only the heading text
 * differs from the base dialog.
 */
package ui.dlg.constraints3;

import java.awt.Component;

import ui.dlg.timing.constraint.MessageSummaryDialog;
import ui.views.messages.MessageListener;
import ui.views.save.PlanAheadTab;

class ValidationErrorDialog extends MessageSummaryDialog {
    final PowerConstraintsDialog outer;
	
	ValidationErrorDialog(PowerConstraintsDialog p, Component parent, 
            PlanAheadTab project, 
            MessageListener listener, 
            String tooltip, String title)
	{
                 super(parent, project, listener, tooltip, title);
                 
                 this.outer = p;
        }
    
        @Override
		protected void initErrorString ( ) {
            m_errorStr = "The validation failed with below errors";
        }
    
}
