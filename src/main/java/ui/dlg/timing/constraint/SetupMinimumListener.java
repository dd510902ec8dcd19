/*
 * Keeps shiftEdge2Spinner strictly above shiftEdge1Spinner. On each change it raises the second
 * spinner's minimum to the first spinner's value plus one, and moves the second value up to that
 * minimum when it is at or below the first.
 */
package ui.dlg.timing.constraint;

import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SetupMinimumListener implements ChangeListener {
    final MinMaxDelayPanel owner;
    
    SetupMinimumListener(final MinMaxDelayPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void stateChanged(ChangeEvent e) {
        Integer setupMinimum = (Integer)owner.shiftEdge1Spinner.getValue();
        SpinnerNumberModel model = (SpinnerNumberModel)owner.shiftEdge2Spinner.getModel();
        model.setMinimum(setupMinimum.intValue() + 1);
        
        // Reset maximum value if it's less than or equal to the minimum.
        Integer value = (Integer)owner.shiftEdge2Spinner.getValue();
        // Example: edge1 = 3 sets the minimum to 4; an edge2 of 2 or 3 becomes 4, while 5 stays.
        if (value.intValue() <= setupMinimum.intValue()) {
            owner.shiftEdge2Spinner.setValue(model.getMinimum());
        }
    }
}
