package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the slack field only while the "Use default" checkbox is cleared,
 * and refreshes the command preview.
 */
class DefaultSlackListener implements ItemListener {
	final TimingSummaryDialog dialog;
    
    DefaultSlackListener(TimingSummaryDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        // The slack field can be edited only while the default is cleared; onChange then rebuilds
        // the preview, since slackLimit depends on this box.
        dialog.slackField.setEnabled(!dialog.defaultSlackCheckbox.isSelected());
        dialog.onChange();
    }
}
