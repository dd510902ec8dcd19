/*
 * Top-level customization panel for the PS7 block. Built from the older XPG model, it shows only
 * an upgrade notice. Built from the HACGC model, it creates a title bar, a card deck of eight
 * configuration pages, and a collapsible page navigator inside a split pane. Page changes arrive
 * as navigator button clicks or as notifyListeners calls from the overview and titled pages. Each
 * change shows the card, selects the button and updates the title. The helper action and dialog
 * classes in this package read and write this panel's package-private fields (model, titleLabel,
 * presetDialog) and call showNavigator, setTitleText and showPresetDialog.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.PaintPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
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
   /**
    * Maps each page name to its panel, so notifyPageChanged can find the page that should receive
    * help text.
    */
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
    * Path for instances built from the older model: only the upgrade notice is laid out.
    */
   public ZynqDesignPanel(XPG_JModel model, XPG_GuiCustomWidget widget) {
      super(model, widget);
      this.buildUpgradeNotice();
   }

   /**
    * Construction order matters: titleLabel and model must exist before initHeader, which uses
    * both. The pages must be added before the button bar in buildPages reads the deck.
    * createLayout needs both the header panel and the navigator scroll pane.
    */
   public ZynqDesignPanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
      super(model, widget);
      this.cardLayout = new CardLayout();
      this.pageDeck = new HPanel();
      this.titleLabel = new HLabel(HOME, PaResourceKeysTtoZ.ZynqPanel_ZYNQ_BLOCK_DESIGN);
      this.titleLabel.setFont(new Font((String)null, Font.BOLD, 12));
      this.pagesByName = new HashMap();
      this.pageDeck.setLayout(this.cardLayout);
      this.pageDeck.setOpaque(false);
      this.model = model;
      // GuiParamRegistry is cleared before any page is built, so each new panel's pages start from
      // an empty registry.
      GuiParamRegistry.reset();
      this.initHeader();
      this.buildPages();
      this.createLayout();
      this.disableEnterKeyDefault();
   }

   private void buildUpgradeNotice() {
      HLabel noticeLabel = new HLabel("PS7 IP instance is created with older IP version. Upgrade IP before using customization GUI.", PaResourceKeysTtoZ.ZynqPanel_PS7_IP_INSTANCE_CREATED_WITH_OLDER);
      noticeLabel.setFont(new Font((String)null, Font.BOLD, 18));
      noticeLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
      this.setLayout(new BorderLayout());
      this.add(noticeLabel, "Center");
   }

   /**
    * The order of addPage calls sets the navigator's button order. HOME goes first, so CardLayout
    * shows it initially and the bar selects its button. The bar is built only after every page is
    * in the deck, because it reads the deck's components once.
    */
   void buildPages() {
      OverviewPage overviewPage = new OverviewPage(HOME, this.model);
      // The overview page reports selections back to this panel through notifyListeners.
      overviewPage.setSelectionListener(this);
      this.addPage(overviewPage, HOME);
      this.addPage(new GenSettingPage(this.model, PSPL_CONFIGURATION_PAGE), PSPL_CONFIGURATION_PAGE);
      this.addPage(new PeripheralPage(this.model, PERIPHERAL_IO_PAGE), PERIPHERAL_IO_PAGE);
      this.addPage(new MioBrowserView(this.model, MIO_CONFIGURATION_PAGE), MIO_CONFIGURATION_PAGE);
      this.addPage(new ClockConfigPanel2(this.model, CLOCK_CONFIGURATION_PAGE), CLOCK_CONFIGURATION_PAGE);
      this.addPage(new PinDialog(this.model, DDR_CONFIGURATION_PAGE), DDR_CONFIGURATION_PAGE);
      this.addPage(new TimingSettingsView(this.model, SMC_TIMING_PAGE), SMC_TIMING_PAGE);
      this.addPage(new InterruptTreeFrame(this.model, INTERRUPTS_PAGE), INTERRUPTS_PAGE);
      this.pageButtons = new PageButtonBar(this, this.pageDeck, this.cardLayout);
      this.pageScroll = new JScrollPane(this.pageButtons);
      this.pageScroll.setOpaque(false);
      // Long page names are clipped rather than scrolled.
      this.pageScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      this.pageScroll.setBorder(SwingUtils.createEmptyBorder());
   }

   /**
    * One name serves as the component name (used by the navigator for button names), the card key
    * and the map key; adding a repeated name would overwrite the earlier map entry.
    */
   void addPage(JPanel page, String name) {
      page.setName(name);
      this.pageDeck.add(page, name);
      this.pagesByName.put(name, page);
      // Titled pages get this panel as a listener, so they can request page switches through
      // notifyListeners.
      if(page instanceof TitledConfigPanel) {
         ((TitledConfigPanel)page).addListener(this);
      }

   }

   /**
    * The navigator sits on the left of a proportional split pane, with the current page and its
    * header on the right. The navigator container and the page area share one border that depends
    * on the look-and-feel.
    */
   void createLayout() {
      this.setLayout(new BorderLayout(0, 0));
      this.navigatorContainer = new HPanel(new BorderLayout());
      Border border;
      if(HLookAndFeel.isSyntheticaLNF()) {
         border = SyntheticaBorders.createPanelBorder();
      } else {
         border = BorderFactory.createEtchedBorder();
      }

      this.navigatorContainer.setBorder(border);
      this.navigatorContainer.add(this.buildNavigatorHeader(), "North");
      this.navigatorContainer.add(this.pageScroll, "Center");
      // A zero minimum size lets the split pane shrink the navigator fully.
      this.navigatorContainer.setMinimumSize(new Dimension(0, 0));
      JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
      splitPane.setShowGripper(true);
      splitPane.setProportionalLayout(true);
      splitPane.add(this.navigatorContainer);
      HPanel pageArea = new HPanel(new BorderLayout(0, 0));
      pageArea.add(this.pageDeck, "Center");
      pageArea.add(this.headerPanel, "North");
      pageArea.setBorder(border);
      // Collapsed strip shown in place of the navigator while it is hidden; it starts invisible
      // because the navigator starts visible.
      this.navigatorPanel = new ActionPanel("Page Navigator", new ShowNavigatorAction(this, ""), PaResourceKeysTtoZ.ZynqPanel_SHOW_PAGE_NAVIGATOR);
      this.navigatorPanel.setVisible(false);
      HPanel contentPanel = new HPanel(new BorderLayout(0, 0));
      contentPanel.add(this.navigatorPanel, "West");
      contentPanel.add(pageArea, "Center");
      splitPane.add(contentPanel);
      // The navigator gets 16% of the width; at 1000 pixels wide that is about 160 pixels.
      splitPane.setProportions(new double[]{0.16D});
      this.add(splitPane, "Center");
   }

   /**
    * Both header variants get a close button that hides the navigator through
    * showNavigator(false).
    */
   private JPanel buildNavigatorHeader() {
      String title = "Page Navigator";
      Object header;
      if(HLookAndFeel.isSyntheticaLNF()) {
         SyntheticaTitleBar titleBar = new SyntheticaTitleBar(title, PaResourceKeysTtoZ.ZynqPanel_PAGE_NAVIGATOR);
         HideNavigatorSyntheticaAction hideAction = new HideNavigatorSyntheticaAction(this);
         String hideText = "Hide Page Navigator";
         titleBar.addCloseButton(hideAction, PaResourceKeysTtoZ.ZynqPanel_HIDE_PAGE_NAVIGATOR);
         header = titleBar;
      } else {
         TitledHeaderPanel titledHeader = new TitledHeaderPanel("Page Navigator", PaResourceKeysTtoZ.ZynqPanel_PAGE_NAVIGATOR);
         HideNavigatorAction hideAction = new HideNavigatorAction(this);
         String hideText = "Hide Page Navigator";
         titledHeader.addCloseButton(hideAction, PaResourceKeysTtoZ.ZynqPanel_HIDE_PAGE_NAVIGATOR);
         header = titledHeader;
      }

      return (JPanel)header;
   }

   /**
    * Exactly one of the full navigator and its collapsed strip is visible after any call.
    */
   final void showNavigator(boolean show) {
      if(show) {
         this.navigatorContainer.setVisible(true);
         this.navigatorPanel.setVisible(false);
      } else {
         this.navigatorContainer.setVisible(false);
         this.navigatorPanel.setVisible(true);
      }

   }

   /**
    * Builds the title bar, sets the HOME title and creates the preset dialog once, so the import
    * action finds a dialog ready to position.
    */
   private void initHeader() {
      this.headerPanel = this.createTitleBar();
      this.setTitleText(HOME);
      this.ensurePresetDialog();
   }

   /**
    * The label text gets a leading space, so "Interrupts" shows as " Interrupts"; the home button
    * is shown only away from HOME, and only if it exists.
    */
   final void setTitleText(String title) {
      this.titleLabel.setText(" " + title);
      if(this.homeButton != null) {
         this.homeButton.setVisible(!title.equals(HOME));
      }

   }

   /**
    * Builds the title strip with the Summary Report link on the right. The XPS import button is
    * placed in the dialog's toolbar, and only when the model's dialog is a BlockDialog.
    */
   protected JPanel createTitleBar() {
      Box actionBox = Box.createHorizontalBox();
      String summaryText = "Summary Report";
      this.summaryButton = new HyperlinkButton("Summary Report", new SummaryReportAction(this, "Summary Report"), PaResourceKeysTtoZ.ZynqPanel_SUMMARY_REPORT);
      actionBox.add(this.summaryButton);
      this.summaryButton.setRequiresTcl(false);
      actionBox.add(Box.createRigidArea(new Dimension(5, 0)));
      Object titleBar;
      if(HLookAndFeel.isSyntheticaLNF()) {
         SyntheticaTitleBar syntheticaBar = new SyntheticaTitleBar(" ", null);
         this.titleLabel.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
         syntheticaBar.setTitleComponent(this.titleLabel);
         syntheticaBar.addRightAction(actionBox);
         titleBar = syntheticaBar;
      } else {
         PaintPanel gradientPanel = new PaintPanel(new BorderLayout());
         gradientPanel.add(this.titleLabel, "West");
         gradientPanel.setGradientPaint(HColorUtils.getControlLightColor(), HColorUtils.getControlDarkColor(), true);
         gradientPanel.setBorder(SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()));
         titleBar = gradientPanel;
         ((JPanel)gradientPanel).add(actionBox, "East");
      }

      String importText = "XPS Settings";
      // This is a static field, so the assigned value stays in place after this button is built.
      HResourceUtils.ms_tipUseCaption = "Import XPS preset settings.";
      this.importButton = new ResourceButton(new ImportXpsAction(this, "Import XPS Settings"), PaResourceKeysTtoZ.ZynqPanel_IMPORT_XPS_SETTINGS);
      this.importButton.setRequiresTcl(false);
      if(this.model.getDialog() instanceof BlockDialog) {
         ((BlockDialog)this.model.getDialog()).addToolBarButton(this.importButton);
      }

      return (JPanel)titleBar;
   }

   final void showPresetDialog() {
      if(this.presetDialog != null) {
         this.presetDialog.clearFilePath();
      }

      this.presetDialog.show();
   }

   /**
    * The dialog is created once, with the model's dialog as its parent; later calls reuse it.
    */
   private void ensurePresetDialog() {
      if(this.presetDialog == null) {
         this.presetDialog = new XpsPresetDialog(this, this.model.getDialog(), "Configuration Presets");
      }

   }

   /**
    * The page must be a name registered through addPage, because its button is looked up by that
    * name and passed directly to selectButton; the help text then goes to that page.
    */
   @Override
   public void notifyListeners(String page, String helpText) {
      this.cardLayout.show(this.pageDeck, page);
      JideButton pageButton = (JideButton)this.pageButtons.getButtonByName(page);
      this.pageButtons.selectButton(pageButton);
      this.setTitleText(page);
      this.notifyPageChanged(page, helpText);
   }

   /**
    * Names with no panel, and panels that are not TitledConfigPanel, are ignored.
    */
   private void notifyPageChanged(String page, String helpText) {
      JPanel pagePanel = (JPanel)this.pagesByName.get(page);
      if(pagePanel != null && pagePanel instanceof TitledConfigPanel) {
         TitledConfigPanel configPanel = (TitledConfigPanel)pagePanel;
         configPanel.setHelpText(helpText);
      }

   }

   // Turns off the dialog's default action bound to the released Enter key.
   private void disableEnterKeyDefault() {
      // The true flag matches the key release, not the press.
      KeyStroke enterRelease = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true);
      // The binding may be absent, so it is disabled only when the root pane returns an action.
      AbstractAction enterAction = (AbstractAction)this.model.getDialog().getRootPane().getActionForKeyStroke(enterRelease);
      if(enterAction != null) {
         enterAction.setEnabled(false);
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
