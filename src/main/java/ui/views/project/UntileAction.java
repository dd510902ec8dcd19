/*
 * Gathers all documents back into one group by moving each of them, last to first, to group 0 of
 * the controller's document pane, and clears the controller's tiled flag.
 */
package ui.views.project;

import com.jidesoft.document.DocumentComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UntileAction implements ActionListener {

    final TabPopupCustomizer outer;

    UntileAction(TabPopupCustomizer customizer) {
        this.outer = customizer;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        for (int i = outer.controller.documentPane.getDocumentCount() - 1; i >= 0; i--) {
            DocumentComponent dc = outer.controller.documentPane.getDocumentAt(i);
            outer.controller.documentPane.moveDocument(dc.getName(), 0);
            // Cleared inside the loop, so with no documents the flag keeps its old value.
            outer.controller.tiled = false;
        }
    }
}
