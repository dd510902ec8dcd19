/*
 * Keeps the SignalsView toolbar in step with the selected tab by calling updateToolbar on every
 * tab change.
 */
package ui.views.blockdesign;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
    final SignalsView owner;

        TabChangeListener(SignalsView owner) {
            this.owner = owner;
        }

        @Override
        public void stateChanged(ChangeEvent e) {
            owner.updateToolbar();
        }
    }
