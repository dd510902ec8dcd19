/*
 * Forwards the Advanced check box's selected state to the owning panel's QoS tree through
 * setAdvanced; the event source must be a JCheckBox.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class AdvancedToggleListener implements ActionListener {
    final AxiNocPanel owner;

    AdvancedToggleListener(AxiNocPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.connectionTable.setAdvanced(((JCheckBox)event.getSource()).isSelected());
    }
}
