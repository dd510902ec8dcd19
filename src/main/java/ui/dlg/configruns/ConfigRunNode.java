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
  public ConfigRunNode(ConfigRunsPanel paramConfigRunsPanel, Project paramProject, ExperimentRun paramExperimentRun, HTreeTableModel paramHTreeTableModel)
  {
    this(paramConfigRunsPanel, paramProject, paramExperimentRun, paramHTreeTableModel, ModuleState.UNMODIFIED);
  }

  /**
   * Builds a row from an existing run. The configuration falls back to the model's default when
   * the run's configuration is not found or is no longer listed.
   */
  public ConfigRunNode(ConfigRunsPanel paramConfigRunsPanel, Project paramProject, ExperimentRun paramExperimentRun, HTreeTableModel paramHTreeTableModel, ModuleState paramModuleState)
  {
    super(paramHTreeTableModel);
    this.owner = paramConfigRunsPanel;
    this.m_project = paramProject;
    this.m_name = paramExperimentRun.getName();
    this.parentRun = paramExperimentRun.getExpInfo().getSynthNetlistSpec(this.m_project);
    this.constraints = paramExperimentRun.getExpInfo().getConstrsSet();
    this.device = this.m_project.getPart();
    this.strategy = paramExperimentRun.getStrategyHandle();
    // The report strategy is dropped when report configuration is disabled.
    this.reportStrategy = (ProjectSettings.isEnableReportConfiguration() ? paramExperimentRun.getReportStrategy() : null);
    this.m_displayName = paramExperimentRun.getName();
    this.rowState = paramModuleState;
    this.experiment = paramExperimentRun;

    this.configuration = paramConfigRunsPanel.configModel.getConfigurationByName(paramExperimentRun.getExpInfo().getConfiguration());
    if ((this.configuration == null) || (!paramConfigRunsPanel.configModel.getConfigurations().contains(this.configuration)))
    {
      this.configuration = paramConfigRunsPanel.configModel.createNoneConfiguration();
    }
    // changeTracker is only created for stale runs. A non-null tracker is one of the conditions
    // isStale checks.
    if (paramExperimentRun.isStale())
    {
      this.changeTracker = new StaleReasons();

      paramExperimentRun.getExpInfo().isStaleFor(this.changeTracker);
    }
  }

  /**
   * A new row whose parent is given by name. It starts as NEW with no experiment and the project's
   * default design group. The configuration stays null until setConfiguration is called.
   */
  public ConfigRunNode(ConfigRunsPanel paramConfigRunsPanel, Project paramProject, HTreeTableModel paramHTreeTableModel, String paramString1, ExperimentStrategy paramExperimentStrategy, Strategy paramStrategy, String paramString2)
  {
    super(paramHTreeTableModel);
    this.owner = paramConfigRunsPanel;
    this.m_project = paramProject;
    this.m_name = paramString1;
    this.parentRun = paramString2;
    this.constraints = paramProject.getDesignMgr().getDefaultConstrsSet();
    this.device = paramProject.getPart();
    this.strategy = paramExperimentStrategy;
    this.reportStrategy = paramStrategy;
    this.m_displayName = paramString1;
    this.rowState = ModuleState.NEW;
  }

  /**
   * The parent run is wrapped in a SynthNetlistSpec and passed on to the spec constructor.
   */
  public ConfigRunNode(ConfigRunsPanel paramConfigRunsPanel, Project paramProject, HTreeTableModel paramHTreeTableModel, String paramString, ExperimentStrategy paramExperimentStrategy, Strategy paramStrategy, ExperimentRun paramExperimentRun)
  {
    this(paramConfigRunsPanel, paramProject, paramHTreeTableModel, paramString, paramExperimentStrategy, paramStrategy, new SynthNetlistSpec(paramExperimentRun));
  }

  public ConfigRunNode(ConfigRunsPanel paramConfigRunsPanel, Project paramProject, HTreeTableModel paramHTreeTableModel, String paramString, ExperimentStrategy paramExperimentStrategy, Strategy paramStrategy, SynthNetlistSpec paramSynthNetlistSpec)
  {
    super(paramHTreeTableModel);
    this.owner = paramConfigRunsPanel;
    this.m_project = paramProject;
    this.m_name = paramString;
    this.parentRun = paramSynthNetlistSpec;
    this.constraints = paramProject.getDesignMgr().getDefaultConstrsSet();
    this.device = paramProject.getPart();
    this.strategy = paramExperimentStrategy;
    this.reportStrategy = paramStrategy;
    this.m_displayName = paramString;
    this.rowState = ModuleState.NEW;
  }

  public String getName(boolean paramBoolean)
  {
    return this.m_displayName;
  }

  /**
   * Indices 0..2 are run columns and fixed+partition onward are run columns shifted by
   * partitionColumnCount. With fixed=3 and partition=2, index 5 maps to run column 3
   * (CONSTRAINTS), and index 3 reads configuration value 0.
   */
  public Object getRowValueAt(int paramInt)
  {
    if (paramInt <= 2)
    {
      return getValueForColumn(paramInt);
    }
    if (paramInt >= this.owner.fixedColumnCount + this.owner.partitionColumnCount)
    {
      return getValueForColumn(paramInt - this.owner.partitionColumnCount);
    }
    // columns between the fixed and the trailing run columns come from the configuration
    int i = paramInt - this.owner.fixedColumnCount;
    // Each configuration column value is the second element of a Pair from configModel. i must be
    // below that list's size.
    return ((Pair)this.owner.configModel.getConfigurationPairs(this.configuration).get(i)).getSecond();
  }

  /**
   * Index is a RunColumn ordinal. Anything outside 0..5 yields null.
   */
  public Object getValueForColumn(int paramInt)
  {
    if ((paramInt >= 0) && (paramInt < RunColumn.values().length))
    {
      RunColumn localRunColumn = RunColumn.values()[paramInt];
      switch (localRunColumn)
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
   * Configuration value columns between the run columns are never editable here.
   */
  public boolean isCellEditable(int paramInt)
  {
    if (paramInt <= 2)
    {
      return isColumnEditable(paramInt);
    }
    if (paramInt >= this.owner.fixedColumnCount + this.owner.partitionColumnCount)
    {
      return isColumnEditable(paramInt - this.owner.partitionColumnCount);
    }
    return false;
  }

  /**
   * NAME is never editable. CONFIGURATION, CONSTRAINTS and STRATEGY always are. REPORT_STRATEGY is
   * editable when enabled. PARENT, and REPORT_STRATEGY when disabled, fall through to the check
   * below.
   */
  public boolean isColumnEditable(int paramInt)
  {
    if ((paramInt >= 0) && (paramInt < RunColumn.values().length))
    {
      RunColumn localRunColumn = RunColumn.values()[paramInt];
      switch (localRunColumn)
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

      // Only a NEW row with no underlying experiment may have those columns edited.
      if ((this.rowState == ModuleState.NEW) && (this.experiment == null))
        return true;
      return false;
    }

    return false;
  }

  /**
   * Uses the same index mapping as getRowValueAt. Writes to configuration value columns are
   * ignored.
   */
  public void setValueAt(Object paramObject, int paramInt)
  {
    if (paramInt <= 2)
    {
      setColumnValue(paramObject, paramInt);
    }
    if (paramInt >= this.owner.fixedColumnCount + this.owner.partitionColumnCount)
    {
      setColumnValue(paramObject, paramInt - this.owner.partitionColumnCount);
    }
  }

  public void setColumnValue(Object paramObject, int paramInt)
  {
    if ((paramInt >= 0) && (paramInt < RunColumn.values().length))
    {
      RunColumn localRunColumn = RunColumn.values()[paramInt];
      switch (localRunColumn)
      {
      // An equal Configuration is a no-op. A different one marks the row modified. A String
      // renames the current configuration without marking the row, and null changes nothing.
      case CONFIGURATION:
        if ((paramObject instanceof Configuration))
        {
          if (paramObject.equals(this.configuration))
          {
            return;
          }
          markModified();
          this.configuration = ((Configuration)paramObject);
        }
        else if ((paramObject instanceof String))
        {
          this.configuration.setName(paramObject.toString());
        }

        break;
      case PARENT:
        // Null is ignored, and a parent with the same string form is a no-op. A parent change
        // moves the row but never calls markModified.
        if (paramObject == null)
          return;
        if (paramObject.toString().equals(this.parentRun.toString()))
        {
          return;
        }
        if ((paramObject instanceof ExperimentRun))
        {
          this.parentRun = ((ExperimentRun)paramObject);
          if ((this.m_model instanceof RunTableModelBase))
          {
            ((RunTableModelBase)this.m_model).relocateRow((ExperimentRun)paramObject, this);
          }

          this.m_model.fireTableDataChanged();
        }
        else if ((paramObject instanceof String))
        {
          this.parentRun = ((String)paramObject);
          if ((this.m_model instanceof RunTableModelBase))
          {
            // findRow returns null for an unknown name, and moveRow then places the row at top
            // level.
            ConfigRunNode localConfigRunNode = ((RunTableModelBase)this.m_model).findRow((String)paramObject);
            ((RunTableModelBase)this.m_model).moveRow(localConfigRunNode, this);
          }
          this.m_model.fireTableDataChanged();
        }
        break;
      case CONSTRAINTS:
        // The new set is matched by name against the project's design groups. If no name matches,
        // the row is still marked modified but keeps its old constraints.
        if (paramObject.toString().equals(this.constraints.toString()))
        {
          return;
        }
        markModified();
        Iterator localIterator = this.m_project.getDesignMgr().getDesignGroups().iterator();
        while (localIterator.hasNext())
        {
          DesignGroup localDesignGroup = (DesignGroup)localIterator.next();
          if (localDesignGroup.getName().equals(paramObject.toString()))
          {
            this.constraints = localDesignGroup;
          }

        }

        break;
      case STRATEGY:
        // paramObject is compared with strategy names, so a strategy is only picked up when the
        // name String is passed. The last enabled strategy with that name wins.
        if (paramObject.toString().equals(this.strategy.toString()))
        {
          return;
        }
        markModified();
        Iterator localIterator2 = ExperimentManager.getInstance().getAllEnabledStrategies().iterator();
        while (localIterator2.hasNext())
        {
          ExperimentStrategy localExperimentStrategy = (ExperimentStrategy)localIterator2.next();
          if (localExperimentStrategy.getName().equals(paramObject))
          {
            this.strategy = localExperimentStrategy;
          }

        }

        break;
      case NAME_COL:
        break;
      case REPORT_STRATEGY:
        // Ignored entirely when report configuration is disabled. Otherwise the value is matched
        // with equals against all report strategies.
        if ((!ProjectSettings.isEnableReportConfiguration()) || (paramObject.toString().equals(this.reportStrategy.toString())))
          return;
        markModified();
        Iterator localIterator1 = ExperimentManager.getInstance().getAllReportStrategies().iterator();
        while ((localIterator1.hasNext()))
        {
          Strategy reportStrategy = (Strategy) localIterator1.next();
          if (reportStrategy.equals(paramObject))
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
   * NEW rows stay NEW. Otherwise the row and all its descendants become MODIFIED, and NEW children
   * are skipped by the same check.
   */
  public void markModified()
  {
    if (isNew())
      return;
    this.rowState = ModuleState.MODIFIED;
    Iterator localIterator = getChildren().iterator();
    while (localIterator.hasNext())
    {
      ConfigRunNode localConfigRunNode = (ConfigRunNode)localIterator.next();
      localConfigRunNode.markModified();
    }
  }

  public boolean isNew()
  {
    return this.rowState == ModuleState.NEW;
  }

  /**
   * PARENT is returned as its string form, unlike getValueForColumn, which returns the parent
   * object. A column with no case returns the row itself.
   */
  public Object getColumnValue(RunColumn paramRunColumn)
  {
    switch (paramRunColumn)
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

  public void setConfiguration(Configuration paramConfiguration)
  {
    setValueAt(paramConfiguration, RunColumn.CONFIGURATION.ordinal());
  }

  /**
   * This row's name followed by all descendants' names, depth first.
   */
  public ArrayList collectNames()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(this.m_name);
    Iterator localIterator = getChildren().iterator();
    while (localIterator.hasNext())
    {
      ConfigRunNode localConfigRunNode = (ConfigRunNode)localIterator.next();
      localArrayList.addAll(localConfigRunNode.collectNames());
    }
    return localArrayList;
  }

  /**
   * Copies every field, including rowState and the experiment. The parent arrives as a String
   * because getColumnValue(PARENT) returns toString().
   */
  public void copyFrom(ConfigRunNode paramConfigRunNode)
  {
    this.m_name = paramConfigRunNode.getName();
    this.parentRun = paramConfigRunNode.getColumnValue(RunColumn.PARENT);
    this.constraints = (DesignGroup)paramConfigRunNode.getColumnValue(RunColumn.CONSTRAINTS);
    this.m_displayName = paramConfigRunNode.m_displayName;
    this.configuration = (Configuration)paramConfigRunNode.getColumnValue(RunColumn.CONFIGURATION);
    this.strategy = (ExperimentStrategy)paramConfigRunNode.getColumnValue(RunColumn.STRATEGY);
    this.reportStrategy = (ProjectSettings.isEnableReportConfiguration() ? (Strategy)paramConfigRunNode.getColumnValue(RunColumn.REPORT_STRATEGY) : null);
    this.changeTracker = paramConfigRunNode.getChangeTracker();
    this.experiment = paramConfigRunNode.getExperiment();
    this.rowState = paramConfigRunNode.rowState;
  }

  /**
   * The configuration must be non-null here. A parent's own MODIFIED state is not checked, since
   * markModified already marks children. Only the parent's tracker and configuration are.
   */
  public boolean isStale()
  {
    boolean bool = (isModified()) || (getChangeTracker() != null) || (getConfiguration().isModified()) || (getConfiguration().hasModifiedAssignment());

    if (!bool)
    {
      Expandable localExpandable = getParent();
      if ((localExpandable != null) && ((localExpandable instanceof ConfigRunNode)))
      {
        ConfigRunNode localConfigRunNode = (ConfigRunNode)localExpandable;
        // A NEW parent never makes its children stale.
        bool = (!localConfigRunNode.isNew()) && ((localConfigRunNode.getChangeTracker() != null) || (localConfigRunNode.getConfiguration().isModified()) || (localConfigRunNode.getConfiguration().hasModifiedAssignment()));
      }
    }

    return bool;
  }

  String m_name;
  Object parentRun;
  private DesignGroup constraints;
  private DeviceInfo2 device;
  private String m_displayName;
  private Configuration configuration;
  ExperimentStrategy strategy;
  Strategy reportStrategy;
  private Project m_project;
  private StaleReasons changeTracker = null;
  private ExperimentRun experiment = null;
  ModuleState rowState;

  final ConfigRunsPanel owner;
}
