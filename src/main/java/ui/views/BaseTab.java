package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.JComponent;

import ui.MainDockableBarHolder;
import ui.MainWinMenuMgr;
import ui.MainWinToolbarMgr;
import ui.MainWindowUtils;
import ui.data.HighlightManager;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.data.chipscope.ProbeManager;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.MenuCommandBinding;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.icon.HIcon;
import ui.utils.Captioned;
import ui.utils.HSystem;
import ui.utils.InteractionMode;
import ui.utils.ModeListener;
import ui.utils.jide.JideHelper;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.project.Workspace2;

/**  
  * This BaseTab class represents a single tab of the mainWindow tabbed pane in
  * the software.
  */
public abstract class BaseTab {
	
	/**
     * The main dockableframe bar holder for this tab
     */
    protected MainDockableBarHolder m_mainWindow;	
	
    /**
     * Hashmap for storing command handlers
     */
	private HashMap commandHandlers = new HashMap (1000);
	
    /**
     * The workspace for this tab
     */
    protected Workspace2 m_workspace; 
    
    /**
     * True if this tab is no longer valid
     */
    private boolean m_isDead;		
	
	/**
	 * Docking manager for the components in this tab
	 */
	private FrameDockingManager dockingManager;
    
	/**
	 * List of modelistener objects
	 */
    private ArrayList modeListeners = new ArrayList();
    
    /** Current tab mode */
    public Captioned m_mode;    
    
    /** Current tab dnd mode */
    public Captioned m_dndMode;    
    
    /** Current saved layout state */
    protected String m_layoutName;
    
    /** Registered shortcuts */
    private Collection shortcuts = new HashSet();
    
	/**
	 * The preferred constructor for this class to be called from other classes
	 * @param window the main dockableframe bar holder
	 */
	public BaseTab(MainDockableBarHolder window){
		// Every tab starts with a fixed default name until setName replaces it.
		m_mainWindow = window;
		setName("Planahead_Tab");
	}		
    /** Return tab name */
    public String getName() { return m_name; }
    /** Set tab name */
    public void setName(String name) { m_name = name; }
    /** Tab name */
    private String m_name;
    
    /** Return the docking manager */
    public FrameDockingManager getDockingManager() { return dockingManager; }
    /** Set the docking manager */
    public void setDockingManager(FrameDockingManager handler) { dockingManager = handler; }
    
    /**
     * Create the workspace for this tab; returns null unless overridden by sub-classes
     */
    protected Workspace2 createWorkspace(){ return null; };
    
    
    /**
     * Adds frames to the docking manager - needs to be implemented by the sub-classes
     */
    protected abstract void addFrames();
  
    /**
     * Returns the baseproject selection
     * @return the baseproject selection
     */
    public SelectionModel getSelection(){return null;}
    
    /**
     * Returns the baseproject highlight
     * @return the baseproject highlight
     */
    public HighlightManager getHighlight(){return null;}
    
    /**
     * Returns the registered icon for a given object
     * @return the icon for an object
     */
    public Icon getIconForObject(Selectable object, boolean bSmall){return null;}
      
    /**
     * Stores layout data
     */
    public void saveLayoutData(byte[] data) {}
    
    /**
     * Stores layout data from the workspace
     */
    public void saveWorkspaceLayoutData(byte[] data) {}
    
    /**
     * Returns the saved layout data
     * @return the saved layout data
     */
    public byte[] getSavedLayoutData(){return null;}
    
    /**
     * Returns the saved workspace layout data
     * @return the saved workspace layout data
     */
    public byte[] getSavedWorkspaceLayoutData() {return null;}
        
    /**
     * Returns the tab specific view specified by the passed view id
     * @return the tab specific view specified by the passed view id
     */
    public BaseView getDockedView(TabInfo viewId){return null;}
    
    /**
     * This method is called when this tab is being deleted
     */
    public void cleanup(){
        // Shortcut targets are unregistered from the shared manager, which outlives this tab. They
        // are tracked in shortcuts by addShortcut for this purpose.
        for (Iterator iter = shortcuts.iterator(); iter.hasNext();) {
            ShortcutTarget shortcut = (ShortcutTarget)iter.next();
            HShortcutManager.sharedInstance().unregisterShortcutTarget(shortcut);
        }
        shortcuts.clear();
        modeListeners.clear();
        if (m_workspace!=null) {
            m_workspace.cleanup();
            m_workspace=null;
        }
        // Each handler's cleanup runs here, after the workspace is gone and before the references
        // below are dropped.
        clearCommandHandlers();
        dockingManager = null;
        m_mainWindow = null;
    	// Set last. WeakCommandAction checks this flag and stops running this tab's commands.
    	// After cleanup the main window and docking manager are null.
    	m_isDead = true;
    }
    
    /**
     * Query whether tab is dead
     */
    public boolean isDead() { return m_isDead; }
    
// ======================== Command Handling Methods =========================   
    /**
     * Puts the commandhandler in to the hashmap
     */
    public void putCommand(Command c, CommandHandler ch){
    	// One handler per command; registering the same command again replaces the earlier
    	// handler.
    	commandHandlers.put(c,ch);
    }
    
    /**
     * Assigns all the commands to the commandhandlers
     */
    public void assignCommandHandlers(HashMap commands){
        // Matching is by the command's full name. Commands with no binding in the map stay
        // unbound, and bindings without a handler here are not touched.
        for (Iterator iter = commandHandlers.keySet().iterator(); iter.hasNext();) {
            Command command = (Command)iter.next();
            MenuCommandBinding binding = (MenuCommandBinding)commands.get(command.getFullName());
            if (binding != null) {
            	CommandHandler ch = (CommandHandler)commandHandlers.get(command);
                binding.setCommand(ch);
            }
        }
    }
    
    /**
     * Clears the command handlers
     */
    protected void clearCommandHandlers() {
        // If a handler's cleanup throws, the loop stops and the map is not cleared.
        for (Iterator iter = commandHandlers.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry)iter.next();
            CommandHandler handler = (CommandHandler)entry.getValue();
            handler.cleanup();
        }
        commandHandlers.clear();
    }
  
    /**
     * Returns the main dockableframe bar window
     * @return the main dockableframe bar window
     */
    public MainDockableBarHolder getMainWindow() { return m_mainWindow; }
    /**
     * Returns the workspace for this tab
     * @return the workspace for this tab
     */
    public Workspace2 getWorkspace() { return m_workspace; }
    
    /**
     * Refreshes the views for this tab 
     */
    public void refreshViews() { m_workspace.refreshViews(); }
     
    /*
     * The different find command methods, which basically iterate over the hashmap
     * for a given command key or resource and return the commandhandler 
     */
    public CommandHandler findCommand(Command c){
    	// Direct lookup; returns null when the command was never registered.
    	return (CommandHandler)commandHandlers.get(c);
    }
    
    /**
     * Linear scan. HashMap order is unspecified, so if two commands share a key, which handler is
     * returned is not defined.
     */
    public CommandHandler findCommand(String key){
        for (Iterator iter = commandHandlers.keySet().iterator(); iter.hasNext();) {
            Command command = (Command)iter.next();
            if (command.getKey().equals(key))
        	   return (CommandHandler)commandHandlers.get(command);
        }
    	return null;
    }
    
    /**
     * Linear scan. A command whose resource is null throws here.
     */
    public CommandHandler findCommand(HResource resource){
        for (Iterator iter = commandHandlers.keySet().iterator(); iter.hasNext();) {
            Command command = (Command)iter.next();
            if (command.getResource().equals(resource))
        	   return (CommandHandler)commandHandlers.get(command);    	
        }
    	return null;    	
    }
        
    /**
     * Reverse lookup by equals. A handler registered under several commands yields one of their
     * resources, in unspecified order.
     */
    public HResource findResource(CommandHandler ch){
        for (Iterator iter = commandHandlers.entrySet().iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry)iter.next();
            CommandHandler cmd = (CommandHandler)entry.getValue();
            if (cmd.equals(ch)){
            	Command c = (Command)entry.getKey();
            	return c.getResource();
            }
        }
    	return null;    	
    }
    
// ==================== Keyboard Shortcut Related Methods ====================
    
    /**
     * Adds the shortcuts to be used on the tab
     */
    public void addShortcut(Command command, JComponent target) {
        // The action holds the handler only weakly, so the component's action map does not keep it
        // alive. If no handler is registered, the action does nothing.
        ActionMap actionMap = target.getActionMap();
        String key = command.getKey();
        CommandHandler handler = findCommand(command);
        actionMap.put(key, new WeakCommandAction(handler));
        // Registered under the key plus a "_tab" suffix, and recorded so cleanup can unregister
        // it.
        String name = key + "_tab";
        HShortcutManager mgr = HShortcutManager.sharedInstance();
        ShortcutTarget2 sc2 = new ShortcutTarget2(name, key, target);
        shortcuts.add(sc2);
        mgr.registerShortcutTarget(sc2);
    } 
	
// ================ Mode/Submode/DnDMode Management Files ====================

    /** Update registered listeners when the mode/submode changes for this tab */
    public void updateModeListeners() {
        for (Iterator iterator = modeListeners.iterator(); iterator.hasNext();) {
            ModeListener listener = (ModeListener)iterator.next();
            listener.enterMode(m_mode);
        }
    }
    
    /** Update registered listeners when the dnd mode/submode changes for this tab */
    public void updateDndModeListeners() {
        for (Iterator iterator = modeListeners.iterator(); iterator.hasNext();) {
            ModeListener listener = (ModeListener)iterator.next();
            listener.exitMode(m_dndMode);
        }
    }
       
    /** Add mode listener */
    public void addModeListener(ModeListener listener) { modeListeners.add(listener); }  
    /** Remove mode listener */
    public void removeModeListener(ModeListener listener) { modeListeners.remove(listener); } 
    
    /** Current mode for this tab */
    public Captioned getMode() { return m_mode; }
    /** Current drag+drop mode for this tab */
    public Captioned getDndMode() { return m_dndMode; }
    
    /** Set current drag + drop mode for this tab */
    public void setDndMode(Captioned dndMode) {
        // Identity comparison; listeners are notified only when a different instance is set.
        if (m_dndMode != dndMode) {
            m_dndMode = dndMode;
            updateDndModeListeners();
        }
    }
    
    /** Set current mode for this tab */
    public void setMode(Captioned mode) {
        // Identity comparison; setting the current mode again notifies no one.
        if (m_mode != mode) {
            m_mode = mode;
            updateModeListeners();
        }
    }
    
    /** Toggle between current mode and passed-in mode */
    public void toggleMode(Captioned newMode) {
        // Example: in mode X, toggleMode(X) gives SELECT_MODE and toggleMode(Y) gives Y. Toggling
        // SELECT_MODE while in it changes nothing.
        Captioned oldMode = getMode();
        // toggling the current mode again returns to select mode
        if (newMode == oldMode) newMode = InteractionMode.SELECT_MODE;
        setMode(newMode);
    }
    
// ========================= View Related Methods ============================
    
    abstract public BaseView getActiveView(); 
    
    public Window getTopLevelFrame() {
        BaseView view = getActiveView();
        // Fallback order: the active view's frame, then the window holding the main window, then
        // the system's active top-level window. The main window is null after cleanup.
        return (view != null) ? view.getTopLevelFrame() :
               (getMainWindow() != null) ? JideSwingUtilities.getWindowForComponent(getMainWindow()) :
               HSystem.getActiveTopLevelWindow();
    }
    
    /** Return active view's properties view (or null if none) */
    public PropertiesView2 getPropertiesView() { return null; }
    
    /** Show properties view for current view */
    public void showPropertiesView() { }

// ============== Layout File Handling Methods

    /** Returns a list of view names for layout files */
    public Collection getLayoutNames() {
        return new ArrayList();
    }
    
    /** Reload saved layout from disk */
    public void reloadLayoutFromDisk() {
    	// Dock floating frames before loading the layout
    	getDockingManager().dockFloatingFrames();
    	// Needs a live tab: after cleanup the docking manager and workspace are null and this
    	// method throws.
    	String layoutName = getLayoutFile();
    	String workspaceLayoutName = getWorkspaceLayoutFile();
    	if (layoutName != null) {
            // Loaded only if the file is valid for the current layout version. Empty frames are
            // hidden whenever a layout name exists, even if nothing was loaded.
            if (JideHelper.isValidLayoutFile(layoutName, MainWindowUtils.getWindowLayoutsMgr().getKind())) {
                dockingManager.loadLayoutDataFromFile(layoutName);
            }
            // Hide empty frames right after loading layout
            dockingManager.hideEmptyFrames();
        }
        // The workspace part is restored only when its file exists on disk.
        if (workspaceLayoutName != null && (new File(workspaceLayoutName)).exists()) {
            DocumentPane oldDocumentPane = getWorkspace().getDocumentPane();
            // first, save list of open documents before rebuilding the pane
            ArrayList oldDocuments = new ArrayList();
            // The old pane stays alive until the end, so documents the new layout did not place
            // can still be closed in it.
            for (int i = 0; i < oldDocumentPane.getDocumentCount(); i++) {
                oldDocuments.add(oldDocumentPane.getDocumentAt(i));
            }
            // rebuild document tab pane
            getWorkspace().rebuildPane(oldDocuments);
            DocumentPane documentPane = getWorkspace().getDocumentPane();
            // load saved layout
            LayoutPersistence lp = documentPane.getLayoutPersistence();
            // Turning off preference storage makes the layout come from the file path given below.
            lp.setUsePref(false);
            lp.loadLayoutDataFromFile(workspaceLayoutName);
            // reopen documents missing from the new pane, or close them in the old one
            for (Iterator iter = oldDocuments.iterator(); iter.hasNext(); ) {
                DocumentComponent documentComponent = (DocumentComponent)iter.next();
                // Each document component must be a BaseView or the cast throws. Documents the
                // layout placed in the new pane are left alone.
                if (documentComponent.getDocumentPane() != documentPane) {
                    if (!isCloseViewOnRefreshLayout((BaseView)documentComponent.getComponent())) {
                        documentPane.openDocument(documentComponent);
                    } else {
                        oldDocumentPane.closeDocument(documentComponent.getName());
                    }
                }
            }
            // Disposed only after every old document has been reopened or closed.
            oldDocumentPane.dispose();
        }
    	// Reset undo entries
    	dockingManager.discardAllUndoEdits();
    	// Update the workspace background
        m_workspace.updateBackground();
    }
    
    /** Switch to a new saved state for view (usually a saved view layout filename) */
    public void switchLayout(String state) {
        // Must come first, because the layout file paths are read from m_layoutName.
        setLayoutState(state);
        reloadLayoutFromDisk();
    }
    
    protected String getLayoutFile() {
        return MainWindowUtils.getWindowLayoutsMgr().getLayoutFile(m_layoutName);
    }
    
    protected String getWorkspaceLayoutFile() {
        return MainWindowUtils.getWindowLayoutsMgr().getWorkspaceFile(m_layoutName);
    }
    
    /**
     * By default, views not restored by a reloaded layout are closed; return false to reopen them
     * in the new pane.
     */
    protected boolean isCloseViewOnRefreshLayout(BaseView view) { return true; }   

    /** Set current saved state */
    public void setLayoutState(String state) { this.m_layoutName = state; }
    /** Return name of base layout file for view (without any state suffix) */
    public String getViewLayoutName() { return m_layoutName; } 
    
    /** Clear saved layout when settings change */
    public void clearSavedLayout() { }
    
    
    /** returns the MainWindow menu manager reference */
    public MainWinMenuMgr getMainMenuMgr(){return null;}

    /** returns the MainWindow toolbar manager reference */
    public MainWinToolbarMgr getToolbarMgr(){return null;}
    
    public boolean checkBackgroundProgressBar() {
        return HSystem.checkLongTaskRunning(getTopLevelFrame());
    }
    
    public HIcon getHIconForObject(Selectable object) {
    	return null;
    }
    
    public ArrayList getAllDockableFrames() {     
        return getDockingManager().getAllDockableFrames();
    }
    
// ===========================================================
    
   /**
    * Return true if debugging
    */
   public boolean isProgramDebug(){return false;}

	public ProbeManager getDebugProbeManager(){return null;}
    
    public void initSTRTabbedPaneListener(){
        ArrayList frames = getDockingManager().getAllDockableFrames();
        ArrayList collection = new ArrayList();
        for (Iterator iterator = frames.iterator(); iterator.hasNext();) {
            DockableFrame frame = (DockableFrame)iterator.next();
            collection.add(frame);
        }
        collection = ComponentFinder.collectInstancesInContainers(collection, JideTabbedPane.class);
        for (Iterator iter = collection.iterator(); iter.hasNext();) {
            Component comp = (Component)iter.next();
            if (comp instanceof TabbedPane){
            }		
		}	
    }
}
