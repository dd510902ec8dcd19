package ui.data.xgd.db.primitive;

import java.awt.Shape;
import java.awt.geom.Arc2D;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.ArcData;
import ui.utils.swing.layout2.PathUtils;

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
        // This sets the shared arc, yet the ellipse is what gets returned, so callers receive the
        // ellipse's last frame.
        this.updateArc(xgd, x, y);
        if (copy) {
            return PathUtils.copyShape(xgd.m_mgr.ellipse);
        }
        return xgd.m_mgr.ellipse;
    }
    
    private void updateArc(
            final Xgd xgd, 
            final int x, 
            final int y) {
        // coords[0] and coords[2] give the x extent. coords[3] is the top and coords[1] is the
        // bottom, so height is coords[1] - coords[3].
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
