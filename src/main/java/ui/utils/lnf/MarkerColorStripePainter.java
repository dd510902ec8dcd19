/*
 * Paints each marker stripe as a solid rectangle in the colour the marker area gives the marker's
 * type, and paints nothing when that type has no colour.
 */
package ui.utils.lnf;

import com.jidesoft.marker.DefaultMarkerStripePainter;
import com.jidesoft.marker.Marker;
import com.jidesoft.marker.MarkerArea;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class MarkerColorStripePainter extends DefaultMarkerStripePainter {

	public MarkerColorStripePainter() {
		super();
	}

	public void paint( MarkerArea markerArea, Graphics g, Marker marker, Rectangle markerRect) {
		Color color = markerArea.getMarkerColor( marker.getType() );
		if(color == null) {
			return;
		}
		g.setColor( color );
		g.fillRect( markerRect.x, markerRect.y, markerRect.width, markerRect.height );
	}
}
