package ui.views.timing.constraints2;

import com.jidesoft.grid.BooleanCheckBoxCellEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.Timer;

/**
 * Check box editor whose toggle waits for the multi-click interval, so a double click on the box
 * does not flip the value.
 */
class BooleanPopupCellEditor  extends BooleanCheckBoxCellEditor implements ActionListener {
    /** The timer for double click detection. **/
    Timer clickTimer = new Timer(BaseCellEditor.multiClickInterval, this);
    
    public BooleanPopupCellEditor() {
        //! Fire only once each time the timer is started.
        clickTimer.setRepeats(false);
    }
    
    //! Return a delayed action check box.
    protected JCheckBox createCheckBox() {
        return new DelayedCheckBox(this);
    }
    
    /**
     * Runs when the timer expires and flips the box once. DelayedCheckBox stops the timer on a
     * second press, which cancels the flip.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        _checkBox.setSelected(!_checkBox.isSelected());
    }
}
