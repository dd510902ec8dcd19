package ui.dlg.highfanout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Class implements a listener for the cells option checkbox
 */
class FromCellsListener  implements ItemListener {
    //The high fanout nets dialog this class is used with
    final HighFanoutNetsDialog dialog;

    /**
     * Constructor
     * @param dialog     The high fanout nets dialog this class is used with
     */
    FromCellsListener( HighFanoutNetsDialog dialog ) {
        this.dialog = dialog;
    }
    
    /**
     * The cell selector is usable only while From cells is checked, because the task ignores its
     * text otherwise.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        this.dialog.cellsSelector.setEnabled(this.dialog.fromCellsCheck.isSelected());
    }
}
