/*
 * Ties a GraphicalView to the design tab it lives in. The constructor stores one ViewContext2
 * under every alias field, gets the optional floorplan context and device view by type tests, and
 * only then runs the graphical setup. The other methods forward to the context, the main window's
 * status bar, the toolbar and the inherited repaint calls, or store flags and the design state for
 * subclasses to read.
 */
package ui.views;

import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.AbstractButton;

import ui.MainWindow;
import ui.data.PAFloorplan;
import ui.frmwork.ActionCommand;
import ui.frmwork.graphical.GraphicalView;
import ui.frmwork.resource.HResource;
import ui.views.fed.util.DesignState;

/**
 * Base of the graphical views that live in a design tab (floorplan, device, package, netlist and
 * NoC canvases). It is a {@link GraphicalView} bound to the tab's context and main window: the
 * preferences, the multi-mode support (scale factor, translation, current mode), the coordinate
 * conversion and the repaint helpers come from there; this class adds the context under the names
 * its subclasses and their helpers use, status display, the select-area button and the design
 * state of the device views.
 */
public abstract class AbstractGraphicalView extends GraphicalView {

	/** The main window of the tab that holds this view */
	public MainWindow m_mainWindow;

	/** The tab context of this view, under the names the subclasses and helpers use */
	public ViewContext2 wp;
	public ViewContext2 project;
	public ViewContext2 context;
	public ViewContext2 designContext;
	public ViewContext2 mainWindowContext;
	public ViewContext2 session;
	public ViewContext2 parentView;
	public ViewContext2 highlights;
	public ViewContext2 highlightModel;

	/** The context as a floorplan context, or null when the view lives in a plain tab */
	public ViewContext viewContext;

	/** The view of the device, when the owning view is one */
	public ui.views.device.DeviceViewBase deviceView;

	/** The design state the device views draw from */
	public DesignState designState;

	/** Set to drop the next draw or repaint once */
	public boolean skipNextDraw;
	public boolean skipNextRepaint;

	/** False while the view only draws, for instance into an overview image */
	private boolean interactive = true;

	/**
	 * The mode support and the other components are set up here, so a subclass may use them
	 * right after calling this constructor.
	 */
	public AbstractGraphicalView(ViewContext2 context, MainWindow mainWindow, BaseView view, HResource resource) {
		super(context, view, resource);
		m_mainWindow = mainWindow;
		// All the alias fields hold the same object; assigning one later does not change the
		// others.
		wp = context;
		project = context;
		this.context = context;
		designContext = context;
		mainWindowContext = context;
		session = context;
		parentView = context;
		highlights = context;
		highlightModel = context;
		// Null when the context is a plain ViewContext2, so callers of getViewContext must check
		// for null.
		viewContext = (context instanceof ViewContext) ? (ViewContext) context : null;
		// Null unless the owning view is a device view; getDeviceView and getViewController both
		// return this field.
		deviceView = (view instanceof ui.views.device.DeviceViewBase) ? (ui.views.device.DeviceViewBase) view : null;

		// Runs last so that the graphical setup sees every field assigned above.
		initGraphicalView();
	}

	public MainWindow getMainWindow() {
		return m_mainWindow;
	}

	/** The tab context of this view */
	public ViewContext2 getProject() {
		return project;
	}

	/** The floorplan of the tab */
	public PAFloorplan getFloorplan() {
		// Reads through wp, so it returns null for a view built without a context.
		return (wp != null) ? wp.getFloorplan() : null;
	}

	public ViewContext getViewContext() {
		return viewContext;
	}

	/** The tab that holds the design shown in this view */
	public ViewContext2 getDesignTab() {
		return wp;
	}

	/** The view of the device, or null when the owning view is not one */
	public ui.views.device.DeviceViewBase getDeviceView() {
		return deviceView;
	}

	/** The view that controls this canvas: its device view, or null when the owner is not one */
	public ui.views.device.DeviceViewBase getViewController() {
		return deviceView;
	}

	public Window getTopLevelFrame() {
		// Asks the owning view when there is one; otherwise returns the window that contains this
		// canvas, or null when it is in none.
		return (m_view != null) ? m_view.getTopLevelFrame() : javax.swing.SwingUtilities.getWindowAncestor(this);
	}

	/** Show a message in the status bar of the main window */
	public void displayStatus(String message) {
		// The one-argument form always asks for immediate display.
		displayStatus(message, true);
	}

	public void displayStatus(String message, boolean immediate) {
		// Without a main window the message is dropped.
		if (m_mainWindow != null) {
			m_mainWindow.displayStatus(message, immediate);
		}
	}

	/** The toolbar button of the select-area mode, or null when the toolbar has none */
	public AbstractButton getSelectAreaButton() {
		return (m_toolBar != null) ? m_toolBar.getButtonFor(ActionCommand.SELECT_AREA) : null;
	}

	/** Repaint the whole viewable area */
	public void refreshView() {
		// Defaults to a deferred repaint; repaintView and requestRepaint are other names for this
		// same call.
		refreshView(false);
	}

	public void refreshView(boolean immediate) {
		repaintRectangle(getViewableArea(), immediate);
	}

	public void repaintView(boolean immediate) {
		refreshView(immediate);
	}

	public void requestRepaint(boolean immediate) {
		refreshView(immediate);
	}

	/** Repaint a rectangle given in logical coordinates */
	public void repaintRect(Rectangle r) {
		repaintRectangle(r);
	}

	public void setInteractive(boolean interactive) {
		// Only stored here; subclasses read it through isInteractive.
		this.interactive = interactive;
	}

	public boolean isInteractive() {
		return interactive;
	}

	public void setDesignState(DesignState state) {
		designState = state;
	}

	public DesignState getDesignState() {
		return designState;
	}
}
