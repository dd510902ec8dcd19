package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RecordingClickListener implements ActionListener {

    final ResourceJXButton owner;

    RecordingClickListener( ResourceJXButton owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent event) {
        // This will record a STR step if we passed our
        // clicking time limit.
        owner.notifyStrEvent(event.getWhen(), 1500);
    }

}
