/*
 * Tree model over BaseTreeNode objects. Structure queries read the nodes directly, and the root is
 * created lazily on first use. Check and paint changes go through setViewable and setPaint, which
 * update the node tree, gather the dependents of the nodes that changed and send one LayerEvent to
 * the LayerListeners kept in the inherited listener list. It also sorts subtrees and keeps a
 * registry of nodes by user object.
 */
package ui.utils.swing.options;

import com.jidesoft.tree.AbstractTreeModel;

import java.awt.Paint;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.TreePath;

public class CheckTreeModel extends AbstractTreeModel {

    private BaseTreeNode rootNode;

    /** The nodes built into this model, under their user objects (see registerNode). */
    private final Map registeredNodes = new HashMap();

    public BaseTreeNode getRootNode() {
        // The root is built on first request through createRootNode, which subclasses can
        // override. The default root has a null user object.
        return rootNode == null ? (rootNode = createRootNode()) : rootNode;
    }

    public Object getRoot() {
        return getRootNode();
    }

    @Override
    public Object getChild(Object o, int i) {
        return getChildNode(o, i);
    }

    public BaseTreeNode getChildNode(Object o, int i) {
        assert o instanceof BaseTreeNode : "argument LayerNode type expected";
        BaseTreeNode layer = (BaseTreeNode) o;
        // An index out of range gives null instead of throwing.
        return i >= 0 && i < layer.getChildCount() ? layer.getLayerChild(i) : null;
    }

    public int getChildCount(Object o) {
        assert o instanceof BaseTreeNode : "argument LayerNode type expected";
        BaseTreeNode layer = (BaseTreeNode) o;
        return layer.getChildCount();
    }

    public boolean isLeaf(Object o) {
        assert o instanceof BaseTreeNode : "argument LayerNode type expected";
        BaseTreeNode layer = (BaseTreeNode) o;
        return layer.getChildCount() == 0;
    }

    public int getIndexOfChild(Object parent, Object child) {
        assert parent instanceof BaseTreeNode : "argument LayerNode type expected";
        assert child instanceof BaseTreeNode : "argument LayerNode type expected";
        BaseTreeNode p = (BaseTreeNode) parent;
        BaseTreeNode c = (BaseTreeNode) child;
        // Gives -1 when child is not a direct child of parent.
        int k = p.getIndex(c);
        return k;
    }


    /**
     * Keeps the node under its user object, once it has been built for this model.
     */
    public void registerNode(BaseTreeNode node) {
        // A later node with an equal user object replaces the earlier entry. A null user object is
        // a valid HashMap key.
        registeredNodes.put(node.getUserObject(), node);
    }

    public void reload() {
        // Announces a structure change from the root, so views rebuild every row.
        fireTreeStructureChanged(this, getPathToRoot(getRootNode()), null, null);
    }

    public void setViewable(boolean b, TreePath path) {
        setViewable(b, path, true);
    }

    /**
     * Without propagation only the node at the path changes; its children and parents keep their
     * states.
     */
    public void setViewable(boolean b, TreePath path, boolean propagate) {
        Set deps = new HashSet();
        if (propagate) {
            getNodeForPath(path).setCheckedAndPropagate(b, deps);
        } else {
            getNodeForPath(path).setStateOnly(b, deps);
        }
        // The old and new values are the Boolean opposites of b. The event is sent even when no
        // state changed, and then the dependents set is empty.
        fireLayerStateChanged(new LayerEvent(this, LayerType.Viewable, b ? Boolean.FALSE : Boolean.TRUE, b ? Boolean.TRUE : Boolean.FALSE, deps));
    }

    public void setPaint(Paint paint, TreePath path) {
        Set deps = new HashSet();
        getNodeForPath(path).setPaintAndPropagate(paint, deps);
        // The previous paint is not known here, so the event's old value is null.
        fireLayerStateChanged(new LayerEvent(this, LayerType.Paint, null, paint, deps));
    }

    public void addLayerListener(LayerListener layerListener) {
        listenerList.add(LayerListener.class, layerListener);
    }

    public void removeLayerListener(LayerListener layerListener) {
        listenerList.remove(LayerListener.class, layerListener);
    }

    public void fireLayerStateChanged(LayerEvent layerEvent) {
        Object[] listeners = listenerList.getListenerList();
        // The listener list stores class and instance pairs, hence the step of two. Listeners are
        // called from the last added to the first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == LayerListener.class) {
                ((LayerListener) listeners[i + 1]).layerStateChanged(layerEvent);
            }
        }
    }

    public void sortNodesNaturally(BaseTreeNode node) {
        // Sorts depth-first, each child's subtree before the node's own child list. No event is
        // fired, so views see the new order only after a later event such as reload().
        Enumeration en = node.children();
        while (en.hasMoreElements()) {
            BaseTreeNode nd = (BaseTreeNode) en.nextElement();
            sortNodesNaturally(nd);
        }
        node.sortChildrenNaturally();
    }

    public void sortNodes(BaseTreeNode node, Comparator comparator) {
        Enumeration en = node.children();
        while (en.hasMoreElements()) {
            BaseTreeNode nd = (BaseTreeNode) en.nextElement();
            sortNodes(nd, comparator);
        }
        node.sortChildren(comparator);
    }

    // PROTECTED:

    protected BaseTreeNode createRootNode() {
        return new BaseTreeNode(null);
    }

    protected BaseTreeNode getNodeForPath(TreePath path) {
        Object o = path != null ? path.getLastPathComponent() : null;
        // A null path gives null.
        assert o == null || o instanceof BaseTreeNode;
        return o != null ? (BaseTreeNode) o : null;
    }
}
