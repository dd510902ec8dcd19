package ui.views.packager2;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import ui.data.Selectable;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.coregen.BusParameterFacet;
import ui.data.coregen.BusParameterFacets;
import ui.data.coregen.BusParameterIterator;
import ui.data.coregen.ParameterAbstractionMap;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.InfoPanel;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.facet.action.PopupMenuFactory;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.PortTreeRow;

/**
 * BusParameterFacetTable This panel will present a view to the IP Packager with
 * the bus parameters.
 */
@SuppressWarnings("serial")
public class BusParameterFacetTable extends BaseTreeTable {

    /**
     * Column order here is the display order of facets for each bus parameter row.
     */
    private final static List parameterColumns = Arrays.asList(new BusParameterFacet[] { 
            BusParameterFacets.getDisplayName(), 
            BusParameterFacets.getUsage(), 
            BusParameterFacets.getParameterTypes(), 
            BusParameterFacets.getEnablementDependency(), 
            BusParameterFacets.getEnablementPresence(),
            BusParameterFacets.getEnablementResolveType(),
            BusParameterFacets.getEnablementValue(),
            BusParameterFacets.getValueDependency(),
            BusParameterFacets.getValueResolveType(),
            BusParameterFacets.getEnablementTclExpr(),
            BusParameterFacets.getValueTclExpr(),
            BusParameterFacets.getEnablementTclExprArguments(),
            BusParameterFacets.getValueTclExprArguments(),
            BusParameterFacets.getIpxactId(),
            BusParameterFacets.getConfigGroups(),
            BusParameterFacets.getValueBitStringLength(), 
            BusParameterFacets.getValueFormat(),
            BusParameterFacets.getValueValidationList(),
            BusParameterFacets.getValueValidationPairs(),
            BusParameterFacets.getValueValidationRangeMaximum(),
            BusParameterFacets.getValueValidationRangeMinimum(),
            BusParameterFacets.getValueValidationType(),
            BusParameterFacets.getOrder(),
            BusParameterFacets.getClassFacet(),
            BusParameterFacets.getValueSource()
    });

    /**
     * Used to give the search and expand buttons keys that stay separate from other tables.
     */
    private final static String TABLE_KEY_SUFFIX = "_busParameterFacetTable";
    private final static String OVERRIDDEN_GROUP = "Overridden";
    private final static String USER_SET_GROUP = "User Set";
    private final static String OPTIONAL_GROUP = "Optional";
    /**
     * Shown under the table and hidden or shown by the Info toggle button.
     */
    private final static String INFO = "Note: Parameters presented in the table above will override"
            + " the values normally calculated by the software. It is recommended that you only set"
            + " appropriate values for the parameters in the Required User Setting section.";

    private ToolBar m_toolBar;

    BusInterface busInterface;
    
    /**
     * @return The tool bar of this table.
     */
    public ToolBar getToolBar() {
        return m_toolBar;
    }
    
    InfoPanel infoPanel;

    public BusParameterFacetTable(ViewContext2 context, IpPackagerView v) {
        super(context, v, Arrays.asList(new BusParameter[] {
                new BusParameter()}), 
                parameterColumns,
                ResourceStrings.BusParameterFacetTable_BUS_PARAMETER_FACET_TABLE);

        String s = "Bus Parameter Facet Table";
        // Both panels must exist before being added; the info panel is placed below the table.
        buildInfoPanel();
        buildToolBar();
        
        add(infoPanel, BorderLayout.SOUTH);
    }
    
    /**
     * Build the info panel that will be used to describe the bus parameters.
     */
    private void buildInfoPanel() {
        ResourceMultilineLabel label = new ResourceMultilineLabel(ResourceStrings.BusParameterFacetTable_NOTE_PARAMETERS_PRESENTED_IN_TABLE);
        label.setText(INFO);
        
        infoPanel = new InfoPanel(label);
    }

    /**
     * Build the tool bar associated with the bus parameter.
     * This tool bar will add all buttons to allow for the 
     * manipulation of the bus parameter table. 
     */
    private void buildToolBar() {
        m_toolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, view);
        // Vertical so the tool bar can sit beside the table.
        m_toolBar.setOrientation(SwingConstants.VERTICAL);
        
        createSearchButton(this, m_toolBar, this, TABLE_KEY_SUFFIX);
        m_toolBar.addButton("collapse_all", "Collapse All", ResourceStrings.BusParameterFacetTable_COLLAPSE_ALL, this, new ExpandCollapseAction2(m_treeTable), TABLE_KEY_SUFFIX);
        // Both buttons share one action class; the button's own key tells expand from collapse.
        m_toolBar.addButton("expand_all", "Expand All", ResourceStrings.BusParameterFacetTable_EXPAND_ALL, this, new ExpandCollapseAction2(m_treeTable), TABLE_KEY_SUFFIX);
        
        m_toolBar.addSeparator();
        
        String label = "Add Recommended Parameter";
        m_toolBar.addButton((Action) new AddRecommendedParameterAction(this, view, true), (HResource) ResourceStrings.BusParameterFacetTable_ADD_RECOMMENDED_PARAMETER);
        
        m_toolBar.addSeparator();
        
        label = "Refresh Table";
        m_toolBar.addButton(PopupMenuFactory.createUnnamedRefreshAction(view, this), ResourceStrings.BusParameterFacetTable_REFRESH_TABLE);
        
        m_toolBar.addSeparator();
        
        ResourceToggleButton infoToggleButton = m_toolBar.addToggleButton("Info", HIcon.INFORMATION,"Info", ResourceStrings.BusParameterFacetTable_INFO);
        // Starts selected to match the info panel, which is visible when added.
        infoToggleButton.setSelected(true);
        infoToggleButton.addActionListener(new InfoToggleListener(this, infoToggleButton));
    }

    /**
     * This method will return the bus interface that is set in this table. 
     * @return The bus interface that has been set to this table, or null.
     */
    BusInterface getBusInterface() {
        return busInterface;
    }

    /**
     * Sets the bus interface shown in this table and repopulates the table.
     * @param busInterface The bus interface that we want to set within the table
     */
    public void setBusInterface(BusInterface busInterface) {
        // Setting null is allowed and leaves the table empty after repopulating.
        this.busInterface = busInterface;
        populateRows();
    }

    @Override
    protected void configureTreeTable() {
        super.configureTreeTable();
    }

    /**
     * This method will return the table key for this table.
     * @return This will return the preference key value for the bus parameter table.
     */
    @Override
    protected String getPreferenceKey() {
        return "IP_BusParameter_FacetTable";
    }

    @Override
    public void populateRows() {
        clearTable();
        
        // Without a bus interface the table stays empty, with not even the group rows.
        if (getBusInterface() == null)
            return;
        
        PortTreeRow overridden = new PortTreeRow(m_treeTableModel, OVERRIDDEN_GROUP);
        PortTreeRow userSet = new PortTreeRow(m_treeTableModel, USER_SET_GROUP);
        PortTreeRow optional = new PortTreeRow(m_treeTableModel, OPTIONAL_GROUP);
        
        BusParameterIterator iterator = getBusInterface().getAllBusParameter().createIterator();
        while (iterator.hasNext()) {
            BusParameter parameter = iterator.nextParameter();
            // Add the treerow based on the scenario.
            if (ParameterAbstractionMap.requiresOverride(busInterface.getBusTypeVlnv().getKey(), parameter.getName())) {
                addRow(userSet, new PortTreeRow(m_treeTableModel, parameter));
            } else if (ParameterAbstractionMap.isRequired(busInterface.getBusTypeVlnv().getKey(), parameter.getName())) {
                addRow(overridden, new PortTreeRow(m_treeTableModel, parameter));
            } else {
                addRow(optional, new PortTreeRow(m_treeTableModel, parameter));
            }
        }
        
        // Add the group rows to the root.
        addRow(null, overridden);
        addRow(null, userSet);
        addRow(null, optional);
        
        expandFirstLevel();
        
        // Columns are sized after expanding so that child rows are measured.
        sizeAllColumns();
    }
    
    /**
     * This method will collect all the parameter names that are currently set within
     * the bus parameter facet table.
     * @return The list of parameter names in the bus parameter table.
     */
    public ArrayList collectParameterNames() {
        ArrayList parameterNames = new ArrayList();
        
        // With no bus interface the result is an empty list, never null.
        if (getBusInterface() == null) {
            return parameterNames;
        }
        
        for (int i = 0; i < m_treeTableModel.getRowCount(); i ++) {
            // Only rows named after a group are searched, so rows with other names are skipped; a
            // parameter named like a group would also match.
            if (m_treeTableModel.getRowAt(i).getName().equals(OVERRIDDEN_GROUP) || 
                    m_treeTableModel.getRowAt(i).getName().equals(USER_SET_GROUP) ||
                    m_treeTableModel.getRowAt(i).getName().equals(OPTIONAL_GROUP) ) {
                PortTreeRow row = (PortTreeRow) m_treeTableModel.getRowAt(i);
                for (int j = 0; j < row.getChildrenCount(); j ++) {
                    parameterNames.add(((PortTreeRow) row.getChildAt(j)).getName());
                }
            }
        }
        
        return parameterNames;
    }

    @Override
    protected void doubleClick() {
        editSelectedParameter();
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        BusParameterActionSet statusActions = new BusParameterActionSet(this, view, m_selection.getSelectedObjects());
        addMenuItem(popup, statusActions.getAddParameterAction());
        Selectable s = m_selection.getSelected();
        // Editing the name is offered only when exactly one bus parameter is selected.
        if (m_selection.getSelectedObjects().size() == 1 && s instanceof BusParameter)
            addMenuItem(popup, statusActions.getEditParameterAction());

        // Offered only when a bus interface is set and it has a parameter definition.
        if (busInterface != null && busInterface.findParameterDefinition() != null)
            addMenuItem(popup, statusActions.getAddRecommendedAction());

        addMenuItem(popup, statusActions.getRemoveParameterAction());

        popup.addSeparator();

        super.initPopup(popup);
    }
    
    /**
     * This method will open a prompt to allow us to name the name of this bus parameter.
     */
    final void editSelectedParameter() {
        if (getBusInterface() == null)
            return;

        Selectable selected = m_selection.getSelected();
        // Nothing happens unless the primary selection is a bus parameter.
        if (!(selected instanceof BusParameter))
            return;

        BusParameter parameter = (BusParameter) selected;
        new EditBusParameterNameDialog(this, "Edit Bus Parameter Name", parameter).showDialog();
    }

    @Override
    public void handleTclEvent(HTclEvent theEvent) {
        switch ((RDITclEventType)theEvent.getType()) {
            case PACKAGER_OBJECT_ADD:
            case PACKAGER_OBJECT_CHANGE:
            case PACKAGER_OBJECT_DELETE:
                // Returning here skips every later check for these event types while no interface
                // is set.
                if (getBusInterface() == null)
                    return;
                FileEvent event = new FileEvent(theEvent);
                /*
                 * Update the table if the object changed was this bus interface
                 */
                if(event.isSameComponent(getProject()) && event.getDataType() == ObjectType.BUS_INTERFACE
                        && event.getDataObject().getName().equals(getBusInterface().getName())) {

                    super.handleTclEvent(theEvent);
                }
                // A separate check for objects owned by this interface; this is not an else
                // branch, so both may apply.
                if (event.isSameComponent(getProject()) && event.getKeyType() == ObjectType.BUS_INTERFACE 
                        && event.getKeyObject().getName().equals(getBusInterface().getName())) {
                    // When deleting, the interface is cleared before the deletion happens, so the
                    // table never refers to the removed object.
                    if (theEvent.isBefore() && theEvent.getType() == RDITclEventType.PACKAGER_OBJECT_DELETE)
                        setBusInterface(null);
                }
                break;
        }
    }
}
