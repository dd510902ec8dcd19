/*
 * Gives drawing nodes shared logic to load, draw, hit-test and resolve paths over four optional
 * element arrays: layers, primitives, macro calls and call tables. The walks share one piece of
 * mutable state, the drawing's m_currentLayer. draw and getAllObjects leave it on the last layer
 * they visited, and find leaves it on the last layer that reported a hit. getShape, drawShape and
 * getMacro resolve a shape context recursively. Each level uses one index and hands on to a macro
 * call, until the final index picks a primitive.
 */
package ui.data.xgd.db.node;

import java.awt.Shape;
import java.io.InputStream;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.XgdDrawing;
import ui.data.xgd.db.calls.MacroCallTable;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.db.node.macro.MacroCall;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.db.node.view.XgdView;
import ui.data.xgd.db.primitive.XgdPrimitive;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.proto.Query;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdLoadUtils;
import ui.utils.tree.TreeNode2;

/**
 * Base of the drawing nodes that hold their own elements (macros, layers, views): a node is read
 * from the stream as its header, the resource counter sizing its arrays, then its elements up to
 * the closing delimiter of its own type. Drawing and searching walk the default view, the layers
 * (each made current while it is walked), the primitives, the macro calls and the call tables.
 * A shape context holds the path to one element: at depth {@code shape} its index is the tag of a
 * macro call of this node, and the last index is the tag of a primitive of this node or of its
 * layers.
 */
public abstract class XgdNode extends XgdDrawing implements XgdNodeInfo, XgdNodeOps {

    /**
     * Sizes the element arrays from the counter and loads the node's elements from the stream up
     * to the closing delimiter. Subclasses call it last, once their own fields are set.
     */
    protected final void init(final Xgd xgd, final Query counter, final InputStream is) {
        // The counter must be processed before loading, because the loader fills the arrays it
        // sizes. getDelimiterType tells the loader which closing type ends this node, so nested
        // nodes do not end it early.
        processResourceCounter(xgd, counter);
        XgdLoadUtils.loadXgdNode(xgd, is, this, getDelimiterType());
    }

    /** @return {@code true} when the node is not drawn in the given drawing. */
    public abstract boolean isHidden(Xgd xgd);

    /** @return The view of the node to draw; a node without views has none. */
    public XgdView getDefaultView(final Xgd xgd) {
        // Base default of null, so draw and find skip the view step for nodes without views.
        return null;
    }

    @Override
    public void draw(final Xgd xgd, final int x, final int y) {
        // A hidden node draws nothing, not even its layers, primitives or calls.
        if (isHidden(xgd)) return;
        final XgdView view = getDefaultView(xgd);
        if (view != null) view.draw(xgd, x, y);
        // Slots may be null because the arrays are sized from the counter before loading, so every
        // loop skips empty entries.
        if (m_layers != null) for (final XgdLayer layer : m_layers) {
            // Hidden layers are skipped here, unlike in getAllObjects.
            if (layer == null || layer.isHidden(xgd)) continue;
            // The current layer is set before processGraphicsContext and draw so that the layer's
            // elements are drawn under it. It is never restored, so after draw it names the last
            // visible layer.
            xgd.m_currentLayer = layer;
            layer.processGraphicsContext(xgd);
            layer.draw(xgd, x, y);
        }
        if (m_prims != null) for (final XgdPrimitive prim : m_prims) {
            if (prim != null) prim.draw(xgd, this, x, y);
        }
        if (m_macroCalls != null) for (final MacroCall call : m_macroCalls) {
            if (call != null) call.draw(xgd, x, y);
        }
        if (m_callTables != null) for (final MacroCallTable table : m_callTables) {
            if (table != null) table.draw(xgd, x, y);
        }
    }

    /** Hit test against the manager's pick rectangle; every hit macro call adds its candidate. */
    @Override
    public boolean find(final Xgd xgd, final XgdDrawing reader, final int x, final int y) {
        if (isHidden(xgd)) return false;
        // Hits are accumulated instead of returned early, so every hit macro call still adds its
        // candidate.
        boolean found = false;
        final XgdView view = getDefaultView(xgd);
        if (view != null) found = view.find(xgd, reader, x, y);
        if (m_layers != null) for (final XgdLayer layer : m_layers) {
            if (layer == null || layer.isHidden(xgd)) continue;
            // The previous current layer is restored only when a layer misses. After the loop,
            // m_currentLayer names the last layer that hit, or is unchanged if none did.
            final XgdLayer current = xgd.m_currentLayer;
            xgd.m_currentLayer = layer;
            if (layer.find(xgd, reader, x, y)) found = true;
            else xgd.m_currentLayer = current;
        }
        if (m_prims != null) for (final XgdPrimitive prim : m_prims) {
            // Primitives are tested straight against the pick rectangle at the given offset; they
            // take no reader.
            if (prim != null && prim.hitTestRect(xgd, x, y, xgd.m_mgr.pickRect)) found = true;
        }
        if (m_macroCalls != null) for (final MacroCall call : m_macroCalls) {
            if (call != null && call.find(xgd, reader, x, y)) found = true;
        }
        if (m_callTables != null) for (final MacroCallTable table : m_callTables) {
            if (table != null && table.find(xgd, reader, x, y)) found = true;
        }
        return found;
    }

    @Override
    public Shape getShape(final Xgd xgd, final XgdDrawing reader, final ShapeContext ctx, final int offsetX, final int offsetY, final int shape) {
        // Past the end of the path, the shape that an earlier level stored in the context is
        // returned.
        if (shape >= ctx.indices.size()) return ctx.shape;
        final int index = ctx.indices.get(shape);
        // Example: with indices [4, 9] and shape 0, macro call 4 is found and the walk recurses
        // with shape 1. At that level 9 is the last index, so it names a primitive, whose shape is
        // cached in ctx.shape.
        if (shape == ctx.indices.size() - 1) {
            final XgdPrimitive prim = findNodePrim(index);
            // An unknown tag stores null, overwriting any shape cached earlier.
            ctx.shape = prim == null ? null : prim.getShape(xgd, offsetX, offsetY, true);
            return ctx.shape;
        }
        // Intermediate indices name macro calls, and an unknown tag ends the walk with null.
        final MacroCall call = findMacroCall(xgd, index);
        return call == null ? null : call.getShape(xgd, reader, ctx, offsetX, offsetY, shape + 1);
    }

    @Override
    public boolean drawShape(final Xgd xgd, final XgdDrawing reader, final ShapeContext ctx, final int offsetX, final int offsetY, final int shape) {
        final Shape s = getShape(xgd, reader, ctx, offsetX, offsetY, shape);
        // Nothing is drawn when the path does not resolve, and the result reports that.
        if (s == null) return false;
        xgd.m_mgr.draw(s);
        return true;
    }

    /** @return The macro that holds the last element of the context's path. */
    @Override
    public XgdMacro getMacro(final Xgd xgd, final XgdDrawing reader, final ShapeContext ctx, final int offsetX, final int offsetY, final int shape) {
        // At the last index, or past it, this node holds the element. An empty path also ends
        // here, since size - 1 is -1. For [4, 9] at shape 0, the walk passes through call 4. A
        // node that is not an XgdMacro gives null.
        if (shape >= ctx.indices.size() - 1) return this instanceof XgdMacro ? (XgdMacro) this : null;
        final MacroCall call = findMacroCall(xgd, ctx.indices.get(shape));
        return call == null ? null : call.getMacro(xgd, reader, ctx, offsetX, offsetY, shape + 1);
    }

    /** @return {@code true} when an element of the node meets the manager's pick rectangle. */
    @Override
    public boolean intersects(final Xgd xgd, final XgdDrawing reader, final ShapeContext ctx, final int offsetX, final int offsetY, final int shape) {
        // Returns on the first hit, unlike find. The default view and the call tables are not
        // tested, and m_currentLayer is left unchanged.
        if (isHidden(xgd)) return false;
        if (m_layers != null) for (final XgdLayer layer : m_layers) {
            if (layer != null && !layer.isHidden(xgd) && layer.intersects(xgd, reader, ctx, offsetX, offsetY, shape)) return true;
        }
        if (m_prims != null) for (final XgdPrimitive prim : m_prims) {
            if (prim != null && prim.hitTestRect(xgd, offsetX, offsetY, xgd.m_mgr.pickRect)) return true;
        }
        if (m_macroCalls != null) for (final MacroCall call : m_macroCalls) {
            if (call != null && call.intersects(xgd, reader, ctx, offsetX, offsetY, shape)) return true;
        }
        return false;
    }

    @Override
    public void getAllObjects(final Xgd xgd, final XgdDrawing reader, final TreeNode2 objectList) {
        // Neither the node's nor the layers' visibility is checked here. The view and the direct
        // primitives are not collected, and m_currentLayer ends on the last non-null layer.
        if (m_layers != null) for (final XgdLayer layer : m_layers) {
            if (layer == null) continue;
            xgd.m_currentLayer = layer;
            layer.getAllObjects(xgd, reader, objectList);
        }
        if (m_macroCalls != null) for (final MacroCall call : m_macroCalls) {
            if (call != null) call.getAllObjects(xgd, reader, objectList);
        }
        if (m_callTables != null) for (final MacroCallTable table : m_callTables) {
            if (table != null) table.getAllObjects(xgd, reader, objectList);
        }
    }

    /** @return The first of this node's layers of the given type, or null. */
    public final XgdLayer findLayer(final XgdType type) {
        if (m_layers != null) for (final XgdLayer layer : m_layers) {
            // The first match in array order wins when several layers share a type.
            if (layer != null && layer.equalsTo(type)) return layer;
        }
        return null;
    }

    /** @return The primitive with the tag among this node's primitives, else among its layers'. */
    private XgdPrimitive findNodePrim(final int tag) {
        // The node's own primitives are searched first. Then the layers are searched recursively,
        // in array order, which relies on every layer being an XgdNode. The first hit wins.
        XgdPrimitive prim = m_prims != null ? findPrim(tag) : null;
        if (prim == null && m_layers != null) for (final XgdLayer layer : m_layers) {
            if (layer != null && (prim = ((XgdNode) layer).findNodePrim(tag)) != null) break;
        }
        return prim;
    }
}
