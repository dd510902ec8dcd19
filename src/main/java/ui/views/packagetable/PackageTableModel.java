package ui.views.packagetable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.cmd.ObjectCommands;
import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.ahier.Terminal;
import ui.data.common.collections.StringIterator;
import ui.data.device.Arch;
import ui.data.device.ByteGroup;
import ui.data.device.DeviceFeature;
import ui.data.device.DeviceNodeKind;
import ui.data.device.DevicePackage;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.frmwork.CommandFailedException;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.SiteName;
import ui.views.ViewContext;

/**
 * The data model which backs up the package-table view.
 */
public class PackageTableModel extends AbstractTableModel
{
    private ViewContext view;
    
    /** list of PackagePin-s that constitute the table rows */
    private List rows;
    
    /** titles of the columns in this table */
    private List columnNames;
    
    /** a mapping from the columns in the table to the ordinals of their
     *  PackageColumn constants */
    private List columnIndices;
    
    
    /**
     * Constructor - creates a model for the floorplan of the specified view.
     */
    public PackageTableModel(ViewContext view)
    {
        // A view without a floorplan is rejected here, so every other method may call
        // view.getFloorplan() without a null check.
        if (view.getFloorplan() == null)
        {
            throw new IllegalStateException("PackageTableModel needs a Floorplan");
        }
        this.view = view;
        
        // create default rows and columns
        rows = new ArrayList();
        // rebuildColumns must run before any JTable query, since getColumnCount and getColumnName
        // read columnNames without a null check.
        rebuildColumns();
    }

    
    /**
     * returns the PackagePin at the specified row.
     */
    public PackagePin getPin(int row)
    {
        return (PackagePin)rows.get(row);
    }

    /**
     * Sets the list of pins in the package-model for the table.
     */
    public void setPins(Iterator iterator)
    {
        // The old rows are dropped before the new ones are read, so a failing iterator leaves a
        // partly filled table. A non-PackagePin element throws ClassCastException part way
        // through.
        rows.clear();
        while (iterator.hasNext())
        {
            rows.add((PackagePin)iterator.next());
        }
        // A structure-changed event is fired rather than a data-changed one, so listeners rebuild
        // their columns along with the rows.
        fireTableStructureChanged();
    }
    

    /**
     * Rebuilds the columns for the current device and the user-defined
     * columns.
     * <p>
     * Unlike individual updates of cells, this method will fire a
     * "table structure changed" event, which quite generally will force the
     * GUI to rebuild a lot of things related to the table.  Because of this
     * fact, one should try to keep calls to this method rare.
     */
    public void rebuildColumns()
    {
        Floorplan floorplan = view.getFloorplan();
        Arch deviceInfo = floorplan.getDeviceInfoSafe();

        // we must check device features (i.e., capabilities) when adding columns
        List deviceFeatures = DeviceFeature.forDevice(floorplan);        
        //
        // Only show columns that are valid (i.e., not N/A) for the current
        // device.
        //
        columnNames =
                new ArrayList(PackageColumn.values().length);
        // columnIndices runs in step with columnNames: entry i holds the PackageColumn ordinal of
        // visible column i. Every cell method maps a view column back to its constant through this
        // list.
        columnIndices =
                new ArrayList(PackageColumn.values().length);
        // Columns are added in enum declaration order, so the order of the PackageColumn constants
        // is the left-to-right column order.
        for (PackageColumn column : PackageColumn.values())
        {
            // decide whether column is valid for the current device, or not
            // (i.e., to determine N/A status)
            boolean include =
                    column == PackageColumn.BUFIO2_REGION_COL
                    ? PackagePin.supportsBufio2Region(deviceInfo)
                    : column == PackageColumn.CHIP_COL
                    ? floorplan.getDeviceModel().hasMultipleCells()
                    : column == PackageColumn.CLOCK_COL
                    ? deviceFeatures.contains(DeviceFeature.CLOCK)
                    : column == PackageColumn.VOLTAGE_COL
                    ? deviceFeatures.contains(DeviceFeature.VOLTAGE)
                    : column == PackageColumn.CONFIG_COL
                    ? deviceFeatures.contains(DeviceFeature.CONFIG)
                    : column == PackageColumn.SYS_MON_COL
                    ? deviceFeatures.contains(DeviceFeature.SYS_MON)
                    : column == PackageColumn.XADC_COL
                    ? deviceFeatures.contains(DeviceFeature.XADC)
                    : column == PackageColumn.GIGABIT_IO_COL
                    ? deviceFeatures.contains(DeviceFeature.GIGABIT_IO)
                    : column != PackageColumn.USER_DEF_COL;
            // add column if it's valid (i.e., not N/A) for the current device.
            if (include)
            {
                columnNames.add(column.getTitle());
                // This index equals column.ordinal(), because values() returns the constants in
                // declaration order.
                int colOrig =
                        Arrays.asList(PackageColumn.values()).indexOf(column);
                columnIndices.add(colOrig);
            }
        }
        
        // add the extra columns in place of USER_DEF_COL
        int colOrig = Arrays.asList(PackageColumn.values())
                .indexOf(PackageColumn.USER_DEF_COL);
        StringIterator names = floorplan.getNetlist().getSigTree().getUserColNameIter(floorplan);
        while (names.hasNext())
        {
            String colName = names.next();
            // The brackets are a format contract: getValueAt strips the first and last character
            // to recover the name, and PackageColumn.fromTitle detects user columns by them. For
            // example, a name "clk" becomes the title "[clk]".
            columnNames.add("[" + colName + "]");
            columnIndices.add(colOrig);
        }
        
        // Fired after both lists are complete, so listeners never see names and indices of
        // different lengths.
        fireTableStructureChanged();
    }
    

    /**
     * Looks up name of indicated column, safely.  (If column index is out of
     * range, this method handles it correctly by returning an empty string.)
     */
    @Override
    public String getColumnName(int col)
    {
        // An out-of-range index yields "" rather than throwing, unlike the other cell methods.
        return col >= 0 && col < getColumnCount()
                ? (String)columnNames.get(col)
                : "";
    }
    
    /**
     * Returns class of the indicated column.  These class objects give a hint
     * to JTable .
     */
    @Override
    public Class getColumnClass(int col)
    {
        // Unlike getColumnName, this has no range check, so an invalid col throws from
        // columnIndices.get.
        PackageColumn packageColumn =
                PackageColumn.values()[(Integer)columnIndices.get(col)];
        switch (packageColumn)
        {
        case NAME_COL:
            return PackagePin.class;
        case BYTE_GROUP_COL :
            return ByteGroup.class;
        case AVAILABLE_COL :
            return String.class;
        case CHIP_COL:
            return Integer.class;
        case MIN_TRACE_DELAY_COL  :
        case MAX_TRACE_DELAY_COL  :
            return Float.class;
        case VCCO_COL:
            return String.class;
        case PROHIBIT_COL:
            return String.class;
        case LOWCAP_COL:
            return Boolean.class;
        case IOB_ALIAS_COL:
            return SiteName.class;
        case PORTS_COL:
            return Signal.class;
        default:
            // Columns not listed fall back to Object.class through AbstractTableModel.
            return super.getColumnClass(col);
        }
    }

    /**
     * Returns number of rows.
     */
    @Override
    public int getRowCount()
    {
        return rows.size();
    }
    
    /**
     * Returns number of columns.
     */
    @Override
    public int getColumnCount()
    {
        return columnNames.size();
    }
    
    /**
     * Defines which cells can be directly edited.  Basically, we override this
     * function to control editability of individual cells in the table(JTable
     * normally deems all cells as editable).
     */
    @Override
    public boolean isCellEditable(int row, int col)
    {
        // while a long task is running, all controls must be
        // disabled.  So we return false to deny editing.
        if (HSystem.isLongTaskRunning())
        {
            return false;
        }
        
        //
        // No editing of I/O standard cells while the project is locked.
        //
        PackageColumn packageColumn =
                PackageColumn.values()[(Integer)columnIndices.get(col)];
        Project project = view.getProject();
        // A locked project blocks only I/O standard edits here; Ports, Dir and Prohibit still go
        // through their own checks below.
        if (project.isLocked() &&
                packageColumn == PackageColumn.IO_STD_COL)
        {
            return false;
        }

        PackagePin pin = getPin(row);
        Floorplan floorplan = view.getFloorplan();
        
        // the Ports column gets its own special shortcut
        if (packageColumn == PackageColumn.PORTS_COL)
        {
            return floorplan.getNetlist().getSigTree().isPortEditable(floorplan, pin);            
        }

        // only I/O standard, direction and prohibit cells may be edited
        if (packageColumn == PackageColumn.IO_STD_COL ||
                packageColumn == PackageColumn.DIR_COL ||
                packageColumn == PackageColumn.PROHIBIT_COL)
        {
            // A read-only pin blocks all three of I/O Std, Dir and Prohibit.
            if (PackagePin.hasReadOnlyPin(floorplan, pin))
            {
                return false;
            }
            SignalResolver signalResolver = floorplan.getNetlist().getSigTree();
            if (packageColumn == PackageColumn.IO_STD_COL &&
                    !signalResolver.isIoStandardEditable(
                    floorplan, signalResolver.getAffectedSignals(floorplan, pin)))
            {
                return false;
            }
            // A pin with no location cannot be edited in any of these columns; control falls
            // through to the final false.
            if (pin.getSite() != null)
            {
                boolean hasSignal = signalResolver.getSignalOfPin(floorplan, pin) != null;
                // directions only in incremental flow
                if (packageColumn == PackageColumn.DIR_COL)
                {
                    // Dir needs both an attached signal and the incremental flow.
                    return hasSignal && project.isIncrementalFlow();
                }
                // Prohibit depends only on the floorplan API for the location. I/O Std needs an
                // attached signal.
                return packageColumn == PackageColumn.PROHIBIT_COL
                        ? floorplan.getFloorplanApi().canProhibitObject(
                        pin.getSite())
                        : hasSignal;
            }
        }
        return false;
    }

    /** looks up the data value at the specified cell location */
    @Override
    public Object getValueAt(int row, int col)
    {
        Floorplan floorplan = view.getFloorplan();
        SignalResolver signalResolver =
                floorplan.getNetlist().getSigTree();
        DevicePackage devicePackage = floorplan.getDevicePackage();
        PackagePin pin = getPin(row);
        // Resolved once per call and shared by the Ports, I/O Std and Dir cases. A null result
        // makes those cells empty.
        Signal submodule =
                signalResolver.getSignalOfPin(floorplan, pin);
        PackageColumn packageColumn =
                PackageColumn.values()[(Integer)columnIndices.get(col)];

        switch (packageColumn)
        {
        case NAME_COL      : 
            return pin;
        case BYTE_GROUP_COL : 
            return pin.getByteGroup();
        case AVAILABLE_COL : 
            return devicePackage.getPinProperty(floorplan, pin,
                    DeviceNodeKind.AVAILABLE);
        case CHIP_COL: 
            return devicePackage.getPinProperty(floorplan, pin,
                    DeviceNodeKind.CHIP);
        case MIN_TRACE_DELAY_COL  :
            // Null is returned, giving an empty cell, unless the pin has a min delay or a general
            // trace delay. Max delay below follows the same rule.
            return !(pin.hasMinDelay() || pin.hasTraceDelay()) ? null :
                    floorplan.getDevicePackage().getMinTraceDelay(pin);
        case MAX_TRACE_DELAY_COL  : 
            return !(pin.hasMaxDelay() || pin.hasTraceDelay()) ? null :
                    floorplan.getDevicePackage().getMaxTraceDelay(pin);
        case VCCO_COL      : 
            return signalResolver.getDefaultValue(
                    floorplan, pin, SignalProperty.Vcco);
        case PROHIBIT_COL      : 
            // Null, not FALSE, marks a pin that cannot be prohibited, so the cell can tell "not
            // applicable" apart from "not prohibited".
            return signalResolver.canProhibit(floorplan, pin) ?
                    Boolean.valueOf(
                    signalResolver.isProhibitedPin(
                    floorplan, pin))
                    : null;
        case LOWCAP_COL  :
            return pin.isLowCap();
        case IOB_ALIAS_COL  : 
            return new SiteName(pin.getIOBAlias());
        case PORTS_COL     : 
            return submodule;
        case IO_STD_COL    :
        {
            IoStandard ioStandard = submodule != null ?
                    signalResolver.getIoStandard(floorplan, submodule)
                    : null;
            return ioStandard != null ? ioStandard.getName() : null;
        }
        case DIR_COL    : 
            return submodule != null ?
                    Terminal.directionToName(
                    submodule.getTermType())
                    : null;
        case BANK_COL    :
            return pin.getBank();
        case BANK_TYPE_COL    :
            return devicePackage.getPinProperty(floorplan, pin,
                    DeviceNodeKind.BANK_TYPE);
        case BUFIO2_REGION_COL  :
            return pin.getBufio2Region();
        case TYPE:
            return pin.getPinType();
        case DIFF_PAIR:
            return pin.getDiffPairString();
        case CLOCK_COL    :
            return DeviceFeature.CLOCK.getPinLabel(pin, floorplan);
        case VOLTAGE_COL    :
            return DeviceFeature.VOLTAGE.getPinLabel(pin, floorplan);
        case CONFIG_COL    :
            return DeviceFeature.CONFIG.getPinLabel(pin, floorplan);
        case SYS_MON_COL    :
            return DeviceFeature.SYS_MON.getPinLabel(pin, floorplan);
        case XADC_COL    :
            return DeviceFeature.XADC.getPinLabel(pin, floorplan);
        case GIGABIT_IO_COL    :
            return DeviceFeature.GIGABIT_IO.getPinLabel(pin, floorplan);
        case MCB_COL  :
            return DeviceFeature.MCB.getPinLabel(pin, floorplan);
        case PCI_COL    :
            return DeviceFeature.PCI.getPinLabel(pin, floorplan);
        case SITE_TYPE_COL  :
            return pin.getSiteType();
        case USER_DEF_COL:
        {
            // The title, not the index, identifies which user column this is. For example, "[clk]"
            // gives the net name "clk". This relies on the brackets added in rebuildColumns.
            String colName = getColumnName(col);
            String netName =
                    colName.substring(1, colName.length() - 1);
            return signalResolver.getUserColValue(floorplan, netName, pin);
        }
        default:
            assert false : "should never get here";
            return null;
        }
    }
    
    /**
     * Stores specified data value at the given location.  Ports, prohibit
     * and I/O standard cells are applied to the linked pin.
     */
    @Override
    public void setValueAt(Object value, int row, int col)
    {
        PackageColumn packageColumn =
                PackageColumn.values()[(Integer)columnIndices.get(col)];

        // initialize floorplan and pin references
        Floorplan floorplan = 
                view.getFloorplan();
        PackagePin pin = getPin(row);
        // Only Ports, Prohibit and I/O Std are applied to the design. Other columns reach only the
        // superclass call.
        if (packageColumn == PackageColumn.PORTS_COL)
        {
            try
            {
                PortCommands.placePorts(
                        view.getFloorplan(), value, pin);
            }
            catch (CommandFailedException e)
            {
                // The checked command failure is rethrown unchecked because setValueAt cannot
                // declare it. Only the message is carried, not the cause.
                throw new IllegalStateException(e.getMessage());
            }
        }
        else if (packageColumn == PackageColumn.PROHIBIT_COL)
        {
            // The value must be a Boolean, matching what getValueAt returns for this column; a
            // null value throws NullPointerException.
            ObjectCommands.setProhibitedObjects(
                    floorplan, ((Boolean)value).booleanValue(), pin);
        }
        else if (
                packageColumn == PackageColumn.IO_STD_COL)
        {
            // A null value is passed on as a null standard name rather than being turned into a
            // string.
            String ioStdName = value != null ? value.toString() : null;
            (new PortCommands()).setPortProperty(
                    floorplan, "iostandard", ioStdName,
                    floorplan.getNetlist().getSigTree().getAffectedSignals(
                    floorplan, pin));
        }

        // more typical changes
        super.setValueAt(value, row, col);
    }
    
} // end class PackageTableModel
