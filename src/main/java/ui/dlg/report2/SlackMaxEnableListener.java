package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener class to enable the maximum slack text field when the
 * default max slack check box is de-selected.
 */
class SlackMaxEnableListener implements ItemListener {
    final UpdateHistogramPanel owner;

    // /////////////////////////////////////////////////////////////////
//
// Setup
//
// /////////////////////////////////////////////////////////////////

    /**
     * Creates a new listener for maximum slack check box.
     * 
     * @param owner the panel holding the field and check box
     */
    SlackMaxEnableListener(UpdateHistogramPanel owner) {
        this.owner = owner;
    }

    // /////////////////////////////////////////////////////////////////
//
// ItemListener callback
//
// /////////////////////////////////////////////////////////////////

    /**
     * Modifies the state of the maximum slack text field when the
     * default maximum slack check box changes.
     */
    @Override
    public void itemStateChanged(final ItemEvent event)
    {
        // The field is editable exactly when the Default box is cleared. The event itself is not
        // read.
        owner.maxSlackField.setEditable(
            !owner.defaultLessThanBox.isSelected());
    }
}
