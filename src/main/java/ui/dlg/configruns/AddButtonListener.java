/*
 * Forwards a click on the overlay's add button to the panel's real add button, so both paths run
 * the same add action.
 */
package ui.dlg.configruns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonListener implements ActionListener
{
    final ConfigurationsPanel panel;

    AddButtonListener(ConfigurationsPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.getAddButton().doClick();
    }
}
