package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockableHolder;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.MainDockableBarHolder;
import ui.MainWindowUtils;
import ui.frmwork.Command;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.frmwork.shortcut.HShortcutManager;
import ui.utils.HSystem;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.JideHelper;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.project.SplitOrientation;
import ui.views.project.FileManager;
import ui.views.project.Workspace2;

/**
 * Functionality needed by classes that host windows and dockable frames.
 */
@SuppressWarnings({"rawtypes", "unchecked"} )
public class DockingViewTab extends JPanel implements DockableHolder {

	/** docking manager that lays out the frames and the workspace. */
	protected FrameDockingManager docking;

	/** keys for the docked frames, dynamic. */
	protected ArrayList openFrameKeys = new ArrayList(16);

	/** the docking manager, under the name subclasses use; the same object as docking. */
	protected FrameDockingManager dockingManager;

	/** the keys of the frames, under the name subclasses use; the same list as openFrameKeys. */
	protected ArrayList frameNames = openFrameKeys;

	/** view types whose frames subclasses keep in the auto hidden state */
	protected ArrayList autoHideFrames = new ArrayList();

	/** main window, to do stuff like get menus & statusbar*/
	protected MainDockableBarHolder m_mainWindow;
	
	/** is this DockingViewTab in the process of being cleaned up */
	private boolean m_isDead = false;

	/** base tab whose views and workspace are currently shown */
	protected BaseTab baseTab;
	
	protected ArrayList visibleViewTypes  = new ArrayList();
	
	/** 
	 * Constructor.
	 * @param mainWindow main window holding this docking view container.
	 */
	public DockingViewTab(MainDockableBarHolder mainWindow) {
		// onInit runs before anything else in this constructor, so an override sees m_mainWindow
		// and docking as null.
		onInit();
		m_mainWindow = mainWindow;

		docking = new FrameDockingManager(mainWindow.getFrame(), this);
		dockingManager = docking;
		// The layout version is the layouts manager's kind, the same value loadLayout checks
		// layout files against.
		docking.setVersion(MainWindowUtils.getWindowLayoutsMgr().getKind());
		docking.setDoubleClickAction(1);
		// The workspace does not accept dropped frames; it holds only the workspace view added in
		// addWorkspace or switchBaseTab.
		docking.getWorkspace().setAcceptDockableFrame(false);
		docking.setOutlineMode(2);
		docking.setEasyTabDock(true);
		docking.setContinuousLayout(false);
		docking.setAutoActivateFocusOwner(true);
		setBackground(HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getDefaultPanelBackground() : HColorUtils.getTaskBackgroundColor());
		docking.setUndoLimit(10);
		docking.setDragAllTabs(false);
		docking.setHideAllTabs(false);
		docking.setFloatAllTabs(false);
		docking.setPreserveStateOnDragging(true);
		docking.setShowDividerGripper(true);
		docking.setSidebarRollover(false);
		docking.setAutohidable(true);
		docking.setFloatable(true);
		docking.setHidable(true);
		docking.setAutohideAllTabs(true);
		docking.setMaximizeAllTabs(true);

		if (HLookAndFeel.isSyntheticaLNF()) {
			docking.setShowTitleBar(false);
			setBorder(UIManager.getBorder("HDockingHolder.border"));
		}

		docking.setTabbedPaneCustomizer(new DockingTabCustomizer(this));
		docking.setPopupMenuCustomizer(new FramePopupMenuCustomizer(this));
		// add undo/redo listener
		docking.addUndoableEditListener(new LayoutChangeListener(this));

		// Layouts are not kept in preferences; they come from files in loadLayout or from raw data
		// kept in the base tab.
		docking.setUsePref(false);
		docking.setInitSplitPriority(1);
		// BorderLayout, so the workspace added at CENTER in switchBaseTab fills the area.
		docking.getWorkspace().setLayout(new BorderLayout());

		registerShortcuts();
	}

	/**
	 * Builds the frames of the views; the owner calls it once the tab is constructed, so that
	 * subclass fields are set when addFrames runs.
	 */
	public void createFrames() {
		addFrames();
	}
	
	// Each key is bound in the action map and registered as a shortcut target named key plus
	// "_dockingholder", e.g. "frame-maximize-restore_dockingholder".
	private void registerShortcuts() {
		FrameCommandAction maximizeCommand = new FrameCommandAction(this);
		final String maximizeKey = "frame-maximize-restore";
		getActionMap().put(maximizeKey, maximizeCommand);
		HShortcutManager shortcutMgr = HShortcutManager.sharedInstance();
		ShortcutTarget2 maximizeShortcut = new ShortcutTarget2(maximizeKey + "_dockingholder", maximizeKey, this);
		shortcutMgr.registerShortcutTarget(maximizeShortcut);
		
		AutohideToggleAction autohideCommand = new AutohideToggleAction(this);
		final String hideKey = "frame-minimize-restore";
		getActionMap().put(hideKey, autohideCommand);
		ShortcutTarget2 restoreShortcut = new ShortcutTarget2(hideKey + "_dockingholder", hideKey, this);
		shortcutMgr.registerShortcutTarget(restoreShortcut);
	}

	private void unregisterShortcuts() {
		HShortcutManager.sharedInstance().unregisterShortcutTargets(this);
		getActionMap().remove("frame-maximize-restore");
	}

	/**
	 * Gets the DockableFrame for the visible view.
	 * 
	 * @return returns DockableFrame or null.
	 */

	public DockableFrame getActiveDockableFrame() {
		DockingManager docking = getDockingManager();
		DockableFrame frame = getFrameByKey(docking.getActiveFrameKey());
		if (frame != null)
			return frame;
		
		// Falls back to the last frame key when no frame is active; the result may still be null.
		return docking.getFrame(docking.getLastFrameKey());
	}

	/**
	 * Gets a DockableFrame by its view key.
	 * 
	 * @param key view key
	 * @return DockableFrame for the view.
	 */
	public DockableFrame getFrameByKey(String key) {
		return getDockingManager().getFrame(key);
	}

	/**
	 * Sets the undo/redo menu items to according to undo/redo capabilities
	 * of the underlying layout manager.
	 */
	public void updateUndoRedoCaptions() {
		m_mainWindow.getMenuMgr().setUndoLayoutCaption(docking.getUndoManager().getUndoPresentationName());
		m_mainWindow.getMenuMgr().setRedoLayoutCaption(docking.getUndoManager().getRedoPresentationName());
		m_mainWindow.updateMenu();
	}

	/**
	 * Saves the docking and workspace layout data into the base tab,
	 * unless the workspace has undocked views.
	 */
	public void saveLayout() {
		// In standalone labtools mode layouts are never saved.
		if (HSystem.isLabtoolsStandaloneMode()) {
			return; 
		}
		// Nothing is saved while any workspace view is undocked, so the base tab keeps the last
		// layout saved without undocked views.
		if (baseTab != null && !baseTab.getWorkspace().hasUndockedViews()) {
			baseTab.saveLayoutData(docking.getLayoutRawData());
			baseTab.saveWorkspaceLayoutData(
				baseTab.getWorkspace().getDocumentPane().getLayoutPersistence().getLayoutRawData());
		}
	}
	
	public BaseTab getBaseTab() {
		return baseTab;
	}

	/**
	 * Loads saved layout data back from file, or resets to the default layout.
	 */
	public void loadLayout(boolean finalLoad) {
		JideHelper.setupLayoutDirectory(docking, "");
		// Frame bounds and state are not taken from the layout file.
		docking.setUseFrameBounds(false);
		docking.setUseFrameState(false);

		// try to load from where user expects to find it.
		boolean isLoaded = false;
		WindowLayoutsManager layoutsMgr = MainWindowUtils.getWindowLayoutsMgr();
		String layoutFileName = layoutsMgr.getLayoutFile(LayoutRegistry.PROJECT_MANAGEMENT_LAYOUT);
		// Frank mode uses its own layout file instead of the project one.
		if (HSystem.isFrankMode()) {
			layoutFileName = layoutsMgr.getLayoutFile(LayoutRegistry.FRANK_LAYOUT);
		}
		
		if (JideHelper.isValidLayoutFile(layoutFileName, layoutsMgr.getKind())) {
			docking.loadLayoutDataFromFile(layoutFileName);
			isLoaded = docking.isLoadDataSuccessful();
		}
		
		// The default layout is used when the file is invalid for this layout kind or loading it
		// fails.
		if (!isLoaded) {
			docking.beginLoadLayoutData();
			docking.resetToDefault();
		}
	}

	/**
	 *  Adds a frame as a view frame.
	 */
	public void addFrame(DockableFrame frame) {
	    addFrameInternal(frame, true);
	}
    
    
    /** 
     * Gets the available button bitmask for new view frames.
     */
    protected int getAvailableButtons() {
    	// 31 sets the five flags 1, 2, 4, 8 and 16, the same values listed in the button order in
    	// addFrameInternal.
    	return 31;
    }
    
    /**
     *  add a workspace view  
     */
    public void addWorkspace(Workspace2 spaceView) {
    	docking.getWorkspace().add(spaceView);
    }

	/**
	 *  Adds a frame; view frames also get their buttons set up.
	 */
	public void addFrameInternal(DockableFrame frame, boolean isView) {
		// openFrameKeys is a list, so adding the same key twice stores it twice and removeFrame
		// takes out only one entry.
		openFrameKeys.add(frame.getKey());
		frame.setName(frame.getKey());
		docking.addFrame(frame);
		frame.addDockableFrameListener(new FrameActivatedListener(this));
		
		if (isView) {
			frame.setAvailableButtons(getAvailableButtons());
			// The same five buttons in both orders; Synthetica moves 8 to the end.
			int[] buttonOrder = new int[] {1, 8, 16, 4, 2};
			if (HLookAndFeel.isSyntheticaLNF()) {
				buttonOrder = new int[] {1, 16, 4, 2, 8};
			}
			frame.setButtonsOrder(buttonOrder);
		}
	}

	/**
	 * Finds the frame, if any, whose first component is the given view.
	 * @param view view to find the containing frame of.
	 * @return frame that contains this view.
	 */
	public DockableFrame findFrameOf(BaseView view) {
		
		// Only the first component of each content pane is compared; each frame is expected to
		// hold one view.
		Iterator itr = openFrameKeys.iterator();
		while(itr.hasNext()) {
			String key = (String)itr.next();
			DockableFrame frame = docking.getDockableFrame(key);
	
			if (frame != null && frame.getContentPane().getComponents().length > 0) {
			
				// just compare to first component
				JComponent comp = (JComponent)frame.getContentPane().getComponent(0);
				if (view.equals(comp)) {
					return frame;
				}
			}
		}
		return null;
	}
	/**
	 * Removes frame from docking manager.
	 * @param frame frame to remove.
	 */
	public void removeFrame(DockableFrame frame) {
	    openFrameKeys.remove(frame.getKey());
	    docking.removeFrame(frame.getKey());
	}

	/**
	 * Hides all frames without updating the key list.
	 */
	public void hideAllFrames() {
		// Keys stay in openFrameKeys so the frames can be shown again later.
		for (Iterator itr = openFrameKeys.iterator(); itr.hasNext();) {
	    	String key = (String)itr.next();
			docking.hideFrame(key);

		}
	}
	
	public void removeAllFrames() {
		// Keys stay in openFrameKeys after removal, so later lookups by these keys can return null
		// frames; the loops in this class check for null before using a frame.
		for (Iterator itr = openFrameKeys.iterator(); itr.hasNext();) {
	    	String key = (String)itr.next();
			docking.removeFrame(key);
		}
	}

	protected ArrayList getViewTypes() {
		
		ArrayList results = new ArrayList();

		for (Iterator itr = openFrameKeys.iterator(); itr.hasNext();) {
	    	String key = (String)itr.next();

			DockableFrame dockFrame = (DockableFrame)docking.getDockableFrame(key);

			if (dockFrame != null && dockFrame.getContentPane().getComponentCount() > 0) {
				JComponent comp = (JComponent)dockFrame.getContentPane().getComponent(0);

				if (comp instanceof BaseView) {
					results.add(((BaseView)comp).getViewType());
				}

			}

		}

		return results;
	}

	/**
	 * Returns an arraylist of visible (or at least those whose contents are non-null) views
	 * that this object views.
	 * 
	 * @return arraylist of views.
	 */
	public ArrayList getViews() {
		ArrayList results = new ArrayList();

		Iterator itr = openFrameKeys.iterator();
		while(itr.hasNext()) {
			String key = (String)itr.next();
			DockableFrame dockFrame = (DockableFrame)docking.getDockableFrame(key);

			if (dockFrame != null && dockFrame.getContentPane().getComponentCount() > 0) {

				JComponent comp = (JComponent)dockFrame.getContentPane().getComponent(0);
				if (comp instanceof BaseView) {
					results.add(comp);
				}
			}
		}

		return results;
	}

	/**
	 * Gets a collection of string keys for each frame 
	 * that is managed by this object.

	 * @return collection of String keys.
	 */
	public ArrayList getFrameKeys() {
		// Returns the live list rather than a copy, so callers that change it change this tab's
		// keys.
		return openFrameKeys;
	}

	/**
	 * Sets title of the frame show by the TabInfo.
	 */
	public void setFrameTitle(TabInfo tabInfo, String str) {
		DockableFrame frame = (DockableFrame)docking.getDockableFrame(tabInfo.getName());
		if (frame != null) {
			frame.setTitle(str);	
		}
	}

	/** 
	 * Dispose all child component resources.
	 */
	public void cleanup() {
		unregisterShortcuts();
		HSystem.trashcan();
		cleanupWorkspace();
       	docking.dispose();
		// After cleanup docking is null, so any later method that uses it throws
		// NullPointerException; isDead reports this state.
		docking = null;
		m_mainWindow = null;
		m_isDead = true;
	}
	
	public boolean isDead() {
		return m_isDead;
	}

	/**
	 * Determines if a view is restorable post load layout.
	 * @param view view to check.
	 * @return reset status of view
	 */
	private boolean isRestorable(BaseView view) {
		TabInfo info = view.getViewType();
		// Restorable only if its type is marked visible and the view is not empty.
		return visibleViewTypes.contains(info) && !view.isEmpty();
	}
	/**
	 * Adds a view type to the visible view types, if not already there.
	 */
	public void addVisibleViewType(TabInfo type) {
		if (!visibleViewTypes.contains(type)) {
			visibleViewTypes.add(type);
		}
	}

	public void removeVisibleViewType(TabInfo e) {
		if (visibleViewTypes.contains(e)) {
			visibleViewTypes.remove(e);
		}
	}
	
	/**
	 * Restores reset status of views.
	 */
	public void postLoadLayout() {
		// onInit runs again here, as it does at the start of the constructor.
		onInit();
		Iterator itr = openFrameKeys.iterator();
		while (itr.hasNext()) {
			String key = (String)itr.next();
			DockableFrame frame = (DockableFrame)docking.getDockableFrame(key);
			TabInfo tabInfo = ViewType.fromKey(key);

			if (frame != null) {

				// catch case when view has not yet been added to frame
				// hide the frame in case this invalid layout has the
				// frame visible.
				if (frame.getContentPane().getComponentCount() == 0) {
					hideFrame(tabInfo);
					continue;
				}
				
				BaseView view = (BaseView)frame.getContentPane().getComponent(0);
				if (view.forceHide()) {
					hideFrame(tabInfo);
					continue;
				}
				
				// Frames whose type is not marked visible are left as the loaded layout placed
				// them.
				if (isVisibleType(tabInfo) ) {
					if (isRestorable(view)) {
						showFrameOrRaise(tabInfo, false);
					} else {
						hideFrame(tabInfo);
					}
				}
			}
		}
	}

	/**
	 * This method implements the DockableHolder interface 
	 */
	public FrameDockingManager getDockingManager() {
		return docking;
	}

	public void setFrameTitleByKey(String key, String title) {
		 ((DockableFrame)docking.getDockableFrame(key)).setTitle(title);
	}

	/**
	 * Hides a frame by its TabInfo.
	 * @param info tabinfo object that identifies frame to hide
	 */
	public void hideFrame(TabInfo info) {
		docking.hideFrame(info.getName());
	}
	
	public void onFrameClosed(TabInfo info) {
		
	}

	/**
	 * Shows a frame identified with a TabInfo.
	 * @param info TabInfo that identifies frame to show.
	 */
	public void showFrame(TabInfo info) {
		showFrameOrRaise(info, true);
	}

	/**
	 * Shows a frame identified with a TabInfo.
	 * 
	 * @param info TabInfo that identifies frame to show.
	 * @param raise whether to show the frame even if not hidden and bring its window to front.
	 */
	public void showFrameOrRaise(TabInfo info, boolean raise) {

		// A frame must exist for info, or this line throws NullPointerException. An auto-hidden
		// frame is docked first through its autohide action.
		if (docking.getDockableFrame(info.getName()).isAutohide()) {
			docking.getDockableFrame(info.getName()).getAutohideAction().actionPerformed(null);
		}

		DockableFrame frame = docking.getDockableFrame(info.getName());

		// Without raise, only hidden frames are shown. A frame with an empty content pane is never
		// shown.
		if ((raise || frame.isHidden()) && frame.getContentPane().getComponentCount() > 0) {

			docking.showFrame(info.getName(), raise);
			
			revalidateWorkspace();
			
			m_mainWindow.updateGUI();
			
			// The window is not brought to front while a long task runs.
			if (raise && !HSystem.isLongTaskRunning()) {
				SwingUtils.getTopLevelFrame(frame).toFront();
			}	
		}
	}

	public boolean hasFrame(TabInfo info) {
		return docking.getDockableFrame(info.getName())!= null;
	}
	
	private void revalidateWorkspace() {
		docking.getContentContainer().validate();
		docking.getDockedFrameContainer().getNormalContainer().validate();
			
		docking.getWorkspace().validate();
		docking.getContentContainer().repaint();
	}

	public boolean isFrameHidden(TabInfo info) {
		return docking.getDockableFrame(info.getName()).isHidden();
	}
	
	public boolean isFrameAutohide(TabInfo info) {
		DockableFrame frame = docking.getDockableFrame(info.getName());
		return (frame != null) && frame.isAutohide();
	}
	
	/**
	 * Obtains workspace view after safety checks.
	 */
	public Workspace2 getWorkspaceView() {
    	// Returns null when there is no workspace view. Otherwise the first component is cast to
    	// Workspace2.
    	if (docking.getWorkspace().getComponentCount() > 0) {
    		return (Workspace2)docking.getWorkspace().getComponent(0);
    	}
    	
    	return null;
	}
	
	public void replaceView(BaseView view) {
		Iterator itr = openFrameKeys.iterator();
		while (itr.hasNext()) {
			String key = (String)itr.next();
			DockableFrame frame = (DockableFrame)docking.getDockableFrame(key);
			TabInfo info = ViewType.fromKey(key);

			// Only the first component is removed. The view is appended, so it becomes component 0
			// only if the pane held at most one component.
			if (frame != null && view.getViewType().equals(info)) {
				if (frame.getContentPane().getComponentCount() > 0) {
					frame.getContentPane().remove(0);
				}
				 
				frame.getContentPane().add(view);
			}
		}
	}

	public void onLoadComplete() {
	}

	protected void onInit() {
	}

	public Collection getVisibleViewTypes() {
		return visibleViewTypes;
	}
	
	private boolean isVisibleType(TabInfo info) {
		return visibleViewTypes.contains(info);
	}

	/**
	 * Adds the frames of the views; called when the tab is built and when the frames are reset.
	 * Subclasses add theirs.
	 */
	public void addFrames() {
	}

	/**
	 * Fills autoHideFrames; subclasses list the view types whose frames stay auto hidden.
	 */
	protected void registerAutoHideFrames() {
	}

	/**
	 * Removes all frames and builds them again.
	 */
	protected void resetFrames() {
		removeAllFrames();
		openFrameKeys.clear();
		addFrames();
	}

	/**
	 * Detaches the views from the frames; subclasses that dock views override it.
	 */
	public void clearViews() {
	}

	/**
	 * Removes the view shown in the workspace, if any.
	 */
	public void removeWorkspaceView() {
		if (docking.getWorkspace().getComponentCount() > 0) {
			docking.getWorkspace().remove(0);
		}
	}

	/**
	 * The base tab whose views are shown.
	 */
	public BaseTab getPlanAheadView() {
		return baseTab;
	}

	/**
	 * Puts the base tab's view of the given type into its frame, when there is a base tab and the
	 * frame is empty.
	 */
	public void dockView(TabInfo info) {
		DockableFrame frame = docking.getDockableFrame(info.getName());
		BaseView view = (baseTab == null) ? null : getDockedView(info);
		if (frame != null && view != null && frame.getContentPane().getComponentCount() == 0) {
			frame.getContentPane().add(view);
			view.updateDockableFrame(frame);
		}
	}

	/**
	 * Creates the frame of a view; same as createDockable.
	 */
	protected DockableViewFrame createFrame(TabInfo type, Command cmd) {
		return createDockable(type, cmd);
	}

	/**
	 * Creates a dockable within a view.
	 * @param type TabInfo of view the frame is for.
	 * @param cmd command that allows us to get the small icon.
	 */
	protected DockableViewFrame createDockable(TabInfo type, Command cmd) {
		return new DockableViewFrame(type, smallIconOf(cmd));
	}
	
	/**
	 * Obtains the small icon for a dockable frame's tab & titlebar.
	 * No icon is used on Synthetica layout.
	 */
	private Icon smallIconOf(Command cmd) {
		return HLookAndFeel.isSyntheticaLNF() ? null : cmd.getSmallIcon();
	}
	
	
	
	/**
	 * Gets the docked view of the base tab.
	 */
	protected BaseView getDockedView(TabInfo info) {
		return baseTab.getDockedView(info);
	}
	
	public void switchBaseTab(BaseTab baseTab) {
		// A maximized frame is restored first, so the layout saved below is not in maximized
		// state.
		DockableFrame maximized = docking.getDockableFrame(docking.getMaximizedFrameKey());
		if (maximized != null) {
			maximized.getMaximizeAction().actionPerformed(null);
		}
		ArrayList undockedViews = null;
		// The layout is saved only when switching to a different base tab, and it goes into the
		// outgoing one.
		if (this.baseTab != baseTab) {
			saveLayout();
		}
		ArrayList undockInfo = new ArrayList();
		// Undocked views are detached before the old workspace is removed. Their window bounds
		// come back in undockInfo as Pair(view, Rectangle) and are used at the end to recreate the
		// windows.
		if (docking.getWorkspace().getComponentCount() > 0) {
			undockedViews = ((FileManager)docking.getWorkspace().getComponent(0)).detachDocuments(undockInfo);
			docking.getWorkspace().remove(0);
		}
		this.baseTab = baseTab;
		if (undockedViews != null) {
			Workspace2 workspace = baseTab.getWorkspace();
			// The new workspace's active view is remembered before the carried-over views are
			// added, and is shown again afterwards.
			BaseView viewToRestore = baseTab.getWorkspace().getActiveView();
			Iterator itr = undockedViews.iterator();
			while (itr.hasNext()) {
				BaseView view = (BaseView)itr.next();
				view.setBaseTab(baseTab);
				workspace.addView(view, SplitOrientation.NONE, true, false);
			}
			if (viewToRestore != null) {
				workspace.showView(viewToRestore);
			}
		}
		docking.getWorkspace().add(baseTab.getWorkspace(), BorderLayout.CENTER);
		Iterator itr =  openFrameKeys.iterator();
		while(itr.hasNext()) {
			String frameKey = (String)itr.next();
			DockableFrame dockFrame = (DockableFrame)docking.getDockableFrame(frameKey);
			TabInfo info = ViewType.fromKey(frameKey);

			if (dockFrame != null) {
	
		
				// Each frame gets this base tab's view for its type. A frame with no such view is
				// left empty.
				if (dockFrame.getContentPane().getComponentCount() > 0) {
					dockFrame.getContentPane().remove(0);
				}
				BaseView view = getDockedView(ViewType.fromKey(frameKey));
				if (view != null) {
					dockFrame.getContentPane().add(view);
					view.updateDockableFrame(dockFrame);
				}
			}
		}
		// The layout is restored after the views are swapped in and before the visibility pass,
		// which decides for each frame from the new views.
		restoreWorkspaceLayout();
		itr =  openFrameKeys.iterator();
		while(itr.hasNext()) {
			String frameKey = (String)itr.next();
			DockableFrame dockFrame = (DockableFrame)docking.getDockableFrame(frameKey);
			TabInfo info = ViewType.fromKey(frameKey);
		
			if (dockFrame != null) {
					
				TabInfo tabInfo = ViewType.fromKey(frameKey);
				BaseView view = getDockedView(tabInfo);
				
				if (view != null) {
					if (view.forceHide()) {
						hideFrame(tabInfo);
						continue;
					}
					
					if (isVisibleType(tabInfo)) {
						if (isRestorable(view)) {
							showFrameOrRaise(tabInfo, false);
						}
						else {
							hideFrame(tabInfo);
						}
					}
					
					// Comes last, so an invalid view stays hidden even if the pass above showed
					// it.
					if (view.isInvalid()) {
						hideFrame(tabInfo);
					}
				}
				dockFrame.setLastFocusedComponent(null);	
			}
		}
		
		// Undocked windows are recreated only after the layout is restored, using the bounds taken
		// when they were detached.
		Iterator undockInfoItr = undockInfo.iterator();
		while(undockInfoItr.hasNext()) {
			Pair pair = (Pair)undockInfoItr.next();
			baseTab.getWorkspace().createUndockedWindow((BaseView)pair.getObj1(),(Rectangle)pair.getObj2());
		}
		baseTab.getWorkspace().restorePendingBounds();
		baseTab.getWorkspace().updateBackground();
	}
	
	public void clearBaseTab() {
		if (docking.getWorkspace().getComponentCount() > 0) {
			docking.getWorkspace().remove(0);
		}
		Iterator itr =  openFrameKeys.iterator();
		while(itr.hasNext()) {
			String frameKey = (String)itr.next();
			DockableFrame dockFrame = (DockableFrame)docking.getDockableFrame(frameKey);
			if (dockFrame != null) {
				if (dockFrame.getContentPane().getComponentCount() > 0) {
					dockFrame.getContentPane().remove(0);
				}

			}
		}	
		// baseTab is still set here, so the layout is saved into the outgoing base tab after its
		// views were taken out of the frames.
		saveLayout();
		baseTab = null;
	}

	/**
	 * Restores the layout saved in the base tab, or reloads it from disk
	 * if none was saved.
	 */
	private void restoreWorkspaceLayout() {
		// Needs a non-null baseTab. Without saved data, the layout is reloaded from disk instead.
		if (baseTab.getSavedLayoutData() != null) {
			docking.setLayoutRawData(baseTab.getSavedLayoutData());
			DocumentPane oldPane = baseTab.getWorkspace().getDocumentPane();
			ArrayList docs = new ArrayList();
			// The documents are copied first because the old pane is disposed at the end.
			for (int i = 0; i < oldPane.getDocumentCount(); i++) {
				docs.add(oldPane.getDocumentAt(i));
			}
			baseTab.getWorkspace().rebuildPane(docs);
			DocumentPane newPane = baseTab.getWorkspace().getDocumentPane();
			LayoutPersistence persist = newPane.getLayoutPersistence();
			persist.setUsePref(false);
			persist.setLayoutRawData(baseTab.getSavedWorkspaceLayoutData());
			Iterator itr = docs.iterator();	
			while(itr.hasNext()) {
				DocumentComponent pair = (DocumentComponent)itr.next();
				// Documents that rebuilding did not move to the new pane are reopened there,
				// unless the base tab closes that view on layout refresh; those are closed in the
				// old pane instead.
				if (pair.getDocumentPane() != newPane) {
					BaseView view = (BaseView)pair.getComponent();
					if (!baseTab.isCloseViewOnRefreshLayout(view)) {
				 		newPane.openDocument(pair);
					}
					else {
						oldPane.closeDocument(pair.getName());
					}
				}
			}
			docking.hideEmptyFrames();
			oldPane.dispose();
		}
		else {
			baseTab.reloadLayoutFromDisk();
		}
	}

	public boolean hasContents() {
		return docking.getWorkspace().getComponentCount() > 0;
	}

	/**
	 * Obtains the view of the active frame.
	 */
	public BaseView getActiveView() {
		DockableFrame frame = docking.getActiveFrame();
		if (frame == null || frame.getContentPane().getComponentCount() == 0) {
			return null;
		}
		BaseView view = (BaseView)frame.getContentPane().getComponent(0);
		return view;
	}


	/**
	 * Removes the workspace view, if any, and cleans it up.
	 */
	public void cleanupWorkspace() {
    	if (docking.getWorkspace().getComponentCount() > 0) {
    		Component c = docking.getWorkspace().getComponent(0);
    		docking.getWorkspace().remove(0);
    		if (c != null && c instanceof Workspace2) {
    			 ((Workspace2)c).cleanup();
    		}
    	}
	}
}
