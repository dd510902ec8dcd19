/*
 * Moves the schematic one page forward unless it is on the last page. The next-page button stays
 * disabled until NextPageDoneRunnable runs after gotoPage.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextPageListener implements ActionListener
{
    final SchematicView owner;

    NextPageListener(SchematicView owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        int currentPage = owner.schematic.getCurrentPage();
        if (currentPage < owner.schematic.getPageCount())
        {
            // Disabling the button blocks repeated clicks while the page change is pending.
            owner.nextPageButton.setEnabled(false);
            owner.schematic.gotoPage(currentPage + 1, new NextPageDoneRunnable(this));
        }
    }
}
