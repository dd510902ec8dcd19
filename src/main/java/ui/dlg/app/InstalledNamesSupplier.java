package ui.dlg.app;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.tclapp.TclAppUtils;

class InstalledNamesSupplier implements NameListSupplier
{
	InstalledNamesSupplier( TclStoreDialog parent) {
		owner = parent;
	}

	/**
	 * Supply the names of the loaded apps, filling the owner's list on first use.
	 * @return	Names used to filter owner's apps
	 */
	@Override
	public ArrayList getNames()
	{
		// Filled once, on first use; later changes to the loaded apps are not seen while the list
		// is non-empty.
		if (owner.installedApps.isEmpty()) {
			Iterator iter = TclAppUtils.getLoadedAppList().iterator();
			while (iter.hasNext()) {
				owner.installedApps.add((String)iter.next());
			}
		}
		return owner.installedApps;
	}

	final TclStoreDialog owner;
}
