/*
 * A ResourceTextField subclass that keeps a reference to its ReportContent owner and suppresses
 * tooltips by returning null for every mouse position.
 */
package ui.views.options;

import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

class OptionsToggleButton extends ResourceTextField {
  OptionsToggleButton(final ReportContent owner, final String text, final HResource resource) {
    super(text, resource);
    this.owner = owner;
  }

  /**
   * Disable tooltip for this component
   */
  @Override
  public String getToolTipText(final MouseEvent event) {
    return null;
  }

  final ReportContent owner;
}
