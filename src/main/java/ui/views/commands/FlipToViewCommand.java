/*
 * Switches to the view of a given design task. The command is runnable whenever the tab has a
 * project, but run forwards to the inherited behaviour only when the task's controller currently
 * has at least one tab.
 */
package ui.views.commands;

import java.util.Collection;

import ui.views.save.DesignTask;
import ui.views.save.ContentView;

/**
 * Flips to the specified view
 */

public class FlipToViewCommand extends PlanAheadTabCommand {

  public FlipToViewCommand(ContentView tab, DesignTask view) {
    super(tab, view);
  }

  @Override
  protected boolean canRun() {
    return m_planAheadTab.hasProject();
  }

  @Override
  protected void run() {
    if (hasViewItems(m_planAheadTab, designTask))
      super.run();
  }

  public static boolean hasViewItems(ContentView planAheadTab, DesignTask designTask) {
    Collection viewItems = planAheadTab.getController(designTask).getTabs();
    // A null tab collection counts as empty, so it returns false.
    return viewItems!=null && viewItems.size()>0;
  }
  
	public String getHandlerName() {
    return "FlipToViewTask" + designTask.getCaption().replace(" ", "").replace("/", "");
	}
}
