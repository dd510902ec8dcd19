package ui.utils.swing.docking;

/**
 * Marks a container of docked frames that splits its area among them, as a split pane does.
 */
public interface DockableContainer {
}
