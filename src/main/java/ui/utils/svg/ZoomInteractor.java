/*
 * Mouse zoom for an SvgCanvas built on Batik's AbstractZoomInteractor. A left-button press starts
 * a drag, and on release the drag's direction picks the action: right and down zooms into a
 * marquee stretched to the canvas aspect ratio; right and up, and left and down, rescale about the
 * start point by a ratio of drag and canvas diagonals; left and up fits the whole picture. The
 * wheel zooms by 1.25 or 0.8 about the pointer. Some paths check that the picture still covers the
 * canvas and fall back to a fit or the initial transform.
 */
package ui.utils.svg;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;

import org.apache.batik.swing.gvt.AbstractZoomInteractor;
import org.apache.batik.swing.gvt.JGVTComponent;

import ui.frmwork.graphical.GraphicalText;

class ZoomInteractor extends AbstractZoomInteractor implements MouseWheelListener
{
    /**
     * Supplies view bounds and the viewing and initial transforms; the constructor's canvas
     * argument only receives the wheel listener.
     */
    final SvgCanvas view;
    /**
     * Two-pixel square-capped stroke used by the overlay for the marker.
     */
    BasicStroke overlayStroke = new BasicStroke( 2, BasicStroke.CAP_SQUARE , BasicStroke.JOIN_MITER, 10);
    
    public ZoomInteractor( SvgCanvas view, SvgCanvas canvas )
    {   
        this.view = view;
        
        // Replaces the inherited overlay so ZoomMarkerOverlay decides what is drawn during a drag.
        overlay = new ZoomMarkerOverlay(this);
        
        canvas.addMouseWheelListener(this);            
    }
    
    @Override
    public boolean startInteraction( InputEvent ie )
    {
        int modifiers = ie.getModifiers();
        
        
        // Only a press with button 1 starts a zoom; other buttons and event types are ignored.
        return (ie.getID() == MouseEvent.MOUSE_PRESSED && (modifiers&InputEvent.BUTTON1_MASK ) != 0);
    }
    
    @Override
    public void mouseReleased( MouseEvent e )
    {
        // finished marks the interaction over; removing the overlay from the canvas list stops
        // later repaints from drawing it.
        finished = true;
        SvgCanvas source = (SvgCanvas)e.getSource();
        source.getOverlays().remove(overlay);
        overlay.paint(source.getGraphics());

        xCurrent = e.getX(); 
        yCurrent = e.getY(); 

        // don't respond to drags without both a horizontal and a vertical extent
        if( xCurrent-xStart==0 || yCurrent-yStart==0)
        {
            // A zero width or height would make the scale factors below infinite.
            source.repaint();
            return;
        }
        
        // Screen y grows downward, so topRight is a drag right and down, bottomRight right and up,
        // topLeft left and down, and bottomLeft left and up.
        boolean topRight = xStart<xCurrent && yStart<yCurrent;
        boolean bottomLeft = xStart>xCurrent && yStart>yCurrent;
        boolean bottomRight = xStart<xCurrent && yStart>yCurrent;
        boolean topLeft = xStart>xCurrent && yStart<yCurrent;
        
        // Absolute drag extents; direction is already captured in the flags above.
        float actionX = xCurrent - xStart;
        float actionY = yCurrent - yStart;
        
        if( actionX < 0 ) actionX = -actionX;
        if( actionY < 0 ) actionY = -actionY;
        
        Dimension size = source.getSize();
        if( topRight )
        {   
            // the aspect ratio will be preserved
            float aspectRatio = (float)size.width / (float)size.height;
            
            // adjust zoom rectangle area to match the aspect ratio of the canvas
            if( aspectRatio > actionX / actionY )
                actionX = aspectRatio * actionY;
            else
                actionY = actionX / aspectRatio;
            
            Rectangle viewPort = view.toIntRect(view.getViewBounds());
            // The marquee is clamped to end half a pixel inside the view bounds' right and bottom
            // edges; after clamping the x and y scales can differ.
            actionX = Math.min( actionX, Double.valueOf(viewPort.getMaxX()).floatValue() - xStart - 0.5f );
            actionY = Math.min( actionY, Double.valueOf(viewPort.getMaxY()).floatValue() - yStart - 0.5f );
                    
            float xScale = size.width / actionX;
            float yScale = size.height / actionY;

            
  
            // translate such that the new origin is at the top left corner of the marquee rectangle
            AffineTransform transform = new AffineTransform();
            // A point is first mapped by the existing rendering transform, then shifted so the
            // marquee corner is the origin, then scaled, so the marquee fills the canvas.
            transform.scale( xScale,  yScale);
            transform.translate(-xStart, -yStart);
            transform.concatenate(source.getRenderingTransform());
            source.setRenderingTransform(transform);
            
        }
        else if( bottomRight )
        {   
            // Diagonal lengths of canvas and drag, truncated to whole pixels.
            int widthCanvas = (int)Math.sqrt( Math.pow(size.width, 2) + Math.pow(size.height, 2) );
            int widthAction = (int)Math.sqrt( Math.pow(actionX,2) + Math.pow(actionY, 2) );
            
            float scale = (float)GraphicalText.ratio( widthAction, widthCanvas);
            float inverseScale = 1 / scale;
            
            // translation whose origin is at x,y starting point
            AffineTransform transform = new AffineTransform();
            // Translate, scale, translate back keeps the start point fixed on screen.
            transform.translate(xStart, yStart);
            transform.scale(inverseScale, inverseScale);
            transform.translate(-xStart, -yStart);
            transform.concatenate(source.getRenderingTransform());

            // make sure after zooming out, the max/min points are still visible
            AffineTransform viewTransform = new AffineTransform();
            // The viewing transform is applied first and the new rendering transform after it,
            // giving the picture's on-screen bounds.
            viewTransform.concatenate(transform);
            AffineTransform viewingTransform = view.getViewingTransform();
            if( viewingTransform != null) viewTransform.concatenate(viewingTransform);

            Rectangle vPort = view.toIntRect(view.computeBounds(viewTransform));
            
            // If any picture edge would lie inside the canvas, the initial transform is used
            // instead.
            if( vPort.getMinX() > 0 || vPort.getMinY() > 0 ||  vPort.getMaxX() < size.width || vPort.getMaxY() < size.height )
                source.setRenderingTransform( view.getInitialTransform() );
            else
            
                source.setRenderingTransform(transform);
            
        }
        else if( topLeft )
        {
            int widthCanvas = (int)Math.sqrt( Math.pow(size.width, 2) + Math.pow(size.height, 2) );
            int widthAction = (int)Math.sqrt( Math.pow(actionX,2) + Math.pow(actionY, 2) );
            
            float scale = (float)GraphicalText.ratio( widthAction, widthCanvas);
            
            
            // Canvas 800 by 400 with ratio 2 gives w 400 and h 200, so both scales are 2 unless
            // clamped.
            float w = size.width / scale;
            float h = size.height / scale;
            
            Rectangle viewPort = view.toIntRect( view.getViewBounds() );
            
            // w is clamped to the room left of the start point and h to the room below it within
            // the view bounds; clamping raises that axis's scale alone.
            if( xStart - w < viewPort.getMinX() )
                w = (float)xStart - (float)viewPort.getMinX(); 
            
            if( yStart + h > viewPort.getMaxY() )
                h = (float)viewPort.getMaxY() - yStart; 
            
            // scale selected region to fill the view pane
            float xScale = size.width / w;
            float yScale = size.height / h;
            
            // translate such that the new origin is at the starting point of the zoom action
            AffineTransform transform = new AffineTransform();
            transform.translate(xStart, yStart);
            transform.scale(xScale, yScale);
            transform.translate(-xStart, -yStart);
            transform.concatenate(source.getRenderingTransform());
            
            source.setRenderingTransform(transform);
        }
        else if( bottomLeft )
        {
            source.zoomFit();
        }
        
        // Repaints after every direction, including the fit.
        source.repaint();
    }
    
    @Override
    public void mouseExited( MouseEvent e )
    {
        ((JGVTComponent)e.getSource()).repaint();
        super.mouseExited(e);
    }
    
    @Override
    public void mouseDragged( MouseEvent e )
    {
        ((JGVTComponent)e.getSource()).repaint();
        // The whole canvas is repainted on each drag, so no earlier marker drawing remains on
        // screen.
        super.mouseDragged(e);
    }
    
    @Override
    public void mouseWheelMoved( MouseWheelEvent e )
    {   
        SvgCanvas source = (SvgCanvas)e.getSource();
        xStart = e.getX();
        yStart = e.getY();
        AffineTransform transform = new AffineTransform();
        // Negative rotation enlarges by 1.25, any other shrinks by 0.8, regardless of rotation
        // size; zooming in about (100, 50) moves a point at (200, 50) to (225, 50).
        double scale = e.getWheelRotation() < 0 ? 1.25 : .8;
        transform.translate( e.getX(), e.getY() );
        transform.scale(scale,scale);
        transform.translate(-e.getX(), -e.getY());
        transform.concatenate(source.getRenderingTransform());
        
        AffineTransform viewTransform = new AffineTransform(transform);
        AffineTransform viewingTransform = view.getViewingTransform();
        if( viewingTransform != null) viewTransform.concatenate(viewingTransform);
        
        
        // Applied only if the picture's on-screen bounds contain the whole canvas; otherwise,
        // unless the view already has its initial transform, it is fitted.
        boolean withinBounds = view.computeBounds(viewTransform).contains( new Rectangle( view.getSize() ));
        if( withinBounds )
            view.setRenderingTransform(transform);
        else
        if( !view.getRenderingTransform().equals(view.getInitialTransform()))
            view.zoomFit();
        
    }

    static class ZoomMarkerOverlay extends AbstractZoomInteractor.ZoomOverlay
    {

        final ZoomInteractor interactor;
    
        protected ZoomMarkerOverlay(ZoomInteractor interactor)
        {
            // ZoomOverlay is an inner class of AbstractZoomInteractor, so it is created against
            // this interactor as its enclosing instance.
            interactor.super();
            this.interactor = interactor;
        }

        @Override
        public void paint( Graphics g )
        {
            // Nothing is drawn while markerTop is null.
            if( interactor.markerTop != null)
            {
                Graphics2D g2d = (Graphics2D)g;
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

            
                // Only the stroke is restored; the color on g stays white.
                g2d.setStroke(oldStroke);
            }
        }

    }

}
