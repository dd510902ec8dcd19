/*
 * Reloads the tab's docking layout from disk when run, and is enabled only when a base tab was
 * supplied.
 */
package ui.views.commands;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

/**
 * Resets the layout.
 */
public class ResetLayoutCommand extends CommandHandler {

  /**
   * Constructor.
   */
  public ResetLayoutCommand(BaseTab baseTab) {
    super(baseTab);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean canRun() {
    // A null tab disables the command, which keeps run from dereferencing it.
    return m_baseTab != null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void run() {
    m_baseTab.reloadLayoutFromDisk();
  }

  @Override
  public String getHandlerName() {
    return "ResetLayout";
  }
}
