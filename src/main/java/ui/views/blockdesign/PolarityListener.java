package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Gives definition of the Polarity list. Active High, Active Low, Rising and Falling Edge. */
class PolarityListener implements ActionListener {
    final ExternalPortPanel panel;

    /**
     * @param aPanel The panel whose polarity is applied.
     */
    PolarityListener(final ExternalPortPanel aPanel) {
        panel = aPanel;
    }

    /**
     * Applies the selected polarity unless the panel is being updated.
     * 
     * @param e The action event.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // This skips events fired while setSelectable refills the combo. Otherwise it would issue
        // an unwanted polarity command.
        if (!panel.updating) {
            panel.applyPolarity();
        }
    }

}
