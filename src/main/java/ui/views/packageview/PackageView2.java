/*
 * Draws a device package as a grid of pins with bank outlines, placed ports, axis labels, a legend
 * and pointer rollover, and drives interactive placement of ports onto pins. The begin methods
 * (beginPlacement, beginMoveIfOver, beginBankPlace, beginSequentialPlace) load placingSites with
 * the ports to place and lay out template rectangles. Each pointer move then calls tryPlacePorts,
 * which looks for pins under the pointer and asks TermPlace for legal locations, leaving matched
 * pairs in pinSet and deviceSet. buildHoverRects and drawOverlay turn those pairs into a preview.
 * finishPlacement, releaseMove and startPlacementDrag commit them through refreshPlacement, and
 * endPlacement clears the shared state. Painting runs drawAllObjects, then drawContent,
 * drawPackage and drawPin, with drawRollover on top; getTransform maps component points into the
 * package's view space.
 */
package ui.views.packageview;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MouseInfo;
import java.awt.Paint;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.DciMenuBuilder;
import ui.actions.CellController;
import ui.actions.HistogramMenuBase;
import ui.actions.MenuItem;
import ui.actions.RemoveFromProjectCommand;
import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.device.BankType;
import ui.data.device.PinRecord;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.device.bel.Bel2;
import ui.data.device.collections.PackagePinVector;
import ui.data.device.collections.PlaceLocIterator;
import ui.data.device.collections.PlaceLocVector;
import ui.data.device.site.Site;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.TerminalIter;
import ui.data.netlist.collections.TerminalVector;
import ui.data.place.TermPlace;
import ui.data.place.TermPlaceParams;
import ui.data.signal.Signal;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalResolver;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.Command;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.graphical.ViewInteractionTool;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.PblockMode;
import ui.utils.InteractionMode;
import ui.utils.Captioned;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.OffscreenCanvas;
import ui.utils.swing.layout2.StrokeFactory;
import static ui.utils.swing.layout.text.Side.LEADING;
import static ui.utils.swing.layout.text.Side.TRAILING;

import ui.utils.swing.layout.text.Alignment;
import ui.utils.swing.layout.text.Direction;
import ui.utils.swing.layout.text.FitResult;
import ui.utils.swing.layout.text.TextFitter;
import ui.views.AbstractGraphicalView;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.fed.util.FedUtils;
import ui.views.floorplan.tasks.SignalMover;

/**
 * Reads its floorplan, device package, side model and mode context through owner. The fields below
 * hold the placement state shared by the mouse-driven methods, so several of them change as a side
 * effect of hover and cursor updates.
 */
public class PackageView2 extends AbstractGraphicalView {
	final PackageView owner;
    /**
     * owner must be assigned before initPinViews runs, because initPinViews reaches the device
     * package through getFloorplan, which reads owner.floorplan. highlightStroke gets a value only
     * when setupStroke runs at the start of each drawAllObjects.
     */
    public PackageView2(PackageView o) {
        super(o.modeContext, o.modeContext.getMainWindow(), o, o.getResource());
        owner = o;
        HSystem.log("Package: addNotify");
        defaultStroke = StrokeFactory.getCachedStroke(0);
        markerStroke = StrokeFactory.getCachedStroke(8);
        highlightStroke = null;
		siteRects = new ArrayList<>();
        initPinViews();
    }
    
    @Override
    public void repaintAll() {
        // A view whose owner is dead neither marks regions dirty nor repaints.
        if (owner.isDead())
        	return;
        // The visible component rectangle is mapped into view space and marked dirty as a whole,
        // so the next repaint redraws everything on screen and not only a damaged region.
        Rectangle drect = toViewShape(getVisibleRect()).getBounds();
        setDirty(drect);
        repaint();
    }

	public ViewContext2 getProjectView() {
		return project;
	}
	
    /**
     * These mode numbers are compared against getMode() and the input handler's mode. In the
     * placement methods, mode 0 acts as the idle state that begin methods check for and
     * endPlacement returns to.
     */
    static public final int MOVE_PORTS_MODE = 5;
	public static final int PLACE_PORTS_MODE = 6;
	public static final int PLACE_PORTS_AREA_MODE = 7;
	public static final int SEQUENTIAL_PLACE_PORTS_MODE = 8;
	public static final int PLACE_PORTS_BANK_MODE = 9;
	
    /**
     * Recomputed on every drawAllObjects as owner.viewSide == 1. When set, column order is
     * reversed in pin rectangles, bank pin lists, pair and axis drawing and pin lookup, and the
     * sort direction in findSortedPins is flipped.
     */
    boolean mirrored;
    /**
     * Read once when the class loads. When assertions are enabled for PackageView, failed inverse
     * transforms and unresolved pins raise AssertionError; otherwise the code falls back to a
     * default value.
     */
    private static final boolean assertionsOff = !PackageView.class.desiredAssertionStatus();
    
    private boolean showLabels = true;
    private Font labelFont;
    private transient Stroke defaultStroke;
    private transient Stroke highlightStroke;
	/**
	 * Signals waiting to be placed. It is replaced by resetPlacement and the begin methods, and
	 * also as a side effect of isOverMovablePort, which updateCursorShape calls on ordinary mouse
	 * events.
	 */
	protected transient List placingSites;	// List<Signal>
    /**
     * Template rectangles centred on the origin, built by layoutSiteRects. buildHoverRects shifts
     * copies of them when no legal site is known. endPlacement sets this to null, so startDrag
     * needs resetPlacement first.
     */
    private List siteRects;
	/**
	 * Rectangles painted by drawOverlay; buildHoverRects rebuilds them on each hover or preview.
	 */
	protected List hoverRects;				// List<Rectangle>
	/**
	 * dragStart follows the current pointer in logical units, while dragEnd holds the anchor where
	 * the drag began. buildHoverRects shifts the templates by dragStart minus dragEnd.
	 */
	protected Point dragStart;
	protected Point dragEnd;
	/**
	 * Result of the last updateHover, reused by updateHoverCursor while the pointer stays on the
	 * same logical point.
	 */
	private boolean lastHitResult;

    
    /**
     * Message shown in the status bar during placement. When it is non-empty, updateStatusInfo
     * shows it in place of the mode caption.
     */
    String statusText = "";
    /**
     * Created lazily by initLabelFont on the first draw. drawPnPairs, drawPortName and
     * drawPinNames use it, so drawing needs initLabelFont to have run first.
     */
    private transient TextFitter textRenderer;

	/**
	 * pinSet and deviceSet are parallel vectors: the i-th terminal is to be placed at the i-th
	 * location. placePins fills them, and the status, hover, selection and commit methods read
	 * them.
	 */
	transient TerminalVector pinSet;
    private transient PlaceLocVector deviceSet;

    private transient BasicStroke markerStroke;
    /**
     * Maps each package pin to its DeviceNameIndex. It is built once in the constructor, and
     * isVisiblePin reads it.
     */
    private transient Map pinViews;
    /**
     * The same pinFilter and deviceFilter instances are handed to every canPlace and canPlaceArea
     * call in placePins.
     */
    private final transient InstanceVector pinFilter = new InstanceVector();
    private final transient PlaceLocVector deviceFilter = new PlaceLocVector();

	/**
	 * Gets the primary hit and the full hit list from the base class, then drops package pins that
	 * isVisiblePin rejects. Other selectable kinds pass through unchanged.
	 */
	protected Selectable findFilteredSelectable(MouseEvent e, boolean append, ArrayList all) {
		Selectable logicalObject = super.findValidSelectable(e, all);
		if (all != null) {
			ArrayList filteredObjects = new ArrayList();
			
			for(Iterator i = all.iterator(); i.hasNext();) {
				Selectable s = (Selectable) i.next();
				if (s instanceof PackagePin) {
					PackagePin pin = (PackagePin) s;
					if (!isVisiblePin(pin))
						continue;
				}
				
				filteredObjects.add(s);
			}
			
			// The caller's list is rewritten in place, so the caller sees only the filtered hits.
			all.clear();
			all.addAll(filteredObjects);
		}
		
		// A hidden pin as the primary hit turns into no hit at all, rather than falling back to
		// the next object in the list.
		if (logicalObject instanceof PackagePin) {
			PackagePin pin = (PackagePin) logicalObject;
			if (!isVisiblePin(pin))
				logicalObject = null;
		}

		return logicalObject;
	}
	
    @Override
    protected Collection findValidSelectables(Rectangle rect) {
        Collection result = null;
        Collection all = super.findValidSelectables(rect);
        if (all != null) {
            result = new ArrayList();
            for(Iterator i = all.iterator(); i.hasNext();) {
                Selectable s = (Selectable) i.next();
                if (s instanceof PackagePin) {
                    PackagePin pin = (PackagePin) s;
                    if (!isVisiblePin(pin))
                        continue;
                }
                result.add(s);
            }
        }
        return result;
    }

	/**
	 * Null pins and pins with no DeviceNameIndex count as visible. Only a pin whose index exists
	 * with an empty names set is hidden.
	 */
	private boolean isVisiblePin(PackagePin pin) {
		if (pin == null)
			return true;
		DeviceNameIndex bp = (DeviceNameIndex) pinViews.get(pin);
		return bp == null || !bp.names.isEmpty();
	}

	/**
	 * Rebuilds the message only while statusText mentions "Placing port" and ports are pending;
	 * otherwise it returns statusText as it is. Several ports that are not one bus give a count
	 * such as "Place 3 of 4 ports". A single port or bus names the first terminal and its site.
	 */
	public String getPlacePortsStatus() {
		if ((statusText != null && !statusText.contains("Placing port")) || placingSites.isEmpty())
			return statusText;
		int size = placingSites.size();
		if (size == 0)
			return "Error - no locs to place!";
		// The count covers only locations that resolve to a site, so with four ports and three
		// resolved sites the result reads "Place 3 of 4 ports".
		if (size != 1 && !SignalMover.isSingleBus(owner.floorplan.getNetlist().getSigTree(), pinSet)) {
			int count = 0;
			PlaceLocIterator i = deviceSet.createIterator5();
			while (i.hasNext()) {
				if (i.nextLocFor(owner.floorplan.getDeviceInfo()).getSite() != null)
					count++;
			}
			if (count == 0)
				return "";
			String status = "Place " + count + " of " + size + " ports";
			if (getMode() == SEQUENTIAL_PLACE_PORTS_MODE)
				status += owner.modeContext.getSignalSearchStatus();
			return status;
		}
		// Only the first pair is reported; a single-bus placement is summarised by its first
		// terminal.
		TerminalObject site = pinSet != null && pinSet.size() > 0 ? pinSet.createIter().nextTerminal() : null;
		Bel2 loc = deviceSet != null && deviceSet.size() > 0
				? deviceSet.createIterator5().nextLocFor(owner.floorplan.getDeviceInfo()) : null;
		// initSite resolves the site against the device before getSite is read.
		if (loc != null)
			loc.initSite(owner.floorplan.getDeviceInfo());
		if (loc != null && loc.getSite() != null && site != null) {
			String status = "Place " + site.getName() + " at " + loc.getSite().getSiteName(owner.floorplan.getDeviceInfo());
			if (getMode() == SEQUENTIAL_PLACE_PORTS_MODE)
				status += owner.modeContext.getSignalSearchStatus();
			return status;
		}
		return "";
	}

	@Override
	public PAFloorplan getFloorplan() {
		return owner.floorplan;
	}

	protected FloorplanInputHandler newModeSupport() {
		return new FloorplanInputHandler(this);
	}

    @Override
    protected List getInfoStatus() {
	    List status = new ArrayList(4);
		Collection objs = new ArrayList();
		findObject(m_multiModeSupport.getLastPoint(), (ArrayList) objs);
		Collection banks = HUtils.collectInstances(objs, IoBank.class);
	    IoBank bank = !banks.isEmpty() ? (IoBank) banks.iterator().next() : null;
	    Collection list = HUtils.collectInstances(objs, PackagePin.class);
		PackagePin pin = !list.isEmpty() ? (PackagePin) list.iterator().next() : null;
	    String pinName = pin != null ? pin.getName() : null;
	    String pinDetail = pin != null ? pin.getIOBAlias() : null;
	    if (Strings.isValid(pinDetail))
	    	pinName += " (" + pinDetail + ")";
	    status.add(pinName);
	    status.add(pin != null ? pin.getDescription() : null);
	    status.add(bank != null ? bank.getName() : null);
	    return status;
	}

    @Override
    public void updateStatusInfo(MouseEvent e) {
        owner.updatingStatus = true;
        if (m_multiModeSupport.getLastPoint() != null) {
			List infoText = getInfoStatus();
			int itemCount = infoText.size();
			for (int i = 0; i < itemCount; i++)
            	displayInfo(i, (String) infoText.get(i));
        } else {
            showInfos(false);
        }

        // The debug overlay replaces the mode text with the pointer's logical coordinates.
        if (((FloorplanInputHandler) m_multiModeSupport).isDebugOverlay()) {
            Point pos = m_multiModeSupport.getLogPoint(e.getX(), e.getY());
            m_mainWindow.displayStatus(pos.x + ", " + pos.y);
        } else {
            String status = "";
            switch (m_multiModeSupport.getMode()) {
                case MOVE_PORTS_MODE:
                case PLACE_PORTS_MODE:
                    status = m_multiModeSupport.getCaptionText();
                    break;
                case PLACE_PORTS_AREA_MODE:
                    status = ActionCommand.PLACE_PORTS_AREA_MODE.getDescription();
                	break;
                case SEQUENTIAL_PLACE_PORTS_MODE:
                    status = ActionCommand.SEQUENTIAL_PLACE_PORTS_MODE.getDescription();
                    break;
				case PLACE_PORTS_BANK_MODE:
                    status = ActionCommand.PLACE_PORTS_BANK_MODE.getDescription();
                    break;
            }

            // Any pending placement message takes priority over the mode caption chosen above;
            // modes not listed in the switch show an empty caption.
            if (statusText != null && statusText.length() > 0)
                status = statusText;
            m_mainWindow.displayStatus(status);
        }
        owner.updatingStatus = false;
    }

    @Override
    public void updateCursorShape(MouseEvent e) {
        Captioned mode = (m_mainWindow.getActiveProjectTab()).getMode();
        int cursorType = Cursor.DEFAULT_CURSOR;
        Cursor curCursor = null;
        if (e != null) {
            if (mode == InteractionMode.ZOOM_AREA_MODE
                    || mode == PblockMode.PLACE_PORTS_AREA_MODE
                    || mode == InteractionMode.SELECT_AREA_MODE) {
                cursorType = Cursor.CROSSHAIR_CURSOR;
            } else if (mode == InteractionMode.MULTI_MODE) {
                cursorType = m_multiModeSupport.getCursorType(e);
            } else if (!HSystem.isLongTaskRunning() && (mode == PblockMode.SEQUENTIAL_PLACE_PORTS_MODE ||
					mode == PblockMode.PLACE_PORTS_BANK_MODE)) {
                cursorType = Cursor.MOVE_CURSOR;
            } else if (isOverMovablePort(e)) {
                cursorType = Cursor.HAND_CURSOR;
            }
        } else {
            // Without an event, only the handler's mode decides, and a hand cursor is shown for
            // mode 4.
            if (m_multiModeSupport.getMode() == 4)
                cursorType = Cursor.HAND_CURSOR;
        }

        // For the default type the cursor is set to null, which in AWT makes the component use its
        // parent's cursor.
        if (cursorType != Cursor.DEFAULT_CURSOR) {
            curCursor = Cursor.getPredefinedCursor(cursorType);
        }
        setCursor(curCursor);
    }
    
    @Override
	public void showPopupMenu(MouseEvent e) {
		JPopupMenu popMenu = new ContextMenu();
		SelectionModel selection = owner.floorplan.getSelection();
		RemoveFromProjectCommand removeItem = null;

		if (selection.size2() > 0) {
			ArrayList selectCursorObjs = selection.getCursorObjects();
			SelectionMenu rootMenu = new SelectionMenu(owner.modeContext, selectCursorObjs);
			removeItem = rootMenu;
			popMenu.add(rootMenu.createPropertiesItem());
			popMenu.add(rootMenu.createHighlightItem());
			popMenu.add(rootMenu.createUnhighlightItem());
			popMenu.add(rootMenu.createMarkItem());
			popMenu.addSeparator();
		}

		addPortMenuItems(popMenu, selection.findObjects(ObjectType.PORT));

		if (!selection.getSelectables().isEmpty()) {
			// A set is used because a pin selected both directly and through its bank must appear
			// only once.
			Collection<PackagePin> portSites = new HashSet<>();
			portSites.addAll(selection.getOfClass(PackagePin.class));
			// Selected banks add all their pins, so bank selections get the same DCI entries as
			// pin selections.
			for (IoBank bank : (Collection<IoBank>) selection.getOfClass(IoBank.class))
				portSites.addAll( bank.getPins());
			if (!portSites.isEmpty()) {
				popMenu.addSeparator();
				addSiteMenuItems(popMenu, portSites);
			}

			addContextItems(popMenu, e, portSites);
			
			popMenu.addSeparator();
			SelectionMenu rootMenu = new SelectionMenu(owner.modeContext, selection.getSelectables());
			rootMenu.addSelectMenus(popMenu);
		}		

		// Guarantees that a remove entry exists for the final section even when nothing is
		// selected.
		if (removeItem == null)
			removeItem = new RemoveFromProjectCommand(owner.modeContext);

		showSelectMenu(popMenu, e);
		addModeItems(popMenu, owner.modeContext, true);

		// The caption names the side the toggle switches to, but the item always runs the
		// TOGGLE_PACKAGE_VIEW handler, and its enabled state follows that handler.
		Command cmd = ActionCommand.BOTTOM_PACKAGE_VIEW;
		if (owner.viewSide == 1) {
			cmd = ActionCommand.TOP_PACKAGE_VIEW;
		}

		CommandHandler topCmd = m_baseTab.findCommand(ActionCommand.TOGGLE_PACKAGE_VIEW);
		JMenuItem menuItem = new MenuItem(cmd.getCaption(), null, cmd.getResource());
		menuItem.addActionListener(new CommandRunListener(this, topCmd));
		menuItem.setEnabled(topCmd.canRunCommand());
		menuItem.setAccelerator(HShortcutManager.sharedInstance().getAccelerator(cmd.getKey()));
		popMenu.addSeparator();
		popMenu.add(menuItem);
		popMenu.addSeparator();
        addViewItems(popMenu, owner.modeContext);

        if (HSystem.isDebugPerformance()) {
			popMenu.add(new LegalDropSitesAction(this, "time to get canPlace for selected ports (DEBUG license only)"));
		}

        if (HSystem.isDebugPerformance()) {
			popMenu.add(new StatusChecker(this, "time package view drawing (DEBUG license only)"));
		}

        MenuItem exportPinoutActionMap = null;
        // Building the export item can throw IllegalStateException; in that case the menu simply
        // omits it.
        try {
			exportPinoutActionMap = new MenuItem(ActionCommand.EXPORT_PINOUT, project);
		} catch (IllegalStateException e2) {
			exportPinoutActionMap = null;
		}
        if (exportPinoutActionMap != null) {
	        popMenu.addSeparator();
	        popMenu.add(exportPinoutActionMap);
	        exportPinoutActionMap.setVisible(project.isProject());
        }

		popMenu.addSeparator();
		popMenu.add(removeItem.createMenuItem());

		// The HSTRUtils log is deferred with invokeLater, so it is written after the current event
		// has been handled.
		if (m_strRunnable != null) {
			HSTRUtils.processFocusOwner();
			SwingUtilities.invokeLater(() -> HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateSelectViewCommand(owner, e), null)));
		}

		SwingUtils.showPopup(popMenu, this, e);
        }
    
    
    public void setShowLabels(boolean flag) {
        showLabels = flag;
    }

	@Override
	public String getToolTipText(MouseEvent e) {
		int mode = getMode();
		if (mode == SEQUENTIAL_PLACE_PORTS_MODE) {
			return null;
		} else if (mode == PLACE_PORTS_BANK_MODE) {
			return null;
		} else if ((m_mainWindow.getActiveProjectTab()).getMode() == PblockMode.PLACE_PORTS_AREA_MODE) {
			return null;
		}

		return super.getToolTipText(e);
	}

	/**
	 * With ports pending, the anchor moves to the origin and the templates are rebuilt for the
	 * current selection. dragStart is cleared, so the next hover sets it. siteRects must not be
	 * null here, which is why the begin methods call resetPlacement first.
	 */
	public void startDrag() {
		if (!placingSites.isEmpty()) {
			dragEnd = new Point();
			siteRects.clear();
			layoutSiteRects();
		}
		dragStart = null;
	}
	
	/**
	 * Lays out one 108 by 54 rectangle per selected item in a square grid of ceil(sqrt(n))
	 * columns, centred on the origin. For n = 5: 3 columns, width 3*108+2*21 = 366, height
	 * 3*54+2*10 = 182. The first row sits at y -91 with x -183, -53 and 76, and the second row at
	 * y -26.
	 */
	private void layoutSiteRects() {
		final int w = 108;
		final int h = 54;
		
		List selectedItems = ((FloorplanInputHandler) m_multiModeSupport).getSelectedItems();
		int numItems = selectedItems.size();

		int y;
		int x = 0;

		// Rows equal columns, so the grid stays square even when the last row is only partly
		// filled.
		int numCols = (int) Math.ceil(Math.sqrt(numItems));
		int numRows = numCols;
		
		int width = numCols * w + (numCols - 1) * ((int) (0.2 * w));
		int height = numRows * h + (numRows - 1) * ((int) (0.2 * h));

		x = -(width / 2);
		y = -(height / 2);
		int rowCount = 0;
		int newX = x;
		int newY = y;
		// The step between rectangles is 1.2 times the size (129.6 and 64.8, truncated after each
		// addition), which is slightly more than the truncated 20% gap used to centre the grid.
		for (int i = 0; i < numItems; i++) {
			Rectangle r = new Rectangle(newX, newY, w, h);
			siteRects.add(r);
			rowCount++;
			if (rowCount == numCols) {
				rowCount = 0;
				newX = x;
				newY = (int) (newY + h * 1.2);
			} else {
				newX = (int) (newX + w * 1.2);
			}
		}
	}

    /** Shows in the status bar which ports are being placed (placingSites). */
    public void showPlacingPorts() {
		statusText = SignalMover.describePlacement(owner.floorplan.getNetlist().getSigTree(), placingSites);
		if (getMode() == SEQUENTIAL_PLACE_PORTS_MODE)
			statusText += owner.modeContext.getSignalSearchStatus();
		m_mainWindow.displayStatus(statusText);
    }

    /**
     * pinSet and deviceSet are reset first, so a failed try leaves no pairs behind. The try first
     * uses the pin directly under the pointer. If there is none, it widens the search to pins
     * within 5, 10 and then 15 logical units and uses the first non-empty result. Each candidate
     * pin is checked in turn, and the first success stops the loop.
     */
    public boolean tryPlacePorts(Point point) {
		m_mainWindow.displayStatus("");
        pinSet = new TerminalVector();
        deviceSet = new PlaceLocVector();

        if (placingSites == null)
        	return false;
        if (placingSites.size() == 0)
        	return false;
        boolean result = false;

		statusText = SignalMover.describePlacement(owner.floorplan.getNetlist().getSigTree(), placingSites);
		if (getMode() == SEQUENTIAL_PLACE_PORTS_MODE)
			statusText += owner.modeContext.getSignalSearchStatus();

		// The slop rectangles are built around the logical point, while the direct pin lookup uses
		// the view-space point.
		Point toRatio = getLogPoint(point.x, point.y);
    	PackagePin pin = findPinAt(toViewPoint(point));
		
    	Collection pins = new ArrayList();
    	if (pin == null) {
	        for (int i = 5; i < 16; i = i + 5) {
		        Rectangle slop = getSlopRect(toRatio, i);
		        pins = owner.devicePackage.getPinsInRect(slop, false);
		        if (pins.size() > 0)
		            break;
		    }
    	} else {
    		pins.add(pin);
    	}

    	boolean stop = false;
        Cursor oldCursor = getCursor();
        
        if (pins.size() > 0) {
	        Cursor toolCur = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			setCursor(toolCur);
			m_mainWindow.setCursor(toolCur);
		}
        
        // The mode decides the check. Sequential mode asks for a best fit around the single pin,
        // area mode checks every pin inside the drag rectangle, and the other modes root the
        // placement at the pin.
        for (Iterator i = pins.iterator(); i.hasNext();) {
            PackagePin curPin = (PackagePin) i.next();
            TermPlace op = new TermPlace(owner.floorplan);
			StringBuilder errors = new StringBuilder();
			if (getMode() == SEQUENTIAL_PLACE_PORTS_MODE)
				result = placePins(null, new PackagePinVector(curPin), true, errors);
			else if (getMode() == PLACE_PORTS_AREA_MODE) {
				Rectangle dragRect = GeometryUtils.rectBetween(dragStart, dragEnd);
				Collection<PackagePin> list2 = getPinsInShape(dragRect);
				PackagePinVector pinvect2 = new PackagePinVector(list2);
				result = placePins(null, pinvect2, false, errors);
			}
			else {
				result = placePins(curPin, null, false, errors);
			}
            if (result) {
                statusText = getPlacePortsStatus();
            } else {
            	// Only the first failure's error text is kept, so a later candidate cannot
            	// overwrite the most relevant message.
            	if (!stop) {
            		statusText = errors.toString();
            	}
            	stop = true;
            }

            if (result)
                break;
        }
        
        // The component gets back the cursor it had before the wait, while the main window is
        // reset to the default cursor.
        if (pins.size() > 0) {
	        Cursor toolCur = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	        setCursor(oldCursor);
			m_mainWindow.setCursor(toolCur);
        }
        
        m_mainWindow.displayStatus(statusText);

        return result;
    }

	/**
	 * Starts an area placement at the release point as a long task. The rectangle runs from the
	 * anchor dragEnd to the current point. Nothing happens when no items are selected or no pin
	 * lies in the rectangle.
	 */
	private void placePortsInRect(MouseEvent e) {
		m_multiModeSupport.eraseAnimation();
		dragStart = getLogPoint(e.getX(), e.getY());
		Point selectPoint = m_multiModeSupport.getLogPoint(e.getX(), e.getY());
		m_multiModeSupport.setEndPoint(selectPoint);
		m_mainWindow.displayStatus("");

		if (!((FloorplanInputHandler) m_multiModeSupport).hasSelectedItems()) {
			return;
		}

		statusText = "Place ports";

		// dragStart was just set to the release point, so the rectangle spans from where the drag
		// began to where it ended.
		Rectangle rect = GeometryUtils.rectBetween(dragStart, dragEnd);

		Collection pins = getPinsInShape(rect);
		if (pins.isEmpty())
			return;

		PackagePinVector pinvect2 = new PackagePinVector(pins);
		TermPlace op = new TermPlace(owner.floorplan);
		StringBuilder errorText = new StringBuilder();
		PlacePortsTask task = new PlacePortsTask(this, pinvect2, errorText, e);
		new TaskDialog(m_mainWindow.getFrame(), task).startLongTask();
	}
	
	/**
	 * Exactly one of rootPin and pins must be given: a root pin runs canPlace, and a pin vector
	 * runs canPlaceArea. The proposed pairs are then filtered, and the call succeeds only if the
	 * check passed and at least one pair lands on a pin visible on the current side.
	 */
	final boolean placePins(PackagePin rootPin, PackagePinVector pins, boolean bestFit, StringBuilder errors) {
		TermPlace op = new TermPlace(owner.floorplan);
		TerminalVector ports = new TerminalVector(placingSites);
		TerminalVector assignedPorts2 = new TerminalVector();
		PlaceLocVector assignedDevices2 = new PlaceLocVector();
		boolean ok;
		if (rootPin != null && pins == null)
			ok = op.canPlace(ports, rootPin, createPlacementOptions(), pinFilter, deviceFilter,
					assignedPorts2, assignedDevices2, errors);
		else if (rootPin == null && pins != null)
			ok = op.canPlaceArea(ports, pins, pinFilter, deviceFilter,
					assignedPorts2, assignedDevices2, createPlacementOptions(), bestFit, errors);
		else
			throw new IllegalArgumentException("one of either rootPin or pinsToCheck must be null and the other non-null");
		// Both vectors are replaced, so earlier pairs never mix with the new result.
		pinSet = new TerminalVector();
		deviceSet = new PlaceLocVector();
		TerminalIter i = assignedPorts2.createIter();
		PlaceLocIterator j = assignedDevices2.createIterator5();
		// The loop is driven by the location iterator and advances the terminal iterator in step,
		// which keeps the pairs aligned.
		while (j.hasNext()) {
			TerminalObject term = i.nextTerminal();
			Bel2 bel = j.nextLocFor(owner.floorplan.getDeviceInfo());
			// Pairs whose pin is hidden on this package side are dropped, so preview and commit
			// use only what the user can see.
			if (owner.sideModel.hasVisiblePin(bel.resolveDeviceInstance(owner.devicePackage))) {
				pinSet.pushBack(term);
				deviceSet.pushBack(bel);
			}
		}
		return ok && pinSet.size() > 0;
	}

	/**
	 * Returns the pins fully inside the rectangle, after mirroring, that have a site, sorted in
	 * the order the drag implies. The result of getPinsIn is cast to AbstractList, so it must be a
	 * list. An empty result is returned as it is, without filtering.
	 */
	private AbstractList findSortedPins(Rectangle rectInLogLoc) {
		Collection<PackagePin> pins = getPinsIn(rectInLogLoc, true);
		AbstractList list = (AbstractList) pins;
		if (list.size() == 0)
			return list;

		// A rectangle wider than it is tall sorts along rows. For example, 600 by 200 is
		// horizontal and 200 by 600 is vertical.
		boolean horizontal = true;
		if (rectInLogLoc.height < rectInLogLoc.width) 
			horizontal = true;
		else 
			horizontal = false;
		list = new ArrayList(list.size());
		for (Iterator i = pins.iterator(); i.hasNext();) {
			PackagePin pin = (PackagePin) i.next();
			if (pin.getSite() != null) {
				list.add(pin);
			}
		}

		boolean increasing = false;
		boolean rowFirst = false;

		// The drag direction sets the order. A south-east drag sorts increasing and rows first,
		// north-west sorts decreasing and columns first, and the other two mix these.
		switch (m_multiModeSupport.getDragDirection()) {
		case SE:
			increasing = true;
			rowFirst = true;
			break;
		case NE:
			increasing = true;
			rowFirst = false;
			break;
		case NW:
			increasing = false;
			rowFirst = false;
			break;
		case SW:
			increasing = false;
			rowFirst = true;
			break;
		}

		// On the mirrored side, columns are drawn right to left, so the increasing direction is
		// inverted to match what the user sees.
		if (mirrored)
			increasing = !increasing;
		Collections.sort(list, new DeviceComparator(this, horizontal, increasing, rowFirst));

		return list;
	}
 
	/**
	 * Works like getPlacePortsStatus, without the statusText check, and calls initSite on every
	 * location before counting. The single-port message adds the site type and bank id of the
	 * package pin at that site on extra lines. The single-port path reads the first pair, so it
	 * needs non-empty vectors; placePortsFromArea calls it only after placePins succeeded.
	 */
	final String getPlacementStatus() {
		int size = placingSites.size();
		if (size == 0)
			return "Error - no locs to place!";
		// Several ports that do not form one bus get a summary count rather than a single site
		// name.
		if (size != 1 && !SignalMover.isSingleBus(owner.modeContext.getNetlist().getSigTree(), pinSet)) {
			int count = 0;
			for (PlaceLocIterator i = deviceSet.createIterator5(); i.hasNext();) {
				Bel2 a = (Bel2)i.nextLocFor(owner.floorplan.getDeviceInfo());
				a.initSite(owner.floorplan.getDeviceInfo());
				if (a.getSite() != null)
					count++;
			}
			if (count == 0)
				return "";
			String status = "Place " + count + " of " + size + " ports";
			if (getMode() == SEQUENTIAL_PLACE_PORTS_MODE) {
				status += owner.modeContext.getSignalSearchStatus();
			}
			return status;
		}

		TerminalObject site = pinSet.createIter().nextTerminal();
		Bel2 a = (Bel2)deviceSet.createIterator5().nextLocFor(owner.floorplan.getDeviceInfo());
		a.initSite(owner.floorplan.getDeviceInfo());
		if (a.getSite() == null)
			return "";
		Site b = a.getSite();
		PackagePin location = owner.devicePackage.getPinBySite(b);
		StringBuilder status = new StringBuilder("Place ");
		status.append(site.getName());
		status.append(" at ");
		status.append(b.getSiteName(owner.floorplan.getDeviceInfo()));

		// Without a package pin at the site, the message stops after the site name.
		if (location != null) {
			status.append("\nSite type: ");
			status.append(location.getSiteType());
			status.append(" ");

			IoBank bank = location.getBank();
			if (bank != null) {
				status.append("\nBank: ");
				status.append(bank.getId());
			}
	}
		String statusMessage = status.toString();
		if (getMode() == SEQUENTIAL_PLACE_PORTS_MODE)
			statusMessage += owner.modeContext.getSignalSearchStatus();

		return statusMessage;
	}

	/**
	 * Fresh parameters are made for each check, with package view alignment turned on.
	 */
	private TermPlaceParams createPlacementOptions() {
		TermPlaceParams opts = new TermPlaceParams();
		opts.setPackageViewAlign(true);
		return opts;
	}

    /**
     * Returns false while a long task runs. Otherwise it returns true when the current selection
     * holds at least one placeable port.
     */
    public boolean canDropPorts(DropTargetDragEvent dtde) {
        boolean portExists = false;
        if (!HSystem.isLongTaskRunning()) {
	        SignalResolver gen = owner.floorplan.getNetlist().getSigTree();
	        Collection selectables = owner.floorplan.getSelection().getSelectables();
	        return !gen.getPlaceablePorts((Floorplan) owner.floorplan, (Object) selectables).isEmpty();
        }
        return portExists;
    }

	/**
	 * Both the project tab's interaction mode and this view's numeric mode are set, because the
	 * cursor logic reads the former and the placement methods read the latter.
	 */
	public void enterPlaceBankMode() {
		(m_mainWindow.getActiveProjectTab()).setMode(PblockMode.PLACE_PORTS_BANK_MODE);
		setMode(PLACE_PORTS_BANK_MODE);
	}

	/**
	 * The view mode is left at 0 on purpose: beginPlacement checks for 0, loads the ports and only
	 * then switches to PLACE_PORTS_AREA_MODE.
	 */
	final void enterPlaceAreaMode() {
		(m_mainWindow.getActiveProjectTab()).setMode(PblockMode.PLACE_PORTS_AREA_MODE);
		setMode(0);
	}

	private void enterSequentialPlaceMode() {
		(m_mainWindow.getActiveProjectTab()).setMode(PblockMode.SEQUENTIAL_PLACE_PORTS_MODE);
		setMode(SEQUENTIAL_PLACE_PORTS_MODE);
	}
	
	/**
	 * A successful try commits the pairs and then carries on with the ports that are still
	 * unplaced: it re-anchors at this point, selects them and enters bank mode. When none remain,
	 * or when there is no event, placement ends and the tab returns to select mode. A failed try
	 * keeps placement active so the user can click elsewhere.
	 */
	public void finishPlacement(MouseEvent event) {
		m_multiModeSupport.eraseAnimation();
	
		boolean boolExit = true;

		if (event != null) {
			dragStart = getLogPoint(event.getX(), event.getY());
			m_multiModeSupport.setEndPoint(m_multiModeSupport.getLogPoint(event.getX(), event.getY()));

			if (tryPlacePorts(new Point(event.getX(), event.getY()))) {
				FloorplanInputHandler multiModeSupport = (FloorplanInputHandler)m_multiModeSupport;
				ArrayList pins = getSelectedPins();
				multiModeSupport.setSelectedItems(pins);
				List ports = multiModeSupport.getSelectedItems();
				// The selection is cleared when the commit placed every selected port.
				boolean deselect = ports.size() == 0;
				refreshPlacement(deselect);
				// The start and end points both sit at the click, so the next preview for the
				// remaining ports starts from a zero-length drag.
				if (ports.size() > 0) {
					dragEnd = getLogPoint(event.getX(), event.getY());
					dragStart = new Point(dragEnd);
					Point e2 = m_multiModeSupport.getLogPoint(event.getX(), event.getY());
					m_multiModeSupport.setStartPoint(e2);
					m_multiModeSupport.setEndPoint(new Point(m_multiModeSupport.getStartPoint()));

					owner.floorplan.getSelection().replaceAll(ports.iterator(), this);

					enterPlaceBankMode();
					startDrag();
					boolExit = false;
				}
			} else {
				boolExit = false;
			}
		}

		if (boolExit) {
			endPlacement();
			(m_mainWindow.getActiveProjectTab()).setMode(InteractionMode.SELECT_MODE);
		}
	}

	/**
	 * Property view updates are suspended and the routing filter is switched around the place
	 * command, then both are restored in reverse before the view repaints.
	 */
	public void refreshPlacement(boolean updateSelection) {
        owner.modeContext.getPropertiesView().setUpdatesSuspended(true);
        FedUtils.setRoutingFilter(owner.modeContext, true, false, false);
		SignalMover.runPlaceCommand(owner.modeContext, owner.packageViewer, owner.floorplan, pinSet, deviceSet, updateSelection);
        owner.modeContext.getPropertiesView().setUpdatesSuspended(false);
        FedUtils.setRoutingFilter(owner.modeContext, false, true, false);
        repaintAll();
	}

	/**
	 * The new-port, export and import entries are added even with no selected ports; properties,
	 * placement, unplace, fix and I/O configuration entries need a selection.
	 */
	private void addPortMenuItems(JPopupMenu popMenu, Collection selectedObject) {
		CellController root = new CellController(owner.modeContext, selectedObject);
		if (!selectedObject.isEmpty()) {
			popMenu.add(root.createPropertiesItem());
			root.addPlacementItems(popMenu);
			popMenu.add(root.getUnplaceItem());
			popMenu.add(root.createFixPortsItem());
		}
		popMenu.add(root.createNewPortItem());
        if (!selectedObject.isEmpty()) {
    		popMenu.addSeparator();
			popMenu.add(root.getConfigureIoItem());
			popMenu.add(root.getSetStandardItem());
			popMenu.add(root.getSetDriveItem());
    		popMenu.addSeparator();
        }

		popMenu.add(root.createExportItem());
		popMenu.add(root.createImportItem());
	}

	/**
	 * Adds the items for the sites of the pins under the menu: set and clear prohibit.
	 */
	private void addContextItems(JPopupMenu popMenu, MouseEvent e, Collection<PackagePin> pins) {
		// The prohibit commands work on the sites collected from the pins, not on the pins
		// themselves.
		CellController sites = new CellController(owner.modeContext, PackagePin.collectSites(pins));
		popMenu.add(sites.createProhibitItem());
		popMenu.add(sites.createCommandItem(ActionCommand.CLEAR_PROHIBIT));
	}

	/**
	 * Adds the port placement mode items: in an area, in a bank and sequentially; a separator goes
	 * first when separate is set.
	 */
	private void addModeItems(JPopupMenu popMenu, ViewContext context, boolean separate) {
		CellController ports = new CellController(context, Collections.emptySet());
		if (separate) {
			popMenu.addSeparator();
		}
		popMenu.add(ports.getPlaceInAreaItem());
		popMenu.add(ports.getPlaceInBankItem());
		popMenu.add(ports.getPlaceSequentiallyItem());
	}

	/**
	 * Adds the zoom items in a "View" submenu.
	 */
	private void addViewItems(JPopupMenu popMenu, ViewContext context) {
		new HistogramMenuBase(context).addZoomItems(popMenu, true);
	}

	/**
	 * One DCI entry covers the whole pin collection, including pins added through selected banks.
	 */
	private void addSiteMenuItems(JPopupMenu popMenu, Collection selectedObject) {
		DciMenuBuilder propMenu = new DciMenuBuilder(owner.modeContext, selectedObject);
		popMenu.add(propMenu.getSiteDciItem(selectedObject));
	}

	/**
	 * Paints the preview straight onto the component's current graphics, so the overlay updates
	 * during mouse motion without waiting for a full repaint.
	 */
	private void repaintOverlay() {
		Graphics g = getGraphics();
        drawOverlay(g);
	}
	
    private void drawOverlay(Graphics g) {
    	Graphics2D g2d = (Graphics2D) g;
        // Scaling before translating means the translation is in logical units: a logical point q
        // lands at scale times (q plus translation). This is the reverse of getTransform.
        g2d.scale(getScaleFactor(), getScaleFactor());
        g2d.translate(getXTrans(), getYTrans());
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        
        Stroke saveStroke = g2d.getStroke();
        g2d.setStroke(highlightStroke);
        g2d.setColor(getForegroundColor());

		// Each hover rectangle is outlined in the fixed-port colour and filled with a translucent
		// composite, so the pins below stay visible.
		AlphaComposite alphaComp = HColorUtils.createComposite(4);
        for (Iterator iter = hoverRects.iterator(); iter.hasNext();) {
        	Rectangle r1 = (Rectangle) iter.next();

        	g2d.setColor(Preferences.getInstance().getColor(RenderElement.FIXED_PORT));
        	g2d.draw(r1);

        	Composite saveComp = g2d.getComposite();
        	g2d.setComposite(alphaComp);
        	g2d.fill(r1);
        	g2d.setComposite(saveComp);
        }
        
        // With legal sites, the caption sits at the top-left of their union and follows the
        // pointer, offset by 8 pixels. Without them it spans from the anchor to the pointer.
        if (hoverRects.size() > 0) {
        	Rectangle r = GeometryUtils.union(hoverRects);
        	
        	int dx = getPixels(8);
        	Point mouseOffset = new Point(dx, 0);
        	Point sigPoint = GeometryUtils.getTopLeft(r);
        	Point mousePoint = new Point(dragStart);
        	mousePoint.translate(mouseOffset.x, mouseOffset.y);
        	drawModeCaption(g2d, sigPoint, mousePoint, true);
        } else {
        	drawModeCaption(g2d, dragEnd, dragStart, true);
        }
        
		g2d.setStroke(saveStroke);
	}
	
	/**
	 * Gives fresh empty collections for the next placement. pinSet and dragEnd are left unchanged.
	 */
	public void resetPlacement() {
		placingSites = new ArrayList();
		siteRects = new ArrayList();
		hoverRects = new ArrayList();
		deviceSet = new PlaceLocVector();
    	dragStart = null;
	}
	
	/**
	 * Sets hoverRects, siteRects and deviceSet to null. A new placement must therefore go through
	 * resetPlacement, or tryPlacePorts for deviceSet, before they are used again. Mode 0 and null
	 * start and end points return the handler to idle.
	 */
	public void endPlacement() {
        owner.overlayEnabled = false;
        hoverRects = null;
		siteRects = null;
		deviceSet = null;
		((FloorplanInputHandler) m_multiModeSupport).setSelectedItems(null);
		statusText = "";
		setMode(0);
		getMainWindow().displayStatus("");
		setCursor(null);
		m_multiModeSupport.setEndPoint((Point)null);
		m_multiModeSupport.setStartPoint((Point)null);
		endPortMove();
		dragEnd = null;
		dragStart = null;
	}

	/**
	 * The drop is committed only when the project is editable and the try at the release point
	 * succeeds. Placement ends and the tab returns to select mode in every case.
	 */
	public void releaseMove(MouseEvent me) {
		FloorplanInputHandler multiModeSupport = ((FloorplanInputHandler) m_multiModeSupport);
		multiModeSupport.setDragMode(false);
		m_multiModeSupport.eraseAnimation();
	
		if (me != null && project.isEditable()) {
			if (tryPlacePorts(new Point(me.getX(), me.getY())))
				refreshPlacement(true);
		}
		endPlacement();
		(m_mainWindow.getActiveProjectTab()).setMode(InteractionMode.SELECT_MODE);
	}

	/**
	 * Sequential placement: on success, the pair is committed without updating the selection and
	 * the search advances. If a next signal exists, it becomes the only item, the drag re-anchors
	 * here and sequential mode continues. With no next signal placement ends. A failed try changes
	 * nothing, and a null event ends placement.
	 */
	public void startPlacementDrag(MouseEvent me) {
		m_multiModeSupport.eraseAnimation();
		
		if (me != null) {
			if (tryPlacePorts(new Point(me.getX(), me.getY()))) {
				refreshPlacement(false);
				owner.modeContext.nextSearchResult();
				Signal signal = owner.modeContext.getCurrentSearchSignal();
				
				if (signal != null) {
					dragEnd = getLogPoint(me.getX(), me.getY());
					dragStart = new Point(dragEnd);
					Point p = m_multiModeSupport.getLogPoint(me.getX(), me.getY());
					((FloorplanInputHandler)m_multiModeSupport).setStartPoint(p);
					((FloorplanInputHandler)m_multiModeSupport).setEndPoint(m_multiModeSupport.getStartPoint());
					// The handler's own list is cleared and refilled in place, then passed back to
					// setSelectedItems.
					List items = ((FloorplanInputHandler) m_multiModeSupport).getSelectedItems();
					items.clear();
					items.add(signal);
					((FloorplanInputHandler) m_multiModeSupport).setSelectedItems(items);
					startDrag();
					owner.floorplan.getSelection().setSelection(signal, this);
					enterSequentialPlaceMode();
				} else {
					endPlacement();
					m_mainWindow.getActiveProjectTab().setMode(InteractionMode.SELECT_MODE);
				}
			}
		} else {
			endPlacement();
			m_mainWindow.getActiveProjectTab().setMode(InteractionMode.SELECT_MODE);
		}
	}

	/**
	 * Area placement starts only with an event and no running long task; otherwise placement is
	 * ended and select mode restored.
	 */
	public void startAreaSelect(MouseEvent me) {
		if (!HSystem.isLongTaskRunning() && (me != null)) {
			placePortsInRect(me);
		} else {
 			endPlacement();
			m_mainWindow.getActiveProjectTab().setMode(InteractionMode.SELECT_MODE);
		}
	}

	/**
	 * Returns the selected items that the current pairs did not place; finishPlacement uses them
	 * as the ports still to place.
	 */
	public ArrayList getSelectedPins() {
		return SignalMover.filterUnplacedPorts(owner.modeContext.getDesign(), ((FloorplanInputHandler) m_multiModeSupport).getSelectedItems(), pinSet, deviceSet);
	}

	/**
	 * Given the set of evaluated legal sites, returns the package rects
	 * identifying the designated sites.
	 * If no sites are identified yet, then they are translated based on the
	 * intended mouse location.
	 */
	private List buildHoverRects() {
		
		List hoverRects = new ArrayList();
		
		// Each resolved location becomes a site-sized rectangle inside its pin's cell, at the
		// offset used by getSiteRect.
		for (PlaceLocIterator j = deviceSet.createIterator5(); j.hasNext();) {
			Bel2 a2 = (Bel2)j.nextLocFor(owner.floorplan.getDeviceInfo());
			PackagePin pin = a2.resolveDeviceInstance(owner.devicePackage);
			// Checked only when assertions are enabled for PackageView.
			if (!assertionsOff && pin == null) {
				throw new AssertionError("No package pin found - this should never happen");
            }

			Rectangle r = getPinRect(pin, false);
			
			r = toSiteRect(r);
			hoverRects.add(r);
		}
		
		int selectedLen;

		// The count of items to preview comes from placingSites, or from the handler's selected
		// items when nothing is pending.
		if (placingSites.size() == 0)
			selectedLen = ((FloorplanInputHandler) m_multiModeSupport).getSelectedItems().size();
		else
			selectedLen = placingSites.size();

		// Templates are used only when no legal site was found. They follow the pointer by
		// dragStart minus dragEnd: with the anchor at (1000, 1000) and the pointer at (1300, 900),
		// each template shifts by (300, -100). No more templates are used than exist or than items
		// are to be placed.
		if ((hoverRects.size() == 0) && (dragStart != null) && (dragEnd != null)) {
			int numberToPlace =  selectedLen - hoverRects.size();
			
			Point tmp = dragStart;
			int transX = tmp.x - dragEnd.x;
			int transY = tmp.y - dragEnd.y;

			int lim = siteRects.size() < numberToPlace ? siteRects.size() : numberToPlace;
			
			for (int i = 0; i < lim; i++) {
				Rectangle r = (Rectangle) siteRects.get(i);
				// A copy is shifted so that the template itself stays at the origin for the next
				// pointer move.
				r = new Rectangle(r);
				r.translate(transX, transY);
				hoverRects.add(r);
			}
		}
		
		return hoverRects;
	}

	/**
	 * Tries placement at the screen point, records the pointer's logical position, rebuilds the
	 * preview from the fresh pairs and paints it at once. It returns whether the try succeeded.
	 */
	public boolean updateHover(Point screen) {
    	boolean res = tryPlacePorts(screen);
        dragStart = getLogPoint(screen.x, screen.y);
    	hoverRects = buildHoverRects();
        repaintOverlay();
        return res;
	}

	/**
	 * The press point becomes the anchor. Only from idle mode 0 does it reset state, load the
	 * placeable ports of the selection and enter area mode; the cursor is refreshed either way.
	 */
	public void beginPlacement(MouseEvent me) {
    	dragEnd = getLogPoint(me.getX(), me.getY());
		dragStart = null;

		if (getMode() == 0) {
			resetPlacement();

			setMode(PLACE_PORTS_AREA_MODE);
			SignalResolver gen = owner.floorplan.getNetlist().getSigTree();
			Collection selectables = owner.floorplan.getSelection().getSelectables();
			List selectedSignals = gen.getPlaceablePorts((Floorplan) owner.floorplan, (Object) selectables);
			placingSites = new ArrayList(selectedSignals);
		}
		
		updateCursorShape(me);
	}
	
	public void previewPlacement(MouseEvent me) {
    	Point sp = new Point(me.getX(), me.getY());
    	// Pointer moves that stay on the same logical point are ignored, which avoids repeating
    	// placement checks.
    	if ((dragStart != null) && (getLogPoint(sp.x, sp.y).equals(dragStart)))
    		return;
        // The preview is drawn from the pairs of the previous try; the try at this point then
        // refreshes pinSet, deviceSet and the status text for the next move.
        setCursor(updateMovePreview(sp) ?
        		Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR) : DragSource.DefaultMoveNoDrop);
        tryPlacePorts(sp);
	}
	
	/**
	 * Entering, leaving and clicking only refresh the world view controller, so the overview
	 * tracks this view.
	 */
	public void refreshOnEnter(MouseEvent me) {
		owner.worldViewController.refresh();
	}
	
	public void refreshOnExit(MouseEvent me) {
		owner.worldViewController.refresh();
	}
	
	public void refreshOnClick(MouseEvent me) {
		owner.worldViewController.refresh();
	}

	/**
	 * Erases the handler's animation, moves dragStart to the pointer, rebuilds the hover
	 * rectangles and draws the dotted drag rectangle and overlay directly. It returns true in
	 * every case.
	 */
	private boolean updateMovePreview(Point sp) {
    	m_multiModeSupport.eraseAnimation();
    	dragStart = getLogPoint(sp.x, sp.y);
    	hoverRects = buildHoverRects();
    	drawSelectionRect();
        repaintOverlay();
        return true;
	}
	
	/**
	 * Area placement without the task dialog: the pins in the rectangle are sorted by drag
	 * direction, and a non-best-fit area check is run over them. The status shows the placement
	 * summary or the checker's errors.
	 */
	private boolean placePortsFromArea() {
		boolean res;
		m_mainWindow.displayStatus("");
		pinSet = new TerminalVector();
		deviceSet = new PlaceLocVector();

		if (!((FloorplanInputHandler) m_multiModeSupport).hasSelectedItems()) {
			return false;
		}

		statusText = "Place ports";

		Rectangle rect = GeometryUtils.rectBetween(dragStart, dragEnd);

		// Sorting matters because canPlaceArea receives the pins in this order.
		AbstractList list = findSortedPins(rect);
		int size = list.size();
		if (size == 0)
			return false;

		PackagePinVector pinvect2 = new PackagePinVector(list);
		TermPlace op = new TermPlace(owner.floorplan);
		StringBuilder errorText = new StringBuilder();		
		res = placePins(null, pinvect2, false, errorText);
		
		if (res)
			statusText = getPlacementStatus();
		else
			statusText = errorText.toString();
		m_mainWindow.displayStatus(statusText);

		return res;
	}
	
	/**
	 * The rectangle is kept in view space, so the inverse of getTransform maps it back to
	 * component pixels. The graphics is a separate copy that is disposed afterwards.
	 */
	private void drawSelectionRect() {
		Graphics2D g2d = (Graphics2D) getGraphics();
		g2d.setColor(getForegroundColor());
		BasicStroke dotted = StrokeFactory.getCachedStroke(4);
		g2d.setStroke(StrokeFactory.scaled(dotted, 1.0));
		
		// transform to screen space
		g2d.draw(toLogicalShape(GeometryUtils.rectBetween(dragStart, dragEnd)));
		g2d.dispose();
	}
	
	/**
	 * Start and end of a port move only switch the cursor extension's visibility and log the
	 * event.
	 */
	private void startPortMove() {
		getCursorExt().setVisible(true);
		HSystem.yak("** port move started **");
	}
	
	private void endPortMove() {
		getCursorExt().setVisible(false);
		HSystem.yak("** port move ended **");
	}

	/**
	 * A move starts only when the pointer is over a movable port; otherwise the mode drops to 0
	 * and false is returned.
	 */
	public boolean beginMoveIfOver(MouseEvent me) {
    	boolean result = (me != null) && isOverMovablePort(me);
    	
    	if (result) {
	    	((FloorplanInputHandler) m_multiModeSupport).setDragMode(true);
	    	setMode(MOVE_PORTS_MODE);
			// resetPlacement empties the placingSites that isOverMovablePort just filled, so the
			// placeable ports are loaded again right after.
			resetPlacement();
			SignalResolver gen = getFloorplan().getNetlist().getSigTree();
	        Collection selectables = getFloorplan().getSelection().getSelectables();
        	List selectedSignals = gen.getPlaceablePorts((Floorplan) getFloorplan(), (Object) selectables);
        	placingSites = new ArrayList(selectedSignals);
        	dragEnd = getLogPoint(me.getX(), me.getY());
        	startDrag();
    		setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    	} else {
    		setMode(0);
    	}
    	
    	return result;
	}

	/**
	 * Erases the animation, then shows a move cursor when placement at the pointer is legal and a
	 * no-drop cursor otherwise.
	 */
	public void updateCursor(MouseEvent me) {
		eraseAnimation();
    	Point sp = new Point(me.getX(), me.getY());
        setCursor(updateHoverCursor(sp) ? Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR) : DragSource.DefaultMoveNoDrop);
	}
	
	
	/**
	 * Drag mode is switched on as a side effect. Events that map to the logical point already in
	 * dragStart reuse lastHitResult instead of running a new placement check.
	 */
	public boolean updateHoverCursor(Point sp) {
		((FloorplanInputHandler)m_multiModeSupport).setDragMode(true);
		Point event2 = new Point(sp.x, sp.y);
		boolean isLastPoint = (dragStart != null)
			&& (getLogPoint(event2.x, event2.y).equals(dragStart));
		if (isLastPoint)
			return lastHitResult;
        lastHitResult = updateHover(event2);
        return lastHitResult;
	}

	/**
	 * From idle only, the handler enters sequential mode directly. State is reset, the current
	 * search signal becomes the selected item, and templates are built for it.
	 */
	public void beginSequentialPlace(MouseEvent me) {
		if (getMode() == 0) {
			m_multiModeSupport.setMode(SEQUENTIAL_PLACE_PORTS_MODE);
			resetPlacement();
			Point p = m_multiModeSupport.getLogPoint(me.getX(), me.getY());
			m_multiModeSupport.setStartPoint(p);
			Signal signal = owner.modeContext.getCurrentSearchSignal();
			((FloorplanInputHandler) m_multiModeSupport).addSelectedItem(signal);
			startDrag();
		}
		updateCursorShape(me);
	}

	public void onMouseMove(MouseEvent me) {
		updateCursor(me);
	}

	/**
	 * Ports selected as PORT objects are loaded as signals. Bank mode and the drag start only when
	 * at least one exists, so an empty selection leaves the view idle.
	 */
	public void beginBankPlace(MouseEvent me) {
		if (getMode() == 0) {
			resetPlacement();
			dragEnd = getLogPoint(me.getX(), me.getY());
			Collection<Selectable> ports = owner.floorplan.getSelection().findObjects(ObjectType.PORT);
			
			placingSites = new ArrayList<Signal>(ports.size());
			for(Iterator<Selectable> i = ports.iterator(); i.hasNext();) {
				Signal signal = (Signal) i.next();
				placingSites.add(signal);
			}
			
			if (placingSites.size() > 0) {
				setMode(PLACE_PORTS_BANK_MODE);
				startDrag();
			}
		}
		updateCursorShape(me);
	}

	public void onHoverCursor (MouseEvent me) {
		updateCursor(me);
	}

	/**
	 * Returns false during a long task, when no visible port is drawn at the pointer, when the
	 * port is fixed, or when it is not among the placeable ports of the current selection.
	 */
	private boolean isOverMovablePort(MouseEvent me) {
		if (HSystem.isLongTaskRunning())
			return false;
		
		Point2D point = toViewPoint(me.getPoint());
		PackagePin pin = findPinAt(point);
		Signal signal = pin != null ? findPortAt(point, pin) : null;
		if (signal == null || PackagePin.isFixedPort(getFloorplan(), signal))
			return false;
		
		SignalResolver sg = owner.floorplan.getNetlist().getSigTree();
		Collection selectedItems = owner.floorplan.getSelection().getSelectables();
	
		Collection c = sg.getPlaceablePorts((Floorplan) owner.floorplan, (Object) selectedItems);
		if (!c.contains(signal))
			return false;
		
		// On success, placingSites becomes the whole placeable set, not only the port under the
		// pointer.
		placingSites = new ArrayList(c);
		return true;
	}

	/**
	 * Maps a component point to a package cell using its own grid: origin at logical (300, 300),
	 * cells 200 units square, and columns flipped within the grid width when mirrored. Points
	 * before the grid get index -1.
	 */
	public PackagePin getPinAt (Point point) {
        int xoff = 300;
        int yoff = 300;
        int w = 200 * owner.sideModel.getColumnCount();
        int h = 200 * owner.sideModel.getRowCount();
        Rectangle r = new Rectangle(xoff, yoff, w, h);

        AffineTransform transform = new AffineTransform();
        if (mirrored) {
            transform.translate(r.width, 0.0);
            transform.scale(-1.0, 1.0);
        }
        transform.translate(-xoff, -yoff);
		Point logPoint = m_multiModeSupport.getLogPoint(point.x, point.y);
		Point2D check = transform.transform(new Point2D.Double(logPoint.x, logPoint.y), null);
        // For example, logical (765, 512) on an unmirrored view becomes (465, 212), which is
        // column 2 and row 1.
        int x = (check.getX() >= 0.0) ? (int) ((double) check.getX() / 200D) : -1;
        int y = (check.getY() >= 0.0) ? (int) ((double) check.getY() / 200D) : -1;
        PackagePin pin = owner.devicePackage.getPinAt(x, y);
        if (pin != null) {
	        x = (int) (check.getX() - (x * 200));
	        // A 15-unit margin inside each cell rejects hits near the edges. In the example above,
	        // the in-cell y is 12, so no pin is returned.
	        if (x < 15 || x > 185) {
	            pin = null;
	        } else {
		        y = (int) (check.getY() - (y * 200));
		        if (y < 15 || y > 185) {
		            pin = null;
		        }
	        }
        }
        
        return pin;
    }
    
	@Override
	protected Collection findObjects(Rectangle logRect) {
		ArrayList foundObjects = new ArrayList();
		Collection signalList = owner.packageViewer.collectSignalsIn(logRect);
		Collection pinList = owner.packageViewer.getPinsIn(logRect, false);
		
		foundObjects.addAll(signalList);
		foundObjects.addAll(pinList);
		
		return foundObjects;
	}
 
    /**
     * Walks every signal in the flattened tree, so the cost grows with the design's signal count
     * and not with the rectangle's size.
     */
    private Collection collectSignalsIn(Rectangle r) {
		ArrayList list = new ArrayList(64);
		SignalIterator signalIter = owner.modeContext.getNetlist().getSigTree().getRoot().flatSignalIterator();
		while (signalIter.hasNext()) {
        	Signal signal = signalIter.nextSignal();
        	Rectangle pr1 = getPortRect(signal);
        	
        	if (GeometryUtils.intersects(pr1, r)) {
        		list.add(signal);
        	}
        }

		return list;
    }

	/**
	 * The rectangle is mirrored before the package query, with overlap enough rather than
	 * containment when mustContain is false.
	 */
	private Collection getPinsIn(Rectangle logRect, boolean mustContain) {
		logRect = mirrorRect(logRect);
		Collection list = owner.devicePackage.getPinsInRect(logRect, mustContain);
		return list;
	}

	/**
	 * When mirrored, the column index counts from the right: in a 30-column package, column 0
	 * becomes 29. decorated is passed to the package's rectangle lookup unchanged.
	 */
	public Rectangle getPinRect(PackagePin pin, boolean decorated) {
		String name = pin.getName();
		int col = owner.devicePackage.getColumnIndex(name);
		int row = owner.devicePackage.getRowIndex(name);
		if (mirrored)
			col = owner.devicePackage.getColumnCount() - col - 1;
		return owner.devicePackage.getPinRect(col, row, decorated);
    }

	/**
	 * Returns decorated pin rectangles, not pins, for every pin whose bank equals the given one,
	 * scanning columns in display order.
	 */
	final Collection getPinsInBank(IoBank bank) {
        ArrayList list = new ArrayList();
        int colCount = owner.devicePackage.getColumnCount();
        int rowCount = owner.devicePackage.getRowCount();
        for (int i = 0; i < colCount; i++) {
        	int col = mirrored ? colCount - i - 1 : i;

            for (int j = 0; j < rowCount; j++) {
                PackagePin pin = owner.devicePackage.getPinAt(col, j);
                if (pin != null) {
                    IoBank b2 = pin.getBank();
                    if (b2 != null && b2.equals(bank)) {
                        list.add(owner.packageViewer.getPinRect(pin, true));
                    }
                }
            }
        }
        return list;
	}

	public Point toLogPoint(int x, int y) {
		return m_multiModeSupport.getLogPoint(x, y);
	}

	/**
	 * On the mirrored side, the rectangle's x moves to the x of its top-right corner from
	 * GeometryUtils; y and size are kept.
	 */
	private Rectangle mirrorRect(Rectangle logRect) {
		if (mirrored) {
			Point topLeft = GeometryUtils.getTopLeft(logRect);
            Point topRight = GeometryUtils.getTopRight(logRect);
			logRect = new Rectangle(topRight.x, topLeft.y, logRect.width, logRect.height);
		}
		return logRect;
	}

	@Override
	public int getLogWidth() {
		if (owner.devicePackage == null)
			return 0;
		int pkgWidth = owner.devicePackage.getWidth();

		if (!owner.showLegend)
			return pkgWidth;
		
		pkgWidth += (int) (PackageView.DEFAULT_SIZE.width / owner.packageViewer.getScaleFactor());
	
		return pkgWidth;
	}

	@Override
	public int getLogHeight() {
		if (owner.devicePackage == null)
			return 0;
		int pkgHeight = owner.devicePackage.getHeight();

		if (!owner.showLegend)
			return pkgHeight;
		
		pkgHeight = Math.max(pkgHeight, (int) (PackageView.DEFAULT_SIZE.height / owner.packageViewer.getScaleFactor()));

		return pkgHeight;
	}

	@Override
	public int getMinLogUnits() {
		return 200;
	}

	/**
	 * Grid extents are cell counts times the 200-unit cell; both are zero without a package.
	 */
	public int getGridWidth() {
		if (owner.devicePackage == null)
			return 0;

		return (owner.devicePackage.getColumnCount() * 200);
	}

	public int getGridHeight() {
		if (owner.devicePackage == null)
			return 0;
		return (owner.devicePackage.getRowCount() * 200);
	}
	
	@Override
	protected int getGCFrequency() {
		return 3571;
	}
	
    @Override
    public Selectable findObject(Point point, ArrayList foundObjs) {
    	Selectable result = null;
	    Point2D clickPoint = toViewPoint(point);
    	PackagePin pin = findPinAt(clickPoint);
    	boolean doAll = foundObjs != null;
    	if (pin != null) {
    		result = findPortAt(clickPoint, pin);
    		if (result != null) {
    			if (!doAll)
    				return result;
    			else
    				foundObjs.add(result);
    		}
    		
    		// The pin is offered only when its drawn body, boundsRect within the cell, contains
    		// the point.
    		Selectable pkgPin = findPackagePinAt(clickPoint, pin);
    		if (pkgPin != null) {
    			if (!doAll)
    				return pkgPin;
    			else {
    				foundObjs.add(pkgPin);
    				if (result == null)
    					result = pkgPin;
    			}
    		}
    		
			Selectable bank = findBankAt(clickPoint, pin);
			if (bank != null) {
				if (!doAll)
					return bank;
				else {
					foundObjs.add(bank);
					if (result == null)
						result = bank;
				}
			}
    	}
        // Selection logging and the HSTRUtils command run only when collecting all hits and not
        // during a status update, so hover status does not flood the log.
        if (doAll && !owner.updatingStatus) {
        	if (result != null)
                HSystem.log("Package select: '" + result.getTypeName() + " - " + result.getName() + "'");
			HSTRUtils.log(HRobotUtils.construct(HRobotUtils.generateSelectViewCommand(owner, point.x, point.y, null), null));
        }

        return result;
    }

	/**
	 * A port counts only when its fixed or placed type is visible, and when the point, taken
	 * relative to the pin's cell, falls inside PackageView.bankRect, the area where drawPin paints
	 * the port.
	 */
	private Signal findPortAt(Point2D clickPoint, PackagePin pin) {
		SignalResolver sg = owner.floorplan.getNetlist().getSigTree();
		Signal signal = pin != null ? sg.getSignalOfPin(owner.floorplan, pin) : null;
		if (signal != null) {
			RenderElement type = owner.floorplan.getFloorplanApi().isFixedTerm(signal.getTerm()) ?
					RenderElement.FIXED_PORT : RenderElement.PLACED_PORT;
			if (owner.sideModel.isPortVisible(type)) {
				Rectangle2D oldRect = owner.sideModel.getPinBounds(pin);
				double x = clickPoint.getX() - oldRect.getX();
				double y = clickPoint.getY() - oldRect.getY();
				if (PackageView.bankRect.contains(x, y))
					return signal;
			}
		}
		return null;
	}
    /**
     * Pins hidden on this side give null even if the point lies in their cell.
     */
    private PackagePin findPackagePinAt(Point2D clickPoint, PackagePin pin) {
        if ((pin != null) && owner.sideModel.hasVisiblePin(pin)) {
            Rectangle2D oldRect = owner.sideModel.getPinBounds(pin);
			double x = clickPoint.getX() - oldRect.getX();
			double y = clickPoint.getY() - oldRect.getY();
			if (PackageView.boundsRect.contains(x, y))
            	return pin;
        }
        return null;
	}
	/**
	 * Returns the visible bank of the pin; the point itself is not tested.
	 */
	private IoBank findBankAt(Point2D clickPoint, PackagePin pin) {
        if (pin != null)
            return owner.sideModel.getVisibleBank(pin);
        	else
        		return null;
	}
	/**
	 * Returns null for the top side. For other sides it returns the inverted orientation
	 * transform, whose scale factors drawPackage and drawRollover use to flip pins back.
	 */
	private AffineTransform getMirrorTransform() {
		AffineTransform mirror = null;
		if (owner.sideModel.getOrientation() != Side.Top) {
	        try {
				mirror = owner.sideModel.getOrientationTransform();
				mirror.invert();
			} catch (NoninvertibleTransformException ex) {
				ex.printStackTrace();
			}
		}
		return mirror;
	}
	/**
	 * Divides a point by the scale and then subtracts the translation, the same mapping as
	 * getTransform without the orientation.
	 */
	private AffineTransform getBaseTransform() {
		AffineTransform rs = new AffineTransform();
        double xoff = getXTrans();
        double yoff = getYTrans();
        double scale = getScaleFactor();
        rs.translate(-xoff, -yoff);
        rs.scale(1d / scale, 1d / scale);
        return rs;
	}
	/**
	 * Maps a component point p to orientation(p / scale - translation). For example, scale 0.5 and
	 * translation (100, 50) send (300, 200) to (500, 350) before orientation. Every view-space hit
	 * test goes through it.
	 */
	private AffineTransform getTransform() {
		AffineTransform rs = new AffineTransform();
		rs.concatenate(owner.sideModel.getOrientationTransform());
		rs.translate(-getXTrans(), -getYTrans());
		rs.scale(1.0 / getScaleFactor(), 1.0 / getScaleFactor());
		return rs;
	}
    /**
     * When inversion fails with assertions off, the copy is returned un-inverted.
     */
    private AffineTransform getInverseTransform() {
        AffineTransform rs = new AffineTransform(getTransform());
        try {
			rs.invert();
		} catch (NoninvertibleTransformException e) {
			if (!assertionsOff) {
				throw new AssertionError("inverse trnsform did not work (0)");
            }
		}
        return rs;
    }
    /**
     * Component to view space. toLogicalPoint and toLogicalShape go the other way, from view space
     * back to component coordinates.
     */
    private Point2D toViewPoint(Point2D pt2) {
    	AffineTransform transform = getTransform();
    	return transform.transform(pt2, null);
    }
    /**
     * An impossible inversion yields the origin when assertions are off.
     */
    private Point2D toLogicalPoint(Point2D pt2) {
    	Point2D rs2 = null;
    	AffineTransform transform;
        try {
        	transform = getTransform();
    		rs2 = transform.inverseTransform(pt2, null);
		} catch (NoninvertibleTransformException e) {
			if (!assertionsOff) {
				throw new AssertionError("inverse trnsform did not work (1)");
            }
			rs2 = new Point2D.Double();
		}
		return rs2;
    }
    private Shape toViewShape(Shape s) {
    	AffineTransform transform = getTransform();
    	return transform.createTransformedShape(s);
    }
    /**
     * With assertions off, a failed inversion falls back to the identity, so the shape is returned
     * in view coordinates.
     */
    private Shape toLogicalShape(Shape s) {
    	AffineTransform txf;
        try {
        	txf = getTransform().createInverse();
		} catch (NoninvertibleTransformException e) {
			if (!assertionsOff) {
				throw new AssertionError("inverse trnsform did not work (2)");
            }
			txf = new AffineTransform();
		}
		return txf.createTransformedShape(s);
	}
    /**
     * Math.floor rather than an int cast keeps points left of or above the grid negative: -50 /
     * 200 gives -1 and not 0.
     */
    private PackagePin findPinAt(Point2D pt2) {
    	Rectangle2D bounds = owner.sideModel.getGridBounds();

    	// Pins sit on a 200-unit grid measured from the package bounds; for example a view point
    	// 450 units right of the bounds origin falls in column 2, since 450 / 200 rounds down to 2.
    	int x = (int) Math.floor((pt2.getX() - bounds.getX()) / 200);
        int y = (int) Math.floor((pt2.getY() - bounds.getY()) / 200);

        return owner.devicePackage.getPinAt(x, y);
    }
    
	private int getColumnAt(Point2D pt2) {
    	Rectangle2D bounds = owner.sideModel.getGridBounds();
        int col = (int) Math.floor((pt2.getX() - bounds.getX()) / 200);
        
        return col;
    }
    
    private int getRowAt(Point2D pt2) {
    	Rectangle2D bounds = owner.sideModel.getGridBounds();
        int row = (int) Math.floor((pt2.getY() - bounds.getY()) / 200);
        
        return row;
    }
    
    /**
     * Clipping the shape to the grid first keeps the derived cell range starting at the grid's
     * edge. Both ends are inclusive, so a shape spanning x 300 to 700 on a grid at x 300 covers
     * columns 0 to 2. The set removes duplicate pins.
     */
    private Collection getPinsInShape(Shape s) {
    	Area shapeArea = new Area(s);
    	Rectangle2D bounds = owner.sideModel.getGridBounds();
    	shapeArea.intersect(new Area(bounds));
    	Rectangle2D areaBounds = shapeArea.getBounds2D();
    	
        int startCol = (int) ((areaBounds.getMinX() - bounds.getX()) / 200);
        int endCol = (int) ((areaBounds.getMaxX() - bounds.getX()) / 200);
        int startRow = (int) ((areaBounds.getMinY() - bounds.getY()) / 200);
        int endRow = (int) ((areaBounds.getMaxY() - bounds.getY()) / 200);
        
        HashSet list = new HashSet();
        
        for (int x = startCol; x <= endCol; x++) {
        	for (int y = startRow; y <= endRow; y++) {
            	PackagePin pin = owner.devicePackage.getPinAt(x, y);
                if (pin != null) {
                	list.add(pin);
                }
            }
        }
        
        return list;
    }

	/**
	 * Saves paint, hints, composite, stroke, transform and clip, and restores them all at the end.
	 * It draws pins that meet the clip, then the optional grid, the bank outlines, and finally the
	 * bank highlights and type fills.
	 */
	private void drawPackage(Graphics2D g2d) {
        AffineTransform xOld = g2d.getTransform();
        AffineTransform aff;
        
        Paint oldPaint = g2d.getPaint();
        RenderingHints oldHints = g2d.getRenderingHints();
        Composite oldComposite = g2d.getComposite();
        Stroke oldStroke = g2d.getStroke();
        
		Rectangle clip = g2d.getClipBounds();
		// Without a clip, the component bounds mapped into user space become the clip, so the
		// per-pin intersection test below has a region to check against.
		if (clip == null) {
            aff = new AffineTransform(g2d.getTransform());
            try {
                aff.invert();
			} catch (NoninvertibleTransformException e) {
				e.printStackTrace();
			}
            g2d.setClip(aff.createTransformedShape(getBounds()));
		}
        
        Rectangle bounds = owner.getSideModel().getGridBounds().getBounds();
        
        int xOff = bounds.x;
        int yOff = bounds.y;
        
        // For sides other than the top, the orientation transform is applied to the whole drawing.
        AffineTransform mirror = getMirrorTransform();
        if (mirror != null) {
            g2d.transform(owner.sideModel.getOrientationTransform());
        }
        
		Rectangle pinClip = g2d.getClipBounds();
	    
	    //draw all pins
        for (Iterator<PackagePin> pinIter = owner.sideModel.getPins().iterator(); pinIter.hasNext();) {
            PackagePin pin = pinIter.next();
            final int col = owner.sideModel.getPinColumn(pin);
        	final int row = owner.sideModel.getPinRow(pin);
			int pinX = col * 200;
			int pinY = row * 200;
            Rectangle2D pinBounds = owner.sideModel.getPinBounds(pin);
            
            // Pins outside the clip are skipped, so only cells on screen are painted.
            if (pinBounds.intersects(pinClip)) {
	            g2d.translate(pinBounds.getX(), pinBounds.getY());
	            aff = g2d.getTransform();

	            // Within a pin cell, each pin is flipped about x = 100 by the mirror scale, which
	            // undoes the mirroring of the symbol while its cell stays in mirrored position.
	            if (mirror != null) {
	            	g2d.translate(100, 0);
	            	g2d.scale(mirror.getScaleX(), mirror.getScaleY());
	            	g2d.translate(-100, 0);
	            }

	            drawPin(g2d, pin, new Rectangle((int) pinBounds.getWidth(), (int) pinBounds.getHeight()));
                g2d.setTransform(aff);
                g2d.translate(-pinBounds.getX(), -pinBounds.getY());
                g2d.setPaint(oldPaint);
               	g2d.setComposite(oldComposite);
            }
        }
        
        //show device grid
        if (owner.sideModel.isGridVisible()) {
			// The grid is drawn at 25% opacity.
			g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.25f));
			g2d.setPaint(getForegroundColor());
			Path2D grid = new Path2D.Double();
			grid.append(owner.sideModel.getGridPath(), false);
			grid.transform(AffineTransform.getTranslateInstance(bounds.x, bounds.y));
            g2d.draw(grid);
			g2d.setComposite(oldComposite);
        }

        ////////////////////////////////////////////////////////////////////////
        // draw all the outlines for all the banks
        ////////////////////////////////////////////////////////////////////////
        if (owner.sideModel.isOutlineVisible()) {
	        AffineTransform xform = AffineTransform.getTranslateInstance(bounds.getX(), bounds.getY());
	        //store original stroke and clip
			Stroke saveStroke = g2d.getStroke();
			Rectangle saveClip = g2d.getClipBounds();
	
			//draw the bank outline
			float bankStrokeWidth = 2;
	        // The stroke is widened by the inverse of the smaller scale, so outlines keep roughly
	        // 6 pixels on screen: at scale 0.25 the width is 2*3/0.25 = 24 units.
	        float sx = (float) Math.abs(g2d.getTransform().getScaleX());
	        float sy = (float) Math.abs(g2d.getTransform().getScaleY());
	        float minScale = Math.min(sx, sy);
	        Stroke bankStroke = StrokeFactory.createStroke(bankStrokeWidth * 3 / minScale);
	        g2d.setStroke(bankStroke);

	        // draw all the outline for all the banks
	        for (Object obj : owner.sideModel.getBankNames()) {
	        	String name = (String) obj;
	        	boolean notEmpty = !owner.sideModel.isBankHidden(name);
	
	        	Paint color = notEmpty ? owner.sideModel.getBankFillPaint(name) : null;
	    		Path2D path = notEmpty ? owner.sideModel.getBankPath(name) : null;
	    		Path2D.Double bankPath = path != null ? new Path2D.Double(path, xform) : null;
	
	    		if ((color != null) && (bankPath != null)) {
	    			g2d.setClip(bankPath);
	    			g2d.setPaint(color);
	    			g2d.draw(bankPath);
	    	    }
	        }
			
			//restore the stroke and clip
			g2d.setClip(saveClip);
			g2d.setStroke(saveStroke);
        }

		g2d.setPaint(getForegroundColor());
		g2d.draw(bounds);
        // Bank shapes are pre-transformed by the current transform and then drawn under a pure
        // translation, so the cached bank stroke is measured in device pixels rather than logical
        // units.
        AffineTransform xform = g2d.getTransform();
        	
        AffineTransform zgdUtil = new AffineTransform();
        zgdUtil.translate(xOff * xform.getScaleX(), yOff * xform.getScaleY());
        g2d.setTransform(zgdUtil);
        
        Stroke bankStroke = StrokeFactory.getCachedStroke(3);

        AlphaComposite highLightComposite = HColorUtils.createComposite(7);
        for (Object obj : owner.sideModel.getBankNames()) {
        	String name = (String) obj;
        	IoBank bank = owner.sideModel.getBankDevice(name);

			boolean isEmpty = owner.sideModel.isBankHidden(name);
			
			if (isEmpty)
				continue;
			
			// A selected bank uses the selection colour, and an unselected bank its highlight
			// colour, which may be null.
			Paint paint = bank == null ? null : 	
				owner.floorplan.getSelection().isSelectedItem(bank) ? getSelectionColor() : 
					  owner.modeContext.getHighlight().getColor2(bank);
				
				BankType type = owner.sideModel.getBankType(name);
				
			// Banks with neither a highlight nor a visible bank type are skipped. For visible
			// types, the type fill and grey outline are drawn after the highlight and so lie on
			// top of it.
			boolean filtered = owner.sideModel.isBankTypeVisible(type);

			if (paint == null && !filtered)
	        	continue;
	        
	        Path2D path = owner.sideModel.getBankPath(name);
	
	        if (path != null) {
	        	Path2D.Double aShape = new Path2D.Double(path, xform);

				//draw the highlight bank shape
	        	if (paint != null) {
		            g2d.setStroke(bankStroke);
		            g2d.setPaint(paint);
		            g2d.setComposite(highLightComposite);
					g2d.fill(aShape);
					g2d.setComposite(oldComposite);
					g2d.draw(aShape);
	        	}
                				
                // Clear filtered out bank color
	        	if (filtered) {
	                g2d.setStroke(bankStroke);
	                g2d.setPaint(owner.sideModel.getBankTypePaint(type));
	                g2d.fill(aShape);	
	                g2d.setPaint(Color.gray);
	                g2d.draw(aShape);
            	}	
	        } else {
	        	HSystem.yak(name + "'s shape is null");
	        }
		}
	    
        g2d.setTransform(xOld);

	    // restore drawing environment
        g2d.setClip(clip);
        g2d.setStroke(oldStroke);
        
        g2d.setComposite(oldComposite);
        g2d.setRenderingHints(oldHints);
        g2d.setPaint(oldPaint);
    }

    /**
     * Draws one pin in cell-local coordinates in layers: a translucent bank fill, then the
     * first-pin and plain symbol paths, then the selection or highlight, the port box and name,
     * the prohibited mark and the pin annotations. Everything after the fill is drawn only when
     * the pin has at least one symbol path.
     */
    private void drawPin(Graphics2D g2d, PackagePin pin, Rectangle bounds) {

        // The bank fill shows only when the side model turns fills on.
        Paint color = owner.sideModel.getPinBankFillPaint(pin);
        if (color != null && owner.sideModel.isFillVisible()) {
        	Composite saveComp = g2d.getComposite();
        	g2d.setComposite(HColorUtils.createComposite(3));
        	g2d.setPaint(color);
        	g2d.fill(bounds);
        	g2d.setComposite(saveComp);
        }
        
    	Path2D p1 = owner.sideModel.getFirstPinPath(pin);
    	Path2D p2 = owner.sideModel.getPlainPinPath(pin);

        if (p1 != null || p2 != null) {
    		RenderingHints saveRenderHints = g2d.getRenderingHints();
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            Stroke saveStroke = g2d.getStroke();
            g2d.setStroke(StrokeFactory.getCachedStroke(1));

        	Paint frontColor = owner.sideModel.getSpecialPinFillPaint(pin); 
        	Paint strokeColor = owner.sideModel.getSpecialPinStrokePaint(pin); 
        	if (p1 != null) {
        		if (frontColor != null) {
	                g2d.setPaint(frontColor);
	                g2d.fill(p1);
                }
        		if (strokeColor != null) {
        			g2d.setPaint(strokeColor);
	                g2d.draw(p1);
        		}
        	}

        	if (p2 != null) {
        		Paint color2 = owner.sideModel.getPlainPinFillPaint(pin); 
        		Paint strokeColor2 = owner.sideModel.getPlainPinStrokePaint(pin); 
            	// A plain path with no colour of its own borrows the bank fill and, failing its
            	// own stroke colour, the first-pin stroke, but only when a first-pin path exists;
            	// otherwise it falls back to grey.
            	if (color2 == null && p1 != null) {
            		color2 = color;
            		if (strokeColor2 == null)
            			strokeColor2 = strokeColor;
            	}
        		if (color2 == null)
            		color2 = Color.gray;
	            if (color2 != null) {
	                g2d.setPaint(color2);
	                g2d.fill(p2);
	            }
	            if (strokeColor2 != null) {
	                g2d.setPaint(strokeColor2);
	                g2d.draw(p2);
	            }
        	}
			
    		//restore stroke and hints
			g2d.setStroke(saveStroke);
    		g2d.setRenderingHints(saveRenderHints);

    		//highlight element
	        Color selectColor = owner.floorplan.getSelection().isSelectedItem(pin) ? getSelectionColor() : 
									owner.modeContext.getHighlight().getColor2(pin);
			Color highLightColor = selectColor;

			// The highlight fills the symbol in pin-local units. The outline then uses a path
			// pre-transformed by the current transform under an identity transform, so its 3-unit
			// stroke is 3 device pixels at any zoom.
			if (highLightColor != null) {
				AffineTransform xform = g2d.getTransform();
				AffineTransform zud = new AffineTransform();

            	//allocate
				Composite saveComposite = g2d.getComposite();

            	Path2D pinShape = p1 != null ? p1 : p2;
				Path2D.Double aShape = new Path2D.Double(pinShape, xform);
				
				saveRenderHints = g2d.getRenderingHints();

            	//highlight color
                g2d.setStroke(StrokeFactory.getCachedStroke(3));
				g2d.setPaint(highLightColor);
				g2d.setComposite(HColorUtils.createComposite(7));
				g2d.fill(pinShape);
				g2d.setTransform(zud);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            	//restore
				g2d.setComposite(saveComposite);
				g2d.draw(aShape);
				g2d.setTransform(xform);
				g2d.setRenderingHints(saveRenderHints);
				g2d.setStroke(saveStroke);
	        }

	        // A pin without a port type gets no port box; a selected or highlighted port replaces
	        // the type paint with its highlight colour.
	        Signal port = owner.sideModel.getPinSignal(pin);
			RenderElement portType = owner.sideModel.getPortType(port);

	    	if (portType != null) {
				Color portPinColor = owner.floorplan.getSelection().isSelectedItem(port) ? getSelectionColor() :
                		owner.modeContext.getHighlight().getColor2(port);
	    		//////////////////////////////
                // highlight element
                //////////////////////////////
                boolean portHighlightActive = portPinColor != null;
	            Paint color2 = portHighlightActive ? portPinColor : owner.sideModel.getPortPaint(portType);
                    
                if (color2 != null) {
					AffineTransform xform = g2d.getTransform();
					AffineTransform zud = new AffineTransform();
					
                    //allocate
					Composite saveComposite = g2d.getComposite();
                    saveRenderHints = g2d.getRenderingHints();

                    g2d.setPaint(color2);
                	g2d.setComposite(HColorUtils.createComposite(6));
                    g2d
                    	.fill(PackageView.bankRect);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    
					//restore
					g2d.setComposite(saveComposite);
    				g2d.setStroke(StrokeFactory.getCachedStroke(3));
    				// A highlighted port's outline is drawn pre-transformed under identity with a
    				// pixel-width stroke; otherwise bankRect is drawn under the current transform,
    				// with the stroke in logical units.
    				if (portHighlightActive)
    					g2d.setTransform(zud);
                    g2d.draw(new Path2D.Double(PackageView.bankRect, portHighlightActive ? xform : zud));
					g2d.setTransform(xform);
					
	                // Port names are drawn only above a scale of 0.18, where the box is large
	                // enough on screen to carry text.
	                if ((getScaleFactor() > 0.18)) {
	                	//draw port name in bank color
		    	    	Rectangle target = GeometryUtils.scaleShape(PackageView.bankRect, 0.95f, 0.95f).getBounds();
		    	    	drawPortName(g2d, port, target);
	                }
                    
					g2d.setRenderingHints(saveRenderHints);
					g2d.setStroke(saveStroke);
                }
			}
	    	// Prohibited pins get a round-capped mark 34 units wide, in the selection or highlight
	    	// colour when there is one and in red otherwise.
	    	if (showLabels && owner.modeContext.getNetlist().getSigTree().isProhibitedPin((Floorplan) owner.floorplan, pin)) {
                Stroke currentStroke = g2d.getStroke();
                Paint cp2 = g2d.getPaint();
                RenderingHints saveHints = g2d.getRenderingHints();
                
	            Color glowColor = selectColor != null ? selectColor : Color.red;
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2d.setPaint(glowColor);
                g2d.setStroke(new BasicStroke(17 * 2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                g2d.draw(PackageView.circleAndLinePath);
                g2d.setStroke(currentStroke);
                g2d.setPaint(cp2);
                g2d.setRenderingHints(saveHints);
	    	}
	    	// Pin annotations share the 0.18 scale threshold and are fitted into the central 80%
	    	// of the cell.
	    	if (getScaleFactor() > 0.18) {
    	    	Rectangle target = GeometryUtils.scaleShape(bounds, 4 / 5f, 4 / 5f).getBounds();
				drawPinNames(g2d, pin, target);
	    	}
        }
	}
	
    @Override
    public void drawAllObjects(Graphics2D g) {
    	long timer = System.nanoTime();
		initLabelFont(g);
		setupStroke(g);
	    mirrored = owner.viewSide == 1;

        setShowLabels(true);
        
        updatePinBounds();

        drawContent(g);

        drawAxisLabels(g);
        if (owner.showLegend)
            drawLegend(g);
        
        if (owner.floorplan.getDeviceInfo().getName().contains("die")) {
        	drawDoNotUse(g);
        }
        
        HSystem.yak("** drawing PackageView elapsed time: " +
			(System.nanoTime() - timer) / 1000000L +
			"ms");
    }
    /**
     * Grid bounds mapped from view space back to component coordinates.
     */
    Rectangle getTransformedBounds() {
    	return toLogicalShape(owner.getSideModel().getGridBounds().getBounds()).getBounds();
    }

    /**
     * Works on a copy of the graphics that is disposed afterwards, so the caller's state is left
     * unchanged.
     */
    private void drawDoNotUse(Graphics g) {
    	// draw a 'Do not use' watermark across the package
    	String toDo = "Do not use";
    	Graphics2D g2d = (Graphics2D) g.create();
    	
    	//setup the clip
    	Rectangle bounds = owner.getSideModel().getGridBounds().getBounds();
    	g2d.setClip(bounds);
    	
    	g2d.setColor(new Color(0xFF, 0, 0, 0x60));
    	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    	
    	//go to the top left
    	g2d.translate(bounds.x, bounds.y);

    	//get scale factor
    	Rectangle txtBounds = g2d.getFontMetrics().getStringBounds(toDo, g2d).getBounds();
    	// The scale makes the text nearly as wide as the grid: a 2000-unit grid and 100-unit text
    	// give 2000 / 100 - 0.5 = 19.5.
    	double wf = (bounds.getWidth() / txtBounds.getWidth()) - .5;
    	
    	//go uniform
    	g2d.scale(wf, wf);

    	txtBounds = g2d.getFontMetrics().getStringBounds(toDo, g2d).getBounds();

    	//get to the correct position
    	g2d.translate((bounds.getCenterX() - bounds.x) / wf - txtBounds.getCenterX(),
    				  (bounds.getCenterY() - bounds.y) / wf - txtBounds.getCenterY());
    	
    	//rotate at center of string
    	g2d.translate(txtBounds.getCenterX() - txtBounds.getX(), 0.0);
    	// The translations around the rotation turn the text by 45 degrees about its horizontal
    	// centre on the baseline, not about its left end.
    	g2d.rotate(Math.PI / 4);
    	g2d.translate(-txtBounds.getCenterX() + txtBounds.getX(), 0.0);

    	//draw the string
    	g2d.drawString(toDo, 0, 0);

    	g2d.dispose();
	}

	/**
	 * One DeviceNameIndex is made per pin record, keyed by the record's pin; a later record for
	 * the same pin replaces the earlier one.
	 */
	private void initPinViews() {
        pinViews = new HashMap();
        Collection c = getFloorplan().getDevicePackage().getPinInfoMap().values();
        for (Iterator i = c.iterator(); i.hasNext();) {
        	PinRecord pinInfo = (PinRecord) i.next();
        	pinViews.put(pinInfo.pin, new DeviceNameIndex(this, pinInfo));
        }
    }
    
    //converts screen coordinates to component coordinates
    private Point getMouseLocation() {
    	// When no pointer info is available, the screen point (-1, -1) is converted instead.
    	Point point = null;
    	PointerInfo info = MouseInfo.getPointerInfo();
    	if (info != null) {
    		point = info.getLocation();
    	}
    	if (point == null)
    		point = new Point(-1, -1);

    	SwingUtilities.convertPointFromScreen(point, this);
    	
    	return point;
    }

    @Override
    protected void drawRollover(Graphics2D g2d, OffscreenCanvas osCanvas) {
    	
        Point ph2 = getMouseLocation();
        
		if (isPrinting() || (!getVisibleRect().contains(ph2)))
			return;
		
		AffineTransform saveXForm = g2d.getTransform();
		Paint savePaint = g2d.getPaint();
		RenderingHints saveHints = g2d.getRenderingHints();
		Stroke saveStroke = g2d.getStroke();
		Font saveFont = g2d.getFont();
		Point2D viewPoint = toViewPoint(ph2);
		PackagePin pin = findPinAt(viewPoint);
		// Rollover applies only when the view mode is 0 and the tab is in select mode.
		boolean rollover = getMode() == 0
				&& (getMainWindow().getActiveProjectTab()).getMode() == InteractionMode.SELECT_MODE;
		// While rollover is active each pass requests another repaint, so the highlight keeps
		// following the pointer.
		if (rollover) {
			repaint();
		}
		if ((pin != null) && rollover) {
			g2d.setPaint(getSelectionColor());
			g2d.setStroke(StrokeFactory.getCachedStroke(3));
			Shape s;
			PackagePin pkgPin = findPackagePinAt(viewPoint, pin);
			if (pkgPin != null) {
				Rectangle2D bounds2D = owner.sideModel.getPinBounds(pin);
				AffineTransform xForm = AffineTransform.getTranslateInstance(bounds2D.getX(), bounds2D.getY());
				Path2D p1 = owner.sideModel.getFirstPinPath(pin);
				Path2D p2 = owner.sideModel.getPlainPinPath(pin);
				Path2D pathToDraw;
				// Both symbol paths are combined, when present, so the outline covers the whole
				// pin.
				if (p1 != null && p2 != null) {
					Path2D.Double physicalPin1 = new Path2D.Double(p1, xForm);
					physicalPin1.append(new Path2D.Double(p2, xForm), false);
					pathToDraw = physicalPin1;
				} else {
					Path2D path = p1 != null ? p1 : p2;
					Path2D.Double tmp = new Path2D.Double(path, xForm);
					pathToDraw = tmp;
				}
				
				s = toLogicalShape(pathToDraw);

		        // On sides other than the top, the outline is flipped about the centre of the
		        // pin's on-screen bounds to match the flipped symbol drawn by drawPackage.
		        AffineTransform mirror = getMirrorTransform();
		        
		        if (mirror != null) {
			        Rectangle2D r = toLogicalShape(bounds2D).getBounds2D();
			        double cx = r.getX() + r.getWidth() / 2;
			        double cy = r.getY() + r.getHeight() / 2;
			        g2d.translate(cx, cy);
			    	g2d.scale(mirror.getScaleX(), mirror.getScaleY());
			        g2d.translate(-cx, -cy);
		        }

		        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2d.draw(s);
				g2d.setRenderingHints(saveHints);
			}

			// The bank outline and port box are drawn under the saved transform, with their
			// view-space paths mapped back to component coordinates.
			IoBank bank = findBankAt(viewPoint, pin);
			if (bank != null) {
				g2d.setTransform(saveXForm);
				Rectangle2D aRect = owner.sideModel.getGridBounds();
				AffineTransform xForm = AffineTransform.getTranslateInstance(aRect.getX(), aRect.getY());
				Path2D p2 = owner.sideModel.getVisiblePath(pin);
				p2 = new Path2D.Double(p2, xForm);
				g2d.draw(toLogicalShape(p2));
			}
			
			Signal port = findPortAt(viewPoint, pin);
			if (port != null) {
				g2d.setTransform(saveXForm);
				Rectangle2D oldRect = owner.sideModel.getPinBounds(pin);
				AffineTransform xForm = AffineTransform.getTranslateInstance(oldRect.getX(), oldRect.getY());
				
				g2d.draw(toLogicalShape(new Path2D.Double(PackageView.bankRect, xForm)));
			}
		}
		
		// One 200-unit cell is mapped to the screen to learn how large a cell appears at the
		// current zoom.
		Rectangle2D pinRect = new Rectangle2D.Double(0, 0, 200, 200);
		Rectangle2D deviceRect = toLogicalShape(pinRect).getBounds2D();
		
		// Badges are drawn only if a letter fits in a square of 25 pixels or one cell, whichever
		// is smaller.
		if (hasAxisLabels()) {
			if (fitsIn(g2d, "X", new Rectangle2D.Double(0, 0, Math.min(25, deviceRect.getWidth()), Math.min(25, deviceRect.getHeight())))) {
		        g2d.setTransform(saveXForm);
		        
		        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);        
				g2d.setFont(scaleFont(osCanvas.getGraphics().getTransform()));
	
				int col = getColumnAt(viewPoint);
				int row = getRowAt(viewPoint);
				
				double x = owner.sideModel.getGridBounds().getX() + col * pinRect.getWidth();
				double y = owner.sideModel.getGridBounds().getY() + row * pinRect.getHeight();
				Rectangle2D sub = new Rectangle2D.Double(x, y, pinRect.getWidth(), pinRect.getHeight());
				sub = toLogicalShape(sub).getBounds2D();
				
				Rectangle2D vRect = getVisibleRect(); 						//view rect
				
				if ((col >= 0) && (col < owner.sideModel.getColumnCount())) {
					// The badge is at most 25 pixels and centred in the cell: a 60-pixel cell
					// gives a 25-pixel badge offset by 17.5. Column badges sit at the top edge of
					// the visible area, and row badges at the left.
					double w1 = (sub.getWidth() < 25) ? sub.getWidth() : 25;
					double xx = sub.getWidth() > 25 ? (sub.getWidth() - 25) / 2 : 0;
					Rectangle2D.Double lr = new Rectangle2D.Double(xx + sub.getX(), vRect.getY() + (25 - w1) / 2, w1, w1);
					if (vRect.intersects(sub)) {
						drawLabelBadge(g2d, lr, owner.devicePackage.getColumnLabel(col));
					}
				}
	
				if ((row >= 0) && (row < owner.sideModel.getRowCount())) {
					double h1 = (sub.getHeight() < 25) ? sub.getHeight() : 25;
					double yy = sub.getHeight() > 25 ? (sub.getHeight() - 25) / 2 : 0;
					Rectangle2D.Double lr = new Rectangle2D.Double(vRect.getX() + (25 - h1) / 2, yy + sub.getY(), h1, h1);
					if (vRect.intersects(sub)) {
						drawLabelBadge(g2d, lr, owner.devicePackage.getRowLabel(row));
					}
				}
			}
		}
		
		// The overlay is repainted here so that a rollover pass does not wipe out the placement
		// preview.
		if (owner.overlayEnabled)
			drawOverlay(g2d);
		
		g2d.setFont(saveFont);
		g2d.setStroke(saveStroke);
		g2d.setRenderingHints(saveHints);
		g2d.setPaint(savePaint);
		g2d.setTransform(saveXForm);
    }

	/**
	 * A white circle with alpha 200 behind black text keeps the label readable over any pin
	 * colour.
	 */
	private void drawLabelBadge(Graphics2D g2d, Rectangle2D.Double lr, String textToDraw) {
		Ellipse2D.Double ellipse = new Ellipse2D.Double(lr.getX(), lr.getY(), lr.getWidth(), lr.getHeight());
		g2d.setColor(new Color(0xFF, 0xFF, 0xFF, 200));
		g2d.fill(ellipse);
		g2d.setColor(Color.black);
		Point2D.Double inTxt = centerText(g2d, textToDraw, lr);
		if (inTxt != null) {
		    g2d.drawString(textToDraw, (float)inTxt.x, (float)inTxt.y);
		}
	}
    
    /**
     * Drawn in device space with no clip. It sits 30 pixels to the right of the last column and
     * spans the legend size minus the gaps, on a rounded gradient from foreground to background
     * colour.
     */
    private void drawLegend(Graphics2D g2d) {
		AffineTransform oldXForm = g2d.getTransform();
		Shape oldClip = g2d.getClip();
    	Font oldFont = g2d.getFont();
    	RenderingHints oldHints = g2d.getRenderingHints();
		
		g2d.setClip(null);
		g2d.setTransform(new AffineTransform());

		Rectangle2D bounds = getBoundsOf(oldXForm);
		
		int cols = owner.devicePackage.getColumnCount();
		int gap = 30;
		// For example, a first cell at x 150 that is 50 pixels wide, in a 20-column package, puts
		// the legend at 150 + 20*50 + 30 = 1180.
		double x = bounds.getX() + (cols * bounds.getWidth()) + gap;
		double y = bounds.getY();
		double width = PackageView.DEFAULT_SIZE.width - 2 * gap;
		double height = PackageView.DEFAULT_SIZE.height - gap;
		RoundRectangle2D.Double r = new RoundRectangle2D.Double(x, y, width, height, 45, 45);
		Color cl1 = owner.packageViewer.getForegroundColor();
		Color cl2 = owner.packageViewer.getBackgroundColor();
		GradientPaint gpt = new GradientPaint((float) x, (float) y, cl1, (float) (x + width), (float) (y + height), cl2);

		g2d.setColor(cl1);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setPaint(gpt);
		g2d.fill(r);

		JComponent legend = getLegend();
		
		// The legend component is laid out at the panel size and painted directly into this
		// graphics; it is not placed in the Swing hierarchy.
		legend.setBounds(new Rectangle(0, 0, (int)width, (int)height));
		legend.setPreferredSize(new Dimension((int)width, (int)height));
		legend.doLayout();
		g2d.translate(x, y);
		legend.paint(g2d);

		g2d.setRenderingHints(oldHints);
	    g2d.setFont(oldFont);
		g2d.setClip(oldClip);
		g2d.setTransform(oldXForm);
    }
    
    /**
     * Built once and stored on the owner, then reused for every paint.
     */
    private JComponent getLegend() {
    	if (owner.legend == null) {
    		owner.legend = new PortPanel(this);
    		owner.legend.setLayout(new BoxLayout(owner.legend, BoxLayout.Y_AXIS));
    		Path2D p;
    		double fix;
    		// Symbols are scaled so the square shape is 16 pixels wide, with a 2-pixel inset.
    		fix = 16 / PackageView.squareShape.getBounds2D().getWidth();
    		AffineTransform aut = new AffineTransform();
    		aut.translate(2, 2);
    		aut.scale(fix, fix);
    		
    		p = new Path2D.Double(PackageView.circleShape, aut);
    		Color cl = m_prefs.getColor(RenderElement.INPUT_PIN);
    		owner.legend.add(createLegendLabel("User I/O", createIcon(p, cl)), PAResourceKey2.PackageView_USER_IO);

    		p = new Path2D.Double(PackageView.hexagonShape, aut);
    		cl = m_prefs.getColor(RenderElement.CLOCK_CAPABLE_PIN);
    		owner.legend.add(createLegendLabel("Clock Capable", createIcon(p, cl)), PAResourceKey2.PackageView_CLOCK_CAPABLE);

    		// This translate comes after the scale, so it moves the square icons by 2 shape units
    		// times fix, not by 2 pixels.
    		aut.translate(-2, 0);
    		p = new Path2D.Double(PackageView.squareShape, aut);
    		cl = m_prefs.getColor(RenderElement.CONFIG_PIN);
    		owner.legend.add(createLegendLabel("Configuration", createIcon(p, cl)), PAResourceKey2.PackageView_CONFIGURATION);

    		cl = m_prefs.getColor(RenderElement.GT_PIN);
    		owner.legend.add(createLegendLabel("Transceiver", createIcon(p, cl)), PAResourceKey2.PackageView_TRANSCEIVER);

    		cl = m_prefs.getColor(RenderElement.GND_PIN);
    		owner.legend.add(createLegendLabel("Ground", createIcon(p, cl)), PAResourceKey2.PackageView_GROUND);

    		cl = m_prefs.getColor(RenderElement.VCC_PIN);
    		owner.legend.add(createLegendLabel("VCC", createIcon(p, cl)), PAResourceKey2.PackageView_VCC);
    	}
    	return owner.legend;
    }

	/**
	 * Each symbol is drawn into a 24 by 24 premultiplied ARGB image with a black outline.
	 */
	private Icon createIcon(Shape p, Color cl) {
		BufferedImage bi = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB_PRE);
		
		Graphics2D g2d = bi.createGraphics();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(cl);
		g2d.fill(p);
		g2d.setColor(Color.black);
		g2d.draw(p);
		g2d.dispose();
		return new ImageIcon(bi);
	}
    
    /**
     * Labels are centred on their icon and aligned left inside the legend's vertical box.
     */
    private JLabel createLegendLabel(String text, Icon icon) {
        JLabel label = new ForegroundLabel(this, text, icon, JLabel.CENTER, (HResource) null);
        label.setHorizontalAlignment(JLabel.CENTER);
        label.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        return label;
    }

	/**
	 * Draws an L-shaped 25-pixel band along the viewport's top and left edges, in device space.
	 * For an 800 by 600 viewport, the rectangle minus its copy moved by (25, 25) leaves a top
	 * strip 800 by 25 and a left strip 25 by 575. It returns true only when labels exist and fit.
	 */
	private boolean drawAxisLabels(Graphics2D g2d) {
		if (isPrinting())
			return false;
		
		AffineTransform oldXForm = g2d.getTransform();
		Shape oldClip = g2d.getClip();
    	Font oldFont = g2d.getFont();
		
		g2d.setFont(scaleFont(oldXForm));
        
        // The band follows the viewport size, so it stays fixed on screen while the package
        // scrolls underneath.
        Rectangle rectangle = owner.scrollPane.getViewport().getViewRect();
        Rectangle rectangle2 = new Rectangle(rectangle.getSize());
        Rectangle rectangle3 = new Rectangle(rectangle2);
		rectangle3.translate(25, 25);

		Area area = new Area(rectangle2);
        area.subtract(new Area(rectangle3));
		
        g2d.setTransform(new AffineTransform());
        g2d.setClip(area);
        g2d.setColor(new Color(0x84, 0x84, 0x84, 0x7F));
        
        Rectangle2D bounds = getBoundsOf(oldXForm);
        // A wide letter must fit in the smaller of 25 pixels and one on-screen cell, or nothing is
        // drawn.
        boolean fitted = hasAxisLabels() && fitsIn(g2d, "W", new Rectangle2D.Double(0, 0, Math.min(25, bounds.getWidth()), Math.min(25, bounds.getHeight())));
        
        if (fitted) {
	        g2d.fill(area); //draw the first quadrant
	        g2d.setColor(Color.white);
			Rectangle2D.Double rectangle4 = new Rectangle2D.Double(bounds.getX(), 0, bounds.getWidth(), 25);
			int cols = owner.devicePackage.getColumnCount();
			for (int i = 0; i < cols; i++) {
				// When mirrored, column labels run in reverse, matching the flipped columns of the
				// pins.
				int j = mirrored ? cols - i - 1 : i; 
				String textToDraw = owner.devicePackage.getColumnLabel(j);
				Point2D.Double inTxt = centerText(g2d, textToDraw, rectangle4);
				if (inTxt != null) {
				    g2d.drawString(textToDraw, (float)inTxt.x, (float)inTxt.y);
				}
				g2d.translate(bounds.getWidth(), 0);
			}
			// The base transform is the identity, so this removes the x steps added in the column
			// loop before the row labels start at the left.
			g2d.translate(-g2d.getTransform().getTranslateX(), 0);
	
			Rectangle2D.Double rectangle5 = new Rectangle2D.Double(0, bounds.getY(), 25, bounds.getHeight());
			int rows = owner.devicePackage.getRowCount();
	
			for (int i = 0; i < rows; i++) {
				String textToDraw = owner.devicePackage.getRowLabel(i);
				Point2D.Double inTxt = centerText(g2d, textToDraw, rectangle5); 
				if (inTxt != null) {
				    g2d.drawString(textToDraw, (float)inTxt.x, (float)inTxt.y);
				}
				g2d.translate(0, bounds.getHeight());
			}
			g2d.setFont(oldFont);
			g2d.setClip(oldClip);
			g2d.setTransform(oldXForm);
			return true;
        } else {
        	//restore state & return
			g2d.setFont(oldFont);
			g2d.setClip(oldClip);
			g2d.setTransform(oldXForm);
        }
		return false;
	}

	/**
	 * On-screen bounds of the first cell, which updatePinBounds and getPinAt place at logical
	 * (300, 300).
	 */
	private Rectangle2D getBoundsOf(AffineTransform oldXForm) {
		return oldXForm.createTransformedShape(new Rectangle2D.Double(300, 300, 200, 200)).getBounds2D();
	}
	
	/**
	 * A package whose first row label is not valid is treated as having no axis labels.
	 */
	private boolean hasAxisLabels() {
		return Strings.isValid(owner.devicePackage.getRowLabel(0));
	}

	/**
	 * Both the width and the height of the string, in the current font, must fit the rectangle.
	 */
	private boolean fitsIn(Graphics2D g2d, String test, Rectangle2D.Double fit) {
		return getTextWidth(g2d, test) <= fit.width &&
				getTextHeight(g2d, test) <= fit.height;
	}
	
	private double getTextWidth(Graphics2D g2d, String test) {
		return g2d.getFont().getStringBounds(test, g2d.getFontRenderContext()).getWidth();
	}

	private double getTextHeight(Graphics2D g2d, String test) {
		return g2d.getFont().getStringBounds(test, g2d.getFontRenderContext()).getHeight();
	}

	private Point2D.Double centerText(Graphics2D g2d, String text, Rectangle2D.Double rect) {
		//Moves text to the center of rect, assumes that the top left of rect is where we want the transform to be
		double x = (rect.getWidth() - getTextWidth(g2d, text)) / 2;
		// Putting the baseline half the text height below the middle centres the text vertically:
		// a 25-pixel box and 15-pixel text give a baseline at 20.
		double y = (rect.getHeight() + getTextHeight(g2d, text)) / 2;

		return new Point2D.Double(rect.getX() + x, rect.getY() + y);
	}

	/**
	 * Scales the label font by the transform's x scale. It falls back to the component font when
	 * the result is under 9 points or larger than that font: a 40-point label at scale 0.1 becomes
	 * 4 points, so the component font is used.
	 */
	private Font scaleFont(AffineTransform xform) {
		Font f = labelFont.deriveFont((float)(labelFont.getSize() * xform.getScaleX()));
		
		if (f.getSize() < 9 || f.getSize2D() > getFont().getSize2D()) {
			f = getFont();
		}
		return f;
	}

	/**
	 * Runs its body only once. The label font is first scaled so that 'A' is about 133 units wide,
	 * then shrunk in half-point steps until 'A' plus 15 is below 100 units wide. The shrunk font
	 * is left set on the graphics passed in.
	 */
	private void initLabelFont(Graphics2D g2d) {
		
		if (textRenderer == null) {
			textRenderer = new TextFitter(g2d);
		}
		
		if (labelFont == null) {
			Font f = g2d.getFont();
			// For example, a 12-point font with 'A' 8 units wide is scaled to 200 points before
			// shrinking starts.
			float avgzw = 133.33333F / g2d.getFontMetrics().charWidth('A');
			float size = f.getSize2D() * avgzw;
			labelFont = f.deriveFont(size);
			g2d.setFont(labelFont);
			int bb = g2d.getFontMetrics().charWidth('A');
			int nn = 100;
			// The loop stops once 'A' is at most 84 units wide, so it fits inside the 170-unit pin
			// bounds.
			while ((bb + 15) >= nn) {			
				size -= .5;
				labelFont = f.deriveFont(size);
				g2d.setFont(labelFont);
				bb = g2d.getFontMetrics().charWidth('A');
			}
		}
	}

    /**
     * The highlight stroke is 3 divided by the handler's scale, so it stays 3 pixels on screen: at
     * scale 0.5 it is 6 units.
     */
    public void setupStroke(Graphics2D g2d) {
        g2d.setStroke(defaultStroke);
        highlightStroke = StrokeFactory.createStroke(
        		(float)(3.0 / m_multiModeSupport.getScaleFactor()));
    }

    /**
     * Markers are drawn last so they stay on top of pins and pairs.
     */
    public void drawContent(Graphics2D g2d) {
        drawPackage(g2d);
        drawPnPairs(g2d);
        drawMarkers(g2d);
    }

    /**
     * The Synthetica look and feel reads the setting from the owner's toolbar pane; other look and
     * feels read the "showpnpairs" button.
     */
    private boolean isShowingPnpairs() {
    	if (HLookAndFeel.isSyntheticaLNF())
    		return owner.toolbarPane.isShowDifferentialPairs();
    	return m_toolBar.getButton("showpnpairs").isSelected();
     }
    
    /**
     * For each positive pin of a differential pair, 'p' is drawn on it and 'n' on its canonical
     * partner, each fitted to 75% of the pin bounds, joined by a red line between their centres.
     * Pins without bounds are skipped.
     */
    public void drawPnPairs(Graphics2D g2) {
        if (!showLabels)
            return;
		if (!isShowingPnpairs())
			return;
        g2.setColor(Color.red);
        int numCols = owner.devicePackage.getColumnCount();
        int numRows = owner.devicePackage.getRowCount();
        for (int i = 0; i < numCols; i++) {
			int colIndex = mirrored ? numCols - i - 1 : i;
            for (int j = 0; j < numRows; j++) {
                PackagePin pin = owner.devicePackage.getPinAt(colIndex, j);
                if (pin != null && pin.getDiffPairType() == PackagePin.DIFF_PAIR_TYPE_POS) {
                    PackagePin pin2 = pin.getDiffPairPin();
                    // The partner is resolved to its canonical pin before its bounds are read.
                    PackagePin pin3 = owner.devicePackage.getCanonicalPin(pin2);
                    Rectangle r1 = pin.getBounds();
                    Rectangle r2 = pin3.getBounds();
                    if ((r1 != null) && (r2 != null)) {
                        Rectangle fit = GeometryUtils.scaleShape(r1, .75f, .75f).getBounds();
                        FitResult rs = textRenderer.fit(g2, fit, "p", Direction.HORIZONTAL, Alignment.CENTER);
                        g2.setFont(rs.font);
                        g2.drawString("p", rs.originX, rs.originY);
                        fit = GeometryUtils.scaleShape(r2, .75f, .75f).getBounds();
                        FitResult rs2 = textRenderer.fit(g2, fit, "n", Direction.HORIZONTAL, Alignment.CENTER);
                        g2.setFont(rs.font);
                        g2.drawString("n", rs2.originX, rs2.originY);
                        Point p1 = pin3.getCenter();
                        Point p2 = pin.getCenter();
                        g2.drawLine(p1.x, p1.y, p2.x, p2.y);
                    }
                }
            }
        }
    }

	/**
	 * Gives each pin that has an outline a 170 by 170 box, inset 15 units in its 200-unit cell,
	 * with the grid starting at logical (300, 300). For example, display column 2, row 1 gets
	 * (715, 515). When mirrored, the pin from the opposite column fills each display column.
	 */
	public void updatePinBounds() {
        int cols = owner.devicePackage.getColumnCount();
        int rows = owner.devicePackage.getRowCount();
        int yOff = 300;
        int xOff = 300;
        Rectangle logRect;
        int x;
        int y;
        for (int i = 0; i < cols; i++) {
			x = xOff + i * 200 + 15;
			int colIndex = mirrored ? cols - i - 1 : i;
            for (int j = 0; j < rows; j++) {
                PackagePin pin = owner.devicePackage.getPinAt(colIndex, j);
                y = yOff + j * 200 + 15;
                if ((pin != null ? pin.getOutline() : null) != null) {
                    logRect = new Rectangle(x, y, 170, 170);
                    pin.setBounds(logRect);
                }
            }
        }
    }

    @Override
    protected void drawMarker(Graphics2D g2d, Selectable selectable) {
    	
        ResourceItem type = selectable.getKind();
        PackagePin pin = null;
        if (type == ObjectType.PORT) {
            Signal port = (Signal) selectable;
            pin = owner.packageViewer.getPinOf(port);
        } else if (type == ObjectType.PACKAGE_PIN) {
            pin = (PackagePin) selectable;
        }

        if (pin != null) {
            Rectangle r = owner.packageViewer.getPinRect(pin, true);
            Color color = project.getSelection().getColor3(selectable);
            
            ArrayList activeList = new ArrayList();
            activeList.add(new Point((int) r.getCenterX(), (int) r.getCenterY()));
	        drawMarkers(g2d, activeList, color, color, color, isDrawWorld());
		} 
    }

	final PackagePin getPinOf(Signal port) {
		return owner.modeContext.getNetlist().getSigTree().getPackagePinOf(owner.floorplan, port);
	}
	
	/**
	 * Site boxes have the same 108 by 54 size as the templates from layoutSiteRects: a pin
	 * rectangle at (315, 315) gives (346, 373, 108, 54).
	 */
	private Rectangle getSiteRect(int x, int y) {
		return new Rectangle(x + 31, y + 58, 108, 54);
	}

	private Rectangle toSiteRect(Rectangle r) {
		return getSiteRect(r.x, r.y);
	}

	/**
	 * Returns null for a port that has no package pin.
	 */
	Rectangle getPortRect(Signal port) {
		PackagePin pin = getPinOf(port);
		if (pin == null)
			return null;
		Rectangle r = getPinRect(pin, false);
		r = toSiteRect(r);
		return r;
	}

    /**
     * Draws row and column labels on all four sides of the grid, outside the cells, only when the
     * font ascent is at least 6 pixels at the current scale. The clip is cleared while drawing and
     * restored afterwards.
     */
    public void drawAxes(Graphics2D g) {
        Shape clip = g.getClip();
        g.setClip(null);
        g.setFont(labelFont);
        FontMetrics fm = g.getFontMetrics();
        int fa = fm.getAscent();
        int fd = fm.getDescent();
        int fh = fm.getHeight();
        int nd = fm.charWidth('9');
        int md = fm.charWidth('M');
        // The column offset centres two digits in a cell: with a digit width of 40 it is (200 -
        // 80) / 2 = 60. One-character labels get half a digit more.
        int hoffset = (200 - (nd * 2)) / 2;
		int voffset = (200 - fh) / 2;
        // Below 6 pixels of ascent the labels would be unreadable, so nothing is drawn.
        boolean fit = (int) (fa * m_multiModeSupport.getScaleFactor()) >= 6;
        if (fit) {
	        g.setColor(getForegroundColor());
			final int yOff = 300;
			final int xOff = 300;
	        int numCols = owner.devicePackage.getColumnCount();
	        int numRows = owner.devicePackage.getRowCount();
			int max_x = xOff + numCols * 200;
			int max_y = yOff + numRows * 200;
	        for (int i = 0; i < numCols; i++) {
				int colIndex = mirrored ? numCols - i - 1 : i;
	            String label = owner.devicePackage.getColumnLabel(colIndex);
	            int padding = label.length() == 1 ? nd / 2 : 0;
				int x = xOff + i * 200 + hoffset + padding;
				g.drawString(label, x, yOff - fd);
				g.drawString(label, x, max_y + fh - fd);
	        }
	        for (int i = 0; i < numRows; i++) {
				int x = xOff - md * 2 - 15 - fd;
				int y = yOff + (i + 1) * 200 - voffset;
				String label = owner.devicePackage.getRowLabel(i);
	            g.drawString(label, x, y);
				g.drawString(label, max_x + 15 + fd, y);
	        }
        }
        g.setClip(clip);
    }

	// Renders the port name centered in the Rectangle intended for the port
	private void drawPortName(Graphics2D g2d, Signal port, Rectangle target) {
	    if (!showLabels) {
	        return;
	    }
	    // The text area is inset by a twentieth of the width and a quarter of the height: a 100 by
	    // 40 target leaves 90 by 20 at (5, 10).
	    int xInset = target.width / 20;
	    int yInset = target.height / 4;
	    Rectangle txtRect = new Rectangle(
	    		target.x + xInset, 
	    		target.y + yInset, 
	    		target.width - (2 * xInset), 
	    		target.height - (2 * yInset));
	    FitResult rs = textRenderer.fit(g2d, txtRect, port.getName(),
	    		Direction.HORIZONTAL, //text direction
	    		LEADING,
	    		Alignment.CENTER);
	
	    if(rs != null && rs.font != null){
	    	g2d.setColor(getForegroundColor());
	        g2d.setFont(rs.font);
	        g2d.drawString(port.getName(), rs.originX, rs.originY);
	    }
	}

	private void drawPinNames(Graphics2D g2d, PackagePin pin, Rectangle target) {
	    if (!showLabels) {
	        return;
	    }
	    // Annotation 1 goes in a band a fifth of the height starting a twelfth above the target,
	    // and annotation 2 in the bottom fifth. For a target 120 high, the bands start at y - 10
	    // and y + 96 and are 24 high.
	    Rectangle topRect = new Rectangle(target.x, target.y - target.height/12, target.width, target.height/5);
		Rectangle bottomRect = new Rectangle(target.x, target.y + (target.height * 4)/5, target.width, target.height/5);
	    String name1 = pin.getAnnotation1();
	    String name2 = pin.getAnnotation2();
	
	    FitResult rs = null;
	    g2d.setColor(getForegroundColor());
	    if(name1 != null) {
	        rs = textRenderer.fit(g2d, topRect, name1, Direction.HORIZONTAL, LEADING, Alignment.CENTER);
	        
	        if (rs != null && rs.font != null) {
		        g2d.setFont(rs.font);
		        g2d.drawString(name1, rs.originX, rs.originY);
	        }
	    }
	    if(name2 != null) {
	        rs = textRenderer.fit(g2d, bottomRect, name2, Direction.HORIZONTAL, TRAILING, Alignment.CENTER);
	        
	        if (rs != null && rs.font != null) {
		        g2d.setFont(rs.font);
		        g2d.drawString(name2, rs.originX, rs.originY);
	        }
	    }
	}

	@Override
	protected int getMinFitMargin() {
		return 1360;
	}

	/**
	 * Background, foreground, selection and marker colours are read from the preferences on each
	 * call, so preference changes appear on the next paint.
	 */
	@Override
	public Color getBackgroundColor() {
		return m_prefs.getColor(RenderElement.PACKAGE_BACKGROUND);
	}
    
    @Override
    public Color getForegroundColor() {
		return m_prefs.getColor(RenderElement.PACKAGE_FOREGROUND);
    }
    
    @Override
    public Color getSelectionColor() {
		return m_prefs.getColor(RenderElement.PACKAGE_SELECTION);
    }
    
    @Override
    public Color getMarkerColor() {
		return m_prefs.getColor(RenderElement.PACKAGE_MARKERS);
    }

    /**
     * The handler made here is a FloorplanInputHandler, which the casts of m_multiModeSupport
     * throughout the class depend on.
     */
    @Override
    protected ViewInteractionTool createMultiModeSupport() {
        return newModeSupport();
    }
}
