/*
 * A corner button for the overview whose margin is always zero, so its icon gets the whole small
 * corner area.
 */
package ui.utils.swing;

import java.awt.Insets;

import javax.swing.Icon;

import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceJideButton;

@SuppressWarnings("serial")
class WorldViewButton extends ResourceJideButton {
  final Icons owner;

  WorldViewButton(Icons i, Icon icon, String textreference, HResource picid) {
    super(icon, textreference, picid);
    owner = i;
  }

  @Override
  public Insets getMargin() {
    return new Insets(0, 0, 0, 0);
  }
}
