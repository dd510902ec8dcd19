package ui.dlg.configruns;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.HeaderStyleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.data.experiment.SynthNetlistSpec;
import ui.project.Project;
import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree model of run rows. Every inserted row is indexed by name in rowsByName and registered with
 * configModel.
 */
class RunTableModelBase extends HTreeTableModel
  implements ColumnDraggableSupport, HeaderStyleModel
{
  public RunTableModelBase(ConfigRunsPanel paramConfigRunsPanel, Project paramProject, ArrayList paramArrayList)
  {
    super(paramArrayList);
    this.owner = paramConfigRunsPanel;
    this.m_project = paramProject;
    // On the first build, rows come from the project's runs. Later builds recreate rows already
    // held by configModel.
    if (paramConfigRunsPanel.configModel.getRuns().size() == 0)
    {
      Iterator localIterator = this.m_project.getExperimentMgr().getRuns().iterator();
      while ((localIterator.hasNext()))
      {
        ExperimentRun localExperimentRun = (ExperimentRun)localIterator.next();
        // Only runs with a non-empty configuration that are neither synthesis runs nor
        // synthesis-runnable get a row.
        if ((!localExperimentRun.getExpInfo().getConfiguration().isEmpty()) && 
          (!localExperimentRun.isSynthesisRun()) && 
          (!localExperimentRun.isSynthesisRunnable()))
        {
          createExperimentRow(localExperimentRun);
        }
      }
    }
    else
    {
      // The held rows are copied before clearRows, because insertRow registers each recreated row
      // with configModel again.
      ArrayList localArrayList = new ArrayList();
      localArrayList.addAll(paramConfigRunsPanel.configModel.getRuns());
      paramConfigRunsPanel.configModel.clearRuns();
      Iterator localIterator = localArrayList.iterator();

      while (localIterator.hasNext())
      {
    	  ConfigRunNode node = (ConfigRunNode) localIterator.next();
    	  ConfigRunNode newRow;
	      // New rows are recreated through addNewRow and existing ones through addExperimentRow.
	      // copyFrom then restores all fields, rowState included.
	      if ((node.isNew())) {
	        newRow = addNewRow(node.m_name, node.strategy, node.reportStrategy, node.parentRun);
	      }
	      else {
	        newRow = addExperimentRow(node.getExperiment(), node.rowState);
	      }
	
	      newRow.copyFrom(node);
      }
    }

    // The tree opens fully expanded.
    expandAll();
  }

  /**
   * An existing row with the same name is returned, so a shared parent appears once. Synthesis
   * runs and runs with an empty configuration yield null.
   */
  private ConfigRunNode createExperimentRow(ExperimentRun paramExperimentRun)
  {
    if (paramExperimentRun == null)
      return null;
    ConfigRunNode localConfigRunNode2 = null;
    if (this.rowsByName.containsKey(paramExperimentRun.getName()))
    {
      return (ConfigRunNode)this.rowsByName.get(paramExperimentRun.getName());
    }

    if ((!paramExperimentRun.isSynthesisRun()) && (!paramExperimentRun.getExpInfo().getConfiguration().isEmpty()))
    {
      ConfigRunNode localConfigRunNode1 = null;
      // For floorplan-in-flow runs, the parent row is created first. If no parent row results, the
      // run is added at top level.
      if (paramExperimentRun.isFloorplanInFlow())
      {
        SynthNetlistSpec localSynthNetlistSpec = paramExperimentRun.getExpInfo().getSynthNetlistSpec(this.m_project);
        if (localSynthNetlistSpec != null)
          localConfigRunNode1 = createExperimentRow(localSynthNetlistSpec.getSynthRun());
        else {
          localConfigRunNode1 = null;
        }
      }
      localConfigRunNode2 = new ConfigRunNode(this.owner, this.m_project, paramExperimentRun, this);

      insertRow(localConfigRunNode1, localConfigRunNode2);

      return localConfigRunNode2;
    }

    return null;
  }

  /**
   * Children are dropped from the name index and configModel before removeAllChildren detaches
   * them, and then the row itself follows.
   */
  public void removeRowWithChildren(ConfigRunNode paramConfigRunNode)
  {
    Iterator localIterator = paramConfigRunNode.getChildren().iterator();
    while (localIterator.hasNext())
    {
      ConfigRunNode localConfigRunNode = (ConfigRunNode)localIterator.next();
      this.rowsByName.remove(localConfigRunNode.getName());
      this.owner.configModel.removeRun(localConfigRunNode);
    }
    paramConfigRunNode.removeAllChildren();
    removeRow(paramConfigRunNode);
    this.rowsByName.remove(paramConfigRunNode.getName());
    this.owner.configModel.removeRun(paramConfigRunNode);
  }

  /**
   * The row is always built as NEW. The parent is looked up by the floorplan run's name, and the
   * row goes to top level if none is found.
   */
  public ConfigRunNode addExperimentRow(ExperimentRun paramExperimentRun, ModuleState paramModuleState)
  {
    ConfigRunNode localConfigRunNode2= new ConfigRunNode(this.owner, this.m_project, paramExperimentRun, this, ModuleState.NEW);
    ConfigRunNode localConfigRunNode1 = null;
    if (this.rowsByName.containsKey(paramExperimentRun.getFloorplanRun().getName()))
    {
      localConfigRunNode1 = (ConfigRunNode)this.rowsByName.get(paramExperimentRun.getFloorplanRun().getName());
    }
    insertRow(localConfigRunNode1, localConfigRunNode2);
    fireTableDataChanged();
    return localConfigRunNode2;
  }

  /**
   * The parent may be an ExperimentRun, a name String or a SynthNetlistSpec. Its row is looked up
   * by name and missing parents mean top level.
   */
  public ConfigRunNode addNewRow(String paramString, ExperimentStrategy paramExperimentStrategy, Strategy paramStrategy, Object paramObject)
  {
    ConfigRunNode localConfigRunNode2 = null;
    ConfigRunNode localConfigRunNode1 = null;

    if ((paramObject instanceof ExperimentRun))
    {
      localConfigRunNode2 = new ConfigRunNode(this.owner, this.m_project, this, paramString, paramExperimentStrategy, paramStrategy, (ExperimentRun)paramObject);

      if (this.rowsByName.containsKey(((ExperimentRun)paramObject).getName()))
      {
        localConfigRunNode1 = (ConfigRunNode)this.rowsByName.get(((ExperimentRun)paramObject).getName());
      }

    }
    else if ((paramObject instanceof String))
    {
      localConfigRunNode2 = new ConfigRunNode(this.owner, this.m_project, this, paramString, paramExperimentStrategy, paramStrategy, (String)paramObject);

      if (this.rowsByName.containsKey((String)paramObject))
      {
        localConfigRunNode1 = (ConfigRunNode)this.rowsByName.get((String)paramObject);
      }

    }
    else if ((paramObject instanceof SynthNetlistSpec))
    {
      localConfigRunNode2 = new ConfigRunNode(this.owner, this.m_project, this, paramString, paramExperimentStrategy, paramStrategy, (SynthNetlistSpec)paramObject);

      if (this.rowsByName.containsKey(((SynthNetlistSpec)paramObject).getSynthRun().getName()))
      {
        localConfigRunNode1 = (ConfigRunNode)this.rowsByName.get(((SynthNetlistSpec)paramObject).getSynthRun().getName());
      }

    }

    insertRow(localConfigRunNode1, localConfigRunNode2);
    fireTableDataChanged();
    // owner is refreshed after every added row.
    this.owner.update();
    return localConfigRunNode2;
  }

  /**
   * A null parent adds at top level. A duplicate name replaces the earlier entry in rowsByName.
   */
  private void insertRow(ConfigRunNode paramConfigRunNode1, ConfigRunNode paramConfigRunNode2)
  {
    if (paramConfigRunNode1 == null)
    {
      addRow(paramConfigRunNode2);
    }
    else
    {
      addRow(paramConfigRunNode1, paramConfigRunNode2);
    }
    this.rowsByName.put(paramConfigRunNode2.getName(), paramConfigRunNode2);

    this.owner.configModel.addRun(paramConfigRunNode2);
  }

  /**
   * Re-parents without touching rowsByName, since the name is unchanged. A null parent means top
   * level.
   */
  public void moveRow(ConfigRunNode paramConfigRunNode1, ConfigRunNode paramConfigRunNode2)
  {
    removeRow(paramConfigRunNode2);
    if (paramConfigRunNode1 == null)
    {
      addRow(paramConfigRunNode2);
    }
    else
    {
      addRow(paramConfigRunNode1, paramConfigRunNode2);
    }
  }

  public boolean containsName(String paramString)
  {
    return this.rowsByName.containsKey(paramString);
  }

  public void relocateRow(ExperimentRun paramExperimentRun, ConfigRunNode paramConfigRunNode)
  {
    removeRow(paramConfigRunNode);

    ConfigRunNode localConfigRunNode = (ConfigRunNode)this.rowsByName.get(paramExperimentRun.getName());
    if (localConfigRunNode == null)
    {
      addRow(paramConfigRunNode);
    }
    else
    {
      addRow(localConfigRunNode, paramConfigRunNode);
    }
  }

  public ConfigRunNode findRow(String paramString)
  {
    if (this.rowsByName.containsKey(paramString))
    {
      return (ConfigRunNode)this.rowsByName.get(paramString);
    }

    return null;
  }

  /**
   * Counts only the RunColumn entries, without configuration value columns.
   */
  public int getColumnCount()
  {
    return RunColumn.values().length;
  }

  public String getColumnName(int paramInt)
  {
    return RunColumn.values()[paramInt].getTitle();
  }

  /**
   * Every data change re-expands the whole tree.
   */
  public void fireTableDataChanged()
  {
    super.fireTableDataChanged();
    expandAll();
  }
  /**
   * Header cells of configuration value columns are centered, since 0 is SwingConstants.CENTER.
   * Other headers get a default style.
   */
  public CellStyle getHeaderStyleAt(int paramInt1, int paramInt2)
  {
    if ((paramInt2 >= this.owner.fixedColumnCount) && 
      (paramInt2 < this.owner.fixedColumnCount + this.owner.partitionColumnCount))
    {
      CellStyle localCellStyle = new CellStyle();
      localCellStyle.setHorizontalAlignment(0);
      return localCellStyle;
    }
   
    return new CellStyle();
  }

  public boolean isHeaderStyleOn() {
    return true;
  }

  public boolean isColumnDraggable(int paramInt)
  {
    return false;
  }

  private Project m_project;
  private HashMap rowsByName = new HashMap();

  final ConfigRunsPanel owner;
}
