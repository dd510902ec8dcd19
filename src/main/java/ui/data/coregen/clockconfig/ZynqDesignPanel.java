package ui.data.coregen.clockconfig;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.PaintPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.dlg.ip.BlockDialog;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.SyntheticaTitleBar;
import ui.utils.swing.TitledHeaderPanel;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.ActionPanel;
import ui.utils.swing.panel.HPanel;
import ui.jmodel.XPG_GuiCustomWidget;
import ui.jmodel.XPG_JModel;

/**
 * Customization panel for the PS7 block: a navigator of page buttons on the left and a card deck
 * of configuration pages on the right, under a title bar.
 */
public class ZynqDesignPanel extends CustomWidgetPanel implements PageContainer {
   private HPanel pageDeck;
   private CardLayout cardLayout;
   private JScrollPane pageScroll;
   private PageButtonBar pageButtons;
   private JPanel headerPanel;
   XpsPresetDialog presetDialog = null;
   private ResourceButton importButton = null;
   private HyperlinkButton summaryButton = null;
   private JideButton homeButton = null;
   HLabel titleLabel = null;
   private HashMap pagesByName;
   HACGCJModel model;
   XPG_JModel xpgModel;
   public static final String HOME = "Zynq Block Design";
   public static final String MIO_CONFIGURATION_PAGE = "MIO Configuration";
   public static final String CLOCK_CONFIGURATION_PAGE = "Clock Configuration";
   public static final String PERIPHERAL_IO_PAGE = "Peripheral I/O Pins";
   public static final String DDR_CONFIGURATION_PAGE = "DDR Configuration";
   public static final String PSPL_CONFIGURATION_PAGE = "PS-PL Configuration";
   public static final String SMC_TIMING_PAGE = "SMC Timing Calculation";
   public static final String INTERRUPTS_PAGE = "Interrupts";
   private static final String GROUP_VIEW = "groupView";
   private ActionPanel navigatorPanel;
   private HPanel navigatorContainer;

   /**
    * Used for an instance built on an older IP version; it shows only an upgrade notice and builds
    * no pages, model or header.
    */
   public ZynqDesignPanel(XPG_JModel model, XPG_GuiCustomWidget widget) {
      super(model, widget);
      this.buildUpgradeNotice();
   }

   /**
    * Order matters: the header must exist before the pages register listeners, and the page
    * buttons and scroll pane are built in buildPages, so createLayout must run after it.
    */
   public ZynqDesignPanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
      super(model, widget);
      this.cardLayout = new CardLayout();
      this.pageDeck = new HPanel();
      this.titleLabel = new HLabel(HOME, PaResourceKeysTtoZ.ZynqPanel_ZYNQ_BLOCK_DESIGN);
      this.titleLabel.setFont(new Font((String)null, 1, 12));
      this.pagesByName = new HashMap();
      this.pageDeck.setLayout(this.cardLayout);
      this.pageDeck.setOpaque(false);
      this.model = model;
      // Clears the shared parameter registry before the pages are built for this model.
      GuiParamRegistry.reset();
      this.initHeader();
      this.buildPages();
      this.createLayout();
      this.disableEnterKeyDefault();
   }

   private void buildUpgradeNotice() {
      HLabel var2 = new HLabel("PS7 IP instance is created with older IP version. Upgrade IP before using customization GUI.", PaResourceKeysTtoZ.ZynqPanel_PS7_IP_INSTANCE_CREATED_WITH_OLDER);
      var2.setFont(new Font((String)null, 1, 18));
      var2.setAlignmentX(0.5F);
      this.setLayout(new BorderLayout());
      this.add(var2, "Center");
   }

   /**
    * Each page is registered under its constant name, and that name is also the card key, the
    * button name and the title text, so the three must stay equal.
    */
   void buildPages() {
      OverviewPage var1 = new OverviewPage(HOME, this.model);
      var1.setSelectionListener(this);
      this.addPage(var1, HOME);
      this.addPage(new GenSettingPage(this.model, PSPL_CONFIGURATION_PAGE), PSPL_CONFIGURATION_PAGE);
      this.addPage(new PeripheralPage(this.model, PERIPHERAL_IO_PAGE), PERIPHERAL_IO_PAGE);
      this.addPage(new MioBrowserView(this.model, MIO_CONFIGURATION_PAGE), MIO_CONFIGURATION_PAGE);
      this.addPage(new ClockConfigPanel2(this.model, CLOCK_CONFIGURATION_PAGE), CLOCK_CONFIGURATION_PAGE);
      this.addPage(new PinDialog(this.model, DDR_CONFIGURATION_PAGE), DDR_CONFIGURATION_PAGE);
      this.addPage(new TimingSettingsView(this.model, SMC_TIMING_PAGE), SMC_TIMING_PAGE);
      this.addPage(new InterruptTreeFrame(this.model, INTERRUPTS_PAGE), INTERRUPTS_PAGE);
      // Built only after every page is added, because the bar creates one button per deck
      // component at construction.
      this.pageButtons = new PageButtonBar(this, this.pageDeck, this.cardLayout);
      this.pageScroll = new JScrollPane(this.pageButtons);
      this.pageScroll.setOpaque(false);
      // 31 is HORIZONTAL_SCROLLBAR_NEVER, so long page names are clipped rather than scrolled.
      this.pageScroll.setHorizontalScrollBarPolicy(31);
      this.pageScroll.setBorder(SwingUtils.createEmptyBorder());
   }

   /**
    * A second page with the same name replaces the map entry, but both panels stay in the deck.
    */
   void addPage(JPanel page, String name) {
      page.setName(name);
      this.pageDeck.add(page, name);
      this.pagesByName.put(name, page);
      if(page instanceof TitledConfigPanel) {
         ((TitledConfigPanel)page).addListener(this);
      }

   }

   void createLayout() {
      this.setLayout(new BorderLayout(0, 0));
      this.navigatorContainer = new HPanel(new BorderLayout());
      Border var1;
      if(HLookAndFeel.isSyntheticaLNF()) {
         var1 = SyntheticaBorders.createPanelBorder();
      } else {
         var1 = BorderFactory.createEtchedBorder();
      }

      this.navigatorContainer.setBorder(var1);
      this.navigatorContainer.add(this.buildNavigatorHeader(), "North");
      this.navigatorContainer.add(this.pageScroll, "Center");
      // A zero minimum size lets the split pane collapse the navigator fully.
      this.navigatorContainer.setMinimumSize(new Dimension(0, 0));
      JideSplitPane var2 = new ThemedSplitPane(1);
      var2.setShowGripper(true);
      var2.setProportionalLayout(true);
      var2.add(this.navigatorContainer);
      HPanel var3 = new HPanel(new BorderLayout(0, 0));
      var3.add(this.pageDeck, "Center");
      var3.add(this.headerPanel, "North");
      var3.setBorder(var1);
      this.navigatorPanel = new ActionPanel("Page Navigator", new ShowNavigatorAction(this, ""), PaResourceKeysTtoZ.ZynqPanel_SHOW_PAGE_NAVIGATOR);
      this.navigatorPanel.setVisible(false);
      HPanel var4 = new HPanel(new BorderLayout(0, 0));
      var4.add(this.navigatorPanel, "West");
      var4.add(var3, "Center");
      var2.add(var4);
      // The navigator takes 16% of the split width; proportional layout keeps that share as the
      // panel resizes.
      var2.setProportions(new double[]{0.16D});
      this.add(var2, "Center");
   }

   private JPanel buildNavigatorHeader() {
      String var2 = "Page Navigator";
      Object var1;
      if(HLookAndFeel.isSyntheticaLNF()) {
         SyntheticaTitleBar var3 = new SyntheticaTitleBar(var2, PaResourceKeysTtoZ.ZynqPanel_PAGE_NAVIGATOR);
         HideNavigatorSyntheticaAction var4 = new HideNavigatorSyntheticaAction(this);
         String var5 = "Hide Page Navigator";
         var3.addCloseButton(var4, PaResourceKeysTtoZ.ZynqPanel_HIDE_PAGE_NAVIGATOR);
         var1 = var3;
      } else {
         TitledHeaderPanel var6 = new TitledHeaderPanel("Page Navigator", PaResourceKeysTtoZ.ZynqPanel_PAGE_NAVIGATOR);
         HideNavigatorAction var7 = new HideNavigatorAction(this);
         String var8 = "Hide Page Navigator";
         var6.addCloseButton(var7, PaResourceKeysTtoZ.ZynqPanel_HIDE_PAGE_NAVIGATOR);
         var1 = var6;
      }

      return (JPanel)var1;
   }

   final void showNavigator(boolean show) {
      if(show) {
         this.navigatorContainer.setVisible(true);
         this.navigatorPanel.setVisible(false);
      } else {
         this.navigatorContainer.setVisible(false);
         this.navigatorPanel.setVisible(true);
      }

   }

   private void initHeader() {
      this.headerPanel = this.createTitleBar();
      this.setTitleText(HOME);
      this.ensurePresetDialog();
   }

   /**
    * The leading space pads the title off the border; the home button hides on the home page.
    */
   final void setTitleText(String title) {
      this.titleLabel.setText(" " + title);
      if(this.homeButton != null) {
         this.homeButton.setVisible(!title.equals(HOME));
      }

   }

   protected JPanel createTitleBar() {
      Box var1 = Box.createHorizontalBox();
      String var2 = "Summary Report";
      this.summaryButton = new HyperlinkButton("Summary Report", new SummaryReportAction(this, "Summary Report"), PaResourceKeysTtoZ.ZynqPanel_SUMMARY_REPORT);
      var1.add(this.summaryButton);
      this.summaryButton.setRequiresTcl(false);
      var1.add(Box.createRigidArea(new Dimension(5, 0)));
      Object var3;
      if(HLookAndFeel.isSyntheticaLNF()) {
         // A blank title is passed because the real title comes from titleLabel, set as the title
         // component.
         SyntheticaTitleBar var6 = new SyntheticaTitleBar(" ", null);
         this.titleLabel.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
         var6.setTitleComponent(this.titleLabel);
         var6.addRightAction(var1);
         var3 = var6;
      } else {
         PaintPanel var4 = new PaintPanel(new BorderLayout());
         var4.add(this.titleLabel, "West");
         var4.setGradientPaint(HColorUtils.getControlLightColor(), HColorUtils.getControlDarkColor(), true);
         var4.setBorder(SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()));
         var3 = var4;
         ((JPanel)var4).add(var1, "East");
      }

      String var5 = "XPS Settings";
      // Set just before the button is built, so the button picks up this tooltip.
      HResourceUtils.ms_tipUseCaption = "Import XPS preset settings.";
      this.importButton = new ResourceButton(new ImportXpsAction(this, "Import XPS Settings"), PaResourceKeysTtoZ.ZynqPanel_IMPORT_XPS_SETTINGS);
      this.importButton.setRequiresTcl(false);
      // The import button only appears when the owning dialog is a BlockDialog; otherwise it is
      // built but never shown.
      if(this.model.getDialog() instanceof BlockDialog) {
         ((BlockDialog)this.model.getDialog()).addToolBarButton(this.importButton);
      }

      return (JPanel)var3;
   }

   /**
    * Assumes ensurePresetDialog has run; a null dialog would skip the clear and then throw on
    * show.
    */
   final void showPresetDialog() {
      if(this.presetDialog != null) {
         this.presetDialog.clearFilePath();
      }

      this.presetDialog.show();
   }

   private void ensurePresetDialog() {
      if(this.presetDialog == null) {
         this.presetDialog = new XpsPresetDialog(this, this.model.getDialog(), "Configuration Presets");
      }

   }

   @Override
   public void notifyListeners(String page, String helpText) {
      this.cardLayout.show(this.pageDeck, page);
      // The cast fails if page names no button, since getButtonByName would return null and
      // selectButton then dereferences it.
      JideButton var3 = (JideButton)this.pageButtons.getButtonByName(page);
      this.pageButtons.selectButton(var3);
      this.setTitleText(page);
      this.notifyPageChanged(page, helpText);
   }

   private void notifyPageChanged(String page, String helpText) {
      JPanel var3 = (JPanel)this.pagesByName.get(page);
      if(var3 != null && var3 instanceof TitledConfigPanel) {
         TitledConfigPanel var4 = (TitledConfigPanel)var3;
         var4.setHelpText(helpText);
      }

   }

   // Turns off the dialog's default action bound to the released Enter key.
   private void disableEnterKeyDefault() {
      // 10 is VK_ENTER; the true flag matches the key release, not the press.
      KeyStroke var1 = KeyStroke.getKeyStroke(10, 0, true);
      AbstractAction var2 = (AbstractAction)this.model.getDialog().getRootPane().getActionForKeyStroke(var1);
      // Disables the shared action object itself, so any other binding to it is disabled as well.
      if(var2 != null) {
         var2.setEnabled(false);
      }

   }

   @Override
   public String getTitle() {
      return "pushy";
   }

   @Override
   public boolean isActive() {
      return false;
   }
}
