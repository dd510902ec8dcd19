/*
 * Table model for the new-runs configuration table, holding one ConfigRow per run in entries. The
 * constructor adjusts the column indexes inherited from AbstractConfigTableModel by project type
 * and settings. getValueAt, setValueAt and getColumnName then map each index to a ConfigRow field.
 * Rows come from the owner's newRuns when reuseRuns is set, and otherwise from the superclass
 * clearAll. The add methods all build a ConfigRow; in synth-centric projects they seed it from the
 * last row, and each add fires a table change.
 */
package ui.dlg.newruns;

import java.util.ArrayList;

import javax.swing.event.TableModelEvent;

import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;

/** ConfigManager表格数据 */
class ConfigTableModel extends AbstractConfigTableModel {
  final ConfigEditor owner;

  /** setup columns */
  @SuppressWarnings("hiding")
  public ConfigTableModel(ConfigEditor cfgEditor) {
    super(cfgEditor);
    owner = cfgEditor;
    // initially report strategy column not present
    optionalColumn = -1;
    // In synth-centric projects the inherited indexes are kept, and they are shifted by one when
    // PR flow is enabled and the project uses it; an inherited colStub of 2 would become 3.
    if (owner.m_project.isSynthCentric()) {
      int nPlus = 0;
      if (ProjectSettings.isPRFlowEnabled()) {
        if (owner.m_project.isPrFlowProject()) {
          nPlus = 1;
        }
      }
      // colName is assigned rather than shifted, so it ends up 0 or 1.
      colName = 0 + nPlus;
      colFileSet += nPlus;
      colStub += nPlus;
      colConstraint += nPlus;
      colLast += nPlus;
      nextColumn += nPlus;
    }
    else {
      // Projects that are not synth-centric have no Synth Name column: colFileSet -1 matches no
      // column index. The other columns are numbered from 1 + nPlus, so without PR flow they are
      // stub 1, constraint 2, last 3, next 4.
      colFileSet = -1;
      int nPlus = 0;
      if (ProjectSettings.isPRFlowEnabled() && owner.m_project.isPrFlowProject()) {
        nPlus = 1;
      }
      colName = 0 + nPlus;
      colStub = 1 + nPlus;
      colConstraint = 2 + nPlus;
      colLast = 3 + nPlus;
      nextColumn = 4 + nPlus;
    }
    // The Report Strategy column goes right after colLast and the active column moves one further;
    // with colLast 3 this gives optionalColumn 4 and nextColumn 5.
    if (ProjectSettings.isEnableReportConfiguration()) {
      optionalColumn = colLast + 1;
      nextColumn = optionalColumn + 1;
    }
    // nextColumn is the highest index, so the count is one more; nextColumn 5 gives 6 columns.
    columnCount = nextColumn + 1;
    // Rows are built only after every column index is final, because clearEntryRecords tests
    // optionalColumn.
    clearEntryRecords();
  }

  /** rebuild rows from Project (actual Configurations) */
  @Override
  public void clearEntryRecords() {
    // Always starts from a new empty list. With reuse, each owner row keeps its synth name,
    // constraints set and part. It gets a fresh default name, the current experiment's default run
    // strategy, and the default report strategy when that column exists.
    entries = new ArrayList<>();
    if (owner.reuseRuns) {
      // transfer rows from owner to this model
      for (ConfigRow row : (ArrayList<ConfigRow>) owner.newRuns) {
        // getDefaultName reads entries, so rows copied earlier in this loop are already among the
        // names it passes on.
        String name = getDefaultName();
        String synthName = row.m_name;
        DesignGroup constraintSet = row.design;
        DeviceInfo2 device = row.device;
        ExperimentFlow group = getCurrentExperiment();
        Strategy reportStrategy = null;
        ExperimentStrategy runStrategy = owner.designs.getDefaultStrategy(group);
        if (optionalColumn > 0) {
          reportStrategy = owner.designs.getDefaultReportStrategy(group);
        }
        ConfigRow newRow = new ConfigRow(name, synthName, constraintSet, device, runStrategy, reportStrategy);
        entries.add(newRow);
      }
      fireTableChanged(new TableModelEvent(this));
    }
    else {
      // Without reuse the superclass clearAll builds the rows.
      super.clearAll();
    }
  }

  /**
   * Gives the synth-name value (userData) of the last row, or findNetlistEntry() when there are no
   * rows; a null entries list counts as no rows.
   */
  private Object lastRowValue() {
    int index, rowCount;
    Object value = null;
    rowCount = (entries != null ? entries.size() : 0);
    index = rowCount - 1;
    if (index >= 0)
      value = ((ConfigRow) entries.get(index)).userData;
    else
      value = findNetlistEntry();
    return value;
  }

  @Override
  public void addEntry(String stratName, ExperimentStrategy runStrategy) {
    addEntryWithRecord(stratName, runStrategy, null);
  }

  @Override
  public void addEntryWithRecord(String stratName, ExperimentStrategy runStrategy, Strategy reportStrategy) {
    Object lastValue = null;
    DesignGroup group;
    DeviceInfo2 device;
    if (owner.m_project.isSynthCentric()) {
      // The new row copies the last row's synth name and the constraints set and part the owner
      // finds for it; when the owner returns null, the project's design and part are used instead.
      lastValue = lastRowValue();
      // make the new row a copy of the previous row except for name
      group = owner.getDesignFor(lastValue);
      if (group == null)
        group = getDesignForProject();
      device = owner.getDeviceFor(lastValue);
      if (device == null) {
        device = getDeviceForProject();
      }
    }
    else { // No synth centric
      // Here lastValue stays null, so the row has no synth name and always takes the project's
      // design and part.
      group = getDesignForProject();
      device = getDeviceForProject();
    }
    addObjectEntryWithRecord(stratName, lastValue, group, device, runStrategy, reportStrategy);
  }

  @Override
  public void addDesignEntry(String stratName, DesignGroup group, DeviceInfo2 device, ExperimentStrategy runStrategy) {
    addDesignEntryWithRecord(stratName, group, device, runStrategy, null);
  }

  @Override
  public void addDesignEntryWithRecord(String stratName, DesignGroup group, DeviceInfo2 device, ExperimentStrategy runStrategy,
      Strategy reportStrategy) {
    Object lastValue = null;
    if (owner.m_project.isSynthCentric()) {
      // The caller's group and device are replaced only when the owner finds one for the last
      // row's synth name; otherwise the caller's values are kept.
      lastValue = lastRowValue();
      // take constraints set and part of the previous row's synth name when it has them
      DesignGroup d = null;
      d = owner.getDesignFor(lastValue);
      if (d != null) {
        group = d;
      }
      DeviceInfo2 dev = null;
      dev = owner.getDeviceFor(lastValue);
      if (dev != null) {
        device = dev;
      }
    }
    addObjectEntryWithRecord(stratName, lastValue, group, device, runStrategy, reportStrategy);
  }

  @Override
  public void addObjectEntry(String stratName, Object synthName, DesignGroup group, DeviceInfo2 device,
      ExperimentStrategy runStrategy) {
    addObjectEntryWithRecord(stratName, synthName, group, device, runStrategy, null);
  }

  @Override
  public void addObjectEntryWithRecord(String stratName, Object synthName, DesignGroup group, DeviceInfo2 device,
      ExperimentStrategy runStrategy, Strategy reportStrategy) {
    // Every add path ends here; the row is appended at the end and a whole-table change event is
    // fired, so views reload all rows.
    ConfigRow newRow = new ConfigRow(stratName, synthName, group, device, runStrategy, reportStrategy);
    entries.add(newRow);
    fireTableChanged(new TableModelEvent(this));
  }

  @Override
  public String getDefaultName() {
    // Passes every current row name to getNextImplName, which derives the next name from the
    // project and that list.
    ArrayList<String> names = new ArrayList<String>();
    for (ConfigRow row : (ArrayList<ConfigRow>) entries) {
      names.add(row.m_name);
    }
    return owner.designs.getNextImplName(owner.m_project, names);
  }

  /** get JTable value from internal model */
  @Override
  public Object getValueAt(int row, int col) {
    // Columns are tested in a fixed order, so if two indexes are equal the earlier branch wins; an
    // index matching no column gives null, and the active column gives isRowActive(row).
    Object value = null;
    ConfigRow trow = (ConfigRow) entries.get(row);
    if (col == 0) {
      value = trow.m_name;
    }
    else if (col == colName) {
      value = trow.statusText;
    }
    else if (col == colFileSet) {
      value = trow.userData;
    }
    else if (col == colStub) {
      value = trow.design;
    }
    else if (col == colConstraint) {
      value = trow.device;
    }
    else if (col == colLast) {
      value = trow.setting;
    }
    else if (optionalColumn > 0 && col == optionalColumn) {
      value = trow.runConfig;
    }
    else if (col == nextColumn) {
      value = isRowActive(row);
    }
    return value;
  }

  /** set JTable value changes through to internal model */
  @Override
  public void setValueAt(Object value, int row, int col) {
    // Each column accepts only its own type or null; any other value, or an index matching no
    // column, throws IllegalArgumentException. A null for the active column makes the row
    // inactive.
    ConfigRow trow = (ConfigRow) entries.get(row);
    if (col == 0 && (value instanceof String || value == null))
      trow.m_name = (String) value;
    else if (col == colName && (value instanceof String || value == null))
      trow.statusText = (String) value;
    else if (col == colFileSet) {
      // The synth-name column takes any object without a type check.
      trow.userData = value;
    }
    else if (col == colStub && (value instanceof DesignGroup || value == null))
      trow.design = (DesignGroup) value;
    else if (col == colConstraint && (value instanceof DeviceInfo2 || value == null)) {
      trow.device = (DeviceInfo2) value;
    }
    else if (col == colLast && (value instanceof ExperimentStrategy || value == null))
      trow.setting = (ExperimentStrategy) value;
    else if (optionalColumn > 0 && col == optionalColumn && (value instanceof Strategy || value == null))
      trow.runConfig = (Strategy) value;
    else if (col == nextColumn && (value instanceof Boolean || value == null))
      setRowActive(row, Boolean.TRUE.equals(value));
    else
      throw new IllegalArgumentException("could not set value " + value);
  }

  @Override
  public String getColumnName(int col) {
    // Headers are matched in the same order as in getValueAt; an index matching no column gets an
    // empty header.
    String colname = "";
    if (col == 0)
      colname = "Name";
    else if (col == colName)
      colname = "Configuration";
    else if (col == colFileSet)
      colname = "Synth Name";
    else if (col == colStub)
      colname = "Constraints Set";
    else if (col == colConstraint)
      colname = "Part";
    else if (col == colLast)
      colname = "Run Strategy";
    else if (optionalColumn > 0 && col == optionalColumn)
      colname = "Report Strategy";
    else if (col == nextColumn)
      colname = ConfigEditor.makeActiveColumnName;
    return colname;
  }

  @Override
  public boolean isCellEditable(int row, int col) {
    // Every cell, including Name and the active column, is editable.
    return true;
  }

}
