/*
 * Titled pane that takes its component name from its owning section: the owner's title with
 * _titledPane appended.
 */
package ui.views.powertree;

import ui.utils.swing.panel.collapsible.SyntheticaTitledPanel;

class TitledPane extends SyntheticaTitledPanel
{
  final PowerResultBasePanel owner;
  
  TitledPane(PowerResultBasePanel owner, String titleText, boolean useToggleButton, boolean collapsed) {
    super(titleText, useToggleButton, collapsed);
    this.owner = owner;
  }

  public String getName() {
    return owner.title + "_titledPane";
  }
}
