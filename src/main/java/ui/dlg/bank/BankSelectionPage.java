/*
 * Builds one wizard page per memory controller, where the user assigns signal sets to the byte
 * groups of each I/O bank. buildContent takes the controller's BankModel from the wizard model and
 * lays out the notes, the selected/total summary labels, a grid of per-bank tables, a message pane
 * and the Deselect and Restore buttons. A table edit writes to the model and then calls
 * applySignalValue, which validates, shows messages and runs refreshStatus to update the counts
 * and the NEXT event. The canProceed field carries the latest outcome between these calls, and
 * goToNextPage validates again before opening the next controller's page or system signals
 * selection.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.io.PrintWriter;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7constantsi;
import ui.dlg.custompart.WizardDialog2;
import ui.dlg.migcfg.views.BankEntry;
import ui.dlg.migcfg.views.BankModel;
import ui.dlg.migcfg.views.BankSignalMap;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.LnfFonts;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.textfield.EditorPane;

public class BankSelectionPage extends AbstractPinWizardPage {

  /**
   * Index of the controller this page edits; it picks the BankModel and the memory name, and is
   * appended to the page title.
   */
  private int bankIndex;

  private HLabel addressControlLabel;
  private HLabel dataLabel;
  private HLabel dataWriteLabel;

  /**
   * True when the interface type is SIO, case ignored; this adds the Data Write label and its
   * count check.
   */
  private boolean sio;

  private EditorPane messagePane;

  private EditorPane bottomPane;

  /**
   * Package-visible so the bank tables, renderers and table model can read the pin-out; it is
   * fetched again on each buildContent.
   */
  BankModel bankModel;

  /**
   * Latest validation outcome. buildContent, refreshStatus, applySignalValue and validateBanks all
   * overwrite it, so whichever ran last decides the NEXT event.
   */
  private boolean canProceed = true;

  private final String unassignedText = "Unassigned";

  /**
   * First bank panel whose entry is selected, recorded while the grid is built so the page can
   * scroll it into view.
   */
  private JPanel selectedPanel;

  /**
   * Instantiates a new bank selection pinwizardpage.
   *
   * @param wizard
   * @param bankIndex
   * @param interfaceTerminology
   * @param resources
   */
  public BankSelectionPage(final WizardDialog2 wizard,
      final int bankIndex,
      final String interfaceTerminology, final HResource resources) {
    // The title is the terminology followed directly by the index; with "Bank Selection" and 1 it
    // is "Bank Selection1", the form goToNextPage looks up.
    super(wizard, interfaceTerminology + bankIndex, resources);
    this.bankIndex = bankIndex;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void buildContent() {

    // Cleared before the grid is built, so createBankPanel records the first selected bank of this
    // build and not a panel from an earlier one.
    selectedPanel = null;

    // Create a bankModel

    bankModel = wizard.getModel().getControllerData(bankIndex);

    // SIO interfaces have separate data write and data read banks

    sio = bankModel.getInterfaceType().equalsIgnoreCase( "SIO");

    // The memory name at the same index sets the title, the second notes key and whether the
    // guidance pane gets a border.
    String memoryType = (String) wizard.getModel().getListOfAllSelectedMemoryNames().get(bankIndex);

    String title = "Bank Selection For Contoller " + bankIndex + " - " + localize(memoryType);

    TitledGridPanel.applyTitledBorder(contentPanel, title, true);


    String notesKey = wizard.getModel().getDeviceFamily() + "_BankSelectionNotesLabel";

    String bankSelectionNotesLabel = wizard.getModel().getDisplayNameFor(notesKey);

    String bankSelectionNotesLabelContent;

    // The %1 placeholder names the starred banks: "14,15" when sequence 0 holds both, otherwise
    // "34". createBankPanel uses the same rule to add the asterisk.
    List<String> groupBanks = wizard.getModel().getBankListBySequenceNo("0");

    if ( groupBanks.contains("14") && groupBanks.contains("15"))
      bankSelectionNotesLabelContent= bankSelectionNotesLabel.replace("%1", "14,15");
    else
      bankSelectionNotesLabelContent= bankSelectionNotesLabel.replace("%1", "34");


    notesKey = wizard.getModel().getDeviceFamily() + "_" + memoryType + "_BankSelectionNotesLabel2";

    String bankSelectionNotesLabel2 = wizard.getModel().getDisplayNameFor(notesKey);

    addComponent(createHtmlPane(bankSelectionNotesLabelContent, null));
    addComponent(createHtmlPane(bankSelectionNotesLabel2, null));

    // Check for the sio selection and create the indicator labels

    JPanel ll = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));

    // This local shadows the field: the local is the fixed caption, and the field holds the count
    // text and icon that refreshStatus sets.
    HLabel addressControlLabel = new HLabel("Address/Control :", PaResourceKeys.MigBankSelectionPage_ADDRESS_CONTROL);

    this.addressControlLabel = new HLabel(null);

    ll.add(addressControlLabel);
    ll.add(this.addressControlLabel);

    HLabel dataWriteLabel = new HLabel("    Data Write :", PaResourceKeys.MigBankSelectionPage_DATA_WRITE);

    this.dataWriteLabel = new HLabel(null);

    // Both Data Write labels are created in every case but added to the row only for SIO.
    if (sio) {
      ll.add(dataWriteLabel);
      ll.add(this.dataWriteLabel);

    }

    // For SIO the data count is captioned as read data, because write data has its own label.
    HLabel jl = new HLabel(sio ? "   Data Read :" : "    Data :", PaResourceKeys.MigBankSelectionPage_DATA);

    dataLabel = new HLabel(null);

    ll.add(jl);
    ll.add(dataLabel);

    StringVector messages = new StringVector();

    // The model's first check runs before the grid exists; its messages are shown further down,
    // once messagePane has been created.
    canProceed =  bankModel.checkSelection(messages);

    addComponent(ll);

    // Create the banks grid and combobox.
    final HScrollPane scrollPane = new HScrollPane(createBankGrid(), false);

    JPanel addPanel = new JPanel(new BorderLayout());

    messagePane = createHtmlPane("", null);
    bottomPane = createHtmlPane("", null);
    // Only QDRIIPLUS_SRAM and RLDRAM_II (case ignored) get the sized white guidance box with a
    // border; other types keep a plain pane.
    if(memoryType .equalsIgnoreCase(  "QDRIIPLUS_SRAM")  || ( memoryType .equalsIgnoreCase( "RLDRAM_II"))) {
      bottomPane.setPreferredSize(SwingUtils.scaleSize(bottomPane.getWidth(), 50));
      bottomPane.setBackground(Color.white);
      Border outside = SwingUtils.createMatteBorder(1, 1, 1, 1, HColorUtils.DEFAULT_BORDER_COLOR);
      Border inside = SwingUtils.createEmptyBorder(5, 5, 5, 5);
      bottomPane.setBorder(BorderFactory.createCompoundBorder(outside, inside));
    }
    // The initial guidance uses the "restore" key, the same key Restore Defaults passes, while
    // edits and Deselect pass an empty key.
    updateBottomMessage("restore");

    JPanel ff = new JPanel(new FlowLayout());
    final ResourceButton2 deselectButton = new ResourceButton2("Deselect Banks", PaResourceKeys.MigBankSelectionPage_DESELECT_BANKS);
    deselectButton.addActionListener(new DeselectListener(this));
    ff.add(deselectButton);

    final ResourceButton2 restoreButton = new ResourceButton2("Restore Defaults", PaResourceKeys.MigBankSelectionPage_RESTORE_DEFAULTS);
    restoreButton.addActionListener(new RestoreListener(this));
    ff.add(restoreButton);

    addPanel.add(messagePane, BorderLayout.CENTER);
    addPanel.add(ff, BorderLayout.EAST);
    addPanel.add(bottomPane, BorderLayout.SOUTH);

    contentPanel.addToCenter(scrollPane);

    contentPanel.addToBottom(addPanel);

    // A passing check that still has messages shows them in red but sends 3301; only a failing
    // check sends 3302.
    if (!canProceed || !messages.isEmpty()) {
      showMessage(messages.toString(), true);
      fireButtonEvent(canProceed ? 3301 : 3302, "NEXT");
    }
    else
      fireButtonEvent(3301, "NEXT");

    // Deferred until the current build has returned; a null selectedPanel means no bank was
    // selected, and nothing scrolls.
    SwingUtilities.invokeLater(() ->
    {
      if (selectedPanel != null)
        selectedPanel.scrollRectToVisible(selectedPanel.getBounds());
    });

    // refreshStatus and then validateBanks each overwrite canProceed and the NEXT event, so the
    // result of validateBanks is the one left in force.
    refreshStatus();

    validateBanks();

  }

  @Override
  public void setupWizardButtons() {
    // After the base setup, the NEXT event is sent again from canProceed so the button follows the
    // last validation.
    super.setupWizardButtons();

    if (!canProceed)
      fireButtonEvent(canProceed ? 3301 : 3302, "NEXT");
    else
      fireButtonEvent(3301, "NEXT");
  }

  /**
   * Ensure the summary labels are correct.
   */
  private void refreshStatus() {

    // A group is complete when selected equals total. For example, 10 of 12 address pins gives the
    // disable icon, the text "10/12", and clears enabled.
    Icon enableIcon = wizard.getModel().getImageIcon("enable_symbol.png");
    Icon disableIcon = wizard.getModel().getImageIcon("disable_symbol.png");
    boolean enabled = true;

    if (bankModel.getSelectedAddressCount() == bankModel.getTotalAddressCount())
      addressControlLabel.setIcon(enableIcon);
    else {
      enabled = false;
      addressControlLabel.setIcon(disableIcon);
    }
    addressControlLabel.setText(bankModel.getSelectedAddressCount() + "/" + bankModel.getTotalAddressCount());

    if (bankModel.getSelectedDataCount() == bankModel.getTotalDataCount())
      dataLabel.setIcon(enableIcon);
    else {
      enabled = false;
      dataLabel.setIcon(disableIcon);
    }
    dataLabel.setText(bankModel.getSelectedDataCount() + "/" + bankModel.getTotalDataCount());

    if (sio) {
      if (bankModel.getSelectedDataWriteCount() == bankModel.getTotalDataWriteCount())
        dataWriteLabel.setIcon(enableIcon);
      else {
        enabled = false;
        dataWriteLabel.setIcon(disableIcon);
      }
      dataWriteLabel.setText(bankModel.getSelectedDataWriteCount() + "/" + bankModel.getTotalDataWriteCount());
    }

    // enabled is the AND of every group shown, so one incomplete group sends 3302.
    fireButtonEvent(enabled ? 3301 : 3302, "NEXT");

    // Here the counts alone set canProceed, whatever earlier validation reported.
    canProceed =  enabled;

    contentPanel.repaint();
  }

  /**
   * Create the grid of banks at the top of the panel.
   */
  private JPanel createBankGrid() {
    GridPanel panel = new GridPanel();

    BankSignalMap bankSignalMap = bankModel.getFujiPinOut();

    int row = 0;
    int column = 0;

    // Banks sharing a Vccaux_io group are boxed together when the device has such groups
    if (wizard.getModel().isVccAuxApplicable()) {

      // Each sequence becomes one grid column, and row goes back to 0 for the next column.
      for (String bankType : wizard.getModel().getSequenceList()) {

        List<String> groupBanks = wizard.getModel().getBankListBySequenceNo(bankType);

        // Counts the banks in the open Vccaux box; this is the box's row span in the outer grid.
        int height = 1;

        GridPanel gridPanel = new GridPanel(false, new Insets(0, 0, 0, 0));
        gridPanel.setBackground(HColorUtils.getDialogPanelBackground());

        int nextY = 0;


        // Walks pairs (i-1, i): bank i-1 is placed and then joins bank i's box if both share a
        // Vccaux group; otherwise the current box is closed with a height equal to the number of
        // banks it holds. A NIL entry only advances the row, leaving a gap. The last bank is added
        // inside the final-index branch, or by addLoneBank when it stands alone.
        if (groupBanks.size() == 1)
          addLoneBank(panel, gridPanel, bankSignalMap, column, row, groupBanks.get(0));
        // Example: banks 12 and 13 in region A and 14 in region B. At i=1, 12 is placed and height
        // becomes 2. At i=2, 13 is placed, the regions differ, box A spans rows 0 to 1 and row
        // becomes 2. Then 14 goes into a new box B at row 2.
        for (int i = 1; i < groupBanks.size(); i++) {

          // A NIL predecessor only advances row to leave a gap; if the current bank is the last
          // one, it gets a box of its own.
          if(groupBanks.get(i -1).equalsIgnoreCase( mig7constantsi.get_NIL_STRING())){
            row++;
            if (i == groupBanks.size() - 1)
              addLoneBank(panel, gridPanel, bankSignalMap, column, row, groupBanks.get(i));
            continue;
          }

          BankEntry previous = bankSignalMap.getBankInfoByBankNo(groupBanks.get(i - 1));

          BankEntry next = bankSignalMap.getBankInfoByBankNo(groupBanks.get(i));

          gridPanel.addComponent(0, nextY++, createBankPanel(groupBanks.get(i - 1)), true);

          if (previous != null && next != null && previous.getVCCAUXRegion().equalsIgnoreCase(next.getVCCAUXRegion()))
            height++;
          else {
            // Regions differ: the open box is titled with the previous bank's region and placed,
            // row moves past its span, and a fresh box starts.
            gridPanel.setBorder(BorderFactory.createTitledBorder("Vccaux_io Group " + previous.getVCCAUXRegion()));

            panel.addComponentY(column, row, height, 15, 0, 1.0, gridPanel);

            row += height;
            height = 1;
            nextY = 0;
            gridPanel = new GridPanel(false, new Insets(0, 0, 0, 0));

          }

          // On the last pair, the current bank joins whichever box is open, extended or new, and
          // that box is placed.
          if(null != next && i == groupBanks.size() -1) {
            gridPanel.setBorder(BorderFactory.createTitledBorder("Vccaux_io Group " + next.getVCCAUXRegion()));

            if(!groupBanks.get(i).equalsIgnoreCase( mig7constantsi.get_NIL_STRING()))
                gridPanel.addComponent(0, nextY++, createBankPanel(groupBanks.get(i)), true);

            panel.addComponentY(column, row, height, 15, 0, 1.0, gridPanel);
          }

          // Sets the background on the box that is open at this point, including a freshly started
          // one.
          gridPanel.setBackground(HColorUtils.getDialogPanelBackground());

        }

        row = 0;

        column++;
      }

    } else {

      // Without Vccaux groups, each bank panel goes straight into the grid, one per row, and a NIL
      // entry leaves an empty row.
      for (String bankType : wizard.getModel().getSequenceList()) {

        for (String bankName : wizard.getModel().getBankListBySequenceNo(bankType)) {

          if(bankName.equalsIgnoreCase( mig7constantsi.get_NIL_STRING()))
            row++;
          else
            panel.addComponent(column, row++, createBankPanel(bankName), false);
        }

        row = 0;

        column++;
      }
    }

    panel.setBackground(HColorUtils.getDialogPanelBackground());

    return panel;
  }

  /**
   * Places a single bank in its own Vccaux_io group box; a NIL entry, or a bank without bank info
   * (as in the final-index branch), places nothing.
   */
  private void addLoneBank(final GridPanel panel, final GridPanel gridPanel, final BankSignalMap bankSignalMap,
      final int column, final int row, final String bankName) {
    if (bankName.equalsIgnoreCase( mig7constantsi.get_NIL_STRING()))
      return;
    BankEntry entry = bankSignalMap.getBankInfoByBankNo(bankName);
    if (entry == null)
      return;
    gridPanel.setBorder(BorderFactory.createTitledBorder("Vccaux_io Group " + entry.getVCCAUXRegion()));
    gridPanel.addComponent(0, 0, createBankPanel(bankName), true);
    // The lone box spans one row at the given column and row.
    panel.addComponentY(column, row, 1, 15, 0, 1.0, gridPanel);
  }

  /**
   * Deselect Banks clicked.
   */
  final void onDeselectBanks() {

    // The model is cleared first so that refreshStatus counts the cleared state; old messages are
    // wiped and the guidance uses the empty key.
    bankModel.resetBankSelectionClicked();

    refreshStatus();

    messagePane.setText("");

    updateBottomMessage("");
  }

  /**
   * Restore Defaults.
   */
  final void onRestoreDefaults() {

    // The defaults are applied before refreshStatus recounts; the guidance switches back to the
    // "restore" key.
    bankModel.setDefaultSelectionsClicked();

    refreshStatus();

    messagePane.setText("");

    updateBottomMessage("restore");
  }

  private void updateBottomMessage(final String message) {

    // The key passed by the caller ("restore" or empty) picks which guidance text the model
    // returns.
    bottomPane.setText( bankModel.getGuidanceInfoText(message));

  }

  private void showMessage(final String message, final boolean error) {

    Font msgFont = LnfFonts.getDefaultFont();
    // The message is wrapped in an HTML span with the look-and-feel default font size and family;
    // the error flag adds red.
    String text = "<html> <span style =\"font-size:" + msgFont.getSize() + " ;";
    if (error)
      text += "color:red ; ";
    text += "font-family:" + msgFont.getFamily() + "\">" + message + "</span> </html>";

    messagePane.setText(text);

  }

  /**
   * The individual bank panels.
   *
   * @param bankName the bank name
   * @return JPanel the bank panel
   */
  private JPanel createBankPanel(final String bankName) {

    // The title is the upper-cased bank type plus " Bank", then the SLR group when applicable,
    // then an asterisk for the banks named in the notes.
    String bankTitle = bankModel.getFujiPinOut().getBankInfoByBankNo(bankName).getBankType().toUpperCase() + " Bank";

    if ( wizard.getModel().isSLRApplicable() )
      bankTitle += ": SLR " + bankModel.getFujiPinOut().getBankInfoByBankNo(bankName).getSLRGroup();

    List<String> groupBanks = wizard.getModel().getBankListBySequenceNo("0");

    // Same rule as the notes text: banks 14 and 15 get the star when sequence 0 holds both,
    // otherwise bank 34 does.
    if ( groupBanks.contains("14") && groupBanks.contains("15")) {
      if (bankName.equals("14") || bankName.equals("15"))
        bankTitle += "*";
    } else
      if (bankName.equals("34"))
        bankTitle += "*";

    HPanel bankPanel = new TitledPanel(bankTitle, new BorderLayout(5, 0), false);

    // Each bank gets its own table model and table, both keyed by bank name; their cells read and
    // write through bankModel.
    BankTableModel model = new BankTableModel(this, bankName);

    JTable table = new BankTable(this, model, null, bankName);
    // The header is added by hand because the table sits directly in the panel and not in a scroll
    // pane.
    bankPanel.add(table.getTableHeader(), BorderLayout.PAGE_START);
    bankPanel.add(table);

    table.setRowSelectionAllowed(false);

    // Column 0 holds the "Byte Group Tn" label and column 1 holds the signal combo; both widths
    // are scaled for the display.
    HTableUtils.setPreferredColumnWidth(table, 0, SwingUtils.scaleSize(95.0F));
    HTableUtils.setPreferredColumnWidth(table, 1, SwingUtils.scaleSize(125.0F));

    bankPanel.setBackground(HColorUtils.getDialogPanelBackground());

    // Keeps only the first selected bank met in grid order.
    if (this.selectedPanel == null)
      if (bankModel.getFujiPinOut().getBankInfoByBankNo(bankName).isSelected())
        this.selectedPanel = bankPanel;

    return bankPanel;
  }

  /**
   * Apply the combo list change to the controller model.
   *
   * @param bankName
   * @param bankIndex
   */
  void applySignalValue( final String bankName, final int bankIndex) {

    // The bankIndex parameter is the byte group row from the table model, while this.bankIndex is
    // the controller; both go to the model's validation.
    StringVector messages = new StringVector();

    canProceed = wizard.getModel().validateBankSelection("", this.bankIndex, bankName, bankIndex, messages);

    // Earlier messages are cleared so only this edit's messages show.
    messagePane.setText("");

    if (!canProceed || !messages.isEmpty()) {
      showMessage(messages.toString(), true);
      fireButtonEvent(canProceed ? 3301 : 3302, "NEXT");
    } else
      fireButtonEvent(3301, "NEXT");

    // refreshStatus runs last and replaces canProceed with the count check, while any messages
    // shown above stay visible.
    refreshStatus();

    updateBottomMessage("");

  }

  @Override
  protected void goToNextPage() {

    // If validation fails, the page keeps showing its messages and does not move.
    if (!validateBanks())
      return;

    // Controllers are numbered from 0. With 2 controllers, page 0 goes to "Bank Selection1" and
    // page 1 goes to "System Signals Selection".
    if(bankModel.getCurrentControllerNo() < wizard.getModel().getSelectedNoOfControllers() -1) { // move to next page
      AbstractDialogPage next = wizard.getPageList().getPageByFullTitle("Bank Selection" +  (bankModel.getCurrentControllerNo() + 1 ));

      if (next != null) {
        // The target page is reset and initialized before it is shown; if no page is found, the
        // wizard stays where it is.
        next.reset();

        next.initialize();

        wizard.setCurrentPage(next);
      }
    }else{
      AbstractDialogPage next = wizard.getPageList().getPageByFullTitle("System Signals Selection");

      if (next != null) {
        next.reset();

        next.initialize();

        wizard.setCurrentPage(next);
      }
    }

    // When the dump flag is on, the dump is queued after navigation.
    if( HSystem.dumpMig7SeriesData())
      SwingUtilities.invokeLater(this::dump);

  }

  private boolean validateBanks() {

    StringVector messages = new StringVector();

    // Clicking Next runs the model's own check, which is separate from the per-edit check in
    // applySignalValue.
    canProceed = bankModel.validateOnClickingNext(messages);

    messagePane.setText("");

    // Passing means a true result with no messages; a true result with messages still blocks
    // navigation but sends 3301.
    if (canProceed && messages.isEmpty()) {
      fireButtonEvent(3301, "NEXT");
      refreshStatus();
      return true;
    } else {
      showMessage(messages.toString(), true);
      fireButtonEvent(canProceed ? 3301 : 3302, "NEXT");
      return false;
    }
  }


  /**
   * {@inheritDoc}
   */
  @Override
  protected void dump() {

    // createDumpWriter can return null, and then nothing is written.
    PrintWriter out = createDumpWriter(getDumpFilePath());

    if (out == null)
      return;

    // Walks banks in the same sequence order as the grid; names with no bank entry are skipped.
    for (String bankType : wizard.getModel().getSequenceList())
      for (String bankName : wizard.getModel().getBankListBySequenceNo(bankType))
      {
        BankEntry bankEntry = bankModel.getFujiPinOut().getBankInfoByBankNo(bankName);
        if ( bankEntry != null)
          dumpBank(out, bankEntry);
      }

        out.close();
  }

  private void dumpBank(final PrintWriter out, final BankEntry entry) {

    out.println( "----------------------------------------------------------------------------------------------");
    out.println( "Bank Number:" + entry.getBankNumber());
    out.println( "Enabled:" + entry.isAvailable());

    // Writes the four byte groups T0 to T3, matching the four table rows, each with its allowed
    // values joined by ", " and its chosen value.
    for(int i=0; i<4; i++) {
      out.println( "----------------");
      out.println( "Byte No:" + "T" + i);
      out.println( "RangeOfValues:" + bankModel.getFujiPinOut().getUsageListInByte(entry.getBankNumber(), i).stream().collect(Collectors.joining(", ")));
      out.println( "Value:" +bankModel.getFujiPinOut().getBankInfoByBankNo(entry.getBankNumber()).getSelectedValueOnByte(i));
    }

    out.println("----------------------------------------------------------------------------------------------");

  }

}
