/*
 * A main window scoped to a single design. It registers a closing listener on its frame, keeps its
 * layout under its own subdirectory, never offers the flow navigator, and reports itself as a
 * scoped block-design window.
 */
package ui.views.blockdesign;

import ui.MainWindow;
import ui.MainWindowFrame;
import ui.views.ViewContext2;

public class BlockDesignMainWindow extends MainWindow {

  public BlockDesignMainWindow(MainWindowFrame frame, ui.project.Design scopedDesign)
  {
    super(frame, scopedDesign.getProject(), scopedDesign);

    frame.getFrame().addWindowListener(
      new BlockDesignWindowListener(this, frame)
      );
  }

  protected String getApplicationLayoutSubdir() {
    return "scopedbdmainwin";
  }

  public boolean canShowFlowNavigator(ui.project.Project project) {
    return false;
  }

  public boolean isScopedBDWindow() {
    return true;
  }

  /**
   * The title is "Block Design", plus " - " and the design name when a project tab is active; a
   * design named "top" gives "Block Design - top".
   */
  protected String generateTitle() {
    ViewContext2 projectTab = getActiveProjectTab();
    String title = "Block Design";
    if (projectTab != null) {
      title += " - " + projectTab.getDesign().getName();
    }
    return title;
  }

}
