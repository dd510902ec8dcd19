/*
 * Renders table cells through IconCellRenderer. In the edited-values column it replaces the text
 * with the value part of the parsed ComboItem and uses an 11-point monospaced font.
 */
package ui.views.ila.probes;

import javax.swing.JTable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.lnf.LnfUtils;
import ui.views.hardware.value.ComboItem;

/**
 * Cell renderer that shows the parsed value of the values column in a monospaced font.
 */
public class StyledLabelRenderer extends IconCellRenderer {

  public StyledLabelRenderer(final DebugProbeTablePanel owner,
                             final AbstractSelectableTablePanel table) {
    super(table);
    this.owner = owner;
  }

  /** {@inheritDoc} */
  protected void customizeStyledLabel(
      final JTable table,
      final Object value,
      final boolean isSel,
      final boolean hasFocus,
      final int rowIndex,
      final int columnIndex) {
    
    super.customizeStyledLabel(table, value, isSel, hasFocus, rowIndex, columnIndex);
    // A null cell keeps whatever the base renderer set.
    if (value == null) {
      return;
    }

    // Model column 3 is converted to its view index, so the check still holds after columns are
    // moved; other columns keep the base rendering.
    final int editedValuesColumn = owner.table.convertColumnIndexToView(3);
    if (columnIndex == editedValuesColumn) {
      final String text = value.toString();
      ComboItem comboItem = ComboItem.parse(text);
      setText(comboItem.getValue());
      setFont(LnfUtils.createSizedFont("Monospaced", 11));
    }
  }

  final DebugProbeTablePanel owner;
}
