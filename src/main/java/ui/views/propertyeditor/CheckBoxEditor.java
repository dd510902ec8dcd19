/*
 * Check box editor with its own delegate that ticks the box only for Boolean.TRUE or exactly
 * "true". Null, "TRUE" or any other value leaves the box clear.
 */
package ui.views.propertyeditor;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * Boolean cell editor: a centered check box. A click on the box ends the edit, and the value is
 * the box's selection state as a Boolean.
 */
public class CheckBoxEditor extends CellEditorBase {

  protected JCheckBox checkBox;

  public CheckBoxEditor() {
    super();
    checkBox = new JCheckBox();
    checkBox.setHorizontalAlignment(SwingConstants.CENTER);
    checkBox.setRequestFocusEnabled(false);
    editorComponent = checkBox;
    delegate = new CellEditorDelegate(this) {
      @Override
      public void setValue(Object value) {
        checkBox.setSelected(Boolean.TRUE.equals(value) || "true".equals(value));
      }

      @Override
      public Object getCellEditorValue() {
        return Boolean.valueOf(checkBox.isSelected());
      }
    };
    // A click fires an action event, which ends the edit through the editor, so the table reads
    // the new Boolean at once.
    checkBox.addActionListener(delegate);
  }
}
