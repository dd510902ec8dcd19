/*
 * Swingx highlighter that underlines a NodeTree row by calling underlineText on its renderer.
 */
package ui.data.coregen.editor;

import java.awt.Component;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

class RolloverHighlighter extends AbstractHighlighter
{
    final NodeTree tree;

    RolloverHighlighter(NodeTree tree, HighlightPredicate new_predicate)
    {
        super(new_predicate);
        
        this.tree = tree;
    }
    
    @Override
    protected Component doHighlight(Component comp, ComponentAdapter adapter)
    {
        // The cast requires the renderer component to be a NodeCellRenderer, as NodeTree installs;
        // any other renderer throws ClassCastException.
        NodeCellRenderer cellRend = (NodeCellRenderer) comp;
        
        cellRend.underlineText();

        return comp;
    }
}
