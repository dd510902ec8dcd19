/*
 * Moves the schematic one page back when it is past page 1. The previous-page button stays
 * disabled until PreviousPageDoneRunnable runs after gotoPage.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousPageListener implements ActionListener
{
    final SchematicView owner;

    PreviousPageListener(SchematicView owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        int currentPage = owner.schematic.getCurrentPage();
        if (currentPage > 1)
        {
            // Disabling the button blocks repeated clicks while the page change is pending.
            owner.prevPageButton.setEnabled(false);
            owner.schematic.gotoPage(currentPage - 1, new PreviousPageDoneRunnable(this));
        }
    }
}
