/*
 * Adjusts the header popup menu after the library builds it. The select-none item, found by
 * component name, is removed when the table has no selection. For an HTreeTable its action is
 * swapped for ClearSelectionListener instead.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.SelectTablePopupMenuCustomizer;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

public class HeaderMenuCustomizer extends SelectTablePopupMenuCustomizer {
    public HeaderMenuCustomizer() {
    }

    public void customizePopupMenu(JTableHeader header, JPopupMenu menu, int column) {
        super.customizePopupMenu(header, menu, column);
        boolean empty = header.getTable().getSelectionModel().isSelectionEmpty();
        int codeCount = menu.getComponentCount();
        for (int i = 0; i < codeCount; i++) {
            Component comp = menu.getComponent(i);
            String name = comp.getName();
            if (!(comp instanceof JMenuItem) || name == null)
                continue;
            if (name.equals("TableColumnChooser.selectNone")) {
                JMenuItem item = (JMenuItem) comp;
                if (empty) {
                    menu.remove(item);
                    // keep the index and count in step with the shrunk menu
                    i--;
                    codeCount--;
                }
                else if (header.getTable() instanceof HTreeTable) {
                    // Only the first registered listener is removed, so the library's handler is
                    // expected to be first; an item with no listeners would throw
                    // ArrayIndexOutOfBoundsException.
                    item.removeActionListener(item.getActionListeners()[0]);
                    item.addActionListener(new ClearSelectionListener(this, header));
                }
            }
        }
    }
}
