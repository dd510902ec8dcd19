/*
 * Builds the Swing view for one GUI model element: its child widgets are laid out in a MigLayout
 * grid, and child pages are shown either as tabs in a ParamTabbedPane or as pages of a wizard
 * dialog. The constructor creates the tab pane, then `initialize` walks the element's children
 * through WidgetFactory2 into LayoutModel containers and calls `afterUpdate`. Each later model
 * change also reaches `afterUpdate`, which syncs wizard mode and page or group visibility, then
 * rebuilds the grid through `layoutChildren`. `addPage` and `applyWizardMode` move pages between
 * tabs and the wizard, and each page's `pageIndex` lets `addTab` and `insertWizardPage` restore
 * the original order. A static flag shared by all instances can turn every `afterUpdate` into a
 * no-op.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import ui.data.common.collections.StringVector;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.jmodel.ElementContainer;
import ui.jmodel.ElementIterator;
import ui.jmodel.GuiElement;
import ui.jmodel.ModelListener;
import ui.jmodel.ModelState;
import ui.jmodel.XPG_GuiGroup;
import ui.jmodel.XPG_GuiIndent;
import ui.jmodel.XPG_GuiPage;
import ui.jmodel.XPG_GuiPanel;
import ui.jmodel.XPG_GuiRow;
import ui.jmodel.XPG_IpView;
import ui.jmodel.XPG_JModel;

/**
 * Each instance is a model listener and registers itself with the model at the end of its
 * constructor, so model updates reach `beforeUpdate` and `afterUpdate` on every live panel.
 */
public class ElementPanel extends HPanel implements ModelListener {
  protected XPG_JModel model;
  private JScrollPane scrollPane;
  private GuiElement element;
  /**
   * Stays -1 until a parent's `addPage` places this panel as a page; `removeTab`, `enableTab`,
   * `disableTab`, `addTab` and `insertWizardPage` do nothing while it is -1.
   */
  private int pageIndex = -1;
  /**
   * Next index handed to a child page in `addPage`; in tab mode it is also the preferred insertion
   * position, clamped to the current tab count.
   */
  private int pageCounter = 0;
  /**
   * Element name that `selectDefaultPage` tries first; if it matches no page, the first page is
   * selected instead.
   */
  protected String defaultPageName;
  protected String defaultTabName;
  /**
   * MigLayout constraints used by `layoutChildren` only when this is a RootPanel; all other panels
   * use the LayoutModel's constraints. In MigLayout, "hidemode 3" makes hidden components take no
   * space.
   */
  protected String layoutConstraints = "hidemode 3,fillx,insets 0";
  /**
   * The tab pane that holds this panel as a page, set by the parent's `addPage`. This differs from
   * `tabs`, which holds this panel's own child pages.
   */
  private JideTabbedPane tabPane = null;

  /**
   * Holds this panel's child pages in tab mode; it is created once by `initTabs` before
   * `initialize` runs.
   */
  private ParamTabbedPane tabs = null;
  /**
   * Scroll pane that wraps this panel when it is shown as a page. Tabs contain this wrapper rather
   * than the panel, so tab lookups search for it.
   */
  private JScrollPane tabScrollPane = null;

  /**
   * Wizard holding this panel's child pages; it is created by `addPage` or `applyWizardMode` and
   * set back to null when pages move to tabs.
   */
  private WizardDialog wizard = null;

  /**
   * Wizard that owns this panel as a page; the parent's `addPage` sets it, or clears it to null
   * when the page becomes a tab.
   */
  private WizardDialog dialog = null;
  private WizardPage wizardPage = null;

  /** Whether the pages of this panel are shown in a wizard instead of tabs. */
  protected boolean wizardMode = false;
  /**
   * Filled with one LayoutContainer per line by `initialize`, then read in three passes by
   * `layoutChildren`.
   */
  protected LayoutModel layoutModel = new LayoutModel();
  /**
   * Only ever grows, through `expandWidth`; it records the largest preferred width seen after
   * initialization.
   */
  protected int maxWidth = 0;
  protected int maxHeight = 0;
  /**
   * Grid target passed to `layoutChildren` by `afterUpdate`; in page mode it also holds either
   * `tabs` or the wizard's content and button panels.
   */
  HPanel mainPanel = new HPanel();
  /**
   * Maps page names to page panels. Only RootPanel instances fill it, in `addPage`, and
   * `layoutChildren` clears it before pages are re-added.
   */
  Map panels;

  /**
   * Shared by every ElementPanel. While false, `afterUpdate` returns at once, so constructors,
   * `addPage` and model events rebuild nothing.
   */
  private static boolean updatesEnabled = true;

  /**
   * Creates a panel for the given element.
   *
   * @param model
   * @param element GuiElement
   */
  public ElementPanel(XPG_JModel model, GuiElement element) {
    this.model = model;
    this.element = element;
    setName(element.getName());
    // Gives an early value only; `afterUpdate` overwrites it from the model's top IP view, and
    // `addPage` from this element's IP view.
    if (element.getIPView() != null)
      this.wizardMode = element.getIPView().isWizardMode();
    panels = new HashMap();
    initTabs(mainPanel);
    this.initialize();

    this.model.addListener((ModelListener) this);
    getTabs().addToModel(this.model);
  }

  /**
   * Retrieves the model.
   */
  protected XPG_JModel getModel() {
    return model;
  }

  /**
   * Returns the model-data.
   */
  protected ModelState getModelData() {
    return model.getXPGTop();
  }

  /**
   * Retrieves the element.
   */
  protected GuiElement getElement() {
    return element;
  }

  /**
   * Retrieves the tabbed pane.
   */
  protected ParamTabbedPane getTabs() {
    return tabs;
  }

  /**
   * Retrieves the wizard.
   */
  protected WizardDialog getWizard() {
    return wizard;
  }

  /**
   * Retrieves the layout model.
   */
  protected LayoutModel getLayoutModel() {
    return layoutModel;
  }

  /**
   * True for IP view and GUI page elements, which are the elements shown with pages.
   */
  protected boolean isPageLike() {
    return (getElement() instanceof XPG_IpView || getElement() instanceof XPG_GuiPage) ? true : false;
  }

  /**
   * Sets the wizard-mode for this panel.
   *
   * @param wizardMode boolean
   */
  public void applyWizardMode(boolean wizardMode) {
    this.wizardMode = wizardMode;
    if ((this.wizardMode) && (tabs.getTabCount() != 0)) {
      mainPanel.remove(tabs);
      // The fresh wizard's page list is emptied so that only the pages copied from the tabs below
      // end up in it.
      wizard = new PanelWizardDialog(this);
      PageList pages = wizard.getPageList();
      if (pages != null) {
        pages.clear();
        wizard.setPageList(pages);
      }
      // The loop only reads tabs; all of them are removed afterwards, because removing them inside
      // the loop would shift the indexes being walked.
      for (int i = 0; i < tabs.getTabCount(); i++) {
        Component tab = tabs.getComponentAt(i);
        if (tab != null && tab instanceof JScrollPane) {
          JScrollPane component = (JScrollPane) tab;
          JViewport viewport = (JViewport) component.getComponent(0);
          HPanel panel = (HPanel) viewport.getView();
          ElementPanel childPanel = (ElementPanel) panel.getComponent(0);
          // `addPage` rereads wizard mode from the element's IP view, so it takes its wizard
          // branch only if that view also reports wizard mode.
          addPage(panel, childPanel.getElement().getName(), childPanel);
        }
      }
      tabs.removeAll();
      // Pairs with `addToModel` in the constructor and in the branch below; the hidden tab pane is
      // detached while the wizard shows the pages.
      this.getTabs().removeFromModel(this.model);
    }
    else if (!this.wizardMode && wizard.getPageList() != null && wizard.getPageList().getPageCount() > 0) {
      PageList pages = wizard.getPageList();
      if (pages != null && pages.getPageCount() > 0) {
        for (int i = 0; i < pages.getPageCount(); i++) {
          WizardPage wizardPage = (WizardPage) pages.getPage(i);
          ElementPanel page = wizardPage.getPanel();
          // Passing `mainPanel` makes `addPage` put `tabs` back into it as a tab host before each
          // page is inserted.
          addPage(mainPanel, page.getElement().getName(), page);
        }
        if (wizard.getContentPanel() != null) {
          mainPanel.remove(wizard.getContentPanel());
        }
        if (wizard.getButtonPanel() != null) {
          mainPanel.remove(wizard.getButtonPanel());
        }
        mainPanel.add(this.tabs, "span, growx, growy");
        this.repaint();
        super.repaint();
        pages.clear();
        wizard.setPageList(pages);
        wizard = null;
      }
      this.getTabs().addToModel(this.model);
    }
  }

  /**
   * Overridable hook for the border drawn around a non-collapsible group.
   */
  protected Border createTitledBorder(String title) {
    return new TitledBorder2(title);
  }

  /**
   * Initializes the panel from the model or element data.
   */
  protected void initialize() {

    // Add titled border.
    if (this.getElement() instanceof XPG_GuiGroup && !((XPG_GuiGroup) this.getElement()).isCollapsible()) {
      setBorder(createTitledBorder(this.getElement().getDisplayName()));
    }

    // Only "vertical" (in any case) means vertical; any other layout string is horizontal.
    boolean isVertical = (getElement().getLayout().equalsIgnoreCase("vertical")) ? true : false;
    WidgetFactory2 widgetFactory = WidgetFactory2.getInstance();

    ElementContainer children = getElement().getGuiElements();
    ElementIterator iter = children.createIterator();
    int rowCount = 0;
    GuiElement prev = null, cur = null, next = null;
    LayoutContainer container = new LayoutContainer();
    // The first container is registered before the loop, so an element with no children still has
    // one empty container.
    getLayoutModel().addContainer(container);
    if (iter.hasNext())
      cur = (GuiElement) (XPG_JModel.downcastGuiCommon(iter.nextGuiCommonPtr()));

    int cols = 1;

    while (cur != null) {
      boolean isPreviousLabel = false;
      boolean isRow = false;
      if (iter.hasNext())
        next = (GuiElement) (XPG_JModel.downcastGuiCommon(iter.nextGuiCommonPtr()));
      else
        next = null;
      // Markers fall through with isRow false, which is why they also advance `cols`.
      if (cur instanceof XPG_GuiRow ||
          cur instanceof XPG_GuiIndent) {
      }
      else {
        if (next != null && next instanceof XPG_GuiRow)
          isRow = true;
        if (prev != null && prev instanceof XPG_GuiIndent)
          isPreviousLabel = true;
        if (next == null)
          isRow = true;

        widgetFactory.addItem(getModel(), cur, container, isVertical, isRow, isPreviousLabel, cols);
      }

      prev = cur;
      cur = next;
      rowCount++;

      if (isRow == false)
        cols++;
      else
        cols = 1;

      // Only create a NEW row if not vertical layout or current row full
      if ( (isRow == true) || (isVertical == true)) {
        container = new LayoutContainer();
        getLayoutModel().addContainer(container);
      }
    }

    // Lays the panel out once so that its preferred size is meaningful before the maximum width
    // and height are recorded.
    afterUpdate(this.model);
    expandWidth( (int) this.getPreferredSize().getWidth());
    expandHeight( (int) this.getPreferredSize().getHeight());
    children.size();
  }

  public HPanel getMainPanel() {
    return mainPanel;
  }

  /**
   * Keeps the maximum; a smaller width leaves `maxWidth` unchanged, so the value never shrinks.
   */
  protected void expandWidth(int w) {
    if (w > maxWidth)
      maxWidth = w;
  }

  protected int getMaxWidth() {
    return maxWidth;
  }

  protected void expandHeight(int h) {
    if (h > maxHeight)
      maxHeight = h;
  }

  protected int getMaxHeight() {
    return maxHeight;
  }

  /**
   * Kept across calls: when a layout has no visible items, `widths` is empty and the previous
   * column string is reused.
   */
  String columnWidths = "";

  /**
   * Called by any derived classes to layout its children.
   *
   * @param panel HPanel
   */
  protected void layoutChildren(HPanel panel) {
    panels.clear();

    if (mainPanel.getComponentCount() != 0) {
      mainPanel.removeAll();
      tabs.removeAll();
      if (wizard != null && wizard.getContentPanel() != null) {
        mainPanel.remove(wizard.getContentPanel());
      }
      if (wizard != null && wizard.getButtonPanel() != null) {
        mainPanel.remove(wizard.getButtonPanel());
      }
      if (wizard != null && wizard.getPageList() != null) {
        PageList pages = wizard.getPageList();
        if (pages != null) {
          pages.clear();
          wizard.setPageList(pages);
        }
      }
    }
    // This panel uses BorderLayout around `panel`, which gets the MigLayout further down.
    setLayout(new BorderLayout());
    int n = getLayoutModel().getColumnCount();
    String layoutConstraints = getLayoutModel().getLayoutConstraints();

    if (this instanceof RootPanel) {
      // The assignment changes the field, so once a top-level root panel (one with no parent IP
      // view) has used "fillx", it keeps it on later calls.
      if (this.element.getParentIPView() == null)
        this.layoutConstraints = "fillx";
      layoutConstraints = this.layoutConstraints;
    }

    // Count the visible columns of each container and the maximum over all containers.
    Iterator it = null;
    int totcols = 0, maxCols = 0;
    Vector colsVec = new Vector();
    // `totcols` is not reset between rows, so `colsVec` holds the total number of visible items
    // per container. With containers of 3 and 1 visible items, `colsVec` is [3, 1] and `maxCols`
    // is 3.
    for (LayoutContainer layoutContainer : (Vector<LayoutContainer>) getLayoutModel().getComponents()) {
      for (
          it = layoutContainer.getComponents().iterator();
          it.hasNext(); ) { //Loop through all rows

        LayoutRow2 row = (LayoutRow2) it.next();
        for (LayoutComponent item : (Vector<LayoutComponent>) row.getComponents())
          if (item.getVisible() == true)
            totcols++;
      }
      colsVec.add(totcols);
      if (totcols > maxCols)
        maxCols = totcols;
      totcols = 0;
    }

    //Create an array with columns width
    int[] widths = new int[maxCols];
    int tcnt = 0;

    for (LayoutContainer layoutContainer : (Vector<LayoutContainer>) getLayoutModel().getComponents()) {
      for (
          it = layoutContainer.getComponents().iterator();
          it.hasNext(); ) { //Loop through all rows

        LayoutRow2 row = (LayoutRow2) it.next();
        for (LayoutComponent item : (Vector<LayoutComponent>) row.getComponents()) {
          if (item.getVisible() != true)
            continue;

          //Get maxWidth of each column
          if (this instanceof LabeledFieldPanel) {
            if ( (item.getComponent() instanceof ElementPanel)) {
              ElementPanel pan = (ElementPanel) item.getComponent();
              if ( (pan.getElement() instanceof XPG_GuiGroup)) {
                XPG_GuiGroup group = (XPG_GuiGroup) pan.getElement();
                if (group.getParamHeader() != null) {
                  ( (LabeledFieldPanel) this).setFieldComponent( (ElementPanel) item.getComponent());
                }
              }
            }
          }
          if (this instanceof LabeledFieldPanel) {
            if ( (item.getComponent() instanceof CheckBoxParamEditor)) {
              ( (LabeledFieldPanel) this).setLabelComponent( (CheckBoxParamEditor) item.getComponent());
            }
          }

          int indentWidth = 15;

          // If the item is indented and is any component but the last in its row,
          // the indent is added to its width
          int woffset = 0;
          // Each gap step adds 15 px to an item's width, unless it is the container's last visible
          // item; a gap of 2 adds 30 px.
          if (item.hasGapBefore() && (totcols + 1) != (Integer) colsVec.elementAt(tcnt)) {
            woffset = indentWidth * item.getGapBefore();
          }

          int itemWidth = (int) item.getComponent().getPreferredSize().getWidth() + woffset;

          // If a labeled component is encountered, compute the width by taking into
          // account the label dimensions and compare with item's width: use the larger one.
          if (item.getComponent() instanceof ElementPanel && item.getComponent().getName() != null) {
            ElementPanel pan = (ElementPanel) item.getComponent();
            String label = item.getComponent().getName();
            if (pan.getElement().getDisplayName() != null)
              label = pan.getElement().getDisplayName();
            HLabel elementLabel = new HLabel(label, (HResource) null);
            int labelWidth = (int) elementLabel.getPreferredSize().getWidth() + 20;
            if (labelWidth > itemWidth)
              itemWidth = labelWidth;
          }

          if (item.getComponent() instanceof StyledTextLabel) {
            StyledTextLabel pan = (StyledTextLabel) item.getComponent();
            String text = pan.getGuiText().getText();
            // Text labels are measured from their text with markup tags stripped by a non-greedy
            // regex, plus a trailing " \n ". This value replaces the label-based width computed
            // above.
            text = text.replaceAll("\\<.*?>", "");
            itemWidth = (int) new StyledLabel(text + " \n ").getPreferredSize().getWidth() + woffset;
          }
          else if (item.getComponent() instanceof HtmlTextPane) {
            HtmlTextPane pan = (HtmlTextPane) item.getComponent();
            String text = pan.getGuiText().getText();
            text = text.replaceAll("\\<.*?>", "");
            itemWidth = (int) new StyledLabel(text + " \n ").getPreferredSize().getWidth() + woffset;
          }
          // The last item of a container widens its column only if it is not a nested panel, and
          // it never widens column 0 when it is a text label. Non-last items (next check) always
          // widen their column.
          if ( (totcols + 1) == (Integer) colsVec.elementAt(tcnt)) {
            if (widths[totcols] < itemWidth) {
              if (!(item.getComponent() instanceof ElementPanel) &&
                  (totcols != 0 || (totcols == 0 && !(item.getComponent() instanceof StyledTextLabel) && !(item.getComponent() instanceof HtmlTextPane)))) {
                widths[totcols] = itemWidth;
              }
            }
          }
          if (widths[totcols] < itemWidth) {
            if ( (totcols + 1) != (Integer) colsVec.elementAt(tcnt)) {
              widths[totcols] = itemWidth;
            }
          }

          // A column that is still empty takes the width of this item.
          if ( (widths[totcols] == 0) && !(item.getComponent() instanceof StyledTextLabel) && !(item.getComponent() instanceof HtmlTextPane)) {
            if (!element.getName().equals("XPG_LeftCanvas") && totcols != 0)
              widths[totcols] = itemWidth;
          }

          // Nested panels inside a LabeledFieldPanel always widen their column, which undoes the
          // last-item restriction above.
          if (this instanceof LabeledFieldPanel) {
            if ( (item.getComponent() instanceof ElementPanel)) {
              if (widths[totcols] < itemWidth) {
                widths[totcols] = itemWidth;
              }
            }
          }
          totcols++;
        }
      }
      totcols = 0;
      tcnt++;
    }

    // Runs after the pass above has handed this panel its label and field components.
    if (this instanceof LabeledFieldPanel)
      ( (LabeledFieldPanel) this).layoutComponents();

    if (widths.length > 0) {
      columnWidths = "";
      for (int i = 0; i < widths.length; i++) {
        // In MigLayout, "!" fixes a column at that size. Tracing containers [label 80, field 120]
        // and [label 100]: column 0 ends at 100 and column 1 at 120, giving "[100!] [120!] ".
        columnWidths += "[" + widths[i] + "!] ";
      }
    }

    panel.setLayout(new MigLayout(layoutConstraints, columnWidths + getLayoutModel().getColumnConstraints(), ""));

    tcnt = 0;
    // Shared across all containers. A CustomWidgetPanel sets it to its own active state, and while
    // it is false, that widget replaces the whole content of `mainPanel`.
    boolean _usePlainLayout = true;
    for (LayoutContainer layoutContainer : (Vector<LayoutContainer>) getLayoutModel().getComponents()) {
      int count = layoutContainer.countComponents();
      int reclaim = layoutContainer.countExpandable();

      // Each non-expandable item takes one column, and the spare columns are split among the
      // expandable ones. With n=6, count=3 and reclaim=1, width is 4 and `itemWidth` is 4. When
      // count >= n, there are no spare columns, so `itemWidth` is 0.
      int width = n - (count - reclaim);
      boolean reclaimPadding = (count >= n) ? true : false;
      int itemWidth = (reclaim > 0 && !reclaimPadding) ? width / reclaim : 0;
      // A container that has spare columns but nothing to expand into them is marked separated; it
      // gets a divider row after its items.
      if ( (reclaimPadding == false) && (reclaim < 1) && (count > 0))
        layoutContainer.setSeparated(true);
      int usedColumns = 0;
      int spacingCount = 0;
      int widgetSpacing = 0;
      int reclaimed = 0;
      int group = 0;

      for (
          it = layoutContainer.getComponents().iterator();
          it.hasNext(); ) {

        LayoutRow2 row = (LayoutRow2) it.next();
        for (LayoutComponent item : (Vector<LayoutComponent>) row.getComponents()) {
          if (item.getVisible() != true) {
            // For a page in wizard mode, each hidden item makes this panel re-check its own wizard
            // page against its element's visible, enabled and locked state.
            if (element instanceof XPG_GuiPage && wizardMode) {
              if (element.getVisible() && element.getEnabled() && !element.getLocked())
                insertWizardPage();
              else
                removeWizardPage();
            }
            else if (element instanceof XPG_GuiGroup) {
            }
            continue;
          }

          spacingCount++;
          widgetSpacing = ( (itemWidth > 0) && (layoutContainer.isSeparated() == false)) ? itemWidth : item.getSpan();
          if (item.canExpand() && itemWidth > 0) {
            // The last expandable item takes every remaining column, so the line fills exactly n
            // columns. With n=6 and count=3, a second-place expandable item has usedColumns=1, so
            // it gets 6-1-(3-2)=4 columns; the third item then brings usedColumns to 6.
            if (++reclaimed >= reclaim && (layoutContainer.isSeparated() == false)) {
              widgetSpacing = n - usedColumns - ( (item.isRow()) ? 0 : (count - spacingCount));
            }
            usedColumns += widgetSpacing;
          } else {
            usedColumns++;
          }

          // Page items are not placed in the grid; they become tabs or wizard pages. The tooltip
          // is cleared on the page component itself.
          if (item.isPage() == true && item.getComponent() instanceof ElementPanel) {
            addPage(panel, item.getComponent().getName(), (ElementPanel) item.getComponent());
            item.getComponent().setToolTipText(null);
          }
          else {
            ////////////////////////////Custom Widgets START//////////////////////////////////////////////////////
            String _placeIfState = "";

            if (item.getComponent() instanceof CustomWidgetPanel) {
              CustomWidgetPanel _cwp = (CustomWidgetPanel) item.getComponent();
              _usePlainLayout = _cwp.isActive();
              _placeIfState = _cwp.getTitle();
            }
            //////////////////////////              END         ////////////////////////////////////////////////////
            if (_usePlainLayout == false) {
              mainPanel.removeAll();
              mainPanel.setLayout(new BorderLayout());
              mainPanel.add(item.getComponent(), BorderLayout.CENTER);
              break;
            }

            boolean isElementPanel = (item.getComponent() instanceof ElementPanel) ? true : false;

            // Check if this is the last visible item of its container
            boolean isRowEnding = (spacingCount == (Integer) colsVec.elementAt(tcnt)) ? true : false;

            // A gap of 1, a space-filling item, no expansion, not line-ending and count 2 with
            // group 0 gives ", gap left 15, gap right 2,pad 0 1 0 1, growx , sgx group0". The
            // custom widget title, if any, comes first in the string.
            String constraints = "" +
                _placeIfState +
                ( (item.hasGapBefore() == true) ? ", gap left " + 15 * item.getGapBefore() + ", gap right 2,pad 0 1 0 1" : ", gap right 2, pad 0 1 0 1") +
                ( (item.occupiesSpace() == true) ? ", growx " : "") +
                ( ( (item.isPage() == false && isElementPanel) || item.isGrowable() ||
                   (item.getComponent() instanceof CustomWidgetPanel))
                 ? ",growy " : "") +
                ( ( (item.isFixed() == true)) ? ",flowx " : "") +
                ( ( (item.isStretchable() == true)) ? ",flowy " : "") +
                ( (isRowEnding == true) ?
                 ",wrap " : "") +
                ( (item.isRow() && layoutContainer.isSeparated() == false) ? ", wrap " : "") +
                ( ( (item.canExpand() && widgetSpacing > 0)) ? ",span " +
                 ( ( (item.isRow() && (layoutContainer.isSeparated() == false))) ? "" : "" + widgetSpacing) : "") +
                ( (item.canExpand() == false && count > 1) ? ", sgx group" + (group) : "") +
                ( (isElementPanel && isRowEnding == true) ? ", span" : "") +
                ( (count < 2 && ( ( (isRowEnding == true) && ( (item.getComponent() instanceof StyledTextLabel) ||
                                                             (item.getComponent() instanceof HtmlTextPane))) ||
                                 (item.getComponent() instanceof ParamTable3))) ? ", span" : "") +
                ( (item.getComponent() instanceof ParamTextField2) ? ", span, wrap" : "");
            // `group` restarts at 0 in each container, so items in the same position in different
            // containers share an "sgx" size group and get matching widths.
            group++;

            // The base `getLayeredPane` returns null, so this replacement of the grid only happens
            // in subclasses that supply a layered pane.
            if (this instanceof LabeledFieldPanel &&
                getLayeredPane() != null) {
              panel.removeAll();
              panel.setLayout(new BorderLayout());
              panel.add(getLayeredPane(), BorderLayout.CENTER);
              break;
            }
            else if ( (panel.getLayout() instanceof MigLayout))
              panel.add(item.getComponent(), constraints);
          }
        }
      }
      // Add a full-width divider after a separated container
      if (layoutContainer.isSeparated() == true)
        panel.add(new HPanel(), "span, growx, wrap");
      tcnt++;
    }// for

    if (!_usePlainLayout) {
      add(panel, BorderLayout.CENTER);
    }
    else if ( (this instanceof RootPanel) &&
             ( (tabs.getTabCount() == 0 && wizardMode == false) ||
              (this.wizardMode && wizard != null && wizard.getPageList().getPageCount() == 0)) &&
             element.getName().equals("XPG_LeftCanvas") == false) {
      if (scrollPane != null) {
        remove(scrollPane);
      }
      scrollPane = new JScrollPane(panel,
                                   ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                   ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      add(scrollPane, BorderLayout.CENTER);
      revalidate();
    }
    else {
      // An empty non-root grid is not attached at all.
      if ( (this instanceof RootPanel) || (panel.getComponents().length != 0))
        add(panel, BorderLayout.CENTER);
    }

    //If we are the top panel put some more space around us
    if (! (this.getElement() instanceof XPG_GuiPanel)) {
      add(Box.createHorizontalStrut(5), BorderLayout.WEST);
      add(Box.createHorizontalStrut(5), BorderLayout.EAST);
      add(Box.createVerticalStrut(5), BorderLayout.NORTH);
      add(Box.createVerticalStrut(5), BorderLayout.SOUTH);
    }
  }

  @Override
  public void beforeUpdate(XPG_JModel model) {
    if (this.getElement().isTooltipUpdated()) {
      String tooltip = this.getElement().getTooltip();
      if (Strings.isValid(tooltip))
      {
        setToolTipText(tooltip);
      }
      else
        setToolTipText(null);

      this.getElement().setTooltipUpdated(false);
    }
  }

  /**
   * Selects the default page.
   */
  public void selectDefaultPage() {
    if (wizard != null && wizard.getContentPanel() != null && wizard.getButtonPanel() != null && wizard.getPageList() != null) {
      PageList pages = wizard.getPageList();
      boolean res = selectPage(defaultPageName);
      if (!res)
        res = selectPage( ( (WizardPage) pages.getPage(0)).getPanel().getElement().getName());
    }

    if (getTabs() != null && getTabs().getTabCount() > 0) {
      boolean res = selectPage(defaultTabName);
      if (!res)
        res = selectPage(getTabs().getTitleAt(0));
    }
  }

  /**
   * Retrieves a layered pane if applicable.
   * @return JLayeredPane
   */
  public JLayeredPane getLayeredPane() {
    return null;
  }

  /**
   * Empty hook for subclasses.
   */
  protected void onChildAdded(ElementPanel pnl) {
  }

  /**
   * Updates the panel and children.
   * @param model XPG_JModel
   */
  @Override
  public void afterUpdate(XPG_JModel model) {
    if ( ! updatesEnabled)
      return;

    this.wizardMode = model.getXPGTop().getIpView().isWizardMode();

    PinInstancePanel pinInstancePanel = null;
    if (element.getName().equals("XPG_LeftCanvas") == false && element instanceof XPG_IpView) {
      if (tabs.getTabCount() != 0) {
        // Switching on wizard mode with existing tabs always creates the wizard in
        // `applyWizardMode`. Its content and button panels are then moved into `mainPanel` in
        // place of `tabs`.
        if (wizardMode && wizard == null) {
          applyWizardMode(wizardMode);
          if (wizard.getContentPanel() != null && wizard.getButtonPanel() != null) {
            mainPanel.remove(wizard.getContentPanel());
            mainPanel.remove(wizard.getButtonPanel());
            mainPanel.remove(tabs);
            mainPanel.add(wizard.getContentPanel(), "span, growx, growy");
            mainPanel.add(wizard.getButtonPanel(), "span, dock south");

            tabs.removeAll();
            mainPanel.revalidate();
          }
        }
      } else if (wizard != null && wizard.getPageList() != null && wizard.getPageList().getPageCount() != 0) {
        if (wizardMode == false && tabs.getTabCount() == 0) {
          applyWizardMode(wizardMode);
        }
        else {
          // While wizard pages stay, only the "Page x of y" label of the current page is
          // refreshed.
          WizardPage currentPage = (WizardPage) wizard.getCurrentPage();
          if (currentPage != null)
            currentPage.getPanel().updatePageLabel(true);
        }
      }
    }

    else if (element.getName().equals("XPG_LeftCanvas") == true && element instanceof XPG_IpView) {
      if (tabs != null && tabs.getTabCount() != 0) {
        if (model.getXPGTop().getIpView().isIpSymbolVisible()) {
          // The first tab is kept before `layoutChildren` empties `tabs`, so it can be put back at
          // index 0 afterwards.
          pinInstancePanel = (PinInstancePanel) tabs.getComponentAt(0);
        }
      }
    }

    // A page shown as a tab controls its own tab in the parent's pane, and only when that pane is
    // inside an HPanel. Visibility decides whether the tab is present; enabled and not locked
    // decide whether it can be clicked.
    if (element instanceof XPG_GuiPage && !wizardMode) {
      JTabbedPane tabbedPane = getTabPane();
      if (tabbedPane != null && tabbedPane.getParent() instanceof HPanel) {
        if (element.getVisible()) {
          ParamTabbedPane paramTabbedPane = (ParamTabbedPane) tabbedPane;
          addTab(paramTabbedPane);
        }
        else {
          ParamTabbedPane paramTabbedPane = (ParamTabbedPane) tabbedPane;
          removeTab(paramTabbedPane);
        }

        if (element.getEnabled() && !element.getLocked()) {
          ParamTabbedPane paramTabbedPane = (ParamTabbedPane) tabbedPane;
          enableTab(paramTabbedPane);
        }
        else {
          ParamTabbedPane paramTabbedPane = (ParamTabbedPane) tabbedPane;
          disableTab(paramTabbedPane);
        }
      }
    }

    else if (element instanceof XPG_GuiPage && wizardMode) {
      // In wizard mode, a hidden, disabled or locked page is removed from the wizard rather than
      // greyed out.
      if (element.getVisible() && element.getEnabled() && !element.getLocked())
        insertWizardPage();
      else
        removeWizardPage();
    }

    else if (element instanceof XPG_GuiGroup) {
      if (element.getVisible())
        setVisible(true);
      else
        setVisible(false);

      if (element.getEnabled())
        setEnabled(true);
      else
        setEnabled(false);
    }

    layoutChildren(mainPanel);

    if (element.getName().equals("XPG_LeftCanvas") == true && element instanceof XPG_IpView) {
      if (pinInstancePanel != null && tabs != null && model.getXPGTop().getIpView().isIpSymbolVisible()) {
        // When the restored tab is the only one, `addPage` never ran, so `tabs` is added to
        // `mainPanel` here.
        tabs.insertResourceTab("IP Symbol", null, pinInstancePanel, 0, PaResourceKeysTtoZ.XPG_BasePanel_IP_SYMBOL);
        if (tabs.getTabCount() == 1) {
          mainPanel.revalidate();
          mainPanel.add(tabs, "span, growx, growy");
        }
      }
    }
    if (this instanceof ElementPanel) {
      // The list is read as a page name followed by its message; only the first pair is used.
      // Nothing is marked in wizard mode or when the list is empty.
      StringVector sv = this.model.getXPGTop().getInvalidPageAndErrorMsg();
      Iterator iter = sv.iterator();
      if (sv.isEmpty() || this.model.getXPGTop().getIpView().isWizardMode())
        return;
      String guiElementName = (String) iter.next();
      int componentCount = tabs.getTabCount();
      Component tab = null;
      for (int i = 0; i < componentCount; i++) {
        tab = tabs.getComponentAt(i);
        if (tab != null && tab instanceof JScrollPane) {
          JScrollPane component = (JScrollPane) tab;
          JViewport viewport = (JViewport) component.getComponent(0);
          HPanel panel = (HPanel) viewport.getView();
          ElementPanel childPanel = (ElementPanel) panel.getComponent(0);
          if (childPanel.getElement().getName().equals(guiElementName)) {
            String tooltip = "";
            String toolTipExtension = (String) iter.next();
            // The message is wrapped for the tab and shown as HTML; the tab title is set to red
            // whether or not the message is valid.
            tooltip = GuiParamHelper.wrapText(tab, toolTipExtension);
            if (Strings.isValid(tooltip)) {
              tabs.setToolTipTextAt(i, "<html> " + tooltip + " </html>");
            }
            else
              tabs.setToolTipTextAt(i, null);
            tabs.setForegroundAt(i, Color.RED);
            break;
          }
        }
      }
    }
  }

  /**
   * Tabs hold this panel's scroll-pane wrapper, so the tab is looked up by that wrapper. A wrapper
   * that is no longer in the pane is ignored.
   */
  private void disableTab(ParamTabbedPane tabbedPane) {

    // Only panels that are shown as tabs have a page index.
    if (this.getPageIndex() > -1) {

      int tabIndex = tabbedPane.indexOfComponent(this.getScrollPane());

      if (tabIndex > -1) {
        tabbedPane.setEnabledAt(tabIndex, false);
      }
    }

  }

  private void enableTab(ParamTabbedPane tabbedPane) {

    // Only panels that are shown as tabs have a page index.
    if (this.getPageIndex() > -1) {

      int tabIndex = tabbedPane.indexOfComponent(this.getScrollPane());
      if (tabIndex > -1) {
        tabbedPane.setEnabledAt(tabIndex, true);
      }
    }
  }

  /**
   * Returns the tabbed-pane.
   */
  private JTabbedPane getTabPane() {
    return tabPane;
  }

  /**
   * Sets the page-index.
   * @param index int
   */
  public void setPageIndex(int index) {
    pageIndex = index;
  }

  /**
   * Returns the page-index.
   * @return int
   */
  public int getPageIndex() {
    return pageIndex;
  }

  /**
   * Sets the description.
   * @param description String
   */
  public void setDescription(String description) {
  }

  /**
   * Sets the depth.
   * @param depth int
   */
  public void setDepth(int depth) {
  }

  /**
   * Creates the tabbed pane if it does not exist yet.
   * @param mainPanel HPanel
   */

  public void initTabs(HPanel mainPanel) {
    if (this.tabs == null) {
      tabs = new ParamTabbedPane(this);
      tabs.setHideOneTab(true);

      TabSelectionListener tl = new TabSelectionListener(this);
      tabs.addChangeListener(tl);
    }
  }

  /**
   * Appends a page to the panel.
   * @param panel HPanel
   * @param name String
   * @param pnl ElementPanel
   */
  public void addPage(HPanel panel, final String name, ElementPanel pnl) {
    this.wizardMode = element.getIPView().isWizardMode();

    if (wizardMode == false) {
      if (this instanceof RootPanel) {
        registerPanel(name, pnl);
      }
      int position = 0;

      mainPanel.remove(tabs);

      if (wizard != null && wizard.getContentPanel() != null) {
        mainPanel.remove(wizard.getContentPanel());
      }
      if (wizard != null && wizard.getButtonPanel() != null) {
        mainPanel.remove(wizard.getButtonPanel());
      }
      mainPanel.revalidate();
      mainPanel.add(tabs, "span, growx, growy");

      // Try to retain page-order.
      if (tabs.getTabCount() < pageCounter) {
        position = tabs.getTabCount();
      }
      else
        position = pageCounter;

      int scrollVertical = 0;
      int scrollHorizontal = 0;

      if (pnl.getScrollPane() != null) {
        scrollVertical = pnl.getScrollPane().getVerticalScrollBar().getValue();
        scrollHorizontal = pnl.getScrollPane().getHorizontalScrollBar().getValue();
      }

      final int finalScrollVertical = scrollVertical;
      final int finalScrollHorizontal = scrollHorizontal;

      final JScrollPane scrollPane = new JScrollPane(createPagePanel(name, pnl),
          ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scrollPane.setBorder(SwingUtils.createEmptyBorder());
      // The old scroll offsets are applied after the new scroll pane has been laid out; before
      // layout, the scroll bar's range would clamp them.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          scrollPane.getVerticalScrollBar().setValue(finalScrollVertical);
          scrollPane.getHorizontalScrollBar().setValue(finalScrollHorizontal);
        }
      });

      pnl.setScrollPane(scrollPane);

      // The tab's tooltip comes from this parent's element, while the title is the given name.
      tabs.insertTab(name, null, scrollPane, getElement().getTooltip(), position);

      pnl.setTabPane(tabs);
      pnl.setDialog(null);
      // A wizard page is prepared even in tab mode, so a later switch to wizard mode can use it.
      pnl.setWizardPage(createWizardPage(name, pnl, this));

      // A page keeps the index from its first placement; `addTab` and `insertWizardPage` rely on
      // it to restore order after a page has been hidden.
      if (pnl.getPageIndex() == -1) {
        pnl.setPageIndex(pageCounter++);
      }
    }
    else {
      if (wizard == null) {
        wizard = new DefaultWizardDialog(this);
      }

      PageList pages = wizard.getPageList();
      if (pages == null) {
        pages = new PageList();
      }
      else
        pages = wizard.getPageList();

      // Returning here skips the `afterUpdate` call at the end for duplicates.
      if (pages.getPageByFullTitle(name) != null)
        return;

      WizardPage newPage = createWizardPage(name, pnl, this);

      pnl.setDialog(wizard);
      pnl.setTabPane(tabs);
      pnl.setWizardPage(newPage);

      if (pnl.getScrollPane() == null) {
        pnl.setScrollPane(new JScrollPane(createWizardPanel(name, pnl),
                                          ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED)
            );
      }
      else {
        // Reuses the existing scroll pane by replacing the contents of its viewport view with a
        // new wizard panel.
        JScrollPane scrollPane = pnl.getScrollPane();
        JViewport viewport = (JViewport) scrollPane.getComponent(0);
        HPanel chatPanel = (HPanel) viewport.getView();
        chatPanel.removeAll();
        chatPanel.add(createWizardPanel(name, pnl));
      }

      if (pnl.getPageIndex() == -1)
        pnl.setPageIndex(pageCounter++);

      pages.append(newPage);
      wizard.setPageList(pages);
      wizard.pack();
      wizard.setResizable(true);
      wizard.validate();

      mainPanel.revalidate();

      if (wizard.getContentPanel() != null) {
        mainPanel.remove(wizard.getContentPanel());
      }
      if (wizard.getButtonPanel() != null) {
        mainPanel.remove(wizard.getButtonPanel());
      }

      int height, width;
      width = 0;
      height = 0;
      // The content area grows to fit the new page: content 400x300 with a 40 px button bar and a
      // 500x250 page gives 500x340.
      if (wizard.getContentPanel() != null) {
        // Get actual width and height.
        width = wizard.getContentPanel().getPreferredSize().width;
        height = wizard.getContentPanel().getPreferredSize().height + wizard.getButtonPanel().getPreferredSize().height;

        // Check if either width or height of new page is bigger than current width/height;
        if (width < newPage.getPreferredSize().width)
          width = newPage.getPreferredSize().width;

        if (height < newPage.getPreferredSize().height)
          height = newPage.getPreferredSize().height;

        wizard.getContentPanel().setPreferredSize(new Dimension(width, height));
        mainPanel.add(wizard.getContentPanel(), "span, growx, growy ");
        mainPanel.add(wizard.getButtonPanel(), "span, dock south");
      }
    }
    pnl.afterUpdate(getModel());
  }

  public void setDialog(WizardDialog dialog) {
    this.dialog = dialog;
  }

  public WizardDialog getDialog() {
    return dialog;
  }

  private WizardPage getWizardPage() {
    return wizardPage;
  }

  public void setWizardPage(WizardPage wizardPage) {
    this.wizardPage = wizardPage;
  }

  /**
   * Wraps a child panel and its parent in a wizard page with the given title.
   */
  private WizardPage createWizardPage(String name, ElementPanel page, ElementPanel parent) {
    return new WizardPage(name, page, parent);
  }

  /**
   * The returned panel becomes the viewport view, and pnl is its component 0; every tab lookup
   * that unwraps a scroll pane depends on this structure.
   */
  protected HPanel createPagePanel(String name, ElementPanel pnl) {
    HPanel panel = new HPanel(new BorderLayout());
    panel.add(pnl, BorderLayout.CENTER);
    panel.add(Box.createHorizontalStrut(5), BorderLayout.WEST);
    panel.add(Box.createHorizontalStrut(5), BorderLayout.EAST);
    panel.add(Box.createVerticalStrut(5), BorderLayout.NORTH);
    panel.add(Box.createVerticalStrut(5), BorderLayout.SOUTH);

    panel.setName(name);

    return panel;
  }

  /**
   * Puts a centred HTML heading with the display name above pnl. Here pnl sits inside the header
   * panel, not at component 0 of the returned panel.
   */
  protected HPanel createWizardPanel(String name, ElementPanel pnl) {
    HPanel panel = new HPanel(new BorderLayout());

    HPanel headerPanel = new HPanel();
    headerPanel.setLayout(new BorderLayout());

    HLabel guielementName = new HLabel("<html><H3 align=centre>" + pnl.getElement().getDisplayName() + "</H3></html>", (HResource) null);
    headerPanel.add(guielementName, BorderLayout.NORTH);
    guielementName.setHorizontalAlignment(SwingConstants.CENTER);
    headerPanel.add(pnl, BorderLayout.SOUTH);

    panel.add(headerPanel, BorderLayout.NORTH);
    panel.add(Box.createHorizontalStrut(5), BorderLayout.WEST);
    panel.add(Box.createHorizontalStrut(5), BorderLayout.EAST);
    panel.add(Box.createVerticalStrut(5), BorderLayout.SOUTH);

    panel.setName(name);

    return panel;
  }

  /**
   * Update the page-label.
   *
   * @param b boolean
   */
  public void updatePageLabel(boolean b) {
    WizardDialog currentWizard = getDialog();
    if (currentWizard == null)
      return;
    if (getModel().getXPGTop().isBusy() == true && b == false)
      return;

    int currentPageNumber = currentWizard.getPageList().getPageIndexByFullTitle(getWizardPage().getTitle()) + 1;
    String strPageLabel = " Page " + currentPageNumber + " of " + (currentWizard.getPageList().getPageCount());
    HLabel lab = ( (HLabel) currentWizard.getButtonPanel().getComponent(0));
    lab.setText(strPageLabel);
  }

  /**
   * Sets the tabs for the panel.
   *
   * @param tabPane JideTabbedPane
   */
  private void setTabPane(JideTabbedPane tabPane) {
    this.tabPane = tabPane;
  }

  /**
   * Removes this panel's tab from the given tabbed pane.
   * @param paramTabbedPane ParamTabbedPane
   */
  public void removeTab(ParamTabbedPane paramTabbedPane) {

    // Only panels that are shown as tabs have a page index.
    if (this.getPageIndex() > -1) {
      paramTabbedPane.remove(this.getScrollPane());
    }
  }

  /**
   * Sets the scroll-pane.
   */
  public void setScrollPane(JScrollPane scrollPane) {
    this.tabScrollPane = scrollPane;
  }

  /**
   * Returns the scroll-pane.
   * @return JScrollPane
   */
  public JScrollPane getScrollPane() {
    return tabScrollPane;
  }

  /**
   * Selects a page.
   * @param name String
   * @return boolean
   */
  public boolean selectPage(final String name) {
    if (tabs == null)
      return true;

    if (model.getXPGTop().getIpView().isWizardMode() && wizard != null) {
      PageList pages = wizard.getPageList();
      if (pages != null && pages.getPageCount() > 0) {
        for (int i = 0; i < pages.getPageCount(); i++) {
          WizardPage wizardPage = (WizardPage) pages.getPage(i);
          ElementPanel page = wizardPage.getPanel();
          wizard.setCurrentPage(page.getElement().getName());
          wizard.setPageList(pages);
          pages.setCurrentPage(pages.getPage(i));
          page.updatePageLabel(true);
          if (page.getElement().getName().equals(name))
            return true;
        }
      }
    }
    else {
      if (tabs.getTabCount() > 0) {
        Component tab;
        for (int i = 0; i < tabs.getTabCount(); i++) {
          tab = tabs.getComponentAt(i);
          if (tab != null && tab instanceof JScrollPane) {
            JScrollPane component = (JScrollPane) tab;
            JViewport viewport = (JViewport) component.getComponent(0);
            HPanel panel = (HPanel) viewport.getView();
            ElementPanel childPanel = (ElementPanel) panel.getComponent(0);
            if (childPanel.getElement().getName().equals(name)) {
              tabs.setSelectedIndex(i);
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Adds this panel as a tab to the given tabbed pane, or updates its existing tab.
   *
   * @param tabbedPane ParamTabbedPane
   */
  public void addTab(ParamTabbedPane tabbedPane) {
    int index = tabbedPane.indexOfComponent(this);
    if (index > -1) {
      return;
    }

    // Only panels that are shown as tabs have a page index.
    if (this.getPageIndex() > -1) {
      int i = 0;

      // When the IP view has a parent, the scan starts at the second tab, so the first tab is
      // never displaced.
      if (getElement().getIPView().getParentIPView() != null) {
        i = 1;
      }

      int tabIndex = 0;
      boolean isPageObject = false;

      for (; i < tabbedPane.getTabCount(); i++) {
        Component tab = tabbedPane.getComponentAt(i);
        if (tab != null) {
          // Every tab here is expected to be a scroll pane.
          JScrollPane component = (JScrollPane) tab;
          JViewport viewport = (JViewport) component.getComponent(0);
          HPanel panel = (HPanel) viewport.getView();
          if (panel.getComponentCount() != 0) {
            // Only element panels are compared. The loop stops before the first page
            // with a higher page index.
            isPageObject = panel.getComponent(0) instanceof ElementPanel;
            if (isPageObject) {
              ElementPanel childPanel = (ElementPanel) panel.getComponent(0);
              if (childPanel.getPageIndex() > getPageIndex()) {
                break;
              }
            }
          }
        }
      }

      // Try to retain page-order.
      JScrollPane s = getScrollPane();
      int vertical = s.getVerticalScrollBar().getValue();
      int horizontal = s.getHorizontalScrollBar().getValue();
      s.getHorizontalScrollBar().setValue(horizontal);
      s.getVerticalScrollBar().setValue(vertical);

      tabIndex = tabbedPane.indexOfComponent(s);
      if (tabIndex == -1) {
        tabbedPane.insertTab(getElement().getDisplayName(), null, s,
                             getElement().getTooltip(), i);
      }
      else {
        tabbedPane.setTitleAt(tabIndex, getElement().getDisplayName());
        String tooltip = getElement().getTooltip();
        if (Strings.isValid(tooltip))
          tabbedPane.setToolTipTextAt(tabIndex, tooltip);
        else
          tabbedPane.setToolTipTextAt(tabIndex, null);
      }
    }
  }

  /**
   * Removes the wizard-page.
   */
  public void removeWizardPage() {
    WizardDialog dialog = getDialog();
    if (dialog == null)
      return;

    PageList pages = dialog.getPageList();
    if (pages != null && pages.getPageCount() > 0) {
      AbstractDialogPage existingPage = pages.getPageByFullTitle(getElement().getName());
      if (existingPage != null) {
        pages.remove(existingPage);
        dialog.setPageList(pages);
        dialog.pack();
        dialog.setResizable(true);
      }
    }
  }

  /**
   * Inserts the wizard-page.
   */
  public void insertWizardPage() {
    if (getPageIndex() > -1) {

      WizardDialog dialog = getDialog();
      if (dialog == null)
        return;

      PageList pages = dialog.getPageList();
      if (pages != null) {
        AbstractDialogPage existingPage = pages.getPageByFullTitle(getElement().getName());
        if (existingPage == null) {
          int currentPageIndex = getPageIndex();
          if (currentPageIndex != -1) {
            // Try to re-insert page at the correct position.
            ElementPanel previousPage = null;
            boolean placed = false;
            for (int i = currentPageIndex; i > 0; i--) {
              // Ensure the correct layout. Only allow panels
              // which are currently visible.
              if (i - 1 < pages.getPageCount()) {
                previousPage = ( (WizardPage) pages.getPage(i - 1)).getPanel();
                if (previousPage.getElement().getVisible()) {
                  if (previousPage.getPageIndex() < getPageIndex()) {
                    placed = true;
                    break;
                  }
                }
              }
            }

            if (placed) {
              // Insert after...
              pages.insertAfter(getWizardPage(), previousPage.getElement().getName());
            }
            else
              // Insert before first page...
              pages.insertElementAt(getWizardPage(), 0);

            dialog.setPageList(pages);
            dialog.pack();
            dialog.setResizable(true);
            dialog.validate();
          }
        }
        // Check size of dialog.
        updateDialogSize(dialog);
      }
    }
  }

  /**
   * The content area's preferred size grows to fit the largest page panel and never drops below
   * its current size. The current page's buttons are then refreshed for the changed list.
   */
  public void updateDialogSize(WizardDialog dialog) {
    PageList pages = dialog.getPageList();
    int height, width;
    width = dialog.getContentPanel().getPreferredSize().width;
    height = dialog.getContentPanel().getPreferredSize().height;

    if (pages != null && pages.getPageCount() > 0) {
      for (int i = 0; i < pages.getPageCount(); i++) {
        WizardPage wizardPage = (WizardPage) pages.getPage(i);

        ElementPanel elementPanel = wizardPage.getPanel();

        if (width < elementPanel.getPreferredSize().width)
          width = elementPanel.getPreferredSize().width;

        if (height < elementPanel.getPreferredSize().height)
          height = elementPanel.getPreferredSize().height;
      }

      WizardPage currentPage = (WizardPage) pages.getCurrentPage();
      if (currentPage != null) {
        currentPage.setupWizardButtons();
      }
    }
    dialog.getContentPanel().setPreferredSize(new Dimension(width, height));
  }

  /**
   * A second panel with the same name replaces the first.
   */
  public void registerPanel(String guiGroupElementName, ElementPanel pnl) {
    panels.put(guiGroupElementName, pnl);
  }

  /**
   * Returns null for names that were not registered, for example on panels that are not
   * RootPanels.
   */
  public JPanel getPanel(String guiGroupElementName) {
    JPanel pnl = null;
    pnl = (JPanel) panels.get(guiGroupElementName);
    return pnl;
  }

  /**
   * Falls back to null only when no element is set.
   */
  public String getDefaultText() {
    if (getElement() != null) {
      return getElement().getName();
    }
    return null;
  }

  /**
   * Sets the 'updates enabled' flag.
   * @param value boolean
   */
  public static synchronized void setUpdatesEnabled(boolean value) {
    updatesEnabled = value;
  }

}
