/*
 * Gives each open document its own new document group through the controller's document pane,
 * passing 0 and 0 as the last two arguments, and sets the controller's tiled flag.
 */
package ui.views.project;

import com.jidesoft.document.DocumentComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TileHorizontalAction implements ActionListener {

    final TabPopupCustomizer outer;

    TileHorizontalAction(TabPopupCustomizer customizer) {
        this.outer = customizer;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        // Walks from the last document to the first; the flag is set inside the loop, so with no
        // documents it keeps its old value.
        for (int i = outer.controller.documentPane.getDocumentCount() - 1; i >= 0; i--) {
            DocumentComponent dc = outer.controller.documentPane.getDocumentAt(i);
            outer.controller.documentPane.newDocumentGroup(dc.getName(),
                    0, 0);
            outer.controller.tiled = true;
        }
    }
}
