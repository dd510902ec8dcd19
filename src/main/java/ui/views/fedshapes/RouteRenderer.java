/*
 * Draws a route's wires, arcs, site-level pin trees, flylines and hop lines onto a Graphics2D.
 * Shapes and tile or site rectangles come from the FedShapeBuilder, and cached state and origin
 * offsets come from the CachedView's TileContext. Painting goes either through the view's
 * GraphManager or, for the markLayer methods, through the xgd painter. All draw methods share the
 * scratch fields currentShape, currentLine, currentPoint and the start and end coordinates, so
 * calls must not overlap, and drawCurrentLine depends on the value a caller has just left in
 * currentShape. After cleanup, routeView is null and any further drawing throws a
 * NullPointerException.
 */
package ui.views.fedshapes;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.HierInstance;
import ui.data.device.Arc2;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.hddm.DeviceTerm;
import ui.data.device.nodes.Node2;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.fed.proto.AbstractUnrouted;
import ui.data.fed.proto.BelResource;
import ui.data.fed.proto.FlylineResource;
import ui.data.fed.proto.PartiallyRoutedResource;
import ui.data.fed.proto.PinResource;
import ui.data.fed.proto.RouteData;
import ui.data.fed.proto.SitePinFlyline;
import ui.data.fed.proto.SitePinResource;
import ui.data.fed.proto.SitePip;
import ui.data.fed.proto.SiteRouteResource;
import ui.data.fed.proto.TileArcResource;
import ui.data.fed.proto.TileWireResource;
import ui.data.fed.proto.UnroutedLayer;
import ui.data.fed.proto.UnroutedResource;
import ui.data.fed.proto.HARTMultiPline;
import ui.data.physdb.RouteSolder;
import ui.data.xgd.Xgd;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.db.node.macro.MacroCall;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.db.primitive.XgdPrimitive;
import ui.data.xgd.db.text.element.TextPrim;
import ui.data.xgd.paint.GraphManager;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.frmwork.RenderElement;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.enummap.CachedView;
import ui.views.enummap.cache.TileContext;
import ui.views.fed.util.DeviceTreeIcons;
import ui.views.fed.util.FedUtils;

/**
 * Renders route data into the xgd view
 */
public final class RouteRenderer {

    /////////////////////////////////////////////////////////////////////////   FIELDS

    private CachedView routeView;
    /**
     * Source of every wire, arc, bel, bel pin, site pin and tile shape used here; it is taken from
     * routeView.shapes in the constructor.
     */
    private FedShapeBuilder routeGeometry;

    // common data used in methods instead of creating
    private ShapeContext linePainter = new ShapeContext();
    /**
     * Scratch shape that most draw methods overwrite; drawCurrentLine casts it to Line2D, so a
     * caller must leave a line in it before calling that method.
     */
    private Shape currentShape;
    /**
     * Set per site pip in drawNetMarkers when the input bel pin shape is a Polygon; it is reset to
     * null at the start of each pip.
     */
    private Polygon currentPolygon;
    /**
     * Set per site pip when the input bel pin shape is not a Polygon; it is then expected to be a
     * Line2D.
     */
    private Line2D currentLine;
    /**
     * Output bel pin line of the current site pip; the connector line is drawn to its first point.
     */
    private Line2D secondLine;
    /**
     * Last endpoint returned by getPipEndpoint or getRoutePinPoint; it is reused for both the
     * driver and each load.
     */
    private Point2D currentPoint;
    /**
     * The four coordinates are truncated to int and rewritten for every segment by drawRouteLines,
     * drawHopLines and drawPathLines.
     */
    private int startX; // source point x
    private int startY; // source point y
    private int endX; // target point x
    private int endY; // target point y

    /**
     * Target of the markLayer calls, of the text redraws, and of the shared xgd.m_mgr.line scratch
     * line used for arrows and view tests.
     */
    private Xgd xgd;
    /**
     * Supplies the origin offsets added to relative polylines, the auxList2 device filter, and
     * macroList, which collects arc shapes.
     */
    private TileContext routeState;

    /////////////////////////////////////////////////////////////////////////   CONSTRUCTORS

    public RouteRenderer(CachedView routeView) {
        // routeView is assigned first because the other three fields are read from it.
        this.routeView = routeView;
        xgd = this.routeView.xgd;
        routeState = this.routeView.fedCache;
        routeGeometry = this.routeView.shapes;
    }


    /////////////////////////////////////////////////////////////////////////   DEVICES RENDERING

    public final void drawDevices(Graphics2D g, Node2 node) {
        // Draws every term of the node through drawPhysicalPart, which in turn draws the solder's
        // node through drawDevicesFiltered, so the walk recurses through connected nodes.
        List<DeviceTerm> pins = node.getTerms(routeView.m_deviceModel);
        for (DeviceTerm pin : pins) {
            RouteSolder solder = pin.getSolder();
            Arc2 placement = pin.getPlacement();
            drawPhysicalPart(g, solder, placement);
        }
    }

    /**
     * When isFinalNode is set and auxList2 is non-null, terms whose solder is not in auxList2 are
     * skipped; if auxList2 is null, every term is drawn.
     */
    public final void drawDevicesFiltered(Graphics2D g, Node2 node, boolean isFinalNode) {
        List<DeviceTerm> pins = node.getTerms(routeView.m_deviceModel);
        for (DeviceTerm pin : pins) {
            RouteSolder solder = pin.getSolder();
            // The filter applies only when both conditions hold, so a call with isFinalNode false
            // draws every term even when a filter list exists.
            if (isFinalNode && this.routeState.auxList2 != null) { // filter tile devices
                if (!this.routeState.auxList2.contains(solder)) {
                    continue;
                }
            }
            Arc2 placement = pin.getPlacement();
            drawPhysicalPart(g, solder, placement);
        }
    }

    /////////////////////////////////////////////////////////////////////////   INTERCONNECT RENDERING


    /****************************************************************
     * Draws wires whose tags are provided
     *
     * @param tileTag - template tile tag to get the xgd block to draw on
     * @param wireTags - wire tag in the tile
     ***************************************************************/
    public final void drawTileWires(Graphics2D g, int tileTag, int[] wireTags) {
        // The template tile tag is mapped to its xgd block tag once, and that tag is then used for
        // every wire in the array.
        int xgdTag = FedUtils.tagOfFed(tileTag, routeView.fedCmds);
        for (int wire: wireTags) {
            drawWireByTag(g, tileTag, xgdTag, wire);
        }
    }

    /***************************************************
     * Draws wire in the tile by its tag
     *
     * @param tileTag - template tile tag to get the xgd block to draw on
     * @param wireTag - wire tag in the xgd block
     *********************************************/
    public final void drawTileWire(Graphics2D g, int tileTag, int wireTag) {
        int xgdTag = FedUtils.tagOfFed(tileTag, routeView.fedCmds);
        drawWireByTag(g, tileTag, xgdTag, wireTag);
    }

    /**
     * Draws a single wire in the tile by its  tags
     *
     * @param tileTag template tile tag to get the xgd block to draw on
     * @param xgdTag xgd block tag to get the wire
     * @param wireTag wire tag in the tile
     *
     */
    public final void drawWireByTag(Graphics2D g, int tileTag, int xgdTag, int wireTag) {
        // Both flags are passed as false. A null shape is only logged, and nothing is drawn for
        // that wire.
        currentShape = routeGeometry.getWireShape(tileTag, xgdTag, wireTag, false, false);
        if (currentShape != null) {
            shapePainter().drawShape(g, currentShape);
        } else {
            XgdRenderUtils.debug("Can't find Wire. tileTag: " + tileTag + ", wireTag: " + wireTag);
        }
    }

    /*******************************************
     * Draws wires of the tile whose tags are provided
     *
     * @param tileTag template tile tag to get the xgd block to draw on
     * @param wireTags - wire tags (IDs) in the tile
     */
    public final void drawWiresByTag(Graphics2D g, int tileTag, int[] wireTags) {
        // Looks each wire up by tile tag and id directly, without mapping to an xgd block tag
        // first; a missing shape is logged and the loop continues.
        for (int wireTag: wireTags) {
            currentShape = routeGeometry.getWireShapeById(tileTag, wireTag, false);

            if (currentShape != null) {
                shapePainter().drawShape(g, currentShape);
            } else {
                XgdRenderUtils.debug("Can't find Wire. tileTag: " + tileTag + ", wireTag: " + wireTag);
            }
        }
    }

    /**
     * Marks a site-type connection layer through the xgd painter rather than the given Graphics2D.
     * drawNetMarkers passes the site tag as the macro argument.
     */
    public final void markLayerPrimary(int tileTag, int macroTagInTemplate, int layerTagInTemplate) {
        xgd.m_painter.drawShape(routeGeometry.getSiteTypeConnXgd(tileTag, macroTagInTemplate, layerTagInTemplate));
    }

    /**
     * Marks a bel layer, addressed by tile, site and bel tag, through the xgd painter.
     */
    public final void markLayerSecondary(int tileTag, int macroTagInTemplate, int layerTagInTemplate) {
        xgd.m_painter.drawShape(routeGeometry.getBelXgd(tileTag, macroTagInTemplate, layerTagInTemplate));
    }

    /**
     * Marks a site pin layer through the xgd painter; drawNetMarkers uses it when no site pin
     * color is set.
     */
    public final void markLayerTertiary(int tileTag, int macroTagInTemplate, int layerTagInTemplate) {
        xgd.m_painter.drawShape(routeGeometry.getSitePinXgd(tileTag, macroTagInTemplate, layerTagInTemplate));
    }

    /*****************************************************
     * Draws a wire that is connected to a device
     *
     * @param placement - a device instance
     */
    public final void drawPlacedDevice(Graphics2D g, Arc2 placement) {
        // Both the tile tag and the wire tag are derived from the placement, and the wire is then
        // drawn through the xgd block lookup in drawWireTag.
        int  tileTag = FedUtils.tileTag(placement.getTile());
        int wireTag = FedUtils.wireTag(placement);
        drawWireTag(g, tileTag, wireTag);
    }

    /***************************************************************
     * Draws one wire in a tile
     *
     * @param tileTag - template tile tag
     * @param wireTag - external (tile related) wire tag
     ***************************************************************/
    public final void drawWireTag(Graphics2D g, int tileTag, int wireTag ) {
        // Maps the template tile to its xgd block tag before the exact lookup.
        int xgdTag = FedUtils.tagOfFed(tileTag, routeView.fedCmds);
        drawWireExact(g, tileTag, xgdTag, wireTag);
    }

    /**************************************************************
     * Draws one wire in a tile
     *
     * @param tileTag    - UId of a template tile
     * @param xgdTag  - UId of a block in a tile
     * @param wireTag - external (tile related) wire tag
     *************************************************************/
    public final void drawWireExact(Graphics2D g, int tileTag, int xgdTag, int wireTag ) {
        // The shape goes straight to the painter; unlike drawWireByTag, there is no null check or
        // debug log here.
        currentShape = routeGeometry.getWireShape(tileTag, xgdTag, wireTag, false, false);
        shapePainter().drawShape(g, currentShape);
    }

    /**
     * Draws the devices of the solder's node and, if given, the wire of the placement
     */
    public final void drawPhysicalPart(Graphics2D g, RouteSolder solder, Arc2 placement) {
        // Devices of the solder's node are drawn first, filtered as a final node, and then the
        // placement wire is drawn. A null placement draws the devices only.
        Node2 device = solder.getNode();
        if (device != null) {
            drawDevicesFiltered(g, device, true);
        }
        if (placement == null) return;
        drawPlacedDevice(g, placement);
    }

    /**
     * Each wire gets a stroke built from its own pen width and the view scale. The stroke of the
     * last wire stays set on g after the method returns.
     */
    public final void drawWireSegments(Graphics2D g, List wireSegments) {
        float scale = (float) routeView.getScaleFactor();
        for (HARTMultiPline wire : (List<HARTMultiPline>) wireSegments) {
            Stroke stroke = FedUtils.createStrokeForWidth(wire.getPenWidth(), scale);
            g.setStroke(stroke);
            RouteShapes.draw(xgd, wire);
        }
    }


    /*********************************************
     * Draws the node, arc and tree layers of a route
     *
     * @param routeData - full data of the current route
     ****************************************/
    public final void drawRoute(Graphics2D g, RouteData routeData) {
        // No flyline list is passed, so drawRouteLines is not run for a fully routed route.
        drawNetLayers(g, routeData.getTileWireList(), routeData.getTileArcList(), routeData.getSiteRouteList(), null);

    }

    /*******************************************************************
     * Draws the net data of a route: its pip lines first, then its layers
     *
     * @param routeData
     ***************************************************************/
    public final void drawRouteInstances(Graphics2D g, RouteData routeData) {
        // Unrouted pip lines are drawn before the partially routed layers, so the layers paint
        // over them. The first pass gets no trees or flylines, and the second pass adds the site
        // pin flylines.
        PartiallyRoutedResource netData = routeData.getPartiallyRouted();
        drawPathLines(g, netData.getUnroutedList(), null, null);
        drawNetLayers(g, netData.getTileWireList(), netData.getTileArcList(), netData.getSiteRouteList(), netData.getSitePinFlylineList());
    }


    /**
     * Takes the current color and stroke of g as the net's value style, derives device and pin
     * styles from them, then draws wires, then arcs, then site trees, then flylines.
     */
    private void drawNetLayers(Graphics2D g, List nodeRefs,
                               List arcRefs, List trees, List busSegments) {
        MacroCall macro = null;
        int lastTileTag = -1;

        // Higher detail levels skip the capture of the site style and pin colors below, so
        // drawNetMarkers then receives null for them.
        int detailLevel = routeView.fedTab.detailLevel;
        Color valueColor = null;
        Stroke valueStroke = g.getStroke();
        Color devColor = null;
        Stroke devStroke = g.getStroke();
        Composite siteComposite = null;
        Color siteValueColor = null;
        Color savedColor = null;
        Stroke siteStroke = null;
        Color belPinColor = null;
        Color sitePinColor = null;

        Color selectedColor = routeView.graphicalView.getSelectionColor();
        // The colors are compared by reference, so the net counts as selected only when g holds
        // the same Color object that the view returns as its selection color.
        boolean thisNetSelected = (g.getColor() == selectedColor);
        Color staticColor = FedUtils.getConflictNetColor();
        Stroke selectedStroke = null;

        // With used stubs visible, multi-plines and interconnects are drawn in the stub color at a
        // cached stroke, and valueColor holds the net color to return to afterwards.
        if(FedUtils.isUsedStubVisible()) {
            valueColor = g.getColor();
            devColor = FedUtils.getUsedStubColor();
            devStroke = StrokeFactory.getCachedStroke(0);
        }

        // The site style and pin colors are captured only below level 5. A pin color stays null
        // when its layer is disabled, which switches drawNetMarkers to plain layer marking.
        if (detailLevel < 5) {
            siteComposite = g.getComposite();
            siteStroke = g.getStroke();
            siteValueColor = g.getColor();
            belPinColor = DeviceTreeIcons.isBelPinsEnabled() ? DeviceTreeIcons.BEL_PINS_LAYER.getFrameColor() : null;
            sitePinColor = DeviceTreeIcons.isSitePinsEnabled() ? DeviceTreeIcons.SITE_PINS_LAYER.getFrameColor() : null;
        }

        if(nodeRefs != null) for (TileWireResource node: (List<TileWireResource>) nodeRefs) {

            // First-level multi-plines are drawn in the device style, and the net's value color
            // and stroke are then put back.
            if(node.hasMultiPline()) { // 1st level structures

                // The macro is fetched only when the tile tag changes from the previous node, so
                // consecutive nodes of one tile share a single lookup.
                if (macro == null || node.getTileTag() != lastTileTag) { // fetch macro
                    macro = routeView.getXgdNodeAt(node.getTileTag());
                    lastTileTag = node.getTileTag();
                }
                g.setColor(devColor);
                g.setStroke(devStroke);

                HARTMultiPline polyline = node.getMultiPline();
                // A relative polyline is shifted by the macro offset plus the view origin; for
                // example, macro offset (100, 40) with origin (10, 5) shifts it by (110, 45).
                if(polyline.getIsAbsolute()) { // is absolute, no macro coordinates to apply
                    RouteShapes.draw(xgd, polyline);
                } else {
                    RouteShapes.draw(xgd, polyline, macro.getOffsetX() + routeState.m_originX, macro.getOffsetY() + routeState.m_originY);
                }
                g.setColor(valueColor);
                g.setStroke(valueStroke);
            }
            // Conflicting nodes of an unselected net switch to the conflict color only while
            // static nets are shown; the prior color is kept in savedColor.
            if(node.getConflict() && !thisNetSelected && routeView.fedTab.showStaticNets) {
                savedColor = g.getColor();
                g.setColor(staticColor);
            }

            if(node.hasTrimmedWires()) {
                if (macro == null || node.getTileTag() != lastTileTag) { // fetch macro
                    macro = routeView.getXgdNodeAt(node.getTileTag());
                    lastTileTag = node.getTileTag();
                }

                // dashed stroke for selected references
                if(node.getLocked()) {
                    // The dashed stroke is created once per call, on first need, and is shared by
                    // locked wires and locked arcs. Level 1 bases it on the detail stroke and
                    // other levels on the base stroke, both scaled by the view scale.
                    if(selectedStroke == null) {
                        if(detailLevel == 1) {
                            selectedStroke = StrokeFactory.createScaledDashStroke(routeView.graphicalView.detailStroke, routeView.getScaleFactor());
                        } else {
                            selectedStroke = StrokeFactory.createScaledDashStroke(routeView.graphicalView.baseStroke, routeView.getScaleFactor());
                        }
                    }
                    g.setStroke(selectedStroke);
                }

                HARTMultiPline polyline = node.getTrimmedWires();
                if(polyline.getIsAbsolute()) { // is absolute, no macro coordinates to apply
                    RouteShapes.draw(xgd, polyline);
                } else {
                    RouteShapes.draw(xgd, polyline, macro.getOffsetX() + routeState.m_originX, macro.getOffsetY() + routeState.m_originY);
                }

                // Restores the net's value stroke after a locked wire, so later wires are drawn
                // solid.
                if(node.getLocked()) {
                    g.setStroke(valueStroke);
                }

            }

            // Restores the color saved for a conflicting node.
            if( node.getConflict() && !thisNetSelected) {
                g.setColor(savedColor);
            }

        }

        // draw arcs
        if(arcRefs != null) for (TileArcResource node : (List<TileArcResource>) arcRefs) {
            // Arcs use the same conflict coloring rule as the tile wires above.
            if( node.getConflict() && !thisNetSelected && routeView.fedTab.showStaticNets) {
                savedColor = g.getColor();
                g.setColor(staticColor);
            }

            // When the grid has arcs, the primitive shape is built per tile type and may be
            // collected. Otherwise, the arc is looked up by id with a fixed block argument.
            if(routeView.grid.hasArcs()) {
                currentShape = routeGeometry.getArcPrimShape(node.getTileTag(), node.getTileTypeId(), node.getArcTag(), false, routeView.fedTab.collectArcShapes);
            } else {
                currentShape = routeGeometry.getArcShapeById(node.getTileTag(), 30, node.getArcTag(), false);
            }
            if(currentShape != null) {
                // Locked arcs get the shared dashed stroke, and the value stroke is restored right
                // after the arc is drawn.
                if(node.getLocked()) { // aux stroke if not null
                    if(selectedStroke == null) {
                        if(detailLevel == 1) {
                            selectedStroke = StrokeFactory.createScaledDashStroke(routeView.graphicalView.detailStroke, routeView.getScaleFactor());
                        } else {
                            selectedStroke = StrokeFactory.createScaledDashStroke(routeView.graphicalView.baseStroke, routeView.getScaleFactor());
                        }
                    }
                    g.setStroke(selectedStroke);
                }
                // draw shape
                shapePainter().drawShape(g, currentShape);
                if(node.getLocked()) {
                    g.setStroke(valueStroke);
                }
                // While arc collection is on, each drawn non-polygon arc shape is stored in
                // routeState.macroList, paired with its bidirectional flag.
                if (routeView.fedTab.collectArcShapes && ! (currentShape instanceof Polygon)) {
                    routeState.macroList.add(new Pair(currentShape, node.getBidir()));
                }
            }
            if( node.getConflict() && !thisNetSelected) {
                g.setColor(savedColor);
            }

        }

        // Site route trees are drawn after all wires and arcs, so their markers lie on top.
        if(trees != null) {
            drawNetMarkers(g, trees, devColor, devStroke, valueColor,  valueStroke, belPinColor, sitePinColor, siteComposite, siteValueColor, siteStroke);
        }

        // Site pin flylines come last, drawn as arrows between pip endpoints.
        if(busSegments != null) {
            drawRouteLines(g, busSegments);
        }
    }

    /**
     * For each site route tree, in order: outlines an invalid site in red, marks interconnect
     * layers, marks bel pins or bels, fills physical bels, draws site pins, and joins each site
     * pip's input and output pins. The style arguments come from the caller; a null pin color
     * selects plain layer marking.
     */
    private void drawNetMarkers(Graphics2D g, List trees, Color devColor, Stroke devStroke, Color valueColor, Stroke valueStroke, Color belPinColor, Color sitePinColor, Composite siteComposite, Color siteValueColor, Stroke siteStroke) {

        final int detailLevel = routeView.fedTab.detailLevel;
        // draw SITE templates, BEL PINs, color INTERCONNECTS here
        for (SiteRouteResource routeTree : (List<SiteRouteResource>) trees) {

            // An invalid tree gets a red slop rectangle, one step larger than its site, drawn with
            // the base stroke, and g's color and stroke are restored afterwards.
            if ( ! routeTree.getIsValid() ) {

                Color oldColor = g.getColor();
                Stroke oldStroke = g.getStroke();

                Rectangle rect = routeView.shapes.getSiteRectById(routeTree.getTileTag(), routeTree.getSiteTag());

                Rectangle r = routeView.graphicalView.getSlopRect(rect, 1);
                g.setColor(Color.RED);
                g.setStroke(routeView.graphicalView.baseStroke);
                shapePainter().drawShape(g, r);

                g.setStroke(oldStroke);
                g.setColor(oldColor);
            }


            // Interconnects are marked in the device color when used stubs are visible; otherwise
            // they are marked in g's current color.
            List interconnectIndices = routeTree.getSiteTypeConnTagList();
            if(devColor != null) {
                g.setColor(devColor);
                g.setStroke(devStroke);
            }
            // INTERCONNECTS
            for (int idx : (List<Integer>) interconnectIndices) { // mark
                markLayerPrimary(routeTree.getTileTag(), routeTree.getSiteTag(), idx);
            }

            // The value style is restored only when both colors were captured, that is, only when
            // used stubs are visible.
            if(devColor != null && valueColor != null) {
                g.setColor(valueColor);
                g.setStroke(valueStroke);
            }

            // possible INTERCONNECTs for INSTs
            List<Integer> layerIndices = routeTree.getSiteTypeNetTagList(); // interconnects
            // Net-related site-type tags are marked with the value color restored above.
            for (int idx : layerIndices) { // mark layer
                markLayerPrimary(routeTree.getTileTag(), routeTree.getSiteTag(), idx);
            }

            // BEL PINS
            List<BelResource> pathPoints = routeTree.getBelResourceList();
            // A pin tag with a pin color set draws the pin, plus a styled outline at detail level
            // 1 or lower. A bel tag without a pin tag marks the bel. A pin tag without a pin color
            // draws nothing.
            for (BelResource pathPoint : pathPoints) {
                if(pathPoint.hasBelPinTag() && belPinColor != null) {
                    currentShape = routeGeometry.getBelPinShapeById(routeTree.getTileTag(), routeTree.getSiteTag(), pathPoint.getBelTag(), pathPoint.getBelPinTag(), false);
                    if(detailLevel <= 1) {
                        shapePainter().drawStyledShape(g, currentShape, belPinColor, routeView.graphicalView.baseStroke, FedUtils.compositeForLowZoom(routeView.fedTab), siteValueColor, siteStroke, siteComposite);
                    }
                    shapePainter().drawShape(g, currentShape);
                } else {
                    if (pathPoint.hasBelTag() && !pathPoint.hasBelPinTag()) {
                        markLayerSecondary(routeTree.getTileTag(), routeTree.getSiteTag(), pathPoint.getBelTag());
                    }
                }
            }

            // PHYSICAL PINS
            Rectangle r = null;
            // Physical bels are filled only when the list is non-empty and physical instances are
            // visible; the color and composite are restored after the loop.
            List<BelResource> physicalPins = routeTree.getPhysicalBelList();
            if(!physicalPins.isEmpty() && FedUtils.isVisible(RenderElement.PHYSICAL_INSTANCE)) {
                Color tmpColor = g.getColor();
                Composite tmpComposite = g.getComposite();
                g.setColor(FedUtils.getColor(RenderElement.PHYSICAL_INSTANCE));
                g.setComposite(FedUtils.compositeForLowZoom(routeView.fedTab));
                for (BelResource pathPoint : physicalPins) {
                    currentShape = routeGeometry.getBelShapeById(routeTree.getTileTag(), routeTree.getSiteTag(), pathPoint.getBelTag(), false);
                    if(currentShape != null) {
                        shapePainter().fillShape(g, currentShape);
                        // At detail level 1 or lower, a non-empty equation is written 3 view
                        // pixels right of and above the top-left corner of the bel's bounds.
                        if(detailLevel <= 1 && Strings.isValid(pathPoint.getEqn())) {
                            r = GeometryUtils.getBounds(currentShape);
                            routeView.graphicalView.drawString(g, "EQN: " + pathPoint.getEqn(), r.x + routeView.graphicalView.getPixels(3), r.y - routeView.graphicalView.getPixels(3));
                        }
                    }
                    // An inverter pin is redrawn with a round cap; drawCurrentLine takes the pin
                    // line from currentShape, which was set on the previous line.
                    if(pathPoint.hasBelPinTag() && belPinColor != null && pathPoint.getIsInverter()) {
                        currentShape = routeGeometry.getBelPinShapeById(routeTree.getTileTag(), routeTree.getSiteTag(), pathPoint.getBelTag(), pathPoint.getBelPinTag(), false);
                        if(currentShape instanceof Line2D) {
                            drawCurrentLine(g, null, null, null, true);
                        }
                    }
                }
                g.setColor(tmpColor);
                g.setComposite(tmpComposite);
            }

            // The inverted flags run parallel to the site pin tags and are read by the same index,
            // and an empty flag list means no pin is inverted.
            List<Boolean> feedThroughFlags = routeTree.getSitePinInvertedList();
            List<Integer> xgdSiteTags =  routeTree.getSitePinTagList(); // site templates
            for (int i = 0; i < xgdSiteTags.size(); i++) {
                int xgdTag = xgdSiteTags.get(i);
                // With a site pin color set, the pin shape is drawn, styled at low detail. Without
                // one, the pin's layer is marked through the xgd painter.
                if (sitePinColor != null) {
                    currentShape = routeGeometry.getSitePinShapeById(routeTree.getTileTag(), routeTree.getSiteTag(), xgdTag, false);
                    if(currentShape != null) {
                        if(detailLevel <= 1) {
                            shapePainter().drawStyledShape(g, currentShape, sitePinColor, routeView.graphicalView.baseStroke, FedUtils.compositeForLowZoom(routeView.fedTab), siteValueColor, siteStroke, siteComposite);
                        }
                        shapePainter().drawShape(g, currentShape);
                    }
                    // An inverted pin whose shape is a line is drawn again through drawCurrentLine
                    // with a composite made from the value 5.
                    if (!feedThroughFlags.isEmpty() && feedThroughFlags.get(i) && currentShape instanceof Line2D) {
                        drawCurrentLine(g, null, null, HColorUtils.createComposite(5), false);
                    }
                } else {
                    markLayerTertiary(routeTree.getTileTag(), routeTree.getSiteTag(), xgdTag);
                }
            }

            // Each site pip joins an input bel pin shape to an output bel pin line. The cast on
            // the output shape requires it to be a Line2D or null.
            List<SitePip> routeSegments = routeTree.getPipList();
            Line2D connection;
            for (SitePip routeSegment : routeSegments) {
                currentLine = null;
                currentPolygon = null;
                currentShape = routeGeometry.getBelPinShapeById(routeTree.getTileTag(), routeTree.getSiteTag(), routeSegment.getBelTag(), routeSegment.getInputBelPinTag(), false);
                if (currentShape != null)  {
                    // An input shape that is not a Polygon is cast to Line2D, so input pin shapes
                    // must be one of these two types.
                    if(currentShape instanceof Polygon) {
                        currentPolygon = (Polygon) currentShape;
                    } else {
                        currentLine = (Line2D) currentShape;
                    }
                }
                // The output pin is looked up even when the input shape is missing, so an output
                // pin alone is still drawn.
                secondLine = (Line2D) routeGeometry.getBelPinShapeById(routeTree.getTileTag(), routeTree.getSiteTag(), routeSegment.getBelTag(), routeSegment.getOutputBelPinTag(), false);
                // A polygon input is both outlined and filled; a line input is only outlined.
                if(currentPolygon != null) {
                    shapePainter().drawShape(g, currentPolygon);
                    shapePainter().fillShape(g, currentPolygon);
                } else {
                    if(currentLine != null) {
                        shapePainter().drawShape(g, currentLine);
                    }
                }
                if (secondLine != null) {
                    // The output line gets a styled outline only when a bel pin color is set and
                    // the detail level is 1 or lower.
                    if (belPinColor != null && detailLevel <= 1) {
                        shapePainter().drawStyledShape(g, secondLine, belPinColor, routeView.graphicalView.baseStroke, FedUtils.compositeForLowZoom(routeView.fedTab), siteValueColor, siteStroke, siteComposite);
                    }
                    shapePainter().drawShape(g, secondLine);
                    // connect the first shape's end to the second line's start
                    if (currentPolygon != null) {
                        // The connector starts at the polygon's third vertex, so the polygon needs
                        // at least three points; the output line's start is truncated to int.
                        connection = new Line2D.Double(currentPolygon.xpoints[2], currentPolygon.ypoints[2], (int) secondLine.getX1() , (int) secondLine.getY1());
                        shapePainter().drawShape(g, connection);
                    } else if (currentLine != null) {
                        // The connector starts at the end of the input line, truncated to int.
                        connection = new Line2D.Double((int) currentLine.getX2(), (int) currentLine.getY2(), (int) secondLine.getX1() , (int) secondLine.getY1());
                        shapePainter().drawShape(g, connection);
                    }
                }
            }
        }
    }

    /**
     * Draws currentShape as a line with a possible round cap. It overrides only the attributes
     * passed as non-null and restores only those, so passing all nulls draws with g's current
     * settings.
     */
    private void drawCurrentLine(Graphics2D g, Color color, Stroke stroke, Composite composite, boolean isRoundCap) {
        Color valueColor = color != null ? g.getColor() : null;
        Stroke valueStroke = stroke != null ? g.getStroke() : null;
        Composite valueComposite = composite != null ? g.getComposite() : null;
        if (color != null) {
            g.setColor(color);
        }
        if (stroke != null) {
            g.setStroke(stroke);
        }
        if (composite != null) {
            g.setComposite(composite);
        }
        shapePainter().drawRoundCap(g, (Line2D) currentShape, true, isRoundCap);
        if (valueColor != null) {
            g.setColor(valueColor);
        }
        if (valueStroke != null) {
            g.setStroke(valueStroke);
        }
        if (valueComposite != null) {
            g.setComposite(valueComposite);
        }
    }

    /**
     * Draws an arrow from each flyline driver's pip endpoint to each load's endpoint. A driver
     * without an endpoint skips its whole flyline, and a load without one skips only that line.
     */
    private void drawRouteLines(Graphics2D g, List busSegments) {
        SitePinResource source, target;
        int count = 0;
        for (SitePinFlyline busSegment: (List<SitePinFlyline>)busSegments) {
            source = busSegment.getDriver();
            currentPoint = routeGeometry.getPipEndpoint(source);
            if (currentPoint == null) continue;

            startX = (int) currentPoint.getX();
            startY = (int) currentPoint.getY();

            for (SitePinResource aTarget: busSegment.getLoadsList()) {
                target = aTarget;
                currentPoint = routeGeometry.getPipEndpoint(target);
                if (currentPoint == null) continue;

                endX = (int) currentPoint.getX();
                endY = (int) currentPoint.getY();

                xgd.m_mgr.line.setLine(startX, startY, endX, endY);
                // Lines outside the viewable and damaged area are skipped without being counted,
                // so only painted lines count toward the limit.
                if (!xgd.m_graphicalView.isViewableAndDamaged(xgd.m_mgr.line)) {
                    continue;
                }

                // Counting before the check means the 10001st drawn line is painted before the
                // method returns, and the limit spans all flylines of the call.
                ++count;
                g.drawLine(startX, startY, endX, endY);
                shapePainter().drawArrowDefault(g, xgd.m_mgr.line, routeView.getScaleFactor());

                // stop after 10000 drawn lines
                if (count > 10000) {
                    return;
                }

            }
        }
    }

    /**
     * Draws tile-to-tile hop lines of the route's abstract unrouted list; it always returns true.
     */
    public final boolean drawRouteSegments(Graphics2D g, RouteData routeData, boolean showArrows) {
        return drawHopLines(g, routeData.getAbstractUnroutedList(), showArrows);
    }

    /**
     * Same as drawRouteSegments, but for the abstract unrouted list of the partially routed part.
     */
    public final boolean drawInnerRouteSegments(Graphics2D g, RouteData routeData, boolean showArrows) {
        return drawHopLines(g, routeData.getPartiallyRouted().getAbstractUnroutedList(), showArrows);
    }


    /*********************************************************************
     * Draws again the text of the bel pin in the xgd node of its bel
     *   @param pin a logical bel pin
     *****************************************************************/
    public final void highlightDeviceText(BelPin pin) {
        // Finds the text layer of the bel's xgd macro and redraws the first text primitive that
        // equals the pin name, at the current macro position. A missing macro, layer or match
        // returns without drawing.
        String text = pin.getName();
        Bel2 vbel = (pin).getParentElement();
        XgdMacro macro = routeView.getXgdNode(vbel);
        if(macro == null || macro.m_layers == null) {
            return;
        }
        XgdLayer xgdLayer = macro.findLayer(XgdType.XGD_TEXT);
        if(xgdLayer == null || xgdLayer.m_prims == null) return;
        for (XgdPrimitive prim : xgdLayer.m_prims) {
            if(prim.getXgdType() == XgdType.XGD_TEXT) {
                if(((TextPrim) prim).getText().equals(text)) {
                    ((TextPrim) prim).draw(xgd, macro, xgd.m_currentMacroX.intValue(), xgd.m_currentMacroY.intValue()); // print text again
                    break;
                }
            }
        }
    }

    /*********************************************************************
     * Draws again the text of the site pin in the xgd node of its site,
     * falling back to the first layer of the node
     * @param pin a logical site pin
     *
     *****************************************************************/
    public final void highlightSiteText(SitePin pin) {
        // Works like highlightDeviceText for a site pin's site, but falls back to the text layer
        // of the macro's first layer when the macro has no text layer of its own.
        String text = pin.getName();
        Site vsite = (pin).getSite();
        XgdMacro macro = routeView.getXgdNode(vsite);
        if(macro == null || macro.m_layers == null) {
            return;
        }
        XgdLayer xgdLayer = macro.findLayer(XgdType.XGD_TEXT);
        if(xgdLayer == null || xgdLayer.m_prims == null) {
            // The fallback reads layer index 0, so it needs m_layers to be non-empty.
            xgdLayer = macro.m_layers[0].findLayer(XgdType.XGD_TEXT);
            if(xgdLayer == null || xgdLayer.m_prims == null) return;
        }
        for (XgdPrimitive prim : xgdLayer.m_prims) {
            if(prim.getXgdType() == XgdType.XGD_TEXT) {
                if(((TextPrim) prim).getText().equals(text)) {
                    ((TextPrim) prim).draw(xgd, macro, xgd.m_currentMacroX.intValue(), xgd.m_currentMacroY.intValue()); // print text again
                    break;
                }
            }
        }
    }

    /**
     * Draws a line from the center of the driver tile to the center of the load tile, with an
     * optional arrow. A hop is skipped when either tile rectangle is missing, and the method
     * always returns true.
     */
    private boolean drawHopLines(Graphics2D g, List hops, boolean showArrows) {

        Rectangle rect;
        for (AbstractUnrouted hop: (List<AbstractUnrouted>) hops) {
            rect = routeGeometry.getTileRectById(hop.getDriverTileTag());
            if(rect == null) continue;

            startX = (int) rect.getCenterX();
            startY = (int) rect.getCenterY();
            rect = routeGeometry.getTileRectById(hop.getLoadTileTag());
            if(rect == null) continue;
            endX = (int) rect.getCenterX();
            endY = (int) rect.getCenterY();

            g.drawLine(startX, startY, endX, endY);

            if (showArrows) {
                xgd.m_mgr.line.setLine(startX, startY, endX, endY);
                shapePainter().drawArrowDefault(g, xgd.m_mgr.line, routeView.getScaleFactor());
            }
        }
        return true;
    }

    /**
     * Resolves a load point in priority order: bel pin, then site pin, then hierarchical instance,
     * moving on only while the point is still null.
     */
    private Point resolvePoint(PinResource connection) {
        Point point = null;
        if (connection.hasBelPin()) {
            // With snapping on in a non-simplified view, a bel pin that has a non-zero site tag
            // resolves to the top-left corner of its site rectangle rather than to the pin itself.
            if (routeView.fedTab.snapToSites && !routeView.graphicalView.isSimplifiedView()) {
                BelResource pathPoint = connection.getBelPin();
                if (pathPoint.getSiteTag() != 0) {
                    Rectangle siteTemplate = routeView.shapes.getSiteRectById(pathPoint.getTileTag(), pathPoint.getSiteTag());
                    if (siteTemplate != null) {
                        point = new Point((int) siteTemplate.getX(), (int) siteTemplate.getY());
                    }
                }
            }
            if (point == null) {
                point = routeView.fedTab.locateItem(connection.getBelPin());
            }
        }
        if (point == null && connection.hasSitePin()) {
            point = routeView.fedTab.locate(connection.getSitePin());
        }
        if (point == null && connection.hasInstanceCptr()) {
            HierInstance current = new HierInstance(connection.getInstanceCptr());
            point = routeView.fedTab.locateInstance(current);
        }
        return point;
    }

    /**
     * For each I/O net branch, resolves the driver point without site snapping and resolves each
     * load through resolvePoint. It keeps only lines that cross the viewable area, then draws
     * them, thinned when there are many. A driver that cannot be located skips the whole branch.
     */
    public final boolean drawConnections(Graphics2D g, RouteData routeData, boolean toShowArrows) {
        PinResource connection;
        int i;

        for (FlylineResource aBranch: routeData.getIoNetsList()) {
            connection = aBranch.getDriver();
            Point startPoint = connection.hasBelPin() ? routeView.fedTab.locateItem(connection.getBelPin()) : null;
            if (startPoint == null && connection.hasSitePin()) {
                startPoint = routeView.fedTab.locate(connection.getSitePin());
            }
            if (startPoint == null && connection.hasInstanceCptr()) {
                HierInstance current = new HierInstance(connection.getInstanceCptr());
                startPoint = routeView.fedTab.locateInstance(current);
            }
            if (startPoint == null) {
                continue;
            }
            int limit = aBranch.getLoadsCount();
            final ArrayList<PointPair> visiblePoints = new ArrayList<>();
            for (i = 0; i < limit; ++i) {
                connection = aBranch.getLoads(i);
                Point endpoint = resolvePoint(connection);
                // A load that cannot be located, or whose line misses the viewable area, is left
                // out before any thinning.
                if (endpoint != null && GeometryUtils.intersects(new Line2D.Double(startPoint, endpoint), xgd.m_graphicalView.getViewableArea())) {
                    visiblePoints.add(new PointPair(startPoint, endpoint));
                }
            }
            // large fans are thinned out, the more the lower the zoom
            int skip = 1;
            // Above 128 visible lines, only every skip-th line is drawn. Zoom 1 gives 55/1.01 =
            // 54.45, so skip is 54; zoom 2 gives 27; a zoom above 55 gives 0, which is raised to
            // 1.
            if (visiblePoints.size() > 128) {
                float th = 55;
                skip = Math.max(1, (int) (th / Math.max(1.01F, routeView.fedTab.zoomFactor)));
            }
            // && binds tighter than ||, so fat lines need fewer than 5000 loads and, in addition,
            // either arrows requested with fewer than 100 I/O nets or a zoom above 3.7.
            boolean fatRoute = limit < 5000 && (toShowArrows && routeData.getIoNetsCount() < 100 || routeView.fedTab.zoomFactor > 3.7);
            for (int k=0; k < visiblePoints.size(); k+=skip) {
                PointPair pair = visiblePoints.get(k);
                shapePainter().drawLine(g, pair.start, pair.end);
                if (fatRoute) {
                    // The wide line reuses the xgd manager's shared scratch line, rebuilt from the
                    // driver to this load.
                    routeView.fedTab.getXgd().m_mgr.line.setLine(startPoint, pair.end);
                    shapePainter().drawWideLine(g, routeView.fedTab.getXgd().m_mgr.line, routeView.getScaleFactor());
                }
            }
        }
        return true;
    }


    /**
     * Draws the unrouted layer's pip lines, site trees and flylines through drawPathLines; it
     * always returns true.
     */
    public final boolean drawRouteEndpoints(Graphics2D g, RouteData routeData) {
        UnroutedLayer netRef = routeData.getUnroutedLayer();
        drawPathLines(g, netRef.getUnroutedList(), netRef.getSiteRouteList(), netRef.getSitePinFlylineList());
        return true;
    }

    /**
     * Draws an arrowed line from each unrouted driver's pin point to each load's pin point, with
     * no viewable-area test, then draws the site trees and flylines when they are given. Pins
     * without a point are skipped.
     */
    private boolean drawPathLines(Graphics2D g, List pipRefs, List trees, List busSegments) {

        BelResource pathPoint;

        Color valueColor = null;
        Stroke valueStroke = g.getStroke();
        Color devColor = null;
        Stroke devStroke = g.getStroke();

        Composite siteComposite = null;
        Color siteValueColor = null;
        Stroke siteStroke = null;
        Color belPinColor = null;
        Color sitePinColor = null;

        if(FedUtils.isUsedStubVisible()) {
            valueColor = g.getColor();
            devColor = FedUtils.getUsedStubColor();
            devStroke = StrokeFactory.getCachedStroke(0);
        }

        // Pin colors are read only at detail level 1 or lower. The site style is captured only
        // when at least one pin color is set, so drawNetMarkers otherwise gets null for it.
        if(routeView.fedTab.detailLevel <= 1) {
            belPinColor = DeviceTreeIcons.isBelPinsEnabled() ? DeviceTreeIcons.BEL_PINS_LAYER.getFrameColor() : null;
            sitePinColor = DeviceTreeIcons.isSitePinsEnabled() ? DeviceTreeIcons.SITE_PINS_LAYER.getFrameColor() : null;
            if (belPinColor != null || sitePinColor != null) {
                siteComposite = g.getComposite();
                siteStroke = g.getStroke();
                siteValueColor = g.getColor();
            }
        }

        for (UnroutedResource pipRef: (List<UnroutedResource>) pipRefs) {
            pathPoint = pipRef.getDriver();
            currentPoint = routeGeometry.getRoutePinPoint(pathPoint);
            if (currentPoint == null) continue;
            startX = (int) currentPoint.getX();
            startY = (int) currentPoint.getY();

            for (BelResource aPathPoint: pipRef.getLoadsList()) {
                pathPoint = aPathPoint;
                currentPoint = routeGeometry.getRoutePinPoint(pathPoint);
                if (currentPoint == null) continue;

                endX = (int) currentPoint.getX();
                endY = (int) currentPoint.getY();
                g.drawLine(startX,startY,endX,endY);

                xgd.m_mgr.line.setLine(startX, startY, endX, endY);
                shapePainter().drawArrowDefault(g, xgd.m_mgr.line, routeView.getScaleFactor());
            }
        }

        // draw PHYSICAL instances SITES BEL-s

        if(trees != null) {
            drawNetMarkers(g, trees, devColor, devStroke, valueColor,  valueStroke, belPinColor, sitePinColor, siteComposite, siteValueColor, siteStroke);
        }

        if(busSegments != null) {
            drawRouteLines(g, busSegments);
        }

        return true;
    }


    /************************************************
     *
     * Draws the given nets; very large route data is drawn
     * as single dots at the end tiles only.
     *************************************************/
    public final void drawNets(Graphics2D g, Collection nets, Collection filteredNets) {
        // Fetches route data for the nets, or for the nets together with the filter set when one
        // is given, and draws it as a single combined shape. An empty result draws nothing.
        RouteData netsData;

        long start_time = XgdRenderUtils.now();

        if(filteredNets == null) {
            netsData = routeView.routeApi.getRouteDataOfNets(nets, false, routeView.fedTab);
        } else {
            netsData = routeView.routeApi.getRouteDataOfNets(nets, filteredNets, routeView.fedTab);
        }

        if(netsData == null) return;

        // Above 50000 counted route items, full shapes are replaced by one-pixel dots at the end
        // tiles.
        int nodes = FedUtils.routeCount(netsData, false);
        XgdRenderUtils.debugIfSlow("RouteApi::getRouteDataForNets (#total = " + nodes + "):", start_time, 0.3f);

        final int limit = 50000;
        Shape fate;

        // Each end tile gets a two-pixel horizontal line at its rectangle's top-left corner. Tiles
        // without a rectangle are skipped, and an empty end set returns at once.
        if(nodes > limit) {
            start_time = XgdRenderUtils.now();
            Collection ends = routeGeometry.getRouteDataNodes(netsData);

            if(ends.isEmpty()) return;
            Rectangle endpoint;
            for (Object end: ends) {
                endpoint = routeGeometry.getTileRectById((Integer) end);
                // draw source point by passing dot coordinates
                if(endpoint != null) g.drawLine(endpoint.x, endpoint.y, endpoint.x + 1, endpoint.y);
            }
            XgdRenderUtils.debugIfSlow("GUI.drawNets: ", start_time, 0.3f);
            return;
        }
        start_time = XgdRenderUtils.now();
        // The whole route data is merged into one shape, so it is painted in a single call.
        fate = routeGeometry.getRouteDataShape(netsData, false);
        if (fate != null) {
            shapePainter().drawShape(g, fate);
        }
        XgdRenderUtils.debugIfSlow("GUI.drawNets: ", start_time, 0.3f);
    }

    /**
     * Releases the line painter and drops the view references. Any later draw call throws, because
     * shapePainter dereferences routeView.
     */
    public final void cleanup() {
        if (linePainter != null) {linePainter.cleanup();}
        linePainter = null;
        routeState = null;
        routeView = null;
        xgd = null;
    }

    /**
     * Reads the manager through routeView on every call rather than through the cached xgd field.
     */
    private GraphManager shapePainter() {
        return routeView.xgd.m_mgr;
    }

}
