/*
 * Shows the pages defined for a component's customization parameters, lets the user create,
 * configure, remove and reorder them, and reports whether parameters are still unassigned.
 * onDataLoaded fills the list with one row per page and refreshes the summary box, and list
 * selection drives updateButtons through SelectionChangeListener. The button listeners call back
 * into the package-private handlers. Page order lives in the list until syncPageOrder writes each
 * row's position into the parameters' order keys.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.list.ListModelWrapperUtils;
import com.jidesoft.swing.AutoResizingTextArea;
import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.data.coregen.EventGate;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.UserParameter;
import ui.dlg.componenttasks.UserParameterSetters;
import ui.dlg.definition.base.BorderedPanel;
import ui.dlg.definition.base.GroupKey;
import ui.dlg.definition.base.GroupUtils;
import ui.dlg.definition.base.ListEntry;
import ui.dlg.definition.base.Version;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextArea;

public class ParameterPageSummaryPanel extends BorderedPanel {

    /**
     * Holds one child at a time: updateSummary clears it and adds either the unassigned-parameter
     * text or a completion label.
     */
    private javax.swing.JPanel summary_panel;

    /**
     * Rows are ListEntry objects pairing a page title with a parameter-count text; their order is
     * the page order that syncPageOrder writes into parameters.
     */
    private HList pages_list;
    private AutoResizingTextArea sumary_text;

    private ResourceButton2 configure_page_button;
    private ResourceButton2 remove_page_button;
    private ResourceButton2 move_top_button;
    private ResourceButton2 move_up_button;
    private ResourceButton2 move_down_button;
    private ResourceButton2 move_bottom_button;

    /**
     * Creates new form ParameterPageSummaryPanel
     */
    public ParameterPageSummaryPanel() {
        // initComponents must run first because it creates pages_list; the selection listener then
        // keeps the buttons in step with the selection.
        initComponents();
        this.pages_list.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
    }

    @Override
    public void onDataLoaded(IPComponentDefinition dataMngr) {
        // A null definition leaves the previous list and summary untouched.
        if (dataMngr == null) {
            return;
        }
        DefaultListModel listModel = new DefaultListModel();
        ArrayList<String> allTabs = (ArrayList<String>) GroupUtils.getPageNames(dataMngr);
        for (String groupName : allTabs) {
            int cnt = 0;
            cnt = GroupUtils.getComponentsByName(dataMngr, groupName).size();
            // The plural s is added only above 1, so 3 parameters give "3 Parameters" while 1 or 0
            // give "1 Parameter" or "0 Parameter".
            listModel.addElement(new ListEntry(groupName, String.format("%s Parameter" + ((cnt > 1)?"s":""), cnt)));
        }
        pages_list.setModel(listModel);
        pages_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        pages_list.updateUI();
        // With no pages at all, fires createNewPage from false to true so property listeners learn
        // that no page exists yet.
        if (listModel.isEmpty()) {
            firePropertyChange("createNewPage", false, true);
        }
        updateSummary(dataMngr);
    }

    /**
     * Rebuilds the summary box from the count GroupUtils.getSupportedComponents returns, which it
     * reports as parameters not yet assigned to a page. A count of 4 shows a three-line message
     * naming 4 parameters; a count of 0 hides the text area and shows a green checkmark label.
     */
    private void updateSummary(IPComponentDefinition dataMngr) {
        ArrayList<UserParameter> allUnassigneds = GroupUtils.getSupportedComponents(dataMngr);
        summary_panel.removeAll();
        if (allUnassigneds.size() > 0) {
            sumary_text.setVisible(true);
            String tmp = "There are customization parameters that have not been assigned to a page. You must assign "
                    + "all available parameters to page(s). Click 'Next' or 'Create Page' to continue creating a new a page.";
            // %n puts each sentence on its own line, and %s receives the count in the format call
            // below.
            tmp = "There are %s customization parameters that have not been assigned to a page.%n"
                    + "You must assign all available parameters to page(s).%n"
                    + "Click 'Next' or 'Create Page' to continue creating a new a page.";
            tmp = String.format(tmp, allUnassigneds.size());
            sumary_text.setText(tmp);  // NOI18N
            summary_panel.add(sumary_text, BorderLayout.CENTER);
        } else {
            sumary_text.setVisible(false);
            StyledLabel lbl = StyledLabelBuilder.createStyledLabel("You have finished assigning parameters to pages. Click 'Next' to continue...");
            lbl.setIcon(HIcon.CHECKMARK_GREEN.getLargeIcon());
            summary_panel.add(lbl, BorderLayout.CENTER);
        }
        summary_panel.updateUI();
    }

    /**
     * Configure and Remove are enabled only for a valid selected row. The move buttons are disabled
     * while no row is selected. With 3 pages and row 0 selected, top and up are disabled and
     * down and bottom are enabled.
     */
    final void updateButtons() {
        int ix = this.pages_list.getSelectedIndex();
        boolean enable = (ix < 0 || ix >= pages_list.getModel().getSize()) ? false : true;
        this.configure_page_button.setEnabled(enable);
        this.remove_page_button.setEnabled(enable);
        if (enable) {
            // The null checks let the method run even when a move button has not been created;
            // initComponents creates all four.
            if (move_top_button != null) {
                move_top_button.setEnabled(ix > 0);
            }
            if (move_up_button != null) {
                move_up_button.setEnabled(ix > 0);
            }
            if (move_down_button != null) {
                // Down and bottom stay disabled on the last row; with a single page all four move
                // buttons are off, since index 0 is both the first and the last row.
                move_down_button.setEnabled(ix < pages_list.getModel().getSize() - 1);
            }
            if (move_bottom_button != null) {
                move_bottom_button.setEnabled(ix < pages_list.getModel().getSize() - 1);
            }
        } else {
            if (move_top_button != null) {
                move_top_button.setEnabled(false);
            }
            if (move_up_button != null) {
                move_up_button.setEnabled(false);
            }
            if (move_down_button != null) {
                move_down_button.setEnabled(false);
            }
            if (move_bottom_button != null) {
                move_bottom_button.setEnabled(false);
            }
        }
    }

    /**
     * Asks GroupUtils for the title the next page would get from the current definition and hands
     * it to the inherited notifyListeners.
     */
    final void onCreatePage() {
        IPComponentDefinition dataMngr = this.getPageData();
        String next = GroupUtils.getNextPageTitle(dataMngr);
        notifyListeners(next);
    }

    final void onConfigurePage() {
        // The instanceof check also covers an empty selection, where getSelectedValue gives null,
        // so nothing is announced then.
        if (pages_list.getSelectedValue() instanceof ListEntry) {
            ListEntry entry = (ListEntry) pages_list.getSelectedValue();
            notifyListeners(entry.getDisplayName());
        }
    }

    /**
     * Removes the selected page: its parameters are rebound and reset, the row is deleted,
     * setNextPage and setCurrentPageNumber are fired, then the summary is refreshed and the
     * remaining pages renumbered. It runs only from the Remove button, which updateButtons enables
     * just for a valid selection.
     */
    final void onRemovePage() {
        int ix = pages_list.getSelectedIndex();
        // The list model may be wrapped, so the row index is mapped to the underlying
        // DefaultListModel before the page title is read.
        int acIx = ListModelWrapperUtils.getActualIndexAt(this.pages_list.getModel(), ix);
        DefaultListModel lstModel = (DefaultListModel) ListModelWrapperUtils.getActualListModel(this.pages_list.getModel(), DefaultListModel.class);
        String removedPage = ((ListEntry) lstModel.get(acIx)).getDisplayName();
        // Rebinding and order resets happen between prevent and allow, so every setter call in the
        // loop runs with EventGate closed.
        EventGate.prevent();
        ArrayList<UserParameter> allMovable = GroupUtils.getComponentsByName(getPageData(), removedPage);
        // the removed page's parameters go back to the ungrouped set with no order
        GroupKey grp = new GroupKey("", "UnGrouped");
        for (UserParameter prm : allMovable) {
            grp.bind(prm);
            UserParameterSetters.setOrder(prm, new Version(0, 0, 0).toSortKey());
        }
        EventGate.allow();

        lstModel.remove(ix);
        // Fires when no page is left or getSupportedComponents reports any parameter; removing the
        // only page therefore always fires it.
        if (lstModel.isEmpty() || GroupUtils.getSupportedComponents(getPageData()).size() > 0) {
            firePropertyChange("setNextPage", false, true);
        }
        // The old value is the removed title and the new value is the next-page title, computed
        // after the rebinding above.
        firePropertyChange("setCurrentPageNumber", removedPage, GroupUtils.getNextPageTitle(getPageData()));
        this.pages_list.updateUI();
        updateSummary(getPageData());
        // Renumbering follows the shortened list, so each entry below the removed row moves up one
        // position, for example from major order 3 to 2.
        syncPageOrder();
    }

    /**
     * Writes the current list order back into the page order of each parameter.
     */
    final void syncPageOrder() {
        if (getPageData() == null) {
            return;
        }
        EventGate.prevent();
        ArrayList<UserParameter> allParams = GroupUtils.getNonDefaultComponents(getPageData());
        Vector<ListEntry> pagesInOrder = this.pages_list.getAllElements();
        Vector<String> orderedPageTitles = new Vector<String>();
        for (ListEntry entry : pagesInOrder) {
            orderedPageTitles.add(entry.getDisplayName());
        }
        for (UserParameter cp : allParams) {
            Version v = GroupUtils.getVersionOf(cp);
            // Each non-default parameter's name is looked up among the row titles; a match at row
            // i sets the major part to i + 1, and a name missing from the list keeps its order.
            int newOrder = orderedPageTitles.indexOf(cp.getName());
            if (newOrder >= 0 && newOrder < orderedPageTitles.size()) {
                Version version = new Version(newOrder + 1, v.getMinor(), v.getPatch());
                // Only changed sort keys are written, so an unchanged order produces no setter
                // calls.
                if (v.toSortKey() != version.toSortKey()) {
                    UserParameterSetters.setOrder(cp, version.toSortKey());
                }
            }
        }
        EventGate.allow();
    }

    /**
     * Moves the selected row up one place, or to row 0 when toTop is set, by rebuilding the model
     * and reselecting the moved row. With rows A, B, C and C selected, up gives A, C, B selected
     * at 1, and top gives C, A, B selected at 0. On the first row it returns at once.
     */
    final void moveSelectedUp(boolean toTop) {
        int ix = this.pages_list.getSelectedIndex();
        int acIx = ListModelWrapperUtils.getActualIndexAt(this.pages_list.getModel(), ix);
        if (acIx == 0) {
            return;
        }
        int newIx = acIx;
        Vector<ListEntry> pagesInOrder = this.pages_list.getAllElements();
        ListEntry entry = pagesInOrder.get(acIx);

        pagesInOrder.remove(acIx);
        newIx = 0;
        if (!toTop) {
            newIx = acIx - 1;
        }
        pagesInOrder.add(newIx, entry);
        // The reordered vector is copied into a new model that replaces the list's model; setting
        // the selection afterwards lets the selection listener update the buttons.
        DefaultListModel lstModel = new DefaultListModel();
        for (ListEntry ent : pagesInOrder) {
            lstModel.addElement(ent);
        }
        this.pages_list.setModel(lstModel);
        this.pages_list.setSelectedIndex(newIx);
        this.pages_list.updateUI();
    }

    /**
     * Moves the selected row down, or to the end when bottom is set. The bottom index is the size
     * read before removal, which equals the shortened vector's size, so add appends. With A, B, C
     * and A selected, down gives B, A, C and bottom gives B, C, A. On the last row it returns at
     * once.
     */
    final void moveSelectedDown(boolean bottom) {
        int ix = this.pages_list.getSelectedIndex();
        int acIx = ListModelWrapperUtils.getActualIndexAt(this.pages_list.getModel(), ix);
        if (acIx == this.pages_list.getModel().getSize() - 1) {
            return;
        }
        int newIx = acIx;
        Vector<ListEntry> pagesInOrder = this.pages_list.getAllElements();
        ListEntry entry = pagesInOrder.get(acIx);
        pagesInOrder.remove(acIx);
        newIx = this.pages_list.getModel().getSize() - 1;
        if (!bottom) {
            newIx = acIx + 1;
        }
        pagesInOrder.add(newIx, entry);
        DefaultListModel lstModel = new DefaultListModel();
        for (ListEntry ent : pagesInOrder) {
            lstModel.addElement(ent);
        }
        this.pages_list.setModel(lstModel);
        this.pages_list.setSelectedIndex(newIx);
        this.pages_list.updateUI();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        summary_panel = new HPanel();
        sumary_text = new ResourceTextArea((HResource) null);
        JPanel pages_panel = new HPanel();
        HLabel resourceLabel1 = new HLabel(PAResourceKey2.ParameterPageSummaryPanel_YOU_HAVE_CONFIGURED_FOLLOWING_PAGES);
        JideScrollPane scroll_pane_2 = new JideScrollPane();
        String name = "Parameter Page Summary Configured Pages List"; // NOI18N
        this.pages_list = new HList(PAResourceKey2.ParameterPageSummaryPanel_PARAMETER_PAGE_SUMMARY_CONFIGURED_PAGES);
        this.pages_list.setDragEnabled(false);

        JPanel panel1 = new JPanel();
        JPanel first_button_panel = new JPanel();

        ResourceButton2 ResourceButton1 = new ResourceButton2(PAResourceKey2.ParameterPageSummaryPanel_CREATE_PAGE);
        configure_page_button = new ResourceButton2(PAResourceKey2.ParameterPageSummaryPanel_CONFIGURE_PAGE);
        remove_page_button = new ResourceButton2(PAResourceKey2.ParameterPageSummaryPanel_REMOVE_PAGE);
        JPanel move_btn_panel = new JPanel();
        MoveButtonListener move_listener = new MoveButtonListener(this);
        move_top_button = new ResourceButton2((Icon) null, "Move top", PAResourceKey2.ParameterPageSummaryPanel_MOVE_TOP);
        // Each action command must equal a string that MoveButtonListener compares against, or its
        // clicks are ignored.
        move_top_button.setActionCommand("Move top");
        move_top_button.addActionListener(move_listener);

        move_up_button = new ResourceButton2((Icon) null, "Move up", PAResourceKey2.ParameterPageSummaryPanel_MOVE_UP);
        move_up_button.setActionCommand("Move up");
        move_up_button.addActionListener(move_listener);

        move_down_button = new ResourceButton2((Icon) null, "Move down", PAResourceKey2.ParameterPageSummaryPanel_MOVE_DOWN);
        move_down_button.setActionCommand("Move down");
        move_down_button.addActionListener(move_listener);

        move_bottom_button = new ResourceButton2((Icon) null, "Move bottom", PAResourceKey2.ParameterPageSummaryPanel_MOVE_BOTTOM);
        move_bottom_button.setActionCommand("Move bottom");
        move_bottom_button.addActionListener(move_listener);

        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.PAGE_AXIS));

        summary_panel.setBorder(new javax.swing.border.CompoundBorder(new TitledBorder2(" Parameter Summary "), new ScaledEmptyBorder(5, 5, 5, 5)));
        summary_panel.setLayout(new java.awt.BorderLayout());

        sumary_text.setEditable(false);
        sumary_text.setBackground(javax.swing.UIManager.getDefaults().getColor("TextField.inactiveBackground"));
        sumary_text.setLineWrap(true);
        sumary_text.setBorder(null);
        summary_panel.add(sumary_text, java.awt.BorderLayout.CENTER);

        add(summary_panel);

        pages_panel.setBorder(new javax.swing.border.CompoundBorder(new TitledBorder2("Configured Pages"), new ScaledEmptyBorder(5, 5, 5, 5)));
        pages_panel.setLayout(new java.awt.BorderLayout());

        resourceLabel1.setText("You have configured the following pages:", PAResourceKey2.ParameterPageSummaryPanel_YOU_HAVE_CONFIGURED_FOLLOWING_PAGES);//NO18N
        HToolTipUtils.setToolTipText(resourceLabel1, PAResourceKey2.ParameterPageSummaryPanel_YOU_HAVE_CONFIGURED_FOLLOWING_PAGES);
        pages_panel.add(resourceLabel1, java.awt.BorderLayout.NORTH);

        scroll_pane_2.setViewportView(pages_list);

        pages_panel.add(scroll_pane_2, java.awt.BorderLayout.CENTER);
        panel1.setLayout(new BoxLayout(panel1, BoxLayout.LINE_AXIS));
        first_button_panel.setLayout(new java.awt.GridLayout(1, 3));

        ResourceButton1.setText("Create Page", PAResourceKey2.ParameterPageSummaryPanel_CREATE_PAGE);
        HToolTipUtils.setToolTipText(ResourceButton1, PAResourceKey2.ParameterPageSummaryPanel_CREATE_PAGE);
        ResourceButton1.addActionListener(new CreatePageListener(this));
        first_button_panel.add(ResourceButton1);

        configure_page_button.setText("Configure Page", PAResourceKey2.ParameterPageSummaryPanel_CONFIGURE_PAGE);
        // Configure and Remove start disabled; only updateButtons enables them, and only while a
        // row is selected.
        configure_page_button.setEnabled(false);
        HToolTipUtils.setToolTipText(configure_page_button, PAResourceKey2.ParameterPageSummaryPanel_CONFIGURE_PAGE);
        configure_page_button.addActionListener(new ConfigurePageListener(this));
        first_button_panel.add(configure_page_button);

        remove_page_button.setText("Remove Page", PAResourceKey2.ParameterPageSummaryPanel_REMOVE_PAGE);
        remove_page_button.setEnabled(false);
        HToolTipUtils.setToolTipText(remove_page_button, PAResourceKey2.ParameterPageSummaryPanel_REMOVE_PAGE);
        remove_page_button.addActionListener(new RemovePageListener(this));
        first_button_panel.add(remove_page_button);

        panel1.add(first_button_panel);
        move_btn_panel.setVisible(true);
        move_btn_panel.setLayout(new java.awt.GridLayout(1, 4));
        move_top_button.setIcon(HIcon.MOVETO_TOP.getIcon());
        move_top_button.setEnabled(false);
        move_btn_panel.add(move_top_button);
        move_up_button.setIcon(HIcon.MOVE_UP.getIcon());
        move_up_button.setEnabled(false);
        move_btn_panel.add(move_up_button);
        move_down_button.setIcon(HIcon.MOVE_DOWN.getIcon());
        move_down_button.setEnabled(false);
        move_btn_panel.add(move_down_button);
        move_bottom_button.setIcon(HIcon.MOVETO_BOTTOM.getIcon());
        move_bottom_button.setEnabled(false);
        move_btn_panel.add(move_bottom_button);
        panel1.add(move_btn_panel);
        pages_panel.add(panel1, BorderLayout.SOUTH);
        add(pages_panel);
    }

}
