/*
 * Looks up the active project tab of the pane on each call rather than at construction, so it acts
 * on whichever tab is active when invoked. With no active tab the command is disabled.
 */
package ui.views.commands;

import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;
import ui.views.save.ContentView;

/**
 * Switches the active project tab of the main pane to a named window layout.
 */
public class SwitchLayoutCommand extends CommandHandler {

  /** The main pane this command works on. */
  protected final ContentView m_planAheadTab;

  /** The layout to switch to. */
  protected final String layoutName;

  public SwitchLayoutCommand(ContentView tab, String layoutName) {
    super(tab);
    m_planAheadTab = tab;
    this.layoutName = layoutName;
  }

  @Override
  protected boolean canRun() {
    return m_planAheadTab.getActiveProjectTab() != null;
  }

  @Override
  protected void run() {
    ViewContext2 tab = m_planAheadTab.getActiveProjectTab();
    // Checked again because the active tab can change between canRun and run.
    if (tab != null) {
      tab.switchLayout(layoutName);
    }
  }

  @Override
  public String getHandlerName() {
    return "SwitchLayout";
  }
}
