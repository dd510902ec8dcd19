/*
 * Shows a warning that no license was found, with Retry, Get License and Exit buttons whose
 * listeners call back into retry, launchLicenseUtility and exitApplication. Window closing is
 * disabled and onCancel is empty, so within this class the dialog closes only after a successful
 * retry, which calls onOK, or when the process ends.
 */
package ui.dlg.license;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import ui.data.PAEnvUtils;
import ui.data.license.LicenseMgr;
import ui.data.license.license;
import ui.dlg.common.BaseDialog;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;

public class LicenseDialog extends BaseDialog
{

    /**
     * Computed once when the class loads and used as the title of the dialog and of each message
     * box it shows.
     */
    private static final String appTitle = HSystem.getAppName() + " License";

    public LicenseDialog(Component parent)
    {
        super(parent, appTitle);

        createPanels();
        // don't let windows close override our actions
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    private void createPanels()
    {
        // Main panel
        JPanel mainPanel = new JPanel( new BorderLayout() );
        mainPanel.setBorder( new ScaledEmptyBorder( 2, 2, 2, 2 ) );

        // The text is wrapped at the default line length and then turned into HTML, because a
        // plain JLabel shows only one line; the text label and the icon label share one resource
        // key.
        String str = Strings.insertNewLines("No Vivado early access license found. "
                + "Contact your local Acme Field Application Engineer for more license information.",
                Strings.getDefaultLineLength());
        str = HTMLUtils.createHTMLString( str );
        JLabel statusMessage = new HLabel(str, PaResourceKeys.LicenseDialog_NO_VIVADO_EARLY_ACCESS_LICENSE_FOUND);
        statusMessage.setHorizontalAlignment( SwingConstants.CENTER );
        statusMessage.setBorder( new ScaledEmptyBorder( 10, 10, 10, 10 ) );

        Icon icon = UIManager.getIcon( "OptionPane.warningIcon" );
        HLabel iconLabel = new HLabel( icon, PaResourceKeys.LicenseDialog_NO_VIVADO_EARLY_ACCESS_LICENSE_FOUND );
        JPanel iconPanel = new JPanel( new BorderLayout() );
        iconPanel.add( iconLabel, BorderLayout.WEST );
        iconPanel.add( statusMessage, BorderLayout.CENTER );

        // GridLayout gives the three buttons equal cells, and the right-aligned FlowLayout wrapper
        // added below keeps that grid at its preferred size in the bottom-right corner.
        JPanel buttonPanel = new JPanel( new GridLayout( 1, 3 ) );
        // The static ms_tipUseCaption is reassigned just before each button is built, so each text
        // is paired with the constructor call that follows it; the last value, "Quit", stays set
        // after this method returns.
        HResourceUtils.ms_tipUseCaption = "Try again to connect to the license server";
        ResourceButton2 retryButton = new ResourceButton2("Retry", PaResourceKeys.LicenseDialog_RETRY);
        HResourceUtils.ms_tipUseCaption = "Launch the Acme License utility";
        ResourceButton2 utilityButton = new ResourceButton2("Get License...", PaResourceKeys.LicenseDialog_GET_LICENSE);
        HResourceUtils.ms_tipUseCaption = "Quit";
        ResourceButton2 exitButton = new ResourceButton2("Exit", PaResourceKeys.LicenseDialog_EXIT);
        buttonPanel.add( retryButton );
        buttonPanel.add( utilityButton );
        buttonPanel.add( exitButton );

        // Connect actionlisteners
        retryButton.addActionListener( new RetryListener( this ) );
        utilityButton.addActionListener( new LaunchUtilityListener( this ) );
        exitButton.addActionListener( new ExitListener( this ) );

        mainPanel.add( iconPanel, BorderLayout.CENTER );
        JPanel panel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        panel.add( buttonPanel );
        mainPanel.add( panel, BorderLayout.SOUTH );
        setContentPane( mainPanel );
    }

    /**
     * Refreshes the shared license manager and then reads isLicensed again. On success it tells
     * the user and closes through the base onOK; on failure it shows an error and leaves the
     * dialog open for another try.
     */
    final void retry()
    {
        // try again to connect to the license server
        LicenseMgr.sharedInstance().refreshAll();

        if ( LicenseMgr.sharedInstance().isLicensed() )
        {
            // we have a license, close the dialog
            MessageDialogs.showMessage( this,
                    "License acquired successfully!", appTitle,
                    JOptionPane.INFORMATION_MESSAGE );
            super.onOK();
        } else
        {
            // we don't have a license
            MessageDialogs.showMessage( this,
                    "Unable to get a license", appTitle,
                    JOptionPane.ERROR_MESSAGE );
        }
    }

    /**
     * Left empty, so cancel handling from the base class does nothing here and the dialog stays up
     * until a retry succeeds or the process exits.
     */
    @Override
    public void onCancel()
    {
    }

    protected void launchLicenseUtility() 
    {
        // A false return from the launch call is the only failure signal checked; the user then
        // gets an error box.
        if ( !license.HLXLCMgr_launch( license.new_HLXLCMgr(), false ) )
        {
            MessageDialogs.showMessage(
                    this,
                    "Unable to launch Acme License Utility: could not find 'xlcm' in your path",
                    appTitle,
                    JOptionPane.ERROR_MESSAGE );
        }
    }

    protected void exitApplication() 
    {
        // System.exit(0) ends the JVM with status zero after the log line, so no code after it
        // runs.
        HSystem.out( "Exiting " + PAEnvUtils.sharedInstance().getProductName() + "..." );
        System.exit( 0 );
    }
}
