package ui.dlg.compat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.BoardPart;
import ui.data.design.DesignIndex;
import ui.data.device.DeviceInfo2;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.export.ConfirmationDialogs;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.swing.MessageDialogs;
import ui.views.boardchooser.PartsView;

/**
 * SelectDeviceDialog.
 *  
 */
public class SelectDeviceDialog extends AbstractInfoDialog {
	private static final String TITLE = "Select Device";
	
	Object selectedDevice;
	PartsView connectionPanel;
	
	private Project m_project;
	
	/**
	 * Creates a SelectDeviceDialog.
	 * @param project The project.
	 * @param parentComponent The parent component.
	 */
	public SelectDeviceDialog(Project project, Component parentComponent, Object initialSelection) {
		// The delegated constructor already sets the project and calls initSelection, so both
		// happen twice here.
		this(project, parentComponent, initialSelection, TITLE);
		m_project = project;
		
		initSelection(initialSelection);
	}	
	
	/**
	 * Creates a SelectDeviceDialog.
	 *
	 * @param parentComponent The parent component.
	 * @param title The title of the dialog.
	 */
	public SelectDeviceDialog(Project project, Component parentComponent, Object initialSelection, String title) {
		super(parentComponent, title);
		m_project = project;
		
		initSelection(initialSelection);
	}

	/**
	 * Creates a SelectDeviceDialog.
	 * 
	 * @param dialog The parent dialog.
	 */
	public SelectDeviceDialog(Project project, Dialog dialog, Object initialSelection) {
		super(dialog, TITLE);
		m_project = project;
		
		initSelection(initialSelection);
	}
	
	/**
	 * Returns selected device.
	 * 
	 * @return Selected device (if any).
	 */
	public Object getSelectedDevice() {
		return selectedDevice;
	}
	
	/**
	 * Returns connection panel.
	 * 
	 * @return parts view.
	 */
	public PartsView getConnectionPanel() {
		if (connectionPanel == null) {
			connectionPanel = new PartsView(m_project);
		}
		
		return connectionPanel;
	}
	
	/**
	 * Sets connection panel.
	 * 
	 * @param partsView a parts view.
	 */
	public void setConnectionPanel(PartsView partsView) {
		connectionPanel = partsView;
	}
	
	/**
	 * Overrides closeDialog to perform validation.
	 */
	@Override
	public void closeDialog() {
		// Validation runs only on OK; a cancel closes at once.
		if (isOK()) {
			// clear default selection(s)
			connectionPanel.clearSelections();
			
			DesignIndex cProject = (m_project != null) ? m_project.getDesignMgr(): null;
			boolean boardOnly = cProject != null && cProject.hasNgcFiles();
			Object  partObj = connectionPanel.getSelectedPart();
			
			// A part object the panel cannot match to a real part keeps the dialog open with an
			// error.
			if (partObj != null && !connectionPanel.hasSelectedPart()) {
				MessageDialogs.showMessage(this, "Could not recognize one or more Target Connections. Please check your input.", "Board Selection", JOptionPane.INFORMATION_MESSAGE);
				return;
			} else if(!ConfirmationDialogs.checkNgcFiles(this, TITLE, boardOnly, partObj )){
				return;
			}
		}
		
		super.closeDialog();
	}
	
	@Override
	public void onCancel() {
		super.onCancel();
		
		// Cleared after the base cancel so getSelectedDevice returns null once cancelled.
		selectedDevice = null;
	}
	
	// initializes selection based on source object
	private void initSelection(Object sourceObj) {
		// Rejects wrong types before building the UI, so no widgets exist when the exception is
		// thrown.
		if (sourceObj != null) {
			checkSource(sourceObj);
		}
		
		// initialize dialog
		super.init();
		
		if (sourceObj != null) {
			applySource(sourceObj);
		}
		
		getConnectionPanel().setBoardVisible(false);
		
		// update buttons
		updateButtons();
	}
	
	// checks that the source object is a device or a board
	private void checkSource(Object sourceObj) {
		// Only a DeviceInfo2 or a BoardPart is accepted; null skips this check.
		if (!(sourceObj instanceof DeviceInfo2) && !(sourceObj instanceof BoardPart)) {
			throw new IllegalArgumentException(sourceObj + " must be a DeviceInfo or Board object");
		}
	}

	// applies source object to selection
	private void applySource(Object sourceObj) {
		getConnectionPanel().setSelectedPart(sourceObj);
	}
	
	/**
	 * Returns info dialog text.
	 */
	@Override
	protected String getInfoText() {
		return "Filter, search, and browse parts by their resources. The selection will be applied.";
	}

	/**
	 * Gets resource for info dialog text.
	 */
	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.SelectDeviceDialog_FILTER_SEARCH_AND_BROWSE_PARTS_BY;
	}

	/**
	 * Creates a panel for displaying available parts.
	 * 
	 * @return panel.
	 */
	@Override
	protected Component createActionContent() {
		JPanel panel = new JPanel(new BorderLayout());
		
		panel.add(getConnectionPanel());
		
		getConnectionPanel().addPartSelectionListener(new DeviceSelectionListener(this));
		
		return panel;
	}

	/**
	 * Updates button enabled state based on if device selected.
	 */
	final void updateButtons() {
		// OK stays disabled until a selection event sets selectedDevice; initSelection alone does
		// not set it.
		m_okButton.setEnabled(selectedDevice != null);
	}
	
	/* (non-Javadoc)
	 * @see ui.dlg.common.AbstractInfoDialog#cleanup()
	 */
	@Override
	public void cleanup() {
		super.cleanup();
		
		// connectionPanel is set once init has run, since createActionContent fetches it.
		connectionPanel.cleanup();
	}
}
