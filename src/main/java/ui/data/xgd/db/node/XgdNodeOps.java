package ui.data.xgd.db.node;

import java.awt.Shape;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.XgdDrawing;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.paint.ShapeContext;
import ui.utils.tree.TreeNode2;

/**
 * Drawing and hit-test operations of a drawing node.
 * 
 * @see XgdNodeInfo
 */
public interface XgdNodeOps {
    /**
     * Draw the node.
     * 
     * @param context The XGD to draw.
     * @param offsetX The horizontal offset.
     * @param offsetY The vertical offset.
     */
    public void draw(Xgd context, int offsetX, int offsetY);

    /**
     * Hit test with a screen coordinate.
     */
    public boolean find(Xgd xgd, XgdDrawing reader, int mouseX, int mouseY);

    /**
     * Get the shape of a drawing node.
     * 
     * @param xgd The file to use.
     * @param reader The drawing to look up elements in.
     * @param ctx An empty temporary shape context.
     * @param offsetX The horizontal offset.
     * @param offsetY The vertical offset.
     * @param shape The shape to examine.
     * @return The shape collected in the context.
     */
    public Shape getShape(Xgd xgd, XgdDrawing reader, ShapeContext ctx, 
    		int offsetX, int offsetY, int shape);

    /**
     * Draw the shape of the node.
     * 
     * @param xgd The file to use.
     * @param reader The drawing to look up elements in.
     * @param ctx An empty temporary shape context.
     * @param offsetX The horizontal offset.
     * @param offsetY The vertical offset.
     * @param shape The shape to examine.
     */
	public boolean drawShape(Xgd xgd, XgdDrawing reader, ShapeContext ctx, int offsetX, int offsetY, int shape);

    /**
     * Get the macro this element belongs to.
     * 
     * @param xgd The file to use.
     * @param reader The drawing to look up elements in.
     * @param ctx An empty temporary shape context.
     * @param offsetX The horizontal offset.
     * @param offsetY The vertical offset.
     * @param shape The shape to examine.
     * @return The macro this element belongs to, otherwise null.
     */
    public XgdMacro getMacro(Xgd xgd, XgdDrawing reader, ShapeContext ctx, 
    		int offsetX, int offsetY, int shape);

    /**
     * Determines if this node (or nodes) intersects with the shape.
     * 
     * @param xgd The file to use.
     * @param reader The drawing to look up elements in.
     * @param ctx An empty temporary shape context.
     * @param offsetX The horizontal offset.
     * @param offsetY The vertical offset.
     * @param shape The shape to examine.
     * @return True if the node intersects, otherwise false.
     */
    public boolean intersects(Xgd xgd, XgdDrawing reader, ShapeContext ctx,
    		int offsetX, int offsetY, int shape);
    
    /**
     * Get a list of all the objects.
     * @param xgd
     * @param reader 
     * @param objectList Where to store the result.
     */
	public void getAllObjects(Xgd xgd, XgdDrawing reader, TreeNode2 objectList);
}
