/*
 * Wraps a help action in a tool bar button whose enabled state always follows the action's, and
 * lets the action receive the button's mouse events when it listens to them.
 */
package ui.utils.help;

import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.help.AbstractHelpAction;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.button.ResourceButton;

/**
 * Tool bar button of the help window driven by a help action (back, forward ...): the action
 * listens to the button's mouse and keeps the button enabled while it can act.
 */
class HelpActionButton extends ResourceButton {

    final SplitHelpUI owner;

    HelpActionButton(SplitHelpUI owner, final AbstractHelpAction action, HIcon icon, HResource resource) {
        super(icon.getIcon(), "", resource);
        this.owner = owner;
        // Only actions that are MouseListeners get the button's mouse events; other actions just
        // drive the enabled state.
        if (action instanceof MouseListener) {
            addMouseListener((MouseListener) action);
        }
        // Starts from the action's current state, since the listener below reacts only to later
        // changes of the enabled property.
        setEnabled(action.isEnabled());
        action.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if ("enabled".equals(evt.getPropertyName())) {
                    setEnabled(action.isEnabled());
                }
            }
        });
    }
}
