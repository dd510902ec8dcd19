/*
 * Paints the overlay layer of a device floorplan view onto a Graphics2D. It draws I/O bank frames,
 * I/O pad fills, labels for sites, bels, switchboxes, connectivity boxes and tiles, local and
 * feedthru wires, routed nets, wire and net names, partition pins, clock region frames, chip
 * names, a banner and the grid border. paint() first calls prepare(), which copies the graphics,
 * fonts and zoom and mode flags from the editor's design state into fields that every helper
 * reads, so the helpers only work during a paint call. The detailed passes share visibleItems,
 * visibleSites and tileIds, which paint fills for the current frame. labelBounds gathers the clock
 * region names drawn horizontally and is emptied at each prepare.
 */
package ui.views.abstractview;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.Selectable;
import ui.data.device.Chip;
import ui.data.device.ConnectivityBox;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceModel;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.ClockRegion;
import ui.data.device.Switchbox;
import ui.data.device.Tile;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelElement;
import ui.data.device.site.Site;
import ui.data.device.nodes.WireInstance;
import ui.data.fed.proto.RouteBelRef;
import ui.data.fed.proto.FeedthruWire;
import ui.data.netlist.Net;
import ui.data.physdb.NetProxy;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.db.node.layer.XgdLayer;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.db.primitive.XgdPrimitive;
import ui.data.xgd.paint.GraphManager;
import ui.frmwork.Link;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TimeUtils;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.layout.text.Alignment;
import ui.utils.swing.layout.text.Direction;
import ui.utils.swing.layout.text.FitResult;
import ui.views.fededitor.FedEditor;
import ui.views.fedshapes.RouteShapes;
import ui.views.fed.util.DesignState;
import ui.views.fed.util.DeviceTreeIcons;
import ui.views.fed.util.FedUtils;
import ui.views.fed.util.ViewConstants;

public class DeviceOverlayPainter {

	/**
	 * Set by prepare and set to null at the end of paint, so a helper called outside a paint would
	 * find no graphics.
	 */
	private Graphics2D graphics;

    /**
     * Source of the design state, floorplan model, coordinate helpers and label renderer. It is
     * taken from the painter in the constructor and set to null by cleanup, after which paint can
     * no longer run.
     */
    private FedEditor viewState;

	/**
	 * The four size fields are copied from the graph manager's font11, font13, font15 and font17
	 * on each prepare, so they follow the manager's current fonts.
	 */
	private Font fontLarge;
	private Font fontMedium;
	private Font fontSmall;
	private Font fontTiny;
	/**
	 * Both are filled lazily in drawNetLabel from the font in use when the first matching bel is
	 * labelled, and reset to null at the start of drawNetLabels, so the bels of one kind share one
	 * font within a pass.
	 */
	private Font rightAlignedFont;
	private Font bondedFont;
	/**
	 * Tags of the visible tiles from FedUtils.tileTags; the wire and buffer passes unbox each
	 * entry as an Integer tile index, and the route queries receive the whole list.
	 */
	private ArrayList tileIds;

    /**
     * Visible tiles for this paint; every pass casts each entry to Tile.
     */
    private Collection visibleItems;
	/**
	 * Reset to null at the start of each detailed pass and filled only when sites are enabled; the
	 * label passes test it for null or empty before use.
	 */
	private ArrayList visibleSites;
	/**
	 * Bels returned by getVisibleInstances in drawNetLabels; kept only until the next pass or
	 * cleanup.
	 */
	private ArrayList visibleNetLabels;

	/**
	 * This flag and the five fields below are per-paint copies of design state values, taken once
	 * in prepare so that every helper in a pass sees the same values.
	 */
	private boolean detailMode;
	private Rectangle m_viewableAndDamaged;

	private int zoomStep;
	private float scale;
	private boolean compactLabels;
	private boolean highDensity;

	/**
	 * Bounds of the clock region names drawn horizontally by drawDeviceName, each placed at the
	 * text's baseline point. drawWireNamesAlt keeps its own local list of the same name, not this
	 * field.
	 */
	private ArrayList labelBounds = new ArrayList(10);

    /**
     * Only the editor is kept; fonts, flags and visible sets are loaded per paint by prepare.
     */
    public DeviceOverlayPainter(DesignOverlayPainter painter) {
        this.viewState = painter.view;
    }

    /**
     * Returns the live list, not a copy: its contents change on the next paint, and after cleanup
     * the field is null.
     */
    public ArrayList getLabelBounds() {
        return labelBounds;
    }

    /**
     * Runs the passes in a fixed order; since later drawing covers earlier drawing, frames and
     * fills go down before the labels that sit on them.
     */
    protected void paint(Graphics2D graphics) {
		prepare(graphics);

		// The detailed passes need full detail and a scale strictly above 1.5; at a scale of
		// exactly 1.5 only the four closing passes are called.
		if (viewState.designState.fullDetail && scale > 1.5) {

			visibleItems = viewState.getVisibleTiles();
			visibleSites = null;

			// With 1000 or more visible tiles, all the detailed passes are skipped for this frame.
			if (visibleItems.size() < 1000) {

				if (viewState.designState.sitesEnabled) {
					// Sites are gathered only inside the damaged viewable rectangle, so later site
					// tests cover just the area being repainted.
					visibleSites = viewState.designState.getCollectionIn(visibleItems, m_viewableAndDamaged);
				}

				drawFrames();
				drawSiteLayers();
				drawConnectedNames();
				drawNetLabels();
				drawSubObjectLabels();
				drawWireNames();

				// The wire passes need visible tiles, a visible wire or node type and wires not
				// hidden; the non-empty check also protects drawWireNamesAlt and drawNetNames,
				// which read the first tile through the iterator.
				if (!visibleItems.isEmpty() && viewState.designState.isWireOrNodeVisible() && !viewState.designState.hideWires) {
					// tileIds is refreshed here, and again before drawFeedthruWires below, so that
					// pass also sees the tiles of the current paint when this block is skipped.
					tileIds = FedUtils.tileTags(visibleItems);

					drawTileWires();
					drawTileBuffers();
					drawRoutedNets();
					drawWireNamesAlt();
					drawNetNames();
				}

				if (!visibleItems.isEmpty()) {
					tileIds = FedUtils.tileTags(visibleItems);
					drawFeedthruWires();
				}

				drawObjectNames();
				drawPartitionPins();
            }
        }

		// These four are called on every paint, even when zoomed out, though each may still return
		// early on its own checks.
		drawRowLabels();
		drawSiteOutlines();
		drawTitleBanner();

		drawBorder();

		this.graphics = null;
	}

	/**
	 * With sites disabled only the unbonded pad layer is drawn. Otherwise the clock-capable and
	 * global clock pad fills are drawn first without X marks, then the unbonded layer, and then
	 * the pin labels when site pins are shown.
	 */
	private void drawSiteLayers() {
		if (!viewState.designState.sitesEnabled) {
			drawFillLayer();
			return;
		}
		drawLayerFills(DeviceTreeIcons.CLOCK_CAPABLE_IO_PAD_PREF,
					   DeviceTreeIcons.CLOCK_CAPABLE_IO_PAD_LAYER,
					   viewState.floorplanModel.getPairsC(), false);
		drawLayerFills(DeviceTreeIcons.GLOBAL_CLOCK_IO_PAD_PREF,
					   DeviceTreeIcons.GLOBAL_CLOCK_IO_PAD_LAYER,
					   viewState.floorplanModel.getPairsD(), false);
		drawFillLayer();
		if (viewState.designState.showSitePins) {
			drawSelectedPins();
		}
	}

	/**
	 * The unbonded layer gets X marks only when its own preference link is visible; that flag is
	 * passed through as drawX.
	 */
	private void drawFillLayer() {
		boolean pref = FedUtils.isLinkVisible(DeviceTreeIcons.UNBONDED_IO_PAD_PREF);

		drawLayerFills(DeviceTreeIcons.UNBONDED_IO_PAD_PREF,
					   DeviceTreeIcons.UNBONDED_IO_PAD_LAYER,
					   viewState.floorplanModel.getPairsB(), pref);
		drawFillOutlines();
	}

	/**
	 * In simple rendering, with both the I/O bel outline and the unbonded pad preferences visible,
	 * the shapes from the fifth pair set are drawn again as selection fills with X marks.
	 */
	private void drawFillOutlines() {
		if (viewState.designState.simpleRendering && FedUtils.isLinkVisible(DeviceTreeIcons.IO_BEL_OUTLINE_PREF)
			&& FedUtils.isLinkVisible(DeviceTreeIcons.UNBONDED_IO_PAD_PREF)) {
			drawSelectionFills(DeviceTreeIcons.UNBONDED_IO_PAD_PREF,
							   viewState.floorplanModel.getPairsE());
		}
	}

	/**
	 * Labels each I/O site whose shape lies in the damaged area. Both the I/O pad and the site
	 * label toggles must be on, and the graphics context is saved around the loop because
	 * drawSiteText changes the font and colour.
	 */
	private void drawSelectedPins() {
		if (!DeviceTreeIcons.isIoPadEnabled()) {
			return;
		}
		if (!DeviceTreeIcons.isSiteLabelsEnabled()) {
			return;
		}
		viewState.saveGraphicsContext(graphics);

		Color color = FedUtils.getLinkColor(DeviceTreeIcons.IO_BEL_PIN_LABELS_PREF);

        for (Pair pair : viewState.floorplanModel.getPairsA()) {
            if (viewState.isViewableAndDamaged((Shape) pair.getObj2())) {
                drawSiteText((Site) pair.getObj1(), color);
            }
		}
		viewState.restoreGraphicsContext(graphics);
	}

	/**
	 * Draws tile names. Both clock pad toggles must be enabled and sites must be visible; null
	 * tiles are skipped.
	 */
	private void drawObjectNames() {
		if (!(DeviceTreeIcons.isClockCapableIoPadEnabled() &&
			  DeviceTreeIcons.isGlobalClockIoPadEnabled())
			|| !viewState.designState.isSiteVisible()) {
			return;
		}
		boolean labelsVisible = false;

		if (!detailMode &&
			DeviceTreeIcons.isSiteLabelsVisibleAtZoom(scale) &&
			zoomStep > 10) {
			labelsVisible = true;
		}
		Color color = FedUtils.getLinkColor(DeviceTreeIcons.TILE_LABELS_PREF);
			
		graphics.setColor(color);

		Tile tile;

        for (Object value : visibleItems) {
            tile = (Tile) value;

            if (tile.isNullTile()) {
                continue;
            }
            drawObjectName(tile, labelsVisible);
        }
    }

	/**
	 * Names a tile at the top-left of its bounds, testing visibility with a margin of 50 passed to
	 * isViewableAndDamaged.
	 */
	private void drawObjectName(Tile tile, boolean selected) {
		Rectangle rect = viewState.floorplanModel.getTileBounds(tile);

		if (!viewState.isViewableAndDamaged(rect, 50)) {
			return;
		}
		String label = tile.getName();
		tile.hasUsableSite();

		final Alignment CENTER_LEFT = Alignment.LEADING;
		final Direction FIT_HORIZONTAL = Direction.HORIZONTAL;

		Rectangle textBox = new Rectangle(rect);

		// The fit box is one fifth of the tile height, capped by the largest viewable text size;
		// for example, a tile 200 high with a cap of 30 gives min(40, 30) = 30.
		textBox.height = Math.min(textBox.height / 5, viewState.getMaxViewableTextSize());

		int southInset = viewState.getPixels(4);
		int westInset = viewState.getPixels(4);

		FitResult result = viewState.labelRenderer.fit(graphics, textBox, label, FIT_HORIZONTAL, CENTER_LEFT);

		int size = viewState.getFontSize(result.font);

		// Fitted fonts smaller than 5 produce no label at all.
		if (size < 5) {
			return;
		}
		// When the fitted font is larger than 13 and the view can still zoom in, the fixed medium
		// font is used instead of the fitted one.
		if (size > 13 && viewState.canZoomIn()) {
			graphics.setFont(fontMedium);
		} else {
			graphics.setFont(result.font);
		}
		// The baseline is the tile top plus the font size plus a 4 pixel inset, which puts the
		// text just inside the top edge.
		viewState.drawString(graphics, label,
						rect.x + westInset,
						rect.y + graphics.getFont().getSize() + southInset);
	}

	/**
	 * Switchbox pass, run only in detail mode when switchboxes are enabled and visible at the
	 * current scale. Names are added only when switchbox labels are also enabled and visible.
	 */
	private void drawSubObjectLabels() {
		boolean font = false;

		if (!detailMode) {
			return;
		}
		if (!DeviceTreeIcons.isSwitchboxesEnabled())
			return;
		if (!DeviceTreeIcons.isSwitchboxesVisibleAtZoom(scale))
			return;

		if (DeviceTreeIcons.isSwitchboxLabelsEnabled()
			&& DeviceTreeIcons.isSwitchboxLabelsVisibleAtZoom(scale)) {
			font = true;
		}
		AlphaComposite composite = HColorUtils.createComposite(1);

		Color color = FedUtils.getLinkColor(DeviceTreeIcons.SWITCHBOX_LABELS_PREF);

		graphics.setColor(color);

		Tile tile;

		DesignState designState = viewState.designState;

        for (Object value : visibleItems) {
            tile = (Tile) value;

            // The switchboxes of each tile come from collectMacroWires; a box without bounds, or
            // with bounds outside the damaged area, is skipped.
            ArrayList boxes = tile.collectMacroWires(designState);

            for (Object instance : boxes) {
                Switchbox box = (Switchbox) instance;
                Rectangle bounds = viewState.floorplanModel.getSwitchboxBounds(box);

				if (bounds == null || !viewState.isViewableAndDamaged(bounds)) {
					continue;
				}
				if (!viewState.floorplanModel.xgd.m_mgr.isBackgroundDark()) {
					fillArea(bounds, composite);
				}
                if (font) {
                    drawItemName(box, bounds);
                }
            }
        }
    }

	/**
	 * Places the switchbox name at the bottom-left of its bounds, with the baseline 10 pixels
	 * above the bottom; high density widens the left inset from 5 to 10 pixels.
	 */
	private void drawItemName(Switchbox box, Rectangle bounds) {
		String label = box.getName();
		
		final Alignment CENTER_LEFT = Alignment.LEADING;
		final Direction FIT_HORIZONTAL = Direction.HORIZONTAL;

		Rectangle textBox = new Rectangle(bounds);

		textBox.height = Math.min(textBox.height / 5, viewState.getMaxViewableTextSize());

		int southInset = viewState.getPixels(10);
		int westInset = (highDensity) ? viewState.getPixels(10)
			: viewState.getPixels(5);
	
		FitResult result = viewState.labelRenderer.fit(graphics, textBox, label, FIT_HORIZONTAL, CENTER_LEFT);

		if (viewState.getFontSize(result.font) > 13 && viewState.canZoomIn()) {
			graphics.setFont(fontMedium);
		} else {
			graphics.setFont(result.font);
		}
		viewState.drawString(graphics, label,
							 bounds.x + westInset,
							 bounds.y + bounds.height - southInset);
	}

	/**
	 * Places a connectivity box name the same way, but the insets grow with scale: above 4.2 the
	 * bottom inset is 10 pixels instead of 5, and above 5.5 the left inset is 20 pixels instead of
	 * 4.
	 */
	private void drawBusName(ConnectivityBox box, Rectangle bounds) {
		String label = box.getName();
		final Alignment CENTER_LEFT = Alignment.LEADING;
		final Direction FIT_HORIZONTAL = Direction.HORIZONTAL;

		Rectangle textBox = new Rectangle(bounds);

		textBox.height = Math.min(textBox.height / 5, viewState.getMaxViewableTextSize());

		int southInset = (scale > 4.2) ? viewState.getPixels(10)
			: viewState.getPixels(5);
		int westInset = (scale > 5.5) ? viewState.getPixels(20)
			: viewState.getPixels(4);
	
		FitResult result = viewState.labelRenderer.fit(graphics, textBox, label, FIT_HORIZONTAL, CENTER_LEFT);

		if (viewState.getFontSize(result.font) > 13 && viewState.canZoomIn()) {
			graphics.setFont(fontMedium);
		} else {
			graphics.setFont(result.font);
		}
		viewState.drawString(graphics, label,
							 bounds.x + westInset,
							 bounds.y + bounds.height - southInset);
	}

	/**
	 * Runs only in outline-only mode with visible sites. It makes two loops so that every site
	 * fill is laid down before any site label, and sites that match the device package filter are
	 * skipped in both loops.
	 */
	private void drawConnectedNames() {
		if (!(viewState.designState.outlineOnly && !HCollectionUtils.isEmpty(visibleSites))) {
			return;
		}
		AlphaComposite composite = HColorUtils.createComposite(2);

		Site site;

        for (Object visibleSite : visibleSites) {
            site = (Site) visibleSite;

            if (site.matchesFilter(viewState.getDevicePackage())) {
                continue;
            }
            drawSite(site, composite);
        }
		// The label loop runs only when site labels are enabled and visible at this scale.
		if (!DeviceTreeIcons.isSiteLabelsEnabled()) {
			return;
		}
		if (!DeviceTreeIcons.isSiteLabelsVisibleAtZoom(scale)) {
			return;
		}

		Color color = FedUtils.getLinkColor(DeviceTreeIcons.SITE_LABELS_PREF);			

		graphics.setColor(color);

        for (Object visibleSite : visibleSites) {
            site = (Site) visibleSite;

            if (site.matchesFilter(viewState.getDevicePackage())) {
                continue;
            }
            drawSiteLabel(site);
        }
    }

	/**
	 * Paints only on a dark background. A site that is highlighted, while routes are not hidden,
	 * gets the cross-hatched outline; otherwise it gets a bevelled fill.
	 */
	private void drawSite(Site site, AlphaComposite composite) {
		if (!viewState.floorplanModel.xgd.m_mgr.isBackgroundDark()) {
			return;
		}
		Rectangle bounds = viewState.floorplanModel.getSiteBounds(site);

        if (!viewState.isViewableAndDamaged(bounds)) {
            return;
        }
		if (DeviceTreeIcons.isSiteHiddenInView(viewState.floorplanModel, site)) {
			return;
		}
		if (ViewConstants.getRouteHidden() || !FedUtils.isHighlightedDeep(viewState.designState.getContext(), site)) {
			fillArea(bounds, composite);
		} else {
			drawSelectionOutline(bounds);
		}
	}

	/**
	 * The bevelled fill is drawn only on a dark background; on a light one the call does nothing.
	 */
	private void fillArea(Rectangle rect, AlphaComposite composite) {
		if (!viewState.floorplanModel.xgd.m_mgr.isBackgroundDark()) {
			return;
		}
		StrokeFactory.fillRectWithBevel(graphics, rect, composite, true);
	}

	/**
	 * Labels a site as "siteName (tileName)". Slice sites are passed as left-aligned captions and
	 * all other sites as centred ones.
	 */
	private void drawSiteLabel(Site site) {
		Rectangle bounds = viewState.floorplanModel.getSiteBounds(site);

        if (!viewState.isViewableAndDamaged(bounds, 50)) {
            return;
        }
		if (DeviceTreeIcons.isSiteHiddenInView(viewState.floorplanModel, site)) {
			return;
		}
		String tileName = site.getTile().getName();

		drawCaption(bounds, site.getSiteName(getDeviceInfo()) + " (" + tileName + ")", site.isSliceSite());
	}

	/**
	 * Bel label pass. It needs simple rendering, visible sites, and bel labels that are enabled
	 * and visible at this scale.
	 */
	private void drawNetLabels() {
		if (!(viewState.designState.simpleRendering && !HCollectionUtils.isEmpty(visibleSites))
			|| !DeviceTreeIcons.isBelLabelsEnabled() || !DeviceTreeIcons.isBelLabelsVisibleAtZoom(scale)) {
			return;
		}
		Color color = FedUtils.getLinkColor(DeviceTreeIcons.BEL_LABELS_PREF);
			
		graphics.setColor(color);

		visibleNetLabels = viewState.designState.getVisibleInstances(visibleSites,
																	 m_viewableAndDamaged, false, detailMode);
		if (visibleNetLabels.isEmpty()) {
			return;
		}
		Bel bel;

		// The cached fonts are cleared so the first bel of each kind in this pass decides the font
		// that later bels of that kind reuse.
		rightAlignedFont = null;
		bondedFont = null;

        for (Object visibleNetLabel : visibleNetLabels) {
            bel = (Bel) visibleNetLabel;

            // Pad bels are drawn in the I/O bel outline colour, and the bel label colour is
            // restored after each one.
            if (bel.isPad()) {
                Color current = graphics.getColor();
                Color pinColor = FedUtils.getLinkColor(DeviceTreeIcons.IO_BEL_OUTLINE_PREF);

                graphics.setColor(pinColor);
                drawNetLabel(bel);
                graphics.setColor(current);
            } else {
                drawNetLabel(bel);
            }
        }
	}

	/**
	 * Labels one bel. Below scale 4.4 bels that have a site are skipped; below 5.0 only flip-flops
	 * and special-index bels are kept. At scale 4.7, for example, a plain bel with a site passes
	 * the first test but fails the second.
	 */
	private void drawNetLabel(Bel bel) {
		Rectangle rect = viewState.designState.getBelBounds(bel);

		if (!viewState.isViewableAndDamaged(rect)) {
			return;
		}
		if (DeviceTreeIcons.isSiteHiddenInView(viewState.floorplanModel, bel.getSite())) {
			return;
		}
		if (scale < 4.4 && bel.hasSite()) {
			return;
		}
		if (scale < 5.0 && !bel.isFlipFlop() && !bel.isSpecialIndex()) {
			return;
		}
		String label = bel.getName();

		final Alignment CENTER_LEFT = Alignment.LEADING;
		final Direction FIT_HORIZONTAL = Direction.HORIZONTAL;

		Rectangle valueTextBox = new Rectangle(rect);

		// Unlike the other captions, the fit box keeps the full bel height, capped only by the
		// largest viewable text size.
		valueTextBox.height = Math.min(valueTextBox.height, viewState.getMaxViewableTextSize());

		int textInset = viewState.getPixels(5);
		int extraInset = viewState.getPixels(2);

		FitResult result = viewState.labelRenderer.fit(graphics, valueTextBox, label, FIT_HORIZONTAL, CENTER_LEFT);
		int size = viewState.getFontSize(result.font);

		// Fitted fonts of size 4 or less give no label.
		if (size <= 4) {
			return;
		}
		// Fitted sizes above 11 switch to the large font, but only when the view can zoom in and
		// is zoomed beyond 0.7.
		if (size > 11 && viewState.canZoomIn()
			&& viewState.designState.isZoomedBeyond(0.7f)) {
			graphics.setFont(fontLarge);
		} else {
			graphics.setFont(result.font);
		}
		FontMetrics metrics = graphics.getFontMetrics(graphics.getFont());
		Rectangle2D bounds = metrics.getStringBounds(label, null);
		
		// A label wider than the bel is measured again in the large font; if it is still too wide,
		// it is dropped. The bounds kept afterwards are from whichever font passed.
		if (bounds.getWidth() > rect.width) {
			graphics.setFont(fontLarge);
			metrics = graphics.getFontMetrics(graphics.getFont());
			bounds = metrics.getStringBounds(label, null);
			if (bounds.getWidth() > rect.width) {
				return;
			}
		}
		int x, y;

        // Flip-flop labels vanish once the view is zoomed beyond 1.8; otherwise they sit at the
        // bottom-left, 2 pixels in and 5 pixels up.
        if (bel.isFlipFlop()) {
			if (viewState.designState.isZoomedBeyond(1.8f)) {
				return;
			}
			if (bondedFont == null) {
				bondedFont = graphics.getFont();
			}
			graphics.setFont(bondedFont);
			x = rect.x + extraInset;
			y = rect.y + rect.height - textInset;
		} else if (bel.getElement().getBelType() == BelElement.CARRY4) {
			if (bondedFont == null) {
				bondedFont = graphics.getFont();
			}
			graphics.setFont(bondedFont);
			x = rect.x + extraInset;
			y = rect.y + rect.height - textInset;
		} else {
			// The branches below start from the vertical middle of the bel and then move the
			// baseline for each kind of bel.
			y = rect.y + rect.height / 2;

			if (bel.isRoutingBel() || bel.isRbel()) {
				// With an even pin count, an rbel's label starts a third of the way across and a
				// sixth of the height lower, and a routing bel's label starts at the centre with
				// the baseline pushed a full bel height down. With an odd count, the label starts
				// at the centre.
				if (bel.getNumPins() % 2 == 0) {
                    if (bel.isRbel()) {
                        x = rect.x + rect.width / 3;
                        y += rect.height / 6;
                    } else {
                        x = rect.x + rect.width / 2;
                        y += rect.height;
                    }
                } else {
                    x = rect.x + rect.width / 2;
                }
			} else if (bel.isReadOnly() && bel.isMux()) {
				x = rect.x + (rect.width - (int) bounds.getWidth()) / 2;
                y += rect.height / 5;
            } else if (bel.isReadOnly()) {
				x = rect.x + extraInset * 2;
				y += rect.height / 3;
			} else if (bel.isOutputPin()) {
				if (rightAlignedFont == null) {
					rightAlignedFont = graphics.getFont();
				}
				graphics.setFont(rightAlignedFont);
				x = rect.x + (rect.width - (int) bounds.getWidth());
				y = rect.y + rect.height - textInset;
			} else if (bel.hasFilteredName(viewState.routeApi)) {
				x = rect.x + (rect.width - (int) bounds.getWidth()) / 2;
				y = rect.y + rect.height / 3;
			} else if (bel.passesFilter(viewState.routeApi)) {
				x = rect.x + (rect.width - (int) bounds.getWidth()) / 2;
				y = rect.y + rect.height / 2;
			} else if (bel.isPad()){
				x = rect.x + (rect.width - (int) bounds.getWidth()) / 2;
				y = rect.y + rect.height / 2;
			} else {
				if (rightAlignedFont == null) {
					rightAlignedFont = graphics.getFont();
				}
				graphics.setFont(rightAlignedFont);
				x = rect.x + (rect.width - (int) bounds.getWidth()) / 2;
				y = rect.y + rect.height - textInset;
			}
			// Text that would run past the right edge restarts 2 pixels in from the left; for
			// example, x = 130 with width 50 in a bel from 100 to 160 gives 180 > 160, so x
			// becomes 100 plus 2 pixels.
			if (bounds.getWidth() + x > rect.x + rect.width) {
				x = rect.x + viewState.getPixels(2);
			}
		}
		viewState.drawString(graphics, label, x, y);
		// Power and ground bels also get the cross-hatched outline over their bounds.
		if (bel.isPowerOrGround()) {
			drawSelectionOutline(rect);
		}
	}

	/**
	 * Draws two lines of text for an I/O site: the bonded pin name, or an italic "Unbonded", near
	 * the top-left, and a "tile (alias)" line centred along the bottom.
	 */
	private void drawSiteText(Site site, Color color) {
		Rectangle bounds = viewState.floorplanModel.getSiteBounds(site);

		if (!viewState.isViewableAndDamaged(bounds)) {
			return;
		}
		// Buffer sites get no text below scale 4.25.
		if (scale < 4.25 && site.isBufSite(getDeviceInfo())) {
			return;
		}
		String bondedName = site.getSiteName(getDeviceInfo());
		PackagePin pad = site.getPackagePin(viewState.floorplan);
		String tileName = site.getTile().getName();
		String unbondedName = "";
		String iobAlias;

		// For a bonded site, a clock-capable pad is hidden while its preference is hidden. The
		// alias loses everything up to the first "_X" that is not at position 0, so "AB_X1Y2"
		// gives "X1Y2"; an alias that fails Strings.isValid is left unwrapped.
		if (pad != null) {
			if (pad.isClockCapable() && !FedUtils.isLinkVisible(DeviceTreeIcons.CLOCK_CAPABLE_IO_PAD_PREF)) {
				return;
			}
			iobAlias = pad.getIOBAlias();
            if (Strings.isValid(iobAlias)) {
                if (iobAlias.indexOf("_X") > 0) {
                    iobAlias = iobAlias.substring(iobAlias.indexOf("_X") + 1);
                }
                iobAlias = tileName + " (" + iobAlias + ")";
            }
        } else if (Strings.isValid(bondedName) && bondedName.indexOf("_X") > 0) {
			iobAlias = tileName + " (" + bondedName.substring(bondedName.indexOf("_X") + 1) + ")";
			bondedName = "Unbonded";
		} else {
			iobAlias = tileName + " (" + bondedName + ")";
			bondedName = "Unbonded";
		}

		Alignment CENTER_LEFT = Alignment.LEADING;

		Rectangle unbondedNameTextBox = new Rectangle(bounds);

		// The first line's fit box is the left half of the site at a third of its height, capped,
		// then moved and widened right by the same 4 pixel correction.
		unbondedNameTextBox.width /= 2;
		unbondedNameTextBox.height /= 3;
		unbondedNameTextBox.height = Math.min(unbondedNameTextBox.height, viewState.getMaxViewableTextSize());

		final Direction FIT_HORIZONTAL = Direction.HORIZONTAL;

		int correction = viewState.getPixels(4);
		// shift right
		unbondedNameTextBox.width += correction;
		unbondedNameTextBox.x += correction;

		FitResult result = viewState.labelRenderer.fit(graphics, unbondedNameTextBox, bondedName, FIT_HORIZONTAL, CENTER_LEFT);

		if (bondedName.equals("Unbonded")) {
			graphics.setFont(result.font.deriveFont(Font.ITALIC));
		} else {
			graphics.setFont(result.font);
		}
		graphics.setColor(Color.LIGHT_GRAY);
		// The name is drawn in light gray 20 pixels right of and below the fit origin.
		viewState.drawString(graphics, bondedName, result.originX + 20, result.originY + 20);

		FontMetrics metrics = graphics.getFontMetrics(result.font);
		int unbondedNameHeight = metrics.getHeight();

		final Alignment CENTER_LEFT2 = Alignment.LEADING;
		// The alias height is the smallest of a fifth of the site height, the text size cap, and
		// the first line's font height; for a site 100 high, a cap of 40 and a line height of 14,
		// this gives min(min(20, 40), 14) = 14.
		final int MAX_HEIGHT = Math.min(Math.min(bounds.height / 5, viewState.getMaxViewableTextSize()),
										unbondedNameHeight);
		final Direction FIT_HORIZONTAL2 = Direction.HORIZONTAL;

		int textInset = viewState.getPixels(5);
		int margin = viewState.getPixels(2);

		// When the site is taller than that height, the alias box sits at the bottom above the 5
		// pixel inset; otherwise it starts at the site top.
		Rectangle iobLabelTextBox = (bounds.height > MAX_HEIGHT)
			? new Rectangle(bounds.x + margin,
							bounds.y + bounds.height - MAX_HEIGHT - textInset,
							bounds.width, MAX_HEIGHT)
			: new Rectangle(bounds.x + margin,
							bounds.y,
							bounds.width, MAX_HEIGHT);
		result = viewState.labelRenderer.fit(graphics, iobLabelTextBox, iobAlias, FIT_HORIZONTAL2, CENTER_LEFT2);

		graphics.setFont(result.font);
		graphics.setColor(color);

		metrics = graphics.getFontMetrics(result.font);
		Rectangle2D aliasBounds = metrics.getStringBounds(iobAlias, null);

		// The offset centres the alias across the full site width; it is added to the fit origin,
		// and the baseline is fixed 5 pixels above the bottom.
		int x = (int) ((bounds.width - aliasBounds.getWidth()) / 2.0);

		viewState.drawString(graphics, iobAlias, result.originX + x, bounds.y + bounds.height - textInset);
	}

	/**
	 * Fills and outlines the bounding rectangle of each (Site, Shape) pair in the damaged area.
	 * With the preference visible, the preference colours and the layer composite are used, the
	 * composite is reset before the outline, and X marks are optional. With it hidden, each pair
	 * takes its colour from its I/O bank's layer when that layer exists and is shown, and the
	 * background colour otherwise.
	 */
	private void drawLayerFills(Link pref, LayerDef backupLayer,
								Pair[] shapePairs, boolean drawX)
	{
		boolean visible = FedUtils.isLinkVisible(pref);

		viewState.saveGraphicsContext(graphics);

		Color fillColor = FedUtils.getLinkColor(pref);
		Color altFillColor = FedUtils.getLinkAlternateColor(pref);
		Composite composite = backupLayer.getFillComposite();

		if (!visible) {
			altFillColor = fillColor = viewState.getBackgroundColor();
			composite = null;
		}
		Rectangle fillRect;

		for (Object shapePair : shapePairs) {
			Pair pair = (Pair) shapePair;

			if (!viewState.isViewableAndDamaged((Shape) pair.getObj2())) {
				continue;
			}
			// Non-rectangular shapes are reduced to their bounds, so the painted area is always a
			// rectangle.
			if (pair.getObj2() instanceof Rectangle) {
				fillRect = (Rectangle) pair.getObj2();
			} else {
				fillRect = ((Shape) pair.getObj2()).getBounds();
			}
			if (!visible) {
				IoBank bank = viewState.getDevicePackage().getBankOfSite((Site) pair.getObj1());
				LayerDef layer = (bank != null)
						? viewState.floorplanModel.getLayerForIoBank(bank)
						: null;

                if (layer != null && !layer.isHidden()) {
                    fillColor = layer.getFillColor();
                    altFillColor = fillColor;
                    composite = layer.getFillComposite();
                } else {
                    altFillColor = fillColor = viewState.getBackgroundColor();
                    composite = null;
                    graphics.setComposite(FedUtils.getNormalComposite());
                }
                if (composite != null) {
                    graphics.setComposite(composite);
                }
                graphics.setColor(altFillColor);
                getGraphicsManager().fillShape(graphics, fillRect);
                graphics.setColor(fillColor);
                getGraphicsManager().drawShape(graphics, fillRect);
            } else {
                if (composite != null) {
                    graphics.setComposite(composite);
                }
                graphics.setColor(altFillColor);
                getGraphicsManager().fillShape(graphics, fillRect);

                graphics.setComposite(FedUtils.getNormalComposite());

                graphics.setColor(fillColor);
                getGraphicsManager().drawShape(graphics, fillRect);

                if (drawX) {
                    if (!viewState.designState.simpleRendering) {
                        // The X stroke width is 2 divided by the view's scale factor; a factor of
                        // 4 gives 0.5.
                        viewState.drawX(graphics, fillRect, StrokeFactory.getCachedStrokeFromFloat((float)(2.0 / viewState.getScaleFactor())),
                                viewState.designState.outlineOnly ? Color.LIGHT_GRAY : Color.GRAY);
                    } else {
                        viewState.drawX(graphics, fillRect, viewState.getMarkStroke(), Color.WHITE);
                    }
				}
			}
		}
		viewState.restoreGraphicsContext(graphics);
	}

	/**
	 * Same drawing as the visible branch of drawLayerFills, but it always uses the unbonded
	 * layer's composite and always adds X marks; nothing is drawn while the preference is hidden.
	 */
	private void drawSelectionFills(Link pref, Pair[] shapePairs) {

		if (!FedUtils.isLinkVisible(pref)) {
			return;
		}
		viewState.saveGraphicsContext(graphics);

		Color fillColor = FedUtils.getLinkColor(pref);
		Color altFillColor = FedUtils.getLinkAlternateColor(pref);

		Composite composite = DeviceTreeIcons.UNBONDED_IO_PAD_LAYER.getFillComposite();

		Rectangle fillRect;

		for (Object shapePair : shapePairs) {
			Pair pair = (Pair) shapePair;

			if (!viewState.isViewableAndDamaged((Shape) pair.getObj2())) {
				continue;
			}
			if (pair.getObj2() instanceof Rectangle) {
				fillRect = (Rectangle) pair.getObj2();
			} else {
				fillRect = ((Shape) pair.getObj2()).getBounds();
			}
			if (composite != null) {
				graphics.setComposite(composite);
			}
			graphics.setColor(altFillColor);
			getGraphicsManager().fillShape(graphics, fillRect);

			graphics.setComposite(FedUtils.getNormalComposite());

			graphics.setColor(fillColor);
			getGraphicsManager().drawShape(graphics, fillRect);
			if (!viewState.designState.simpleRendering) {
				viewState.drawX(graphics, fillRect, StrokeFactory.getCachedStrokeFromFloat((float)(2.0 / viewState.getScaleFactor())),
						viewState.designState.outlineOnly ? Color.LIGHT_GRAY : Color.GRAY);
			} else {
				viewState.drawX(graphics, fillRect, viewState.getMarkStroke(), Color.WHITE);
			}
		}
		viewState.restoreGraphicsContext(graphics);
	}

	/**
	 * Fills the I/O bank frames with a paint for each bank type, each type having its own
	 * visibility toggle; other bank types are skipped.
	 */
	private void drawFrames() {
		if (!DeviceTreeIcons.hasVisibleIoBank()) {
			return;
		}
		viewState.saveGraphicsContext(graphics);

		Paint oldPaint = graphics.getPaint();
		AffineTransform oldTransform = graphics.getTransform();

		graphics.setStroke(StrokeFactory.getCachedStroke(3));

		// Each shape is mapped into device space with the current transform, and the graphics is
		// left only a small translation, so the stroke widths and paint patterns apply in device
		// pixels rather than being scaled with the view.
		AffineTransform transform = graphics.getTransform();
		AffineTransform addTransform = new AffineTransform();

		addTransform.translate(transform.getScaleX(), transform.getScaleY());
		graphics.setTransform(addTransform);

        for (Pair pair : viewState.floorplanModel.getPairsF()) {
            IoBank bank = (IoBank) pair.getObj1();

            switch (bank.getBankType()) {
                case HIGH_PERFORMANCE:
                    if (!DeviceTreeIcons.isHighPerfBankVisible()) {
                        continue;
                    }
                    graphics.setPaint(ViewConstants.highPerformancePaint);
                    break;
                case HIGH_RANGE:
                    if (!DeviceTreeIcons.isHighRangeBankVisible()) {
                        continue;
                    }
                    graphics.setPaint(ViewConstants.highRangePaint);
                    break;
                case NO_USER_IO:
                    if (!DeviceTreeIcons.isDedicatedBankVisible()) {
                        continue;
                    }
                    graphics.setPaint(ViewConstants.noUserIoPaint);
                    break;
                default:
                    continue;
            }
            Shape shape = (Shape) pair.getObj2();

            if (viewState.isViewableAndDamaged(shape)) {
                Path2D.Double shape2 = new Path2D.Double(shape, transform);

                getGraphicsManager().fillShape(graphics, shape2);
                // A gray outline follows each fill unless in high density; its stroke drops from 3
                // to 1 except in outline-only mode.
                if (!highDensity) {
                    if (!viewState.designState.outlineOnly) {
                        graphics.setStroke(StrokeFactory.getCachedStroke(1));
                    }
                    graphics.setPaint(Color.GRAY);
                    getGraphicsManager().drawShape(graphics, shape2);
                }
            }
		}
		// The paint and transform saved above are passed to the restore, since both were replaced
		// here.
		viewState.restoreGraphicsContext(graphics, oldPaint, oldTransform);
	}

	/**
	 * Draws the clock region frames and their names from triplets of region, shape and layer,
	 * skipping regions out of view or on hidden layers.
	 */
	private void drawRowLabels() {
		viewState.saveGraphicsContext(graphics);

		int dx = viewState.getPixels(3);
		int dy = dx;

		boolean mcsMode = getDeviceModel().hasMultipleCells();
		// This row count is compared with each region's column index below, so a region counts as
		// the right edge when its column index equals the count minus one.
		int nRows = getDeviceModel().getClockManager().getRowCount();

		Triplet[] entries = viewState.floorplanModel.getTripletsA();
		boolean rowEnabled = true;

		// labels are drawn beside each other only when no two label areas overlap
		if (!detailMode && !viewState.designState.outlineOnly && highDensity) {
			// The label rectangles are only measured here through drawRegionBounds, not drawn; if
			// any two distinct rectangles intersect, rowEnabled turns false and every name in this
			// paint is drawn rotated. Equal rectangles are skipped, so an exact duplicate never
			// counts as an overlap.
			ArrayList columns = new ArrayList(entries.length);

			LayerDef layer;
			ClockRegion placement;
			Shape shape;

            for (Object entry : entries) {
                Triplet triplet = (Triplet) entry;

                placement = (ClockRegion) triplet.getObj1();
                shape = (Shape) triplet.getObj2();
                layer = (LayerDef) triplet.getObj3();
                if (!layer.isHidden()) {
                    columns.add(drawRegionBounds(shape, placement,
                                DeviceTreeIcons.getLayerColumnIndex(layer)));
                }
            }

            for (Object column : columns) {
                Rectangle rect = (Rectangle) column;

                if (!rowEnabled) {
                    break;
                }
                Rectangle rect2;

                for (Object column1 : columns) {
                    rect2 = (Rectangle) column1;

                    if (rect2.equals(rect)) {
                        continue;
                    }
                    if (rect2.intersects(rect)) {
                        rowEnabled = false;
                        break;
                    }
                }
            }
        }
		LayerDef layer;
		ClockRegion placement;
		Shape shape;
		Rectangle fillRect;
		int rowIndex, colIndex;

		for (Object entry : entries) {
			Triplet triplet = (Triplet) entry;

			placement = (ClockRegion) triplet.getObj1();
			shape = (Shape) triplet.getObj2();
			if (!viewState.isViewableAndDamaged(shape.getBounds())) {
				continue;
			}
			layer = (LayerDef) triplet.getObj3();
			if (layer.isHidden()) {
				continue;
			}
			graphics.setColor(layer.getFrameColor());

			if (!viewState.designState.simpleRendering) {
				fillRect = null;

				Polygon polygon = null;

				// Polygons keep their outline only in outline-only mode; every other shape is
				// drawn as its bounding rectangle.
				if (!(shape instanceof Rectangle) && shape instanceof Polygon) {
					if (viewState.designState.outlineOnly) {
						polygon = (Polygon) shape;
					} else {
						fillRect = GeometryUtils.toRectangle(shape);
					}
				} else {
					fillRect = GeometryUtils.toRectangle(shape);
				}
				rowIndex = DeviceTreeIcons.getLayerRowIndex(layer);
				colIndex = DeviceTreeIcons.getLayerColumnIndex(layer);

				int bottomDy = 1;
				int rightDx = 1;

				// In multi-cell devices, the region named "X<col>Y<row-1>" is looked up; if its
				// top lies more than 100 below this region's bottom, for example a bottom at 200
				// and a top at 350 giving 150, the height is not reduced.
				if (rowIndex > 0 && mcsMode) {
					String message = "X" + colIndex + "Y" + (rowIndex - 1);
					ClockRegion upperPlacement = getDeviceModel().findPlacementByName(message);

					if (upperPlacement != null) {
						Rectangle currBounds = shape.getBounds();
						Shape upperShape = viewState.floorplanModel.getClockRegionShape(upperPlacement);

						if (upperShape != null) {
							Rectangle upperBounds = upperShape.getBounds();
							int currBoxTop = currBounds.y + currBounds.height;
							int upperBoxBottom = upperBounds.y;
							int offset = upperBoxBottom - currBoxTop;

							if (offset > 100) {
								bottomDy = 0;
							}
						}
					}
				}
				// With borders hidden, neither the right nor the bottom edge is pulled in.
				if (!viewState.designState.showBorders) {
					bottomDy = rightDx = 0;
				}
				boolean leftEdge = (rowIndex == 0);
				boolean rightEdge = (colIndex == nRows - 1);

				// The right edge is pulled in by dx unless the region counts as the right edge,
				// and the bottom by dy unless the row index is 0 or the gap check above cleared
				// it.
				if (fillRect != null) {
					if (rightEdge == false && rightDx == 1) {
						fillRect.width -= dx;
					}
					if (leftEdge == false && bottomDy == 1) {
						fillRect.height -= dy;
					}
					getGraphicsManager().drawShape(graphics, fillRect);
				} else if (polygon != null) {
					polygon = GeometryUtils.inset(polygon, (rightEdge == false) ? dx : 0,
												  (leftEdge == false && bottomDy == 1) ? dy : 0);
					getGraphicsManager().drawShape(graphics, polygon);
				}
			} else {
				getGraphicsManager().drawShape(graphics, shape);
			}

			// Region names need normal rendering and a viewport larger than 150 in both
			// dimensions.
			if (!viewState.designState.simpleRendering) {
				Rectangle visibleRect = viewState.getViewportArea();

				if (visibleRect.getWidth() > 150 && visibleRect.getHeight() > 150) {
					drawDeviceName(shape, placement, DeviceTreeIcons.getLayerColumnIndex(layer), rowEnabled);
				}
			}
		}
		viewState.restoreGraphicsContext(graphics);
	}

	/**
	 * Draws a region name near its bottom-left. It is horizontal and recorded in labelBounds when
	 * enabled, and rotated a quarter turn otherwise.
	 */
	private void drawDeviceName(Shape frame, ClockRegion placement, int index, boolean enabled) {
		Rectangle rect = frame.getBounds();

		if (!viewState.isViewableAndDamaged(rect)) {
			return;
		}
		String instanceName = placement.getName();

		Font font = (highDensity)
			? ((viewState.designState.largeText) ? fontLarge : fontMedium)
			: fontTiny;

		boolean largeText = viewState.designState.largeText;

		graphics.setFont(font);

		int southInset = (largeText)
			? viewState.getPixels(2)
			: viewState.getPixels(5);

		int belOffset = (compactLabels)
			? ((largeText) ? viewState.getPixels(1) : viewState.getPixels(5))
			: viewState.getPixels(10);

		int textWidth = Strings.getStringWidth(instanceName, graphics);
	
		// The left offset is dropped when text plus offset would be wider than the region.
		if (textWidth + belOffset > rect.width) {
			belOffset = 0;
		}
		// For the region at index 0, the name moves to the right of its first I/O bank when the
		// label box overlaps the bank and the bank's right edge plus the offset still falls inside
		// the region.
		if (placement.getIndex() == 0) {
			IoBank bank = placement.getFirstItem(getDeviceInfo());

			if (bank != null) {
				Rectangle iobBounds = viewState.floorplanModel.getIoBankBounds(bank);

				if (iobBounds != null) {
					Rectangle labelBox = new Rectangle(rect.x, iobBounds.y,
													   rect.x + textWidth + belOffset,
													   iobBounds.height);

					if (labelBox.intersects(iobBounds) &&
						iobBounds.x + iobBounds.width + belOffset < rect.x + rect.width) {
						rect.x = iobBounds.x + iobBounds.width;
					}
				}
			}
		}
		// Bold is used in full detail or at scales of 0.8 and above.
		if (viewState.designState.fullDetail || scale >= 0.8) {
			graphics.setFont(font.deriveFont(Font.BOLD));
		}
		int midY = rect.y + rect.height - southInset;

		if (enabled) {
			int midX = rect.x + belOffset;

			graphics.drawString(instanceName, midX, midY);

			Rectangle textBounds = Strings.getStringBounds(instanceName, graphics.getFont(), graphics);

			textBounds.setLocation(midX, midY);
			// The recorded bounds are moved to the baseline point, so their top edge lies on the
			// baseline rather than above the text.
			labelBounds.add(textBounds);
		} else {
			// Rotated names start 3 pixels plus width / 2.5 from the left; a region 250 wide gives
			// 100 plus 3 pixels.
			int midX = rect.x + viewState.getPixels(3) + (int) (rect.width / 2.5);

			graphics.setFont(graphics.getFont().deriveFont(StrokeFactory.rotateMinus90));
			graphics.drawString(instanceName, midX, midY);
		}
	}

	/**
	 * Measures without drawing: the rectangle starts at the baseline point, is as wide as the
	 * name, and has a fixed height of 100. It sets the graphics font as a side effect.
	 */
	private Rectangle drawRegionBounds(Shape frame, ClockRegion placement, int index) {
		Rectangle rect = frame.getBounds();
		String instanceName = placement.getName();
		Font font = (highDensity) ? fontMedium : fontTiny;

		graphics.setFont(font);

		int southInset = viewState.getPixels(5);
		int textWidth = Strings.getStringWidth(instanceName, graphics);

		int xMidTop = rect.x;
		int yMidTop = rect.y + rect.height - southInset;

		return new Rectangle(xMidTop, yMidTop, textWidth, 100);
	}

	/**
	 * Draws chip names for multi-cell devices. It is skipped in detail mode with full detail, and
	 * outside detail mode when in outline-only mode.
	 */
	private void drawSiteOutlines() {
		if (!getDeviceModel().hasMultipleCells()) {
			return;
		}
		if (detailMode) {
			if (viewState.designState.fullDetail) {
				return;
			}
		} else if (viewState.designState.outlineOnly) {
			return;
		}
		viewState.saveGraphicsContext(graphics);

		Triplet[] entries = viewState.floorplanModel.getTripletsB();

		Chip chip;
		Rectangle chipBounds;
		LayerDef layer;

        for (Object entry : entries) {
            Triplet triplet = (Triplet) entry;

            chip = (Chip) triplet.getObj1();
            chipBounds = (Rectangle) triplet.getObj2();
            if (!viewState.isViewableAndDamaged(chipBounds)) {
                continue;
            }
            layer = (LayerDef) triplet.getObj3();
            if (layer.isHidden()) {
                continue;
            }
            graphics.setColor(layer.getFrameColor());

            String instanceName = chip.getName();
            Font font = (viewState.designState.largeText)
                    ? fontLarge
                    : fontMedium;

            // The name starts 30 or 40 pixels left of the chip's right edge; its baseline is the
            // font size below the top, plus an extra drop that depends on mode and scale when
            // labels are not compact.
            int offset = (compactLabels)
                    ? viewState.getPixels(30)
                    : viewState.getPixels(40);

            int testX = 0;

            if (!compactLabels) {
                testX = (detailMode)
                        ? ((scale > 0.5) ? viewState.getPixels(25) : 0)
                        : ((scale > 0.8) ? viewState.getPixels(30) : 0);
            }
            graphics.setFont(font);
            graphics.drawString(instanceName,
                    chipBounds.x + chipBounds.width - offset,
                    chipBounds.y + font.getSize() + testX);
        }
        viewState.restoreGraphicsContext(graphics);
	}

	/**
	 * Outlines each rectangle in the list and draws a grid over it with getFedCount cells per
	 * side, so a width of 400 and a count of 4 gives cells 100 wide. Then it writes the banner
	 * text centred in each one.
	 */
	private void drawTitleBanner() {
		List list = viewState.floorplanModel.getFedList();

		if (!HCollectionUtils.isValid(list)) {
			return;
		}
		Color oldColor = graphics.getColor();
		Font oldFont = graphics.getFont();

		Color color = Color.YELLOW;

		graphics.setColor(color);

		Rectangle rect;

		int pad = viewState.floorplanModel.getFedCount();

		int w, h;
		int minX = 0;
		int minY = 0;

        for (Object aList : list) {
			rect = (Rectangle) aList;

			w = rect.width / pad;
			h = rect.height / pad;

            getGraphicsManager().drawShape(graphics, rect);
            getGraphicsManager().drawGrid(graphics, rect, color, 5, h, w);
            // A zero minimum stands for "unset", so the first rectangle seeds both minimums and
            // later ones can only lower them.
            if (minX == 0) {
                minX = rect.width;
            } else {
                if (rect.width < minX) {
                    minX = rect.width;
                }
            }
            if (minY == 0) {
                minY = rect.height;
            } else {
                if (rect.height < minY) {
                    minY = rect.height;
                }
            }
        }
		String text = HIGH_BANDWIDTH_MEMORY_TEXT;
		Font font;
		FontMetrics metrics;
		int fontWidth, fontHeight;
		float fontSizeFactor = 0.6f;

		// shrink the font until the text fits the narrowest rectangle
		while (fontSizeFactor >= 0.2f) {
			// The trial font height is the factor times the smallest height. With a minimum height
			// of 100, the first try is 60, then 55, and so on, until the text width is no more
			// than 95% of the smallest width.
			fontHeight = (int)(minY * fontSizeFactor);
			font = new Font("TimesRoman", Font.BOLD, fontHeight);
			graphics.setFont(font);
			metrics = graphics.getFontMetrics();
			fontWidth = metrics.stringWidth(text);
			if (fontWidth <= (int)(minX * 0.95))
				break;
			fontSizeFactor -= 0.05;
		}

		for (Object aList : list) {
			rect = (Rectangle) aList;

			// In the detailed view each rectangle gets the found factor times its own height;
			// otherwise a fixed size of five times the manager's base font is used.
			fontHeight = (int)(rect.height * fontSizeFactor);
			if (!viewState.designState.detailedView)
				font = new Font("TimesRoman", Font.BOLD, viewState.floorplanModel.xgd.m_mgr.baseFont.getSize() * 5);
			else
				font = new Font("TimesRoman", Font.BOLD, fontHeight);
			graphics.setFont(font);
			metrics = graphics.getFontMetrics();
			fontWidth = metrics.stringWidth(text);
			int xPos = rect.x + (rect.width - fontWidth) / 2;

			Rectangle rexFrmt = GeometryUtils.getTextBounds(graphics, text, rect.x, rect.y, 0, 0);

			// The baseline is the rectangle top plus the measured text height, which puts the text
			// just inside the top edge.
			int yPos2 = rect.y + rexFrmt.height;

			graphics.drawString(text, xPos, yPos2);
		}
		graphics.setColor(oldColor);
		graphics.setFont(oldFont);
	}

	/**
	 * Draws local wires, but only when the local wire preference is on and the floorplan grid is
	 * empty.
	 */
	private void drawTileWires() {
		if (!DeviceTreeIcons.isLocalWiresPrefEnabled()) {
			return;
		}
		if (!viewState.floorplanModel.isGridEmpty()) {
			return;
		}
		Color oldColor = graphics.getColor();

		boolean layerL = ViewConstants.getRouteFlagL();
		// When route flag M is set, every macro wire is drawn in yellow instead of its layer's
		// frame colour.
		Color layerM = (ViewConstants.getRouteFlagM()) ? Color.YELLOW : null;

        for (Object tileId : tileIds) {
            int tileIndex = (Integer) tileId;
            int[][] array = viewState.floorplanModel.getColumnPaths(tileIndex);

            if (array == null) {
                continue;
            }
            for (int i = 0; i < array.length; ++i) {
                int index = array[i][0];

                // A row with a single entry is a plain wire, drawn in yellow only when route flag
                // L is set.
                if (array[i].length < 2) {
                    if (layerL) {
                        graphics.setColor(Color.YELLOW);
                        viewState.floorplanModel.drawWire(graphics, tileIndex, index);
                    }
                } else {
                    Quadruplet quad = viewState.floorplanModel.shapes.findHelperMacro(tileIndex, index);

                    if (quad != null) {
                        XgdMacro macro = (XgdMacro) quad.getObj1();
                        XgdLayer layer = (XgdLayer) quad.getObj4();
                        Color color = (layerM == null) ? layer.getFrameColor() : layerM;

                        graphics.setColor(color);
                        XgdPrimitive[] prims = macro.m_prims;

                        // Entries after the first are primitive indices into the helper macro,
                        // drawn at the macro's offsets; the loop stops at the first index that is
                        // not below the primitive count.
                        for (int j = 1; j < array[i].length && prims.length > array[i][j]; ++j) {
                            prims[array[i][j]].draw(viewState.floorplanModel.xgd, macro,
                                    ((Integer) quad.getObj2()).intValue(),
                                    ((Integer) quad.getObj3()).intValue());
                        }
                    }
                }
            }
        }

		graphics.setColor(oldColor);
	}

	/**
	 * Labels the connectivity box of each routed visible tile. It needs detail mode, the connbox
	 * label flag, and visibility at this scale, and it skips boxes that have no bounds or lie
	 * outside the damaged area.
	 */
	private void drawWireNames() {
		if (!detailMode) {
			return;
		}
		if (!viewState.designState.showConnboxLabels) {
			return;
		}
		if (!DeviceTreeIcons.isConnboxLabelsVisibleAtZoom(scale)) {
			return;
		}
		if (!DeviceTreeIcons.isConnboxLabelsEnabled()) {
			return;
		}
		Color oldColor = graphics.getColor();
		Color labelColor = FedUtils.getLinkColor(DeviceTreeIcons.CONNBOX_LABELS_PREF);

		graphics.setColor(labelColor);

		Tile tile;

		DesignState state = viewState.designState;

        for (Object value : visibleItems) {
            tile = (Tile) value;
            if (!viewState.routeApi.isRouted(tile)) {
                continue;
            }
            ConnectivityBox box = tile.findMacroWire(state);

            if (box == null) {
                continue;
            }
            Rectangle bounds = viewState.floorplanModel.getConnboxBounds(box);

            if (bounds == null) {
                continue;
            }
            if (!viewState.isViewableAndDamaged(bounds)) {
                continue;
            }
            drawBusName(box, bounds);
        }
		graphics.setColor(oldColor);
	}

	/**
	 * Draws the polylines of routed bels for the visible tile tags in the SLICEM preference
	 * colour, restoring the previous colour afterwards.
	 */
	private void drawRoutedNets() {
		if (!viewState.designState.showRoutedNets) {
			return;
		}
		List belRefs = viewState.routeApi.getRoutedBels(tileIds, viewState.designState);

		if (HCollectionUtils.isEmpty(belRefs)) {
			return;
		}
		Color oldColor = graphics.getColor();
		Color color = FedUtils.getLinkColor(DeviceTreeIcons.SLICEM_PREF);

		graphics.setColor(color);

		RouteBelRef ref;

        for (Object belRef : belRefs) {
            ref = (RouteBelRef) belRef;
            RouteShapes.draw(viewState.floorplanModel.xgd, ref.getMultiPline());
        }
		graphics.setColor(oldColor);
	}

	/**
	 * Draws the feedthru wires of the visible tiles in detail mode, logging when the drawing takes
	 * more than 1000 ms.
	 */
	private void drawFeedthruWires() {
		if (!(detailMode && DeviceTreeIcons.isFeedthruWiresEnabled())) {
			return;
		}
		List localWires = viewState.routeApi.getFeedthruWires(tileIds, viewState.designState);

		if (HCollectionUtils.isEmpty(localWires)) {
			return;
		}
		Color oldColor = graphics.getColor();
		Color color = FedUtils.getLinkColor(DeviceTreeIcons.LONG_WIRES_PREF);

		graphics.setColor(color);

		long startTime = TimeUtils.now();
		FeedthruWire wireSegment;

        for (Object localWire : localWires) {
            wireSegment = (FeedthruWire) localWire;
            RouteShapes.draw(viewState.floorplanModel.xgd, wireSegment
                    .getMultiPline());
        }
		long duration = TimeUtils.now() - startTime;

		if (duration > 1000) {
			HSystem.log("_drawAllFeedthruWires takes " + duration + " ms for " + localWires.size()
						+ " lines from " + tileIds.size() + " tiles");
		}
		graphics.setColor(oldColor);
	}

	/**
	 * Draws each tile's buffer primitives in yellow; it needs grid drawing, long wires enabled and
	 * route flag L.
	 */
	private void drawTileBuffers() {
		if (!viewState.floorplanModel.hasGridDrawing()) {
			return;
		}
		if (!DeviceTreeIcons.isLongWiresEnabled() || !ViewConstants.getRouteFlagL()) {
			return;
		}
		Color oldColor = graphics.getColor();

		graphics.setColor(Color.YELLOW);

        for (Object tileId : tileIds) {
            int tileIndex = (Integer) tileId;

            int[] array = viewState.floorplanModel.getPrimIndices(tileIndex);

            if (array == null) {
                continue;
            }
            for (int bufferIndex : array) {
                viewState.floorplanModel.drawWire(graphics, tileIndex, bufferIndex);
            }
        }

		graphics.setColor(oldColor);
	}

	/**
	 * Writes wire names along their arc lines, using only the first visible tile for the
	 * connection query. It needs a label margin of at most 3 and a scale of at least 5.8.
	 */
	private void drawWireNamesAlt() {
		if (viewState.designState.labelMargin > 3.0 || scale < 5.8) {
			return;
		}
		if (!(DeviceTreeIcons.isLocalWiresPrefEnabled() && DeviceTreeIcons.isWireLabelsEnabled())) {
			return;
		}
		Rectangle rect = viewState.getViewableArea();
		Tile tile = (Tile) visibleItems.iterator().next();
		ArrayList visibleWires = viewState.designState.getDeviceConnections(tile, rect);

		if (visibleWires.isEmpty()) {
			return;
		}
		Color color = FedUtils.getLinkColor(DeviceTreeIcons.WIRE_LABELS_PREF);

		graphics.setColor(color);

		if (viewState.canZoomIn()) {
			graphics.setFont(fontSmall);
		} else {
			graphics.setFont(fontTiny);
		}
		Font oldFont = graphics.getFont();

		// Local collision list: a label whose bounds meet one already drawn in this pass is
		// skipped.
		ArrayList labelBounds = new ArrayList(visibleWires.size());
		WireInstance wire;

        for (Object visibleWire : visibleWires) {
            wire = (WireInstance) visibleWire;

            String wireName = wire.getNodeHierarchicalName();

            if (wireName == null) {
                continue;
            }
            int textWidth = Strings.getStringWidth(wireName, graphics.getFontMetrics());

            ArrayList list = viewState.floorplanModel.getWireArcLines(wire);

            if (list == null) {
                continue;
            }
            int startX = (int) rect.getX();
            int endX = (int) rect.getX() + rect.width;
            int startY = (int) rect.getY();
            int endY = (int) (rect.getY() + rect.height);

            for (Object aList : list) {
                Line2D line = (Line2D) aList;

                if (line.getY1() != line.getY2()) {
                    // vertical segment: the label is drawn rotated along the line
                    int width = (int) Math.min(rect.height, Math.abs(line.getY2() - line.getY1()));

                    if (textWidth >= width) {
                        continue;
                    }

                    int midY = (int) Math.min(line.getY1(), line.getY2());
                    int endY1 = (int) Math.max(line.getY1(), line.getY2());

                    // Both ends are clamped to the viewable area and moved inward by twice the
                    // label margin. In this branch xMid holds the baseline y of the rotated text,
                    // which is centre plus half the width; for ends 100 and 300 with margin 1 and
                    // width 60, that is 102..298 and 230, and 230 - 60 = 170 stays inside.
                    midY = Math.min(endY, Math.max(startY, midY));
                    endY1 = Math.min(endY, Math.max(startY, endY1));

                    if (midY == endY1) {
                        continue;
                    }
                    midY = (int) (midY + viewState.designState.labelMargin * 2);
                    endY1 = (int) (endY1 - viewState.designState.labelMargin * 2);

                    int xMid = (midY + endY1) / 2 + textWidth / 2;

                    if (xMid > endY1) {
                        continue;
                    }
                    if (xMid - textWidth < midY) {
                        continue;
                    }
                    graphics.setFont(graphics.getFont().deriveFont(StrokeFactory.rotateMinus90));

                    int midX = (int) line.getX1() - viewState.getPixels(2);
                    Rectangle2D wireBounds2 = graphics.getFontMetrics().getStringBounds(wireName, graphics);

                    // The rotated label takes the measured height as its width and the measured
                    // width as its height, with its top at the baseline minus the text width.
                    Rectangle2D.Double bounds2 = new Rectangle2D.Double(midX, (int) (xMid - wireBounds2.getWidth()),
                            (int) wireBounds2.getHeight(),
                            (int) wireBounds2.getWidth());
                    boolean collision = false;

                    for (Object labelBound : labelBounds) {
                        Rectangle2D bounds3 = (Rectangle2D) labelBound;

                        if (bounds3.intersects(bounds2)) {
                            collision = true;

                            break;
                        }
                    }
                    if (collision) {
                        graphics.setFont(oldFont);
                        continue;
                    }
                    labelBounds.add(bounds2);

                    viewState.drawString(graphics, wireName, midX, xMid);
                    graphics.setFont(oldFont);
                } else {
                    int width = (int) Math.min(rect.width, Math.abs(line.getX2() - line.getX1()));

                    if (textWidth >= width) {
                        continue;
                    }
                    int xMid = (int) Math.min(line.getX1(), line.getX2());
                    // In this branch yMid holds the right end x, not a y value.
                    int yMid = (int) Math.max(line.getX1(), line.getX2());

                    xMid = Math.min(endX, Math.max(startX, xMid));
                    yMid = Math.min(endX, Math.max(startX, yMid));

                    if (xMid == yMid) {
                        continue;
                    }
                    xMid = (int) (xMid + viewState.designState.labelMargin * 2);
                    yMid = (int) (yMid - viewState.designState.labelMargin * 2);

                    int top = (xMid + yMid) / 2 - textWidth / 2 + viewState.getPixels(5);

                    {
                        // With a margin above 1.0, a label must also start more than 200 pixels
                        // right of the viewable left edge.
                        int spacing = (viewState.designState.labelMargin <= 1.0) ? 0 : viewState.getPixels(200);

                        if (top - spacing < rect.getX()) {
                            continue;
                        }
                    }
                    if (top + textWidth > yMid) {
                        continue;
                    }

                    // The label sits 2 pixels above the horizontal line.
                    int labelY = (int) line.getY1() - viewState.getPixels(2);

                    // a label that would cover a visible site ends the labelling
                    if (visibleSites != null) {
                        for (Object visibleSite : visibleSites) {
                            Site site = (Site) visibleSite;
                            Rectangle bounds = viewState.floorplanModel.getSiteBounds(site);

                            if (bounds == null) {
                                continue;
                            }
                            bounds = viewState.getSlopRect(bounds);
                            if (bounds.contains(top, labelY) || bounds.contains(top + textWidth, labelY)) {
                                return;
                            }
                        }
					}
					Rectangle2D labelRect = graphics.getFontMetrics().getStringBounds(wireName, graphics);

					Rectangle2D.Double labelBounds2 = new Rectangle2D.Double(top, labelY,
							(int) labelRect.getWidth(), (int) labelRect.getHeight());
					boolean collision = false;

					for (Object labelBound : labelBounds) {
						Rectangle2D query = (Rectangle2D) labelBound;

                        if (query.intersects(labelBounds2)) {
                            collision = true;
                            break;
                        }
                    }
                    if (collision) continue;

					labelBounds.add(labelBounds2);

					viewState.drawString(graphics, wireName, top, labelY);
				}
			}
		}
	}

	/**
	 * Net name counterpart of drawWireNamesAlt with the same clamping; it needs a scale of at
	 * least 5.0 and either net names or net labels enabled. It keeps no collision list.
	 */
	private void drawNetNames() {
		if (viewState.designState.labelMargin > 3.0 || scale < 5.0) {
			return;
		}
		if (!viewState.designState.netNamesEnabled && !viewState.designState.netLabelsEnabled) {
			return;
		}
		Rectangle rect = viewState.getViewableArea();
		Tile tile = (Tile) visibleItems.iterator().next();
		ArrayList visibleWires = viewState.designState.getDeviceConnections(tile, rect);

		if (visibleWires.isEmpty()) {
			return;
		}
		if (viewState.canZoomIn()) {
			graphics.setFont(fontSmall);
		} else {
			graphics.setFont(fontTiny);
		}
		Font oldFont = graphics.getFont();

		WireInstance wire;

        for (Object visibleWire : visibleWires) {
            wire = (WireInstance) visibleWire;

            String wireName = wire.getNodeHierarchicalName();

            if (wireName == null) {
                continue;
            }
            int textWidth = Strings.getStringWidth(wireName, graphics.getFontMetrics());

            ArrayList list = viewState.floorplanModel.getWireArcLines(wire);

            if (list == null) {
                continue;
            }
            int startX = (int) rect.getX();
            int endX = (int) rect.getX() + rect.width;
            int startY = (int) rect.getY();
            int endY = (int) (rect.getY() + rect.height);

            for (Object aList : list) {
                Line2D line = (Line2D) aList;

                if (line.getY1() != line.getY2()) {
                    int low = (int) Math.min(line.getY1(), line.getY2());
                    int high = (int) Math.max(line.getY1(), line.getY2());

                    low = Math.min(endY, Math.max(startY, low));
                    high = Math.min(endY, Math.max(startY, high));

                    if (low == high) {
                        continue;
                    }
                    low = (int) (low + viewState.designState.labelMargin * 2);
                    high = (int) (high - viewState.designState.labelMargin * 2);

                    int labelY = (low + high) / 2 + textWidth / 2;

                    if (labelY > high || labelY - textWidth < low) {
                        continue;
                    }
                    graphics.setFont(graphics.getFont().deriveFont(StrokeFactory.rotateMinus90));

                    int labelX = (int) line.getX1() - viewState.getPixels(1);

                    // A vertical segment is passed with equal x values and the clamped y range; a
                    // horizontal one is passed with the clamped x range and equal y values, which
                    // is how drawNetName tells them apart.
                    drawNetName(wire, labelX, labelX, low, high, startX, endX, startY, endY);
                    graphics.setFont(oldFont);
                } else {
                    int low = (int) Math.min(line.getX1(), line.getX2());
                    int high = (int) Math.max(line.getX1(), line.getX2());

                    low = Math.min(endX, Math.max(startX, low));
                    high = Math.min(endX, Math.max(startX, high));

                    if (low == high) {
                        continue;
                    }
                    low = (int) (low + viewState.designState.labelMargin * 2);
                    high = (int) (high - viewState.designState.labelMargin * 2);

                    int labelX = (low + high) / 2 - textWidth / 2 + viewState.getPixels(5);
                    int spacing = (viewState.designState.labelMargin <= 1.0) ? 0 : viewState.getPixels(200);

                    if (labelX - spacing < rect.getX() || labelX + textWidth > high) {
                        continue;
                    }
                    int labelY = (int) line.getY1() - viewState.getPixels(2);

                    // a label that would cover a visible site ends the labelling
                    if (visibleSites != null) {
                        for (Object visibleSite : visibleSites) {
                            Site site = (Site) visibleSite;
                            Rectangle bounds = viewState.floorplanModel.getSiteBounds(site);

                            if (bounds == null) {
                                continue;
                            }
                            bounds = viewState.getSlopRect(bounds);
                            if (bounds.contains(labelX, labelY) || bounds.contains(labelX + textWidth, labelY)) {
                                return;
                            }
                        }
                    }
                    drawNetName(wire, low, high, labelY, labelY, startX, endX, startY, endY);
                }
            }
        }
	}

	/**
	 * Resolves the wire through its physical node to its logical net and writes the formatted
	 * name. Nothing is drawn when any step yields nothing or when the net's routing state is
	 * hidden.
	 */
	private void drawNetName(WireInstance wire, int x0, int x1, int y0, int y1,
							 int minX, int maxX, int minY, int maxY)
	{
		if (!wire.isOnNodeFor(viewState.routeApi)) {
			return;
		}
		NetProxy net = wire.getPhysNodeFor(viewState.routeApi);

		if (net == null) {
			return;
		}
		Net lhNet = net.getLHNet();

		if (lhNet == null) {
			return;
		}
		String netName = lhNet.formatName(viewState.getNetlist());

		if (!Strings.isValid(netName)) {
			return;
		}
		int textWidth = Strings.getStringWidth(netName, graphics.getFontMetrics());

		int midX, midY;

		// Horizontal segments centre the name with a 5 pixel nudge and place the baseline 1 pixel
		// below; vertical ones centre along y as in the caller.
		if (x0 != x1) {
			midX = (x0 + x1) / 2 - textWidth / 2 + viewState.getPixels(5);
			midY = y0 + viewState.getPixels(1);
		} else {
			midY = (y0 + y1) / 2 + textWidth / 2;
			midX = x0;
		}
		Color oldColor = graphics.getColor();

		if (viewState.routeApi.isFullyRoutedNet(lhNet)) {
			if (FedUtils.isFullyRoutedVisible()) {
				graphics.setColor(FedUtils.getFullyRoutedColor());
			} else {
				return;
			}
		} else {
			if (FedUtils.isPartiallyRoutedVisible()) {
				graphics.setColor(FedUtils.getPartiallyRoutedColor());
			} else {
				return;
			}
		}
		int offset;

		// The offset grows as the scale drops, and it is larger for large text; at scale 5.4 with
		// normal text it is 14. It moves vertical labels along x and horizontal ones along y.
		if (viewState.designState.largeText) {
			if (scale > 6.5) {
				offset = 5;
			} else if (scale > 6.0) {
				offset = 12;
			} else if (scale > 5.6) {
				offset = 20;
			} else if (scale > 5.2) {
				offset = 28;
			} else {
				offset = 30;
			}
		} else {
			if (scale > 6.5) {
				offset = 4;
			} else if (scale > 6.0) {
				offset = 6;
			} else if (scale > 5.6) {
				offset = 8;
			} else if (scale > 5.2) {
				offset = 14;
			} else {
				offset = 20;
			}
		}
		if (x0 == x1) {
			viewState.drawString(graphics, netName, midX + offset, midY);
		} else {
			viewState.drawString(graphics, netName, midX, midY + offset);
		}
		graphics.setColor(oldColor);
	}

	/**
	 * Shows partition pins per tile as translucent filled rectangles, with captions drawn over
	 * them using the original composite and the editor's label font.
	 */
	private void drawPartitionPins() {
		if (!viewState.designState.showPartitionPins) {
			return;
		}
		if (!FedUtils.isPartitionPinColorSet()) {
			return;
		}
		Font oldFont = graphics.getFont();
		Composite oldComposite = graphics.getComposite();
		viewState.saveGraphicsContext(graphics);

		Color color = FedUtils.getPartitionPinColor();

		graphics.setColor(color);

		ArrayList pinRects;
		AlphaComposite composite = HColorUtils.createComposite(6);

		graphics.setFont(viewState.labelFont);

		Tile tile;

        for (Object item : visibleItems) {
            tile = (Tile) item;

            pinRects = viewState.designState.getTileLabels(tile);
            if (HCollectionUtils.isEmpty(pinRects)) {
                continue;
            }
            graphics.setComposite(composite);
            fillPartitionPins(pinRects);

            graphics.setComposite(oldComposite);
            labelPartitionPins(pinRects);
        }

		viewState.restoreGraphicsContext(graphics);
		graphics.setFont(oldFont);
	}

	private void fillPartitionPins(ArrayList pinRects) {
		Pair pair;

        for (Object pinRect : pinRects) {
            pair = (Pair) pinRect;

            Rectangle rect = (Rectangle) pair.getObj2();

            // Above zoom step 200 each pin rectangle is enlarged with a slop of 4 when wide slop
            // is on and 2 otherwise.
            if (zoomStep > 200) {
                rect = viewState.getSlopRect(rect, viewState.designState.wideSlop ? 4 : 2);
            }
            getGraphicsManager().fillShape(graphics, rect);
            getGraphicsManager().drawShape(graphics, rect);
        }
    }

	/**
	 * Captions read "<name> (partition pin)" and are left-aligned.
	 */
	private void labelPartitionPins(ArrayList pinRects) {
		Pair pair;

        for (Object pinRect : pinRects) {
            pair = (Pair) pinRect;
            drawCaption((Rectangle) pair.getObj2(), ((Selectable) pair.getObj1()).getName()
                    + " (partition pin)", true);
        }
    }

	private void drawBorder() {
		viewState.saveGraphicsContext(graphics);

		int margin = viewState.getPixels(4);

		Color borderColor = viewState.floorplanModel.isDarkTheme() ? Color.GRAY : Color.DARK_GRAY;

		graphics.setColor(borderColor);

        // The grid bounds are copied into a new Rectangle, so the model's rectangle is not
        // changed. Outside simple rendering the copy grows by 4 pixels on every side.
        Rectangle bounds = new Rectangle(viewState.floorplanModel.getGridBounds());

        if (!viewState.designState.simpleRendering) {
			bounds.x -= margin;
			bounds.y -= margin;
			bounds.width += margin * 2;
			bounds.height += margin * 2;
		}
		getGraphicsManager().drawShape(graphics, bounds);

        viewState.restoreGraphicsContext(graphics);
	}

	/**
	 * Fills the bounds with the diagonal cross paint, using the same device-space transform
	 * technique as drawFrames so the pattern is not scaled.
	 */
	private void drawSelectionOutline(Rectangle currBounds) {
		viewState.saveGraphicsContext(graphics);

		Paint oldPaint = graphics.getPaint();
		AffineTransform oldTransform = graphics.getTransform();

		graphics.setStroke(StrokeFactory.getCachedStroke(
						   (highDensity) ? 1 : 3));

		AffineTransform transform = graphics.getTransform();
		AffineTransform addTransform = new AffineTransform();

		addTransform.translate(transform.getScaleX(), transform.getScaleY());
		graphics.setTransform(addTransform);

		graphics.setPaint(ViewConstants.diagonalCrossPaint);
		Path2D.Double path = new Path2D.Double(currBounds, transform);
		getGraphicsManager().fillShape(graphics, path);

		viewState.restoreGraphicsContext(graphics, oldPaint, oldTransform);
	}

	/**
	 * Fits text into a box a third of the container's height, capped. It skips fonts below 5 and
	 * text wider than the container. The baseline is 5 pixels above the bottom, and the text is
	 * left-aligned at a 4 pixel margin when the flag is set and centred otherwise.
	 */
	private void drawCaption(Rectangle containerBox, String captionText, boolean bossTop) {
		final Alignment CENTER_LEFT = Alignment.LEADING;

		Rectangle labelTextBox = new Rectangle(containerBox);

		labelTextBox.height /= 3;
		labelTextBox.height = Math.min(labelTextBox.height, viewState.getMaxViewableTextSize());

		final Direction FIT_HORIZONTAL = Direction.HORIZONTAL;

		int textInset = viewState.getPixels(5);
		int margin = viewState.getPixels(4);

		FitResult result = viewState.labelRenderer.fit(graphics, labelTextBox, captionText,
														FIT_HORIZONTAL, CENTER_LEFT);

		int size = viewState.getFontSize(result.font);

		if (size < 5) {
			return;
		}
		if (size > 13 && viewState.canZoomIn()) {
			graphics.setFont(fontMedium);
		} else {
			graphics.setFont(result.font);
		}
		FontMetrics metrics = graphics.getFontMetrics(graphics.getFont());
		Rectangle2D stringBounds = metrics.getStringBounds(captionText, null);

		if (stringBounds.getWidth() > containerBox.width) {
			return;
		}
		int x, y;

        if (bossTop) {
            x = containerBox.x + margin;
            y = containerBox.y + containerBox.height - textInset;
        } else {
            x = containerBox.x + (containerBox.width - (int) stringBounds.getWidth()) / 2;
            y = containerBox.y + containerBox.height - textInset;
        }
        viewState.drawString(graphics, captionText, x, y);
	}

	private DeviceInfo2 getDeviceInfo() {
		return viewState.getDeviceInfo();
	}

	private DeviceModel getDeviceModel() {
		return viewState.getDeviceModel();
	}

	/**
	 * Must run before any helper: it binds the graphics, refreshes the fonts and flag copies, and
	 * empties labelBounds for this paint.
	 */
	private void prepare(Graphics2D graphics2D) {
		graphics = graphics2D;
		fontLarge = viewState.floorplanModel.xgd.m_mgr.font11;
		fontMedium = viewState.floorplanModel.xgd.m_mgr.font13;
		fontSmall = viewState.floorplanModel.xgd.m_mgr.font15;
		fontTiny = viewState.floorplanModel.xgd.m_mgr.font17;
		detailMode = viewState.designState.detailMode;
		m_viewableAndDamaged = viewState.m_viewableAndDamaged;
		zoomStep = viewState.designState.zoomStep;
		scale = viewState.designState.scale;
		compactLabels = viewState.designState.compactLabels;
		highDensity = viewState.designState.highDensity;
		labelBounds.clear();
	}

	/**
	 * Empties and drops every held collection and font; after this the painter cannot paint again,
	 * and getLabelBounds returns null.
	 */
	public void cleanup() {
		viewState = null;
		if (tileIds != null) {
			tileIds.clear();
		}
		tileIds = null;
		if (visibleItems != null) {
			visibleItems.clear();
		}
		visibleItems = null;
		if (visibleSites != null) {
			visibleSites.clear();
		}
		visibleSites = null;
		if (visibleNetLabels != null) {
			visibleNetLabels.clear();
		}
		visibleNetLabels = null;
		if (labelBounds != null) {
			labelBounds.clear();
		}
		labelBounds = null;
		m_viewableAndDamaged = null;
		fontLarge = null;
		fontMedium = null;
		fontSmall = null;
		fontTiny = null;
		rightAlignedFont = null;
		bondedFont = null;
	}

	/**
	 * Banner text drawn by drawTitleBanner.
	 */
	private static final String HIGH_BANDWIDTH_MEMORY_TEXT = "High Bandwidth Memory";

	/**
	 * Graph manager of the floorplan's graphics database, used for every shape fill, outline and
	 * grid drawn here.
	 */
	private GraphManager getGraphicsManager() {
		return viewState.floorplanModel.xgd.m_mgr;
	}

}
