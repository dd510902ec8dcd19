/*
 * Document listener on the port field that rebuilds the page's summary text on every insert,
 * removal or attribute change, so the port shown in the text always matches the field.
 */
package ui.dlg.ibert;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PortDocumentListener implements DocumentListener {
    final HardwareServerPage page;

    PortDocumentListener(HardwareServerPage page) {
        this.page = page;
    }

    public void insertUpdate(DocumentEvent event) {
        page.updateMessage();
    }

    public void removeUpdate(DocumentEvent event) {
        page.updateMessage();
    }

    public void changedUpdate(DocumentEvent event) {
        page.updateMessage();
    }
}
