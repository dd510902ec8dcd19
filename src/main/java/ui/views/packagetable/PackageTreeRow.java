package ui.views.packagetable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ui.data.PAFloorplan;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.ahier.Terminal;
import ui.data.common.ListItem;
import ui.data.device.ByteGroup;
import ui.data.device.DeviceFeature;
import ui.data.device.DeviceNodeKind;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.cmd.ObjectCommands;
import ui.cmd.PortCommands;
import ui.frmwork.CommandFailedException;
import ui.utils.HSystem;
import ui.utils.SiteName;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext;

/**
 * One row of data in the package table.
 */
public class PackageTreeRow extends HTreeTableRow {

    /**
     * The view this row is part of.  Never null.
     */
    private ViewContext view;

    /**
     * The cell value of this row, one of Package Pin, a Byte group, an IOBank, or a fake folder.
     * Never null.
     */
    private Object target;

    /**
     * Create the row with the specified target, one of: PackagePin, ByteGroup, IOBank, or
     * a fake AbstractFolder.  This param is never null.
     *
     * @param context requires a non-null floorplan
     */
    public PackageTreeRow(ViewContext context, Object target) {
        // Fails fast here, because every value lookup below reads the floorplan from the view
        // without a null check.
        if (context.getFloorplan() == null) throw new IllegalStateException("PackageTreeRow needs a Floorplan");
        this.view = context;
        // A ListItem stands for the fake folder rows; any other type is rejected so the is*
        // helpers below cover every possible target.
        if (!(target instanceof PackagePin) &&
                !(target instanceof ByteGroup) &&
                !(target instanceof IoBank) &&
                !(target instanceof ListItem)) {
            throw new IllegalArgumentException("PackageTreeRow object must be a PackagePin, ByteGroup, IOBank, or AbstractFolder");
        }
        this.target = target;
    }

    /**
     * Get the folder or null if we don't have one.
     */
    public ListItem getFolder() {
        return isFolder() ? (ListItem) target : null;
    }

    /**
     * From the picked pin rows get the selected pack pins.
     * Pins without a site are filtered out.
     * Pins excluded by PackagePin.isExcluded are filtered out.
     */
    public List getSelectedPins() {
        PAFloorplan fp = view.getFloorplan();
        List results = new ArrayList();
        // A pin row yields at most one pin; a bank or byte group row yields its direct child pin
        // rows only, and a folder row always yields an empty list.
        if (isPin() && getPin().getSite() != null && !PackagePin.isExcluded(fp, getPin())) {
            results.add(getPin());

        } else if (isBank() || isByteGroup()) {
            for (int i = 0; i < getChildrenCount(); ++i) {
                PackageTreeRow kid = (PackageTreeRow)getChildAt(i);
                if (kid.isPin() && kid.getPin().getSite() != null && !PackagePin.isExcluded(fp, kid.getPin())) {
                    results.add(kid.getPin());
                }
            }
        }
        return results;
    }

    /**
     * From the picked rows get the selected signals.
     * Excluded signals are filtered out.
     * Unique signals only.
     */
    public List getSelectedSignals() {
        // Unique signals only for this one.
        Floorplan fp = view.getFloorplan();
        // A set, because several selected pins can connect to the same signal and each signal must
        // be listed only once.
        HashSet results = new HashSet();
        SignalResolver resolver = fp.getNetlist().getSigTree();
        for (PackagePin pin : (List<PackagePin>)getSelectedPins()) {
            for (SignalIterator it = resolver.getSignalsOfPin(fp, pin).createIter(); it.hasNext(); ) {
                Signal signal = it.nextSignal();
                if (!PackagePin.isExcludedSignal(fp, signal))
                    results.add(signal);
            }
        }
        return new ArrayList(results);
    }

    //--------------------------------------------------

    /**
     * For ports column, pin rows ask the resolver and byte group rows are not editable.
     * For Prohibit, at least one selected pin's site must allow prohibiting.
     * For Io_std and direction, exactly one pin with exactly one signal must be selected.
     */
    @Override
    public boolean isCellEditable(int col) {

        // No cell can be edited while a long task runs, whatever the column.
        if (HSystem.isLongTaskRunning()) return false;

        // IO standard cannot change while the project locks it.
        PackageTreeColumn column = PackageTreeColumn.fromIndex(col);
        if (view.getProject().isLocked() && column == PackageTreeColumn.IO_STD_COL) return false;

        Floorplan fp = view.getFloorplan();
        SignalResolver resolver = fp.getNetlist().getSigTree();
        // A pin's port cell is editable only if the resolver allows it; bank and folder rows fall
        // through to the checks below.
        if (column == PackageTreeColumn.PORTS_COL) {

            if (isPin()) {
                return resolver.isPortEditable(fp, getPin());
            }
            if (isByteGroup()) return false;
        }

        List pins = getSelectedPins();
        // Prohibit is editable if at least one selected pin has a site the floorplan can prohibit;
        // an empty selection falls through and ends up false.
        if (column == PackageTreeColumn.PROHIBIT_COL && !pins.isEmpty()) {
            ui.data.floorplan.ConstraintsHandler fledPlan = fp.getFloorplanApi();
            for (PackagePin pin : (List<PackagePin>)pins) {
                if (pin.getSite() != null && fledPlan.canProhibitSite(pin.getSite()))
                    return true;
            }
            return false;
        }
        // IO standard and direction are editable only when exactly one pin with exactly one
        // connected signal is selected, e.g. a bank row with two usable pins is never editable
        // here.
        if (pins.size() == 1) {
            List signals = getSelectedSignals();
            if (signals.size() == 1) {
                if (column == PackageTreeColumn.IO_STD_COL) {
                    return resolver.isIoStandardEditable(fp, signals);
                }

                if (column == PackageTreeColumn.DIR_COL) {
                    // Direction is editable only in the incremental flow.
                    return fp.isIncrementalFlow();
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the value to show on the GUI that comes from the object.
     * This can be a calculated value or a reference to a property object in the data model.
     *
     * @param col is the logical column, not the column currently on the GUI.
     */
    @Override
    public Object getRowValueAt(int col) {
        PackageTreeColumn column = PackageTreeColumn.fromIndex(col);

        // the name column shows the row itself
        if (column == PackageTreeColumn.NAME_COL) {
            // Returns the row itself rather than a string, so the name renderer can call getName
            // and pick the row's type.
            return this;
        }
        Floorplan fp = view.getFloorplan();
        SignalResolver resolver = fp.getNetlist().getSigTree();
        DevicePackage devicePackage = fp.getDevicePackage();
        // These columns are looked up for any target type, including banks and byte groups; the
        // other columns below have values only for pin rows.
        switch(column) {
            // vcco
            case VCCO_COL: {
                return resolver.getDefaultValue(fp, target, SignalProperty.Vcco);
            }
            case BANK_TYPE_COL: {
                return devicePackage.getPinProperty(fp, target, DeviceNodeKind.BANK_TYPE);
            }
            case CHIP_COL: {
                return devicePackage.getPinProperty(fp, target, DeviceNodeKind.CHIP);
            }
            case AVAILABLE_COL: {
                return devicePackage.getPinProperty(fp, target, DeviceNodeKind.AVAILABLE);
            }
            case PROHIBIT_COL: {
                return resolver.getDefaultValue(fp, target, SignalProperty.Prohibit);
            }
        }

        // the rest of the columns
        if (isPin()) {
            PackagePin pin = getPin();
            Signal signal = resolver.getSignalOfPin(fp, pin);
            IoBank bank = pin.getBank();
            IoStandard ioStandard = null;

            if (signal != null)  {
                ioStandard = resolver.getIoStandard(fp, signal);
            }

            switch(column) {
                case PORTS_COL: return signal;
                case IO_STD_COL: return ioStandard != null ? ioStandard.getName() : null;
                case DIR_COL: return signal != null ? Terminal.directionToName(signal.getTermType()) : null;
                case BANK_COL: return bank;
                case BYTE_GROUP_COL: return pin.getByteGroup();
                case TYPE :          return pin.getPinType();
                case DIFF_PAIR:      return pin.getDiffPairString();
                case LOWCAP_COL :    return pin.isLowCap();

                case MIN_TRACE_DELAY_COL:
                    // Null only when the pin has neither a min nor a general trace delay;
                    // otherwise the value comes from the device package.
                    return !pin.hasMinDelay() && !pin.hasTraceDelay() ? null : Float.valueOf(fp.getDevicePackage().getMinTraceDelay(pin) );

                case MAX_TRACE_DELAY_COL:
                    return !pin.hasMaxDelay() && !pin.hasTraceDelay() ? null : Float.valueOf(fp.getDevicePackage().getMaxTraceDelay(pin));

                case BUFIO2_REGION_COL: return pin.getBufio2Region();
                case IOB_ALIAS_COL : return new SiteName(pin.getIOBAlias());
                case SITE_TYPE_COL : return pin.getSiteType();

                case CLOCK_COL :      return DeviceFeature.CLOCK.getPinLabel(pin, fp);
                case VOLTAGE_COL :    return DeviceFeature.VOLTAGE.getPinLabel(pin, fp);
                case CONFIG_COL :     return DeviceFeature.CONFIG.getPinLabel(pin, fp);
                case SYS_MON_COL :    return DeviceFeature.SYS_MON.getPinLabel(pin, fp);
                case XADC_COL :       return DeviceFeature.XADC.getPinLabel(pin, fp);
                case GIGABIT_IO_COL : return DeviceFeature.GIGABIT_IO.getPinLabel(pin, fp);
                case MCB_COL :        return DeviceFeature.MCB.getPinLabel(pin, fp);
                case PCI_COL :        return DeviceFeature.PCI.getPinLabel(pin, fp);
            }
        }

        // only non-pin rows may reach this point; they have no value for the remaining columns.
        assert !isPin() : "pins should never get here";
        // Non-pin rows, and pin rows whose column has no case in the switch, get null here.
        return null;
    }

    /**
     * Lets each row know what values have changed in the data model, and that
     * they have to perform some write operation to the model.
     * <p/>
     * We fire off a command to the model.
     */
    @Override
    public void setValueAt(Object value, int col) {
        PackageTreeColumn column = PackageTreeColumn.fromIndex(col);
        PAFloorplan fp = view.getFloorplan();
        if (column == PackageTreeColumn.PORTS_COL) {
            try {
                // A failed command is rethrown unchecked, because setValueAt cannot declare a
                // checked exception; only the message is kept.
                PortCommands.placePorts(view.getFloorplan(), value, target);
            }
            catch (CommandFailedException er) {
                throw new IllegalStateException(er.getMessage());
            }
        } else if (column == PackageTreeColumn.PROHIBIT_COL) {
            // Prohibit values must be Booleans; null or any other type throws here.
            ObjectCommands.setProhibitedObjects(fp, ((Boolean)value).booleanValue(), target);

        } else if (column == PackageTreeColumn.IO_STD_COL) {
            // A null value is passed on as null rather than as the string "null".
            String s = value != null ? value.toString() : null;
            // The IO standard is applied to every signal selected from this row, not only to the
            // target.
            new PortCommands().setPortProperty(fp, "iostandard", s, getSelectedSignals());

        }
        // The base class is updated after the model command, so if the ports command throws, the
        // base class is never updated.
        super.setValueAt(value, col);
    }

    /**
     * Get the name displayed in the name column of this row.
     */
    @Override
    public String getName(boolean isCellEditor) {
        if (isPin()) return getPin().getName();
        if (isByteGroup()) return getByteGroup().getName();
        // Bank label example: type name "HR", id 14 and 50 pins give "HR 14 (50)".
        if (isBank()) return getBank().getTypeName() + " " + getBank().getId() + " ("
                + getBank().countPins() + ")";
        if (isFolder()) return getFolder().getName()  + " (" +  getFolder().getCount() + ")";
        // Cannot be reached for any target the constructor accepts.
        assert false : "should never get here";
        return null;
    }

    /**
     * Get the Selectable from the row.  Can return null.
     */
    @Override
    public Selectable getSelectable() {
        if (isPin()) return getPin();
        if (isByteGroup()) return getByteGroup();
        if (isBank()) return getBank();
        if (isFolder()) return getFolder();
        assert false : "should never get here";
        return null;
    }


    @Override
    public boolean isHeaderOnly() {
        // Folder rows are headers only.
        return isFolder();
    }




    // TARGET HELPERS

    boolean isPin() {
        return target instanceof PackagePin;
    }

    PackagePin getPin() {
        return isPin() ? (PackagePin)target : null;
    }

    private boolean isByteGroup() {
        return target instanceof ByteGroup;
    }

    private ByteGroup getByteGroup() {
        return isByteGroup() ? (ByteGroup)target : null;
    }

    boolean isBank() {
        return target instanceof IoBank;
    }

    IoBank getBank() {
        return isBank() ? (IoBank)target : null;
    }

    private boolean isFolder() {
        return target instanceof ListItem;
    }


}
