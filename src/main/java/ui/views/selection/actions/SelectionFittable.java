package ui.views.selection.actions;

/**
 * Implemented by views that can fit their display to the current selection.
 */
public interface SelectionFittable {
  /**
   * Fits to the objects in the current selection.
   */
  public void fitToSelection();
}
