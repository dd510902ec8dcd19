/*
 * Toggles the selection-rule preference named by index 9 of SelectionRuleTable; always shown and
 * runnable, and needs no Tcl.
 */
package ui.views.commands;

import ui.data.SelectionRuleTable;
import ui.frmwork.Preferences;
import ui.views.FloorplanContext;

public class SelectClockPathPreferenceHandler extends FloorplanBaseCommand {

   public SelectClockPathPreferenceHandler(FloorplanContext context) {
      super(context);
   }

   @Override
   public String getHandlerName() {
      return "SelectClockPathPreference";
   }

   @Override
   public boolean canRun() {
      return true;
   }

   @Override
   public boolean canShow() {
      return true;
   }

   @Override
   public void run() {
      // A missing preference counts as true, so the first run stores false.
      boolean currentSetting = Preferences.getInstance().getPreference(SelectionRuleTable.getRuleName(9), true);
      Preferences.getInstance().setPreference(SelectionRuleTable.getRuleName(9), !currentSetting);
   }

   @Override
   public boolean requiresTcl() {
      return false;
   }
}
