/*
 * Manages the program-and-debug view, which holds at most one design tab, kept in designTab and
 * built on first use. It listens for hardware session open and close events, opening or closing
 * that tab in response. Closing runs closeDesignSafely, either inline or through a
 * CloseProgramTask in a progress dialog, and that ends up in closeDesignTab on the Swing event
 * thread. closeAfterTask can then queue a follow-up task and a project close. removeTab is the
 * counterpart that drops the tab and resets designTab and currentTab to null.
 */
package ui.views.save;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.PlanAhead;
import ui.cmd.ProjectCommands;
import ui.data.SelectionModel;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Task;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.PlanAheadTab2;
import ui.views.PropertiesView2;
import ui.views.ViewContext2;
import ui.views.hardware.HardwareView;
import ui.views.hardware.links.LinkTreeView;
import ui.views.link.tree.SioLinksView;

/**
 * Hardware debug view controller.
 */
public class HardwareManagerView extends ViewControllerBase
{
	/**
	 * The single debug tab, or null before createTab first runs and again after removeTab.
	 */
	private PlanAheadTab2 designTab;
	
	public HardwareManagerView(Project p, PlanAheadTab planAheadTab) {
        this(p, DesignTask.PROGRAM_DEBUG, planAheadTab);
    }
	
	public HardwareManagerView(Project p, DesignTask dt, PlanAheadTab planAheadTab) {
        super(p, dt, planAheadTab);
        // These listeners are registered with a null second argument, unlike the project-scoped
        // registrations in the base constructor; cleanup removes them.
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_SESSION_OPEN, null, this);
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_SESSION_CLOSE, null, this);
    }

    @Override
    protected ViewContext2 createTab(Design d) {

    	// Each call reuses the existing tab, so the toolbar, menus, views and layout are built
    	// only once, in that order.
    	PlanAheadTab2 newTab = designTab;
    	d.setProgramDebug(true);
    	
    	if (designTab == null) {
    		newTab = new PlanAheadTab2(m_mainWindow, d.getProject(), d);
    		newTab.initToolbar();
    		newTab.initMenus();
    		newTab.initViews();
    		newTab.initLayout();
    		designTab = newTab;
    		currentTab = newTab;
    	}
    	
    	//Connect the property view to the selection model
        PropertiesView2 pv = newTab.getPropertiesView();
        if (pv != null) {
            SelectionModel sm = newTab.getSelection();
            if (sm != null) 
                sm.addEventListener(pv);
        }
    	return newTab;
    }
    
    @Override
    protected void initTabs() {
    	// Scoped block-design windows never get a debug tab.
    	if (m_mainWindow.isScopedBDWindow())
            return;

    	MainWindow debugWindow = findDebugMainWindow();
    	
        // If any main window, this one included, already has a program-debug tab, no second one is
        // created.
        if (debugWindow != null) return;
        currentTab = openDesignTab();
    }
    
    public ViewContext2 openDesignTab() {
    	// The design is chosen in this order: the existing tab's design, then the project's active
    	// design, then its default design.
    	Design d = null;
        if (designTab != null)
        	d = designTab.getDesign();
        else {
        	if(m_project.getActiveDesign() != null)
        		d = m_project.getActiveDesign();
        	else
        		d = m_project.getDefaultDesign();
        }
        d.setProgramDebug(true); 
        return createTab(d);
    }

    public PlanAheadTab2 getDesignTab() {
        return designTab;
    }

	@Override
	public Collection getTabs() {
		// The result is a new list holding zero or one tab, never currentTab as in the base class.
		ArrayList<PlanAheadTab2> tabs = new ArrayList<PlanAheadTab2>();
        if (designTab != null)
            tabs.add(designTab);
		return tabs;
	}
	

    /**
     * Does nothing.
     * @param openFilename unused
     */
    @Override
    public void switchLayout(String openFilename)
    {
    }    

    /**
     * Closes the hardware manager design tab.
     * @param showProgressDialog true to close the tab through a progress dialog
     * @param fTask follow-up task run after the tab is closed when tclSave is true
     * @param tclSave true to close the project after the tab; also passed as the closing flag of the main window
     * @param saveProject handed on to the close task
     */
    public void closeWithTask(boolean showProgressDialog, Task fTask, boolean tclSave, boolean saveProject)
    {
    	// Without a debug tab there is nothing to close, so no flags are set.
    	if (designTab == null) return;
    	if (HSystem.isLabtoolsStandaloneMode() && m_project != null) m_project.setClosing(true);
        // The debug controller is marked terminating and shutting down before any teardown begins.
        designTab.getDebugController().setTerminating(true);
        designTab.getDebugController().setShuttingDown(true);
        // Without a dialog the same two steps that CloseProgramTask performs in runTask and
        // endTask run on the calling thread.
        if (!showProgressDialog)
        {
        	closeDesignSafely(tclSave, saveProject);
        	if (tclSave) closeAfterTask(fTask);
        }
        else
        {
            Task task = new CloseProgramTask(this, tclSave, saveProject, fTask);
            new TaskDialog(m_mainWindow, task).startLongTask();
        }
    }
    
    /**
     * The work is queued with invokeLater, so it runs on the event thread after the current
     * events. With a null task the project is simply closed. A task whose title equals the
     * close-project command's short name gets closeProject set to false, so the project is not
     * closed a second time here.
     */
    final void closeAfterTask(final Task task) {
    	SwingUtilities.invokeLater(new Runnable() {
    		public void run() {
    			boolean closeProject = true;		// by default close full project
    			if (task != null) {
    				closeProject = !task.getTaskTitle().equals(ActionCommand.CLOSE_PROJECT.getShortName(true));
    				TaskDialog dialog = new TaskDialog(
    						m_mainWindow, task);
    				dialog.startLongTask(); 
    			}
    			
    			// close the project unless the follow-up task is the close project task
    			if (closeProject) {
    				ProjectCommands.closeProject(m_project, false);
    			}
    		}
    	});
    }
    
	/**
	 * Any current lab tools server is destroyed first. The tab itself is closed on the event
	 * thread; from another thread invokeAndWait blocks until it is done. Interruption is ignored
	 * and an InvocationTargetException is only printed.
	 */
	final void closeDesignSafely(boolean tclSave, boolean saveProject) {
		if(designTab != null) {
			LinkKey key = LabTools.getCurrentServer();
			if(null != key)
				LabTools.destroyServer(key);		
			if (SwingUtilities.isEventDispatchThread())
			{
				closeDesignTab(designTab.getDesign(), tclSave);
			}
			else 
			{
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							closeDesignTab(designTab.getDesign(), tclSave);
						}
					});
				} catch (InterruptedException ignored) {
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}
    
    @Override
	public void handleTclEvent(HTclEvent e) {
    	// This override does not call super, so the design close, new and refresh events and the
    	// run delete event registered by the base constructor fall to default and are ignored
    	// here.
    	RDITclEventType type = (RDITclEventType)e.getType();
		switch (type){
            case HW_SESSION_OPEN:{
            	openHardwareManager();
                break;
            }
            case HW_SESSION_CLOSE:{
                onSessionClosed();
                break;
            }
            default:
                break;
        }
	}
	
    public void onSessionClosed() {
    	// A closed hardware session closes the program-debug view through the plan-ahead tab.
    	m_planAheadTab.closeProgramDebug(false, null, false, false);
    }
    
    private boolean anyEligibleWindow(){
    	for(MainWindow mw : (Collection<MainWindow>) PlanAhead.sharedInstance().getAllMainWindows()){
    		if (isEligibleWindow(mw)) 
    			return true;
    	}
    	return false;
    }
    
    /**
     * Scans the project tabs of every main window and returns the window of the first tab whose
     * design is marked program debug, or null if there is none.
     */
    public MainWindow findDebugMainWindow(){
    	for(MainWindow mw : (Collection<MainWindow>) PlanAhead.sharedInstance().getAllMainWindows()){
	    	for (Object o : mw.getPlanAheadTab().getProjectTabs()) {
	        	ViewContext2 debugTab = (ViewContext2)o;
				if (debugTab.getDesign().isProgramDebug()) {
					return debugTab.getMainWindow();
		        }
    		}
    	}
    	return null;
    }

    /**
     * Returns true after warning, and brings that window to the front, when a debug window exists
     * for a project other than this window's. Otherwise it returns false.
     */
    public boolean warnIfOtherProjectOpen()	{
    	MainWindow mw = findDebugMainWindow();
    	if (mw != null && !mw.getProject().equals(m_mainWindow.getProject())){
    		String message = "Hardware Manager cannot be opened for more than one project.\n"
    			+ "Please close  Hardware Manager for project '" + mw.getProject().getName() +
    			"' and try again.";
    		MessageDialogs.showMessage(m_mainWindow.getTopLevelAncestor(),
    				message, "Unable to open Hardware Manager", JOptionPane.WARNING_MESSAGE);
    		if (mw != m_mainWindow) {
    			mw.toFront();
    		}
    		return true;
    	}
		return false;
    }

    /**
     * A window is eligible only if it has a project that is not diskless, read-only or in utility
     * mode, and it is not a scoped block-design window.
     */
    private boolean isEligibleWindow(MainWindow mw){
    	Project p = mw.getProject();
    	return !(p == null 
        		|| p.isDiskless()
        		|| p.isReadOnly() || p.isUtilityMode()
        		|| mw.isScopedBDWindow());
    }
   
    public void openHardwareManager(){
    	// If there are tabs but the active tab is not a debug tab, switch to this view.
    	if (getTabs().size() > 0 && !m_mainWindow.getPlanAheadTab().getActiveProjectTab().getDesign().isProgramDebug()) {
    		m_mainWindow.getPlanAheadTab().setViewTask(viewKind);
    		return;
    	}

    	//If there's an ongoing session, we don't have to do anything
    	if (findDebugMainWindow() != null) return;

		// When the active window is eligible but is not this controller's window, this controller
		// does nothing.
		MainWindow currentWindow = PlanAhead.sharedInstance().getActiveMainWindow();
		if (isEligibleWindow(currentWindow))
		{
			if (!m_mainWindow.equals(currentWindow)) {
				return;
			}
		}

    	// No eligible window: open the view in a new main window for the project
    	if (!anyEligibleWindow()) {
    		MainWindow w = PlanAhead.sharedInstance().createMainWindow(m_mainWindow.getProject());
    		w.getPlanAheadTab().setViewTask(viewKind);
        	return;
    	} 
        
        openDesignTab();

        // Hide the hardware view and close the link views
        HardwareView hwView = currentTab.getHardwareView();
        if (hwView != null) {
        	hwView.setShowing(false);
        }
        
        //Close SIO links view
        SioLinksView sioLinksView =  currentTab.getHardwareSioLinksView();
        if (sioLinksView != null) sioLinksView.closeView();
        
        // Close Link Tree View
        LinkTreeView linkTreeView =  currentTab.getLinkTreeView();
        if (linkTreeView != null)  linkTreeView.closeView();
        
		m_planAheadTab.setViewTask(DesignTask.PROGRAM_DEBUG);        
    }

    protected void closeDesignTab(Design d, boolean tclSave) {
        // Tabs are matched by the design's native pointer, so a Design that is a different object
        // but has the same pointer still matches.
        ViewContext2 tab = findTab(d);
        if (tab == null) return;
        m_mainWindow.clearCommandHandlers();
        // tclSave becomes the main window's closing flag before the tab closes.
        m_mainWindow.setIsClosing(tclSave);
        boolean activeTab = (m_planAheadTab.getActiveProjectTab() == tab);
        // The active tab is cleared before the tab is closed, so the tab being closed is never
        // left as the active one.
        if (activeTab) m_planAheadTab.clearActiveProjectTab();     			
        m_planAheadTab.closeProjectTab(tab);
    }
   
    @Override
    public void removeTab(ViewContext2 tab) {
        // Only the debug tab is handled; its cleanup runs before the references are set to null.
        if (designTab.equals(tab)) {
        	designTab.cleanup();
        	designTab = null;
        	if (currentTab == tab)
        		currentTab = null;
        }
    }
    
    @Override
	public void cleanup() {
    	super.cleanup();
    	HTclEventBroker.sharedInstance().removeListener(this);
    }
}
