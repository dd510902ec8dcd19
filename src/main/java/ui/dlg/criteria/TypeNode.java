package ui.dlg.criteria;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node in the tree, represents an individual type.
 */
public class TypeNode {
    /**
     * Available types
     */
    protected static final String ALL_TYPES = "All Types";

    /**
     * Hierarchy level for this node
     */
    private int level;

    /**
     * Parent for this type
     */
    private String parentName;

    /**
     * Name
     */
    private String m_name;

    /**
     * Unique type name, qualified by the parent's name below the top level
     */
    private String m_key;

    /**
     * Count of the child types created under this type
     */
    private int usageCount;

    final HierarchyFilter owner;

    /**
     * Constructor builds the key from the parent's name and this name; below the
     * top level the parent's usage count is bumped.
     * @param level
     * @param key the parent's name
     * @param name
     */
    public TypeNode(HierarchyFilter owner, int level, String key, String name) {
        this.owner = owner;
        usageCount = 0;
        this.level = level;
        parentName = key;
        m_name = name;
        // Below the top level the key is qualified by the parent's name: parent "A" and name "b"
        // give "A.b". The parent's usage count also goes up by one.
        if (level > 0) {
            m_key = parentName + "." + m_name;
            // The parent's name must already be in owner.nodeMap, mapped to a
            // DefaultMutableTreeNode holding a TypeNode, so a parent is built before its children.
            TypeNode parent = (TypeNode) ((DefaultMutableTreeNode)
                                          owner.nodeMap.get(parentName)).getUserObject();
            parent.incrementUsage();
        } else {
            m_key = name;
        }
    }

    // getters
    public int getLevel() {
        return level;
    }

    /**
     * Display name.
     */
    public String toString() {
        // Only the shown name is uppercased; the key keeps its original case.
        return m_name.toUpperCase();
    }

    /**
     * When a child type is created its parent's usageCount is bumped
     */
    public void incrementUsage() {
        usageCount++;
    }

    /**
     * Returns current usage count
     */
    public int getUsage() {
        return usageCount;
    }

    /**
     * Returns key
     */
    public String getKey() {
        return m_key;
    }
}
