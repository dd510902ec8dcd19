/*
 * Welcome page of the debug wizard. It shows three numbered steps and a notice with a link to a
 * PDF guide, which PdfLinkListener opens. Its Next button is a NextAction, which saves the notice
 * panel's preferred size in savedSize before moving to the next page. applyPreferredSize later
 * restores that size. Both helper classes reach the wizard through this page's wizard field.
 */
package ui.dlg.clockdomain;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;

import ui.frmwork.ActionCommand;
import ui.resource.PAResource;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.wizard.WelcomePage;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.HTextPanel;

class DebugWizardIntroPage extends WelcomePage
{
    final DebugWizard wizard;

    HTextPanel noticePanel;
    Dimension savedSize;

    DebugWizardIntroPage(DebugWizard wizard)
    {
        // The title and description are passed empty here and set just below, after super returns.
        super("", "", PAResource.DebugWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);
        this.wizard = wizard;
        setDescriptionResource(getIntroText(), PAResource.DebugWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH);
        setTitle(ActionCommand.DEBUG_WIZARD.getShortName(true));
    }

    @Override
    protected void initContentPane()
    {
        super.initContentPane();

        JPanel panel = new JPanel();
        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS));
        // Uses the wizard's shared styling so this panel matches the other pages.
        DebugWizard.styleWizardPanel(panel);

        String listText1 = "  1.  Choosing nets and connecting them to debug cores.";
        ResourceMultilineLabel label1 = new ResourceMultilineLabel(listText1, PAResource.DebugWizard_1_CHOOSING_NETS_AND_CONNECTING_THEM);
        String listText2 = "  2.  Associating a clock domain with each of the nets chosen for debug.";
        ResourceMultilineLabel label2 = new ResourceMultilineLabel(listText2, PAResource.DebugWizard_2_ASSOCIATING_CLOCK_DOMAIN_WITH);
        String listText3 = "  3.  Choosing additional features on the debug cores like Data Depth, Advanced Trigger mode and Capture Control.";
        ResourceMultilineLabel label3 = new ResourceMultilineLabel(listText3, PAResource.DebugWizard_3_CHOOSING_ADDITIONAL_FEATURES_ON);
        // The link target is a PDF file name. PdfLinkListener receives it as the event description
        // and opens it.
        String noticeText1 = "<html>Note: This setup wizard does not apply to the VIO, IBERT or JTAG-to-AXI-Master debug cores. "+
                "Please refer to " + HTMLUtils.createHyperLink("Vivado Design Suite User Guide: Programming and Debugging (UG908)","ug908-vivado-programming-debugging.pdf") +
                " for further instructions on how to use these IPs.</html>";
        String noticeText1NS = "This setup wizard does not apply to the VIO, IBERT or JTAG-to-AXI-Master debug cores. "+
                "Please refer to 'Vivado Design Suite User Guide: Programming and Debugging (UG908)' for further instructions on how to use these IPs.";
        noticePanel = new HTextPanel(noticeText1, PAResource.DebugWizard_THIS_SETUP_WIZARD_DOES_NOT_APPLY);
        noticePanel.addHyperlinkListener(new PdfLinkListener(this));

        panel.add(label1);
        panel.add(Box.createVerticalStrut(6));
        panel.add(label2);
        panel.add(Box.createVerticalStrut(6));
        panel.add(label3);
        // A larger gap separates the notice from the numbered steps.
        panel.add(Box.createVerticalStrut(12));
        panel.add(noticePanel);

        addComponent(panel);
    }

    public void applyPreferredSize()
    {
        // savedSize stays null until Next has been pressed. Swing treats a null preferred size as
        // a request to compute the size again.
        noticePanel.setPreferredSize(savedSize);
    }

    String getIntroText()
    {
        String userHtmlInfo = "This wizard will guide you through the process of ";
        String forUser = "This wizard will guide you through the process of choosing nets and connecting them to debug cores, " +
                         "associating a clock domain with each of the nets chosen for debug, " +
                         "and choosing additional features on the debug cores.";

        return userHtmlInfo;
    }

    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();
        // Replaces the default next action. NextAction chooses the following page from the
        // wizard's net state.
        wizard.setNextAction(new NextAction(this, "Next >"));
    }

}
