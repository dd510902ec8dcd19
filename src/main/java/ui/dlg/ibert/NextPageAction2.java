/*
 * Next-button action for the target page. It clears the model's selected handle, then either
 * stores the selected target's relative name and jumps to the summary page, or shows an error
 * dialog and stays on the page.
 */
package ui.dlg.ibert;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.labtools.HwTarget;
import ui.utils.swing.MessageDialogs;

// Only lets the wizard advance when a target is selected.
class NextPageAction2 extends AbstractAction {
    final HardwareTargetPage page;

    NextPageAction2(HardwareTargetPage page, String name) {
	super(name);
	this.page= page;
    }

    public void actionPerformed(ActionEvent e) {
	HwTarget currentTarget = page.targetChooser.getSelectedTarget();
   	// Clearing first means a missing selection leaves no handle from an earlier pass.
   	page.owner.model.selectedHandle = "";
   	if (currentTarget != null) {
   	    page.owner.model.selectedHandle = currentTarget.getRelativeName();
   	    page.wizard.setCurrentPage(page.owner.summaryPage);
   	} else {
   	    String msg= "There is a problem with the target selection. Make sure you have a \n"
   		    + "hardware target selected in the table before proceeding.";
   	    MessageDialogs.showTypedMessage(page.owner.parentWindow.getTopLevelFrame(), msg,
   		    "Invalid Hardware Target Selection", JOptionPane.ERROR_MESSAGE);
   	}
    }
}
