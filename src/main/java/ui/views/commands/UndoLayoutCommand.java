/*
 * Undoes docking layout changes through the tab's DockingManager. The command is enabled only when
 * that manager exists and has something to undo.
 */
package ui.views.commands;

import com.jidesoft.docking.DockingManager;

import ui.frmwork.CommandHandler;
import ui.views.BaseTab;

/**
 * Undo layout.
 */
public class UndoLayoutCommand extends CommandHandler {

  /**
   * Constructor.
   */
  public UndoLayoutCommand(BaseTab baseTab) {
    super(baseTab);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean canRun() {
    return m_baseTab.getDockingManager() != null && m_baseTab.getDockingManager().getUndoManager().canUndo();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void run() {
    DockingManager dockMgr = m_baseTab.getDockingManager();
    // Frame bounds and frame state are switched off before undoing and are not restored
    // afterwards.
    dockMgr.setUseFrameBounds(false);
    dockMgr.setUseFrameState(false);
    dockMgr.undo();
    // A second undo runs when another step remains, so one invocation can roll back up to two
    // layout edits.
    if(dockMgr.getUndoManager().canUndo()) dockMgr.undo();
  }
  
  @Override
  public String getHandlerName() {
    return "UndoLayout";
  }
}
