/*
 * Pairs a boolean check, canFitSelection, with a no-argument action, fitSelection.
 */
package ui.frmwork;

public interface SelectionFittable {
  public abstract boolean canFitSelection();
  public abstract void fitSelection();
}
