/*
 * Supplies the three choosers behind a group path row. The start and end point dialogs are limited
 * to instance pins and ports, with instance pin preselected, and the through point editor takes
 * its title from the chooser panel resource. Each is built from the view and top-level frame
 * reached through table.getView().
 */
package ui.views.timing.constraints2;

import java.util.ArrayList;

import ui.dlg.find.ObjectType;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.sdc.SdcObjectsDialog;
import ui.views.timing.table.editor.FromThruToTable;
import ui.views.timing.table.editor.ThroughPointEditor;
import ui.views.timing.table.editor.ThroughPointTable;

class GroupPathCellEditorFactory extends ThroughPointTable {
  
  final EditGroupPathTablePanel owner;
  
  @SuppressWarnings("synthetic-access") 
  GroupPathCellEditorFactory(EditGroupPathTablePanel parent, FromThruToTable dialog, HResource resource) {
    super(dialog, resource);
    this.owner = parent;
  }
  
 
  @Override
  protected SdcObjectsDialog createStartDialog() {
    // A fresh list is built on each call; capacity 2 matches the two types added.
    final ArrayList<ObjectType> objectTypes = new ArrayList<>(2);
    objectTypes.add(ObjectType.INSTANCE_PIN);
    objectTypes.add(ObjectType.PORT);
    
    final ObjectType defaultObjectType = ObjectType.INSTANCE_PIN;
    return SdcObjectsDialog.startPointsOf(table.getView(),
        table.getView().getTopLevelFrame(), objectTypes, defaultObjectType);
  }

  @Override
  protected ThroughPointEditor createThroughDialog() {
    String name = "Chooser Panel";
    // Parented to the view's top-level frame, like the start and end dialogs.
    return new ThroughPointEditor(table.getView().getTopLevelFrame(), table, PAResourceEtoH.EditGroupPathTablePanel_CHOOSER_PANEL, false);
  }

  @Override
  protected SdcObjectsDialog createEndDialog() {
    final ArrayList<ObjectType> objectTypes = new ArrayList<>(2);
    objectTypes.add(ObjectType.INSTANCE_PIN);
    objectTypes.add(ObjectType.PORT);
    
    final ObjectType defaultObjectType = ObjectType.INSTANCE_PIN;
    // Same object types and default as the start dialog, but built through endPointsOf.
    return SdcObjectsDialog.endPointsOf(table.getView(),
        table.getView().getTopLevelFrame(), objectTypes, defaultObjectType);
  }
}
