package ui.utils;

import javax.swing.JComponent;

/**
 * Interface for classes which provide {@link javax.swing.JComponent} instance.
 */
public interface ComponentProvider {
    /**
     * Returns the component this provider supplies.
     */
    public JComponent getComponent();
}
