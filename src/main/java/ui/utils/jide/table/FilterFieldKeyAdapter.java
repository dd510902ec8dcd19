/*
 * Forwards Enter, Up and Down key presses from the filter text field to the filtered table, so
 * those keys reach the table while the field has focus.
 */
package ui.utils.jide.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FilterFieldKeyAdapter extends KeyAdapter {
    final TableFilterField filterField;

    FilterFieldKeyAdapter(TableFilterField filterField) {
        this.filterField = filterField;
    }

    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN) {
            filterField.getFilterTable().processKeyEvent(e);
        }
    }
}
