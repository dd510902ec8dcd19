/*
 * Right-aligns the inherited renderer field, which the constructor casts to ClearableTextField.
 */
package ui.views.propertyeditor;

import javax.swing.SwingConstants;

/**
 * Cell renderer with right-aligned text.
 */
public class RightAlignedRenderer extends NameCellRenderer {

  public RightAlignedRenderer() {
    ((ClearableTextField)component).setHorizontalAlignment(SwingConstants.TRAILING);
  }
}
