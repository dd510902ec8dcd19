/*
 * Handles the load button on the net panel's direct routing row: it shows a wait cursor, switches
 * the card panel from the button to the text field, fills that field with the net's constraint,
 * then restores the cursor.
 */
package ui.dlg.export2;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.SwingUtils;

class DirectRoutingListener implements ActionListener {
    final NetPropPanel netPanel;

    DirectRoutingListener(NetPropPanel netPanel) {
        this.netPanel = netPanel;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        netPanel.loadButton.setCursor(SwingUtils.WAIT_CURSOR);
        CardLayout cl = (CardLayout)netPanel.directRoutingCards.getLayout();
        cl.show(netPanel.directRoutingCards, "TextField");
        netPanel.loadDirectRoutingConstraint();
        netPanel.loadButton.setCursor(SwingUtils.DEFAULT_CURSOR);
    }
}
