/*
 * Holds one process-wide copy buffer of Selectable objects tied to a single Design, mirrors their
 * names as text onto the system clipboard, and keeps the buffer current by listening for change
 * events. setClipboard stores the objects, writes the text, and registers this instance with the
 * Tcl event broker and with the design's project. handleTclEvent and handleEvent then either prune
 * the buffer through removeMatching or drop it entirely. The findObjects overloads and
 * containsType query the buffer by ResourceItem kind, while clear and the drop path both reset the
 * design, empty the list and unregister from the broker.
 */
package ui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.PAFloorplan;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.model.Comment;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Design;
import ui.project.Project;

/**
 * A pseudo clipboard for holding onto objects selected for copy.
 */

public class ClipboardSelection
 implements HTclEventListener,FrameworkEventListener
{
  /**
   * Design that owns the current buffer; null means the buffer is empty or was dropped, and clear
   * uses it to ignore requests made for other designs.
   */
  private Design   m_design;

  /** Objects selected for copy. */

  private ArrayList selectedForCopy = new ArrayList();

  /**
   * Created eagerly during class initialisation, so sharedInstance normally just returns this
   * object.
   */
  private static ClipboardSelection instance = new ClipboardSelection();

  /**
   * Private so that sharedInstance is the only way to reach the buffer.
   */
  private ClipboardSelection() {
    // do nothing  static init is used
  }

  public static ClipboardSelection sharedInstance() {
    // Returns the eager instance; the creation below runs only if the field is null.
    if (instance != null) {
      return instance;
    }

    instance = new ClipboardSelection();
    return instance;
  }

  /** Return design. */
  public Design getDesign() { return m_design; }

  /** Return the selected list. */
  public Collection getSelectedForCopy() { return selectedForCopy; }

  /** Clear the content if it belongs to the given design. */
  public void clear(Design design) {
    // Nothing is held, so there is nothing to empty or unregister.
    if (m_design == null) {
      return;
    }

    // The design must be non-null when content is held, since equals is called on it; a different
    // design leaves the buffer and its listeners untouched.
    if (!design.equals(m_design)) {
      return;
    }

    m_design = null;
    selectedForCopy.clear();

    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    // Unregisters from the broker so later Tcl events no longer reach handleTclEvent.
    broker.removeListener((HTclEventListener)this);
  }

  /** Return the objects of the given kinds. */
  public Collection findObjects(ResourceItem[] searchKinds) {
    ArrayList outList = new ArrayList();

    // Results are appended in the order of searchKinds, so a kind listed twice, for example {A,
    // A}, returns its matching objects twice.
    for( ResourceItem item: searchKinds ) {
      outList.addAll( findObjects( item ) );
    }

    return outList;
  }

  /** Return the objects of the given kind. */
  public ArrayList findObjects(ResourceItem searchKind) {
    ArrayList outList = new ArrayList();
    findObjects(searchKind,outList);
    return outList;
  }

  /** Add all objects of the given kind to the list. */
  public void findObjects(ResourceItem searchKind,ArrayList outList) {
    // Returns early, leaving outList unchanged, when no held object has this kind.
    if (!containsType(searchKind)) {
      return;
    }

    Iterator   it = selectedForCopy.iterator();
    Selectable sel;

    while( it.hasNext() ) {
      sel = (Selectable)it.next();

      // Appends to the caller's list without clearing it first, so repeated calls with the same
      // list accumulate results.
      if (sel.getKind() == searchKind) {
        outList.add(sel);
      }
    }
  }

  /** Do we contain the given item type? */
  public boolean containsType(ResourceItem item) {
    Iterator it = selectedForCopy.iterator();
    Selectable sel;

    while( it.hasNext() ) {
      sel = (Selectable)it.next();

      // Stops at the first match; an empty buffer returns false.
      if (sel.getKind().equals(item)) {
        return true;
      }
    }

    return false;
  }

  /** Replace the current content with the collection of selectables. */
  public void setClipboard(Design design,Collection data) {
    // Overwrites any previous owner, even one from another design; the old contents are discarded
    // before the new ones are copied in.
    m_design = design;

    selectedForCopy.clear();
    // The elements of data are copied into the internal list, so adding to or removing from data
    // later does not change the buffer.
    selectedForCopy.addAll(data);

    // Runs after the list is filled so the exported text reflects the new contents.
    copyToSystemClipboard();

    // Listen for deletion events.

    HTclEventBroker broker = HTclEventBroker.sharedInstance();
    // Drops registrations left from an earlier setClipboard before adding the new set, so repeated
    // copies do not register this instance more than once per event.
    broker.removeListener((HTclEventListener)this);

    broker.addListener(RDITclEventType.PROJECT_RENAME,null,(HTclEventListener)this);

    broker.addListener(RDITclEventType.SIGNAL_MODIFY,design,(HTclEventListener)this);

    // Floorplan-scoped events below use the floorplan when one exists and fall back to the project
    // otherwise.
    PAFloorplan fp = design.getFloorplan();
    Project     project = m_design.getProject();

    broker.addListener(RDITclEventType.DRC_REMOVED, fp != null ? fp : project, (HTclEventListener)this);
    broker.addListener(RDITclEventType.METHODOLOGY_REMOVED, fp != null ? fp : project, (HTclEventListener)this);
    broker.addListener(RDITclEventType.DRC_REPORT_STALE, fp != null ? fp : project, (HTclEventListener)this);
    broker.addListener(RDITclEventType.METHODOLOGY_REPORT_STALE, fp != null ? fp : project, (HTclEventListener)this);

    broker.addListener(RDITclEventType.SIGNAL_DELETE,design,(HTclEventListener)this);
    broker.addListener(RDITclEventType.RPM_DELETE,m_design,(HTclEventListener)this);
    broker.addListener(RDITclEventType.SIGNAL_BUS_DELETE,design,(HTclEventListener)this);
    broker.addListener(RDITclEventType.SIGNAL_BUS_BIT_DELETE,design,(HTclEventListener)this);
    broker.addListener(RDITclEventType.SIGNAL_HIERARCHY_CHANGED,design,(HTclEventListener)this);

    broker.addListener(RDITclEventType.SIGNAL_INTERFACE_DELETE,design,(HTclEventListener)this);
    broker.addListener(RDITclEventType.SIGNAL_INTERFACE_MODIFY,design,(HTclEventListener)this);

    broker.addListener(RDITclEventType.NETLIST_UPDATE,project,(HTclEventListener)this);
    broker.addListener(RDITclEventType.SIGNALS_UPDATE,design,(HTclEventListener)this);

    broker.addListener(RDITclEventType.RUN_DELETE,project,(HTclEventListener)this);
    broker.addListener(RDITclEventType.RUN_RESET,project,(HTclEventListener)this);
    broker.addListener(RDITclEventType.RUN_MODIFY,project,(HTclEventListener)this);
    broker.addListener(RDITclEventType.RUN_LAUNCH,project,(HTclEventListener)this);

    // These debug events are registered with fp even when it is null, unlike the events above that
    // fall back to the project.
    broker.addListener(RDITclEventType.DEBUG_CORE_CONFIG_CHANGE, fp, this);
    broker.addListener(RDITclEventType.DEBUG_PORT_CONFIG_CHANGE, fp, this);

    broker.addListener(RDITclEventType.FILE_SET_CHANGE, null, this);
    broker.addListener(RDITclEventType.FILE_SET_DELETE, project.getDesignMgr(), this);

    // The graph-update event is listened to only when this project setting is off.
    if (!ProjectSettings.isHsvElab2017Enabled()) {
      broker.addListener(RDITclEventType.DG_UPDATE_GRAPH, null, this);
    }

    broker.addListener(RDITclEventType.RESOURCE_UPDATED,project,(HTclEventListener)this);
    broker.addListener(RDITclEventType.RESOURCE_UNLOADED,project,(HTclEventListener)this);

    broker.addListener(RDITclEventType.POWER_UPDATED,project,this);
    broker.addListener(RDITclEventType.POWER_UNLOADED,project,this);

    broker.addListener(RDITclEventType.CREATE_IP_CATALOG,project.getIpMgr(),this);

    broker.addListener(RDITclEventType.PROJ_DESIGN_MODE_SET,project,this);

    broker.addListener(RDITclEventType.DEBUG_CORE_DELETE, fp, this);
    broker.addListener(RDITclEventType.DEBUG_PORT_DELETE, fp, this);

    // Diagram events are registered only when the design has a diagram; object removal is tied to
    // the design source.
    if (m_design.hasDiagram()) {
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_REMOVE_OBJECT, m_design.getDesignSource(), this);
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.RSB_CLOSE_DIAGRAM, null, this);
    }

    // Placement, constraint, block and timing events are registered only for a design with a
    // floorplan.
    if (fp != null) {
      // project hierarchy and properties
      broker.addListener(RDITclEventType.PROPERTY_SET,fp,this);

      // Floor planning
      broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD,fp,this);
      broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE,fp,this);
      broker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY,fp,this);
      broker.addListener(RDITclEventType.FLOORPLAN_MODIFY,fp,this);

      broker.addListener(RDITclEventType.PHY_BLOCK_DELETE,fp,this);
      broker.addListener(RDITclEventType.PHY_BLOCK_MODIFY,fp,this);
      broker.addListener(RDITclEventType.PHY_BLOCK_ADD_INST,fp,this);

      broker.addListener(RDITclEventType.DCI_CASCADE_DELETE,fp,this);

      broker.addListener(RDITclEventType.TIMING_RESULTS_UNLOAD,fp,this);

      broker.addListener(RDITclEventType.DESIGN_ANALYSIS_RESULT_DELETED,fp,this);
      broker.addListener(RDITclEventType.QOR_SUGGESTIONS_RESULT_DELETED,fp,this);

      broker.addListener(RDITclEventType.FLOORPLAN_PLACE,fp,this);

      broker.addListener(RDITclEventType.PACKAGE_PIN_MODIFIED,fp,this);

      broker.addListener(RDITclEventType.READ_XDC_FILE_START,fp,this);
      broker.addListener(RDITclEventType.READ_XDC_FILE_END,fp,this);
    }

    // Also receives framework events from the project, which arrive in handleEvent.
    m_design.getProject().addEventListener(this);
  }

  @Override
  public void handleEvent(FrameworkEvent event) {
    // Only event type 158 prunes the buffer; every other framework event is ignored and leaves the
    // contents intact.
    switch(event.getType()) {
      case 158:
        pruneSelection();
        break;
      default:
        break;
    }
  }

  private void pruneSelection() {
    // Delegates the per-item decision to a FedCommands check built around this buffer; items it
    // matches are removed and the rest stay.
    removeMatching(new FedCommands(this));
  }

  /** Prune the content on file set changes, drop it on all other events. */
  @Override
  public void handleTclEvent(HTclEvent event) {
    RDITclEventType type = (RDITclEventType)event.getType();

    // File set changes, file set deletions and graph updates keep the buffer but prune it; any
    // other registered event discards the whole buffer and unregisters from the broker, so nothing
    // is held until setClipboard runs again.
    switch (type) {
      case  FILE_SET_CHANGE:
      case FILE_SET_DELETE:
      case DG_UPDATE_GRAPH:
        pruneSelection();
        break;
      default:
        // The owner is reset as well, so a later clear for any design returns at once.
        m_design = null;
        selectedForCopy.clear();
        HTclEventBroker.sharedInstance().removeListener((HTclEventListener)this);
        break;
    }
  }

  /** Export the current selection list to the system clipboard. */
  private void copyToSystemClipboard() {
    // Items are joined with single spaces, a comment contributing its text and any other item its
    // name, so items named u1 and u2 become "u1 u2".
    StringBuilder buf = new StringBuilder();
    Iterator      it  = selectedForCopy.iterator();

    while( it.hasNext() ) {
      Selectable select = (Selectable)it.next();

      if (buf.length() > 0) {
        buf.append(" ");
      }

      if (select instanceof Comment) {
        buf.append(((Comment)select).getText());
      } else {
        buf.append(select.getName());
      }
    }

    // An empty buffer leaves the system clipboard unchanged instead of writing empty text to it.
    if (buf.length() > 0) {
      StringSelection ss = new StringSelection(buf.toString());
      Clipboard       cb = Toolkit.getDefaultToolkit().getSystemClipboard();

      // A null owner means no callback is made when another application later takes the clipboard.
      cb.setContents(ss,null);
    }
  }

  /** Remove items that match the criteria. */
  private void removeMatching(RemoveCheck chk) {
    // Matches are gathered first and removed afterwards, because removing from the list while
    // iterating it would throw ConcurrentModificationException.
    ArrayList rem = new ArrayList();
    Iterator it = selectedForCopy.iterator();
    Selectable sel;

    while( it.hasNext() ) {
      sel = (Selectable)it.next();

      if (chk.isRemove(sel)) {
        rem.add(sel);
      }
    }

    // removeAll drops every element equal to a collected one, so any duplicate of a matching item
    // goes as well.
    selectedForCopy.removeAll(rem);
  }

  // matches for pruning the selection.

  /** Test for removal. */
  public interface RemoveCheck {
    /** Is the given Selectable to be removed from the selection list? */
    public boolean isRemove(Selectable sel);
  }
}
