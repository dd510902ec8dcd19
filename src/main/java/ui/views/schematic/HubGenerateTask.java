/*
 * Runs schematic generation as a background task for a selected collection of items, with endTask
 * finishing the work. The constructor marks the page size unknown, records whether the floorplan
 * was busy, and stores the schematic headless unless a command or long task is already running.
 * runTask splits the terminals of timing paths out of the selection, grows a cone from the
 * remaining selectable items, and sends an add command for each extra net or bus net. It then
 * closes the add batch with "ictrl addDone" and regenerates the page. endTask always restores from
 * headless and handles a cancel or a dead owner. It then queues the final refresh, zoom and focus
 * steps on the event thread and runs the success or failure callback.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.BusNet;
import ui.data.ahier.Element2;
import ui.data.common.TaskStatus;
import ui.data.timing.TimingPath;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.floorplan.FloorplanItem;
import ui.views.messages.BackgroundTask;

class HubGenerateTask extends BackgroundTask {
  /**
   * Changed by runTask, which removes the timing-path terminals from it, so the caller must pass a
   * mutable collection.
   */
  Collection items;
  private boolean finished = false;
  private Runnable onSuccess;
  private Runnable onFailure;
  /**
   * Floorplan-busy state seen at construction; endTask sets busy again for its own work if the
   * flag has been cleared since.
   */
  private boolean wasEditable;
  final SchematicView owner;

  public HubGenerateTask(SchematicView owner, Collection items, Runnable onSuccess, Runnable onFailure) {
    this.owner = owner;
    this.items = items;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
    wasEditable = owner.schematic.isFloorplanBusy();
    // Cleared in endTask unless the owner is dead by then, in which case it stays set.
    owner.schematic.setPageSizeUnknown(true);
    // When true, generation runs inside an ongoing command or long task and the schematic is not
    // stored headless.
    boolean synchronous = HSystem.isCommandRunning() || HSystem.isLongTaskReallyRunning();
    if (!synchronous) {
      owner.schematic.storeHeadless();
    }
  }

  @Override
  public String getTaskTitle() {
    return "Generate Schematic";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Generating schematic...";
  }

  @Override
  public void runTask() {
    if (SwingUtilities.isEventDispatchThread()) {
      // only unswap in the main thread
      owner.schematic.restoreFromHeadless();
    }
    HashSet allItems = new HashSet();
    ArrayList terminals = new ArrayList();
    // separate the terminals of timing paths from the selected items
    Iterator itemIt = items.iterator();
    while (itemIt.hasNext()) {
      Object item = itemIt.next();
      // A floorplan item is replaced by its timing object, which is kept only if it turns out to
      // be a TimingPath.
      if (item instanceof FloorplanItem) {
        item = ((FloorplanItem) item).getTiming();
      }
      if (item instanceof TimingPath) {
        Iterator edges = ((TimingPath) item).getNetIterator();
        while (edges.hasNext()) {
          // The net iterator of a timing path must yield HierInstance objects, or this cast throws
          // ClassCastException.
          terminals.add((HierInstance) edges.next());
        }
      }
    }
    // Selected items that are also path terminals are dropped before the cone step. For example, a
    // selection {P, A} where path P yields A and B gives terminals [A, B] and leaves items as {P}.
    items.removeAll(terminals);
    itemIt = items.iterator();
    while (itemIt.hasNext()) {
      Object item = itemIt.next();
      if (item instanceof Selectable) {
        owner.addToCone((Selectable) item, allItems);
      }
    }
    ArrayList addedItems = new ArrayList();
    // addedItems holds the remaining selection followed by every terminal, and is passed with
    // items to moreSelectables.
    addedItems.addAll(items);
    addedItems.addAll(terminals);
    Collection nets = owner.moreSelectables(items, addedItems);
    Iterator netsIt = nets.iterator();
    while (netsIt.hasNext()) {
      // Every object that moreSelectables returns must be an Element2; BusNet is tested first, so
      // an element of both types is added as a netBundle, and other kinds send nothing.
      Element2 element = (Element2) netsIt.next();
      String elementName = owner.nlviewNameOf(owner.netlist, element);
      if (element instanceof BusNet) {
        owner.sendIctrlAdd(elementName, "netBundle");
      } else if (element instanceof AHNet) {
        owner.sendIctrlAdd(elementName, "net");
      }
    }
    owner.unhideSelection(items);
    // Both branches close the batch with addDone and run on the event thread; the connectivity
    // update is sent only from the event thread, and only when the owner needs a refresh.
    if (!SwingUtilities.isEventDispatchThread()) {
      owner.schematic.commandLineAsync("ictrl addDone");
      owner.schematic.runOnEdt((Runnable) null);
    } else {
      owner.schematic.commandLineAsync("ictrl addDone");
      if (owner.needsRefresh) {
        owner.schematic.commandLineAsync("ictrl update -connectivity");
      }
      owner.schematic.runOnEdt((Runnable) null);
    }
    owner.applyHierFlags();
    owner.schematic.regenerateCurrentPage();
  }
  
  @Override
  public boolean showProgressBarImmediately() {
      // Returning false leaves the moment the progress bar appears to BackgroundTask.
      return false;
  }
  
  @Override
  public void endTask(int status) {
    // Runs on every end status, including cancel, so a headless store from the constructor is
    // always undone.
    owner.schematic.restoreFromHeadless();
    boolean magicFlag = false;
    // Busy is set only when it was set at construction and has since been cleared, and the finally
    // block clears it again only in that case.
    if (wasEditable && !owner.schematic.isFloorplanBusy()) {
      magicFlag = true;
      owner.schematic.setFloorplanBusy(true);
    }
    try {
      // Returning here still runs the finally block, but leaves the page size marked unknown and
      // calls neither callback.
      if (owner.isDead()) {
        return;
      }
      owner.schematic.setPageSizeUnknown(false);
      // A cancel in a magnify view falls through to the success path below.
      if ((status == TaskStatus.CANCELED) && !owner.isMagnifyView()) {
        owner.cleanup();
        if (onFailure != null) {
          onFailure.run();
        }
        return;
      }
      // isDone reports true only after this point, that is for a normal end or a cancel in a
      // magnify view.
      finished = true;
      owner.schematic.refreshDisplay();
      owner.getViewState().updateAttributes();
      // The queued block runs after the outer finally has already cleared any busy flag set above,
      // so it repeats the same busy guard for itself.
      SwingUtilities.invokeLater(() -> {
        boolean restoreBusy = false;
        if (wasEditable && !owner.schematic.isFloorplanBusy()) {
          restoreBusy = true;
          owner.schematic.setFloorplanBusy(true);
        }
        try {
          if (owner.isDead()) {
            return;
          }
          if (!owner.isReadOnly() && !owner.isMagnifyView()) {
            owner.commandNlview("regenerate", "-optimize");
          }
          owner.colorExpandedHier();
          owner.schematic.refreshSelection();
          owner.schematic.updateHighlight();
          // This message appears only in a read-only view, when no file is being sourced and the
          // view is not a magnify view; editable views zoom to fit instead.
          String msg = "Schematic is empty.";
          if (!owner.isReadOnly()) {
            owner.schematic.zoomFit();
          } else if (!CommandsProcessor.sharedInstance().isSourcingFile()
              && !owner.isMagnifyView()) {
            MessageDialogs.showMessage(owner.getMainWindow(),
                msg, "Generate Schematic", JOptionPane.INFORMATION_MESSAGE);
          }
          owner.schematic.updateToolbar();
          if (!owner.isMagnifyView()) {
            owner.schematic.requestFocus();
          }
        } finally {
          if (restoreBusy) {
            owner.schematic.setFloorplanBusy(false);
          }
        }
      });
      // Runs right after the block is queued, so the callback cannot rely on the refresh, zoom or
      // focus steps having happened.
      if (onSuccess != null) {
        onSuccess.run();
      }
    } finally {
      if (magicFlag) {
        owner.schematic.setFloorplanBusy(false);
      }
    }
  }

  /**
   * Set only in endTask; false while the task runs and after a cancel or a dead owner.
   */
  public boolean isDone() {
    return finished;
  }
}
