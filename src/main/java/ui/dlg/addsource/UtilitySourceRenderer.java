/*
 * Renders combo items with a SourceFile's full path as the text and any other value by its
 * toString. The base renderer's other settings are kept.
 */
package ui.dlg.addsource;

import java.awt.Component;

import javax.swing.JList;

import ui.data.design.SourceFile;
import ui.utils.swing.combobox.HComboBoxRenderer;

class UtilitySourceRenderer extends HComboBoxRenderer {
  final UtilitySourceComboBox owner;

  UtilitySourceRenderer(final UtilitySourceComboBox p_combo) {
    super(p_combo);
    owner = p_combo;
  }

  @Override
  public Component getListCellRendererComponent(
    final JList p_list, final Object p_value, final int p_index,
    final boolean p_isSelected, final boolean p_cellHasFocus
  ) {
    final HComboBoxRenderer ret
        = (HComboBoxRenderer) super.getListCellRendererComponent(
        p_list, p_value, p_index, p_isSelected, p_cellHasFocus
    );
    // A null value gives null text rather than the string "null".
    ret.setText(p_value instanceof SourceFile
        ? ((SourceFile) p_value).getFullPath()
        : p_value != null ? p_value.toString() : null);
    return ret;
  }
}
