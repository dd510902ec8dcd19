/*
 * OK/Cancel dialog that shows the project's synthesis export base directory and, on OK, starts
 * ExportForSynthesisTask in a task dialog. Its info text and info resource are null and the base
 * class's info panel is hidden, so the action content carries what the user reads. The task takes
 * the view from this dialog.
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
import ui.resource.PAResourceEtoH;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;

class ExportForSynthesisDialog extends AbstractInfoDialog
{
	ViewContext2 view;
	
	public ExportForSynthesisDialog(ViewContext2 wp)
	{
		super(wp.getMainWindow(), "Export for Synthesis", DialogOption.OK_CANCEL_OPTION);
		this.view = wp;
		init();
	}
	
	@Override
	protected String getInfoText()
	{
		return null;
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
		return null;
	}
	
	@Override
	protected Component createActionContent()
	{
		String dirPath = view.getProject().getExportSynthBaseDir();
        GridPanel panel = new GridPanel();

		int row = 0;

		final String FILES_WILL_BE_EXPORTED_TO = "Files will be exported to the following directory";
		panel.createLabel(0, row++, FILES_WILL_BE_EXPORTED_TO + ":", PAResourceEtoH.ExportForSynthesis_FILES_WILL_BE_EXPORTED_TO_FOLLOWING);

		HLabel lblDirPath = panel.createLabel(0, row++, dirPath, PAResourceEtoH.ExportForSynthesis_FILES_WILL_BE_EXPORTED_TO_FOLLOWING);
		lblDirPath.setFont(lblDirPath.getFont().deriveFont(Font.ITALIC));
		
        return panel;
	}

	@Override
	public void onOK()
	{
		// The export task is started before the base OK handling, the opposite order to the
		// simulation dialog.
		Task task = new ExportForSynthesisTask(this);
		new TaskDialog(task).startLongTask();		
		super.onOK();
	}
}
