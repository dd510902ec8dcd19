/*
 * Draws a separator below any item equal to the combo's second-to-last entry, so the final entry
 * is set apart. For items A, B, C, the line follows B.
 */
package ui.dlg.constraints2;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

/**
 * Renderer for ConstraintSetComboBox that has a separator before the last item.
 */
class ComboSeparatorRenderer extends SeparatorListCellRenderer {
  final ConstraintSetComboBox combo;
  
  ComboSeparatorRenderer(ConstraintSetComboBox combo, ListCellRenderer rendererDelegate) {
    super(rendererDelegate);
    this.combo = combo;
  }

  @Override
  protected boolean addSeparatorAfter(JList p, Object value, int index)
  {
    return combo.getItemAt(combo.getItemCount() - 2).equals(value);
  }
}
