/*
 * Supplies the all-apps tab names by filling the dialog's shared allApps list on demand and
 * returning that list.
 */
package ui.dlg.app;

import java.util.ArrayList;

import ui.data.tclapp.TclAppUtils;

class AllAppsModel implements NameListSupplier {

  final TclStoreDialog owner;

  AllAppsModel(TclStoreDialog dlg) {
    owner = dlg;
  }

  @Override
  public ArrayList getNames() {
    // The list is filled only when empty, so it is built once until clearAppLists empties it.
    if (owner.allApps.isEmpty()) {
      for (final String name : (Iterable<String>) TclAppUtils.getAvailableAppList()) {
        owner.allApps.add(name);
      }
    }
    return owner.allApps;
  }
}
