/*
 * Menu action that undoes a maximize by calling unmaximize on the workspace controller of the
 * popup customizer that created it.
 */
package ui.views.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestoreAction implements ActionListener {

    final TabPopupCustomizer outer;

    RestoreAction(TabPopupCustomizer customizer) {
        this.outer = customizer;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        outer.controller.unmaximize();
    }
}
