package ui.frmwork.graphical;

/**
 * A view that selects what the user clicks or drags over.
 */
public interface ScrollableViewport extends SelectListener {
}
