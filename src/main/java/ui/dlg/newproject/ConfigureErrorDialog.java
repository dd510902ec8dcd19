/*
 * Error dialog that the configure-project Next action opens when the selected template reports
 * parameter errors. It keeps a link to that action and only changes the info text.
 */
package ui.dlg.newproject;

import java.awt.Component;

import ui.data.common.collections.StringVector;
import ui.dlg.ip.ErrorsDialog;

class ConfigureErrorDialog extends ErrorsDialog {

    /** Owning next action */
    final ConfigureProjectNextAction owner;

    
    /**
     * Constructor
     */
    ConfigureErrorDialog(ConfigureProjectNextAction owner, Component owningWizard, String title, 
                         StringVector errorList, String operation) {
        super(owningWizard, title, errorList, operation);
        this.owner = owner;
    }
    
    /**
     * The info dialog text
     */
    protected String getInfoText() {
        // Format message
        boolean multi = errors.size() > 1;
        // The wording follows the error count: one error gives "this error", and two or more give
        // "these errors".
        String error = multi ? "errors" : "error";
        String these = multi ? "these" : "this";
        
        // Return message
        return "The following " + error + " occurred while " + operation + " configuring example design. Please correct " + these + " " +  error + " to continue.";
    }
}
