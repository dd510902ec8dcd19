/*
 * Dialog that lets the user tick families or parts in a sorted check-box tree and give them one
 * life-cycle. The static familyNames list of top-level family names is shared by the tree-path
 * lookup when editing and by the name encoding on OK. The toolbar's expand and collapse buttons go
 * through ExpandCollapseAction, and leaf nodes are drawn by FamilyTreeCellRenderer. onOK writes
 * the chosen pairs into the caller's list and table, then pushes the whole list to the current IP.
 */
package ui.views.identification.families;

import com.jidesoft.swing.CheckBoxTree;
import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.tree.SortableTreeModel;
import com.jidesoft.tree.StyledTreeCellRenderer;
import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.data.device.DeviceInfo;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.componenttasks.ComponentCommands;
import ui.dlg.definition.base.IpState;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.interfacechooser.model.DeviceTreeModel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.HTreeUtils;
import ui.utils.swing.tree.RobotCheckBoxTree;
import ui.views.packager.IpPackagerView;
import ui.views.packager2.SupportTableModel;

public class AddFamilyDialog extends AbstractInfoDialog
{
    /**
     * The root node label in which all families belong
     */
    public static final String ROOT_LABEL = "All Families and Parts";
    /**
     * The families to be displayed in the tree for selection by the user
     */
    public static final ArrayList familyNames = new ArrayList();
    /**
     * For each DeviceInfo, takes its enum name, or its family name when Strings.isValid rejects
     * that name. The result is added once, and only if it contains no space.
     */
    static
    {
        for (final DeviceInfo info : DeviceInfo.values())
        {
            String famName = info.findFamilyName();
            String displayName;
            if (Strings.isValid(info.name()))
            {
                displayName = info.name();
            }
            else
            {
                displayName = famName;
            }
            if (!familyNames.contains(displayName)
                    && !displayName.contains(" "))
            {
                familyNames.add(displayName);
            }
        }
    }

    private HComboBox lifecycleComboBox;
    /**
     * Package-private because ExpandCollapseAction expands and collapses its rows directly.
     */
    CheckBoxTree familyTree;

    private IpPackagerView view;
    private ArrayList families;
    private SupportTableModel tableModel;
    private ToolBar toolBar;
    /**
     * -1 means a new entry; otherwise the index of the list and table row that this dialog
     * replaces.
     */
    private int editIndex = -1;

    public AddFamilyDialog(final IpPackagerView view,
            final SupportTableModel model, final ArrayList fams)
    {
        super(view, "Add Family");
        this.view = view;
        this.tableModel = model;
        this.families = fams;
        // initTree configures familyTree, which createActionContent creates, so it must follow
        // init().
        init();
        initTree();
    }

    public AddFamilyDialog(final IpPackagerView view,
            final SupportTableModel model, final ArrayList fams,
            final String initialFamily,
            final String initialLifecycle, final int editIndex)
    {
        this(view, model, fams);
        // The model is wrapped for sorting, so the DeviceTreeModel is unwrapped to reach its root
        // node.
        final DefaultMutableTreeNode root = (DefaultMutableTreeNode)
                ((DeviceTreeModel) TreeModelWrapperUtils.getActualTreeModel(
                        familyTree.getModel(),
                        DeviceTreeModel.class)).getRoot();
        // resolveFamilyName turns a family name into the text of its tree node, so the path under
        // ROOT_LABEL matches and its box is ticked.
        final TreePath initialPath = HTreeUtils.getPathFromString(root,
                ROOT_LABEL, resolveFamilyName(initialFamily));
        familyTree.getCheckBoxTreeSelectionModel().addSelectionPath(initialPath);
        lifecycleComboBox.setSelectedItem(initialLifecycle);
        this.editIndex = editIndex;
    }

    @Override
    protected String getInfoText()
    {
        return "Choose a set of families or parts and specify a life-cycle"
                + " to apply to them";
    }

    @Override
    protected HResource getInfoResource()
    {
        return PaResourceKeys.ManualSelectionPanel_CHOOSE_SET_OF_FAMILIES_OR_PARTS;
    }

    @Override
    protected Component createActionContent()
    {
        final GridPanel form = new GridPanel(false);

        final IpState[] states = IpState.values();
        // The life-cycle choices are the IP-XACT strings of all IpState values, in declaration
        // order.
        final ArrayList choices = new ArrayList(states.length);
        for (final IpState lifecycle : states)
        {
            choices.add(lifecycle.getIpxactString());
        }
        final HResource treeResource = PaResourceKeys.ManualSelectionPanel_FPGA_PARTS;
        familyTree = new RobotCheckBoxTree(treeResource);
        final JideScrollPane treePane = new JideScrollPane();
        treePane.setViewportView(familyTree);
        treePane.setBorder(SwingUtils.createLineBorder());
        final HResource comboResource = PaResourceKeys.ManualSelectionPanel_SELECT_LIFECYCLE_FOR_SELECTED_PARTS;
        lifecycleComboBox = new HComboBox(choices.toArray(), comboResource);

        final HPanel treePanel = new HPanel();
        treePanel.setBorder(SwingUtils.createTitledBorder("Families", false));
        treePanel.setLayout(new BorderLayout());

        // Must run after familyTree exists, because both toolbar buttons are bound to the tree.
        createToolBar();
        treePanel.add(SwingUtils.createPanelWithToolBar(toolBar, treePane),
                BorderLayout.CENTER);

        int row = 0;
        form.addComponent(0, row, 0, 11, 2, 0.0, treePanel);
        row++;

        form.addComponent(0, row, new HLabel("Life-cycle:", PaResourceKeys.ManualSelectionPanel_LIFE_CYCLE), false);
        form.addComponent(1, row++, lifecycleComboBox, true);

        return form;
    }

    /**
     * Initializes the tree model and sets its sort order.
     */
    private void initTree()
    {
        final DeviceTreeModel treeModel = new DeviceTreeModel(
                new DefaultMutableTreeNode(ROOT_LABEL));
        // add sorting to the model
        SortableTreeModel sortModel = new SortableTreeModel(treeModel);
        sortModel.setSortOrder(1);
        sortModel.sort();

        familyTree.setModel(sortModel);
        // Discontiguous selection lets the user tick several unrelated families or parts at once.
        familyTree.getCheckBoxTreeSelectionModel().setSelectionMode(
                TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        SearchableUtils.installSearchable(familyTree);
        final StyledTreeCellRenderer cellRenderer =
                new FamilyTreeCellRenderer(this);
        cellRenderer.setLeafIcon(HIcon.DEVICE.getSmallIcon());
        // Removing the folder icons leaves the device icon on leaves only.
        cellRenderer.setClosedIcon(null);
        cellRenderer.setOpenIcon(null);
        familyTree.setCellRenderer(cellRenderer);
    }

    /**
     * Creates the JToolbar for use with the JTree.  Handler classes are also
     * set here for the collapse and expand buttons in the tree.
     */
    private void createToolBar()
    {
        toolBar = new ToolBar(view.getViewType(), view.getBaseTab());
        toolBar.setOrientation(SwingConstants.VERTICAL);

        // One handler serves both buttons and tells them apart by action command.
        final ExpandCollapseAction handler = new ExpandCollapseAction(AddFamilyDialog.this);

        toolBar.addButton("collapse_all", "Collapse All",
                PaResourceKeys.ManualSelectionPanel_COLLAPSE_ALL,
                familyTree, handler, "_collapse_all");
        toolBar.addButton("expand_all", "Expand All",
                PaResourceKeys.ManualSelectionPanel_EXPAND_ALL,
                familyTree, handler, "_expand_all");
    }

    String[] getSelectedFamilyNames()
    {
        // When nothing is ticked the result stays empty, so onOK adds no rows.
        String[] names = new String[0];
        final TreePath[] selectionPaths =
                familyTree.getCheckBoxTreeSelectionModel().getSelectionPaths();
        boolean rootSelected = false;
        // check to see if the root node is selected.
        if (selectionPaths != null)
        {
            for (final TreePath path : selectionPaths)
            {
                // The root path is rebuilt from the model's root node and compared with each
                // ticked path.
                if (new TreePath(((DefaultMutableTreeNode) familyTree.getModel().getRoot()).getPath()).equals(path))
                {
                    rootSelected = true;
                }
            }
        }

        // get all selected children nodes only.
        if (selectionPaths != null && !rootSelected)
        {
            names = new String[selectionPaths.length];
            for (int i = 0; i < selectionPaths.length; i++)
            {
                // The " (label)" suffix is stripped from node text. A node that is not a top-level
                // family is encoded with its parent, so a part "abc (X)" under "fam (Y)" becomes
                // "fam{abc}".
                final String family = stripParenthetical(selectionPaths[i].getLastPathComponent().toString());
                if (!familyNames.contains(family))
                {
                    final String parent = stripParenthetical(selectionPaths[i].getParentPath().getLastPathComponent().toString());
                    names[i] = String.format("%s{%s}", parent, family);
                }
                else
                {
                    names[i] = family;
                }
            }
        }

        // select all families.
        if (rootSelected)
        {
            // A ticked root replaces any per-node result with every family in familyNames.
            names = (String[]) familyNames.toArray(new String[familyNames.size()]);
        }

        return names;
    }

    /**
     * Only names whose lower-case form is in familyNames are rewritten, to "lower-case name
     * (family label)" for the DeviceInfo whose name matches ignoring case. Any other name is
     * returned unchanged.
     */
    private String resolveFamilyName(final String family)
    {
        if (familyNames.contains(family.toLowerCase()))
        {
            final DeviceInfo[] devices = DeviceInfo.values();
            for (final DeviceInfo device : devices)
            {
                final String deviceName = device.name();
                if (deviceName.equalsIgnoreCase(family))
                {
                    return String.format("%s (%s)", deviceName.toLowerCase(),
                            device.getFamilyInfo().getLabel());
                }
            }

        }

        return family;
    }

    private String stripParenthetical(final String str)
    {
        // Cuts at the first "(" and trims, so "fam (Label)" gives "fam"; text with no "(" is
        // returned as is.
        final int index = str.indexOf("(");
        if (index != -1)
        {
            return str.substring(0, index).trim();
        }
        return str;
    }

    @Override
    public void onOK()
    {
        String[] fams = getSelectedFamilyNames();
        if (editIndex != -1)
        { // If editing
            // The edited entry is removed from both list and table first, so its replacements are
            // appended at the end. An empty selection while editing therefore just deletes the
            // entry.
            families.remove(editIndex);
            tableModel.removeRow(editIndex);
        }

        for (String fam : fams)
        {
            Pair pair = new Pair(fam, lifecycleComboBox.getSelectedValue());
            families.add(pair);
            tableModel.addPairRow(pair);
        }
        // The whole list, not only the new pairs, is converted and set as the IP's supported
        // families.
        ComponentCommands.setSupportedFamilies(view.getCurrentIp(),
                FamilyEntryConverter.fromPairs(families));
        tableModel.fireTableDataChanged();

        super.onOK();
    }
}
