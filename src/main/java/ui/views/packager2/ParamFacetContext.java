package ui.views.packager2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.actions.MenuItem;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.HdlParameter;
import ui.data.coregen.UserParameter;
import ui.frmwork.ActionCommand;
import ui.resource.PAResourceKey2;
import ui.views.ViewContext2;

/**
 * Context menu for the table's current selection. Each item's enabled state is computed once, when
 * setup runs.
 */
class ParamFacetContext extends SelectionMenu
{
  private MenuItem addAction;
  private MenuItem importAction;
  private MenuItem removeAction;
  private MenuItem showAction;
  private MenuItem hideAction;
  private MenuItem editAction;
  final ParameterTable table;

  ParamFacetContext(ParameterTable table, ViewContext2 context, Collection selection)
  {
    super(context, selection);
    this.table = table;
    // Runs once table is bound (setup runs in the base constructor) and after every item is built.
    updateActionStates();
  }

  @Override
  protected void setup()
  {
    
    addAction = new MenuItem(new AddParameterMenuAction(this, wp), 
                             PAResourceKey2.ParameterFacetTable_ADD_PARAMETER);

    importAction = createCommandItem(ActionCommand.PACKAGER_PARAMETER_IMPORT);
    removeAction = new MenuItem(new RemoveParameterAction(this, wp), 
                                PAResourceKey2.ParameterFacetTable_REMOVE_PARAMETER);
    showAction = new MenuItem(new ShowParameterAction(this, wp), 
                             PAResourceKey2.ParameterFacetTable_SHOW_IN_IP_GUI);
    hideAction = new MenuItem(new HideParameterAction(this, wp), 
                             PAResourceKey2.ParameterFacetTable_HIDE_IN_IP_GUI);
    editAction = new MenuItem(new EditParameterAction(this, wp), 
                                PAResourceKey2.ParameterFacetTable_EDIT_PARAMETER);
  }

  /**
   * Checks whether at least one selected {@link HdlParameter} has no matching
   * {@link UserParameter} in the project.
   * 
   * @return <code>true</code> if there is at least one such parameter,
   *         <code>false</code> otherwise.
   */
  private boolean hasImportableParameters()
  {
    // True if any selected HDL parameter has no user parameter of the same name. An empty
    // selection gives false. The result enables the show item.
    boolean flag = false;
    ArrayList list = m_selection.findObjects(ObjectType.IP_PARAMETER);
    for (Iterator iter = list.iterator(); iter.hasNext();)
    {
      Selectable sel = (Selectable) iter.next();
      if (sel instanceof HdlParameter)
      {
        if (table.getProject().getUserParameter(sel.getName()) == null)
        {
          flag = true;
        }
      }
    }
    return flag;
  }

  /**
   * Checks whether at least one selected {@link UserParameter} has a matching
   * {@link HdlParameter} in the project.
   * 
   * @return <code>true</code> if there is at least one such parameter,
   *         <code>false</code> otherwise.
   */
  private boolean hasHideableParameters()
  {
    // True if any selected user parameter has an HDL parameter of the same name. An empty
    // selection gives false. The result enables the hide item.
    boolean flag = false;
    ArrayList list = m_selection.findObjects(ObjectType.IP_PARAMETER);
    for (Iterator iter = list.iterator(); iter.hasNext();)
    {
      Selectable sel = (Selectable) iter.next();
      if (sel instanceof UserParameter)
      {
        if (table.getProject().getHdlParameter(sel.getName()) != null)
        {
          flag = true;
        }
      }
    }
    return flag;
  }

  private void updateActionStates()
  {
    // Remove and Edit need at least one selected IP parameter.
    boolean b = (m_selection.findObjects(ObjectType.IP_PARAMETER)).size() > 0;
    removeAction.setEnabled(b);
    editAction.setEnabled(b);

    showAction.setEnabled(hasImportableParameters());
    hideAction.setEnabled(hasHideableParameters());
  }

  public MenuItem getImportAction()
  {
    return importAction;
  }

  public MenuItem getRemoveAction()
  {
    return removeAction;
  }

  public MenuItem getShowAction()
  {
    return showAction;
  }

  public MenuItem getHideAction()
  {
    return hideAction;
  }

  public MenuItem getEditAction()
  {
    return editAction;
  }

  public MenuItem getAddAction()
  {
    return addAction;
  }
}
