/*
 * Check-box table cell editor that starts editing on a single click.
 */
package ui.data.coregen.gensettings;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

public class CheckBoxCellEditor extends DefaultCellEditor
{
  public CheckBoxCellEditor(JCheckBox checkBox)
  {
    super(checkBox);
    setClickCountToStart(1);
  }
}
