/*
 * Paints the marker area's status eye and builds its tooltip from the marker model. While
 * inspection runs, the eye is white with an animated refresh icon and the tooltip reads as syntax
 * checking. Otherwise the fill colour follows the area's mode and, in mode 0, whether any note
 * marker exists. Marker types 0, 1 and 3 are the ones EditorDocumentComponent registers error,
 * warning and note colours for, and getToolTipText counts exactly those.
 */
package ui.views.editor;

import com.jidesoft.marker.DefaultMarkerEyePainter;
import com.jidesoft.marker.Marker;
import com.jidesoft.marker.MarkerArea;
import com.jidesoft.marker.MarkerEye;
import com.jidesoft.marker.MarkerModel;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;

import ui.frmwork.Preferences;
import ui.icon.HIcon;

class StatusMarkerEyePainter
    extends DefaultMarkerEyePainter
{
	public void paint(MarkerArea markerArea, Graphics graphics, Rectangle rectangle)
    {
        // The caller's colour is saved and restored after the fill, so later painting is not
        // tinted.
        Color defaultColor = graphics.getColor();
        
        if (markerArea.isInspecting())
            graphics.setColor(Color.WHITE);
        else
        {
            switch (markerArea.getMode())
            {
                // Mode 200 uses the colour registered for marker type 0 and mode 100 the colour
                // for type 1.
                case 200:
                    graphics.setColor(markerArea.getMarkerColor(0));
                    break;
                    
                case 100:
                    graphics.setColor(markerArea.getMarkerColor(1));
                    break;
                    
                // Mode 0 starts from the library's fine colour and switches to the note stripe
                // colour at the first type-3 marker; the break stops the scan there.
                case 0:
                    MarkerModel markerModel = markerArea.getMarkerSupport().getMarkerModel();
                    Collection<Marker> markers = markerModel.getMarkers();
                    
                    graphics.setColor(MarkerArea.DEFAULT_FINE_COLOR);
                    for (Marker marker : markers)
                    {
                        if (marker.getType() == 3)
                        {
                            graphics.setColor(Preferences.getInstance().getStyleSchema(LanguageType.SyntaxCheck).getStyle(TokenType.Note.getID()).getStripeColor());
                            break;
                        }
                    }
                    break;
                // Any other mode, including the -1 set in createMarkerArea, paints grey.
                default:
                    graphics.setColor(Color.GRAY);
            }
        }
        
        // Calculate gradient color
        final Color gradient = graphics.getColor();
        ((Graphics2D) graphics).setPaint(
            new GradientPaint(rectangle.x, rectangle.y, graphics.getColor(),
                              rectangle.width - 1, rectangle.height - 1, gradient));
        
        // Both gradient ends use the current colour, so the rectangle is filled in that one
        // colour.
        graphics.fillRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        graphics.setColor(defaultColor);
        if (markerArea.isInspecting())
        {
            ImageIcon icon = HIcon.REFRESH_ANIMATED.get10Icon();
            if (icon != null)
            {
                MarkerEye eye = markerArea.getMarkerEye();
                // The icon is centred in the eye: a 16-pixel eye and a 10-pixel icon put it at
                // offset 3 on each axis.
                icon.paintIcon(eye, graphics, (eye.getWidth() - icon.getIconWidth()) / 2, (eye.getHeight() - icon.getIconHeight()) / 2);
            }
            
        }
    }
    
	public String getToolTipText(MarkerArea markerArea)
    {
        if (markerArea.isInspecting())
        {
            return "Syntax checking...";
        }
        else
        {
            // Only types 0, 1 and 3 are counted; markers of any other type do not appear in the
            // tooltip.
            int numberOfErrors = 0;
            int numberOfWarnings = 0;
            int numberOfNotes = 0;
            
            MarkerModel markerModel = markerArea.getMarkerSupport().getMarkerModel();
            
            List markers = markerModel.getMarkers();
            
            Iterator markersIterator = markers.iterator();
            
            Marker marker;
            
            while (markersIterator.hasNext()) 
            {
            	marker = (Marker) markersIterator.next();
            	
            	switch (marker.getType())
            	{
            		case 0:
            			     numberOfErrors++;
            			     break;
            		case 1:
            			     numberOfWarnings++;
            			     break;
            		case 3:
            			     numberOfNotes++;
            			     break;
            	}
			}
            
            // Each count gets a singular or plural word; one error, two warnings and no notes give
            // <html>1 error<br>2 warnings<br>0 notes</html>.
            return "<html>" + numberOfErrors + (numberOfErrors == 1 ? " error" : " errors" )  + "<br>" +
                numberOfWarnings + (numberOfWarnings == 1 ? " warning" : " warnings" ) + "<br>" + 
                numberOfNotes + (numberOfNotes == 1 ? " note" : " notes" ) + "</html>";
        }
    }
}
