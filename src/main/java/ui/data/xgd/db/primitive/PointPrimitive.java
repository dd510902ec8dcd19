/*
 * Point primitive drawn as a 1 by 1 ellipse at its first two coordinates plus the draw origin,
 * written into the manager's shared ellipse and copied only when the caller asks for a copy.
 */
package ui.data.xgd.db.primitive;

import java.awt.Shape;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.Dot;
import ui.utils.swing.layout2.PathUtils;

/**
 * Describes a point primitive.
 */
public final class PointPrimitive extends XgdPrimitive {
    
    public PointPrimitive(final Dot cd) {
        super.setCoords(cd.getCoordList());
        super.xgdType = cd.getType();
    }

    
    @Override
    public final Shape getShape(
            final Xgd            xgd, 
            final int            x, 
            final int            y, 
            final boolean        copy) {
        this.updatePointFrame(xgd, x, y);
        if (copy) {
            return PathUtils.copyShape(xgd.m_mgr.ellipse);
        }
        return xgd.m_mgr.ellipse;
    }
    
    private void updatePointFrame(
            final Xgd xgd, 
            final int x, 
            final int y) {
        // For example, coords {4, 7} with offset (10, 0) give a 1 by 1 frame at (14, 7).
        xgd.m_mgr.ellipse.setFrame((super.coords[0] + x), (super.coords[1] + y), 1.0, 1.0);
    }    
    
}
