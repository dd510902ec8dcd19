package ui.views.propertyeditor;

import javax.swing.JLabel;

/**
 * Table cell renderer for an item with a label and value.
 */
public class LabelRenderer extends TextFieldCellEditorBase {

  /**
   * Default constructor.
   */
  public LabelRenderer() {
    // The label is the renderer component; setValue casts it back to JLabel.
    super(new JLabel());
  }
  
  /**
   * Null shows as an empty label rather than the text "null".
   */
  @Override
  protected void setValue(Object value) {
    ((JLabel)component).setText((value == null) ? "" : value.toString());
  }
}
