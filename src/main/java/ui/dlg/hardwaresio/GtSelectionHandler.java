package ui.dlg.hardwaresio;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.ibert.BaseDialog;
import ui.data.labtools.HwTarget;
import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.data.labtools.siolink.SioManager;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.LayoutRegistry;
import ui.views.ViewContext2;
import ui.views.commands.ViewLayoutCmd;

public class GtSelectionHandler extends BaseDialog
{
  ViewContext2 planView;
  ResourceCheckBox groupCheckBox;
  private ResourceCheckBox layoutCheckBox;
  ResourceTextField groupDescriptionField;
  private GtListPanel txPanel;
  private GtListPanel rxPanel;
  NewLinksPanel linksTable;

  /**
   * Creates member data and controls for this dialog box
   */
  public GtSelectionHandler(ViewContext2 planView)
  {
    // No target is passed here; the dialog's target is set by setItem once both GT lists are
    // loaded.
    super(planView.getTopLevelFrame(),null,ActionCommand.CREATE_SIO_LINKS.getShortName(true));

    // init dialog stuff
    initDialog(planView);

    // use the first target found in the RX GTs, else in the TX GTs
    HwTarget setup = rxPanel.findFirstSetup();
    // Reached only when the RX list holds no target and there is no current target, because
    // findFirstSetup falls back to LabTools.getCurrentTarget().
    if (setup == null)
      setup = txPanel.findFirstSetup();
    setItem(setup);
  }

  /**
   * Formats a Link Label that identifies the iBERT in parentheses
   */
  public static String formatLinkLabel(String agent,LabtoolPlot gt)
  {
    // With agent "A", IBERT owner label "B" and group name "C", the result is "A (B/C)". The gt
    // argument must have a group whose IBERT has an owner.
    return agent + " (" + gt.getGroup().getIbert().getCore().getLabel() + "/" + gt.getGroup().getName() + ")";
  }

  /**
   * Appends a GT's details to a tooltip in parentheses, as formatLinkLabel does; an empty part
   * gives the other unchanged.
   */
  public static String appendToolTip(String hint, String details)
  {
    if (details == null || details.isEmpty())
      return hint;
    if (hint == null || hint.isEmpty())
      return details;
    return hint + " (" + details + ")";
  }

  /**
   * Gets the InfoText
   */
  @Override
  protected String getInfoText()
  {
    return "To create a new link select a TX GT and/or an RX GT, then click the Add button on the New Links toolbar.";
  }

  /**
   * Gets the InfoText resource
   */
  @Override
  protected HResource getInfoResource()
  {
    return ResourceStrings.CreateSioLinksDialog_TO_CREATE_NEW_LINK_SELECT_TX_GT;
  }

  /**
   * Initializes dialog box contents
   */
  private void initDialog(ViewContext2 planView)
  {
    // init base class stuff
    super.init();

    // Must be set before the lists are loaded, because the list icons and the cell renderer read
    // dialog.planView.
    this.planView = planView;

    // The panels and the links table exist only after super.init() has built the content through
    // createActionContent. Loading selects the first row of each list, and the selection listener
    // then pushes that GT into linksTable.
    loadRxGts();
    loadTxGts();

    // init the link group description
    groupDescriptionField.setText(SioManager.nextLinkGroupName());

    // update button states
    updateButtons();

    // if not synthetica lnf, calculate scaled preferred panel size
    if (!HLookAndFeel.isSyntheticaLNF())
    {
      // The size is scaled from a 900x550 base and applied only outside the Synthetica look and
      // feel.
      setPreferredSize(SwingUtils.scaleSize(900,550));
      pack();
    }
  }

  /**
   * Creates the Action Component
   */
  @Override
  protected Component createActionContent()
  {
    JPanel contentPanel = new HPanel(new BorderLayout());
    // This is one row with two equal columns and 10-pixel gaps, with TX on the left and RX on the
    // right.
    JPanel gtsPanel = new HPanel(new GridLayout(1,2,10,10));
    gtsPanel.add(createTxPanel());
    gtsPanel.add(createRxPanel());
    contentPanel.add(gtsPanel,BorderLayout.NORTH);
    contentPanel.add(createLinksTable(),BorderLayout.CENTER);
    contentPanel.add(createOptionsPanel(),BorderLayout.SOUTH);

    return contentPanel;
  }

  /**
   * Creates the table of new links
   */
  private JComponent createLinksTable()
  {
    linksTable = new NewLinksPanel(this);
    linksTable.setBorder(SwingUtils.addTopPadding(linksTable.getBorder()));
    // 400x200 is only a preferred size. The CENTER region still stretches the table to fill the
    // space left over.
    linksTable.setPreferredSize(new Dimension(400,200));
    return linksTable;
  }

  /**
   * create the group options, including the layout check box
   */
  private JPanel createOptionsPanel()
  {
    GridPanel gridPanel = new GridPanel(false, new Insets(3, 0, 0, 0));
    int row = 0;

    // add the link group checkbox
    String groupFullText = "Create link group";
    // row++ places the group checkbox, the description and the layout checkbox on rows 0, 1 and 2.
    groupCheckBox = gridPanel.createCheckBox(0, row++, groupFullText, true, ResourceStrings.CreateSioLinksDialog_CREATE_LINK_GROUP, true, true);
    groupDescriptionField = gridPanel.createTextField(0, row++, "Link group description: ", "", ResourceStrings.CreateSioLinksDialog_LINK_GROUP_DESCRIPTION, true, true);

    // listen to changes in the selection state
    groupCheckBox.addItemListener(new GroupCheckListener(this));

    // add layout options
    String layoutLabel = "Open Serial I/O Analyzer layout";
    layoutCheckBox = gridPanel.createCheckBox(0, row, layoutLabel, true, ResourceStrings.CreateSioLinksDialog_OPEN_SERIAL_IO_ANALYZER_LAYOUT, true, true);
    return gridPanel;
  }

  /**
   * Creates a panel displaying a list of available RX GTs
   */
  private JPanel createRxPanel()
  {
    JPanel rxGtPanel = SwingUtils.createTitledPanel("RX GTs", false);
    String rxGtsText = "RX GTs";
    rxPanel = new GtListPanel(this,false, ResourceStrings.CreateSioLinksDialog_RX_GTS);
    rxGtPanel.add(rxPanel);
    return rxGtPanel;
  }

  /**
   * Creates a panel displaying a list of available TX GTs
   */
  private JPanel createTxPanel()
  {
    JPanel txGtPanel = SwingUtils.createTitledPanel("TX GTs", false);

    // add the TX GT list
    String txGtsText = "TX GTs";
    txPanel = new GtListPanel(this,true, ResourceStrings.CreateSioLinksDialog_TX_GTS);
    txGtPanel.add(txPanel);
    return txGtPanel;
  }

  /**
   * Loads the RX GTs list panel
   */
  private void loadRxGts()
  {
    rxPanel.notifyRowsRemoved(SioManager.createRxIter());
  }

  /**
   * Loads the TX GTs list panel
   */
  private void loadTxGts()
  {
    txPanel.notifyRowsRemoved(SioManager.createTxIter());
  }

  /**
   * Updates the button states of the links table
   */
  final void updateButtons()
  {
    linksTable.updateButtons();
  }

  /**
   * Updates the state of the OK button based on the size of the Links table
   */
  public void updateOkButton()
  {
    // OK is enabled only while the table has at least one link. The null guard covers calls made
    // before the base dialog has created the button.
    if (null != m_okButton)
      m_okButton.setEnabled(linksTable.getTable().getRowCount() > 0);
  }

  /**
   * Handles the Ok button pressed by validating the dialog box contents and creating new links objects
   */
  @Override
  public void onOK()
  {
    // iterate over the table rows to validate contents
    for (NewLinkRow newLinkRow : (ArrayList<NewLinkRow>)linksTable.getTableModel().getLinks())
    {
      // The first row that fails stops validation and keeps the dialog open. Each name is checked
      // against existing links only.
      String linkName = newLinkRow.m_description;
      String message = null;
      if (!Strings.isValid(linkName))
      {
        message = "Please enter a valid description.";
        MessageDialogs.showTypedMessage(this,message,"Invalid Link Description",JOptionPane.ERROR_MESSAGE);
        return;
      }
      else if (!SioManager.isLinkNameFree(linkName))
      {
        message = "The description '" + linkName + "' is already in use. Please specify a unique description.";
        MessageDialogs.showTypedMessage(this,message,"Duplicate Link Description",JOptionPane.ERROR_MESSAGE);
        return;
      }
    }

    // check the LinkGroup name
    if (groupCheckBox.isSelected())
    {
      String groupName = groupDescriptionField.getText();
      // A blank group name is not rejected here. It simply skips the uniqueness check.
      if (Strings.isValid(groupName))
      {
        if (!SioManager.isLinkGroupNameFree(groupName))
        {
          String message = "The link group description '" + groupName + "' is already in use. Please specify a unique description.";
          MessageDialogs.showTypedMessage(this,message,"Duplicate Linkgroup Description",JOptionPane.ERROR_MESSAGE);
          return;
        }
      }
    }

    // switch to Serial I/O Layout, if not already open
    if (layoutCheckBox.isSelected())
    {
      // The layout switch runs only after every check has passed, and only when another layout is
      // active.
      if (!planView.getViewLayoutName().equals(LayoutRegistry.SERIAL_IO_ANALYZER_LAYOUT))
      {
        new ViewLayoutCmd(planView.getPlanAheadTab(),LayoutRegistry.SERIAL_IO_ANALYZER_LAYOUT).runCommand();
      }
    }

    // Reached only when every link row and the group name passed validation.
    super.onOK();
  }

  /**
   * Returns the new link rows
   */
  public ArrayList getLinks()
  {
    return linksTable.getTableModel().getLinks();
  }

  /**
   * Returns state of the group create checkbox
   */
  public boolean isGroupSelected()
  {
    return groupCheckBox.isSelected();
  }

  /**
   * @return the user-specified Link Group Name
   */
  public String getGroupName()
  {
    return groupDescriptionField.getText();
  }

  /**
   * Removes the specified RxGt from the rxPanel
   */
  void removeRxGt(DeviceRef gt)
  {
    // RX lists hold DeviceRef items and TX lists hold LinkSubgroup items, which is why the remove
    // and add methods take different types.
    rxPanel.removeItem(gt);
  }

  /**
   * Removes the specified TxGt from the txPanel
   */
  void removeTxGt(LinkSubgroup gt)
  {
    txPanel.removeItem(gt);
  }

  /**
   * Adds the specified RxGt to the rxPanel
   */
  void addRxGt(DeviceRef gt)
  {
    rxPanel.addItem(gt);
  }

  /**
   * Adds the specified TxGt to the txPanel
   */
  void addTxGt(LinkSubgroup gt)
  {
    txPanel.addItem(gt);
  }
}
