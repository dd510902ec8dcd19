/*
 * Abstract action that only sets its name, command key and descriptions, leaving actionPerformed
 * to subclasses. The long description is read from the toolbar resource for scrolling to the
 * selection.
 */
package ui.utils;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resource.utils.HResourceUtils;

public abstract class ScrollToSelectionAction extends AbstractAction {

    public ScrollToSelectionAction() {
        super();
        this.putValue(Action.NAME, "Scroll to selected objects");
        this.putValue(Action.ACTION_COMMAND_KEY, "autoscroll_to_selection");
        this.putValue(Action.SHORT_DESCRIPTION, "Scroll to selected objects");
        this.putValue(Action.LONG_DESCRIPTION,
                HResourceUtils.getDescription(ToolBar.SCROLL_TO_SELECTED_RESOURCE));
    }

}
