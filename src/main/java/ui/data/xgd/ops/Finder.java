/*
 * Answers hit and geometry queries on the model held by one Xgd. Point and rectangle picks write a
 * pick rectangle into the shared GraphManager, reset the Xgd's per-operation state, install a
 * fresh HitResult on the Xgd and let the top-level macro's recursive find fill it. Shape,
 * intersection and macro lookups start the same recursion from the top-level macro at offset zero,
 * and call-table helpers gather macro calls from the model's call tables.
 */
package ui.data.xgd.ops;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;

import ui.data.xgd.Xgd;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.paint.HitResult;
import ui.data.xgd.db.calls.MacroCallTable;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.tree.TreeNode2;
import ui.utils.tree.TreePaths;

public final class Finder {

    public Xgd xgd;

    public Finder(Xgd p_xgd) {
        xgd = p_xgd;
    }

    /**
     * The pick rectangle is set here and findInRect(null) then keeps it unchanged.
     */
    public final HitResult findAt(Point p, boolean fPickLine) {
        setPickRect(p, fPickLine);
        return findInRect(null);
    }

    /**
     * The traversal fills xgd.m_xgdSelectable; null comes back both when find reports false and
     * when nothing was collected, and a non-empty result is reversed so the last-collected hit
     * comes first.
     */
    public final HitResult findInRect(Rectangle rect) {
        xgd.resetCurrent();
        xgd.m_xgdSelectable = new HitResult(xgd);

        if (rect != null) {
            xgd.m_mgr.pickRect.setRect(rect);
        }

        if (xgd.m_toplevelMacro.find(xgd, xgd.m_toplevelMacro, 0, 0)) {
            if (xgd.m_xgdSelectable.isEmpty()) {
                return null;
            }
            xgd.m_xgdSelectable.reverseOrder();
            return xgd.m_xgdSelectable;
        }
        return null;
    }

    /**
     * Returns null for an empty context or when the traversal yields no shape.
     */
    public final Shape getShape(ShapeContext graphicContext) {
        xgd.resetCurrent();
        if (graphicContext.isEmpty()) {
            return null;
        }

        Shape s = xgd.m_toplevelMacro.getShape(xgd, xgd.m_toplevelMacro, graphicContext, 0, 0, 0);
        if (s == null) {
            return null;
        }

        return s;
    }

    /**
     * Starts the recursion at the given macro with offset px, py instead of at the top-level
     * macro.
     */
    public final Shape getShape(ShapeContext GraphicContext, XgdMacro xm, int px, int py) {
        xgd.resetCurrent();
        if (GraphicContext.isEmpty()) {
            return null;
        }
        return xm.getShape(xgd, xm, GraphicContext, px, py, 0);
    }

    /**
     * Unlike the other lookups, no empty-context check is made before the top-level macro is
     * searched for xm.
     */
    public final XgdMacro findMacro(ShapeContext GraphicContext, XgdMacro xm, int px, int py) {
        xgd.resetCurrent();
        final XgdMacro matchingXm = xgd.m_toplevelMacro.getMacro(xgd, xm, GraphicContext, px, py, 0);
        return matchingXm;
    }

    /**
     * The top-level macro's own tables win; otherwise the macro called by its first call is used,
     * which assumes m_macroCalls has at least one entry.
     */
    public final MacroCallTable[] getCallTables() {
        if (xgd.m_toplevelMacro.m_callTables != null) {
            return xgd.m_toplevelMacro.m_callTables;
        } else if (xgd.m_toplevelMacro.m_macroCalls != null) {
            final XgdMacro macro0 = xgd.m_macros[xgd.m_toplevelMacro.m_macroCalls[0].getMacroIndex()];
            if (macro0.m_callTables != null) {
                return macro0.m_callTables;
            }
        }
        return null;
    }

    public final boolean intersects(ShapeContext GraphicContext, Rectangle rect) {
        xgd.resetCurrent();

        if (GraphicContext.isEmpty()) {
            return false;
        }

        xgd.m_mgr.pickRect.setRect(rect);

        return xgd.m_toplevelMacro.intersects(xgd, xgd.m_toplevelMacro, GraphicContext, 0, 0, 0);
    }

    /**
     * numMacroCalls only sizes the list; the result holds every call from all tables in table
     * order, or null when no tables are found.
     */
    public final ArrayList getCallList(int numMacroCalls) {
        final MacroCallTable[] ctList = getCallTables();
        if (ctList == null) {
            XgdRenderUtils.debug("Error: Can't locate call XGD call tables");
            return null;
        }
        final ArrayList allMacroCallsList = new ArrayList(numMacroCalls);

        for (MacroCallTable ct : ctList) {
            final ArrayList callList = ct.toMacroCalls();
            allMacroCallsList.addAll(callList);
        }

        return allMacroCallsList;
    }

    /**
     * Each call builds a new root, so results from earlier calls are never mixed in.
     */
    public final TreePaths collectAllObjects() {
        TreePaths paths = new TreePaths();
        TreeNode2 nodeRoot = new TreeNode2();
        paths.setRoot(nodeRoot);
        xgd.m_toplevelMacro.getAllObjects(xgd, xgd.m_toplevelMacro, nodeRoot);
        return paths;
    }

    /**
     * A line pick uses 4 logical units converted to pixels. With a fixed pick size or at most 8
     * pixels, a 4 by 4 box ends at the point, so (100, 50) gives (96, 46, 4, 4); x and y are
     * clamped at 0 near the edge.
     */
    private void setPickRect(Point p, boolean fPickLine) {
        if (fPickLine) {
            int d = toPixels(4);

            if (xgd.m_mgr.useFixedPickSize() || (d <= 8)) {
                xgd.m_mgr.pickRect.setRect(Math.max(0, (p.getX() - 4)), Math.max(0, (p.getY() - 4)), 4, 4);
            } else {
                // The box starts half a pick size up and to the left of the point with width d,
                // so for d = 12 a point at (100, 50) gives (94, 44, 12, 12), centred on the point.
                xgd.m_mgr.pickRect.setRect(Math.max(0, (p.getX() - (d / 2))), Math.max(0, (p.getY() - (d / 2))), d, d);
            }
        } else {
            // A point pick is a single pixel at the point, clamped to non-negative coordinates.
            xgd.m_mgr.pickRect.setRect(Math.max(0, p.getX()), Math.max(0, p.getY()), 1, 1);
        }
    }

    /**
     * Needs the Xgd's graphical view to be set.
     */
    private int toPixels(int logical) {
        return xgd.m_graphicalView.getPixels(logical);
    }

    /**
     * After this the finder cannot be used again.
     */
    public final void cleanup() {
        xgd = null;
    }


}
