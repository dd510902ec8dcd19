package ui.views.propertyeditor;

import javax.swing.SwingConstants;

import ui.utils.swing.text.HResourceTextField;

public class RightAlignedTextRenderer extends TextCellEditor {

  /**
   * Right-aligns the text field used for rendering numbers or similar values.
   */
  public RightAlignedTextRenderer() {
    ((HResourceTextField)component).setHorizontalAlignment(SwingConstants.TRAILING);
  }
}
