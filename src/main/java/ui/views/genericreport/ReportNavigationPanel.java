package ui.views.genericreport;

import java.awt.event.ActionListener;

import javax.swing.JToolBar;

import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.views.ViewType;

public class ReportNavigationPanel extends ui.utils.swing.report.ReportTreeView implements ActionListener {

    /**
     * getNavigationKey returns this key, and createToolBar registers it as the table key for this
     * navigator.
     */
    private static final String NAVIGATION_TABLE_KEY = "_generic_report_navigation_table";
    
	public ReportNavigationPanel(ReportContainer container, NavigatorTree an) {
		super(container, an);
	}
	
	@Override
	public void cleanup() {
		super.cleanup();
	}	

    protected String getNavigationKey() {	
    	return NAVIGATION_TABLE_KEY;
	}


	@Override
    protected ToolBar createToolBar() {
		// The toolbar is built for the generic-report view type and bound to the container's base
		// tab.
		m_toolBar = new ToolBar(ViewType.GENERIC_REPORTS_RESULTS, getDocument().getBaseTab());		
		m_toolBar.setOrientation(JToolBar.HORIZONTAL);
	     
   		// The buttons are added while the toolbar is built, grouped under the navigation key.
   		this.addToolBarButtons(getNavigationKey());

	    return m_toolBar;
    }
}
