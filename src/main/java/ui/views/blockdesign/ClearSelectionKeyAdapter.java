/*
 * Key listener on a BlockCanvas that unselects its connect-mode toggle on any key press made
 * without Shift or Control held down.
 */
package ui.views.blockdesign;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ClearSelectionKeyAdapter extends KeyAdapter {
    final BlockCanvas view;

        ClearSelectionKeyAdapter(BlockCanvas view) {
            this.view = view;
        }

        @Override
        public void keyPressed(KeyEvent ke) {
            // Shift or Control combinations leave the toggle as it is.
            if(!ke.isShiftDown() && !ke.isControlDown()) {
                // make sure the toggle gets unselected ...
                view.connectModeButton.setSelected(false);
            }
        }
    }
