package ui.dlg.app;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.tclapp.TclAppUtils;

class UpdatableNamesSupplier implements NameListSupplier
{
	UpdatableNamesSupplier( TclStoreDialog parent) {
		owner = parent;
	}

	/**
	 * Supply the names of the updatable apps, filling the owner's list on first use.
	 * @return	Names used to filter owner's apps
	 */
	@Override
	public ArrayList getNames()
	{
		// Filled once, on first use; if there are no updatable apps, the lookup runs again on
		// every call.
		if (owner.updatableApps.isEmpty()) {
			Iterator iter = TclAppUtils.getUpdatableApps().iterator();
			while (iter.hasNext()) {
				owner.updatableApps.add((String)iter.next());
			}
		}
		return owner.updatableApps;
	}

	final TclStoreDialog owner;
}
