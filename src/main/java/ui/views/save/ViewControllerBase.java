package ui.views.save;

import com.jidesoft.document.DocumentPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import ui.MainWindow;
import ui.data.experiment.ExperimentManager;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.project.Project;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.codeview.SourceFile;

/**
 * Base class for all View controllers. Represents a View that can contain zero or more tabs.
 * Includes common utility code.
 */
public class ViewControllerBase implements HTclEventListener, FrameworkEventListener {

    /**
     * The design task this controller serves, returned by getActiveViewKind when there is no
     * current tab.
     */
    public DesignTask viewKind;
    public MainWindow m_mainWindow;
    public Project m_project;
    public ViewContext2 currentTab;
    public PlanAheadTab m_planAheadTab;
    
    /** 
     * Flag indicating that we are waiting for one or more open design tab views to be
     * re-instantiated, that should use the existing saved layout data.
     */
    private boolean restoringLayout = false;
    private byte[] savedLayoutData;
    private byte[] savedWorkspaceLayoutData;
    private boolean hadContents = false;
    private String savedWorkspaceName;
    
    public ViewControllerBase(Project p, PlanAheadTab planAheadTab) {
        this(p, DesignTask.PROJECT_MANAGER, planAheadTab);
    }
    
    public ViewControllerBase(Project p, DesignTask dt, PlanAheadTab planAheadTab) {
        viewKind = dt;
        m_mainWindow = planAheadTab.getMainWindow();
        m_project = p;
        m_planAheadTab = planAheadTab;
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
    	// Scoped block-design windows get no design lifecycle events.
    	if (!m_mainWindow.isScopedBDWindow()) {
    		broker.addListener(RDITclEventType.DESIGN_CLOSE, m_project,this);
			broker.addListener(RDITclEventType.DESIGN_NEW, m_project,this);
			broker.addListener(RDITclEventType.DESIGN_REFRESH, m_project,this);
			broker.addListener(RDITclEventType.RUN_DELETE, m_project,this);
    	}
		
		p.addEventListener(this);
		
		// register with the experiment manager, if there is one
		if( ExperimentManager.getInstance() != null )
    		ExperimentManager.getInstance().addProjectEventListener(p, this);
    }


    protected void initTabs() {
    	if (m_mainWindow.isScopedBDWindow()) {
            // scoped block-design windows get no tabs
            return;
        }
        
        currentTab = createTab(m_project.getDefaultDesign());    
    }

    public ViewContext2 getCurrentTab() {
    	return currentTab;
    }
    
    public ViewContext2 findTab(Design design) {
        if (getTabs() == null) return null;
        for (ViewContext2 tab : (Collection<ViewContext2>)getTabs()) {
            // Designs are matched by their native pointer, not by equals, because event handlers
            // wrap the same design in new Design objects.
            if (tab.getDesign().getCPtr() == design.getCPtr()) return tab;
        }

        return null;
    }

    /**
     * Returns the design task of the active tab, or this controller's own task
     * when there is no active tab.
     */
    public DesignTask getActiveViewKind () {
        ViewContext2 tab = getActiveProjectTab();
        return (tab != null) ? tab.getDesignTask() : viewKind;
    }


    public ViewContext2 getActiveProjectTab() {
    	return currentTab;
    }
    
    /**
     * Does nothing. Subclasses may override it to track tab selection.
     */
    public void onTabSelected(ViewContext2 tab) {
    }

    public void setCurrentTab(ViewContext2 tab) {
    	currentTab = tab;
    }
    
	public Collection getTabs() {
	    if (currentTab != null) {
	    	// Holds at most one tab; the list is immutable, so callers must not add to it.
	    	return Collections.singletonList(currentTab);
	    }
		return new ArrayList<ViewContext2>();
	}





	/** Same as findTab(design). */
	public ViewContext2 getDesignView(Design design) {
		return findTab(design);
	}
	
	@Override
	public void handleEvent(FrameworkEvent e) {
	}

    @Override
	public void handleTclEvent(HTclEvent e) {
		RDITclEventType type = (RDITclEventType)e.getType();
		switch (type){
			case DESIGN_CLOSE:{
			    // Only the before phase of a close is handled, while the design still exists.
			    if(e.isBefore()){
			    	m_mainWindow.assignCommandHandlers();
			    	closeDesign(new Design(m_project, e.getDataCPtr()));
			    }
			    break;
			}
			case DESIGN_NEW:{
			    Design d = new Design(m_project, e.getDataCPtr());
			    // Don't open diskless designs while a program and debug tab is present
			    if(d.getProject().isDiskless() &&
			    		m_planAheadTab.getViewController(DesignTask.PROGRAM_DEBUG).getTabs().size() > 0)
			    	break;
			    openNewDesign(d);
				break;
			}
			case DESIGN_REFRESH:{
				Design userDesign = new Design(m_project, e.getDataCPtr());
				Design newDesign = m_project.findDesignSession(userDesign);
				// A design that the project no longer knows is ignored in both phases.
				if(newDesign == null) break;
				if (e.isBefore()) {
					m_mainWindow.clearCommandHandlers();
					ViewContext tab = (ViewContext)findTab(newDesign);
					if(tab == null) break;
					// View state is saved only when the refreshed tab is the active one.
					if (getActiveProjectTab() == tab) {
						hadContents = m_planAheadTab.getToolPanel().hasContents();					

						// Remember the open source file view by its name
						BaseView currentWorkspaceView = m_planAheadTab.getActiveProjectTab().getWorkspace().getActiveView();
						if (null!=currentWorkspaceView && currentWorkspaceView instanceof SourceFile) {
							savedWorkspaceName = currentWorkspaceView.getWorkspaceName();
						}

						// Select Project Manager before saving the layout
						m_planAheadTab.setViewTask(DesignTask.PROJECT_MANAGER);

						// Close the source file view
						if (currentWorkspaceView instanceof SourceFile) {
							m_planAheadTab.getActiveProjectTab().getWorkspace().closeView(currentWorkspaceView);
						}
					} 
					// save the layout so that it can be restored after the refresh
					savedLayoutData = tab.getSavedLayoutData();
					savedWorkspaceLayoutData =  tab.getSavedWorkspaceLayoutData();
					tab.setRefreshing(true);
					m_planAheadTab.removeProjectTab(tab);
					// The flag lets the after phase know that the tab was removed here and must be
					// rebuilt.
					restoringLayout = true;
				}
				else { // after the refresh
					if(restoringLayout){
						restoringLayout = false;
						ViewContext2 viewContext = createTab(newDesign);
						if(savedLayoutData != null)
							viewContext.saveLayoutData(savedLayoutData);
						if(savedWorkspaceLayoutData != null)
							viewContext.saveWorkspaceLayoutData(savedWorkspaceLayoutData);
						m_mainWindow.assignCommandHandlers();
                        // The tab is selected and the source view restored only if the tool panel
                        // had contents before the refresh.
                        if (viewContext != null && hadContents) {
                        	m_planAheadTab.selectProjectTab(viewContext);
                        	m_planAheadTab.getActiveProjectTab().getWorkspace().refreshViews();

                        	// Reopen the remembered source file view if it is still open
                        	if (null != savedWorkspaceName && !savedWorkspaceName.isEmpty()) {
                        		DocumentPane viewerPane = m_planAheadTab.getActiveProjectTab().getWorkspace().getDocumentPane();
                        		// Only a document still open in the pane is reactivated; the name
                        		// is cleared either way.
                        		if (viewerPane.isDocumentOpened(savedWorkspaceName))
                        			viewerPane.setActiveDocument(savedWorkspaceName, true);
                        	}
                        	savedWorkspaceName = null;
                    		hadContents = false;
                        } else {
                        	m_planAheadTab.selectProjectTab(getActiveProjectTab());
                        }
                        m_planAheadTab.getToolPanel().showView(ViewType.NETLIST, true);						
					}

                    if (getActiveProjectTab() != null)
                        m_planAheadTab.updateProjectTab(getActiveProjectTab());
				}
				break;
			}
			default:
				break;
		}
	}
	
    public void openNewDesign(Design userDesign){
    	Design d = m_project.findDesignSession(userDesign);
    	if(shouldOpenDesign(d)){
    		onTabOpened(d);
    		afterTabOpened(d);
    		if(m_project.isReadOnly())
    			m_planAheadTab.getToolPanel().hideView(ViewType.PACKAGE_PINS); 
    		
    		MainWindow.updateDiskless();
    	}
    }
	    	
	protected void onTabOpened(Design d){};
	protected void closeDesign(Design d){};
	public void afterTabOpened(Design d){}
	protected boolean shouldOpenDesign(Design d){
		// By default only empty designs are opened; subclasses narrow this to their own design
		// kind.
		return d.isEmpty();
	}
	protected ViewContext2 createTab(Design d)
	{
		// Replaces currentTab; the tab it held before is not cleaned up here.
		currentTab = new ViewContext2(m_mainWindow, d.getProject(), d);
		return currentTab;
	}

	/**
     * Does nothing. Subclasses may override it to switch the layout.
     * @param openFilename unused here
     */
    public void switchLayout(String openFilename)
    {
    }

    public void cleanup(){
    	m_project.removeEventListener(this);
    	// unregister from the experiment manager
    	if( ExperimentManager.getInstance() != null )
    		ExperimentManager.getInstance().removeProjectEventListener(m_project, this);
		HTclEventBroker.sharedInstance().removeListener(this);		
    }
    
    public void removeTab(ViewContext2 tab) {
        if (tab == currentTab) {
            currentTab.cleanup();
            currentTab = null;
        }
    }
}
