/*
 * Confirm handler for the new-subsystem popup. It reads the typed name and asks the panel's
 * SubsystemManager to add it; the Enter and double-click listeners call it with a null event.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextInputActionListener implements ActionListener {

    final SegmentTreePanel panel;
    final NewSubsystemPopup textInput;

    TextInputActionListener(SegmentTreePanel panel, NewSubsystemPopup t) {
        this.panel = panel;
        textInput = t;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String subsystemName = textInput.getSubsystemName();

        panel.model.addSubsystem(subsystemName);
    }

}
