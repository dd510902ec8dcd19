package ui.views.timing.exceptions;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.timing.sdc.Constraint;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ElideSettingMenu;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.xdc.ConstraintsEditor;

/**
 * Panel showing the timing exception constraints in a table; selecting a row opens the
 * constraint in the Constraint Editor.
 */
public class ExceptionPanel extends SelectablePanel implements ListSelectionListener {

  ExceptionConstraintTableModel tableModel;
  ViewContext designView;
  private ui.data.timing.ExceptionResults dataSource;
  private ui.data.timing.ExceptionGroup exceptionType;
  private boolean ignoredObjects;
  NumberHighlightLabel cellRenderer;

  /**
   * The model is built and set before sizeAllColumns() so that the model's preferred widths apply.
   */
  protected ExceptionPanel(ViewContext designView, ui.data.timing.ExceptionResults dataSource, ui.data.timing.ExceptionGroup exceptionType,
                           boolean ignoredObjects, HResource resourceGroup) {
    super(designView, true, resourceGroup);
    this.designView = designView;
    this.dataSource = dataSource;
    this.exceptionType = exceptionType;
    this.ignoredObjects = ignoredObjects;
    tableModel = new ExceptionConstraintTableModel(designView, dataSource, this.exceptionType, this.ignoredObjects);
    setModel(tableModel);

    // The table field is filled in by createTableComponent() and must exist by this point.
    RolloverTableUtils.install(table);
    sizeAllColumns();

    //Install a ListSelectionListener to update the Constraint Editor on change in selection
    ListSelectionModel selectionModel = getSelectionModel();
    // Each selection change pushes the selected constraint into the Constraint Editor, if one is
    // open.
    selectionModel.addListSelectionListener(this);
  }

  /**
   * The cell renderer is created before the table because the table returns it for the Status
   * column and setLineWrapEnabled() uses it.
   */
  protected ExtendedTable createTableComponent() {
    //Create the cell renderer for the status column
    this.cellRenderer = new NumberHighlightLabel(this, this);
    this.table = new HyperlinkConstraintTable(this, getResource());
    setTransferHandler(createTransferHandler());
    table.setLineWrapEnabled(this.cellRenderer, false, false);
    return table;
  }

  @Override
  protected void removeObjects(Iterator iterator) {

  }

  @Override
  public Selectable getObject(int rowIndex) {
    // Row indices past the end of the model give null.
    return this.tableModel.getObjectAt(rowIndex);
  }


  @Override
  public void onDoubleClick(MouseEvent event) {
    super.onDoubleClick(event);
    // This opens the Constraint Editor even when the selected row has no constraint; the editor is
    // then left unchanged.
    openInDesignView(this.designView, getSelectedObject());
  }

  /**
   * Fills the popup menu.
   *
   * @param popup popup menu
   */
  @Override
  protected void initPopup(JPopupMenu popup) {
    MenuItem mi = new MenuItem("View Constraint", PAResourceEtoH.ExceptionsConstraintTablePanel_VIEW_CONSTRAINT);
    mi.addActionListener(new ViewConstraintAction(this));
    popup.add(mi);
    // The preference key must match the one HyperlinkConstraintTable reads for its elide style.
    popup.add(new ElideSettingMenu(this.table, "REPORT_EXCEPTION_TABLE_ELIDE_SETTING"));
  }



  /**
   * The editor is always opened. It is only updated when the selectable is a Constraint, so null
   * leaves it unchanged.
   */
  final void openInDesignView(ViewContext viewContext, Selectable selectable){
    ConstraintsEditor constraintsEditor = viewContext.getProjectWorkspace().showXdcEditor();

    //Make sure the selected object is a constraint (it should be, but you never know)
    if (selectable instanceof Constraint) {
      //Initialize/Open the Constraint Editor with the Selected Constraint
      constraintsEditor.updateConstraint((Constraint) selectable, true);
    }
  }

  /**
   * This method is called whenever the value of the selection changes.
   * In this case we will want to update the Constraint Editor
   * @param e ListSelectionEvent
   */
  @Override
  public void valueChanged(ListSelectionEvent e) {

    //  Reference to the ConstraintsEditor
    ConstraintsEditor constraintsEditor = this.designView.getProjectWorkspace().getXdcEditor();

    // If the editor pane has been initiated then we can continue
    if (constraintsEditor != null) {

    //Get the object from the currently selected table row
    Selectable selectable = getSelectedObject();

    //Make sure the selected object is a constraint (it should be, but you never know)
    if (selectable instanceof Constraint) {
      //Initialize/Open the Constraint Editor with the Selected Constraint
      constraintsEditor.updateConstraint((Constraint) selectable, true);
    }
  }
  }

  @Override
  protected SortableTable createTable() {
    return createTableComponent();
  }

}
