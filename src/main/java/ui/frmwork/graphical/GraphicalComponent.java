package ui.frmwork.graphical;

/**
 * A component that zooms when its interaction handler asks it to.
 */
public interface GraphicalComponent extends ZoomListener {
}
