/*
 * Enables the OK button when at least one grid check box of its SiteGridSelector is actively
 * selected, and disables it when none is.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class OkButtonEnabler implements ActionListener
{
    final JButton okButton;
    final SiteGridSelector grid;
    
    OkButtonEnabler(SiteGridSelector siteGridSelector, JButton button)
    {
        grid=siteGridSelector;
        okButton=button;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
       int count=grid.countSelected();
       okButton.setEnabled(count!=0);
    }
}
