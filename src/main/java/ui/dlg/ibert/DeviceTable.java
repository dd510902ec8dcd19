/*
 * Swing panel listing the devices of one hardware target in a DeviceChooserTable backed by a
 * DeviceTableModel, with a "No device" overlay shown while the model has no rows. setTarget hands
 * the target to the model, which opens, reads and closes it, then resizes the columns. The panel
 * also listens for cell edits: when editing stops, the text is parsed as an integer and stored in
 * the row, and getCheckedEntries later reports the rows whose value was changed.
 */
package ui.dlg.ibert;

import com.jidesoft.grid.CellChangeEvent;
import com.jidesoft.grid.JideCellEditorListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import ui.data.labtools.HwTarget;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;

/**
 * Panel with a table listing the devices of a hardware target.
 * <p>
 * The third column can be edited for rows that allow it; the entered value
 * must be a non-negative integer.
 */
public class DeviceTable extends JPanel implements JideCellEditorListener {

	/**
	 * Created in the field initialiser so it exists before init() builds the table;
	 * DeviceChooserTable reads it through this reference for icons and overlay updates.
	 */
	DeviceTableModel deviceModel = new DeviceTableModel(this);
	
	private ExtendedTable table;
	private JPanel contentPanel = new JPanel(new BorderLayout(8, 0));
	private OverlayPanel overlayPane;

	public DeviceTable() {
		super(true);
		init();
	}

	/**
	 * The model clears and refills its rows, possibly running open and close task dialogs, so the
	 * columns are sized again afterwards; null leaves the table empty.
	 */
	public void setTarget(HwTarget target) {
		deviceModel.setTarget(target);
		table.validate();
		table.sizeAllColumns();
	}

	public void clearTarget() {
		setTarget(null);
	}
	
	public void bindLabel(JLabel label) {
		label.setLabelFor(table);
	}
	

	private void init() {

		this.setLayout(new BorderLayout());

		this.add(contentPanel, BorderLayout.CENTER);


		String tableType = "Device Chooser Table";
		table = new DeviceChooserTable(this, PAResourceEtoH.HardwareDeviceChooserPanel_DEVICE_CHOOSER_TABLE);

        // set table behaviors
        table.enableFiltering();
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(true);

		// Attaching the model fires model events, but overlayPane does not exist yet, so
		// updateOverlay returns early until the explicit call at the end of init.
		table.setModel(deviceModel);

		HScrollPane scrollPane = new HScrollPane(table);

		// The overlay covers the scroll pane and shows its text whenever updateOverlay finds no
		// rows.
		overlayPane = new OverlayPanel(scrollPane, false);
		overlayPane.setOverlayText("No device", PAResourceEtoH.HardwareDeviceChooserPanel_NO_DEVICE);
		contentPanel.add(overlayPane, BorderLayout.CENTER);

		Preferences p = Preferences.getInstance();
        Color backgroundColor = p.getColor(RenderElement.WINDOW_BACKGROUND);
        scrollPane.getViewport().setBackground(backgroundColor);

		// allow the IR Length cell to be editable
		table.setAutoStartCellEditing(true);
		// Editing starts without a focus request, and this panel receives the editor events so
		// editingStopped can check the entered value before storing it.
		table.setAlwaysRequestFocusForEditor(false);
		table.setEditorAutoCompletionMode(1);
		table.addCellEditorListener(this);

		table.sizeAllColumns();

		// Sets the first overlay state, because the calls made while the model was attached came
		// before overlayPane was created.
		updateOverlay();
	}

	/**
	 * The null checks let this run safely from DeviceChooserTable while construction is still in
	 * progress; the overlay is visible exactly when the row count is 0.
	 */
	final void updateOverlay() {
		if (overlayPane != null && deviceModel != null)
			overlayPane.setOverlayVisible(deviceModel.getRowCount() < 1);
	}

	/**
	 * Returns the row count only when the given target equals the one currently loaded; for any
	 * other target, or when none is loaded, the result is 0. When a target is loaded, the argument
	 * must be non-null because equals is called on it.
	 */
	public int getDeviceCount(HwTarget target) {
		if (deviceModel==null || deviceModel.getTarget()==null)
			return 0;
		if (target.equals(deviceModel.getTarget()))
			return deviceModel.getRowCount();
		else
			return 0;
	}


	/**
	 * @return a list of Pair objects for the modified rows, the first element holding
	 * the value of the first column and the second element the value of the third column.
	*/
	public ArrayList getCheckedEntries() {
		return deviceModel.getCheckedEntries();
	}

    /**
     * Always lets editing start; which cells can be edited is decided by
     * DeviceTableModel.isCellEditable.
     */
    public boolean editingStarting(ChangeEvent changeEvent) {
        return true;
    }

    public boolean editingStopping(ChangeEvent changeEvent) {
        return true;
    }

    public void editingStarted(ChangeEvent changeEvent) {

    }

    /**
     * Parses the editor's text as an integer; unparseable text maps to -1, and only values of 0 or
     * more reach the row. For example "8" stores 8, while "-3" or "abc" leave the row unchanged.
     */
    public void editingStopped(ChangeEvent changeEvent) {
	    if (changeEvent instanceof CellChangeEvent) {
		    CellChangeEvent e = (CellChangeEvent) changeEvent;
		    Object o = e.getSource();
		    if (o instanceof TableCellEditor) {
			    TableCellEditor ce = (TableCellEditor) o;
			    String newValue = ce.getCellEditorValue().toString();
			    int value;
				try {
					value = Integer.parseInt( newValue );
				} catch (NumberFormatException ex) {
					value = -1;
				}
				if (value >= 0) {
					deviceModel.setRowValue(e.getRow(), value);
				} 
		    }
	    }
    }

    public void editingCanceled(ChangeEvent changeEvent) {

    }
}
