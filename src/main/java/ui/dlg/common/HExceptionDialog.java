/*
 * Reports internal exceptions in a dialog. The message names the tool and the exception count,
 * with an error icon beside it, above Exit, Continue, Details, Copy and an optional Email button.
 * The details area holds a report header and the stack trace; Copy and Email read that text. The
 * JIDE StandardDialog base builds the layout from the create methods below. Those methods read
 * m_errorStr and emailEnabled, which initialize sets in the constructor, so they must not run
 * before it.
 */
package ui.dlg.common;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.dialog.StandardDialogPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.data.common.ProjectSettings;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.debug.HCindyUtils;
import ui.utils.debug.HDebugUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;

/**
 * Dialog for reporting exceptions
 **/

public class HExceptionDialog extends StandardDialog implements ClipboardOwner
{

    /**
     * Chosen in initialize from the tool title and the save flag.
     */
    private HResource messageResource = null;
    private ResourceButton2 exitButton;
    private ResourceButton2 continueButton;
    private ResourceButton2 detailsButton;
    ResourceButton2 copyButton;
    ResourceButton2 emailButton;
    /**
     * Controls whether createButtonPanel makes the Email button; emailButton stays null when this
     * is false, so every use of it is guarded by this flag.
     */
    boolean emailEnabled;
    private Exception m_exception;
    /**
     * Built as plain text, then wrapped and turned into HTML for the message label.
     */
    private String m_errorStr;
    /**
     * Created in createDetailsPanel; copyDetails and emailDetails read its text, so that panel
     * must exist before either runs.
     */
    JTextArea detailsArea;
    public JComponent m_detailsPanel;
    public static int RESULT_EXIT = 0;
    public static int RESULT_CONTINUE = 1;

    private void declareMessages()
    {
        String vivadoMessage =  "An internal exception has been detected. Vivado may be in an unstable state. Would you like to exit now?";
        String vivadoMessageWithSave =  "An internal exception has been detected. Vivado may be in an unstable state. Would you like to exit now? (You will have an opportunity to save your work)";

        String sdxMessage = "An internal exception has been detected. SDx may be in an unstable state. Would you like to exit now?";
        String sdxMessageWithSave =  "An internal exception has been detected. SDx may be in an unstable state. Would you like to exit now? (You will have an opportunity to save your work)";

        String toolMessage =  "An internal exception has been detected. The tool may be in an unstable state. Would you like to exit now?";
        String toolMessageWithSave =  "An internal exception has been detected. The tool may be in an unstable state. Would you like to exit now? (You will have an opportunity to save your work)";
    }

    /**
     * Constructs a HExceptionDialog.
     **/
    public HExceptionDialog(Frame parent, Exception exception, int errorCount,boolean saveOpportunistic)
    {
        // The title has to be chosen inline because the super call must be the first statement.
        super(parent, HSystem.isSDXMode() ? "SDx Internal Exception" : "Vivado Internal Exception");
        String vivadoTitle = "Vivado Internal Exception";
        String sdxTitle = "SDx Internal Exception";
        initialize(parent, exception, errorCount, saveOpportunistic);
    }

    /**
     * Initializes the dialog state.
     **/
    private void initialize(Frame parent, Exception exception, int errorCount, boolean saveOpportunistic)
    {
        // Without a parent frame there is no inherited icon, so the dialog sets the SDx logo or
        // the 32-pixel logo itself.
        if (parent == null)
        {
            setIconImage(HSystem.isSDXMode() ? HIcon.SDX_LOGO.getImage() : HIcon.LOGO32.getImage());
        }

        m_exception = exception;

        // For example, a count of 3 with the title "Vivado" gives "A total of " plus
        // wordifyNumber's word for 3, then " internal exceptions have been detected. Vivado may be
        // in an unstable state..."
        buildErrorMessage(HUtils.getApplicationTitle(parent), errorCount);
        if(saveOpportunistic)
        {
            // Appended before wrapping, so the notice is wrapped along with the rest.
            m_errorStr += "(You will have an opportunity to save your work)";
        }
        
        // Newlines are inserted before the HTML conversion, so the label shows the message on
        // several lines instead of one wide line.
        m_errorStr = Strings.insertNewLines(m_errorStr, Strings.getDefaultLineLength());
        m_errorStr = HTMLUtils.createHTMLString(m_errorStr);

        // Any title other than "Vivado" or "SDx" falls through to the generic tool resources.
        switch (HUtils.getApplicationTitle(parent))
        {
            case "Vivado":
                messageResource = saveOpportunistic ? RdiResource.HExceptionDialog_INTERNAL_EXCEPTION_HAS_BEEN_DETECTED :
                    RdiResource.HExceptionDialog_INTERNAL_EXCEPTION_HAS_BEEN_DETECTED_VIVADO;
                break;
            case "SDx":
                messageResource = saveOpportunistic ? RdiResource.HExceptionDialog_INTERNAL_EXCEPTION_HAS_BEEN_DETECTED_SDX_MAY : 
                    RdiResource.HExceptionDialog_INTERNAL_EXCEPTION_HAS_BEEN_DETECTED_SDX_MAY_BE;
                break;
            default:
                messageResource = saveOpportunistic ? RdiResource.HExceptionDialog_INTERNAL_EXCEPTION_HAS_BEEN_DETECTED_TOOL_MAY : 
                    RdiResource.HExceptionDialog_INTERNAL_EXCEPTION_HAS_BEEN_DETECTED_TOOL;
                break;
        }

        // Email needs phone-home enabled, no debug license and no GUI results database directory;
        // the force setting turns it on regardless of those three.
        emailEnabled = ( ProjectSettings.isEnableIEPhoneHome() && !HSystem.isDebugLicensed()
                && !HCindyUtils.hasGuiResultsDatabaseDirectory() ) || ProjectSettings.isForceEnableIEPhoneHome();
    }
    
    private void buildErrorMessage(String tool, int errorCount)
    {
        // A count of 0 or 1 gives the singular wording.
        if (errorCount <= 1)
        {
            m_errorStr = "An internal exception has";   
        }
        else
        {
            m_errorStr = "A total of " + Strings.wordifyNumber(errorCount, false) + " internal exceptions have";
        }
        m_errorStr += " been detected. " + tool + " may be in an unstable state. Would you like to exit now?"; 
    }

    /**
     * Overrides the default banner panel for the dialog; no banner is shown.
     * @return null
     **/

    public JComponent createBannerPanel()
    {
        // Returning null leaves the dialog with no banner area.
        return null;
    }

    /**
     * Creates the details panel with the exception report.
     * @return the panel
     **/

    final JComponent createDetailsPanel()
    {
        // The report text is collected in memory: header first, then the stack trace.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        HDebugUtils.writeExceptionHeader(pw, "report");
        m_exception.printStackTrace(pw);

        // ScrollingTextArea does not track the viewport size, so long stack trace lines scroll
        // sideways instead of being squeezed.
        detailsArea = new ScrollingTextArea(this, sw.toString());
        detailsArea.setRows(20);
        detailsArea.setFont(SyntheticaBorders.createFont("Monospaced", java.awt.Font.PLAIN, 12));
        detailsArea.setEditable(false);
        detailsArea.setBackground(Color.white);
        // Listener for mouse events on the details area, given this dialog.
        detailsArea.addMouseListener(new ExceptionPopupListener(this));
        
        HLabel label = new HLabel("Details:", RdiResource.HExceptionDialog_DETAILS);

        JPanel detailsPanel = new JPanel(new BorderLayout(6, 6));
        JScrollPane scrollPane = new HScrollPane(detailsArea);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        // Added without a constraint, so BorderLayout puts the scroll pane in the center under the
        // label.
        detailsPanel.add(new HScrollPane(detailsArea));
        detailsPanel.add(label, BorderLayout.PAGE_START);
                // Links the label to the text area so the label's mnemonic and accessible name
                // point at the details.
                label.setLabelFor(detailsArea);

        detailsPanel.setPreferredSize(SwingUtils.scaleSize(50, 300));
        detailsPanel.setBorder(SwingUtils.createEmptyBorder(0,10,10,10));

        return detailsPanel;
    }

    protected StandardDialogPane createStandardDialogPane()
    {
        // Returns this dialog's own pane class in place of the library's default pane.
        return new ExceptionDialogPane(this);
    }

    /**
     * Returns the panel for the error report
     * @return the panel
     **/
    public JComponent createContentPanel()
    {
        JPanel contentPanel = new JPanel(new BorderLayout(10, 10));
        contentPanel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));

        JLabel messageLabel = new HLabel(m_errorStr, (HResource)null);
        messageLabel.setHorizontalAlignment(JLabel.CENTER);

        // The error icon comes from the current look and feel, so it matches that look and feel's
        // option panes.
        Icon iconToUse = UIManager.getIcon("OptionPane.errorIcon");
        contentPanel.add(new HLabel(iconToUse, (HResource)null), BorderLayout.WEST);
        contentPanel.add(messageLabel, BorderLayout.CENTER);

        return contentPanel;
    }

    /**
     * Returns the panel for the buttons
     * @return the panel
     **/
    public ButtonPanel createButtonPanel()
    {
        ButtonPanel buttonPanel = new ButtonPanel();

        exitButton = new ResourceButton2("Exit", RdiResource.HExceptionDialog_EXIT);
        continueButton = new ResourceButton2("Continue", RdiResource.HExceptionDialog_CONTINUE);

        detailsButton = new ResourceButton2((Icon)null, "Details", RdiResource.HExceptionDialog_DETAILS);
        copyButton = new ResourceButton2("Copy", RdiResource.HExceptionDialog_COPY);

        // ButtonPanel places buttons by type: Exit as affirmative, Continue as cancel, the rest as
        // extra buttons.
        buttonPanel.addButton(exitButton, ButtonPanel.AFFIRMATIVE_BUTTON);
        buttonPanel.addButton(continueButton, ButtonPanel.CANCEL_BUTTON);
        buttonPanel.addButton(detailsButton, ButtonPanel.OTHER_BUTTON);
        buttonPanel.addButton(copyButton, ButtonPanel.OTHER_BUTTON);

        if (emailEnabled)
        {
            emailButton = new ResourceButton2("Email", RdiResource.HExceptionDialog_EMAIL);
            buttonPanel.addButton(emailButton, ButtonPanel.OTHER_BUTTON);
        }

        exitButton.bindAction(new ExitAction(this, "Exit"), RdiResource.HExceptionDialog_EXIT);
        continueButton.bindAction(new ContinueAction(this, "Continue"), RdiResource.HExceptionDialog_CONTINUE);

        String detailsText = "Details";
        // The action's label "Details >>" replaces the button's initial "Details" text.
        detailsButton.setAction(new ToggleDetailsAction(this, "Details >>"));
        copyButton.setAction(new CopyAction(this, "Copy"));

        String copyToolTip = "Copy to Clipboard";

        HToolTipUtils.setToolTipText(copyButton, HResourceUtils.getDescription(RdiResource.HExceptionDialog_COPY_TO_CLIPBOARD));

        if (emailEnabled)
        {
            emailButton.setAction(new SendReportAction(this, "Email"));
            String emailToolTip = "Email Acme Exception";
            HToolTipUtils.setToolTipText(emailButton, HResourceUtils.getDescription(RdiResource.HExceptionDialog_EMAIL_XILINX_EXCEPTION));
        }

        // Exit is both the default and the cancel action, so Enter and Escape both take the exit
        // path.
        setDefaultCancelAction(exitButton.getAction());
        setDefaultAction(exitButton.getAction());
        getRootPane().setDefaultButton(exitButton);

        buttonPanel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
        buttonPanel.setSizeConstraint(1);

        return buttonPanel;
    }

    /**
     * Copies the report to the system clipboard
     **/

    final void copyDetails()
    {
        // This dialog is registered as the clipboard owner; its lostOwnership does nothing.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(detailsArea.getText()), this);
    }

    /**
     * Opens the system email client and pastes the report
     **/

    final void emailDetails()
    {
        // The subject uses the application name; the body is the full details text.
        HDebugUtils.mailto("donotreply@mail.example", String.format("%s Encountered an IE", HSystem.getAppName()), detailsArea.getText());
    }

    /**
     * Not used
     * @param clipboard -
     * @param contents -
     **/
    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
    }

    public void setVisible(boolean visible)
    {
        // detailsButton is null until createButtonPanel has run, so the automatic click is skipped
        // before that.
        if (visible && detailsButton != null)
        {
            // If the details button is available, click it to force the details panel to show first.
            // The click is deferred with invokeLater so it runs after the dialog has been set up.

            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    // doClick runs the details toggle action as a real click would, so the details
                    // panel shows when the dialog opens.
                    detailsButton.doClick();
                }
            });
        }

        // Called right away; the deferred click runs later on the event queue.
        super.setVisible(visible);
    }

    /** The library's dialog pane, opened to this dialog's own pane class. */
    class DialogPane extends DefaultStandardDialogPane
    {
    }
}
