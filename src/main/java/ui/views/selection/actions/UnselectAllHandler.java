/*
 * Clears the workspace selection. The command is enabled when that selection holds at least one
 * object, or, failing that, when any waveform view reports a wave object selection. run clears
 * only the workspace selection.
 */
package ui.views.selection.actions;

import java.util.ArrayList;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.waveform.WaveformView;

public class UnselectAllHandler extends ViewCommand {
  public UnselectAllHandler(ViewContext2 viewContext) {
    super(viewContext);
  }

  @Override
  public boolean canRun() {
    boolean canRun = false;
    if ((m_workspace.getSelection() != null) && //
        (m_workspace.getSelection().size2() > 0)) {
      canRun = true;
    } else {
      // Waveform views are checked only when the workspace selection is null or empty. The first
      // view with a wave object selection ends the search with true, and if there is none the
      // result stays false.
      ArrayList<WaveformView> views = (ArrayList<WaveformView>) m_workspace.getWorkspace().getWaveformViews();
      for (WaveformView view : views) {
        if (view.m_executive.hasWaveObjectSelection()) {
          return true;
        }
      }
    }

    return canRun;
  }

  @Override
  public void run() {
    unselectAll();
  }

  /**
   * Unselects the objects in the current selection.
   */
  private void unselectAll() {
    m_workspace.getSelection().clear(this);
  }

  @Override
  public String getHandlerName() {
    return "UnselectAllCmdHandler";
  }

  @Override
  public boolean requiresTcl() {
    return false;
  }

  @Override
  protected boolean requiresWorkspace() {
    return true;
  }

}
