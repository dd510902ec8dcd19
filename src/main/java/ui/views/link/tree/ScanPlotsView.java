/*
 * Shows the plot views of one hardware SIO scan, with a toolbar, a context menu and a collapsible
 * panel of scan details. The view holder hosts the plot views, and zoom, undo, redo and refresh
 * calls are forwarded to whichever plot view it is showing. Scan data arrives through setScan and
 * Tcl broker events, and both paths reach update, which retitles the view, refills the fields,
 * re-enables buttons and refreshes the hosted views. Under the Synthetica look and feel plot types
 * are picked from a combo box and a radio submenu; otherwise they come from a toolbar popup and
 * flat menu items.
 */
package ui.views.link.tree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import ui.actions.ContextMenu;
import ui.actions.HistogramMenuBase;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoStateChange;
import ui.frmwork.undo.UndoDelegate;
import ui.frmwork.undo.UndoListener;
import ui.frmwork.undo.UndoStateListener;
import ui.frmwork.undo.UndoableComponent;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.heatmap.UndoableView;

/**
 * Implements many listener interfaces so one instance can be registered with the selection, the
 * project and the Tcl broker, and also serve as the toolbar's action listener.
 */
public class ScanPlotsView extends BaseView implements ActionListener, ZoomableView, HTclEventListener,
        FrameworkEventListener, UndoStateListener, UndoListener, UndoableComponent {

  /**
   * Construction order matters: the listener and view holder must exist before createToolBar,
   * whose updateToolbar call reads the showing view and whose view selector attaches
   * m_viewSelectListener. The field panels must exist before setScan, because its update fills
   * them.
   */
  public ScanPlotsView(final HwSioScan scan, final ViewContext2 tabContainer) {
    super(ViewType.HARDWARE_SIO_SCAN_PLOTS, tabContainer);
    this.tabContainer = tabContainer;
    m_viewSelectListener = new ViewSelectionListener(this);
    setLayout(new BorderLayout());

    m_viewHolder = new SioViewHost(this);
    add(m_viewHolder, BorderLayout.CENTER);
    add(createToolBar(), HLookAndFeel.isSyntheticaLNF() ? BorderLayout.NORTH : BorderLayout.WEST);
    add(createMainPanel(), BorderLayout.SOUTH);
    installListeners();
    setScan(scan);

    // The combo box was built in createToolBar before setScan ran, so it held only the placeholder
    // item; once a scan is set it is refilled here with the scan's plot types.
    if (HLookAndFeel.isSyntheticaLNF() && (getScan() != null)) {
      populateViewComboBox();
    }
  }

  @Override
  public String getHelpKey() {
    return "scan";
  }

  public HwSioScan getScan() {
    return m_scan;
  }

  public String getScanName() {
    return ((getScan() != null) ? getScan().getName() : null);
  }

  public void setScan(final HwSioScan scan) {
    // The scan is replaced only when it differs by equals, but update runs in every case, so
    // passing the same scan again still refreshes the whole view.
    if ((m_scan == null) ? (scan != null) : !m_scan.equals(scan)) {
      this.m_scan = scan;
    }
    update();
  }

  public void update() {
    setTitle(getScanName());
    updateFields();
    updateToolbar();
    m_viewHolder.refreshViews();
  }

  /**
   * Detaches from the broker, project and selection, then clears the scan; through update this
   * empties the fields and disables the scan-dependent buttons.
   */
  @Override
  public void cleanup() {
    uninstallListeners();
    setScan(null);
    super.cleanup();
  }

  @Override
  public void handleEvent(final FrameworkEvent event) {
    // Type 7 refreshes the toolbar and then falls through to the repaint that types 80 and 81 also
    // get; every other type is ignored.
    switch (event.getType()) {
    case 7:
      updateToolbar();
      //Fall-through
    case 80:
    case 81:
      repaint();
      break;
    default:
      // do nothing
    }
  } //handleEvent(FrameworkEvent event)

  @Override
  public void handleTclEvent(final HTclEvent event) {
    final RDITclEventType type = (RDITclEventType) event.getType();

    // Each event's data pointer is wrapped in a new HwSioScan and compared by equals with the
    // current scan, so events for other scans are ignored, and only the after phase acts. A change
    // only re-evaluates toolbar buttons, while a redraw runs the full update.
    switch (type) {
    case HW_SIO_SCAN_CHANGE:
      if (new HwSioScan(event.getDataCPtr()).equals(getScan())) {
        if (event.isAfter()) {
          updateToolbar();
        }
      }
      break;
    case HW_SIO_SCAN_REDRAW:
      if (new HwSioScan(event.getDataCPtr()).equals(getScan())) {
        if (event.isAfter()) {
          update();
        }
      }
      break;
    default:
      // do nothing
    }
  } //handleTclEvent(HTclEvent event)

  /**
   * Undo state capture is delegated to the showing plot view, giving null when nothing is shown.
   */
  @Override
  public UndoInfo createUndoInfoForCurrentState() {
    Component component = m_viewHolder.getShowingView();

    return ((component != null) ? ((UndoableComponent) component).createUndoInfoForCurrentState() : null);
  }

  @Override
  public void applyUndoInfo(final UndoInfo undoInfo) {
    Component component = m_viewHolder.getShowingView();

    if (component != null) {
      ((UndoableComponent) component).applyUndoInfo(undoInfo);
    }
  }

  /**
   * zoomIn, zoomOut and zoomFit forward to the showing plot view and do nothing when no view is
   * shown.
   */
  @Override
  public void zoomIn() {
    Component component = m_viewHolder.getShowingView();

    if (component != null) {
      ((ZoomableView) component).zoomIn();
    }
  }

  @Override
  public void zoomOut() {
    Component component = m_viewHolder.getShowingView();

    if (component != null) {
      ((ZoomableView) component).zoomOut();
    }
  }

  @Override
  public void zoomArea() {}

  @Override
  public void zoomFit() {
    Component component = m_viewHolder.getShowingView();

    if (component != null) {
      ((ZoomableView) component).zoomFit();
    }
  }

  /**
   * Zooming is reported as available whether or not a plot view is showing.
   */
  @Override
  public boolean canZoomIn() {
    return true;
  }

  @Override
  public boolean canZoomOut() {
    return true;
  }

  @Override
  public boolean canZoom() {
    return true;
  }

  /**
   * With no scan every field is set to null, except link settings, which shows N/A then and also
   * when Strings.isValid rejects the parameter. Increments are formatted with Integer.toString;
   * ranges are set as the scan returns them.
   */
  private void updateFields() {
    HwSioScan scan = getScan();

    m_nameField.setText((scan != null) ? scan.getHandle() : null);
    m_descriptionField.setText((scan != null) ? scan.getDescription() : null);
    m_startedField.setText((scan != null) ? scan.getParam(HwSioScan.DATE_AND_TIME_STARTED) : null);
    m_endedField.setText((scan != null) ? scan.getParam(HwSioScan.DATE_AND_TIME_ENDED) : null);
    m_openAreaField.setText((scan != null) ? scan.getParam(HwSioScan.OPEN_AREA) : null);
    m_openUiField.setText((scan != null) ? scan.getParam(HwSioScan.HORIZONTAL_PERCENTAGE) : null);

    String linkSettings = (scan != null) ? scan.getParam(HwSioScan.LINK_SETTINGS) : null;

    m_linkSettingsField.setText(Strings.isValid(linkSettings) ? linkSettings : "N/A");
    m_horizontalIncrementField
            .setText((scan != null) ? Integer.toString(scan.getLastHorzIncrement()) : null);
    m_horizontalRangeField.setText((scan != null) ? scan.getLastHorzRange() : null);
    m_verticalIncrementField
            .setText((scan != null) ? Integer.toString(scan.getLastVertIncrement()) : null);
    m_verticalRangeField.setText((scan != null) ? scan.getLastVertRange() : null);
    // The horizontal fields stay visible, but each vertical field is shown only when the scan has
    // the matching vertical parameter, and it is hidden whenever no scan is set.
    m_verticalIncrementField.setVisible((scan != null) && scan.hasParam(HwSioScan.VERTICAL_INCREMENT));
    m_verticalRangeField.setVisible((scan != null) && scan.hasParam(HwSioScan.VERTICAL_RANGE));
  }

  /**
   * Builds the scrollable white property panel holding the summary, metrics and settings groups;
   * it is kept in m_scrollGridPanel so the toggle_description command can show or hide it.
   */
  private JPanel createMainPanel() {
    m_scrollGridPanel = new PropertyPanel();
    m_scrollGridPanel.getScrollPane().getViewport().setBackground(Color.WHITE);

    if (HLookAndFeel.isSyntheticaLNF()) {
      m_scrollGridPanel.getScrollPane()
              .setBorder(SwingUtils.createEmptyBorder());
    }

    GridPanel gridPanel = m_scrollGridPanel.getGridPanel();

    gridPanel.setOpaque(true);
    gridPanel.setBackground(Color.WHITE);

    gridPanel.addComponent(0, 0, 1, 17,
            3, 1.0, createSummaryPanel());
    gridPanel.addComponent(1, 0, 1, 18,
            3, 1.0, createMetricsPanel());
    gridPanel.addComponent(2, 0, 1, 18,
            3, 1.0, createSettingsPanel());

    return m_scrollGridPanel;
  }

  // creates GridPanel with text fields showing common scan characteristics
  private JPanel createSummaryPanel() {
    GridPanel panel = new GridPanel(null, new Insets(3, 3, 3, 3));

    panel.setOpaque(false);
    panel.setBorder(new TitledBorder2("Summary"));

    int row = 0;

    // Post-increment places name, description, started and ended in rows 0 to 3; the last call
    // uses row without incrementing because nothing follows it.
    m_nameField = panel.createTextField(0, row++, "Name: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_NAME, false,
            true);

    m_descriptionField = panel.createTextField(0, row++, "Description: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_DESCRIPTION, false,
            true);
    m_startedField = panel.createTextField(0, row++, "Started: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_STARTED, false,
            true);
    m_endedField = panel.createTextField(0, row, "Ended: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_ENDED, false, true);

    return panel;
  }

  // ** PRIVATE

  // creates GridPanel with text fields showing common scan characteristics
  private JPanel createMetricsPanel() {
    GridPanel panel = new GridPanel(null, new Insets(3, 3, 3, 3));

    panel.setOpaque(false);
    panel.setBorder(new TitledBorder2("Metrics"));

    int row = 0;

    m_openAreaField = panel.createTextField(0, row, "Open area: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_OPEN_AREA,
            false, true);
    row++;
    m_openUiField = panel.createTextField(0, row, "Open UI %: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_OPEN_UI,
            false, true);

    return panel;
  }

  // creates GridPanel with text fields showing scan settings
  private JPanel createSettingsPanel() {
    GridPanel panel = new GridPanel(null, new Insets(3, 3, 3, 3));

    panel.setOpaque(false);
    panel.setBorder(new TitledBorder2("Settings"));

    int row = 0;

    // Rows 0 to 4 hold link settings, horizontal increment and range, then vertical increment and
    // range; updateFields may later hide the vertical pair.
    m_linkSettingsField = panel.createTextField(0, row++, "Link settings: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_LINK_SETTINGS, false, true);
    m_horizontalIncrementField = panel.createTextField(0, row++,
            "Horizontal increment: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_HORIZONTAL_INCREMENT,
            false, true);
    m_horizontalRangeField = panel.createTextField(0, row++,
            "Horizontal range: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_HORIZONTAL_RANGE,
            false, true);
    m_verticalIncrementField = panel.createTextField(0, row++,
            "Vertical increment: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_VERTICAL_INCREMENT,
            false, true);
    m_verticalRangeField = panel.createTextField(
            0, row, "Vertical range: ", "",
            PAResourceEtoH.HardwareSioScanPlotsView_VERTICAL_RANGE,
            false, true);

    return panel;
  }

  /**
   * Undo state changes reach the view through two listener interfaces, and each one only
   * re-evaluates the toolbar, so the previous and next view buttons follow canUndo and canRedo.
   */
  @Override
  public void onStateChanged(final UndoStateChange state) {
    updateToolbar();
  }

  /**
   * A plot view this view is attached to changed what can be undone or redone.
   */
  @Override
  public void undoStateChanged(final UndoDelegate source) {
    updateToolbar();
  }

  /**
   * Registers for selection and project framework events and for the two scan event types that the
   * broker delivers to handleTclEvent; uninstallListeners removes this view from the broker,
   * project and selection again.
   */
  private void installListeners() {
    tabContainer.getSelection().addEventListener(this);
    tabContainer.getProject().addEventListener(this);

    HTclEventBroker broker = HTclEventBroker.sharedInstance();

    broker.addListener(RDITclEventType.HW_SIO_SCAN_CHANGE, null, this);
    broker.addListener(RDITclEventType.HW_SIO_SCAN_REDRAW, null, this);
  }

  private void uninstallListeners() {
    HTclEventBroker.sharedInstance().removeListener(this);
    tabContainer.getProject().removeEventListener(this);
    tabContainer.getSelection().removeEventListener(this);
  }

  /**
   * Toolbar commands arrive here as action command strings. With no showing view the method
   * returns at once, so even toggle_description has no effect and the toolbar is not refreshed.
   * previousview and nextview map to undo and redo on the plot view, and every path past the null
   * check ends in updateToolbar so button states follow the change.
   */
  @Override
  public void actionPerformed(final ActionEvent event) {
    Component component = m_viewHolder.getShowingView();

    if (component == null) {
      return;
    }

    String command = event.getActionCommand();

    switch (command) {
    case "previousview":
      ((UndoableView) component).undo();
      break;
    case "nextview":
      ((UndoableView) component).redo();
      break;
    case "toggle_description":
      m_scrollGridPanel.setVisible(!m_scrollGridPanel.isVisible());
      break;
    case "refresh":
      ((UndoableView) component).update();
      break;
    default:
      break;
    }
    updateToolbar();
  } //actionPerformed(ActionEvent e)

  /**
   * Previous and next view are enabled from the showing view's canUndo and canRedo, and they are
   * disabled when no view is shown. Refresh, and outside Synthetica the plot-type button, are
   * enabled only while a scan is set and not running, so a running scan greys out both.
   */
  @Override
  public void updateToolbar() {
    Component component = m_viewHolder.getShowingView();
    boolean syntheticaLNF = HLookAndFeel.isSyntheticaLNF();

    m_toolBar.setButtonEnabled("previousview",
            ((component != null)
                    ? ((UndoableView) component).canUndo()
                    : false));
    m_toolBar.setButtonEnabled("nextview",
            ((component != null)
                    ? ((UndoableView) component).canRedo()
                    : false));

    HwSioScan scan = getScan();

    if (syntheticaLNF) {
      // keep the combo box in step with the currently shown view
      if (component != null) {
        String key = ((UndoableView) component).getKey();

        // The key is selected in the combo only when it differs from the current selection, so a
        // combo that already matches is left alone.
        if ((key != null) && !key.equals(m_viewComboBox.getSelectedValue())) {
          m_viewComboBox.setSelectedItem(((UndoableView) component).getKey());
        }
      }
    } else {
      m_toolBar.setButtonEnabled("sio_scan_plot",
              ((scan != null) ? !scan.isRunning() : false));
    }

    m_toolBar.setButtonEnabled("refresh",
            ((scan != null) ? !scan.isRunning() : false));
    m_toolBar.updateToolbar();
    super.updateToolbar();
  } //updateToolbar()

  /**
   * The toolbar is horizontal under Synthetica, where the constructor places it at the top, and
   * vertical elsewhere, where it goes on the west side. Non-Synthetica builds add a plot-type
   * button with a corner-arrow icon that opens the PlotTypeMenuListener popup; Synthetica builds
   * instead append the plot-type combo box after the other buttons.
   */
  private ToolBar createToolBar() {
    boolean syntheticaLNF = HLookAndFeel.isSyntheticaLNF();

    m_toolBar = new ToolBar(ViewType.HARDWARE_SIO_SCAN_PLOTS, this, m_baseTab);
    m_toolBar.setOrientation(HLookAndFeel.isSyntheticaLNF() ? SwingConstants.HORIZONTAL
            : SwingConstants.VERTICAL);

    m_toolBar.addButton("previousview", "Previous view",
            PAResourceEtoH.HardwareSioScanPlotsView_PREVIOUS_VIEW);
    m_toolBar.addButton("nextview", "Next view",
            PAResourceEtoH.HardwareSioScanPlotsView_NEXT_VIEW);

    m_toolBar.addCommandButton(ActionCommand.ZOOM_IN, this, VIEW_KEY);
    m_toolBar.addCommandButton(ActionCommand.ZOOM_OUT, this, VIEW_KEY);
    m_toolBar.addCommandButton(ActionCommand.ZOOM_FIT, this, VIEW_KEY);

    m_toolBar.addSeparator();

    if (!syntheticaLNF) {
      // Assigns a static field of HResourceUtils, shared by every user of that class, just before
      // the plot-type button is added.
      HResourceUtils.ms_tipUseCaption = "Set plot type";

      ResourceButton plotTypeButton = m_toolBar.addButton("sio_scan_plot",
              "Plot Type...",
              PAResourceEtoH.HardwareSioScanPlotsView_PLOT_TYPE);

      plotTypeButton.addActionListener(new PlotTypeMenuListener(this, plotTypeButton));
      plotTypeButton.setIcon(HIcon.createCornerArrowOverlayIcon(HIcon.HARDWARE_SIO_SCAN_PLOT.getIcon()));
    }

    m_toolBar.addButton("refresh", "Regenerate plot",
            PAResourceEtoH.HardwareSioScanPlotsView_REGENERATE_PLOT);
    m_toolBar.addCommandButton(ActionCommand.WRITE_SIO_SCAN, this, VIEW_KEY);

    m_toolBar.addSeparator();

    String key = "toggle_description";
    m_toolBar.addToggleButton(key, ToolBar.getIconForKey(key),
            "Show summary",
            PAResourceEtoH.HardwareSioScanPlotsView_SHOW_SUMMARY, true);

    // This runs while no scan is set yet, so the scan-dependent buttons start out disabled.
    updateToolbar();
    if (syntheticaLNF) {
      m_toolBar.getToolBarPanel().add(createViewSelector());
    } else {
      m_toolBar.add(new JSeparator(SwingConstants.VERTICAL), BorderLayout.EAST);
    }
    return m_toolBar;
  } //createToolBar()

  /**
   * Builds one radio button per plot type in a single group, preselecting the current view's key.
   * A null scan causes a NullPointerException, so callers check the scan first. With no current
   * view, no button is preselected.
   */
  private ArrayList createPlotTypeItems() {
    ButtonGroup viewsGroup = new ButtonGroup();
    ArrayList views = new ArrayList();
    Component showing = m_viewHolder.getShowingView();
    String key = (showing != null) ? ((UndoableView) showing).getKey() : null;

    for (String plotType : (List<String>) getScan().getSvgViewTypes()) {
      String item = "";
      // Each radio button is labelled with its plot type and starts selected only when that type
      // equals the showing view's key. The shared ButtonGroup keeps at most one type selected, and
      // each button's ViewSelectListener both shows the view and syncs the combo box.
      ResourceRadioButton button = new ResourceRadioButton(plotType, plotType.equals(key), (HResource) null);

      viewsGroup.add(button);
      button.addActionListener(new ViewSelectListener(this, plotType));
      views.add(button);
    }

    return views;
  } //createPlotTypeItems()

  /**
   * Detaches m_viewSelectListener while the selection is set and reattaches it afterwards, so a
   * programmatic selection does not pass through that listener; nothing happens when no combo
   * exists, as is the case outside Synthetica.
   */
  final void selectViewInCombo(final String key) {
    if (m_viewComboBox != null) {
      m_viewComboBox.removeActionListener(m_viewSelectListener);
      m_viewComboBox.setSelectedItem(key);
      m_viewComboBox.addActionListener(m_viewSelectListener);
    }
  }

  @Override
  public JPopupMenu getComponentPopupMenu() {
    super.getComponentPopupMenu();
    // OK this is the default
    //now lets build a context menu for us

    ContextMenu contextMenu = new ContextMenu();

    new HistogramMenuBase(tabContainer).addZoomItems(contextMenu, true);

    contextMenu.addSeparator();

    MenuItem refresh = new MenuItem("Regenerate Plot",
            PAResourceEtoH.HardwareSioScanPlotsView_REGENERATE_PLOT);

    // Regenerate Plot is enabled only for a set scan that is not running, the same rule
    // updateToolbar uses for the refresh button.
    refresh.setEnabled((getScan() != null) && !getScan().isRunning());
    refresh.addActionListener(new RefreshViewListener(this));
    refresh.setIcon(HIcon.REFRESH.getSmallIcon());
    contextMenu.add(refresh);
    contextMenu.addSeparator();

    // Synthetica gets the radio submenu; other looks get the flat item list that the toolbar popup
    // also uses.
    if (HLookAndFeel.isSyntheticaLNF()) {
      addPlotTypeSubmenu(contextMenu);
    } else {
      addPlotTypeMenuItems(contextMenu);
    }
    contextMenu.addSeparator();

    //WRITE_SIO_SCAN
    contextMenu.add(createWriteDataItem());

    return contextMenu;
  }

  /**
   * Write Scan Data is enabled from SioManager.hasRunningScan rather than from this view's scan,
   * and its action reads the scan only when the item is clicked.
   */
  private MenuItem createWriteDataItem() {
    MenuItem item = new MenuItem(new WriteScanDataAction(this, "Write Scan Data..."), PAResourceEtoH.HardwareSioScanPlotsView_WRITE_SCAN_DATA);

    item.setIcon(HIcon.SAVE_STATS.getSmallIcon());
    item.setEnabled(!SioManager.hasRunningScan());
    return item;
  }

  /**
   * Without a scan the combo holds a single placeholder entry, which populateViewComboBox replaces
   * once a scan is known; the struts add 3 and 7 pixels of padding around the combo.
   */
  private JComponent createViewSelector() {
    Box views = Box.createHorizontalBox();

    views.add(Box.createHorizontalStrut(3));

    ArrayList items = new ArrayList();

    if (getScan() == null) {
      items.add("temp holder");
    } else {
      for (String plotType : (List<String>) getScan().getSvgViewTypes()) {
        items.add(plotType);
      }
    }

    String captionKey = "Select Scan Plot Types";

    m_viewComboBox = new HComboBox("", items.iterator(),
            PAResourceEtoH.HardwareSioScanPlotsView_SELECT_SCAN_PLOT_TYPES);
    m_viewComboBox.addActionListener(m_viewSelectListener);
    views.add(m_viewComboBox);
    views.add(Box.createHorizontalStrut(7));
    return views;
  }

  /**
   * Serves both the context menu and the toolbar popup. Under Synthetica it delegates to the radio
   * submenu; otherwise it adds one flat item per plot type, each showing its view through
   * ViewMenuItemListener and enabled only while the scan is not running. That loop reads the
   * scan's plot types directly, so this branch needs a scan to be set.
   */
  public void addPlotTypeMenuItems(final JPopupMenu menu) {
    if (HLookAndFeel.isSyntheticaLNF()) {
      addPlotTypeSubmenu(menu);
    } else {
      for (String plotType : (List<String>) getScan().getSvgViewTypes()) {
        String item = "";
        MenuItem mi = new MenuItem(plotType, (HResource) null);

        mi.addActionListener(new ViewMenuItemListener(this, plotType));
        mi.setEnabled((getScan() != null) && !getScan().isRunning());
        menu.add(mi);
      }
    }
  }

  private void addPlotTypeSubmenu(final JPopupMenu menu) {
    // Without a scan no submenu is added at all, which also keeps createPlotTypeItems from being
    // reached with a null scan.
    if (getScan() == null) {
      return;
    }

    SubMenu submenu = new SubMenu("Scan Plot Type",
            PAResourceEtoH.HardwareSioScanPlotsView_SCAN_PLOT_TYPE);
    ArrayList views = createPlotTypeItems();
    Iterator itr = views.iterator();

    while (itr.hasNext()) {
      ResourceRadioButton elem = (ResourceRadioButton) itr.next();

      submenu.add(elem);
    }
    menu.add(submenu);
  }

  /**
   * The selection listener is removed while the items are cleared and re-added and is then
   * reattached, so rebuilding the list does not pass through it; the constructor calls this only
   * when a scan is set.
   */
  private void populateViewComboBox() {
    m_viewComboBox.removeActionListener(m_viewSelectListener);
    m_viewComboBox.removeAllItems();

    for (String plotType : (List<String>) getScan().getSvgViewTypes()) {
      m_viewComboBox.addItem(plotType);
    }
    m_viewComboBox.addActionListener(m_viewSelectListener);
  }

  /**
   * Key passed with each command button added to the toolbar.
   */
  private static final String VIEW_KEY = "_hw_sio_scan_plots_view";

  /**
   * tabContainer, m_viewHolder and m_viewComboBox are package-private because the listener classes
   * in this package read them directly.
   */
  ViewContext2 tabContainer;
  private HwSioScan m_scan;
  SioViewHost m_viewHolder;

  private PropertyPanel m_scrollGridPanel;

  private ResourceTextField m_nameField;
  private ResourceTextField m_descriptionField;
  private ResourceTextField m_startedField;
  private ResourceTextField m_endedField;
  private ResourceTextField m_openAreaField;
  private ResourceTextField m_openUiField;
  private ResourceTextField m_linkSettingsField;
  private ResourceTextField m_horizontalIncrementField;
  private ResourceTextField m_horizontalRangeField;
  private ResourceTextField m_verticalIncrementField;
  private ResourceTextField m_verticalRangeField;
  /**
   * Stays null outside Synthetica, because createViewSelector is called only under that look and
   * feel.
   */
  HComboBox m_viewComboBox;
  private ViewSelectionListener m_viewSelectListener;
}
