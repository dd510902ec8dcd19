/*
 * Enables the selector's non-fixed grid check boxes only while the Site Types radio is selected,
 * or while no tracked radio is selected.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// listener
class SiteGridRadioListener implements ActionListener
{
    final SiteGridSelector grid;

    SiteGridRadioListener(SiteGridSelector siteGridSelector)
    {
        grid=siteGridSelector;
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
            // grid check boxes are enabled only when neither radio is selected
            boolean siteSelected= (grid.sitesRadio==null|| !grid.sitesRadio.isSelected())
             && (grid.firstRadio==null || !grid.firstRadio.isSelected());
            // setGridEnabled leaves boxes that have a fixed bit untouched.
            grid.setGridEnabled(siteSelected);
    }
}
