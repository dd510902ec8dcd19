package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The listener on the clock port combo box. */
class ClockPortListener implements ActionListener {
    final ExternalInterfacePanel panel;

    /**
     * @param aPanel The panel whose clock port selection is applied.
     */
    ClockPortListener(final ExternalInterfacePanel aPanel) {
        panel = aPanel;
    }

    /**
     * Handles event on the Combo, applies the selected clock port to the interface. {@inheritDoc}
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // There is no updating guard here. updateFields detaches this listener while it refills
        // the combo.
        panel.applyClockPort();
    }
}
