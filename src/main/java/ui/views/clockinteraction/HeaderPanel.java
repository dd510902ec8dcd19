/*
 * Chart panel of the clock interaction view, with a minimum size fixed at 240 by 40 pixels; it
 * keeps its owning view.
 */
package ui.views.clockinteraction;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class HeaderPanel extends JPanel

{

    final ClockInteractionView owner;

    HeaderPanel(ClockInteractionView owner, LayoutManager b)

    {

        super(b);

        this.owner = owner;

    }

    @Override
    public Dimension getMinimumSize()

    {

        return new Dimension(240, 40);

    }

}
