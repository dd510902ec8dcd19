/*
 * Saves the drag-connections check box and the chosen place-change routing mode to the design
 * preferences, pushes the mode to the design's FED commands, then notifies layer listeners.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaceChangeModeListener implements ActionListener
{
	final DeviceOptionsView view;

	PlaceChangeModeListener(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	@Override
	public void actionPerformed(final ActionEvent ae)
	{
		view.design.m_prefs.setPreference("DRAG_INSTANCE_CONNECTIONS", view.connectionsCheckBox.isSelected());

		String mode;

		if (view.leaveRouteRadio.isSelected())
		{
			mode = "KEEP_ROUTE";
		}
		else if (view.unrouteRadio != null && view.unrouteRadio.isSelected())
		{
			mode = "UNROUTE_PINS";
		}
		else
		{
			mode = "REROUTE_PINS";
		}

		view.getDesignState().getFedCmds().setOnPlaceChangeMode(mode);

		view.design.m_prefs.setPreference("FED_ON_PLACE_CHANGE_MODE", mode);

		view.notifyLayerStateChanged();
	}
};
