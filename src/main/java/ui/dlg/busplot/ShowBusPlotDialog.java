/*
 * Asks for a bus plot data file and enables OK only when the typed or chosen path has a bus plot
 * data extension and the file exists. The path field starts at the project workspace path. Key
 * releases and chooser selections both queue updateButtons through the listener classes. On OK the
 * resolved path is checked again more strictly, and after a successful close getSelectedPath
 * returns it for the caller.
 */
package ui.dlg.busplot;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;

import javax.swing.JPanel;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.ibert.BaseDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.hardware.ChannelColors;

/**
 * Dialog that ask for a file to get bus plot data; either a csv file or an ILA
 * file.
 * 
 */
public class ShowBusPlotDialog extends BaseDialog {

	// --------------
	// -- Fields
	// --------------
	private ViewContext2 plotsView;
	private static final int DIALOG_WIDTH = 600;
	private static final int DIALOG_HEIGHT = 250;

	private FileChooserField filePanel;
	private String selectedPath;

	// ------------------------------------------------------------
	// -- Constructors
	// ------------------------------------------------------------

	/**
	 * Constructor
	 */
	public ShowBusPlotDialog(ViewContext2 view, LabDevice dev) {
		// A null device gives the base dialog a null target.
		super(view.getTopLevelFrame(), dev == null ? null : dev.getTarget(),
				ActionCommand.SHOW_BUS_PLOT.getCaption());
		this.plotsView = view;

		init();
		// Runs once after init so the OK button reflects the starting path.
		updateButtons();
		setPreferredSize(SwingUtils.scaleSize(DIALOG_WIDTH, DIALOG_HEIGHT));
	}

	// ------------------------------------------------------------
	// -- Callback methods inherited from BaseDialog
	// ------------------------------------------------------------

	/**
	 * Returns the dialog description.
	 * 
	 * @return The dialogs description.
	 */
	@Override
	protected String getInfoText() {
		return "Select an ILA bus plot data file (.csv or .ila).\n NOTE: 'Run Trigger' at least once to get .ila bus plot data file";
	}

	@Override
	protected HResource getInfoResource() {
		return (HResource)null;
	}

	/** {@inheritDoc} */
	@Override
	protected Component createActionContent() {
		JPanel contentPanel = getJPanel();

		GridPanel gridPanel = new GridPanel(true, new Insets(3, 3, 3, 3));

		int row = 0;

		String path = "";
		// Without a view or a project the chooser starts from an empty path.
		if (plotsView != null && plotsView.getProject() != null)
			path = ChannelColors.getWorkspacePath(plotsView.getProject());
		filePanel = new FileChooserField(this,
				"Specify ILA bus plot data file", path,
				"ILA bus plot data file", false, (HResource)null,
				HFileView.getIlaBusPlotDataExtension());
		
		filePanel.setPath(path);
		gridPanel.createLabel(0, row, "ILA bus plot data file:", (HResource)null,
				filePanel.getTextComponent(), null).setDisplayedMnemonic('v');
		gridPanel.addComponent(1, row++, filePanel, true);
		
		addListeners();

		contentPanel.add(gridPanel);

		return contentPanel;
	}

	private void addListeners() {

		this.filePanel.getTextComponent().addKeyListener(
				new FilePathKeyListener(this));
		this.filePanel.setChangeListener(new FileSelectionListener(this));
	}

	public void setFilePath(String path) {
		if (Strings.isValid(path)) {
			// The path is mapped through getSettingPath against the project, and the field changes
			// only when both the input and the mapped result pass Strings.isValid.
			String s = ChannelColors.getSettingPath(plotsView.getProject(), path);
			if (Strings.isValid(s)) {
				filePanel.setPath(s);
			}
		}
	}

	@Override
	public void showDialog(int x, int y, boolean visible, Component c) {
		updateButtons();
		// If the current path fails the check, the field is reset to the workspace path before the
		// dialog is shown.
		if (!m_okButton.isEnabled())
			filePanel.setPath(ChannelColors.getWorkspacePath(plotsView.getProject()));
		super.showDialog(x, y, visible, c);
	}

	final void updateButtons() {
		boolean isValidReport = false;
		String path = filePanel.getResolvedText();
		if (Strings.isValid(path)) {
			String ext = HFileUtils.getExtension(path);
			// Both the extension and the file's existence are needed; a path that fails
			// Strings.isValid leaves OK disabled.
			isValidReport = HFileView.isIlaBusPlotDataExtension(ext)
					&& (new File(path)).exists();
		}
		m_okButton.setEnabled(isValidReport);
	}

	private boolean isValidPlotFile() {
		if (Strings.isValid(selectedPath)) {
			String ext = HFileUtils.getExtension(selectedPath);
			if (Strings.isValid(ext)) {
				// A csv file is accepted only if its contents pass LabTools.isValidBusPlotCsv, an
				// ila file is accepted on its extension alone, and any other extension fails.
				if (HFileView.isCSVExtension(ext))
					return LabTools.isValidBusPlotCsv(selectedPath);
				else
					return HFileView.isIlaExtension(ext);
			}
		}
		return false;
	}

	@Override
	public void onOK() {
		// selectedPath keeps the last attempted path even when it is rejected; after the message
		// the dialog stays open.
		selectedPath = filePanel.getResolvedText();
		if (isValidPlotFile())
			super.onOK();
		else {
			MessageDialogs
					.showTypedMessage(
							this,
							"File "
									+ selectedPath
									+ " is not a valid csv file for bus plot.",
							"Invalid Bus Plot CSV file",
							1);
		}
	}

	public String getSelectedPath() {
		return selectedPath;
	}

}
