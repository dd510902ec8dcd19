/*
 * Panel for choosing constraint files for the active design's top design group. It builds on
 * ConstraintsChooserPanel with its own table, model and import task. Files added through
 * addFilesByOrder are split by their PROCESSING_ORDER property: normal ones go into the table,
 * while early and late ones are kept aside and placed before and after the table's files by
 * getFiles. Changes reach registered ChangeListeners through setModified, and whether enough files
 * are selected reaches the SelectionListener given to setCallback.
 */
package ui.dlg.constraints;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelListener;

import ui.data.design.DesignGroup;
import ui.data.design.ConstraintSetType;
import ui.data.design.SourceFile;
import ui.data.design.SrcImporter;
import ui.dlg.common.GridPanel;
import ui.dlg.constraints2.ConstraintsChooserPanel;
import ui.dlg.constraints2.FileTableModel;
import ui.frmwork.Task;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.objects.PropertyListProvider;
import ui.views.propertyeditor.PropertyEditor;

/**
 * Dialog for choosing constraint files to include in the target constraint set.
 */
public class ConstraintsDialog extends ConstraintsChooserPanel implements TableModelListener {

  /**
   * Set through setCallback, which must happen before notifyCallback is called.
   */
  private SelectionListener callback;

  /**
   * Files with EARLY order, accumulated across addFilesByOrder calls and never passed to addFiles.
   */
  private List earlyFiles = new java.util.ArrayList();

  /**
   * Files with LATE order, accumulated across addFilesByOrder calls and never passed to addFiles.
   */
  private List lateFiles = new java.util.ArrayList();
  
  private HLabel constraintsSetLabel;

  private boolean modified;
  
  /**
   * Reads per-file properties, such as PROCESSING_ORDER, from the view's design.
   */
  private PropertyEditor processingOrderValues = new PropertyListProvider(view.getDesign());

  public ConstraintsDialog(ViewContext2 view, Dialog owner) {
    super(view,owner);
  }

  @Override
  protected void configureTable() {
    // Columns are looked up by header text, so these names must match the model's column names.
    // The Target column gets its own renderer and a radio-style editor built on a checkbox.
    constraintTable
        .getTableColumn(constraintTable.getColumn("Target").getModelIndex())
        .setCellRenderer(new InputDelayCellRenderer());
    constraintTable
    .getTableColumn(constraintTable.getColumn("Target").getModelIndex())
    .setCellEditor(
         new RadioButtonCellEditor(
             this,
             new JCheckBox()));  
    setConstraintFileRenderer(constraintTable.getColumn("Constraint File")
        .getModelIndex());

    setLocationRenderer(constraintTable.getColumn("Location").getModelIndex());

    constraintTable.setRowSelectionAllowed(true);
    constraintTable.getSelectionModel().setSelectionMode(
        ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    constraintTable.setLineWrapEnabled(constraintTable.getColumn("Location")
        .getModelIndex(), true);
    constraintTable.sizeAllColumns();
  }

  final void notifyCallback(boolean enoughFilesSelected) {
    this.callback.selectionChanged(enoughFilesSelected);
  }

  /**
   * Marks the dialog modified; when set, the panel's change listeners are told.
   */
  public void setModified(boolean modified) {
    this.modified = modified;
    // Clearing the flag notifies nobody; only setting it sends stateChanged to each registered
    // ChangeListener.
    if (modified) {
      javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
      for (javax.swing.event.ChangeListener listener : listenerList.getListeners(javax.swing.event.ChangeListener.class)) {
        listener.stateChanged(event);
      }
    }
  }

  public void setCallback(SelectionListener callback) {
    this.callback = callback;
  }

  @Override
  protected JPanel createTopPanel() {
    // The label shows the target set's name, so a project must be open when the top panel is
    // built.
    createSetPanel();
    
    JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
    
    GridPanel targetPanel = new GridPanel(false, new Insets(0, 3, 3, 3));
    constraintsSetLabel = new HLabel("Constraints Set: " + getTargetConstraintSet().getName(), ResourceStrings.ConstraintsTargetChooserPanel_CONSTRAINTS_SET);
    targetPanel.addComponent(0, 0, constraintsSetLabel,
        false);
    
    
    topPanel.add(targetPanel);

    return topPanel;
  }
 
  @Override
  protected DesignGroup getTargetConstraintSet() {
    // Null when no project is open; otherwise the active design's top design group.
    return  m_project != null ? m_project.getActiveDesign().getTopDesign() : null;
  }
  
  
  public void addFilesByOrder(Collection files) {
    List temp = new java.util.ArrayList();
    // Files without the property, or with a value other than EARLY, LATE or NORMAL, are skipped.
    // For example, LATE stores a File in lateFiles, while NORMAL queues the absolute path for the
    // table.
    for ( Iterator iterator = files.iterator(); iterator.hasNext(); ) {
      SourceFile file = (SourceFile) iterator.next();
      String path = file.getFile().getAbsolutePath();
      String order = getProcessingOrder(file);
      if (order == null)
        continue;
      switch (order) {
        case "EARLY":
          earlyFiles.add(new File(path));
          break;

        case "LATE":
          lateFiles.add(new File(path));
          break;

        case "NORMAL":
          temp.add(path);
          break;
      }

    }
    // Only NORMAL files reach the table, passed as path strings.
    addFiles(temp);
  
  }
  
  public String getProcessingOrder(SourceFile file) {
    return (String) processingOrderValues.getValue(file,
        "PROCESSING_ORDER");
  }

  /**
   * Returns the chosen files, with early-order files first and late-order
   * files last.
   */
  @Override
  public List getFiles(boolean includeDuplicates) {
    List list = super.getFiles(includeDuplicates);
    // Each early file is inserted at index 0, so the early list ends up reversed at the front:
    // early [a, b] gives [b, a, table files]. Entries that are no longer existing regular files
    // are dropped.
    for ( Iterator iterator = earlyFiles.iterator(); iterator.hasNext(); ) {
      File file = (File) iterator.next();
      if (file.isFile() && file.exists()) {
        list.add(0, file);
      }

    }

    // Late files are appended after the table files in their stored order, with the same existence
    // check.
    for ( Iterator iterator = lateFiles.iterator(); iterator.hasNext(); ) {
      File file = (File) iterator.next();
      if (file.isFile() && file.exists()) {
        list.add(file);
      }

    }
    return list;
  }



  @Override
  public String getSelectedSetName() {
    return getTargetConstraintSet().getName();
  }

 
  /**
   * Does nothing in this panel, whatever the set type.
   */
  @Override
  protected void updateVisibility(ConstraintSetType type) {
 
  }
  /**
   * Create the table
   */
  @Override
  protected ExtendedTable createTable() {
    // Stored in constraintTable, which configureTable later configures by column name.
    constraintTable = new ConstraintFileTable();
    constraintTable.setModel(createTableModel());
    return constraintTable; 
  }

  @Override
  protected FileTableModel createTableModel() {
    return new ConstraintFileTableModel(this);
  }


  @Override
  protected Task createSimpleTask(Project project, SrcImporter importer,
      boolean isObs4xml) {
    return new ConstraintsFileTask(this, project, importer, isObs4xml);
  }

}
