package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * Context Menu Action
 */
class ContextMenuAction implements ActionListener {
    final BlockCanvas view;

        ContextMenuAction(BlockCanvas view) {
            this.view = view;
        }

        /**
         * Reconstruct a mouse event with dummy values for this menu item and show the context menu with it.
         */
        @Override
        public void actionPerformed(ActionEvent ae) {
            // The synthetic click is placed at the anchor's bottom-right corner, so the menu opens
            // beside the anchor rather than at a pointer position.
            MouseEvent me = new MouseEvent(view.pinButton, MouseEvent.MOUSE_CLICKED, (long) 0, 0,
                    view.pinButton.getWidth(), view.pinButton.getHeight(), 1, false);
            // A fresh controller is built for each invocation with a null third argument, and only
            // its context-menu display is used.
            new DesignController(view.canvas, view, null).showContextMenu(me);
        }
    }
