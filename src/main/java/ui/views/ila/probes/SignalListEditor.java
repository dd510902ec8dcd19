/*
 * Fills the shared combo box editor with the enumeration labels of one probe row, sorted by
 * LabtoolItem's natural order. The view row is mapped to its row in owner.model.entries before the
 * probe is read. If the probe has no enumeration entries, null is returned instead of an editor
 * component. Otherwise the current value, parsed as a ComboItem, may preselect a matching label
 * before the base editor returns the component.
 */
package ui.views.ila.probes;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.chipscope.ProbeItem;
import ui.data.labtools.LabtoolItem;
import ui.utils.Strings;
import ui.views.propertyeditor.TableCellEditorBase;
import ui.views.hardware.value.ComboItem;

/**
 * Combo box editor offering the sorted enumeration labels of a probe.
 */
class SignalListEditor extends TableCellEditorBase {

  /**
   * Creates a new instance of the table cell editor.
   */
  SignalListEditor(final DebugProbeTablePanel owner) {
    super();
    this.owner = owner;
  }

  /** {@inheritDoc} */
  public Component getTableCellEditorComponent(final JTable table,
                                               final Object value,
                                               final boolean isSel,
                                               final int rowIndex,
                                               final int vColIndex) {
    JComboBox comboBox = (JComboBox)this.editorComponent;
    int actualRow = TableModelWrapperUtils.getActualRowAt(this.owner.table.getModel(), rowIndex);
    ProbeItem probeItem = owner.model.entries.get(actualRow);
    // The entries are copied into a new list, so sorting leaves the probe's own collection in its
    // order.
    final List<LabtoolItem> probes = new ArrayList<LabtoolItem>(probeItem.getProbe().getEnumEntries());
    Collections.sort(probes);

    final Vector<String> values = new Vector<String>();
    for (LabtoolItem probe : probes) {
      values.add(probe.getLabel());
    }

    final ComboItem logicalValue = ComboItem.parse(probeItem.getValue());
    if (!values.isEmpty()) {
      comboBox.setModel(new DefaultComboBoxModel<Object>(values.toArray()));

      final String currentValue = logicalValue.getValue();
      // Only values longer than one character preselect a label. The value is trimmed and
      // upper-cased, and the first label that starts with it is chosen, so 'idle' selects 'IDLE'
      // or 'IDLE_WAIT' but never a lower-case label.
      final boolean isInitialized = Strings.isValid(currentValue) && (currentValue.trim().length() > 1);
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
      // With no labels, the caller gets null rather than an empty combo box.
      return null;
    }

    return super.getTableCellEditorComponent(table, value, isSel, rowIndex, vColIndex);
  }

  final DebugProbeTablePanel owner;
}
