/*
 * Table cell editor and renderer that shows a centred radio button, checked only when the cell
 * value is Boolean.TRUE, so null or non-Boolean values show unchecked. It is its own action
 * listener, so a click on the button stops editing, and getCellEditorValue then reports whether
 * the button is selected.
 */
package ui.utils.jide.table.editors;

import com.jidesoft.grid.ButtonTableCellEditorRenderer;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class RadioButtonCellEditorRenderer extends ButtonTableCellEditorRenderer implements ActionListener {
    
    // -------------------------------------------------------------
    // RadioButtonCellEditorRenderer
    // -------------------------------------------------------------
    
    public RadioButtonCellEditorRenderer() {
        super();
        // Registers this object as the listener that configure attaches to the button.
        setActionListener(this);
    }
    
    /**
     *  Configure the TableCellEditorRendererComponent with the passed parameters.
     */
    @Override
    public void configureTableCellEditorRendererComponent(JTable table, Component editorComponent, boolean forEditExist, Object value, boolean isSelected, boolean focused, int row, int column) {
        // The assertion fires only when assertions are enabled. Otherwise a component of another
        // type is left unconfigured.
        assert editorComponent instanceof JRadioButton : "not radio button renderer/editor";
        if (!(editorComponent instanceof JRadioButton))
            return;
        ((JRadioButton) editorComponent).setSelected(Boolean.TRUE.equals(value));
        ((JRadioButton) editorComponent).setHorizontalAlignment(SwingConstants.CENTER);
        ((JRadioButton) editorComponent).setBackground(isSelected ? table.getSelectionBackground() : null);
        ((JRadioButton) editorComponent).setOpaque(true);
        // The action listener is added only on this path, when forEditExist is false.
        if (!forEditExist) {
            ActionListener actionListener = getActionListener();
            if (actionListener != null) {
                ((JRadioButton) editorComponent).addActionListener(actionListener);
            }
        }
    }
    
    /**
     * Creates a component to be used by this cell editor.
     */
    public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
        return new JRadioButton();
    }
    
    /**
     * Returns whether the radio button is selected.
     */
    @Override
    public Object getCellEditorValue() {
        // Yields false when there is no editor component or it is not a radio button.
        final JRadioButton button = _editorComponent instanceof JRadioButton ? (JRadioButton) _editorComponent : null;
        return (button != null) && button.isSelected();
    }
    
    // -------------------------------------------------------------
    // ActionListener
    // -------------------------------------------------------------
    
    /**
     * Stops editing when the radio button is clicked.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Ends editing so the table can read the button state from getCellEditorValue. The repaint
        // then shows the new check state.
        stopCellEditing();
        if (_editorComponent != null)
            _editorComponent.repaint();
    }
    
}
