/*
 * Base for actions with an on/off state, stored in the action's value map under SELECTED_KEY.
 */
package ui.views.blockdesign;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * An action holding a checked state. The state is kept under Action.SELECTED_KEY, so check box
 * menu items and toggle buttons built on the action show it.
 */
abstract class CheckedStateAction extends AbstractAction {

    public void setChecked(boolean checked) {
        putValue(Action.SELECTED_KEY, Boolean.valueOf(checked));
    }

    public boolean isChecked() {
        // An unset value or a value that is not a Boolean reads as unchecked.
        return Boolean.TRUE.equals(getValue(Action.SELECTED_KEY));
    }
}
