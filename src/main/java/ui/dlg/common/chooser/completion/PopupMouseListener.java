/*
 * Handles presses and releases on the combo itself: a left press on an enabled combo moves focus
 * and toggles the popup, and a release dragged into the popup picks the entry under the pointer.
 */
package ui.dlg.common.chooser.completion;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PopupMouseListener extends MouseAdapter
{
    final DirComboPopup popup;

    PopupMouseListener(DirComboPopup popup)
    {
        this.popup = popup;
    }

    public void mousePressed(MouseEvent e)
    {
        if (!SwingUtilities.isLeftMouseButton(e))
            return;
        if (!popup.combo.isEnabled())
            return;

        popup.delegateFocus(e);
        popup.togglePopup();
    }

    public void mouseReleased(MouseEvent e)
    {
        int selectedIndex = popup.combo.getSelectedIndex();
        Component c = (Component) e.getSource();
        Dimension size = c.getSize();
        // These are bounds in the source's own coordinates; for example, a 200x23 combo gives
        // 0..199 by 0..22, so a release at (50, 60) falls outside and is mapped into the list.
        Rectangle r = new Rectangle(0, 0, size.width - 1, size.height - 1);
        if (!r.contains(e.getPoint())) {
            MouseEvent convertedEvent = popup.convertMouseEvent(e);
            Point p = convertedEvent.getPoint();
            r = new Rectangle();
            popup.listView.computeVisibleRect(r);
            if (r.contains(p)) {
                popup.updateListBoxSelectionForEvent(convertedEvent, false);
                int index = popup.listView.getSelectedIndex();
                popup.combo.setSelectedIndex(index);
                // Re-selecting the same index fires no item event, so navigation is triggered here
                // instead.
                if (index == selectedIndex)
                    RecentDirectories.dirItemListener.updateFromSelection();
            }
            popup.hide();
        }

        popup.entered = false;
        popup.stopAutoScrolling();
    }
}
