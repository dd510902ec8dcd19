package ui.views;

import java.awt.Component;
import java.awt.event.ActionListener;

/**
 * This class defines an action that is executed when when a banner message is pressed
 */
public abstract class BannerAction implements ActionListener
{
    /**
     * Override this to return false based on your circumstances.
     * The default implementation just returns true
     * @return true if your action should be enabled.
     */
    public boolean isEnabled()
    {
        return true;
    }

    /**
     * Override this to return a component to display for the object, if
     * isEnabled() returns true.
     * @return the optional additional custom component associated with the
     *         enabled state for the banner action
     */
    protected Component getEnabledComponent()
    {
        return null;
    }

    /**
     * Override this to return a component to display for the object, if
     * isEnabled() returns false.
     * @return the optional additional custom component associated with the
     *         disabled state for the banner action
     */
    protected Component getDisabledComponent()
    {
        return null;
    }

    /**
     * Returns the appropriate tooltip
     * @return the component to display as tooltip
     */
    public Component getComponent()
    {
        // Evaluated again on each call; the banner uses a non-null result as the tooltip content.
        return isEnabled() ? getEnabledComponent() : getDisabledComponent();
    }
}
