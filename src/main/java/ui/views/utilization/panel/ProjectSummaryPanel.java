/*
 * Shows a project's resource utilization gadget. It rebuilds its whole content from the project's
 * current synthesis and implementation runs each time buildPanel runs. If neither run has a report
 * file, the gadget shows a simple run panel as an overlay. Otherwise it shows one UtilizationPanel
 * per stage, either as tabs or as a single panel. Report and run events queue a rebuild on the
 * Swing event thread. The listeners added in init are removed again in cleanup.
 */
package ui.views.utilization.panel;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ViewContext2;
import ui.views.gadget.BaseGadgetPane;
import ui.views.gadget.DashboardContainer;
import ui.views.gadget.TabContext;
import ui.views.gadget.ViewType;

public class ProjectSummaryPanel extends BaseGadgetPane implements HTclEventListener,FrameworkEventListener {

	public ProjectSummaryPanel(ViewType viewType,TabContext tabContext) {
        super(viewType,tabContext);
    }

	public ProjectSummaryPanel(ViewType viewType,DashboardContainer dashboardContainer) {
        super(viewType,dashboardContainer);
    }
    
    /**
     * Registers this panel for both project events and experiment-run events; cleanup undoes both
     * registrations.
     */
    @Override
    protected void init() {
    	addProjectListeners(this);

    	ExperimentManager.getInstance().addProjectEventListener(getProject(), this);
    }
    
    @Override
    protected void buildPanel() {

    	// Title components and grid content are cleared first, because each refresh calls this
    	// again and would otherwise stack duplicate components.
    	clearTitleEastComponents();

        gridPanel.clearAll();
        
        Project project = ((ViewContext2) tab.getBaseTab()).getProject();
        
        String synthReport = null;
        boolean isSynthReport = false;
        String implReport = null;
        boolean isImplReport = false;

        ExperimentRun synth = project.getCurrentExperimentRun();
        ExperimentRun impl = project.getImplRun();
        
        if(synth!=null) {
        	synthReport = synth.getReportPath();
        	isSynthReport = synth.hasReportFile();
        }
        
        if(impl!=null) {
        	implReport = impl.getReportPath();
        	isImplReport = impl.hasReportFile();
        }
        
        // With no report at all, the simple run panel uses the synthesis run if there is one and
        // the implementation run otherwise, and the title is cleared.
        if(!isSynthReport && !isImplReport) {
			// display simple panel
        	addRunPanel(synth!=null? synth:impl);
	        collapsiblePane.setOverlayVisible(true);
	        
			setFormattedTitle("");
        	
        	return;
        }
        
        collapsiblePane.setOverlayVisible(false);
        JComponent component = null;
        
        // When a synthesis report exists, both stages are always shown as tabs.
        if(isSynthReport) {
	        component = createPanel(synthReport, implReport, isImplReport, impl);
	        gridPanel.addComponent(0, 0, component, true);
        }
        else {
	        // With only an implementation report, a single implementation panel is shown, unless
	        // report configuration is enabled; in that case tabs are shown with a simple panel on
	        // the synthesis tab.
	        if(!ProjectSettings.isEnableReportConfiguration()) {
		        component = new UtilizationPanel(this, implReport, true, true);
		        gridPanel.addComponent(0, 0, component, true);
	        }
	        else {
		        component = createTabbedPanel(isSynthReport, synthReport, synth, implReport, isImplReport, impl);
		        gridPanel.addComponent(0, 0, component, true);
	        }
        }
    }

    /**
     * Wraps the run panel as an overlay over an empty panel; callers make the overlay visible.
     */
    private OverlayPanel createSummaryPanel(ExperimentRun run) {
		OverlayPanel p = new OverlayPanel(new JPanel(), false);
		p.setBackground(getContentBackground());
        p.setOverlayComponent(createRunPanel(run));
		return p;
    }

    /**
     * Passes a null synthesis run, because the synthesis tab shows its report and never needs the
     * run panel.
     */
    private JComponent createPanel(String synthReport, String implReport, 
    		boolean isImplReport, ExperimentRun impl) {
		return createTabbedPanel(true, synthReport, null, implReport, isImplReport, impl);
    }
    
    /**
     * Under the Synthetica look and feel, the tab strip goes into the gadget's title bar, sized to
     * the computed tab width, and the returned panel holds the cards. Under other looks, the tab
     * pane itself is returned and a change listener copies the selected tab's title into the
     * gadget title.
     */
    private JComponent createTabbedPanel(boolean isSynthReport, String synthReport, ExperimentRun synth, 
    		String implReport, boolean isImplReport, ExperimentRun impl) {
    	String title = "Project Summary Utilization Gadget Tabbed Pane";
        final TabbedPane tabbedPane = new SummaryTabPane(this, PAResourceKey2.ProjectSummaryUtilizationGadget_PROJECT_SUMMARY_UTILIZATION_GADGET_TABBED);
        tabbedPane.applyDefaultStyle();
        
		if(HLookAndFeel.isSyntheticaLNF()) {
			HPanel panel = setupTabbedPane(tabbedPane);

        JPanel p0;
        if(isSynthReport) {
            p0 = new UtilizationPanel(this, synthReport, false, true);
        }
        else { // display simple panel
        	OverlayPanel p = createSummaryPanel(synth);
        	p.setOverlayVisible(true);
        	p0 = p;
        }
        addTabCard(panel, tabbedPane, "Post-Synthesis", p0,
        		PAResourceKey2.ProjectSummaryUtilizationGadget_POST_SYNTHESIS);

        JPanel p1;
        if(isImplReport) {
            p1 = new UtilizationPanel(this, implReport, true, true);
        }
        else {
        	OverlayPanel p = createSummaryPanel(impl);
        	p.setOverlayVisible(true);
        	p1 = p;
        }
        addTabCard(panel, tabbedPane, "Post-Implementation", p1,
        		PAResourceKey2.ProjectSummaryUtilizationGadget_POST_IMPLEMENTATION);
        // The implementation tab is added last, so the last index selects it whenever its report
        // exists.
        if(isImplReport) {
            tabbedPane.setSelectedIndex(tabbedPane.getTabCount()-1);
        }
        tabbedPane.setPreferredSize(new Dimension(computeTabsWidth(tabbedPane), tabbedPane.getPreferredSize().height));
        
        addTitleEastComponent(tabbedPane);

        return panel;
		}

        // Other look and feels: the synthesis tab loads a report panel when a synthesis report
        // exists, otherwise a simple panel.
        tabbedPane.setTabShape(0);
        tabbedPane.addChangeListener(new TabChangeListener(this,tabbedPane));
        JPanel p0;
        if(isSynthReport) {
            p0 = new UtilizationPanel(this, synthReport, false, true);
        }
        else {
        	OverlayPanel p = createSummaryPanel(synth);
        	p.setOverlayVisible(true);
        	p0 = p;
        }
        tabbedPane.addResourceTab("Post-Synthesis", p0,
        		PAResourceKey2.ProjectSummaryUtilizationGadget_POST_SYNTHESIS);

        JPanel p1;
        if(isImplReport) {
        	p1 = new UtilizationPanel(this, implReport, true, true);
        }
        else {
        	OverlayPanel p = createSummaryPanel(impl);
        	p.setOverlayVisible(true);
        	p1 = p;
        }
        tabbedPane.addResourceTab("Post-Implementation", p1,
        		PAResourceKey2.ProjectSummaryUtilizationGadget_POST_IMPLEMENTATION);
        if(isImplReport) {
            tabbedPane.setSelectedIndex(tabbedPane.getTabCount()-1);
        }

        return tabbedPane;
    }
    
    /**
     * Rebuilds the content, then revalidates the grid and this pane so the new layout takes
     * effect.
     */
    private void refresh() {
    	buildPanel();
    	gridPanel.revalidate();
    	revalidate();
    }

	@Override
	public void handleTclEvent(HTclEvent event) {
		// Only the listed run and report event types cause a rebuild; all other types are ignored.
		switch((RDITclEventType)event.getType()) {
		case REPORT_DELETE:
			// a deleted report is handled only after the deletion
			if(event.isBefore()) {
				return;
			}
		case REPORT_MODIFY:
		case RUN_CURRENT:
		case RUN_ADD:
		case RUN_DELETE:
        case RUN_MODIFY:
            // The rebuild is queued on the Swing event thread and skipped if tab is null by then,
            // since buildPanel reads tab.
            SwingUtilities.invokeLater(
                () -> {
                    if (tab == null) {
                        return;
                    }
                    ProjectSummaryPanel.this.refresh();
                });
            break;
		}
	}

	@Override
	public void handleEvent(FrameworkEvent event) {
		switch(event.getType()) {
		// Only framework event type 157 triggers a rebuild, and it runs directly on the caller's
		// thread rather than being queued.
		case 157:
			refresh();
			break;
		}
	}
    
	/**
	 * Both listener registrations are removed before the base class cleans up.
	 */
	@Override
    public void cleanup() {
		HTclEventBroker.sharedInstance().removeListener(this);
    	ExperimentManager.getInstance().removeProjectEventListener(getProject(), this);

    	super.cleanup();
    }
}
