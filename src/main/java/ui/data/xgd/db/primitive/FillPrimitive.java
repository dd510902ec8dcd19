/*
 * Filled circle whose coordinates hold a centre x, a centre y and a radius. Its shape is written
 * into the manager's shared ellipse. Drawing strokes the outline first and then fills it, using
 * the primitive's own colour and alpha if it has them, or else the manager's fill colour.
 */
package ui.data.xgd.db.primitive;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Shape;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.Circle;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.PathUtils;

/**
 * Describes a filled circle primitive.
 */
public final class FillPrimitive extends XgdPrimitive {
    
    /**
     * Stays null when the proto has no fill colour, and drawShape then falls back to the manager's
     * colour.
     */
    private Color     fillColor;
    /**
     * Used only together with the primitive's own fill colour.
     */
    private Composite composite;
    
    public FillPrimitive(final Circle cd) {
        super.setCoords(cd.getCoordList());
        super.xgdType = cd.getType();
        if (cd.hasAlpha()) {
            this.composite = XgdRenderUtils.getComposite(cd.getAlpha());
        }
        if (cd.hasFillColor()) {
            this.fillColor = HColorUtils.generateColor(cd.getFillColor());
        }
    }

    
    @Override
    public final Shape getShape(
            final Xgd            xgd, 
            final int            x, 
            final int            y, 
            final boolean        copy) {
        this.updateCircleFrame(xgd, x, y);
        if (copy) {
            // The copy lets the caller keep the shape after the shared ellipse is rewritten.
            return PathUtils.copyShape(xgd.m_mgr.ellipse);
        }
        return xgd.m_mgr.ellipse;
    }
    
    @Override
    protected final void drawShape(
            final Xgd xgd, 
            final int x, 
            final int y) {
        final Shape shape = this.getShape(xgd, x, y, false);
        // The outline is drawn before the fill, so the fill paints over the inside of the stroke.
        xgd.m_mgr.draw(shape);

        if (this.fillColor != null) {
            if (this.composite != null) {
                xgd.m_mgr.setFillComposite(this.composite);
            }    
            XgdRenderUtils.fillShape(xgd, shape, this.fillColor, true);

        } else if (xgd.m_mgr.fillColor != null) {
            // The primitive's own composite is not applied to the manager's fill colour.
            XgdRenderUtils.fillShape(xgd, shape, xgd.m_mgr.fillColor, true);
        }
    }    
    
    private void updateCircleFrame(
            final Xgd xgd, 
            final int x, 
            final int y) {
        // The frame is the bounding square of the circle; for example, centre (5, 5) and radius 3
        // give a 6 by 6 frame at (2 + x, 2 + y).
        xgd.m_mgr.ellipse.setFrame(
            (super.coords[0] + x - super.coords[2]), 
            (super.coords[1] + y - super.coords[2]), 
            super.coords[2] * 2, 
            super.coords[2] * 2);
    }
    
    @Override
    public final void cleanup() {
        this.fillColor = null;
        this.composite = null;
        super.cleanup();
    }
    
}
