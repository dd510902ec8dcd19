/*
 * Holds a caption, its text and a resource for a popup. The title is the caption with surrounding
 * whitespace and one trailing colon removed, and a new content component is built from the text
 * and resource on each request.
 */
package ui.utils.swing;

import java.awt.Component;

import ui.frmwork.resource.HResource;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

/**
 * Supplies the caption title and the content component for a popup.
 */
class TitledComponent implements DelayInfo {
    final String title;
    final String content;
    final HResource resource;

    TitledComponent(String title, String content, HResource resource) {
        this.title = title;
        this.content = content;
        this.resource = resource;
    }

    @Override
    public String getTitle() {
        // For example, "  Name: " becomes "Name".
        return CaptionPane.getCaption(title);
    }

    @Override
    public Component getComponent() {
        return PopupContainer.createContentComponent(content, resource);
    }
}
