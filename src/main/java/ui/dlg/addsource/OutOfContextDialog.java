/*
 * Dialog that lists source nodes in an OutOfContextTable and lets the user set each row's file set
 * name. On OK it validates those names and then runs an OutOfContextTask in a modal TaskDialog.
 * The task reads the dialog's package-private wp and table fields, so both must hold their final
 * state when OK is pressed.
 */
package ui.dlg.addsource;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.data.design.DesignFileObject;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

/**
 * Dialog used by users to create a new run for synthesizing an
 * out of context module for each source in the design that they
 * select.
 */

public class OutOfContextDialog extends AbstractInfoDialog {

	private static String title = "Set as Out-of-Context for Synthesis";

	ViewContext2 wp;
	OutOfContextTable table;
	
	/**
	 *	Constructor for the out-of-context dialog
	 */
    public OutOfContextDialog(ViewContext2 viewContext) {
    	super(viewContext.getMainWindow(), title);

		wp = viewContext;
		// table is assigned before createPanels runs; getInfoText and createActionContent both
		// read it.
		table = new OutOfContextTable(this);

		createPanels();

		// Escape is not processed automatically by the dialog
		setAutoProcessEscapeEvent(false);
    }

    
	@Override
	protected String getInfoText() {
		int rows = table.getRowCount();
		// The wording depends on the row count. One row gives "run" and a single space before
		// "using"; two or more rows give "runs" and " for each module ".
		String infoLabel = "Configure the out-of-context synthesis run" + (rows > 1 ? "s":"") +
				" by adding a constraint file and optionally generating a stub file. " +
				"A new design run will be created" + (rows > 1 ? " for each module " : " ") + "using the new fileset.";
		return infoLabel;
	}

	 @Override
	protected HResource getInfoResource() {
	    String infoResource = "Creates a new file set, a new clock constraints file, and sets up a new synthesis run.";
        return ResourceStrings.CreateOutOfContextModuleDialog_CREATES_NEW_FILE_SET_NEW_CLOCK;
 	}

	@Override
	protected Component createActionContent() {
		String tableName = "Out-of-Context Module Dialog Table";
		table.sizeAllColumns();
		
		HScrollPane result = new HScrollPane(table);
		result.getViewport().setBackground(table.getBackground());
		result.getViewport().setPreferredSize(table.getPreferredSize());
	
		return result;
	}

	@Override
	public void onOK() {
		// On a bad name the dialog stays open and no run is set up; super.onOK is reached only
		// after every name passes.
		if (!validateFileSetNames())
			return;
		super.onOK();

		// Set up the out-of-context runs in a task
		OutOfContextTask cleanupTask = new OutOfContextTask(this);
		TaskDialog dialog = new TaskDialog(wp.getMainWindow(), cleanupTask);
		dialog.setModal(true);
		dialog.startLongTask();
	}


	/**
	 * Checks the rows in order against three rules and stops at the first row that fails: the name
	 * must pass isAlphaNumeric, must not be an existing file set, and must not repeat an earlier
	 * row. When several rules fail, the last assignment wins, so the duplicate message beats the
	 * others. Example: rows blk1 and blk1 fail on row 2.
	 */
	private boolean validateFileSetNames() {
		// Verify user has a valid file set names and create them
		Map<String,DesignFileObject> fileSetNames = new HashMap<String,DesignFileObject>();
		for (int i=0; i < table.getRowCount(); i++) {
			String name = table.getFileSetName(i);
			String errorMsg = "";
			if (!Strings.isAlphaNumeric(name, true))
				errorMsg = "Invalid file set name '" + name + "'";
			if (wp.getProject().getDesignMgr().getFileSet(name) != null)
				errorMsg = "A file set named '" + name + "' already exists.";
			if (fileSetNames.containsKey(name))
				errorMsg = "Same file set name '" + name + "' is entered for more than one file set";
			if (errorMsg.length() > 0) {
				MessageDialogs.showMessage(this, errorMsg, title, JOptionPane.ERROR_MESSAGE);
				return false;
			}
			fileSetNames.put(name, table.getNode(i));
		}
		return true;
	}
}
