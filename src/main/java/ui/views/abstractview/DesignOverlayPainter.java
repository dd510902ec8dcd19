package ui.views.abstractview;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.data.Selectable;
import ui.data.ColorGroup;
import ui.data.HierInstance;
import ui.data.ColorHighlight;
import ui.data.ahier.Element2;
import ui.data.HighlightMode;
import ui.data.PhyBlock;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.device.PipJunction;
import ui.data.device.Arc2;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.nodes.Node2;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.fed.coords.ArcSet;
import ui.data.metrics.MetricData;
import ui.data.metrics.Metric;
import ui.data.metrics.MetricBin;
import ui.data.metrics.MetricAnnotation;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.data.xgd.Xgd;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.paint.GraphManager;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.frmwork.RenderElement;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout.text.FitResult;
import ui.utils.swing.layout.text.Direction;
import ui.utils.swing.layout.text.Alignment;
import ui.utils.swing.layout.text.Side;
import ui.utils.swing.layout2.GeometryUtils;
import ui.views.fededitor.FedEditor;
import ui.views.fed.util.DeviceTreeIcons;
import ui.views.fed.util.FedUtils;

/**
 * Draws objects overlaid on the device tile map.
 *
 * Part of the drawing is delegated to separate helper classes:
 * TextPainter, AbstractViewPainter and RouteDrawer.
 * This class provides common helper methods and misc overlay objects/tasks.
 */
public class DesignOverlayPainter {

    //--------------------------------------------------------------------------
    //  Common
    //--------------------------------------------------------------------------
    public AbstractViewPainter wirePainter;

    protected FedEditor view; // "protected" so that the helper classes in this package can access it

    //--------------------------------------------------------------------------
    //  Construction (+help methods)
    //--------------------------------------------------------------------------
    private DeviceOverlayPainter textPainter;
    private RouteDrawer netPainter;
    private ArrayList layerStates;

    /**
     * Constructor
     *
     * @param vc the view to draw on
     */
    public DesignOverlayPainter(FedEditor vc) {
        super();
        this.view = vc;
        initPainters();
    }

    /**
     * Fill the layerStates "table" with layers to be temporarily hidden.
     */
    private void initLayerStates() {
        // Each entry pairs a layer definition with its saved hidden-temporary flag; the flag is
        // only meaningful between a hide and the following restore.
        layerStates = new ArrayList(10);
        // layers that are temporarily hidden while painting:
        layerStates.add(new Pair(XgdLayerUtils.findDefByKey("XGD_PINWIRES"), Boolean.valueOf(false)));
        layerStates.add(new Pair(XgdLayerUtils.findDefByKey("XGD_LOCALWIRES"), Boolean.valueOf(false)));
        layerStates.add(new Pair(XgdLayerUtils.findDefByKey("XGD_LONGWIRES"), Boolean.valueOf(false)));
        layerStates.add(new Pair(XgdLayerUtils.findDefByKey("XGD_TILE_LABELS"), Boolean.valueOf(false)));
        layerStates.add(new Pair(XgdLayerUtils.findDefByKey("XGD_SITE_LABELS"), Boolean.valueOf(false)));
        layerStates.add(new Pair(XgdLayerUtils.findDefByKey("XGD_SITE_PINS"), Boolean.valueOf(false)));
        layerStates.add(new Pair(XgdLayerUtils.findDefByKey("XGD_SITE_PIN_LABELS"), Boolean.valueOf(false)));
        layerStates.add(new Pair(XgdLayerUtils.findDefByKey("XGD_BEL_OUTLINE"), Boolean.valueOf(false)));
        layerStates.add(new Pair(XgdLayerUtils.findDefByKey("XGD_BEL_PINS"), Boolean.valueOf(false)));
        layerStates.add(new Pair(XgdLayerUtils.findDefByKey("XGD_BEL_PIN_LABELS"), Boolean.valueOf(false)));
    }

    /**
     * Creates the helper painters and the layer table.
     */
    private void initPainters() {
        textPainter = new DeviceOverlayPainter(this);
        wirePainter = new AbstractViewPainter(this);
        netPainter = new RouteDrawer(this);
        initLayerStates();
    }

    //--------------------------------------------------------------------------
    //  Layer hiding
    //--------------------------------------------------------------------------

    /**
     * Temporarily hide some layers.  Called before rendering the device tile map.
     *
     * @param hide whether the layers are to be hidden
     */
    private void hideLayersTemporarily(boolean hide) {
        if (hide) {
            Iterator it = layerStates.iterator();
            while (it.hasNext()) {
                Pair p = (Pair) it.next();
                // Stores the layer's current hidden-temporary flag before forcing it on, so
                // restoreLayerVisibility can put back exactly that value. Calling this twice
                // without a restore in between would overwrite the saved flag with true and lose
                // the original.
                p.setObj2(((LayerDef) p.getObj1()).isHiddenTemporary());
                ((LayerDef) p.getObj1()).setHiddenTemporary(true);
            }
        }
    }


    /**
     * Restore original visibility of those layers hidden before rendering the device tile map.
     *
     * @param restore whether the original visibility is to be restored
     */
    private void restoreLayerVisibility(boolean restore) {
        if (restore) {
            Iterator it = layerStates.iterator();
            while (it.hasNext()) {
                Pair p = (Pair) it.next();

                ((LayerDef) p.getObj1()).setHiddenTemporary(((Boolean) p.getObj2()).booleanValue());
                // Resets the saved slot to false so a later restore without a hide leaves the
                // layers visible rather than reapplying a stale value.
                p.setObj2(Boolean.valueOf(false));
            }
        }
    }

    //--------------------------------------------------------------------------
    //  Misc paint methods
    //  - #paint(Graphics2D g) is the main entry point
    //--------------------------------------------------------------------------
    /**
     * Draw the design overlays on the current graph view of the tile map.
     *
     * @param graphics graphics object for drawing
     */
    public final void paint(Graphics2D graphics) {
        if (!view.isReady) {
            return; // view not ready, nothing can be drawn
        }

        view.saveGraphicsContext(graphics);

        // Temporarily hide some layers:
        hideLayersTemporarily(view.displayState.hideLayers);
        if (view.floorplanModel.isReadyToDraw()) {
            if (!view.displayState.showPlaceHolders) {
                this.wirePainter.paint(graphics);
            }

            // Flush happens while the layers are still hidden, so the buffered drawing is done
            // with the reduced layer set before visibility is restored below.
            view.floorplanModel.xgd.m_painter.draw();

            // Restore display of layers hidden temporarily in #hideLayersTemporarily:
            restoreLayerVisibility(view.displayState.hideLayers);
            // The graphics context is restored before the text overlay, so text is drawn with the
            // state saved on entry, not the wire painter's.
            view.restoreGraphicsContext(graphics);

            if (view.displayState.showPlaceHolders) {
                this.paintTextOverlay(graphics);
            }
        } else { // floorplan needs to be updated:
            view.floorplanModel.xgd.m_painter.draw();
            restoreLayerVisibility(view.displayState.hideLayers);
            view.restoreGraphicsContext(graphics);
            return;
        }

    }

    /**
     * Draws the text overlay through the text painter.
     *
     * @param graphics graphics object for drawing
     */
    public void paintTextOverlay(Graphics2D graphics) {
        this.textPainter.paint(graphics);
    }

    public DeviceOverlayPainter getTextPainter() {
        return this.textPainter;
    }

    //--------------------------------------------------------------------------
    //  Text labels + pins
    //--------------------------------------------------------------------------
    /**
     * Draw instance names for selected instances
     *
     * @param graphics graphics context
     * @param floorplanColor default color of instance name
     * @param inst instance for which name is to be drawn
     * @param instBounds bounds of rectangle represening the rectangle draw
     */
    public final void drawInstanceName(Graphics2D graphics, Color floorplanColor, HierInstance inst, Rectangle instBounds) {
        // Small shapes (both sides under 1000) get the larger side as label space; large ones get
        // half the smaller side. For example 200x50 gives 200, while 3000x1200 gives 600.
        int clearance = (instBounds.width < 1000 && instBounds.height < 1000) ? Math.max(instBounds.height, instBounds.width) : Math.min(instBounds.height / 2, instBounds.width / 2);
        Rectangle textRect = new Rectangle(instBounds.x, instBounds.y - clearance, instBounds.width, clearance);
        String instName = view.getNetlist().getHierName((Element2) inst);
        // Caps the text band height so labels on very large shapes do not grow beyond the view's
        // maximum text size.
        textRect.height = Math.min(textRect.height, view.getMaxViewableTextSize());
        int drawOffset = view.getPixels(5);
        FitResult fitResult = view.labelRenderer.fit(
                graphics,
                textRect,
                instName,
                Direction.HORIZONTAL,
                Side.TRAILING,
                Alignment.CENTER
        );
        graphics.setFont(fitResult.font);
        if (view.floorplan.getSelection().isSelected(inst)) {
            graphics.setColor(view.getSelectionColor());
        } else {
            graphics.setColor(floorplanColor);
        }
        // The name is drawn a fixed 5 view pixels above the shape's top edge, using the x origin
        // chosen by the fitter; the fitted rectangle's y is not used.
        view.drawString(graphics, instName, fitResult.originX, instBounds.y - drawOffset);
    }

    /**
     * Draw net names for selected instances
     *
     * @param graphics graphics context
     * @param floorplanColor default color of instance name
     * @param signal net for which name is to be drawn
     * @param netBounds bounds of rectangle represening the rectangle draw
     */
    public final void drawNetName(Graphics2D graphics, Color floorplanColor, Signal signal, Rectangle netBounds) {
        // Same clearance rule as drawInstanceName: the larger side for small shapes, half the
        // smaller side once either side reaches 1000.
        int clearance = (netBounds.width < 1000 && netBounds.height < 1000) ? Math.max(netBounds.height, netBounds.width) : Math.min(netBounds.height / 2, netBounds.width / 2);
        Rectangle textRect = new Rectangle(netBounds.x, netBounds.y - clearance, netBounds.width, clearance);
        String netName = signal.getName();
        textRect.height = Math.min(textRect.height, view.getMaxViewableTextSize());
        int drawOffset = view.getPixels(5);
        FitResult fitResult = view.labelRenderer.fit(
                graphics,
                textRect,
                netName,
                Direction.HORIZONTAL,
                Side.TRAILING,
                Alignment.CENTER
        );
        graphics.setFont(fitResult.font);
        if (view.floorplan.getSelection().isSelected(signal)) {
            graphics.setColor(view.getSelectionColor());
        } else {
            graphics.setColor(floorplanColor);
        }
        view.drawString(graphics, netName, fitResult.originX, netBounds.y - drawOffset);
    }

    /**
     * Draw a pin on the canvas.
     *
     * @param pin Pin
     */
    public final void drawPin(BelPin pin) {
        // Pins are skipped above zoom level 2, as are site pins below.
        if (view.displayState.zoomLevel > 2) { // zoomLevel
            return;
        }

        if (!DeviceTreeIcons.isBelPinsEnabled()) {
            return;
        }

        view.floorplanModel.drawPin(pin);
    }

    /**
     * Draw a site pin overlay.
     *
     * @param pin Pin object
     */
    public final void drawSiteOverlay(SitePin pin) {
        if (view.displayState.zoomLevel > 2) { // zoomLevel
            return;
        }

        if (!DeviceTreeIcons.isSitePinsEnabled()) {
            return;
        }

        view.floorplanModel.drawSitePin(pin);
    }

    /**
     * Draw a labelled net. Colors, etc should have already been set.
     *
     * @param graphics graphics context
     * @param term Instance wrapped term
     * @param hiliteComposite composite for composite graphics
     * @param dimComposite dim composite for composite graphics
     * @param fullStroke stroke for width strokes
     * @param dashStroke dash stroke
     */
    public void drawNet(Graphics2D graphics, InstTerm term, Composite hiliteComposite, Composite dimComposite, Stroke fullStroke, Stroke dashStroke) {
        Shape displayShape = view.displayState.getTermShape(term);
        if (displayShape == null) {
            return;
        }
        view.drawShape(graphics, displayShape, null, hiliteComposite, dimComposite, fullStroke, dashStroke, true, true, false);

        // Draw pins
        ArrayList pins = view.placeApi.getPhyPins(term);
        if (!pins.isEmpty()) {
            Iterator it = pins.iterator();
            while (it.hasNext()) {
                BelPin pin = (BelPin) it.next();
                drawPin(pin);
            }
        }

        // Draw pin wires if not in detail view mode
        if (!view.displayState.detailMode && term.hasPinWires(view.placeApi)) {
            drawNetWires(graphics, term);
        }

        // If requested by user
        if (
                view.displayState.showConnections
                        && (FedUtils.isNetConnectionMode() || FedUtils.isPinConnectionMode())
                        && term.isIncluded(view.floorplan.getConnectionFilter())
        ) {
            drawNetConnections(graphics, term, dashStroke);
        }
    }

    /**
     * Draw connections between given inst term and all other connected inst terms even if not visible due to filters
     *
     * @param graphics graphics context
     * @param term inst term
     * @param dashStroke stroke used for the connection line
     */
    private void drawNetConnections(Graphics2D graphics, InstTerm term, Stroke dashStroke) {
        // A term without a net has no other terms to connect to.
        Net net = term.getNet();
        if (net == null) {
            return;
        }

        AbstractList startPoints = getFedCache().getInstTermPoints(term, true);

        if (HCollectionUtils.isEmpty(startPoints)) {
            return;
        }

        Stroke previousStroke = graphics.getStroke();
        graphics.setStroke(dashStroke);

        Collection<InstTerm> terms = view.floorplan.getNetlist().getConnectivity().getTerms(net, null, false);

        // Lines form a chain: each term's points connect to the points of the previous term that
        // had points, not back to the start term. Terms with no points are skipped without
        // breaking the chain.
        AbstractList previousPoints = startPoints;

        // Connect the points of each other term to those of the previous one
        for (InstTerm otherTerms : terms) {
            if (otherTerms.equals(term)) {
                continue;
            }

            AbstractList currentPoints = getFedCache().getInstTermPoints(otherTerms, true);
            if (currentPoints == null || currentPoints.isEmpty()) {
                continue;
            }

            // Every point of the previous term is joined to every point of the current one, so two
            // terms with 3 and 4 points give 12 arrows and lines.
            for (Point previousPoint : (AbstractList<Point>)previousPoints) {
                for (Point currentPoint : (AbstractList<Point>)currentPoints) {
                    getXgdManager().drawArrowDefault(graphics, new Line2D.Double(previousPoint, currentPoint), view.getScaleFactor());
                    getXgdManager().drawScaledLine(graphics, new Line2D.Double(previousPoint, currentPoint), view.getScaleFactor());
                }
            }

            previousPoints = currentPoints;
        }

        // Restores the caller's stroke; the stroke is changed only after both early returns above,
        // so nothing needs restoring on those paths.
        graphics.setStroke(previousStroke);
    }

    /**
     * Draw the wires connected to a given InstTerm.
     */
    public void drawNetWires(Graphics2D graphics, InstTerm term) {
        ArrayList pins = term.getSinkPins(view.placeApi);
        if (pins.isEmpty()) {
            return;
        }

        Iterator it = pins.iterator();
        while (it.hasNext()) {
            BelPin sinkPin = (BelPin) it.next();
            Shape displayShape = view.displayState.getPinWireShape(sinkPin);
            // Only line shapes are drawn as pin wires; a null or any other shape is skipped.
            if (displayShape instanceof Line2D) {
                getXgdManager().drawPinWire(graphics, (Line2D) displayShape, true, term.isOutput());
            }
        }
    }

    /**
     * Draw a net. Colors, etc should have already been set.
     *
     * @param graphics graphics context
     * @param net Net to be drawn
     * @param hiliteComposite hilite composite for composite graphics
     * @param dimComposite dim composite for composite graphics
     * @param fullStroke stroke for width strokes
     * @param dashStroke dash stroke
     */
    public void drawNetBody(Graphics2D graphics, Signal net, Composite hiliteComposite, Composite dimComposite, Stroke fullStroke, Stroke dashStroke) {
        if (net == null) {
            return;
        }

        Rectangle displayShape = view.displayState.getSignalBounds(net, false);
        if (displayShape == null) {
            return;
        }

        // Unless the signal shape is to be kept, the bounds of the signal's site replace it when a
        // site is found.
        if (!view.displayState.keepSignalShape) {
            Site site = view.placeApi.getSignalSite(net);
            if (site != null) {
                displayShape = view.displayState.getSiteBounds(site);
            }
        }

        if (displayShape != null) {
            if (!view.displayState.exactShapes) {
                // Grows the rectangle in place; the rectangle returned by getSignalBounds is
                // changed directly.
                GeometryUtils.grow(displayShape, view.displayState.portMargin, false);
            }
            view.drawShape(graphics, displayShape, null, hiliteComposite, dimComposite, fullStroke, dashStroke, true, true, false);
        }

        // If requested by user
        if (
                view.displayState.showConnections
                        && (FedUtils.isNetConnectionMode() || FedUtils.isPinConnectionMode())
                        && net.isIncluded(view.floorplan.getConnectionFilter())
        ) {
            // Draw connections with the dash stroke
            Net innerNet = net.getNetlistObject();
            if (innerNet != null) {
                Stroke previousStroke = graphics.getStroke();
                graphics.setStroke(dashStroke);
                view.drawNet(graphics, innerNet, true);
                graphics.setStroke(previousStroke);
            }
        }
    }

    /**
     * Draw the Port on on the floorplan using a square.
     *
     * @param graphics graphics context
     * @param netShape Net object
     */
    public void drawPort(Graphics2D graphics, Signal netShape) {
        Rectangle displayShape = view.displayState.getSignalBounds(netShape, false);
        if (displayShape == null) {
            return;
        }

        // A port whose own shape is off screen is still drawn if its site's bounds meet the
        // viewable and damaged area.
        if (!GeometryUtils.intersects(displayShape, view.m_viewableAndDamaged)) {
            // If the port shape is not viewable, its site may still be
            Site site = netShape.getSite(view.placeApi);
            if (site == null) {
                return;
            }
            Rectangle tileBounds = view.displayState.getSiteBounds(site);
            if (GeometryUtils.intersects(tileBounds, view.m_viewableAndDamaged) == false) {
                return;
            }
        }

        RenderElement devElement = null;
        if (view.floorplanApi.isFixedTerm(netShape.getTerm())) {
            devElement = RenderElement.FIXED_PORT;
        } else {
            devElement = RenderElement.PLACED_PORT;
        }
        if (!FedUtils.isVisible(devElement)) {
            return;
        }

        // Margin grows with less compact display: one margin for compact ports, two in wire
        // detail, otherwise three with the last argument set to true.
        if (!view.displayState.exactShapes) {
            if (view.displayState.compactPorts) {
                GeometryUtils.grow(displayShape, view.displayState.portMargin, false);
            } else if (view.displayState.wireDetail) {
                GeometryUtils.grow(displayShape, view.displayState.portMargin * 2, false);
            } else {
                GeometryUtils.grow(displayShape, view.displayState.portMargin * 3, true);
            }
        }

        // The bel outline is drawn before the port element so the port draws on top of it.
        drawBelOutline(graphics, netShape.getTerm());

        // Draw our resource
        view.drawRenderElement(graphics, devElement, displayShape);
        // Draw label
        if (view.displayState.showLabels) {
            // The current graphics color is passed as the label's default color, so the name
            // matches whatever color the caller set.
            Color floorplanColor = graphics.getColor();
            drawNetName(graphics, floorplanColor, netShape, displayShape);
        }

    }

    private void drawBelOutline(Graphics2D graphics, TerminalObject terminal) {
        // Bel outlines appear only at magnification 3.1 and above.
        if (view.displayState.magnification < 3.1) {
            return;
        }

        // Given a term, get the bel cell
        Pair belGateLayerKey = view.belGates.getLayerKey(terminal);
        if (belGateLayerKey == null) {
            return;
        }
        // The first value picks the prims to outline: 1 the first, 2 the second, 3 both; any other
        // value draws nothing but still restores the graphics state. The second value selects the
        // bel within the site.
        int primIdx = ((Integer) belGateLayerKey.getObj1()).intValue();
        int cellIdx = ((Integer) belGateLayerKey.getObj2()).intValue();

        Site site = view.placeApi.getTermSite(terminal);
        if (site == null) {
            return;
        }
        Bel2 bel = FedUtils.findBel(site, cellIdx, view.floorplanModel);

        if (bel == null) {
            return;
        }
        // Get the definition of this bel cell (XgdMacro object)
        XgdMacro macro = view.floorplanModel.getXgdNode(bel);
        if (macro == null) {
            return;
        }
        if (macro.m_layers == null) {
            return;
        }
        XgdLayer belLayer = macro.findLayer(XgdType.XGD_BEL);
        if (belLayer == null) {
            return;
        }
        Xgd wgfx = view.floorplanModel.xgd;

        // Get the prim from the gate layer using the primidx
        int numPrims = belLayer.m_prims.length;
        // Only bel layers with exactly two prims are handled, so indexes 0 and 1 below are always
        // in range.
        if (numPrims != 2) {
            return;
        }
        // Save some attributes
        Composite composite_temp = graphics.getComposite();
        Color color_temp = graphics.getColor();
        Stroke stroke_temp = graphics.getStroke();
        // Set a low alpha composite so the bel outlines appear transparent
        Composite composite = HColorUtils.createComposite(10);
        graphics.setComposite(composite);
        // Selection will take precedence
        if (view.getSelection().isSelected(bel)) {
            graphics.setColor(view.getSelectionColor());
            graphics.setStroke(view.outlineStroke);
        } else {
            graphics.setStroke(view.outlineStroke);
            // Darkens whatever color is current on entry, so the outline follows the caller's
            // color rather than a fixed one.
            graphics.setColor(HColorUtils.darken(graphics.getColor(), 0.3));
        }
        if (primIdx == 1) { // first bel prim
            Shape primShape = belLayer.m_prims[0].getShape(wgfx, wgfx.m_currentMacroX.intValue(), wgfx.m_currentMacroY.intValue(), false);
            getXgdManager().drawShape(graphics, primShape);
        } else if (primIdx == 2) { // second bel prim
            Shape primShape = belLayer.m_prims[1].getShape(wgfx, wgfx.m_currentMacroX.intValue(), wgfx.m_currentMacroY.intValue(), false);
            getXgdManager().drawShape(graphics, primShape);
        } else if (primIdx == 3) { // both bel prims, outline for whole bel
            Shape primShape0 = belLayer.m_prims[0].getShape(wgfx, wgfx.m_currentMacroX.intValue(), wgfx.m_currentMacroY.intValue(), false);
            getXgdManager().drawShape(graphics, primShape0);
            Shape primShape1 = belLayer.m_prims[1].getShape(wgfx, wgfx.m_currentMacroX.intValue(), wgfx.m_currentMacroY.intValue(), false);
            getXgdManager().drawShape(graphics, primShape1);
        }
        graphics.setComposite(composite_temp);
        graphics.setColor(color_temp);
        graphics.setStroke(stroke_temp);
    }

    /**
     * Draw the sites on the tile map.
     *
     * @param graphics graphics content
     */
    public final void drawSites(Graphics2D graphics) {
        if (!view.placeApi.hasSites()) {
            return;
        } // else, draw the site outlines:

        Iterator its = view.placeApi.getSites().iterator();
        while (its.hasNext()) {
            Site site = (Site) its.next();
            Rectangle displayShape = view.floorplanModel.getSiteBounds(site);
            //fast viewability test:
            if (GeometryUtils.intersects(displayShape, view.m_viewableAndDamaged) == false) {
                continue;
            }
            if (view.floorplanModel.getXgdLayer(site).isHidden()) {
                continue;
            }
            getXgdManager().drawShape(graphics, displayShape);
        }

        boolean draw = DeviceTreeIcons.isBelOutlineEnabled();
        if (draw == false) {
            return;
        } // else, draw the BELs too

        Iterator itb = view.placeApi.getBels().iterator();
        while (itb.hasNext()) {
            Bel2 bel = (Bel2) itb.next();
            Rectangle displayShape = view.displayState.getLocBounds(bel);
            //fast viewability test:
            if (GeometryUtils.intersects(displayShape, view.m_viewableAndDamaged) == false) {
                continue;
            }
            getXgdManager().drawShape(graphics, displayShape);
        }
    }

    /**
     * Draw the selection highlight
     *
     * @param graphics graphics content
     */
    public void drawSelectionHighlight(Graphics2D graphics) {
        SelectionModel selList = view.floorplan.getSelection();
        // Divide the lists into their bins
        ArrayList nets = FedUtils.netsInSelection(selList, view.getNetlist());
        ArrayList paths = FedUtils.pathsInSelection(selList);
        ArrayList linearSel = FedUtils.segmentsInSelection(selList);
        ArrayList collSel = FedUtils.getSelectedPaths(selList);
        // Returns before touching the stroke when nothing is selected in any of the four
        // categories.
        if (nets.isEmpty()
                && paths.isEmpty()
                && linearSel.isEmpty()
                && collSel.isEmpty()) {
            return;
        }

        // Save stroke
        Stroke configurableStroke = graphics.getStroke();
        // Draw our netlist and selection level selections
        graphics.setStroke(view.getFineStroke());
        // Order matters for overlap: net groups first, then linear selections, then collections on
        // top.
        drawNetGroups(graphics, nets, paths);
        drawSelectionSet(graphics, linearSel);
        drawCollectionOverlay(graphics, collSel);
        graphics.setStroke(configurableStroke);
    }

    /**
     * Draw nets for a color group in the specified color
     *
     * @param graphics graphics context
     * @param grp color group which needs to be highlighted
     */
    public void drawHighlightNets(Graphics2D graphics, ColorGroup grp) {
        // Separate this color group
        ArrayList nets = FedUtils.netsOfGroup(grp, view.getNetlist());

        ArrayList paths = FedUtils.pathsOfGroup(grp);
        ArrayList linearSel = FedUtils.segmentsOfGroup(grp);
        ArrayList collSel = FedUtils.getGroupCollections(grp);
        // Draw our nets
        drawNetGroups(graphics, nets, paths);
        // Draw the linear and collection selections
        drawSelectionSet(graphics, linearSel);
        drawCollectionOverlay(graphics, collSel);
    }

    /**
     * Draw the selected nets
     *
     * @param graphics graphics content
     */
    public void drawSelectedNets(Graphics2D graphics) {
        ArrayList nets = FedUtils.netsInSelection(view.floorplan.getSelection(), view.getNetlist());
        if (nets.isEmpty()) {
            return;
        }
        Stroke configurableStroke = graphics.getStroke();
        // Draw our netlist and selection level selections
        graphics.setStroke(view.getFineStroke());
        view.drawNets(graphics, nets, true);
        graphics.setStroke(configurableStroke);
    }

    /**
     * Draw nets for highlight color group
     *
     * @param graphics graphics content
     * @param highlight color group
     */
    public void drawHighlightGroup(Graphics2D graphics, ColorGroup highlight) {
        // Separate this color group
        ArrayList nets = FedUtils.netsOfGroup(highlight, view.getNetlist());
        if (nets.isEmpty()) {
            return;
        }
        // Draw our nets
        view.drawNets(graphics, nets, true);
    }

    /**
     * Draw objects being highlighted
     *
     * @param graphics graphics content
     */
    public void drawHighlights(Graphics2D graphics) {
        ColorHighlight highlights = view.highlightModel.getHighlight();
        if (!highlights.hasGroups()) {
            return;
        }

        view.saveGraphicsContext(graphics);

        graphics.setStroke(view.fineStroke);
        AlphaComposite hiliteComposite = FedUtils.getHighlightComposite(view.displayState);
        Composite dimComposite = FedUtils.getDimmedComposite();
        Stroke dashStroke = view.getDashStroke();

        // Iterate all color group and draw
        HashMap dynamicInstSetColors = new HashMap();
        // Read once before the loop; when zero, every instance goes to the placed-instance branch
        // without a per-instance placement check.
        int unplacedInstCount = view.getFloorplan().getUnplacedInstanceCount();
        for (Iterator r = highlights.groupIterator(); r.hasNext();) {
            ColorGroup colorGroup = (ColorGroup) r.next();
            Color color = colorGroup.getColor();
            graphics.setColor(color);

            // Iterate all resources in this color group
            for (Iterator e = colorGroup.iterator(); e.hasNext();) {
                Selectable sel = (Selectable) e.next();
                ResourceItem rt = sel.getKind();

                if (rt == ObjectType.INSTANCE) {
                    HierInstance inst = (HierInstance) sel;
                    // Unplaced instances show their assignment area instead of a placement, and
                    // only if that render element is visible.
                    if (unplacedInstCount > 0
                            && !inst.isPlaced()
                            && FedUtils.isVisible(RenderElement.ASSIGNED_INSTANCE)) {

                        // Draw the assignment of an unplaced instance
                        PhyBlock assignment = view.floorplan.getBlockForInstance(inst, false);
                        if (assignment != null && assignment.hasRegions()) {
                            Rectangle shape = assignment.getBounds(view.displayState, inst);
                            if (shape != null) {
                                view.drawShape(
                                        graphics,
                                        shape,
                                        null,
                                        hiliteComposite,
                                        dimComposite,
                                        view.fineStroke,
                                        dashStroke,
                                        true,
                                        true,
                                        false
                                );
                            }
                        }
                    } else {

                        // Show placed instance representation
                        if (view.displayState.wireDetail) {
                            continue;
                        }

                        // Check that the instance is visible
                        if (view.visibleInstances != null) {
                            // A null visibleInstances set means no visibility filter applies;
                            // otherwise instances are matched by their native pointer value.
                            long instID = inst.getCPtr();
                            if (!view.visibleInstances.contains(Long.valueOf(instID))) {
                                continue;
                            }
                        }

                        // Highlight this instance
                        ArrayList buf = (ArrayList) dynamicInstSetColors.get(color);
                        if (buf == null) {
                            buf = new ArrayList();
                            dynamicInstSetColors.put(color, buf);
                        }
                        buf.add((HierInstance) sel);
                    }
                } else if (view.displayState.detailMode) {
                    // Because && binds tighter than ||, nets, paths and net segments are always
                    // skipped here, while nodes are skipped only when skipRoutedNodes is set and
                    // the node is already in the routes. Nets and paths are drawn afterwards by
                    // drawHighlightNets.
                    if (view.displayState.skipRoutedNodes
                            && rt == ObjectType.NODE
                            && view.routingOverlay.table.containsDevice((Node2) sel)
                            || (rt == ObjectType.NET
                            || rt == ObjectType.PATH
                            || rt == ObjectType.NET_SEGMENT))
                    {
                        continue;
                    }

                    view.drawSelectedObject(
                            graphics,
                            sel,
                            hiliteComposite,
                            dimComposite,
                            view.fineStroke,
                            dashStroke,
                            HighlightMode.HIGHLIGHT
                    );
                } else if (rt != ObjectType.NET) {
                    // Draw resources that are not nets
                    view.drawSelectedObject(
                            graphics,
                            sel,
                            hiliteComposite,
                            dimComposite,
                            view.fineStroke,
                            dashStroke,
                            HighlightMode.HIGHLIGHT
                    );
                }
            }

            if (view.displayState.detailMode) {
                // Draw nets differently when in detail mode
                drawHighlightNets(graphics, colorGroup);
            } else {
                drawHighlightGroup(graphics, colorGroup);
            }
        }

        // Draw wire labels
        if (view.displayState.wireDetail) {
            drawWireLabels(graphics);
        }

        // Show highlighted HierInstances in their group color
        if (!dynamicInstSetColors.isEmpty()) {
            Iterator keys = dynamicInstSetColors.keySet().iterator();
            while (keys.hasNext()) {
                Color color = (Color) keys.next();
                ArrayList list = (ArrayList) dynamicInstSetColors.get(color);
                drawInstanceGroup(graphics, list, color, hiliteComposite, dimComposite, view.fineStroke, dashStroke);
            }
        }

        view.restoreGraphicsContext(graphics);
    }

    /**
     * Draw the metrics highlight
     *
     * @param graphics graphics content
     */
    public void drawMetrics(Graphics2D graphics) {
        if (view.viewModel.getMetricEntries().isEmpty()) {
            return;
        }

        view.saveGraphicsContext(graphics);

        graphics.setStroke(view.fineStroke);
        AlphaComposite hiliteComposite = FedUtils.getHighlightComposite(view.displayState);
        Composite dimComposite = FedUtils.getDimmedComposite();
        Stroke dashStroke = view.getDashStroke();

        HashMap dynamicInstSetColors = new HashMap();
        // In tile view an empty bel collection is passed; elsewhere only the visible bels are used
        // to limit the work.
        Collection visibleBels
                = ((view.displayState.tileView) ? (new ArrayList()) : view.getVisibleTiles());

        Iterator md = view.viewModel.getMetricEntries().iterator();
        while (md.hasNext()) {
            MetricData mc = (MetricData) md.next();
            // Each metric data object is locked while its stale flag is checked and its
            // dependencies iterated, so it cannot be marked stale or changed partway through.
            synchronized (mc) {
                if (mc.isStale()) {
                    continue;
                }

                Metric metric = mc.getSpec();
                Iterator m = mc.activeValueIterator(view.placeApi, visibleBels);
                while (m.hasNext()) {

                    MetricAnnotation dep = (MetricAnnotation) m.next();
                    // Fetch the bin for this dependency
                    MetricBin bin = metric.findBin(dep);
                    // Skip over empty and disabled bins
                    if (bin == null || !bin.getShow()) {
                        // A dependency with no bin, or with a bin switched off, is not drawn.
                        continue;
                    }

                    Color color = bin.getColor();
                    Selectable dedup = dep.getSelectable();
                    if (dedup == null) {
                        continue;
                    }

                    // Double check that this element still exists
                    Selectable sel = view.floorplan.getCachedSelectable(dedup);
                    if (sel == null) {
                        continue;
                    } else if (sel.getKind() == ObjectType.INSTANCE) {
                        ArrayList buf = (ArrayList) dynamicInstSetColors.get(color);
                        if (buf == null) {
                            buf = new ArrayList();
                            dynamicInstSetColors.put(color, buf);
                        }
                        buf.add((HierInstance) sel);
                    } else {
                        graphics.setColor(color);
                        view.drawSelectedObject(
                                graphics,
                                sel,
                                hiliteComposite,
                                dimComposite,
                                view.fineStroke,
                                dashStroke,
                                HighlightMode.METRIC
                        );
                    }
                }
            }
        }

        // Show represented HierInstances in their bin color
        if (!dynamicInstSetColors.isEmpty()) {
            Iterator keys = dynamicInstSetColors.keySet().iterator();
            while (keys.hasNext()) {
                Color color = (Color) keys.next();
                ArrayList list = (ArrayList) dynamicInstSetColors.get(color);
                drawInstanceGroup(graphics, list, color, hiliteComposite, dimComposite, view.fineStroke, dashStroke);
            }
        }

        view.restoreGraphicsContext(graphics);
    }

    /**
     * Performs the actual drawing of a list of HierInstances
     *
     * @param graphics graphics content
     * @param buf list of instances
     * @param color line color
     * @param hiliteComposite hilite composite for composite graphics
     * @param dimComposite dim composite for composite graphics
     * @param fullStroke stroke for width strokes
     * @param dashStroke dash stroke
     */
    public void drawInstanceGroup(Graphics2D graphics, ArrayList buf, Color color, Composite hiliteComposite, Composite dimComposite, Stroke fullStroke, Stroke dashStroke) {
        // Batch resolve representation
        if (buf.isEmpty()) {
            return;
        }

        // Same rule as drawMetrics: in tile view an empty bel collection is passed.
        Collection visibleBels
                = ((view.displayState.tileView) ? (new ArrayList()) : view.getVisibleTiles());

        List bels = view.placeApi.getAllPlacedLocs(buf, visibleBels);
        if (bels.isEmpty()) {
            return;
        }

        graphics.setColor(color);

        // Without exact shapes, each bel is shown by its tile in tile view, by its site when
        // placeholders are off, and otherwise by its bel shape; all are drawn together in one
        // call.
        if (!view.displayState.exactShapes) {

            // Draw site rectangles
            ArrayList displayList = new ArrayList();
            Iterator it = bels.iterator();
            while (it.hasNext()) {
                Bel2 bel = (Bel2) it.next();
                Shape displayShape;
                if (view.displayState.tileView) {
                    displayShape = view.displayState.getTileShape(bel.getTile());
                } else if (!view.displayState.showPlaceHolders) {
                    displayShape = view.displayState.getSiteShape(bel.getSite(), false);
                } else {
                    displayShape = view.displayState.getLocShape(bel, false, true);
                }

                if (displayShape == null) {
                    continue;
                }
                displayList.add(displayShape);
            }
            //Draw as a shape list
            if (!displayList.isEmpty()) {
                view.drawShapes(graphics, displayList, hiliteComposite, dimComposite, view.displayState.fillShapes);
            }

        } else {

            // Draw each bel shape
            Iterator it = bels.iterator();
            while (it.hasNext()) {
                Bel2 bel = (Bel2) it.next();

                Shape displayShape = view.displayState.getLocShape(bel, false, true);
                if (displayShape == null) {
                    continue;
                }
                // With exact shapes each bel is drawn on its own, minus its cutout region.
                Shape dontdraw = view.displayState.getLocShapeFull(bel, false, true);

                view.drawShape(graphics, displayShape, dontdraw, hiliteComposite, dimComposite, fullStroke, dashStroke, view.displayState.fillShapes, view.displayState.fillShapes, false);
            }
        }
    }

    //--------------------------------------------------------------------------
    //  Wires (delegated to the wire painter)
    //--------------------------------------------------------------------------
    public final void drawWires(Graphics2D graphics, Pair shapePinDomain, Pair cacheKey, Pair pathPtr, Pair pathFieldsArray) {
        this.wirePainter.paintPlacedInstances(graphics, shapePinDomain, cacheKey, pathPtr, pathFieldsArray);
    }

    /**
     * Draws the placed and fixed cells with the place api, with the frames and fills the
     * preferences give the placed and fixed instance elements.
     *
     * @param graphics graphics content
     */
    public void drawCells(Graphics2D graphics) {
        Pair frames = new Pair(view.displayState.cellLabels && view.m_prefs.hasFrameColor(RenderElement.PLACED_INSTANCE),
                view.displayState.cellLabels && view.m_prefs.hasFrameColor(RenderElement.FIXED_INSTANCE));
        Pair fills = new Pair(view.m_prefs.hasFillColor(RenderElement.PLACED_INSTANCE),
                view.m_prefs.hasFillColor(RenderElement.FIXED_INSTANCE));
        Pair frameColors = new Pair(FedUtils.getColor(RenderElement.PLACED_INSTANCE), FedUtils.getFixedInstanceColor());
        Pair fillColors = new Pair(view.m_prefs.getFillColor(RenderElement.PLACED_INSTANCE),
                view.m_prefs.getFillColor(RenderElement.FIXED_INSTANCE));
        this.wirePainter.paintPlacedInstances(graphics, frames, fills, frameColors, fillColors);
    }

    public void drawWireStroke(Graphics2D graphics, Stroke stroke) {
        this.wirePainter.paintSelection(graphics, stroke);
    }

    public void drawWireLabels(Graphics2D graphics) {
        this.wirePainter.paintHighlight(graphics);
    }

    //--------------------------------------------------------------------------
    //  Routing info (delegated to the net painter)
    //--------------------------------------------------------------------------
    /**
     * Draw a flagged pip junction.
     *
     * @param graphics graphics output
     * @param term junction to draw
     */
    public final void drawFlagged(Graphics2D graphics, PipJunction term) {
        this.netPainter.clearRouteArea(graphics, term);
    }

    /**
     * Draw the cell box of an arc.
     *
     * @param graphics graphics context
     * @param pathPtr arc to draw
     * @param netColor first composite
     * @param idColor second composite
     */
    public final void drawCellBox(Graphics2D graphics, Arc2 pathPtr, Composite netColor, Composite idColor) {
        this.netPainter.drawConnection(graphics, pathPtr, netColor, idColor);
    }

    /**
     * Display Routes on the Canvas
     *
     * @param graphics graphics context
     */
    public final void drawTileRoutes(Graphics2D graphics) {
        this.netPainter.drawTileRoutes(graphics);
    }

    public void drawNetGroups(Graphics2D graphics, ArrayList nets, ArrayList paths) {
        this.netPainter.drawNetGroups(graphics, nets, paths);
    }

    public void drawSelectionSet(Graphics2D graphics, Collection sel) {
        this.netPainter.drawSelectionSet(graphics, sel);
    }

    public void drawCollectionOverlay(Graphics2D graphics, Collection sel) {
        this.netPainter.drawCollectionOverlay(graphics, sel);
    }

    /**
     * Returns the fed cache of the view.
     *
     * @return cache
     */
    public ArcSet getFedCache() {
        return view.getDisplayState();
    }

    //--------------------------------------------------------------------------
    //  Cleanup
    //--------------------------------------------------------------------------
    /** control cleanup */
    public void clearCache() {
        this.netPainter.clearCache();
    }

    /** cleanup */
    public void cleanup() {
        // The view reference is cleared first; after cleanup any paint or draw call fails because
        // the helpers and view are gone. Calling cleanup twice fails on the null helpers.
        view = null;

        wirePainter.cleanup();
        wirePainter = null;

        netPainter.cleanup();
        netPainter = null;

        textPainter.cleanup();
        textPainter = null;
    }

    //--------------------------------------------------------------------------
    //  Helper methods
    //--------------------------------------------------------------------------
    /** @return The xgd manager of the current floorplan model. */
    private GraphManager getXgdManager() {
        Xgd wgfx = view.floorplanModel.xgd;
        return wgfx.m_mgr;
    }
}
