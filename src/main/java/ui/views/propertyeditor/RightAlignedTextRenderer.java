/*
 * Right-aligns the text of the inherited component, which is cast to ResourceTextField.
 */
package ui.views.propertyeditor;

import javax.swing.SwingConstants;

import ui.utils.swing.textfield.ResourceTextField;

public class RightAlignedTextRenderer extends TextCellEditor {

  public RightAlignedTextRenderer() {
    ((ResourceTextField)component).setHorizontalAlignment(SwingConstants.TRAILING);
  }
}
