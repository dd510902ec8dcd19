/*
 * Draws the abstract-view layers of a floorplan editor onto a Graphics2D, reading every model,
 * flag and renderer from the editor it takes from the overlay painter at construction. paint lays
 * a hatch over merged runs of center and interconnect tiles and outlines other visible tiles.
 * Those rectangles are computed once and reused until clearCaches empties them.
 * paintPlacedInstances, paintSelection and paintHighlight each choose a coarse per-tile path or a
 * per-site path from the view's simplification flags, query the place API for placed tiles or
 * sites, and draw bars or outlines sized from instance counts. Several helpers set the graph
 * manager's shared scratch rectangle, so its bounds hold only until the next helper writes them.
 */
package ui.views.abstractview;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.ColorGroup;
import ui.data.ColorHighlight;
import ui.data.HierInstance;
import ui.data.HighlightMode;
import ui.data.ObjectType;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.device.DeviceModel;
import ui.data.device.Tile;
import ui.data.device.TileType;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.hdpart.DeviceBuilder;
import ui.data.netlist.solinst.SolApi;
import ui.data.place.placement.PlacedSite;
import ui.data.place.placement.PlacedTile;
import ui.data.place.placement.PlacedSites;
import ui.data.place.placement.PlacedTiles;
import ui.data.xgd.paint.GraphManager;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.RenderElement;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.fed.util.FedColors;
import ui.views.fed.util.FedUtils;
import ui.views.fededitor.FedEditor;

/*
 * Paints the abstract view layers: tile fills, placed instances, selection and highlights.
 */
public class AbstractViewPainter {

    /**
     * Editor that supplies the floorplan model, design state and graph manager; it is nulled by
     * cleanup, after which no paint method can run.
     */
    private FedEditor view;
    /**
     * Tiles that carry partition pins. paintCachedTiles loads them lazily while the list is empty,
     * and onStateChanged clears it for most states so it is fetched again.
     */
    private ArrayList tileList = new ArrayList();
    /**
     * Hatch rectangles built by buildTileRects. A non-empty list counts as a built cache, so it is
     * rebuilt only after clearCaches.
     */
    private ArrayList tileRects = new ArrayList(10000);
    /**
     * Bounds of visible tiles that are neither center tiles nor drawn interconnect tiles. paint
     * outlines them with the same texture it uses for tileRects.
     */
    private ArrayList siteRects = new ArrayList(1000);

    /**
     * Only the painter's view is kept; the painter itself is not referenced afterwards.
     */
    public AbstractViewPainter(DesignOverlayPainter painter) {
        view = painter.view;
    }

    /*
     *  Fills the cached tile rectangles with a hatch texture and outlines the site tiles.
     */
    public final void paint(Graphics2D g2) {
        // The whole layer, including the first build of the rectangle cache, is skipped while the
        // debug layer is hidden.
        if (!FedUtils.isDebugLayerVisible())
            return;

        boolean isDarkBackground = view.isBackgroundDark();
        boolean isLightBackground = !isDarkBackground;

        DeviceModel deviceModel = view.floorplan.getDeviceModel();

        // The context is saved before the texture paint is installed and restored at the end, so
        // later layers do not inherit the hatch.
        view.saveGraphicsContext(g2);
        Color c = FedUtils.getColor(RenderElement.BUNDLE_NET);
        // Builds a 6x6 texture cell. On dark backgrounds its fill is a quarter of each bundle-net
        // color component, e.g. (200,100,40) gives (50,25,10); light backgrounds use a fixed pale
        // color.
        BufferedImage bufImg = new BufferedImage(6, 6, BufferedImage.TYPE_INT_RGB);
        Graphics2D img2d = bufImg.createGraphics();
        Color bgcolor = new Color(c.getRed() / 4, c.getGreen() / 4, c.getBlue() / 4);
        if (isLightBackground)
            bgcolor = new Color(200, 200, 230);
        img2d.setColor(bgcolor);
        getTileRenderer().fillRect(img2d, new Rectangle(0, 0, 6, 6));

        // Lines use half intensity, e.g. (200,100,40) gives (100,50,20). Drawing them along the
        // bottom row and right column makes the tiled cells form a grid.
        Color fgcolor = new Color(c.getRed() / 2, c.getGreen() / 2, c.getBlue() / 2);
        if (isLightBackground)
            fgcolor = FedColors.darkLineColor;
        img2d.setColor(fgcolor);
        img2d.drawLine(0, 5, 5, 5);
        img2d.drawLine(5, 0, 5, 5);

        // The anchor rectangle is divided by the x scale so that one cell spans about six device
        // pixels. For example, a scale of 2 gives a 3-unit anchor in user space.
        double sf = g2.getTransform().getScaleX();
        g2.setPaint(new TexturePaint(bufImg, new Rectangle(0, 0, (int) (6 / sf), (int) (6 / sf))));

        // The rectangles are built only on the first visible paint and then reused from the cache.
        buildTileRects(deviceModel);

        // No color is set between these loops, so both the fills and the outlines use the texture
        // paint.
        for (Rectangle r : ((ArrayList<Rectangle>) tileRects)) {
            getTileRenderer().fillRect(g2, r);
        }
        for (Rectangle r : ((ArrayList<Rectangle>) siteRects)) {
            getTileRenderer().drawRect(g2, r);
        }
        view.restoreGraphicsContext(g2);
    }

    /**
     * Walks the tile grid column by column from top to bottom, merging consecutive center tiles
     * (and interconnect tiles in compact mode) into one rectangle. A run closes at any other tile
     * kind, at a zero-size tile, at a row index divisible by 4, or at the end of the column.
     */
    private void buildTileRects(DeviceModel deviceModel) {
        // A non-empty cache means the grid was already walked.
        if (!tileRects.isEmpty())
            return;

        int columnCount = view.floorplanModel.columnCount;
        int rowCount = view.floorplanModel.rowCount;
        boolean compactMode = view.designState.compactView;

        ArrayList siteTiles = new ArrayList(1000);
        int nInterconnect = 0;
        int nSites = 0;

        for (int x = 0; x < columnCount; x++) {
            Rectangle cache = null;
            for (int y = 0; y < rowCount; y++) {
                Tile t = deviceModel.getTileAt(x, y);
                TileType tt = t.getTileType();
                boolean isNullTile = tt.isNullTile();
                boolean isCenterTile = t.isCenter();
                boolean interconnect = !isNullTile && !isCenterTile && tt.isInterconnectTile();
                // Outside compact mode, interconnect tiles end the current run and are never
                // drawn.
                if (!compactMode && interconnect) {
                    if (cache != null) {
                        tileRects.add(cache);
                    }
                    cache = null;
                } else if (isCenterTile || interconnect) {
                    // The scratch rectangle is only temporary here; it is copied into a new
                    // Rectangle before anything is stored.
                    Rectangle r = view.floorplanModel.xgd.m_mgr.scratchRect;

                    int width = 0;
                    int height = 0;
                    // A tile type spanning several cells sums the widths and heights of the cells
                    // it covers. For example, a 2x3 type at column 4 adds columnWidths[4..5] and
                    // rowHeights[y..y+2]. A non-positive count falls back to the size of the
                    // single cell.
                    int widthNt = tt.getNumColumns();
                    int heightNt = tt.getNumRows();
                    if (widthNt > 0 && heightNt > 0) {
                        for (int i = 0; i < widthNt; i++) {
                            width += view.floorplanModel.columnWidths[x + i];
                        }
                        for (int i = 0; i < heightNt; i++) {
                            height += view.floorplanModel.rowHeights[y + i];
                        }
                    } else {
                        width = view.floorplanModel.columnWidths[x];
                        height = view.floorplanModel.rowHeights[y];
                    }
                    r.setBounds(view.floorplanModel.columnOffsets[x], view.floorplanModel.rowOffsets[y], width, height);
                    // A zero-size tile flushes the current run without adding to it.
                    if (r.height == 0 || r.width == 0) {
                        if (cache != null)
                            tileRects.add(cache);
                        cache = null;
                        continue;
                    }

                    // A run starts as a copy of the tile's bounds and then grows by union to cover
                    // each following tile.
                    if (cache == null) {
                        cache = new Rectangle(r);
                    } else
                        cache = cache.union(r);

                    // Runs are flushed whenever y is a multiple of 4. Row 0 therefore forms a
                    // rectangle alone, then rows 1-4 and rows 5-8 each form one, so no rectangle
                    // exceeds four rows.
                    if (y % 4 == 0) {
                        tileRects.add(cache);
                        cache = null;
                    }
                } else {
                    // Any other tile ends the run; only the visible ones are kept for outlining.
                    if (view.floorplanModel.isTileVisible(t))
                        siteTiles.add(t);

                    if (cache != null) {
                        tileRects.add(cache);
                        cache = null;
                    }
                }
            }
            // A leftover run is flushed at the end of the column, so merged rectangles never cross
            // columns.
            if (cache != null)
                tileRects.add(cache);
        }

        if (!siteTiles.isEmpty()) { //site tiles/instances
            // Tiles for which the model returns no bounds are skipped.
            for (Tile t : ((ArrayList<Tile>) siteTiles)) {
                Rectangle r = view.floorplanModel.getTileBounds(t);
                if (r != null)
                    siteRects.add(r);
            }
        }
        XgdRenderUtils.debug("Abstract Tiles Cash: " + tileRects.size());
    }

    /*
     *  Paint instances with the place api.
     *
     */
    public final void paintPlacedInstances(Graphics2D g2, Pair flags, Pair damageFlags, Pair colors, Pair selectionColors) {

        // The composite is captured first because the sub-paints replace it; it is restored after
        // all of them have run.
        Composite initialComposite = g2.getComposite();

        // With neither placed nor fixed instances shown, nothing is drawn and the composite stays
        // untouched.
        if (!view.designState.showPlaced && !view.designState.showFixed) {
            return;
        }

        // In each Pair argument, obj1 applies to placed instances and obj2 to fixed ones.
        if (view.isSimplifiedView()) {
            paintPlaceTiles(g2, flags, damageFlags, colors, selectionColors);
        } else {
            paintPlaceSites(g2, flags, damageFlags, colors, selectionColors);
        }

        // Floorplan instances and partition-pin tiles are drawn after the placement layer, so they
        // appear on top of it.
        paintFloorplanInstances(g2, flags, damageFlags, colors, selectionColors);

        paintCachedTiles(g2);

        g2.setComposite(initialComposite);
    }

    /**
     * Handles instance selections only. It fills selected tiles or sites, then the placement
     * locations of selected instances, and optionally connection lines using simpleStroke.
     */
    protected final void paintSelection(Graphics2D g2, Stroke simpleStroke) {
        if (!view.designState.showSelection)
            return;

        SelectionModel selectionModel = view.floorplan.getSelection();

        if (!selectionModel.hasType(ObjectType.INSTANCE))
            return;

        ArrayList selectedObjects = selectionModel.findObjects(ObjectType.INSTANCE);

        if (selectedObjects.isEmpty())
            return;

        //paint selection
        if (view.shouldSimplifyDrawing()) {
            paintSelectedTiles(g2, selectedObjects);
        } else {
            paintSelectedSites(g2, selectedObjects);
        }

        paintSelectionOutlines(g2, selectedObjects);

        if (FedUtils.showInputConnections() || FedUtils.showOutputConnections()) {

            // The stroke is swapped only while the connection lines are drawn, then put back.
            Stroke oldStroke = g2.getStroke();
            g2.setStroke(simpleStroke);
            for (Selectable s : ((ArrayList<Selectable>) selectedObjects)) {
                HierInstance inst = (HierInstance) s;

                // Instances whose connection display is disabled for selection mode are skipped.
                if (!view.floorplan.isConnectionDisplayEnabled(HighlightMode.SELECTION, inst))
                    continue;

                ArrayList lines = view.designState.getRouteList(inst, FedUtils.connectionDisplayMode(), true);
                if (lines == null)
                    continue;
                for (Line2D line : ((ArrayList<Line2D>) lines)) {
                    getTileRenderer().drawShape(g2, line);

                    // Below zoomScale 30000, each line is also drawn a second time, scaled by the
                    // view's scale factor.
                    if (view.designState.zoomScale < 30000) {
                        getTileRenderer().drawScaledLine(g2, line, view.getScaleFactor());
                    }
                }
            }
            g2.setStroke(oldStroke);
        }
    }

    /**
     * Uses the same showSelection flag and the same simplification switch as paintSelection.
     */
    protected final void paintHighlight(Graphics2D g2) {
        if (!view.designState.showSelection)
            return;

        if (view.shouldSimplifyDrawing()) {
            paintHighlightTiles(g2);
        } else {
            paintHighlightSites(g2);
        }
    }

    /**
     * Draws placed and fixed instances on center tiles as bars or blocks, then draws each instance
     * on non-center sites.
     */
    private void paintPlaceTiles(Graphics2D g2, Pair selection, Pair damageWindow, Pair colors, Pair selectionColors) {
        long start = XgdRenderUtils.now();

        ArrayList visibleTiles = null;

        // With useVisibleTiles off, the query is limited to the selected nodes and returns early
        // if there are none; with it on, null is passed as the tile list.
        if (!view.designState.useVisibleTiles) {
            visibleTiles = view.floorplanModel.getSelectedNodes();
            if (visibleTiles.isEmpty()) return;
        }

        PlacedTiles pr = view.getPlaceApi().getAllPlacedTiles(visibleTiles, null, null, false, false);
        if (pr == null)
            return;

        List centerTiles = pr.getTileListList();
        List nonSliceSites = pr.getNonCenterSitesList();

        XgdRenderUtils.debugIfSlow("PlaceApi::getAllPlacedTiles (#tiles = " + centerTiles.size() + "):", start, 0.3f);
        long centerTimeAll = XgdRenderUtils.now();

        // A color is chosen only when its category is shown and present in the result. If neither
        // qualifies, the method returns before changing the composite.
        Color placedColor = view.designState.showPlaced && pr.getTotalPlacedInstances() > 0 ? (Color) selectionColors.getObj1() : null;
        Color fixedColor = view.designState.showFixed && pr.getTotalFixedInstances() > 0 ? (Color) selectionColors.getObj2() : null;

        if (placedColor == null && fixedColor == null)
            return;

        Rectangle rectCache = view.floorplanModel.xgd.m_mgr.scratchRect;
        g2.setComposite(FedUtils.getSelectedComposite());

        // draw per-tile instance bars
        if (view.designState.detailLevel <= 50000 && view.designState.zoomScale <= 100000) {
            int tileSpace = FedUtils.getTileMargin(view);

            for (PlacedTile ptile : (List<PlacedTile>) centerTiles) {
                if ((ptile.getNumPlacedInstances() + ptile.getNumFixedInstances() == 0))
                    continue;

                //paint tile
                paintTileBars(g2, ptile, tileSpace, placedColor, fixedColor);
            }

            XgdRenderUtils.debugIfSlow("GUI.drawAbstractInstancesForCenterTiles:", centerTimeAll, 0.3f);

        } else {
            // The block is the tile rect divided by this factor and anchored top-left. For
            // example, 130x130 divided by 1.3 gives 100x100, while 0.5 doubles the rect.
            double locFactor = 1.3;
            if (view.designState.smallFactor) {
                locFactor = view.designState.compactView ? 0.5 : 1;
            } else {
                locFactor = view.designState.compactView ? 1.15 : 1.3;
            }
            for (PlacedTile ptile : (List<PlacedTile>) centerTiles) {
                Rectangle rect = view.floorplanModel.getTileRectById(ptile.getTileTag());
                if (rect == null)
                    continue;

                // A tile is skipped only when one color is missing and the tile has no instances
                // of the shown category. For example, with only the fixed color set, a tile with
                // zero fixed instances is skipped; when both colors are set, no tile is skipped.
                if (!((placedColor == null || fixedColor == null)
                        && (placedColor == null && ptile.getNumFixedInstances() == 0 || fixedColor == null && ptile.getNumPlacedInstances() == 0))) {
                    Color c = placedColor;

                    // The fixed color wins only when fixed instances outnumber placed ones and a
                    // fixed color exists; ties go to the placed color.
                    if (ptile.getNumPlacedInstances() < ptile.getNumFixedInstances()) {
                        if (fixedColor != null) {
                            c = fixedColor;
                        }
                    }

                    if (c == null)
                        continue;

                    g2.setColor(c);

                    // Below detailLevel 40, the block is the slop rect with margin 2 rather than
                    // the shrunk tile rect.
                    if (view.designState.detailLevel < 40) {
                        rectCache.setBounds(view.getSlopRect(rect, 2));
                    } else {
                        rectCache.setBounds(rect.x, rect.y, (int) (rect.width / locFactor), (int) (rect.height / locFactor));
                    }
                    getTileRenderer().fillRect(g2, rectCache);
                }
            }

            XgdRenderUtils.debugIfSlow("GUI.drawAbstractInstancesForCenterTiles:", centerTimeAll, 0.3f);
        }

        // At detailLevel 1000000 and above, non-center sites are drawn only while a highlight is
        // active.
        if (view.designState.detailLevel >= 1000000 && !view.highlights.hasHighlight())
            return;

        long sliceTimeAll = XgdRenderUtils.now();

        for (PlacedSite ps : (List<PlacedSite>) nonSliceSites) {
            paintSiteInstances(g2, ps, selection, damageWindow, colors, selectionColors);
        }

        XgdRenderUtils.debugIfSlow("GUI.drawAbstractInstancesForNonSliceSites (#non-center sites = " + nonSliceSites.size() + "):", sliceTimeAll, 0.3f);
    }

    /**
     * Per-site counterpart of paintPlaceTiles: center sites get count bars, and every other site
     * draws its instances one by one.
     */
    private void paintPlaceSites(Graphics2D g2, Pair selection, Pair damageWindow, Pair colors, Pair selectionColors) {
        long start = XgdRenderUtils.now();

        ArrayList visibleTiles = null;

        if (!view.designState.useVisibleTiles) {
            visibleTiles = view.floorplanModel.getSelectedNodes();
            if (visibleTiles.isEmpty())
                return;
        }

        PlacedSites pr = view.getPlaceApi().getAllPlacedSites(visibleTiles, null, false);
        if (pr == null)
            return;

        List sites = pr.getListList();

        XgdRenderUtils.debugIfSlow("PlaceApi::getAllPlacedSites (#sites = " + sites.size() + "):", start, 0.3f);
        long siteTimeAll = XgdRenderUtils.now();

        // The site margin is passed to paintSiteBars as the padding around each bar.
        int opacity = FedUtils.getSiteMargin(view);

        // There is no early return when both colors are null. In that case, center-site bars draw
        // nothing, but non-center sites still draw their instances.
        Color placedColor = view.designState.showPlaced && pr.getTotalPlacedInstances() > 0 ? (Color) selectionColors.getObj1() : null;
        Color fixedColor = view.designState.showFixed && pr.getTotalFixedInstances() > 0 ? (Color) selectionColors.getObj2() : null;

        // One hover composite is applied to all sites; paintSiteInstances restores it after each
        // site.
        g2.setComposite(FedUtils.getHoverComposite());

        for (PlacedSite ps : (List<PlacedSite>) sites) {
            if (ps.getIsCenterSite()) {
                paintSiteBars(g2, ps, opacity, placedColor, fixedColor);
            } else {
                paintSiteInstances(g2, ps, selection, damageWindow, colors, selectionColors);
            }
        }

        XgdRenderUtils.debugIfSlow("GUI.drawAbstractInstancesForSites:", siteTimeAll, 0.3f);
    }

    private void paintSiteInstances(Graphics2D g2, PlacedSite ps, Pair selection, Pair damageWindow, Pair colors, Pair selectionColors) {
        // Sites that have no rectangle in the floorplan model draw nothing.
        Rectangle rect = view.floorplanModel.getSiteRect(ps.getTileTag(), ps.getSiteTag(), true);
        if (rect == null)
            return;

        // The Site is built from the record's site handle, to look up its placed and fixed instances.
        Site s = new Site(ps.getSiteCptr());

        // In the returned pair, obj1 holds the placed instances and obj2 the fixed instances; null
        // ends the site.
        Pair sitePlaced = view.floorplanApi.partitionSiteInstances(s);

        if (sitePlaced == null)
            return;

        // The debug flag is on when the caller's flag is set or the matching render element is
        // visible.
        boolean isPlacedDebug = (Boolean) selection.getObj1() || FedUtils.isVisible(RenderElement.PLACED_INSTANCE);
        boolean isFixedDebug = (Boolean) selection.getObj2() || FedUtils.isVisible(RenderElement.FIXED_INSTANCE);

        // drawInstance may change the composite, so it is restored once both lists are drawn.
        Composite saveComposite = g2.getComposite();

        if (view.designState.showPlaced) {
            for (HierInstance inst : (ArrayList<HierInstance>) sitePlaced.getObj1()) {
                view.drawInstance(g2, s, inst, isPlacedDebug, (Boolean) damageWindow.getObj1(),
                        (Color) colors.getObj1(), (Color) selectionColors.getObj1(), true, null);
            }
        }

        if (view.designState.showFixed) {
            for (HierInstance inst : (ArrayList<HierInstance>) sitePlaced.getObj2()) {
                view.drawInstance(g2, s, inst, isFixedDebug, (Boolean) damageWindow.getObj2(),
                        (Color) colors.getObj2(), (Color) selectionColors.getObj2(), true, null);
            }
        }

        g2.setComposite(saveComposite);
    }

    /**
     * Draws every instance placed through SolApi, always with the debug flag on and the placed
     * colors. Nothing is drawn without a SolApi or while placed instances are hidden.
     */
    private void paintFloorplanInstances(Graphics2D g2, Pair selection, Pair damageWindow, Pair colors, Pair selectionColors) {
        SolApi solApi = view.getFloorplan().getSolApi();
        if (solApi == null)
            return;

        if (!view.designState.showPlaced)
            return;

        ArrayList placed = solApi.getAllPlacedInsts();
        for (HierInstance inst : (ArrayList<HierInstance>) placed) {
            Site s = solApi.getSiteForInst(inst);
            view.drawInstance(g2, s, inst, true, (Boolean) damageWindow.getObj1(), (Color) colors.getObj1(), (Color) selectionColors.getObj1(), true, null);
        }
    }

    private void paintSelectionOutlines(Graphics2D g2, ArrayList selectedObjects) {
        SolApi solApi = view.getFloorplan().getSolApi();
        if (solApi == null)
            return;

        if (!view.designState.showPlaced)
            return;

        // In outline mode, the margin is outlineWidth divided by 3 outside compact view and
        // truncated. For example, 6 gives 2 normally and 6 in compact view; without outline mode
        // it is 0.
        int size = (int) (view.designState.outlineMode ? view.designState.outlineWidth / (view.designState.compactView ? 1 : 3) : 0);

        ArrayList placed = solApi.getAllPlacedInsts();
        for (HierInstance inst : (ArrayList<HierInstance>) placed) {
            // Each placed instance is looked up in the selection list, so the cost grows with
            // placed times selected.
            if (!selectedObjects.contains(inst))
                continue;

            Bel2 b = solApi.getPlacementForInst(inst);

            if (b == null)
                continue;

            Rectangle rect = view.floorplanModel.getPlaceLocBounds(b);

            // The visibility test uses the unexpanded bounds, so margins never pull in locations
            // outside the viewable and damaged region.
            if (!view.getViewableAndDamaged().intersects(rect))
                continue;

            if (size > 0) {
                GeometryUtils.expand(rect, size, false); //add margin
            }

            g2.setColor(view.getSelectionColor());
            getTileRenderer().fillRect(g2, rect);
        }
    }

    /**
     * Outlines center tiles, then non-center sites, for the place-API query that receives the
     * selected objects. The drawing color is whatever g2 holds at that point.
     */
    private void paintSelectedTiles(Graphics2D g2, ArrayList selectedObjects) {
        long start = XgdRenderUtils.now();

        ArrayList visibleTiles = null;

        if (!view.designState.useVisibleTiles) {
            visibleTiles = view.floorplanModel.getSelectedNodes();
            if (visibleTiles.isEmpty()) return;
        }

        PlacedTiles pr = view.getPlaceApi().getAllPlacedTiles(visibleTiles, selectedObjects, null, false, false);
        if (pr == null)
            return;

        List centerTiles = pr.getTileListList();

        XgdRenderUtils.debugIfSlow("PlaceApi::getAllPlacedTiles (#tiles = " + centerTiles.size() + "):", start, 0.3f);
        long timeCenterTiles = XgdRenderUtils.now();

        // The margin follows outlineMode, unlike paintSelectedSites, which keys it on zoomScale.
        int size = (int) (view.designState.outlineMode ? view.designState.outlineWidth / (view.designState.compactView ? 1 : 3) : 0);

        for (PlacedTile ptile : (List<PlacedTile>) centerTiles) {
            if ((ptile.getNumPlacedInstances() + ptile.getNumFixedInstances() == 0))
                continue;

            //draw tile
            paintTileOutline(g2, ptile, size);
        }

        XgdRenderUtils.debugIfSlow("GUI.drawAbstractSelectedInstancesForCenterTiles:", timeCenterTiles, 0.3f);

        long timeSites = XgdRenderUtils.now();

        List sites = pr.getNonCenterSitesList();

        for (PlacedSite ps : (List<PlacedSite>) sites) {
            paintSiteOutline(g2, ps, size);
        }
        XgdRenderUtils.debugIfSlow("GUI.drawAbstractSelectedInstancesForNonSliceSites (#non-center sites = " + sites.size() + "):", timeSites, 0.3f);
    }

    /**
     * Per-site variant of paintSelectedTiles, in which every site goes through paintSiteOutline.
     */
    private void paintSelectedSites(Graphics2D g2, ArrayList selectedObjects) {
        long start = XgdRenderUtils.now();
        ArrayList visibleTiles = null;

        if (!view.designState.useVisibleTiles) {
            visibleTiles = view.floorplanModel.getSelectedNodes();
            if (visibleTiles.isEmpty()) return;
        }

        PlacedSites pr = view.getPlaceApi().getAllPlacedSites(visibleTiles, selectedObjects, false);
        if (pr == null)
            return;

        List sites = pr.getListList();

        XgdRenderUtils.debugIfSlow("PlaceApi::getAllPlacedSites (#sites = " + sites.size() + "):", start, 0.3f);
        long timeSites = XgdRenderUtils.now();

        // The margin applies only above zoomScale 3000, e.g. outlineWidth 6 becomes 2 outside
        // compact view.
        int size = (int) (view.designState.zoomScale > 3000 ? view.designState.outlineWidth / (view.designState.compactView ? 1 : 3) : 0);

        for (PlacedSite ps : (List<PlacedSite>) sites) {
            paintSiteOutline(g2, ps, size);
        }

        XgdRenderUtils.debugIfSlow("GUI.drawAllCenterAbstractSelectableInstancesForSites:", timeSites, 0.3f);
    }

    /**
     * For each highlight color group, collects its unselected instances, queries their placed
     * tiles and outlines them in the group's color.
     */
    private void paintHighlightTiles(Graphics2D g2) {
        ColorHighlight highlight = view.highlights.getHighlight();
        SelectionModel model = view.floorplan.getSelection();
        Iterator iter = highlight.groupIterator();
        ArrayList hlinst = new ArrayList();
        ArrayList colors = new ArrayList();
        ArrayList visibleTiles = null;

        if (!view.designState.useVisibleTiles) {
            visibleTiles = view.floorplanModel.getSelectedNodes();
            if (visibleTiles.isEmpty()) return;
        }

        long start = XgdRenderUtils.now();

        while (iter.hasNext()) {
            ColorGroup cg = (ColorGroup) iter.next();
            int rgb = cg.getColor().getRGB();

            for (Selectable s : ((Iterable<Selectable>) cg)) {
                // Non-instance members and items that are already selected are left out, so the
                // selection paint is not redrawn in highlight colors.
                if (s.getKind() != ObjectType.INSTANCE || model.isSelectedItem(s))
                    continue;

                hlinst.add(s);
                colors.add(rgb);
            }

            // Groups that contribute no instances are skipped without a place-API call.
            if (hlinst.isEmpty())
                continue;

            long start2 = XgdRenderUtils.now();

            PlacedTiles pr = view.getPlaceApi().getAllPlacedTiles(visibleTiles, hlinst, null, false, false);
            if (pr == null)
                continue;

            List centerTiles = pr.getTileListList();

            XgdRenderUtils.debugIfSlow("PlaceApi::getAllPlacedTiles (#tiles = " + centerTiles.size() + "):", start2, 0.3f);
            long timeCenterTiles = XgdRenderUtils.now();

            g2.setColor(cg.getColor());

            int size = (int) (view.designState.outlineMode ? view.designState.outlineWidth / (view.designState.compactView ? 1 : 3) : 0);

            for (PlacedTile ptile : (List<PlacedTile>) centerTiles) {
                if ((ptile.getNumPlacedInstances() + ptile.getNumFixedInstances() == 0))
                    continue;

                //draw tile
                paintTileOutline(g2, ptile, size);

            }

            XgdRenderUtils.debugIfSlow("GUI.drawAbstractHighlightInstancesForCenterTiles:", timeCenterTiles, 0.3f);
            long timeSites = XgdRenderUtils.now();

            List sites = pr.getNonCenterSitesList();

            for (PlacedSite ps : (List<PlacedSite>) sites) {
                paintSiteOutline(g2, ps, size);
            }
            XgdRenderUtils.debugIfSlow("GUI.drawAbstractHighlightInstancesForNonSliceSites (#non-center sites = " + sites.size() + "):", timeSites, 0.3f);

            // The instance list is emptied after a group's outlines are drawn, so the next group's
            // query starts fresh.
            hlinst.clear();
        }
        XgdRenderUtils.debugIfSlow("GUI.drawAllHighlightInstances:", start, 0.3f);
    }

    /**
     * Per-site variant of paintHighlightTiles, which outlines each returned site in its group's
     * color.
     */
    private void paintHighlightSites(Graphics2D g2) {
        ColorHighlight highlight = view.highlights.getHighlight();
        SelectionModel model = view.floorplan.getSelection();
        Iterator iter = highlight.groupIterator();
        ArrayList hlinst = new ArrayList();
        ArrayList visibleTiles = null;

        if (!view.designState.useVisibleTiles) {
            visibleTiles = view.floorplanModel.getSelectedNodes();
            if (visibleTiles.isEmpty()) return;
        }

        long start = XgdRenderUtils.now();

        while (iter.hasNext()) {
            ColorGroup cg = (ColorGroup) iter.next();
            for (Selectable s : ((Iterable<Selectable>) cg)) {
                if (s.getKind() != ObjectType.INSTANCE || model.isSelectedItem(s))
                    continue;

                hlinst.add(s);
            }

            if (hlinst.isEmpty())
                continue;

            long start2 = XgdRenderUtils.now();

            PlacedSites pr = view.getPlaceApi().getAllPlacedSites(visibleTiles, hlinst, false);
            if (pr == null)
                continue;

            List sites = pr.getListList();

            XgdRenderUtils.debugIfSlow("PlaceApi::getAllPlacedSites (#sites = " + sites.size() + "):", start2, 0.3f);
            long sitesTime = XgdRenderUtils.now();

            // As in paintSelectedSites, the outline margin applies only above zoomScale 3000.
            int size = (int) (view.designState.zoomScale > 3000 ?
                    (view.designState.outlineWidth / (view.designState.compactView ? 1 : 3)) : 0);
            g2.setColor(cg.getColor());
            for (PlacedSite ps : (List<PlacedSite>) sites) {
                paintSiteOutline(g2, ps, size);
            }
            XgdRenderUtils.debugIfSlow("GUI.drawAbstractHighlightInstances (#sites = " + sites.size() + "):", sitesTime, 0.3f);

            // The list is emptied after the group's sites are drawn.
            hlinst.clear();
        }
        XgdRenderUtils.debugIfSlow("GUI.drawAllHighlightInstances:", start, 0.3f);
    }

    private void paintCachedTiles(Graphics2D g2) {
        // Skipped when device-builder drawing is off, no partition-pin color is set, or hideLarge
        // is on with zoomScale above 1.5.
        if (!view.designState.drawDeviceBuilder || !FedUtils.isPartitionPinColorSet() || (view.designState.hideLarge && (view.designState.zoomScale > 1.5f)))
            return;

        DeviceBuilder db = view.getFloorplan().getDeviceBuilder();

        // The pin tiles are fetched once for the current detail mode and reused until
        // onStateChanged clears them.
        if (tileList.isEmpty()) {
            tileList = db.getPartPinTiles(view.displayState.detailMode);
        }

        if (tileList.isEmpty())
            return;

        // The translucent composite is applied only for these tiles and then restored.
        Composite prevComposite = g2.getComposite();
        g2.setComposite(HColorUtils.createComposite(7));
        g2.setColor(FedUtils.getPartitionPinColor());

        for (Tile t : ((ArrayList<Tile>) tileList)) {
            if (!db.hasPartPinsForTile(t))
                continue;

            Rectangle r = view.floorplanModel.getTileBounds(t);
            if (r == null)
                continue;

            // Each tile is widened by a slop margin of 1, then both outlined and filled.
            Rectangle rnew = view.getSlopRect(r, 1);
            getTileRenderer().drawRect(g2, rnew);
            getTileRenderer().fillRect(g2, rnew);
        }

        g2.setComposite(prevComposite);
    }

    /**
     * Draws one bar whose side grows with the square root of the instance count. For example, a
     * 40x40 rect holding 5 instances with tileArea 100 gives sqrt(1600*5/100) = 8; then 3 placed
     * instances give a width of 8*3/5 = 4.
     */
    private void paintTileBars(Graphics2D g2, PlacedTile ptile, int opacity, Color placedColor, Color fixedColor) {
        Rectangle rect = view.floorplanModel.getTileRectById(ptile.getTileTag());
        if (rect == null)
            return;

        int count1 = ptile.getNumPlacedInstances();
        int count2 = ptile.getNumFixedInstances();
        // Returning early on a zero total also avoids dividing by zero in the width shares below.
        int total = count1 + count2;

        if (total == 0)
            return;

        int l = (int) Math.sqrt(rect.width * rect.height * total / view.getDeviceModel().getTileArea());
        // The bar never exceeds the tile rect in either direction.
        int width = Math.min(rect.width, l);
        int height = Math.min(rect.height, l);

        Rectangle rectCache = view.floorplanModel.xgd.m_mgr.scratchRect;

        // Only one bar is drawn: placed when present and colored, otherwise fixed, otherwise
        // nothing.
        if (count1 > 0 && placedColor != null) {
            int _width = width * count1 / total;

            if (opacity > 0) {
                // Padding shifts the bar up-left by half and grows it by the full amount. For
                // example, padding 4 gives x-2 and width+4.
                rectCache.setBounds(rect.x - opacity / 2, rect.y - opacity / 2, _width + opacity, height + opacity);
            } else {
                rectCache.setBounds(rect.x, rect.y, _width, height);
            }

            g2.setColor(placedColor);
        } else if (count2 > 0 && fixedColor != null) {
            int _width = width * count2 / total;

            if (opacity > 0) {
                rectCache.setBounds(rect.x - opacity / 2, rect.y - opacity / 2, _width + opacity, height + opacity);
            } else {
                rectCache.setBounds(rect.x, rect.y, _width, height);
            }

            g2.setColor(fixedColor);
        } else {
            return;
        }
        getTileRenderer().fillRect(g2, rectCache);
    }

    /**
     * Per-site copy of paintTileBars, using the same square-root sizing and the same single-bar
     * choice with site bounds.
     */
    private void paintSiteBars(Graphics2D g2, PlacedSite ps, int opacity, Color placedColor, Color fixedColor) {
        Rectangle rect = view.floorplanModel.getSiteRect(ps.getTileTag(), ps.getSiteTag(), true);
        if (rect == null)
            return;

        int count1 = ps.getNumPlacedInstances();
        int count2 = ps.getNumFixedInstances();
        int total = count1 + count2;

        if (total == 0)
            return;

        // Integer products are computed before the division, e.g. a 20x10 site with 2 instances
        // and tileArea 100 gives sqrt(4) = 2.
        int l = (int) Math.sqrt(rect.width * rect.height * total / view.getDeviceModel().getTileArea());
        int width = Math.min(rect.width, l);
        int height = Math.min(rect.height, l);

        Rectangle rectCache = view.floorplanModel.xgd.m_mgr.scratchRect;

        if (count1 > 0 && placedColor != null) {
            int _width = width * count1 / total;

            if (opacity > 0) {
                rectCache.setBounds(rect.x - opacity / 2, rect.y - opacity / 2, _width + opacity, height + opacity);
            } else {
                rectCache.setBounds(rect.x, rect.y, _width, height);
            }

            g2.setColor(placedColor);
            getTileRenderer().fillRect(g2, rectCache);
        } else if (count2 > 0 && fixedColor != null) {
            int _width = width * count2 / total;

            if (opacity > 0) {
                rectCache.setBounds(rect.x - opacity / 2, rect.y - opacity / 2, _width + opacity, height + opacity);
            } else {
                rectCache.setBounds(rect.x, rect.y, _width, height);
            }

            g2.setColor(fixedColor);
            getTileRenderer().fillRect(g2, rectCache);
        }
    }

    /**
     * Fills a tile rectangle whose width is the filtered share of the instance bar, e.g. bar width
     * 8 with 2 of 4 instances filtered gives 4.
     */
    private void paintTileOutline(Graphics2D g2, PlacedTile ptile, int size) {
        Rectangle rect = view.floorplanModel.getTileRectById(ptile.getTileTag());
        if (rect == null)
            return;

        Rectangle rectCache = view.floorplanModel.xgd.m_mgr.scratchRect;

        int count = ptile.getNumFilteredInstances();
        int selected = ptile.getNumPlacedInstances() + ptile.getNumFixedInstances();

        // Tiles without instances are skipped, which also prevents dividing by zero in the width
        // share.
        if (selected == 0)
            return;

        int insLen = (int) Math.sqrt(rect.width * rect.height * selected / view.getDeviceModel().getTileArea());

        int width = Math.min(rect.width, insLen);
        int height = Math.min(rect.height, insLen);

        int _width = width * count / selected;

        if (size > 0) {
            // A positive margin shifts the box left by half and up by the full size, then grows it
            // by twice the size. For example, size 2 gives x-1, y-2, width+4 and height+4. Without
            // a margin, it grows by outlineWidth from the top-left corner.
            rectCache.setBounds(rect.x - size / 2, rect.y - size, _width + 2 * size, height + 2 * size);
        } else
            rectCache.setBounds(rect.x, rect.y, (int) (_width + view.designState.outlineWidth), (int) (height + view.designState.outlineWidth));

        getTileRenderer().fillRect(g2, rectCache);
    }

    /**
     * Center sites get the same filtered-share box as paintTileOutline, padded symmetrically by
     * half the margin. Other sites grow their whole rect by the margin.
     */
    private void paintSiteOutline(Graphics2D g2, PlacedSite ps, int size) {
        Rectangle rect = view.floorplanModel.getSiteRect(ps.getTileTag(), ps.getSiteTag(), true);
        if (rect == null)
            return;

        if (ps.getIsCenterSite()) {
            Rectangle rectCache = view.floorplanModel.xgd.m_mgr.scratchRect;

            int count = ps.getNumFilteredInstances();
            int selected = ps.getNumPlacedInstances() + ps.getNumFixedInstances();

            if (selected == 0)
                return;

            int insLen = (int) Math.sqrt(rect.width * rect.height * selected / view.getDeviceModel().getTileArea());

            int width = Math.min(rect.width, insLen);
            int height = Math.min(rect.height, insLen);

            int _width = width * count / selected;

            if (size > 0) {
                // Symmetric padding, e.g. size 4 gives x-2, y-2, width+4 and height+4.
                rectCache.setBounds(rect.x - size / 2, rect.y - size / 2, _width + size, height + size);
            } else
                rectCache.setBounds(rect.x, rect.y, (int) (_width + view.designState.outlineWidth), (int) (height + view.designState.outlineWidth));

            getTileRenderer().fillRect(g2, rectCache);
        } else {
            if (size > 0) { //expand
                GeometryUtils.expand(rect, size, false);
            }
            // Above zoomScale 5000, a non-center site is filled; at lower zoom it is only
            // outlined.
            if (view.designState.zoomScale > 5000)
                getTileRenderer().fillRect(g2, rect);
            else
                getTileRenderer().drawRect(g2, rect);
        }
    }

    public void onStateChanged(int state) {
        // Every state except 7 and 85 drops the pin-tile list, so the next paintCachedTiles
        // fetches it again.
        if (state != 7 && state != 85) {
            tileList.clear();
        }
    }

    /**
     * Empties only the hatch caches, which the next visible paint rebuilds; the pin-tile list is
     * kept.
     */
    public void clearCaches() {
        tileRects.clear();
        siteRects.clear();
    }

    /**
     * Releases the editor and all lists; the painter cannot draw after this call.
     */
    public void cleanup() {
        view = null;
        tileList.clear();
        tileList = null;
        tileRects.clear();
        tileRects = null;
        siteRects.clear();
        siteRects = null;
    }

    /**
     * The graph manager does all the filling and outlining, and it also owns the scratch rectangle
     * the helpers share.
     */
    private GraphManager getTileRenderer() {
        return view.floorplanModel.xgd.m_mgr;
    }
}
