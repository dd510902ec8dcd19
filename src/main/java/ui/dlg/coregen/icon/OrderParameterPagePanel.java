/*
 * Shows one parameter page's groups and ungrouped parameters as a single ordered list that the
 * user can reorder, group, edit and ungroup, and writes the resulting order back to each user
 * parameter. onDataLoaded builds a PortEntryListModel from the definition and wraps it in a
 * ParameterSortModel ordered by entry order. Because of that wrapper, visible rows can differ from
 * model rows, so every model access that starts from a selection goes through toActualIndex.
 * renumberOrders makes each entry's order equal to its visible row. onAction turns those orders
 * into Version sort keys for each parameter, with EventGate held closed while the setters run.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.list.ListModelWrapperUtils;
import com.jidesoft.list.ListUtils;
import com.jidesoft.list.SortableListModel;
import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.coregen.EventGate;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.UserParameter;
import ui.dlg.componenttasks.UserParameterSetters;
import ui.dlg.definition.base.BorderedPanel;
import ui.dlg.definition.base.GroupKey;
import ui.dlg.definition.base.GroupUtils;
import ui.dlg.definition.base.ListEntry;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.definition.base.PageTreeDispatcher;
import ui.dlg.definition.base.Version;
import ui.dlg.interfacechooser.model.PortEntryListModel;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.list.HList;

/**
 * A panel that handles the ordering of the various parameters within the
 * resulting IP.
 */
public class OrderParameterPagePanel extends BorderedPanel {

    /**
     * Selects which page's groups and parameters this panel loads, edits and writes back.
     */
    private final String pageName;
    /**
     * After onDataLoaded its model is the sort wrapper, and the underlying PortEntryListModel is
     * reached only through ListModelWrapperUtils.
     */
    private JList list;
    private ResourceButton2 groupButton;
    private ResourceButton2 editButton;
    private ResourceButton2 ungroupButton;
    private ResourceButton2 moveTopButton;
    private ResourceButton2 moveUpButton;
    private ResourceButton2 moveDownButton;
    private ResourceButton2 moveBottomButton;

    /**
     * Creates a new form for OrderParameterPagePanel
     * @param pageName The page name that identifies the groups and user
     * parameters to order.
     */
    public OrderParameterPagePanel(String pageName) {
        initComponents();

        this.pageName = pageName;

        // The list only exists after initComponents, so the listener that drives updateButtons is
        // attached last.
        list.getSelectionModel().addListSelectionListener(new ListSelectionHandler(this));
    }

    /**
     * Enables the move buttons from the visible row and the group buttons from the kind of entry
     * at the matching model row.
     */
    final void updateButtons() {
        int index = list.getSelectedIndex();
        // With an empty list last is -1, so neither down nor bottom can be enabled.
        int last = getParameterModel().getSize() - 1;
        boolean none = list.isSelectionEmpty();

        // With no selection index is -1, which passes index < last for down and bottom, so the
        // none test is what disables them; e.g. with 3 rows and row 0 selected, top and up are off
        // and down and bottom are on.
        moveTopButton.setEnabled(index > 0 && !none);
        moveUpButton.setEnabled(index > 0 && !none);
        moveDownButton.setEnabled(index < last && !none);
        moveBottomButton.setEnabled(index < last && !none);

        // isGroupEntry indexes the unsorted model, so the visible row is mapped to its model row
        // first.
        index = ListModelWrapperUtils.getActualIndexAt(list.getModel(), index, PortEntryListModel.class);

        boolean isGroup = getParameterModel().isGroupEntry(index);

        // A group row can be edited or ungrouped but not grouped, and a parameter row enables only
        // Group.
        groupButton.setEnabled(!isGroup);
        editButton.setEnabled(isGroup);
        ungroupButton.setEnabled(isGroup);
    }

    @Override
    public void onDataLoaded(IPComponentDefinition def) {
        // A null definition leaves the current list and its model untouched.
        if (def == null) {
            return;
        }

        PortEntryListModel plm = new PortEntryListModel();

        // Parameters in the UnGrouped group and those with an empty group name are both treated as
        // ungrouped and listed one per row.
        ArrayList<UserParameter> unGrouped =
                GroupUtils.getComponentsByNameAndGroup(
                def, pageName, "UnGrouped");
        unGrouped.addAll(GroupUtils.getComponentsByNameAndGroup(def, pageName, ""));

        ArrayList<String> groups = GroupUtils.getGroupNames(def, pageName);

        // Add each named group as an entry on the list
        for (String group : groups) {
            // UnGrouped is skipped because its members are listed individually below, while every
            // other group becomes one entry that carries its minor version.
            if (!group.contentEquals("UnGrouped")) {
                int version = GroupUtils.getMinorVersion(def, pageName, group);
                plm.addElement(GroupUtils.createGroupItem(group, version));
            }
        }

        // add each ungrouped parameter as an item to the list
        for (UserParameter up : unGrouped) {
            plm.addElement(up);
        }

        // Replace the list model with our properly instantiated list model
        ParameterSortModel psm = new ParameterSortModel(this,  plm);
        psm.sort(1);
        list.setModel(psm);
        // Stored orders are then rewritten to match the displayed rows, e.g. orders 4, 9, 12
        // become 0, 1, 2, so the write-back works with consecutive positions.
        renumberOrders();

    }

    @Override
    public void onAction(PackagerContext context) {
        // Nothing is written back when the flow is cancelled or exited.
        if (PackagerContext.isCancelOrExit(context)) {
            return;
        }

        IPComponentDefinition def = getPageData();

        if (def == null) {
            return;
        }
        // Notifications from the order setters are held back from here until allow() after the
        // loop.
        EventGate.prevent();

        // Now run through our entry list model and synchronize the
        // component settings
        PortEntryListModel plm = getParameterModel();
        // Walks the model in its own row order, but each entry's position comes from its order
        // value, not from idx.
        for (int idx = 0; idx < plm.getSize(); idx++) {
            ListEntry le = plm.getEntry(idx);
            String id = le.getID();
            String name = le.getDisplayName();

            // For a group entry the display name is the group name, and every member parameter
            // takes the group's position as its minor number.
            if (id.contentEquals("GROUP")) {
                ArrayList<UserParameter> uplist =
                        GroupUtils.getComponentsByNameAndGroup(
                        def, pageName, name);

                // Now, go through the list of parameters and make
                // sure that their order is updated.
                for (UserParameter up : uplist) {
                    Version curVer = new Version(up.getOrder());
                    int pageNum = GroupUtils.getPageNumber(getPageData(), pageName);
                    // Our order is set only in the minor while retaining the
                    // patch version
                    Version newVer = new Version(pageNum, le.getOrder(), curVer.getPatch());
                    if (curVer.toSortKey() != newVer.toSortKey()) {
                        UserParameterSetters.setOrder(up, newVer.toSortKey());
                    }
                }
            } else {
                // A non-group entry's ID is looked up as a parameter, and an ID with no matching
                // parameter is skipped.
                UserParameter up = def.getUserParameter(id);
                if (up != null) {
                    Version curVer = new Version(up.getOrder());
                    int pageNum = GroupUtils.getPageNumber(getPageData(), pageName);
                    // Ungrouped parameters get patch 0, so their key depends only on page number
                    // and position.
                    Version newVer = new Version(pageNum, le.getOrder(), 0);
                    if (curVer.toSortKey() != newVer.toSortKey()) {
                        UserParameterSetters.setOrder(up, newVer.toSortKey());
                    }
                }
            }
        }
        EventGate.allow();
    }

    /**
     * Moves the selected entry to visible row 0 by swapping it with each row above in turn, e.g.
     * from row 3 it swaps (3,2), (2,1), (1,0).
     */
    final void moveTop() {
        int index = list.getSelectedIndex();

        // Save selected indexes
        int[] selected = ListUtils.saveSelection(list);

        // Each visible row of a pair is mapped to its model row separately, because the sorted
        // view and the model can order entries differently.
        for (int idx = index; idx > 0; idx--) {
            getParameterModel().swapEntries(toActualIndex(idx), toActualIndex(idx - 1));
        }

        // Restore selected indexes
        ListUtils.loadSelection(list, selected);
    }

    /**
     * Expects index > 0, which updateButtons enforces, and the selection moves with the entry.
     */
    final void moveUp() {
        int index = list.getSelectedIndex();
        getParameterModel().swapEntries(toActualIndex(index),
                toActualIndex(index - 1));
        list.setSelectedIndex(index - 1);
    }

    /**
     * Expects index below the last row, which updateButtons enforces, and the selection moves with
     * the entry.
     */
    final void moveDown() {
        int index = list.getSelectedIndex();
        getParameterModel().swapEntries(toActualIndex(index),
                toActualIndex(index + 1));
        list.setSelectedIndex(index + 1);
    }

    /**
     * Mirrors moveTop, swapping downward until the entry reaches the last row, e.g. row 1 of 4
     * swaps (1,2) then (2,3).
     */
    final void moveBottom() {
        int index = list.getSelectedIndex();

        // Save selected indexes
        int[] selected = ListUtils.saveSelection(list);

        int last = getParameterModel().getSize() - 1;
        for (int idx = index; idx < last; idx++) {
            getParameterModel().swapEntries(toActualIndex(idx), toActualIndex(idx + 1));
        }

        // Restore selected indexes
        ListUtils.loadSelection(list, selected);
    }

    /**
     * Opens the create-group dialog if at least one non-group entry remains, and otherwise
     * disables Group and tells the user why.
     */
    final void groupSelected() {
        boolean hasUnGroupedParams = false;

        // The flag becomes true as soon as any non-group entry is found and stays true.
        for (int idx = 0; idx < getParameterModel().getSize(); idx++) {
            boolean b = getParameterModel().isGroupEntry(idx);
            if (!b) {
                hasUnGroupedParams = true;
            }
        }

        if (hasUnGroupedParams) {
            this.showNewGroupDialog(true);
        } else {
            groupButton.setEnabled(false);
            MessageDialogs.showTypedMessage(
                    this, "There are no parameters left to group on this page.",
                    "No Parameters Left to Group",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Shows the group panel for a new group of this page's parameters.
     */
    private void showNewGroupDialog(boolean modal) {
        showGroupDialog(null, "Create Parameter Group", modal);
    }

    /**
     * Shows the group panel for the named group of this page, its members selected.
     */
    private void showEditGroupDialog(String groupName) {
        showGroupDialog(groupName, "Edit Parameter Group", true);
    }

    /**
     * Shows a ParameterGroupPanel in an OK/Cancel dialog. OK writes the group back to the IP
     * (FINISH) and reloads this page's list from it; Cancel changes nothing.
     */
    private void showGroupDialog(String groupName, String title, boolean modal) {
        // No dialog opens when there is no page data to edit.
        final IPComponentDefinition def = getPageData();
        if (def == null) {
            return;
        }
        final ParameterGroupPanel groupPanel = new ParameterGroupPanel(pageName, groupName);
        // The group panel is given this page's definition and then loaded from it before it is
        // shown.
        PageTreeDispatcher.setDataForTree(groupPanel, def);
        PageTreeDispatcher.pushDataToTree(groupPanel, def);

        final JOptionPane pane = new JOptionPane(groupPanel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        final JDialog dialog = pane.createDialog(this, title);
        // When modal is true, setVisible blocks until the dialog closes, and the listener below
        // handles the result in either mode.
        dialog.setModal(modal);
        dialog.setResizable(true);
        // Only an OK value applies the group panel's changes and rebuilds this list from the
        // definition, so new or changed groups appear in it.
        pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, evt -> {
            Object value = evt.getNewValue();
            if (value instanceof Integer && ((Integer) value).intValue() == JOptionPane.OK_OPTION) {
                PageTreeDispatcher.dispatchActionToTree(groupPanel, PackagerContext.FINISH);
                onDataLoaded(getPageData());
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Opens the edit dialog under the selected entry's display name, which is the group name
     * because Edit is enabled only for group entries.
     */
    final void editSelected() {
        int index = list.getSelectedIndex();
        showEditGroupDialog(getParameterModel().getEntry(toActualIndex(index)).getDisplayName());
    }

    /**
     * Replaces the selected group entry with one entry per member parameter and moves each member
     * into the UnGrouped group.
     */
    final void ungroupSelected() {
        int index = list.getSelectedIndex();
        // Uses the entry count before removal as the first new order, so members sort after
        // everything else; e.g. with 5 entries they get orders 5, 6 and so on.
        int order = getParameterModel().getSize();
        ListEntry le = getParameterModel().removeEntry(toActualIndex(index));
        String groupName = le.getDisplayName();

        // Now, get the entries for the given group name and update
        // accordingly.
        EventGate.prevent();
        ArrayList<UserParameter> uplist = GroupUtils.getComponentsByNameAndGroup(getPageData(), pageName, groupName);
        for (UserParameter up : uplist) {
            GroupKey gk = new GroupKey(pageName, "UnGrouped");
            gk.bind(up);
            // Each member's stored order becomes Version(page, order, 0), which matches the form
            // onAction writes for ungrouped parameters.
            UserParameterSetters.setOrder(up, new Version(GroupUtils.getPageNumber(getPageData(), pageName), order, 0).toSortKey());
            order++;
            getParameterModel().addElement(getPageData().getUserParameter(up.getName()));
        }
        EventGate.allow();

        // We removed the original entry and added new entries. This is a good
        // place for re-sorting.
        getSortableModel().resort();

        // renumberOrders then compacts the orders to consecutive row positions, which closes the
        // gap left by the removed group.
        renumberOrders();

        list.updateUI();
        updateButtons();
    }

    /**
     * Places the orders for the user parameter content in a sequential manner
     * based on the current list.
     */
    private void renumberOrders() {
        for (int idx = 0; idx < getParameterModel().getSize(); idx++) {
            // The entry shown at visible row idx gets order idx, whatever its row in the model.
            int actualIdx = toActualIndex(idx);
            getParameterModel().getEntry(actualIdx).setOrder(idx);
        }

        // We changed values within the PortEntryListModel and this is a great
        // place for resorting.
        getSortableModel().resort();
        updateButtons();
    }

    /**
     * Convenience function to get the raw list model pointer for direct access
     * to our parameter data and operations
     * @return A pointer to the raw data list model
     */
    private PortEntryListModel getParameterModel() {
        return (PortEntryListModel) ListModelWrapperUtils.getActualListModel(
                list.getModel(), PortEntryListModel.class);
    }

    /**
     * Returns the sort wrapper so resort can be called after orders change.
     */
    private SortableListModel getSortableModel() {
        return (SortableListModel) ListModelWrapperUtils.getActualListModel(
                list.getModel(), SortableListModel.class);
    }

    /**
     * Converts a row of the sorted view into the PortEntryListModel row it shows.
     */
    private int toActualIndex(int visibleIndex) {
        int idx = ListModelWrapperUtils.getActualIndexAt(list.getModel(), visibleIndex, PortEntryListModel.class);
        return idx;
    }

    /**
     * Puts the scrolling list in the center and a bottom strip below it, holding the
     * Group/Edit/Un-Group row and the four move buttons, each button wired back to this panel
     * through a small listener class.
     */
    private void initComponents() {
        JideScrollPane jScrollPane1 = new JideScrollPane();
        String listAccessName = "Order parameter page ordered list";
        list = new HList(PAResourceKey2.OrderParameterPagePanel_ORDER_PARAMETER_PAGE_ORDERED_LIST);
        JPanel jPanel1 = new JPanel();
        JPanel jPanel5 = new JPanel();
        groupButton = new ResourceButton2(PAResourceKey2.OrderParameterPagePanel_GROUP);
        editButton = new ResourceButton2(PAResourceKey2.OrderParameterPagePanel_EDIT);
        ungroupButton = new ResourceButton2(PAResourceKey2.OrderParameterPagePanel_UN_GROUP);
        JPanel jPanel6 = new JPanel();
        moveTopButton = new ResourceButton2((Icon) null, "Move top", PAResourceKey2.OrderParameterPagePanel_MOVE_TOP);
        moveUpButton = new ResourceButton2((Icon) null, "Move up", PAResourceKey2.OrderParameterPagePanel_MOVE_UP);
        moveDownButton = new ResourceButton2((Icon) null, "Move down", PAResourceKey2.OrderParameterPagePanel_MOVE_DOWN);
        moveBottomButton = new ResourceButton2((Icon) null, "Move bottom", PAResourceKey2.OrderParameterPagePanel_MOVE_BOTTOM);

        setLayout(new BorderLayout());

        jScrollPane1.setViewportView(list);

        add(jScrollPane1, BorderLayout.CENTER);

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

        jPanel5.setBorder(new ScaledEmptyBorder(5, 5, 5, 5));
        jPanel5.setLayout(new GridLayout(1, 3));

        groupButton.setText("Group", PAResourceKey2.OrderParameterPagePanel_GROUP); // NOI18N
        HToolTipUtils.setToolTipText(groupButton, PAResourceKey2.OrderParameterPagePanel_GROUP);
        groupButton.addActionListener(new GroupActionListener(this));

        jPanel5.add(groupButton);

        editButton.setText("Edit", PAResourceKey2.OrderParameterPagePanel_EDIT); // NOI18N
        HToolTipUtils.setToolTipText(editButton, PAResourceKey2.OrderParameterPagePanel_EDIT);
        editButton.addActionListener(new EditActionListener(this));

        jPanel5.add(editButton);

        ungroupButton.setText("Un-Group", PAResourceKey2.OrderParameterPagePanel_UN_GROUP); // NOI18N
        HToolTipUtils.setToolTipText(ungroupButton, PAResourceKey2.OrderParameterPagePanel_UN_GROUP);
        ungroupButton.addActionListener(new UngroupActionListener(this));

        jPanel5.add(ungroupButton);

        jPanel1.add(jPanel5);

        jPanel6.setBorder(new ScaledEmptyBorder(5, 5, 5, 5));
        jPanel6.setLayout(new GridLayout(1, 4));

        moveTopButton.setIcon(HIcon.MOVETO_TOP.getIcon());
        moveTopButton.addActionListener(new MoveTopActionListener(this));

        jPanel6.add(moveTopButton);

        moveUpButton.setIcon(HIcon.MOVE_UP.getIcon());
        moveUpButton.addActionListener(new MoveUpActionListener(this));

        jPanel6.add(moveUpButton);

        moveDownButton.setIcon(HIcon.MOVE_DOWN.getIcon());
        moveDownButton.addActionListener(new MoveDownActionListener(this));

        jPanel6.add(moveDownButton);

        moveBottomButton.setIcon(HIcon.MOVETO_BOTTOM.getIcon());
        moveBottomButton.addActionListener(new MoveBottomActionListener(this));

        jPanel6.add(moveBottomButton);

        jPanel1.add(jPanel6);

        add(jPanel1, BorderLayout.SOUTH);

    }


}
