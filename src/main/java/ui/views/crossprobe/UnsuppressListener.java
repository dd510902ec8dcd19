/*
 * Listener for the Unsuppress item. A click runs the menu's unsuppress flow, which may ask about
 * removing rules first.
 */
package ui.views.crossprobe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnsuppressListener implements ActionListener
{
    final MessagePopupMenu menu;

    UnsuppressListener(MessagePopupMenu menu)
    {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent event)
    {
        menu.unsuppressMessages();
    }
}
