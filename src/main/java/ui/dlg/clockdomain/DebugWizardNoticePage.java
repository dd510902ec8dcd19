/*
 * A menu item built with a null second argument and marked as not needing Tcl.
 */
package ui.dlg.clockdomain;

import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;

class DebugWizardNoticePage extends MenuItem {

   DebugWizardNoticePage(String actionName, HResource resource) {
      super(actionName, null, resource);
      setRequiresTcl(false);
   }

}
