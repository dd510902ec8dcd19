/*
 * Status banner naming whose metrics are shown, with a Hide link; populate runs from both
 * constructors after view is set.
 */
package ui.views.device;

import java.util.ArrayList;

import ui.resource.ResourceStrings;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.StaleBanner;

class MetricsPopup extends StaleBanner
{
	final DeviceViewBase view;

	public MetricsPopup(final DeviceViewBase aview)
	{
		super();

		view = aview;
		populate();
	}

	public MetricsPopup(final DeviceViewBase aview, final boolean enablePerDocumentCheckbox)
	{
		super(enablePerDocumentCheckbox);

		view = aview;
		populate();
	}

	final void populate()
	{
		// Shown only while a device node is selected.
		setVisible(view.selectedDeviceNode != null);
        setLevel(BannerLevel.STATUS);
        final ArrayList list = new ArrayList();

        String text;
        String str = "Showing metrics";
        // With no node selected, the text reads "Showing Clock distribution metrics".
        str = "Showing " + ( view.selectedDeviceNode != null ? view.selectedDeviceNode.getLabel() : "Clock distribution" ) + " metrics";
        text = str.trim();
        list.add(new BannerMessage(text, ResourceStrings.DeviceView_SHOWING_METRICS));
        // Hide runs LabelSelectable, which clears the selection and hides this banner.
        list.add(new BannerMessage("Hide", new LabelSelectable(this), ResourceStrings.DeviceView_HIDE));

        setItems(list);
	}
};
