/*
 * Shows one editable list of block design sources for a block container, as a table with Add and
 * Remove buttons. The list is an ArrayList of BdSource that the owning BdSourcesWidget builds and
 * passes in. The panel, BdSourceTableModel and BdSourceTable all read and change this same list
 * object. After each add or remove, the panel refreshes the model and calls owner.saveSources(),
 * which writes the list back into the widget's parameters.
 */
package ui.data.coregen.bdsources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.data.design.SourceFile;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.views.ViewContext2;

public class BdSourcePanel extends AbstractTablePanel {

  BdSourceTableModel tableModel;
  /**
   * The same list object is given to the table model in createTable, so changes made here show up
   * in the table once fireTableDataChanged is called.
   */
  private ArrayList sources;
  /**
   * Only when this is true does setPanelEnabled change the buttons; the table uses it to decide
   * whether to copy the enabled flag.
   */
  boolean enableToggle;
  BdSourcesWidget owner;
  boolean enabled;

  public BdSourcePanel(String header, HResource resource, BdSourcesWidget owner,
      ArrayList sources, boolean enableToggle) {
    super(header, resource);
    this.enabled = true;
    this.sources = sources;
    this.enableToggle = enableToggle;
    this.owner = owner;
    // init() calls createTable, which reads sources, so the fields must be set before this call.
    init();
    getAddButton().setShowText(false);
    getRemoveButton().setShowText(false);
    HTableUtils.sizeAllColumns(getTable());
    this.setPreferredHeight(SwingUtils.scaleSize(200.0F));
  }

  @Override
  protected boolean hasMoveButtons() {
    return false;
  }

  @Override
  protected ExtendedTable createTable() {
    tableModel = new BdSourceTableModel(sources);
    BdSourceTable table = new BdSourceTable(this, tableModel, getResource());
    return table;
  }

  @Override
  protected void onAdd() {
    // The chooser starts at pickDefaultSource(); an invalid path (e.g. a cancelled dialog) skips
    // everything below.
    String path = FileChooserDialogs.chooseFile(PlanAhead.sharedInstance().getActiveProjectTab()
        .getTopLevelFrame(), "Select Block Design", HFileView.getBdExtensions(), "Block Design",
        pickDefaultSource(), false);
    if (Strings.isValid(path)) {
      File file = new File(path);
      // Only files already in the current project are accepted; a null result leads to the
      // "invalid block design source" error at the end.
      SourceFile src = getProject2().getProject().findSourceFile(file);
      if (src != null) {
        if (src.getContainerInfo().isBlockDesigns()) {
          // check for duplicates or active design
          if (containsSource(src)) {
            // Duplicates are found by file name, not by full path.
            MessageDialogs
                .showTypedMessage(
                    this,
                    "Block container already has the block design source. Please choose a different block design source.",
                    "Add Sources", JOptionPane.ERROR_MESSAGE);
          } else if (getProject2().getDesign() != null
              && src.getBaseName().equals(getProject2().getDesign().getName())) {
            // A source whose base name equals the design being edited is rejected, so the
            // container cannot list its own block design.
            MessageDialogs
                .showTypedMessage(
                    this,
                    "Block container is part of this block design. Please choose a different block design source.",
                    "Add Sources", JOptionPane.ERROR_MESSAGE);
          } else {
            // all checks passed, add
            BdSource bd = new BdSource(src.getName(), src.getFullPath(), false);
            // New entries are always added as inactive; the active flag changes only through the
            // Active column or after a removal.
            sources.add(bd);
            tableModel.fireTableDataChanged();
            // Each successful add is saved at once, so the model parameters always match the
            // table.
            owner.saveSources();
          }
        } else {
          MessageDialogs
              .showTypedMessage(
                  this,
                  "Block container supports only block design sources. Please choose a block design source.",
                  "Add Sources", JOptionPane.ERROR_MESSAGE);
        }
      } else {
        // invalid block design source
        MessageDialogs
            .showTypedMessage(
                this,
                "Invalid block design source. Please choose a block design source that is part of current project.",
                "Add Sources", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  // return the path of the first block design not already in use
  private String pickDefaultSource() {
    // Collects the names already in the list, so that they can be skipped when choosing a default.
    List list = (List) sources.stream().map(o -> ((BdSource) o).getName()).collect(Collectors.toList());
    ArrayList all = getProject2().getProject().getDesignMgr().getBlockDesignFiles();
    String designName = getProject2().getDesign() != null ? getProject2().getDesign().getName() : null;
    for (Object o : all) {
      SourceFile src = (SourceFile) o;
      // Takes the first project block design that is neither already listed nor the design being
      // edited. For example, with files a.bd and b.bd, a.bd already listed and no open design, it
      // returns the full path of b.bd.
      if (!list.contains(src.getName()) && (designName == null || !designName.equals(src.getBaseName())))
        return src.getFullPath();
    }
    // Returned when every candidate is excluded or the project has no block designs.
    return "";
  }

  private boolean containsSource(SourceFile src) {
    for (Object o : sources) {
      BdSource bd = (BdSource) o;
      if (bd.getName().equals(src.getName())) {
        return true;
      }
    }
    return false;

  }

  public ArrayList getSources() {
    return sources;
  }

  private ViewContext2 getProject2() {
    return owner.getViewContext();
  }

  public void setPanelEnabled(boolean b) {
    enabled = b;
    if (enableToggle) {
      getAddButton().setEnabled(b);
      int count = getElementCount();
      int selConstraintIndex = getSelectedIndex();
      // Remove is allowed only with a valid selection and more than one row, so the last remaining
      // source cannot be removed.
      boolean constraintHasSelection =
          (count > 1 && selConstraintIndex >= 0 && selConstraintIndex < count);
      // When disabled, Remove stays off even if a row is selected.
      getRemoveButton().setEnabled(b && constraintHasSelection);
    }
  }

  @Override
  public void updateButtons() {
    super.updateButtons();

    int count = getElementCount();
    int selConstraintIndex = getSelectedIndex();
    boolean constraintHasSelection =
        (count > 1 && selConstraintIndex >= 0 && selConstraintIndex < count);

    // Applies the same more-than-one-row rule after the base class has updated its buttons.
    getRemoveButton().setEnabled(constraintHasSelection);
    getRemoveButton().repaint();
  }

  @Override
  protected void moveSelectedElementsUp() {
  }

  @Override
  protected void moveSelectedElementsDown() {
  }

  protected boolean allowMultipleSelection() {
    return true;
  }

  @Override
  protected void removeSelectedElements() {
    // Returns early on an empty list, so no save is made.
    if (sources.size() == 0)
      return;
    int[] indices = getTable().getSelectedRows();
    // Rows are removed from the highest index down so earlier removals don't shift the later
    // indices; selected rows {1,3} remove index 3, then 1.
    for (int i = indices.length - 1; i >= 0; i--) {
      sources.remove(indices[i]);
    }
    tableModel.fireTableDataChanged();
    // make the first source in list active if none is active
    if (sources.size() > 0) {
      BdSource active = null;
      for (Object o : sources)
        if (((BdSource) o).isActive())
          active = (BdSource) o;
      if (active == null)
        ((BdSource) sources.get(0)).setActive(true);
    }
    // Saves even when nothing was selected.
    owner.saveSources();
  }


}
