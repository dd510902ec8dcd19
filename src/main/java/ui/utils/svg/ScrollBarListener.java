/*
 * Turns scroll-bar movement into canvas movement. While a thumb is being dragged, the canvas is
 * only shifted with a painting transform measured from where the drag began. When the adjustment
 * ends, the rendering transform is translated to match the bars' final values. The owner's
 * updatingScrollBars flag is checked on entry and set around that final move, so bar changes made
 * by the panel itself are not fed back into the canvas.
 */
package ui.utils.svg;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ScrollBarListener implements ChangeListener 
{
    /**
     * dragging and dragStartValue persist across events; one instance serves both bars, so the
     * start value belongs to whichever bar began the drag.
     */
    private boolean dragging;
    private int dragStartValue;
    final ZoomChartPanel owner;
    
    ScrollBarListener(ZoomChartPanel owner)
    { 
        this.owner = owner;
        dragging = false;
    }
    
    @Override
    public void stateChanged(ChangeEvent e)
    {
        if (owner.updatingScrollBars)
            return;
        
        BoundedRangeModel model = (BoundedRangeModel) e.getSource();
        
        // The same listener is attached to both bar models, so the event source decides which axis
        // moves.
        boolean horizontal = model.equals(owner.horizontalScrollBar.getModel());
        int value = horizontal ? owner.horizontalScrollBar.getValue() : owner.verticalScrollBar.getValue();

        if (model.getValueIsAdjusting())
        {
            if (!dragging)
            {
                dragging = true;
                dragStartValue = value;
            }
            else
            {
                AffineTransform xform;
                if (horizontal)
                {
                    // The offset is start minus current: dragging the thumb from 100 to 130 gives
                    // a translation of -30, moving the picture 30 pixels left.
                    xform = AffineTransform.getTranslateInstance(dragStartValue - value, 0);
                }
                else
                {
                    xform = AffineTransform.getTranslateInstance(0, dragStartValue - value);
                }
                owner.canvas.setPaintingTransform(xform);
                owner.updateAxisRanges();
            }
        }
        else
        {
            if (dragging)
            {
                dragging = false;
                // A release at the starting value undoes the preview shift and leaves the
                // rendering transform untouched.
                if (value == dragStartValue)
                {
                    owner.canvas.setPaintingTransform(new AffineTransform());
                    owner.updateAxisRanges();
                    return;
                }
            }

            owner.updatingScrollBars = true;
            setScrollPosition();
            owner.updatingScrollBars = false;
        }
    }
    
    
    /**
     * Translates the canvas rendering to match the scrollbar positions.
     */
    private void setScrollPosition()
    {
        Rectangle2D viewRect = owner.canvas.getViewBounds();
        // The bar value is the negated view x, so x is how far the bar moved from the current
        // view: view x -200 with bar value 250 gives x 50, shifting the picture 50 pixels left.
        int x = owner.horizontalScrollBar.getValue() + (int)Math.round(viewRect.getX());
        int y = owner.verticalScrollBar.getValue() + (int)Math.round(viewRect.getY());

        AffineTransform at = owner.canvas.getRenderingTransform();
        if (at == null)
            at = new AffineTransform();
        
        // Pre-concatenation applies the shift after the existing transform, in canvas pixels.
        at.preConcatenate(AffineTransform.getTranslateInstance(-x, -y));
        owner.canvas.setRenderingTransform(at);
    }

}
