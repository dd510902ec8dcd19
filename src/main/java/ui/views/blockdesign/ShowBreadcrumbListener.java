/*
 * Switches the breadcrumb area back to the bar card when its action fires; any typed path is not
 * used.
 */
package ui.views.blockdesign;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowBreadcrumbListener implements ActionListener {
    final BlockCanvas view;
    final CardLayout cards;

    ShowBreadcrumbListener(BlockCanvas view, CardLayout cl) {
	this.view = view;
	cards = cl;
    }

    @Override
    public void actionPerformed(ActionEvent t) {
	cards.show(view.breadcrumbPanel, "BreadcrumbBar");
    }

}
