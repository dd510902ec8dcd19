/*
 * Concrete device view over a view context and design state; it reports ViewType.DEVICE as its tab
 * type, and its cleanup and toolbar updates only delegate to the base.
 */
package ui.views.device;

import ui.views.TabInfo;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.fed.util.DesignState;

public final class DeviceView extends DeviceViewBase
{
	public DeviceView(final ViewContext context, final DesignState designState)
	{
		super(context, designState);
	}

	@Override
	public TabInfo getViewType()
	{
		return ViewType.DEVICE;
	}

	@Override
	public void cleanup()
	{
		super.cleanup();
	}

	@Override
	public void updateToolbar()
	{
		super.updateToolbar();
	}
}
