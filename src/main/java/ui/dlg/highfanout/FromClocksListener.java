package ui.dlg.highfanout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Class implements a listener for the clocks option checkbox
 */
class FromClocksListener  implements ItemListener {
    //The high fanout nets dialog this class is used with
    final HighFanoutNetsDialog dialog;

    /**
     * Constructor
     * @param dialog     The high fanout nets dialog this class is used with
     */
    FromClocksListener( HighFanoutNetsDialog dialog ) {
        this.dialog = dialog;
    }
    
    /**
     * The clock selector is usable only while From clocks is checked, because the task ignores its
     * text otherwise.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        this.dialog.clocksSelector.setEnabled(this.dialog.fromClocksCheck.isSelected());
    }
}
