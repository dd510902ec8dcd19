package ui.data.timing.io.constraint;

import java.util.ArrayList;

/**
 * Read-only view of one item with its path, depth, child items and ordering keys.
 */
public interface ConstraintItem {

    /**
     * @return the pathName
     */
    String getPathName();

    /**
     * @return the pathDescription
     */
    String getPathDescription();

    /**
     * Child items of this item.
     */
    public ArrayList getChildItems(boolean recursive);

    /**
     * @return the depth
     */
    int getDepth();

    /**
     * Number of all children.
     */
    int getChildCount();

    /**
     * @return the priority
     */
    int getPriority();

    /**
     * @return the sequence
     */
    int getSequence();

    /**
     * @return the weight
     */
    int getWeight();

    /**
     * Numeric type code. getTypeAsString gives the human readable form.
     */
    int getType();

    /**
     * Human readable.
     */
    String getTypeAsString();
}
