/*
 * Draws routing data for the editor view onto a Graphics2D. The public entry points fetch
 * RouteData from the view's route API for visible tiles, nets, timing paths or floorplan items,
 * optionally restricted to the selected nodes, and pass it to drawRouteData. drawRouteData first
 * pushes bel-ref and feedthru polylines into the model's graphics object, then paints four layers
 * in order: detailed routed, abstract routed, detailed unrouted and abstract unrouted. Two
 * single-entry caches hold the last query result: pairCache for tile queries and tripleCache for
 * fully routed nets. Line-end arrows are drawn at once for single connections, or queued in the
 * floorplan model's pending line list, which flushPendingLines draws from and always empties.
 */
package ui.views.abstractview;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.ahier.AHNet;
import ui.data.device.Arc2;
import ui.data.device.PipJunction;
import ui.data.fed.RouteApi;
import ui.data.fed.proto.RouteBelRef;
import ui.data.fed.proto.RouteData;
import ui.data.fed.proto.FeedthruWire;
import ui.data.timing.NetPath;
import ui.data.xgd.paint.GraphManager;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.fededitor.FedEditor;
import ui.views.fedshapes.RouteShapes;
import ui.views.fed.util.DeviceTreeIcons;
import ui.views.fed.util.FedUtils;
import ui.views.fed.util.ViewConstants;

/**
 * Keeps one editor view for its whole life; after cleanup the view is null, so any further drawing
 * call throws a NullPointerException.
 */
public final class RouteDrawer
{
    /**
     * Last visible item list together with the route data drawn for it
     */
    private Pair pairCache;

    /**
     * Holds the visible-item list (or null), the fully routed nets and the route data from the
     * last net query; a null first element marks an unfiltered query, and an unfiltered lookup
     * only reuses entries whose first element is null.
     */
    private Triplet tripleCache;

    /**
     * Editor whose floorplan model, design state and route API every drawing method reads; nulled
     * by cleanup.
     */
    private FedEditor view;

    public RouteDrawer(DesignOverlayPainter cellview)
    {
        // The reference is read once here, so a later change to cellview.view does not reach this
        // drawer.
        view = cellview.view;
    }

    /**
     * Erases route drawing over a junction by drawing its shape in the background colour, then
     * draws any queued line ends, all inside one saved graphics context.
     */
    public final void clearRouteArea(Graphics2D g, PipJunction junc)
    {
        view.saveGraphicsContext(g);

        g.setColor(FedUtils.getBackgroundColor());

        Shape juncShape = view.floorplanModel.getPipJunctionShape(junc);
        // The shape is cast to Path2D and reset right after drawing, so getPipJunctionShape must
        // return a Path2D or the cast throws ClassCastException.
        getManager().drawShape(g, juncShape);
        ((Path2D) juncShape).reset();

        // Queued arrows are drawn after the erase so the background colour does not cover them.
        flushPendingLines(g);

        // Undoes the colour change made for the erase.
        view.restoreGraphicsContext(g);
    }

    /**
    * Draw a single connection, either as a filled shape or as a pair of lines.
    */
    public final void drawConnection(Graphics2D g, Arc2 c, Composite fill, Composite stroke)
    {
        // Nothing is drawn unless the arc's shape lies in the part of the view that is both
        // visible and needs repainting.
        Shape connShape = view.floorplanModel.getArcShape(c);

        // Skip shapes outside the viewable, damaged area
        if (!view.isViewableAndDamaged(connShape))
            return;

        // Couple of lines
        Pair lines = view.floorplanModel.getLinePair(connShape);

        // With no line pair, the arc is drawn as an area: filled under the fill composite, then
        // outlined under the stroke composite; the stroke composite stays set on return.
        if (lines == null) {
            // No line pair: fill and outline the shape
            // ----------------------------------------------------------------
            g.setComposite(fill);
            getManager().fillShape(g, connShape);
            g.setComposite(stroke);
            getManager().drawShape(g, connShape);
            return;
        }

        // The caller's stroke is saved here and restored at the end only on the line-pair path.
        Stroke save = g.getStroke();
        g.setStroke(view.getPairStroke());

        // First part of the connection
        getManager().drawShape(g, (Shape) lines.getObj1());

        // Second part of the connection
        if (lines.getObj2() != null) {
            getManager().drawShape(g, (Shape) lines.getObj2());
        }

        // Draw line end markers when enabled
        if (view.designState.drawLineEnds && !ViewConstants.getRouteHidden()) {
            // Arrows follow the same switches as flushPendingLines; both halves pass the arc's
            // input-side flag as hasOutput.
            drawLineEnds(g, (Line2D) lines.getObj1(), c.getInputSide());

            if (lines.getObj2() != null)
                drawLineEnds(g, (Line2D) lines.getObj2(), c.getInputSide());
        }

        g.setStroke(save);
    }

    /**
     * Clips the line to the viewable area and draws an arrow at its visible end, plus a second
     * arrow when hasOutput is set. It writes into the manager's shared scratch line, so callers
     * must not hold that line across this call.
     */
    private void drawLineEnds(Graphics2D g, Line2D line, boolean hasOutput)
    {
        Line2D clipLine = view.floorplanModel.xgd.m_mgr.scratchLine;

        clipLine.setLine(line);
        // Clipping first keeps the arrows inside the visible part of the view even when the line
        // runs off screen.
        GeometryUtils.clipLine(clipLine, view.getViewableArea());

        Point2D endNear = GeometryUtils.getEndPoint(clipLine);
        Point2D endFar = null;

        if (hasOutput) {
            // The far point is the clipped end truncated to whole coordinates, so (12.7, 3.2)
            // becomes (12.0, 3.0).
            endFar = new Point2D.Double((int) clipLine.getX2(), (int) clipLine.getY2());
        }

        clipLine.setLine(clipLine.getX1(), clipLine.getY1(), endNear.getX(), endNear.getY());
        // Arrow size 5.0 is scaled by the view's scale factor, so arrow size follows the zoom.
        getManager().drawArrow(g, clipLine, 5.0, view.getScaleFactor());

        if (hasOutput) {
            // The second arrow runs from the truncated far point toward endNear.
            clipLine.setLine(endFar.getX(), endFar.getY(), endNear.getX(), endNear.getY());
            getManager().drawArrow(g, clipLine, 5.0, view.getScaleFactor());
        }
    }

    /**
    * Draw route data for the visible tiles.
    */
    public final void drawTileRoutes(Graphics2D g)
    {
        // Nothing to do if corresponding render options are disabled
        if (!view.designState.showRouteData ||
                (view.designState.skipEmptyRoutes && view.routeApi.getRouteCount() == 0))
            return;

        // All route kinds are disabled - no need to process
        if (!(view.designState.showAbstractRouted || view.designState.showAbstractUnrouted)
                && !(view.designState.showDetailedRouted || view.designState.showDetailedUnrouted))
            return;

        // Start time for the slow-query debug message below.
        long t0 = XgdRenderUtils.now();
        // Clears state from any earlier query before the tile query starts.
        view.routeApi.resetRouteQuery();

        ArrayList items = null;
        RouteData data;

        // Unless all items are shown, only the selected nodes are queried; an empty selection
        // draws nothing.
        if (!view.designState.showAllItems) {
            items = view.floorplanModel.getSelectedNodes();

            if (HCollectionUtils.isEmpty(items))
                return;

            // Too many visible items: query all route items instead
            if (items.size() > 30000) {
                // Above 30000 selected nodes the selection is dropped and the whole list from
                // getFedListAlt is queried instead; 30000 nodes still query by selection, while
                // 30001 fall back.
                items = null;
            }
        }

        // 1. No visible item list, route data is not cached
        // ---------------------------------------------------------------------
        if (items == null) {
            // Result of this unfiltered query is neither read from nor stored in pairCache.
            data = view.routeApi.getRouteDataForTiles(
                       view.floorplanModel.getFedListAlt(), view.designState, false);
        }
        // 2. Route data for the visible items may be cached, use it
        // ---------------------------------------------------------------------
        else {
            // Compare only short lists against the cached one
            if (pairCache != null && items.size() < 300
                    && HCollectionUtils.equals(items, (ArrayList) pairCache.getObj1(), false)) {
                // A hit needs fewer than 300 nodes and an element-wise match with the stored list,
                // so a list of 299 nodes can hit and one of 300 always queries again.
                data = (RouteData) pairCache.getObj2();
            } else {
                data = view.routeApi.getRouteDataForTiles((Collection) items, view.designState, false);

                if (data != null) {
                    // Lists of 300 or more nodes clear the cache instead of storing, so no stale
                    // entry survives a large query; a null result leaves the cache unchanged.
                    pairCache = items.size() < 300 ? new Pair(items, data) : null;
                }
            }
        }

        // Nothing to display
        if (data == null) {
            // No route data: nothing is drawn and no timing message is written.
            return;
        }

        // Writes a debug message with the route count only when the query took longer than the 0.3
        // threshold.
        XgdRenderUtils.debugIfSlow("RouteApi::getRouteDataForTiles (resource count = "
                                    + FedUtils.routeCount(data, false) + "):", t0, 0.3f);
        // Passing true lets each layer save the context and set its own colour.
        drawRouteData(g, data, true);
    }

    /**
     * Polylines are pushed into the model's graphics object before any layer is painted, and the
     * layers are painted in a fixed order, so each later layer is drawn over the earlier ones.
     * When keepState is false, no layer saves or restores the context or sets a colour, so the
     * caller's colour and stroke, such as a thin stroke, stay in use.
     */
    public final void drawRouteData(Graphics2D g, RouteData data, boolean keepState)
    {
        applyNetSegments(data);
        applySegments(data);

        drawDetailedRouted(g, data, keepState);
        drawRoutedLines(g, data, keepState);
        drawDetailedUnrouted(g, data, keepState);
        drawUnroutedData(g, data, keepState);
    }

    /**
     * Abstract routed lines take no colour here; keepState is only passed through to the model.
     */
    private void drawRoutedLines(Graphics2D g, RouteData data, boolean keepState)
    {
        if (!FedUtils.hasRoutedLines(data)) {
            return;
        }

        long t0 = XgdRenderUtils.now();

        view.floorplanModel.drawAbstractRouted(g, data, keepState);

        XgdRenderUtils.debugIfSlow("GUI.drawAbstractFullyAndPartiallyRoutedLines:", t0, 0.3f);
    }

    /**
     * Draws partially routed unrouted data, then abstract unrouted tile segments, inside one saved
     * context when keepState is set.
     */
    private void drawUnroutedData(Graphics2D g, RouteData data, boolean keepState)
    {
        if (!FedUtils.hasUnrouted(data)) {
            return;
        }

        long t0 = XgdRenderUtils.now();

        if (keepState) {
            view.saveGraphicsContext(g);
        }

        // Computed once and passed to both abstract drawing calls.
        boolean isPrimaryView = FedUtils.isPrimaryView(view);

        // Drawing setup happens after the context is saved.
        view.prepareRouteDrawing(g);

        if (FedUtils.hasPartialUnrouted(data)) {
            if (keepState) {
                view.restoreGraphicsContext(g);
                g.setColor(FedUtils.getPartiallyRoutedColor());
            }

            view.floorplanModel.drawPartiallyRoutedUnrouted(g, data, isPrimaryView);
        }

        if (FedUtils.hasTileSegments(data)) {
            if (keepState) {
                // Without keepState the colour from the caller, or from the step above, stays in
                // use.
                g.setColor(FedUtils.getUnroutedColor());
            }

            view.floorplanModel.drawAbstractUnrouted(g, data, isPrimaryView);
        }

        if (keepState) {
            view.restoreGraphicsContext(g);
        }

        XgdRenderUtils.debugIfSlow("GUI.drawAbstractUnrouteData:", t0, 0.3f);
    }

    /**
     * Draws detailed unrouted pip routes in the unrouted colour when keepState is set.
     */
    private void drawDetailedUnrouted(Graphics2D g, RouteData data, boolean keepState)
    {
        if (!FedUtils.hasPipRoutes(data)) {
            return;
        }

        if (keepState) {
            view.saveGraphicsContext(g);
        }

        long t0 = XgdRenderUtils.now();

        if (keepState) {
            g.setColor(FedUtils.getUnroutedColor());
        }

        view.floorplanModel.drawDetailedUnrouted(g, data);

        if (keepState) {
            view.restoreGraphicsContext(g);
        }

        XgdRenderUtils.debugIfSlow("GUI.drawDetailedUnrouteData:", t0, 0.3f);
    }

    /**
     * Draws fully routed and then partially routed detailed routes, each in its own colour when
     * keepState is set.
     */
    private void drawDetailedRouted(Graphics2D g, RouteData data, boolean keepState)
    {
        if (!FedUtils.hasDetailedRouted(data)) {
            return;
        }

        long t0 = XgdRenderUtils.now();

        if (keepState) {
            view.saveGraphicsContext(g);
        }

        if (FedUtils.hasFullyRouted(data)) {
            if (keepState) {
                g.setColor(FedUtils.getFullyRoutedColor());
            }

            view.floorplanModel.drawDetailedRoutedFully(g, data);

            // Each pass can queue line ends; flushing after the fully routed pass means the
            // partial pass starts with an empty queue.
            if (!view.floorplanModel.getPendingLines().isEmpty()) {
                flushPendingLines(g);
            }
        }

        if (FedUtils.hasNetRoutes(data)) {
            if (keepState) {
                g.setColor(FedUtils.getPartiallyRoutedColor());
            }

            view.floorplanModel.drawDetailedRoutedPartially(g, data);

            if (!view.floorplanModel.getPendingLines().isEmpty()) {
                flushPendingLines(g);
            }
        }

        if (keepState) {
            view.restoreGraphicsContext(g);
        }

        XgdRenderUtils.debugIfSlow("GUI._drawDetailedFullyAndPartiallyRouted:", t0, 0.3f);
    }

    /**
    * Draw route data for net(s).
    */
    public final void drawRouteDataForNets(Graphics2D g, ArrayList fullyROutedNets,
                                           ArrayList partiallyRoutedNets)
    {
        // An empty pair of lists draws nothing; neither list may be null, since isEmpty is called
        // on both.
        if (fullyROutedNets.isEmpty() && partiallyRoutedNets.isEmpty()) {
            return;
        }

        ArrayList vis = null;

        // Below detail level 15000 and with showAllItems off, the query is limited to the selected
        // nodes; at 15000 or above vis stays null and all routes of the nets are queried.
        if (view.designState.detailLevel < 15000 && !view.designState.showAllItems) {
            vis = view.floorplanModel.getSelectedNodes();

            if (vis.isEmpty())
                return;
        }

        long t0 = XgdRenderUtils.now();

        if (!fullyROutedNets.isEmpty()) {
            // Each drawNets call gets exactly one non-null net list, which drawNets relies on to
            // pick its size and its branch.
            drawNets(g, fullyROutedNets, null, vis);
        }

        if (!partiallyRoutedNets.isEmpty()) {
            drawNets(g, null, partiallyRoutedNets, vis);
        }

        XgdRenderUtils.debugIfSlow("GUI.drawRouteDataForNets:", t0, 0.3f);
    }

    /**
     * Queries route data for one net list, reusing tripleCache for fully routed nets, and draws it
     * without per-layer state, with a thin stroke when the net count calls for it.
     */
    private void drawNets(Graphics2D g, ArrayList fullyRoutedNets, ArrayList partiallyRoutedNets,
                          ArrayList visibleItems)
    {
        long t0 = XgdRenderUtils.now();
        RouteData data;

        Stroke save = null;
        // Size of whichever list is non-null; it sets the thin-stroke decision below.
        int size = fullyRoutedNets != null ? fullyRoutedNets.size() : partiallyRoutedNets.size();

        // Query state is reset both before and after this query.
        view.routeApi.resetRouteQuery();

        // No visible-item filter: query every net
        if (visibleItems == null) {
            if (fullyRoutedNets != null) {
                // Reuse the cache only if it was stored without a visible-item filter
                if (tripleCache != null && tripleCache.getObj1() == null &&
                        AHNet.sameMembers(fullyRoutedNets, (ArrayList) tripleCache.getObj2())) {
                    // An unfiltered hit needs a stored entry with no visible list and the same
                    // nets, as judged by AHNet.sameMembers.
                    data = (RouteData) tripleCache.getObj3();
                } else {
                    data = view.routeApi.getRouteDataOfNets(fullyRoutedNets, false, view.designState);

                    // data can be null

                    // Cache routes for less than 200 nets
                    if (fullyRoutedNets.size() < 200) {
                        // A null result is stored too, so a later hit returns null and draws
                        // nothing; at 200 or more nets the old entry is kept as it is.
                        tripleCache = new Triplet(null, fullyRoutedNets, data);
                    }
                }
            } else {
                // Partially routed nets never use the cache.
                data = view.routeApi.getRouteDataOfNets(partiallyRoutedNets, false,
                       view.designState);
            }
        }
        // Query filtered by the visible items
        else {
            // Store/fetch cached data but only when short list of visible items
            if (fullyRoutedNets != null) {
                // A filtered hit needs fewer than 200 visible items, a stored list equal to them
                // and the same nets.
                if ((visibleItems.size() < 200 &&
                        tripleCache != null &&
                        HCollectionUtils.equals((ArrayList) tripleCache.getObj1(), visibleItems, false) &&
                        AHNet.sameMembers(fullyRoutedNets, (ArrayList) tripleCache.getObj2()))) {
                    data = (RouteData) tripleCache.getObj3();
                } else {
                    data = view.routeApi.getRouteDataOfNets(fullyRoutedNets, visibleItems,
                            view.designState);

                    // Cache both lists only while both are shorter than 200
                    if (visibleItems.size() < 200 && (fullyRoutedNets.size() < 200)) {
                        // Stores only when both lists are under 200, for example 150 items and 40
                        // nets; 200 items clears the cache.
                        tripleCache = new Triplet(visibleItems, fullyRoutedNets, data);
                    } else {
                        tripleCache = null;
                    }
                }
            } else {
                // Partially routed nets are always queried again.
                data = view.routeApi.getRouteDataOfNets(partiallyRoutedNets, visibleItems,
                       view.designState);
            }
        }

        view.routeApi.resetRouteQuery();

        // No route data
        if (data == null) {
            return;
        }
        else {
            XgdRenderUtils.debugIfSlow("RouteApi::getRouteDataForNets (#total = "
                                        + FedUtils.routeCount(data, false) + "):", t0, 0.3f);

            // The thin stroke needs both the thinStrokeEnabled option and shouldUseThinStroke for
            // this net count; it is restored after drawing.
            if (view.designState.thinStrokeEnabled && FedUtils.shouldUseThinStroke(view.m_isDrawWorld,
                    view.designState.thinStrokeThreshold, size)) {
                save = g.getStroke();

                // Thin stroke
                g.setStroke(StrokeFactory.getCachedStroke(1));
            }

            // keepState is false so the layers keep the thin stroke and do not save the context.
            drawRouteData(g, data, false);

            if (save != null) {
                g.setStroke(save);
            }
        }
    }

    /**
    * Draw route data for a group of nets and timing paths: the nets first, then the paths.
    */
    public final void drawNetGroups(Graphics2D g, ArrayList nets, ArrayList paths)
    {
        // The nets are drawn as fully routed, with an empty partial list, before the paths.
        drawRouteDataForNets(g, nets, new ArrayList());
        drawRouteDataForPaths(g, paths);
    }

    /**
    * Draw route data for paths.
    */
    public final void drawRouteDataForPaths(Graphics2D g, Collection items)
    {
        // An empty collection draws nothing.
        if (items.isEmpty()) {
            return;
        }

        ArrayList vis = null;

        // See drawRouteDataForNets()
        if (view.designState.detailLevel < 15000 && !view.designState.showAllItems) {
            // An empty selection draws nothing.
            vis = view.floorplanModel.getSelectedNodes();

            if (vis.isEmpty()) {
                return;
            }
        }

        long t0 = XgdRenderUtils.now();

        drawPaths(g, items, vis);

        XgdRenderUtils.debugIfSlow("GUI.drawRouteDataForPaths:", t0, 0.3f);
    }

    /**
     * Queries path route data, filtered by visibleItems when given, with no cache, then draws it
     * without per-layer state.
     */
    private void drawPaths(Graphics2D g, Collection items, Collection visibleItems)
    {
        long t0 = XgdRenderUtils.now();
        Stroke save = null;

        RouteData data;

        // Unfiltered
        if (visibleItems == null) {
            data = view.routeApi.getRouteDataOfPaths(items, false, view.designState);
        }
        // Filtered by the visible items
        else {
            data = view.routeApi.getRouteDataOfPaths(items, visibleItems, view.designState);
        }

        if (data == null) {
            return;
        }

        XgdRenderUtils.debugIfSlow("RouteApi::getRouteDataForPaths (#total = "
                                    + FedUtils.routeCount(data, false) + "):", t0, 0.3f);

        // Unlike drawNets, the thin stroke here does not check the thinStrokeEnabled option; the
        // path count is the size.
        if (FedUtils.shouldUseThinStroke(view.m_isDrawWorld, view.designState.thinStrokeThreshold,
                                         items.size())) {
            save = g.getStroke();

            // Thin stroke
            g.setStroke(StrokeFactory.getCachedStroke(1));
        }

        drawRouteData(g, data, false);

        if (save != null) {
            g.setStroke(save);
        }
    }

    /**
    * Draw route data for net segments (floorplan items).
    */
    public final void drawSelectionSet(Graphics2D g, Collection items)
    {
        // An empty collection draws nothing.
        if (items.isEmpty()) {
            return;
        }

        ArrayList vis = null;

        // See drawRouteDataForNets()
        if (view.designState.detailLevel < 15000 && !view.designState.showAllItems) {
            vis = view.floorplanModel.getSelectedNodes();

            if (vis.isEmpty()) {
                return;
            }
        }

        long t0 = XgdRenderUtils.now();
        Stroke save = null;

        RouteData data;

        if (vis == null) {
            // Floorplan item queries are never cached.
            data = view.routeApi.getRouteDataOfFloorplanItems(items, false, view.designState);
        } else {
            data = view.routeApi.getRouteDataOfFloorplanItems(items, vis, view.designState);
        }

        if (data == null) {
            return;
        }

        XgdRenderUtils.debugIfSlow("RouteApi::getRouteDataOfFloorplanItems (#total = "
                                    + FedUtils.routeCount(data, false) + "):", t0, 0.3f);

        // The item count decides whether the thin stroke is used.
        if (FedUtils.shouldUseThinStroke(view.m_isDrawWorld, view.designState.thinStrokeThreshold,
                                         items.size())) {
            save = g.getStroke();

            // Thin stroke
            g.setStroke(StrokeFactory.getCachedStroke(1));
        }

        drawRouteData(g, data, false);

        if (save != null) {
            g.setStroke(save);
        }
    }

    /**
    * Draw route data for net paths: the routes of their nets, as fully routed nets.
    */
    public final void drawCollectionOverlay(Graphics2D g, Collection netPaths)
    {
        // Every element must be a NetPath or the cast throws; paths without a net are skipped, and
        // every collected net is drawn as fully routed.
        ArrayList nets = new ArrayList(netPaths.size());

        for (Object netPath : netPaths) {
            AHNet net = ((NetPath) netPath).getNet();

            if (net != null) {
                nets.add(net);
            }
        }

        drawRouteDataForNets(g, nets, new ArrayList());
    }

    /**
    * Draw route data for paths, including their nets.
    */
    public final void drawRouteDataForPathsFiltered(Graphics2D g, Collection items)
    {
        // An empty collection draws nothing.
        if (items.isEmpty()) {
            return;
        }

        ArrayList vis = null;

        if (view.designState.detailLevel < 15000 && !view.designState.showAllItems) {
            vis = view.floorplanModel.getSelectedNodes();

            if (vis.isEmpty()) {
                return;
            }
        }

        long t0 = XgdRenderUtils.now();

        // drawPathsWithNets queries the paths together with their nets.
        drawPathsWithNets(g, items, vis);

        XgdRenderUtils.debugIfSlow("GUI.drawRouteDataForPaths:", t0, 0.3f);
    }

    private void drawPathsWithNets(Graphics2D g, Collection items, Collection visibleItems)
    {
        long t0 = XgdRenderUtils.now();
        Stroke save = null;

        RouteData data;

        // The filtered and unfiltered cases call two different route API methods.
        if (visibleItems == null) {
            data = view.routeApi.getRouteDataForPathsWithNets(items, false, view.designState);
        } else {
            data = view.routeApi.getRouteDataForPathsWithNetsFiltered(items, visibleItems, view.designState);
        }

        if (data == null) {
            return;
        }

        XgdRenderUtils.debugIfSlow("RouteApi::getRouteDataForPaths (#total = "
                                    + FedUtils.routeCount(data, false) + "):", t0, 0.3f);

        if (FedUtils.shouldUseThinStroke(view.m_isDrawWorld, view.designState.thinStrokeThreshold,
                                         items.size())) {
            save = g.getStroke();

            // Thin stroke
            g.setStroke(StrokeFactory.getCachedStroke(1));
        }

        drawRouteData(g, data, false);

        if (save != null) {
            g.setStroke(save);
        }
    }

    /**
     * Each queued entry pairs a connection shape with a Boolean hasOutput flag. When line ends are
     * off or routes are hidden, the queue is dropped undrawn, so the list never grows across
     * repaints.
     */
    private void flushPendingLines(Graphics2D g)
    {
        if (!view.designState.drawLineEnds || ViewConstants.getRouteHidden()) {
            view.floorplanModel.getPendingLines().clear();
            return;
        }

        Pair info;

        for (Pair pair : (ArrayList<Pair>) view.floorplanModel.getPendingLines()) {
            info = view.floorplanModel.getLinePair((Shape) pair.getObj1());

            // Shapes with no line pair get no arrows.
            if (info == null) {
                continue;
            }

            drawLineEnds(g, (Line2D) info.getObj1(), ((Boolean) pair.getObj2()).booleanValue());

            // The second half gets arrows only at detail level 3 or below.
            if (info.getObj2() != null && view.designState.detailLevel <= 3) {
                drawLineEnds(g, (Line2D) info.getObj2(), ((Boolean) pair.getObj2()).booleanValue());
            }
        }

        // Emptied after drawing so the same ends are not drawn twice.
        view.floorplanModel.getPendingLines().clear();
        return;
    }

    /**
     * Pushes each feedthru wire's polyline into the model's graphics object.
     */
    private void applySegments(RouteData data)
    {
        if (!FedUtils.hasSegments(data)) {
            return;
        }

        for (FeedthruWire segment : data.getFeedthruWireList()) {
            RouteShapes.draw(view.floorplanModel.xgd, segment.getMultiPline());
        }
    }

    /**
     * Pushes each bel ref's polyline into the model's graphics object.
     */
    private void applyNetSegments(RouteData data)
    {
        if (!FedUtils.hasNetSegments(data)) {
            return;
        }

        for (RouteBelRef belRef : RouteApi.getBelRefs(data)) {
            RouteShapes.draw(view.floorplanModel.xgd, belRef.getMultiPline());
        }
    }

    /**
     * Drops both caches so the next query goes to the route API.
     */
    public void clearCache()
    {
        pairCache = null;
        tripleCache = null;
    }

    /**
     * Detaches the view and drops the caches.
     */
    public void cleanup()
    {
        view = null;
        clearCache();
    }

    /**
     * Shared graphics manager that does all shape and arrow drawing and owns the scratch line.
     */
    private GraphManager getManager()
    {
        return view.floorplanModel.xgd.m_mgr;
    }
}
