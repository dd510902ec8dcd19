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
            if(view.connectionToggle.isSelected() && view.connectionTool == null) {
                // create a connection tool.
                view.connectionTool=new ConnectionTool(view, view.connectionMode);

                // listen for key events from here on.
                view.scrollPane.addKeyListener(view.keyListener);

                // the scroll pane must be focused to get key events.
                view.scrollPane.requestFocus();
            } else if (!view.connectionToggle.isSelected()  && view.connectionTool != null){
               // remove the key listener.
                if(view.keyListener != null) {
                    // The key listener is removed here because it was added only while the tool
                    // existed.
                    view.scrollPane.removeKeyListener(view.keyListener);
                }
                
                // get rid of the connection tool.
                view.connectionTool.reset();
                // Cleared after reset so paint stops drawing the tool and the next selection
                // creates a new one.
                view.connectionTool = null;

                // restore the default cursor.
                view.scrollPane.setCursor(SwingUtils.DEFAULT_CURSOR);

                // clear the status line.
                view.design.getMainWindow().displayStatus("");
            }
        }
    }
