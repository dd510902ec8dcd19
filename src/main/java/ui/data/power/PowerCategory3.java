/*
 * Contract for a power category exposing its id, display color and UI resource.
 */
package ui.data.power;

import java.awt.Color;

import ui.frmwork.resource.HResource;

public interface PowerCategory3 {
  public int getID();
  public Color getColor();
  public HResource getResource();
}
