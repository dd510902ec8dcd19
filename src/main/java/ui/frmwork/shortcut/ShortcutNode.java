/*
 * Holds the tree behind the shortcut editor. Each node has a fixed name, an optional caption and
 * action map key, a back link to its parent and an ordered child list. addChild and removeChild
 * keep the parent link in step. findChild matches by name, including null. Sorting and display go
 * by caption, which falls back to the name.
 */
package ui.frmwork.shortcut;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree of actions that the shortcut editor shows: groups have children, leaves name
 * the action (the key of the component's action map) that a shortcut runs.
 */
public class ShortcutNode implements Comparable<ShortcutNode> {

    private final String name;
    private String caption;
    /**
     * Null for group nodes; ShortcutCreator sets it only when it creates a leaf.
     */
    private String actionMapKey;
    private ShortcutNode parent;
    private final List<ShortcutNode> children = new ArrayList<ShortcutNode>();

    public ShortcutNode(String name) {
        this(name, null);
    }

    public ShortcutNode(String name, String actionMapKey) {
        this.name = name;
        this.actionMapKey = actionMapKey;
    }

    public String getName() {
        return name;
    }

    /** The text shown for the node; its name when no caption is set. */
    public String getCaption() {
        return caption != null ? caption : name;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getActionMapKey() {
        return actionMapKey;
    }

    public void setActionMapKey(String actionMapKey) {
        this.actionMapKey = actionMapKey;
    }

    public ShortcutNode getParent() {
        return parent;
    }

    /** The children, in the order they were added. The list is the node's own. */
    public List<ShortcutNode> getChildren() {
        return children;
    }

    public ShortcutNode addChild(ShortcutNode child) {
        // The child is not detached from any earlier parent, and a second child with the same name
        // is allowed; findChild then returns the first one added.
        child.parent = this;
        children.add(child);
        return child;
    }

    public void removeChild(ShortcutNode child) {
        // The parent link is cleared only when the child was actually in the list.
        if (children.remove(child)) {
            child.parent = null;
        }
    }

    /** The child with the given name, or null. */
    public ShortcutNode findChild(String childName) {
        for (ShortcutNode child : children) {
            // Compares names so that a null name matches only a child whose name is null.
            if (childName == null ? child.getName() == null : childName.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    /** Orders nodes by caption, ignoring case. */
    @Override
    public int compareTo(ShortcutNode other) {
        // String.valueOf turns a null caption (a null name with no caption) into "null", so nodes
        // of that kind sort as that text rather than throwing.
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(getCaption()), String.valueOf(other.getCaption()));
    }

    @Override
    public String toString() {
        return getCaption();
    }
}
