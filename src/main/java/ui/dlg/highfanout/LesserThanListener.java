package ui.dlg.highfanout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Class implements a listener for the lesser than option checkbox
 */
class LesserThanListener  implements ItemListener {
    //The high fanout nets dialog this class is used with
    final HighFanoutNetsDialog dialog;

    LesserThanListener( HighFanoutNetsDialog dialog ) {
        this.dialog = dialog;
    }
    
    /**
     * The listener fires on both check and uncheck, so the spinner is enabled exactly while Lesser
     * than is checked.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        this.dialog.lesserThanSpinner.setEnabled(this.dialog.lesserThanCheck.isSelected());
    }
}
