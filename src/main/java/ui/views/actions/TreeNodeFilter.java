/*
 * Filter-tree nodes decide here whether an IP summary passes; false rejects it.
 */
package ui.views.actions;

import ui.data.coregen.IpDataSummary;

interface TreeNodeFilter {

	boolean accepts(IpDataSummary summary);
}
