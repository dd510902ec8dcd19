package ui.views.packagetable;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ui.data.Floorplan;
import ui.data.common.collections.StringIterator;
import ui.data.device.Arch;
import ui.data.device.ByteGroup;
import ui.data.device.DeviceFeature;
import ui.data.device.DevicePackage;
import ui.data.device.PackagePin;
import ui.data.signal.SignalResolver;
import ui.utils.SiteName;
import ui.utils.jide.table.HTreeTableModel;
import ui.views.ViewContext;

/**
 * The flat column model for PackageTreeModel. This contains static columns as well as the user-defined columns;
 */
public class PackageTreeModel extends HTreeTableModel {
    /**
     * columnNames and columnIndexes are parallel lists: entry i holds the visible title of column
     * i and its PackageTreeColumn ordinal.
     */
    private ViewContext owner;
    private List columnNames;
    private List columnIndexes;

    /**
     * Constructs a new package pin model for the specified views and rows.
     *
     * @param parent the view context specifying the parent for the model
     * @param pins the rows shown in the view
     */
    public PackageTreeModel(final ViewContext parent, final List pins) {
        super(pins);
        
        // The floorplan is required because rebuildColumns reads device features from it.
        if (parent.getFloorplan() == null)
            throw new IllegalStateException("PackageTreeModel needs a Floorplan");
        
        owner = parent;
        
        // setup columns. this needs to be at the end since rebuildColumns calls fireTableStructureChanged()
        // which is not valid unless the model is fully constructed.
        rebuildColumns();
    }
    
    /**
     * Rebuilds the column list, leaving out device feature columns that do not apply to the device,
     * and appends the user-defined columns.
     */
    public void rebuildColumns() {
        final Floorplan fp = owner.getFloorplan();
        final Arch arch = fp.getDeviceInfoSafe();
        final List features = DeviceFeature.forDevice(fp);

        // Both lists are replaced rather than cleared, so a rebuild never leaves stale entries
        // behind.
        columnNames = new ArrayList(PackageTreeColumn.values().length);
        columnIndexes = new ArrayList(PackageTreeColumn.values().length);
        
        // don't add a column to the table simply because it exists, only if it applies to the current device
        for (PackageTreeColumn column : PackageTreeColumn.values()) {
            // BUFIO2 Region
            if (column == PackageTreeColumn.BUFIO2_REGION_COL)
                    {if (PackagePin.supportsBufio2Region(arch))
                    {columnNames.add(column.getTitle()); int ii = Arrays.asList(PackageTreeColumn.values()).indexOf(column); columnIndexes.add(ii);}}
            else if (column == PackageTreeColumn.CHIP_COL)
                    {if (fp.getDeviceModel().hasMultipleSlrs())
                    {columnNames.add(column.getTitle()); int ii = Arrays.asList(PackageTreeColumn.values()).indexOf(column); columnIndexes.add(ii);}}
            else if (column == PackageTreeColumn.CLOCK_COL)
                    {if (features.contains(DeviceFeature.CLOCK))
                    {columnNames.add(column.getTitle()); int ii = Arrays.asList(PackageTreeColumn.values()).indexOf(column); columnIndexes.add(ii);}}
            else if (column == PackageTreeColumn.VOLTAGE_COL)
                    {if (features.contains(DeviceFeature.VOLTAGE))
                    {columnNames.add(column.getTitle()); int ii = Arrays.asList(PackageTreeColumn.values()).indexOf(column); columnIndexes.add(ii);}}
            else if (column == PackageTreeColumn.CONFIG_COL)
                    {if (features.contains(DeviceFeature.CONFIG))
                    {columnNames.add(column.getTitle()); int ii = Arrays.asList(PackageTreeColumn.values()).indexOf(column); columnIndexes.add(ii);}}
            else if (column == PackageTreeColumn.SYS_MON_COL)
                    {if (features.contains(DeviceFeature.SYS_MON))
                    {columnNames.add(column.getTitle()); int ii = Arrays.asList(PackageTreeColumn.values()).indexOf(column); columnIndexes.add(ii);}}
            else if (column == PackageTreeColumn.XADC_COL)
                    {if (features.contains(DeviceFeature.XADC))
                    {columnNames.add(column.getTitle()); int ii = Arrays.asList(PackageTreeColumn.values()).indexOf(column); columnIndexes.add(ii);}}
            else if (column == PackageTreeColumn.GIGABIT_IO_COL)
                    {if (features.contains(DeviceFeature.GIGABIT_IO))
                    {columnNames.add(column.getTitle()); int ii = Arrays.asList(PackageTreeColumn.values()).indexOf(column); columnIndexes.add(ii);}}
            else    if (column != PackageTreeColumn.USER_DEF_COL)
                    {columnNames.add(column.getTitle()); int ii = Arrays.asList(PackageTreeColumn.values()).indexOf(column); columnIndexes.add(ii);}
        }

        // now add any user-defined columns
        
        int ii = Arrays.asList(PackageTreeColumn.values()).indexOf(PackageTreeColumn.USER_DEF_COL);
        // Every user-defined column maps to the USER_DEF_COL ordinal; its name in brackets is what
        // tells one user column from another.
        StringIterator names = fp.getNetlist().getSigTree().getUserColNameIter(fp);
        
        while (names.hasNext()) {
            // add user-defined columns to the end of the static columns
            columnNames.add("["+names.next()+"]");
            columnIndexes.add(ii);
        }
        
        // Listeners are notified only after both lists are fully rebuilt.
        fireTableStructureChanged();
    }

    @Override
    public String getColumnName(int column) {
        // Out-of-range indexes yield an empty name instead of throwing.
        return (column < 0 || column >= getColumnCount()) ? "" : (String)columnNames.get(column);
    }

    /**
     * Gets the class associated with a particular column. Used for proper sorting and rendering by the table.
     * Note: that for user-defined columns there is no corresponding PackageTreeColumn so dummy is used in the
     * case statement to match all the default cases.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        // Visible columns are mapped through columnIndexes, so a user-defined column resolves to
        // USER_DEF_COL and takes the default case.
        PackageTreeColumn dummy = PackageTreeColumn.values()[(Integer) columnIndexes.get(columnIndex)];
        
        switch (dummy) {
            case NAME_COL: return PackageTreeRow.class;
            case BYTE_GROUP_COL: return ByteGroup.class;
            case AVAILABLE_COL: return String.class;
            case CHIP_COL: return Integer.class;
            case MIN_TRACE_DELAY_COL:
            case MAX_TRACE_DELAY_COL: return Float.class;
            case VCCO_COL: return String.class;
            case PROHIBIT_COL: return String.class; 
            case LOWCAP_COL: return Boolean.class;
            case IOB_ALIAS_COL: return SiteName.class;
            default: break;
        }
        
        return super.getColumnClass((Integer) columnIndexes.get(columnIndex));
    }

    @Override
    public int getColumnCount() {
        return columnNames.size();
    }

    @Override
    public boolean isCellEditable(final int row, final int column) {
        return super.isCellEditable(row, (Integer)columnIndexes.get(column));
    }

    @Override
    public Object getValueAt(final int row, final int column) {        
        // User-defined values come from the signal resolver and not from the superclass model.
        if (PackageTreeColumn.fromIndex((Integer)columnIndexes.get(column)) == PackageTreeColumn.USER_DEF_COL) {
            // column name must be in the format [user-name0]  etc so strip off the extra
            // two characters on the ends, that is, the [ and ] and we have the port name
            String name = getColumnName(column);
            // "[Foo]" becomes "Foo"; a name shorter than two characters would throw.
            name = name.substring(1,name.length()-1);

            final Floorplan fp = owner.getFloorplan();
            final SignalResolver resolver = fp.getNetlist().getSigTree();
            final PackageTreeRow pin = (PackageTreeRow) getRowAt(row);
            List ports = new ArrayList();

            if (pin.isPin()) {
                ports.add(resolver.getUserColValue(fp, name, pin.getPin()));
            }
            else if (pin.isBank()) {
                List pins = pin.getBank().getPins();
                
                for (Iterator it = pins.iterator(); it.hasNext();)
                    ports.add(resolver.getUserColValue(fp, name, (PackagePin)it.next()));
            }
            
            // A bank row shows one value only if all its pins agree, otherwise it shows
            // MIXED_VALUE.
            if (fp.getDevicePackage().allSame(ports)) {
                // This assumes ports is not empty, which fails for a row that is neither a pin nor
                // a bank, or for an empty bank.
                return ports.get(0);
            }
            
            return DevicePackage.MIXED_VALUE;
        }
        
        // Static columns are delegated using the enum ordinal rather than the visible position.
        return super.getValueAt(row, (Integer)columnIndexes.get(column));
    }

    @Override
    public void setValueAt(final Object value, final int row, final int column) {
        super.setValueAt(value, row, (Integer)columnIndexes.get(column));
    }
    
    @Override
    public ConverterContext getConverterContextAt(final int row, final int column) {
        return super.getConverterContextAt(row, (Integer)columnIndexes.get(column));
    }
    
    @Override
    public EditorContext getEditorContextAt(final int row, final int column) {
        return super.getEditorContextAt(row, (Integer)columnIndexes.get(column));
    }

    public java.lang.Class getCellClassAt(final int row, final int column) {
        // Every cell in a column reports that column's class.
        return getColumnClass(column);
    }
    
    // maps the visible column to its underlying column index before delegating
    @Override
    public int getColumnType(final int column) {
        return super.getColumnType((Integer)columnIndexes.get(column));
    }
    
    // maps the visible column to its underlying column index before delegating
    @Override
    public int getTableIndex(final int column) {
        return super.getTableIndex((Integer)columnIndexes.get(column));
    }

}
