/*
 * Shows details for whichever IP, interface definition or repository is currently selected. Three
 * prebuilt grids sit as cards in one card panel inside a scroll pane, with a banner above them and
 * an overlay prompt that covers everything until the first selection. The constructor builds the
 * repository grid and the interface grid, then the IP grid, and registers all three as cards.
 * setIp, setInterface and setRepository each fill their grid's fields, show that card and hide the
 * overlay. Whether most IP rows are visible depends on whether the IP suits the project's part,
 * which is checked through a CoreContext built fresh on each call.
 */
package ui.views.actions;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import ui.data.coregen.BusDefinition;
import ui.data.coregen.CoreContext;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataIterator;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.IpDataVector;
import ui.data.coregen.RepoBusDefIterator;
import ui.data.coregen.RepoBusDefVector;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.BaseView;
import ui.views.StaleBanner;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Swing view for the details panel; the listener classes in this package reach back into it
 * through the package-private workspace and purchaseButton fields.
 */
public class CoreDetailsView extends BaseView
{
   /*-----------------------------------------------------------
    * Constants
    *-----------------------------------------------------------*/
   private static final String IP_PANE_CARD = "ip_pane";
   /**
    * Card names, together with IP_PANE_CARD above, under which the grids are registered with
    * cardLayout; the three setters pick a card by these names.
    */
   private static final String REPO_PANE_CARD = "repo_pane";
   private static final String INTERFACE_PANE_CARD = "interface_pane";
   private static final String CLEAR_CARD = "clear";
   private static final String DATA_CARD = "data";

   /**
    * Lays a prompt over the whole content until a selection is shown; showOverlay brings it back.
    */
   private final OverlayPanel overlayPanel;
   private final CardLayout cardLayout;
   private final JPanel cardPanel;

   /**
    * Package-private so the link listeners can look up commands and the top-level frame through
    * it.
    */
   ViewContext2 workspace;

   /**
    * Banner kept above the scroll pane; each setter decides whether it shows and what it says.
    */
   private StaleBanner messagePanel;

   private GridPanel ipGrid;

   private ResourceTextField nameField;
   private ResourceTextField versionField;
   private ResourceMultilineLabel descriptionField;
   private HLabel descriptionLabel;

   private HLabel licenseLabel;
   private ResourceTextField licenseField;

   private HyperlinkButton statusButton;
   private HLabel statusLabel;

   /**
    * Package-private because PurchaseLinkListener opens the button's text, which setIp sets to the
    * advertisement URL.
    */
   HyperlinkButton purchaseButton;
   private HLabel purchaseLabel;
   
   private HyperlinkButton changeLogButton;
   private HLabel changeLogLabel;


   private ResourceTextField vendorField;
   private JScrollPane m_scrollPane;

   private ResourceTextField interfacesField;
   private HLabel interfacesLabel;
   private ResourceTextField vlnvField;
   private ResourceTextField repositoryField;
   private HLabel repositoryLabel;

   private HLabel duplicatesLabel;
   private GridPanel duplicatesPanel;
   private ResourceTextField activeIpField;

   /**
    * In compact mode the card background uses the popup colour, no "Details" title is added, and
    * setIp hides the banner for "IP Integrator" labels.
    */
   private boolean compact = false;
   IpDataSummary selectedIp;
   
    private ResourceTextField pathField;
    private ResourceTextField ipCountField;
    private ResourceTextField interfaceCountField;
    /**
     * May be null; updateRepositoryFields then leaves the path text as it was and fills neither
     * table.
     */
    private IPRepository selectedRepository;
    private SelectableListPanel ipTable;
    private JPanel ipTablePanel;
    private GridPanel repositoryGrid;
    private GridPanel interfaceGrid;
    private BusDefinition selectedInterface;
    private ResourceTextField interfaceNameField;
    private ResourceTextField interfaceVersionField;
    private ResourceTextField interfaceVendorField;
    private ResourceTextField interfaceVlnvField;
    private ResourceTextField extendsVlnvField;
    private ResourceTextField maxMastersField;
    private ResourceTextField maxSlavesField;
    private ResourceTextField xmlFileField;
    private ResourceMultilineLabel interfaceDescriptionField;
    private SelectableListPanel interfaceTable;
    private JPanel interfaceTablePanel;

   public CoreDetailsView(ViewContext2 workspace)
   {
      this(workspace, false);
   }

   /**
    * @param compact When true use a compact layout
    */
   public CoreDetailsView(ViewContext2 workspace, boolean compact)
   {
      // The base view gets the view type and workspace; the field copy below keeps the workspace
      // reachable by the listeners.
      super(ViewType.CORE_VIEW, workspace);

      this.workspace = workspace;
      this.compact = compact;

      setLayout(new BorderLayout());

      // The repository and interface grids are built first; each builder creates its own GridPanel
      // before adding rows.
      this.updateRepository();
      this.buildInterfacePane();
      
      // ipGrid must exist before buildIpPane, because every IP row is placed into it through
      // createIpField and createGridField.
      ipGrid = new GridPanel();
      ipGrid.setOpaque(false);

      this.buildIpPane();
      
      cardLayout = new CardLayout();      
      
      // DetailsCardPanel reports that it tracks the viewport width, so the cards are sized to the
      // visible width rather than scrolling sideways.
      cardPanel = new DetailsCardPanel(this);
      cardPanel.setLayout(cardLayout);
      cardPanel.add(ipGrid, IP_PANE_CARD);
      cardPanel.add(repositoryGrid, REPO_PANE_CARD);
      cardPanel.add(interfaceGrid, INTERFACE_PANE_CARD);
      cardPanel.setOpaque(true);
      cardPanel.setBackground(this.compact ? HColorUtils.getPopupBackgroundColor(): Color.white);
      
      // The pane gets unit and block increments of 20 and 30 at construction; the vertical unit
      // increment is then raised to 100 below.
      m_scrollPane = new DetailsScrollPane(this, cardPanel, 20, 30, false);
      
      if (HLookAndFeel.isSyntheticaLNF())
      {
         // Under the Synthetica look and feel the scroll pane's border is replaced by an empty
         // one.
         SwingUtils.setEmptyBorder(m_scrollPane);
      }
      
      m_scrollPane.getVerticalScrollBar().setUnitIncrement(100);

      // The banner starts hidden; only setIp can show it, while setRepository and setInterface
      // hide it again.
      messagePanel = new StaleBanner(false);
      messagePanel.setVisible(false);

      JPanel wrapper = new JPanel(new BorderLayout());
      // The scroll pane fills the centre and the banner sits north of it, so the banner stays
      // fixed while the details scroll.
      wrapper.add(m_scrollPane, BorderLayout.CENTER);
      wrapper.add(messagePanel, BorderLayout.NORTH);

      // Make the content display above a cool overlay container
      overlayPanel = new OverlayPanel(wrapper);
      overlayPanel.setOverlayText("Select an IP or Interface or Repository to see details", ResourceStrings.CoreDetailsView_SELECT_IP_OR_INTERFACE_OR_REPOSITORY);

      // Outside compact mode the content gets a "Details" title: a titled panel under Synthetica,
      // otherwise a titled border on this view itself.
      if (this.compact == false)
      {
         if (HLookAndFeel.isSyntheticaLNF())
         {
            ResourceTitledPanel titledPanel = new ResourceTitledPanel("Details");
            titledPanel.add(overlayPanel);
            add(titledPanel);
         }
         else
         {
            add(overlayPanel);
            setBorder(SwingUtils.createTitledBorderNoIndent("Details"));
         }
      }
      else
      {
         add(overlayPanel);
      }

      // Starts covered by the prompt; no card has been filled yet.
      this.showOverlay();
   }

   @Override
   public Dimension getPreferredSize()
   {
      // Keep the parent's preferred width but report a fixed height, so the
      // details view only asks for enough room to show the top of its content.
      return new Dimension(super.getPreferredSize().width, 120);
   }

   /**
    * Covers the current card again without clearing its fields, so the next setter only needs to
    * refill and uncover.
    */
   void showOverlay()
   {
      overlayPanel.setOverlayVisible(true);
      revalidate();
   }


   
   

   /**
    * Called only at the end of setIp, once every IP row has been filled.
    */
   private void showIpPane()
   {
      overlayPanel.setOverlayVisible(false);
      cardLayout.show(cardPanel, IP_PANE_CARD);
   }

   /**
    * Builds a new context from the project's part on each call; isDisplayable alone may build two
    * of them in one check.
    */
   private CoreContext getCoreContext()
   {
      return new CoreContext(workspace.getProject().getPart());
   }
   
   
   
   /**
    * The row counter is post-incremented once per row, and a separate label is created at the same
    * row before its field. Traced through, the rows are: Name 0, Version 1, Interfaces 2,
    * Description 3, purchase link 4, Status 5, License 6, Change Log 7, Vendor 8, VLNV 9,
    * Repository 10, Duplicates 11 and Active IP 12.
    */
   void buildIpPane()
   {
      int column = 0;
      int row = 0;

      String nameText = "Name:";
      nameField = createIpField(row++, nameText, "", ResourceStrings.CoreDetailsView_NAME);
      nameField.setFont(nameField.getFont().deriveFont(Font.BOLD));

      String versionText = "Version:";
      versionField = createIpField(row++, versionText, "", ResourceStrings.CoreDetailsView_VERSION);

      interfacesLabel = ipGrid.createLabel(0, row, "Interfaces:", ResourceStrings.CoreDetailsView_INTERFACES);
      // createGridField puts the value in column 1 only, because the label for this row was
      // created on the line above.
      interfacesField = createGridField(ipGrid, row++, "", ResourceStrings.CoreDetailsView_INTERFACES);

      // description label
      String descriptionText = "Description:";
      descriptionLabel = new HLabel(descriptionText, ResourceStrings.CoreDetailsView_DESCRIPTION);
      ipGrid.addComponent(column, row, descriptionLabel, false, true);

      // description field
      descriptionField = createDescriptionLabel(" ", ResourceStrings.CoreDetailsView_DESCRIPTION);

      ipGrid.addComponent(column + 1, row++, descriptionField, true);
      // "to find out" label
      String purchaseText = "To find out more or to purchase";
      purchaseLabel = ipGrid.createLabel(0, row, "", ResourceStrings.CoreDetailsView_TO_FIND_OUT_MORE_OR_TO_PURCHASE, false);
      // create button
      purchaseButton = new HyperlinkButton("", ResourceStrings.CoreDetailsView_TO_FIND_OUT_MORE_OR_TO_PURCHASE);
      purchaseButton.setHorizontalAlignment(SwingConstants.LEFT);
      purchaseButton.setBorder(SwingUtils.createEmptyBorder());
      purchaseButton.addActionListener(new PurchaseLinkListener(this));

      // The FlowLayout wrapper keeps the link button at its preferred size, aligned left within
      // its cell.
      JPanel purchasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      purchasePanel.setOpaque(false);
      purchasePanel.setBorder(SwingUtils.createEmptyBorder());
      purchasePanel.add(purchaseButton);
      ipGrid.addComponent(column + 1, row++, purchasePanel, false);

      // status
      String statusText = "Status:";
      statusLabel = ipGrid.createLabel(0, row, statusText, ResourceStrings.CoreDetailsView_STATUS, false);
      statusButton = new HyperlinkButton("", ResourceStrings.CoreDetailsView_STATUS);
      statusButton.setHorizontalAlignment(SwingConstants.LEFT);
      statusButton.setBorder(SwingUtils.createEmptyBorder());
      // Clicking the status link opens the life-cycle definitions page, whatever status text is
      // shown.
      statusButton.addActionListener(new LifeCycleLinkListener(this));

      JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      statusPanel.setOpaque(false);
      statusPanel.setBorder(SwingUtils.createEmptyBorder());
      statusPanel.add(statusButton);

      ipGrid.addComponent(column + 1, row++, statusPanel, false);

      // license
      String licenseText = "License:";
      licenseLabel = ipGrid.createLabel(0, row, licenseText, ResourceStrings.CoreDetailsView_LICENSE);

      licenseField = createGridField(ipGrid, row++, "", ResourceStrings.CoreDetailsView_LICENSE);

      // Change log
      String changeLogText = "Change Log:";
      changeLogLabel = ipGrid.createLabel(0, row, changeLogText, ResourceStrings.CoreDetailsView_CHANGE_LOG, false);
      changeLogButton = new HyperlinkButton("View Change Log", ResourceStrings.CoreDetailsView_VIEW_CHANGE_LOG);
      changeLogButton.setHorizontalAlignment(SwingConstants.LEFT);
      changeLogButton.setBorder(SwingUtils.createEmptyBorder());
      // Clicking runs the workspace's change-log command, if one is available.
      changeLogButton.addActionListener(new ChangeLogListener(this));
      ipGrid.addComponent(column + 1, row++, changeLogButton, false);

      String vendorText = "Vendor:";
      vendorField = createIpField(row++, vendorText, "", ResourceStrings.CoreDetailsView_VENDOR);

      String vlnvText = "VLNV:";
      vlnvField = createIpField(row++, vlnvText, "", ResourceStrings.CoreDetailsView_VLNV);

      // Repository
      String repositoryText = "Repository:";
      repositoryLabel = ipGrid.createLabel(0, row, repositoryText, ResourceStrings.CoreDetailsView_REPOSITORY);
      repositoryField = createGridField(ipGrid, row++, "", ResourceStrings.CoreDetailsView_REPOSITORY);

      // Duplicates
      String duplicatesText = "Duplicates:";
      duplicatesLabel = new HLabel(duplicatesText, ResourceStrings.CoreDetailsView_DUPLICATES);
      ipGrid.addComponent(0, row, duplicatesLabel, false, true);
      // Receives one label per duplicate; updateDuplicates clears and refills it on each setIp.
      duplicatesPanel = new GridPanel(false);
      duplicatesPanel.setOpaque(false);
      
      // Associates the label with the panel, for accessibility, as standard JLabel behaviour.
      duplicatesLabel.setLabelFor(duplicatesPanel);

      ipGrid.addComponent(column + 1, row++, duplicatesPanel, true);

      String activeIpText = "Active IP:";
      activeIpField = createIpField(row++, activeIpText, "", ResourceStrings.CoreDetailsView_ACTIVE_IP);
   }
   
   
   /**
    * Builds the repository card rather than refreshing data: the path row is 0, the IP count 1 and
    * the interface count 2. The split pane holding both tables goes in column 1 of row 3.
    */
   void updateRepository()
   {
        repositoryGrid = new GridPanel();
        repositoryGrid.setOpaque(false);
        int column = 0;
        int row = 0;

        String repositoryPathText = "Repository Path";
        this.pathField = this.createPropertyField(this.repositoryGrid, row++, "Path:", "",
                ResourceStrings.CoreDetailsView_REPOSITORY_PATH);

        String numberOfIpsText = "Number of IPs";
        this.ipCountField = this.createPropertyField(this.repositoryGrid, row++, "Number of IPs: ", "",
                ResourceStrings.CoreDetailsView_NUMBER_OF_IPS);

        String numberOfInterfacesText = "Number of interfaces";
        this.interfaceCountField = this.createPropertyField(this.repositoryGrid, row++, "Number of interfaces: ", "",
                ResourceStrings.CoreDetailsView_NUMBER_OF_INTERFACES);

        // The split pane holding both tables is added to repositoryGrid below the count rows, so
        // the tables appear on the repository card.
        JideSplitPane pane = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);

        String ipTableText = "IP Table";
        this.ipTable = new SelectableListPanel(this.workspace, ResourceStrings.CoreDetailsView_IP_TABLE);
        // Both tables get this view as their parent component.
        this.ipTable.setParentComponent(this);

        String interfaceTableText = "Interface Table";
        this.interfaceTable = new SelectableListPanel(this.workspace, ResourceStrings.CoreDetailsView_INTERFACE_TABLE);        
        this.interfaceTable.setParentComponent(this);

        this.ipTablePanel = new HPanel(new BorderLayout());
        this.ipTablePanel.setBorder(new TitledBorder2("IPs"));
        this.ipTablePanel.setOpaque(false);
        this.ipTablePanel.add(this.ipTable);

        this.interfaceTablePanel = new HPanel(new BorderLayout());
        this.interfaceTablePanel.setBorder(new TitledBorder2("Interfaces"));
        this.interfaceTablePanel.setOpaque(false);
        this.interfaceTablePanel.add(this.interfaceTable);

        pane.add(this.ipTablePanel);
        pane.add(this.interfaceTablePanel);
        // Only the split pane is placed at column + 1; the property rows above go in column 0 with
        // their labels.
        this.repositoryGrid.addComponent(column + 1, row++, pane, true);
   }   


    /**
     * Shortcut that places a labelled property row in the IP grid.
     */
    private ResourceTextField createIpField(int row, String label, String value, HResource hResource)
    {
        return createPropertyField(ipGrid, row, label, value, hResource);
    }   
   
    

    /**
     * Creates a labelled field at column 0 of the given grid. The empty border and non-opaque
     * setting let the card background show through.
     */
    private ResourceTextField createPropertyField(GridPanel panel, int row, String label, String value,
            HResource hResource)
    {
        ResourceTextField field = panel.createPropertyField(0, row, label, value, hResource, true);

        field.setBorder(SwingUtils.createEmptyBorder());
        field.setOpaque(false);
        return field;
    }    
    

   /**
    * For rows whose label is built separately, so no label text is passed. Unlike
    * createPropertyField, this leaves the field's opacity unchanged.
    */
   private ResourceTextField createGridField(GridPanel panel, int row, String value,HResource hResource)
   {
      ResourceTextField field = panel.createPropertyField(1, row, null, value, hResource, true);
      field.setBorder(SwingUtils.createEmptyBorder());
      return field;
   }
   
   /**
    * Accepts null; the repository card is then shown with empty tables and whatever path text was
    * there before.
    */
   public void setRepository(IPRepository repo)
   {
        this.messagePanel.setVisible(false);
        this.selectedRepository = repo;
        this.updateRepositoryFields();
        this.cardLayout.show(this.cardPanel, REPO_PANE_CARD);
        this.overlayPanel.setOverlayVisible(false);
   }
   
    /**
     * Both tables are cleared on every call, so nothing from the previous repository stays. Each
     * table is refilled only when the repository lists at least one entry. The count fields are
     * read back from the tables after filling, then both tables are refreshed.
     */
    public void updateRepositoryFields()
    {
        if (this.selectedRepository != null)
        {
            this.pathField.setText(this.selectedRepository.getRepositoryPath());
        }
        this.ipTable.clearItems();
        IpDataVector ipList = new IpDataVector();

        if (this.selectedRepository != null)
        {
            // getAllIP fills the supplied vector, and its iterator is handed to the IP table.
            this.selectedRepository.getAllIP(ipList);
            
            if (ipList.size() != 0)
            {
                IpDataIterator ipdi = ipList.createIterator();
    
                this.ipTable.notifyRowsRemoved(ipdi);
            }
        }
        this.interfaceTable.clearItems();
        RepoBusDefVector interfaceList = new RepoBusDefVector();

        if (this.selectedRepository != null)
        {
            // hasAllBusDef fills the supplied vector with the repository's interface definitions,
            // which go to the interface table the same way.
            this.selectedRepository.hasAllBusDef(interfaceList);
            
            if (interfaceList.size() != 0)
            {
                RepoBusDefIterator ipdi = interfaceList.createIterator();
    
                this.interfaceTable.notifyRowsRemoved(ipdi);
            }
        }
        this.ipCountField.setIntegerText(this.ipTable.getElementCount());
        this.interfaceCountField.setIntegerText(this.interfaceTable.getElementCount());
        this.ipTable.refreshTable();
        this.interfaceTable.refreshTable();
    }

   /**
    * Fills every IP row, sets which rows are visible, chooses the banner, and then shows the IP
    * card. Rows for interfaces, description, license, status, change log and repository appear
    * only when isDisplayable holds for the project's part.
    */
   public void setIp(IpDataSummary summary)
   {
      selectedIp = summary;

      // name
      nameField.setText(selectedIp.getName());

      // Computed once and reused for every row below, so the compatibility checks are not repeated
      // for each row.
      boolean displayable = isDisplayable(selectedIp);

      // version
      if (selectedIp.getCoreRevision() != 0)
      {
         versionField.setText(String.format("%s (Rev. %s)", selectedIp.getVersion(),
                                            selectedIp.getCoreRevision()));
      }
      else
      {
         versionField.setText(selectedIp.getVersion());
      }

      // Interface
      String interfaceTypes = summary.getInterfaceTypes();
      interfacesField.setText(interfaceTypes);
      
      // The interfaces row needs a valid type string as well as displayability, so an IP without
      // interface types hides it.
      boolean hasInterfaces = Strings.isValid(interfaceTypes);
      interfacesField.setVisible(hasInterfaces && displayable);
      interfacesLabel.setVisible(hasInterfaces && displayable);
      // description
      descriptionField.setText(selectedIp.getDescription());
      descriptionField.setVisible(displayable);
      descriptionLabel.setVisible(displayable);
      // license
      if (summary.isAdvertisementIP() && summary.isPaymentRequired() == false)
      {
         licenseField.setText("Free");
      }
      else
      {
         licenseField.setText(selectedIp.getLicenseType());
      }

      licenseField.setVisible(displayable);
      licenseLabel.setVisible(displayable);
      // status link
      statusButton.setText(getStatusText(summary));
      statusButton.setVisible(displayable);
      statusLabel.setVisible(displayable);

      // The change-log row also requires version information, so an IP without it offers no
      // change-log link.
      changeLogLabel.setVisible(displayable && summary.hasVersionInfo());
      changeLogButton.setVisible(displayable && summary.hasVersionInfo());
      
      // vendor
      vendorField.setText(summary.getVendor());
      boolean isAdvertisementIP = summary.isAdvertisementIP();
      boolean isDuplicate = summary.isDuplicate();
      // The button text is the advertisement URL itself, which PurchaseLinkListener opens.
      purchaseButton.setText(summary.getAdvertisementURL());
      purchaseButton.setVisible(isAdvertisementIP);
      purchaseLabel.setVisible(isAdvertisementIP);
      // Advertisement IPs show the purchase row in place of the version row.
      versionField.setVisible(!isAdvertisementIP);
      vlnvField.setText(summary.getVlnv().getKey());

      // Repository
      repositoryField.setText(summary.getRepoPath());
      repositoryField.setVisible(displayable);
      repositoryLabel.setVisible(displayable);

      // Duplicates
      duplicatesLabel.setVisible(isDuplicate);
      duplicatesPanel.setVisible(isDuplicate);
      activeIpField.setVisible(isDuplicate);
      // Runs even for IPs without duplicates, so the hidden duplicates panel is always cleared.
      updateDuplicates(summary);

      // Banner priority: advertisement status first, then the core label from the tree panel, then
      // the duplicate warning. For example, a duplicate IP whose label mentions "current part"
      // gets the warning with the compatible-families link, not "IP has duplicates".
      if (isAdvertisementIP)
      {
         if (summary.isPaymentRequired() == false)
         {
            // No resource is passed for the download message, unlike the purchase message below.
            showSimpleMessage("IP available for download from Alliance Partner",
                              BannerLevel.STATUS, null);
         }
         else
         {
            showSimpleMessage("IP available for purchase from Alliance Partner",
                              BannerLevel.STATUS,
                              ResourceStrings.CoreDetailsView_IP_AVAILABLE_FOR_PURCHASE_FROM_ALLIANCE);
         }
      }
      else
      {
         String message = CoreTreePanel.getCoreLabel(summary,
                                                          getCoreContext());
         if (Strings.isValid(message))
         {
            // Only labels that mention the current part get the extra compatible-families link.
            if (message.contains("current part"))
            {
               showMessage(message, BannerLevel.WARNING, null);
            }
            else
            {
               // In compact mode, labels mentioning "IP Integrator" produce no banner at all.
               if (compact && message.contains("IP Integrator"))
               {
                  messagePanel.setVisible(false); 
               }
               else
               {
                  showWarning(message, null);
               }
            }
         }
         else
         {
            if (isDuplicate)
            {
               showWarning("IP has duplicates", ResourceStrings.CoreDetailsView_IP_HAS_DUPLICATES);
            }
            else
            {
               // Hidden explicitly, because a banner from the previously selected IP could still
               // be showing.
               messagePanel.setVisible(false);
            }
         }
      }

      // this forces a layout
      ipGrid.invalidate();
      // Rows have just been shown or hidden, so the grid is laid out before its card is revealed.
      ipGrid.doLayout();
      showIpPane();
   }

   private void showWarning(String message, HResource hResource)
   {
      showSimpleMessage(message, BannerLevel.WARNING, hResource);
   }

   /**
    * Sends two banner items: the message itself and a clickable "Compatible Families" entry
    * handled by CompatibleFamiliesListener. The level is set before the items.
    */
   private void showMessage(String message, BannerLevel level, HResource hResource)
   {
      List<BannerMessage> messages = new ArrayList<BannerMessage>(1);
      messages.add(new BannerMessage(message, hResource));

      // append "Compatible family" clickable link
      messages.add(new BannerMessage("Compatible Families", new CompatibleFamiliesListener(this), ResourceStrings.CoreDetailsView_COMPATIBLE_FAMILIES));

      messagePanel.setLevel(level);
      messagePanel.setItems(messages);
      messagePanel.setVisible(true);
   }

   /**
    * Same as showMessage but with the single message item; a null resource is accepted here.
    */
   private void showSimpleMessage(String message, BannerLevel level, HResource hResource)
   {
      List<BannerMessage> messages = new ArrayList<BannerMessage>(1);
      messages.add(new BannerMessage(message, hResource));

      messagePanel.setLevel(level);
      messagePanel.setItems(messages);
      messagePanel.setVisible(true);
   }
   
   /**
    * The description labels are created with placeholder text and an empty border; setIp and
    * updateInterfaceFields replace the text.
    */
   private ResourceMultilineLabel createDescriptionLabel(String text, HResource hResource)
   {
      ResourceMultilineLabel label = new ResourceMultilineLabel(text, hResource);
      label.setBorder(SwingUtils.createEmptyBorder());
      return label;
   }
   
   /**
    * Short-circuits in this order: compatible, then supported, then always visible. Each of the
    * first two checks builds its own core context.
    */
   private boolean isDisplayable(IpDataSummary summary)
   {
      return summary.isCompatible(getCoreContext()) || summary.isSupported(getCoreContext()) || summary.isAlwaysVisible();
   }

   private String getStatusText(IpDataSummary summary)
   {
      return summary.getStatusForPart(getCoreContext());
   }

   /**
    * Adds one label per duplicate at rows 0 to n-1 and remembers the first name. The Active IP
    * field shows this IP's own full name when it is the active duplicate, otherwise the first
    * duplicate's name. With an empty list, firstIP stays null and is passed to setText.
    */
   private void updateDuplicates(IpDataSummary summary)
   {
      duplicatesPanel.clearAll();

      IpDataVector dups = new IpDataVector();
      summary.hasMyDuplicates(dups);
      int i = 0;
      String firstIP = null;
      
      for (IpData ipData : dups)
      {
         if (firstIP == null)
         {
            firstIP = ipData.getFullName();
         }
         
         duplicatesPanel.createLabel(0, i++, ipData.getFullName(), null, true);
      }

      if (summary.isActiveDuplicate())
      {
         activeIpField.setText(summary.getFullName());
      }
      else
      {
         activeIpField.setText(firstIP);
      }

   }

   /**
    * Rows traced: Name 0, Version 1, Description 2, Vendor 3, VLNV 4, Extends VLNV 5, Max Masters
    * 6, Max Slaves 7 and XML File 8.
    */
   private void buildInterfacePane()
   {
        interfaceGrid = new GridPanel();
        interfaceGrid.setOpaque(false);
        int column = 0;
        int row = 0;

        // Name
        String nameText = "Name:";
        this.interfaceNameField = this.createPropertyField(this.interfaceGrid, row++, nameText, "",
                ResourceStrings.CoreDetailsView_NAME);
        this.interfaceNameField.setFont(this.interfaceNameField.getFont().deriveFont(Font.BOLD));

        // Version
        String versionText = "Version:";
        this.interfaceVersionField = this.createPropertyField(this.interfaceGrid, row++, versionText, "",
                ResourceStrings.CoreDetailsView_VERSION);

        // Description
        String descriptionText = "Description:";
        this.interfaceGrid.createLabel(0, row, descriptionText, ResourceStrings.CoreDetailsView_DESCRIPTION);

        // description field

        this.interfaceDescriptionField = this.createDescriptionLabel(" ", null);

        this.interfaceGrid.addComponent(column + 1, row++, this.interfaceDescriptionField, true);

        String vendorText = "Vendor:";
        this.interfaceVendorField = this.createPropertyField(this.interfaceGrid, row++, vendorText, "",
                ResourceStrings.CoreDetailsView_VENDOR);

        // Interface defn VLNV
        String vlnvText = "VLNV:";
        this.interfaceVlnvField = this.createPropertyField(this.interfaceGrid, row++, vlnvText, "",
                ResourceStrings.CoreDetailsView_VLNV);

        String extendsVlnvText = "Extends VLNV:";
        this.extendsVlnvField = this.createPropertyField(this.interfaceGrid, row++, extendsVlnvText, "",
                ResourceStrings.CoreDetailsView_EXTENDS_VLNV);

        String maxMastersText = "Max Masters:";
        this.maxMastersField = this.createPropertyField(this.interfaceGrid, row++, maxMastersText, "",
                ResourceStrings.CoreDetailsView_MAX_MASTERS);

        String maxSlavesText = "Max Slaves:";
        this.maxSlavesField = this.createPropertyField(this.interfaceGrid, row++, maxSlavesText, "",
                ResourceStrings.CoreDetailsView_MAX_SLAVES);

        String xmlFileText = "XML File:";
        this.xmlFileField = this.createPropertyField(this.interfaceGrid, row++, xmlFileText, "",
                ResourceStrings.CoreDetailsView_XML_FILE);
   }
   
    /**
     * Hides any banner left from an IP, stores the definition and refills the interface card
     * before showing it.
     */
    public void setInterface(BusDefinition definition)
    {
        this.messagePanel.setVisible(false);
        this.selectedInterface = definition;
        this.updateInterfaceFields();
        this.cardLayout.show(this.cardPanel, INTERFACE_PANE_CARD);
        this.overlayPanel.setOverlayVisible(false);
    }
   
    /**
     * Reads every field from selectedInterface, so it must be called after that field is set, as
     * setInterface does.
     */
    public void updateInterfaceFields()
    {
        this.interfaceNameField.setText(this.selectedInterface.getName());
        this.interfaceVersionField.setText(this.selectedInterface.getVersion());
        this.interfaceDescriptionField.setText(this.selectedInterface.getDescription());
        this.interfaceVendorField.setText(this.selectedInterface.getVendor());
        this.interfaceVlnvField.setText(this.selectedInterface.getVLNV().getKey());
        this.extendsVlnvField.setText(this.selectedInterface.getExtendsVlnv().getKey());
        // Both maximum counts are numbers and are written through setIntegerText.
        this.maxMastersField.setIntegerText(this.selectedInterface.getMaxMasters());
        this.maxSlavesField.setIntegerText(this.selectedInterface.getMaxSlaves());    
        this.xmlFileField.setText(this.selectedInterface.getXmlFileName());
        // Relays the grid for the new text, as setIp does for the IP grid.
        this.interfaceGrid.invalidate();
        this.interfaceGrid.doLayout();
    }
    

}
