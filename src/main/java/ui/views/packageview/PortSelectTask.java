/*
 * Expands the ports tree, makes its panel the active selection component and scrolls the named
 * port's row into view; findComponentInView throws IllegalStateException if the ports view is not
 * displayed.
 */
package ui.views.packageview;

import ui.data.signal.SignalResolver;
import ui.views.ViewType;
import ui.views.signaltree.SignalTreePanel;

class PortSelectTask implements Runnable {
	private String portName;
	
	public PortSelectTask(String portName) {
		this.portName = portName;
	}

	@Override
	public void run() {
		SignalTreePanel v = (SignalTreePanel) UiTestHelper.findComponentInView(ViewType.PORTS, SignalTreePanel.class);
		v.expandAll();
		SignalResolver resolver = UiTestHelper.getActivePlanAheadTab().getNetlist().getSigTree();
		UiTestHelper.getActivePlanAheadTab().getSelection().setActiveComponent(v);
		int rowNum = v.getRowIndex(resolver.getSignalByName(portName));
		v.getTreeTable().scrollRowToVisible(rowNum);
	}
}
