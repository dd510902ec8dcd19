/*
 * Adds nothing to TreeCellRendererBase; it only gives subclasses this name and a no-argument
 * constructor.
 */
package ui.utils.swing.tree;

/**
 * The styled tree cell renderer that the project's tree renderers extend; it is
 * {@link TreeCellRendererBase} under the name its subclasses use.
 */
public class CellRendererBase extends TreeCellRendererBase {

    public CellRendererBase() {
        super();
    }
}
