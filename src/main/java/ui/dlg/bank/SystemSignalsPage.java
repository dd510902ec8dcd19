/*
 * Wizard page where the user assigns pins to the system clock, reference clock and system control
 * signal groups. buildContent asks the model to build its system pins, then shows one PinTable for
 * each displayed group inside a scroll pane, with a message area below. Validation runs in the
 * model; errors appear in red, fire a distinct button event and set hasError, which PinCellEditor
 * reads to paint unset pins red. Pins are assigned in the model only after a clean validation,
 * just before moving on. dump writes the same groups to a report, with each signal's bank, pin and
 * free choices.
 */
package ui.dlg.bank;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7constantsi;
import ui.dlg.common.GridPanel;
import ui.dlg.custompart.WizardDialog2;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HFontSerializer;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.textfield.EditorPane;

public class SystemSignalsPage extends AbstractPinWizardPage {

    /**
     * Group keys passed to the model; each key names the signals shown in one table.
     */
    private final String systemControlGroup = "System_Control";
    private final String systemClockGroup = "System_Clock";
    private final String referenceClockGroup = "Reference_Clock";
    private final String selectPinText = "Select Pin";

    private EditorPane messageArea;
    /**
     * Set by a failed validation and read by PinCellEditor to paint unassigned pins red; it is
     * cleared only when the content is rebuilt.
     */
    boolean hasError = false;

    public  SystemSignalsPage(WizardDialog2 wizard, String title, HResource hResource)
    {
        super (wizard, title, hResource);
    }

    @Override
    protected void buildContent()
    {

        // A rebuild starts error-free and from an empty panel, so returning to this page does not
        // stack a second set of tables.
        hasError = false;

        contentPanel.clearAll();

        // The model builds its system pins before any signal names or pin values are read for the
        // tables.
        wizard.getModel().buildSystemPins();

        String text = "";
        TitledGridPanel.applyTitledBorder(contentPanel, "System Signals Selection", true);

        String key = "SystemPinsCommonDescription";
        String defaultText = "System pins common description";
        text = wizard.getModel().getDetailsFor(key);

        // Model text, when present, is wrapped in HTML root tags for the HTML pane; otherwise a
        // plain default is shown.
        if(! Strings.isValid(text))
        {
            text = defaultText;

        }
        else
        {
            text = HTMLUtils.addHTMLRootTags(text);
        }

        addComponent(createHtmlPane(text, PaResourceKeys.MigSystemSignalsSelectionPage_SYSTEM_PINS_COMMON_DESCRIPTION));

        String welcomeMessage = "\n";
        // Status area that showMessage later fills with errors or notes.
        messageArea = createHtmlPane(welcomeMessage, null);

        messageArea.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));

        JPanel pinsPanel = createPinsPanel();
        HScrollPane scrollPane = new HScrollPane(pinsPanel, false);

        JPanel messagePanel = new JPanel(new BorderLayout());
        // The model's indication message sits above the status area, and both sit below the
        // scrolled tables.
        EditorPane msgPane = createHtmlPane(wizard.getModel().getDetailsFor("IndicationMsg"), null);
        messagePanel.add(msgPane, BorderLayout.NORTH);
        messagePanel.add(messageArea, BorderLayout.CENTER);

        contentPanel.addToCenter(scrollPane);
        contentPanel.addToBottom(messagePanel);
    }

    /**
     * Stacks the group panels one per row, in the order system clock, reference clock, control.
     * The reference clock panel is skipped when its type is the no-buffer string, or when it uses
     * the system clock while the system clock has no buffer.
     */
    private JPanel createPinsPanel(){
        GridPanel pinsPanel = new GridPanel();
        pinsPanel.setScrollableTracksViewportWidth(true);

        int row = 0, col = 0;

        String systemClockBuffer =  wizard.getModel().getSystemClockType();
        // The row advances only when a panel is added, so the control panel always takes the next
        // free row.
        if (!systemClockBuffer.equalsIgnoreCase(mig7constantsi.get_NOBUFFER_STRING())) {
            pinsPanel.addComponent(col, row++,  createSystemClockPanel(), true);
        }

        String referenceClockBuffer =  wizard.getModel().getReferenceClockType();

        if(!referenceClockBuffer.equalsIgnoreCase(mig7constantsi.get_NOBUFFER_STRING()))
        {
            if (!referenceClockBuffer.equalsIgnoreCase(mig7constantsi.get_USE_SYSTEM_CLOCK_STR()) ||
                    !systemClockBuffer.equalsIgnoreCase(mig7constantsi.get_NOBUFFER_STRING()))
            {
                pinsPanel.addComponent(col, row++, createReferenceClockPanel(), true);
            }
        }

        // System control signals are always shown, in the last row.
        pinsPanel.addComponent(col, row,  createSystemControlPanel(), true);
        pinsPanel.setBackground(HColorUtils.getDialogPanelBackground());
        return pinsPanel;
    }


    private JPanel createSystemClockPanel(){

        int row = 0, col = 0;

        GridPanel scPanel = new GridPanel("System Clock Pin Selection") ;
        EditorPane scpanel  =  createHtmlPane(wizard.getModel().getDetailsFor("SystemClockPinDescription"),  null);
        scPanel.addComponent(row, col++, scpanel, true);

        HPanel tablePanel = new HPanel(new BorderLayout());
        PinTableModel2 tableModel = new PinTableModel2(this, systemClockGroup, getSignalNames(systemClockGroup));
        ExtendedTable table = createSignalTable(tableModel);
        JTableHeader header = table.getTableHeader();
        // A table that is not inside a JScrollPane shows no header on its own, so the header is
        // placed above it by hand.
        tablePanel.add(header, BorderLayout.PAGE_START);
        tablePanel.add(table);
        scPanel.addComponent(row, col, tablePanel, true);
        scPanel.setBackground(HColorUtils.getDialogPanelBackground());
        return scPanel;
    }


    private JPanel createReferenceClockPanel(){

        GridPanel rcPanel = new GridPanel("Reference Clock Pin Selection") ;

        int row = 0, col = 0;

        EditorPane rcpanel  =  createHtmlPane(wizard.getModel().getDetailsFor("ReferenceClockPinDescription"), null);
        rcPanel.addComponent(row, col++, rcpanel, true);

        HPanel tablePanel = new HPanel(new BorderLayout());
        PinTableModel2 tableModel = new PinTableModel2(this, referenceClockGroup, getSignalNames(referenceClockGroup));
        ExtendedTable table = createSignalTable(tableModel);
        // The header is added by hand, as in the system clock panel.
        JTableHeader header = table.getTableHeader();
        tablePanel.add(header, BorderLayout.PAGE_START);
        tablePanel.add(table);

        rcPanel.addComponent(row, col, tablePanel, true);
        rcPanel.setBackground(HColorUtils.getDialogPanelBackground());

        return rcPanel;
    }


    private JPanel createSystemControlPanel(){

        GridPanel scPanel = new GridPanel( "System Signals");
        int row = 0 , col = 0;

        EditorPane scpanel  =  createHtmlPane(wizard.getModel().getDetailsFor("SystemControlPinDescription"), null);
        scPanel.addComponent(row, col++, scpanel, true);

        HPanel tablePanel = new HPanel(new BorderLayout());
        PinTableModel2 tableModel = new PinTableModel2(this, systemControlGroup, getSignalNames(systemControlGroup));
        ExtendedTable table = createSignalTable(tableModel);
        JTableHeader header = table.getTableHeader();
        // The header is added by hand, as in the system clock panel.
        tablePanel.add(header, BorderLayout.PAGE_START);
        tablePanel.add(table);

        scPanel.addComponent(row, col, tablePanel, true);
        scPanel.setBackground(HColorUtils.getDialogPanelBackground());
        return scPanel;
    }

    final void showMessage(String message, boolean  isError) {

        // Size and family come from the default font so the message matches the dialog text; red
        // marks errors and blue marks all other messages.
        Font messageFont = HFontSerializer.getDefaultFont();
        String str = "<html> <span style =\"font-size:" + messageFont.getSize() + " ;";

        if(isError){
            str += "color:red" + " ; ";
        } else {
            str += "color:blue" + " ; ";
        }

        // The message is inserted as HTML inside the span.
        str += "font-family:" + messageFont.getFamily() + "\">" + message ;
        str += "</span> </html>";
        messageArea.setText(str);

    }

    /**
     * Stored pin values are colon-separated; with three or more fields the third one is the bank,
     * so a value p:x:b gives bank b. With fewer fields the select-bank placeholder is returned.
     */
    final String getBankNum(String group, String signalName){

        String bankNum =  wizard.getModel().getSystemPinValue(group, signalName);

        String[] parts = bankNum.split(":");

        if(parts.length > 2){
            return parts[2];
        }

        return mig7constantsi.get_SELECTBANK();
    }

    /**
     * Reads the same value as getBankNum; the first field is the pin, returned only when there are
     * at least three fields, otherwise the select-pin placeholder.
     */
    final String getPinNum(String group, String signalName){
        String bankNum =  wizard.getModel().getSystemPinValue(group, signalName);

        String[] parts = bankNum.split(":");

        if(parts.length > 2){
            return parts[0];
        }

        return mig7constantsi.get_SELECTPIN();
    }

    private ExtendedTable createSignalTable(TableModel model) {
        String tableName = "Table";

        ExtendedTable table = new PinTable(this, model, PaResourceKeys.MigSystemSignalsSelectionPage_TABLE);

        // Columns are sized to their content, and turning off row selection means clicking a pin
        // cell does not highlight its whole row.
        table.sizeAllColumns();
        table.setRowSelectionAllowed(false);

        return table;
    }

    private ArrayList getSignalNames(String group){

        return wizard.getModel().getSignals(group);

    }


    /**
     * Validates the model's pin choices without assigning them or leaving the page. Errors are
     * joined into one red message and set hasError, so later painting marks unset pins red; the
     * two event codes tell listeners whether validation failed or passed.
     */
    final  void validateAndProceed()
    {
        messageArea.setText("");

        StringVector outErrors = new StringVector();

        wizard.getModel().validateSystemPins(outErrors);
        if(! outErrors.isEmpty()){

            showMessage(outErrors.toString(), true);
            hasError = true;
            fireButtonEvent(3302, "NEXT");
        } else {
            fireButtonEvent(3301, "NEXT");
        }

    }

    @Override
    protected void goToNextPage() {
        // Clearing first means a passing run leaves no stale error text.
        messageArea.setText("");

        StringVector outErrors = new StringVector();

        wizard.getModel().validateSystemPins(outErrors);

        // On errors the page stays where it is; the early return skips both assignment and
        // navigation.
        if( ! outErrors.isEmpty()){


            showMessage(outErrors.toString(), true);
            hasError = true;
            fireButtonEvent(3302, "NEXT");
            return;
        }

        fireButtonEvent(3301, "NEXT");

        // Pins are assigned in the model only after a clean validation, and before the base class
        // moves to the next page.
        wizard.getModel().assignSystemPins();

        super.goToNextPage();
    }

    /**
     * Writes a plain-text report of each shown group: for every signal, its bank, the free banks
     * given that bank, its pin and the free pins.
     */
    @Override
    protected void dump(){

        PrintWriter out = createDumpWriter(getDumpFilePath());
        String buffer = wizard.getModel().getSystemClockType();
        if(out == null) {
            return;
        }

        // The system clock section is written only when that clock has a buffer, as in
        // createPinsPanel.
        if(! buffer.equalsIgnoreCase(mig7constantsi.get_NOBUFFER_STRING())){
            out.println("----------------------------------------------------------------------------------------------");
            StringVector rangeForPin =  new StringVector();
            StringVector rangeForBank = new StringVector();


            out.println("Group:" + systemClockGroup);

            for(String signalName : (ArrayList<String>) getSignalNames(systemClockGroup)) {
                out.println("----------------");
                out.println("SignalName:" + signalName);
                out.println("BankNum:" + getBankNum(systemClockGroup, signalName));
                // Fills the two range vectors for this signal, given its current bank.
                wizard.getModel().getFreeBanksAndPins(systemClockGroup, signalName, getBankNum(systemClockGroup, signalName), rangeForBank, rangeForPin);

                // Entries are joined with commas, so entries A and B print as "A, B".
                String bankrange = (String) rangeForBank.toArrayList().stream().collect(Collectors.joining(", "));
                out.println("RangeForBank:" + bankrange);

                out.println("PinNum:" + getPinNum(systemClockGroup, signalName));
                String pinrange = (String) rangeForPin.toArrayList().stream().collect(Collectors.joining(", "));
                out.println("RangeForPin:" + pinrange);
            }

            out.println("----------------------------------------------------------------------------------------------");
        }

        String referenceBuffer = wizard.getModel().getReferenceClockType();

        // Reference clock section; && binds tighter than ||, so it is written when the type is not
        // the no-buffer string, or when it uses the system clock and the system clock has a
        // buffer.
        if(!referenceBuffer.equalsIgnoreCase(mig7constantsi.get_NOBUFFER_STRING()) ||
                referenceBuffer.equalsIgnoreCase(mig7constantsi.get_USE_SYSTEM_CLOCK_STR()) &&
                !buffer.equalsIgnoreCase(mig7constantsi.get_NOBUFFER_STRING())) {
            out.println("----------------------------------------------------------------------------------------------");
            StringVector rangeForPin = new StringVector();
            StringVector rangeForBank = new StringVector();

            out.println("Group:" + referenceClockGroup);

            for (String signalName : (ArrayList<String>) getSignalNames(referenceClockGroup)) {
                out.println("----------------");
                out.println("SignalName:" + signalName);
                out.println("BankNum:" + getBankNum(referenceClockGroup, signalName));
                wizard.getModel().getFreeBanksAndPins(referenceClockGroup, signalName, getBankNum(referenceClockGroup, signalName), rangeForBank, rangeForPin);

                String bankrange = (String) rangeForBank.toArrayList().stream().collect(Collectors.joining(", "));
                out.println("RangeForBank:" + bankrange);

                out.println("PinNum:" + getPinNum(referenceClockGroup, signalName));
                String pinrange = (String) rangeForPin.toArrayList().stream().collect(Collectors.joining(", "));
                out.println("RangeForPin:" + pinrange);
            }

            out.println("----------------------------------------------------------------------------------------------");
        }

        // The control group is always written, matching its always-shown panel.
        out.println("----------------------------------------------------------------------------------------------");
        StringVector rangeForPin =  new StringVector();
        StringVector rangeForBank = new StringVector();

        out.println("Group:" + systemControlGroup);

        for(String signalName : (ArrayList<String>) getSignalNames(systemControlGroup)) {
            out.println("----------------");
            out.println("SignalName:" + signalName);
            out.println("BankNum:" + getBankNum(systemControlGroup, signalName));
            wizard.getModel().getFreeBanksAndPins(systemControlGroup, signalName, getBankNum(systemControlGroup, signalName), rangeForBank, rangeForPin);
            String bankrange = (String) rangeForBank.toArrayList().stream().collect(Collectors.joining(", "));
            out.println("RangeForBank:" + bankrange);

            out.println("PinNum:" + getPinNum(systemControlGroup, signalName));
            String pinrange = (String) rangeForPin.toArrayList().stream().collect(Collectors.joining(", "));
            out.println("RangeForPin:" + pinrange);
        }

        out.println("----------------------------------------------------------------------------------------------");

        // Closing the writer flushes the report to the dump file.
        out.close();


    }
}
