/*
 * An action listener that asks the file properties to refresh whenever it fires; it keeps no other
 * state.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener {
    final SourceFileProperties properties;

    RefreshAction( SourceFileProperties contextProperties) {
        properties = contextProperties;
    }

    @Override
    public void actionPerformed( ActionEvent actionEvent) {
        properties.refreshProperties();
    }
}
