/*
 * Menu action that clears the selection through the header's table cast to HTreeTable;
 * HeaderMenuCustomizer installs it only for such tables, so the cast holds there.
 */
package ui.utils.jide.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.table.JTableHeader;

class ClearSelectionListener implements ActionListener {
    final JTableHeader header;

    final HeaderMenuCustomizer customizer;

    ClearSelectionListener(HeaderMenuCustomizer customizer, JTableHeader header) {
        this.customizer = customizer;
        this.header = header;
    }

    public void actionPerformed(ActionEvent event) {
        ((HTreeTable) header.getTable()).clearSelectionMenu();
    }
}
