/*
 * Table cell editor and renderer for enumeration values, both built from a masked ProbeTextField
 * sized from the row's ComboItem. Starting an edit records the view row and column, the original
 * text and the model row; stopCellEditing then writes the field text into the dialog's model at
 * that model row. The mask depends on the item's radix and the probe width, with a separate
 * variant when the radix is BINARY.
 */
package ui.dlg.ibert;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.data.labtools.LabtoolItem;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.celleditor.BaseCellEditor;
import ui.views.hardware.value.ComboItem;
import ui.views.hardware.value.NumberBase;

class EnumCellEditor extends BaseCellEditor {

    public ProbeTextField textField;
    private Preferences m_prefs = Preferences.getInstance();
    private String originalValue;
    /**
     * Model index of the row being edited, -1 until an editor is first requested; view rows are
     * mapped through the dialog table because view and model order can differ.
     */
    private int modelRow = -1;
    final EnumEditDialog dialog;

    public EnumCellEditor(EnumEditDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public int getModelRow() {
        return modelRow;
    }

    /**
     * Reads through the dialog table, so row is a view index here, while setCellValue writes to
     * the model and takes a model index.
     */
    protected String getCellText(int row, int column) {
        return dialog.table.getValueAt(row, column).toString();
    }

    protected void setCellValue(String value, int row, int column) {
        dialog.model.setValueAt(value, row, column);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        rowIndex = row;
        columnIndex = column;
        originalValue = getCellText(row, column);
        modelRow = dialog.table.getActualRowAt(row);
        LabtoolItem enumObj = dialog.model.getEnumAt(modelRow);
        ComboItem c = enumObj.getTypedValue();
        // Field length is the value's length capped at 150, so a 200-character value gives a
        // 150-character field.
        int valueLength = Math.min(c.getValue().length(), 150);
        String enumValue = getCellText(row, column);
        String caption = "Value";
        textField = new ProbeTextField(PAResourceEtoH.EditProbeEnumsDialog_VALUE, valueLength, dialog.listener);
        textField.setBorder(SwingUtils.createEmptyBorder());
        textField.addKeyListener(new EnterKeyListener2(this));
        // Binary values get the mask variant without a radix argument; every other radix is passed
        // through, and both variants use the probe width.
        InputMask mf = (c.getRadix() == NumberBase.BINARY)
                ? InputMask.createMask(false, false,
                dialog.probe.getWidth(), textField)
                : InputMask.createMask(false,
                c.getRadix(), dialog.probe.getWidth(), textField);
        mf.setBeepOnError(false);
        textField.setFieldEditor(mf);
        textField.setText(enumValue);
        return textField;
    }

    protected boolean isValid(String newValStr) {
        return true;
    }

    @Override
    public Object getCellEditorValue() {
        return textField.getText();
    }

    /**
     * Builds a new field on every paint with the same mask as the editor, coloured from the window
     * preferences or, for a selected row, from the table's selection colours.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
            boolean hasFocus, int row, int column) {
        String origValStr = getCellText(row, column);
        int modelRow = dialog.table.getActualRowAt(row);
        LabtoolItem enumObj = dialog.model.getEnumAt(modelRow);
        ComboItem c = enumObj.getTypedValue();
        int valueLength = Math.min(c.getValue().length(), 150);
        String caption = "Value";
        ProbeTextField textField = new ProbeTextField(PAResourceEtoH.EditProbeEnumsDialog_VALUE, valueLength, dialog.listener);
        textField.setBorder(SwingUtils.createEmptyBorder());
        textField.setOpaque(true);
        InputMask mf = (c.getRadix() == NumberBase.BINARY)
                ? InputMask.createMask(false, false,
                dialog.probe.getWidth(), textField)
                : InputMask.createMask(false,
                c.getRadix(), dialog.probe.getWidth(), textField);
        mf.setBeepOnError(false);
        textField.setFieldEditor(mf);
        textField.setText(origValStr);
        Color foreground = m_prefs.getColor(RenderElement.WINDOW_FOREGROUND);
        textField.setBackground(m_prefs.getColor(RenderElement.WINDOW_BACKGROUND));
        textField.setForeground(foreground);

        Color selectForeground = table.getSelectionForeground();
        Color selectBackground = table.getSelectionBackground();

        if (table.isRowSelected(row)) {
            textField.setBackground(table.getSelectionBackground());
            textField.setForeground(table.getSelectionForeground());
            textField.setSelectedTextColor(selectForeground);
            textField.setSelectionColor(selectBackground);
        }
        return textField;
    }

    @Override
    public boolean stopCellEditing() {
        boolean stopped = super.stopCellEditing();
        commitValue(textField.getText(), true);
        return stopped;
    }

    private void commitValue(String newValueStr, boolean updateTextField) {
        // isValid accepts every string in this class, so the branch that restores originalValue
        // runs only when a subclass rejects input.
        if (isValid(newValueStr)) {
            setCellValue(newValueStr, modelRow, columnIndex);
        } else {
            setCellValue(originalValue, modelRow, columnIndex);
            if (updateTextField) {
                textField.setText(originalValue);
            }
        }
    }
}
