/*
 * Forwards each click of the catalog icon's browse button to the owning panel's browseCatalogIcon,
 * which opens the file chooser.
 */
package ui.dlg.coregen.icon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CatalogBrowseListener implements ActionListener {
    final CoregenIconPanel panel;

    CatalogBrowseListener(CoregenIconPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.browseCatalogIcon();
    }
}
