/*
 * Does nothing on any action; it is passed only as the QoS toolbar's listener.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmptyActionListener implements ActionListener {
    final AxiNocPanel owner;

    EmptyActionListener(AxiNocPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }
}
