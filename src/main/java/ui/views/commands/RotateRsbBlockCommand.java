/*
 * Rotates the current block design selection, clockwise or the other way as fixed at construction,
 * when the selection cursor is a Block.
 */
package ui.views.commands;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.model.Block;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class RotateRsbBlockCommand extends ViewCommand {

  private boolean clockwise;

  public RotateRsbBlockCommand(ViewContext2 viewContext, boolean clockwise) {
    super(viewContext);
    this.clockwise = clockwise;
  }

  @Override
  protected boolean canRun() {
    Selectable cursor = projectTab.getSelection().getCursor();
    // Enabled only while the cursor object is a Block.
    return cursor != null && cursor instanceof Block;
  }

  @Override
  public String getHandlerName() {
    return "RotateRSBBlock";
  }

  @Override
  protected void run() {
    // The cast requires the tab to be a BlockDesignWindow; nothing rotates when its design is not
    // writable.
    if (!((BlockDesignWindow)projectTab).checkDesignWritable())
      return;

    Selectable cursor = projectTab.getSelection().getCursor();
    if (cursor instanceof Block) {
      // Every system builder canvas in the main workspace receives the same rotation call, and
      // each applies it to its own selection.
      Collection<BlockCanvas> blockCanvases = projectTab.getMainWorkspace().getSystemBuilderViews();
      for (BlockCanvas blockCanvas : blockCanvases) {
        blockCanvas.rotateSelection(clockwise);
      }
    }
  }
}
