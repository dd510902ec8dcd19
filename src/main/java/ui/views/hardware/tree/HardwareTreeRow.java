/*
 * Wraps one Selectable as a row of the hardware tree table and answers the name, the status column
 * and a set of kind tests from the held object's runtime type. The kind tests are independent
 * instanceof checks, so an object that implements several types can answer true to more than one.
 * The selected-flag test compares the held device with the current device from LabTools by native
 * pointer, not by object identity.
 */
package ui.views.hardware.tree;

import ui.data.Selectable;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.IceCore;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.axi.AxiPort;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.data.labtools.mig.CalibrationData;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.SioGtCommon;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.virtualio.VioSelectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * One row of the hardware tree: a server, target, device, debug core, configuration memory or
 * SIO scan/sweep; the kind of the held object decides which kind of row it is.
 */
public class HardwareTreeRow extends HTreeTableRow {

    /**
     * Fixed at construction; every kind test and status lookup reads it.
     */
    private final Selectable item;

    public HardwareTreeRow(Selectable item, HTreeTableModel model) {
        super(model);
        this.item = item;
    }

    @Override
    public Selectable getSelectable() {
        return item;
    }

    @Override
    public String getName(boolean priority_optimized) {
        // The flag is ignored; the name always comes from formatName with a null argument.
        return item.formatName(null);
    }

    /**
     * Column 0 is the row itself for the tree cell; column 1 is the item's status, drawn as text
     * by the status column's icon renderer (null for an item without a status).
     */
    @Override
    public Object getRowValueAt(int column) {
        if (column == 0) return this;
        // The checks run in this order and the first match wins, so an item of several listed
        // types shows the status of the earliest one. An item of none of these types falls through
        // to null.
        if (item instanceof LinkKey) return ((LinkKey) item).getStatus();
        if (item instanceof HwTarget) return ((HwTarget) item).getStatus();
        if (item instanceof LabDevice) return ((LabDevice) item).getStatus();
        if (item instanceof DeviceOptions) return ((DeviceOptions) item).getStatus();
        if (item instanceof VioSelectable) return ((VioSelectable) item).getStatus();
        if (item instanceof CalibrationData) return ((CalibrationData) item).getStatus();
        if (item instanceof LabtoolPlot) return ((LabtoolPlot) item).getStatus();
        if (item instanceof SioGtCommon) return ((SioGtCommon) item).getStatus();
        return null;
    }

    /**
     * Each kind test is a plain instanceof on the held item, so a null item answers false to all
     * of them.
     */
    public boolean isSystemNode() {
        return item instanceof LinkKey;
    }

    public boolean isTargetNode() {
        return item instanceof HwTarget;
    }

    public boolean isDevice() {
        return item instanceof LabDevice;
    }

    public boolean isDebugNode() {
        return item instanceof DeviceOptions;
    }

    public boolean isIceNode() {
        return item instanceof IceCore;
    }

    public boolean isVio() {
        return item instanceof VioSelectable;
    }

    public boolean isAxi() {
        return item instanceof AxiPort;
    }

    public boolean isIbertNode() {
        return item instanceof IbertSelectable;
    }

    public boolean isLinkNode() {
        return item instanceof LabtoolScan;
    }

    public boolean isPlotNode() {
        return item instanceof LabtoolPlot;
    }

    public boolean isScanItemNode() {
        return item instanceof SioGtCommon;
    }

    public boolean isLabConfigNode() {
        return item instanceof LabConfig;
    }

    public boolean isHbmNode() {
        return item instanceof HbmCell;
    }

    public boolean isCalibrationNode() {
        return item instanceof CalibrationData;
    }

    public boolean isCfgMemNode() {
        return item instanceof CfgMemDevice;
    }

    /**
     * A device row has its flag set while its device is the current device.
     */
    public boolean hasSelectedFlag() {
        // Reads the current device on every call rather than caching it.
        final LabDevice current = LabTools.getCurrentDevice();
        // isDevice is tested first so the cast only runs on a LabDevice. Two devices match when
        // their getCPtr values are equal, even if they are different objects.
        return isDevice() && current != null && current.getCPtr() == ((LabDevice) item).getCPtr();
    }

    /**
     * The selection state the engine holds for the link of a plot row.
     */
    public boolean isLinkSelected() {
        // Any row that is not a plot row short-circuits to false, so the cast is only reached for
        // a LabtoolPlot.
        return isPlotNode() && ((LabtoolPlot) item).isSelected();
    }
}
