/*
 * Lists IP interfaces in an InterfaceTreeTablePanel, with a toolbar and a stale catalog banner
 * above the table. The constructor builds the table and toolbar first, then the banner, then
 * registers for project, selection and Tcl catalog events; cleanup removes the same listeners and
 * clears project. Helper classes in this package, such as the listeners, actions and the stale
 * catalog worker, reach back into the package-private project, interfacesTable and
 * staleCatalogBanner fields, so these must be set before any helper runs. Framework events of type
 * 7 and the grouping check boxes drive updateToolbar, which keeps the edit, collapse and expand
 * buttons in step with the table.
 */
package ui.views.packager;

import java.awt.BorderLayout;
import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.jdesktop.swingx.JXPanel;

import ui.data.ObjectType;
import ui.data.common.collections.StringVector;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.RepoBusDef;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.views.BaseView;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.StaleCatalogInfo;
import ui.views.ViewContext2;
import ui.views.ViewType;

public class InterfacesView extends BaseView implements HTclEventListener, FrameworkEventListener {
   /**
    * Search key passed when adding the collapse, expand and IP settings buttons.
    */
   private static final String INTERFACES_SEARCH_KEY = "_interfaces_view";

   /**
    * Set to null by cleanup; CheckStaleCatalogWorker checks for that before touching the banner.
    */
   ViewContext2 project;
   InterfaceTreeTablePanel interfacesTable;

   /**
    * Hidden until updateStaleCatalogBanner reports a stale catalog; CatalogUpdateTaskListener
    * hides it again after a successful update.
    */
   StaleBanner staleCatalogBanner;

   private static final String GROUP_INTERFACES_VIEW_KEY = "groupInterfacesView";

    private ResourceToggleButton searchButton;

   public InterfacesView(ViewContext2 project) {
      super(ViewType.INTERFACES_VIEW, project);
      this.project = project;

      // createInterfacesTable builds the table before calling initToolbar, because the toolbar
      // registers the search panel and reads the table's selection; the banner comes next because
      // it is added to the table's NORTH area.
      createInterfacesTable();

      createStaleCatalogBanner();
      interfacesTable.add(staleCatalogBanner, BorderLayout.NORTH);

      // Both the project and the selection deliver events to handleEvent; cleanup removes both
      // listeners.
      project.getProject().addEventListener(this);
      this.project.getSelection().addEventListener(this);

      // Register to Tcl events
      HTclEventBroker.sharedInstance().addListener(RDITclEventType.CREATE_IP_CATALOG, this.project.getProject().getIpMgr(), (HTclEventListener) this);
   }

   public static void openInterfaceEditor(ViewContext2 viewContext, BusDefinition busDefinition,RepoBusDef repoDefinition) {
      // Used by EditInterfaceAction and EditBusDefinitionAction; EditInterfaceTask does the lookup
      // and starts the packager when the dialog runs it.
      EditInterfaceTask task = new EditInterfaceTask(repoDefinition, viewContext, busDefinition);
      new TaskDialog(viewContext.getTopLevelFrame(), task, true).showDialog();

   }

   private void createInterfacesTable() {
      // Removes any existing children so the layout is rebuilt from an empty container.
      removeAll();

      interfacesTable = new InterfaceTreeTablePanel(project, true, true, false);
      initToolbar();
      String BORDER_LAYOUT_CENTER = BorderLayout.CENTER;
      String BORDER_LAYOUT_WEST = BorderLayout.WEST;
      // Under the look and feel detected by isSyntheticaLNF the toolbar sits horizontally at the
      // top instead of vertically on the left.
      if (HLookAndFeel.isSyntheticaLNF()) {
         BORDER_LAYOUT_WEST = BorderLayout.NORTH;
         m_toolBar.setOrientation(JToolBar.HORIZONTAL);
      }
      add(m_toolBar, BORDER_LAYOUT_WEST);
     
      JPanel interfacesPanel = new JPanel(new BorderLayout());
      interfacesPanel.add(interfacesTable, BORDER_LAYOUT_CENTER);
      add(interfacesPanel, BORDER_LAYOUT_CENTER);
        
   }

   private void createStaleCatalogBanner() {
      staleCatalogBanner = new StaleBanner(false);
      staleCatalogBanner.setVisible(false);

      // The check runs on a worker started right away, and the banner stays hidden until the
      // worker posts its result.
      startStaleCatalogCheck();
   }

   private void startStaleCatalogCheck() {
      new CheckStaleCatalogWorker(this, "Check Stale IP Catalog").start();
   }

   /***********************/
   /* HELPER METHODS */
   /***********************/

   final void updateStaleCatalogBanner(boolean staleCatalog, StringVector repositories) {
      // When not stale the banner is only hidden. Otherwise it gets the out-of-date headline, an
      // optional message from StaleCatalogInfo and the Update action last, and then becomes
      // visible.
      if (staleCatalog) {
         ArrayList<BannerMessage> bannerMessages = new ArrayList<BannerMessage>();
         BannerMessage bannerMessage = null;

         String descriptionHint = "IP Catalog is Out-of-date";
         bannerMessage = new BannerMessage("IP Catalog is Out-of-date. A newer version of the catalog is available.",
               PaResourceKeys.InterfacesView_IP_CATALOG_OUT_OF_DATE_NEWER_VERSION);
         bannerMessages.add(bannerMessage);

         StaleCatalogInfo staleCatalogInfo = new StaleCatalogInfo(repositories, project.getPlanAheadTab(), descriptionHint);
         if (staleCatalogInfo.getBannerMessage() != null)
            bannerMessages.add(staleCatalogInfo.getBannerMessage());

         // Add "Update" Button
         bannerMessage = new BannerMessage("Update", new UpdateCatalogBannerAction(this), PaResourceKeys.InterfacesView_UPDATE);
         bannerMessages.add(bannerMessage);

         this.staleCatalogBanner.setItems(bannerMessages);
         this.staleCatalogBanner.setVisible(true);
      } else
         this.staleCatalogBanner.setVisible(false);
   }

   /***********************/
   /* TOOLBAR */
   /***********************/

   private void initToolbar() {

      final boolean synth = HLookAndFeel.isSyntheticaLNF();

      m_toolBar = new ToolBar(ViewType.INTERFACES_VIEW, m_baseTab);

      // Vertical by default; createInterfacesTable switches it to horizontal for the other look
      // and feel.
      m_toolBar.setOrientation(JToolBar.VERTICAL);

      // --- SEARCH BUTTON ---
      searchButton = AbstractSearchablePanel.createSearchButton(m_toolBar, this, "_interface_view");
      // Ties the search toggle button to the interfaces table.
      AbstractSearchablePanel.registerSearchPanel(searchButton, interfacesTable);
      // --- COLLAPSE ALL ---/
      Action collapseExpandAction = new ExpandCollapseAction(this);
      // Collapse and expand share one ExpandCollapseAction instance, and updateToolbar disables
      // both buttons for a flat list.
      m_toolBar.addButton("collapse_all", "Collapse All", ResourceStrings.CoreBrowserView_COLLAPSE_ALL, this,
            collapseExpandAction, INTERFACES_SEARCH_KEY);
      // --- EXPAND ALL ---/
      m_toolBar.addButton("expand_all", "Expand All", ResourceStrings.CoreBrowserView_EXPAND_ALL, this,
            collapseExpandAction, INTERFACES_SEARCH_KEY);

      // ---Edit Interface Task---//
      String editInterfaceLabel = " Edit Interface";
      // The edit button shows only its icon. Its first enabled state only checks for a selected
      // bus definition, and the updateToolbar call at the end applies the full catalog rule.
      ResourceButton button = m_toolBar.addButton(new EditInterfaceAction(this, project),
            PaResourceKeys.InterfacesView_EDIT_INTERFACE);
      button.setHideActionText(true);
      button.setText("");
      button.setIcon(HIcon.EDIT.getIcon());
      
      button.setToolTipText(PaResourceKeys.InterfacesView_EDIT_INTERFACE.getDescription());
      button.setEnabled(interfacesTable.getSelection().containsType(ObjectType.IP_BUS_DEFINITION));
      // ----FILTER ACTION ----//
      String groupInterfaceToolTip = "Group Interfaces by category or repository";
      m_toolBar.addButton(new ToolbarFilterAction(this, GROUP_INTERFACES_VIEW_KEY),
            PaResourceKeys.InterfacesView_GROUP_INTERFACES_BY_CATEGORY_OR_REPOSITORY);
      // IP Settings
      if(!synth)
         m_toolBar.addCommandButton(ActionCommand.IP_SETTINGS, this, INTERFACES_SEARCH_KEY);
      m_toolBar.addSeparator();
      // Runs once all buttons exist, so collapse, expand and edit start in the right enabled
      // state.
      updateToolbar();
   }

   @Override
   public void updateToolbar() {
      // Collapse and expand have nothing to act on in a flat list, so both are disabled then.
      m_toolBar.setButtonEnabled("collapse_all", !interfacesTable.isFlatList());
      m_toolBar.setButtonEnabled("expand_all", !interfacesTable.isFlatList());
      m_toolBar.updateToolbar();

      // Enable the "Edit Interface" toolbar button only if the selected IP Bus Definition has a catalog
      // definition that is not part of the repository backbone and supports editing

      boolean enable = false;
      if (interfacesTable.getSelection().containsType(ObjectType.IP_BUS_DEFINITION)) {
         BusDefinition busDefinition = (BusDefinition) interfacesTable.getSelection().getFirstOfType(ObjectType.IP_BUS_DEFINITION);
         RepoBusDef definition = project.getProject().getIpMgr().findBusDef(busDefinition.getVLNV().getKey());
         if (definition != null && definition.isRepositoryBackbone() == false && definition.supportsEditing())
            enable = true;
      }
      // The key matches the action command that EditInterfaceAction sets on itself.
      m_toolBar.setButtonEnabled("Edit Interface", enable);
   }

   /***********************/
   /* EVENTS */
   /***********************/

   @Override
   public void handleEvent(FrameworkEvent event) {
      // Only framework events of type 7 are handled, by refreshing the toolbar; all other types
      // are ignored.
      switch (event.getType()) {
      case 7:
         updateToolbar();
         break;
      default:
         break;
      }

   }

   @Override
   public void handleTclEvent(HTclEvent event) {
      final RDITclEventType rdiEvent = (RDITclEventType) event.getType();

      switch (rdiEvent) {
      case CREATE_IP_CATALOG:
         // Around catalog creation the table is emptied before the command runs and reloaded after
         // it finishes, so rows from the old catalog are not shown while the catalog is rebuilt.
         if (event.isBefore()) {
            clearInterfacesTable();
         } else {
            refreshInterfaces();
         }
         break;
      default:
         break;

      }
   }

   /***********************/
   /* PUBLIC HELPER METHODS */
   /***********************/

   public InterfaceTreeTablePanel getInterfacesTable() {
      return interfacesTable;
   }

   private void clearInterfacesTable() {
      interfacesTable.clearTable();
   }

   public void refreshInterfaces() {
      // Clearing first means reload starts from an empty table.
      clearInterfacesTable();
      interfacesTable.reload();
   }

   /*****************************************************/
   /* CLEANUP */
   /*****************************************************/

   @Override
   public void cleanup() {
      // Listeners are removed before project is set to null, because removing them goes through
      // project to reach the project and the selection.
      super.cleanup();

      HTclEventBroker.sharedInstance().removeListener(this);
      project.getProject().removeEventListener(this);
      project.getSelection().removeEventListener(this);
      interfacesTable.cleanup();

      // From here on, a pending stale catalog result skips its banner change.
      project = null;
   }

    public void showGroupByMenu(ToolBar toolbar) {

        // adjust menu position
        Point location = MouseInfo.getPointerInfo().getLocation();
        location.x -= 5;
        location.y -= 5;

        // set up popup panel
        JXPanel content = new JXPanel(new BorderLayout(0, 0));
        PopupContainer p = new GroupByPopup(this, new GroupByComponentProvider(this, content), toolbar);

        // add check box

        GridPanel gridPanel = new GridPanel();
        // x is advanced after the first box, so Category takes index 0 and Repository index 1 in
        // the grid.
        int x = 0;

        ResourceCheckBox groupByCategoryCheckBox =
                gridPanel.createCheckBox(0, x++, "Category", PaResourceKeys.InterfacesView_CATEGORY,
                        "GROUP_INTERFACE_BY_CATEGORY", true, true);
        ResourceCheckBox groupByRepositoryCheckBox =
                gridPanel.createCheckBox(0, x, "Repository", PaResourceKeys.InterfacesView_REPOSITORY,
                        "GROUP_INTERFACE_BY_REPOSITORY", true, true);

        // Each box gets a listener that applies its grouping, rebuilds the tree and refreshes the
        // toolbar.
        groupByCategoryCheckBox.addActionListener(new CategoryCheckListener(this, groupByCategoryCheckBox));
        groupByRepositoryCheckBox.addActionListener(new RepositoryCheckListener(this, groupByRepositoryCheckBox));

        content.add(gridPanel, BorderLayout.CENTER);

        content.setBackgroundPainter(HColorUtils.createGrayGradientPainter());

        // show
        p.showAt(location.x, location.y);
    }

}
