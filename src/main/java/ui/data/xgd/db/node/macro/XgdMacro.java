package ui.data.xgd.db.node.macro;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Path2D;
import java.io.InputStream;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.primitive.XgdPrimitive;
import ui.data.xgd.db.node.XgdNode;
import ui.data.xgd.db.node.XgdNodeInfo;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.db.node.view.XgdView;
import ui.data.xgd.proto.AggregateMode;
import ui.data.xgd.proto.Condition;
import ui.data.xgd.proto.ElementType;
import ui.data.xgd.proto.Macro;
import ui.data.xgd.proto.XgdType;

/**
 * A macro definition: a node whose contents are drawn wherever a macro call places it. Its id,
 * type, outline flag and intersection mode are fixed at load time.
 */
public class XgdMacro extends XgdNode implements XgdNodeInfo {
    /** Whether the outline of this macro is shown. */
    private final boolean showOutline;

    /** The aggregate type of a macro. */
    private AggregateMode aggregateType = AggregateMode.XGD_AGGREGATE_NONE;

    /** The ID that gets assigned to each macro */
    private final int id;

    /** The XgdType assigned to each macro */
    private final XgdType xgdType;

    /** The XGD name assigned to this macro. */
    private String name;

    /** An optional user object associated with this macro. */
    private String userObject;

    /** Whether this macro is fixed. */
    public final boolean fixed;

    /** How intersections with this macro are tested. */
    public final Condition intersectMode;

    /** Whether this macro is hidden or not */
    private boolean hidden;

    /** Bounds {x, y, w, h} of the macro's contents placed at 0,0, set once they are loaded. */
    private int[] bounds = new int[4];

    /**
     * Only for subclasses such as the toplevel macro, which load their contents in another way;
     * every final field gets a neutral value here.
     */
    public XgdMacro() {
    	// fields marked final must be assigned
    	fixed = false; showOutline = false; id = 0; xgdType = XgdType.XGD_NONE;
    	intersectMode = Condition.XGD_INTERSECT_WITH_BOUNDS_ONLY;
    }
    
    /** Macro definition */
    public XgdMacro(Xgd xgd, Macro q, InputStream is) {
        this.showOutline = q.getShowOutline();
        this.aggregateType = q.getAggregate();
        this.id = q.getId();
        this.xgdType = q.getType();
        // Wires never keep a name, even when the definition has one.
        this.name = this.xgdType == XgdType.XGD_WIRE ? null : q.hasName() ? q.getName().toStringUtf8() : null;
        // An empty name is stored as null, so callers test for null only.
        this.name = this.name == null ? null : this.name.isEmpty() ? null : this.name;
        this.userObject = q.hasUserObject() ? q.getUserObject().toStringUtf8() : null;
        this.fixed = q.getFixed();
        this.intersectMode = q.getIntersectType();
		// A missing search type is stored as -1.
		this.m_searchType = q.hasSearchType() ? (short) q.getSearchType().getNumber() : (short) -1;

    	// Runs after every field is set, in case loading the contents reads any of them.
    	super.init(xgd, q.getCount(), is);    
    	this.bounds = computeBounds(xgd);
    }

    /** Union of the primitives' shapes and of the called macros' bounds at their offsets. */
    private int[] computeBounds(Xgd xgd) {
        Rectangle rect = null;
        if (m_prims != null) {
            for (XgdPrimitive p : m_prims) {
                Shape shape = p.getShape(xgd, 0, 0, false);
                if (shape != null) {
                    rect = (rect == null) ? shape.getBounds() : rect.union(shape.getBounds());
                }
            }
        }
        if (m_macroCalls != null && xgd.m_macros != null) {
            for (MacroCall mc : m_macroCalls) {
                XgdMacro called = (mc.getMacroIndex() < xgd.m_macros.length) ? xgd.m_macros[mc.getMacroIndex()] : null;
                if (called != null) {
                    int[] b = called.getBounds();
                    Rectangle r = new Rectangle(b[0] + mc.getOffsetX(), b[1] + mc.getOffsetY(), b[2], b[3]);
                    rect = (rect == null) ? r : rect.union(r);
                }
            }
        }
        return (rect == null) ? new int[4] : new int[] { rect.x, rect.y, rect.width, rect.height };
    }

    @Override
    public boolean isHidden(Xgd xgd) { return hidden; }
    
	/** 
     * @return The ID of the macro. 
     */
    @Override
    public int getId() { return id; }

    /** @return The XgdType of the macro. */
    @Override
    public XgdType getXgdType() { return xgdType; }

    /** @return The element delimiter type. */
    @Override
    public final ElementType getDelimiterType() { return ElementType.XGD_MACRO; }
    
    /** @return If {@code true} then the macro is fixed. */
    public final boolean isFixed() { return this.fixed; }

    /** @return The first visible {@link XgdView} of the macro, or null if there is none. */
    @Override
    public final XgdView getDefaultView(Xgd xgd) {
    	// Views may be null when the definition has none; the first view not hidden for this
    	// drawing wins.
    	if (m_views!=null)
	    	for (XgdView k: m_views)
	    		if (!k.isHidden(xgd)) return k;
    	return null;
    }
    
    /** @return The bounds {x, y, w, h} of the macro's contents placed at 0,0. */
    public final int[] getBounds() { return this.bounds; }

    /** @return The showOutline flag. */
    public final boolean getShowOutline() { return this.showOutline; }

    /** @return The aggregate type. */
    public final AggregateMode getAggregateType() { return this.aggregateType; }

    /** @return The name of the macro. */
    public String getName() { return this.name; }
    
    /** Clear this macro's name. */
    public void clearName() { this.name = null; }
    
    /** Set whether this macro is hidden. */
    public final void setHidden(boolean v) { this.hidden = v; }
    
    /** @return Description, for debugging. */
    @Override
    public final String toString() {
    	return "XgdMacro: " + getId() + " [" + xgdType + "]";
    }

    /**
     * Get the first layer, or null if there is none.
     */
    public final XgdLayer getFirstLayer() {
        // Assumes the layer array is never null; an empty array gives null.
        if (m_layers.length > 0) {
            return m_layers[0];
        }

        return null;
    }

    /**
     * Shape of the primitive with the given tag, placed at (x, y); tag -1 takes the whole macro:
     * its one primitive, or the path of all its primitives. copy is passed on to the primitives.
     */
    public final Shape getPrimShape(Xgd xgd, int tag, int x, int y, boolean copy) {
        if (tag != -1 || m_prims.length == 1) {
            XgdPrimitive prim = findPrim(tag);
            return (prim == null) ? null : prim.getShape(xgd, x, y, copy);
        }
        Path2D path = new Path2D.Double();
        for (XgdPrimitive p : m_prims) {
            Shape shape = p.getShape(xgd, x, y, true);
            if (shape != null) {
                path.append(shape, false);
            }
        }
        return path;
    }

    /** @return The user object associated with this macro. */
    public final String getUserObject() { return this.userObject; }
    
    /**
     * Drops the strings before the base cleanup so they are not held after the macro is released.
     */
    @Override
    public final void cleanup(Xgd xgd) {
    	this.name = null;
    	this.userObject = null;
    	super.cleanup(xgd);
    }
}
