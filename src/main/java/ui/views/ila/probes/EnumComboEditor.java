package ui.views.ila.probes;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

import ui.data.chipscope.ProbeItem;
import ui.utils.swing.celleditor.ComboBoxCellEditor;
import ui.views.hardware.value.NumberBase;

/**
 * Cell editor for the radix of a probe value. The enumeration radix is only offered
 * when the probe defines enumeration values.
 */
class EnumComboEditor extends ComboBoxCellEditor {

  /**
   * Creates a new radix editor for the given panel.
   */
  EnumComboEditor(final DebugProbeTablePanel debugProbeTable) {
    super();
    // Assigned before super() so the owner is already set while the superclass constructor runs.
    this.owner = debugProbeTable;
  }

  /** {@inheritDoc} */
  protected void applyItem(final int rowIndex, final int columnIndex, final Object value) {
    // -1 marks no row or column; editing is reset and stopped only when both are real indexes.
    if ((rowIndex != -1) && (columnIndex != -1)) {
      this.rowIndex = -1;
      this.columnIndex = -1;
      stopCellEditing();
    }
  }

  /** {@inheritDoc} */
  protected ComboBoxModel loadModel(final int rowIndex) {
    // The view row is mapped through the table model wrappers so sorted or filtered rows resolve
    // to the right entry.
    int actualRow = TableModelWrapperUtils.getActualRowAt(this.owner.table.getModel(), rowIndex);
    Vector<Object> values = new Vector<Object>();
    List<Object> enumElements = Arrays.asList(NumberBase.values());
    values.addAll(enumElements);

    ProbeItem probeItem = owner.model.entries.get(actualRow);

    // ENUMERATION is offered only when the probe item exists and its probe has enumeration values.
    if (values.contains(NumberBase.ENUMERATION) &&
        ((probeItem == null) || probeItem.getProbe().getEnumEntries().isEmpty())) {
      values.remove(NumberBase.ENUMERATION);
    }

    return new DefaultComboBoxModel<Object>(values);
  }

  final DebugProbeTablePanel owner;
}
