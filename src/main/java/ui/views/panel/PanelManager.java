/*
 * Holds a reference to one corner component until cleanup clears it; this class does not lay out
 * or show the component.
 */
package ui.views.panel;

import java.awt.Component;

/**
 * Manages the small panel of a scrolled view that sits in the corner where its scroll bars meet.
 * The view lays the corner component out while a scroll bar shows, and removes it when both are
 * gone.
 */
public class PanelManager
{
    private Component cornerComponent;

    public PanelManager(Component cornerComponent)
    {
        this.cornerComponent = cornerComponent;
    }

    /**
     * @return the component shown in the corner of the scroll bars, or null when there is none
     */
    public Component getCornerComponent()
    {
        return cornerComponent;
    }

    /**
     * Drops the corner component when the view is cleaned up.
     */
    public void cleanup()
    {
        // From here getCornerComponent returns null, so callers must handle that.
        cornerComponent = null;
    }
}
