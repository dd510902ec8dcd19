/*
 * Dockable view with two tabbed tree panels, Design and Device, listing NoC objects, plus a
 * toolbar for search and expand/collapse, and a scroll-to-selection checkbox under the Synthetica
 * look and feel. The constructor builds the tab pane and the toolbar before the trees, because
 * creating the trees registers each panel with the toolbar's search button and adds it as a tab.
 * Tcl broker events clear both trees when a NoC or ME compile starts and reload them when it
 * finishes. Framework events from the selection and the netlist clear or reload only the design
 * tree, and cleanup removes these listeners.
 */
package ui.views.noc;

import com.jidesoft.docking.DockableFrame;

import java.awt.BorderLayout;
import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;

public class NocObjectsView extends BaseView implements HTclEventListener, FrameworkEventListener {
	
	/**
	 * Key shared by the search button and both expand/collapse buttons when they are added to the
	 * toolbar.
	 */
	private static final String SEARCH_KEY = "_noc_objects_view";
	SelectionModel m_selection;
	private Project m_project;
	private ViewContext2 viewContext;
	
	private TabbedPane tabbedPane;
	ResourceCheckBox autoscrollToggle;
	
	private NocDeviceObjectsPanel deviceTree;
	private NocDesignObjectsPanel designTree;
		
	/**
	 * Cleared the first time a compile-finished event finds rows in the design tree, so the NoC
	 * window command runs at most once per view.
	 */
	private boolean autoExpandPending = true;

	public NocObjectsView(ViewContext2 viewContext) {
		super(ViewType.NOC_OBJECTS, viewContext);
		this.viewContext = viewContext;
		this.m_selection = viewContext.getSelection();
		this.m_project = viewContext.getProject();

		this.add(createTabbedPane(), BorderLayout.CENTER);
		this.add(createToolbar(), BorderLayout.NORTH);
		
		// Needs the toolbar's search button and the tab pane, so it must follow both of the add
		// calls above.
		createTrees();
		updateToolbar();
		
		// The RSB compile listener is added only when the design has a source and is registered
		// with a null scope; the NoC and ME listeners are scoped to the floorplan.
		if (viewContext.getDesign().getDesignSource() != null) {
			HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_NOC_COMPILE, null, this);
		}
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.NOC_COMPILE_STARTED, viewContext.getFloorplan(), this);
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.NOC_COMPILE_FINISHED, viewContext.getFloorplan(), this);
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.ME_COMPILE_STARTED, viewContext.getFloorplan(), this);
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.ME_COMPILE_FINISHED, viewContext.getFloorplan(), this);

		// Both the selection and, when present, the netlist send their framework events to
		// handleEvent.
		this.m_selection.addEventListener(this);
		
		if (viewContext.getNetlist() != null) {
			viewContext.getNetlist().addEventListener(this);
		}
	}
	
	/**
	 * Device rows are repopulated while the design panel's rows are rebuilt.
	 */
	public void refresh() {
		deviceTree.populateRows();
		designTree.rebuildRows();
	}
	
	private TabbedPane createTabbedPane() {
		this.tabbedPane = new TabbedPane(viewContext, false, false, PaResourceKeys.NocObjectsView_TABBED_PANE);
		this.tabbedPane.setName("NocObjectsTab");
		this.tabbedPane.addChangeListener(new ObjectsTabListener(this));
		return this.tabbedPane;
	}
	
	@Override
	public void updateDockableFrame(DockableFrame frame) {
		frame.setTabTitle("NoC Objects");
		super.updateDockableFrame(frame);
	}	
	
	private void createTrees() {
		designTree = new NocDesignObjectsPanel(viewContext);
		// Design is added first, so it is the first tab.
		AbstractSearchablePanel.registerSearchPanel(this.m_toolBar.getButton("search"),designTree);
		this.tabbedPane.addResourceTab("Design", 
						  designTree, PaResourceKeys.NocObjectsView_DESIGN);
		
		deviceTree = new NocDeviceObjectsPanel(viewContext);
		AbstractSearchablePanel.registerSearchPanel(this.m_toolBar.getButton("search"),deviceTree);
		this.tabbedPane.addResourceTab("Device",
						  deviceTree, PaResourceKeys.NocObjectsView_DEVICE);
	}
	
	private ToolBar createToolbar() {
		m_toolBar = new ToolBar(ViewType.NOC_OBJECTS, viewContext);
		/* Search */
		AbstractSearchablePanel.createSearchButton(m_toolBar, this, SEARCH_KEY, false);

		/* Tree Expansion */
		ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
		m_toolBar.addButton("collapse_all", 
					"Collapse All", 
					ResourceStrings2.SystemSignalsView_COLLAPSE_ALL, 
					this, expandCollapseAction, SEARCH_KEY);
		
		m_toolBar.addButton("expand_all", 
					"Expand All", 
					ResourceStrings2.SystemSignalsView_EXPAND_ALL, 
					this, expandCollapseAction, SEARCH_KEY);

		m_toolBar.addSeparator();

		// The checkbox exists only under Synthetica; elsewhere autoscrollToggle stays null, a case
		// ScrollToSelectionAction handles.
		if (HLookAndFeel.isSyntheticaLNF()) {
			// Autoscroll to Selection
			ArrayList components = new ArrayList();
			
			this.autoscrollToggle = new ResourceCheckBox(new ScrollToSelectionAction(this), (HResource) null);
			// Autoscroll starts switched on.
			autoscrollToggle.setSelected(true);
			components.add(autoscrollToggle);
			
			this.m_toolBar.addComponents(components);
		}
		
		return m_toolBar;

	}
	
	/**
	 * Casts whatever tab is selected, so every tab must hold a SelectableTreeTableBase;
	 * makeSelectionVisible guards against a null result.
	 */
	protected SelectableTreeTableBase getCurrentPanel() {
		return (SelectableTreeTableBase)this.tabbedPane.getSelectedComponent();
	}
	
	@Override
	public void handleEvent(FrameworkEvent event) {
		int eventType = event.getType();
		// Only the design tree reacts to framework events, and every other type is ignored.
		if (eventType == 41) {
			designTree.clearTree();
		} else if (eventType == 42) {
			designTree.reloadTree();
		}
	}
	
	@Override
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType type = (RDITclEventType)event.getType();
		
		// The RSB compile event is handled in two phases: its after phase counts as a finished
		// compile and its before phase as a started one.
		if (( type.equals(RDITclEventType.RSB_NOC_COMPILE) && event.isAfter()) ||
			 type.equals(RDITclEventType.NOC_COMPILE_FINISHED) ||
			 type.equals(RDITclEventType.ME_COMPILE_FINISHED)) {
			
			deviceTree.refreshRows();
			designTree.reloadTree();

			// Run the NoC window command once, the first time the design tree has rows
			if (HSystem.isNOCEditor() && autoExpandPending && designTree.getTreeTable().getRowCount() > 0) {
				// The flag is cleared before the command runs, so an event raised during the
				// command cannot start it a second time.
				autoExpandPending = false;
				viewContext.findCommand(ActionCommand.NOC_WINDOW).runCommand();
			}
			
		} else if (( type.equals(RDITclEventType.RSB_NOC_COMPILE) && event.isBefore()) ||
					type.equals(RDITclEventType.NOC_COMPILE_STARTED) ||
					type.equals(RDITclEventType.ME_COMPILE_STARTED)) {

			// Both trees stay empty during a compile until the matching finished event reloads
			// them.
			deviceTree.clearRows();
			designTree.clearTree();
		}
	}

	/**
	 * Does nothing when no panel is selected.
	 */
	final void makeSelectionVisible(Selectable selectable) {
		if (getCurrentPanel() != null) {
			getCurrentPanel().makeVisible(selectable);
		}
	}
	
	@Override
	public void cleanup() {
        // Listeners come off the same sources they were added to in the constructor: the broker,
        // the selection and, when present, the netlist.
        HTclEventBroker.sharedInstance().removeListener(this);
        this.m_selection.removeEventListener(this);
        if (this.viewContext.getNetlist() != null) {
        	this.viewContext.getNetlist().removeEventListener(this);
        }
        super.cleanup();
    }
}
