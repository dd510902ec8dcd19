/*
 * Gathers the items connected to each selected element and, after the task ends, adds them to the
 * owner's selection model. runTask drains the iterator, asks each element, cast to
 * HierarchyCollector, for its items in the owner's netlist, and keeps every item except nets the
 * netlist reports as global. Because the results go into a HashSet, an item reached from several
 * selected elements is added once. endTask acts only on a DONE status, asks the user to confirm
 * sets above 50000 objects, and then adds the set to the selection with the owner's target.
 */
package ui.data.netlist;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.data.HierarchyCollector;
import ui.data.ahier.AHNet;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.utils.swing.MessageDialogs;

class ConnectivityTask implements Task {
    final Iterator get;
    final HashSet connected;
    final MainWindow mw;
    final ConnectivityAction owner;

    ConnectivityTask( ConnectivityAction cA, Iterator enu, HashSet csave, MainWindow mwin ) {
    owner = cA;
    get = enu;
    connected = csave;
    mw = mwin;
  }

  @Override
  public String getTaskTitle() {
    return "Show Connectivity";
  }

  @Override
  public String getTaskInitialMessage()  
  {
    return "Finding connectivity of selected items";
  }

  @Override
  public boolean canCancelTask()  
  {
    return false;
  }

  @Override
  public void runTask( )  {
    // Every element must be a HierarchyCollector or the cast throws ClassCastException; the
    // iterator is consumed here, so running the task twice collects nothing the second time.
    while (get.hasNext()) {
      Collection set1 
        = ((HierarchyCollector)get.next()).collectItems(owner.context);
      Iterator setter = set1.iterator( );
      while (setter.hasNext( )) {
        Object mLiHy = setter.next( );
        boolean good = true;
        // nets filtered out by the netlist are not collected
        if (mLiHy instanceof AHNet) {
          if (owner.context.isGlobalNet(((AHNet)mLiHy))) {
            good = false;
          }
        }
        if (good)
          connected.add(mLiHy);
      }
    }
  }

  @Override
  public void endTask( int asked )  {
    if (asked == TaskStatus.DONE) {
      // With 50001 or more objects the user is asked first; any answer other than 0, the OK result
      // of an OK/Cancel dialog, returns without changing the selection.
      if (connected.size( ) > 50000) {
        final String msgString 
          = "Found '" 
          + connected.size( ) 
          + "' connected objects. OK to select them?";
        final int ans = MessageDialogs.confirm(mw, msgString, 
                                         "High Connectivity",
                                         JOptionPane.OK_CANCEL_OPTION, 
                                         JOptionPane.QUESTION_MESSAGE);
        if (ans != 0)
          return;
      }
      // Notification is turned off only for these large sets, yet enableNotify below runs after
      // every add, so small sets also finish with notification enabled.
      if (connected.size( ) > 50000) {
        owner.m_selection.disableNotify( );
      }
      owner.m_selection.addAllFromIterator(connected.iterator( ), 
                                       owner.target);
      owner.m_selection.enableNotify( );
    }
  }

  @Override
  public boolean isIndeterminate()  {
    return false;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }

}
