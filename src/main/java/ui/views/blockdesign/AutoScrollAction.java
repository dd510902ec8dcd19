/*
 * Auto-scroll action for a SignalsView, used either as its toolbar button or as its Synthetica
 * checkbox. actionPerformed first works out whether auto-scrolling is switched on. If it is, it
 * checks the design's selection against what the selected tree panel currently shows. It stops
 * early when nothing is selected, or when the cursor or any selected object is already visible.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;

/**
 * Scroll to selected objects action
 */
class AutoScrollAction extends AbstractAction {
    /**
     * Owning view, which supplies the toolbar, the optional checkbox, the design selection and the
     * visibility check.
     */
    final SignalsView owner;

        public AutoScrollAction(SignalsView view) {
            owner = view;

            putValue(NAME, "Scroll to selected objects");
            // actionPerformed looks up the toolbar button by this same command key.
            putValue(ACTION_COMMAND_KEY, "autoscroll_to_selection");
            putValue(SHORT_DESCRIPTION, "Scroll to selected objects");
            putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(ToolBar.AUTOSCROLL_TO_SELECTION_KEY));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // check whether tree scrolling is enabled
        	AbstractButton button = owner.getToolbar().getButton("autoscroll_to_selection");
            // The toolbar button's state is used first. If no button is found, the Synthetica
            // checkbox decides. With neither present, auto-scroll counts as on.
            boolean autoscroll = button != null ? button.isSelected() : owner.syntheticaToggle!=null ? owner.syntheticaToggle.isSelected() : true;
            if (autoscroll) {
                // if any selected signal is already in view, just return.
                SelectionModel sm = owner.design.getSelection();
                // An empty selection, with size2() at zero, leaves nothing to check.
                if (sm.size2() == 0) {
                    return;
                }
                // The cursor is checked before the rest of the selection.
                Selectable cursor = sm.getCursor();
                if (owner.isSelectableVisible(cursor)) {
                    return;
                }
                for (Selectable selectable : sm.getSelectables()) {
                    if (owner.isSelectableVisible(selectable)) {
                        return;
                    }
                }
            }
        }
    }
