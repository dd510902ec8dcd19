/*
 * Provides the shared state and default behavior of a view in a tab: its type, owning tab,
 * toolbar, title, docking frame and workspace naming. A title falls back from the explicit title
 * to the type's tab title to the component name, and a workspace title falls back to the view
 * title; each title change is pushed to the docking frame when one is set. Most hooks return
 * neutral defaults that subclasses override. cleanup marks the view dead and releases its toolbar
 * and frame.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.print.Printable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.worldview.ViewportHost;

/**
 * Base class of every view shown in a tab: a panel that knows its view type, the tab that
 * holds it, its title and toolbar, and the frame or workspace document it sits in. Subclasses
 * override the hooks (cleanup, updateToolbar, refresh, the view life-cycle calls ...) they need.
 */
public class BaseView extends ui.utils.swing.panel.HPanel {

	/** The type of this view */
	protected TabInfo m_view;

	/** The tab that holds this view */
	protected BaseTab m_baseTab;

	/** The toolbar of this view, created by the subclasses that have one */
	protected ToolBar m_toolBar;

	/** True once the view is cleaned up */
	protected boolean m_isDead;

	/** Title of the view; the view type's tab title when none is set */
	private String m_title;

	/** Name and title of the view as a workspace document */
	private String m_workspaceName;
	private String m_workspaceTitle;

	/** Bounds of the view's floating window when it was last undocked */
	private Rectangle m_floatingWindowRect;

	/** Whether closing the view is recorded, so that it can be reopened */
	private boolean m_recordCloseView = true;

	/** Whether the view is updated when its tab becomes the selected one */
	private boolean m_updateGuiOnTabChange = true;

	/** The docking frame that holds this view, if any */
	private DockableFrame m_dockableFrame;

	/** The tabbed pane of a view that shows its contents in tabs, and its docking manager */
	private JComponent m_tabbedPane;
	private DockingManager m_tabDockingManager;

	/**
	 * @param viewType the type of this view
	 */
	public BaseView(TabInfo viewType) {
		// Without a tab, getMainWindow, getDockingManager and the tab-based lookups return null
		// until setBaseTab is called.
		this(viewType, null);
	}

	/**
	 * @param viewType the type of this view
	 * @param baseTab the tab that holds this view
	 */
	public BaseView(TabInfo viewType, BaseTab baseTab) {
		m_view = viewType;
		m_baseTab = baseTab;
		if (viewType != null) {
			// The component name becomes the type's name, the same key getDockableFrame uses to
			// find the shared frame.
			setName(viewType.getName());
		}
	}

	/**
	 * @param viewType the type of this view
	 * @param baseTab the tab that holds this view
	 * @param title the title of this view
	 */
	public BaseView(TabInfo viewType, BaseTab baseTab, String title) {
		this(viewType, baseTab);
		// Stored directly rather than through setTitle; no frame is attached yet, so nothing needs
		// updating.
		m_title = title;
	}

	/** The type of this view */
	public TabInfo getViewType() {
		return m_view;
	}

	/** The resource of the view's type, or null when the view has no type */
	public ui.frmwork.resource.HResource getResource() {
		return (m_view != null) ? m_view.getResource() : null;
	}

	/** The tab that holds this view */
	public BaseTab getBaseTab() {
		return m_baseTab;
	}

	public void setBaseTab(BaseTab baseTab) {
		m_baseTab = baseTab;
	}

	/** The main window of the tab, or null when the view has no tab */
	public MainWindow getMainWindow() {
		// The tab's main window is cast to MainWindow, so a main window of any other type throws
		// here.
		return (m_baseTab != null) ? (MainWindow) m_baseTab.getMainWindow() : null;
	}

	/** The frame that holds this view on screen; before the view is shown, its main window's frame */
	public Window getTopLevelFrame() {
		Window window = SwingUtilities.getWindowAncestor(this);
		// Example: a view not yet added to a window returns its main window's frame, and with no
		// tab either it returns null.
		return (window != null || getMainWindow() == null) ? window : getMainWindow().getFrame();
	}

	/** The docking manager of the tab */
	public FrameDockingManager getDockingManager() {
		return (m_baseTab != null) ? m_baseTab.getDockingManager() : null;
	}

	/** The view's title; the tab title of its type when none was set */
	public String getTitle() {
		if (m_title != null) {
			return m_title;
		}
		// Example: with no title set and no type, the component name serves as the title.
		return (m_view != null) ? m_view.getTabTitle() : getName();
	}

	public void setTitle(String title) {
		m_title = title;
		// A null title reverts to the fallback title, which is then shown on the frame.
		updateTitle();
	}

	/** Shows the current title on the frame that holds the view */
	public void updateTitle() {
		if (m_dockableFrame != null) {
			m_dockableFrame.setTitle(getTitle());
		}
	}

	/**
	 * Called by views that show their contents in a tabbed pane when the tabs of the pane change;
	 * the frame shows the view's title again.
	 */
	public void updateTitle(JComponent tabbedPane) {
		if (tabbedPane != null) {
			tabbedPane.revalidate();
		}
		// Not updateTitle(): views override it to call this method.
		if (m_dockableFrame != null) {
			m_dockableFrame.setTitle(getTitle());
		}
	}

	/** Lays out again the frame that holds the view, or the view when it has no frame */
	public void revalidateTab() {
		if (m_dockableFrame != null) {
			m_dockableFrame.revalidate();
		} else {
			revalidate();
		}
	}

	/** Any non-empty title is valid unless a subclass says otherwise */
	public boolean isTitleValid(String name, boolean verbose) {
		// Example: a title of only spaces trims to empty and is rejected; verbose is not read
		// here.
		return name != null && name.trim().length() > 0;
	}

	public String getWorkspaceName() {
		return m_workspaceName;
	}

	public void setWorkspaceName(String name) {
		m_workspaceName = name;
	}

	/** The title as a workspace document; the view's title when none was set */
	public String getWorkspaceTitle() {
		// Follows later title changes for as long as no workspace title is set.
		return (m_workspaceTitle != null) ? m_workspaceTitle : getTitle();
	}

	public void setWorkspaceTitle(String title) {
		m_workspaceTitle = title;
	}

	public Rectangle getSavedFloatingWindowRect() {
		return m_floatingWindowRect;
	}

	/** Keeps the bounds of the floating window that holds the view */
	public void saveFloatingWindowRect() {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			// Saved only while the view is in a window; otherwise the last saved bounds stay.
			m_floatingWindowRect = window.getBounds();
		}
	}

	public boolean isRecordCloseView() {
		return m_recordCloseView;
	}

	public void setRecordCloseView(boolean record) {
		m_recordCloseView = record;
	}

	public boolean isUpdateGuiOnTabChange() {
		return m_updateGuiOnTabChange;
	}

	public void setUpdateGuiOnTabChange(boolean update) {
		m_updateGuiOnTabChange = update;
	}

	/**
	 * The docking frame that holds the view: the frame of its type, which the tabs' views of that
	 * type share (the view is put in it when its tab is shown), or null
	 */
	public DockableFrame getDockableFrame() {
		if (m_dockableFrame == null && m_view != null && getDockingManager() != null) {
			// Looks the shared frame up by type name on every call without keeping it, so
			// m_dockableFrame stays null until updateDockableFrame sets it.
			return getDockingManager().getDockableFrame(m_view.getName());
		}
		return m_dockableFrame;
	}

	/**
	 * Called when the view is put in a docking frame; keeps the frame and shows the title on it.
	 */
	public void updateDockableFrame(DockableFrame frame) {
		m_dockableFrame = frame;
		// The title is shown on the new frame right away; a null frame only clears the reference.
		updateTitle();
	}

	/**
	 * Registers the tabbed pane that shows the view's contents, with the docking manager whose
	 * frames its tabs belong to; a document pane's added or closed tabs refresh the view's title
	 * and toolbar, and hide its frame when the last one is closed (where the view opts in).
	 */
	protected void initTabbedPane(JComponent tabbedPane, DockingManager dockingManager) {
		m_tabbedPane = tabbedPane;
		m_tabDockingManager = dockingManager;
		if (tabbedPane != null && m_view != null) {
			// The pane takes the type's name, the same name the type's docking frame is found
			// under.
			tabbedPane.setName(m_view.getName());
		}
		// Only TabbedFrameBase panes get the title refresh; any other pane is just stored.
		if (tabbedPane instanceof TabbedFrameBase) {
			((TabbedFrameBase) tabbedPane).addRefreshListener(new TitleRefreshTask(this, (TabbedFrameBase) tabbedPane));
		}
	}

	/** The toolbar of the view, or null */
	public ToolBar getToolbar() {
		return m_toolBar;
	}

	/** Brings the toolbar up to date with the state of the view */
	public void updateToolbar() {
		// Views without a toolbar ignore the call.
		if (m_toolBar != null) {
			m_toolBar.updateToolbar();
		}
	}

	/** Rebuilds the contents of the view */
	public void refresh() {
		// Revalidating before repainting lets the repaint use the new layout.
		revalidate();
		repaint();
	}

	/** True when the view has nothing to show */
	public boolean isEmpty() {
		return false;
	}

	/** The text selected in the view, for copying; null when the view has none */
	public String getSelectedText() {
		return null;
	}

	/** Whether the view's frame is hidden once its last document tab is closed; views opt in */
	public boolean hideWhenAllTabsAreClosed() {
		return false;
	}

	/** True when the view must stay hidden even though its frame is open */
	public boolean forceHide() {
		return false;
	}

	/** True when the view's contents are no longer valid */
	public boolean isInvalid() {
		return false;
	}

	/** Whether the view paints into a buffer */
	protected boolean isBuffered() {
		return false;
	}

	/** True once the view is cleaned up */
	public boolean isDead() {
		return m_isDead;
	}

	/** Releases what the view holds; the view is dead afterwards */
	public void cleanup() {
		// m_toolBar is not cleared, so getToolbar still returns the cleaned-up toolbar afterwards.
		m_isDead = true;
		if (m_toolBar != null) {
			m_toolBar.cleanup();
		}
		// With the frame dropped, later title updates do nothing, but getDockableFrame still finds
		// the shared frame through the docking manager.
		m_dockableFrame = null;
	}

	/** The help key of the view, null when it has none */
	public String getHelpKey() {
		return null;
	}

	/** What to print for this view, null when it cannot be printed */
	public Printable getPrintable() {
		return null;
	}

	public boolean canPrint() {
		// Subclasses enable printing by overriding getPrintable alone.
		return getPrintable() != null;
	}

	/** Whether the view holds unsaved changes */
	public boolean isDirty() {
		return false;
	}

	public void clearDirty() {
	}

	/** Whether the view may be closed now */
	public boolean okToClose() {
		return true;
	}

	/** Called when the user asks to close a document of the view */
	public void closeRequested(JComponent comp) {
	}

	/** The overview of the world view, null when the view has none */
	/**
	 * Takes a screen capture of this view into the file; with activate, the view is brought
	 * forward first. A view not showing is not captured.
	 */
	public void takeScreenCapture(boolean activate, String fileName) {
		if (activate && getBaseTab() != null && getBaseTab().getWorkspace() != null) {
			// Activation needs both a tab and its workspace; without them the view is captured
			// only if it is already showing.
			getBaseTab().getWorkspace().activateView(this, true);
		}
		// getLocationOnScreen throws when the component is not showing, so in that case the
		// capture is skipped.
		if (isShowing()) {
			SwingUtils.takeScreenCapture(new Rectangle(getLocationOnScreen(), getSize()), fileName);
		}
	}

	public ViewportHost getWorldViewOverview() {
		return null;
	}

	public boolean hasWorldViewOverview() {
		// Subclasses enable the world view by overriding getWorldViewOverview alone.
		return getWorldViewOverview() != null;
	}

	/** The component that parents the view's dialogs */
	public Component getParentComponent() {
		// Subclasses may return another component to own their dialogs.
		return this;
	}

	// View life-cycle hooks, called by the tab and its workspace.

	public void viewOpened() {
	}

	public void viewActivated() {
	}

	public void viewDeactivated() {
	}

	// The view's dockable frame gained or lost activation.
	public void frameActivated() {
	}

	public void frameDeactivated() {
	}

	// Re-reads the view's own state and refreshes its controls.
	public void refreshState() {
	}

	public void viewClosing() {
	}

	public void viewClosed() {
	}

	/** Graphical views hand the key events of their canvas on to the view. */
	@Override
	public void processKeyEvent(java.awt.event.KeyEvent e) {
		super.processKeyEvent(e);
	}

	@Override
	public String toString() {
		// The title is also the text shown wherever the view appears through toString.
		return getTitle();
	}
}
