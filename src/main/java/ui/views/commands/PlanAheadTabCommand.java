/*
 * run always hands the task given at construction to the pane's switchToTask. Subclasses supply
 * everything else TabCommand needs.
 */
package ui.views.commands;

import ui.views.save.ContentView;
import ui.views.save.DesignTask;

/**
 * A command of the main pane that switches the pane to the views of a design task.
 */
public abstract class PlanAheadTabCommand extends TabCommand {

  /** The main pane this command works on. */
  protected final ContentView m_planAheadTab;

  /** The task whose views the command shows. */
  protected final DesignTask designTask;

  public PlanAheadTabCommand(ContentView tab, DesignTask task) {
    super(tab);
    m_planAheadTab = tab;
    designTask = task;
  }

  @Override
  protected void run() {
    m_planAheadTab.switchToTask(designTask);
  }
}
