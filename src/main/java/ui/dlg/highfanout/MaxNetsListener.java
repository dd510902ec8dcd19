package ui.dlg.highfanout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Class implements a listener for the max nets option checkbox
 */
class MaxNetsListener  implements ItemListener {
    //The high fanout nets dialog this class is used with
    final HighFanoutNetsDialog dialog;

    MaxNetsListener( HighFanoutNetsDialog dialog ) {
        this.dialog = dialog;
    }

    /**
     * The spinner is enabled exactly while Max nets is checked, the only case the task reads it.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        this.dialog.maxNetsSpinner.setEnabled(this.dialog.maxNetsCheck.isSelected());
    }
}
