package ui.utils.jide.popup;

import java.awt.Component;

/**
 * Source of the title and content for PopupContainer(DelayInfo, Component). Both are read once, at
 * construction.
 */
public interface DelayInfo {

    /**
     * Gets the title used for the popup.
     * @return the title
     */
    public String getTitle();
               
    /**
     * Gets the component used as the popup content.
     * @return the component
     */
    public Component getComponent();
    
}
