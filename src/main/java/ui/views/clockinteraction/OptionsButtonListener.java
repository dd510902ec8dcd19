/*
 * Handles the view's options toggle by flipping its split pane between expanded and collapsed; it
 * does nothing once cleanup has cleared the split pane.
 */
package ui.views.clockinteraction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsButtonListener implements ActionListener

{

    final ClockInteractionView owner;

    OptionsButtonListener(ClockInteractionView owner)

    {

        this.owner = owner;

    }

    @Override
    public void actionPerformed(ActionEvent e)

    {

        if (owner.splitPane != null) {

            owner.splitPane.setExpanded(!owner.splitPane.isExpanded());

        }

    }

}
