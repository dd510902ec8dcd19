/*
 * Behaves exactly as SwitchLayoutCommand; the constructor only forwards the pane and the layout
 * name.
 */
package ui.views.commands;

import ui.views.save.ContentView;

/**
 * Switches to a layout from a banner or popup (see ui.views.PartitionPopup for the names).
 */
public class PopupCommand extends SwitchLayoutCommand {

  public PopupCommand(ContentView tab, String layoutName) {
    super(tab, layoutName);
  }
}
