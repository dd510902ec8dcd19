/*
 * Asks for a Tcl output file and whether a top design should be created automatically, then runs
 * the block-design export as a task inside a progress dialog. The file field starts at the project
 * directory joined with the design name and a tcl extension. The task later reads the window and
 * the checkbox state directly from this dialog's fields.
 */
package ui.views.blockdesign;

import java.awt.Component;
import java.io.File;
import java.util.Locale;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.resource.DialogResources;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class ExportBlockDesignDialog extends AbstractInfoDialog
{
	private FileChooserField fileChooser;
	
	BlockDesignWindow designWindow;
	ResourceCheckBox topDesignCheckBox;

	public ExportBlockDesignDialog(Component parent, BlockDesignWindow designWindow)
	{
		super(parent, "Export Block Design");
		this.designWindow = designWindow;
		
		createPanels();
		SwingUtils.setPreferredWidth(this.getContentPane(), SwingUtils.scaleSize(500.0F));
	}

	@Override
	protected String getInfoText() {
		return "Generate and export Tcl script that can be used to recreate this block design.";
	}

	@Override
	protected HResource getInfoResource() {
		return DialogResources.ExportRSBTclScriptDialog_GENERATE_AND_EXPORT_TCL_SCRIPT_THAT;
	}

	@Override
	protected Component createActionContent()
	{
		GridPanel panel = getGridPanel();
		int row = 0;
		
		HResourceUtils.ms_tipUseCaption = "Select file name";				
		fileChooser = new FileChooserField(this, "Specify file", "Tcl Files", true, 
              DialogResources.ExportRSBTclScriptDialog_SPECIFY_FILE, HFileView.getTclExtensions());

		panel.createLabel(0, row, "Tcl file: ", 
								DialogResources.ExportRSBTclScriptDialog_TCL_FILE, fileChooser, null);

		panel.addComponent(1, row++, fileChooser, true);
		
		// The default path uses the Linux separator on every platform, joining the project
		// directory and the design's name, and then appends the tcl extension.
		String defaultPath = HFileUtils.appendExtension(designWindow.getProject().getDirectoryName() + 
      HFileUtils.LINUX_FILE_SEPARATOR_STR + designWindow.getDesign().getName(), "tcl");
		fileChooser.setPath(defaultPath);
		
		topDesignCheckBox = panel.createCheckBox(0, row, "Automatically create top design", 
				      true, DialogResources.ExportRSBTclScriptDialog_AUTOMATICALLY_CREATE_TOP_DESIGN, 
				      true, true); 

		return panel;
	}

	@Override
	public void onOK()
	{
		String path = fileChooser.getPathText(false);
		// A null path ends OK handling without calling the base OK handling or exporting anything.
		if (path != null)
		{
			// Lowercasing with the English locale accepts any case of .tcl and stops
			// locale-specific case rules from changing the result; for example out.TCL is kept as
			// is and out becomes out.tcl.
			if (!path.toLowerCase(Locale.ENGLISH).endsWith(".tcl")) //$NON-NLS-1$
			{
				path = path + ".tcl"; //$NON-NLS-1$
			}
			File outputFile = new File(path);

			if (HFileUtils.validateOKToCreateFile(this, "Export Block Design", outputFile.getAbsolutePath()))
			{
				// The export runs only after the file-creation check passes, and the base OK
				// handling runs before the task dialog is shown.
				super.onOK();

				//execute task
				exportToFile(HFileUtils.getAbsolutePath(outputFile));
			}
		}
	}

	private void exportToFile(String path)
	{
		Task task = new ExportBlockDesignTask(this, path);
		new TaskDialog(designWindow.getMainWindow(), task).showDialog();
	}
}
