/*
 * Shows and edits the text of a parameter cell in one OverlayTextField2, which serves as both the
 * table's renderer and its editor. A validator accepts text only when Strings.isValid holds and
 * marks a failure with an attention icon; the overlay text names the row's parameter. Each time
 * the field loses focus, the owning panel's applyChanges runs, so edits reach the owner without a
 * separate commit.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.utils.Strings;
import ui.utils.swing.textfield.OverlayTextField2;

class ParamCellEditor extends AbstractCellEditor implements FocusListener, TableCellEditor, TableCellRenderer {

    final ParamTablePanel owner;
    
    private ParamRow row;
    private OverlayTextField2 editor;
        
    ParamCellEditor(ParamTablePanel owner, ParamRow row) {
        this.owner = owner;
        this.row = row;
        editor = new OverlayTextField2(null);
        editor.getInnerField().setAutoResize(false);
        // Keeps the field's own minimum height and lowers only its minimum width, to 10 pixels.
        editor.getInnerField().setMinimumSize(new Dimension(10, editor.getInnerField().getMinimumSize().height));
        editor.setValidator((text, field) -> {
            boolean valid = Strings.isValid(text);
            if(valid == false) {
                field.getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_attention.png"));
            }
            return valid;
        });
        // The row's name is read each time the overlay text is requested, so a later setName on
        // the row shows in the message.
        editor.setOverlayListener(() -> "<html>" + "Invalid value specified for " + this.row.getName() + "</html>");
        editor.addFocusListener(this);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Cells the table reports as not editable, such as column 0 in the fallback layout, are
        // rendered read-only.
        editor.getInnerField().setEditable(table.isCellEditable(row, column));
        editor.setText((String) value);
        return editor; 
    }
    
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        editor.setText((String) value);
        return editor; 
    }

    /**
     * JTable hands this text to the model's setValueAt when editing stops.
     */
    public Object getCellEditorValue() {
        return editor.getText();	
    }

    public void focusGained(FocusEvent e) {}

    public void focusLost(FocusEvent e) {
        owner.applyChanges();
    }
}
