/*
 * Shows the wizard model's design notes in a scrolling HTML pane, with a Print button at the
 * bottom right. buildContent creates the pane, keeps it in textPane and wires the button to print.
 * getPrintable hands out that pane's printable form, so it relies on buildContent having run
 * first.
 */
package ui.dlg.bank;

import java.awt.FlowLayout;
import java.awt.print.Printable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.dlg.custompart.WizardDialog2;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.textfield.EditorPane;

public class PrintableNotesPage extends AbstractPinWizardPage {

    /**
     * Set only in createTextPane, so it stays null until the page content is built.
     */
    private EditorPane textPane;

    public PrintableNotesPage(WizardDialog2 wizard, String title, HResource suppMessages) {
        super(wizard, title, suppMessages);
    }

    @Override
    protected void buildContent() {
        HScrollPane scroller = new HScrollPane(createTextPane(), false);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        JButton button = new ResourceButton2("Print ", PaResourceKeys.MigDesignNotesPage_PRINT);
        button.addActionListener(new PrintActionListener(this));
        button.setMnemonic('P');
        buttonPanel.add(button);
        contentPanel.addToCenter(scroller);
        contentPanel.addToBottom(buttonPanel);
    }

    private JComponent createTextPane() {
        // The notes pass through HTMLUtils.htmlToText before they are shown.
        textPane = createHtmlPaneWithCharset(HTMLUtils.htmlToText(wizard.getModel().getDesignNotes()), null, true);
        // Putting the caret at 0 keeps the view at the top of the notes.
        textPane.setCaretPosition(0);
        return textPane;
    }

    @Override
    public void setupWizardButtons() {
        // The base button setup runs first, so the events below are fired after it.
        super.setupWizardButtons();
        fireButtonEvent(3300, "NEXT");
        fireButtonEvent(3299, "FINISH");
        fireButtonEvent(3301, "FINISH");
        fireButtonEvent(3307, "NEXT");
        fireButtonEvent(3303, "FINISH", "Generate");
    }

    @Override
    public Printable getPrintable() {
        return textPane.getPrintable(null, null);
    }
}
