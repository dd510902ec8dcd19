/*
 * Shows the NoC generation output on a GraphCanvas inside a scroll pane, with a world-view
 * overview and a hideable side panel holding NocOptionsView, under a toolbar and an out-of-date
 * banner. Selection events can fit the canvas to the bounds of selected NoC objects when auto-fit
 * is on, and theme changes reapply layers. Tcl compile events track whether a compile is running,
 * reload the canvas graphics and re-evaluate the banner. cleanup unregisters the listeners and
 * releases the canvas, after which canvas is null.
 */
package ui.views.noc;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.model.StateListener;
import ui.data.noc.NocExecutive;
import ui.frmwork.ActionCommand;
import ui.frmwork.AbstractionDefinition;
import ui.frmwork.Dismissable;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.HighlightFittable;
import ui.frmwork.MarkerFittable;
import ui.frmwork.Marker2;
import ui.frmwork.Preferences;
import ui.frmwork.SelectionFittable;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.worldview.ViewportHost;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.BaseView;
import ui.views.StaleBanner;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.hierarchy.OverviewController;

/**
 * A view that displays the output of the NoC generation.
 *
 */
public class NocView extends BaseView
                     implements StateListener, Dismissable, Marker2, AbstractionDefinition, ZoomableView, HighlightFittable, HTclEventListener, FrameworkEventListener, MarkerFittable, SelectionFittable {
   private Project m_project;
   GraphCanvas canvas;
   ViewContext2 workspace;
   private JideScrollPane scrollPane;
   private OverviewController overviewPanel;
   private JLayeredPane layeredPane;
   DialogOwner2 sidePanel;
   private NocOptionsView treeView;
   private ResourceToggleButton fitToggleButton;
   /**
    * Set by NoC or ME compile start events and cleared by their finish events; other events leave
    * it unchanged.
    */
   private boolean compiling = false;
   private ResourceToggleButton autoFitButton;
   private StaleBanner outOfDateBanner;

   public NocView(ViewContext2 wp) {
      super(ViewType.NOC_VIEW, wp);
      m_project = wp.getProject();
      workspace = wp;
      canvas = new GraphCanvas(wp, this);
		
	  // If the canvas graphics did not load, the view tears itself down and returns, so the scroll
	  // pane, overview, side panel, toolbar and banner are never built and canvas is null
	  // afterwards.
	  if(!isCanvasInitialized()) {
		  this.cleanup();
		  return;
	  }
	  
	  canvas.setVisible(true);
      scrollPane = new NocScrollPane(this, canvas);
      JViewport viewport = scrollPane.getViewport();
      // Mode 0 is JViewport.SIMPLE_SCROLL_MODE, which repaints the whole visible area on each
      // scroll instead of copying pixels.
      viewport.setScrollMode(0);
      viewport.setBackground(canvas.getBackgroundColor());
      scrollPane.setOpaque(false);
      layeredPane = new JLayeredPane();
      // The overview needs the canvas, scroll pane and layered pane, so it is built after them,
      // and its world-view overview is handed back to the canvas.
      overviewPanel = new OverviewController(workspace, this, canvas, scrollPane, layeredPane);
      canvas.setWorldViewOverview(overviewPanel.getWorldViewOverview());
      layeredPane.setLayout(new BorderLayout());
      layeredPane.add(scrollPane);
      // Runs after the scroll pane exists because the side panel takes it, alongside the tree
      // view, as its content.
      createTreeView();
      setLayout(new BorderLayout());
      m_toolBar = createToolbar();
      // The banner is created before updateBanner runs at the end of the constructor, because
      // updateBanner reads its visibility.
      outOfDateBanner = createOutOfDateBanner();
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(m_toolBar, "North");
      panel.add(outOfDateBanner, "South");
      add(panel, "North");
      add(layeredPane, "Center");
      workspace.getSelection().addEventListener(this);
	  workspace.getHighlight().addEventListener(this);
	  // The first full repaint is deferred to the event queue until after the constructor
	  // finishes; the null check covers a cleanup that ran in between.
	  SwingUtilities.invokeLater(() -> {
         if (canvas != null) {
            canvas.repaintAll();
         }
      });
	  
      HTclEventBroker broker = HTclEventBroker.sharedInstance();
      // The RSB_NOC_COMPILE and state listeners depend on a NoC solution, and the floorplan events
      // on a floorplan; cleanup removes the state listener under the same check.
      if (workspace.getDesign().getNocSolution() != null) {
         broker.addListener(RDITclEventType.RSB_NOC_COMPILE, null, this);
		 workspace.getDesign().getNocSolution().addStateListener(this);
      }
	  if(workspace.getFloorplan() != null) {
	     broker.addListener(RDITclEventType.LOC_CONSTRAINT_ADD, workspace.getFloorplan(), this);
	     broker.addListener(RDITclEventType.LOC_CONSTRAINT_REMOVE, workspace.getFloorplan(), this);
	     broker.addListener(RDITclEventType.LOC_CONSTRAINT_MODIFY, workspace.getFloorplan(), this);
         broker.addListener(RDITclEventType.NOC_COMPILE_STARTED, workspace.getFloorplan(), this);
	     broker.addListener(RDITclEventType.NOC_COMPILE_FINISHED, workspace.getFloorplan(), this);
		 broker.addListener(RDITclEventType.ME_COMPILE_STARTED, workspace.getFloorplan(), this);
		 broker.addListener(RDITclEventType.ME_COMPILE_FINISHED, workspace.getFloorplan(), this);
      }
      Preferences.sharedInstance().addEventListener(this);
      updateBanner();
   }

   public ViewContext2 getWorkspace() {
      return workspace;
   }
   
   public boolean isCompiling() {
	   return compiling;
   }
   
   public boolean isCanvasInitialized() {
	   return canvas.isGraphicsLoaded();
   }

   private ToolBar createToolbar() {
      NocViewToolbarListener listener = new NocViewToolbarListener(this);
      m_toolBar = new ToolBar(ViewType.NOC_VIEW, listener, workspace);
      m_toolBar.setOrientation(JToolBar.HORIZONTAL);
      canvas.initToolbar(m_toolBar);
      // The toggle is bound to the AUTO_FIT_SELECTION_NOC_VIEW preference, the same key
      // isAutoFitSelection falls back to when the button is absent.
      autoFitButton = m_toolBar.createPreferenceToggle(ActionCommand.AUTO_FIT_SELECTION, "AUTO_FIT_SELECTION_NOC_VIEW", false, false);
      m_toolBar.addSeparator();
      m_toolBar.setOrientation(JToolBar.HORIZONTAL);
      m_toolBar.addSeparator();
      m_toolBar.addCommandButton(ActionCommand.RUN_NOC_COMPILER, this, "_noc_view");
      // The side-panel toggle exists only under the Synthetica look and feel; otherwise this
      // toolbar has no control for the side panel.
      if (HLookAndFeel.isSyntheticaLNF()) {
         fitToggleButton = m_toolBar.createPanelToggleButton();
         fitToggleButton.addActionListener(new NocAutoFitToggleListener(this));
      }

      return m_toolBar;
   }
   
   private StaleBanner createOutOfDateBanner() {
	   // Starts hidden with no items; updateBanner supplies the message and the Update action when
	   // it first shows the banner.
	   outOfDateBanner = new StaleBanner(false);
	   outOfDateBanner.setVisible(false);
	   outOfDateBanner.setLevel(BannerLevel.WARNING);
       return outOfDateBanner;
   }

   public boolean isAutoFitSelection() {
      // Without the toolbar button, the stored preference decides, defaulting to false.
      return autoFitButton != null ? autoFitButton.isSelected() : Preferences.sharedInstance().getPreference("AUTO_FIT_SELECTION_NOC_VIEW", false);
   }

   public void fitSelectionIfEnabled() {
      // Returns unless auto-fit is on and at least one matching object is selected;
      // canFitSelection gathers the selection too, so it is collected twice per call.
      if (!isAutoFitSelection() || !canFitSelection()) {
         return;
      }
	  
      Collection items = collectSelectedComponents();
      // A null box leaves the view unchanged; otherwise the canvas is fitted to the box with the
      // true flag.
      Rectangle boundingBox = GeometryUtils.getBoundingBox(items);
      if (boundingBox != null) {
         canvas.fitViewableArea(boundingBox, true);
      }
   }

   private Collection collectSelectedComponents() {
      ArrayList components = new ArrayList();
      // Only these five types count and other selected objects are ignored; each match contributes
      // whatever canvas.boundsOf returns for it.
      ResourceItem[] types = new ResourceItem[]{ObjectType.NOC_COMPONENT, ObjectType.NOC_CHANNEL, ObjectType.NOC_PORT, ObjectType.NOC_TRAFFIC_INST, ObjectType.INSTANCE};
      ArrayList selectedObjects = workspace.getSelection().findObjectsOfTypes(types);
      Iterator componentIterator = selectedObjects.iterator();

      while(componentIterator.hasNext()) {
         Selectable selectable = (Selectable)componentIterator.next();
         Object component = canvas.boundsOf(selectable);
         components.add(component);
      }

      return components;
   }

   private void createTreeView() {
      JComponent component = layeredPane;
      component.setLayout(new BorderLayout());
      // The side panel starts hidden and is flipped by NocAutoFitToggleListener.
      sidePanel = new DialogOwner2(getBaseTab());
      sidePanel.setInheritsPopupMenu(true);
      treeView = new NocOptionsView(sidePanel, getBaseTab(), this);
      sidePanel.addPanels(treeView, scrollPane);
      sidePanel.setSidePanelVisible(false);
      component.add(sidePanel);
   }

   @Override
   public void updateToolbar() {
      // Refreshing the overview after the base toolbar update keeps the world view in step;
      // overviewPanel is null when the constructor returned early.
      super.updateToolbar();
      refreshOverview();
   }

   public void refreshOverview() {
      if (overviewPanel != null) {
         overviewPanel.refresh();
      }
   }

   public int print(Graphics g, PageFormat pf, int page) {
      // 1 is Printable.NO_SUCH_PAGE, so every page index reports no page and nothing is drawn.
      return 1;
   }

   public GraphCanvas getCanvas() {
      return canvas;
   }

   @Override
   public void handleEvent(FrameworkEvent event) {
      switch (event.getType()) {
         default:
            break;
         case 7:
            // Type 7 fits the selection only when neither the event nor the current command came
            // from the canvas, so picking on the canvas does not re-zoom it; the canvas repaints
            // either way.
            if (event.getSource() != canvas && CommandsProcessor.sharedInstance().getSource() != canvas) {
               fitSelectionIfEnabled();
            }
            canvas.repaintAll();
            break;
         case 245:
            // Type 245 reapplies the NoC layers to the canvas drawing only when its object is
            // "ASSIGN THEME"; any other string just repaints, and the cast expects the object to
            // be a String.
            if (((String)event.getObject()).equals("ASSIGN THEME")) {
               NocExecutive.applyLayers(canvas.getXgd());
            }
            canvas.repaintAll();
            break;
      }
   }
   
   @Override
   public void handleTclEvent(HTclEvent htcleventetype) {
       RDITclEventType type = (RDITclEventType)htcleventetype.getType();
	   
	   // Only start and finish events move the flag; location-constraint and RSB_NOC_COMPILE
	   // events still reload the graphics and the banner.
	   if(type.equals(RDITclEventType.NOC_COMPILE_STARTED) || type.equals(RDITclEventType.ME_COMPILE_STARTED))
	       compiling = true;
	   else if(type.equals(RDITclEventType.NOC_COMPILE_FINISHED) || type.equals(RDITclEventType.ME_COMPILE_FINISHED))
	       compiling = false;
	   canvas.updateGraphicsData();
	   canvas.repaintAll();
	   updateBanner();
   }
   
      private boolean isSolutionOutOfDate() {
      // Same rule as in NocConnectivityView: the floorplan flag first, else the solution's dirty
      // flag, else false.
      if (workspace.getFloorplan() != null) {
	     return workspace.getFloorplan().isNocSolutionOutOfDate();
	  }else {
		  return (workspace.getDesign().getNocSolution() != null) && workspace.getDesign().getNocSolution().isNocSolutionDirty();
	  }
   }
   
   private void updateBanner() {
	  boolean isOutOfDate = isSolutionOutOfDate();
	  // Items are rebuilt only when the banner turns visible, here with a NocDesignCompileAction
	  // behind the Update button.
	  if (outOfDateBanner.isVisible() == isOutOfDate) return;
      outOfDateBanner.setVisible(isOutOfDate);
      if (isOutOfDate) {
         ArrayList<BannerMessage> m = new ArrayList<BannerMessage>();
         m.add(new BannerMessage("NoC solution is out-of-date.", (HResource) null));
         String button_update = "Update NoC Solution";
         m.add(new BannerMessage("Update", new NocDesignCompileAction(this), (HResource) null));
         outOfDateBanner.setItems(m);
      }
   }
   
   @Override
   public void onStateChanged(boolean flag) {
      // A false state re-checks the banner; true is ignored.
      if (!flag) {
         updateBanner();
      }
   }
   
   @Override
   public boolean canFitHighlight() {
      return false;
   }

   @Override
   public void fitHighlight() {
   }

   @Override
   public boolean canFitMarkers() {
      return false;
   }

   @Override
   public void fitMarkers() {
   }

   @Override
   public boolean canFitSelection() {
      // Shared with fitSelectionIfEnabled; true when at least one object of the five collected
      // types is selected.
      Collection components = collectSelectedComponents();
      return !components.isEmpty();
   }

   @Override
   public void fitSelection() {
   }

   @Override
   public boolean isDirty() {
      return false;
   }

   @Override
   public void clearDirty() {
   }
   
   @Override
   public boolean hasWorldViewOverview() {
      return true;
   }
   
   @Override
   public ViewportHost getWorldViewOverview() {
      return overviewPanel.getWorldViewOverview();
   }
   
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
   
   @Override
   public void zoomIn() {
      canvas.zoomIn(null);
   }

   @Override
   public void zoomOut() {
      canvas.zoomOut(null);
   }

   @Override
   public void zoomFit() {
      canvas.zoomFit(true);
   }

   @Override
   public void zoomArea() {
   }

   @Override
   public void cleanup() {
      // Listeners go first, then the canvas is cleaned and set to null; this also runs from the
      // constructor when graphics fail, before the selection, highlight and preference listeners
      // were added.
      HTclEventBroker.sharedInstance().removeListener(this);
      Preferences.sharedInstance().removeEventListener(this);
	  if (workspace.getDesign().getNocSolution() != null)
		  workspace.getDesign().getNocSolution().removeStateListener(this);
	  workspace.getSelection().removeEventListener(this);
      workspace.getHighlight().removeEventListener(this);
      canvas.cleanup();
      canvas = null;
      super.cleanup();
   }
}
