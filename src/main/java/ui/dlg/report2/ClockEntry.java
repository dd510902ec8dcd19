/*
 * Builds the label and clock chooser for one end of a clock domain crossing. Mode 0 gives the
 * "From:" start clock and mode 1 gives the "To:" end clock. The constructor connects the chooser
 * to the owning dialog, so that selections and typed edits reach it. cleanup releases the chooser.
 */
package ui.dlg.report2;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ui.dlg.find.ObjectType;
import ui.resource.ResourceStrings2;
import ui.utils.swing.label.HLabel;

/**
 * Combines inputs for a single clock definition
 */
class ClockEntry
{
    /**
     * The owning dialog supplies the view, the per-mode hint text and the change listener used
     * during construction.
     */
    final CdcReportDialog owner;

    // /////////////////////////////////////////////////////////////////
    //
    // Instance members
    //
    // /////////////////////////////////////////////////////////////////

    JLabel label;

    /**
     * Set in the constructor for modes 0 and 1, and set to null again by cleanup.
     */
    ObjectSelector chooser;

    // /////////////////////////////////////////////////////////////////
    //
    // Cleanup
    //
    // /////////////////////////////////////////////////////////////////

    /**
     * Cleans up resources attached to this entry.
     */
    public void cleanup()
    {
        if (chooser != null)
        {
            chooser.cleanup();
            // Clearing the reference means a second cleanup call skips the chooser.
            chooser = null;
        }
    }

    // /////////////////////////////////////////////////////////////////
    //
    // Setup
    //
    // /////////////////////////////////////////////////////////////////

    ClockEntry(CdcReportDialog owner, int mode)
    {
        this.owner = owner;

        // The mode picks the label text, the mnemonic and the chooser strings. For example, mode 0
        // gives "From:" with 'F', and mode 1 gives "To:" with 'T'. Any other mode builds neither
        // the label nor the chooser.
        switch (mode)
        {
                // Start (0) or end (1) clock
            case 0:
            case 1:

                // Build clock choosers
                ArrayList startOnly = new ArrayList(1);
                // The selector receives a one-element list holding only ObjectType.CLOCK, and that
                // same type is passed on as startTip.
                startOnly.add(ObjectType.CLOCK);
                ObjectType startTip = (ObjectType) startOnly.get(0);
                if (mode == 0)
                {
                    label = new HLabel("From:", SwingConstants.LEADING,
                            ResourceStrings2.ReportCDCDialog_FROM);
                    String title = "Report clock domain crossing from the specified clock domain. Clocks can be specified by name or as returned by the get_clocks command";
                    ResourceStrings2 titleKey = ResourceStrings2.ReportCDCDialog_REPORT_CLOCK_DOMAIN_CROSSING_FROM_SPECIFIED;
                    chooser = new ObjectSelector(owner.view, startOnly,
                            startTip, false, "Choose Start Clocks", owner,
                            ResourceStrings2.ReportCDCDialog_CHOOSE_START_CLOCKS, "Choose start clocks",
                            titleKey, true);
                    // Linking the label to the chooser's text field lets the displayed mnemonic
                    // move focus into that field.
                    label.setLabelFor(chooser.getTextField());
                    label.setDisplayedMnemonic('F');
                }
                else
                {
                    label = new HLabel("To:", SwingConstants.LEADING,
                            ResourceStrings2.ReportCDCDialog_TO);
                    String title = " Report clock domain crossing into the specified clock domain. Clocks can be specified by name or as returned by the get_clocks command.";
                    ResourceStrings2 titleKey = ResourceStrings2.ReportCDCDialog_REPORT_CLOCK_DOMAIN_CROSSING_INTO;
                    chooser = new ObjectSelector(owner.view, startOnly, startTip, false, "Choose End Clocks", owner,
                            ResourceStrings2.ReportCDCDialog_CHOOSE_END_CLOCKS, "Choose end clocks", titleKey, true);
                    label.setLabelFor(chooser.getTextField());
                    label.setDisplayedMnemonic('T');
                }
                break;
            default:
                break;
        }

        // These shared steps run for both modes. They set the mode's tooltip, register the owner
        // as the selector listener and attach the owner's caret listener, so each caret move or
        // edit in the text reaches the dialog.
        chooser.getTextField().setToolTipText(owner.getClockHint(mode));
        chooser.setListener(owner);
        chooser.getTextField().addCaretListener(owner.changeListener);

    }

}
