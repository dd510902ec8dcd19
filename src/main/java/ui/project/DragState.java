/*
 * Tracks a drag flag that callers set and clear themselves. It looks up the drop group through the
 * project on every call, so it follows changes to the active group.
 */
package ui.project;

import ui.data.design.DesignGroup;

/**
 * The state of a drag of design sources within a project: whether a drag is in progress, and the
 * design group that drops without a group of their own go to.
 */
public class DragState {
  private final Project project;
  /**
   * False until setDragging(true) is called; nothing here resets it when a drag ends.
   */
  private boolean dragging;

  DragState(Project project) {
    this.project = project;
  }

  public boolean isDragging() {
    return dragging;
  }

  public void setDragging(boolean dragging) {
    this.dragging = dragging;
  }

  /** The project's current design group: its active set of design sources */
  public DesignGroup getCurrentGroup() {
    return project.getDesignMgr().getActiveGroup();
  }
}
