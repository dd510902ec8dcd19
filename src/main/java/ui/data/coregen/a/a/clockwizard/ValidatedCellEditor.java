/*
 * Provides one overlay text field that both renders and edits a table cell, with a validator
 * attached. One constructor accepts a number within an inclusive range, and the other accepts a
 * signal name. Invalid text raises an overlay whose message names the parameter. Because the same
 * field serves rendering and editing, each render call resets its text and its editable state.
 */
package ui.data.coregen.a.a.clockwizard;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.swing.textfield.OverlayTextField2;

class ValidatedCellEditor extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
    private String m_paramName;
    private float minValue;
    private float maxValue;
    private OverlayTextField2 editor;
    final ClockConfigPanel controller;
    
    ValidatedCellEditor(ClockConfigPanel controller, String paramName, float minValue, float maxValue) {
        super();
        this.controller = controller;
        
        this.m_paramName = paramName;
        this.minValue = minValue;
        this.maxValue = maxValue;
        
        editor = new OverlayTextField2(null);
        // Keeps numeric cells at least 101 pixels wide while keeping the field's default height.
        editor.getInnerField().setMinimumSize(new Dimension(101, editor.getInnerField().getMinimumSize().height));
        editor.getInnerField().setBorderVisible(false);
        
        editor.setValidator((text, overlay) -> {
            boolean isValid = NumberUtils.isFloatString(text);
            if (! isValid) {
                overlay.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));

            } else {
                Float value = NumberUtils.parseFloatOrZero(text);
                // The range is inclusive: with limits 10 and 800, "800" passes and "800.5" fails.
                // The attention icon is set only for text that is not a number.
                isValid = (value >= this.minValue && value <= this.maxValue);
            }
            
            return isValid;
        });
        
        editor.setOverlayListener(() -> "<html>Invalid Float/Long value specified for " + this.m_paramName + ". <br>Please enter valid freq in range [" + this.minValue + " - " + this.maxValue + "]</html>");
    }
    
    ValidatedCellEditor(ClockConfigPanel controller, String paramName) {
        super();
        this.controller = controller;
        
        this.m_paramName = paramName;
        
        editor = new OverlayTextField2(null);
        editor.getInnerField().setBorderVisible(false);
        
        editor.setValidator((text, overlay) -> {
            boolean isValid = Strings.isValid(text);
            if (! isValid) {
                overlay.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
            } else {
                // Rejects names that start with a digit or underscore, so "clk_out1" passes while
                // "1clk" and "_clk" fail.
                isValid = !text.substring(0, 1).matches("[0-9_]");
            }
            
            return isValid;
        });
        
        editor.setOverlayListener(() -> "<html>Invalid value specified for " + m_paramName + ". <br>Signal name should not start with a Number/Underscore.</html>");
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The shared field mirrors the model's editability, so locked cells render read-only.
        editor.getInnerField().setEditable(table.isCellEditable(row, column));
        // The value is cast to String, so this editor fits only the text columns, not the Boolean
        // ones.
        editor.setText((String)value);
        
        return editor;
    }
    
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        editor.setText((String)value);
        return editor;
    }

    @Override
    public Object getCellEditorValue() {
        // Returns the text without running the validator, and setValueAt then stores it through
        // String.valueOf.
        return editor.getText();
    }
}
