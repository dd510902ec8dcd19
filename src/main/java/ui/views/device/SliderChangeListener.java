/*
 * Writes the fanout spinner's value as the global high-fanout limit, then notifies layer
 * listeners; the value must be an Integer for the cast.
 */
package ui.views.device;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.data.ahier.Netlist;

class SliderChangeListener implements ChangeListener
{
	final DeviceOptionsView view;

	SliderChangeListener(final DeviceOptionsView aview)
	{
		super();
		view = aview;
	}

	@Override
	public void stateChanged(final ChangeEvent e)
	{
		Netlist.setHighFanoutLimit((Integer) view.fanoutSpinner.getValue());
		view.notifyLayerStateChanged();
	}
};
