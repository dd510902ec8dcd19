/*
 * Base of the drawing primitives, holding the proto type and an int coordinate array. Subclasses
 * override getShape to rewrite one of the manager's shared shapes and return it, or a copy of it.
 * draw calls drawShape, which takes the shape and passes it to the manager, and the hit tests set
 * the manager's hitRect and then check it against the shape.
 */
package ui.data.xgd.db.primitive;

import java.awt.Rectangle;
import java.awt.Shape;
import java.util.List;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.XgdDrawing;
import ui.data.xgd.proto.XgdType;
import ui.utils.collection.HCollectionUtils;
import ui.utils.swing.layout2.GeometryUtils;

/**
 * Base XGD primitive class.
 * <br>See subclasses for actual usage.
 */
public abstract class XgdPrimitive {
    
    /**
     * Stays XGD_NONE until a subclass constructor sets it, which is what hasType checks.
     */
    public  XgdType xgdType = XgdType.XGD_NONE;
    public  int[]   coords;
    

    public final XgdType getXgdType() {
        return this.xgdType;
    }  
    

    /**
     * The tag is the last coordinate, or -1 when coords is null, for example after cleanup.
     */
    public int getTag() {
        if (this.coords != null) {
            return this.coords[this.coords.length-1];
        }    
        return -1;
    }    
    
    public void cleanup() {
        this.coords = null;
    }
    
    public final boolean drawIn(
            final Xgd            xgd, 
            final XgdPrimitive   prim, 
            final int            x, 
            final int            y) {
        // The bounds are taken before the second getShape call, because both calls may rewrite the
        // same shared shape.
        final Shape shape = this.getShape(xgd, x, y, false);
        final Rectangle rect = shape.getBounds();
        
        final Shape in_shape = prim.getShape(xgd, x, y, false);
        final Rectangle in_rect = in_shape.getBounds();
        
        // True only when this shape is strictly narrower and strictly shorter than the other, both
        // taken at the same offset; positions are not compared.
        return rect.getWidth()  < in_rect.getWidth() && 
               rect.getHeight() < in_rect.getHeight();
    }
    
    public Shape getShape(
            final Xgd            xgd, 
            final int            x, 
            final int            y, 
            final boolean        copy) {
        // The base has no shape, and intersects returns false for this null.
        return null;
    }
    
    public boolean draw(
            final Xgd xgd, 
            final XgdDrawing xgdDrawing, 
            final int x, 
            final int y) {
        
        this.drawShape(xgd,x,y);
        return true;
    }

    //
    // a template method
    //
    protected void drawShape(
            final Xgd xgd, 
            final int x, 
            final int y) {
        final Shape shape = this.getShape(xgd, x, y, false);
        xgd.m_mgr.draw(shape);
    }
    
    /**
     * A hit test method 
     */
    public boolean hitTestRect(final Xgd xgd, final int x, final int y, final Rectangle rect) {
         // hitRect is set before the test, because intersectsRect and its overrides read it from
         // the manager.
         xgd.m_mgr.hitRect.setRect(rect);
        return this.intersectsRect(xgd, x, y);
    }    
    
    public boolean intersectsRect(
            final Xgd              xgd, 
            final int              x, 
            final int              y) {
        
        return GeometryUtils.intersects(this.getShape(xgd, x, y, false), xgd.m_mgr.hitRect);
    }      
    
    @Override
    public String toString() { 
        return "XgdPrim: " + this.getTag() + " [" + this.xgdType + "]"; 
    }   
    

    public final boolean isText() {
        return this.getXgdType() == XgdType.XGD_TEXT;
    }
    
    public final boolean hasType() {
        return this.getXgdType() != XgdType.XGD_NONE;
    }
    
    public final boolean hasTag() {
        return this.getTag() != -1;
    }


    public final boolean intersects(final Xgd xgd, final int x, final int y) {
        final Shape shape = this.getShape(xgd, x, y, false);
        return shape != null && shape.intersects(xgd.m_mgr.hitRect);
    }


    @SuppressWarnings("unchecked")
	protected final void setCoords(final List c) {
        // Stores the proto coordinate list as an int array that getTag and the subclasses index.
        this.coords = HCollectionUtils.toIntArray(c);
    }
}
