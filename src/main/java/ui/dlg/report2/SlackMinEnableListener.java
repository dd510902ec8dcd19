package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener class to enable the minimum slack text field when the
 * default minimum slack check box is de-selected.
 */
class SlackMinEnableListener implements ItemListener {
    final UpdateHistogramPanel owner;

// /////////////////////////////////////////////////////////////////
//
// Setup
//
// /////////////////////////////////////////////////////////////////

    /**
     * Creates a new listener for minimum slack check box.
     * 
     * @param owner the panel holding the field and check box
     */
    SlackMinEnableListener(UpdateHistogramPanel owner) {
        this.owner = owner;
    }

    // /////////////////////////////////////////////////////////////////
//
// ItemListener callback
//
// /////////////////////////////////////////////////////////////////

    /**
     * Modifies the state of the minimum slack text field when the
     * default minimum slack check box changes.
     */
    @Override
    public void itemStateChanged(final ItemEvent event)
    {
        // The field is editable exactly when the Default box is cleared. The event itself is not
        // read.
        owner.minSlackField.setEditable(
            !owner.defaultGreaterThanBox.isSelected());
    }
}
