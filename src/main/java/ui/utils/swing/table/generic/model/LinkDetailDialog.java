/*
 * A popup container for link details whose content and title come from the given source. It keeps
 * the click listener that created it.
 */
package ui.utils.swing.table.generic.model;

import java.awt.Component;

import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

@SuppressWarnings("serial")
class LinkDetailDialog extends PopupContainer {

    final LinkClickListener listener;

    LinkDetailDialog(LinkClickListener listener, DelayInfo componentSource, Component contentPanel) {
        super(componentSource, contentPanel);
        this.listener = listener;
    }

}
