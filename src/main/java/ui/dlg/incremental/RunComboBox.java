/*
 * Combo box listing netlist sources to choose from. In projects that use design runs, it holds one
 * SynthNetlistSpec for each run that is not hidden and preselects the active run. In other
 * projects it holds a single entry for the design's netlist source set. The second constructor
 * takes items as given. getCaption adds " (active)" to the item whose text matches the current
 * run's name. getPreferredSize widens the box by the width of that suffix, so the longer caption
 * fits.
 */
package ui.dlg.incremental;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.SynthNetlistSpec;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.swing.combobox.HComboBox;

public class RunComboBox extends HComboBox
{
  private static final String ACTIVE_SUFFIX = " (active)";
  private Project m_project;

  public RunComboBox(Project project, HResource resource)
  {
    super(resource);
    m_project = project;

    if (project.usesDesignRuns()) {
      ArrayList runs = ExperimentManager.getInstance().getRuns(project);

      for (int i = 0; i < runs.size(); i++) {
        ExperimentRun run = (ExperimentRun)runs.get(i);
        if (run.isHidden())
        {
          continue;
        }
        SynthNetlistSpec source = new SynthNetlistSpec(run);
        addItem(source);

        // If more than one run reports active, the last one added stays selected.
        if (project.isActiveRun(run))
          setSelectedItem(source);
      }
    }
    else {
      addItem(new SynthNetlistSpec(project.getDesignMgr().getNetlistSourceSet()));
    }
  }

  /**
   * Items are added in the collection's iteration order, with no filtering.
   */
  public RunComboBox(Project project, HResource resource, Collection idents) {
    super(resource);
    m_project = project;

    Iterator i = idents.iterator();
    while (i.hasNext())
      addItem(i.next());
  }

  public Object getSelectedObject()
  {
    return getSelectedItem();
  }

  protected HIcon getIconForObject(Object object)
  {
    return HIcon.NETLIST_FILE;
  }

  public String getCaption(Object object)
  {
    if ((m_project.usesDesignRuns()) && 
      (object.toString().equals(m_project.getCurrentExperimentRun().getName()))) {
      return object.toString() + " (active)";
    }

    return super.getCaption(object);
  }

  public Dimension getPreferredSize()
  {
    // leave room for the active-run suffix in the caption
    FontMetrics metrics = getFontMetrics(getFont());
    int width = metrics.stringWidth(" (active)");

    // For example, a base width of 120 plus a suffix width of 50 gives 170; the height is
    // unchanged.
    return new Dimension(super.getPreferredSize().width + width, super.getPreferredSize().height);
  }
}
