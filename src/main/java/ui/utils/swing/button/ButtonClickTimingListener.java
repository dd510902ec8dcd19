package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonClickTimingListener implements ActionListener {

    final ResourceButton owner;

    ButtonClickTimingListener( ResourceButton owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e) {
        // This will record a STR step if we passed our
        // clicking time limit.
        owner.notifyStrEvent(e.getWhen(), 1500);
    }
}
