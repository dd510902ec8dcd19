/*
 * Builds and shows a dialog reporting that the GUI or engine has run out of memory, or that the
 * GUI is running low. Each constructor logs a framed banner, captures a memory and system
 * statistics dump and builds an HTML message, and the exit-mode constructor also picks a message
 * resource by platform and bitness. The dialog framework then asks for the content and button
 * panels and for the pane, an OutOfMemoryDialogPane that lays them out and adds a hidden details
 * panel built from the dump. The details area has a right-click menu whose copy action puts its
 * text on the system clipboard, and showDialog packs, centers and displays the window.
 */
package ui.dlg.common;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.dialog.StandardDialogPane;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.system.memory.HMemoryUtils;

public class OutOfMemoryDialog extends StandardDialog implements ClipboardOwner {
    /**
     * Message text, built as plain sentences, then wrapped and turned into HTML in the constructor
     * before createContentPanel shows it.
     */
    private String m_errorStr;
    private boolean guiMode;
    /**
     * Resource paired with the message label; only buildEngineErrorMessage sets it, so it stays
     * null for the warning constructor.
     */
    private HResource messageResource;
    /**
     * Field initializers run before the constructor body, so this is already set when
     * buildEngineErrorMessage checks it.
     */
    private boolean is64BitMode = HSystem.is64bitMode();
    /**
     * Assigned by createDetailsPanel; copyDetailsToClipboard and the right-click popup read it, so
     * both need the details panel to have been built.
     */
    JTextArea detailsArea;
    /**
     * Holds the details panel that OutOfMemoryDialogPane.layoutComponents builds and then hides.
     */
    JComponent m_detailsPanel;
    /**
     * Captured in each constructor; OutOfMemoryDialogPane passes it to createDetailsPanel as the
     * details text.
     */
    String memoryDump;

    /**
     * guiMode is assigned before buildEngineErrorMessage runs because that method picks GUI or
     * engine wording from it; with offerSave the save notice is appended before wrapping, so it
     * wraps together with the rest.
     */
    public OutOfMemoryDialog(Component owner, boolean _guiMode, boolean offerSave) {
        super(JideSwingUtilities.getFrame(owner), _guiMode ? "GUI Out of Memory" : "Engine Out of Memory");

        SwingUtils.takeScreenCapture();
        HSTRUtils.log("/*", false, false);
        HSystem.out("", true, true, true);
        HSystem.out("===================================================================================", true, true, true);
        HSystem.out(_guiMode ? "GUI Out of Memory!" : "Engine Out of Memory!", true, true, true);
        HSystem.out("===================================================================================", true, true, true);
        HSTRUtils.log("*/", true, true);
        memoryDump = HMemoryUtils.dumpMemoryAndSystemStats();

        guiMode = _guiMode;
        buildEngineErrorMessage();
        if (offerSave) {
            m_errorStr += " You will have an opportunity to save your work.";
        }
        // Line breaks are inserted into the plain text at the default length, and only then is the
        // result turned into HTML for the label.
        m_errorStr = Strings.insertNewLines(m_errorStr, Strings.getDefaultLineLength());
        m_errorStr = HTMLUtils.createHTMLString(m_errorStr);

        SwingUtils.bringWindowToFront(JideSwingUtilities.getFrame(owner), true, false);
        // In regression or robot mode HSystem.tclExit is called with -1 from inside the
        // constructor, after the banner and the dump have already been written.
        if (HSystem.isRegressionOrRobotMode()) {
            HSystem.tclExit(-1, true, false, false);
        }
    } // end constructor

    /**
     * Low-memory warning constructor: guiMode keeps its default false and messageResource stays
     * null, so no help link is shown, and the save notice is always appended. With a product name
     * P the text becomes "The P GUI is running out of memory. You will have an opportunity to save
     * your work." before wrapping.
     */
    public OutOfMemoryDialog(Component owner) {
        super(JideSwingUtilities.getFrame(owner), "WARNING: GUI is Running Out of Memory");

        HSTRUtils.log("/*", false, false);
        HSystem.out("", true, true, true);
        HSystem.out("===================================================================================", true, true, true);
        HSystem.out("WARNING: GUI is Running Out of Memory!", true, true, true);
        HSystem.out("===================================================================================", true, true, true);
        HSTRUtils.log("*/", true, true);

        memoryDump = HMemoryUtils.dumpMemoryAndSystemStats();

        buildWarningMessage();
        m_errorStr += " You will have an opportunity to save your work.";

        m_errorStr = Strings.insertNewLines(m_errorStr, Strings.getDefaultLineLength());
        m_errorStr = HTMLUtils.createHTMLString(m_errorStr);
    } // end constructor

    /**
     * Put information in the error message given a series of switches
     */
    private void buildEngineErrorMessage() {
        // On Windows the checks go XP first, then a 32-bit OS, then a 64-bit OS running a
        // non-64-bit process, else contact support; each branch sets messageResource with its
        // text, choosing the GUI or engine variant from guiMode. Example: Windows, not XP, 64-bit
        // OS, 32-bit process takes the third branch and suggests the '-m64' switch.
        String productName = HSystem.getEnvUtils().getProductName();

        if (guiMode) {
            m_errorStr = "The " + productName + " GUI has run out of memory and must exit. ";
        } else {
            m_errorStr = "The " + productName + " engine has run out of memory and must exit. ";
        }

        if (HSystem.isWindows()) {
            if (HSystem.isWindowsXP()) {
                m_errorStr += "Try running on Linux (64-bit) or Windows (64-bit) instead, or else look at AR 14932 to enable the Windows XP /3GB switch. ";
                messageResource = guiMode ? RdiResource.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT :
                        RdiResource.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST;
            } else if (HSystem.is32BitOS()) {
                m_errorStr += "Try running on Windows (64-bit) or Linux (64-bit) instead. Note: please use the '-m64' switch to enable the 64-bit mode. ";
                messageResource = guiMode ? RdiResource.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY :
                        RdiResource.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT;
            } else if (HSystem.is64BitOS() && !is64BitMode) {
                m_errorStr += "Try running " + productName + " in 64-bit mode. Note: please use the '-m64' switch to enable the 64-bit mode. ";
                messageResource = guiMode ? RdiResource.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY_RUNNING :
                        RdiResource.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY;
            } else {
                m_errorStr += "Please contact technical support. ";
                messageResource = guiMode ? RdiResource.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST :
                        RdiResource.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY;
            }
        } else {
            // Outside Windows a 64-bit process is checked before OS bitness, so a 64-bit run goes
            // straight to the contact-support text; a 32-bit OS suggests 64-bit Linux.
            if (is64BitMode) {
                m_errorStr += "Please contact technical support. ";
                messageResource = guiMode ? RdiResource.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST :
                        RdiResource.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY;
            } else if (HSystem.is32BitOS()) {
                m_errorStr += "Try running on 64-bit Linux instead. Note: please use the '-m64' switch to enable the 64-bit mode. ";
                messageResource = guiMode ? RdiResource.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY_RUNNING_ON_64_BIT :
                        RdiResource.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY_AND_MUST_EXIT_TRY_RUNNING;
            } else {
                m_errorStr += "Please contact technical support. ";
                messageResource = guiMode ? RdiResource.HMemoryErrorDialog_GUI_HAS_RUN_OUT_OF_MEMORY_AND_MUST :
                        RdiResource.HMemoryErrorDialog_ENGINE_HAS_RUN_OUT_OF_MEMORY;
            }
        }
    }

    /**
     * Put the low memory warning in the error message
     */
    private void buildWarningMessage() {
        String vmmWarning = "The " + HSystem.getEnvUtils().getProductName() + " GUI is running out of memory.";
        m_errorStr = vmmWarning;
    }

    /**
     * No banner panel is shown.
     *
     * @return null
     */
    @Override
    public JComponent createBannerPanel() {
        // Returning null leaves the banner out, since OutOfMemoryDialogPane adds it only when
        // non-null.
        return null;
    }

    /**
     * Create the content pane 
     * 
     * @return the content pane
     */
    @Override
    public JComponent createContentPanel() {
        JPanel contentPanel = new JPanel(new BorderLayout(10, 10));
        contentPanel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));

        // The label carries the HTML message and the resource chosen by buildEngineErrorMessage,
        // which is null in warning mode.
        JLabel errorLabel = new HLabel(m_errorStr, messageResource);
        errorLabel.setHorizontalAlignment(SwingConstants.CENTER);

        // HLabel for the icon
        Icon icon = UIManager.getIcon(Strings.isValid(getTitle()) && getTitle().toLowerCase().contains("warning") ? "OptionPane.warningIcon" : "OptionPane.errorIcon");
        // The icon above is the warning icon when the title contains "warning" in any case, as the
        // warning constructor's title does, and the error icon otherwise; it sits in its own label
        // west of the message.
        HLabel errorIcon = new HLabel(icon,(HResource) null);

        contentPanel.add(errorIcon, BorderLayout.WEST);
        contentPanel.add(errorLabel, BorderLayout.CENTER);
        // Only the exit-mode constructor with a GUI out-of-memory sets guiMode, so the help link
        // appears just in that case.
        if (guiMode) {
            contentPanel.add(new HyperlinkButton("Search for 'Answer Record' on how to increase allocated memory", new OutOfMemoryHelpListener(this), RdiResource.HMemoryErrorDialog_SEARCH_FOR_ANSWER_RECORD_ON_HOW), BorderLayout.SOUTH);
        }

        return contentPanel;
    } // end createContentPanel

    /**
     * Override the createStandardDialogPane
     */
    protected StandardDialogPane createStandardDialogPane() {
        // The custom pane lays out the panels and adds the details panel, reading memoryDump,
        // which each constructor sets before the pane is built.
        return new OutOfMemoryDialogPane(this);
    }

    /**
     * Create the panel showing the given details text.
     *
     * @param details the text to show
     * @return the details panel
     */
    final JComponent createDetailsPanel(final String details) {
        // detailsArea is replaced each time this runs, and the copy action and popup then use the
        // new area.
        detailsArea = new DetailsTextArea(this, details);

        // Twenty rows set the area's preferred height inside the scroll pane; the panel size set
        // below fixes the outer height.
        detailsArea.setRows(20);

        // A monospaced font keeps text laid out in columns aligned.
        detailsArea.setFont(SyntheticaBorders.createNamedFont("Monospaced"));
        detailsArea.setEditable(false);
        detailsArea.setBackground(Color.white);
        // A right-click on the area opens the Copy Content menu through DetailsMouseListener.
        detailsArea.addMouseListener(new DetailsMouseListener(this));

        final HLabel detailsLabel = new HLabel("Details:",RdiResource.HMemoryErrorDialog_DETAILS);
        final JPanel detailsPanel = new JPanel(new BorderLayout(6, 6));
        final JScrollPane detailsScrollPane = new HScrollPane(detailsArea);
        // set viewport background to white
        detailsScrollPane.getViewport().setBackground(Color.white);
        detailsScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        detailsScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        detailsPanel.add(new HScrollPane(detailsArea));
        detailsPanel.add(detailsLabel, BorderLayout.PAGE_START);
        // Linking the label to the area gives the area an accessible name and lets the label's
        // mnemonic move focus there.
        detailsLabel.setLabelFor(detailsArea);
        // The preferred size of 50 by 300 is scaled by SwingUtils.scaleSize before use.
        detailsPanel.setPreferredSize(SwingUtils.scaleSize(new Dimension(50, 300)));
        detailsPanel.setBorder(SwingUtils.createEmptyBorder(0, 10, 10, 10));

        return detailsPanel;
    } // end createDetailsPanel

    /**
     * Copy the details area to the clipboard
     */
    final void copyDetailsToClipboard() {
        Toolkit tk = Toolkit.getDefaultToolkit();
        Clipboard clip = tk.getSystemClipboard();
        StringSelection clippy = new StringSelection(detailsArea.getText());
        // The dialog registers itself as clipboard owner; its lostOwnership does nothing, so
        // losing the clipboard needs no cleanup.
        clip.setContents(clippy, this);
    }

    /**
     * Create the button panel 
     * 
     * @return the buttons in the button panel
     */
    @Override
    public ButtonPanel createButtonPanel() {
        // Developer mode labels the main button Continue, otherwise Exit, and the matching
        // resource is picked the same way below.
        String continueText = HSystem.isGuiDeveloperMode() ? "Continue" : "Exit";
        String detailsText;

        detailsText = "Continue";
        String detailsHide;

        detailsText = "Exit";
        // This last assignment decides the details label, so the button reads "Details >>".
        detailsText = "Details";
        detailsHide = "Details";
        ButtonPanel buttons = new ButtonPanel();

        ResourceButton2 continueButton = new ResourceButton2(continueText,
                HSystem.isGuiDeveloperMode() ? RdiResource.HMemoryErrorDialog_CONTINUE : RdiResource.HMemoryErrorDialog_EXIT);

        buttons.addButton(continueButton, ButtonPanel.AFFIRMATIVE_BUTTON);
        // The continue button is the affirmative button, and its action is a CloseAction labelled
        // with continueText.
        continueButton.setAction(new CloseAction(this, continueText));

        ResourceButton2 detailsButton = new ResourceButton2((HResource) null);

        buttons.addButton(detailsButton, "ALTERNATIVE");
        detailsButton.setAction(new DetailsToggleAction(this, detailsText + " >>"));

        // The cancel and default actions both reuse the continue button's action, so Escape and
        // Enter act like pressing it; setAction must run first or these calls would read no
        // action.
        setDefaultCancelAction(continueButton.getAction());
        setDefaultAction(continueButton.getAction());
        getRootPane().setDefaultButton(continueButton);
        buttons.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
        buttons.setSizeConstraint(1);

        return buttons;
    } // end createButtonPanel

    /**
     * Pack the dialog, center it on the screen and show it.
     */
    public void showDialog() {
        // pack runs first so the window has its final size when setLocationRelativeTo(null)
        // centers it on the screen.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    } // end showDialog

    //
    // Handle ClipboardOwner interface
    //
    @Override
    public void lostOwnership(final Clipboard clip, final Transferable contents) {
        // Do nothing
    } // end lostOwnership

    /**
     * Lists the possible out of memory messages.
     */
    private void listErrorMessages() {
        String guiGeneric = "The GUI has run out of memory and must exit. Please contact technical support.";
        String engineGeneric = "The Engine has run out of memory and must exit. Please contact technical support.";
        String guiXp = "The GUI has run out of memory and must exit. Try running on Linux (64-bit) or Windows (64-bit) instead, or else look at AR 14932 to enable the Windows XP /3GB switch.";
        String engineXp = "The Engine has run out of memory and must exit. Try running on Linux (64-bit) or Windows (64-bit) instead, or else look at AR 14932 to enable the Windows XP /3GB switch.";
        String guiWin32 = "The GUI has run out of memory and must exit. Try running on Windows (64-bit) or Linux (64-bit) instead. Note: please use the '-m64' switch to enable the 64-bit mode.";
        String engineWin32 = "The Engine has run out of memory and must exit. Try running on Windows (64-bit) or Linux (64-bit) instead. Note: please use the '-m64' switch to enable the 64-bit mode.";
        String guiMode64 = "The GUI has run out of memory and must exit. Try running in 64-bit mode. Note: please use the '-m64' switch to enable the 64-bit mode.";
        String engineMode64 = "The Engine has run out of memory and must exit. Try running in 64-bit mode. Note: please use the '-m64' switch to enable the 64-bit mode.";
        String guiLinux64 = "The GUI has run out of memory and must exit. Try running on 64-bit Linux instead. Note: please use the '-m64' switch to enable the 64-bit mode.";
        String engineLinux64 = "The Engine has run out of memory and must exit. Try running on 64-bit Linux instead. Note: please use the '-m64' switch to enable the 64-bit mode.";
    } // end listErrorMessages

    /** The library's dialog pane, opened to this dialog's own pane class. */
    class DialogPane extends DefaultStandardDialogPane {
    }
} // end class OutOfMemoryDialog
