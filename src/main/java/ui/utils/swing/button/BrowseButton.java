/*
 * ResourceButton with the caption fixed to "..."; what the button does comes from ResourceButton
 * and the resource passed in.
 */
package ui.utils.swing.button;

import ui.frmwork.resource.HResource;

/**
 * The "..." button beside a file or folder field that opens a chooser.
 */
public class BrowseButton extends ResourceButton {

    private static final String CAPTION = "...";

    public BrowseButton(HResource resource) {
        super(CAPTION, resource);
    }
}
