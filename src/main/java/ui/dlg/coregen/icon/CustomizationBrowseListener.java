/*
 * Forwards each click of the customization icon's browse button to the owning panel's
 * browseCustomizationIcon, which opens the file chooser.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CustomizationBrowseListener implements ActionListener {
    final CoregenIconPanel panel;

    CustomizationBrowseListener(CoregenIconPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.browseCustomizationIcon();
    }
}
