/*
 * Keeps shiftEdge3Spinner strictly above shiftEdge2Spinner. On each change it raises the third
 * spinner's minimum to the second spinner's value plus one, and moves the third value up to that
 * minimum when it is at or below the second.
 */
package ui.dlg.timing.constraint;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class HoldMinimumListener implements ChangeListener {
    final MinMaxDelayPanel owner;

    HoldMinimumListener(final MinMaxDelayPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void stateChanged(ChangeEvent e) {
        Integer holdMinimum = (Integer)owner.shiftEdge2Spinner.getValue();
        SpinnerNumberModel model = (SpinnerNumberModel)owner.shiftEdge3Spinner.getModel();
        model.setMinimum(holdMinimum.intValue() + 1);
        
        // Reset maximum value if it's less than or equal to the minimum.
        Integer value = (Integer)owner.shiftEdge3Spinner.getValue();
        // Example: edge2 = 5 sets the minimum to 6; an edge3 of 4 or 5 becomes 6, while 7 stays.
        if (value.intValue() <= holdMinimum.intValue()) {
            owner.shiftEdge3Spinner.setValue(model.getMinimum());
        }
    }

}
