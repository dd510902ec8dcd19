/*
 * Marker painter that draws nothing and offers no text: both paint methods are empty, and both the
 * label and tooltip getters return null, whatever marker area is passed.
 */
package ui.views;

import com.jidesoft.editor.marker.MarkerArea;
import com.jidesoft.marker.MarkerEyePainter;

import java.awt.Graphics;
import java.awt.Rectangle;

class NullMarkerPainter  implements MarkerEyePainter
{
	public void paintEye(MarkerArea markerArea, Graphics graphics, Rectangle rectangle)
	{
	}

	public String getLabel(MarkerArea markerArea)
	{
		return null;
	}

	public void paint(com.jidesoft.marker.MarkerArea area, Graphics graphics, Rectangle rectangle)
	{
	}

	public String getToolTipText(com.jidesoft.marker.MarkerArea area)
	{
		return null;
	}
}
