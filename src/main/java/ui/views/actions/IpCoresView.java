/*
 * Builds the IP catalog view: a tabbed pane with the cores browser and the interfaces table sits
 * above a details panel in a vertical split. The details follow the workspace selection cursor,
 * refreshed from selection events, and are covered by an overlay before IP catalog creation or
 * part change Tcl events. One filter search panel filters both tabs from the tab strip, except
 * under the Synthetica look and feel. cleanup removes the listeners the constructor registers.
 */
package ui.views.actions;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IpDataSummary;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseView;
import ui.views.ParentComponentProvider;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.packager.InterfacesView;

public class IpCoresView extends BaseView implements HTclEventListener, FrameworkEventListener {
   
   public IpCoresView(final ViewContext2 workspace) {
      super(ViewType.IPCORES_VIEW, workspace);
      
      this.workspace = workspace;
      
      // createContent runs first because it creates tabPane and details, which addTabs and the
      // filter setup below use.
      add(createContent(), BorderLayout.CENTER);
      
      coresPanel = new CoreBrowserView(this.workspace);
      interfacesPanel = new InterfacesView(this.workspace);
      
      final HResource filterFieldTooltip = PaResourceKeys.IPCoreView_IP_CATALOG;
      final FilterSearchPanel fs = new FilterSearchPanel(this, filterFieldTooltip);
      filterPanel = fs;
      
      // addTabs has to follow the creation of coresPanel and interfacesPanel, since it adds both
      // as tabs.
      addTabs();
      
      m_toolBar = new ToolBar(ViewType.IPCORES_VIEW, null);
      
      // take out filter fields, except on synthetica (where we have
      // no tab pane to put them in)
      if (!HLookAndFeel.isSyntheticaLNF()) {
         // Both tabs share one filter field, so typed text filters the cores tree and the
         // interfaces table together.
         coresPanel.getTree().installFilterListeners(filterPanel.getFilterField());    // modifies tree
         interfacesPanel.getInterfacesTable().installFilterListeners(filterPanel.getFilterField());
         tabPane.setTabTrailingComponent(filterPanel);
      }
      
      this.workspace.getSelection().addEventListener(this);
      
      final HTclEventBroker broker = HTclEventBroker.sharedInstance();
      // Both registrations are scoped to the workspace project and are removed in cleanup.
      broker.addListener(RDITclEventType.CREATE_IP_CATALOG, this.workspace.getProject(), this);
      broker.addListener(RDITclEventType.PART_MODIFIED, this.workspace.getProject(), this);
   }
   
   private JideSplitPane createContent() {
      
      final HResource title = PaResourceKeys.IPCoreView_TABBED_PANE;
      final TabbedPane pane = new TabbedPane(workspace, SwingConstants.TOP, false, false, title);
      pane.setName("IPCoresView");
      this.tabPane = pane;
      
      pane.addChangeListener(new TabChangeListener(this));
      this.tabPane.setTabShape(3);
      if (HLookAndFeel.isSyntheticaLNF()) {
         final Insets tabInsets = this.tabPane.getTabInsets();
         if (tabInsets != null) {
            // Under Synthetica the tab insets grow by 3 at the top and 2 at the bottom, e.g.
            // (2,4,2,4) becomes (5,4,4,4).
            this.tabPane.setTabInsets(new Insets(tabInsets.top + 3, tabInsets.left, tabInsets.bottom + 2, tabInsets.right));
         }
         this.tabPane.setScaledTabHeight(SwingUtils.scaleSize(3.0F));
      }
      
      details = new CoreDetailsView(workspace);
      
      final JideSplitPane splitPane = new ThemedSplitPane(JSplitPane.VERTICAL_SPLIT);
      splitPane.add(this.tabPane);
      splitPane.add(details);
      splitPane.setShowGripper(true);
      splitPane.setProportionalLayout(true);
      // The single proportion gives the tab pane 70% of the split height and the details panel the
      // remaining 30%.
      splitPane.setProportions(new double[]{0.7});
      // Shows details for any cursor already selected when the view opens; details must exist by
      // now.
      updateDetails();
      
      return splitPane;
      
   }
   
   private void addTabs() {
      
      tabPane.addResourceTab("Cores", coresPanel, PaResourceKeys.IPCoreView_CORES);
      tabPane.addResourceTab("Interfaces", interfacesPanel, PaResourceKeys.IPCoreView_INTERFACES);
      
   }
   
   public CoreTreePanel getCoresView() {
      return coresPanel.getTree();
   }
   
   public void refreshViews() {
      coresPanel.refreshTree();
      interfacesPanel.refreshInterfaces();
   }
   
   private void updateDetails() {
      final Selectable cursor = workspace.getSelection().getCursor();
      // The cursor type picks the content: core, repository or bus interface; any other cursor, or
      // none, shows the overlay.
      if ((cursor != null) && (cursor instanceof IpDataSummary)) {
         details.setIp((IpDataSummary) cursor);
      } else if ((cursor != null) && (cursor instanceof IPRepository)) {
         details.setRepository((IPRepository) cursor);
      } else if ((cursor != null) && (cursor instanceof BusDefinition)) {
         details.setInterface((BusDefinition) cursor);
      } else {
         details.showOverlay();
      }
   }
   
   public void handleTclEvent(final HTclEvent evt) {
      final RDITclEventType type = (RDITclEventType) evt.getType();
      switch (type) {
      
         case CREATE_IP_CATALOG:
         case PART_MODIFIED:
            // Only the before phase shows the overlay; the after phase is ignored.
            if (evt.isBefore()) {
               details.showOverlay();
            }
            break;
         default:
      }
   }
   
   public void handleEvent(final FrameworkEvent evt) {
      Object source = evt.getSource();
      
      // ignore selection events coming from the details panel
      if ((source != null) && (source == details)) {
         return;
      }
      
      // A plain component source is replaced by its nearest ParentComponentProvider ancestor, so
      // events from deep inside a provider are traced back to it.
      if (!(source instanceof ParentComponentProvider) && (source instanceof Component)) {
         source = SwingUtilities.getAncestorOfClass(ParentComponentProvider.class, (Component) source);
      }
      if (source instanceof ParentComponentProvider) {
         final ParentComponentProvider provider = (ParentComponentProvider) source;
         final Component pc = provider.getParentComponent();
         // Events whose provider belongs to the details panel are ignored too, so selecting inside
         // details does not reload it.
         if ((pc != null) && (pc == details)) {
            return;
         }
      }
      
      // update details for all selection events
      if (evt.getType() == 7) {
         // Other framework event types leave the details unchanged.
         updateDetails();
      }
   }
   
   public void cleanup() {
      details.cleanup();
      coresPanel.cleanup();
      interfacesPanel.cleanup();
      final HTclEventBroker broker = HTclEventBroker.sharedInstance();
      broker.removeListener(this);
      workspace.getSelection().removeEventListener(this);
      super.cleanup();
   }
   
   private ViewContext2 workspace;
   
   TabbedPane tabPane;
   
   private CoreDetailsView details;
   
   CoreBrowserView coresPanel;
   
   /**
   * This components's filter component is attached to the Tabs filter slot.
   */
   FilterSearchPanel filterPanel;
   
   InterfacesView interfacesPanel;
   
}
