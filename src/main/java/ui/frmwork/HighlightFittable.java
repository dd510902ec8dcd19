/*
 * Pairs a boolean check, canFitHighlight, with a no-argument action, fitHighlight.
 */
package ui.frmwork;

public interface HighlightFittable {
  public abstract boolean canFitHighlight();
  public abstract void fitHighlight();
}
