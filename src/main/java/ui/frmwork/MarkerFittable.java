/*
 * Pairs a boolean check, canFitMarkers, with a no-argument action, fitMarkers.
 */
package ui.frmwork;

public interface MarkerFittable {
  public abstract boolean canFitMarkers();
  public abstract void fitMarkers();
}
