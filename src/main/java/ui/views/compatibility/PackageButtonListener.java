/*
 * Handles a click on the Package or Re-Package IP button. It stops if another long task is
 * running, and it blocks packaging when the component's VLNV facet fails validation. Otherwise it
 * runs a PackageIPTask inside a TaskDialog.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.coregen.IPComponentDefinition;
import ui.data.common.collections.StringVector;
import ui.dlg.common.TaskDialog;
import ui.ptgen.PeripheralApi;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;

class PackageButtonListener implements ActionListener {

	final PackagerReviewPanel panel;
	
	PackageButtonListener(PackagerReviewPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
	    if (HSystem.checkLongTaskRunning(panel)) {
	        return;
	    }

	    IPComponentDefinition component = panel.getProjectComponent();

	    StringVector message = new StringVector();
	    String facetHeader = "Packaging an IP with invalid VLNV is not allowed. Please resolve below errors before packaging.\n";
	    // A true result counts as failure here. Each collected problem line is appended after the
	    // fixed header, so the error dialog lists all of them.
	    if (PeripheralApi.validateFacet(component, "VLNV", message)) {
        	Iterator<String> iterator = message.iterator();
        	while (iterator.hasNext()) {
        		facetHeader += iterator.next() + "\n";
        	}
	    	MessageDialogs.showMessage(panel, facetHeader, "Error", JOptionPane.ERROR_MESSAGE);
	        return;
	    }

	    PackageIPTask task = new PackageIPTask(panel, panel.context.getPackagerTab());
	    TaskDialog taskDialog = new TaskDialog(panel.context.getTopLevelFrame(), task);
	    taskDialog.startLongTask();
	}
}
