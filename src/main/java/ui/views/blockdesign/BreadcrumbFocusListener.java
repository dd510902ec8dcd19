/*
 * Returns the breadcrumb area to the bar card when the path text field loses focus.
 */
package ui.views.blockdesign;

import java.awt.CardLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class BreadcrumbFocusListener implements FocusListener {
    final BlockCanvas view;
    final CardLayout cards;

    BreadcrumbFocusListener(BlockCanvas view, CardLayout cl) {
	this.view = view;
	cards = cl;
    }

    @Override
    public void focusGained(FocusEvent t) {
    }

    @Override
    public void focusLost(FocusEvent t) {
	// This card name must match the one used for the bar when the cards are added.
	cards.show(view.breadcrumbPanel, "BreadcrumbBar");
    }

}
