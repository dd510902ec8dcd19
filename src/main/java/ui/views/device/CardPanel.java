/*
 * Container that stacks its children in a CardLayout and keeps its owning options view.
 */
package ui.views.device;

import java.awt.CardLayout;
import java.awt.Container;

class CardPanel extends Container
{
	final DeviceOptionsView view;

	CardPanel(final DeviceOptionsView aview)
	{
		super();
		view = aview;
		setLayout(new CardLayout());
	}
};
