/*
 * Tree view tab for the timing summary report, using ResultsTreeView as its navigation panel and
 * placing a horizontal toolbar at the top. The toolbar's failingonly toggle routes through
 * actionPerformed to setShowOnlyFailing, which applies the filter on the navigation panel and
 * expands the tree. resetFailingOnly turns the filter back off. updateToolbar enables the toggle
 * only when the summary view has saved items.
 */
package ui.views.timing.summary3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportNavigationSearchPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

class TimingResultsTab extends ReportTreeView {
	
	final TimingSummaryView summaryView;
	
	public TimingResultsTab(TimingSummaryView _parentPanel, ReportContainer reportContainer, NavigatorTree navigatorTree){
		super(reportContainer,navigatorTree);
		summaryView = _parentPanel;
		add(createToolBar2(), java.awt.BorderLayout.NORTH);
	}

		
	@Override
	protected ReportNavigationSearchPanel createNavigationPanel(ReportContainer reportContainer,
			NavigatorTree navigatorTree) {
		return new ResultsTreeView(reportContainer,navigatorTree);
	}
    
	protected ToolBar createToolBar2(){
    	m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, getDocument().getBaseTab());
    	m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
    	// Buttons are added in this order: previous/next, a separator, print, then refresh unless
    	// the summary is frozen. Save is added only when saving timing summaries is enabled and
    	// the summary is neither frozen nor already saved.
    	addPreviousNextButtons(summaryView.getTabTitle());
    	m_toolBar.addSeparator();
    	addPrintAction(summaryView.getTabTitle());
    	// The failing-only toggle is added exactly once: here for other look-and-feels, or at the
    	// end under Synthetica. It starts unselected, and this tab listens for its actions.
    	if(!HLookAndFeel.isSyntheticaLNF()){
    		String alternateToolTipKey = "Show only failing checks";
    		ToolBar.addListener((ActionListener) this, (AbstractButton) m_toolBar.addToggleButton("failingonly", "Show only failing checks", PaResourceKeysTtoZ.TimingSumResultsTab_SHOW_ONLY_FAILING_CHECKS, false));
    	}
    	//** Include refresh operation
    	if (!summaryView.frozen) addRefreshButton(summaryView.getTabTitle());
    	
    	//** Include export to saved timing files */
    	if (HSystem.isSaveTimingSummary() && !summaryView.frozen && !summaryView.isSaved()) {
    		addSaveButton(summaryView.getTabTitle());
    	}
		
    	// With Synthetica the failing-only button is placed last
    	if(HLookAndFeel.isSyntheticaLNF()){
    		String alternateToolTipKey = "Show only failing checks";
    		ToolBar.addListener((ActionListener) this, (AbstractButton) m_toolBar.addToggleButton("failingonly", "Show only failing checks", PaResourceKeysTtoZ.TimingSumResultsTab_SHOW_ONLY_FAILING_CHECKS, false));
    	}
    	
    	return m_toolBar;
    }
    
    /**
     * {@inheritDoc}
     * 
     * Overridden to handle toobar button item actions.
     */
    @Override
	public void actionPerformed(ActionEvent ae) {
    	String command = ae.getActionCommand();
    	switch (command) {
    		case "failingonly":
    			// The filter follows the toggle's current selection state. Every command is then
    			// passed on to the superclass.
    			setShowOnlyFailing(m_toolBar.getButton("failingonly").isSelected());   			
    			break;
			default: break;
    	}
    	
    	super.actionPerformed(ae);
    }
    
    @Override
	public void updateToolbar() {

        // There is nothing to update before the toolbar exists.
        if (m_toolBar == null) {
            return;
        }

        super.updateToolbar();
        
        // Update the failing only checkbox
        if(m_toolBar.getButton("failingonly")!= null && navigationPanel != null){
        	m_toolBar.getButton("failingonly").setEnabled(summaryView.hasSavedItems());
        }       
    }
    
    public void setShowOnlyFailing(boolean isOn){
    	if(navigationPanel!=null){
    		((ResultsTreeView)navigationPanel).applyFailingOnlyFilter(isOn);
    	}
    	expandAll();
    }
    
    public void resetFailingOnly(){
    	AbstractButton button = m_toolBar.getButton("failingonly");
    	// setSelected does not fire an action event, so the filter is cleared explicitly here. An
    	// unselected toggle leaves everything unchanged.
    	if(button!=null && button.isSelected()){
    		button.setSelected(false);
    		setShowOnlyFailing(false);
    	}
    }
}
