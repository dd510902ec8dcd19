/*
 * Base dialog that shows a subclass-built summary string above a list of the error, critical
 * warning, warning and advisory messages a MessageListener collected, and records in dialogResult
 * which button closed it. The constructor's setUp registers for project-close events, lets
 * initErrorString build the summary, builds and inserts the list panel, then shows the summary.
 * The list renderer follows the WRAP_CRITICAL_WARNINGS preference: MessageCellRenderer wraps text
 * with no horizontal scrolling, while IconCellRenderer keeps one line per message. Closing through
 * closeDialog runs cleanup, which nulls the fields and removes the event registration.
 */
package ui.views.messages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.actions.ResourceCheckBoxMenuItem;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.ContentPanel;
import ui.utils.swing.panel.HPanel;
import ui.views.crossprobe.MessagePanel;
import ui.views.save.PlanAheadTab;

public abstract class MessageDialog extends PreferenceConfirmDialog implements ClipboardOwner,
                                                                               HTclEventListener {
  /**
   * Values stored in dialogResult and read back through getDialogResult.
   */
  public static int RESULT_CANCEL = 0;
  public static int RESULT_CONTINUE = 1;
  public static int RESULT_MSG_VIEW = 2;

  /**
   * The list panel built by createDetailsPanel; cleanup nulls it.
   */
  public  JComponent m_detailsPanel;
  /**
   * Filled by the subclass in initErrorString; showErrorString rewrites it in place into wrapped
   * HTML.
   */
  protected String m_errorStr;
  protected MessageListener m_msgListener;

  /**
   * Stays RESULT_CONTINUE until OkAction, openMessagesView or another caller of setDialogResult
   * changes it.
   */
  private int dialogResult = RESULT_CONTINUE;
  private HScrollPane scrollPane;
  /**
   * Package-private so the listeners and renderers here can reach it; it is null before
   * createDetailsPanel runs and after cleanup.
   */
  HList messageList;
  private MessageListModel listModel;
  private PlanAheadTab projectView;
  private JPanel insertPanel;
  
  /**
   * Average character width used by insertNewLines; it starts as the default font size and setUp
   * replaces it with a width measured from the dialog's font.
   */
  private double charWidth = SwingUtils.getDefaultFont().getSize();
  /**
   * MessageMouseListener sets this each time the context menu opens, and WrapMessagesAction reads
   * its selected state.
   */
  ResourceCheckBoxMenuItem wrapCheckBox;
  ResourceButton2 msgViewButton;
  /**
   * The width DialogResizeListener last rendered for; since a real width is never -1, the first
   * resize event always re-renders.
   */
  int lastWidth = -1;
  
  public MessageDialog(Component owner, String acceptButtonName, PlanAheadTab projectView,
                       String preferenceName,MessageListener msgListener, HResource helpResource)
  {
    // The dialog mode is worked out from the listener in a static call, because no instance field
    // can be used before super returns.
    super(owner, getDialogMode(msgListener), "", preferenceName, acceptButtonName, true, false, helpResource);
    setUp(projectView, preferenceName, msgListener);
  }
  
  /**
   * For dialogs whose whole text comes from initErrorString: no accept text and no help resource.
   */
  public MessageDialog(Component owner, PlanAheadTab projectView, String preferenceName,
                       MessageListener msgListener)
  {
    this(owner, "", projectView, preferenceName, msgListener, null);
  }

  public MessageDialog(Dialog owner, String acceptButtonName, PlanAheadTab projectView,
                       String preferenceName,MessageListener msgListener, HResource helpResource)
  {
    super(owner, getDialogMode(msgListener), "", preferenceName, acceptButtonName, true, false, helpResource);
    setUp(projectView, preferenceName, msgListener);
  }

  /**
   * Picks the superclass mode from the worst severity present: any error gives 0, otherwise any
   * critical warning or warning gives 2, otherwise 1, which includes a listener with only
   * advisories.
   */
  private static int getDialogMode(MessageListener msgListener) {
    return msgListener.hasErrorMessages() ? 0 : msgListener
        .hasCriticalWarningMessages() || msgListener.hasWarningMessages() ? 2 : 1;
  }

  private void setUp(PlanAheadTab projectView, String preferenceName, MessageListener msgListener) {
    this.projectView = projectView;
    m_msgListener = msgListener;
    
    // Lets a project close reach handleTclEvent, which closes the dialog; cleanup removes this
    // registration again.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_CLOSE, null, this);
    setResizable(true);
    // Order matters here: initErrorString must fill m_errorStr before showErrorString reads it,
    // and addDetailsPanel needs insertPanel already created by createInsertToMainPanel.
    initErrorString();
    addDetailsPanel();
    showErrorString();

    // For the preference name MessageDialogHelper.showMessagesDialog passes, the preference
    // checkbox is hidden.
    if (preferenceName.equals("SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW")) {
      hideCheckBox();
    }
    // Replaces the font-size estimate with the measured average character width used by
    // insertNewLines.
    charWidth = Strings.getAveCharWidth(getFontMetrics(getFont()));
    if (HSystem.isLinux()) charWidth += 1; // Linux needs a slightly wider estimate

    // Apply the renderer matching the wrap preference once the dialog has been built.
    SwingUtilities.invokeLater(() -> {
      // Runs on the event queue and returns if cleanup has already nulled the list. Unlike
      // setWrapCriticalWarnings, this path adds no resize listener and does not store the
      // preference.
      if (messageList == null) return;
      if (isWrapCriticalWarnings()) {
        messageList.setCellRenderer(new MessageCellRenderer(this));
        if (scrollPane != null) scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      } else {
        messageList.setCellRenderer(new IconCellRenderer());        
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      }
    });

    setAutoProcessEnterEvent(true);
  }

  /**
   * Runs from setUp inside the superclass constructor, so a subclass's own field initializers and
   * constructor body have not run yet.
   */
  protected abstract void initErrorString();

  /**
   * Shows m_errorStr, wrapped, as the message; also called by a subclass that builds the string
   * again once its own fields are bound.
   */
  protected void showErrorString() {
    // A string that Strings.isValid rejects goes to setMessage unchanged; the line length comes
    // from Strings.getDefaultLineLength, not from the dialog width.
    if (Strings.isValid(m_errorStr)) {
      m_errorStr = Strings.insertNewLines(m_errorStr, Strings.getDefaultLineLength());
      m_errorStr = HTMLUtils.createHTMLString(m_errorStr);
    }
    setMessage(m_errorStr);
  }
  
  /**
   * Builds an English sentence that always counts errors, and counts critical warnings and
   * warnings only when asked; nouns stay singular and the closing message or messages carries the
   * plural. Example: with 1 error, 2 critical warnings and no warnings, it gives There were, the
   * wordified 1 plus error, and, the wordified 2 plus critical warning, then messages.
   */
  protected String getErrorPreamble(boolean includeCW,
                                        boolean includeWarnings)
  {
    int numWarnings = (includeWarnings) ? m_msgListener.getWarningMessages().size() : 0;
    int numCWs = (includeCW) ? m_msgListener.getCriticalWarningMessages().size() : 0;      
    int numErrors = m_msgListener.getErrorMessages().size();

    StringBuilder errorPreamble = new StringBuilder();
    // The verb and the closing noun agree with the total of the counted kinds, not with any one
    // kind.
    errorPreamble.append("There").append((numErrors + numWarnings + numCWs > 1)? " were " : " was ");
    
    if (numErrors > 0) {
      errorPreamble.append(Strings.wordifyNumber(numErrors,false)).append(" error");
    }
    
    // When all three kinds are present the parts read as A, B and C; errors with only critical
    // warnings join with and, and the check below supplies the and before warnings.
    if ((numErrors > 0) && (numCWs > 0) && (numWarnings > 0)) {
      errorPreamble.append(", ");
    } else if ((numErrors > 0) && (numCWs > 0)) {
      errorPreamble.append(" and ");
    }
    
    if (numCWs > 0) {
      errorPreamble.append(Strings.wordifyNumber(numCWs,false)).append(" critical warning");
    }
    
    if (((numErrors > 0) || (numCWs > 0)) && (numWarnings > 0)) {
      errorPreamble.append(" and ");
    }
    
    if (numWarnings > 0) {
      errorPreamble.append(Strings.wordifyNumber(numWarnings,false)).append(" warning");
    }
    
    errorPreamble.append((numErrors + numWarnings + numCWs > 1)? " messages" : " message");

    return errorPreamble.toString();
  }

  /**
   * MessageListModel reads m_msgListener, so the listener must be set before this runs. The list
   * is wrapped in a titled, scrolled panel whose preferred size is scaled from 500 by 200.
   */
  public JComponent createDetailsPanel() {
    listModel = new MessageListModel(this);
    String tooltip = "Messages";
    messageList = new MessageList(this, listModel, ResourceStrings.CmdMsgDialog_MESSAGES);

    // Set the cell renderer from the wrap preference
    applyWrapSettingLater();
    // Context menu and double-click handling
    messageList.addMouseListener(new MessageMouseListener(this));
    // The listener keeps the selection, so openMessagesView can select the same message
    messageList.addListSelectionListener(e -> {
      // Keeps the listener's selection in step with the list, and a cleared selection passes null;
      // openMessagesView reads it back through hasSelection and getSelectedMessageName.
      if (m_msgListener != null) m_msgListener.setSelectedMessage((Message2) messageList.getSelectedValue());
    });

    JPanel listPanel = new HPanel(new BorderLayout(6,6));
    listPanel.setOpaque(false);
    
    JPanel contentPanel = new ContentPanel();
    contentPanel.setLayout(new BorderLayout(0,0));
    contentPanel.setOpaque(false);
    // This nesting of list, content panel and scroll pane is what lets the renderer's
    // getParent().getParent() reach the viewport.
    contentPanel.add(messageList, BorderLayout.CENTER);
    scrollPane = new HScrollPane(contentPanel);
    scrollPane.getViewport().setBackground(Color.white);
    // Wrapped cells fit the viewport width, so horizontal scrolling is turned off.
    if (isWrapCriticalWarnings()) {
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER); 
    }
    listPanel.add(scrollPane, BorderLayout.CENTER);
    
    listPanel.setPreferredSize(SwingUtils.scaleSize(500, 200));
    Border emptyBdr = SwingUtils.createEmptyBorder();
    Border titledBorder = SwingUtils.createTitledBorderNoIndent(tooltip);
    Border compound = BorderFactory.createCompoundBorder(emptyBdr, titledBorder);
    listPanel.setBorder(compound);
    return listPanel;
  }

  /**
   * Reads the preference now but applies it on the event queue, after createDetailsPanel has
   * created scrollPane further down; setWrapCriticalWarnings then writes the same value back.
   */
  private void applyWrapSettingLater() {
    boolean wrap = isWrapCriticalWarnings();
    SwingUtilities.invokeLater(()-> setWrapCriticalWarnings(wrap));
  } 

  /**
   * The preference is read on each call, so MessageList tooltips and the context menu checkbox
   * follow the current setting.
   */
  final boolean isWrapCriticalWarnings() {
    return Preferences.getInstance().getPreference("WRAP_CRITICAL_WARNINGS", true);
  }
  
  /**
   * With wrap on, a DialogResizeListener is added so wrapped cells are laid out again when the
   * dialog width changes.
   */
  final void setWrapCriticalWarnings(boolean wrap) {
    if (wrap) {
      messageList.setCellRenderer(new MessageCellRenderer(this));
      addComponentListener(new DialogResizeListener(this));
      if (scrollPane != null) scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);      
    } else {
      messageList.setCellRenderer(new IconCellRenderer());
      scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED); 
    }
    // The value is stored on every call, so the next dialog reads the last choice.
    Preferences.getInstance().setPreference("WRAP_CRITICAL_WARNINGS", wrap);
  }
  
  @Override
  protected JPanel createInsertToMainPanel() {
    // Kept so that addDetailsPanel can place the message list in the centre of this panel.
    insertPanel = new JPanel();
    insertPanel.setLayout(new BorderLayout());
    return insertPanel;
  }

  private void addDetailsPanel() {
    m_detailsPanel = createDetailsPanel();
    insertPanel.add(m_detailsPanel, BorderLayout.CENTER);
  }
  
  /**
   * Hiding the button also turns off the double-click shortcut in MessageMouseListener, which
   * checks that the button is visible.
   */
  public void setXprobeToMessages(boolean enabled) {
    if (msgViewButton != null) msgViewButton.setVisible(enabled);
  }  

  protected ResourceButton2 createOKButton() {
    // PreferredWidthButton widens OK to at least 100 once msgViewButton exists.
    ResourceButton2 button = new PreferredWidthButton(this, "OK", ResourceStrings.CmdMsgDialog_OK);
    button.bindAction(new OkAction(this, "OK"), ResourceStrings.CmdMsgDialog_OK);
    return button;
  }
  
  protected abstract void updateCancelButton();
  
  private ResourceButton2 createOpenMessagesButton() {
    ResourceButton2 button = new ResourceButton2("Open Messages View", ResourceStrings.CmdMsgDialog_OPEN_MESSAGES_VIEW);
    button.bindAction(new OpenMessagesAction(this, "Open Messages View"), ResourceStrings.CmdMsgDialog_OPEN_MESSAGES_VIEW);
    return button;
  }

  /**
   * Records RESULT_MSG_VIEW, copies projectView, the selection and the severity flags into locals,
   * then calls onOK. The copies still hold if closing runs cleanup, which nulls m_msgListener and
   * projectView before the deferred block runs.
   */
  final void openMessagesView() {
    setDialogResult(RESULT_MSG_VIEW);
    // Copy all the properties before disposing the dialog..
    PlanAheadTab planAheadView = projectView;

    boolean hasSelection = m_msgListener.hasSelection();
    String selectedMessage = m_msgListener.getSelectedMessageName();
    
    boolean showErrors = m_msgListener.isErrorEnabled();
    boolean showCriticalWarning = m_msgListener.isCriticalWarningEnabled();
    boolean showAdvisory = m_msgListener.isAdvisoryEnabled();
    boolean showWarning = m_msgListener.isWarningEnabled();
    boolean showInfo = m_msgListener.isInfoEnabled();
    
    onOK();
    
    // Open the Messages view after the dialog has closed.
    SwingUtilities.invokeLater(()-> {
      // The view opens only when the tab still has an active project whose Messages window command
      // can run; otherwise the dialog just closes.
      CommandHandler cmdHandler = (planAheadView != null && planAheadView.getActiveProjectTab() != null) ?
          planAheadView.getActiveProjectTab().findCommand(ActionCommand.MESSAGE_WINDOW) : null;
      if (cmdHandler != null && cmdHandler.canRunCommand()) {
        cmdHandler.runCommand();
        MessagePanel msgPanel = planAheadView.getMainWindow().getPlanAheadTab().getMessagePanel();     
        if (msgPanel != null) {
          // The arguments follow the panel's order, with warning before advisory, not the order in
          // which they were read above.
          msgPanel.setSeverityFilters(showErrors,showCriticalWarning,showWarning,showAdvisory,showInfo,false);
              
          // Select the chosen message, otherwise expand all
          if (hasSelection ) {
            msgPanel.selectMessage(selectedMessage);
          } else {
            msgPanel.expandAll();
          }
        }
      }
    });
  }
  
  @Override
  protected void addReplyPanelButtons(JPanel panel) {
    // Cancel goes to CancelActionListener and so to onCancel; OK is made the root pane's default
    // button, so Enter triggers it.
    m_okButton = createOKButton();
    m_cancelButton = new ResourceButton2("Cancel", ResourceStrings.CmdMsgDialog_CANCEL);
    msgViewButton = createOpenMessagesButton();
    panel.add(m_okButton);
    if (m_cancelButton != null) {
      m_cancelButton.addActionListener(new CancelActionListener(this));
      panel.add(m_cancelButton);
    }
    panel.add(msgViewButton);
    
    getRootPane().setDefaultButton(m_okButton);
  }
  
  /**
   * Joins the toString of each selected message in list order with no separator, and puts the
   * plain text on the system clipboard with this dialog as owner; an empty selection copies an
   * empty string.
   */
  final void copyMessagesToClipboard() {
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

    StringBuilder htmlBuf = new StringBuilder();
    java.util.List<Object> selectedMessages = messageList.getSelectedValuesList();
    for (Object message : selectedMessages) {
      htmlBuf.append(message.toString());
    }

    StringSelection text = new StringSelection(htmlBuf.toString());
    clipboard.setContents(text, this);
  }
  
  @Override
  public void lostOwnership(Clipboard clipboard, Transferable contents) {
    // Do nothing
  }
  
  public int getDialogResult() {
    return dialogResult;
  }
  
  public void setDialogResult(int dialogResult) {
    this.dialogResult = dialogResult;
  }
 
  // --- Cleanup
  @Override
  public void handleTclEvent(HTclEvent event) {
    // Registered for PROJECT_CLOSE in setUp; every event delivered here closes the dialog without
    // checking its type.
    closeDialog();
  }
  
  @Override
  public void closeDialog() {
    // cleanup runs before the superclass close; deferred code that runs later must handle nulled
    // fields, as the invokeLater blocks do for messageList.
    cleanup();
    super.closeDialog();
  }
  
  @Override
  public void cleanup() {
    m_detailsPanel = null;
    m_errorStr  = null;
    messageList  = null;
    listModel  = null;
    projectView  = null;
    insertPanel  = null;
    m_msgListener = null;
    // The scroll pane gets its own cleanup before the reference is dropped.
    if (scrollPane != null) scrollPane.cleanup();
    scrollPane = null;
    HTclEventBroker.sharedInstance().removeListener(this);
    super.cleanup();
  }
  
  /**
   * Turns a pixel width into a column count using charWidth. Example: width 600 on Windows scales
   * to 732, and with charWidth 6.0 that gives 122 columns. On Linux setUp has already added 1, so
   * a measured 6 becomes 7 and 600 / 7 truncates to 85.
   */
  protected String insertNewLines(int width, String errorString, FontMetrics metrics) {
    // Windows gets a wider width estimate than Linux
    double scaledWidth = HSystem.isLinux() ? width : width * 1.22;
    int max_column_size = (int)(scaledWidth /charWidth);
    // Insert newlines into the error text where needed
    errorString = Strings.insertNewLines(errorString, max_column_size,5,"/");
    return errorString;
  }
}
