/*
 * Package view tab that shows a floorplan's device package through a PackageView2 drawing
 * component. The constructor wraps that component in a scroll pane inside a layered pane, adds an
 * overview controller, a collapsible options panel and a toolbar, and registers for Tcl broker,
 * floorplan, preference, selection and highlight events. Events are mostly answered by repainting
 * through PackageView2. The zoom and fit interfaces also delegate to it: they collect rectangles
 * for selected, highlighted or marked ports, pins and banks, union them, and ask it to fit or
 * center on the result. cleanup removes the listeners added in the constructor and releases the
 * viewer and the overview controller.
 */
package ui.views.packageview;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JScrollBar;
import javax.swing.JViewport;
import javax.swing.SwingConstants;

import ui.CommandsProcessor;
import ui.data.ColorHighlight;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.device.DevicePackage;
import ui.data.device.IoBank;
import ui.data.device.PackagePin;
import ui.data.signal.Signal;
import ui.frmwork.AbstractionDefinition;
import ui.frmwork.ActionCommand;
import ui.frmwork.Dismissable;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.HighlightFittable;
import ui.frmwork.Marker2;
import ui.frmwork.MarkerFittable;
import ui.frmwork.Preferences;
import ui.frmwork.SelectionFittable;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.PblockMode;
import ui.utils.TimeUtils;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.worldview.ViewportHost;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.hierarchy.OverviewController;

/**
 * The Class PackageView. Instances of this class represent a package view tab.
 * 
 */
public final class PackageView extends BaseView implements ActionListener, Printable, Dismissable, Marker2,
		AbstractionDefinition, ZoomableView, HighlightFittable, HTclEventListener, FrameworkEventListener,
		MarkerFittable, SelectionFittable {

	public static final int PIN_SIZE = 100;

	/** The Constant SHAPE_WIDTH. Width of side/package profile shape */
	private static final int SHAPE_WIDTH = 170;

	/** The Constant SHAPE_HEIGHT. Height of side/package profile shape */
	private static final int SHAPE_HEIGHT = 170;

	/**
	 * The package bounds rectangle.
	 */
	static final Rectangle2D boundsRect = new Rectangle2D.Double(15, 15, SHAPE_WIDTH, SHAPE_HEIGHT);

	/** The Constant BANK_WIDTH. */
	private static final int BANK_WIDTH = 108;

	/** The Constant BANK_HEIGHT. */
	private static final int BANK_HEIGHT = 54;
	
	/** The bank rect. */
	static final Rectangle2D bankRect = new Rectangle2D.Double((double) (200 - BANK_WIDTH) / 2,
			(double) (200 - BANK_HEIGHT) / 2, (double) BANK_WIDTH, (double) BANK_HEIGHT);

	/** The circle plus line. */
	static final Path2D circleAndLinePath;
	static {
		// A circle of diameter 140 is centred in a 200x200 frame, starting at (30,30). hyp =
		// 140·√0.5 ≈ 98.99, so the line runs from about (50.5,50.5) to (149.5,149.5). Both ends
		// lie 70 from the centre (100,100), so the line is a 45° diameter of the circle.
		double diameter = 140;
		double hyp = diameter * Math.pow(0.5, 0.5);
		double circleX = (200 - diameter) / 2;
		double circleY = (200 - diameter) / 2;
		double diagX = (200 - hyp) / 2;
		double diagY = (200 - hyp) / 2;
		Path2D path = new Path2D.Double();
		// Passing connect=false keeps the circle and the line as separate subpaths, so no segment
		// joins the end of the ellipse to the start of the line.
		path.append(new Ellipse2D.Double(circleX, circleY, diameter, diameter), false);
		path.append(new Line2D.Double(diagX, diagY, diagX + hyp, diagY + hyp), false);
		circleAndLinePath = path;
	}

	/** The refresh needed. */
	boolean refreshNeeded;

	/** The last rect. */
	private Rectangle lastRect;

	/** The toolbar pane. */
	PackageOptionsDialog toolbarPane;

	/** The toolbar hidden. */
	boolean toolbarHidden = false;

	/** The Constant MARGIN. */
	private static final int MARGIN = 25;

	/** The Constant DEFAULT_SIZE. */
	static final Dimension DEFAULT_SIZE;
	static {
		DEFAULT_SIZE = SwingUtils.scaleSize(200, 400);
	}

	/** The Constant hexagonShape. */
	static final Shape hexagonShape;
	static {
		// The vertices use the same 15-offset 170-unit box as boundsRect: (100,15), (185,57),
		// (185,143), (100,185), (15,143), (15,57). SHAPE_HEIGHT/4 is integer division giving 42,
		// and 128+15=143 mirrors 57 about the centre line y=100.
		int offsetX = 15;
		int offsetY = 15;
		int[] xPoints = new int[] { offsetX + (SHAPE_WIDTH / 2), offsetX + SHAPE_WIDTH, offsetX + SHAPE_WIDTH,
				offsetX + SHAPE_WIDTH / 2, offsetX + 0, offsetX + 0 };
		int[] yPoints = new int[] { offsetY + 0, offsetY + (SHAPE_HEIGHT / 4), offsetY + 128,
				offsetY + SHAPE_HEIGHT, offsetY + 128, offsetY + (SHAPE_HEIGHT / 4) };
		// The arrays are paired by index; this check only runs when assertions are enabled.
		assert xPoints.length == yPoints.length;
		Path2D.Double hexagonPath = new Path2D.Double();
		hexagonPath.moveTo(xPoints[0], yPoints[0]);
		for (int i = 1; i < xPoints.length; i++) {
			hexagonPath.lineTo(xPoints[i], yPoints[i]);
		}
		// The outline is closed with an explicit segment back to the first vertex rather than with
		// closePath.
		hexagonPath.lineTo(xPoints[0], yPoints[0]);
		hexagonShape = hexagonPath;
	}

	/** The Constant circleShape. */
	static final Shape circleShape = new Ellipse2D.Double(15, 15, SHAPE_WIDTH, SHAPE_HEIGHT);

	/** The Constant squareShape. */
	static final Shape squareShape = new Rectangle2D.Double(15, 15, SHAPE_WIDTH, SHAPE_HEIGHT);

	/** View side showing the top. */
	public static final int SIDE_TOP = 0;
	
	/** View side showing the bottom. */  
	public static final int SIDE_BOTTOM = 1; 
	
	/** The package viewer. */
	PackageView2 packageViewer;

	/** The scroll pane. */
	JideScrollPane scrollPane;

	/** The floorplan. */
	transient PAFloorplan floorplan;

	/** The device package. */
	transient DevicePackage devicePackage;

	/**  Configures the orientation of the view. */
	int viewSide = SIDE_TOP;

	/** The mode context. */
	transient ViewContext modeContext;

	/** The resource button. */
	private ResourceButton resourceButton;
	private transient Project m_project;

	/** The side model. */
	transient PackageView3 sideModel;

	/** The world view controller. */
	transient OverviewController worldViewController;

	/** The auto fit button. */
	private ResourceToggleButton autoFitButton;

	/** The zoom button. */
	private ResourceToggleButton zoomButton;

	/** The auto fit pending. */
	boolean autoFitPending = false;

	/** Set by PackageView2 while it rebuilds the status line. */
	boolean updatingStatus;

	/** Whether PackageView2 draws its placement overlay. */
	boolean overlayEnabled;

	/** Whether PackageView2 draws the pin legend beside the package. */
	boolean showLegend;

	/** The overlay. */
	JComponent overlay;

	/** The pin legend, built once by PackageView2 and drawn beside the package. */
	JComponent legend;

	/** The layered pane. */
	private JLayeredPane layeredPane;

	/** The popup toolbar panel. */
	DialogOwner2 popupToolbarPanel;

	/** The popup button. */
	private ResourceToggleButton popupButton;

	/**
	 * Instantiates a new package view.
	 * 
	 * @param newContext The view contex
	 */
	public PackageView(ViewContext newContext) {
		// startTime feeds the constructor timing logged through HSystem.yak at the end.
		super(ViewType.PACKAGE, newContext);
		long startTime = TimeUtils.now();
		this.modeContext = newContext;
		this.floorplan = newContext.getFloorplan();
		this.m_project = newContext.getProject();
		// devicePackage and sideModel both come from the context's floorplan, so the context must
		// supply a non-null floorplan.
		this.devicePackage = this.floorplan.getDevicePackage();
		this.sideModel = new PackageView3(this.floorplan);

		// The six Tcl event types are scoped to this floorplan and handled in handleTclEvent;
		// cleanup drops them with a single removeListener(this) call.
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, this.floorplan, this);
		broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, this.floorplan, this);
		broker.addListener(RDITclEventType.FLOORPLAN_MODIFY, this.floorplan, this);
		broker.addListener(RDITclEventType.PACKAGE_PIN_MODIFIED, this.floorplan, this);
		broker.addListener(RDITclEventType.PROPERTY_SET, this.floorplan, this);
		broker.addListener(RDITclEventType.NETLIST_UPDATE, this.floorplan, this);

		// The floorplan, preferences, selection and highlight all deliver to handleEvent, and
		// cleanup removes these same four registrations.
		this.floorplan.addEventListener(this);
		Preferences.sharedInstance().addEventListener(this);
		this.floorplan.getSelection().addEventListener(this);
		this.modeContext.getHighlight().addEventListener(this);

		// The viewer must exist before the scroll pane, because the pane wraps it as its view.
		// Both report names derived from this view's getName.
		this.packageViewer = new PackageScrollPaneViewer(this);
		this.scrollPane = new PackageEditorScrollPane(this, this.packageViewer);
		setLayout(new BorderLayout());
		
		JViewport vp = this.scrollPane.getViewport();
		// In SIMPLE_SCROLL_MODE Swing repaints the whole viewport contents on each scroll instead
		// of copying pixels that are already drawn.
		vp.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		vp.setBackground(this.packageViewer.getBackgroundColor());
		this.scrollPane.setOpaque(false);
		// The layered pane, the scroll pane and the viewer must all exist before the
		// OverviewController is built, since it receives all three.
		this.layeredPane = new JLayeredPane();
		this.layeredPane.add(this.scrollPane, JLayeredPane.DEFAULT_LAYER);
		add(this.layeredPane);
		this.worldViewController = new OverviewController(this.modeContext, this, this.packageViewer, this.scrollPane,
				this.layeredPane);
		this.packageViewer.setWorldViewOverview(this.worldViewController.getWorldViewOverview());
		// This runs after the layered pane and scroll pane exist, because initPopupPanel reuses
		// both.
		initPopupPanel();
		// Key events typed in this view are routed to the viewer's multi-mode support.
		addKeyListener(this.packageViewer.getMultiModeSupport());
		// createToolbar also assigns m_toolBar itself, and it needs packageViewer already built so
		// the viewer can add its own buttons.
		this.m_toolBar = createToolbar();
		// "West" and "North" are the BorderLayout position strings. The toolbar stays vertical on
		// the left unless the Synthetica look and feel is active, which puts it on top and makes
		// it horizontal.
		String dir = "West";
		if (HLookAndFeel.isSyntheticaLNF()) {
			dir = "North";
			this.m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
		}
		add(this.m_toolBar, dir);

		// This first toolbar update can only run now, once toolbarPane, worldViewController and
		// m_toolBar have all been set.
		updateToolbar();
		
		// Toolbar shortcuts
		this.modeContext.addShortcut(WorkspaceCommand.PROPERTIES, this);    
		// Each shortcut is registered with this view as its target, so these commands arrive in
		// actionPerformed.
		this.modeContext.addShortcut(WorkspaceCommand.DELETE, this);  
		this.modeContext.addShortcut(ActionCommand.UNPLACE, this);    
		this.modeContext.addShortcut(ActionCommand.ZOOM_IN, this);    
		this.modeContext.addShortcut(ActionCommand.ZOOM_OUT, this); 
		this.modeContext.addShortcut(ActionCommand.ZOOM_FIT, this); 
		this.modeContext.addShortcut(ActionCommand.ZOOM_AREA, this); 
		this.modeContext.addShortcut(ActionCommand.FIT_SELECTION, this); 
		this.modeContext.addShortcut(ActionCommand.PAN_SELECTION, this); 
		this.modeContext.addShortcut(ActionCommand.FIT_HIGHLIGHT, this); 
		this.modeContext.addShortcut(ActionCommand.OPEN_LAYER_CONTROL, this); 
		HSystem.yak("PackageView ctor: " + (TimeUtils.now() - startTime));
	}

	/**
	 * Inits the popup panel. Create a panel containing the popup menu.
	 */
	private void initPopupPanel() {
		// The layered pane already holds the scroll pane; switching it to BorderLayout lets the
		// added popup panel fill it. addPanels pairs the options dialog with the scroll pane.
		JComponent parent = this.layeredPane;
		parent.setLayout(new BorderLayout());
		this.popupToolbarPanel = new DialogOwner2(getBaseTab());
		this.popupToolbarPanel.setInheritsPopupMenu(true);
		this.toolbarPane = new PackageOptionsDialog(this.popupToolbarPanel, getBaseTab(), this);
		this.popupToolbarPanel.addPanels(this.toolbarPane, this.scrollPane);
		// The panel starts closed, which matches the popup toggle button starting unselected.
		this.popupToolbarPanel.setOpen(false);
		parent.add(this.popupToolbarPanel);
	}

	/**
	 * Gets the side model.
	 * 
	 * @return the side model
	 */
	public PackageView3 getSideModel() {
		return this.sideModel;
	}

	public String getDescription() {
		return getTitle();
	}

	@Override
	public Printable getPrintable() {
		return this;
	}

	/* (non-Javadoc)
	 * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	@Override
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		// Only page index 0 exists; any other index returns NO_SUCH_PAGE. The current scroll bar
		// values are passed on so the print matches the scrolled position, and a missing bar
		// counts as 0.
		int result = Printable.NO_SUCH_PAGE;

		if (pageIndex == 0) {
			JScrollBar hsb = this.scrollPane.getHorizontalScrollBar();
			JScrollBar vsb = this.scrollPane.getVerticalScrollBar();
			int hsbValue = hsb != null ? hsb.getValue() : 0;
			int vsbValue = vsb != null ? vsb.getValue() : 0;
			this.packageViewer.print(g, pf, hsbValue, vsbValue);
			result = Printable.PAGE_EXISTS;
		}

		return (result);
	}

	@Override
	public void zoomFit() {
		this.packageViewer.zoomFit(true);
	}

	@Override
	public void zoomIn() {
		this.packageViewer.zoomIn(null);
	}

	@Override
	public void zoomOut() {
		this.packageViewer.zoomOut(null);
	}

	@Override
	public void zoomArea() {
	}

	@Override
	public boolean canZoomIn() {
		return this.packageViewer.canZoomIn();
	}

	@Override
	public boolean canZoomOut() {
		return this.packageViewer.canZoomOut();
	}

	@Override
	public boolean canZoom() {
		return true;
	}

	/**
	 * Refresh all.
	 */
	private void refreshAll() {
		// The controller is null after cleanup, hence the guard.
		this.packageViewer.repaintAll();
		if (this.worldViewController != null) {
			this.worldViewController.refresh();
		}
	}

	/**
	 * Reloads what the view shows from the floorplan: the toolbar state and a full repaint.
	 */
	public void reload() {
		updateToolbar();
		repaintAll();
	}

	/**
	 * Repaint all.
	 */
	public void repaintAll() {
		this.packageViewer.repaintAll();
	}

	@Override
	public void handleEvent(FrameworkEvent event) {
		HLookAndFeel.isSyntheticaLNF();
		int eventType = event.getType();
		Rectangle rect = null;
		// Types 7 and 245 only refresh the toolbar. Type 7 can also auto-fit, but only when
		// neither the event source nor the current command source is this viewer, so selecting
		// inside this view does not move it.
		switch (eventType) {
		case 7:
		case 245:
			// A silent selection returns at once, which also skips the repaintAll at the end.
			if (this.floorplan.getSelection().isSilent()) {
				return;
			}
			updateToolbar();
			if (eventType == 7 && event.getSource() != this.packageViewer
					&& CommandsProcessor.sharedInstance().getSource() != this.packageViewer) {
				fitSelectionIfAutoFit();
			}

			break;
		// Events carrying the objects whose pins need repainting
		case 1:
		case 2:
		case 80:
		case 81:
		case 100:
		case 101:
		case 102:
			if (this.floorplan.getSelection().isSilent())
				return;
			// For these types the event object must be a Collection of Selectable objects;
			// anything else fails the cast.
			Collection<Selectable> objects = (Collection<Selectable>) event.getObject();
			for (Selectable selectable : objects) {
				ObjectType kind = (ObjectType) selectable.getKind();
				switch (kind) {
				case PORT:
					// With more than 2000 objects, ports are not repainted one by one, but package
					// pins still are; the full repaint below covers the ports.
					if (objects.size() > 2000) {
						break;
					}
					Signal signal = (Signal) selectable;
					// A port with no pin (for example an unplaced port) yields no rectangle to
					// repaint.
					PackagePin pin = this.packageViewer.getPinOf(signal);
					if (pin != null) {
						rect = this.packageViewer.getPinRect(pin, true);
					}
					break;
				case PACKAGE_PIN:
					pin = (PackagePin) selectable;
					rect = this.packageViewer.getPinRect(pin, true);
					break;
				default:
					break;
				}

				if (rect != null) {
					this.packageViewer.repaintRectangle(rect);
				}
				// rect is reset each time so a kind with no rectangle cannot repaint the previous
				// object's area again.
				rect = null;
			}
		}
		// Every event that did not return early ends here, including types the switch ignores, so
		// the whole viewer is repainted after any per-pin repaints.
		this.packageViewer.repaintAll();
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.event.HTclEventListener#handleTclEvent(ui.frmwork.event.HTclEvent)
	 */
	@Override
	public void handleTclEvent(HTclEvent event) {
		// The five constraint and modify types repaint at once, while NETLIST_UPDATE repaints only
		// on its after-phase. Both are skipped while a Tcl file is being sourced or while the mode
		// is port placement.
		RDITclEventType eventType = (RDITclEventType) event.getType();
		if (eventType == RDITclEventType.LOC_CONSTRAINT_ADD
				|| eventType == RDITclEventType.LOC_CONSTRAINT_REMOVE
				|| eventType == RDITclEventType.FLOORPLAN_MODIFY
				|| eventType == RDITclEventType.PACKAGE_PIN_MODIFIED
				|| eventType == RDITclEventType.PROPERTY_SET) {
			if (!HSystem.isSourcingTclFile(true)
					&& !PblockMode.isPortPlacementMode(this.modeContext.getMode())) {
				this.packageViewer.repaintAll();
			}
		}
		else if (eventType == RDITclEventType.NETLIST_UPDATE) {
			if (event.isAfter() && !HSystem.isSourcingTclFile(true)
					&& !PblockMode.isPortPlacementMode(this.modeContext.getMode())) {
				this.packageViewer.repaintAll();
			}
		}
	}

	@Override
	public boolean acceptsEvents() {
		return true;
	}

	@Override
	public ViewportHost getWorldViewOverview() {
		return this.worldViewController.getWorldViewOverview();
	}

	/**
	 * Gets the view side.
	 * 
	 * @return the viewSide
	 */
	public int getViewSide() {
		return this.viewSide;
	}

	/**
	 * Sets the view side.
	 * 
	 * @param viewSide the viewSide to set
	 */
	public void setViewSide(int viewSide) {
		this.viewSide = viewSide;
	}

	/**
	 * Creates the toolbar.
	 * 
	 * @return the tool bar
	 */
	private ToolBar createToolbar() {
		// The toolbar is registered as a mode listener here and removed in cleanup.
		this.m_toolBar = new ToolBar(ViewType.PACKAGE, this, this.m_baseTab);
		this.modeContext.addModeListener(this.m_toolBar);
		this.m_toolBar.setOrientation(SwingConstants.VERTICAL);

		this.packageViewer.initToolbar(this.m_toolBar);

		// The auto-fit toggle is tied to the preference key "AUTO_FIT_SELECTION_PACKAGE_VIEW", and
		// its selected state drives fitSelectionIfAutoFit.
		this.autoFitButton = this.m_toolBar.createPreferenceToggle(ActionCommand.AUTO_FIT_SELECTION,
				"AUTO_FIT_SELECTION_PACKAGE_VIEW", false, false);
		this.popupButton = this.m_toolBar.createSettingsToggle();
		this.popupButton.addActionListener(new ToolbarToggleListener(this));
		return this.m_toolBar;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// The viewer handles every action first. Afterwards, the four display toggles force a
		// repaint, "togglepackageview" flips the side, and the toolbar is always refreshed.
		this.packageViewer.actionPerformed(e);
		String ac = e.getActionCommand();
		if (ac.equals("showbanks") || ac.equals("showpnpairs") || ac.equals("showsignals")
				|| ac.equals("showprohibit")) {
			this.packageViewer.repaintAll();
		}
		else if (ac.equals("togglepackageview")) {
			toggleTopBottom();
		}
		updateToolbar();
	}

	/* (non-Javadoc)
	 * @see ui.views.BaseView#updateToolbar()
	 */
	@Override
	public void updateToolbar() {
		// The viewer's buttons, the overview, the options check boxes and then the base toolbar
		// are refreshed in that order. The null guards cover calls made during construction and
		// after cleanup.
		this.packageViewer.updateToolbar();
		if (this.worldViewController != null) {
			this.worldViewController.refresh();
		}
		if (this.toolbarPane != null) {
			this.toolbarPane.refreshCheckBoxes();
		}
		super.updateToolbar();
	}

	private boolean isAutoFitSelected() {
		// autoFitButton is set in createToolbar, so this must not be called before the constructor
		// has built the toolbar.
		return this.autoFitButton.isSelected();
	}

	/**
	 * Fit selection if auto fit.
	 */
	public void fitSelectionIfAutoFit() {
		// The view moves only when something fittable is selected and auto-fit is on.
		if (canFitSelection() && isAutoFitSelected()) {
			Rectangle rect = GeometryUtils.union(selectionRects());
			if (rect != null) {
				final int ZOOM_FACTOR = 8;
				// The selection rectangle is enlarged through getSlopRect with factor 8. If the
				// viewer cannot zoom out, it always fits. Otherwise it fits only when the visible
				// area does not already contain the enlarged rectangle, so a selection that is
				// already comfortably visible leaves the view alone.
				Rectangle slopRect = this.packageViewer.getSlopRect(rect, ZOOM_FACTOR);
				if (!this.packageViewer.canZoomOut())
				{
					this.packageViewer.fitViewableArea(rect, true);
				}
				else if (!this.packageViewer.getViewableArea().contains(slopRect)) {
					this.packageViewer.fitViewableArea(rect, true);
				}
			}
		}
	}

	/**
	 * Gets the package viewer.
	 * 
	 * @return the packageViewer
	 */
	public PackageView2 getPackageViewer() {
		return this.packageViewer;
	}

	@Override
	public void cleanup() {
		// Teardown mirrors the constructor's registrations. Nulling worldViewController afterwards
		// is what the null guards in refreshAll and updateToolbar rely on.
		this.toolbarPane.cleanup();
		this.modeContext.removeModeListener(this.m_toolBar);

		HTclEventBroker.sharedInstance().removeListener(this);

		Preferences.sharedInstance().removeEventListener(this);
		this.floorplan.removeEventListener(this);
		this.floorplan.getSelection().removeEventListener(this);
		this.modeContext.getHighlight().removeEventListener(this);

		this.packageViewer.cleanup();
		if (this.worldViewController != null) {
			this.worldViewController.cleanup();
		}
		this.worldViewController = null;
		super.cleanup();
	}

	@Override
	public boolean canFitSelection() {
		// The method returns true at the first fittable object: any IO bank, any package pin, or a
		// placed port.
		Collection ports = this.floorplan.getSelection().findObjects(ObjectType.PORT);
		ArrayList<Signal> placedPorts = null;
		for (Selectable object : (Collection<Selectable>) this.floorplan.getSelection().getSelectedObjects()) {
			ObjectType kind = (ObjectType) object.getKind();
			switch (kind) {
			case IOBANK:
			case PACKAGE_PIN:
				return true;
			case PORT:
				Signal port = (Signal) object;
				// Large selections are checked against the port list instead of per port
				if (ports.size() > 1000) {
					if (placedPorts == null) {
						placedPorts = this.floorplan.getFloorplanApi().getPlacedPorts();
					}
					if (placedPorts.contains(port)) {
						return true;
					}
					// Both continue and the break below move on to the next selected object.
					continue;
				}
				if (this.packageViewer.getPortRect(port) != null) {
					return true;
				}
				break;
			default:
				break;
			}
		}
		return false;
	}

	@Override
	public boolean canFitHighlight() {
		return (this.modeContext.getHighlight().getSelectionCount() > 0);
	}

	@Override
	public void fitHighlight() {
		// A null union means there is nothing to fit, and the view is left unchanged.
		Rectangle rect = GeometryUtils.union(highlightRects());
		if (rect != null) {
			this.packageViewer.fitViewableArea(rect, true);
		}
	}

	/**
	 * Collects the rectangles of ports and bank used to zoom to highlight.
	 * 
	 * @return the collection of rectangles.
	 */
	private Collection highlightRects() {
		ColorHighlight highlight = this.modeContext.getHighlight();
		// The list is sized to the highlight count. A bank adds the rectangles of all its pins,
		// and a port without a rectangle adds nothing.
		ArrayList rects = new ArrayList(highlight.getSelectionCount());
		for (Iterator i = highlight.iterator(); i.hasNext();) {
			Selectable object = (Selectable) i.next();
			ObjectType kind = (ObjectType) object.getKind();
			switch (kind) {
			case PORT:
				Signal port = (Signal) object;
				Rectangle rect = this.packageViewer.getPortRect(port);
				if (rect != null) {
					rects.add(rect);
				}
				break;
			case PACKAGE_PIN:
				PackagePin pin = (PackagePin) object;
				rect = this.packageViewer.getPinRect(pin, true);
				rects.add(rect);
				break;
			case IOBANK:
				IoBank ioBank = (IoBank) object;
				Collection bankRects = this.packageViewer.getPinsInBank(ioBank);
				rects.addAll(bankRects);
				break;
			default:
				break;
			}
		}
		return rects;
	}

	@Override
	public void fitSelection() {
		Rectangle rect = GeometryUtils.union(selectionRects());
		if (rect != null) {
			this.packageViewer.fitViewableArea(rect, true);
		}
	}

	@Override
	public boolean isDirty() {
		// A view counts as dirty whenever the selection has something it could fit. clearDirty
		// answers by centring on the selection's union rather than fitting to it.
		return canFitSelection();
	}

	@Override
	public void clearDirty() {
		Rectangle rect = GeometryUtils.union(selectionRects());
		if (rect != null) {
			this.packageViewer.getMultiModeSupport().centerViewOn(GeometryUtils.center(rect), false);
		}
	}

	/**
	 * Collects the ports and banks rectangles.
	 * 
	 * @return the collection of rectangles
	 */
	private Collection selectionRects() {
		// The same per-kind rules as highlightRects apply, but they are applied to the current
		// selection.
		ArrayList list = new ArrayList();
		for (Selectable object : (Collection<Selectable>) this.floorplan.getSelection().getSelectedObjects()) {
			ObjectType kind = (ObjectType) object.getKind();
			switch (kind) {
			case PORT:
				Signal port = (Signal) object;
				Rectangle rect = this.packageViewer.getPortRect(port);
				if (rect != null) {
					list.add(rect);
				}
				break;
			case PACKAGE_PIN:
				PackagePin pin = (PackagePin) object;
				rect = this.packageViewer.getPinRect(pin, true);
				list.add(rect);
				break;
			case IOBANK:
				IoBank ioBank = (IoBank) object;
				Collection bankRects = this.packageViewer.getPinsInBank(ioBank);
				list.addAll(bankRects);
				break;
			default:
				break;
			}
		}
		return list;
	}

	@Override
	public void fitMarkers() {
		Rectangle rect = GeometryUtils.union(markerRects());
		if (rect != null) {
			this.packageViewer.fitViewableArea(rect, true);
		}
	}

	/**
	 * Collects the markers rectangles used to zoom to markers.
	 * 
	 * @return the collection of rectangles.
	 */
	private Collection markerRects() {
		// Only ports and package pins from the selection's coloured objects count here; banks are
		// ignored, which matches the kinds canFitMarkers accepts.
		Selectable object;
		ObjectType kind;
		Rectangle rect;
		ArrayList rects = new ArrayList();
		for (Iterator i = this.floorplan.getSelection().coloredIterator(); i.hasNext();) {
			object = (Selectable) i.next();
			kind = (ObjectType) object.getKind();
			switch (kind) {
			case PORT:
				Signal port = (Signal) object;
				rect = this.packageViewer.getPortRect(port);
				if (rect != null) {
					rects.add(rect);
				}
				break;
			case PACKAGE_PIN:
				PackagePin pin = (PackagePin) object;
				rect = this.packageViewer.getPinRect(pin, true);
				rects.add(rect);
				break;
			default:
				break;
			}

		}
		return rects;
	}

	/**
	 * Toggle top bottom.
	 */
	public void toggleTopBottom() {
		// The sideModel orientation flips between top and bottom. viewSide is then flipped from
		// its own current value, not derived from the new orientation. A refresh and tab
		// revalidation follow.
		Side orientation = this.sideModel.getOrientation();
		int value = (orientation == Side.Top) ? SIDE_BOTTOM : SIDE_TOP;
		String name = (value == SIDE_TOP) ? "Show Top View" : "Show Bottom View";
		this.sideModel.setOrientation((value == SIDE_TOP) ? Side.Top : Side.Bottom);
		value = ((getViewSide() == SIDE_BOTTOM) ? SIDE_TOP : SIDE_BOTTOM);
		setViewSide(value);
		refreshAll();
		revalidateTab();
	}

	public boolean isSwapped() {
		// The viewer's mirrored flag is read directly.
		return this.packageViewer.mirrored;
	}

	@Override
	public boolean canFitMarkers() {
		Selectable object;
		for (Iterator i = this.floorplan.getSelection().coloredIterator(); i.hasNext();) {
			object = (Selectable) i.next();
			if (object.getKind() == ObjectType.PACKAGE_PIN || object.getKind() == ObjectType.PORT) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean isBuffered() {
		return false;
	}
	
	/**
	 * Allow state of toolbar button to be reset.
	 */
	public void resetToolbarState() {
		// Closing the panel and deselecting the button keeps the two in agreement; either may
		// still be null during construction.
		if(this.popupToolbarPanel != null) {
			this.popupToolbarPanel.setOpen(false);
		}
		if(this.popupButton != null) {
			this.popupButton.setSelected(false);
		}
	}

}
