package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the clock port selected by the user.
 * 
 */
class PortClockListener implements ActionListener {
    final ExternalPortPanel panel;

    /**
     * @param aPanel The panel whose clock port selection is applied.
     */
    PortClockListener(final ExternalPortPanel aPanel) {
        panel = aPanel;
    }

    // Listener over the clock
    @Override
    public void actionPerformed(final ActionEvent e) {
        // This skips events fired while setSelectable refills the combo, which would otherwise
        // reissue clock commands.
        if (!panel.updating) {
            panel.applyClockPort();
        }
    }
}
