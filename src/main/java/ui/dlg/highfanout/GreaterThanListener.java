package ui.dlg.highfanout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Class implements a listener for the greater than option checkbox
 */
class GreaterThanListener  implements ItemListener {
    //The high fanout nets dialog this class is used with
    final HighFanoutNetsDialog dialog;

    GreaterThanListener( HighFanoutNetsDialog dialog ) {
        this.dialog = dialog;
    }
    
    /**
     * The listener fires on both check and uncheck, so the spinner is enabled exactly while
     * Greater than is checked.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        this.dialog.greaterThanSpinner.setEnabled(this.dialog.greaterThanCheck.isSelected());
    }
}
