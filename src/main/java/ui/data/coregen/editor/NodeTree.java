package ui.data.coregen.editor;

import java.util.Enumeration;

import javax.swing.tree.TreePath;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.FilterableTree;

/**
 * Tree of named nodes under a hidden root, with an underline on rollover.
 */
public class NodeTree extends FilterableTree
{
    private BaseTreeModel treeModel;
    
    /**
     * Constructor
     * 
     * @param ids resources of the tree
     */
    public NodeTree(HResource ids)
    {
        super(ids);
        initTree();
        
        // Customize Tree Appearance
        this.setRootVisible(false);
        this.setShowsRootHandles(true);
        
        setCellRenderer(new NodeCellRenderer(this));
        setRolloverEnabled(true);
        addHighlighter(createRolloverHighlighter());
    }
    
    /**
     * Initializes the tree Root and model.
     */
    private void initTree()
    {
        CheckTreeNode rootNode = new CheckTreeNode("Root");
        
        treeModel = new BaseTreeModel(rootNode);
        setModel(treeModel);
    }
    
    /**
     * Adds a node to the tree. If a parent name is given, the node is added
     * under that parent, which is created under the root if it is missing.
     * Otherwise the node is added to the root.
     */
    public void addNode(String nodeStr, String parentStr)
    {
        CheckTreeNode addNode = new CheckTreeNode(nodeStr);
        // A parent found by name may sit at any depth. A parent that is missing is created
        // directly under the root.
        if(Strings.isValid(parentStr))
        {
            // find the parent node and add it
            CheckTreeNode parentNode = findNode(parentStr);
            
            if(parentNode == null)
            {
                // create the parent node if it isn't found.
                parentNode = new CheckTreeNode(parentStr);
                
                treeModel.getRootNode().add(parentNode);
            }
            
            parentNode.add(addNode);
        }
        else
            treeModel.getRootNode().add(addNode);
        
        // Reloading the whole model collapses expanded paths. Every edit below does the same.
        treeModel.reload(treeModel.getRootNode());
    }
    
    /**
     * Finds a CheckTreeNode with the given string, or returns null.
     */
    public CheckTreeNode findNode(String nodeStr)
    {
        // The search is breadth-first from the root and returns the first match, so with duplicate
        // names the shallowest one wins. The hidden "Root" node also matches by its own name. A
        // null nodeStr throws.
        Object parentNode = null;
        
        for (Enumeration e = treeModel.getRootNode().breadthFirstEnumeration(); e.hasMoreElements();)
        {
            CheckTreeNode cn = (CheckTreeNode) e.nextElement();
            
            if(nodeStr.equals(cn.getUserObject().toString()))
            {
                return cn;
            }
        }
        
        return null;
    }
    
    /**
     * Inserts a node into the given location under the root and notifies the
     * listeners about the changes.
     */
    public void insertNode(String nodeStr, int index)
    {
        CheckTreeNode addNode = new CheckTreeNode(nodeStr);
        
        treeModel.getRootNode().insert(addNode, index);
        
        treeModel.reload(treeModel.getRootNode());
    }
    
    /**
     * Removes a node from the given parent, and the parent as well when it is
     * left without children. Without a found parent the node is removed from
     * the root.
     */
    public void removeNode(String nodeStr, String parentStr)
    {
        CheckTreeNode removeNode = findNode(nodeStr);
        // findNode(null) throws, so parentStr must not be null. The root is never removed, even
        // when it is left empty.
        CheckTreeNode parentNode = findNode(parentStr);
        
        if(removeNode != null)
        {
            if(parentNode != null)
            {
                // remove the node and drop the parent when it is empty
                parentNode.remove(removeNode);
                
                if(parentNode.getChildCount() == 0 && parentNode != treeModel.getRootNode())
                    parentNode.removeFromParent();
            }
            else
            {
                treeModel.getRootNode().remove(removeNode);
            }
        }
        
        treeModel.reload(treeModel.getRootNode());
    }
    
    /**
     * Selects the first child of the root.
     */
    public void selectRoot()
    {
        // Throws when the root has no children.
        TreePath tp = ((CheckTreeNode) treeModel.getRootNode().getChildAt(0)).getTreePath();
        
        setSelectionPath(tp);
    }
    
    /**
     * Sets the given node as the only selected node in the tree.
     */
    public void selectNodeByName(String newNode)
    {
        // without a name select the first node
        if(Strings.isEmpty(newNode))
        {
            selectRoot();
        }
        else
        {
            // An unknown name leaves the current selection unchanged.
            Object parentNode = findNode(newNode);
            
            if(parentNode != null)
            {
                TreePath tp = ((CheckTreeNode) parentNode).getTreePath();
                
                // select only this node
                setSelectionPath(tp);
            }
        }
    }
    
    /**
     * Creates the swingx Highlighter that underlines the row under the mouse.
     */
    private AbstractHighlighter createRolloverHighlighter()
    {
        AbstractHighlighter onRolloverHighlighter = new RolloverHighlighter(this, HighlightPredicate.ROLLOVER_ROW);
        
        return onRolloverHighlighter;
    }
    
}
