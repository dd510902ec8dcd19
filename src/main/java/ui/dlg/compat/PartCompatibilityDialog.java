package ui.dlg.compat;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.data.Floorplan;
import ui.data.device.Arch;
import ui.data.device.collections.DeviceIter;
import ui.data.device.collections.DeviceVector;
import ui.data.place.TermPlace;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.devicechooser.CompatiblePartsPanel;
import ui.dlg.devicechooser.SelectionListener2;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

/**
 * Dialog for selecting the parts the device should be compatible with.
 */
public class PartCompatibilityDialog extends AbstractInfoDialog implements SelectionListener2 {
	/**
	 * Also used as the caption of the messages shown by checkAndShow.
	 */
	private static final String TITLE = "Set Part Compatibility";
	
	Floorplan design;
	private CompatiblePartsPanel compatPanel;
	ViewContext2 workspace;


	/**
	 * Creates a PartCompatibilityDialog.
	 * 
	 * @param viewContext The view context.
	 * @param design The floorplan.
	 */
	public PartCompatibilityDialog(ViewContext2 viewContext, Floorplan design) {
		super(viewContext.getTopLevelFrame(), TITLE);
		
		this.design = design;
		workspace = viewContext;
		
		// init builds the panel that updateOkButton reads, so this order is required.
		init();
		updateOkButton();
	}

	/**
	 * Shows a dialog for setting part compatibility for the specified floorplan.
	 * 
	 * @param viewContext The view context.
	 * @param design The floorplan.
	 */
	public static void checkAndShow(ViewContext2 viewContext, Floorplan design) {
		// Stops here when the project is read-only.
		if (!viewContext.checkReadOnlyProject())
			return;
		
		TermPlace place = new TermPlace(design);
		Arch dev = design.getDeviceInfoSafe();
		
		// check if part compatibility is supported for this device
		if (place.supportPartCompatibility(dev)) {
			
			// check if there are compatible parts
			if (place.hasCompatibleParts(design.getDeviceInfo())) {
				
				// show dialog
				PartCompatibilityDialog dialog = new PartCompatibilityDialog(viewContext, design);
				
				dialog.showDialog();
			}			
			else {
				String message = "There are no parts compatible with '"
					+ design.getDeviceInfo().getName() + "'";
				
				MessageDialogs.showMessage(viewContext.getTopLevelFrame(), message, TITLE, JOptionPane.WARNING_MESSAGE);
			}
		} 
		else {
			String message = "Part Compatibility is not available for " + dev.getPrettyName();
			
			MessageDialogs.showMessage(viewContext.getTopLevelFrame(), message, TITLE, JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/**
	 * Creates the compatible parts panel.
	 * 
	 * @return the panel
	 */
	@Override
	protected Component createActionContent() {
		// get compatible parts
		TermPlace place = new TermPlace(design);
		// The panel offers the computed compatible parts, with the design's current list
		// preselected.
		DeviceVector compatParts = place.getCompatibleParts(design.getDeviceInfo());
		
		// get currently selected parts
		DeviceVector selPartsVec = design.getCompatParts();

		// create panel
		compatPanel = new CompatiblePartsPanel(this, compatParts, selPartsVec);
		
		// add border
		compatPanel.setBorder(SwingUtils.createTitledBorderNoIndent("Compatible Parts"));

		return compatPanel;
	}

	/**
	 * Gets info dialog text.
	 */
	@Override
	protected String getInfoText() {
		return "Add and/or remove PROHIBIT constraints to package pins such that the device is compatible with all selected parts.";
	}

	/**
	 * Gets info text resource.
	 */
	@Override
	protected HResource getInfoResource() {
		return PAResourceKey2.PartCompatibilityDialog_ADD_AND_OR_REMOVE_PROHIBIT_CONSTRAINTS;
	}

	// Enables the OK button only if the selected parts differ from the design's current compatible parts.
	private void updateOkButton() {
		DeviceVector selVec = compatPanel.getSelectedDevices();
		DeviceVector origVec = design.getCompatParts();
		
		// Sizes are compared first, then each selected part is checked in the original, so OK
		// enables only when the sets differ, assuming no duplicates.
		boolean changed = selVec.size() != origVec.size();
		
		for (DeviceIter iter = selVec.createIter(); !changed && iter.hasNext(); )
			if (!origVec.contains(iter.nextDevice(), true))
				changed = true;
		
		m_okButton.setEnabled(changed);
	}

	/* (non-Javadoc)
	 * @see ui.dlg.device.SelectionListener#selectionChanged()
	 */
	@Override
	public void selectionChanged() {
		updateOkButton();
	}
	
	/* (non-Javadoc)
	 * @see ui.dlg.common.AbstractInfoDialog#onOK()
	 */
	@Override
	public void onOK() {
		// Called first, so the dialog handles its own OK step before the background task runs.
		super.onOK();

		// get selected parts
		DeviceVector selVec = compatPanel.getSelectedDevices();
		
		// execute commands
		CompatibilityTask task = new CompatibilityTask(this, workspace, selVec);

		TaskDialog dialog = new TaskDialog(workspace.getTopLevelFrame(), task);
		dialog.startLongTask();		
	}

}
