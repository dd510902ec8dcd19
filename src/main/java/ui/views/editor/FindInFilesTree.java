package ui.views.editor;

import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResultTreeCellRenderer;
import com.jidesoft.search.FindResults;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.actions.ContextMenu;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;

/**
 * Creates a new find results tree panel to display the specified search results.
 * 
 * @param resultsTree
 *            the source tree for this find results tree
 * @param model
 *            the model containing the search results
 * @param resource
 *            the HResource
 */
class FindInFilesTree extends FilterTree {

    /**
     * The root is hidden so the top-level file groups appear as roots, each with its own handle.
     */
    public FindInFilesTree (ResultsTree resultsTree, DefaultTreeModel model, HResource resource) {
        super(model, resource);
        m_model = model;
        m_context = resultsTree;
        setRootVisible(false);
        setShowsRootHandles(true);
        setCellRenderer(new ResultTreeCellRenderer(this, resultsTree));
    }

    /**
     * Gets the name of the tree node in the appropriate way for the FilterTree to use it,
     * without a trailing parenthesized part.
     * 
     * @param node
     *            the node
     * @param selected
     *            whether the node is selected
     * @param expanded
     *            whether the node is expanded
     */
    @Override
    public String getNodeName(DefaultMutableTreeNode node, boolean selected, boolean expanded) {
        // A trailing parenthesized part is removed so the filter matches names without it.
        // Everything from the first "(" on is dropped, not only the final group.
        String s = super.getNodeName(node, selected, expanded);
        if (s.endsWith(")")) {
            s = s.replaceFirst("\\(.*", "");
        }
        return s;
    }
        
    /**
     * Helper method to empty out TreeNode from memory.
     */
    public void cleanup() {
        ((DefaultMutableTreeNode) m_model.getRoot()).removeAllChildren();
        // Once the model is detached, any later use of this tree fails.
        m_model.setRoot(null);
        m_model = null;
        super.cleanup();
    }

    /**
     * Adds the specified search results to the tree
     * 
     * @param results
     *            the list of FindResults to add to the model
     */
    public void addResults(List results) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) m_model.getRoot();
        for (int i = 0; i < results.size(); i++) {
            // Every item in the list must be a FindResults, or the cast fails.
            root.add(createResultsNode((FindResults) results.get(i)));
        }
        // One structure-changed event after all additions, instead of one event per node.
        m_model.nodeStructureChanged(root);
    }

    /**
     * Creates a new node for the specified FindResults object with all its
     * children.
     * 
     * @param fr
     *            the FindResults object to convert to a tree node
     */
    private DefaultMutableTreeNode createResultsNode(FindResults fr) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(fr);
        node.setAllowsChildren(true);

        for (int j = 0; j < fr.getElementCount(); j++) {
            Object o = fr.getElementAt(j);
            if (o instanceof FindResult) {
                node.add(createResultNode((FindResult) o));
            } else if (o instanceof FindResults && ((FindResults) o).getNumberOfFindResults() != 0) {
                node.add(createResultsNode((FindResults) o));
            }
        }
        return node;
    }

    /**
     * Creates a new leaf node for the specified FindResult object.
     * 
     * @param fr
     *            the FindResult object to convert to a tree node
     */
    private DefaultMutableTreeNode createResultNode(FindResult fr) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(fr);
        node.setAllowsChildren(false);
        return node;
    }

    /*
     * Get the styled text to draw any text highlights for the trees display.
     */
    @Override
    public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // A fresh renderer is built only to produce styled text for the filter and tooltips. Nodes
        // without an interpreter use the default text.
        FindResultTreeCellRenderer findResultTreeCellRenderer = new FindResultTreeCellRenderer();
        DefaultMutableTreeNode defaultMutableTreeNode = (DefaultMutableTreeNode) value;
        Object userObject = defaultMutableTreeNode.getUserObject();
        
        if ((userObject instanceof FindResult) && (((FindResult) userObject).getIntepreter() != null)) {
            ((FindResult) userObject).getIntepreter().configureStyledLabel(findResultTreeCellRenderer,userObject);
            return findResultTreeCellRenderer.getText();
        } else if ((userObject instanceof FindResults) && (((FindResults) userObject).getIntepreter() != null)) {
            ((FindResults) userObject).getIntepreter().configureStyledLabel(findResultTreeCellRenderer, userObject);
            return findResultTreeCellRenderer.getText();
        }
        return super.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
    }

    /**
     * Create and show the menu, if event is a popup-trigger.
     */
    protected void processMouseEvent(MouseEvent e) {
        // Checked on every mouse event because whether a press or a release is the popup trigger
        // depends on the platform. The event is then passed on normally.
        if (e.isPopupTrigger()) {
            JPopupMenu popupMenu = createPopupMenu();
            if (popupMenu != null) {
                SwingUtils.showPopup(popupMenu, this, e);
            }
        }
        super.processMouseEvent(e);
    }

    /**
     * Creates a ContextMenu for the tree.
     * 
     * @return Create the Right Click, Context Menu
     */
    private JPopupMenu createPopupMenu() {
        return new ContextMenu();
    }

    /** The tree model. */
    DefaultTreeModel m_model;
    
    final ResultsTree m_context;
    
}
