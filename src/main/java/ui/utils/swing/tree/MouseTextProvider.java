/*
 * Contract for components that supply text for a given mouse event.
 */
package ui.utils.swing.tree;

import java.awt.event.MouseEvent;

public interface MouseTextProvider {
   public String getMouseText(MouseEvent event);
}
