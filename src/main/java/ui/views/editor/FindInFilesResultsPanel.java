/*
 * Shows one set of find-in-files results as a tree under a toolbar with search, expand-all and
 * collapse-all buttons. The panel is the toolbar's action listener, so it handles the expand and
 * collapse commands itself. The search button is registered against the results tree, so searching
 * works inside this panel's results.
 */
package ui.views.editor;

import com.jidesoft.search.FindAndReplace;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.utils.ToolBar;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.HTreeUtils;
import ui.views.ViewType;

class FindInFilesResultsPanel extends HPanel implements ActionListener
{
	final FindInFilesView owner;

    private ToolBar m_toolBar;
    private final ResultsTree resultsTree;

    /**
     * Create a new FindInFilesResultsPanel for the given results.
     *
     * @param replace  the FindAndReplace object
     * @param result   the FIR list
     */
    public FindInFilesResultsPanel(FindInFilesView search, FindAndReplace replace, List result)
    {
        super(new BorderLayout());

	    // owner must be assigned before createToolbar runs, because createToolbar reads the
	    // owner's tab.
	    this.owner = search;

        resultsTree = new ResultsTree(search, replace, result);

        // The toolbar has to exist before the search button is registered against the tree and
        // before initSearchPanel is called.
        createToolbar();
        AbstractSearchablePanel.registerSearchPanel(m_toolBar.getButton("search"), resultsTree);
        // The toolbar is built vertical and switched to horizontal before it is placed along the
        // top edge.
        m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        add(m_toolBar,BorderLayout.NORTH);
        m_toolBar.initSearchPanel();
        add(resultsTree,BorderLayout.CENTER);
    }

    private void createToolbar()
    {
	    m_toolBar = new ToolBar(ViewType.FIND_IN_FILES,this,owner.m_planAheadTab);
        m_toolBar.setOrientation(SwingConstants.VERTICAL);
	    AbstractSearchablePanel.createSearchButton(m_toolBar, this, "_find_in_files_view", false);

	    m_toolBar.addExpandAllButton(this,this,"_find_in_files_view");

	    m_toolBar.addCollapseAllButton(this,this,"_find_in_files_view");
    }

	@Override
	public void actionPerformed(ActionEvent e)
	{
        String action = e.getActionCommand();
        // Only these two command strings are acted on; any other command does nothing here.
        if (action.equals("expand_all"))
        {
	        // Expand all nodes.

            HTreeUtils.expandAll(resultsTree.getTree());
        }
        else if (action.equals("collapse_all"))
        {
	        // Collapse all nodes except the top node.

            HTreeUtils.collapseAll(resultsTree.getTree(), resultsTree.getScrollPane(), new NonEmptyNodeFilter(this));
        }
	}
}
