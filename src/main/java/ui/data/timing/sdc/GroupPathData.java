/*
 * Read access to a group path's name, weight and default flag.
 */
package ui.data.timing.sdc;

public interface GroupPathData extends PathEntry {
    String getGroupName();

    Float getWeight();

    String getWeightString();

    boolean isDefault();
}
