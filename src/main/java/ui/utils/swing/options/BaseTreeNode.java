/*
 * Keeps a tree node's tri-state check value and paint value, and pushes each change down to every
 * descendant before recomputing each ancestor from its children, up to the top. setChecked and
 * setPaint start a fresh dependents set. The recursive setters add getDependents() of each node
 * whose value really changed, and updateParentState and updateParentPaint then rebuild each
 * parent's value from its children. A parent becomes Partial when its children's states differ,
 * and takes the gradient key when their paints differ. getChildAt and getParent go through the
 * typed helpers, so links of other node types read as null.
 */
package ui.utils.swing.options;

import java.awt.Paint;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import ui.utils.Strings;
import ui.utils.TriState;
import ui.utils.UnaryFunction;

public class BaseTreeNode extends DefaultMutableTreeNode implements Comparable {

    private Icon icon;

    private Object paintValue = null;
    /**
     * New nodes start checked. True, False and Partial are the values this class assigns.
     */
    protected TriState state = TriState.True;

    public BaseTreeNode(Object userObject) {
        super(userObject);
    }

    public BaseTreeNode(String text, Icon icon) {
        super(text);
        this.icon = icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }

    @SuppressWarnings({"unchecked"})
    public Enumeration children() {
        return super.children();
    }

    public TriState getState() {
        return state;
    }

    public Object getPaintValue() {
        return paintValue;
    }

    /**
     * Returns this layer's parent, or null if this layer has no parent.
     */
    public BaseTreeNode getParentNode() {
        // A parent of any other TreeNode type also gives null, which stops the upward state and
        // paint walks at that point.
        return super.getParent() instanceof BaseTreeNode ? (BaseTreeNode) super.getParent() : null;
    }

// COMMANDS:

    public void setChecked(boolean checked) {
        // The set is made fresh for each call and dropped afterwards. Callers that need the
        // collected dependents use setCheckedAndPropagate instead.
        this.setCheckedAndPropagate(checked, new HashSet());
    }

    public void setCheckedAndPropagate(boolean checked, Set deps) {
        // The subtree is set first so the parent recomputation sees the new values. E.g.
        // unchecking one of two checked siblings makes the parent Partial, and no parent
        // dependents are collected.
        this.setStateRecursive(checked, deps);
        updateParentState(getParentNode(), deps);
    }

    public void setPaint(Paint paint) {
        this.setPaintAndPropagate(paint, new HashSet());
    }

    public void setPaintAndPropagate(Paint paint, Set deps) {
        this.setPaintRecursive(paint, deps);
        updateParentPaint(getParentNode(), deps);
    }

    /**
     * Base nodes have no dependents. Subclasses can return the objects to collect whenever this
     * node's value changes.
     */
    public Set getDependents() {
        return Collections.emptySet();
    }

    public BaseTreeNode getLayerChild(int index) {
        // Out-of-range indexes and children of other types give null instead of an exception.
        TreeNode n = index >= 0 && index < getChildCount() ? super.getChildAt(index) : null;
        return n instanceof BaseTreeNode ? (BaseTreeNode) n : null;
    }

    public BaseTreeNode findOrAddChild(Object arg) {
        return (BaseTreeNode) getOrAddChild(arg, new LayerNodeFactory(this));
    }

    /**
     * Appends the node built by func when no child's user object matches. The assignment inside
     * the insert call makes i the new child's index. func must return a BaseTreeNode or the cast
     * fails.
     */
    public Object getOrAddChild(Object arg, UnaryFunction func) {
        int i = indexOfUserObject(arg);
        if (i < 0) {
            insert((BaseTreeNode) func.transform(arg), i = getChildCount());
        }
        return getLayerChild(i);
    }

    public int indexOfUserObject(Object obj) {
        // Returns the first match in child order. Every child is assumed to be a BaseTreeNode,
        // because getLayerChild gives null for any other type.
        for (int i = 0, count = getChildCount(); i < count; i++) {
            Object x = getLayerChild(i).getUserObject();

            if (x == null ? obj == null : x.equals(obj)) {
                return i;
            }
        }
        return -1;
    }

    public void sortChildrenNaturally() {
        if (children != null) {
            // Reorders only the direct children and fires no model event itself.
            children.sort(Strings.getNaturalComparator());
        }
    }

    public void sortChildren(Comparator comparator) {
        if (children != null) {
            children.sort(comparator);
        }
    }

    public int compareTo(Object o) {
        Comparator cmp = Strings.getNaturalComparator();

        // A node argument is compared by its user object; anything else is compared against this
        // node as a whole.
        return o instanceof BaseTreeNode
                ? cmp.compare(this.getUserObject(), ((BaseTreeNode) o).getUserObject())
                : cmp.compare(this, o);
    }

// Overridables:

    protected void onStateChanged(boolean value) {
    }

    /**
     * Sets this node's own state only; its children and parents keep theirs.
     */
    public void setStateOnly(boolean checked, Set deps) {
        // Only a real change calls onStateChanged and collects dependents. A Partial node counts
        // as changed for either value.
        if (checked ? state != TriState.True : state != TriState.False) {
            state = checked ? TriState.True : TriState.False;
            onStateChanged(checked);
            deps.addAll(getDependents());
        }
    }

    public void setStateRecursive(boolean checked, Set deps) {
        if (checked ? state != TriState.True : state != TriState.False) {
            state = checked ? TriState.True : TriState.False;
            onStateChanged(checked);
            deps.addAll(getDependents());
        }
        // Children are visited even when this node did not change, since a child's state can
        // differ from its parent's.
        for (Enumeration en = children(); en.hasMoreElements(); ) {
            BaseTreeNode layer = (BaseTreeNode) en.nextElement();
            layer.setStateRecursive(checked, deps);
        }
    }

    /**
     * Sets this node's state from its children's states: the shared one, or Partial when they
     * differ. A node without children keeps its own state.
     */
    public void refreshChildren() {
        // Unlike updateParentState, this neither calls onStateChanged nor collects dependents.
        if (getChildCount() > 0) {
            TriState value = computeChildState(this);
            state = value != null ? value : TriState.Partial;
        }
    }

    protected void onPaintChanged(Paint paint) {
    }

    public void setPaintRecursive(Paint value, Set deps) {
        // The comparison is by reference, so an equal but distinct Paint still counts as a change
        // and reaches the children.
        if (value != this.paintValue) {
            this.paintValue = value;
            onPaintChanged(value);
            deps.addAll(getDependents());
        }
        for (Enumeration en = children(); en.hasMoreElements(); ) {
            BaseTreeNode layer = (BaseTreeNode) en.nextElement();
            layer.setPaintRecursive(value, deps);
        }
    }

    protected void updateParentState(BaseTreeNode parent, Set deps) {
        if (parent != null) {
            TriState value = computeChildState(parent);
            // dependents are collected when the parent flips between checked and unchecked
            TriState aggregatedState = parent.state;
            // With the parent True or Partial, dependents are collected only when the children
            // become all False. With the parent False, they are collected only when the children
            // become all True. E.g. unchecking a parent's last checked child gives value False, so
            // the parent's dependents are added.
            if ((aggregatedState != TriState.False) ? value == TriState.False : value == TriState.True)
                deps.addAll(parent.getDependents());
            parent.state = value != null ? value : TriState.Partial;
            // The walk continues even when this parent's state did not change, and it ends at the
            // topmost BaseTreeNode ancestor.
            updateParentState(parent.getParentNode(), deps);
        }
    }

    private void updateParentPaint(BaseTreeNode parent, Set deps) {
        if (parent != null) {
            Object value = computeChildPaint(parent);
            // This is a reference comparison, so an unchanged aggregate key adds no dependents.
            if (parent.paintValue != value)
                deps.addAll(parent.getDependents());
            parent.paintValue = value;
            updateParentPaint(parent.getParentNode(), deps);
        }
    }

    /**
     * Returns the state shared by all children of parent, or null if they differ or there are none.
     */
    protected TriState computeChildState(BaseTreeNode parent) {
        TriState state = null;
        if (parent != null) {
            for (Enumeration en = parent.children(); en.hasMoreElements(); ) {
                BaseTreeNode node = (BaseTreeNode) en.nextElement();
                TriState value = node.getState();
                if (state == null) {
                    state = value;
                } else if (state != value) {
                    // Fails because more than one different state is met.
                    state = null;
                    break;
                }
            }
        }
        return state;
    }

    private Object computeChildPaint(BaseTreeNode parent) {
        Object value = null;
        if (parent != null) {
            for (Enumeration en = parent.children(); en.hasMoreElements(); ) {
                Object paint = ((BaseTreeNode) en.nextElement()).paintValue;
                // A child without paint counts as CHECKER_KEY. E.g. children red and null give red
                // against CHECKER_KEY, so the result is GRADIENT_KEY, while children null and null
                // give CHECKER_KEY.
                Object x = paint != null ? paint : IconUtils.CHECKER_KEY;
                if (value == null) {
                    value = x;
                } else if (!x.equals(value)) {
                    value = IconUtils.GRADIENT_KEY;
                    break;
                }
            }
        }
        return value;
    }

// TREE NODES:

    @Override
    public TreeNode getChildAt(int index) {
        // Callers of the TreeNode interface get null for out-of-range indexes and for links of
        // other types, instead of an exception or a foreign node.
        return getLayerChild(index);
    }

    @Override
    public TreeNode getParent() {
        return getParentNode();
    }
}
