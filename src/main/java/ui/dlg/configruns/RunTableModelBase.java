/*
 * Tree table model for the configuration runs table that keeps ConfigRunNode rows in a name-to-row
 * map and registers each row with the owner's configuration model. On first build it loads the
 * project's runs that have a configuration and are neither synthesis nor synthesis-runnable; later
 * builds recreate the rows already held in the configuration model. Rows go under the row whose
 * name matches their parent, or at the top level, and every data change re-expands the tree.
 */
package ui.dlg.configruns;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.HeaderStyleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.SwingConstants;

import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.data.experiment.SynthNetlistSpec;
import ui.project.Project;
import ui.utils.jide.table.HTreeTableModel;

class RunTableModelBase extends HTreeTableModel
  implements ColumnDraggableSupport, HeaderStyleModel
{
  public RunTableModelBase(ConfigRunsPanel panel, Project project, ArrayList rows)
  {
    super(rows);
    this.owner = panel;
    this.m_project = project;
    // An empty run list in the configuration model means no rows were built yet, so rows come from
    // the project's runs.
    if (panel.configModel.getRuns().size() == 0)
    {
      Iterator iter = this.m_project.getExperimentMgr().getRuns().iterator();
      while ((iter.hasNext()))
      {
        ExperimentRun run = (ExperimentRun)iter.next();
        if ((!run.getExpInfo().getConfiguration().isEmpty()) && 
          (!run.isSynthesisRun()) && 
          (!run.isSynthesisRunnable()))
        {
          createExperimentRow(run);
        }
      }
    }
    else
    {
      // The saved rows are copied and the model's list cleared before re-adding, because insertRow
      // registers every row again and would otherwise list each row twice. Rows are re-added in
      // saved order, so a parent must come before its children to be found in rowsByName.
      ArrayList savedRuns = new ArrayList();
      savedRuns.addAll(panel.configModel.getRuns());
      panel.configModel.clearRuns();
      Iterator iter = savedRuns.iterator();

      while (iter.hasNext())
      {
    	  ConfigRunNode node = (ConfigRunNode) iter.next();
    	  ConfigRunNode newRow;
	      if ((node.isNew())) {
	        newRow = addNewRow(node.m_name, node.strategy, node.reportStrategy, node.parentRun);
	      }
	      else {
	        newRow = addExperimentRow(node.getExperiment(), node.rowState);
	      }
	
	      // The rebuilt row then takes the saved row's name, parent, settings, tracker and state.
	      newRow.copyFrom(node);
      }
    }

    expandAll();
  }

  /**
   * A run name already in rowsByName returns its existing row, so each row is created once. A
   * floorplan run first creates its synthesis run's row recursively and goes under it, while a
   * null spec or result puts it at the top level; synthesis runs and runs with an empty
   * configuration return null.
   */
  private ConfigRunNode createExperimentRow(ExperimentRun run)
  {
    if (run == null)
      return null;
    ConfigRunNode row = null;
    if (this.rowsByName.containsKey(run.getName()))
    {
      return (ConfigRunNode)this.rowsByName.get(run.getName());
    }

    if ((!run.isSynthesisRun()) && (!run.getExpInfo().getConfiguration().isEmpty()))
    {
      ConfigRunNode parentRow = null;
      if (run.isFloorplanInFlow())
      {
        SynthNetlistSpec synthSpec = run.getExpInfo().getSynthNetlistSpec(this.m_project);
        if (synthSpec != null)
          parentRow = createExperimentRow(synthSpec.getSynthRun());
        else {
          parentRow = null;
        }
      }
      row = new ConfigRunNode(this.owner, this.m_project, run, this);

      insertRow(parentRow, row);

      return row;
    }

    return null;
  }

  /**
   * Unregisters the direct children and the row itself from rowsByName and the configuration
   * model, then detaches the children and removes the row.
   */
  public void removeRowWithChildren(ConfigRunNode row)
  {
    Iterator iter = row.getChildren().iterator();
    while (iter.hasNext())
    {
      ConfigRunNode child = (ConfigRunNode)iter.next();
      this.rowsByName.remove(child.getName());
      this.owner.configModel.removeRun(child);
    }
    row.removeAllChildren();
    removeRow(row);
    this.rowsByName.remove(row.getName());
    this.owner.configModel.removeRun(row);
  }

  /**
   * The parent row is the one registered under the run's floorplan run name, or none for the top
   * level.
   */
  public ConfigRunNode addExperimentRow(ExperimentRun run, ModuleState state)
  {
    ConfigRunNode row= new ConfigRunNode(this.owner, this.m_project, run, this, ModuleState.NEW);
    ConfigRunNode parentRow = null;
    if (this.rowsByName.containsKey(run.getFloorplanRun().getName()))
    {
      parentRow = (ConfigRunNode)this.rowsByName.get(run.getFloorplanRun().getName());
    }
    insertRow(parentRow, row);
    fireTableDataChanged();
    return row;
  }

  /**
   * The parent may be an ExperimentRun, a name or a SynthNetlistSpec, looked up in rowsByName by
   * run name, by the name itself or by the spec's synthesis run name; a parent not yet registered
   * puts the row at the top level.
   */
  public ConfigRunNode addNewRow(String name, ExperimentStrategy strategy, Strategy reportStrategy, Object parent)
  {
    ConfigRunNode row = null;
    ConfigRunNode parentRow = null;

    if ((parent instanceof ExperimentRun))
    {
      row = new ConfigRunNode(this.owner, this.m_project, this, name, strategy, reportStrategy, (ExperimentRun)parent);

      if (this.rowsByName.containsKey(((ExperimentRun)parent).getName()))
      {
        parentRow = (ConfigRunNode)this.rowsByName.get(((ExperimentRun)parent).getName());
      }

    }
    else if ((parent instanceof String))
    {
      row = new ConfigRunNode(this.owner, this.m_project, this, name, strategy, reportStrategy, (String)parent);

      if (this.rowsByName.containsKey((String)parent))
      {
        parentRow = (ConfigRunNode)this.rowsByName.get((String)parent);
      }

    }
    else if ((parent instanceof SynthNetlistSpec))
    {
      row = new ConfigRunNode(this.owner, this.m_project, this, name, strategy, reportStrategy, (SynthNetlistSpec)parent);

      if (this.rowsByName.containsKey(((SynthNetlistSpec)parent).getSynthRun().getName()))
      {
        parentRow = (ConfigRunNode)this.rowsByName.get(((SynthNetlistSpec)parent).getSynthRun().getName());
      }

    }

    insertRow(parentRow, row);
    fireTableDataChanged();
    this.owner.update();
    return row;
  }

  private void insertRow(ConfigRunNode parentRow, ConfigRunNode row)
  {
    if (parentRow == null)
    {
      addRow(row);
    }
    else
    {
      addRow(parentRow, row);
    }
    // The map is keyed by name, so a later row with the same name replaces the earlier one here.
    this.rowsByName.put(row.getName(), row);

    this.owner.configModel.addRun(row);
  }

  /**
   * Moves a row without touching rowsByName or the configuration model, as its name is unchanged;
   * callers fire the change event afterwards.
   */
  public void moveRow(ConfigRunNode parentRow, ConfigRunNode row)
  {
    removeRow(row);
    if (parentRow == null)
    {
      addRow(row);
    }
    else
    {
      addRow(parentRow, row);
    }
  }

  public boolean containsName(String name)
  {
    return this.rowsByName.containsKey(name);
  }

  public void relocateRow(ExperimentRun run, ConfigRunNode row)
  {
    removeRow(row);

    ConfigRunNode parentRow = (ConfigRunNode)this.rowsByName.get(run.getName());
    if (parentRow == null)
    {
      addRow(row);
    }
    else
    {
      addRow(parentRow, row);
    }
  }

  public ConfigRunNode findRow(String name)
  {
    if (this.rowsByName.containsKey(name))
    {
      return (ConfigRunNode)this.rowsByName.get(name);
    }

    return null;
  }

  public int getColumnCount()
  {
    return RunColumn.values().length;
  }

  public String getColumnName(int column)
  {
    return RunColumn.values()[column].getTitle();
  }

  public void fireTableDataChanged()
  {
    super.fireTableDataChanged();
    expandAll();
  }
  public CellStyle getHeaderStyleAt(int rowIndex, int columnIndex)
  {
    // Only the partition columns, from fixedColumnCount up to but not including fixedColumnCount +
    // partitionColumnCount, get centered headers.
    if ((columnIndex >= this.owner.fixedColumnCount) && 
      (columnIndex < this.owner.fixedColumnCount + this.owner.partitionColumnCount))
    {
      CellStyle style = new CellStyle();
      style.setHorizontalAlignment(SwingConstants.CENTER);
      return style;
    }
   
    return new CellStyle();
  }

  public boolean isHeaderStyleOn() {
    return true;
  }

  public boolean isColumnDraggable(int columnIndex)
  {
    return false;
  }

  private Project m_project;
  private HashMap rowsByName = new HashMap();

  final ConfigRunsPanel owner;
}
