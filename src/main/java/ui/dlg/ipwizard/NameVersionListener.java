/*
 * Keeps the display-name field derived from the name and version fields. Any edit to either
 * document rebuilds it, which also replaces anything typed into the display-name field directly.
 */
package ui.dlg.ipwizard;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NameVersionListener implements DocumentListener {
    final NewIpDetailsPage page;
    NameVersionListener(final NewIpDetailsPage page) {
        this.page = page;
    }

    @Override
    public void insertUpdate(final DocumentEvent e) {
        this.updateDisplayName();
    }

    @Override
    public void removeUpdate(final DocumentEvent e) {
        this.updateDisplayName();
    }

    @Override
    public void changedUpdate(final DocumentEvent e) {
        this.updateDisplayName();
    }

    public void updateDisplayName() {
        // For example, name "myip" and version "1.0" give "myip_v1.0", which matches the
        // display-name field's initial text.
        final String displayName = String.format("%s_v%s", page.nameField.getText(), page.versionField.getText());
        page.displayNameField.setText(displayName);
    }
}
