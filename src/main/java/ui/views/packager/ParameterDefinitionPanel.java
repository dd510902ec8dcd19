/*
 * Abstract tree table that lists the parameter abstractions of the owner a subclass returns from
 * getParameterDefinition, with one top-level PortTreeRow per abstraction. It keeps a modified flag
 * that is set by Tcl packager add, change or delete events on parameter abstractions or
 * definitions. Its popup puts add and remove items from ParameterButtons ahead of the base menu.
 * getPreferenceKey and populateRows tolerate an owner that is not yet available.
 */
package ui.views.packager;

import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;

import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.ParameterAbstraction;
import ui.data.coregen.ParameterAbstractionIterator;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceKey2;
import ui.utils.swing.SwingUtils;
import ui.views.packager2.BaseTreeTable;
import ui.views.treetable.property.PortTreeRow;

abstract class ParameterDefinitionPanel extends BaseTreeTable {

  // State
  private boolean modified = false;

  final ParameterDefinitionView definitionView;
  
  // Constructor
  ParameterDefinitionPanel(ParameterDefinitionView definitionView) {
    super(definitionView.viewContext, null, Arrays.asList(new ParameterAbstraction()), ParameterDefinitionView.parameterFacets, PAResourceKey2.ParameterDefinitionView_PARAMETER_DEFINITION_CONTENT_FACET_TABLE);
    
    this.definitionView = definitionView;

    // The titled border wraps the scroll pane's existing border instead of replacing it.
    m_scrollPane.setBorder(BorderFactory
         .createCompoundBorder(SwingUtils.createTitledBorderNoIndent("Definition Parameters"),
               m_scrollPane.getBorder()));

    final String tableName = "Parameter Definition Content Facet Table";
  }

  protected abstract AbstractionParameterOwner getParameterDefinition();

  // ****************************************************** //
  // **************** Overrides ************************* //
  // ****************************************************** //

  @Override
  protected void configureTreeTable() {
    super.configureTreeTable();
    // All rows are added at the top level, so root handles are hidden.
    m_treeTable.setShowsRootHandles(false);
  }

  // ****************************************************** //
  // ************* Preferences *************************** //
  // ****************************************************** //

  @Override
  protected String getPreferenceKey() {
    if (getParameterDefinition() == null) return null; // null while the subclass is constructed
    // For a VLNV key k the result is ParameterDefinitionTable_k, so each definition gets its own
    // preference key.
    return String.format("ParameterDefinitionTable_%s", getParameterDefinition().getVLNV().getKey());
  }

  // ****************************************************** //
  // ************* Modification Status ***************** //
  // ****************************************************** //

  public boolean isModified() {
    // The field is private and only ever set to true, so once a matching event arrives the panel
    // reports modified for the rest of its life.
    return modified;
  }

  // ****************************************************** //
  // ************* Table Event ************************* //
  // ****************************************************** //

  @Override
  public void populateRows() {
    if (getParameterDefinition() == null) return; // null while the subclass is constructed
    // Rows are added in iterator order with no parent, and columns are sized once after all rows
    // are in.
    ParameterAbstractionIterator it = getParameterDefinition().getAllParameterAbstraction().createIterator();

    while (it.hasNext()) {
      ParameterAbstraction parameterAbstraction = it.nextParameterAbstraction();

      addRow(null, new PortTreeRow(m_treeTableModel, parameterAbstraction));
    }
    sizeAllColumns();
  }

  @Override
  public void handleTclEvent(HTclEvent event) {
      final RDITclEventType rdiEvent = (RDITclEventType) event.getType();

      switch (rdiEvent) {
      case PACKAGER_OBJECT_ADD:
      case PACKAGER_OBJECT_CHANGE:
      case PACKAGER_OBJECT_DELETE: {
          FileEvent fileEvent = new FileEvent(event);
          // Only parameter abstraction or parameter definition objects count; other packager
          // changes leave the flag as it is.
          if ( (fileEvent.getDataType() == ObjectType.PARAMETER_ABSTRACTION)
              || (fileEvent.getDataType() == ObjectType.PARAMETER_DEFINITION)) {
            modified = true;
          }
        }
        break;
      default:
          break;
      }
      // The base handler runs for every event type, after the flag has been updated.
      super.handleTclEvent(event);
    }

    // ****************************************************** //
    // ************* Popup Menu **************************** //
    // ****************************************************** //

    @Override
    protected void initPopup(JPopupMenu popup) {
      // Buttons are built for the current selection each time the popup is initialised; the add
      // and remove items and a separator come before the base menu items.
      ParameterButtons buttons = new ParameterButtons (this, definitionView.viewContext, m_selection.getSelectables());
      addMenuItem(popup, buttons.getAddButton());
      addMenuItem(popup, buttons.getRemoveButton());
      popup.addSeparator();
      super.initPopup(popup);
    }

}
