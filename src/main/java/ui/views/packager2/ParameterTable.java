/*
 * Shows the current IP's non-default user parameters as rows of a tree table whose columns merge
 * user- and HDL-parameter facets. In grouped mode, parameters with an entry in the IP's GUI data
 * sit under "Customization Parameters" and the rest under "Hidden Parameters"; in flat mode all
 * rows sit at the root. A toolbar offers search, expand/collapse, the group toggle, add and
 * refresh. Tcl events keep the rows current: GUI-element updates refresh everything, while
 * packager add, change and delete events for parameters of this component rebuild, repaint or
 * remove rows around saving and restoring expansion state.
 */
package ui.views.packager2;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.event.TreeExpansionEvent;

import ui.customizerjni.HACGCGuiData;
import ui.data.Selectable;
import ui.data.coregen.Facet;
import ui.data.coregen.FacetCmds;
import ui.data.coregen.FacetIter;
import ui.data.coregen.FacetVector;
import ui.data.coregen.HdlParameter;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPServicesUtils;
import ui.data.coregen.Parameter;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.UserParameter;
import ui.data.coregen.UserParameterFacet;
import ui.data.coregen.UserParameterFacets;
import ui.dlg.definition.base.GroupUtils;
import ui.dlg.packaging.tasks.ObjectType;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.definition.create.EditParameterDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.packager.IpPackagerView;
import ui.views.facet.action.PopupMenuFactory;
import ui.views.treetable.property.CoregenValueRow;
import ui.views.treetable.property.MergedColumnModel;
import ui.views.treetable.property.PortTreeRow;

public class ParameterTable extends BaseTreeTable
{
  /**
   * Fixed facet list handed to the base table at construction, in this order.
   */
  private static final List parameterFacets = Arrays.asList(
    new UserParameterFacet[]{ //
    UserParameterFacets.getEnablementDependency(), //
    UserParameterFacets.getEnablementPresence(), //
    UserParameterFacets.getEnablementResolveType(), //
    UserParameterFacets.getEnablementValue(), //
    UserParameterFacets.getValueDependency(), //
    UserParameterFacets.getValueResolveType(), //
    UserParameterFacets.getEnablementTclExpr(), //
    UserParameterFacets.getValueTclExpr(), //
    UserParameterFacets.getEnablementTclExprArguments(), //
    UserParameterFacets.getValueTclExprArguments(), //
    UserParameterFacets.getIpxactId(), //
    UserParameterFacets.getConfigGroups(), //
    UserParameterFacets.getClassFacet(), //
    UserParameterFacets.getValueValidationPairs(), //
    UserParameterFacets.getValueValidationType(), //
    UserParameterFacets.getOrder()});

  private static final String helpKey = "_parameterFacetTable"; //$NON-NLS-1$

  /**
   * True lists rows at the root with no group nodes; read from a preference in initModel and
   * flipped by GroupByTypeAction.
   */
  boolean flatParameterList;

  private ToolBar m_toolBar;

  /**
   * Package-visible so GroupByTypeAction can enable these only in grouped mode.
   */
  ResourceButton expandAllButton;
  ResourceButton collapseAllButton;

  public ParameterTable(ViewContext2 context, IpPackagerView owner)
  {
    super(context, owner, null, parameterFacets, PAResourceKey2.ParameterFacetTable_PARAMETER_FACET_TABLE);
    // Subscribes this table to GUI-element update events, which handleTclEvent answers with a full
    // refresh.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.IPGUI_UPDATE_GUI_ELEMENT, null, this);
    String title = "Parameter Facet Table";

    // Built after the base constructor because it passes getView() and this table to the toolbar
    // and its buttons.
    initToolBar();
    sizeAllColumns();
  }

  /**
   * Refresh the view.
   */

  public void refresh()
  {
    refreshTable();
  }

  /**
   * Works only when project, parameter and the parameter's parent object are all non-null. It
   * first ensures the parameter's component has GUI data, creating it through the project's IP
   * manager if absent. It then passes the parameter's GUI entry and the component to
   * ProjectCommands.hasIPRepoPath.
   */
  private static void updateParameterData(UserParameter param, Project proj)
  {
    if ((proj != null) && (param != null) && (param.getParentObj() != null))
    {
      IPComponentDefinition comp = param.getComponentDefinition();
      if (!comp.hasGuiData())
      {
        proj.getIpMgr().initGuiData(comp);
      }
      HACGCGuiData data = IPServicesUtils.getGuiData(comp);
      if (data != null)
      {
        ProjectCommands.hasIPRepoPath(data.getGuiParam(param.getName(), false), comp);
      }
    }
  }

  private void initToolBar()
  {
    m_toolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, getView());
    // The Synthetica look-and-feel gets a horizontal toolbar; every other look-and-feel gets a
    // vertical one.
    if(HLookAndFeel.isSyntheticaLNF()) {
      m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
    }else {
      m_toolBar.setOrientation(SwingConstants.VERTICAL); 
    }
    createSearchButton(this, m_toolBar, this, helpKey);

    // One action instance serves both buttons; they differ by the name passed first,
    // "collapse_all" or "expand_all".
    TreeExpandCollapseAction expandCollapseAction = new TreeExpandCollapseAction(this);
    collapseAllButton = m_toolBar.addButton("collapse_all", //
                                         "Collapse All", PAResourceKey2.ParameterFacetTable_COLLAPSE_ALL, this, expandCollapseAction, helpKey);
    expandAllButton = m_toolBar.addButton("expand_all", "Expand All", //
                                       PAResourceKey2.ParameterFacetTable_EXPAND_ALL, this, expandCollapseAction, helpKey);

    m_toolBar.addSeparator();
    // Selected means grouped, taken from flatParameterList when the toolbar is built.
    m_toolBar.createToggleButton(new GroupByTypeAction(this), this, helpKey).setSelected(!flatParameterList);
    m_toolBar.addSeparator();
    ResourceButton b = new ResourceButton(HIcon.ADD.getIcon(), "Add Parameter",
                                          PAResourceKey2.ParameterFacetTable_ADD_PARAMETER);
    b.addActionListener(new AddParameterListener(this));
    m_toolBar.add(b);

    m_toolBar.addSeparator();
    String actionName = "Refresh";
    m_toolBar.addButton(PopupMenuFactory
      .createUnnamedRefreshAction(getView(), this), PAResourceKey2.ParameterFacetTable_REFRESH);

    m_toolBar.updateToolbar();
  }

  public ToolBar getToolBar()
  {
    return m_toolBar;
  }

  /**
   * Ignores facetList: columns come from the facets reported for a blank UserParameter and a blank
   * HdlParameter. Each list keeps the "name" facet first and drops CoreGen-only facets. Example:
   * reported [a, name, b (CoreGen-only), c] becomes [name, a, c].
   */
  @Override
  protected void collectColumns(List facetList)
  {
    // The API call returns all facets of the object, so filter out the ones
    // we are not interested in.
    FacetVector facets = new FacetVector();
    ArrayList<Facet> usrFacets = new ArrayList<Facet>();
    Facet facet = null;
    FacetCmds.getObjectFacets(new UserParameter(), facets);
    for (FacetIter it = facets.createIter(); it.hasNext();)
    {
      facet = it.nextFacet();
      if (facet.getName().equals("name")) //
      {
        usrFacets.add(0, facet); // make the name required facet first one
      }
      else if (!facet.isCoreGenOnly())
      {
        usrFacets.add(facet);
      }
    }

    ArrayList<Facet> hdlFacets = new ArrayList<Facet>();
    // The vector is reused, so it is cleared first; otherwise the HDL list would also hold the
    // user facets.
    facets.clear();
    FacetCmds.getObjectFacets(new HdlParameter(), facets);
    for (FacetIter it = facets.createIter(); it.hasNext();)
    {
      facet = it.nextFacet();
      if (facet.getName().equals("name")) //
      {
        hdlFacets.add(0, facet); // make the name required facet first one
      }
      else if (!facet.isCoreGenOnly())
      {
        hdlFacets.add(facet);
      }
    }
    m_treeTableModel = new MergedColumnModel(this, new ArrayList(), usrFacets, hdlFacets);
    this.setModel(m_treeTableModel);
  }

  /**
   * Acts only when the double-clicked row is already selected, then edits the first selected
   * object, which is not necessarily the clicked row.
   */
  @Override
  protected void doubleClick()
  {
    MouseEvent cp = m_treeTable.getLastMouseEvent();
    Point p = cp.getPoint();
    int row = m_treeTable.rowAtPoint(p);
    if (!m_treeTable.isRowSelected(row))
    {
      return;
    }
    editObject(m_selection.getFirst());
  }

  @Override
  public void initModel()
  {
    // Defaults to false, so the table starts grouped unless the preference says otherwise.
    flatParameterList = Preferences.getInstance().getPreference("PACKAGER_FLAT_PARAMETER_LIST", false);
  }

  @Override
  protected String getPreferenceKey()
  {
    return "IPCustomizationParameterTable";
  }

  @Override
  public void populateRows()
  {
    clearTable();
    IPComponentDefinition project = owner.getCurrentIp();
    PortTreeRow customization = new PortTreeRow(m_treeTableModel, "Customization Parameters");
    PortTreeRow hidden = new PortTreeRow(m_treeTableModel, "Hidden Parameters");
    HACGCGuiData data = IPServicesUtils.getGuiData(project);
    // Without GUI data no parameter can be shown as customizable, so all go to the hidden group,
    // or to the root in flat mode.
    if (data == null)
    {
      for (UserParameter comp : (ArrayList<UserParameter>) GroupUtils.getNonDefaultComponents(project))
      {
        CoregenValueRow row = new CoregenValueRow(m_treeTableModel, comp);
        addRow(flatParameterList ? null : hidden, row);
      }
    }
    else
    {
      for (UserParameter comp : (ArrayList<UserParameter>) GroupUtils
        .getNonDefaultComponents(project))
      {
        CoregenValueRow row = new CoregenValueRow(m_treeTableModel, comp);
        // A GUI entry under the parameter's name marks it customizable.
        if (data.getGuiParam(comp.getName(), false) != null)
        {
          addRow(flatParameterList ? null : customization, row);
        }
        else
        {
          addRow(flatParameterList ? null : hidden, row);
        }
      }
    }

    // Add the roots into the TreeTable Model
    if (!flatParameterList)
    {
      // The customization node is added only in grouped mode, even when it is empty.
      addRow(null, customization);
    }
    customization.setExpanded(true);
    // In flat mode the hidden node never gets children, so no group node appears. Example: A has a
    // GUI entry and B has none; grouped mode gives Customization[A] expanded and Hidden[B]
    // collapsed, while flat mode gives A and B at the root.
    if (hidden.hasChildren())
    {
      addRow(null, hidden);
      hidden.setExpanded(false);
    }
  }

  @Override
  protected void initPopup(JPopupMenu popup)
  {
    // Item enablement is computed from the current selection when the menu object is built; items
    // appear as Edit, Add, Remove and Import, followed by the base table's items.
    ParamFacetContext menu = new ParamFacetContext(this, getView(), m_selection.getSelectedObjects());

    popup.add(menu.getEditAction());
    popup.addSeparator();
    popup.add(menu.getAddAction());
    popup.add(menu.getRemoveAction());
    popup.addSeparator();
    popup.add(menu.getImportAction());
    popup.addSeparator();
    super.initPopup(popup);
  }

  /**
   * Handles Tcl events.
   * 
   * @param evt
   *          The event to process.
   */
  @Override
  public void handleTclEvent(HTclEvent evt)
  {
    FileEvent fileEvent = new FileEvent(evt);
    RDITclEventType type = (RDITclEventType) evt.getType();

    // GUI-element updates refresh the whole table and skip both the base handler and the component
    // filter below.
    if (type == RDITclEventType.IPGUI_UPDATE_GUI_ELEMENT)
    {
      refresh();
      return;
    }
    else
    {
      super.handleTclEvent(evt);
    }

    // Events from a different component are dropped; events without a component parent are
    // handled.
    if (fileEvent.hasComponentParent())
    {
      if (!fileEvent.isSameComponent(this.getProject()))
      {
        return;
      }
    }

    switch ((RDITclEventType) evt.getType())
    {
      case PACKAGER_OBJECT_ADD :
        // Adds, like changes, are ignored while the packager dialog is visible. Otherwise they are
        // handled only in the after phase, by a full rebuild between saving and restoring
        // expansion state.
        if (IpPackagerView.isDialogVisible())
        {
          return;
        }
        if (evt.isAfter())
        {
          if ((fileEvent.getDataType() == ObjectType.USER_PARAMETER)
            || (fileEvent.getDataType() == ObjectType.HDL_PARAMETER))
          {
            saveExpandedState();
            populateRows();
            restoreExpandedState();
          }
        }
        break;

      case PACKAGER_OBJECT_CHANGE :
        if (IpPackagerView.isDialogVisible())
        {
          return;
        }
        if (evt.isAfter())
        {
          if ((fileEvent.getDataType() == ObjectType.USER_PARAMETER)
            || (fileEvent.getDataType() == ObjectType.HDL_PARAMETER))
          {
            saveExpandedState();
            // Finds the changed parameter's row by name; an index inside the table repaints that
            // row only, and any other index reports the whole table data as changed.
            int ind = indexOfRowName(fileEvent.getDataObject().getName());
            if ((ind > -1) && (ind < getTableSize()))
            {
              m_treeTableModel.fireTableRowsUpdated(ind, ind);
            }
            else
            {
              m_treeTableModel.fireTableDataChanged();
            }
            restoreExpandedState();
          }
        }
        break;

      case PACKAGER_OBJECT_DELETE :
        // Deletes are handled in the before phase, and only the row matching the object's name is
        // removed; expansion state is restored only when such a row was found.
        if (evt.isBefore())
        {
          if ((fileEvent.getDataType() == ObjectType.USER_PARAMETER)
            || (fileEvent.getDataType() == ObjectType.HDL_PARAMETER))
          {
            PortTreeRow row;
            saveExpandedState();
            row = findRowByName(fileEvent.getDataObject().getName());
            if (row != null)
            {
              removeRow(row);
              restoreExpandedState();
            }
          }
        }
        break;

    }
  }

  /**
   * @see javax.swing.event.TreeExpansionListener#treeExpanded(javax.swing.event.TreeExpansionEvent)
   */
  @Override
  public void treeExpanded(TreeExpansionEvent event)
  {
      
  }

  /**
   * @see javax.swing.event.TreeExpansionListener#treeCollapsed(javax.swing.event.TreeExpansionEvent)
   */
  @Override
  public void treeCollapsed(TreeExpansionEvent event)
  {
  }

  
  
  /**
   * Saves expansion state when p equals flatParameterList. GroupByTypeAction passes true after
   * flipping the flag, so state is saved on leaving grouped mode (flag now true) and restored
   * below on returning to it (flag now false).
   */
  void setFlatView(boolean p)
  {
    if (p && flatParameterList || (!p && !flatParameterList))
    {
      saveExpandedState();
    }
    m_treeTable.setShowsRootHandles(!flatParameterList);
    populateRows();

    if (!flatParameterList)
    {
      restoreExpandedState();
    }
    autoExpandSelection();
  }

  void autoExpandSelection()
  {
    // Makes each selected Parameter visible, then scrolls to the smallest valid row index.
    // Example: selected rows at 7, -1 and 3 scroll to 3; if no selected parameter has an index, no
    // scroll happens.
    if (!isAutoExpand())
    {
      return;
    }

    int lastIndex = Integer.MAX_VALUE;
    ArrayList<Selectable> listOfData = this.getSelectedModelObjects();
    for (Selectable object : listOfData)
    {
      if ((object != null) && (object instanceof Parameter))
      {
        makeVisible(object);
        int index = getRowIndex(object);
        if (index < lastIndex && index > -1)
        {
          lastIndex = index;
        }
      }
    }
    if (lastIndex < Integer.MAX_VALUE)
    {
      scrollToRow(lastIndex);
    }
  }

  /**
   * Edits the given object. 
   * 
   * @param object
   */
  final void editObject(Selectable object)
  {
    HdlParameter hdlParameter = null;
    UserParameter userParameter = null;

    // Whichever kind is given, its counterpart is looked up by the same name in the project;
    // either lookup may come back null.
    if(object instanceof HdlParameter) 
    {
      hdlParameter = (HdlParameter)object;
      userParameter = getProject().getUserParameter(hdlParameter.getName());
    }
  
    if(object instanceof UserParameter) 
    {
      userParameter = (UserParameter)object;
      hdlParameter = getProject().getHdlParameter(userParameter.getName());
    }

    // If both selections are "null", then bail out.
    if (hdlParameter == null && userParameter == null)
    {
      return;
    }

    // The dialog receives only the user parameter, which is null when just an HDL parameter of
    // that name exists.
    EditParameterDialog dlg = new EditParameterDialog(owner, userParameter);
    // The object is selected in the packager tab before the dialog shows, and the table is
    // refreshed after showDialog returns.
    owner.getPackagerTab().getSelection().select(object, this);
    dlg.showDialog();
    refreshTable();
  }

  final void showAddParameterDialog()
  {
    new AddParameterDialog(this).showDialog();
  }
}
