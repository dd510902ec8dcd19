/*
 * Supplies a link popup's title and body: the title is the clicked link's text, and the body is a
 * text component built from the cell's popup text.
 */
package ui.utils.swing.table.generic.model;

import java.awt.Component;

import ui.resource.RdiResource;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

class LinkDetailSource implements DelayInfo {

    final String content;
    final String title;
    final LinkClickListener listener;

    LinkDetailSource(LinkClickListener listener, String content, String title) {
        this.listener = listener;
        this.content = content;
        this.title = title;
    }

    @Override
    public Component getComponent() {
        // A new text component is built on each call, with no resource attached.
        return PopupContainer.createTextComponent(this.content, (RdiResource) null);
    }

    @Override
    public String getTitle() {
        return this.title;
    }
}
