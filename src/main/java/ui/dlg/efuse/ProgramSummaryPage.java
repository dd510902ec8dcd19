package ui.dlg.efuse;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;

import ui.resource.PAResourceEtoH;
import ui.utils.jide.wizard.WelcomePage;
import ui.utils.swing.label.ResourceMultilineLabel;

/**
* The welcome page of the eFUSE Programming wizard, which shows the eFUSE state
* of the selected device.
*/
class ProgramSummaryPage extends WelcomePage
{
    private static final String PROGRAM_TITLE = "Program eFUSE Registers";
    ResourceMultilineLabel messageLabel;
    Dimension preferredSize;

    final EFuseWizard owner;

    /**
     * Default constructor.
     * @param owner    Parent.
     */
    public ProgramSummaryPage(EFuseWizard owner)
    {
        super(PROGRAM_TITLE, "This wizard will guide you through eFUSE programming.",
              PAResourceEtoH.EFuseWizard_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH_EFUSE);

        this.owner = owner;
    }

    /**
     * Sets up the initial wizard page content.
     */
    @Override
    protected void initContentPane()
    {
        super.initContentPane();

        final JPanel panel = new JPanel();

        panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS));

        EFuseWizard.styleWizardPanel(panel);

        String txt;
        PAResourceEtoH resid;
        // programmedRegisters is used both as a count (1 chooses "is") and as the argument to
        // describeMissing. The first argument of describeMissing (2, 0, 1) selects the kind of
        // description for each message.
        if(owner.programmableCount > 0) // programmed eFuses
        {
            final String verb = (owner.programmableCount == 1) ? " is" : " are";
            // The eFUSEs in the selected device for the ...
            txt = "The eFUSEs in the selected device for the " +
                  owner.describeMissing(2, owner.programmableCount) + verb + " already programmed.";
            final String title = "This device has been eFUSE programmed";
            resid = PAResourceEtoH.EFuseWizard_THIS_DEVICE_HAS_BEEN_EFUSE_PROGRAMMED;
        }
        else
        {
            txt = "Acme devices have special registers implemented using one-time " +
                  "programmable (OTP) bits called eFUSEs. Once programmed, these " +
                  "eFUSE bits cannot be reset.";
            resid = PAResourceEtoH.EFuseWizard_XILINX_DEVICES_HAVE_SPECIAL_REGISTERS;
        }

        messageLabel = new ResourceMultilineLabel(txt, resid);
        panel.add(messageLabel);
        panel.add(Box.createVerticalStrut(12));

        if(owner.unavailableCount > 0) // eFUSE bits disabled to read
        {
            // This device has been eFUSE programmed to disable
            // reading ...
            txt = "This device has been eFUSE programmed to disable reading " +
                  owner.describeMissing(0, owner.unavailableCount) + ".";
            resid = PAResourceEtoH.EFuseWizard_THIS_DEVICE_HAS_BEEN_EFUSE_PROGRAMMED_TO_DISABLE;
            final String title = "This device has been eFUSE programmed to disable reading " +
                                 "certain eFUSE bits";
            // messageLabel is reassigned for each extra message, so it ends up holding the last
            // label added. applyPreferredSize and SummaryNextAction only affect that label.
            messageLabel = new ResourceMultilineLabel(txt, resid);
            panel.add(messageLabel);
            panel.add(Box.createVerticalStrut(12));
        }

        if(owner.unprogrammedCount > 0) // eFUSE bits disabled to write
        {
            // This device has been eFUSE programmed to disable
            // writing ...
            txt = "This device has been eFUSE programmed to disable writing " +
                  owner.describeMissing(1, owner.unprogrammedCount) + ".";
            resid = PAResourceEtoH.EFuseWizard_THIS_DEVICE_HAS_BEEN_EFUSE_PROGRAMMED_TO_DISABLE_WRITING;
            final String title = "This device has been eFUSE programmed to " +
                                 "disable writing certain eFUSE bits";
            messageLabel = new ResourceMultilineLabel(txt, resid);
            panel.add(messageLabel);
            panel.add(Box.createVerticalStrut(12));
        }

        addComponent(panel);
    }

    /**
     * Sets the ResourceMultilineLabel's preferred size.
     */
    public void applyPreferredSize()
    {
        // preferredSize stays null until SummaryNextAction records it.
        messageLabel.setPreferredSize(preferredSize);
    }

    /**
     * Sets up wizard buttons.
     *
     * Sets the handler for the Next button
     */
    @Override
    public void setupWizardButtons()
    {
        super.setupWizardButtons();

        owner.setNextAction(new SummaryNextAction(this, "Next >"));
    }
}
