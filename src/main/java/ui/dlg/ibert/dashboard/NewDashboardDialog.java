/*
 * Dialog that collects a name and a set of content paths for a new hardware dashboard. The name
 * field starts with the dashboard manager's suggested title. A DashboardNameListener re-runs
 * updateButtons on each edit, so OK is enabled only while the field is non-empty. On OK the name
 * must pass a legality check and must not already be taken, and the contents panel must confirm
 * relocation before the base dialog's OK handling runs. Callers then read getName, getContents and
 * getContentsMap.
 */
package ui.dlg.ibert.dashboard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.PlanAhead;
import ui.dlg.common.GridPanel;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.hwdashboard.HardwareDashboardPanel;
import ui.views.project.DashboardManager;

public class NewDashboardDialog extends BaseDialog {

	private ViewContext2 project;
	private ResourceTextField nameField;
	protected HardwareDashboardPanel contentsPanel;
	
	
	public NewDashboardDialog(ViewContext2 vc) {
		super(PlanAhead.sharedInstance().getActiveMainWindow(), null,
				ActionCommand.NEW_HARDWARE_DASHBOARD.getShortName(true));
		project = vc;
		initDashboardDialog();
	}
	
	private void initDashboardDialog() {
		setPreferredSize(SwingUtils.scaleSize(400, 600));
		init();
		requestFocusOn(contentsPanel);
		// updateButtons reads nameField, which only createActionContent assigns, so it has to run
		// after init has built the content.
		updateButtons();
	}
	
	@Override
	protected String getInfoText() {
		return "Specify the name and contents for a new dashboard.";
	}

	@Override
	protected HResource getInfoResource() {
		return PaResourceKeys.NewHardwareDashboardDialog_SPECIFY_NAME_AND_CONTENTS;
	}

	@Override
	protected Component createActionContent() {
		JPanel dashboardPanel = new JPanel(new BorderLayout());
		
		GridPanel p1 = new GridPanel(false);
		nameField = p1.createTextField(0, 0, "Name:", project.getDashboardManager().newDashboardTitle(), PaResourceKeys.NewHardwareDashboardDialog_NAME, true, true);
		nameField.getDocument().addDocumentListener(new DashboardNameListener(this));
		dashboardPanel.add(p1, BorderLayout.NORTH);
		
		// The panel starts with an empty list of content paths; getContents later returns the
		// paths checked here.
		contentsPanel = new HardwareDashboardPanel(project, null, new ArrayList());
		contentsPanel.setBorder(SwingUtils.addTopPadding(SwingUtils.createTitledBorderNoIndent("Contents")));
		dashboardPanel.add(contentsPanel, BorderLayout.CENTER);
		
		return dashboardPanel;
	}

	/* package */ final void updateButtons() {
		getOkButton().setEnabled(!nameField.isEmpty());
	}
	
	@Override
	public String getName() {
		// Before the field exists, the name falls back to the base component name; after that it
		// is the typed dashboard name that onOK validates.
		return (nameField != null) ? nameField.getText() : super.getName();
	}
	
	public ArrayList getContents() {
		return contentsPanel.getCheckedPaths();
	}
	
	public void selectContent(String name) {
		contentsPanel.setPathChecked(name, true);
	}
	
	@Override
	public boolean checkBackgroundProgressBar() {
		return false;
	}
	
	@Override
	public void onOK() {
		String dashboardName = getName();
		
		if(!Strings.isLegalObjectName(dashboardName)) {
			MessageDialogs.showMessage(project.getTopLevelFrame(), "The dashboard name is invalid. Please correct the name.",
					ActionCommand.NEW_HARDWARE_DASHBOARD.getShortName(true), 
					JOptionPane.WARNING_MESSAGE);
			// Returning here keeps the dialog open so the user can correct the name.
			return;
		}
		
		if(HardwareDashboard.isNameTaken(project, dashboardName)) {
			MessageDialogs.showMessage(project.getTopLevelFrame(), "The dashboard name is already used. Please correct the name.",
					ActionCommand.NEW_HARDWARE_DASHBOARD.getShortName(true), 
					JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		// If the contents panel does not confirm relocation, the dialog stays open and nothing is
		// passed to the base class.
		if(contentsPanel.confirmRelocation()) {
			super.onOK();
		}
	}
	
	public boolean hasContentSelection() {
		return contentsPanel.isViewOpen();
	}
	
	public HashMap getContentsMap() {
		return contentsPanel.getWaveformMap();
	}
	
}
