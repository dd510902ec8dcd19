/*
 * Draws a math engine device layout loaded from an XGD file, and overlays highlights for used
 * cores, buffers, ports and selected connections. The constructor resolves the file under the data
 * directory, loads it through updateGraphicsData, and queues a repaint on the Swing event thread.
 * Layer definitions are loaded once into a static cache. Loading, hit testing and drawing each
 * swap that cache in as the global XgdLayerUtils definitions and restore the previous set
 * afterwards. Objects map to a tile id and site id pair through getEndpointIds, and getShapeOf
 * turns that pair into a shape through the XGD finder, which hit testing, tooltips and all
 * highlight drawing rely on.
 */
package ui.views.mathengine;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;

import ui.MainDockableBarHolder;
import ui.data.ObjectType;
import ui.data.PAEnvUtils;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.me.BankId;
import ui.data.me.BankPosition;
import ui.data.me.BufferKey;
import ui.data.me.ConnectionLink;
import ui.data.me.Kernel;
import ui.data.me.MeLink;
import ui.data.me.MeRoute;
import ui.data.me.PortObject;
import ui.data.me.UnresolvedObject;
import ui.data.me.protobuf.ChannelType;
import ui.data.me.protobuf.MeTileType;
import ui.data.me.protobuf.ShimPortEnum;
import ui.data.me.protobuf.StreamPortType;
import ui.data.noc.ChartFrame;
import ui.data.xgd.Xgd;
import ui.data.xgd.paint.HitResult;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdLayerUtils;
import ui.data.xgd.utils.XgdLoadUtils;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.graphical.GraphicalView;
import ui.frmwork.graphical.ViewInteractionTool;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.PathUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.views.BaseTab;
import ui.views.fed.util.FedUtils;

public class MathEngineView2 extends GraphicalView {
	/**
	 * Stays null when the file cannot be opened; hasXgd reports whether a load has happened.
	 */
	private Xgd xgd;
	private MathEngineView3 engineTab;
	/**
	 * Shared by all instances and filled lazily by getLayerDefs on first use.
	 */
	private static LayerDef[] layerDefs;
	private SelectionModel m_selection;
	private File m_xgdFile;
    /**
     * Rebuilt from the current scale on every draw, so these widths follow the zoom level; see
     * initStrokes.
     */
    public BasicStroke strokeWide;
    public BasicStroke strokeNarrow;
    public BasicStroke strokeHighlight;
    public BasicStroke strokeThickest;

	public MathEngineView2(BaseTab baseTab, MathEngineView3 folder, String xgdFile) {
		super(baseTab, folder, folder.getViewType().getResource());
		this.engineTab = folder;
		// The given file name is resolved under a fixed subfolder, and the data directory lookup
		// receives that same relative path.
		String xgd = "parts/xilinx/common/cardano/" + xgdFile;
		m_xgdFile = new File(PAEnvUtils.sharedInstance().getRDIDataDir(xgd) + "/" + xgd);
		initGraphicalView();
		m_selection = engineTab.getBaseTab().getSelection();
	    // initStrokes reads its scale factor from m_multiModeSupport, so it is called after the
	    // graphical view is initialised.
	    initStrokes();
		updateGraphicsData();
		// The repaint is queued with invokeLater, so it runs on the event thread after the
		// constructor has returned.
		SwingUtilities.invokeLater(new RepaintTask(this));
	}

	@Override
	public MainDockableBarHolder getMainWindow() {
		// Null when no base tab is attached.
		return m_baseTab != null ? m_baseTab.getMainWindow() : null;
	}

	@Override
	public Window getTopLevelFrame() {
		return m_baseTab != null ? m_baseTab.getTopLevelFrame() : null;
	}

	public MathEngineView3 getEngineTab() {
		return engineTab;
	}

	public boolean hasXgd() {
		return xgd != null;
	}
	
	public Xgd getXgd() {
		return xgd;
	}

    @Override
    public Color getBackgroundColor() {
        return Preferences.getInstance().getColor(RenderElement.NOC_BACKGROUND);
    }

	/** {@inheritDoc} */
	@Override
	public Color getForegroundColor() {
		return Preferences.getInstance().getColor(RenderElement.NOC_FOREGROUND);
	}

	/** {@inheritDoc} */
	@Override
	public int getMaxViewableTextSize() {
		// Allows one text line per 15 units of viewable height, rounded up and never below 1; for
		// example, a height of 100 gives ceil(6.67) = 7.
		return (int) Math.max(1, Math.ceil(this.getViewableArea().getHeight() / 15));
	}
	
	/** {@inheritDoc} */
	@Override
	public int getMaxTextFontSize() {
		return 22;
	}

	public static LayerDef[] getLayerDefs() {
		// Loaded once per process; if the loader returns null, the cache stays empty and the next
		// call tries again.
		if (layerDefs == null) {
			String xgd = "parts/xilinx/common/melayerdefs.xgd";
			layerDefs = XgdLoadUtils.loadXgdLayerDefsFile(new File(PAEnvUtils.sharedInstance().getRDIDataDir(xgd) + "/" + xgd), true);
		}
		return layerDefs;
	}
	
	public void applyLayerDefs(final Xgd xgd) {
		for (LayerDef def : getLayerDefs()) {
			// Only definitions that are non-null, valid and non-internal, and whose id appears in
			// the XGD's used-layer set, apply their overrides.
			if (def != null && def.isValid() && !def.isInternal() && xgd.m_usedLayerDefs.contains(def.getId())) {
				def.applyOverrides(xgd);
			}
		}
	}

	public void updateGraphicsData() {
		// A missing file makes this call do nothing: xgd keeps its previous value, which is null
		// on the first call, and the global definitions are not touched.
		FileInputStream is = null;
		try {
			is = new FileInputStream(m_xgdFile);
		} catch (FileNotFoundException e) {
			return;
		}
		// The current global layer definitions are saved and replaced with this view's set while
		// the stream is read, then restored at the end.
		LayerDef[] layerDefsSaved =  XgdLayerUtils.getGlobalDefs();
		XgdLayerUtils.setGlobalDefs(getLayerDefs());
		// The first successful call builds the XGD with both macro-call display maps set to null,
		// loads it and revalidates the component; later calls pass the stream to update on the
		// existing instance.
		if (xgd == null) {
			xgd = new Xgd(this);
			xgd.m_macroCallOverlapTagListHM = null;
			xgd.m_displayMacroCallHS = null;
			xgd.load(is);
			revalidate();
		} else {
			xgd.update(is);
		}
		XgdLayerUtils.setGlobalDefs(layerDefsSaved);
	}

	/** {@inheritDoc} */
	@Override
	protected ViewInteractionTool createMultiModeSupport() {
		return new MathEngineMouseHandler(this);
	}

	@Override
	public int getLogWidth() {
		// Logical width and height come from the view bounds of the loaded XGD, so xgd must be
		// loaded before these are called.
		return xgd.m_mgr.viewBounds.width;
	}

	@Override
	public int getLogHeight() {
		return xgd.m_mgr.viewBounds.height;
	}

	@Override
	public int getMinLogUnits() {
		return 1;
	}

	@Override
	public void updateStatusInfo(MouseEvent mouseEvent) {
	}

	@Override
	public void updateCursorShape(MouseEvent mouseEvent) {
	}

	@Override
	public void showPopupMenu(MouseEvent mouseEvent) {
	}
	
    boolean isShimTileType(int type) {
    	// Only the low 8 bits are compared, so higher bits are ignored; for example, 0x302 & 0xff
    	// = 2 matches.
    	return (type & 0xff) == 2;
    }
	
    boolean isMeTileType(int type) {
    	return (type & 0xff) == 1;
    }
	
    boolean isPlainType(int type) {
    	// True for a low byte of 0 or 3; 1 and 2 are left to the two checks above.
    	return (type & 0xff) == 0 || (type & 0xff) == 3;
    }
    
    @Override
    public String getToolTipText(final MouseEvent e) {
    		return super.getToolTipText(e);
    }

    @Override
    protected String getDetailedInfo(Selectable obj) {
		// Stays empty for any other object type and when nothing matches; a single match is named,
		// and several matches give only a count.
		String str = "";
		if(obj instanceof BankPosition) {
			BankPosition pos = (BankPosition) obj;
			// Looks up the kernels placed on this bank position through the engine tab.
			Collection kernelRecords = engineTab.findEntryForComponent(pos);
			if(kernelRecords.size() > 0) {
				if(kernelRecords.size() == 1) {
					Kernel rec = (Kernel) kernelRecords.iterator().next();
					str = FedUtils.appendLine(str, "Kernel: " + rec.getName());
				} else
					str = FedUtils.appendLine(str, " " + kernelRecords.size() + " kernels");
			}
		} else if(obj instanceof BankId) {
			// Looks up the buffers assigned to this bank id through the engine tab.
			Collection bufferRecords = engineTab.findBuffersForBlock((BankId) obj);
			if(bufferRecords.size() > 0) {
				if(bufferRecords.size() == 1) {
					BufferKey rec = (BufferKey) bufferRecords.iterator().next();
					str = FedUtils.appendLine(str, "Buffer: " + rec.getName());

				} else
					str = FedUtils.appendLine(str, " " + bufferRecords.size() + " buffers");
			}
		}
		return str;
	}

	private String describeNocSite(ChartFrame site) {
		// Starts from the site's own mode and replaces it with a fixed label when the component
		// type is DDR, HBM or an ME interface, checked in that order.
		String modeName = site.getMode();
		if (site.getCompType().isDdr()) {
			modeName = "DDR";
		} else if (site.getCompType().isHbm()) {
			modeName = "HBM";
		} else if (site.getCompType().isMeInterface()) {
			modeName = "Math Engine";
		}
		return "NoC " + modeName + " Site: " + site.getName();
	}

	@Override
	public Selectable findObject(Point point, ArrayList selectedObjects) {
		// Hit testing uses this view's layer definitions; the previous global set is put back
		// before returning.
		LayerDef[] layerDefsSaved =  XgdLayerUtils.getGlobalDefs();
		XgdLayerUtils.setGlobalDefs(getLayerDefs());
		Point graphPoint = m_multiModeSupport.getLogPoint(point);
		Rectangle rect = getSlopRect(graphPoint, getPixelsDouble(1) > 10 ? 5 : 10);
		HitResult xgdHit = xgd.m_finder.findInRect(rect);
		// A first hit in the slop rectangle is refined by a second search in a 5 by 5 rectangle
		// whose bottom-right corner is the point. When that second search also hits, its result
		// replaces the first one.
		rect = new Rectangle(graphPoint.x - 5, graphPoint.y - 5, 5, 5);
		HitResult xgdHit1 = null;
		if(xgdHit != null) {
			xgdHit1 = xgd.m_finder.findInRect(rect);
			if (xgdHit1 != null) {
				xgdHit = xgdHit1;
			} 
		}

		Selectable obj = null;
		if(xgdHit != null) {
			// With a primitive call, the site type comes from the last macro call (0 when there
			// are none) and the site id comes from the primitive. Without a primitive call, the
			// site id is the last macro call's id and the type stays 0.
			ArrayList xgdIds = xgdHit.getMacroCalls();
			Pair access = xgdHit.getPrimCall();
			int siteTypeId = 0;
			int siteId = 0;
			if (access != null) {
				if (!xgdIds.isEmpty()) {
					siteTypeId = (Integer) ((Triplet) xgdIds.get(xgdIds.size() - 1)).getObj1();
				}
				siteId = (Integer) access.getObj1();
			} else {
				siteId = (Integer) ((Triplet) xgdIds.get(xgdIds.size() - 1)).getObj1();
			}
			// The pair is tried as a bank position, then as a bank id, and falls back to an
			// UnresolvedObject, so every hit produces an object.
			obj = BankPosition.create(siteTypeId, siteId);
			if (obj == null) {
				obj = BankId.create(siteTypeId, siteId);
			}
			if (obj == null) {
				obj = new UnresolvedObject(siteTypeId, siteId);
			}
		}

		if (obj != null) {
			String name = obj.getName();
		}
		XgdLayerUtils.setGlobalDefs(layerDefsSaved);
		// A found object is also appended to the caller's list when one is given.
		if(obj != null && selectedObjects != null) {
			selectedObjects.add(obj);
		}
		return obj;
	}
	
	private Shape getShape(int tileType, int siteType) {
		ShapeContext cxt = new ShapeContext();
		
        // ME and shim tiles are looked up by the site type alone. Any other kind is looked up by
        // its tile, with the site type marked as the selection.
        int plainType = siteType & 0xff;
        if (plainType == MeTileType.ME_TILE.getNumber() || plainType == MeTileType.ME_SHIM_TILE.getNumber()) {
			cxt.addEntry(siteType, XgdType.XGD_NONE);
        } else {
			cxt.addEntry(tileType, XgdType.XGD_NONE);
			cxt.setSelection(siteType, XgdType.XGD_SITE);
        }
		return xgd.m_finder.getShape(cxt);
	}
	
	private Integer getPrimaryId(final HitResult xgdHit) {
		// Uses the first macro call's id when there are any macro calls, otherwise the primitive
		// call's id, and otherwise returns null.
		final ArrayList xgdIds = xgdHit.getMacroCalls();
		Integer primaryId = null;

		if (xgdIds.size() == 0) {
			final Pair access = xgdHit.getPrimCall();
			if (access != null) {
				primaryId = (Integer) access.getObj1();
			}
		} else {
			primaryId = (Integer) ((Triplet) xgdIds.get(0)).getObj1();
		}
		return primaryId;
	}
	
	private static MeTileType toTileType(final Integer id) {
		// Only the low 8 bits choose the tile type; describeMePort decodes the upper bits
		// separately.
		return MeTileType.forNumber(id & 0xff);
	}
	
	private String describeMePort(final Integer id1, final Integer id2) {
		final MeTileType tileType = toTileType(id1);
		String description = "";
		if (tileType == MeTileType.ME_TILE) {
			// ME tile ids hold a column in bits 20 and up and a row in bits 8 to 19; for example,
			// (3 << 20) | (5 << 8) | type gives ME(3,5).
			return "ME(" + (id1 >> 20) + "," + ((id1 >> 8) & 0xfff) + ")";
		} else if (tileType == MeTileType.ME_SHIM_TILE) {
			// Shim tile ids hold only a column, in bits 8 and up.
			return "SHIM(" + (id1 >> 8) + ")";
		} else {
			// Any other tile type is described only when id2 is an ME tile or a shim tile;
			// otherwise the empty string is returned.
			final MeTileType otherTileType = toTileType(id2);
			if (otherTileType == MeTileType.ME_TILE || otherTileType == MeTileType.ME_SHIM_TILE) {
				// Bits 8 and up of id1 give the element's index, used either as a numeric suffix
				// or as the enum number for the port name.
				final int index = id1 >> 8;
				if (tileType == MeTileType.ME_CORE) {
					description = "CORE";
				} else if (tileType == MeTileType.ME_BANK) {
					description = "BANK" + index;
				} else if (tileType == MeTileType.ME_LOCK) {
					description = "LOCK" + index;
				} else if (tileType == MeTileType.ME_SWITCH) {
					description = "STREAM_SWITCH";
				} else if (tileType == MeTileType.ME_DMA) {
					description = "DMA" + index;
				} else if (tileType == MeTileType.ME_FIFO) {
					description = "FIFO" + index;
				} else if (tileType == MeTileType.ME_MASTER_PORT) {
					description = ChannelType.forNumber(index).name();
				} else if (tileType == MeTileType.ME_SLAVE_PORT) {
					description = StreamPortType.forNumber(index).name();
				} else if (tileType == MeTileType.ME_SHIM_MASTER_PORT) {
					description = ShimPortEnum.forNumber(index).name();
				} else if (tileType == MeTileType.ME_SHIM_SLAVE_PORT) {
					description = ShimPortEnum.forNumber(index).name();
				}
	
				// Appends the position of the owning tile; for example, index 2 of a bank in the
				// ME tile at column 3, row 5 gives BANK2_C3_R5.
				if (otherTileType == MeTileType.ME_TILE) {
					description += "_C" + (id2 >> 20) + "_R" + ((id2 >> 8) & 0xfff);
				} else if (otherTileType == MeTileType.ME_SHIM_TILE) {
					description += "_C" + (id2 >> 8);
				}
			}		
		}
		return description;
	}

    /** {@inheritDoc} */
    @Override
	protected Collection findObjects(final Rectangle selRect) {
		// Rectangle selection finds no objects in this view.
		return new ArrayList();
    }

    public Rectangle getBoundsOf(final Selectable obj) {
    		// Follows getShapeOf, so a buffer gets its adjusted slice of the bank rather than the
    		// whole bank rectangle.
    		return GeometryUtils.toRectangle(getShapeOf(obj));
    }

    /** {@inheritDoc} */
    @Override
	protected int getGCFrequency() {
		return 3;
	}

    /** {@inheritDoc} */
    @Override
	public void drawAllObjects(final Graphics2D g) {
		// Each frame binds the XGD to this view, pushes the current scale into its manager and
		// swaps in this view's layer definitions before the base layout is painted.
		xgd.setGraphicalView(this);
		xgd.m_mgr.setScale((float) getScaleFactor());
		LayerDef[] layerDefsSaved =  XgdLayerUtils.getGlobalDefs();
		XgdLayerUtils.setGlobalDefs(getLayerDefs());
		saveGraphicsContext(g);
        // The manager paints into g only when m_isDrawWorld is set; otherwise it keeps whatever
        // graphics it held before.
        if (m_isDrawWorld) {
		    xgd.m_mgr.graphics = g;
        }
        // Strokes are rebuilt every frame so that line widths match the current zoom.
        initStrokes();
		xgd.m_painter.draw();
		// The overlays are painted after the base layout and in this order, so connections end up
		// above the port, bank and core highlights.
		drawCoreHighlights(g);
		drawMemoryBankHighlights(g);
		drawPortHighlights(g);
		drawConnections(g);
		XgdLayerUtils.setGlobalDefs(layerDefsSaved);
		restoreGraphicsContext(g);
    }	
	
	/**
	 * show all connections for selected modules
	 * 
	 * 
	 * @param g		graphics
	 */
	@SuppressWarnings("unchecked")
	public void drawConnections(final Graphics2D g) {
		final AlphaComposite alphaComposite = HColorUtils.createComposite(3);
		final Color saveColor = g.getColor();
		
		g.setColor(FedUtils.getSelectionColor());
		final ResourceItem[] moduleTypes = {
			ObjectType.ME_CORE,
			ObjectType.ME_BUFFERDATA,
			ObjectType.ME_PORT,
			ObjectType.ME_MEMORY_BANK,
			ObjectType.ME_KERNEL,
			ObjectType.NONE
		};
		
		// Selected objects of the module types form the base set. Endpoints of selected routes and
		// connection links are then added to it.
		final Collection objects = m_selection.findObjectsOfTypes(moduleTypes);
		
		//
		// ME: handle connection and route items
		//
		final ResourceItem[] connTypes = {ObjectType.ME_CONNECTION};
		// Passed to each collectEndpoints call, then read back below as a list of endpoint pairs
		// to join.
		final ArrayList mePairs = new ArrayList();
		
		final ArrayList<Selectable> srcObjs = (ArrayList<Selectable>) m_selection.findObjectsOfTypes(connTypes);
		for (Selectable obj : srcObjs) {
			if (obj instanceof MeRoute) {
				final MeRoute r = (MeRoute) obj;
				objects.addAll(r.collectEndpoints(mePairs));
			} else if (obj instanceof ConnectionLink) {
				final ConnectionLink m = (ConnectionLink) obj;
				objects.addAll(m.collectEndpoints(mePairs));
			}
		}
		
		//
		// draw selected objects
		//
		for (Selectable obj : (Collection<Selectable>) objects) {
			// Each object is outlined with the wide stroke. Line shapes are only drawn, and other
			// shapes are also filled with the translucent composite.
			final Shape sh = getShapeOf(obj);
			if (sh != null) {
				drawShape(g, sh, sh, alphaComposite, !(sh instanceof Line2D), strokeWide);
			}
		}

		//
		// draw ME routes
		//
		for (Pair p : (ArrayList<Pair>) mePairs) {
			// Each pair is drawn as a straight line between the centres of its two endpoint
			// bounds. A pair is skipped when either endpoint has no shape.
			final Shape shape1 = getShapeOf((Selectable) p.getFirst());
			final Shape shape2 = getShapeOf((Selectable) p.getSecond());
			if (shape1 != null && shape2 != null) {
				final Point2D.Double p1 = new Point2D.Double(shape1.getBounds().getCenterX(), shape1.getBounds().getCenterY());
				final Point2D.Double p2 = new Point2D.Double(shape2.getBounds().getCenterX(), shape2.getBounds().getCenterY());
				final Line2D.Double line = new Line2D.Double(p1, p2);
				drawShape(g, line, line, alphaComposite, true, strokeWide);
			}
		}

		g.setColor(saveColor);
	}

    @SuppressWarnings("unchecked")
	private Pair getEndpointIds(final Selectable obj) {
    	if (obj instanceof BankPosition) {
    		return new Pair(((BankPosition) obj).getTileId(), ((BankPosition) obj).getSiteId());
    	} else if (obj instanceof BankId) {
    		return new Pair(((BankId) obj).getTileId(), ((BankId) obj).getSiteId());
    	} else if (obj instanceof PortObject) {
    		return new Pair(((PortObject) obj).getTileId(), ((PortObject) obj).getSiteId());
    	} else if (obj instanceof MeLink) {
    		return new Pair(((MeLink) obj).getTileId(), ((MeLink) obj).getSiteId());
    	} else if (obj instanceof UnresolvedObject) {
    		return new Pair(((UnresolvedObject) obj).getFirst(), ((UnresolvedObject) obj).getSiteId());
    	} else if (obj instanceof Kernel) {
    		return getEndpointIds(engineTab.findComponentsForEntry((Kernel) obj));
    	} else if (obj instanceof BufferKey && engineTab.getBufferMap().containsKey((BufferKey) obj)) {
    		return getEndpointIds((Selectable) ((Triplet) engineTab.getBufferMap().get((BufferKey) obj)).getObj1());
    	}
    	return null;
    }


	public static Pair closestPointPair(final Shape shape1, final Shape shape2) {
		// Keeps only the first and last outline point of each shape and returns the closest pair,
		// one point from each shape. The result is null when either shape has no points or no
		// distance is below 100000.
		double dist = 100000.0;
		ArrayList p1Corners = PathUtils.getPoints(shape1);
		// keep only the first and last point of each shape
		while (p1Corners.size() > 2) {
			// Removing index 1 again and again drops the interior points; for example, an outline
			// A, B, C, D keeps A and D.
			p1Corners.remove(1);
		}
		ArrayList p2Corners = PathUtils.getPoints(shape2);
		while (p2Corners.size() > 2) {
			p2Corners.remove(1);
		}

		Pair points = null;
		for (Iterator p1Iter = p1Corners.iterator(); p1Iter.hasNext();) {
			Point2D.Double p1 = (Point2D.Double) p1Iter.next();
			for (Iterator p2Iter = p2Corners.iterator(); p2Iter.hasNext();) {
				Point2D.Double p2 = (Point2D.Double) p2Iter.next();
				double p1p2Dist = GeometryUtils.distance(p1.x, p1.y, p2.x, p2.y);
				if (p1p2Dist < dist) {
					dist = p1p2Dist;
					points = new Pair(p1, p2);
				}
			}
		}
		return points;
	}
	
	private Shape getShapeOf(final Selectable obj) {
		Shape shape = null;
		final Pair ids = getEndpointIds(obj);
		if (ids != null) {
			shape = getShape((Integer) ids.getObj1(), (Integer) ids.getObj2());
		}
		// A buffer is drawn as a slice of its bank rectangle. The triplet's second slot gives the
		// offset and its third slot the size, each divided by 8192 and multiplied by the rectangle
		// height. For example, height 80 with 4096 and 2048 gives y + 40 and height 20. Values of
		// 2 or less leave y or the height as they were.
		if (obj instanceof BufferKey && shape != null && shape instanceof Rectangle) {		
			Triplet badgeData = (Triplet) engineTab.getBufferMap().get((BufferKey) obj);
			if (badgeData != null) {
				Rectangle r = (Rectangle) shape;
				final double offset = (((Integer) badgeData.getObj2()).intValue() / 8192.0f) * r.getHeight();
				if (offset > 2) {
					r.y += offset;
				}
				final double badgeHeight = (((Integer) badgeData.getObj3()).intValue() / 8192.0f) * r.getHeight();
				
				if (badgeHeight > 2) {
					r.height = (int) badgeHeight;
				}
			}	
		}
		return shape;
	}
	
	private void initStrokes() {
		// Widths are 3 or 2 units divided by the scale factor, with a floor of 1 for wide and
		// narrow, 2 for highlight and 3 for thickest. For example, wide is 6 at scale 0.5 and 1 at
		// scale 4.
		this.strokeWide = StrokeFactory.createStroke((float) Math.max(1, 3 / m_multiModeSupport.getScaleFactor()));
		this.strokeNarrow = StrokeFactory.createStroke((float) Math.max(1, 2 / m_multiModeSupport.getScaleFactor()));
		this.strokeHighlight = StrokeFactory.createStroke((float) Math.max(2, 2 / m_multiModeSupport.getScaleFactor()));
		this.strokeThickest = StrokeFactory.createStroke((float) Math.max(3, 3 / m_multiModeSupport.getScaleFactor()));
	}
		
	private void drawCoreHighlights(final Graphics2D g) {
		Color saveColor = g.getColor();
		Composite saveComposite = g.getComposite();

		final Color lineColor = Preferences.getInstance().getLineColor(RenderElement.USED_ME_CORE);
		final Color fillColor = Preferences.getInstance().getFillColor(RenderElement.USED_ME_CORE);
		
		final boolean show = Preferences.getInstance().isVisible(RenderElement.USED_ME_CORE);
		// Returns before drawing anything when used cores are hidden in the preferences.
		if(!show)
			return;
		
		// A bank position shared by several kernels is drawn only once.
		Set doneBanks = new HashSet();

		AlphaComposite coreComposite = HColorUtils.createComposite(3);

		Collection kernels = engineTab.getKernelEntries();
		for (Iterator i = kernels.iterator(); i.hasNext();) {
			Triplet kernelData = (Triplet) i.next();
			// Kernel entries are triplets that hold the placed bank position in the second slot.
			final BankPosition bankPosition = (BankPosition) kernelData.getObj2();
			if(doneBanks.contains(bankPosition)) {
				continue;
			}
			doneBanks.add(bankPosition);
			Shape shape = getShapeOf(bankPosition);
			if(shape != null) {
				g.setColor(lineColor);
				g.draw(shape);
				g.setColor(fillColor);
				g.setComposite(coreComposite);
				g.fill(shape);
			}
		}
		// The caller's color and composite are restored only after all kernels have been drawn.
		g.setColor(saveColor);
		g.setComposite(saveComposite);
	}

	private void drawPortHighlights(final Graphics2D g) {
		Color saveColor = g.getColor();
		Composite saveComposite = g.getComposite();

		final Color portLineColor = Preferences.getInstance().getLineColor(RenderElement.USED_ME_PORT);
		final Color portFillColor = Preferences.getInstance().getFillColor(RenderElement.USED_ME_PORT);
		
		final Color channelLineColor = Preferences.getInstance().getLineColor(RenderElement.USED_ME_CHANNEL);
		
		final boolean showPortHighlights = Preferences.getInstance().isVisible(RenderElement.USED_ME_PORT);
		final boolean showPortFill = Preferences.getInstance().isVisible(RenderElement.USED_ME_PORT);
		final AlphaComposite alphaComposite = HColorUtils.createComposite(3);

		// Returns before any drawing when port highlights are hidden.
		if(!showPortHighlights && !showPortFill)
			return;
		
		// A set keeps an endpoint shared by several routes from being drawn twice;
		// collectEndpoints receives null here instead of a pair list.
		final Set objects = new HashSet();
		
		final Collection routes = engineTab.getRouteEntries();
		for (Iterator i = routes.iterator(); i.hasNext();) {
			final MeRoute route = (MeRoute) i.next();
			objects.addAll(route.collectEndpoints(null));
		}
		
		for (final Iterator i = objects.iterator(); i.hasNext();) {
			final Selectable obj = (Selectable) i.next();
			final Shape sh = getShapeOf(obj);
			if (sh != null) {
				// Port objects get the port outline plus a translucent fill; any other endpoint is
				// only outlined, in the channel color.
				g.setColor(obj instanceof PortObject ? portLineColor : channelLineColor);
				g.draw(sh);
				if (obj instanceof PortObject) {
					g.setColor(portFillColor);
					g.setComposite(alphaComposite);
					g.fill(sh);
				}
			}
		}
		g.setColor(saveColor);
		g.setComposite(saveComposite);
	}

	private void drawMemoryBankHighlights(final Graphics2D g) {
		Color saveColor = g.getColor();
		Composite saveComposite = g.getComposite();

		final Color lineColor = Preferences.getInstance().getLineColor(RenderElement.USED_ME_MEMORY_BANK);
		final Color fillColor = Preferences.getInstance().getFillColor(RenderElement.USED_ME_MEMORY_BANK);

		final boolean showBankFill = Preferences.getInstance().isVisible(RenderElement.USED_ME_MEMORY_BANK);

		if(!showBankFill)
			return;
		
		final AlphaComposite alphaComposite = HColorUtils.createComposite(3);
		// Each buffer is drawn as its slice of the bank, computed by getShapeOf.
		final Collection buffers = engineTab.getBufferEntries();
		for (Iterator i = buffers.iterator(); i.hasNext();) {
			final BufferKey obj = (BufferKey) i.next();
			Shape shape = getShapeOf(obj);
			if(shape != null) {
				g.setColor(lineColor);
				g.draw(shape);
				g.setColor(fillColor);
				g.setComposite(alphaComposite);
				g.fill(shape);
			}
		}
		g.setColor(saveColor);
		g.setComposite(saveComposite);
	}

	/**
	 * Draws shape with the given stroke, optionally filling areaShape first under
	 * areaFillComposite; rectangles are filled as raised 3D rectangles. Returns false and draws
	 * nothing when isViewableAndDamaged rejects the shape. Stroke and composite are restored
	 * afterwards, but the color is left for the caller to restore.
	 */
	public boolean drawShape(final Graphics2D g, final Shape shape, Shape areaShape, final Composite areaFillComposite,
			final boolean fill, final Stroke lineStroke) {
		if (isViewableAndDamaged(shape) == false) {
			return false;
		}

		// if area shape not specified we use shape to fill area
		if (areaShape == null) {
			// A null area shape falls back to the outline shape.
			areaShape = shape;
		}
		final Composite saveComposite = g.getComposite();
		final Stroke saveStroke = g.getStroke();

		g.setStroke(lineStroke);
		
		if (fill) {
			g.setComposite(areaFillComposite);
			if (areaShape instanceof Rectangle) {
	            final Rectangle r = (Rectangle) areaShape;
	            g.fill3DRect(r.x, r.y, r.width, r.height, true);
			} else {
			    g.fill(areaShape);
			}
			g.setComposite(saveComposite);
		}
		g.draw(shape);
		
		g.setStroke(saveStroke);

		return true;
	}
}
