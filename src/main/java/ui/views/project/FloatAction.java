/*
 * Menu action that moves one document into an undocked window through the popup customizer's
 * workspace controller, using the floating window bounds the document itself saved.
 */
package ui.views.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.BaseView;

class FloatAction implements ActionListener {

    final TabPopupCustomizer outer;
    final  BaseView document;

    FloatAction(TabPopupCustomizer customizer, BaseView document) {
        this.outer = customizer;
        this.document = document;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        outer.controller.createUndockedWindow(document, document.getSavedFloatingWindowRect());
    }
}
