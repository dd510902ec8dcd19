/*
 * Text field for the Go To Time bar whose preferred width is always 142 pixels, whatever its
 * column count; the height comes from the superclass.
 */
package ui.views.waveform.findbar;

import java.awt.Dimension;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

@SuppressWarnings("serial")
class GotoTimeField extends ResourceTextField {
  /**
   * The owner that holds this time field.
   */
  final GotoTimeBar gotoBar;

  GotoTimeField(GotoTimeBar gotoBar, int number, HResource resource) {
    super(number, resource);

    this.gotoBar = gotoBar;
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();

    // Overrides the width computed from columns, such as the 15 columns GotoTimeBar asks for.
    size.width = 142;

    return size;
  }
}
