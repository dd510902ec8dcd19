/*
 * Forwards every vertical scroll bar change to the page's panel by handing it the bar's model,
 * with false marking the vertical axis. HorizontalScrollListener does the same with true.
 */
package ui.data.coregen.editor;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

/**
 * Keeps the vertical scroll position of a page, so it is restored when the page is shown again
 */
class VerticalScrollListener implements AdjustmentListener
{
    final BasePanel owner;
    final BasePanel node;

    VerticalScrollListener( BasePanel owner, BasePanel node )
    {
        this.owner = owner;
        this.node = node;
    }

    @Override
    public void adjustmentValueChanged( AdjustmentEvent e )
    {
        node.setScrollModel( ( ( JScrollBar ) e.getAdjustable() ).getModel(), false );
    }
}
