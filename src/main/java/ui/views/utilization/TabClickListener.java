/*
 * Switches a tab panel to the clicked button's tab by looking the button's text up among the
 * panel's tab names.
 */
package ui.views.utilization;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A simple action listener designed to switch the tab selection
 */
class TabClickListener implements ActionListener {
    final JideButton button;
    final TabPanel owner;

    TabClickListener(TabPanel owner, JideButton button)  {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // If two tabs share a name, indexOfTab returns the first match, so that tab is selected.
        owner.setSelectedIndex(owner.indexOfTab(button.getText()));
    }
}
