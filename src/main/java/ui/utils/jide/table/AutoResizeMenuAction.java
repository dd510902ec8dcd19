/*
 * Runs the original action listeners of a column chooser auto-resize menu item, wrapped in
 * notifications to the table. If the header's table implements TableMenuListener, it is told
 * before and after the listeners run, with the item's name and the column that was clicked when
 * the popup opened.
 */
package ui.utils.jide.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.table.JTableHeader;

class AutoResizeMenuAction extends AbstractAction 
{
    final JTableHeader header;
    final JMenuItem menuItem;
    final int clickingColumn;
    final ActionListener[] listeners;
    final ColumnChooserCustomizer owner;
    
    AutoResizeMenuAction(ColumnChooserCustomizer _owner, 
                    String title, 
                    JTableHeader _header, 
                    JMenuItem _menuItem,
                    int _clickingColumn,
                    ActionListener[] _listeners) 
    { 
        super(title); 
        owner = _owner;
        header = _header;
        menuItem = _menuItem;
        clickingColumn = _clickingColumn;
        listeners = _listeners;
    }
    
    public void actionPerformed(ActionEvent e) 
    {
        // Tables that do not implement TableMenuListener get no notifications; the captured
        // listeners still run.
        TableMenuListener table = 
                (header.getTable() instanceof TableMenuListener) 
                ? (TableMenuListener)header.getTable() 
                : null;
        if (table != null) table.beforeMenuAction(menuItem.getName(), clickingColumn);        
    	// The listeners were captured when the popup was built, and each gets the same event this
    	// action received.
    	for (ActionListener al : listeners) al.actionPerformed(e);
        if (table != null) table.afterMenuAction(menuItem.getName(), clickingColumn);        
    }
}
