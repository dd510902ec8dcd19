/*
 * Declares a single callback for drawing onto a Graphics context.
 */
package ui.views.schematic;

import java.awt.Graphics;

public interface SchematicPainter	{
	public void paint(Graphics g);
}
