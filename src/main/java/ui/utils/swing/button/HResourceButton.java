/*
 * ResourceButton subclass whose one-argument constructor supplies "..." as the caption.
 */
package ui.utils.swing.button;

import ui.frmwork.resource.HResource;

/**
 * Resource button with a short caption; without one it shows "...", as the browse buttons beside
 * path fields do.
 */
public class HResourceButton extends ResourceButton {

    private static final String DEFAULT_CAPTION = "...";

    public HResourceButton(HResource resource) {
        this(DEFAULT_CAPTION, resource);
    }

    /**
     * The caption is passed on as given; the default applies only to the one-argument form.
     */
    public HResourceButton(String caption, HResource resource) {
        super(caption, resource);
    }
}
