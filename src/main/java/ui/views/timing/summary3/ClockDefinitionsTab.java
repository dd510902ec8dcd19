/*
 * Report section tab that shows clock definitions as a collapsible tree. createContentSection
 * builds an empty ClockDefinitionTree inside a content panel, along with a titled container. The
 * constructor then fills the tree from the given ClockSet through createContent and places the
 * content panel in the container. The toolbar adds search, collapse-all and expand-all buttons
 * tied to the tree, and cleanup releases the tree and the panels.
 */
package ui.views.timing.summary3;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.SwingConstants;

import ui.data.timing.ClockSet;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.timing.ClockSummaryTreeTable;

public class ClockDefinitionsTab extends ReportSectionPanel {

	private ClockSet clockData;
	private ContentPanel contentPanel;
	private ClockSummaryTreeTable clockTree;
    protected ResourceTitledPanel treeContainer;
	
	public ClockDefinitionsTab(ViewContext context, String section, ClockSet clockData) {
		super(context, section);
		this.clockData = clockData;
		// clockTree and treeContainer come from createContentSection, which has to run before this
		// line. createContent loads the clock data into the existing tree, and its return value is
		// not used here.
		createContent();
		treeContainer.setContentContainer(contentPanel);
	}
	
	public ViewContext getBaseTab() {
        return (ViewContext) m_baseTab;
    }
	
	protected ToolBar createToolBar2() {

        // Create a new toolbar for this view.
        m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, m_baseTab);
        m_toolBar.setOrientation(SwingConstants.VERTICAL);
        addSearchButton("_clockdefinition_view", clockTree);
        
        ResourceButton collapseAll;
        ResourceButton expandAll;
		m_toolBar.add(collapseAll = new ResourceButton(createCollapseAllAction(),ResourceStrings.ClockDefinitionSectionPanel_COLLAPSE_ALL));
		collapseAll.setText("");
		m_toolBar.add(expandAll = new ResourceButton(createExpandAllAction(),ResourceStrings.ClockDefinitionSectionPanel_EXPAND_ALL));
        
        super.updateToolbar();
        return m_toolBar;
    }
	
	/**
	 * Creates the clock tree and its titled container.
	 */
	@Override
	protected Component createContentSection() {

	    // CLOCK TREE
	    contentPanel = new ContentPanel();
	    contentPanel.setLayout(new BorderLayout());
	    // The tree starts without clock data; createContent supplies it later through
	    // showTimingSummary.
	    clockTree = new ClockDefinitionTree(this, getBaseTab(), null);

	    contentPanel.add(clockTree, BorderLayout.CENTER);

	    // Create a new titled panel for the tree / table.
	    treeContainer = createSectionPanel(title);

	    return treeContainer;
	}
	
	@Override
	protected Component createContent() {
		clockTree.showTimingSummary(clockData);
		return clockTree;
	}
	
	@Override
    public Integer getSortIndex() {
        // Sorting uses the number of clocks in the set, or 0 when there is no set.
        return (clockData == null) ? 0 : clockData.getSize();
	}

    /**
     * Expands the tree.
     */
    @Override
	public void expandAll() {
        // The null check covers calls made before the tree exists or after cleanup has cleared it.
        if (clockTree != null) {
            clockTree.expandAll();
        }
    }

    /**
     * Collapses the tree.
     */
    @Override
	public void collapseAll() {
        if (clockTree != null) {
            clockTree.collapseAll();
        }
    }
    
    /**
     * Cleans up the clock tree and breaks any references.
     */
    @Override
	public void cleanup() {

    	// Clean up the CS tree
        if (clockTree != null) {
            clockTree.cleanup();
        }
        // Clearing these references means expandAll and collapseAll do nothing after cleanup.
        clockTree = null;
        treeContainer = null;

        // Get rid of content panel.
        contentPanel = null;

        super.cleanup();
    }
}
