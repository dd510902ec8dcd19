package ui.dlg.devicechooser;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;

import ui.data.device.DeviceInfo2;
import ui.data.device.collections.DeviceIter;
import ui.data.device.collections.DeviceVector;
import ui.resource.ResourceStrings;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

/** This panel has the responsibility of displaying a listing of compatible parts with 
 * regard to a particular device. */
public class CompatiblePartsPanel extends JPanel {

	//------------------------------------------------------------------------
	// Fields -
	//------------------------------------------------------------------------

	/** Underlying model used by list box. */
	private DefaultListModel listModel;
	
	/** Check box list. */
	ResourceCheckBoxList checkList;
	
	/** Selects all devices to be included. */
	ResourceCheckBox selectAllBox;

	//------------------------------------------------------------------------
	// Constructor -
	//------------------------------------------------------------------------

	/**
	 * Creates new GUI component that handles compatible parts management.
	 * @param i_listener notified when the checked devices change; can be <code>null</code>
	 * @param i_availableDevices all devices available for selection
	 * @param i_selectedDevices devices which are initially selected when the dialog is viewed
	 */
	public CompatiblePartsPanel(SelectionListener2 i_listener, DeviceVector i_availableDevices,
			DeviceVector i_selectedDevices) {
		setLayout(new BorderLayout());

		// The model holds only DeviceInfo2 values; DeviceCellRenderer and getSelectedDevices cast
		// every entry.
		listModel = new DefaultListModel();
		checkList = new ResourceCheckBoxList(listModel, ResourceStrings.DeviceListPanel_CHECK_BOX_LIST);
		// Base size is 330 by 180, scaled by SwingUtils for the display.
		setPreferredSize(SwingUtils.scaleSize(330, 180));
		checkList.setCellRenderer(new DeviceCellRenderer());
		HScrollPane scrollPane = new HScrollPane(checkList);
		
		// All CheckBox
		selectAllBox = new ResourceCheckBox("All", false, ResourceStrings.DeviceListPanel_ALL);
		// Not focusable, so keyboard focus stays with the list.
		selectAllBox.setFocusable(false);
		selectAllBox.addItemListener(new SelectAllListener(this));

		// Build the UI
		add(selectAllBox, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);

		loadDevices(i_availableDevices, i_selectedDevices);
		// The listener is added after the initial load, so the initial check marks do not fire
		// selectionChanged. A null listener is ignored by SelectionChangeListener.
		checkList.getCheckBoxListSelectionModel().addListSelectionListener(new SelectionChangeListener(this, i_listener));
	}

	//------------------------------------------------------------------------
	// Public Methods -
	//------------------------------------------------------------------------

	/** Adds all devices and set initially selected devices. */
	public void loadDevices(DeviceVector i_availableDevices, DeviceVector i_selectedDevices) {
		// Clearing first lets this be called again to replace the contents.
		listModel.clear();
		for (DeviceIter iter = i_availableDevices.createIter(); iter.hasNext(); ) {
			DeviceInfo2 device = iter.nextDevice();
			listModel.addElement(device);
		}
		for (DeviceIter iter = i_selectedDevices.createIter(); iter.hasNext(); ) {
			DeviceInfo2 device = iter.nextDevice();
			checkList.addCheckBoxListSelectedValue(device, false);
		}
	}
	
	/** @return devices selected in this dialog */
	public DeviceVector getSelectedDevices() {
		DeviceVector selectedDevices = new DeviceVector();
		Object[] result = checkList.getCheckBoxListSelectedValues();
		for (int i=0; i < result.length; i++) {
			// Each checked value is cast back to DeviceInfo2, which holds because loadDevices adds
			// only devices.
			selectedDevices.pushBack((DeviceInfo2)result[i]);
		}
		return selectedDevices;
	}
}
