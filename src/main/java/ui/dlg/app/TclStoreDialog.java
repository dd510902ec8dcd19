/*
 * Builds the Tcl store dialog: a strip of filter tabs above a searchable list of app rows, with a
 * status area and a Close button below. Each tab title keys a NameListSupplier in tabModels, and
 * filterTab refills the list model from the selected tab's supplier. Install, uninstall, update
 * and catalog-download events clear the shared name lists and run refreshTabs, which adds or drops
 * tabs and refills the list while keeping the chosen app selected. The listener classes in this
 * package call back into the package-private members here.
 */
package ui.dlg.app;

import com.jidesoft.list.FilterableListModel;
import com.jidesoft.list.ListModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.filterpanel.FilterHost;
import ui.utils.filterpanel.HighlightPanel;
import ui.utils.jide.TabColorProvider;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.FilterableResourceList;
import ui.utils.swing.tabs.TabbedPane;
import ui.data.tclapp.TclAppUtils;
import ui.views.save.PlanAheadTab;

public class TclStoreDialog extends AbstractInfoDialog implements HTclEventListener, FrameworkEventListener {

  // LABEL
  private static final String lastUpdatedText = "Catalog was last updated on ";

  // MEMBERS
  private final HashMap tabModels = new HashMap();
  /**
   * Name lists shared with the suppliers; AllAppsModel fills allApps on demand, and clearAppLists
   * empties all three.
   */
  final ArrayList allApps = new ArrayList();
  final ArrayList installedApps = new ArrayList();
  final ArrayList updatableApps = new ArrayList();
  /**
   * Assigned in createNavigator and filled with one AppDetailsPanel per app name.
   */
  FilterableResourceList appList;
  private TabbedPane tabPane;
  /**
   * Passed to row panels and the renderer, and used to reach the PlanAhead tab for the install and
   * update tasks.
   */
  final PABaseTab planAheadTab;
  /**
   * Created in createStatusPanel and rewritten after each catalog download event.
   */
  private HLabel catalogDateLabel;
  Point lastMousePoint;

  // CONSTRUCTOR
  public TclStoreDialog(PABaseTab planAheadTab) {
    super(planAheadTab.getMainWindow(), "Acme Tcl Store", DialogOption.CLOSE_OPTION);

    this.planAheadTab = planAheadTab;
    // Tab titles are AppFilter names, so the same string keys tabModels, titles the tab, and is
    // looked up by indexOfTab.
    tabModels.put(AppFilter.ALL.getName(), new AllAppsModel(this));
    tabModels.put(AppFilter.INSTALLED.getName(), new InstalledNamesSupplier(this));
    tabModels.put(AppFilter.UPDATES.getName(), new UpdatableNamesSupplier(this));

    init();
    PlanAhead.sharedInstance().addEventListener(this);
    final HTclEventBroker broker = HTclEventBroker.sharedInstance();
    broker.addListener(RDITclEventType.TCLAPP_DOWNLOAD_CATALOG, null /*object*/, this);
    broker.addListener(RDITclEventType.TCLAPP_INSTALL, null /*object*/, this);
    broker.addListener(RDITclEventType.TCLAPP_UNINSTALL, null /*object*/, this);
    broker.addListener(RDITclEventType.TCLAPP_UPDATE, null /*object*/, this);

    // refreshTabs and the two selection calls use tabPane and appList, which are assigned only in
    // createActionContent and createNavigator, so those must have run by this point.
    refreshTabs();
    tabPane.setSelectedIndex(0);
    appList.setSelectedIndex(0);
    addComponentListener(new ComponentResizeListener(this));
  }

  // OVERRIDES
  @Override
  protected String getInfoText() {
    return "Welcome to Acme Tcl Store. You can browse and search the available applications and install to your local drive.";
  }

  @Override
  protected HResource getInfoResource() {
    return PaResourceKeysTtoZ.TclStoreDialog_WELCOME_TO_XILINX_TCL_STORE_YOU_CAN;
  }

  @Override
  protected Component createActionContent() {
    final String tabbedPaneTitle = "Tabbed Pane";
    tabPane = new TabbedPane(PaResourceKeysTtoZ.TclStoreDialog_TABBED_PANE);
    tabPane.setTabShape(3);
    tabPane.setTabPlacement(SwingConstants.TOP);
    tabPane.setBoldActiveTab(SyntheticaBorders.isBoldActiveTab());
    tabPane.setTabColorProvider(new TabColorProvider(tabPane));
    tabPane.setClosableTabs(false);
    tabPane.setStringConverter(new IdentityStringConverter(this));

    final AppFilter filter = AppFilter.ALL;
    // The tab body is a zero-size panel while the list lives in the navigator below the strip, so
    // a tab works only as a filter selector.
    final JPanel panel = createEmptyPanel();
    tabPane.add(filter.getName(), panel);

    final FilterHost navigator = createNavigator(filter);
    final JPanel contentPanel = new JPanel(new BorderLayout());
    contentPanel.add(tabPane, BorderLayout.NORTH);
    contentPanel.add(navigator, BorderLayout.CENTER);
    tabPane.getModel().addChangeListener(new FilterChangeListener(this));

    final HyperlinkButton supportLink = new HyperlinkButton("Support on GitHub", PaResourceKeysTtoZ.TclStoreDialog_SUPPORT_ON_GITHUB);
    supportLink.addActionListener(new SupportPageAction(this));
    tabPane.setTabTrailingComponent(supportLink);
    return contentPanel;
  }

  /**
   * Both the actual and the preferred size are zero, so a tab body adds no height above the
   * navigator.
   */
  private JPanel createEmptyPanel() {
    final JPanel panel = new JPanel();
    panel.setBorder(SwingUtils.createEmptyBorder());
    panel.setSize(0, 0);
    panel.setPreferredSize(new Dimension(0, 0));
    return panel;
  }

  @Override
  protected void addReplyPanelButtons(JPanel parent) {
    // Status panel on the left, Close button on the right.
    parent.setLayout(new BorderLayout());
    parent.add(createStatusPanel(), BorderLayout.WEST);

    final JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    configureReplyPanelLayout(panel);

    m_cancelButton = new ResourceButton2("Close", PaResourceKeysTtoZ.TclStoreDialog_CLOSE);
    m_cancelButton.addActionListener(new CancelAction(this));
    panel.add(m_cancelButton);
    parent.add(panel, BorderLayout.EAST);

    // Close is the root pane's default button, so Enter fires its CancelAction.
    getRootPane().setDefaultButton(m_cancelButton);
  }

  // PRIVATE METHODS
  private void refreshTabs() {
    // Visits the names in getTabNames order, then refills the list for whichever tab is selected
    // once the tab set has changed.
    for (final String name : (ArrayList<String>) getTabNames()) {
      updateTab(name);
    }
    filterTab(getSelectedTabName());
  }

  private void updateTab(String tabName) {
    final NameListSupplier supplier = (NameListSupplier) tabModels.get(tabName);
    final int tabIndex = indexOfTab(tabName);

    // An empty supplier drops its tab, but never the tab at index 0, and a tab that is absent (-1)
    // is left alone.
    if (supplier.getNames().isEmpty()) {
      if (tabIndex > 0) {
        tabPane.removeTabAt(tabIndex);
      }
    } else {
      // A tab is added only when it is absent. It goes to its AppFilter position if that is below
      // the current tab count and otherwise to the end; with only the first tab present, a name at
      // filter index 2 fails 2 < 1 and is appended.
      if (tabIndex <= -1) {

        final JPanel panel = createEmptyPanel();
        final int filterIndex = AppFilter.indexOfName(tabName);
        if (filterIndex < tabPane.getTabCount() && filterIndex > -1) {
          tabPane.insertTab(tabName, null, panel, "", filterIndex);
        } else {
          tabPane.add(tabName, panel);
        }
      }
    }
  }

  /**
   * Refills the list model from tabName's supplier and restores the previously selected app by
   * name. Filters on the wrapping FilterableListModel are switched off during the refill and
   * switched back on only if they were on before. An unknown tab name leaves the rows unchanged
   * but still runs selectApp.
   */
  final void filterTab(String tabName) {
    final String selectedApp = getSelectedAppName();
    FilterableListModel flm = null;
    // Unwraps the list's model chain to find a FilterableListModel, if one is present.
    final ListModel wlm = ListModelWrapperUtils.getActualListModel(appList.getModel(), FilterableListModel.class);
    boolean filtering = false;
    if (wlm instanceof FilterableListModel) {
      flm = (FilterableListModel) wlm;
      filtering = flm.isFiltersApplied();
    }
    if (filtering) {
      flm.setFiltersApplied(false);
    }
    final NameListSupplier supplier = (NameListSupplier) tabModels.get(tabName);
    if (supplier != null) {
      fillListModel((DefaultListModel) (appList.getFilterField().getListModel()), supplier.getNames());
    }
    if (filtering) {
      flm.setFiltersApplied(true);
    }
    selectApp(selectedApp);
  }

  /**
   * Looks up selectedApp by name among the rows shown. If no row matches, picks the first row when
   * nothing is selected after a refill, and otherwise leaves the selection as is.
   */
  private void selectApp(String selectedApp) {
    final String currentSelection = getSelectedAppName();

    if (currentSelection != null && currentSelection.equals(selectedApp)) {
      return;
    }
    final ListModel listModel = appList.getModel();

    for (int i = 0; i < listModel.getSize(); i++) {
      final Object element = listModel.getElementAt(i);
      if (element instanceof AppDetailsPanel) {
        // Rows are matched by the app name of their AppDetailsPanel, so a null selectedApp matches
        // no row.
        if (((AppDetailsPanel) element).getAppName().equals(selectedApp)) {
          appList.setSelectedIndex(i);
          return;
        }
      }
    }
    if (currentSelection == null) {
      appList.setSelectedIndex(0);
    }
  }

  /**
   * Returns null when nothing is selected or when the selected row is not an AppDetailsPanel.
   */
  private String getSelectedAppName() {
    String returnName = null;
    final Object selected = appList.getSelectedValue();
    if (selected != null) {
      if (selected instanceof AppDetailsPanel) {
        returnName = ((AppDetailsPanel) selected).getAppName();
      }
    }
    return returnName;
  }

  /**
   * Copies the keys of tabModels, whose HashMap order is unspecified, and sorts them with
   * FilterOrderComparator.
   */
  private ArrayList getTabNames() {
    final Set set = tabModels.keySet();
    final ArrayList list = new ArrayList();
    list.addAll(set);
    Collections.sort(list, new FilterOrderComparator(this));
    return list;
  }

  /**
   * Linear search by title that returns -1 when no tab has that title.
   */
  private int indexOfTab(String usedTabName) {
    for (int i = 0; i < tabPane.getTabCount(); i++) {
      final String tabName = tabPane.getTitleAt(i);
      if (tabName.equals(usedTabName)) {
        return i;
      }
    }
    return -1;
  }

  final String getSelectedTabName() {
    final int tabIndex = tabPane.getSelectedIndex();
    return tabPane.getTitleAt(tabIndex);
  }

  @Override
  public void handleTclEvent(HTclEvent e) {
    final RDITclEventType myType = (RDITclEventType) e.getType();
    // Install, uninstall and update events clear the name lists and rebuild the tabs, and a
    // catalog download does the same and also rewrites the date label.
    if (myType == RDITclEventType.TCLAPP_UPDATE || myType == RDITclEventType.TCLAPP_INSTALL || myType == RDITclEventType.TCLAPP_UNINSTALL) {
      clearAppLists();
      refreshTabs();
    } else if (myType == RDITclEventType.TCLAPP_DOWNLOAD_CATALOG) {
      clearAppLists();
      refreshTabs();
      catalogDateLabel.setText(lastUpdatedText + TclAppUtils.formatLastCatalogUpdate());
    }
  }

  /**
   * After this, AllAppsModel rebuilds allApps on its next getNames call.
   */
  void clearAppLists() {
    allApps.clear();
    installedApps.clear();
    updatableApps.clear();
  }

  @Override
  public void handleEvent(FrameworkEvent frwEvent) {
    // Only framework events of type 291 are acted on, and their object is taken as the name of the
    // app to select.
    if (frwEvent.getType() == 291) {
      selectApp((String) frwEvent.getObject());
    }
  }

  /**
   * Row 0 holds a corruption notice, a Refresh button when Git access is available, or a
   * no-internet notice; row 1 always holds the catalog date label.
   */
  private Component createStatusPanel() {
    final GridPanel gridPanel = new GridPanel(SwingUtils.createEmptyBorder(2, 0, 0, 0), new Insets(3, 3, 3, 3));
    if (TclAppUtils.isTclStoreShutDown()) {
      HLabel infoLabel = gridPanel.createLabel(0, 0, "The 'Acme Tcl Store' is corrupted in installation area. All Tcl Store functionality has been disabled. Please reinstall Vivado software in order to run Tcl apps from 'Acme Tcl Store'.",
        PaResourceKeysTtoZ.TclStoreDialog_XILINX_TCL_STORE_CORRUPTED, false);
      infoLabel.setFont(SyntheticaBorders.getScaledFont(10.0f));
      infoLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    } else if (TclAppUtils.hasGitAccess()) {
      // The shared tip caption is set just before createButton builds the Refresh button.
      HResourceUtils.ms_tipUseCaption = "Download the latest catalog.";
      gridPanel.createButton(0, 0, "Refresh", null, PaResourceKeysTtoZ.TclStoreDialog_REFRESH, "", new RefreshListener(this), false);
    } else {
      HLabel infoLabel = gridPanel.createLabel(0, 0, "Internet access is not available.", PaResourceKeysTtoZ.TclStoreDialog_INTERNET_ACCESS_NOT_AVAILABLE, false);
      infoLabel.setFont(SyntheticaBorders.getScaledFont(10.0f));
      infoLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    }
    // Display catalog date
    final String lastUpdated = lastUpdatedText + TclAppUtils.formatLastCatalogUpdate();
    catalogDateLabel = gridPanel.createLabel(1, 0, lastUpdated, PaResourceKeysTtoZ.TclStoreDialog_CATALOG_WAS_LAST_UPDATED_ON, true);
    catalogDateLabel.setFont(SyntheticaBorders.getScaledFont(10.0f));
    catalogDateLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
    return gridPanel;
  }

  private FilterHost createNavigator(AppFilter filter) {
    final String metricsTitle = "Tcl Store Navigator";

    appList = new FilterableResourceList(PaResourceKeysTtoZ.TclStoreDialog_TCL_STORE_NAVIGATOR);
    appList.setCellRenderer(new AppListCellRenderer(planAheadTab));

    final NameListSupplier supplier = (NameListSupplier) tabModels.get(filter.getName());
    // The list starts with the all-apps names, and refreshTabs later refills it through filterTab.
    appList.setModel(createListModel(supplier.getNames()));
    appList.setRolloverEnabled(true);
    appList.addHighlighter(new RolloverHighlighter(this));
    appList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Search-text changes re-highlight every row through SearchFilterListener.
    appList.getFilterField().addPropertyChangeListener(new SearchFilterListener(this));

    // Mouse releases are relayed into row panels by forwardMouseEvent.
    appList.addMouseListener(new NavigatorMouseListener(this));
    appList.addMouseMotionListener(new CatalogMouseMoveHandler(this));

    final FilterHost navigator = new FilterHost(appList, false, appList.getResource());
    appList.addListSelectionListener(new DetailsSelectionListener(this, navigator));
    navigator.setProportionalLayout(true);
    navigator.setProportions(new double[] { 0.45 });
    return navigator;
  }

  /**
   * Gives each row's filter target the search field. Rows with no HighlightPanel are skipped.
   */
  void applyFilterToAll(FilterableResourceList list) {
    for (int i = 0; i < list.getElementCount(); i++) {
      final Object element = list.getElementAt(i);
      final HighlightPanel component = resolveFilterTarget(element);
      if (component != null) {
        component.highlightMatches(list.getFilterField());
      }
    }
  }

  /**
   * Returns the HighlightPanel of a row: a panel's content, the element itself, or a scroll pane's
   * view. Anything else gives null.
   */
  public static HighlightPanel resolveFilterTarget(Object element) {
    if (element instanceof AppDetailsPanel) {
      return ((AppDetailsPanel) element).getContentPanel();
    }
    if (element instanceof HighlightPanel) {
      return (HighlightPanel) element;
    }
    if (element instanceof JScrollPane) {
      final Component comp = ((JScrollPane) element).getViewport().getView();
      if (comp instanceof HighlightPanel) {
        return (HighlightPanel) comp;
      }
    }
    return null;
  }

  /**
   * Renders the row under the pointer to get its AppListCellRenderer, then dispatches a copy of
   * the event to that renderer's detail panel with coordinates relative to the cell.
   * locationToIndex returns -1 only for an empty list, and then nothing happens.
   */
  void forwardMouseEvent(FilterableResourceList list, MouseEvent evt) {
    final int index = list.locationToIndex(evt.getPoint());
    if (index >= 0) {
      final Object value = list.getElementAt(index);
      final boolean isSelected = list.isSelectedIndex(index);
      final ListCellRenderer renderer = list.getCellRenderer();
      // hasFocus is passed as false, and the selected state is read from the list.
      final Component rendererComp = renderer.getListCellRendererComponent(list, value, index, isSelected, false);
      if (rendererComp != null) {
        if (rendererComp instanceof AppListCellRenderer) {
          final Point cellPoint = toCellPoint(list, index, evt.getPoint());
          final AppPanel detailPanel = ((AppListCellRenderer) rendererComp).getDetailPanel();

          if (detailPanel != null) {
            final MouseEvent cellEvent = new MouseEvent(detailPanel, evt.getID(), evt.getWhen(), evt.getModifiers(), cellPoint.x, cellPoint.y, evt.getClickCount(), evt.isPopupTrigger(), evt.getButton());
            // The screen location is stored on the panel before dispatch, so it is already set
            // when the panel handles the event.
            detailPanel.setMousePoint(evt.getLocationOnScreen());
            detailPanel.dispatchEvent(cellEvent);
          }
        }
      }
    }
  }

  /**
   * Subtracts the cell's top-left corner from the point: a click at (35, 150) in a cell whose
   * bounds start at (0, 120) becomes (35, 30).
   */
  Point toCellPoint(FilterableResourceList list, int i, Point pt) {
    final Rectangle r = list.getCellBounds(i, i);
    final Point p = r.getLocation();
    return new Point(pt.x - p.x, pt.y - p.y);
  }

  private ListModel createListModel(ArrayList names) {
    DefaultListModel model = new DefaultListModel();
    fillListModel(model, names);
    return model;
  }

  /**
   * Clears the model first, so it ends with exactly one AppDetailsPanel per name in list order,
   * duplicates included; any element that is not a String makes the cast throw ClassCastException.
   */
  private void fillListModel(DefaultListModel model, ArrayList names) {
    model.clear();
    for (final Object o : names) {
      final String appName = (String) o;
      model.addElement(new AppDetailsPanel(planAheadTab, appName));
    }
  }

  /**
   * Expects a command of the form name_action: 'foo_install' opens the install dialog for foo, and
   * any other second token, such as 'foo_update', goes to the update confirmation. Commands
   * rejected by Strings.isValid, and commands that do not split into exactly two tokens, such as
   * 'my_app_install', are ignored.
   */
  public void onAppAction(String command) {
    if (!Strings.isValid(command)) {
      return;
    }
    final String[] tokens = command.split("_");
    if (tokens.length == 2) {
      final String appName = tokens[0];
      if (tokens[1].equalsIgnoreCase("install")) {
        showInstallDialog(planAheadTab.getPlanAheadTab(), this, appName);
      } else {
        showUpdateDialog(appName, planAheadTab.getPlanAheadTab());
      }
    }
  }

  static void showInstallDialog(PlanAheadTab planAheadTab, Component parent, String appName) {
    // Runs InstallTask in a task dialog with the cancel button hidden.
    final InstallTask task = new InstallTask(planAheadTab, appName);
    final TaskDialog dialog = new TaskDialog(parent, task, false);
    dialog.getCancelButton().setVisible(false);
    dialog.showDialog();
  }

  static void showUpdateDialog(String appName, PlanAheadTab planAheadTab) {
    final String message = "Updating " + TclAppUtils.getAppDisplayName(appName, false) + " might overwrite local changes to the app. OK to proceed?";
    final int pressed = MessageDialogs.showOptionDialog(planAheadTab.getMainWindow(), message, "Update Application", JOptionPane.OK_CANCEL_OPTION);
    // JOptionPane's OK_OPTION and YES_OPTION are both 0, so this test catches OK, and any other
    // return skips the update.
    if (pressed == JOptionPane.YES_OPTION) {
      final UpdateTask task = new UpdateTask(planAheadTab, appName);
      final TaskDialog dialog = new TaskDialog(planAheadTab.getMainWindow(), task, false);
      dialog.getCancelButton().setVisible(false);
      dialog.showDialog();
    }
  }

  @Override
  public Dimension getPreferredSize() {
    return SwingUtils.scaleSize(950, 500);
  }

  @Override
  public void cleanup() {
    // Undoes the registrations the constructor made with the PlanAhead event source and the Tcl
    // event broker.
    PlanAhead.sharedInstance().removeEventListener(this);
    HTclEventBroker.sharedInstance().removeListener(this);
  }

  @Override
  protected void onClose() {
    // Listeners are removed before the base class close runs.
    cleanup();
    super.onClose();
  }
}
