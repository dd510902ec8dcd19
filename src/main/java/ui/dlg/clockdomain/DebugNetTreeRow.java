/*
 * One row of the debug net tree, wrapping either a single net or a bus whose child rows are its
 * bits. The row keeps trigger and data flags that map to a probe type and copies them into an
 * option group's is_trigger and is_data attributes. It derives the clock-domain and driver-cell
 * columns, for a bus by combining its children or its bits. Names and drivers are looked up in the
 * wizard's main-window netlist at display time.
 */
package ui.dlg.clockdomain;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.NetIter;
import ui.data.ahier.BusNet;
import ui.data.chipscope.ProbeType;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.netlist.Net;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

// Row /////////////////////////////////////////////////////////////////////////
class DebugNetTreeRow extends HTreeTableRow
{
    /**
     * The net or bus this row stands for; its type decides isHierarchical and isNet.
     */
    private Selectable selectable;
    /**
     * Its name is shown in the clock-domain column; null shows as undefined.
     */
    private Net netlistNet;
    /**
     * Both flags start true, which getProbeType reports as DATA_AND_TRIGGER.
     */
    boolean trigger = true;
    boolean data = true;
    OptGroup properties;
    /**
     * Cache for the driver-cell column; an empty string means it has not been computed yet.
     */
    private String driverName = "";
    DefaultComboBoxModel probeTypeModel;
    final DebugWizard wizard;

    DebugNetTreeRow(DebugWizard wizard, Project project, AHNet net, HTreeTableModel model)
    {
        super(model);
        this.wizard = wizard;
        selectable = net;
        // Every row writes the project into the shared wizard field, so the last row built sets
        // it.
        wizard.m_project = project;

        // create combo box model
        probeTypeModel = new DefaultComboBoxModel();
        // The combo box offers every probe type except NONE, in enum order.
        for (ProbeType type : ProbeType.values()) {
            if ( !type.equals(ProbeType.NONE) ) {
                probeTypeModel.addElement(type);
            }
        }
    }

    DebugNetTreeRow(DebugWizard wizard, Project project, BusNet net, HTreeTableModel model)
    {
        super(model);
        this.wizard = wizard;
        selectable = net;
        wizard.m_project = project;

        // create combo box model
        probeTypeModel = new DefaultComboBoxModel();
        for (ProbeType type : ProbeType.values()) {
            if ( !type.equals(ProbeType.NONE) ) {
                probeTypeModel.addElement(type);
            }
        }
    }

    public void setNetlistNet(Net net)
    {
        netlistNet = net;
    }

    /**
     * A null group leaves both flags as they were. Attributes other than is_trigger and is_data
     * are ignored.
     */
    public void setProperties(OptGroup grp)
    {
        properties = grp;
        if ( properties == null ) return;

        for (AttrSpec spec : (List<AttrSpec>) properties.getAttrSpecs()) {

            String name = spec.getName();
            if ( name.equals("is_trigger") ) {
                trigger = grp.getBoolVal(spec);
            }
            else if ( name.equals("is_data") ) {
                data = grp.getBoolVal(spec);
            }
        }
    }

    /**
     * Both flags set, or both clear, fall through to DATA_AND_TRIGGER.
     */
    public ProbeType getProbeType()
    {
        if ( trigger && !data ) {
            return ProbeType.TRIGGER;
        }
        else if ( data && !trigger ) {
            return ProbeType.DATA;
        }
        else {
            return ProbeType.DATA_AND_TRIGGER;
        }
    }


    public void setTrigger(boolean val)
    {
        // When no group is held yet, the debug netlist's parameter spec is adopted so the flag can
        // be stored in it. setData does the same.
        if ( properties == null ) {
            setProperties(wizard.getDebugNetlist().getParamSpec());
        }

        trigger = val;
        // Only the first is_trigger attribute found is updated.
        for (AttrSpec spec : (List<AttrSpec>) properties.getAttrSpecs()) {
            if ( spec.getName().equals("is_trigger") ) {
                properties.setBoolVal(spec, val);
                break;
            }
        }
    }

    public void setData(boolean val)
    {
        if ( properties == null ) {
            setProperties(wizard.getDebugNetlist().getParamSpec());
        }

        data = val;
        for (AttrSpec spec : (List<AttrSpec>) properties.getAttrSpecs()) {
            if ( spec.getName().equals("is_data") ) {
                properties.setBoolVal(spec, val);
                break;
            }
        }
    }

    public boolean isHierarchical()
    {
        return (selectable instanceof BusNet);
    }

    public boolean isNet()
    {
        return (selectable instanceof Net);
    }

    @Override
    public Object getRowValueAt(int col)
    {
        if (col == DebugNetTreeModel.COL_NAME) {
            return this;
        }

        switch (col) {
            case DebugNetTreeModel.COL_CLOCK_DOMAIN:

                if (isHierarchical()) {

                    // Example: children clocked by A, A and B give "partially defined"; A and A
                    // give A's name; no children, or all children null, give "undefined".
                    int childCount = getChildrenCount();
                    boolean isMultiple = false;
                    Net clkNet = null;

                    for (int i = 0; i < childCount; ++i) {
                        DebugNetTreeRow child = (DebugNetTreeRow) getChildAt(i);
                        if (i == 0) {
                            clkNet = child.netlistNet;
                        }
                        else {
                            // Uses the first child's clock as reference; any child whose clock
                            // differs from it, null included, counts as a mismatch.
                            if ( clkNet == null ? child.netlistNet != null : ! clkNet.equals(child.netlistNet) ) {
                                isMultiple = true;
                            }
                        }
                    }

                    if (isMultiple) {
                        return "partially defined";
                    }
                    else if (clkNet != null) {
                        return wizard.mainWindowContext.getNetlist().getNetName(clkNet);
                    }
                    else {
                        return "undefined";
                    }
                }
                else if (netlistNet != null){
                    return wizard.mainWindowContext.getNetlist().getNetName(netlistNet);
                }
                else {
                    return "undefined";
                }
            case DebugNetTreeModel.COL_DRIVER_CELL:
                // Computed once and cached. An empty result leaves the cache empty, so the lookup
                // repeats on the next call.
                if (Strings.isEmpty(driverName)) {
                    if (isHierarchical()) {
                        driverName = computeChildDriver();
                    } else {
                        driverName = wizard.mainWindowContext.getNetlist().getDriverName((Net) selectable);
                    }
                }
                return driverName;
            case DebugNetTreeModel.COL_PROBE_TYPE:
                return getProbeType();
        }

        return null;
    }

    private String computeChildDriver()
    {
        // The first non-null driver becomes the reference, even if it is empty. Later null or
        // empty drivers are skipped, and any other driver that differs returns the multiple label
        // at once. Each bit is cast to Net for the lookup. Example: u1, null, u1 gives u1; u1, u2
        // gives the multiple label.
        NetIter nIter = (( BusNet )selectable).bitIterator();
        String driver = null;
        while (nIter.hasNext()) {
            AHNet ahNet = nIter.nextNet();

            String str = wizard.mainWindowContext.getNetlist().getDriverName((Net) ahNet);

            if (driver == null) {
                driver = str;
            } else if (str != null && !str.isEmpty() && !driver.equals(str)) {
                return ProbeTreeRow.multipleLabel;
            }

        }
        return driver;
    }

    @Override
    public String getName(boolean isLong)
    {
        String name = "";
        // A bus with 8 child rows shows as its name followed by "(8)". A net under another row
        // shows its own short name, and a top-level net shows the netlist's name. Anything else
        // gives an empty string.
        if (isHierarchical()) {
            BusNet busNet = (BusNet)selectable;
            int count = getChildrenCount();
            name = wizard.mainWindowContext.getNetlist().getNetName(busNet) + " (" + count + ")";
        }
        else if(isNet()) {
            if (getParent() instanceof DebugNetTreeRow) {
                name = selectable.getName();
            }
            else {
                name = wizard.mainWindowContext.getNetlist().getNetName((AHNet) selectable);
            }
        }
        return name;
    }

    @Override
    public Selectable getSelectable()
    {
        return selectable;
    }

    @Override
    public boolean isHeaderOnly()
    {
        return false;
    }

}
