/*
 * Shows the messages collected by a MessageListener as a tree above OK and Cancel buttons, with
 * the info text that subclasses supply through initErrorString and m_errorStr. The constructor
 * derives an initial value for the base dialog from the listener's severities, stores the tab and
 * listener, fills m_errorStr and then calls init. The tree model, renderer and mouse listener are
 * built here; the model reads m_msgListener, and the mouse listener uses messageTree and
 * copySelection. Button handlers record one of the RESULT_ codes in dialogResult, which callers
 * read through getDialogResult.
 */
package ui.views.messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ui.dlg.common.MessageDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.tree.FilterTree;
import ui.views.crossprobe.MessagePanel;
import ui.views.save.PlanAheadTab;

public abstract class MessageDialog2
extends MessageDialog
implements ClipboardOwner {

    /**
     * Codes stored in dialogResult; resultFor produces the same three numbers, 0, 1 and 2.
     */
    public static int RESULT_CANCEL = 0;
    public static int RESULT_CONTINUE = 1;
    public static int RESULT_MSG_VIEW = 2;

    private PlanAheadTab planAheadTab;
    /**
     * Starts as RESULT_CONTINUE until a button handler overwrites it.
     */
    private int dialogResult = RESULT_CONTINUE;

    protected MessageListener m_msgListener;
    private MessageTreeModel treeModel;
    /**
     * Package-visible so MessageTreeMouseListener can anchor its popup to the tree; null until
     * createActionContent runs.
     */
    FilterTree messageTree;

    protected String m_errorStr;

    private HTextPanel infoComponent;

    public MessageDialog2(
            Component parent,
            String dialogId,
            PlanAheadTab planAheadTab,
            MessageListener msgListener) {
        // resultFor must be static because it runs before the superclass constructor returns, when
        // no instance state exists; msgListener must therefore be non-null here.
        super(parent, resultFor(msgListener), dialogId);
        this.planAheadTab = planAheadTab;
        m_msgListener = msgListener;
        setResizable(true);
        // initErrorString runs before init, so m_errorStr is already filled when init runs.
        initErrorString();
        init();
    }

    /**
     * Any error messages give 0; otherwise having neither warnings nor critical warnings gives 1,
     * and having either gives 2. Example: warnings only gives 2, errors plus warnings gives 0,
     * info only gives 1.
     */
    private static int resultFor(MessageListener msgListener) {
        return msgListener.hasErrorMessages()
                ? 0
                : !msgListener.hasCriticalWarningMessages() && !msgListener.hasWarningMessages()
                    ? 1
                    : 2;
    }

    /////////////////////////////////////////////////////////////////////////////
    // Dialog content
    /////////////////////////////////////////////////////////////////////////////

    protected abstract void initErrorString();

    @Override
    protected String getInfoText() {
        return m_errorStr;
    }

    @Override
    protected HResource getInfoResource() {
        return null;
    }

    @Override
    protected Component createInfoContent() {
        infoComponent = getInfoComponent();
        return infoComponent;
    }

    /**
     * Pushes a changed m_errorStr to the shown text; does nothing until createInfoContent has
     * created the component.
     */
    protected void updateInfoText() {
        if (infoComponent != null) {
            infoComponent.setText(m_errorStr);
        }
    }

    // tree to display messages (used by MessageDialog2 implementations).
    @Override
    protected Component createActionContent() {
        // The model reads m_msgListener, so the listener must already be set, which the
        // constructor does before init.
        treeModel = new MessageTreeModel(this);
        String treeId = "Cmd Msg Tree";
        messageTree = new FilterTree(treeModel,
                ResourceStrings.CmdMsgTreeDialog_CMD_MSG_TREE);
        messageTree.setRootVisible(false);
        messageTree.setShowsRootHandles(true);
        messageTree.setCellRenderer(new MessageTreeCellRenderer());
        messageTree.addMouseListener(new MessageTreeMouseListener(this));
        // Expanded once at build time so every message under each command is visible when the
        // dialog opens.
        messageTree.expandAll();
        JPanel panel = new HPanel(new BorderLayout(6, 6));
        JScrollPane scrollPane = new HScrollPane(messageTree);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setHorizontalScrollBarPolicy(
                JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        panel.add(scrollPane, BorderLayout.CENTER);
        panel.setPreferredSize(SwingUtils.scaleSize(450, 180));
        panel.setBorder(BorderFactory.createCompoundBorder(
                SwingUtils.createEmptyBorder(),
                SwingUtils.createTitledBorderNoIndent("Messages")));
        return panel;
    }

    /**
     * True only when the point hits a row; MessageTreeMouseListener uses it so the Copy popup
     * never opens over empty space.
     */
    final boolean isOnTreeItem(MouseEvent e) {
        return messageTree.getPathForLocation(e.getX(), e.getY()) != null;
    }

    protected ResourceButton2 createOKButton() {
        ResourceButton2 button = new ResourceButton2(" OK ",
                ResourceStrings.CmdMsgTreeDialog_OK);
        button.bindAction(new OkAction2(this, " OK "),
                ResourceStrings.CmdMsgTreeDialog_OK);
        return button;
    }

    /**
     * Entry point for the OK action: RESULT_CONTINUE is recorded first so the code is already set
     * when onOK runs.
     */
    public void confirmOk() {
        setDialogResult(RESULT_CONTINUE);
        onOK();
    }

    protected abstract void updateCancelButton();

    private void showInMessageWindow() {
        setDialogResult(RESULT_MSG_VIEW);
        onOK();
        SwingUtilities.invokeLater(() -> {
            CommandHandler messageWindowCommand = planAheadTab
                    .getActiveProjectTab()
                    .findCommand(ActionCommand.MESSAGE_WINDOW);
            if (messageWindowCommand == null || !messageWindowCommand
                    .canRunCommand()) {
                return;
            }
            messageWindowCommand.runCommand();
            MessagePanel messageWindow = planAheadTab.getMainWindow()
                    .getPlanAheadTab().getMessagePanel();
            if (messageWindow != null) {
                messageWindow.setSeverityFilters(true, true, false, false,
                        false, false);
                messageWindow.expandAll();
            }
        });
    }

    /**
     * Creates the OK and Cancel buttons and adds them to the reply panel.
     * @param btnPanel the panel for containing the buttons
     */
    @Override
    protected void addReplyPanelButtons(JPanel btnPanel) {
        // createButton may return null, in which case the dialog shows only OK and no
        // CancelListener is attached.
        ResourceButton2 okBtn = createOKButton();
        m_cancelButton = createButton("Cancel",
                ResourceStrings.CmdMsgTreeDialog_CANCEL);
        btnPanel.add(okBtn);
        if (m_cancelButton != null) {
            m_cancelButton.addActionListener(new CancelListener(this));
            btnPanel.add(m_cancelButton);
        }
        // With OK as the root pane default button, Enter confirms the dialog through OkAction2.
        getRootPane().setDefaultButton(okBtn);
    }

    /////////////////////////////////////////////////////////////////////////////
    // Message Copying
    /////////////////////////////////////////////////////////////////////////////

    final void copySelection() {
        // Concatenates the selected rows' text with no separator, so selecting "a" and "b" copies
        // "ab"; with nothing selected an empty string goes to the clipboard. This dialog is passed
        // as the clipboard owner.
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Clipboard clipboard = toolkit.getSystemClipboard();
        StringBuilder builder = new StringBuilder();
        for (Object m : getSelectedMessages()) {
            builder.append(m.toString());
        }
        StringSelection contents = new StringSelection(builder.toString());
        clipboard.setContents(contents, this);
    }

    private ArrayList getSelectedMessages() {
        ArrayList messages = new ArrayList();
        // JTree returns null rather than an empty array when no row is selected.
        TreePath[] selectionPaths = messageTree.getSelectionPaths();
        if (selectionPaths == null) {
            return messages;
        }
        for (TreePath path : selectionPaths) {
            Object selection = (path != null) ? path.getLastPathComponent() : null;
            if (selection != null) {
                // Each entry is the node's toString, which for these DefaultMutableTreeNodes is
                // the Message2 text, so the list holds Strings.
                messages.add(selection.toString());
            }
        }
        return messages;
    }

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        // Nothing to do
    }

    /////////////////////////////////////////////////////////////////////////////
    // Getter/Setter
    /////////////////////////////////////////////////////////////////////////////

    public int getDialogResult() {
        return dialogResult;
    }

    public void setDialogResult(int dialogResult) {
        this.dialogResult = dialogResult;
    }

}
