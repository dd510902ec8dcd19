/*
 * Renders each list item by returning the item itself, cast to StyledTableCellRenderer. Items must
 * therefore be such renderers, and any other value throws ClassCastException.
 */
package ui.utils.jide.table.editors;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

class StyledItemListRenderer implements ListCellRenderer {
    
    final SingleItemComboBox combo;
    
    StyledItemListRenderer(SingleItemComboBox combo) {
        this.combo = combo;
    }
    
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        return (StyledTableCellRenderer) value;
    }
    
}
