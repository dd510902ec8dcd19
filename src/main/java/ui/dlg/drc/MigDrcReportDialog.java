/*
 * Shows a small dialog that takes a results name and a new-tab choice, then runs the MIG design
 * rule checks through DrcRunTask inside a TaskDialog. The results name defaults to the next free
 * name from DrcManager. onOK validates the name, stores the new-tab preference and only then
 * builds the task, whose constructor reads that preference and the fields of this dialog.
 */
package ui.dlg.drc;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.data.PAFloorplan;
import ui.data.drc.DrcManager;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.BaseDialogUtils;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

/**
 * The Class MigDrcReportDialog handles DRC Checks for the MIG.
 * 
 */
public class MigDrcReportDialog extends AbstractInfoDialog {
	/**
	 * The floorplan, window and results name field are package-visible because DrcRunTask reads
	 * them during and after the run.
	 */
	PAFloorplan floorplan;
	private Project m_project;
	ViewContext2 window;
	ResourceTextField resultsNameField;
	private ResourceCheckBox openInNewTabBox;

	/**
	 * Instantiates a new mig drc report dialog.
	 * 
	 * @param window
	 *            the window
	 */
	public MigDrcReportDialog(ViewContext2 window) {
		super(window.getTopLevelFrame(), "Report MIG DRC");
		this.window = window;
		m_project = this.window.getProject();
		this.floorplan = this.window.getFloorplan();
		init();
	}

	@Override
	protected String getInfoText() {
		return "Report design rule checks for Memory Interface Generator.";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.ReportMigDRCDialog_REPORT_DESIGN_RULE_CHECKS_FOR_MEMORY;
	}

	@Override
	protected Component createActionContent() {
		GridPanel gridPanel = new GridPanel();
		int rowCount = 0;

		String name = DrcManager.getInstance().nextResultName(m_project, floorplan);
		resultsNameField = gridPanel.createTextField(0, rowCount++, "Results name: ", name,
				ResourceStrings2.ReportMigDRCDialog_RESULTS_NAME, true, true);

		// The checkbox starts from the preference under the title-based key and defaults to true.
		boolean openInNewTab = Preferences.getInstance().getPreference(preferenceKey(), true);
		openInNewTabBox = gridPanel.createCheckBox(0, rowCount++, "Open in a new tab", openInNewTab,
				ResourceStrings2.ReportMigDRCDialog_OPEN_IN_NEW_TAB, true, true);
		openInNewTabBox.setMnemonic('B');

		gridPanel.addComponent(0, rowCount, openInNewTabBox, true);

		return gridPanel;
	}

	protected String preferenceKey() {
		return BaseDialogUtils.getOpenNewTabKey(getTitle());
	}

	@Override
	public void onOK() {
		if (!validateResultsName()) {
			return;
		}
		// This must precede new DrcRunTask below, because that constructor reads this preference
		// to decide whether to reuse the current view.
		Preferences.getInstance().setPreference(preferenceKey(), openInNewTabBox.isSelected());
		super.onOK();
		DrcRunTask task = new DrcRunTask(this, window);
		new TaskDialog(window.getTopLevelFrame(), task).startLongTask();
	}

	private boolean validateResultsName() {
		String s = resultsNameField.getText();
		String message = null;
		// An empty name is reported first, so NameValidator only ever checks non-empty text. When
		// the check fails, the error dialog is shown and onOK stops.
		if (!Strings.isValid(s)) {
			message = "Please specify a name for the results set";
		} else if (!NameValidator.isValidName(s, null)) {
			message = "Illegal character(s) in results name: \"" + s + "\"";
		}
		if (Strings.isValid(message)) {
			MessageDialogs.showMessage(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

}
