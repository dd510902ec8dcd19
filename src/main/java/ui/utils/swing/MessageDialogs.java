/*
 * Extends JOptionPane so that its dialogs share one path. The text helpers reflow plain text and
 * escape it as HTML, then funnel into showOptionDialog or showInputDialog. These build a
 * MessageDialogs pane and wrap it in a modal dialog through createDialog and configureDialog. They
 * block while the dialog is shown, then dispose it and turn the pick into an option index or an
 * input value. configureDialog adds listeners, click recorders and equal button widths, caps the
 * size, and logs errors and warnings; in regression or robot runs this can end the session. The
 * static currentDialog keeps the last dialog created and feeds the query methods.
 */
package ui.utils.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.flow.actions.FedCommands;
import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobot;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.textfield.HtmlPane;

//
// Enhanced JOptionPane Class.
//
public class MessageDialogs extends JOptionPane {

    /**
     * Caps in unscaled pixels that configureDialog passes through SwingUtils.scaleSize and applies
     * to the dialog's size at that point; the callers pack the dialog afterwards.
     */
    private static final int MAX_DIALOG_WIDTH  = 700;
    private static final int MAX_DIALOG_HEIGHT = 600;

    /**
     * The dialog most recently built by createDialog, shared by all panes because it is static;
     * DialogClosedListener resets it to null when a dialog it watches closes.
     */
    public static JDialog currentDialog;


    /**
     * Shows a message with one default button. insertNewLines runs first, then text that is not
     * already HTML has its special characters escaped so they show literally; the user's answer is
     * dropped.
     */
    public static void showTypedMessage(Component anchor, String msg, String title, int dialogType) {
        String htmlMsg = Strings.insertNewLines(msg);
        if (!HTMLUtils.isHTML(htmlMsg)) {
            // escape special characters of non-HTML text
            htmlMsg = HTMLUtils.replaceAllSpecialChars(htmlMsg);
        }

        showOptionDialog(anchor, htmlMsg, title, DEFAULT_OPTION, dialogType, null, null, null);
    }


    /**
     * Same as showTypedMessage, but the caller's icon replaces the icon of the message type.
     */
    public static void showIconMessage(Component anchor, String msg, String title, int dialogType, Icon icon) {
        String htmlMsg = Strings.insertNewLines(msg);
        if (!HTMLUtils.isHTML(htmlMsg)) {
            // escape special characters of non-HTML text
            htmlMsg = HTMLUtils.replaceAllSpecialChars(htmlMsg);
        }
        showOptionDialog(anchor, htmlMsg, title, DEFAULT_OPTION, dialogType, icon, null, null);
    }


    /**
     * msg becomes the title. The exception text has its newlines turned into spaces before
     * insertNewLines reflows it, and any " Application Exception" is removed. If the processed
     * text fails Strings.isValid, the fixed Tcl error text is shown instead.
     */
    public static void showExceptionMessage(Component anchor, Exception exception, String msg, int dialogType) {
        String htmlMsg = Strings.insertNewLines(Strings.stripNewLines(exception.getMessage(), " "));
        if (!HTMLUtils.isHTML(htmlMsg)) {
            // escape special characters of non-HTML text
            htmlMsg = HTMLUtils.replaceAllSpecialChars(htmlMsg);
        }
        String clearMsg = Strings.isValid(htmlMsg)? Strings.replaceString(htmlMsg, " Application Exception", "") :
                          "Error in Tcl command";
        showOptionDialog(anchor, clearMsg, msg, DEFAULT_OPTION, dialogType, null, null, null);
    }


    /**
     * The message is passed as it is, with no newline insertion or escaping.
     */
    public static void showMessageDialog(Component anchor, Object msg, String title, int dialogType) {
        showOptionDialog(anchor, msg, title, DEFAULT_OPTION, dialogType, null, null, null);
    }


    /** Lets the user choose a results file and opens it in the active project's views (Frank mode). */
    public static void openResultsFile(Component anchor) {
        // Selecting a file sends it straight to FedCommands.openReportFile; cancelling does
        // nothing.
        javax.swing.JFileChooser chooser = FileChooserDialogs.getFileChooser(true);
        chooser.setDialogTitle("Open Results File");
        if (chooser.showOpenDialog(anchor) == javax.swing.JFileChooser.APPROVE_OPTION) {
            FedCommands.openReportFile(chooser.getSelectedFile());
        }
    }

    /**
     * A Yes/No/Cancel question under the look and feel's default OptionPane.titleText. It gives
     * YES_OPTION, NO_OPTION, CANCEL_OPTION or CLOSED_OPTION. When dialogs are suppressed it gives
     * OK_OPTION, which has the same value 0 as YES_OPTION, so those runs read as Yes.
     */
    public static int askYesNo(Component anchor, String msg) {
        String htmlMsg = Strings.insertNewLines(msg);
        
        if (!HTMLUtils.isHTML(htmlMsg)) {
            // escape special characters of non-HTML text
            htmlMsg = HTMLUtils.replaceAllSpecialChars(htmlMsg);
        }

        int rc = showOptionDialog(anchor, htmlMsg, UIManager.getString("OptionPane.titleText"),
                                  YES_NO_CANCEL_OPTION, QUESTION_MESSAGE, null, null, null);
        
        return rc;
    }


    /**
     * The escaped message with the standard buttons of optionType; the result is the JOptionPane
     * constant of the button picked.
     */
    public static int showOptionsDialog(Component anchor, String msg, String title, int optionType, int dialogType) {
        String htmlMsg = Strings.insertNewLines(msg);
        if (!HTMLUtils.isHTML(htmlMsg)) {
            // escape special characters of non-HTML text
            htmlMsg = HTMLUtils.replaceAllSpecialChars(htmlMsg);
        }
        return showOptionDialog(anchor, htmlMsg, title, optionType, dialogType, null, null, null);
    }


    /**
     * With custom button objects, the result is the index in options of the one picked, or
     * CLOSED_OPTION when the dialog was closed or no entry matches.
     */
    public static int showCustomOptionsDialog(Component anchor, String msg, String title, int optionType,
                                int dialogType, Object[] options, Object defaultMsg) {
        String htmlMsg = Strings.insertNewLines(msg);
        if (!HTMLUtils.isHTML(htmlMsg)) {
            // escape special characters of non-HTML text
            htmlMsg = HTMLUtils.replaceAllSpecialChars(htmlMsg);
        }

        return showOptionDialog(anchor, htmlMsg, title, optionType, dialogType, null, options, defaultMsg);
    }


    /**
     * Question icon with the buttons of the option type.
     */
    public static int showTypedOptionDialog(Component anchor, String msg, String title, int optionType) {
        return showOptionsDialog(anchor, msg, title, optionType, QUESTION_MESSAGE);
    }


    /**
     * Titled Debug, with Yes and No buttons and the information icon.
     */
    public static int showDebugDialog(Component anchor, String msg) {
        return showOptionsDialog(anchor, msg, "Debug", YES_NO_OPTION, INFORMATION_MESSAGE);
    }


    /**
     * Central routine for the option dialogs. It picks the parent and may give it the logo icon.
     * In regression runs without the robot it returns OK_OPTION without building anything.
     * Otherwise it builds the pane and swaps the labels in its body for HtmlPanes. It then creates
     * the modal dialog and shows it, blocking until it closes, and maps the value picked: null
     * gives CLOSED_OPTION; without options an Integer is returned as it is; with options, its
     * index is returned.
     */
    public static int showOptionDialog(Component anchor, Object msg, String title, int optionType,
                                int dialogType, Icon icon, Object[] options, Object defaultMsg) {

        Component parent = getDialogParent(anchor);
        // Only a parent window that has no icons yet gets the LOGO16 image; windows that already
        // have icons keep them.
        if (parent instanceof Window && ((Window)parent).getIconImages().isEmpty()) {
            ((Window)parent).setIconImage(HIcon.LOGO16.getImage());
        }

        // This check comes after the icon step, so even a suppressed call can set the parent
        // window's icon.
        if (HSystem.isRegressionNonRobotMode()) {
            return OK_OPTION;
        }
        MessageDialogs mdlg = new MessageDialogs(msg, dialogType, optionType, icon, options, defaultMsg);
        if (HSystem.isWindows()) {
            // this listener makes the dialog resizable
            mdlg.addHierarchyListener(new ResizableDialogListener(mdlg));
        }
        mdlg.setInitialValue(defaultMsg);

        // Replace the labels in the option pane body with HTML panes.
        List labels = collectLabels(null, mdlg);
        if (labels != null && !labels.isEmpty()) {
            // One constraints object serves every label. gridy starts at RELATIVE (-1) and goes up
            // by one per label, so the first pane lands in row 0 and later panes stack below it,
            // each filling the row's width.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1.d;
            for (Iterator iterator = labels.iterator(); iterator.hasNext(); ) {
                JLabel label = (JLabel)iterator.next();
                gbc.gridy++;
                String text = label.getText();
                Container parent1 = label.getParent();
                // The label is removed from its parent first, and its HtmlPane is added to that
                // same parent below.
                parent1.remove(label);
                HtmlPane htmlPane = new HtmlPane(text, (HResource)null);
                String firstRowForHTMLText = text;
                
                if (text != null) {
                    if (text.contains("\n")) {
                        firstRowForHTMLText = text.substring(0, text.indexOf("\n"));
                    } else if (text.contains("")) {
                        firstRowForHTMLText = text.substring(0, text.indexOf(""));
                    }
                }
                int firstRowForHTMLTextLength = firstRowForHTMLText != null ? firstRowForHTMLText.length() : 0;
                // The string measured is the longer, by character count, of the first row and the
                // title, so a long title is not cut off by a short message. For example, a
                // 10-character row and a 30-character title give 10 - 30 = -20, which is not above
                // 0, so the title is measured.
                String textToMeasure = (firstRowForHTMLTextLength - (title != null ? title.length() : 0) > 0) ? (firstRowForHTMLText != null ? firstRowForHTMLText : "") : (title != null ? title : "");
                // When revertOptionPaneChanges is set, the whole text, not its first row, is
                // compared with the title.
                if (HSystem.revertOptionPaneChanges()) {
                    int textLength = text != null ? text.length() : 0;
                    textToMeasure = (textLength - (title != null ? title.length() : 0) > 0) ? (text != null ? text : "") : (title != null ? title : "");
                }
                // Pixel width of the chosen string in the HtmlPane's own font.
                int stringWidth = htmlPane.getFontMetrics(htmlPane.getFont()).stringWidth(textToMeasure);
                // extra height added to the preferred size
                int textMargin = 5;
                // The pane is widened only when its preferred width falls short; for example, a
                // preferred width of 200 and a measured 260 give a width of 260 and the height
                // plus 5.
                if (htmlPane.getPreferredSize().width < stringWidth) {
                    // if size of htmlPane is not enough to accommodate text - resize it
                    htmlPane.setPreferredSize(new Dimension(stringWidth, htmlPane.getPreferredSize().height + textMargin) );
                } else {
                    htmlPane.setPreferredSize(new Dimension(htmlPane.getPreferredSize().width, htmlPane.getPreferredSize().height + textMargin) );
                }
                parent1.add(htmlPane, gbc);
            }
        }
            
        SyntheticaBorders.styleContainer(mdlg);
        // Right-to-left or left-to-right orientation comes from the parent, or from the root frame
        // when there is no parent.
        mdlg.setComponentOrientation(((parent == null) ? getRootFrame() : parent).getComponentOrientation());
        
        // Converts the message type into the JRootPane decoration style that createDialog uses
        // when window decorations are drawn by the look and feel.
        int style = mapMessageType(dialogType);
        JDialog dialog = mdlg.createDialog(parent, title, msg, style, dialogType);
        // Called once the pane sits inside the dialog, because the initial value's component can
        // only take focus there.
        mdlg.selectInitialValue();

        // add some space around the dialog
        Dimension d = dialog.getSize();
        // The current size plus 25 by 15 pixels becomes the minimum, and pack enlarges the window
        // to at least its minimum; for example, 300x120 ends up at least 325x135.
        dialog.setMinimumSize(new Dimension(d.width + 25, d.height + 15) );
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        // setVisible on a modal dialog blocks until the dialog is hidden, so the code after it
        // runs once the user has answered.
        dialog.setVisible(true);
        dialog.dispose();
        Object selectedValue = mdlg.getValue();
        if (selectedValue == null) {
            return CLOSED_OPTION;
        }
        // Without custom options, the standard buttons store their option constant as an Integer,
        // which is returned as it is. Any other value, such as UNINITIALIZED_VALUE, gives
        // CLOSED_OPTION.
        if (options == null) {
            if (selectedValue instanceof Integer) {
                return (Integer)selectedValue;
            }
            return CLOSED_OPTION;
        }
        // Entries are matched with equals, so options {"Save", "Discard"} with "Discard" picked
        // give 1.
        for (int counter = 0, maxCounter = options.length; counter < maxCounter; counter++) {
            if (options[counter].equals(selectedValue)) {
                return counter;
            }
        }
        return CLOSED_OPTION;
    }


    /**
     * Free-text prompt; with no selection values the accepted input is a String, and null comes
     * back when nothing was accepted.
     */
    public static String askText(Component anchor, Object message, HResource resource, String title, int messageType) {
        
        return (String)showInputDialog(anchor, message, resource, title, messageType, null, null, null);
    }


    /**
     * Input counterpart of showOptionDialog, with OK and Cancel plus a text field, or a choice
     * among selectionValues when they are given. It has no suppression check and no label
     * replacement. It registers the dialog as currentDialog and adds a listener that clears it on
     * close. It names the text field after the resource and, after the blocking show, logs a robot
     * set-text command for the field.
     */
    public static Object showInputDialog(Component anchor, Object msg, HResource resource,
                                            String title, int dialogType, Icon icon,
                                            Object[] selectionValues, Object initialSelectionValue) {
        Component parent = getDialogParent(anchor);
        // msg is cast to String here, so callers must pass a String or null.
        MessageDialogs pane = new MessageDialogs((String)msg, dialogType, OK_CANCEL_OPTION, icon, null, null);
        pane.setWantsInput(true);
        pane.setSelectionValues(selectionValues);
        pane.setInitialSelectionValue(initialSelectionValue);
        pane.setComponentOrientation(((parent == null) ? getRootFrame() : parent).getComponentOrientation());
        SyntheticaBorders.styleContainer(pane);
        
        int style = mapMessageType(dialogType);
        JDialog dialog = pane.createDialog(parent, title, msg, style, dialogType);
        currentDialog = dialog;
        // When this dialog closes, DialogClosedListener sets currentDialog back to null, so
        // hasCurrentDialog and isDialogOpen turn false.
        dialog.addWindowListener(new DialogClosedListener() );

        // The first JTextField in the dialog. When selection values are given there may be none,
        // and the steps that need the field are skipped.
        JTextField inputField = (JTextField)ComponentFinder.findComponentOfClass(dialog, JTextField.class);
        if (inputField != null) {
            if (resource != null) {
                // The field's component name comes from the resource's enum name; without a
                // resource the field keeps its default name.
                inputField.setName(resource.getEnumName());
            }
        }

        // The first JButton that ComponentFinder finds in the dialog; an EnterKeyClickListener
        // would click it when Enter is pressed in the field.
        JButton okButton = (JButton)ComponentFinder.findComponentOfClass(dialog, JButton.class);
        if (inputField != null && okButton != null && okButton.getText().equals("")) {
            inputField.addKeyListener(new EnterKeyClickListener(okButton) );
        }
        pane.selectInitialValue();
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);

        // fire off a set text command before closing the dialog
        if (inputField != null) {
            // Runs after setVisible returns, so the command logs the text the field held when the
            // dialog closed, whether OK or Cancel was pressed.
            String setTextCmd = HRobotUtils.generateSetTextCommand(inputField, false);
            StringBuilder setTextLine = HRobotUtils.construct(setTextCmd, null);

            HSTRUtils.log(setTextLine);
        }

        dialog.dispose();
        Object inputValue = pane.getInputValue();
        // UNINITIALIZED_VALUE means no input was accepted, for example after Cancel, and is
        // reported as null.
        if (inputValue == UNINITIALIZED_VALUE) {
            return null;
        }

        return inputValue;
    }


    /** A question with the buttons of the option type; gives the button chosen. */
    public static int showOptionDialog(Component anchor, String msg, String title, int optionType) {
        return showOptionsDialog(anchor, msg, title, optionType, QUESTION_MESSAGE);
    }

    /**
     * Same as the four-argument form, but the caller picks the message type.
     */
    public static int showOptionDialog(Component anchor, String msg, String title, int optionType, int messageType) {
        return showOptionsDialog(anchor, msg, title, optionType, messageType);
    }

    /** A message with buttons of the given labels; gives the index of the one chosen. */
    public static int showOptionDialog(Component anchor, String msg, String title, int optionType, int messageType,
                                       Object[] options, Object defaultOption) {
        return showCustomOptionsDialog(anchor, msg, title, optionType, messageType, options, defaultOption);
    }

    // ---------------------------------------------------------------------------------------------
    // Shorter names of the dialogs above, as the callers use them
    // ---------------------------------------------------------------------------------------------

    /** A message of the JOptionPane message type, with an OK button. */
    public static int showMessage(Component anchor, String msg, String title, int messageType) {
        // The user's answer is dropped, so OK_OPTION comes back whatever was pressed.
        showTypedMessage(anchor, msg, title, messageType);
        return OK_OPTION;
    }

    /** A message with the buttons of the option type; gives the button chosen. */
    public static int showMessage(Component anchor, String msg, String title, int optionType, int messageType) {
        return showOptionsDialog(anchor, msg, title, optionType, messageType);
    }

    public static int show(Component anchor, String msg, String title, int messageType) {
        return showMessage(anchor, msg, title, messageType);
    }

    public static int show(Component anchor, String msg, String title, int optionType, int messageType,
                           Object[] options, Object defaultOption) {
        return showCustomOptionsDialog(anchor, msg, title, optionType, messageType, options, defaultOption);
    }

    public static int showOptions(Component anchor, String msg, String title, int optionType, int messageType,
                                  Object[] options, Object defaultOption) {
        return showCustomOptionsDialog(anchor, msg, title, optionType, messageType, options, defaultOption);
    }

    /**
     * The caller's messageType, not the method name, decides the icon and logging; only
     * ERROR_MESSAGE with a valid title gets the error handling in configureDialog.
     */
    public static int showError(Component anchor, String msg, String title, int messageType) {
        return showMessage(anchor, msg, title, messageType);
    }

    public static int showErrorDialog(Component anchor, String msg, String title, int messageType) {
        return showMessage(anchor, msg, title, messageType);
    }

    /**
     * Only WARNING_MESSAGE with a valid title gets the warning logged.
     */
    public static int showWarning(Component anchor, String msg, String title, int messageType) {
        return showMessage(anchor, msg, title, messageType);
    }

    /**
     * Goes through showMessage, so the result is always OK_OPTION.
     */
    public static int showWithResult(Component anchor, String msg, String title, int messageType) {
        return showMessage(anchor, msg, title, messageType);
    }

    public static int showDialog(Component anchor, String msg, String title, int messageType) {
        return showMessage(anchor, msg, title, messageType);
    }

    /** Asks for a value, as showInputDialog does; null when cancelled. */
    public static Object showDialog(Component anchor, Object msg, HResource resource, String title, int messageType,
                                    Icon icon, Object[] selectionValues, Object initialSelectionValue) {
        return showInputDialog(anchor, msg, resource, title, messageType, icon, selectionValues, initialSelectionValue);
    }

    public static Object promptForInput(Component anchor, Object msg, HResource resource, String title, int messageType,
                                        Icon icon, Object[] selectionValues, Object initialSelectionValue) {
        return showInputDialog(anchor, msg, resource, title, messageType, icon, selectionValues, initialSelectionValue);
    }

    public static void showException(Component anchor, Exception exception, String msg, int messageType) {
        showExceptionMessage(anchor, exception, msg, messageType);
    }

    /** A question with OK and Cancel; gives the button chosen. */
    public static int showConfirm(Component anchor, String msg) {
        // Titled with the look and feel's default OptionPane.titleText, as in askYesNo.
        return showOptionsDialog(anchor, msg, UIManager.getString("OptionPane.titleText"), OK_CANCEL_OPTION, QUESTION_MESSAGE);
    }

    /** A question with the buttons of the option type; gives the button chosen. */
    public static int showConfirm(Component anchor, String msg, String title, int optionType) {
        return showOptionsDialog(anchor, msg, title, optionType, QUESTION_MESSAGE);
    }

    public static int showConfirm(Component anchor, String msg, String title, int optionType, int messageType) {
        return showOptionsDialog(anchor, msg, title, optionType, messageType);
    }

    /** The same as showConfirm. */
    public static int showConfirmDialog(Component anchor, String msg) {
        return showConfirm(anchor, msg);
    }

    public static int showConfirmDialog(Component anchor, String msg, String title, int optionType) {
        return showConfirm(anchor, msg, title, optionType);
    }

    public static int showConfirmDialog(Component anchor, String msg, String title, int optionType, int messageType) {
        return showConfirm(anchor, msg, title, optionType, messageType);
    }

    public static int confirm(Component anchor, String msg, String title, int optionType) {
        return showConfirm(anchor, msg, title, optionType);
    }

    public static int confirm(Component anchor, String msg, String title, int optionType, int messageType) {
        return showConfirm(anchor, msg, title, optionType, messageType);
    }

    public static int askConfirm(Component anchor, String msg, String title, int optionType) {
        return showConfirm(anchor, msg, title, optionType);
    }

    public static int showConfirmation(Component anchor, String msg, String title, int optionType) {
        return showConfirm(anchor, msg, title, optionType);
    }

    /**
     * The buttons depend on optionType; Yes and No appear only when YES_NO_OPTION or
     * YES_NO_CANCEL_OPTION is passed.
     */
    public static int showYesNo(Component anchor, String msg, String title, int optionType) {
        return showConfirm(anchor, msg, title, optionType);
    }

    public static int showYesNoDialog(Component anchor, String msg, String title, int optionType) {
        return showConfirm(anchor, msg, title, optionType);
    }

    public static int showQuestionDialog(Component anchor, String msg, String title, int optionType) {
        return showConfirm(anchor, msg, title, optionType);
    }

    public static int showQuestionDialog(Component anchor, String msg, String title, int optionType, int messageType) {
        return showConfirm(anchor, msg, title, optionType, messageType);
    }

    public static int showChoice(Component anchor, String msg, String title, int optionType, int messageType) {
        return showConfirm(anchor, msg, title, optionType, messageType);
    }

    public static int showOption(Component anchor, String msg, String title, int optionType, int messageType) {
        return showConfirm(anchor, msg, title, optionType, messageType);
    }

    public static int showOptionMessage(Component anchor, String msg, String title, int optionType, int messageType) {
        return showConfirm(anchor, msg, title, optionType, messageType);
    }

    /** True when dialogs are not shown: in regression runs without the robot. */
    public static boolean shouldSuppressDialog() {
        return HSystem.isRegressionNonRobotMode();
    }

    /**
     * Reports only whether currentDialog is set, not whether that dialog is visible or modal.
     */
    public static boolean isModalDialogShowing() {
        return hasCurrentDialog();
    }

    public static JDialog getCurrentDialog() {
        return currentDialog;
    }


    public static boolean hasCurrentDialog() {
        return currentDialog != null;
    }


    /**
     * A depth-first search. In each branch it stops at a JPanel named OptionPane.body and adds
     * that panel's direct JLabel children; labels nested deeper inside the body are not collected.
     * Components outside the body are cast to Container, which every JComponent is. A null list
     * starts a new one, and that one list gathers the results of the whole recursion.
     */
    private static List collectLabels(List labels, Component component) {
        if (labels == null) {
            labels = new ArrayList();
        }

        if (component instanceof JPanel && "OptionPane.body".equals(component.getName())) {

            // collect the labels of the body panel
            Component[] subComps = ((Container)component).getComponents();
            for (int i = 0; i < subComps.length; i++) {
                Component subComp = subComps[i];

                if (subComp instanceof JLabel) {
                    labels.add((JLabel)subComp);
                }
            }
            return labels;
        }

        Component[] children = ((Container)component).getComponents();
        for (int counter = 0; counter < children.length; counter++) {
            Component child = children[counter];
            collectLabels(labels, child);
        }
        return labels;
    }


    /**
     * Sets JOptionPane's protected fields directly after the implicit no-argument superclass
     * constructor has run. value and inputValue start as UNINITIALIZED_VALUE so that an untouched
     * pane reads as unanswered. updateUI comes last so the buttons and body are rebuilt from the
     * fields just set.
     */
    public MessageDialogs(Object message, int messageType, int optionType, Icon icon, Object[] options,
                                    Object initialValue) {

        // no drop target on the option pane
        setDropTarget(null);
        this.message = message;
        this.options = options;
        this.initialValue = initialValue;
        this.icon = icon;
        setMessageType(messageType);
        setOptionType(optionType);
        value = UNINITIALIZED_VALUE;
        inputValue = UNINITIALIZED_VALUE;
        updateUI();

        if (HSystem.isWindows()) {
            // this listener makes the dialog resizable
            addHierarchyListener(new DialogResizer(this));
        }
    }


    /**
     * Any value that is not listed falls through to the default label shared with PLAIN_MESSAGE,
     * so an unknown type such as 7 gives PLAIN_DIALOG.
     */
    private static int mapMessageType(int type) {
        int returnValue;
        switch (type) {
        case JOptionPane.ERROR_MESSAGE:
            returnValue = JRootPane.ERROR_DIALOG;
            break;
        case JOptionPane.INFORMATION_MESSAGE:
            returnValue = JRootPane.INFORMATION_DIALOG;
            break;
        case JOptionPane.QUESTION_MESSAGE:
            returnValue = JRootPane.QUESTION_DIALOG;
            break;
        case JOptionPane.WARNING_MESSAGE:
            returnValue = JRootPane.WARNING_DIALOG;
            break;
        default:
        case JOptionPane.PLAIN_MESSAGE:
            returnValue = JRootPane.PLAIN_DIALOG;
            break;
        }
        return returnValue;
    }


    /**
     * Builds a modal dialog owned by the window that holds parentComponent, stores it in
     * currentDialog and configures it. getWindowForComponent only returns a Frame or a Dialog, so
     * the cast in the else branch holds.
     */
    private JDialog createDialog(Component parentComponent, String title, Object message, int style, int messageType) {
        Window parentWindow = getWindowForComponent(parentComponent);
        if (parentWindow instanceof Frame) {
            currentDialog = new FrameOwnedDialog(this, (Frame)parentWindow, title, true);
        } else {
            currentDialog = new DialogOwnedDialog(this, (Dialog)parentWindow, title, true);
        }

        // When the owner is the shared owner frame, that frame is also registered as a window
        // listener of the dialog.
        if (parentWindow instanceof SharedOwnerFrame) {
            WindowListener listener = getSharedOwnerFrameShutdownListener();
            currentDialog.addWindowListener(listener);
        }

        configureDialog(currentDialog, title, message, style, messageType);
        return currentDialog;
    }


    /**
     * The frame itself acts as the listener, so SharedOwnerFrame must implement WindowListener for
     * the cast to succeed.
     */
    private static WindowListener getSharedOwnerFrameShutdownListener() {
        Frame sharedOwnerFrame = getSharedOwnerFrame();
        return (WindowListener)sharedOwnerFrame;
    }


    /**
     * Returns the shared owner frame for this thread's AppContext.
     * If an owner was not already created, it creates one.
     */
    static Frame getSharedOwnerFrame() {
        // The frame is cached in the current AppContext under a private key; the first call
        // creates it and later calls in that AppContext reuse it.
        Frame sharedOwnerFrame = (Frame)appContextGet(SHARED_OWNER_FRAME_KEY);
        if (sharedOwnerFrame == null) {
            sharedOwnerFrame = new SharedOwnerFrame();
            appContextPut(SHARED_OWNER_FRAME_KEY, sharedOwnerFrame);
        }
        return sharedOwnerFrame;
    }

    /**
     * Reads and writes values in the calling thread's sun.awt.AppContext.
     */
    static Object appContextGet(Object key) {
        return sun.awt.AppContext.getAppContext().get(key);
    }

    static void appContextPut(Object key, Object value) {
        sun.awt.AppContext.getAppContext().put(key, value);
    }

    /**
     * A plain Object used only by identity, so the key matches no entry that other code puts into
     * the AppContext.
     */
    private static final Object SHARED_OWNER_FRAME_KEY = new Object();


    /**
     * Sets up the dialog's initial content.
     * @param dialog the dialog.
     * @param dialogType the type of the dialog, one of the
     * "JRootPane" dialog constants.
     * @param messageType the message type of the option pane.
     * @see JRootPane#setWindowDecorationStyle
     */
    private void configureDialog(final JDialog dialog, String title, Object message,
                                   int dialogType, int messageType) {
        // The dialog and its content pane both lose their drop targets, as the pane did in its
        // constructor.
        dialog.setDropTarget(null);
        // The component name includes the title; for example, a title of Save gives HOptionPane
        // Dialog: 'Save'.
        dialog.setName("HOptionPane Dialog: '" + title + "'");
        dialog.setComponentOrientation(this.getComponentOrientation());

        Container contentPane = dialog.getContentPane();
        contentPane.setDropTarget(null);
        contentPane.setLayout(new BorderLayout());
        // Only with the Synthetica look and feel on Windows 10, a 3-pixel top line in the
        // Synthetica thick border color is wrapped around the pane's existing border.
        if (HLookAndFeel.isSyntheticaLNF() && HSystem.isWindows10()) {
            setBorder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(3, 0, 0, 0,
                                                                                     HColorUtils.getSyntheticaThickBorderColor()),
                                                         getBorder()));
        }
        contentPane.add(this, BorderLayout.CENTER);
        // On Windows, ResizableDialogListener, which showOptionDialog adds, makes the dialog
        // resizable again on later hierarchy changes such as showing it.
        dialog.setResizable(false);
        // When dialogs use look-and-feel decoration and the look and feel supports it, the native
        // frame is removed and the root pane draws one in the style from mapMessageType.
        if (JDialog.isDefaultLookAndFeelDecorated()) {
            boolean supportsWindowDecorations =
                UIManager.getLookAndFeel().getSupportsWindowDecorations();
            if (supportsWindowDecorations) {
                dialog.setUndecorated(true);
                getRootPane().setWindowDecorationStyle(dialogType);
            }
        }
        Dimension dlgSize = dialog.getSize();

        // constrain dialog size to MAX sizes
        dlgSize.width = Math.min(SwingUtils.scaleSize((float)MAX_DIALOG_WIDTH), dlgSize.width);
        // Each side becomes the smaller of its current value and the scaled cap; a side already
        // under its cap stays the same.
        dlgSize.height = Math.min(SwingUtils.scaleSize((float)MAX_DIALOG_HEIGHT), dlgSize.height);
        dialog.setSize(dlgSize);

        // One listener object receives both the window and the focus events.
        OptionWindowListener windowListener = new OptionWindowListener(this);
        dialog.addWindowListener(windowListener);
        dialog.addWindowFocusListener(windowListener);
        dialog.addComponentListener(new OptionShowListener(this));
        addPropertyChangeListener(new OptionPanePropertyListener(this, dialog));
        // Runs after the pane has been added to the content pane, because setupButtons searches
        // the whole dialog for buttons.
        setupButtons(dialog);

        String logString;
        // Only error and warning messages with a title valid per Strings.isValid are logged; other
        // message types, or empty titles, log nothing.
        if (messageType == ERROR_MESSAGE && Strings.isValid(title)) {
            if ((message != null) && (message instanceof String)) {
                // String messages are logged with newlines and HTML stripped, followed by the
                // title in parentheses; for example, "Disk full" titled Save logs HOptionPane
                // Error: 'Disk full (Save)'. Other messages log only the title.
                logString = "HOptionPane Error: '" + Strings.stripHTML((String)Strings.stripNewLinesExp(message, "")) +
                    " (" + title + ")'";
                HSystem.log(logString);
            } else {
                logString = "HOptionPane Error: '" + title + "'";
                HSystem.log(logString);
            }

            // In regression or robot runs, an error whose log line lacks Concept Schematic Error
            // is echoed to output. Unless Tcl errors are allowed, recording mode queues a warning
            // on the event thread. Other runs exit the Tcl session with code 0 in precommit test
            // mode and -1 otherwise. Both paths return before the screen capture below.
            if (HSystem.isRegressionOrRobotMode()) {

                if (!logString.contains("Concept Schematic Error")) {
                    HSystem.out(Strings.stripNewLinesExp(logString, ""));
                    if (!HRobot.isAllowTclErrors()) {

                        if (HSystem.isRobotRecordingMode()) {
                            SwingUtilities.invokeLater(new Runnable() {                                     ;

                                public void run() {
                                    HSystem.showWarningMessage("On replay, Robot will fail this test due to errors. "
                                                            + "Please re-record.", "Robot", true);
                                }
                            }
                            );
                        } else {

                            HSystem.tclExit(HSystem.isPrecommitTestMode() ? 0 : -1, true,
                                        false, false);
                        }
                        return;
                    }
                }
            }

            // take a screen capture of the error
            SwingUtils.takeScreenCapture();

        } else if (messageType == WARNING_MESSAGE && Strings.isValid(title)) {
            // put warnings to transcript
            if ((message != null) && (message instanceof String)) {
                // Warnings use the same format as errors but are only logged and, in regression or
                // robot runs, echoed; they never exit or take a capture.
                logString = "HOptionPane Warning: '" + Strings.stripHTML((String)Strings.stripNewLinesExp(message, "")) +
                    " (" + title + ")'";
            } else {
                logString = "HOptionPane Warning: '" + title + "'";
            }

            HSystem.log(logString);
            if (HSystem.isRegressionOrRobotMode()) {
                HSystem.out(logString);
            }
        }
    }


    /**
     * Climbs the parent chain to the nearest Frame or Dialog; null, or a chain that ends without
     * one, gives the root frame. For example, a button inside a JFrame returns that JFrame.
     */
    private static Window getWindowForComponent(Component parentComponent) {
        if (parentComponent == null)
            return getRootFrame();
        if (parentComponent instanceof Frame || parentComponent instanceof Dialog)
            return (Window)parentComponent;
        return getWindowForComponent(parentComponent.getParent());
    }


    /**
     * Every button found in the dialog gets a click recorder and a common width; a dialog without
     * buttons is left unchanged.
     */
    private static void setupButtons(JDialog dialog) {
        ArrayList buttons = ComponentFinder.listAllButtons(dialog);
        if (buttons.isEmpty()) {
            return;
        }

        addButtonListeners(buttons);
        equalizeButtonWidths(dialog, buttons);
    }


    private static void addButtonListeners(ArrayList buttons) {
        for (Iterator iter = buttons.iterator(); iter.hasNext(); ) {
            AbstractButton button = (AbstractButton)iter.next();
            // Each click then logs a robot select-button command for that button.
            button.addActionListener(new ButtonClickRecorder(button) );
        }
    }


    /**
     * Each button with valid text counts as the largest of 75 pixels, its text width plus its left
     * and right margins, and its preferred width. The maximum is then set on every button,
     * including the ones not measured. For example, OK at 20 px with 14+14 margins and a preferred
     * 60 counts 75; Cancel at 45 px with the same margins and a preferred 70 counts 75; both
     * become 75.
     */
    private static void equalizeButtonWidths(JDialog dialog, ArrayList buttons) {
        int buttonWidth = 0;
        FontMetrics fm = SwingUtils.getFontMetrics(dialog);
        if (fm == null) {
            // handling error case - otherwise there'll be an NPE querying width
            return;
        }

        for (Iterator iter2 = buttons.iterator(); iter2.hasNext(); ) {
            AbstractButton button = (AbstractButton)iter2.next();

            String name = button.getText();
            if (!Strings.isValid(name)) {
                continue;
            }

            int textWidth = Strings.getStringWidth(name, fm);
            int width = button.getMargin().left + button.getMargin().right;
            buttonWidth = Math.max(buttonWidth, Math.max(75, Math.max(textWidth + width, button.getPreferredSize().width)));
        }

        // give all buttons the same width
        for (Iterator iter2 = buttons.iterator(); iter2.hasNext(); ) {
            AbstractButton button = (AbstractButton)iter2.next();
            SwingUtils.setPreferredWidth(button, buttonWidth);
        }
    }


    /**
     * True while currentDialog is set, the same test that hasCurrentDialog makes.
     */
    public static boolean isDialogOpen() {
        if (currentDialog != null) {
            return true;
        }

        return false;
    }


    /**
     * Always false while the robot is running; otherwise true only when currentDialog is set and
     * visible.
     */
    public static boolean isDialogVisibleInteractive() {
        if (HSystem.isRobotRunningMode()) {
            return false;
        }

        if (currentDialog != null) {
            if (currentDialog.isVisible()) {
                return true;
            }
        }

        return false;
    }


    /**
     * On Windows a non-null anchor becomes the parent as it is; otherwise
     * SwingUtils.getActiveParent chooses one from this class, the anchor and true.
     */
    private static Component getDialogParent(Component anchor) {
        java.awt.Component parent;
        if (HSystem.isWindows() && anchor != null) {
            parent = anchor;
        } else {
            parent = SwingUtils.getActiveParent(MessageDialogs.class, anchor, true);
        }
        return parent;
    }


    public static void showFatalError(Component parent) {
        showTypedMessage(parent, "", "I'm sorry Dave", ERROR_MESSAGE);
    }
}
