/*
 * Builds a panel that lists every scan from SioManager as a check-box tree. Scans that belong to a
 * sweep are grouped under one node per sweep, and standalone scans sit directly under a hidden
 * root. buildLayout creates the ScanTree, its search panel and its toolbar, fills the model, wraps
 * it in the quick filter's display model and expands it. The toolbar's expand and collapse buttons
 * call back into actionPerformed, and dialogs read the checked scans through getSelectedScans.
 * cleanup nulls the tree, toolbar and sweep map.
 */
package ui.dlg.hardwaresio;

import com.jidesoft.tree.QuickTreeFilterField;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.ScanIterator;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.HTreeUtils;
import ui.views.ViewContext2;

/*
 * Scan Tree Panel
 */
public class ScanTreePanel extends HPanel implements ActionListener
{
    /**
     * Key under which the toolbar actions are registered
     */
    private static final String SELECTIONS_KEY = "_scan_sweep_selections";

    /**
     * Root node label. ScanTree.getSelectedScans compares the root's user object with the same
     * literal text, so the two must stay equal.
     */
    private static final String ROOT_LABEL = "Scans";

    protected ViewContext2 window;                           // Top-level view's view-context

        
    ScanTree scanTree;                 // The Scan Tree
    private ToolBar m_toolBar;                      // Scan Sweep Tree Toolbar     
    /**
     * Maps each sweep Group to its tree node during populateTree, so all scans of one sweep land
     * under a single node.
     */
    HashMap sweepNodes;

    // Search/Filter Panel
    private AbstractSearchablePanel searchPanel;


    /*
     * Class Constructor
     * @param window view context of the top-level view
     */
    public ScanTreePanel( ViewContext2 window )
    {
    	this.window = window;
        buildLayout();
    }
    
    /*
     * Panel layout builder
     */

    private void buildLayout() {
        setLayout( new BorderLayout() );
        
            // allocate the tree
            sweepNodes = new HashMap();
            String treeTitle = "Scan Tree";
            scanTree = new ScanTree( this, ResourceStrings2.ScanSweepSelectionsPanel_SCAN_TREE);
                       
            scanTree.setCellRenderer( new ScanTreeCellRenderer(this) );
            scanTree.setShowsRootHandles(true);
            scanTree.setRootVisible(false);
           
            // Search-panel and filter-handling
            final HScrollPane treeSearchPanel = new HScrollPane(scanTree);
            treeSearchPanel.getViewport().setBackground(scanTree.getBackground());
            // The search panel must exist before createToolbar runs, because createToolbar binds
            // the search button to it.
            searchPanel = new ScanSearchPanel( this, scanTree.getResource(), treeSearchPanel );
            add( searchPanel );
            createToolbar();
            populateTree();
            
                       
            // Expanded after populateTree, so the expansion applies to the final display model.
            scanTree.expandAll();
            add( SwingUtils.createPanelWithToolBar(m_toolBar, searchPanel) );
            
            // since this tree is embedded within another container, its borders and padding have to be handled
            if ( HLookAndFeel.isSyntheticaLNF() ) {

                // Default vertical padding. When the docking holder border supplies insets, each
                // side becomes that inset plus 3; for example, a top inset of 6 gives 9.
                int topPad = SwingUtils.scaleSize(9.0f);
                int botPad = SwingUtils.scaleSize(9.0f);

                Border parentBorder = UIManager.getBorder("HWorkspaceDockingHolder.border");
                if (parentBorder != null) {
                    Insets parentInsets = parentBorder.getBorderInsets(this);
                    if (parentInsets != null) {
                        final int FUDGE_FACTOR = 3;
                        topPad = parentInsets.top + FUDGE_FACTOR;
                        botPad = parentInsets.bottom + FUDGE_FACTOR;
                    }
                }

                setBorder(BorderFactory.createCompoundBorder(
                                BorderFactory.createEmptyBorder(topPad, 0, botPad, 0),
                                SyntheticaBorders.getTreeBorder()));

                setOpaque(false);
            }
            setPreferredSize(SwingUtils.scaleSize(350, 500)); 
    }

    /*
     * Populate the Scan/Sweep tree
     */
    private void populateTree() {     	
    	ScanIterator iter;
    	
    	final ScanTreeNode rootNode = new ScanTreeNode( this, ROOT_LABEL );    	
    	// Each fill builds a fresh model, and sweepNodes is cleared to match because its nodes
    	// belong to the old model.
    	this.scanTree.setModel( new DefaultTreeModel(rootNode) );
    	
    	this.sweepNodes.clear();
    	iter = SioManager.createScanIter();
    	HwSioScan scan;
    	while (iter.hasNext()) {
    		scan = iter.nextScan();
    		Group sweep = scan.getSweep();
    		// Scans without a sweep go under the root. The first scan of a sweep creates that
    		// sweep's node, and later scans of the same sweep reuse it. Order follows SioManager's
    		// iterator.
    		if (sweep == null) {
    			// standalone scan
    			this.addScanNode(rootNode, scan);
    		} else {
    			// sweep scan
    			ScanTreeNode sweepNode = (ScanTreeNode)this.sweepNodes.get(sweep);
      			// add the sweep node if it doesn't exist yet
        		if (sweepNode == null) {
        			sweepNode = this.addSweepNode(rootNode, sweep);
        			this.sweepNodes.put(sweep, sweepNode);
        		}
        		this.addScanNode(sweepNode, scan);
    		}
    	}
    	// wrap the tree model in the filter model; the flag keeps the check box selection while the model is swapped
    	scanTree.setFiltering(true);
    	// The plain DefaultTreeModel becomes the filter's source. From here on, everything shown,
    	// and every filter added through ScanTree, goes through the display model.
    	QuickTreeFilterField treeFilter = scanTree.getQuickFilter();
    	treeFilter.setTreeModel(scanTree.getModel());
    	scanTree.setModel( treeFilter.getDisplayTreeModel());
    	// restore the filtering flag
    	scanTree.setFiltering(false);
    	
    }

    /**
     * Create toolbar
     */
    private ToolBar createToolbar()
    {
        // The toolbar is named with the root label. The search, expand-all and collapse-all
        // buttons are registered under SELECTIONS_KEY with this panel as listener.
        m_toolBar = new ToolBar(ROOT_LABEL, null, null, 0);
        
        // binds search button here
        AbstractSearchablePanel.createSearchButton(searchPanel, m_toolBar, this, SELECTIONS_KEY);

        // and then add the actions of this panel
        m_toolBar.addExpandAllButton( this, this, SELECTIONS_KEY);        
        m_toolBar.addCollapseAllButton( this, this, SELECTIONS_KEY);
        m_toolBar.updateLayout();
        return m_toolBar;
    }

    private AbstractButton getSearchButton() {
        AbstractButton btn = getToolbar().getButton("search");
        if (btn == null) {
            createToolbar();
        }
        return btn;
    }

    private ToolBar getToolbar() {
        if (m_toolBar == null) {
            createToolbar();
        }
        return m_toolBar;
    }

    /**
     * Clean up remaining resources.
     */
    @Override
    public void cleanup()
    {
        super.cleanup();
        // Once these fields are nulled the panel must not be used again; getSelectedScans would
        // dereference the null tree.
        scanTree = null;
        m_toolBar.cleanup();
        m_toolBar = null;
        sweepNodes = null;
        removeAll();
    }
    
    private ScanTreeNode addScanNode(final ScanTreeNode parentNode, final HwSioScan scan ) {
    	final ScanTreeNode node = new ScanTreeNode( this, scan );
        parentNode.add(node);
        return node;
    }
    
    private ScanTreeNode addSweepNode(final ScanTreeNode parentNode, Group sweep ) {
    	final ScanTreeNode node = new ScanTreeNode( this, sweep );
        parentNode.add(node);
        return node;
    }

    /*
     * ActionListener implementation
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Handles only the expand-all and collapse-all commands; any other command is ignored.
        if ("expand_all".equals(e.getActionCommand()) || "collapse_all".equals(e.getActionCommand()) ) {
        	boolean expand = "expand_all".equals(e.getActionCommand());
        	TreePath rootPath = new TreePath(scanTree.getModel().getRoot());
        	HTreeUtils.setExpansionState(scanTree, rootPath, expand);
        	// The root is hidden, so after everything is collapsed it is expanded again to keep
        	// the scan and sweep nodes under it visible as rows.
        	if (!expand) {
        		// re-expand root
        		scanTree.expandPath(rootPath);
        	}
        }
    }
    
    /**
     * Delegates to the tree, which expands a checked root or checked sweep into its scans.
     */
    public Collection getSelectedScans() {
    	return scanTree.getSelectedScans();
    }
}
