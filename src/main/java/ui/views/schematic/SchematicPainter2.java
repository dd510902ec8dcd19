/*
 * Painter that draws this view's markers on the schematic panel; paint needs a Graphics2D, because
 * it casts the given Graphics before delegating.
 */
package ui.views.schematic;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Paints the markers of a NetlistSchematicView.
 */
class SchematicPainter2 implements SchematicPainter {
	final NetlistSchematicView schematicView;

	SchematicPainter2(NetlistSchematicView schematicView) {
		this.schematicView = schematicView;
	}

	@Override
	public void paint(Graphics g) {
		schematicView.drawMarkers(((Graphics2D) g));
	}
}
