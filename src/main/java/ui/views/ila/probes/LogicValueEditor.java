/*
 * Fills the shared combo box editor with logic values for one probe row, then hands off to the
 * base editor, which returns the component. The view row is mapped to its row in
 * owner.model.entries, and that probe's value string is parsed as a ComboItem. The entries 0 and 1
 * are always offered. X is added only for a binary value with an equality compare, and the
 * transition letters R, F, B and N only when device options exist and are not level-only.
 */
package ui.views.ila.probes;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.chipscope.ProbeItem;
import ui.utils.Strings;
import ui.views.propertyeditor.TableCellEditorBase;
import ui.views.hardware.value.CompareOp;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.NumberBase;

/**
 * Combo box editor for the logic value of a probe.
 */
class LogicValueEditor extends TableCellEditorBase {

  /**
   * Creates a new instance of the <code>LogicValueEditor</code> tied with the specified
   * <code>debugProbeTable</code>.
   */
  LogicValueEditor(final DebugProbeTablePanel debugProbeTable) {
    super();
    this.owner = debugProbeTable;
  }

  /** {@inheritDoc} */
  public boolean isCellEditable(final EventObject evt) {
    // Returns true for any event, so neither the click count nor the event type stops editing from
    // starting.
    return true;
  }

  /**
   * Checks whether the item holds a binary value compared with an equality
   * operator ('==' or '!=').
   */
  private boolean isBinaryEquality(final ComboItem item) {
    // A null item counts as not a binary equality, which keeps the list to 0 and 1.
    if (item == null) {
      return false;
    }

    final NumberBase radix = item.getRadix();
    final boolean isBinary = radix.equals(NumberBase.BINARY);

    final CompareOp op = item.getOperator();
    final boolean isEquality = op.equals(CompareOp.EQUAL) ||
                               op.equals(CompareOp.NOT_EQUAL);
    return isBinary && isEquality;
  }

  /** {@inheritDoc} */
  public Component getTableCellEditorComponent(final JTable table,
                                               final Object value,
                                               final boolean isSel,
                                               final int rowIndex,
                                               final int vColIndex) {
    JComboBox comboBox = (JComboBox)this.editorComponent;
    // The row index is in view order, so it is mapped to the underlying model row first; otherwise
    // a sorted or filtered table would read the wrong probe.
    int actualRow = TableModelWrapperUtils.getActualRowAt(this.owner.table.getModel(), rowIndex);
    ProbeItem probeItem = owner.model.entries.get(actualRow);

    final Vector<String> values = new Vector<String>();
    values.add("0 (logical zero)");
    values.add("1 (logical one)");

    // Example: a binary '==' value gives 0, 1 and X, plus R/F/B/N when the options allow them; a
    // hex value gives only 0 and 1.
    final ComboItem logicalValue = ComboItem.parse(probeItem.getValue());
    if (isBinaryEquality(logicalValue)) {
      values.add("X (don't care)");

      if ((this.owner.deviceOptions != null) && !this.owner.deviceOptions.isLevelOnly()) {
        values.add("R (0-to-1 transition)");
        values.add("F (1-to-0 transition)");
        values.add("B (both transitions)");
        values.add("N (no transitions)");
      }
    }

    if (!values.isEmpty()) {
      comboBox.setModel(new DefaultComboBoxModel<Object>(values.toArray()));
      final String currentValue = logicalValue.getValue();
      // Only a one-character value preselects an entry: it is trimmed, upper-cased and matched
      // against the start of each label, so 'r' selects 'R (0-to-1 transition)'. Any other value
      // leaves the combo box's previous selection.
      final boolean isInitialized = Strings.isValid(currentValue) && (currentValue.trim().length() == 1);
      if (isInitialized) {
        String strValue = currentValue.trim().toUpperCase();
        for (String item : values) {
          if (item.indexOf(strValue) == 0) {
            comboBox.setSelectedItem(item);
            break;
          }
        }
      }
    }
    else {
      return null;
    }

    return super.getTableCellEditorComponent(table, value, isSel, rowIndex, vColIndex);
  }

  final DebugProbeTablePanel owner;
}
