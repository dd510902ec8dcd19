/*
 * Arc primitive whose coordinates and type come from the proto arc data, with the start and extent
 * angles kept as fields. Building the shape rewrites the manager's shared Arc2D with the
 * coordinates shifted by the draw origin.
 */
package ui.data.xgd.db.primitive;

import java.awt.Shape;
import java.awt.geom.Arc2D;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.ArcData;

/**
 * Describes an arc primitive.
 */
public final class ArcPrimitive extends XgdPrimitive {
    
    private final double startAngle;
    private final double arcExtent;
    
    public ArcPrimitive(final ArcData ad) {
        super.setCoords(ad.getCoordList());
        super.xgdType = ad.getType();
        this.startAngle = ad.getStartAngle();
        this.arcExtent  = ad.getExtentAngle();
    }

    
    @Override
    public final Shape getShape(
            final Xgd            xgd, 
            final int            x, 
            final int            y, 
            final boolean        copy) {
        // This sets the shared arc, which is then returned, or cloned for the caller (copyShape
        // does not copy an Arc2D).
        this.updateArc(xgd, x, y);
        if (copy) {
            return (Shape)xgd.m_mgr.arc.clone();
        }
        return xgd.m_mgr.arc;
    }
    
    private void updateArc(
            final Xgd xgd, 
            final int x, 
            final int y) {
        // coords[0] and coords[3] give the frame's corner, coords[2] - coords[0] its width and
        // coords[1] - coords[3] its height. For example, {10, 40, 30, 20} gives a 20 by 20 frame
        // at (10 + x, 20 + y). OPEN draws no chord.
        xgd.m_mgr.arc.setArc(
            (double)super.coords[0]+x, 
            (double)super.coords[3]+y, 
            (double)super.coords[2] - super.coords[0], 
            (super.coords[1] - super.coords[3]), 
            this.startAngle, 
            this.arcExtent, 
            Arc2D.OPEN);
    }
}
