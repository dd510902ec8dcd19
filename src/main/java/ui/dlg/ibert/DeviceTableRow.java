package ui.dlg.ibert;

import javax.swing.Icon;

import ui.data.labtools.LabDevice;

/**
 * One row of the device table; a null device leaves the placeholder defaults.
 */
class DeviceTableRow {
    static final int COLUMN_NAME = 0;
    static final int COLUMN_ID_CODE = 1;
    static final int COLUMN_IR_LENGTH = 2;
    static final int COLUMN_COUNT = 3;
    
    /**
     * Order matches the COLUMN_ constants; COLUMN_COUNT is its length.
     */
    static final String[] columnNames = {"Name", "ID Code", "IR Length"};
    
    private String m_name = "uninitialized";
    private String idCode = "x0x0x0";
    private int irLength = 0;
    private int originalIrLength = 0;
    private Icon icon = null;
    private boolean editable = false;
    
    public DeviceTableRow( LabDevice device) {
        if (device != null) {
            m_name = device.getName();
            idCode = device.getIdCode();
            irLength = device.getIrLength();
            // Baseline for isIrLengthModified; set once here and never updated.
            originalIrLength = irLength;
            icon = device.getDeviceType().getIconSet().getSmallIcon();
            // Only unknown devices allow the IR length to be edited.
            editable = device.isUnknown();
        }
    }
    
    /**
     * Retrieve value object for requested column.
     * @param column Column to retrieve.
     * @return Column value for column.
     */
    public Object getValue(int column) {
        switch (column) {
        case COLUMN_NAME:
            return m_name;
        case COLUMN_ID_CODE:
            return idCode;
        case COLUMN_IR_LENGTH:
            // Returned as a String, not an Integer.
            return Integer.toString(irLength);
        default:
            throw new IndexOutOfBoundsException("DeviceTableRow: column index " + column + " out of bounds");
        }
    }
    
    /**
     * Retrieve icon for this device.
     * @return Icon for this device.
     */
    public Icon getIcon() {
        return icon;
    }
    
    /**
     * Whether IR Length has been modified by the user.
     * @return Whether IR Length has been modified.
     */
    public boolean isIrLengthModified() {
        return irLength != originalIrLength;
    }
    
    /**
     * Change requested IR Length.
     * @param irLength New IR Length.
     */
    public void setIrLength(int irLength) {
        this.irLength = irLength;
    }
    
    /**
     * Whether its IR Length is editable.
     * @return Whether IR Length is editable.
     */
    public boolean isEditable() {
        return editable;
    }
}
