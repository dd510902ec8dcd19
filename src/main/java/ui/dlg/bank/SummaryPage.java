/*
 * Wizard page that shows the model's summary text in a read-only, monospaced text area, with a
 * Print button under it. The text is fetched once, when the content is built. getPrintable passes
 * that same area to printing, so what prints is the text on screen.
 */
package ui.dlg.bank;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.print.Printable;
import java.text.MessageFormat;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import ui.dlg.custompart.WizardDialog2;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.lnf.HFontSerializer;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.textfield.LineNumberTextArea;

public class SummaryPage extends  AbstractPinWizardPage{
    private JTextArea summaryArea;


    public SummaryPage(WizardDialog2 wizard, String title, HResource hResource)
    {
        super (wizard, title, hResource);
    }

    @Override
    protected void buildContent() {


        JComponent scrollPane = createSummaryText();
        HScrollPane sp = new HScrollPane(scrollPane, false);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        ResourceButton2 btnPrintAll = new ResourceButton2("Print ", PaResourceKeys.MigSummaryPage_PRINT);

        btnPrintAll.addActionListener(new PrintActionListener2(this));
        btnPrintAll.setMnemonic('P');
        buttonPanel.add(btnPrintAll);

       contentPanel.addToCenter(sp);
       contentPanel.addToBottom(buttonPanel);

       // Deferred to the event queue so the reset runs after the events already pending, such as
       // laying out the new page; the summary then shows from its first line.
       SwingUtilities.invokeLater(new ScrollToTopTask(this, sp));
    }

    private JComponent createSummaryText()
    {
        String title = "Summary Text";
        summaryArea = new LineNumberTextArea(false, false, (HResource) null);
        summaryArea.setEditable(false);
        summaryArea.setBackground(Color.white);
        summaryArea.setOpaque(true);
        // Style 0 is Font.PLAIN; a fixed-width face gives every character the same width.
        Font nf = HFontSerializer.createFont("Courier New", 0, 14);
        summaryArea.setFont(nf);

        summaryArea.setText(wizard.getModel().createSummaryInfo());
        return summaryArea;
    }


    @Override
    public Printable getPrintable() {
        // Null header and footer formats print the text with neither a header nor a footer.
        return summaryArea.getPrintable((MessageFormat) null, (MessageFormat) null);

    }
}
