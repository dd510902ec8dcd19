package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * Opens the pin menu (pin, unpin, pin all, unpin all, select pinned items) below the pin button
 * of the toolbar.
 */
class PinMenuListener implements ActionListener {
    final BlockCanvas view;

    PinMenuListener(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A click at the button's bottom-left corner places the menu below the button.
        MouseEvent me = new MouseEvent(view.pinButton, MouseEvent.MOUSE_CLICKED, e.getWhen(), 0,
                0, view.pinButton.getHeight(), 1, false);
        new DesignController(view.canvas, view, null).showContextMenu(me);
    }
}
