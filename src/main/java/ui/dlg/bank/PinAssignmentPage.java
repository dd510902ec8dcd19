/*
 * Builds the wizard page, one per controller index, where the user assigns pins to that
 * controller's signals in a table, loads constraints from a UCF or XDC file, validates, and saves
 * the pin-out. Table edits live in the PinTableModel rows; validation and saving first copy each
 * row's pin into the shared UcfLoader taken from the model, which runs the checks, collects log
 * messages and commits a valid pin-out. A row whose pin is still the Select Pin placeholder counts
 * as unassigned. Validation fires 3301 for NEXT on success and 3302 otherwise, the same event
 * setupWizardButtons fires.
 */
package ui.dlg.bank;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.swing.StyleRange;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.custompart.WizardDialog2;
import ui.dlg.migcfg.views.PinSelectionBackend;
import ui.dlg.migcfg.views.UcfLoader;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.EditorPane;

public class PinAssignmentPage extends AbstractPinWizardPage {

  /**
   * Index of the controller this page edits; it picks the controller data, the title suffix and
   * the memory name shown in the border.
   */
  private int controllerIndex;
  private final int COLUMN_NAME = 0;
  private final int COLUMN_BANK = 1;
  private final int COLUMN_PIN = 2;
  private final int COLUMN_SITE = 3;
  private final int COLUMN_IO_STANDARD = 4;
  private final int COLUMN_DRIVE = 5;
  /**
   * Index of the validated column, hidden when the model says not to show it.
   */
  private final int COLUMN_VALIDATED = 6;
  private final int COLUMN_ACTION = 7;
  private final String allBanksLabel = "All Banks";
  private final String selectByteLabel = "Select Byte";
  private final String selectPinLabel = "Select Pin";
  private final String byteLessPinLabel = "ByteLessPin";
  ExtendedTable pinTable;
  PinTableModel pinTableModel;
  ArrayList bankList;
  private EditorPane infoLabel;
  /**
   * Pins currently chosen in table rows, rebuilt by refreshUsedPins; placeholder rows are left
   * out.
   */
  HashSet usedPins = new HashSet();
  /**
   * Shared loader from the model that holds UCF pin info, runs validation and writes constraint
   * files.
   */
  UcfLoader pinOutState;
  PinSelectionBackend bankListModel;

  public PinAssignmentPage(WizardDialog2 parent, int k, String title, HResource resourceData) {
    super(parent, title + k, resourceData, true);
    this.controllerIndex = k;
    this.bankListModel = parent.getModel().getPinSelectionBackendObject();
    this.pinOutState = parent.getModel().getVerifyUcfObj();
  }

  private void init() {
    // An empty UCF file name means no constraints were loaded, so pins start without UCF data.
    if (pinOutState.getUCFFileName().isEmpty()) {
      wizard.getModel().getControllerData(controllerIndex).initPinsWithoutUcf();
    } else {
      wizard.getModel().getControllerData(controllerIndex).initPinsWithUcf();
    }
    wizard.getModel().loadControllerForPinSelection(controllerIndex);
    bankList = new ArrayList();
    // The first entry is the All Banks choice, followed by every bank from the backend.
    bankList.add("All Banks");
    bankList.addAll(bankListModel.getCompleteBankList());
  }

  @Override
  public JComponent createWizardContent() {
    // Cleared first because the field outlives each build, so pins from an earlier build would
    // otherwise remain.
    usedPins.clear();
    init();
    HPanel mainPanel = new HPanel(new BorderLayout());
    mainPanel.setBorder(SwingUtils.createTitledBorderNoIndent("Pin Selection For Controller "
        + controllerIndex
        + " - "
        + localize((String) wizard.getModel().getListOfAllSelectedMemoryNames()
            .get(controllerIndex))));
    pinTableModel = new PinTableModel(this);
    pinTableModel.init();
    String model = "Table";
    pinTable = new PinTable2(this, pinTableModel, null);
    // The validated column is hidden only when the User options page is a MigOutputOptionsPage and
    // the model turns the column off.
    if (wizard.getPageByTitle("User options") instanceof MigOutputOptionsPage) {
      if (!wizard.getModel().isValidatedColumnShown()) {
        pinTable.hideColumn(COLUMN_VALIDATED);
      }
    }
    HScrollPane scrollPane = new HScrollPane(pinTable);
    JPanel buttonPanel = new JPanel(new FlowLayout());
    ResourceButton2 validatePinButton = new ResourceButton2("Validate ",
        PaResourceKeys.MigPinSelectionPage_VALIDATE);
    validatePinButton.addActionListener(new ValidateButtonListener(this));
    JPanel AddingPanel = new JPanel(new BorderLayout());
    infoLabel = createHtmlPane("INFO: Press <b>Validate</b> to proceed.",
        null);
    buttonPanel.add(validatePinButton);
    ResourceButton2 readUCFButton = new ResourceButton2("Read XDC/UCF",
        PaResourceKeys.MigPinSelectionPage_READ_XDC_UCF);
    readUCFButton.addActionListener(new FirstActionListener(this));
    buttonPanel.add(readUCFButton);
    ResourceButton2 savePinoutButton = new ResourceButton2("Save Pin Out",
        PaResourceKeys.MigPinSelectionPage_SAVE_PIN_OUT);
    savePinoutButton.addActionListener(new SecondActionListener(this));
    buttonPanel.add(savePinoutButton);
    AddingPanel.add(infoLabel, "Center");
    AddingPanel.add(buttonPanel, "East");
    mainPanel.add(scrollPane, "Center");
    mainPanel.add(AddingPanel, "South");
    // pin selection with ucf
    String ucfFileName = pinOutState.getUCFFileName();
    // When a UCF file name is already set, it is loaded and the table model rebuilt so the rows
    // show its pins.
    if (!ucfFileName.isEmpty()) {
      pinOutState.loadProvidedUCF(ucfFileName);
      pinTableModel.init();
      pinTable.repaint();
    }
    pinTable.sizeAllColumns();
    return mainPanel;
  }

  @Override
  protected void buildContent() {
  }

  @Override
  protected void goToNextPage() {
    // The next page is reset and initialised before it becomes current; with no next page nothing
    // happens.
    AbstractDialogPage migPage = wizard.getNextPage();
    if (migPage != null) {
      migPage.reset();
      migPage.initialize();
      wizard.setCurrentPage(migPage);
    }
  }

  @Override
  public void onShow() {
    // The user is asked whether to save the current pin-out before it is lost; only Yes saves it.
    int pinOutConfirm = MessageDialogs
        .showOptionsDialog(
        this,
        "Current Pin-out will be lost. Click 'Yes' in case you want to save the current pin out",
        "Pin Selection Back button click", JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE);
    if (pinOutConfirm == JOptionPane.YES_OPTION) {
      savePinOut();
    }
    // For any index above 0 the previous controller is loaded for pin selection.
    if (controllerIndex > 0) {
      wizard.getModel().loadControllerForPinSelection(controllerIndex - 1);
    }
  }

  final void refreshUsedPins() {
    usedPins.clear();
    ArrayList rowsData = pinTableModel.getRows();
    for (int j = 0; j < rowsData.size(); j++) {
      SignalRow singleRow = (SignalRow) rowsData.get(j);
      // Rows still showing the Select Pin placeholder have no pin and are skipped.
      if (!singleRow.getPin().equals("Select Pin")) {
        usedPins.add(singleRow.getPin());
      }
    }
  }

  final void validatePinOut() {
    ArrayList errorMessageList = new ArrayList();
    ArrayList rowsData = pinTableModel.getRows();
    int userWish;
    String userMsgStr;
    for (int j = 0; j < rowsData.size(); j++) {
      SignalRow sigRow = (SignalRow) rowsData.get(j);
      // Assigned rows are written to the loader with their I/O standard and VCCAUX value, a null
      // becoming empty; placeholder rows have their entry removed.
      if (!sigRow.getPin().equals("Select Pin")) {
        pinOutState.createUcfPinInfo(sigRow.getValue(1), sigRow.getPin());
        pinOutState
            .setInfoOnUcfPin(sigRow.getValue(1), sigRow.ioStandard == null ? ""
            : sigRow.ioStandard, sigRow.vccauxPd == null ? "" : sigRow.vccauxPd);
      } else {
        pinOutState.clearUcfPinInfoFromMap(sigRow.getValue(1));
      }
    }
    // Controller data is set only when the FPGA data step passed, and either failure leaves
    // isPinOutValid false.
    boolean isPinOutValid = pinOutState.setFpgaData();
    if (isPinOutValid) {
      isPinOutValid = pinOutState.setUcfDataOnController();
    }

    userMsgStr = "";
    int msgCount = 0;
    int totalMsgCount = 6;
    if (!(pinOutState.getLogMessages().isEmpty())) {
      int loopCount = 1;
      List validIssues = pinOutState.getLogMessages();
      Collections.sort(validIssues);
      // More than ten messages give a numbered list cut after the sixth plus a total line;
      // otherwise every message is wrapped to the default line length with literal \n turned into
      // breaks.
      if (validIssues.size() > 10) {
        Iterator logMsgIterator = pinOutState.getLogMessages().iterator();
        while (logMsgIterator.hasNext()) {
          String thisMessage = (String) logMsgIterator.next();
          userMsgStr = userMsgStr + loopCount + ". " + thisMessage
              + "</br>";
          if (loopCount == totalMsgCount) {
            userMsgStr = userMsgStr + ".................</br>";
            userMsgStr = userMsgStr
                + "Total number Of Error/Warning is "
                + pinOutState.getLogMessages().size();
            break;
          }
          loopCount++;
        }
      } else {
        Iterator logMsgIterator = pinOutState.getLogMessages().iterator();
        while (logMsgIterator.hasNext()) {
          String thisMessage = (String) logMsgIterator.next();
          String insertStr = Strings.insertNewLines(thisMessage,
              Strings.getDefaultLineLength());
          insertStr = insertStr.replaceAll("\\\\n", "</br>");
          userMsgStr = userMsgStr + insertStr + "</br>";
        }
      }
    }

    // Literal \b and \d markers become bold tags for the error dialog. After the seventh message
    // the loop adds a line with the full count and stops, so seven or more messages give seven
    // entries plus that line.
    for (String thisMessage : (List<String>) pinOutState.getLogMessages()) {
      thisMessage = thisMessage.replaceAll("\\\\b", "<b>");
      thisMessage = thisMessage.replaceAll("\\\\d", "</b>");
      errorMessageList.add(thisMessage);
      Collections.sort(errorMessageList);
      if (msgCount == totalMsgCount) {
        errorMessageList.add(".................\n"
            + "Total number Of Error/Warning is "
            + pinOutState.getLogMessages().size());
        break;
      }
      msgCount++;

    }

    // 2 means no save; only choice 0, the Save Log Message option or an OK from the error dialog,
    // saves the log.
    userWish = 2;
    // The dialog chosen depends on the message text: with no ERROR, INFO or WARNING in it the
    // pin-out is reported valid, whatever isPinOutValid holds.
    if (!(userMsgStr.contains("ERROR") || userMsgStr.contains("INFO") || userMsgStr
        .contains("WARNING"))) {
      userMsgStr = "Current Pinout is valid.";
      Object[] options = {"Save Log Message...", "OK"};
      userWish = MessageDialogs.showOptionDialog(this,
          toHtmlWithFont(userMsgStr),
          "DRC Validation", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
    } else {
      SaveLogDialog errorDiag = new SaveLogDialog(this, this, "DRC Validation",
          errorMessageList);
      errorDiag.showDialog();
      if (errorDiag.isOK()) {
        userWish = 0;
      }
    }
    if (userWish == 0) {
      saveLogMessages();
    }
    // Only a valid pin-out is committed and the info text updated.
    if (isPinOutValid) {
      pinOutState.commitPinOut();
      userMsgStr = "Validation successful. Press <b>Next</b> to proceed.";
      infoLabel.setText(userMsgStr);
    }
    fireButtonEvent(isPinOutValid ? 3301 : 3302, "NEXT");
  }

  final void loadConstraints() {
    String userFile = FileChooserDialogs
        .chooseFile(this, "Load your UCF", new String[]{"ucf", "xdc"},
            "Constraint files", false);
    // A cancelled or invalid choice leaves the table unchanged; otherwise the file is loaded and
    // the table model rebuilt from it.
    if (Strings.isValid(userFile)) {
      pinOutState.loadProvidedUCF(userFile);
      pinTableModel.init();
      pinTable.repaint();
      pinTable.sizeAllColumns();
    }
  }

  final void savePinOut() {
    ArrayList rowsData = pinTableModel.getRows();
    for (int j = 0; j < rowsData.size(); j++) {
      SignalRow sigRow = (SignalRow) rowsData.get(j);
      // Unlike validation, only the pin is copied here, not the I/O standard or VCCAUX values.
      if (!sigRow.getPin().equals("Select Pin")) {
        pinOutState.createUcfPinInfo(sigRow.getValue(1), sigRow.getPin());
      } else {
        pinOutState.clearUcfPinInfoFromMap(sigRow.getValue(1));
      }
    }

    String[] exe = {"ucf", "xdc"};
    FileChooserDialogs.setSaveMode(true);
    String fileNameForSave = FileChooserDialogs.chooseFile(this,
        "Open a file to save pin out", exe, "Constraint files", true);
    fileNameForSave = HFileUtils.appendExtension(fileNameForSave, "ucf");
    if (Strings.isValid(fileNameForSave)) {
      pinOutState.dumpXDCInfo(fileNameForSave);
    }
  }

  private void saveLogMessages() {
    String[] exe = {"txt"};
    FileChooserDialogs.setSaveMode(true);
    String fileNameForSave = FileChooserDialogs.chooseFile(this,
        "Open a flie to Save Log Message", exe, "", true);
    fileNameForSave = HFileUtils.appendExtension(fileNameForSave, "txt");
    if (Strings.isValid(fileNameForSave)) {
      // Each message is appended to the file in turn; a failed append is skipped and the remaining
      // messages are still written.
      Iterator messageIterator = pinOutState.getLogMessages().iterator();
      while (messageIterator.hasNext()) {
        String logMessage = (String) messageIterator.next();
        try {
          HFileUtils.appendStringToFile(logMessage, true, new File(
              fileNameForSave));
        } catch (Exception exception) {
        }
      }
    }
  }

  @Override
  public void setupWizardButtons() {
    super.setupWizardButtons();
    // 3302 is fired for NEXT each time buttons are set up, the same event a failed validation
    // sends.
    fireButtonEvent(3302, "NEXT");
  }

  final HStyledLabel createStyledLabel(String label) {
    ImageIcon infoIcon;
    ImageIcon iconToSet;
    infoIcon = HIcon.INFORMATION.getSmallIcon();
    iconToSet = infoIcon;
    String logMsg = label;
    // WARNING is checked before ERROR, so a message with both gets the warning icon; with neither
    // the information icon stays.
    if (logMsg.contains("WARNING")) {
      iconToSet = HIcon.WARNING.getSmallIcon();
    } else if (logMsg.contains("ERROR")) {
      iconToSet = HIcon.ERROR.getSmallIcon();
    }
    int boldWordBegin;
    int boldWordEnd;
    if (logMsg.contains("<b>")) {
      boldWordBegin = logMsg.indexOf("<b>");
      boldWordEnd = logMsg.indexOf("</b>");
    }
    List boldWordList = new ArrayList();
    // Quotes are removed and literal \n becomes a real line break before tag positions are
    // measured, so ranges refer to the final text.
    logMsg = logMsg.replaceAll("\"", "");
    logMsg = logMsg.replaceAll("\\\\n", "\n");
    // Each pass records a StyleRange at the current position of the first <b> tag, with style 1,
    // the value of Font.BOLD, then removes that tag pair so the next pair is found.
    while (logMsg.contains("<b>")) {
      int begin = logMsg.indexOf("<b>");
      int end = logMsg.indexOf("</b>");
      boldWordList.add(new StyleRange(begin, end - begin - 2, 1));
      logMsg = logMsg.replaceFirst("<b>", "");
      logMsg = logMsg.replaceFirst("</b>", "");
    }
    HStyledLabel styledLabel = new HStyledLabel(logMsg, iconToSet, null);
    Iterator iterator = boldWordList.iterator();
    while (iterator.hasNext()) {
      StyleRange range = (StyleRange) iterator.next();
      styledLabel.addStyleRange(range);
    }
    return styledLabel;
  }
}
