/*
 * Manages the document views of a block design window, namely block canvases, the address editor,
 * the board interface view and the NoC view, each found by scanning getAllViews for its class. The
 * create factory picks a view kind from the name prefix and returns null rather than open a second
 * canvas, address editor or NoC view, while the ensure methods either reveal an existing view or
 * build and add one. The constructor subscribes to four Tcl events on the block design, and
 * handleTclEvent reacts by opening the address editor, closing canvases of removed hierarchies or
 * exporting a diagram, then passes every event on to the base class. The systemViewOn flag, seeded
 * in the constructor and set only in handleTclEvent, limits the automatic opening of the address
 * editor to one time.
 */
package ui.views.project;

import com.jidesoft.document.DocumentComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;

import ui.data.common.collections.StringVector;
import ui.data.model.Component3;
import ui.data.model.Deletion;
import ui.data.model.HierBlock;
import ui.data.model.ObjectFactory;
import ui.data.model.SelectionSet;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.blockdesign.AddressEditorPanel;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.blockdesign.BoardInterfaceView;
import ui.views.noc.NocView;

/**
 * File manager of the block design window: block canvases, address editor, board interface and NoC views.
 */

public class SystemViewManager extends FileManager
{
  /**
   * The same window handed to the base class, kept with its block design type so its block design
   * and design can be reached.
   */
  private BlockDesignWindow host;
  /**
   * Only ever changes from false to true, so the automatic address editor opening in
   * handleTclEvent happens at most once for this manager.
   */
  private boolean           systemViewOn = false;

  public SystemViewManager(BlockDesignWindow host) {
    super(host);
    this.host        = host;
    // Cached system view state. The first add/script event that finds it switched on opens the address editor.
    systemViewOn = this.host.getBlockDesign().isSystemViewOn();

    // All four subscriptions are scoped to this window's block design, and handleTclEvent
    // dispatches on exactly these event types.
    HTclEventBroker tbr = HTclEventBroker.sharedInstance();
    tbr.addListener(RDITclEventType.RSB_ADD_OBJECT, this.host.getBlockDesign(), this);
    tbr.addListener(RDITclEventType.RSB_REMOVE_OBJECT, this.host.getBlockDesign(), this);
    tbr.addListener(RDITclEventType.RSB_SCRIPT_TASK, this.host.getBlockDesign(), this);
    tbr.addListener(RDITclEventType.RSB_WRITE_DIAGRAM, this.host.getBlockDesign(), this);

  }

  @Override
  protected String getTitleFor(BaseView bv) {
    if (bv instanceof BlockCanvas) {
    }
    return super.getTitleFor(bv);
  }

  /**
   * Returns an collection of all current instances of BlockCanvas BaseViews.
   */
  public Collection getBlockCanvases() {
    // A new list is filled on each call, so handleTclEvent can close canvases while walking it
    // without altering the collection being iterated.
    Collection<BlockCanvas>       coll = new ArrayList<>();
    Collection<BaseView> views = getAllViews();
    for(BaseView bv : views) {
      if (bv instanceof BlockCanvas)
        coll.add((BlockCanvas)bv);
    }
    return coll;
  }

  public Collection getAddressEditors() {
    // create uses the size of this list to allow at most one address editor.
    Collection<AddressEditorPanel> coll = new ArrayList<>();
    Collection<BaseView> views = getAllViews();
    for(BaseView bv : views) {
      if (bv instanceof AddressEditorPanel)
    	coll.add((AddressEditorPanel)bv);
    }
    return coll;
  }

  @Override
  public DocumentComponent create(String fullName) {
    // Stays null when a view of the requested kind is already open or its conditions fail, and
    // create then returns null instead of a document component.
    BaseView bw = null;

    // A name that matches none of the three prefixes is handed to the base factory; a
    // SYSTEMBUILDER name builds a canvas on the root block only while no canvas exists.
    if (fullName.startsWith(ViewType.SYSTEMBUILDER.getName())) {
      if (getBlockCanvases().size() == 0) {
        bw = new BlockCanvas(host, host.getBlockDesign().getRootBlock());
      }
    } else if (fullName.startsWith(ViewType.ADDRESS_EDITOR.getName())) {
      // Requires no open editor, system view switched on in the block design, and the application
      // not running in system view mode.
      if (getAddressEditors().size() == 0 && host.getBlockDesign().isSystemViewOn() && !(HSystem.isSystemViewMode())) {
    	bw = new AddressEditorPanel(host);
      }
    } else if (fullName.startsWith(ViewType.NOC_VIEW.getName())) {
      // A NocView that reports itself dead right after construction is dropped, so create returns
      // null for it.
      if (host.getDesign().hasNoc() && getNocView() == null) {
        bw = new NocView(host);
    	if( bw.isDead() ) {
          bw = null;
    	}
      }
    } else {
      return super.create(fullName);
    }

    return bw != null ? createDocumentComponent( bw, fullName) : null;
  }

  /**
   * Creates a block canvas for the given component and adds it to this manager.
   */
  public BlockCanvas createSystemBuilder(HierBlock hb) {
    // Always adds a new canvas without looking for an existing one; getOrCreateSystemBuilder is
    // the path that reuses an open canvas.
    BlockCanvas bw = new BlockCanvas(host, hb);
    addView(bw);
    return bw;
  }

  /**
   * Activates the existing block canvas of the hierarchy, or creates one if there is none.
   */
  public BlockCanvas getOrCreateSystemBuilder(HierBlock hb) {
	Component3 design = hb.getDesign();
    // Canvases are matched by comparing each canvas's block with the hierarchy's design through
    // equals.
    BlockCanvas s = findSystemBuilder(hb.getDesign());

    if (s != null)
      showView(s);
    // An existing canvas is brought forward and returned; otherwise a new canvas is created and
    // added.
    return (s != null) ? s : createSystemBuilder(hb);
  }


  /**
   * Redraws the block canvas of the hierarchy, if one is open.
   */
  public void refreshDiagram(HierBlock hb) {
    // Nothing happens when no canvas for this hierarchy is open.
    BlockCanvas s = findSystemBuilder(hb.getDesign());
    if (s != null)
      s.refresh();
  }

  /**
   * Public utility function. Searches for an existing instance of BlockCanvas with the specified
   * Component3. If one exists, it is returned, otherwise null is returned.
   */
  public BlockCanvas findSystemBuilder(Component3 hb) {
    Collection<BaseView> views = getAllViews();
    for(BaseView bv : views) {
      if (bv instanceof BlockCanvas) {
        BlockCanvas sb = (BlockCanvas)bv;
        // The first matching canvas in getAllViews order is returned.
        if (sb.getBlock().equals(hb)) {
          return sb;
        }
      }
    }
    return null;
  }

  public BoardInterfaceView createPanelView() {
    BoardInterfaceView piv = new BoardInterfaceView(host);

    // The board interface view is added with a horizontal split.
    addView(piv, SplitOrientation.HORIZONTAL, false, true);
    return piv;
  }

  /**
   * closeSourceViews only decides whether an existing view is brought forward; when none exists a
   * panel view is created regardless of the flag.
   */
  public void ensurePanelView(boolean closeSourceViews) {
    Collection<BaseView> views = getAllViews();
    for(BaseView bv : views) {
      if (bv instanceof BoardInterfaceView) {
        if (closeSourceViews) {
          showView(bv);
        }
        return;
      }
    }
    createPanelView();
  }


  private AddressEditorPanel createAddressEditor(boolean closeSourceViews) {
    AddressEditorPanel address = new AddressEditorPanel(host);
    addViewInternal(address, SplitOrientation.NONE, false, closeSourceViews, closeSourceViews);
    return address;
  }

  /**
   * With closeSourceViews false an existing editor is left where it is, which handleTclEvent
   * relies on to keep the current view in front.
   */
  public void ensureAddressEditor(boolean closeSourceViews) {
    Collection<BaseView> views = getAllViews();
    for(BaseView bv : views) {
      if (bv instanceof AddressEditorPanel) {
        if (closeSourceViews) {
          showView(bv);
        }
        return;
      }
    }
    createAddressEditor(closeSourceViews);
  }

  public void ensureNocView(boolean closeSourceViews) {
    Collection<BaseView> views = getAllViews();
    for(BaseView bv : views) {
      if (bv instanceof NocView) {
        if (closeSourceViews) {
          showView(bv);
        }
        return;
      }
    }
    createNocView(closeSourceViews);
  }

  public NocView getNocView() {
    Collection<BaseView> views = getAllViews();
    for(BaseView bv : views) {
      if (bv instanceof NocView) {
        return (NocView)bv;
      }
    }
    return null;
  }

  private NocView createNocView(boolean closeSourceViews) {
    NocView nocView = new NocView(host);
    // A dead view is never added; a warning is shown unless a long task is running, and null is
    // returned in both cases.
    if( !nocView.isDead() ) {
      addViewInternal(nocView, SplitOrientation.NONE, false, closeSourceViews, closeSourceViews);
    }
    else {
      if( !HSystem.isLongTaskRunning() ) {
        MessageDialogs.showTypedMessage(getMainWindow(), "Internal Error: XGD file missing for device", "Missing XGD file", JOptionPane.WARNING_MESSAGE);
      }
      nocView = null;
    }
    return nocView;
  }

  /**
   * ************************* Tcl Event processing Methods BEGIN *************************
   */
  @Override
  public void handleTclEvent(HTclEvent ev){
    // Each event type takes one branch, and every event still reaches the base handler at the end.
    TclEventIdentifier Ti = ev.getType();

    if (Ti.equals(RDITclEventType.RSB_ADD_OBJECT) || Ti.equals(RDITclEventType.RSB_SCRIPT_TASK)) {
      // Open the address editor the first time system view mode is switched on
      if (ev.isAfter() && !systemViewOn && host.getBlockDesign().isSystemViewOn() && !(HSystem.isSystemViewMode())) {
        systemViewOn = true;
        BaseView oldAv = getActiveView();
        ensureAddressEditor(false);
        if (oldAv != null) {
          showView(oldAv);
        }
      }
    } else if (Ti.equals(RDITclEventType.RSB_REMOVE_OBJECT) && (ev.isBefore())) {
      // Close the block canvases whose parent is among the removed objects
      SelectionSet selSet = null;
      // The removed objects come from the event data; the SelectionSet is built lazily, only once
      // a non-root canvas needs checking.
      Deletion sc = new Deletion(ev.getDataCPtr(), false);
      Collection<BlockCanvas> bcColl = this.getBlockCanvases();
      for(BlockCanvas bcv : bcColl) {
        Component3 sb = bcv.getBlock();
        // The canvas on the root design is never closed by a removal.
        if (sb.equals(host.getBlockDesign().getRootDesign()))
          continue;
        if (selSet == null)
          selSet = new SelectionSet(sc);

        // A canvas closes when its block's parent is among the objects being removed; this branch
        // runs only in the before-phase of the removal.
        if (selSet.contains(sb.getParent())) {
          closeView(bcv);
        }
      }
    } else if (Ti.equals(RDITclEventType.RSB_WRITE_DIAGRAM)) {
      // Data pointer 0 is the hierarchy block and data pointer 1 a string vector that carries the
      // export parameters in and the error messages back.
      exportDiagram((HierBlock)ObjectFactory.wrapBlock(ev.getDataCPtr()), new StringVector(ev.getDataCPtr(1)));
    }

    super.handleTclEvent(ev);
  }

  @SuppressWarnings("unchecked")
  private void exportDiagram(HierBlock hb, StringVector errColl) {
    //  index 0 is the outfile name
    //  index 1 is the format (pdf or svg)
    //  index 2 is the page orientation
    //  index 3 selects what to export ("all" or not)
    ArrayList<String> params = errColl.toList();
    // Parameters are copied out first and the vector is emptied, so from here on it holds only
    // error messages for the caller.
    errColl.clear();

    final String outfile = params.get(0);
    final String format = params.get(1);
    final String orient = params.get(2);
    final String what = params.get(3);
    // An empty orientation defaults to portrait; for parameters out.pdf, pdf, empty, all this
    // leads to printPdf("out.pdf", "portrait", true).
    String orientn= orient.isEmpty()?"portrait": orient;

    File outf = new File(outfile);
    BlockCanvas sb = this.findSystemBuilder(hb.getDesign());
    // When no canvas is open for the hierarchy one is created and added, so an export can open a
    // new canvas view.
    if (sb == null) {
      sb = this.getOrCreateSystemBuilder(hb);
    }
    if (sb != null) {
      // An existing path must not be a directory and must be writable; a new path needs an
      // existing parent directory.
      if (outf.exists()) {
        if (outf.isDirectory()) {
          errColl.pushBack("A directory named '" + outfile + "' already exists.");
        }
        if (! HFileUtils.isWritable(outf)) {
          errColl.pushBack("'" + outfile + "' already exists and does not have write permission.");
        }
      } else {
        File parent = outf.getAbsoluteFile().getParentFile();
        if (! parent.exists()) {
          errColl.pushBack("Parent directory for  '" + outfile + "'  not found.");
        } else if (! HFileUtils.isWritable(outf)) {
          errColl.pushBack("Parent directory for  '" + outfile + "'  does not have write permission.");
        }
      }
      if (errColl.size() == 1) {
        return;
      }
      // A format other than pdf or svg writes nothing and adds no error message.
      if (format.equals("pdf")) {
        sb.printPdf(outfile, orientn, what.equals("all"));
      } else if (format.equals("svg")) {
        sb.printSvg(outfile, orientn, what.equals("all"));
      }
    } else {
      // Reached only when no canvas could be found or created for the hierarchy.
      errColl.pushBack("Hierarchy '" + hb.getName() + "'  not found.");
    }
  }

  /**
   * ************************* Tcl Event processing Methods END *************************
   */
}
