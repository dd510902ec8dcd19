/*
 * Shows the model's PCB information as HTML in a scrollable pane with a Print button whose
 * listener calls print; getPrintable prints that pane, which buildContent must create first.
 */
package ui.dlg.bank;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.print.Printable;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.dlg.custompart.WizardDialog2;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.textfield.EditorPane;

/**
 * Page showing the model's PCB information in an HTML pane, with a Print button.
 */
public class SummaryReportPage extends AbstractPinWizardPage {

  private EditorPane htmlView;

  public SummaryReportPage(WizardDialog2 wizard, String title, HResource resourceData) {
    super(wizard, title, resourceData);
  }

  @Override
  protected void buildContent() {
    // createHtmlView also stores the pane in htmlView, which getPrintable needs.
    HScrollPane scrollPane = new HScrollPane(createHtmlView(), false);
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    ResourceButton2 printButton = new ResourceButton2("Print ",
        PaResourceKeys.MigPcbInformationPage_PRINT);
    printButton.addActionListener(new PrintButtonListener(this));
    printButton.setMnemonic('P');
    buttonPanel.add(printButton);
    contentPanel.addToCenter(scrollPane);
    contentPanel.addToBottom(buttonPanel);
  }

  private JComponent createHtmlView() {
    String summaryReport = wizard.getModel().getPCBInfo();
    String text = HTMLUtils.htmlToText(summaryReport);
    htmlView = createHtmlPane(text, null);
    // Makes the HTML parser ignore any charset meta tag in the report instead of failing on a
    // charset change.
    htmlView.getDocument().putProperty("IgnoreCharsetDirective", Boolean.TRUE);
    htmlView.setBackground(Color.white);
    return htmlView;
  }

  @Override
  public Printable getPrintable() {
    // Uses the pane's own printable with no header or footer.
    return htmlView.getPrintable(null, null);
  }
}
