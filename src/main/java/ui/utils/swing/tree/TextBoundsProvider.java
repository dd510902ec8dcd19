/*
 * Contract for mapping a cell's bounds to a rectangle within them.
 */
package ui.utils.swing.tree;

import java.awt.Rectangle;

public interface TextBoundsProvider {
   public Rectangle getTextBounds(Rectangle bounds);
}
