/*
 * Tree node for the device tree, holding a string user object.
 */
package ui.views.device;

import ui.utils.swing.options.BaseTreeNode;

public final class DeviceTreeNode extends BaseTreeNode
{
	public DeviceTreeNode(final String userObject)
	{
		super(userObject);
	}
};
