/*
 * Deletes the selected address segments of a block design inside a long-running task dialog. The
 * command is always shown, and is enabled when the cursor type is an address segment.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.dlg.common.TaskDialog;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class UnmapAddressSegmentCommand extends ViewCommand {

  /**
   * Kept so the task can reach this window's project and block design.
   */
  BlockDesignWindow view;

  public UnmapAddressSegmentCommand(BlockDesignWindow view) {
    super(view);
    this.view = view;
  }

  @Override
  public boolean canShow() {
    return true;
  }

  @Override
  protected boolean canRun() {
    ResourceItem cursorType = view.getSelection().getCursorType();
    return cursorType != null && cursorType.equals(RsbObjectType.RSB_ADDR_SEGMENT);
  }

  @Override
  public String getHandlerName() {
    return "UnmapAddressSegment";
  }

  @Override
  protected void run() {
    // Nothing is deleted when the design is not writable.
    if (!view.checkDesignWritable())
      return;

    // Every selected address segment is collected, not only the one under the cursor.
    ArrayList segments = view.getSelection().findObjects(RsbObjectType.RSB_ADDR_SEGMENT);
    UnmapAddressSegmentTask task = new UnmapAddressSegmentTask(this, segments);
    new TaskDialog(projectTab.getTopLevelFrame(), task).startLongTask();
  }
}
