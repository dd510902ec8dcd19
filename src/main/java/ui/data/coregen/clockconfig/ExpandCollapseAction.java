/*
 * Serves both the expand all and collapse all toolbar buttons of a DelayConfigView, choosing the
 * tree operation from the event's action command.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction{
        final DelayConfigView parentView;

        ExpandCollapseAction(DelayConfigView _view) {
            parentView = _view;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Only the command "expand_all" expands; any other command, null included, collapses.
            if ("expand_all".equals(e.getActionCommand())) {
                parentView.delayTablePanel.expandAll();
            } else {
                parentView.delayTablePanel.collapseAll();
            }
        }
    }
