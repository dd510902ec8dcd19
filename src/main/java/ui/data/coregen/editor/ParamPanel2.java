package ui.data.coregen.editor;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import ui.data.common.collections.StringVector;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.jmodel.ModelChange;
import ui.jmodel.ModelListener;
import ui.jmodel.ModelState;
import ui.jmodel.ViewType;
import ui.jmodel.XPG_JModel;

/**
 * This panel holds a main tab panel and, when the side panel has tabs, a side panel next to it in
 * a split pane.
 */
public class ParamPanel2 extends HPanel {

   private XPG_JModel model;
   private PinInstancePanel ipSymbolPanel = null;
   RootPanel mainPanel;
   RootPanel sidePanel;
   private JTextArea textArea;
   public static final String NL = System.lineSeparator();

   public ParamPanel2(XPG_JModel mod, boolean useJide) {
      super();
      model = mod;
      model.setPanel(this);
      layoutPanels(useJide);
   }

   /* Access methods */
   protected ModelState getParamStore() {
      return this.model.getXPGTop();
   }

   protected XPG_JModel getModel() {
      return this.model;
   }

   /**
    * Switches the IP view between its basic and advanced forms and lets the model re-evaluate
    * which elements the view shows.
    */
   public void setViewMode(ViewType viewType) {
      this.model.getXPGTop().getIpView().setViewType(viewType);
      this.model.getXPGTop().evalViewSwitchFunction();
   }

   public void selectDefault() {
      StringVector dimColl = this.model.getXPGTop().getTabNames();
      if (!dimColl.isEmpty()) {
         mainPanel.selectPage(dimColl.firstOrEmpty());
      }
   }

   public JPanel getTabPanel(String tabLabel) {
      return mainPanel.getPanel(tabLabel);
   }

   /* layouts */

   protected void layoutPanels(boolean useJide) {
      this.setLayout(new BorderLayout());

      // Get the screen size.
      Dimension size = SwingUtils.getScreenSize();
      final int maximumWidth = (int) size.getWidth();
      int maximumHeight = (int) size.getHeight();

      // Candidate sizes at 40%, 50%, 60% and 70% of the screen.
      final int[] xs = new int[4];
      final int[] ys = new int[4];

      // Scale so that sizes change proportionately.
      if (maximumHeight > maximumWidth) {
         // Height is capped at width so a portrait screen does not produce oversized heights.
         maximumHeight = maximumWidth;
      }
      ys[0] = 40 * maximumHeight / 100;
      // The width keeps the screen's aspect ratio; on 1920x1080, ys[0] = 432 and xs[0] =
      // 1920*432/1080 = 768.
      xs[0] = maximumWidth * ys[0] / maximumHeight;
      ys[1] = 50 * maximumHeight / 100;
      xs[1] = maximumWidth * ys[1] / maximumHeight;
      ys[2] = 60 * maximumHeight / 100;
      xs[2] = maximumWidth * ys[2] / maximumHeight;
      ys[3] = 70 * maximumHeight / 100;
      xs[3] = maximumWidth * ys[3] / maximumHeight;

      mainPanel = new RootPanel(getModel(), getParamStore()
              .getIpView());
      sidePanel = new RootPanel(getModel(), getParamStore()
              .getIpView().getLeftIpView());

      // Add the IP symbol, this create needed for layout info.
      if (getParamStore().getIpView().isIpSymbolVisible()) {
         ipSymbolPanel = new PinInstancePanel(getModel());
         getModel().addListener((ModelListener) ipSymbolPanel);
         ipSymbolPanel.afterUpdate(getModel());
         // Add the names tab.
         // Make sure the tabbed pane is shown in the side panel.
         if (sidePanel.getTabs().getTabCount() == 0) {
            // The side tabbed pane is added to the content only once, before the first tab goes
            // in.
            sidePanel.getMainPanel().add(sidePanel.getTabs(), "span, growx, growy");
         }
         // The IP Symbol tab is inserted at index 0, so the default selection below picks it.
         sidePanel.getTabs().insertResourceTab("IP Symbol",
                 null, ipSymbolPanel, 0,
                 // Set a tooltip.
                 PaResourceKeysTtoZ.XPG_TopPanel_IP_SYMBOL);

         if (getParamStore().getIpView().getLeftIpView()
                 .getDefaultPageToDisplay() != null) {
            sidePanel
                    .selectPage(getParamStore().getIpView()
                            .getLeftIpView().getDefaultPageToDisplay().getName());
         } else {
            // Select a default name
            sidePanel.getTabs().setSelectedIndex(0);
         }
      }

      /* ***************************************
       * Calculate the sidebar ratio
       ****************************************** */
      double userDefinedProportion = 0;
      double sidePanelRatio = 0;

      final double widestLabelWidth = sidePanel.getPreferredSize().getWidth();
      final double totalWidth = widestLabelWidth
              + mainPanel.getPreferredSize().getWidth();
      // This is the side panel's share of the total preferred width, capped at 0.3; e.g. 200 of
      // 800 gives 0.25.
      sidePanelRatio = widestLabelWidth / totalWidth;
      // Restrict maximum size.
      final double lowWater = 0.3;

      if (sidePanelRatio > lowWater) {
         sidePanelRatio = lowWater;
      }

      double mainPanelRatio = 1 - sidePanelRatio;
      // Narrow search for actual space that is used.

      sidePanel.getPreferredSize();
      Dimension current = mainPanel.getPreferredSize();
      int mainPanelWidth = (int) current.getWidth();
      int mainPanelHeight = (int) current.getHeight();

      int index = 0;
      int actualWidth = xs[index];
      int actualHeight = ys[index];

      // The loop picks the smallest candidate whose main share fits both preferred dimensions; if
      // none fits, the 70% size is used.
      for (; index != 4; index++) {
         // We need to allow for the sidebar width in the equation.
         int s = (int) (xs[index] * mainPanelRatio);
         int t = ys[index]; // Heights are the same.
         actualWidth = xs[index];
         actualHeight = ys[index];

         if (mainPanelWidth < s && mainPanelHeight < t) // If both dims less
         // than, break.
         {
            break;
         }
         s = s - mainPanelWidth;
      }
      sidePanel.getPreferredSize();

      // Actually resize the main and sidebar panels.
      int mainPanelModifiedWidth = (int) (mainPanelRatio * actualWidth);
      int sidePanelModifiedWidth = (int) (sidePanelRatio * actualWidth);
      mainPanel.setSize(new Dimension(mainPanelModifiedWidth,
              actualHeight));
      mainPanel.setPreferredSize(new Dimension(mainPanelModifiedWidth, actualHeight));

      // The side panel gets two extra pixels of width.
      sidePanel.setSize(new Dimension(sidePanelModifiedWidth + 2, actualHeight));
      sidePanel.setPreferredSize(new Dimension(sidePanelModifiedWidth + 2, actualHeight));

      JideSplitPane splitPane = null;
      mainPanel.getSize();
      // Split pane only when the side panel has tabs.
      if (sidePanel.getTabs().getTabCount() != 0) {
         sidePanel.getSize();
         splitPane = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
         splitPane.setProportionalLayout(true);
         // Add the symbol panel
         splitPane.addPane(sidePanel);
         // Add the mainPanel.
         splitPane.addPane(mainPanel);
      }

      if (splitPane != null) {
         splitPane.setProportions(new double[]{sidePanelRatio});
         this.add(splitPane, BorderLayout.CENTER);
      } else {
         this.add(mainPanel, BorderLayout.CENTER);
      }
      this.setSize(actualWidth, actualHeight);
      this.setPreferredSize(new Dimension(actualWidth, actualHeight));

      // Listeners are told that layout is done only after sizes and children are set.
      getModel().notifyListeners();
   }

   public void setIpEnabled(boolean enabled) {
      if (ipSymbolPanel != null) {
         ipSymbolPanel.setDisabledPinsHidden(enabled);
      }
   }

   public void applyModelChange(ModelChange mc) {
      if (this.mainPanel != null) {
         // The change is applied, then recomputed, then the tabs refreshed; this order lets the
         // tabs show the recomputed values.
         getModel().getXPGTop().getRootGroup().applyChange(mc);
         model.getXPGTop().recompute();
         mainPanel.afterUpdate(model);
      }
   }
}
