/*
 * Menu command that shows the debug view type; canShow accepts a debug design, or an elaborated
 * design while the system-wide RTL debug flow setting is on.
 */
package ui.views.menu.debug;

import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.commands.menu.ShowViewCommand;
import ui.project.Design;

public class RtlDebugFlowView extends ShowViewCommand {

  public RtlDebugFlowView(ViewContext2 viewContext2) {
    super(viewContext2, ViewType.DEBUG);
  }

  @Override
  public boolean canRun() {
    return true;
  }

  @Override
  public boolean canShow() {
    Design design = tab.getDesign();
    return design != null && (design.isDebugDesign() || (design.isElaborated() && HSystem.isRtlDebugFlow()));
  }

}
