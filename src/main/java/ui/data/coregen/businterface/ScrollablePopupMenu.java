/*
 * Popup menu used when a core has many presets, giving its scroll view a fixed height.
 */
package ui.data.coregen.businterface;

import java.awt.Dimension;

import ui.actions.ScrollableList;
import ui.frmwork.resource.HResource;

class ScrollablePopupMenu extends ScrollableList {

  final PresetMenuAction presetMenu;

  ScrollablePopupMenu(PresetMenuAction presetMenuAction, HResource res) {
    super(res);
    this.presetMenu = presetMenuAction;
  }

  public Dimension getPreferredScrollableViewportSize() {
    Dimension size = super.getPreferredScrollableViewportSize();
    // The height is always 500 whatever the item count, while the width comes from the superclass.
    size.height = 500;
    return size;
  }
}
