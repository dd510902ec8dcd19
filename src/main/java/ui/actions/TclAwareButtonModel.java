package ui.actions;

import javax.swing.JToggleButton;

import ui.utils.HSystem;

/**
 * Repeats the owner's Tcl gating at the model level, so the model also reports disabled during
 * long tasks.
 */
class TclAwareButtonModel
    extends JToggleButton.ToggleButtonModel {
  final ResourceCheckBoxMenuItem owner;

  TclAwareButtonModel(ResourceCheckBoxMenuItem owner) {
    this.owner = owner;
  }

  public boolean isEnabled() {
    // The owner is not bound yet while the superclass constructor asks.
    return (owner == null || !owner.requiresTcl
        || !HSystem.isLongTaskReallyRunning())
        && super.isEnabled();
  }
}
