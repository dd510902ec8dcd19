/*
 * OK/Cancel dialog that shows where the simulation export will go and offers a check box for
 * including IP source files. When OK is pressed, it runs the export as a long task. The task reads
 * the view and the check box back from this dialog, so both fields must be set before OK: view in
 * the constructor, the check box in createActionContent. The base class's info panel is created
 * but hidden from view.
 */
package ui.views.ipactions;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;

class ExportForSimulationDialog extends AbstractInfoDialog
{
	ViewContext2 view;
	ResourceCheckBox includeIpSourcesBox;
	
	public ExportForSimulationDialog(ViewContext2 wp)
	{
		super(wp.getMainWindow(), "Export for Simulation", DialogOption.OK_CANCEL_OPTION);
		this.view = wp;
		init();
	}
	
	@Override
	protected String getInfoText()
	{
		return "Export for Simulation";
	}
	
	@Override
	protected JPanel createInfoPanel()
	{
		JPanel panel = super.createInfoPanel();
		panel.setVisible(false);
		return panel;
	}
	
	@Override
	protected HResource getInfoResource()
	{
		return PAResourceEtoH.ExportForSimulation_EXPORT_FOR_SIMULATION;
	}

	@Override
	protected Component createActionContent()
	{
		Project prj = view.getProject();
		String dirPath = prj.getProjSimExportDir();
        // When no valid simulation export directory is set, the project's directory name is shown
        // instead.
        if (!Strings.isValid(dirPath))
        {
            dirPath = prj.getDirectoryName();
        }

        GridPanel panel = new GridPanel();

		int row = 0;

		final String SIMULATION_SCRIPT_WILL_BE_EXPORTED = "The simulation script will be exported to the following directory";
		panel.createLabel(0, row++, SIMULATION_SCRIPT_WILL_BE_EXPORTED + ":", PAResourceEtoH.ExportForSimulation_SIMULATION_SCRIPT_WILL_BE_EXPORTED);

		HLabel lblDirPath = panel.createLabel(0, row++, dirPath, PAResourceEtoH.ExportForSimulation_SIMULATION_SCRIPT_WILL_BE_EXPORTED);
		lblDirPath.setFont(lblDirPath.getFont().deriveFont(Font.ITALIC));

		final String THIS_DIRECTORY_CAN_BE_CHANGED = "This directory can be changed in IP > General tab of the Project Settings";
		panel.createLabel(0, row++, THIS_DIRECTORY_CAN_BE_CHANGED, PAResourceEtoH.ExportForSimulation_THIS_DIRECTORY_CAN_BE_CHANGED_IN_IP);
		
		// Checked by default; ExportForSimulationTask.runTask reads its state.
		includeIpSourcesBox = panel.createCheckBox(0, row++, "Include IP source files", true, PAResourceEtoH.ExportForSimulation_INCLUDE_IP_SOURCE_FILES, true, false);
				
        return panel;
	}

	@Override
	public void onOK()
	{
		// The export task starts after the base OK handling and still reads the check box state
		// from this dialog object.
		super.onOK();
		Task task = new ExportForSimulationTask(this);
		new TaskDialog(task).startLongTask();		
	}
}
