/*
 * Fills the panel's busDefinitions map with each bus definition's file object, keyed by its VLNV
 * key, for the row build to look up.
 */
package ui.views.packager;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.coregen.RepoBusDef;

class LoadBusDefinitionsRunnable implements Runnable {

	LoadBusDefinitionsRunnable(InterfaceTreeTablePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void run() {
	
		ArrayList al = panel.view.getProject().getIpMgr().getAllBusDefs();
		Iterator bIter = al.iterator();
		while(bIter.hasNext()) {
			RepoBusDef rbd = (RepoBusDef)bIter.next();
			panel.busDefinitions.put(rbd.getVlnv().getKey(), rbd.getFileObject());
		}
	}
	
	final InterfaceTreeTablePanel panel;
}
