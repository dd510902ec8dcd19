package ui.data.common;

/**
 * A view of the floorplan's objects that the floorplan may be asked to update.
 */
public interface ObjectView {
}
