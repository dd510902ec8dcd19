/*
 * Collects the objects connected to a selection and adds them to a selection model, running the
 * search as a long task inside a dialog. The constructor stores the netlist, selection model and
 * target; showConnectivity passes a new result set and the caller's iterator to a
 * ConnectivityTask, which reads these fields back through its owner reference.
 */
package ui.data.netlist;

import java.util.HashSet;
import java.util.Iterator;

import ui.MainWindow;
import ui.data.Netlist;
import ui.data.SelectionModel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Task;

public class ConnectivityAction {
  //--------------------------------------------------------------------------
  // members
  //--------------------------------------------------------------------------

  SelectionModel m_selection;
  Object target;
  Netlist context;

  //--------------------------------------------------------------------------
  // construction
  //--------------------------------------------------------------------------

  public ConnectivityAction( Netlist nl, SelectionModel selection, Object targetObj ) {
    context = nl;
    m_selection = selection;
    target = targetObj;
  }

  //--------------------------------------------------------------------------
  // processing
  //--------------------------------------------------------------------------

  public void showConnectivity(Iterator selectEnum, MainWindow mw ) {
    // Created empty on every call and shared only with the task, which fills it in runTask and
    // reads it in endTask.
    final HashSet connected = new HashSet( );

    Task connTask
      = new ConnectivityTask(this, selectEnum, connected, mw);
    TaskDialog connDlg = new TaskDialog(mw, connTask);
    connDlg.startLongTask();
  }

}
