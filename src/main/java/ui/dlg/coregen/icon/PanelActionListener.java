package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button presses to the owning panel's disabled catalog icon browser.
 */
class PanelActionListener implements ActionListener {

    /**
     * Panel whose disabled catalog icon browser runs on every press; it is set once, at
     * construction.
     */
    final CoregenIconPanel owner;
    
    PanelActionListener(CoregenIconPanel panel){
        owner = panel;
    }
    
    @Override
	public void actionPerformed(ActionEvent e) {
        owner.browseDisabledCatalogIcon();
    }
}// end class
