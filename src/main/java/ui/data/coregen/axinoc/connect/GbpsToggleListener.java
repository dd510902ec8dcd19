/*
 * Forwards the Gb/s check box's selected state to the QoS tree's setBandwidthHeaders; the event
 * source must be a JCheckBox.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class GbpsToggleListener implements ActionListener {
    final AxiNocPanel owner;

    GbpsToggleListener(AxiNocPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.connectionTable.setBandwidthHeaders(((JCheckBox)event.getSource()).isSelected());
    }
}
