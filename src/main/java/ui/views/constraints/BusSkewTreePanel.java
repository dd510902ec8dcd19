package ui.views.constraints;

import javax.swing.SwingConstants;

import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

/**
 * 
 * Navigator tree view of the Bus Skew Results window;
 * creates its horizontal tool bar.
 *
 */
class BusSkewTreePanel extends ReportTreeView
{

	final BusSkewResultsPanel outer;

	public BusSkewTreePanel(BusSkewResultsPanel outer,ReportContainer container, NavigatorTree tree)
	{
		super(container, tree);
		
		this.outer = outer;
		buildLayout();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see ui.utils.swing.report.ReportTreeView#createToolBar()
	 */
	@Override
	protected ToolBar createToolBar()
	{
        if (outer == null) return null; // built again once bound
        // The toolbar is built with the TIMING_RESULTS view type.
        m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, getDocument().getBaseTab());
        
        m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        
		// Both button groups come from the results panel's tab title.
		addToolBarButtons(outer.getTabTitle());
		addSaveButton(outer.getTabTitle());    		
	
		return m_toolBar;
	}
}
