/*
 * Runs connection mode on the block canvas: one source (an interface, a port or a driven net) is
 * chosen through select(), and other ports in the window selection are kept in connectable so they
 * can be wired along with it. On each mouse move, collectCandidates asks the design model which
 * nearby items the source can connect to and marks them green through nlview command lines.
 * findNearest then picks the hover target, and onMouseMoved fills the guide lines and status text
 * that paint draws. commitTarget connects the source to that hover target through DesignCommands2,
 * so it depends on an earlier mouse move having set hoverTarget; reset drops all of this state.
 */
package ui.views.blockdesign;

import de.concept.nlview.NlviewArgList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.Corner;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.model.Attachment;
import ui.data.model.Block;
import ui.data.model.BlockList;
import ui.data.model.ConnectedInterface;
import ui.data.model.Deletion;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.HierBlock;
import ui.data.model.Interface;
import ui.data.model.InterfaceMode;
import ui.data.model.InterfaceNet;
import ui.data.model.InterfaceNetList;
import ui.data.model.InterfacePathIterator;
import ui.data.model.Net;
import ui.data.model.NetPinIterator;
import ui.data.model.NetPinRef;
import ui.data.model.PortIterator;
import ui.data.model.Pin;
import ui.data.model.PinDirection;
import ui.data.model.SelectionSet;
import ui.frmwork.graphical.GraphicalText;
import ui.utils.HSystem;
import ui.utils.swing.layout2.StrokeFactory;

/**
 * Connection mode on the block canvas: marks the targets near the mouse that
 * the selected interface, port or net can connect to, and connects on commit.
 */
class ConnectionTool
{
  /**
   * Canvas that supplies the design model, the nlview command line and the geometry helpers used
   * throughout.
   */
  final BlockCanvas view;
  /**
   * Resolved source of the connection; once it is set, select() refuses any other item until reset
   * clears it.
   */
  private Selectable selected;
  /**
   * Other ports from the canvas selection that are connected to the same driver on commit; rebuilt
   * by each select().
   */
  private ArrayList connectable;
  private ArrayList marked;
  private Point mousePoint;
  /**
   * Marked item closest to the mouse as chosen by findNearest; this is what commitTarget connects
   * to, and nets or interface nets here are drawn wider.
   */
  private Selectable hoverTarget;
  /**
   * True while connection commands run; for interface targets it mirrors whether the target is
   * monitored.
   */
  private boolean committing;
  /**
   * Start points of the guide lines that paint draws to guideEnd.
   */
  private ArrayList guidePoints;
  private Point guideEnd;
  /**
   * Selects a width-4 guide stroke when true and a width-0 stroke when false.
   */
  private boolean guideHighlight;
  /**
   * Caption drawn at the mouse by paint; cleared at the start of each mouse move.
   */
  private String statusText;
  
  public ConnectionTool(BlockCanvas view, Selectable selectable)
  {
    this.view=view;
    connectable = new ArrayList();
    marked = new ArrayList();
    committing = false;
    guidePoints = new ArrayList();
    
    // Other kinds of selectable leave the tool without a source until selectFrom or a later select
    // supplies one.
    if (selectable instanceof Attachment || selectable instanceof Net ||
        selectable instanceof Interface) 
    {
      select(selectable);
    }
  }
  
  /**
   * Starts from the first interface, port or net in the selection.
   * 
   * @param selection
   */
  public void selectFrom(ArrayList selection)
  {
    // Only the first interface, port or net is tried; select() itself ignores it if a different
    // source is already set.
    for (Iterator iter = selection.iterator(); iter.hasNext(); )
    {
      Selectable s = (Selectable)iter.next();
      if (s instanceof Interface || s instanceof Attachment || s instanceof Net)
      {
        select(s);
        break;
      }    
    }
  }
  
  
  
  /**
   * When the source itself is deleted, the marked list is emptied as well; otherwise only the
   * deleted items are taken out of marked.
   */
  public void removeDeleted(Deletion deletion)
  {
    SelectionSet deleted = new SelectionSet(deletion);
    ArrayList removed = new ArrayList();
    if (deleted.contains(selected)) {
      selected = null;
      marked.clear();
    }
    // Deleted items are gathered first and removed afterwards, because removing during iteration
    // would break the iterator.
    for (Iterator iter = marked.iterator(); iter.hasNext(); ) {
      Selectable s = (Selectable) iter.next();
      if (deleted.contains(s)) {
        removed.add(s);
      }
    }
    marked.removeAll(removed);
  }
  
  /**
   * Calling select with the current source passes its guard and recomputes connectable from the
   * present selection.
   */
  public void refresh()
  {
    if (selected != null) 
    {
      select(selected);
    }
  }
  
  /**
   * Resolves the clicked item to the real source and rebuilds connectable; for example, a
   * leaf-block pin whose first net has a driver becomes that net, so the net's driver is used.
   */
  private void select(Selectable selected)
  {
    // Only the current source (or a first one) may be selected; this keeps refresh working while
    // other items are ignored.
    if (this.selected != null && !this.selected.equals(selected)) 
    {
      return;
    }

    clearMarksIfAny();
    
    // A pin on a hierarchical block whose design is the one shown maps to its external port, which
    // may then map to its driven net below.
    if (selected instanceof Pin) {
      Block b = ((Pin)selected).getParentBlock();
      if (b instanceof HierBlock) {
        if (((HierBlock)b).getDesign().equals(view.design)) 
          selected = ((Pin)selected).getAssociatedExtPort();
      } else { // leaf
        Net n = ((Pin)selected).getFirstNet();
        if (n != null && n.getSrcPortVec() != null) {
          selected = n;
        }
      }
    }
    // An external port on a driven net is replaced by the net, so connections start from the
    // driver.
    if (selected instanceof ExternalPort) {
      Net n = ((Attachment)selected).getFirstNet();
      if (n != null && n.getSrcPortVec() != null) {
        selected = n;
      }
    }
    if (selected instanceof Interface) {
      Interface i = (Interface)selected;
      // A monitor-mode interface whose connection already has both sides filled cannot take
      // another connection, so select stops before setting a source.
      if (i.getMode().equals(InterfaceMode.MONITOR)) {
        InterfaceNet in = i.getBifConnection();
        if (in != null) {
          if (in.getBifA()!=null && in.getBifB()!=null)
            return;
        }
      }
      // A connected interface on a hierarchical block of the shown design is replaced by the
      // external interface inside it.
      if (i instanceof ConnectedInterface) {
        ConnectedInterface ci = (ConnectedInterface)i;
        if (ci.getParentBlock() instanceof HierBlock) {
          if (((HierBlock)ci.getParentBlock()).getDesign().equals(view.design)) {
            selected = ci.getAssociatedExtBif();
          }
        }
      }
    }
    this.selected = selected;
    connectable.clear();
    guidePoints.clear();
    
    // Only port and net sources gather extra ports; interface sources keep connectable empty.
    if (selected instanceof Net || selected instanceof Attachment) 
    {
      Attachment attach;
      // For a net the owner comparison is made against its driver port.
      if (this.selected instanceof Net)
        attach = ((Net)(this.selected)).findDriverPort();
      else 
        attach = (Attachment)this.selected;
      
      ResourceItem[] RSB_PINS = new ResourceItem[] { 
          RsbObjectType.RSB_BLOCK_PORT, 
          RsbObjectType.RSB_EXTERNAL_PORT };
      
      ArrayList ar = view.designWindow.getSelection().findObjectsOfTypes(RSB_PINS);
      for (Iterator iter = ar.iterator(); iter.hasNext(); )
      {
        Selectable s = (Selectable)iter.next();
        // Block output pins and external input ports are never added, and neither is the source or
        // any port with the same owner as the driver.
        if ((s instanceof Pin && ((Pin)s).getDirection().equals(PinDirection.OUTPUT)) ||
            (s instanceof ExternalPort && ((ExternalPort)s).getDirection().equals(PinDirection.INPUT))) {
          // cannot connect to ourself OR one of our inputs
        } else if (!s.equals(this.selected) && ! view.designModel.hasSameOwner((Attachment)s, attach)) {
          // not already connected
          connectable.add(s);
        }
      }
    }
  }
  
  /**
   * Does nothing when nothing is marked, so the hover width is then left as it is.
   */
  private void clearMarksIfAny()
  {
    if (marked.size() > 0) {
      removeMarks();
      resetWidth();
      marked.clear();
    }
  }
  
  final boolean isCommitting()
  {
    return committing;
  }
  
  /**
   * Normalises the target before checking it against marked: a net becomes its driver port, and an
   * interface net becomes whichever of its interfaces is marked, the last one found if several
   * are. Returns true once a marked interface or attachment target has been handled, even when the
   * model refused the interface connection.
   */
  private boolean commitConnection(Selectable target)
  {
    boolean done = false;
    
    if (target instanceof Net) {
      target = ((Net)target).findDriverPort();
      
    } else if (target instanceof InterfaceNet) {
      for (Iterator iter=((InterfaceNet)target).getBifs().iterator(); iter.hasNext();) {
        Interface intf = (Interface)iter.next();
        if (marked.contains(intf)) 
        {
          target = intf;
        }
      }
    }
    // Targets that were not marked are not connected, but the deferred focus below still runs.
    if (marked.contains(target)) 
    {
      resetWidth();
      if (target instanceof Interface) {
        if (view.designModel.canConnectBifs((Interface)selected, (Interface)target, null))
        {
          committing = ((Interface)target).isMonitored();
          DesignCommands2.connectIntfPins(view.designWindow.getProject(), view.designModel,
            (Interface)selected, (Interface)target);
          // The main window is only updated when running on the event dispatch thread.
          if (SwingUtilities.isEventDispatchThread()) 
          {
            view.designWindow.getMainWindow().updateGUI();
          }
        }
        done = true;
        
      } else if (target instanceof Attachment) {
        done = true;
        // connectable is copied before it is cleared, because the select() call below rebuilds it.
        ArrayList targets = new ArrayList(connectable);
        
        connectable.clear();
        guidePoints.clear();
        
        // With extra ports, every connect command here is bracketed in a single command group on
        // the shared CommandsProcessor.
        if (targets.size() > 0)
          CommandsProcessor.sharedInstance().startCommandGroup();
        
        committing = true;
        
        Attachment driver;
        if (selected instanceof Net) {
          driver = ((Net)selected).getSrcPortVec().getPort();
          String name = selected.getName();
          DesignCommands2.connectNetPair(view.designWindow.getProject(), view.designModel, view.rootBlock, 
              ((Net)selected).getSrcPortVec().getPort(), (Attachment)target);
          // The net is fetched again by name from the root block after connecting, so selected and
          // connectable refer to the net as the model now holds it.
          selected = view.rootBlock.getNetByName(name);
          select(selected);
        } else {
          String name = ((Attachment)selected).getFullName();
          DesignCommands2.connectNetPair(view.designWindow.getProject(), view.designModel, view.rootBlock,
            (Attachment)selected, (Attachment)target);
          // The port is found again by path after connecting; if its net now has a driver, that
          // driver becomes the port the extra targets are wired to.
          driver = selected instanceof ExternalPort ? view.designModel.getExtPortByPath(name) : view.designModel.getPortByPath(name);
          if (driver != null && driver.getFirstNet() != null && driver.getFirstNet().getSrcPortVec() != null) {
            driver = driver.getFirstNet().getSrcPortVec().getPort();
          }
        }
        // Each extra port is connected to the driver only if they have different owners and the
        // model allows it; the driver is looked up again by its full name after each connection.
        for (Iterator iter = targets.iterator(); iter.hasNext();) {
          Attachment target2 = (Attachment)iter.next(); 
          if (driver != null) {
            if (!view.designModel.hasSameOwner(driver, target2)) {
              if (view.designModel.canConnectPorts(driver, target2, null)) {
                String name = driver.getFullName();
                DesignCommands2.connectNetPair(view.designWindow.getProject(), view.designModel, view.rootBlock,
                  driver, target2);
                driver = driver instanceof ExternalPort ? view.designModel.getExtPortByPath(name) : view.designModel.getPortByPath(name);
              }
            }
          }
        }
        if (targets.size() > 0)
          CommandsProcessor.sharedInstance().finishCommandGroup();
      }
    }
    if (selected != null) {
      // Copied to a final local so the deferred task sees the source as it is now, even if
      // selected changes before the task runs.
      final Object s = selected;
      // now select after connection has been made...
      SwingUtilities.invokeLater(() ->
        {
          // The focus goes to the interface's connection, the port's first net or the net itself,
          // whichever exists after the connection.
          Selectable focusTarget = null;
          if (s instanceof Interface) {
            focusTarget = ((Interface)s).getBifConnection();
          } else if (s instanceof Attachment) {
            focusTarget = ((Attachment)s).getFirstNet();
          } else if (s instanceof Net) {
            focusTarget = (Net)s;
          }
          if (focusTarget != null) {
            view.designWindow.getSelection().focusSelectable(focusTarget, view);
          }
        });
    }
    committing = false;
    return done;
  }
  
  /**
   * Needs a source and a hover target set by an earlier mouse move; otherwise nothing is connected
   * and false is returned.
   */
  public boolean commitTarget()
  {
    boolean done = false;
    if (selected != null && hoverTarget != null) 
    {
      done = commitConnection(hoverTarget);
    }
    
    return done;
  }
  
  /**
   * Collects the nlview arguments of every marked item and adds a green mark to each one that
   * nlview's search returns more than one character for.
   */
  private void applyMarks()
  {
    NlviewArgList targets = new NlviewArgList();

    for (Iterator m = marked.iterator(); m.hasNext(); )
    {
      Object temp = m.next();
      view.appendItemArgs((Selectable)temp, targets);
    }
    
    // toHex turns this colour into "#00ff00": red 0 gives "00", green 255 gives "ff", blue 0 gives
    // "00".
    Color color = Color.green;
 
    for (int i = 0; i < targets.length(); i++) 
    {
      if (view.commandLine("search "+targets.item(i)).length()>1) {
        view.commandLine("attribute \"" + targets.item(i) + "\" -attr @marks cm,+" + toHex(color));
      }
    }    
  }
  
  /**
   * Removes marks and hover width first, while marked and selected still hold the items they refer
   * to, then clears the rest of the state and repaints.
   */
  public void reset()
  {
    removeMarks();
    resetWidth();

    marked = null;
    selected = null;
    connectable.clear();
    hoverTarget = null;
    guidePoints.clear();
    guideEnd = null;
    statusText = null;
    
    view.nlview.repaint();
  }
  /**
   * Restores the hovered net's width (3 when its driver port is ignored in the GUI, otherwise the
   * width attribute is removed) and forgets the hover target; interface nets are not touched here.
   */
  public void resetWidth() {
    if (selected != null && hoverTarget != null) {
      if (hoverTarget instanceof Net) {
        NlviewArgList args = view.selectableArgs(hoverTarget);
        if (((Net)hoverTarget).findDriverPort().isIgnoredInGui()) {
          view.commandLine("attribute \"" + args.merge() + "\" -attr @width 3");
        } else {
          view.commandLine("attribute \"" + args.merge() + "\" -attr @width -remove");
        }
      }
      hoverTarget = null;
    }
  }
  public void removeMarks()
    {    
    NlviewArgList attach = new NlviewArgList();
    
    for (Iterator iter = marked.iterator(); iter.hasNext(); )
    {
      Object m = iter.next();
      view.appendItemArgs((Selectable)m, attach);
    }
    for (int i = 0; i < attach.length(); i++) {
      if (view.commandLine("search "+attach.item(i)).length()>1) {
        view.commandLine("attribute \"" + attach.item(i) + "\" -attr @marks -remove");
      }
    }    
  }

  /**
   * Picks everything in a 200 by 200 square centred on p; for p at (300,250) that is the rectangle
   * from (200,150) to (400,350).
   */
  public void collectCandidates(Point p)
  {
    Collection selectables = view.pickInRect(
      (int)(p.getX()-100), (int)(p.getY()-100), (int)(p.getX()+100), (int)(p.getY()+100));
    Collection blocks = new HashSet();
    Collection extifs = new HashSet();
    Collection extport = new HashSet();
    Collection pin = new HashSet();
    Collection extnet = new HashSet();
    Collection intf = new HashSet();
    
    /*
     * Look for all items within view near the mouse
     */
    for (Iterator n = selectables.iterator(); n.hasNext(); )
    {
      Selectable s = (Selectable)n.next();
      if (s instanceof Block) {
        blocks.add(s);
      } else if (s instanceof ExternalInterface) {
        extifs.add(s);
      } else if (s instanceof ConnectedInterface) {
        ConnectedInterface c = (ConnectedInterface)s;
        // Blocks other than the root are candidates; when a hierarchical parent is the root or is
        // unfolded, the matching external interface inside it is added as well.
        if (! c.getParentBlock().equals(view.design.getRootBlock())) {
          blocks.add(c.getParentBlock());
        }
        if (c.getParentBlock() instanceof HierBlock) {
          if (c.getParentBlock().equals(view.design.getRootBlock()) ||
              view.isUnfolded((HierBlock)c.getParentBlock())) {
            extifs.add(c.getAssociatedExtBif());
          }
        }
      } else if (s instanceof ExternalPort) {
         extport.add(s);
      } else if (s instanceof Pin) {
        Pin p2 = (Pin)s;
        if (! p2.getParentBlock().equals(view.design.getRootBlock())) {
          blocks.add(p2.getParentBlock());
        }
        if (p2.getParentBlock() instanceof HierBlock) {
          if (p2.getParentBlock().equals(view.design.getRootBlock()) ||
              view.isUnfolded((HierBlock)p2.getParentBlock())) {
            extport.add(p2.getAssociatedExtPort());
          }
        }
      } else if (s instanceof InterfaceNet) {
        for (Iterator bifIter = ((InterfaceNet)s).getBifs().iterator(); bifIter.hasNext(); ) 
        {
          Interface i = (Interface)bifIter.next();
          intf.add(i);
          if (i instanceof ConnectedInterface) {
            ConnectedInterface c = (ConnectedInterface)i;
            blocks.add(c.getParentBlock());
          } else {
            extifs.add((ExternalInterface)i);
          }
        }
      } else if (s instanceof Net) {
        if (((Net)s).getSrcPortVec() != null) {
          Attachment a = ((Net)s).getSrcPortVec().getPort();
          if (a instanceof ExternalPort) {
            extport.add((ExternalPort)a);
            extnet.add((ExternalPort)a);
          } else {
            pin.add((Pin)a);
          }
        } else {
          for (NetPinIterator p2 = ((Net)s).createDstPortVecIter(); p2.hasNext(); )
          {
            NetPinRef p3 = p2.nextPortVec();
            Attachment a = p3.getPort();
            if (a instanceof ExternalPort) {
              extport.add((ExternalPort)a);
              extnet.add((ExternalPort)a);
            } else {
              pin.add((Pin)a);
            }
          }
        }
      }
    }
    
    ArrayList nets = new ArrayList();
    // A net source is checked through its driver port, so an undriven net source finds no
    // candidates.
    if (selected instanceof Net)
    {
      Net n = (Net)selected;
      if (n.getSrcPortVec() != null) {
        InterfaceNetList interfaces = new InterfaceNetList();
        view.designModel.checkPortConnect(n.getSrcPortVec().getPort(), blocks, pin, extport, interfaces);
        PortIterator pi = interfaces.createPortIterator();
        while (pi.hasNext()) {
          Object f = pi.next();
          nets.add(f);
        }
      }
    } else if (selected instanceof Interface) {
      BlockList blks = new BlockList();
      view.designModel.checkBifConnect((Interface)selected, blocks, extifs, blks);
      InterfacePathIterator pi = blks.createBifIterator();
      
      while (pi.hasNext()) {
        nets.add((Selectable)pi.next());
      }
    } else if (selected instanceof Attachment) {
      InterfaceNetList interfaces = new InterfaceNetList();
      view.designModel.checkPortConnect((Attachment)selected, blocks, pin, extport, interfaces);
      PortIterator pi = interfaces.createPortIterator();
      while (pi.hasNext()) {
        Object f = pi.next();
        nets.add(f);
      }
    }
    ArrayList results = new ArrayList();
    // this collects all, then filters
    for (Iterator n = nets.iterator(); n.hasNext(); )
    {
      Selectable s = (Selectable)n.next();
      NlviewArgList nl = view.selectableArgs(s);
      if (nl == null) continue;
      if ((intf.contains(s)) || (pin.contains(s)) || (extnet.contains(s)) ||
          (view.isItemInView(nl))) {
        if (s instanceof Pin) {
          if (!view.isHidden(nl)) results.add(s); // remove HIDDEN items
        } else
          results.add(s);
      }
    }
    // Marks are only rewritten when the result set changes, which keeps repeated mouse moves from
    // re-sending the same nlview commands.
    if (differs(results, marked)) {
      clearMarksIfAny();
      marked = results;
      applyMarks();
    }
    
  }
  
  /**
   * Treats the collections as different unless they have the same size and every element of a is
   * in b; [A,B] and [B,A] count as equal, and so do [A,A] and [A,B].
   */
  private boolean differs(Collection a, Collection b)
  {
    boolean different = true;
    if (a.size() == b.size()) {
      boolean missing = false;
      for (Iterator iter = a.iterator(); iter.hasNext(); )
      {
        Object o = iter.next();
        if (!b.contains(o)) {
          missing = true;
          break;
        }
      }
      different = missing;
    }
    return different;
  }
  
  /**
   * Guide lines and status are cleared on every move, but they are only rebuilt when no long task
   * is running and the mouse has actually moved to a new point.
   */
  public void onMouseMoved(MouseEvent event)
  {
    statusText = null;
    guidePoints.clear();
    guideEnd = null;
    if (! HSystem.isLongTaskRunning()) {
      if (mousePoint == null || !mousePoint.equals(event.getPoint())) {
        mousePoint = event.getPoint();
        collectCandidates(mousePoint);
        Selectable previous = hoverTarget;
        
        hoverTarget = findNearest(mousePoint);
        
        // The previous hover target gets its normal width back: nets go to 3 or lose the
        // attribute, as in resetWidth, and interface nets go back to 4.
        if (previous != null && !previous.equals(hoverTarget)) 
        {
          if (previous instanceof Net || previous instanceof InterfaceNet) 
          {
            NlviewArgList args = view.selectableArgs(previous);
            if (previous instanceof Net) {
              if (((Net)previous).findDriverPort().isIgnoredInGui()) {
                view.commandLine("attribute \"" + args.merge() + "\" -attr @width 3");
              } else {
                view.commandLine("attribute \"" + args.merge() + "\" -attr @width -remove");
              }
            } else {
              view.commandLine("attribute \"" + args.merge() + "\" -attr @width 4");
            }
          }
        }
        
        view.designWindow.getMainWindow().
          displayStatus("Press any key to cancel connection mode");
        // A hovered net or interface net is widened to 8 to show what a commit would connect to.
        if (hoverTarget != null) 
        {
          if (hoverTarget instanceof Net || hoverTarget instanceof InterfaceNet) 
          {
            NlviewArgList args = view.selectableArgs(hoverTarget);
            view.commandLine("attribute \"" + args.merge() + "\" -attr @width 8");
          }
        }
        
        view.nlview.setCursor(BlockCanvas.connectionCursor());
        String status = "Select Interface/Port/Net to connect ";
        String type = (selected instanceof Interface) ? "interface" : "port";
        if (hoverTarget != null && hoverTarget instanceof Net) {
          type = "net";
        }
        if (hoverTarget != null && hoverTarget instanceof InterfaceNet) {
          type = "interface connection";
        }
        String type2 = (selected instanceof Interface) ? "interface" : "port";
        if (selected instanceof Net) {
          type2 = "net";
        }
        ArrayList filtered = new ArrayList();
        if (marked.size() > 0 && selected != null)
        {
          if (hoverTarget != null) 
          {
            // Counts the source as well, so two matching extra ports give "Connect 3 pins to
            // 'name' port".
            filtered = matchingConnectables(hoverTarget);
            if (filtered.size() > 0) {
              status = "Connect " + (filtered.size()+1)+" pins to " + "'" + hoverTarget.getName() + "' "+type;
            } else {
              status = "Connect from '" + selected.getName() + "' " + type2 + " to '" + hoverTarget.getName() + "' "+type;
            }
          } else {
            status = "Found " + marked.size() + " " + type + (marked.size() > 1 ? "s" : "");
          }
        } else {
          if (hoverTarget == null && selected != null) {
            status = "No matching connections found for '" + selected.getName() +"' " + type2;
          }
        }
        statusText = status;
        if (selected != null) {
          // Without a hover target, thin lines run from the source and from every connectable port
          // to the mouse.
          if (hoverTarget == null) {
            guidePoints.add(view.findSpotPoint(view.selectableArgs(selected)));
            filtered.addAll(connectable);
            guideEnd = mousePoint;
            guideHighlight = false;
          } else {
            NlviewArgList args = view.selectableArgs(selected);
            // A net source that is off the current page is anchored at its driver or at the first
            // destination port that is on the page.
            if (selected instanceof Net && !view.isItemOnCurrentPage(args)) {
              Net n = (Net)selected;
              NetPinRef temp = n.getSrcPortVec();
              if (temp != null) {
                args = view.selectableArgs(temp.getPort());
              }
              if (temp == null || !view.isItemOnCurrentPage(args)) {
                for (NetPinIterator i = n.createDstPortVecIter(); i.hasNext(); ) {
                  NetPinRef ref = i.nextPortVec();
                  args = view.selectableArgs(ref.getPort());
                  if (view.isItemOnCurrentPage(args)) {
                    break;
                  }
                }
              }
            }
            // A hovered net or interface net gets a thick line from the source to the mouse; any
            // other hover target gets a line from the anchor to the target's spot.
            if (hoverTarget instanceof Net || hoverTarget instanceof InterfaceNet) {
              guidePoints.add(view.findSpotPoint(view.selectableArgs(selected)));
              guideEnd = mousePoint;
              guideHighlight = true;
            } else {
              guidePoints.add(view.findSpotPoint(args));
              guideEnd = view.findSpotPoint(view.selectableArgs(hoverTarget));
              guideHighlight = true;
            }
          }
        }
        // Items with no nlview arguments have no position and are skipped.
        for (Iterator it = filtered.iterator(); it.hasNext(); ) {
          Selectable s = (Selectable)it.next();
          NlviewArgList arg = view.selectableArgs(s);
          if (arg.length() == 0) continue;
          guidePoints.add(view.findSpotPoint(arg));
        }
      }
      view.nlview.repaint();
    }
  }
  
  /**
   * Draws one guide line from each start point to guideEnd, then the status caption anchored at
   * the mouse with Corner.SE inside the visible rectangle.
   */
  public void paint(Graphics2D g) {
    
    if (guidePoints.size() > 0 && guideEnd != null) {
      for (Iterator points = guidePoints.iterator(); points.hasNext(); ) {
        Point start = (Point)points.next();
        drawGuide(g, start, guideEnd, guideHighlight);
      }
    }

    if (statusText != null && mousePoint != null) {
      GraphicalText.drawCaptionBox(g, statusText, Corner.SE, 
          mousePoint, 
          false, 1.0, view.nlview.getVisibleRect(), true);
    }
  }

  /**
   * Saves and restores the stroke and colour so later painting on the same Graphics2D is not
   * affected.
   */
  public void drawGuide(Graphics2D g, Point start, Point end, boolean mode) {
    if (start == null || end == null) return;
    Stroke old = g.getStroke();
    Color color = g.getColor();
    g.setColor(Color.BLACK);
    if (mode) {
      g.setStroke(StrokeFactory.ofWidth(4));
    } else {
      g.setStroke(StrokeFactory.ofWidth(0));
    }
    g.drawLine(start.x, start.y, end.x, end.y);
    
    g.setStroke(old);
    g.setColor(color);
  }
  /**
   * Only attachment targets can have matches; each connectable port is kept if the model allows it
   * to connect to the target.
   */
  private ArrayList matchingConnectables(Selectable target)
  {
    ArrayList matches = new ArrayList();
    if (connectable.size() > 0 && target instanceof Attachment) {
      for (Iterator iter=connectable.iterator(); iter.hasNext();) {
        Selectable s = (Selectable)iter.next();
        if (view.designModel.canConnectPorts((Attachment)s, (Attachment)target, 
            null)) {
          matches.add(s);
        }
      }
    }
    return matches;
  }
  
  /**
   * Find the nearest marked item to this location. If none is within
   * a distance of 40, null is returned.
   * 
   * @param location
   * @return Nearest selectable.
   */
  private Selectable findNearest(Point location)
  {
    
    // prefer is the item nlview picks exactly under the mouse; a marked port or interface whose
    // net or connection is that item lets the picked item win, with its distance capped at 10.
    double min = 0;
    Selectable nearest = null;
    Selectable prefer = view.pickConnectable((int)location.getX(), (int)location.getY());

    for (Iterator iter = marked.iterator(); iter.hasNext(); )
    {
      Selectable s = (Selectable)iter.next();
      NlviewArgList args = view.selectableArgs(s);
      if (args == null) continue;
      Point center = view.findSpotPoint(args);
      if (center == null) {
        continue;
      }
      double dist = center.distance(location);
      if (dist < 0.0) dist = -1.0 * dist;
      if (nearest == null || dist < min) 
      {
        nearest = s;
        min = dist;
      }
      if (s instanceof ExternalPort) {
        Net n = ((ExternalPort)s).getFirstNet();
        if (n != null && prefer != null && n.equals(prefer)) {
          // Example: a pin 25 away whose net lies under the cursor makes the net the result at
          // distance 10, which passes the 40 cutoff.
          if (min > 10) { min = 10; nearest = prefer; }
        }
      }
      if (s instanceof ExternalInterface) {
        InterfaceNet in = ((ExternalInterface)s).getBifConnection();
        if (in != null && prefer != null && in.equals(prefer)) {
          if (min > 10) { min = 10; nearest = prefer; }
        }
      } else if (s instanceof Pin) {
        Net n = ((Pin)s).getFirstNet();
        if (n != null && prefer != null && n.equals(prefer)) {
          if (min > 10) { min = 10; nearest = prefer; }
        }
      } else if (s instanceof ConnectedInterface) {
        InterfaceNet in = ((ConnectedInterface)s).getBifConnection();
        if (in != null && prefer != null && in.equals(prefer)) {
          if (min > 10) { min = 10; nearest = prefer; }
        }
      }

    }    
    // Beyond 40 nothing is chosen, so commitTarget does nothing.
    if (min > 40) nearest = null;
    return nearest;
  }

  /**
   * Each channel is padded to two lowercase hex digits, which is the form the mark attribute uses.
   */
  private String toHex(Color color)
  {
    String red = Integer.toHexString(color.getRed());
    if (red.length() == 1) {
      red = "0" + red;
    }
    String green = Integer.toHexString(color.getGreen());
    if (green.length() == 1) {
      green = "0" + green;
    }
    String blue = Integer.toHexString(color.getBlue());
    if (blue.length() == 1)
      blue = "0" + blue;
    return "#" + red +green+blue;

  }
}
