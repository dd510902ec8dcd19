/*
 * Forwards every action event it receives to the wrapped TimingPathsCellChooser's commitAppend,
 * without reading the event itself.
 */
package ui.dlg.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate implements ActionListener {

    final TimingPathsCellChooser target;

    ActionDelegate(TimingPathsCellChooser target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        target.commitAppend();
    }

}
