package ui.views.crossprobe;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.swing.tree.TreeModel;

import ui.data.common.TaskStatus;
import ui.dlg.common.SpreadsheetExportDialog;
import ui.frmwork.Task;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTreeTable;

//This task runs through all the expanded nodes and cells and sets up the data
//for exporting:
/**
 * The task that is used to set up the data for exporting, such that it completes 
 * in the background.
 */
class ExportTask implements Task {
  private List rows;
  private List flatItems;
  final MessagePopupMenu controls;

  ExportTask(MessagePopupMenu controls) {
    this.controls = controls;
    rows = null;
    flatItems = null;
  }//End ExportTask

  
  @Override
  public String getTaskTitle() {
    return "Export to spread sheet";
  }//End getTaskTitle

  @Override
  public String getTaskInitialMessage() {
    return "exporting...";
  }//End getTaskInitialMessage

  @Override
  public boolean canCancelTask() {
    return true;
  }//End canCancelTask

  /**
   * Walks the whole tree model, not only the expanded nodes. It builds a row tree for the tree
   * sheet and a flat leaf list for the table sheet.
   */
  @Override
  public void runTask() {
    List rows = new ArrayList();
    TreeModel model = controls.panel.treeView.getModel();
    // Top-level children become rows without a parent; the root itself gets no row.
    for (int i = 0; i < model.getChildCount( model.getRoot() ); ++i) {
      rows.add( buildRow( null, model.getChild( model.getRoot(), i ) ) );
    }//End for
    this.rows = rows;

    List items = new ArrayList();
    
    //Store the order of the items in a separate list:
    Deque stack = new ArrayDeque();
    stack.push( model.getRoot() );
    // Depth-first pre-order walk. Children are pushed last to first so they pop in model order; a
    // root with A(a1, a2) and B(b1) yields a1, a2, b1.
    while (!stack.isEmpty()) {
      Object current = stack.pop();
      if (current instanceof MessageLeaf) {
        items.add( current );
      }//End if
      for (int i = model.getChildCount( current ) - 1; i >= 0; --i) {
        stack.push( model.getChild( current, i ) );
      }//End for
    }//End while
    this.flatItems = items;
  }//End runTask

  @Override
  public void endTask(int votedOption) {
    // The dialog opens only when the task ended as DONE and both lists were built.
    if (votedOption == TaskStatus.DONE && rows != null && flatItems != null) {

      // Tree
      String title = "Tree Table";
      HTreeTable tree = new HTreeTable( new MsgTreeTableModel( controls, rows ), 
          PaResourceKeys.MsgTreePanel_TREE_TABLE );
      tree.expandAll();
      tree.putClientProperty( "ExcelOutputFormat:", "2007" );
      SpreadsheetExportDialog dialog = new SpreadsheetExportDialog(
          controls.panel, tree );
      dialog.setRowRangeVisible( false );

      // Table
      String tableTitle = "Table";
      ExtendedTable flatModelTable = new ExtendedTable(new MsgTableModel( controls, flatItems ),
          PaResourceKeys.MsgTreePanel_TABLE);
      dialog.setFlatViewTable(flatModelTable);
      dialog.showDialog();
    }//End if
  }//End endTask

  @Override
  public boolean isIndeterminate() {
    return true;
  }//End isIndeterminate

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }//End showProgressBarImmediately

  /**
   * Recurses once per tree level, and each row adds itself to its parent's children.
   */
  private MsgTreeRow buildRow(MsgTreeRow parent, Object node) {
    TreeModel model = controls.panel.treeView.getModel();
    assert node != null;
    assert !node.equals( model.getRoot() );
    MsgTreeRow row = new MsgTreeRow( controls, parent, node );
    if (parent != null) {
      parent.getChildren().add( row );
    }//End if
    for (int i = 0; i < model.getChildCount( node ); ++i) {
      buildRow( row, model.getChild( node, i ) );
    }//End for
    return row;
  }//End buildRow
}//End ExportTask
