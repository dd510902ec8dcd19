/*
 * Group-by-clock-domain action for a SignalsView. It copies the state of the "groupbytype" toolbar
 * toggle into the clock mode of the selected signal panel.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

class GroupByTypeAction extends AbstractAction {
    final SignalsView owner;

        GroupByTypeAction(SignalsView owner) {
            this.owner = owner;
        }

        @Override
        public void actionPerformed(ActionEvent ae) {
            // Nothing is changed while checkBackgroundProgressBar reports true.
            if (owner.design.checkBackgroundProgressBar()) {
                return;
            }
            AbstractButton button = owner.getToolbar().getButton("groupbytype");

            if (button != null) {
                for (int i = 0; i < owner.tabbedPane.getTabCount(); i++) {
                    SignalTreePanel stp = owner.selectedPanel();
                    if (stp != null) {
                        stp.setClockMode(button.isSelected());
                    }
                }
            }
        }
        
        @Override
        public boolean isEnabled() {
        	// The action is enabled only while the selected panel's view mode is TreeMode.CLOCK.
        	return owner.selectedPanel().getViewMode()==TreeMode.CLOCK;
        }
    }
