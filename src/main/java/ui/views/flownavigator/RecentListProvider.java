/*
 * Builds menu items for the runs from getImplRuns whose floorplan is ready, each labelled by
 * resultLabel and wired to a LoadResultListener. It also finds the open design session for a run,
 * matching on run, top design and device. Both builders return an empty list when there is no
 * project or no active project tab, and disable every item while a long task runs. The
 * implementation menu uses check boxes ticked for the active tab's run; the other menu leaves out
 * runs whose result is already open.
 */
package ui.views.flownavigator;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.frmwork.resource.HResource;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.project.Design;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

public class RecentListProvider {

  /**
   * Raw list of menu items in the order ExperimentManager returns the runs.
   */
  public static ArrayList buildImplMenuItems(PlanAheadTab view) {
    ArrayList menuItems = new ArrayList();

    if ((view.getProject() == null) || (view.getActiveProjectTab() == null)) {
      return menuItems;
    }

    for (Object o : ExperimentManager.getInstance().getImplRuns(view.getProject())) {
      ExperimentRun run = (ExperimentRun) o;
      if (run.isFloorplanReady() == false) {
        continue;
      }
      boolean opened = false;
      // opened is true only when a design for this run exists and its project tab is the active
      // one; a result that is open but not active stays unticked.
      Design d = findImplResult(run, view);
      if (d != null) {
        ViewContext2 vc = view.findProjectTab(d);
        opened = ((vc != null) && (vc.equals(view.getActiveProjectTab()))) ? true : false;
      }

      ResourceCheckBoxMenuItem item = new ResourceCheckBoxMenuItem(resultLabel(run, view), opened, null);
      item.setEnabled(HSystem.isLongTaskRunning() ? false : true);
      item.addActionListener(createLoadListener(view, run));
      menuItems.add(item);
    }

    return menuItems;
  }

  public static ArrayList buildSynthMenuItems(PlanAheadTab view) {
    ArrayList menuItems = new ArrayList();

    if ((view.getProject() == null) || (view.getActiveProjectTab() == null)) {
      return menuItems;
    }

    for (Object o : ExperimentManager.getInstance().getImplRuns(view.getProject())) {
      ExperimentRun run = (ExperimentRun) o;
      if (run.isFloorplanReady() == false) {
        continue;
      }
      // Runs whose result session is already open are left out of this menu.
      if (hasSynthResult(run, view) == true) {
        continue;
      }

      MenuItem item = new MenuItem(resultLabel(run, view), (HResource) null, null);
      item.setEnabled(HSystem.isLongTaskRunning() ? false : true);
      item.addActionListener(createLoadListener(view, run));
      menuItems.add(item);
    }

    return menuItems;
  }

  private static ActionListener createLoadListener(PlanAheadTab view, ExperimentRun run) {
    return new LoadResultListener(run, view);
  }

  /**
   * A synthesis run is matched against SYNTH_RESULTS sessions through the spec's synth netlist
   * run. Any other run is matched against IMPL_RESULTS sessions through the spec's impl run. Both
   * cases also require equal top design and device; the first match ends the loop, and no match
   * returns false.
   */
  static boolean hasSynthResult(ExperimentRun run, PlanAheadTab view) {
    boolean has = false;
    Project project = view.getProject();

    if (run.isSynthesisRun()) {
      Iterator i = project.getDesignSessionsOfType(ProjectDisplayType.SYNTH_RESULTS).iterator();
      while (i.hasNext()) {
        Design d = (Design) i.next();
        if ((d.getSpec().getSynthNetlistSpec().getSynthRun().equals(run))
            && (d.getSpec().getTopDesign().equals(run.getExpInfo().getTopDesign()))
            && (d.getDevice().equals(run.getDevice()))) {
          has = true;
          break;
        }
      }
    } else {
      Iterator i = project.getDesignSessionsOfType(ProjectDisplayType.IMPL_RESULTS).iterator();
      while (i.hasNext()) {
        Design d = (Design) i.next();
        // A session's impl run may be null, so it is checked before equals.
        ExperimentRun run2 = d.getSpec().getImplRun();
        if ((run2 != null) && (run2.equals(run))
            && (d.getSpec().getTopDesign().equals(run.getExpInfo().getTopDesign()))
            && (d.getDevice().equals(run.getDevice()))) {
          has = true;
          break;
        }
      }
    }

    return has;
  }

  /**
   * Same match as the non-synthesis branch of hasSynthResult, but returns the first matching
   * design or null; only IMPL_RESULTS sessions are searched, whatever kind of run is passed.
   */
  static Design findImplResult(ExperimentRun run, PlanAheadTab view) {
    Design result = null;
    Project project = view.getProject();

    Iterator i = project.getDesignSessionsOfType(ProjectDisplayType.IMPL_RESULTS).iterator();
    while (i.hasNext()) {
      Design d = (Design) i.next();
      ExperimentRun run2 = d.getSpec().getImplRun();
      if ((run2 != null) && (run2.equals(run)) && (d.getSpec().getTopDesign().equals(run.getExpInfo().getTopDesign()))
          && (d.getDevice().equals(run.getDevice()))) {
        result = d;
        break;
      }
    }

    return result;
  }

  /**
   * Example: run "impl_1", a project with two designs, top "top" and device "dev" give
   * "<html>impl_1 | top | dev</html>"; with one design the top part is empty.
   */
  public static String resultLabel(ExperimentRun r, PlanAheadTab view) {
    String device = r.getDevice().getName();
    Project project = view.getProject();

    String top = "";
    if (project.getDesignMgr().getDesignCount() > 1) {
      top = r.getExpInfo().getTopDesign().getName() + " | ";
    }

    String type = r.getName() + " | ";
    String selected = "";
    // Active means a floorplan-in-flow run that is the project's sim run, or a synthesis run that
    // is the current run.
    if (((r.isFloorplanInFlow()) && (r.equals(project.getSimExperimentRun())))
        || ((r.isSynthesisRun()) && (r.equals(project.getCurrentExperimentRun())))) {
      selected = " <span style=\"color:gray\">(active)</span>";
    }

    return "<html>" + type + top + device + selected + "</html>";
  }

}
