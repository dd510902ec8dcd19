/*
 * Lets the user pick EDIF and/or Verilog output files and starts the export. Each format has a
 * check box and a FileChooserField, with the default path built from the user directory and the
 * project name. ExportChecksListener calls updateEnabledStates whenever a box is toggled, so the
 * fields and the OK button follow the selections. onOK validates the selected paths and, if
 * blackbox debug cores exist, offers to implement them first through UnsavedChangesGuard and
 * ImplementCoresRunnable. Otherwise it deletes any existing target files and runs
 * NetlistExportTask in a TaskDialog. An empty path marks an unselected format for both tasks, and
 * NetlistExportTask calls closeDialog when it does not fail.
 */
package ui.dlg.netlist;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JOptionPane;

import ui.cmd.NetlistFormat;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext2;
import ui.views.save.UnsavedChangesGuard;
import ui.views.messages.BackgroundTask;

public class NetlistExportDialog extends AbstractInfoDialog
{	
	private static final String TITLE = "Export Netlist";
	
	private FileChooserField edifPath;
	private FileChooserField verilogPath;
	private ResourceCheckBox edifCheckBox;
	private ResourceCheckBox verilogCheckBox;
	/**
	 * Package-visible; NetlistExportTask reaches the design through view.getDesign().
	 */
	Project m_project;
	ViewContext2 view;
	private boolean multipleFormats = true; // when false, only a single netlist file is offered
	
	public NetlistExportDialog(ViewContext2 pViewCtx) 
	{		
		super(pViewCtx.getTopLevelFrame(), TITLE);
		m_project = pViewCtx.getProject();
		view = pViewCtx;
		init();
		// The check boxes are used right after init(). updateEnabledStates runs once before the
		// listeners are attached, so the initial enabled states already match the default
		// selections.
		ExportChecksListener listener = new ExportChecksListener(this);
		updateEnabledStates();
		edifCheckBox.addActionListener(listener);
		verilogCheckBox.addActionListener(listener);
		
		Dimension prefSize = getContentPane().getPreferredSize();
		
		// The width is fixed at 500 pixels, while the height keeps the layout's preferred value.
		prefSize.width = 500;
		
		getContentPane().setPreferredSize(prefSize);		
	}
	
	@Override
	protected Component createActionContent()
	{
		GridPanel panel = new GridPanel();

		int rowNum = 0;
		NetlistFormat netlistFormat = NetlistFormat.EDIF;
		edifCheckBox = panel.createCheckBox(0, rowNum, netlistFormat.getDescription() + ":", true, 
											(HResource)null, true, false);
		edifPath = createExportField(netlistFormat);
		panel.addComponent(1, rowNum, edifPath, true);

		rowNum++;
		netlistFormat = NetlistFormat.VERILOG;
		verilogCheckBox = panel.createCheckBox(0, rowNum, netlistFormat.getDescription() + ":", true, 
											   (HResource)null, true, false);
		verilogPath = createExportField(netlistFormat);
		
		// In single-format mode, verilogCheckBox is deselected, so updateEnabledStates and onOK
		// treat only EDIF as requested, and the Verilog path is never added to the panel.
		if (multipleFormats){
			panel.addComponent(1, rowNum, verilogPath, true);	
		} else {			
			edifCheckBox.setVisible(false);
			verilogCheckBox.setVisible(false);
			verilogCheckBox.setSelected(false);
			verilogPath.setVisible(false);
		}
		
		return panel;		
	}
	
	
	@Override
	protected String getInfoText()
	{
		String message;
		if (multipleFormats){
			message = "You can choose to export netlists in either EDIF or " +
					"Verilog format.";
		} else {
			message = "Please specify a file name to export the netlist.";
		}
		return message;
	}
	
	
	@Override
	protected HResource getInfoResource()
	{
		HResource txt = null;
		if (multipleFormats){
			txt = PAResourceEtoH.ExportNetlistDialog_YOU_CAN_CHOOSE_TO_EXPORT_NETLISTS_IN;	
		} else {
			txt = PAResourceEtoH.ExportNetlistDialog_SPECIFY_FILE_NAME_TO_EXPORT;
		}
		return txt;
	}

	final void updateEnabledStates() 
	{
		edifPath.setEnabled(edifCheckBox.isSelected());
		verilogPath.setEnabled(verilogCheckBox.isSelected());
		// OK is enabled only while at least one format is checked.
		m_okButton.setEnabled(edifCheckBox.isSelected() || verilogCheckBox.isSelected());
	}
	
	private FileChooserField createExportField(NetlistFormat format) 
	{
		String [] ext = (String[]) format.getExtensions().toArray(new String[1]);
		String defaultExt = format.getDefaultExtension();
		
		// For example, user directory "/work", project "top" and default extension "ext" give
		// "/work/top.ext".
		String defPath = FileChooserDialogs.getUserDir() + 
		 					HFileUtils.LINUX_FILE_SEPARATOR_STR + m_project.getName() + 
		                 "." + defaultExt;

		final String TITLE = "Export netlist in";
		final String DIALOG = "format";
		final String TEXT = "Export netlist in " + format.getDescription() + " " + "format";
		final String BROWSE = "Export netlist";
		FileChooserField field = new FileChooserField(this, TEXT, defPath, 
				format.getDescription(), true, PAResourceEtoH.ExportNetlistDialog_EXPORT_NETLIST, ext);		
		field.setPath(defPath);
		return field;
	}

	@Override
	public void onOK() 
	{		
		// An unselected format gets "", which the export tasks skip.
		String edifPathTxt =  edifCheckBox.isSelected()? edifPath.getPathText(true) : "";
		if(edifCheckBox.isSelected()) {
			// A path that fails Strings.isValid returns silently and keeps the dialog open; a path
			// that fails isValidPath shows the ASCII-only message instead.
			if(! Strings.isValid(edifPathTxt)) {
				return;
			}
			if(!HFileUtils.isValidPath(edifPathTxt)){
				SwingUtils.issueUseASCIIMessage(this, TITLE, "in file path");
				return;
			}
		}

		String verilogPathTxt = verilogCheckBox.isSelected()? verilogPath.getPathText(true) : "";
		if(verilogCheckBox.isSelected()) {
			if(!Strings.isValid(verilogPathTxt)) {
				return;
			}
			if(!HFileUtils.isValidPath(verilogPathTxt)) {
				SwingUtils.issueUseASCIIMessage(this, TITLE, "in file path");
				return;
			}
		}
		
		if (m_project.getDebugCoreMgr(view.getDesign().getNetlist()).hasUnimplementedCore()) {
			String message;
			// The plural "netlists" is used only when both check boxes are enabled and multiple
			// formats are offered.
			if (edifCheckBox.isEnabled() && verilogCheckBox.isEnabled() && multipleFormats) {
				message = "There are blackbox debug cores in the design. " + 
					"Would you like to implement these cores and then export the netlists?";
			} else {
				message = "There are blackbox debug cores in the design. " + 
					"Would you like to implement these cores and then export the netlist?";
			}
			int result = MessageDialogs.showConfirm(this,
     			message,
     			"Implement Debug Cores", 
     			JOptionPane.YES_NO_OPTION);
			// 0 is JOptionPane's YES_OPTION. On Yes, the export continues through the save prompt
			// and ImplementCoresRunnable with the same two paths, so this method returns. On No,
			// it falls through to a plain export that leaves the cores unimplemented.
			if(result == 0) {
				UnsavedChangesGuard unsavedChangesGuard = new UnsavedChangesGuard(view.getPlanAheadTab());
				unsavedChangesGuard.promptSaveProject(
					"implementing cores", new ImplementCoresRunnable(this, edifPathTxt, verilogPathTxt));
				return;
			}
		}
		// Each selected output file that already exists and is readable is deleted before the
		// export starts.
		if (edifCheckBox.isSelected() && !edifPathTxt.isEmpty() && HFileUtils.existsAndReadable(edifPathTxt)){
			 (new File(edifPathTxt)).delete();
		}
		if (verilogCheckBox.isSelected() && !verilogPathTxt.isEmpty() && 
		    HFileUtils.existsAndReadable(verilogPathTxt))
		    (new File(verilogPathTxt)).delete();
		// The dialog stays open while the task runs and is closed only by closeDialog.
		BackgroundTask bt = new NetlistExportTask(this, edifPathTxt, verilogPathTxt);
		new TaskDialog(this, bt).startLongTask();
	}

	// closes the dialog once the export task has finished
	public void closeDialog()
	{
		// Calls the base onOK directly, skipping this class's validation and export, so it only
		// closes the dialog.
		super.onOK();
	}

}
