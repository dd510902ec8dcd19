/*
 * Lazy split pane of the clock interaction view: its placeholder is the view's chart panel, its
 * options side is a new ClockMatrixPanel also stored as the view's optionPane, and it always shows
 * a gripper.
 */
package ui.views.clockinteraction;

import java.awt.Component;

import ui.utils.swing.dock.LazyComponentPanel;

class ClockInteractionSplitPane extends LazyComponentPanel

{

    final ClockInteractionView owner;

    ClockInteractionSplitPane(ClockInteractionView owner)

    {

        super();

        this.owner = owner;
        initPanes();

    }

    @Override
    protected Component createPlaceholderComponent()

    {

        return owner.createChartPanel();

    }

    @Override
    protected Component createOptionsComponent()

    {

        owner.optionPane = new ClockMatrixPanel(this, this, owner);

        return owner.optionPane;

    }

    protected boolean hasGripper()

    {

        return true;

    }

}
