/*
 * Rebuilds the Flow menu each time it is opened. When a Tcl procedure supplies the menu, its text
 * is parsed into a tree and turned into menu items; otherwise the system-view flag is cleared.
 */
package ui;

import java.util.List;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.HSystem;
import ui.views.blockdesign.AddressTreeParser;

class FlowMenuListener implements MenuListener {
    final MainMenuMgr menuMgr;

    FlowMenuListener(MainMenuMgr menuMgr) {
        this.menuMgr = menuMgr;
    }

    public void menuSelected(MenuEvent e) {
      // Returning here while another command runs leaves the menu exactly as it was last built.
      if (HSystem.isCommandRunning()) {
        return;
      }
      CommandsProcessor cmdsProcessor = CommandsProcessor.sharedInstance();

      // we need to check if the menu was Tcl generated
      boolean isTclGenerated = (menuMgr.systemViewFlow && (cmdsProcessor.execDontEchoTclCommand("rdi::info_commands vsi::flow_menu") == 0) && cmdsProcessor.getResult().length() > 0);
      if (isTclGenerated) {
          // create the menu
          String cmd = "vsi::flow_menu";
          cmdsProcessor.execDontEchoTclCommand(cmd);
          String menuStr = cmdsProcessor.getResult();
          if (menuStr.length() > 0) {
              // Old items are removed only after non-empty text comes back, so an empty result
              // keeps the previous menu intact.
              menuMgr.flowMenu.removeAll();
              List treeList = AddressTreeParser.parse(menuStr);
              menuMgr.addSystemViewMenus(menuMgr.flowMenu, treeList);
          }
      } else {
          // With the flag cleared, the condition above short-circuits on later openings before any
          // Tcl check runs.
          menuMgr.systemViewFlow = false;
      }
    }

    public void menuDeselected(MenuEvent e) {
      // nothing to do here
    }

    public void menuCanceled(MenuEvent e) {
      // nothing to do here
    }
  }
