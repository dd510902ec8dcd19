package ui.dlg.launch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener to update the components on the LaunchPanel as the
 * launch option radio buttons are selected.
 */
class LaunchPanelUpdateListener implements ActionListener
{
    final LaunchPanel launchPanel;
    
    LaunchPanelUpdateListener(LaunchPanel launchPanel)
    {
        this.launchPanel = launchPanel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        launchPanel.updateEnabledState();
    }

}
