/*
 * Option pane placed in the clock interaction split pane, with a minimum size fixed at 80 by 40
 * pixels and a preferred size of 200 by 40; it keeps a reference to the split pane that built it.
 */
package ui.views.clockinteraction;

import java.awt.Dimension;

import ui.utils.swing.dock.LazyComponentPanel;

class ClockMatrixPanel extends ClockInteractionOptionPane

{

    final ClockInteractionSplitPane owner;

    ClockMatrixPanel(ClockInteractionSplitPane owner, LazyComponentPanel lazyComponentPanel, ClockInteractionView clockInteractionView)

    {

        super(lazyComponentPanel, clockInteractionView);

        this.owner = owner;

    }

    @Override
    public Dimension getMinimumSize()

    {

        return new Dimension(80, 40);

    }

    @Override
    public Dimension getPreferredSize()

    {

        return new Dimension(200, 40);

    }

}
