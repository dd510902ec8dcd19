/*
 * Menu action that maximizes the document area by calling maximize on the workspace controller of
 * the popup customizer that created it.
 */
package ui.views.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MaximizeAction implements ActionListener {

    final TabPopupCustomizer outer;

    MaximizeAction(TabPopupCustomizer customizer) {
        this.outer = customizer;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        outer.controller.maximize();
    }
}
