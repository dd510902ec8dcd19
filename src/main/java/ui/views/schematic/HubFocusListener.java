/*
 * Sends focus on to the owner's schematic only once for each time the owner's activeFlag is set,
 * skipping magnify views, and refreshes the owner's page controls whenever focus is lost.
 */
package ui.views.schematic;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Listener to request focus on the schematic window when entering
 */
class HubFocusListener implements FocusListener {
  final SchematicView owner;

  HubFocusListener(SchematicView owner) {
    this.owner = owner;
  }

  /**
   * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
   */
  @Override
  public void focusGained(FocusEvent e) {
    // The flag is cleared before focus is requested, so only the first focus gain after it is set
    // moves focus, and later gains leave focus where it landed.
    if (owner.activeFlag) {
      owner.activeFlag = false;
      if (!owner.isMagnifyView()) {
        owner.schematic.requestFocusInWindow();
      }
    }
  }

  /**
   * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
   */
  @Override
  public void focusLost(FocusEvent e) {
          owner.updatePageControls();
  }
}
