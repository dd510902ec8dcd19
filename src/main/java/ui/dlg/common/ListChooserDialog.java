package ui.dlg.common;

import com.jidesoft.list.FilterableGroupableListModel;
import com.jidesoft.list.GroupableListModel;
import com.jidesoft.list.QuickGroupableListFilterField;
import com.jidesoft.list.QuickListFilterField;
import com.jidesoft.swing.MultilineLabel;
import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.utils.PortingUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.AbstractList;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.text.JTextComponent;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.HList;

/**
 * A name chooser dialog implementation, based on a single partitioned list.
 */
public class ListChooserDialog extends BaseDialog
{
    /** The AbstractList objects that form the groups. */
    protected ArrayList groupedLists;
    /**
     * One name per group. getGroupCount treats null and empty the same, and both lead to the flat
     * model over the first list only.
     */
    protected String[] groupNames;

    protected ListModel listModel;
    protected JList list;
    protected AbstractSearchablePanel searchPanel;
    protected JComponent descriptionPanel;
    
    private JLabel descriptionLabel;
    private JComponent descriptionArea;

    /**
     * Filled only by the dual-list constructor, from the lists passed to it.
     */
    protected ArrayList primaryItems = new ArrayList();
    protected ArrayList secondaryItems = new ArrayList();

    private Color borderColor;

    /**
     * Constructor for a chooser with a single list model and single group.
     */
    public ListChooserDialog(Component parent, String title, AbstractList singleGroup, int listSelectionMode)
    {
        super(parent, title);
        
        // The order matters: the model reads groupedLists, the list reads listModel, and layout
        // checks descriptionPanel. Each step needs the one before it.
        setSingleGroup(singleGroup);
        createListModel();
        createList(listSelectionMode);
        createDescription();
        layoutComponents();
    }

    /**
     * Constructor for a chooser with a single list model and multiple group.
     */
    public ListChooserDialog(Component parent, String title, String[] groupNamesArray, ArrayList groups, int listSelectionMode)
    {
        super(parent, title);

        // This must be set before setGroups, which sizes groupedLists from getGroupCount.
        groupNames = groupNamesArray;
        setGroups(groups);
        createListModel();
        createList(listSelectionMode);
        createDescription();
        layoutComponents();
    }

    /**
     * Constructor for a chooser with dual lists.
     */
    public ListChooserDialog(Dialog parent, String title, AbstractList primary, ArrayList secondary, int listSelectionMode)
    {
        super(parent, title);
        // Both lists must be non-null here, because addAll rejects a null collection.
        primaryItems.addAll(primary);
        secondaryItems.addAll(secondary);

        // layoutComponents relabels the apply button as "Add".
        setOptionType(DialogOption.APPLY_OK_CANCEL_OPTION);  //create a "Add" button

        // groupNames stays null, so this dialog always uses the flat model.
        setSingleGroup(primary);
        createListModel();
        createList(listSelectionMode);
        createDescription();
        layoutComponents();
    }

    public int getGroupCount()
    {
        // Null and empty both count as zero groups.
        return (groupNames != null && groupNames.length > 0) ? groupNames.length : 0;
    }

    /**
     * Sets up a single group holding the given list.
     */
    private void setSingleGroup(AbstractList singleGroup)
    {
        // Always exactly one entry. A null group becomes an empty list, so FlatListModel can
        // always read index 0.
        groupedLists = new ArrayList(1);

        if (singleGroup == null)
            groupedLists.add(new ArrayList());
        else
            groupedLists.add(singleGroup);
    }

    /**
     * Sets up one list per group name from the given list of lists; missing
     * groups get an empty list.
     */
    private void setGroups(ArrayList groups)
    {
        int groupCount = getGroupCount();
        groupedLists = new ArrayList(groupCount);

        if (groups == null)
        {
            for (int groupNumber = 0; groupNumber < groupCount; groupNumber++)
                groupedLists.add(new ArrayList());
        }
        else
        {
            int groupNumber;
            int availableCount;
            // Extra lists beyond the group names are ignored. With 3 names and 5 lists, only the
            // first 3 are used. With 3 names and 1 list, two empty lists are appended below.
            for (groupNumber = 0, availableCount = Math.min(groupCount, groups.size()); groupNumber < availableCount; groupNumber++)
            {
                AbstractList group = (AbstractList)groups.get(groupNumber);

                // A null entry becomes an empty list, so size() calls on groups never meet null.
                if (group == null)
                    group = new ArrayList();

                groupedLists.add(group);
            }

            if (groupedLists.size() < groupCount)
            {
                groupNumber = groupedLists.size();

                for (; groupNumber < groupCount; groupNumber++)
                    groupedLists.add(new ArrayList());
            }
        }

        // Invariant: one list per group name, in name order.
        assert(groupedLists.size() == groupCount);
    }

    /**
     * Lays out the list, the optional description panel and the reply panel in a grid.
     */
    private void layoutListOnly()
    {
        int row = 0;
        JPanel dlgPnl = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // The search panel row takes all spare width and height. The description row only widens,
        // and the reply row keeps its preferred height.
        SwingUtils.resetGridBagConstraints(gbc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gbc.insets.set(0, 0, 0, 0);
        gbc.weightx = gbc.weighty = 1.0;
        dlgPnl.add(searchPanel, gbc);
        row++;
        if (descriptionPanel != null)
        {
            SwingUtils.resetGridBagConstraints(gbc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
            gbc.insets.set(4, 0, 0, 0);
            gbc.weightx = 1.0;
            dlgPnl.add(descriptionPanel, gbc);
            row++;
        }
        SwingUtils.resetGridBagConstraints(gbc, 0, row, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gbc.insets.set(4, 0, 0, 0);
        dlgPnl.add(createReplyPanel(), gbc);
        // 300x400 at the base scale, enlarged by the display scaling.
        dlgPnl.setPreferredSize(SwingUtils.scaleSize(new Dimension(300, 400)));

        setContentPane(dlgPnl);
        // OK starts enabled only if the list already has a selection.
        m_okButton.setEnabled(!list.isSelectionEmpty());
    }

    /**
     * With the Synthetica look and feel the list and the description area share
     * a split pane; otherwise a grid layout is used.
     */
    private void layoutComponents()
    {
        if (HLookAndFeel.isSyntheticaLNF())
        {
            JPanel dlgPnl = new JPanel(new BorderLayout());

            if (descriptionPanel != null)
            {
                ThemedSplitPane sp = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
                sp.add(searchPanel);
                HScrollPane scpDescription = new HScrollPane(descriptionPanel);
                Border savedBorder = SyntheticaBorders.getBorderOrDefault();
                scpDescription.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(2, 6, 2, 6), savedBorder));
                sp.add(scpDescription);
                sp.setShowGripper(true);
                sp.setProportionalLayout(true);
                // The list gets 70% of the split height and the description gets 30%.
                sp.setProportions(new double[] { 0.7 });
                dlgPnl.add(sp, BorderLayout.CENTER);
            }
            else
            {
                dlgPnl.add(searchPanel, BorderLayout.CENTER);
            }

            dlgPnl.add(createReplyPanel(), BorderLayout.SOUTH);
            dlgPnl.setPreferredSize(SwingUtils.scaleSize(new Dimension(300, 400)));

            setContentPane(dlgPnl);
        }
        else
            layoutListOnly();

        // The apply button exists only with APPLY_OK_CANCEL_OPTION, which only the dual-list
        // constructor sets.
        if (m_applyButton != null)
            m_applyButton.setText("Add");
    }

    /**
     * Gets the index for the group a list index falls in.
     *
     * @param rawListIndex index to determine the group that contains it.
     */
    protected int getGroupIndexAt(int rawListIndex)
    {
        // Group sizes are summed in order. Empty groups own no indexes and are skipped. With sizes
        // 2, 0, 3, indexes 0-1 map to group 0 and 2-4 to group 2. Out-of-range indexes fall back
        // to group 0.
        int groupCount = getGroupCount();

        int startPos = 0, endPos = 0;

        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++)
        {
            startPos = endPos;

            AbstractList testedList = (AbstractList)groupedLists.get(groupIndex);

            if (testedList.size() > 0)
            {
                endPos = startPos + testedList.size();

                if ((rawListIndex >= startPos) && (rawListIndex < endPos))
                    return groupIndex;
            }
        }

        // not found: fall back to the first group
        return 0;
    }

    /**
     * Creates a ListModel based on the partitioned AbstractList data.
     */
    protected void createListModel()
    {
        // Grouped only when group names exist; otherwise the flat model shows the first list.
        if (getGroupCount() > 0)
            listModel = new GroupedListModel(this);
        else
            listModel = new FlatListModel(this);

    }

    /**
     * Creates the filterable JList and the search panel around it.
     */
    protected void createList(int selectMode)
    {
        QuickListFilterField filterField = null;

        if (listModel instanceof GroupableListModel)
        {
            QuickGroupableListFilterField groupableFilterField = new QuickGroupableListFilterField(listModel);
            // The cast goes through Object because the static types are unrelated. The display
            // model must really be a FilterableGroupableListModel, or this throws
            // ClassCastException.
            FilterableGroupableListModel filterableListModel = (FilterableGroupableListModel)(Object)groupableFilterField.getDisplayListModel();
            FilterableGroupList groupList = new FilterableGroupList(this, filterableListModel);
            groupList.setFilterField(groupableFilterField);
            groupList.setGroupCellRenderer(new GroupCellRenderer(this));
            list = groupList;
            filterField = groupableFilterField;
        }
        else
        {
            // In the flat case the HList supplies its own filter field.
            list = new SearchableChooserList(this, listModel, RdiResource.NameChooserDialog_NAME_CHOOSER_LIST);
            filterField = ((HList)list).getFilterField();
        }

        if (filterField != null)  //may be null
            filterField.setHintText("Type to filter properties");

        list.setSelectionMode(selectMode);
        SearchableUtils.installSearchable(list);

        searchPanel = new ListSearchPanel(this, RdiResource.NameChooserDialog_NAME_CHOOSER_LIST);
        searchPanel.setSearchPanelShowing(true);
        // Both list classes must implement Filterable for this cast. Focus starts in the filter
        // text, so typing filters at once.
        requestFocusOn(((Filterable)list).getFilterField().getTextField());

        JPanel listPanel = new JPanel(new BorderLayout());
        listPanel.setBorder(new ScaledEmptyBorder(2, 6, 2, 6));

        JScrollPane scpList = new HScrollPane(list);
        // Matching the list colour keeps the empty area below a short list from showing the
        // viewport colour.
        scpList.getViewport().setBackground(list.getBackground());
        listPanel.add(scpList);
        searchPanel.add(listPanel);

        // attach list selection listener 
        list.addListSelectionListener(new SelectionEnabledListener(this));
    }

    /**
     * Indicates whether the dialog includes a panel with an area for a description
     * in addition to the list area or just the list. Subclasses override this to
     * create the description panel.
     *
     * @return true if the description panel should be created, false otherwise.
     */
    protected boolean hasDescription()
    {
        return false;
    }

    /**
     * Creates the description area only if enabled.
     */
    protected void createDescription()
    {
        // When disabled, all three fields are null; updateDescription and both layouts check for
        // that.
        if (!hasDescription())
        {
            descriptionLabel = null;
            descriptionArea = null;
            descriptionPanel = null;

            return;
        }

        descriptionLabel = new HLabel((HResource)null);
        descriptionLabel.setFont(getFont().deriveFont(Font.BOLD));
        descriptionArea = createDescriptionArea();
        // Shows the default placeholders until something is selected.
        resetDescription();

        // keep the description components out of the focus cycle
        PortingUtils.removeFocus(descriptionLabel);
        PortingUtils.removeFocus(descriptionArea);

        descriptionPanel = new JPanel(new BorderLayout());
        // Under Synthetica, layoutComponents borders the scroll pane around this panel instead.
        if (!HLookAndFeel.isSyntheticaLNF())
        {
            // line border around the description outside the Synthetica look and feel
            CompoundBorder insideBorder = BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(getBorderColor()), SwingUtils.createEmptyBorder(1, 1, 1, 1));
            descriptionPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(2, 6, 2, 6), insideBorder));
        }
        descriptionPanel.add(descriptionLabel, BorderLayout.PAGE_START);
        descriptionPanel.add(descriptionArea, BorderLayout.CENTER);
    }

    public Color getBorderColor()
    {
        return (borderColor != null) ? borderColor : HColorUtils.DEFAULT_BORDER_COLOR;
    }

    /**
     * Creates the three-row multiline label for the description area. 
     */
    protected JComponent createDescriptionArea()
    {
        MultilineLabel label = new MultilineLabel();
        label.setRows(3);

        return label;
    }

    /**
     * Gets the default name to display.
     */
    protected String getDefaultName()
    {
        return "(Name)";
    }

    /**
     * Gets the default description to display.
     */
    protected String getDefaultDescription()
    {
        return "(Description)";
    }

    /**
     * Gets the description to display.
     *
     * @param name an element name
     */
    protected String getDescription(String name)
    {
        // Subclasses override this. Returning null clears the description text for the selected
        // name.
        return null;
    }

    /**
     * Resets the text of the text area.
     */
    protected void resetDescription()
    {
        updateDescription(getDefaultName(), getDefaultDescription());
    }

    /**
     * Updates the text based on the specified JList object
     */
    protected void updateDescriptionFromList(JList theList)
    {
        if (theList != null)
        {
            // With several items selected, this is the one at the lowest index.
            Object selElement = theList.getSelectedValue();
            if (selElement != null)
                updateDescriptionFor(selElement.toString());
            else
                resetDescription();
        }
        else
            resetDescription();
    }

    /**
     * Updates the text to match the name
     */
    protected void updateDescriptionFor(String name)
    {
        updateDescription(name, getDescription(name));
    }

    private void updateDescription(String name, String description)
    {
        if (descriptionLabel != null)
            descriptionLabel.setText(name);

        // Only text components receive the description; other areas returned by
        // createDescriptionArea are left unchanged.
        if (descriptionArea instanceof JTextComponent)
            ((JTextComponent)descriptionArea).setText(description);
    }

    /**
     * When canceling the selection of the member chooser, we need to clear
     * all selections before calling the super implementation.
     */
    @Override
    public void onCancel()
    {
        // Clearing first makes getSelectedItems return null after a cancel.
        list.clearSelection();
        super.onCancel();
    }

    /**
     * Retrieves the selected names.
     */
    public String[] getSelectedItems()
    {
        // The result is null, not an empty array, when nothing is selected.
        String[] selNames = null;

        if (!list.isSelectionEmpty())
        {
            Object[] selected = list.getSelectedValues();
            selNames = new String[selected.length];
            // Every selected value must be a String, or the copy throws ArrayStoreException.
            System.arraycopy(selected, 0, selNames, 0, selected.length);
        }

        return selNames;
    }

    /**
     * @see BaseDialog#checkBackgroundProgressBar
     */
    @Override
    public boolean checkBackgroundProgressBar()
    {
        // Only show and block if a background task is really running.
        if (!HSystem.isLongTaskReallyRunning())
            return false;
        else
            return super.checkBackgroundProgressBar();
    }
}
