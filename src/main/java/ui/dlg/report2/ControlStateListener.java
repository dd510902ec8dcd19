package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Updates the dialog's control state when the multi-corner check box changes.
 */
class ControlStateListener implements ItemListener
{
    final SlackHistogramDialog owner;

    ControlStateListener(SlackHistogramDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // Fires on both check and uncheck, so the min/max choice follows the box either way.
        owner.updateButtonState();
    }
}
