package ui.views.blockdesign;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.swing.SwingUtils;

/**
 * Listens to changes of the connection toggle and creates or disposes the connection tool.
 */
class OverviewToggleListener implements ItemListener {
    final BlockCanvas view;

        OverviewToggleListener(BlockCanvas view) {
            this.view = view;
        }

        @Override
        public void itemStateChanged(ItemEvent ie) {
            // Both branches also test the tool's presence, so repeated events for the same state
            // neither create a second tool nor reset a null one.
            if(view.connectModeButton.isSelected() && view.hoverHandler == null) {
                // create a connection tool.
                view.hoverHandler=new ConnectionTool(view, view.currentSelectable);

                // listen for key events from here on.
                view.nlview.addKeyListener(view.connectModeKeyListener);

                // the scroll pane must be focused to get key events.
                view.nlview.requestFocus();
            } else if (!view.connectModeButton.isSelected()  && view.hoverHandler != null){
               // remove the key listener.
                if(view.connectModeKeyListener != null) {
                    // The key listener is removed here because it was added only while the tool
                    // existed.
                    view.nlview.removeKeyListener(view.connectModeKeyListener);
                }
                
                // get rid of the connection tool.
                view.hoverHandler.reset();
                // Cleared after reset so paint stops drawing the tool and the next selection
                // creates a new one.
                view.hoverHandler = null;

                // restore the default cursor.
                view.nlview.setCursor(SwingUtils.DEFAULT_CURSOR);

                // clear the status line.
                view.canvas.getMainWindow().displayStatus("");
            }
        }
    }
