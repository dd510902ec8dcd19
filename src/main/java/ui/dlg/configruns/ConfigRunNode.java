/*
 * Holds the editable state of one configuration run shown as a row in the runs tree table: its
 * name, parent, configuration, constraint set, device, run strategy and optional report strategy.
 * A row is built either from an existing ExperimentRun, whose settings are read once in the
 * constructor, or as a NEW row from a name, strategies and a parent given as a String or
 * SynthNetlistSpec. The table calls getRowValueAt, isCellEditable and setValueAt with view
 * columns, and these map each one onto a RunColumn ordinal or onto the owner's configuration
 * pairs. Edits go through setColumnValue, which can mark the row and its descendants MODIFIED, and
 * isStale combines that state with changes in the configuration and the parent row.
 */
package ui.dlg.configruns;

import com.jidesoft.grid.Expandable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.SynthNetlistSpec;
import ui.data.experiment.Strategy;
import ui.data.stale.StaleReasons;
import ui.project.Project;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * Row of the configuration runs tree table.
 */
public class ConfigRunNode extends HTreeTableRow
{
  /**
   * Rows built from an existing run start UNMODIFIED.
   */
  public ConfigRunNode(ConfigRunsPanel panel, Project project, ExperimentRun run, HTreeTableModel tableModel)
  {
    this(panel, project, run, tableModel, ModuleState.UNMODIFIED);
  }

  public ConfigRunNode(ConfigRunsPanel panel, Project project, ExperimentRun run, HTreeTableModel tableModel, ModuleState state)
  {
    super(tableModel);
    this.owner = panel;
    this.m_project = project;
    this.m_name = run.getName();
    // parentRun starts as the run's synthesis netlist spec; later edits may replace it with an
    // ExperimentRun or a String, and only its toString form is compared.
    this.parentRun = run.getExpInfo().getSynthNetlistSpec(this.m_project);
    this.constraints = run.getExpInfo().getConstrsSet();
    this.device = this.m_project.getPart();
    this.strategy = run.getStrategyHandle();
    // The report strategy is kept only while report configuration is enabled; otherwise it stays
    // null.
    this.reportStrategy = (ProjectSettings.isEnableReportConfiguration() ? run.getReportStrategy() : null);
    this.m_displayName = run.getName();
    this.rowState = state;
    this.experiment = run;

    // The run stores its configuration by name; a name that is not found, or a configuration no
    // longer in the model's list, falls back to the model's none configuration, so this
    // constructor never leaves configuration null.
    this.configuration = panel.configModel.getConfigurationByName(run.getExpInfo().getConfiguration());
    if ((this.configuration == null) || (!panel.configModel.getConfigurations().contains(this.configuration)))
    {
      this.configuration = panel.configModel.createNoneConfiguration();
    }
    // changeTracker stays null for runs that are not stale; isStale treats a non-null tracker as a
    // reason to report the row stale.
    if (run.isStale())
    {
      this.changeTracker = new StaleReasons();

      run.getExpInfo().isStaleFor(this.changeTracker);
    }
  }

  /**
   * Builds a NEW row for a run not yet created: parentRun holds the parent's name, experiment
   * stays null, constraints are the project's default set and configuration stays null until
   * setConfiguration is called, as CreateRunDialog does.
   */
  public ConfigRunNode(ConfigRunsPanel panel, Project project, HTreeTableModel tableModel, String name, ExperimentStrategy runStrategy, Strategy runReportStrategy, String parentName)
  {
    super(tableModel);
    this.owner = panel;
    this.m_project = project;
    this.m_name = name;
    this.parentRun = parentName;
    this.constraints = project.getDesignMgr().getDefaultConstrsSet();
    this.device = project.getPart();
    this.strategy = runStrategy;
    this.reportStrategy = runReportStrategy;
    this.m_displayName = name;
    this.rowState = ModuleState.NEW;
  }

  /**
   * Wraps the parent run in a SynthNetlistSpec and delegates to the spec constructor.
   */
  public ConfigRunNode(ConfigRunsPanel panel, Project project, HTreeTableModel tableModel, String name, ExperimentStrategy runStrategy, Strategy runReportStrategy, ExperimentRun run)
  {
    this(panel, project, tableModel, name, runStrategy, runReportStrategy, new SynthNetlistSpec(run));
  }

  public ConfigRunNode(ConfigRunsPanel panel, Project project, HTreeTableModel tableModel, String name, ExperimentStrategy runStrategy, Strategy runReportStrategy, SynthNetlistSpec parentSpec)
  {
    super(tableModel);
    this.owner = panel;
    this.m_project = project;
    this.m_name = name;
    this.parentRun = parentSpec;
    this.constraints = project.getDesignMgr().getDefaultConstrsSet();
    this.device = project.getPart();
    this.strategy = runStrategy;
    this.reportStrategy = runReportStrategy;
    this.m_displayName = name;
    this.rowState = ModuleState.NEW;
  }

  /**
   * The flag is ignored; the display name is returned in every case.
   */
  public String getName(boolean priorityOptimized)
  {
    return this.m_displayName;
  }

  /**
   * View columns 0 to 2 are run columns 0 to 2, and columns from fixedColumnCount +
   * partitionColumnCount onward are shifted back by partitionColumnCount. For example, with
   * fixedColumnCount 3 and partitionColumnCount 2, view columns 3 and 4 read configuration pairs 0
   * and 1, and view column 5 reads run column 3, CONSTRAINTS.
   */
  public Object getRowValueAt(int column)
  {
    if (column <= 2)
    {
      return getValueForColumn(column);
    }
    if (column >= this.owner.fixedColumnCount + this.owner.partitionColumnCount)
    {
      return getValueForColumn(column - this.owner.partitionColumnCount);
    }
    // columns between the fixed and the trailing run columns come from the configuration
    int i = column - this.owner.fixedColumnCount;
    // The pair index is zero at the first column after the fixed ones, and each Pair's second
    // element is the cell value.
    return ((Pair)this.owner.configModel.getConfigurationPairs(this.configuration).get(i)).getSecond();
  }

  /**
   * Reads by RunColumn ordinal; an index outside the enum returns null.
   */
  public Object getValueForColumn(int column)
  {
    if ((column >= 0) && (column < RunColumn.values().length))
    {
      RunColumn runColumn = RunColumn.values()[column];
      switch (runColumn)
      {
      case NAME_COL:
        return this.m_name;
      case CONFIGURATION:
        return this.configuration;
      case PARENT:
        return this.parentRun;
      case CONSTRAINTS:
        return this.constraints;
      case STRATEGY:
        return this.strategy;
      case REPORT_STRATEGY:
        return this.reportStrategy;
      }

    }

    return null;
  }

  /**
   * Uses the same column mapping as getRowValueAt; the configuration columns in between are never
   * editable.
   */
  public boolean isCellEditable(int column)
  {
    if (column <= 2)
    {
      return isColumnEditable(column);
    }
    if (column >= this.owner.fixedColumnCount + this.owner.partitionColumnCount)
    {
      return isColumnEditable(column - this.owner.partitionColumnCount);
    }
    return false;
  }

  /**
   * Name is read only; configuration, constraints and run strategy are always editable, and report
   * strategy is editable while report configuration is enabled. PARENT, and REPORT_STRATEGY while
   * disabled, fall through to the check below.
   */
  public boolean isColumnEditable(int column)
  {
    if ((column >= 0) && (column < RunColumn.values().length))
    {
      RunColumn runColumn = RunColumn.values()[column];
      switch (runColumn)
      {
      case NAME_COL:
        return false;
      case CONFIGURATION:
      case CONSTRAINTS:
      case STRATEGY:
        return true;
      case PARENT:
        break;
      case REPORT_STRATEGY:
        if (ProjectSettings.isEnableReportConfiguration())
        {
          return true;
        }
        break;
      default:
        return false;
      }

      // Only a NEW row with no backing ExperimentRun, such as one built by the name or spec
      // constructors, passes this check.
      if ((this.rowState == ModuleState.NEW) && (this.experiment == null))
        return true;
      return false;
    }

    return false;
  }

  /**
   * Applies the getRowValueAt column mapping and forwards to setColumnValue; the configuration
   * columns in between are ignored.
   */
  public void setValueAt(Object value, int column)
  {
    if (column <= 2)
    {
      setColumnValue(value, column);
    }
    if (column >= this.owner.fixedColumnCount + this.owner.partitionColumnCount)
    {
      setColumnValue(value, column - this.owner.partitionColumnCount);
    }
  }

  public void setColumnValue(Object value, int column)
  {
    if ((column >= 0) && (column < RunColumn.values().length))
    {
      RunColumn runColumn = RunColumn.values()[column];
      switch (runColumn)
      {
      case CONFIGURATION:
        if ((value instanceof Configuration))
        {
          // Selecting the configuration already set returns early and leaves the row state alone.
          if (value.equals(this.configuration))
          {
            return;
          }
          markModified();
          this.configuration = ((Configuration)value);
        }
        else if ((value instanceof String))
        {
          // A String renames the current configuration in place without marking the row modified.
          this.configuration.setName(value.toString());
        }

        break;
      case PARENT:
        // Parent changes never mark the row modified; a null value or one whose text matches the
        // current parent is ignored.
        if (value == null)
          return;
        if (value.toString().equals(this.parentRun.toString()))
        {
          return;
        }
        if ((value instanceof ExperimentRun))
        {
          // The row is moved under the row registered with the run's name, or to the top level if
          // there is none, and the refresh re-expands the tree.
          this.parentRun = ((ExperimentRun)value);
          if ((this.m_model instanceof RunTableModelBase))
          {
            ((RunTableModelBase)this.m_model).relocateRow((ExperimentRun)value, this);
          }

          this.m_model.fireTableDataChanged();
        }
        else if ((value instanceof String))
        {
          this.parentRun = ((String)value);
          if ((this.m_model instanceof RunTableModelBase))
          {
            // The target parent row is looked up by name; a missing name gives null, which moveRow
            // treats as the top level.
            ConfigRunNode node = ((RunTableModelBase)this.m_model).findRow((String)value);
            ((RunTableModelBase)this.m_model).moveRow(node, this);
          }
          this.m_model.fireTableDataChanged();
        }
        break;
      case CONSTRAINTS:
        // Constraint sets are compared by text, so both a DesignGroup and its name are matched.
        if (value.toString().equals(this.constraints.toString()))
        {
          return;
        }
        // The row is marked modified before the search; if no group has the name, constraints keep
        // their old value, and when several groups share it the last one wins.
        markModified();
        Iterator iter = this.m_project.getDesignMgr().getDesignGroups().iterator();
        while (iter.hasNext())
        {
          DesignGroup group = (DesignGroup)iter.next();
          if (group.getName().equals(value.toString()))
          {
            this.constraints = group;
          }

        }

        break;
      case STRATEGY:
        // value is compared with strategy names, so a strategy is only picked up when the
        // name String is passed. The last enabled strategy with that name wins.
        if (value.toString().equals(this.strategy.toString()))
        {
          return;
        }
        markModified();
        Iterator strategies = ExperimentManager.getInstance().getAllEnabledStrategies().iterator();
        while (strategies.hasNext())
        {
          ExperimentStrategy enabledStrategy = (ExperimentStrategy)strategies.next();
          if (enabledStrategy.getName().equals(value))
          {
            this.strategy = enabledStrategy;
          }

        }

        break;
      case NAME_COL:
        break;
      case REPORT_STRATEGY:
        // While report configuration is disabled the value is ignored; otherwise the report
        // strategy equal to the value replaces the current one, and a miss leaves it unchanged
        // after the row was marked modified.
        if ((!ProjectSettings.isEnableReportConfiguration()) || (value.toString().equals(this.reportStrategy.toString())))
          return;
        markModified();
        Iterator reportStrategies = ExperimentManager.getInstance().getAllReportStrategies().iterator();
        while ((reportStrategies.hasNext()))
        {
          Strategy reportStrategy = (Strategy) reportStrategies.next();
          if (reportStrategy.equals(value))
          {
            this.reportStrategy = reportStrategy;
          }
        }
      }
    }
  }


  public boolean isModified()
  {
    return this.rowState == ModuleState.MODIFIED;
  }

  /**
   * A NEW row keeps its state and its children are not visited; otherwise the row becomes MODIFIED
   * and the call recurses into each child, stopping at any child that is NEW.
   */
  public void markModified()
  {
    if (isNew())
      return;
    this.rowState = ModuleState.MODIFIED;
    Iterator iter = getChildren().iterator();
    while (iter.hasNext())
    {
      ConfigRunNode node = (ConfigRunNode)iter.next();
      node.markModified();
    }
  }

  public boolean isNew()
  {
    return this.rowState == ModuleState.NEW;
  }

  /**
   * Unlike getValueForColumn, PARENT is returned as its string form, and a constant without a case
   * returns this row.
   */
  public Object getColumnValue(RunColumn runColumn)
  {
    switch (runColumn)
    {
    case NAME_COL:
      return this.m_name;
    case CONFIGURATION:
      return this.configuration;
    case PARENT:
      return this.parentRun.toString();
    case CONSTRAINTS:
      return this.constraints;
    case STRATEGY:
      return this.strategy;
    case REPORT_STRATEGY:
      return this.reportStrategy;
    }

    return this;
  }

  public DeviceInfo2 getDevice()
  {
    return this.device;
  }

  public StaleReasons getChangeTracker()
  {
    return this.changeTracker;
  }

  public ExperimentRun getExperiment()
  {
    return this.experiment;
  }

  public Configuration getConfiguration()
  {
    return this.configuration;
  }

  public void setConfiguration(Configuration config)
  {
    setValueAt(config, RunColumn.CONFIGURATION.ordinal());
  }

  /**
   * Returns this row's name followed by the names of all descendants in depth-first order.
   */
  public ArrayList collectNames()
  {
    ArrayList names = new ArrayList();
    names.add(this.m_name);
    Iterator iter = getChildren().iterator();
    while (iter.hasNext())
    {
      ConfigRunNode node = (ConfigRunNode)iter.next();
      names.addAll(node.collectNames());
    }
    return names;
  }

  /**
   * Copies another row's settings into this one when the table model rebuilds rows. The parent
   * becomes the other row's parent text, the change tracker and experiment are the same objects,
   * and the report strategy is dropped while report configuration is disabled.
   */
  public void copyFrom(ConfigRunNode other)
  {
    this.m_name = other.getName();
    this.parentRun = other.getColumnValue(RunColumn.PARENT);
    this.constraints = (DesignGroup)other.getColumnValue(RunColumn.CONSTRAINTS);
    this.m_displayName = other.m_displayName;
    this.configuration = (Configuration)other.getColumnValue(RunColumn.CONFIGURATION);
    this.strategy = (ExperimentStrategy)other.getColumnValue(RunColumn.STRATEGY);
    this.reportStrategy = (ProjectSettings.isEnableReportConfiguration() ? (Strategy)other.getColumnValue(RunColumn.REPORT_STRATEGY) : null);
    this.changeTracker = other.getChangeTracker();
    this.experiment = other.getExperiment();
    this.rowState = other.rowState;
  }

  /**
   * A row is stale when it is MODIFIED, has stale reasons, or its configuration or one of its
   * assignments is modified. Otherwise it is stale only through a parent ConfigRunNode that is not
   * NEW and has stale reasons or a modified configuration or assignment; the parent's own MODIFIED
   * state is not checked.
   */
  public boolean isStale()
  {
    boolean stale = (isModified()) || (getChangeTracker() != null) || (getConfiguration().isModified()) || (getConfiguration().hasModifiedAssignment());

    if (!stale)
    {
      Expandable parent = getParent();
      if ((parent != null) && ((parent instanceof ConfigRunNode)))
      {
        ConfigRunNode parentNode = (ConfigRunNode)parent;
        stale = (!parentNode.isNew()) && ((parentNode.getChangeTracker() != null) || (parentNode.getConfiguration().isModified()) || (parentNode.getConfiguration().hasModifiedAssignment()));
      }
    }

    return stale;
  }

  String m_name;
  /**
   * Holds a String, SynthNetlistSpec or ExperimentRun depending on how the row was built or
   * edited; comparisons use its toString form.
   */
  Object parentRun;
  private DesignGroup constraints;
  private DeviceInfo2 device;
  private String m_displayName;
  private Configuration configuration;
  ExperimentStrategy strategy;
  Strategy reportStrategy;
  private Project m_project;
  /**
   * Set only for rows built from a stale run, or copied from such a row.
   */
  private StaleReasons changeTracker = null;
  /**
   * Null for rows created as new; set by the ExperimentRun constructor or by copyFrom.
   */
  private ExperimentRun experiment = null;
  /**
   * Compared against NEW and MODIFIED here; package-visible so the table model can read it when
   * rebuilding rows.
   */
  ModuleState rowState;

  /**
   * Supplies the configuration model and the fixed and partition column counts used by the column
   * mapping.
   */
  final ConfigRunsPanel owner;
}
