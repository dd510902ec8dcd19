/*
 * Registered on a MessageDialogs pane together with the dialog that shows it; reacts only to that
 * pane's value property.
 */
package ui.utils.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Closes the dialog of an option pane once the pane has a value, that is once a button was
 * pressed or the input was entered.
 */
class OptionPanePropertyListener implements PropertyChangeListener {

    final MessageDialogs pane;
    final JDialog dialog;

    OptionPanePropertyListener(MessageDialogs pane, JDialog dialog) {
        this.pane = pane;
        this.dialog = dialog;
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Each test has a role. The source test ignores other panes, the null and
        // UNINITIALIZED_VALUE tests skip placeholder values set while no choice exists, and
        // isVisible avoids hiding the dialog twice.
        if (dialog.isVisible() && event.getSource() == pane
            && JOptionPane.VALUE_PROPERTY.equals(event.getPropertyName())
            && event.getNewValue() != null && event.getNewValue() != JOptionPane.UNINITIALIZED_VALUE) {
            // Only hides the dialog; this listener does not dispose it.
            dialog.setVisible(false);
        }
    }
}
