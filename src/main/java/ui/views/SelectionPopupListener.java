/*
 * Shows the selection view's right-click menu. On a right press it lets the table adjust its
 * selection to the click, collects the selected objects, and builds a popup with a properties item
 * and three unselect items acting on them.
 */
package ui.views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.SelectionMenu;
import ui.utils.swing.SwingUtils;

/**
 * A right mouse button listener to handle popup menus for the SelectionView
 */
class SelectionPopupListener extends MouseAdapter
{
    final SelectionView view;

    SelectionPopupListener(SelectionView view)
    {
        this.view = view;
    }

    /**
     * @param e the MouseEvent
     */
    @Override
    public void mousePressed(MouseEvent e)
    {
        if (SwingUtilities.isRightMouseButton(e))
        {
            view.table.adjustActiveSelection(e);
            int[] selRows = view.table.getSelectedRows();
            int selCount = selRows.length;
            Object[] allSelected = view.m_selection.toArray();
            ArrayList selSelectables = new ArrayList(10);
            for (int i = 0; i < selCount; i++)
            {
                // View rows can be sorted, so each is converted to a model row; model row i is the
                // i-th object of the selection, so it indexes the array taken above. For example,
                // visible row 0 showing model row 3 yields allSelected[3].
                int index = view.table.toModelRow(selRows[i]);
                selSelectables.add(allSelected[index]);
            }
            SelectionMenu selectionMenu = new SelectionMenu((ViewContext2) view.m_baseTab, selSelectables);
            JPopupMenu popup = new ContextMenu("Selection");
            popup.add(selectionMenu.createPropertiesItem());
            popup.addSeparator();
            popup.add(selectionMenu.createUnselectItem());
            popup.add(selectionMenu.createUnselectAllItem());
            popup.add(selectionMenu.createUnselectAllExceptItem());

            SwingUtils.showPopup(popup, view.table, e);
        }
    }
}
