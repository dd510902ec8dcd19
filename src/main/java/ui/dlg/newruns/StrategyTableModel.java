/*
 * A table model for new run configurations, holding one ConfigRow per entry in the inherited
 * entries list. The constructor assigns the column indices: the name at 0, Constraints Set at 1,
 * Part at 2 and Run Strategy at 3. When report configuration is enabled a Report Strategy column
 * follows at 4, and the active flag always comes last. getValueAt, setValueAt and getColumnName
 * all dispatch on these same fields, so a change to one index must be matched in all three. Every
 * add method builds a ConfigRow, appends it, and fires a whole-table change event.
 */
package ui.dlg.newruns;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;

import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;

class StrategyTableModel extends AbstractConfigTableModel {

    final ConfigEditor owner;

    public StrategyTableModel(final ConfigEditor d) {
        super(d);
        owner = d;
        // Initial -1 values are overwritten below; colFileSet stays -1.
        nextColumn = -1;
        colFileSet = -1;
        colStub = 1;
        colConstraint = 2;
        colLast = 3;
        // the report strategy column only exists when report configuration is enabled
        if (ProjectSettings.isEnableReportConfiguration()) {
            // With the report column, optionalColumn is 4 and nextColumn is 5, so columnCount is
            // 6.
            optionalColumn = colLast + 1;
            nextColumn = optionalColumn + 1;
        } else {
            optionalColumn = -1;
            // Without it, optionalColumn is -1 and the active column sits at 4, so columnCount is
            // 5.
            nextColumn = 4;
        }
        columnCount = nextColumn + 1;
        clearAll();
    }

    @Override
    public void clearEntryRecords() {
        clearAll();
    }

    @Override
    public void addObjectEntry(String name, Object netlist, DesignGroup design, DeviceInfo2 device, ExperimentStrategy runStrategy) {
        // Rows added without a record get a null report strategy.
        addObjectEntryWithRecord(name, netlist, design, device, runStrategy, null);
    }

    @Override
    public void addObjectEntryWithRecord(String name, Object netlist, DesignGroup design, DeviceInfo2 device, ExperimentStrategy runStrategy, Strategy reportStrategy) {
        ConfigRow row = new ConfigRow(name, design, device, runStrategy, reportStrategy);
        entries.add(row);
        // A TableModelEvent built from the source alone tells listeners that all rows may have
        // changed, so they requery the row count and every value.
        fireTableChanged(new TableModelEvent(this));
    }

    @Override
    public void addEntry(String name, ExperimentStrategy runStrategy) {
        addEntryWithRecord(name, runStrategy, null);
    }

    @Override
    public void addEntryWithRecord(String name, ExperimentStrategy runStrategy, Strategy reportStrategy) {
        // The design and device come from the project defaults, not from the caller.
        DesignGroup design = getDesignForProject();
        DeviceInfo2 device = getDeviceForProject();
        ConfigRow row = new ConfigRow(name, design, device, runStrategy, reportStrategy);
        entries.add(row);
        fireTableChanged(new TableModelEvent(this));
    }

    @Override
    public void addDesignEntry(String name, DesignGroup design, DeviceInfo2 device, ExperimentStrategy runStrategy) {
        addDesignEntryWithRecord(name, design, device, runStrategy, null);
    }

    @Override
    public void addDesignEntryWithRecord(String name, DesignGroup design, DeviceInfo2 device, ExperimentStrategy runStrategy, Strategy reportStrategy) {
        ConfigRow row = new ConfigRow(name, design, device, runStrategy, reportStrategy);
        entries.add(row);
        fireTableChanged(new TableModelEvent(this));
    }

    @Override
    public String getDefaultName() {
        // Gathers every current row name and passes them, with the project, to the design group's
        // getNextSynthName, which picks the default.
        ArrayList names = new ArrayList();
        for (Iterator<ConfigRow> iter = entries.iterator(); iter.hasNext(); ) {
            names.add(iter.next().m_name);
        }
        return owner.designs.getNextSynthName(owner.m_project, names);
    }

    @Override
    public Object getValueAt(int row, int col) {
        ConfigRow r = (ConfigRow) entries.get(row);
        // Column 0 is always the name; the other columns are matched against the fields set in the
        // constructor.
        if (col == 0) {
            return r.m_name;
        } else if (col == colStub) {
            return r.design;
        } else if (col == colConstraint) {
            // A row with an empty display name shows its device object in the Part column;
            // otherwise it shows the display name string.
            if (r.m_displayName.equals("")) {
                return r.device;
            } else {
                return r.m_displayName;
            }
        } else if (col == colLast) {
            return r.setting;
        } else if ((optionalColumn > 0) && (col == optionalColumn)) {
            return r.runConfig;
        } else if (col == nextColumn) {
            // The active column's value comes from the inherited isRowActive, not from the row
            // object.
            return isRowActive(row);
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
        ConfigRow r = (ConfigRow) entries.get(row);
        // Each branch accepts null or the column's own type. A mismatched type or an unknown
        // column falls through to the IllegalArgumentException; for example, a String written to
        // column 1 throws.
        if (col == 0 && (value instanceof String || value == null)) {
            r.m_name = (String) value;
        } else if (col == colStub
                && (value instanceof DesignGroup || value == null)) {
            r.design = (DesignGroup) value;
        } else if (col == colConstraint
                && (value instanceof DeviceInfo2 || value == null)) {
            r.device = (DeviceInfo2) value;
        } else if (col == colLast
                && (value instanceof ExperimentStrategy || value == null)) {
            r.setting = (ExperimentStrategy) value;
        } else if ((optionalColumn > 0) && (col == optionalColumn)
                && (value instanceof Strategy || value == null)) {
            r.runConfig = (Strategy) value;
        } else if (col == nextColumn
                && (value instanceof Boolean || value == null)) {
            // Null clears the active flag, because only Boolean.TRUE counts as true.
            setRowActive(row, Boolean.TRUE.equals(value));
        } else {
            throw new IllegalArgumentException("could not set value " + value);
        }
    }

    @Override
    public String getColumnName(int col) {
        if (col == 0) {
            return "Name";
        } else if (col == colStub) {
            return "Constraints Set";
        } else if (col == colConstraint) {
            return "Part";
        } else if (col == colLast) {
            return " Run Strategy";
        } else if ((optionalColumn > 0) && (col == optionalColumn)) {
            return "Report Strategy";
        } else if (col == nextColumn) {
            return ConfigEditor.makeActiveColumnName;
        } else {
            // Any index that matches no column gets an empty header.
            return "";
        }
    }
}
