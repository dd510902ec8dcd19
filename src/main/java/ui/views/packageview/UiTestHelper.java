/*
 * Drives a scripted mouse test of the package view. startTest starts UiTestRunner on its own
 * thread and, in non-robot regression mode, blocks in a secondary event loop until the runner
 * exits it. The shared Runnable tasks are built once and run on the event thread through
 * invokeAndWait, while the static lookups find views, components and screen coordinates in the
 * active tab. Those lookups throw IllegalStateException when the requested view is missing or not
 * visible.
 */
package ui.views.packageview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.geom.Point2D;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.utils.HSystem;
import ui.utils.jide.table.HTreeTable;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.TabInfo;
import ui.views.signaltree.SignalTreePanel;

public class UiTestHelper {
	final static Runnable refreshViewTask = new RefreshViewTask();
	final static Runnable showPackageViewTask = new ShowPackageViewTask();
	final static Runnable zoomFitTask = new ZoomFitTask();
	/**
	 * All three port tasks target the port named wbClk, the same name UiTestRunner uses as its
	 * drag start.
	 */
	final static Runnable selectPortTask = new PortSelectTask("wbClk");
	final static Runnable ctrlClickPortTask = new PortCtrlClickTask("wbClk");
	final static Runnable clickPortTask = new PortClickTask("wbClk");
	/**
	 * One shared instance serves every move; setPoint replaces its target before each
	 * invokeAndWait, so moves run strictly one after another.
	 */
	private final static MouseMoveTask moveMouseTask = new MouseMoveTask(); 
	final static MouseReleaseTask releaseMouseTask = new MouseReleaseTask();
	/**
	 * Volatile because startTest's thread writes it and the runner thread reads and clears it;
	 * null means no secondary loop is waiting.
	 */
	static transient volatile SecondaryLoop secondaryLoop;

	public static void startTest() { 
		(new UiTestRunner()).start();
		if (HSystem.isRegressionNonRobotMode()) {
			// enter blocks here while still pumping events, so the runner's invokeAndWait calls
			// can proceed; if enter returns false the field is reset to null.
			secondaryLoop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			if (!secondaryLoop.enter()) secondaryLoop = null;
		}
	}
	
	static void dragMouse(Point from, Point to) throws InterruptedException, InvocationTargetException {
		// Moves in 16-pixel steps.
		dragMouseStepwise(from, to, 16);
	}

	/**
	 * Moves mouse cursor from one point to another step size away from destination point.
	 * The step can be 1 pixel to make it visual and can be more to make it faster.
	 * 
	 * @param from - begin point 
	 * @param to - destination point
	 * @param step - size to decrease distance to destination point in each move step
	 * @throws InterruptedException 
	 * @throws InvocationTargetException 
	 */
	private static void dragMouseStepwise(Point from, Point to, int step) 
			throws InterruptedException, InvocationTargetException {
		// p is a copy, so stepping it leaves the caller's from point untouched.
		Point p = new Point(from);
		Point2D.Double dest = new Point2D.Double(to.x, to.y);
		SwingUtilities.invokeAndWait(moveMouseTask.setPoint(p));
		// Each pass moves p by step along every axis that still differs; for example, from (0,0)
		// to (40,10) with step 16 the moves go to (16,16), then (32,0), which is within 16 pixels,
		// so the loop stops.
		while (p.distance(dest) > step) {
			// next jump one step closer to destination
			int dx = p.x > to.x ? -1 : ((p.x < to.x) ? 1 : 0);
			int dy = p.y > to.y ? -1 : ((p.y < to.y) ? 1 : 0);
			p.move(dx * step + p.x, dy * step + p.y);
			SwingUtilities.invokeAndWait(moveMouseTask.setPoint(p));
		}
		// The loop stops up to step pixels short, so this last move lands exactly on the
		// destination, such as (40,10) above.
		SwingUtilities.invokeAndWait(moveMouseTask.setPoint(to));
	}
	
	/**
	 * @return absolute coordinates of package view
	 */
	static Rectangle getDiagramScreenBounds() {
		PackageView2 a;
		a = (PackageView2) findComponentInView(ViewType.PACKAGE, PackageView2.class);
		
		// visible rectangle must be intersected with diagram 
		Rectangle visibleRect = a.getVisibleRect();
		// Clips the diagram's transformed bounds to the visible area; when they do not overlap,
		// the whole visible rectangle is used before its corner is converted to screen
		// coordinates.
		Rectangle r = a.getTransformedBounds().intersection(visibleRect);
		if (r.isEmpty()) r = visibleRect;
		Point p = new Point(r.x, r.y);
		SwingUtilities.convertPointToScreen(p, a);
		return new Rectangle(p, new Dimension(r.width, r.height));
	}
	
	static Point getPortScreenLocation(String portName) {
		SignalTreePanel v = (SignalTreePanel) findComponentInView(ViewType.PORTS, SignalTreePanel.class);
		int rowNum = v.getRowIndex(getActivePlanAheadTab().getNetlist().getSigTree().getSignalByName(portName));
		HTreeTable treeTable = v.getTreeTable();
		// Only the top-left corner of the column 0 cell, spacing included, is converted to screen
		// coordinates and returned.
		Rectangle r = treeTable.getCellRect(rowNum, 0, true);
		Point p = r.getLocation();
		SwingUtilities.convertPointToScreen(p, treeTable);
		return p;
	}
			
	static Component findComponentInView(TabInfo viewType, Class compClass) {
		BaseView v;
		// The docked view is tried first, then the floorplan workspace; a missing or hidden view
		// raises IllegalStateException, while a visible view without the component yields null.
		v = getActivePlanAheadTab().getDockedView(viewType);
		if (v == null)
			v = getActivePlanAheadTab().getFloorplanWorkspace().findView(viewType);
		if (v != null && v.isVisible()) {
			return findComponentIn(v, compClass);
		}
		throw new IllegalStateException(viewType.getName() + " is not displayed");
	}

	private static Component findComponentIn(Container c, Class compClass) {
		// Depth-first search in component order: each child is tested before its own children, and
		// the first match wins.
		for (Component comp : c.getComponents()) {
			if (compClass.isInstance(comp)) {
				return comp;
			}
			if (comp instanceof Container) {
				Component resultComp = findComponentIn((Container) comp, compClass);
				if (resultComp != null)
					return resultComp;
			}
		}
		return null;
	}
	
	static ViewContext getActivePlanAheadTab() {
		// The active tab is cast to ViewContext, so any other tab type raises ClassCastException.
		return (ViewContext) PlanAhead.sharedInstance().getActiveMainWindow().getActiveTab();
	}
	
	private UiTestHelper() { }
}
