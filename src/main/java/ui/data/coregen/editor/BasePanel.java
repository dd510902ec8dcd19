/*
 * Builds the Swing view of one node in a GUI element tree held by an HACGCJModel, laying out the
 * node's child elements in MigLayout rows and hosting child pages as tabs, as pages of a
 * PageNavigator, or as pages of a WizardDialog. The constructor creates either a page stack or a
 * tab pane, then initialize() turns the child elements into LayoutColumn rows through
 * WidgetFactory and calls onModelAdded, which settles the wizard, tab and visibility state before
 * layoutContent rebuilds contentPanel from those rows. Child pages found during layout go through
 * addChildPage, which wraps them, records their page index, scroll pane and wizard page on the
 * child, and then refreshes the child in turn. Because the panel registers itself as a
 * ModelListener, each model notification repeats onModelAdded and the full relayout. The static
 * refreshEnabled flag gates that refresh for every panel at once, and the static refreshing flag
 * is true only while onModelAdded runs.
 */
package ui.data.coregen.editor;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.wizard.WizardDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.BoundedRangeModel;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.Customizer2;
import ui.customizerjni.GuiCommonPtrIterator;
import ui.customizerjni.GuiCommonPtrVector;
import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCGuiData;
import ui.customizerjni.HACGCGuiGroup;
import ui.customizerjni.HACGCGuiIndent;
import ui.customizerjni.HACGCGuiPage;
import ui.customizerjni.HACGCGuiPanel;
import ui.customizerjni.HACGCGuiRow;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.common.collections.StringVector;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;

/**
 * Base panel for structural GUI elements (data, groups, panels and pages).
 * It lays out the child elements of its node and hosts child pages either as
 * tabs, in a page navigator or as pages of a wizard.
 */
public class BasePanel extends javax.swing.JPanel implements ModelListener {
    /**
     * Source of the customizer, GUI data and wizard flags; the panel registers itself with it as a
     * listener.
     */
    protected HACGCJModel model;
    private JScrollPane scrollPane;
    /**
     * Element whose child elements this panel lays out; its name also becomes the Swing component
     * name, which later serves as the page title for tab and wizard lookups.
     */
    private GuiElement node;
    /**
     * Position of this panel among its parent's pages, handed out once by the parent's
     * addChildPage; -1 means not a page, and then tab show, hide, enable and wizard insertion all
     * do nothing.
     */
    private int pageIndex = -1;
    /**
     * Next page index the parent hands to a new child page; it only increases and also caps the
     * insertion position of new tabs.
     */
    private int pageCounter = 0;
    /**
     * Wizard page that refreshTitles tries to select first; if it is not found, the first page in
     * the list is selected instead.
     */
    protected String firstPageName;
    /**
     * Tab reselected after every relayout by refreshTitles; set by rememberTabName from the node
     * name of the page in the chosen tab.
     */
    protected String selectedTabName;
    /**
     * Page stack entry that refreshTitles tries to select after a relayout.
     */
    protected String fallbackPageName;
    /**
     * MigLayout layout constraints, used only when this panel is a ContentPanel; a ContentPanel
     * whose node has no parent overwrites them with "fillx" during layout.
     */
    protected String layoutConstraints = "hidemode 3,fillx,insets 0";

    /**
     * Tab pane of the parent in which this panel is a page, set by the parent's addChildPage;
     * onModelAdded uses it to show, hide, enable or disable this page.
     */
    private JideTabbedPane tabbedPane = null;
    /**
     * Page stack of the parent in which this panel is a page; used like tabbedPane when the parent
     * is a navigator.
     */
    private PageNavigator alternatePanel = null;
    /**
     * Own tab pane for child pages; the constructor creates it only when the node is not a
     * navigator, so exactly one of tabPane and pageStack exists after construction.
     */
    private PageTabs tabPane = null;
    /**
     * Own navigator for child pages, created only for navigator nodes.
     */
    private PageNavigator pageStack = null;
    /**
     * Scroll pane that wraps this panel inside its parent's tabs, stack or wizard; removeTab,
     * disableTab and insertTab find this panel's tab through it.
     */
    private JScrollPane pageScrollPane = null;
    /**
     * Saved scroll positions of this page: index 0 holds the horizontal model and index 1 the
     * vertical one, and restoreScrollPosition copies them back after a relayout.
     */
    private BoundedRangeModel[] scrollModels = new BoundedRangeModel[2];
    /**
     * Own wizard holding the child pages while wizard mode is on; null when child pages live in
     * tabs or a stack.
     */
    private WizardDialog wizardDialog = null;
    /**
     * Wizard of the parent in which this panel is a page; addChildPage clears it in tab mode, so
     * addToWizard and removeFromWizard then return at once.
     */
    private WizardDialog parentWizard = null;
    private WizardPage2 wizardPage = null;
    /**
     * Whether child pages go into a wizard; it is reread from the IP view in addChildPage and from
     * the customizer's GUI data in onModelAdded.
     */
    protected boolean wizardMode = false;

    /**
     * Rows built by initialize; each LayoutColumn it holds is one row of the layout, made of
     * LayoutRows that in turn hold LayoutComponents.
     */
    protected LayoutGroup rowContainer = new LayoutGroup();
    /**
     * Minimum sizes only ever grow, because setMinWidth and setMinHeight ignore smaller values.
     */
    protected int minWidth = 0;
    protected int minHeight = 0;

    /**
     * Panel that receives the laid-out widgets as well as the tab pane, page stack or wizard
     * content and button panels.
     */
    HPanel contentPanel = new HPanel();
    /**
     * Child pages by title, filled only when this panel is a ContentPanel and emptied at the start
     * of every layout.
     */
    Map componentMap;
    /**
     * PageSelectionListeners, notified in the order they were added.
     */
    private Vector listeners;
    /**
     * Shared by all panels: while false, onModelAdded returns at once, so no panel rebuilds on
     * model changes.
     */
    private static boolean refreshEnabled = true;

    /**
     * Set for the duration of onModelAdded on any panel and shared by all of them.
     */
    static boolean refreshing = false;

    /**
     * @param model
     * @param node
     */
    public BasePanel(HACGCJModel model, GuiElement node) {
        // The model and node must be set before anything else because isTabbed, initialize and the
        // listener registration all read them.
        this.model = model;
        this.node = node;
        this.listeners = new Vector();

        // The node name set here is what layoutContent later passes to addChildPage as the page
        // title.
        setName(this.node.getName());

        // Without an IP view the mode stays false here until onModelAdded reads it from the
        // customizer.
        if (this.node.getIPView() != null) {
            this.wizardMode = this.node.getIPView().isWizardMode();
        }

        componentMap = new HashMap();

        // Navigator nodes host their pages in a PageNavigator; all other nodes get a tab pane that
        // hides its strip while it holds a single tab.
        if (isTabbed()) {
            this.pageStack = createStack();
        } else {
            createTabPane(contentPanel);
        }

        // The hosts must exist before this call, because initialize ends in onModelAdded, whose
        // layout adds child pages to them.
        this.initialize();
        // Registered only after the first build, so each later model notification reruns
        // onModelAdded and the whole layout.
        this.model.addListener((ModelListener) this);
        if (this.tabPane != null)
            getTabPane().registerWith(this.model);
    }

    protected HACGCJModel getModel() {
        return this.model;

    }

    protected Customizer2 getConfig() {
        return this.model.getCustomizer();

    }

    public GuiElement getNode() {
        return this.node;

    }

    /**
     * True for navigator nodes, whose child pages go into the page stack instead of tabs.
     */
    private boolean isTabbed() {
        return getNode().isNavigator();

    }

    /**
     * For a page node returns its group node, which addChildPage uses as the path of the page in
     * the stack; any other node yields the empty string, and the page is then added without a
     * path.
     */
    private String getHelpText() {
        if (this.getNode() instanceof HACGCGuiPage)
            return ((HACGCGuiPage) this.getNode()).getGroupNode();
        else
            return "";
    }

    /**
     * Falls back to null when there is no node.
     */
    public String getDefaultText() {
        return getNode() != null ? getNode().getName() : null;

    }

    public PageTabs getTabPane() {
        return tabPane;
    }

    public PageNavigator getPageStack() {
        return pageStack;
    }

    protected WizardDialog getWizard() {
        return wizardDialog;
    }

    protected LayoutGroup getRowContainer() {
        return rowContainer;
    }

    /**
     * True for data and page nodes only; groups and panels give false.
     */
    protected boolean isDataOrPage() {
        return this.getNode() instanceof HACGCGuiData || this.getNode() instanceof HACGCGuiPage;
    }

    protected boolean isPage() {
        return this.getNode() instanceof HACGCGuiPage;
    }

    public void addListener(PageSelectionListener listener) {
        listeners.add(listener);
    }

    /**
     * Each listener is called in order with the selected page name; a listener added twice is
     * called twice.
     */
    public void notifyListeners(String pageName) {
        for (int k = 0; k < listeners.size(); k++) {
            ((PageSelectionListener) listeners.get(k)).onPageSelected(pageName);
        }
    }

    /**
     * Switches between tabs or stack and a wizard for this panel's child pages, moving the
     * existing pages across.
     */
    public void setWizardMode(boolean mode) {
        wizardMode = mode;
        if (wizardMode) {
            // Entering wizard mode always makes a new dialog and empties its page list, so pages
            // are added afresh below.
            wizardDialog = new WizardLabelDialog(this);
            PageList list = wizardDialog.getPageList();
            if (list != null) {
                list.clear();
                wizardDialog.setPageList(list);
            }
            // The tab pane is checked first; the page stack is used only when there are no tabs to
            // move.
            if (tabPane != null && tabPane.getTabCount() != 0) {
                contentPanel.remove(tabPane);
                for (int i = 0; i < tabPane.getTabCount(); i++) {
                    // Each tab holds a scroll pane made by wrapPanel; restorePage takes the child
                    // out of it and hands it to addChildPage again, which rereads the mode from
                    // the IP view, so the page reaches the wizard only if the IP view also reports
                    // wizard mode.
                    Component component = tabPane.getComponentAt(i);
                    if (component != null && component instanceof JScrollPane)
                        restorePage((JScrollPane) component);
                }
                // The tabs are cleared only after the loop, so the index loop sees every page.
                tabPane.removeAll();
                // The empty tab pane stops listening to the model until the panel leaves wizard
                // mode again.
                this.getTabPane().unregisterFrom(model);
            } else if (pageStack != null && pageStack.getPageCount() != 0) {
                contentPanel.remove(pageStack);
                ArrayList pageList = pageStack.getPages();
                Iterator iterator = pageList.iterator();
                while (iterator.hasNext()) {
                    restorePage((JScrollPane) iterator.next());
                }
                pageStack.rebuild();
            }
        } else if (!wizardMode && wizardDialog.getPageList() != null && wizardDialog.getPageList().getPageCount() > 0) {
            PageList list = wizardDialog.getPageList();
            if (list != null && list.getPageCount() > 0) {
                Component component = null;
                String title = null;
                for (int i = 0; i < list.getPageCount(); i++) {
                    // Every entry in the list is a WizardPage2, because addChildPage only appends
                    // pages of that type.
                    BasePanel content = ((WizardPage2) list.getPage(i)).getContent();
                    addChildPage(contentPanel, content.getNode().getName(), content);
                }
                if (wizardDialog.getContentPanel() != null)
                    contentPanel.remove(wizardDialog.getContentPanel());
                if (wizardDialog.getButtonPanel() != null)
                    contentPanel.remove(wizardDialog.getButtonPanel());
                // The host is re-added only under MigLayout, since the constraint string uses
                // MigLayout syntax.
                if (contentPanel.getLayout() instanceof MigLayout) {
                    if (isTabbed())
                        contentPanel.add(pageStack, "span, growx, growy");
                    else
                        contentPanel.add(tabPane, "span, growx, growy");
                }
                this.repaint();
                super.repaint();
                // The list is emptied and the dialog dropped, so the next switch into wizard mode
                // starts with a new dialog.
                list.clear();
                wizardDialog.setPageList(list);
                component = null;
                wizardDialog = null;
            }
            // The restored tab pane resumes listening to the model, undoing the unregister done on
            // entry.
            if (this.getTabPane() != null)
                this.getTabPane().registerWith(model);
        }
    }

    /**
     * Expects the shape that wrapPanel and labelPanel produce: a scroll pane whose viewport view
     * is an HPanel with the child BasePanel as its first component.
     */
    private void restorePage(JScrollPane scrollPane) {
        HPanel panel = (HPanel) ((JViewport) scrollPane.getComponent(0)).getView();
        BasePanel content = (BasePanel) panel.getComponent(0);
        addChildPage(panel, content.getNode().getName(), content);
    }

    /**
     * Subclasses can override this to give groups another border.
     */
    protected Border createBorder(String title) {
        return new TitledBorder2(title);
    }

    /**
     * Builds the layout rows from the GUI elements of the node and lays out the panel.
     */
    protected void initialize() {
        // Collapsible groups get no titled border here; other groups show their display name in
        // the border.
        if (getNode() instanceof HACGCGuiGroup && !((HACGCGuiGroup) getNode()).isCollapsible()) {
            setBorder(createBorder(getNode().getDisplayName()));
        }

        // In inline layout every element starts a new row, whatever the row markers say.
        boolean inline = getNode().isLayout();

        WidgetFactory factory = WidgetFactory.getInstance();
        // Elements are read with one element of lookahead: previous, current and next decide
        // whether the current element ends a row or is indented.
        GuiCommonPtrVector guiElements = getNode().getGuiElements();
        GuiCommonPtrIterator iterator = guiElements.createIterator();
        int index = 0;
        GuiElement previous = null;
        GuiElement current = null;
        GuiElement next = null;
        // The first row exists before the loop, so a node without elements still has one empty
        // row.
        LayoutColumn column = new LayoutColumn();
        getRowContainer().addRow(column);

        if (iterator.hasNext())
            current = (GuiElement) HACGCJModel.downcastGuiCommon(iterator.nextGuiCommonPtr());

        // Position of the element within its row, starting at 1. Example without markers, not
        // inline, elements A, B, C: A gets 1, B gets 2, C gets 3 and ends the row because it is
        // last.
        int position = 1;
        while (current != null) {
            boolean endsRow = false;
            boolean indented = false;
            if (iterator.hasNext()) {
                next = (GuiElement) HACGCJModel.downcastGuiCommon(iterator.nextGuiCommonPtr());
            } else {
                next = null;
            }

            // Row and indent markers are not widgets; they only change their neighbours, so the
            // element before a row marker ends its row and the element after an indent marker is
            // indented.
            if (!(current instanceof HACGCGuiRow) && !(current instanceof HACGCGuiIndent)) {
                if (next != null && next instanceof HACGCGuiRow) {
                    endsRow = true;
                }
                if (previous != null && previous instanceof HACGCGuiIndent) {
                    indented = true;
                }
                // The last element always closes its row.
                if (next == null)
                    endsRow = true;
                factory.addItemToLayout(getModel(), current, column, inline, endsRow, indented, position);
            }

            previous = current;
            current = next;
            index++;
            if (!endsRow) {
                position++;
            } else
                position = 1;
            // A new row starts after each row-ending element and after each element in inline
            // mode, so the loop leaves one trailing empty row behind.
            if (endsRow || inline) {
                column = new LayoutColumn();
                getRowContainer().addRow(column);
            }
        }
        // onModelAdded initialises the layout of the panel
        onModelAdded(model);
        // Taken from the preferred size after the first layout; later calls with smaller values do
        // not lower them.
        setMinWidth((int) getPreferredSize().getWidth());
        setMinHeight((int) getPreferredSize().getHeight());
        int groupSize = guiElements.size();

    }

    /**
     * Gives access to the panel that holds the laid-out widgets and page hosts.
     */
    public HPanel getContentPanel2() {
        return contentPanel;

    }

    /**
     * Keeps the larger of the current and the new width, so the minimum never shrinks.
     */
    protected void setMinWidth(int width) {
        if (width > minWidth)
            minWidth = width;

    }

    protected int getMinWidth() {
        return minWidth;

    }

    /**
     * Keeps the larger of the current and the new height, so the minimum never shrinks.
     */
    protected void setMinHeight(int height) {
        if (height > minHeight)
            minHeight = height;

    }

    protected int getMinHeight() {
        return minHeight;

    }

    /**
     * Column width constraints from the last layout; kept between layouts, so a layout with no
     * visible cells reuses the previous string.
     */
    String groupConstraint = "";

    /**
     * Lays out the visible components of the row container into the given panel
     * and hosts the child pages.
     */
    protected void layoutContent(HPanel contentPane) {
        // Rebuilt below as child pages are added again through addChildPage.
        componentMap.clear();
        if (contentPanel.getComponentCount() != 0) {
            {
                // Everything is torn down first: tabs emptied, stack rebuilt, wizard parts
                // detached and the page list cleared, so that re-adding the pages does not meet
                // the duplicate-title check in addChildPage.
                contentPanel.removeAll();
                if (this.tabPane != null)
                    this.tabPane.removeAll();
                if (this.pageStack != null)
                    this.pageStack.rebuild();
                if (wizardDialog != null && wizardDialog.getContentPanel() != null) {
                    contentPanel.remove(wizardDialog.getContentPanel());
                }
                if (wizardDialog != null && wizardDialog.getButtonPanel() != null) {
                    contentPanel.remove(wizardDialog.getButtonPanel());
                }
                if (wizardDialog != null && wizardDialog.getPageList() != null) {
                    PageList list = wizardDialog.getPageList();
                    if (list != null) {
                        list.clear();
                        wizardDialog.setPageList(list);
                    }
                }
            }
        }
        // The panel itself uses BorderLayout: the content goes in the centre and struts go on the
        // sides.
        this.setLayout(new BorderLayout());
        int noColumns = getRowContainer().getColumnCount();
        String layoutConstr = getRowContainer().getLayoutConstraint();
        // A ContentPanel uses its own layout constraints instead of the row container's; for a
        // node without parent this replaces the field with "fillx" for good.
        if (this instanceof ContentPanel) {
            if (this.node.getParent() == null)
                this.layoutConstraints = "fillx";
            layoutConstr = this.layoutConstraints;
        }

        // number of visible cells per layout column
        int cellCount = 0;
        // First pass: count the visible cells of each row. Example: rows with 2 and 3 visible
        // cells give colVec [2, 3] and maxColumns 3.
        int maxColumns = 0;
        Vector colVec = new Vector();
        Iterator allRows = getRowContainer().getComponents().iterator();
        while (allRows.hasNext()) {
            LayoutColumn rowCont = (LayoutColumn) allRows.next();
            Iterator rows = rowCont.getComponents().iterator();
            while (rows.hasNext()) {
                LayoutRow currRow = (LayoutRow) rows.next();
                Iterator cols = currRow.getComponents().iterator();

                while (cols.hasNext()) {
                    LayoutComponent currComponent = (LayoutComponent) cols.next();
                    if (currComponent.getVisible()) {
                        cellCount++;
                    }
                }

            }
            colVec.add(Integer.valueOf(cellCount));
            if (cellCount > maxColumns)
                maxColumns = cellCount;
            cellCount = 0;

        }

        // Second pass: a fixed width for each column index, taken as the widest suitable cell in
        // that column across all rows.
        int[] colSizes = new int[maxColumns];
        int row1 = 0;
        int col1 = 0;
        // Nested panels are excluded from sizing the last column of a row.
        boolean isParamComponent = false;

        allRows = getRowContainer().getComponents().iterator();
        while (allRows.hasNext()) {
            LayoutColumn rowCont = (LayoutColumn) allRows.next();
            Iterator rows = rowCont.getComponents().iterator();
            while (rows.hasNext()) {
                LayoutRow currRow = (LayoutRow) rows.next();
                Iterator cols = currRow.getComponents().iterator();

                while (cols.hasNext()) {
                    LayoutComponent currComponent = (LayoutComponent) cols.next();
                    if (!currComponent.getVisible()) {
                        continue;
                    }
                    if (currComponent.getComponent() instanceof BasePanel
                            || currComponent.getComponent() instanceof ParamGroupPanel) {
                        isParamComponent = true;
                    } else {
                        isParamComponent = false;
                    }

                    // A LayeredParamCell collects a nested group that has a parameter header as
                    // its label panel and a check box editor as its value panel, both before
                    // layoutPanels runs below.
                    if (this instanceof LayeredParamCell && currComponent.getComponent() instanceof BasePanel) {
                        BasePanel panelContainer = (BasePanel) currComponent.getComponent();
                        if (panelContainer.getNode() instanceof HACGCGuiGroup
                                && ((HACGCGuiGroup) panelContainer.getNode()).getParamHeader() != null) {
                            ((LayeredParamCell) this).setLabelPanel(panelContainer);
                        }
                    }
                    if (this instanceof LayeredParamCell && currComponent.getComponent() instanceof CheckBoxEditor) {
                        ((LayeredParamCell) this).setValuePanel((CheckBoxEditor) currComponent.getComponent());
                    }
                    // Indentation adds 15 pixels per gap unit to the width, except for the last
                    // cell of a row. Example: gapBefore 2 adds 30 pixels.
                    int gap = 0;
                    if (!(col1 + 1 == ((Integer) colVec.elementAt(row1)).intValue())
                            && (currComponent.hasGapBefore())) {
                        gap = 15 * currComponent.getGapBefore();
                    }

                    int width = (int) currComponent.getComponent().getPreferredSize().getWidth() + gap;
                    // A nested panel in a LayeredParamCell is made at least as wide as the first
                    // check box editor of each LayoutRow plus 20 pixels; the break ends only the
                    // scan of that one LayoutRow.
                    if (this instanceof LayeredParamCell && currComponent.getComponent() instanceof BasePanel) {
                        Iterator rows2 = getRowContainer().getComponents().iterator();
                        LayoutColumn currContainer = null;
                        while (rows2.hasNext()) {
                            currContainer = (LayoutColumn) rows2.next();
                            Iterator rows3 = currContainer.getComponents().iterator();
                            while (rows3.hasNext()) {
                                LayoutRow currRow2 = (LayoutRow) rows3.next();
                                Iterator cols2 = currRow2.getComponents().iterator();

                                while (cols2.hasNext()) {
                                    LayoutComponent currComponent2 = (LayoutComponent) cols2.next();
                                    if (currComponent2.getComponent() instanceof CheckBoxEditor) {

                                        int tempSize = (int) currComponent2.getComponent().getPreferredSize()
                                                .getWidth()
                                                + 20;
                                        if (tempSize > width) {
                                            width = tempSize;
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                    }
                    // A named ElementPanel is at least as wide as its title as an HLabel plus 20
                    // pixels; the display name is used when present, otherwise the component name.
                    if (currComponent.getComponent() instanceof ElementPanel) {
                        if (currComponent.getComponent().getName() != null) {
                            ElementPanel tempPanel = (ElementPanel) currComponent.getComponent();
                            String title = currComponent.getComponent().getName();
                            if (tempPanel.getElement().getDisplayName() != null) {
                                title = tempPanel.getElement().getDisplayName();
                            }
                            int leftColWidth = (int) new HLabel(title,
                                    (HResource) null).getPreferredSize().getWidth() + 20;
                            if (leftColWidth > width)
                                width = leftColWidth;
                        }
                    }
                    if (currComponent.getComponent() instanceof StyledTextPanel) {
                        // Do a bit of work to ensure that the text is not
                        // clipped
                        StyledTextPanel textPane = (StyledTextPanel) currComponent.getComponent();
                        // Markup tags are stripped with a non-greedy pattern, and the trailing "
                        // \n " widens the measured text slightly; this width replaces the one
                        // computed above.
                        StyledLabel tempLabel = new StyledLabel(textPane.getText()
                                .replaceAll("\\<.*?>", "") + " \n ");
                        width = (int) tempLabel.getPreferredSize().getWidth() + gap;
                    } else if (currComponent.getComponent() instanceof IconPanel) {
                        width = (int) ((IconPanel) currComponent.getComponent()).getPreferredSize().getWidth() + gap;
                    } else if (currComponent.getComponent() instanceof ImagePanel) {
                        width = (int) ((ImagePanel) currComponent.getComponent()).getPreferredSize().getWidth() + gap;
                    }

                    // The last cell of a row widens its column only if it is not a nested panel,
                    // and in column 0 only if it is neither styled text nor an icon.
                    if (col1 + 1 == ((Integer) colVec.elementAt(row1)).intValue()
                            && colSizes[col1] < width
                            && !isParamComponent
                            && (col1 != 0 || (col1 == 0
                                    && !(currComponent.getComponent() instanceof StyledTextPanel) && !(currComponent
                                    .getComponent() instanceof IconPanel)))) {
                        colSizes[col1] = width;
                    }

                    // Cells other than the last of their row widen their column to the widest
                    // width seen.
                    if (colSizes[col1] < width && Integer.valueOf(col1 + 1) != colVec.elementAt(row1)) {
                        colSizes[col1] = width;
                    }

                    // A column still at width 0 takes the width of the first cell that is not text
                    // or icon, except in column 0 and on the node named "HACGC_LeftCanvas".
                    if (colSizes[col1] == 0
                            && !(currComponent.getComponent() instanceof StyledTextPanel)
                            && !(currComponent.getComponent() instanceof IconPanel)
                            && !node.getName().equals("HACGC_LeftCanvas") && col1 != 0) {
                        colSizes[col1] = width;
                    }

                    if (this instanceof LayeredParamCell
                            && currComponent.getComponent() instanceof CheckBoxEditor
                            && this.getSpecialPanel() == currComponent.getComponent()) {
                        // Hide the check box column
                        colSizes[col1] = 0;
                    }

                    // col1 counts visible cells only, so hidden cells do not take a column; it
                    // starts again at 0 for every row below.
                    col1++;

                }

            }
            col1 = 0;
            row1++;

        }

        // Runs only after the loop has picked up the label and value panels.
        if (this instanceof LayeredParamCell) {
            ((LayeredParamCell) this).layoutPanels();
        }
        if (colSizes.length > 0) {
            // Example: colSizes [120, 80] gives "[120!] [80!] ", fixing each column at that width
            // before the row container's own constraints are appended.
            groupConstraint = "";
            for (int i = 0; i < colSizes.length; i++) {
                groupConstraint = groupConstraint + "[" + colSizes[i] + "!] ";
            }
        }
        contentPane.setLayout(new MigLayout(layoutConstr, groupConstraint + getRowContainer().buildConstraintString(),
                ""));
        Iterator allRows2 = getRowContainer().getComponents().iterator();

        row1 = 0;

        // Turns false when a CustomWidgetPanel reports itself inactive; that widget then fills
        // contentPanel alone and all loops stop.
        boolean isActive = true; // enable all

        while (isActive && allRows2.hasNext()) {
            LayoutColumn container = (LayoutColumn) allRows2.next();
            // Span per small cell: freeCells is the number of columns left for the preferred
            // cells. Example: 4 columns, 3 items, 1 preferred gives freeCells 4 - 2 = 2 and span
            // 2.
            int items = container.getCellCount();
            int smallCellCount = container.countPreferred();
            int freeCells = noColumns - (items - smallCellCount);
            // A row with at least as many items as columns is not spread; its cells keep their own
            // spans.
            boolean breakBefore = items >= noColumns;
            int span = 0;
            if (smallCellCount > 0 && !breakBefore) {
                span = freeCells / smallCellCount;
            }
            // A non-empty row without preferred cells is marked to break, which adds a filler row
            // after it below.
            if (!breakBefore && smallCellCount < 1 && items > 0) {
                container.setBreakBefore(true);
            }

            int sumCols = 0;
            int cellIndex = 0;
            int preferredCount = 0;
            int groupIndex = 0;

            Iterator rows = container.getComponents().iterator();
            boolean isLayerAdded = false;
            while (isActive && rows.hasNext()) {
                LayoutRow currentRow = (LayoutRow) rows.next();
                Iterator cols = currentRow.getComponents().iterator();
                while (cols.hasNext()) {
                    LayoutComponent currComponent = (LayoutComponent) cols.next();
                    if (!currComponent.getVisible()) {
                        // For a page node in wizard mode, every hidden cell reapplies this page's
                        // membership in the parent wizard from its visible, enabled and locked
                        // state.
                        if (node instanceof HACGCGuiPage && wizardMode) {
                            if (node.getVisible() && node.getEnabled() && !node.getLocked()) {
                                addToWizard();
                            } else {
                                removeFromWizard();
                            }
                        }
                        continue;
                    }

                    cellIndex++;

                    // Spans apply to simple panels: each takes the computed span, and the last
                    // preferred one takes what is left. Example: 4 columns, 3 items, sumCols 2
                    // before the third cell gives 4 - 2 - (3 - 3) = 2.
                    int cellSpan = currComponent.getSpan();

                    if (span > 0 && !container.isBreakBefore()) {
                        cellSpan = span;
                    }
                    if (currComponent.isSimplePanel() && span > 0) {
                        preferredCount++;
                        if (((preferredCount >= smallCellCount)) && !container.isBreakBefore()) {
                            if (!currComponent.isRow()) {
                                cellSpan = noColumns - sumCols - (items - cellIndex);
                            } else {
                                cellSpan = noColumns - sumCols;
                            }
                        }
                        sumCols = sumCols + cellSpan;
                    } else {
                        // Every cell that is not a spread simple panel counts as one column.
                        sumCols++;
                    }

                    // Child pages are not laid out as cells; addChildPage puts them into tabs, the
                    // stack or the wizard instead, and their tooltip is cleared.
                    if (currComponent.isPage() && currComponent.getComponent() instanceof BasePanel) {
                        addChildPage(contentPane, currComponent.getComponent().getName(),
                                (BasePanel) currComponent.getComponent());
                        currComponent.getComponent().setToolTipText(null);

                        continue;
                    }

                    String columnConstraint = "";
                    // The constraint string of a custom widget starts with its title, and its
                    // active state decides whether normal layout continues.
                    if (currComponent.getComponent() instanceof CustomWidgetPanel) {
                        isActive = ((CustomWidgetPanel) currComponent.getComponent()).isActive();
                        columnConstraint = ((CustomWidgetPanel) currComponent.getComponent()).getTitle();

                    }
                    // The break ends only the inner loop; the outer loops stop through isActive.
                    if (!isActive) {
                        contentPanel.removeAll();
                        contentPanel.setLayout(new BorderLayout());
                        contentPanel.add(currComponent.getComponent(), BorderLayout.CENTER);
                        break;
                    }
                    boolean isPanelComponent = false;

                    if (currComponent.getComponent() instanceof BasePanel
                            || currComponent.getComponent() instanceof ParamGroupPanel) {
                        isPanelComponent = true;
                    } else {
                        isPanelComponent = false;
                    }
                    boolean isLastCell = false;
                    // The last visible cell of the row gets a wrap so that MigLayout starts the
                    // next row.
                    if (cellIndex == ((Integer) colVec.elementAt(row1)).intValue()) {
                        isLastCell = true;
                    }

                    // The constraint is assembled from the cell's flags. Example: a non-last cell
                    // with gapBefore 1 that occupies space gives ", gap left 15, gap right 2,pad 0
                    // 1 0 1, growx " followed by its size group when the row has more than one
                    // item.
                    columnConstraint = columnConstraint
                            + (currComponent.hasGapBefore() ? ", gap left " + 15
                                    * currComponent.getGapBefore() + ", gap right 2,pad 0 1 0 1"
                                    : ", gap right 2, pad 0 1 0 1")
                            + ((currComponent.occupiesSpace()) ? ", growx " : "") +
                            ((!currComponent.isPage() && (isPanelComponent))
                                    || currComponent.isGrowable()
                                    || (currComponent.getComponent() instanceof CustomWidgetPanel) ? ",growy " : "") +
                            ((currComponent.isFixed()) ? ",flowx " : "") +
                            ((currComponent.isStretchable()) ? ",flowy " : "") +
                            ((isLastCell) ? ",wrap " : "") +
                            ((currComponent.isRow() && !container.isBreakBefore()) ? ", wrap " : "") +
                            ((currComponent.isSimplePanel() && cellSpan > 0) ? ",span "
                                    + ((currComponent.isRow() && !container.isBreakBefore()) ? ""
                                            : cellSpan + "") : "") +
                            ((!currComponent.isSimplePanel() && (items > 1)) ? ", sgx group" + groupIndex : "") +
                            ((isPanelComponent && isLastCell) ? ", span" : "") +
                            ((items < 2 &&
                            (isLastCell && (currComponent.getComponent() instanceof StyledTextPanel
                                    || currComponent.getComponent() instanceof IconPanel || currComponent
                                    .getComponent() instanceof ImagePanel)
                                    || currComponent.getComponent() instanceof ParamTable)) ? ", span" : "") +
                            ((currComponent.getComponent() instanceof ValidatedParamField) ? ", span, wrap" : "");

                    // groupIndex starts at 0 in every row, so the nth cell of each multi-cell row
                    // shares size group n and MigLayout gives those cells equal width.
                    groupIndex++;

                    if (this instanceof LayeredParamCell
                            && (this.getParentPanel() == currComponent.getComponent() || this.getSpecialPanel() == currComponent
                                    .getComponent())) {
                        // These components are shown through the layered
                        // pane, which is added once per row
                        if (!isLayerAdded && this.getLayeredPane() != null) {
                            // isLayerAdded is reset per row, so each row adds the layered pane at
                            // most once.
                            contentPane.add(this.getLayeredPane(), columnConstraint);
                            isLayerAdded = true;
                        }

                        continue;
                    }
                    if (contentPane.getLayout() instanceof MigLayout) {
                        contentPane.add(currComponent.getComponent(), columnConstraint);
                    }
                }
            }

            // The filler row spans the whole width and wraps, so the next row starts on a fresh
            // line.
            if (isActive && container.isBreakBefore()) {
                contentPane.add(new HPanel(), "span, growx, wrap");
            }
            row1++;
        }

        // Child page scroll panes were rebuilt, so their saved positions are put back.
        syncScrollPanes();

        if (!isActive) {
            add(contentPane, BorderLayout.CENTER);
        } else {

            boolean showScrollBars = false;
            // An outer scroll pane is used only for a ContentPanel, other than the one named
            // "HACGC_LeftCanvas", that hosts no child pages; pages have their own scroll panes
            // from addChildPage.
            if (this instanceof ContentPanel
                    && !node.getName().equals("HACGC_LeftCanvas")) {
                if (wizardMode) {
                    if (wizardDialog != null && wizardDialog.getPageList().getPageCount() == 0) {
                        showScrollBars = true;
                    }
                } else {
                    if (tabPane != null && tabPane.getTabCount() == 0) {
                        showScrollBars = true;
                    } else if (pageStack != null && pageStack.getPageCount() == 0) {
                        showScrollBars = true;
                    }
                }
            }

            if (showScrollBars) {
                // The previous scroll pane is removed first, so repeated layouts do not stack
                // scroll panes.
                if (scrollPane != null)
                    remove(scrollPane);

                scrollPane = new JScrollPane(contentPane,
                        ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                add(scrollPane, BorderLayout.CENTER);
                revalidate();
            } else {
                // A panel that is not a ContentPanel and has nothing to show adds no content.
                if (this instanceof ContentPanel || contentPane.getComponents().length != 0) {
                    add(contentPane, BorderLayout.CENTER);
                }
            }
        }

        // Every node except a panel node gets 5-pixel struts on the left and right.
        if (!(getNode() instanceof HACGCGuiPanel)) {
            add(Box.createHorizontalStrut(5), BorderLayout.WEST);
            add(Box.createHorizontalStrut(5), BorderLayout.EAST);

        }

    }

    @Override
    public void onModelRemoved(HACGCJModel model) {
        // Applies the node's tooltip only when the node flags it as updated, then clears the flag
        // so the change is applied once; an empty tooltip removes the tooltip.
        if ((getNode()).isTooltipUpdated()) {
            String tooltip = (getNode()).getTooltip();
            if (!Strings.isEmpty(tooltip)) {
                this.setToolTipText(tooltip);
            } else {
                this.setToolTipText(null);
            }
            (getNode()).setTooltipUpdated(false);
        }

    }

    /**
     * Puts back the page selection after a rebuild. For the wizard it tries firstPageName and then
     * the first page; for tabs, selectedTabName and then the first tab; for the stack,
     * fallbackPageName.
     */
    public void refreshTitles() {
        if (wizardDialog != null && wizardDialog.getContentPanel() != null
                && wizardDialog.getButtonPanel() != null && wizardDialog.getPageList() != null) {
            PageList list = wizardDialog.getPageList();
            if (!selectPage(firstPageName)) {
                if (list.getSize() > 0) {
                    String tempTitle = ((WizardPage2) list.getPage(0)).getContent().getNode().getName();
                    selectPage(tempTitle);
                }
            }
        }
        if (getTabPane() != null && getTabPane().getTabCount() > 0) {
            if (!selectPage(selectedTabName)) {
                selectPage(getTabPane().getTitleAt(0));
            }
        }
        if (pageStack != null && pageStack.getPageCount() > 0) {
            if (!selectPage(fallbackPageName)) {
                showComponent((JComponent) pageStack.getPage(""));
            }
        }
    }

    /**
	 * 
	 * @return null. Override to get a layered pane
	 */
    protected JLayeredPane getLayeredPane() {
        return null;
    }

    /**
	 * 
	 * @return null. Override to get the panel shown through the layered pane
	 */
    protected BasePanel getParentPanel() {
        return null;
    }

    /**
	 * 
	 * @return null. Override to get a special panel
	 */
    protected CheckBoxEditor getSpecialPanel() {
        return null;
    }

    protected void attachChild(BasePanel content) {
    }

    @Override
    public void onModelAdded(HACGCJModel model) {

        // While refresh is disabled globally the panel keeps its current layout.
        if (!refreshEnabled)
            return;
        refreshing = true;
        // The mode comes from the customizer's GUI data here, not from the IP view as in
        // addChildPage.
        wizardMode = model.getCustomizer().getGuiData().isWizardMode();
        PortChartPanel chart = null;
        // Data nodes other than the one named "HACGC_LeftCanvas" switch their child pages between
        // wizard and tabs or stack.
        if (!node.getName().equals("HACGC_LeftCanvas") && node instanceof HACGCGuiData) {
            if (wizardMode && wizardDialog == null) {
                setWizardMode(wizardMode);
                // On the first switch into wizard mode, the wizard's content panel and its button
                // panel, docked at the bottom, replace the tab pane or stack inside contentPanel.
                if (wizardDialog != null && wizardDialog.getContentPanel() != null
                        && wizardDialog.getButtonPanel() != null) {
                    contentPanel.remove(wizardDialog.getContentPanel());
                    contentPanel.remove(wizardDialog.getButtonPanel());
                    if (tabPane != null)
                        contentPanel.remove(tabPane);
                    else if (pageStack != null)
                        contentPanel.remove(pageStack);

                    if (contentPanel.getLayout() instanceof MigLayout) {
                        contentPanel.add(wizardDialog.getContentPanel(), "span, growx, growy");
                        contentPanel.add(wizardDialog.getButtonPanel(), "span, dock south");
                    }
                    if (tabPane != null && tabPane.getTabCount() != 0) {
                        tabPane.removeAll();
                    }
                    if (pageStack != null && pageStack.getPageCount() != 0) {
                        pageStack.rebuild();
                    }
                    contentPanel.revalidate();
                }
            } else if (wizardDialog != null && wizardDialog.getPageList() != null
                    && wizardDialog.getPageList().getPageCount() != 0) {
                // Leaving wizard mode moves the pages back only while the tab pane or stack is
                // empty; staying in wizard mode refreshes the "Page n of m" label of the current
                // page.
                if (!wizardMode) {
                    if ((tabPane != null && tabPane.getTabCount() == 0)
                            || (pageStack != null && pageStack.getPageCount() == 0)) {
                        setWizardMode(wizardMode);
                    }
                } else {
                    WizardPage2 current = (WizardPage2) wizardDialog.getCurrentPage();
                    if (current != null) {
                        current.getContent().updatePageLabel(true);
                    }
                }
            }
        } else if (node.getName().equals("HACGC_LeftCanvas") && node instanceof HACGCGuiData &&
                model.getCustomizer().getGuiData().isIpSymbolVisible()) {
            // The chart is taken from the first tab or from the "IP Symbol" stack page before
            // layoutContent empties the hosts, so it can be put back at index 0 afterwards.
            if (tabPane != null && tabPane.getTabCount() != 0) {
                if (tabPane.getComponentAt(0) instanceof PortChartPanel)
                    chart = (PortChartPanel) tabPane.getComponentAt(0);
            } else if (pageStack != null && pageStack.getPageCount() != 0) {
                JScrollPane scroll = pageStack.getPage("IP Symbol");
                if (scroll != null) {
                    JViewport viewport = (JViewport) scroll.getComponent(0);
                    if (viewport.getView() instanceof PortChartPanel) {
                        chart = (PortChartPanel) viewport.getView();
                    }
                }
            }
        }
        // A page node shows, hides, enables or disables its own tab in the parent's tab pane or
        // stack; in wizard mode it adds itself to or removes itself from the parent wizard.
        if (node instanceof HACGCGuiPage) {
            if (!wizardMode) {
                JComponent tabbedPane = this.getTabbedPane();
                if (tabbedPane == null)
                    tabbedPane = this.getAlternatePanel();
                // Only acts once the parent's host is inside a JPanel.
                if (tabbedPane != null && tabbedPane.getParent() instanceof JPanel) {
                    if (node.getVisible()) {
                        showComponent(tabbedPane);
                    } else {
                        hideComponent(tabbedPane);
                    }
                    if (node.getEnabled() && !node.getLocked()) {
                        enableComponent(tabbedPane);
                    } else {
                        disableComponent(tabbedPane);
                    }
                }
            } else {
                if (node.getVisible() && node.getEnabled() && !node.getLocked()) {
                    addToWizard();
                } else {
                    removeFromWizard();
                }
            }
        } else if (node instanceof HACGCGuiGroup || node instanceof HACGCGuiPanel) {
            if (node.getVisible()) {
                setVisible(true);
            } else {
                setVisible(false);
            }
            if (node.getEnabled()) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }

        // Runs after the mode and visibility decisions above, because the layout reads them.
        layoutContent(contentPanel);

        if (node.getName().equals("HACGC_LeftCanvas") && node instanceof HACGCGuiData &&
                chart != null && model.getCustomizer().getGuiData().isIpSymbolVisible()) {
            if (tabPane != null) {
                tabPane.insertResourceTab("IP Symbol", null, chart, 0, PAResourceEtoH.HACGCBasePanel_IP_SYMBOL);
                if (getEffectiveNode().isTabPlacementLeft()
                        || getEffectiveNode().isTabPlacementRight()) {
                    tabPane.setTabComponentAt(0, createTabHeader(tabPane, false, "IP Symbol", 0));
                }
                // With the chart as the only tab, no addChildPage call has put the host into
                // contentPanel, so it is added here.
                if (tabPane.getTabCount() == 1) {
                    contentPanel.revalidate();
                    contentPanel.add(tabPane, "span, growx, growy");
                }
            } else if (pageStack != null) {
                pageStack.addPageAtIndex("IP Symbol", new JScrollPane(chart), 0);
                if (pageStack.getPageCount() == 1) {
                    contentPanel.revalidate();
                    contentPanel.add(pageStack, "span, growx, growy");
                }
            }
        }

        if (this instanceof BasePanel) {
            // The list holds a page name followed by its message; only the first pair is used, and
            // only outside wizard mode.
            StringVector validatedPages = this.model.getCustomizer().getGuiData().getInvalidPageAndErrorMessage();
            Iterator iterator = validatedPages.iterator();
            if (!validatedPages.isEmpty() && !this.model.getCustomizer().getGuiData().isWizardMode()) {
                String tempTitle = (String) iterator.next();
                if (tabPane != null) {
                    for (int i = 0; i < tabPane.getTabCount(); i++) {
                        Component component = tabPane.getComponentAt(i);
                        if (component != null && component instanceof JScrollPane) {
                            JScrollPane scrollPane = (JScrollPane) component;
                            JPanel basePanel = (JPanel) ((JViewport) scrollPane.getComponent(0)).getView();
                            String nodeName = ((BasePanel) basePanel.getComponent(0)).getNode().getName();
                            // The matching tab gets its message as a wrapped HTML tooltip and a
                            // red title, and the search stops.
                            if (nodeName.equals(tempTitle)) {
                                String tooltip = GuiParamHelper.wrapText(tabPane.getComponentAt(i),
                                        (String) iterator.next());
                                tabPane.setToolTipTextAt(i, "<html> " + tooltip
                                        + " </html>");
                                tabPane.setForegroundAt(i, Color.RED);
                                break;
                            }
                        }
                    }

                }
            }
        }
        // Called last, so the selection is restored after all tabs and pages are back.
        refreshTitles();
        refreshing = false;
    }

    private void disableComponent(JComponent toggled) {
        if (toggled instanceof PageTabs) {
            disableTab((PageTabs) toggled);
        } else if (toggled instanceof PageNavigator) {
            disableStack((PageNavigator) toggled);
        }
    }

    private void disableStack(PageNavigator pageStack2) {
    }

    /**
     * Only a page with an index has a tab; its tab is found through its own scroll pane in the
     * parent's tab pane.
     */
    private void disableTab(PageTabs tab) {
        if (getPageIndex() > -1)
        {
            int index = tab.indexOfComponent(getPageScrollPane());

            if (index > -1)
                tab.setEnabledAt(index, false);
        }
    }

    private void enableComponent(JComponent toggled) {
        if (toggled instanceof PageTabs) {
            enableTab((PageTabs) toggled);
        } else if (toggled instanceof PageNavigator) {
            enableStack((PageNavigator) toggled);
        }
    }

    private void enableStack(PageNavigator pageStack2) {
    }

    /**
     * Mirror of disableTab: finds this page's tab through its scroll pane and enables it.
     */
    private void enableTab(PageTabs tab) {
        if (getPageIndex() > -1)
        {
            int index = tab.indexOfComponent(getPageScrollPane());

            if (index > -1)
                tab.setEnabledAt(index, true);
        }
    }

    private JTabbedPane getTabbedPane() {
        return tabbedPane;

    }

    private PageNavigator getAlternatePanel() {
        return alternatePanel;

    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;

    }

    public int getPageIndex() {
        return pageIndex;

    }

    public void onTitleChanged(String title) {
    }

    /**
     * The tab must hold a scroll pane built by wrapPanel; the remembered name is the node name of
     * the page inside, which refreshTitles later passes to selectPage.
     */
    public void rememberTabName(int tabNumber) {
        Component component = getTabPane().getComponentAt(tabNumber);

        if (component != null && component instanceof JScrollPane) {
            JScrollPane scrollPane = (JScrollPane) component;

            JPanel panel = (JPanel) ((JViewport) scrollPane.getComponent(0)).getView();
            final BasePanel content = (BasePanel) panel.getComponent(0);

            this.selectedTabName = content.getNode().getName();
        }
    }

    public void setFallbackPageName(String title) {
        this.fallbackPageName = title;

    }

    /**
     * isX true stores the horizontal model in slot 0, otherwise the vertical one in slot 1.
     */
    public void setScrollModel(BoundedRangeModel model, boolean isX) {
        if (isX) {
            this.scrollModels[0] = model;
        } else {
            this.scrollModels[1] = model;
        }
    }

    public BoundedRangeModel[] getScrollModels() {
        return this.scrollModels;

    }

    /**
     * Does nothing when a tab pane already exists; the new one hides its strip while it has a
     * single tab and reports tab changes to this panel.
     */
    public void createTabPane(HPanel contentPanel) {
        if (tabPane == null) {
            tabPane = new PageTabs(this);
            tabPane.setHideOneTab(true);
            tabPane.addChangeListener(new TabChangeListener(this));
        }
    }

    private PageNavigator createStack() {
        return new PageNavigator(this);

    }

    /**
     * Tab placement is read from the parent node when there is one, since the parent owns the
     * tabs.
     */
    public GuiElement getEffectiveNode() {
        GuiElement topNode = getNode();
        if (getNode().getParent() != null)
            topNode = getNode().getParent();
        return topNode;
    }

    /**
     * Adds a child page to tabs, stack or wizard; the mode is reread from the IP view on every
     * call.
     */
    public void addChildPage(HPanel panel, String title, BasePanel node) {
        this.wizardMode = this.node.getIPView().isWizardMode();
        if (!wizardMode) {
            // Remember the child in the hash map
            if (this instanceof ContentPanel) {
                registerChild(title, node);
            }
            // Detach tabs, page stack and wizard panels from the content panel
            if (tabPane != null)
                contentPanel.remove(tabPane);
            if (pageStack != null)
                contentPanel.remove(pageStack);
            if (wizardDialog != null && wizardDialog.getContentPanel() != null) {
                contentPanel.remove(wizardDialog.getContentPanel());
            }
            if (wizardDialog != null && wizardDialog.getButtonPanel() != null) {
                contentPanel.remove(wizardDialog.getButtonPanel());
            }

            // All hosts are detached before one of them is re-added below, so a host is never
            // added twice.
            contentPanel.revalidate();

            // The child is wrapped with 5-pixel margins, and the scroll pane is stored on the
            // child so that tab lookups and scroll restoring can find it.
            JScrollPane scrollPane = new JScrollPane(wrapPanel(title, node),
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setBorder(SwingUtils.createEmptyBorder());
            node.setPageScrollPane(scrollPane);
            // Scroll listeners get both this panel and the child; restoreScrollPosition later
            // reads the child's saved scroll models.
            scrollPane.getVerticalScrollBar().addAdjustmentListener(
                    new VerticalScrollListener(this, node));
            scrollPane.getHorizontalScrollBar().addAdjustmentListener(
                    new HorizontalScrollListener(this, node));

            if (panel.getLayout() instanceof MigLayout) {
                if (isTabbed()) {
                    contentPanel.add(pageStack, "span, growx, growy");
                    // A page with a valid help text is added under that path, which for page nodes
                    // is the group node.
                    if (Strings.isValid(node.getHelpText()))
                        pageStack.addPageAtPath(node.getNode().toString(), node.getHelpText(), scrollPane);
                    else
                        pageStack.addPage(node.getNode().toString(), scrollPane);
                    node.setAlternatePanel(pageStack);
                } else {
                    contentPanel.add(tabPane, "span, growx, growy");
                    // The insertion point is the smaller of the tab count and the page counter.
                    // Example: page counter 3 with 1 tab inserts at position 1.
                    int index = tabPane.getTabCount() < pageCounter ?
                            tabPane.getTabCount() : pageCounter;
                    tabPane.insertTab(title, null, scrollPane, getNode().getTooltip(), index);
                    if (getEffectiveNode().isTabPlacementLeft() ||
                        getEffectiveNode().isTabPlacementRight()) {
                        tabPane.setTabComponentAt(index, createTabHeader(tabPane, false, node.getNode().getDisplayName(), index));
                    }
                    node.setTabbedPane((JideTabbedPane) tabPane);
                }
                // In tab or stack mode the child has no parent wizard, so its own addToWizard and
                // removeFromWizard do nothing; a wizard page is still made for it.
                node.setParentWizard(null);
                node.setWizardPage(createWizardPage(title, node, this));
                // An index is handed out only once, so relayouts keep each page's order. Example:
                // the first child gets 0 and the counter becomes 1.
                if (node.getPageIndex() == -1) {
                    node.setPageIndex(pageCounter++);
                }
            }
        } else {
            if (wizardDialog == null) {
                wizardDialog = new WizardLabelDialog(this);
            }
            PageList list = wizardDialog.getPageList();
            int index = 0;

            if (list == null) {
                list = new PageList();
            } else {
                list = wizardDialog.getPageList();
            }
            // A title already in the list ends the call early, before the child is refreshed at
            // the end of the method.
            if (list.getPageByFullTitle(title) != null)
                return;
            WizardPage2 newPage = createWizardPage(title, node, this);
            node.setParentWizard(wizardDialog);
            node.setTabbedPane((JideTabbedPane) tabPane);
            node.setAlternatePanel(pageStack);
            node.setWizardPage(newPage);
            // The child's scroll pane gets a heading with its display name; an existing scroll
            // pane is reused and its content replaced.
            if (node.getPageScrollPane() == null) {
                node.setPageScrollPane(new JScrollPane(labelPanel(title, node),
                        ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED));
            } else {
                HPanel scrollPanel = (HPanel) ((JViewport) node.getPageScrollPane().getComponent(0)).getView();
                scrollPanel.removeAll();
                scrollPanel.add(labelPanel(title, node));
            }
            if (node.getPageIndex() == -1) {
                node.setPageIndex(pageCounter++);
            }
            list.append(newPage);
            wizardDialog.setPageList(list);
            wizardDialog.pack();
            wizardDialog.setResizable(true);
            wizardDialog.validate();
            contentPanel.revalidate();
            if (wizardDialog.getContentPanel() != null)
                contentPanel.remove(wizardDialog.getContentPanel());
            if (wizardDialog.getButtonPanel() != null)
                contentPanel.remove(wizardDialog.getButtonPanel());
            // The wizard content panel is sized to fit the new page. Example: content 400 by 300,
            // buttons 40 high, page 500 by 200 give 500 by 340.
            int width = 0;
            int height = 0;
            if (wizardDialog.getContentPanel() != null) {
                width = wizardDialog.getContentPanel().getPreferredSize().width;
                height = wizardDialog.getContentPanel().getPreferredSize().height +
                        wizardDialog.getButtonPanel().getPreferredSize().height;
                if (width < newPage.getPreferredSize().width) {
                    width = newPage.getPreferredSize().width;
                }
                if (height < newPage.getPreferredSize().height) {
                    height = newPage.getPreferredSize().height;
                }
                wizardDialog.getContentPanel().setPreferredSize(new Dimension(width, height));
                contentPanel.add(wizardDialog.getContentPanel(), "span, growx, growy ");
                contentPanel.add(wizardDialog.getButtonPanel(), "span, dock south");
            }
        }
        // The child is refreshed with the model so that its own visibility, wizard membership and
        // layout apply in its new host.
        node.onModelAdded(getModel());
    }

    /**
     * Walks every tab or every stack page and restores the scroll position of the child page
     * inside it.
     */
    private void syncScrollPanes() {
        if (tabPane != null) {
            for (int i = 0; i < tabPane.getTabCount(); i++) {
                Component component = tabPane.getComponentAt(i);
                String title = tabPane.getTitleAt(i);
                if (component instanceof JScrollPane) {
                    JScrollPane scrollPane = (JScrollPane) component;
                    restoreScrollPosition(scrollPane);
                }
            }
        } else if (pageStack != null) {
            ArrayList pageList = pageStack.getPages();
            Iterator iterator = pageList.iterator();
            while (iterator.hasNext()) {
                restoreScrollPosition((JScrollPane) iterator.next());
            }
        }
    }

    /**
     * The saved value, extent and minimum are copied, while each bar keeps its current maximum;
     * nothing happens if the page has no scroll pane or nothing was saved.
     */
    private void restoreScrollPosition(JScrollPane scrollPane) {
        HPanel panel = (HPanel) ((JViewport) scrollPane.getComponent(0)).getView();
        if (panel.getComponentCount() != 0 && panel.getComponent(0) instanceof BasePanel) {
            BasePanel node = (BasePanel) panel.getComponent(0);
            if (node.getPageScrollPane() != null) {
                if (node.getScrollModels()[0] != null) {
                    BoundedRangeModel model = node.getScrollModels()[0];
                    scrollPane.getHorizontalScrollBar().setValues(model.getValue(), model.getExtent(),
                            model.getMinimum(), scrollPane.getHorizontalScrollBar().getMaximum());
                }
                if (node.getScrollModels()[1] != null) {
                    BoundedRangeModel model = node.getScrollModels()[1];
                    scrollPane.getVerticalScrollBar().setValues(model.getValue(), model.getExtent(),
                            model.getMinimum(), scrollPane.getVerticalScrollBar().getMaximum());
                }
            }
        }
    }

    public void setParentWizard(WizardDialog wizard) {
        this.parentWizard = wizard;

    }

    public WizardDialog getParentWizard() {
        return parentWizard;
    }

    private WizardPage2 getWizardPage() {
        return wizardPage;
    }

    public void setWizardPage(WizardPage2 wizardPage) {
        this.wizardPage = wizardPage;

    }

    /**
     * Wraps the child page for use in the wizard, with this panel as the owner.
     */
    private WizardPage2 createWizardPage(String title, BasePanel node, final BasePanel me) {
        return new WizardPage2(title, node, me);
    }

    /**
     * Puts the child page in the centre with 5-pixel struts on all four sides and names the result
     * after the title.
     */
    protected HPanel wrapPanel(String title, BasePanel node) {
        HPanel scrollPanel = new HPanel(new BorderLayout());
        scrollPanel.add(node, BorderLayout.CENTER);
        scrollPanel.add(Box.createHorizontalStrut(5), BorderLayout.WEST);
        scrollPanel.add(Box.createHorizontalStrut(5), BorderLayout.EAST);
        scrollPanel.add(Box.createVerticalStrut(5), BorderLayout.NORTH);
        scrollPanel.add(Box.createVerticalStrut(5), BorderLayout.SOUTH);
        scrollPanel.setName(title);
        return scrollPanel;
    }

    /**
     * Wizard form of a page: a centred heading with the display name above the page, with 5-pixel
     * struts on the left, right and bottom.
     */
    protected HPanel labelPanel(String title, BasePanel node) {
        HPanel scrollPanel = new HPanel(new BorderLayout());
        HPanel subPanel = new HPanel();
        subPanel.setLayout(new BorderLayout());
        HLabel label = new HLabel("<html><H3 align=centre>" + node.getNode().getDisplayName()
                + "</H3></html>", (HResource) null);
        subPanel.add(label, BorderLayout.NORTH);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        subPanel.add(node, BorderLayout.SOUTH);
        scrollPanel.add(subPanel, BorderLayout.NORTH);
        scrollPanel.add(Box.createHorizontalStrut(5), BorderLayout.WEST);
        scrollPanel.add(Box.createHorizontalStrut(5), BorderLayout.EAST);
        scrollPanel.add(Box.createVerticalStrut(5), BorderLayout.SOUTH);
        scrollPanel.setName(title);
        return scrollPanel;
    }

    /**
     * Writes the page position into the first component of the wizard button panel, which must be
     * an HLabel. Example: the second of four pages shows " Page 2 of 4". During a GUI update it is
     * skipped unless forced.
     */
    public void updatePageLabel(boolean force) {
        WizardDialog wizard = this.getParentWizard();
        if (wizard != null) {
            if (!this.getModel().getCustomizer().isGuiUpdateInProgress() || force) {
                PageList pageList = wizard.getPageList();
                int currentPage = pageList.getPageIndexByFullTitle(this.getWizardPage().getTitle()) + 1;
                int tabCount = wizard.getPageList().getPageCount();
                String label = " Page " + currentPage + " of " + tabCount;
                ((HLabel) wizard.getButtonPanel().getComponent(0)).setText(label);
            }
        }
    }

    private void setTabbedPane(JideTabbedPane tabbedPane) {
        this.tabbedPane = tabbedPane;

    }

    private void setAlternatePanel(PageNavigator pageStack2) {
        this.alternatePanel = pageStack2;

    }

    /**
     * Hiding removes this page's tab, or its stack entry found by node text and group node.
     */
    private void hideComponent(JComponent toggled) {
        if (toggled instanceof PageTabs) {
            removeTab((PageTabs) toggled);
        } else if (toggled instanceof PageNavigator) {
            refreshStackTitle((PageNavigator) toggled);
        }
    }

    private void refreshStackTitle(PageNavigator pageStack2) {
        if (this.getNode() instanceof HACGCGuiPage) {
            pageStack2.removePage(this.getNode().toString(),
                    ((HACGCGuiPage) this.getNode()).getGroupNode());
        }
    }

    private void removeTab(PageTabs tabbedPane) {
        if (getPageIndex() > -1)
        {
            tabbedPane.remove(this.getPageScrollPane());
        }
    }

    public void setPageScrollPane(JScrollPane pageScrollPane) {
        this.pageScrollPane = pageScrollPane;

    }

    public JScrollPane getPageScrollPane() {
        return this.pageScrollPane;

    }

    /**
     * Returns true when there is no page host at all.
     */
    public boolean selectPage(String pageName) {
        if (tabPane == null && pageStack == null) {
            return true;
        } else if (model.getCustomizer().getGuiData().isWizardMode() && wizardDialog != null) {
            PageList list = wizardDialog.getPageList();
            if (list != null && list.getPageCount() > 0) {
                Component component = null;
                // Each page is made current in turn and its label updated until the name matches;
                // without a match the last page stays current and false is returned.
                for (int i = 0; i < list.getPageCount(); i++) {
                    BasePanel node = ((WizardPage2) list.getPage(i)).getContent();
                    wizardDialog.setCurrentPage(node.getNode().getName());
                    wizardDialog.setPageList(list);
                    list.setCurrentPage(list.getPage(i));
                    node.updatePageLabel(true);
                    if (node.getNode().getName().equals(pageName)) {
                        return true;
                    }
                }
                component = null;
            }
        } else {
            boolean found = false;
            boolean containsIPSymbol = false;
            if (tabPane != null) {
                for (int i = 0; i < tabPane.getTabCount(); i++) {
                    Component component = tabPane.getComponentAt(i);
                    if (component != null && component instanceof JScrollPane) {
                        JScrollPane scrollPane = (JScrollPane) component;
                        HPanel basePanel = (HPanel) ((JViewport) scrollPane.getComponent(0)).getView();
                        if (basePanel.getComponent(0) instanceof BasePanel) {
                            BasePanel node = (BasePanel) basePanel.getComponent(0);
                            if (node.getNode().getName().equals(pageName)) {
                                tabPane.setSelectedIndex(i);
                                found = true;
                                // With tabs on the left or right, each header is redrawn: the
                                // selected one is active, the others are underlined links.
                                if (getEffectiveNode().isTabPlacementLeft() ||
                                    getEffectiveNode().isTabPlacementRight()) {
                                    tabPane.setTabComponentAt(i,
                                            createTabHeader(tabPane, true, node.getNode().getDisplayName(), i));
                                }
                            } else {
                                if (getEffectiveNode().isTabPlacementLeft() ||
                                        getEffectiveNode().isTabPlacementRight()) {
                                    tabPane.setTabComponentAt(i,
                                            createTabHeader(tabPane, false, node.getNode().getDisplayName(), i));
                                }
                            }
                        }
                    } else if (component instanceof PortChartPanel) {
                        if (getEffectiveNode().isTabPlacementLeft() ||
                                getEffectiveNode().isTabPlacementRight()) {
                            tabPane.setTabComponentAt(i,
                                    createTabHeader(tabPane, false, "IP Symbol", i));
                        }
                        containsIPSymbol = true;
                    }

                    // If no page matched so far and the chart tab has been seen, the chart header
                    // at index 0 is drawn as active.
                    if (!found && containsIPSymbol && (getEffectiveNode().isTabPlacementLeft() ||
                            getEffectiveNode().isTabPlacementRight())) {
                        tabPane.setTabComponentAt(0,
                                createTabHeader(tabPane, true, "IP Symbol", 0));
                    }
                }
                // In tab mode the stack is never consulted, whether or not a tab was found.
                return found;
            } else if (pageStack != null && pageStack.hasPage(pageName)) {
                pageStack.selectPage(pageName);
                return true;
            }
        }
        return false;
    }

    public void showComponent(JComponent toggled) {
        if (toggled instanceof PageTabs) {
            insertTab((PageTabs) toggled);
        } else if (toggled instanceof PageNavigator) {
            showStack((PageNavigator) toggled);
        }
    }

    private void showStack(PageNavigator pageStack2) {
    }

    private void insertTab(PageTabs tabbedPane) {
        // Nothing to do when this panel is itself a tab component of that pane.
        if (tabbedPane.indexOfComponent (this) > -1)
            return;
        if (getPageIndex() > -1) {
            int tabIndex = 0;
            int startOffset = 0;
            int tabCount = 0;
            // When the IP view has a parent the first tab is skipped, and the scan starts at 1.
            if (getNode().getIPView().getParent() != null) {
                startOffset = 1;
            }
            // the tab goes before the first page with a higher page index,
            // or at the end
            int highestIndex;
            for (highestIndex = startOffset; highestIndex < tabbedPane.getTabCount(); highestIndex++) {
                Component component = tabbedPane.getComponentAt(highestIndex);
                if (component != null) {
                    JScrollPane scrollPane = (JScrollPane) component;
                    HPanel panel = (HPanel) ((JViewport) scrollPane.getComponent(0)).getView();
                    // Only page panels are compared by page index.
                    if (panel.getComponentCount() != 0 &&
                            panel.getComponent(0) instanceof BasePanel) {
                        BasePanel node = (BasePanel) panel.getComponent(0);
                        if (node.getPageIndex() > getPageIndex()) {
                            break;
                        }
                    }
                }
            }
            JScrollPane scrollPane = getPageScrollPane();

            int verticalValue = scrollPane.getVerticalScrollBar().getValue();
            int horizontalValue = scrollPane.getHorizontalScrollBar().getValue();

            scrollPane.getHorizontalScrollBar().setValue(horizontalValue);
            scrollPane.getVerticalScrollBar().setValue(verticalValue);
            int tempIndex = tabbedPane.indexOfComponent(scrollPane);
            // A missing tab is inserted with an active header; an existing one only gets its title
            // and tooltip refreshed.
            if (tempIndex == -1) {
                tabbedPane.insertTab(getNode().getDisplayName(), null, scrollPane, getNode().getTooltip(),
                        highestIndex);
                tabbedPane.setTabComponentAt(highestIndex, createTabHeader(tabbedPane, true,
                        getNode().getDisplayName(), highestIndex));
            } else {
                tabbedPane.setTitleAt(tempIndex, getNode().getDisplayName());
                String tooltip = getNode().getTooltip();
                if (!Strings.isEmpty(tooltip)) {
                    tabbedPane.setToolTipTextAt(tempIndex, tooltip);
                } else {
                    tabbedPane.setToolTipTextAt(tempIndex, null);
                }
            }
        }
    }

    /**
     * Builds a transparent tab header that takes its left and right padding from the tab insets,
     * with 5 pixels above and below.
     */
    public JPanel createTabHeader(final JideTabbedPane tabbedPane, final boolean active,
            final String title, final int tabIndex) {
        HPanel panel = new HPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        {
            // copy over the Tab Insets
            panel.setOpaque(false); // transparent
            if (tabbedPane == null)
                return panel;
            Insets insets = tabbedPane.getTabInsets();
            if (insets != null) {
                panel.setBorder(SwingUtils.createEmptyBorder(5, insets.left, 5, insets.right));
            }
            // The active header is a plain label, bold when the pane bolds its active tab;
            // inactive headers are underlined labels that select their tab when clicked through
            // TabLabelListener.
            if (active) {
                panel.add((JComponent) new HLabel("<html>" +
                        (tabbedPane.isBoldActiveTab() ? "<b>" : "") + title + "</html>", (HResource) null));
            } else {
                final String labelText = "<html><u>" + title + "</u></html>";
                final String rawTitle = title;
                HLabel label = new HLabel(labelText, (HResource) null);
                label.setRecordable(true); // record tab selection
                label.setBorder(SwingUtils.createEmptyBorder(5, 0, 5, 7));
                label.addMouseListener(new TabLabelListener(this, label, rawTitle, labelText, tabbedPane, tabIndex, title));
                panel.add(label);
            }
        }
        return panel;
    }

    /**
     * The page is found by node name, which matches the title addChildPage was given, because the
     * constructor names the panel after its node.
     */
    public void removeFromWizard() {
        WizardDialog wizard = getParentWizard();
        if (wizard == null)
            return;
        PageList pageList = wizard.getPageList();
        if (pageList != null && pageList.getPageCount() > 0) {
            AbstractDialogPage page = pageList.getPageByFullTitle(this.getNode().getName());
            if (page != null) {
                pageList.remove(page);
                wizard.setPageList(pageList);
                wizard.pack();
                wizard.setResizable(true);
            }
        }
    }

    /**
     * Inserts this page into the parent wizard by page index, after the nearest visible page with
     * a lower index. Example: own index 3 and list indices 0, 1, 4 give 0, 1, 3, 4; hidden pages
     * are skipped, and with no such page it goes to the front.
     */
    public void addToWizard() {
        if (getPageIndex() > -1) {
            WizardDialog wizard = getParentWizard();
            if (wizard == null)
                return;
            PageList pageList = wizard.getPageList();
            if (pageList != null) {
                Object page = pageList.getPageByFullTitle(this.getNode().getName());
                int index = 0;
                BasePanel node = null;
                String title = null;
                boolean placed = false;
                if (page == null) {
                    index = this.getPageIndex();
                    if (index != -1) {
                        while (index > 0) {
                            index--;
                            if (index < pageList.getPageCount()) {
                                node = ((WizardPage2) pageList.getPage(index)).getContent();
                                if (!node.getNode().getVisible()) {
                                    continue;
                                } else if (node.getPageIndex() < this.getPageIndex()) {
                                    placed = true;
                                    break;
                                }
                            }
                        }
                        if (placed) {
                            pageList.insertAfter(this.getWizardPage(), node.getNode().getName());
                        } else {
                            pageList.insertElementAt(this.getWizardPage(), 0);
                        }
                        wizard.setPageList(pageList);
                        wizard.pack();
                        wizard.setResizable(true);
                        wizard.validate();
                    }
                }
                // The wizard size is refreshed even when the page was already in the list.
                refreshWizardSize(wizard);
            }
        }
    }

    /**
     * Grows the wizard content panel to fit the largest page; since it starts from the current
     * preferred size, it never shrinks. Buttons of the current page are set up again.
     */
    public void refreshWizardSize(WizardDialog wizard) {
        PageList pageList = wizard.getPageList();
        int width = wizard.getContentPanel().getPreferredSize().width;
        int height = wizard.getContentPanel().getPreferredSize().height;
        if (pageList != null && pageList.getPageCount() > 0) {
            for (int i = 0; i < pageList.getPageCount(); i++) {
                BasePanel node = ((WizardPage2) pageList.getPage(i)).getContent();
                if (width < node.getPreferredSize().width) {
                    width = node.getPreferredSize().width;
                }
                if (height < node.getPreferredSize().height) {
                    height = node.getPreferredSize().height;
                }
            }
            WizardPage2 page = (WizardPage2) pageList.getCurrentPage();
            if (page != null) {
                page.setupWizardButtons();
            }
        }
        wizard.getContentPanel().setPreferredSize(new Dimension(width, height));
    }

    /**
     * A second child with the same title replaces the first.
     */
    public void registerChild(String actionCommand, BasePanel panel) {
        componentMap.put(actionCommand, panel);

    }

    /**
     * Returns null for an unknown title.
     */
    public BasePanel getChild(String actionCommand) {
        if (componentMap.containsKey(actionCommand)) {
            return (BasePanel) componentMap.get(actionCommand);
        } else {
            return null;
        }
    }

    /**
     * Affects every panel, because the flag is static.
     */
    public static synchronized void setRefreshEnabled(boolean flag) {
        refreshEnabled = flag;
    }
}
