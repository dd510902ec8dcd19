/*
 * Context-menu action that opens the product guide of the IP instance in a table row; the panel
 * enables it only when that instance reports a product guide.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.Row;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ProductGuideAction extends AbstractAction {

    final Row row;
    final IpStatusTablePanel owner;

    ProductGuideAction(IpStatusTablePanel owner, String title, Row row) {
        super(title);
        this.owner = owner;
        this.row = row;
    }

    /**
     * Displays the product guide of the row's IP
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        ((IpTreeTableRow) row).getIpSummaryInst().displayProductGuide();

    }

}
