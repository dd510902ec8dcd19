package ui.utils.svg;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import org.apache.batik.swing.gvt.AbstractZoomInteractor;

/**
 * Draws the drag feedback: the marker box for a zoom-in drag and a line for every other direction.
 */
public class ZoomMarkerOverlay extends AbstractZoomInteractor.ZoomOverlay
{

    final ZoomInteractor interactor;
    
    protected ZoomMarkerOverlay(ZoomInteractor interactor)
    {
        interactor.super();
        this.interactor = interactor;
    }

    @Override
    public void paint( Graphics g )
    {
        // Nothing is drawn until the base interactor has built the markers for the current drag.
        if( interactor.markerTop != null)
        {
            Graphics2D g2d = (Graphics2D)g;
            // The caller's stroke is restored afterwards so other overlays paint unchanged.
            Stroke oldStroke = g2d.getStroke();
            g2d.setStroke(interactor.overlayStroke);
            g2d.setColor( Color.white );
            

            // the marker box is only drawn for the zoom-in drag, other drags show a line
            if( interactor.xStart < interactor.xCurrent && interactor.yStart < interactor.yCurrent)
            {
                g2d.draw(interactor.markerTop);
                g2d.draw(interactor.markerLeft);
                g2d.draw(interactor.markerBottom);
                g2d.draw(interactor.markerRight);
            }
            else
            {
                g2d.drawLine(interactor.xStart, interactor.yStart, interactor.xCurrent, interactor.yCurrent);
            }

            
            g2d.setStroke(oldStroke);
        }
    }

}
