/*
 * Lets the user pick which I/O-port formats to export, each with its own output path field:
 * Verilog and VHDL always, plus CSV and XDC in floorplan views. createActionContent builds one
 * checkbox and chooser row per format and attaches a shared listener, so updateEnabledStates keeps
 * each chooser and the OK button in step with the checkboxes. showDialog first refreshes
 * enablement from whether the netlist has ports. onOK validates each selected path, then hands off
 * to the base OK handling and runs ExportPortsTask, which reads these same fields back.
 */
package ui.dlg.export;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.JPanel;

import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.cmd.SourceFileType;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext2;

public class ExportPortsDialog extends AbstractInfoDialog {
	final private static String title = "Export I/O Ports";
	ResourceCheckBox verilogCheck;
	FileChooserField verilogChooser;
	ResourceCheckBox vhdlCheck;
	FileChooserField vhdlChooser;
	/**
	 * The CSV and XDC controls are created only when isFloorplan() is true and stay null
	 * otherwise, so every use of them is guarded by that check.
	 */
	ResourceCheckBox csvCheck;
	FileChooserField csvChooser;
	PAFloorplan floorplan;
	Project m_project;
	private ViewContext2 wp;
	FileChooserField xdcChooser;
	ResourceCheckBox xdcCheck;

	public ExportPortsDialog(Component owner, ViewContext2 wp) {
		super(owner, title);
		this.floorplan = wp.getFloorplan();
		this.m_project = wp.getProject();
		this.wp = wp;
		this.init();
	}

	final boolean isFloorplan() {
		return this.wp.isFloorplan();
	}

	/**
	 * Each path field is enabled only while its checkbox is selected, and OK only while at least
	 * one format is checked; CSV and XDC count only in floorplan views. Example: in a
	 * non-floorplan view with Verilog and VHDL both cleared, isChecked ends false and OK is
	 * disabled.
	 */
	final void updateEnabledStates() {
		this.verilogChooser.setEnabled(this.verilogCheck.isSelected());
		this.vhdlChooser.setEnabled(this.vhdlCheck.isSelected());
		if (isFloorplan()) {
			this.csvChooser.setEnabled(this.csvCheck.isSelected());
			this.xdcChooser.setEnabled(this.xdcCheck.isSelected());
		}
		boolean isChecked = this.verilogCheck.isSelected()
			|| this.vhdlCheck.isSelected();
		if (isFloorplan()) {
			isChecked = isChecked
					|| this.csvCheck.isSelected()
					|| this.xdcCheck.isSelected();
		}
		this.m_okButton.setEnabled(isChecked);
	}

	/**
	 * Builds a chooser whose default path is directory plus key plus the type's default extension.
	 * The directory is the floorplan's project directory in floorplan views and the project
	 * directory otherwise. The key is the floorplan name for CSV and XDC. For other types it is
	 * the top view's name when the netlist is present and non-empty, else the project name.
	 */
	private FileChooserField createOutputChooser(SourceFileType type) {
		String[] exts = type.getExtensions().toArray(new String[1]);
		String defaultExt = type.getDefaultExtension();
		String initialDir = isFloorplan() ? this.floorplan
			.getProjectDirectory() : this.m_project.getDirectoryName();
		String key;
		if (type == SourceFileType.CSV || type == SourceFileType.XDC) {
			// CSV and XDC rows are only built when isFloorplan() is true.
			key = this.floorplan.getName();
		} else {
			Netlist netlist = this.wp.getNetlist();
			if (netlist != null && !netlist.isEmpty()) {
				key = netlist.getTopView2().getName();
			} else {
				key = this.m_project.getName();
			}
		}
		String exportFileName = HFileUtils.appendExtension(key, defaultExt);
		
		// The forward-slash separator is used whatever the platform.
		String initialPath = initialDir + HFileUtils.LINUX_FILE_SEPARATOR_STR + exportFileName;
		final String exportModuleFileOfTitle = "Export I/O Ports in";
		final String formatTitle = "Format";
		final String title1 = exportModuleFileOfTitle + " " + type.getDescription() + " " + formatTitle;
		final String title2 = ExportPortsDialog.title;
		FileChooserField chooser = new FileChooserField(this, title1, initialPath, type.getDescription(), true, PAResourceEtoH.ExportPortsDialog_EXPORT_IO_PORTS, exts);
		chooser.setPath(initialPath);
		return chooser;
	}

	@Override
	public void onOK() {
		if (this.verilogCheck.isSelected()
				&& !this.validateOutputPath(this.verilogChooser)) {
			return;
		} else if (this.vhdlCheck.isSelected()
				&& !this.validateOutputPath(this.vhdlChooser)) {
			return;
		} else if (isFloorplan()
				&& this.csvCheck.isSelected()
				&& !this.validateOutputPath(this.csvChooser)) {
			return;
		} else if (isFloorplan()
				&& this.xdcCheck.isSelected()
				&& !this.validateOutputPath(this.xdcChooser)) {
			return;
		}
		super.onOK();
		this.runExport();
	}

	/**
	 * Runs the export as a long task owned by the top-level frame; ExportPortsTask reads
	 * selections and paths back from this dialog.
	 */
	private void runExport() {
		ExportPortsTask task = new ExportPortsTask(this);
		TaskDialog taskDialog = new TaskDialog(this.wp.getTopLevelFrame(), task);
		taskDialog.startLongTask();
	}

	/**
	 * A path passes if Strings.isValid and HFileUtils.isValidPath both accept it. Text rejected by
	 * the first check fails silently. Text rejected by the second shows the use-ASCII message. In
	 * floorplan views a passing path also sets the floorplan's project directory to its parent
	 * folder. That happens even if a later format's path then fails.
	 */
	private boolean validateOutputPath(FileChooserField chooser) {
		String path = chooser.getPathText(true);

		boolean valid = Strings.isValid(path);
		if (valid && !HFileUtils.isValidPath(path)) {
			final String formatTitle = "in file path";
			final String title = "Export I/O Ports";
			SwingUtils.issueUseASCIIMessage(this, title, formatTitle);
			valid = false;
		}
		if (valid && isFloorplan()) {
			File f = new File(path);
			this.floorplan.setProjectDirectory(f.getParent());
		}
		return valid;
	}

	@Override
	public void showDialog() {
		// Refreshing first makes the enabled states match the current netlist each time the dialog
		// opens.
		this.refreshState();
		super.showDialog();
	}

	/**
	 * When the netlist has no ports, the XDC, Verilog and VHDL checkboxes are disabled and their
	 * path fields made read-only. updateEnabledStates is then reapplied on top.
	 */
	private void refreshState() {
		boolean portsExist = this.hasPorts();
		// The XDC controls only exist for floorplan views
		if (isFloorplan()) {
			this.xdcCheck.setEnabled(portsExist);
			this.xdcChooser.setEditable(portsExist);
		}
		this.verilogCheck.setEnabled(portsExist);
		this.verilogChooser.setEditable(portsExist);
		this.vhdlCheck.setEnabled(portsExist);
		this.vhdlChooser.setEditable(portsExist);
		this.updateEnabledStates();
	}

	@Override
	protected String getInfoText() {
		return "Export I/O port constraints.";
	}
	
	@Override
	protected HResource getInfoResource() {
		return PAResourceEtoH.ExportPortsDialog_EXPORT_IO_PORT_CONSTRAINTS;
	}
	/**
	 * Rows are laid out as checkbox in column 0 and chooser in column 1. Floorplan views get CSV
	 * (checked by default) and XDC rows first. Verilog is checked by default only outside
	 * floorplan views. The grid and the reply panel go into a new content pane above each other.
	 */
	@Override
	protected Component createActionContent() {
		GridPanel content = new GridPanel();
		TitledBorder2 border = new TitledBorder2("Specify Types to Generate");
		content.setBorder(border);
		int y = 0;
		SourceFileType type;
		if (isFloorplan()) {
			type = SourceFileType.CSV;
			this.csvCheck = content.createCheckBox(0, y, type.getDescription(), true, (HResource) null, true, false);
			this.csvChooser = this.createOutputChooser(type);
			content.addComponent(1, y, this.csvChooser, true);
			++y;
			type = SourceFileType.XDC;
			this.xdcCheck = content.createCheckBox(0, y, type.getDescription(), false, (HResource) null, true, false);
			this.xdcChooser = this.createOutputChooser(type);
			content.addComponent(1, y, this.xdcChooser, true);
			++y;
		}

		type = SourceFileType.VERILOG;
		this.verilogCheck = content.createCheckBox(0, y, type.getDescription(), !isFloorplan(), (HResource) null, true, false);
		this.verilogChooser = this.createOutputChooser(type);
		content.addComponent(1, y, this.verilogChooser, true);
		++y;
		type = SourceFileType.VHDL;
		this.vhdlCheck = content.createCheckBox(0, y, type.getDescription(), false, (HResource) null, true, false);
		this.vhdlChooser = this.createOutputChooser(type);
		content.addComponent(1, y, this.vhdlChooser, true);
		JPanel p = new JPanel(new BorderLayout());
		JPanel reply = this.createReplyPanel();
		p.add(content, "North");
		p.add(reply, "South");
		this.setContentPane(p);
		// Called only after every checkbox and chooser exists, because updateEnabledStates reads
		// all of them.
		this.updateEnabledStates();
		ExportPortsActionListener actionListener = new ExportPortsActionListener(this);
		this.verilogCheck.addActionListener(actionListener);
		this.vhdlCheck.addActionListener(actionListener);
		if (isFloorplan()) {
			this.csvCheck.addActionListener(actionListener);
			this.xdcCheck.addActionListener(actionListener);
		}
		// The preferred width is scaled by SwingUtils for the display.
		this.setPreferredWidth(SwingUtils.scaleSize(425.0F));
		return content;
	}

	/**
	 * Ports exist only when the netlist has a signal tree that is non-empty.
	 */
	private boolean hasPorts() {
		// A missing netlist has no ports.
		Netlist netlist = this.wp.getNetlist();
		return netlist != null && netlist.getSigTree() != null
				&& !netlist.getSigTree().isEmpty();
	}
}
