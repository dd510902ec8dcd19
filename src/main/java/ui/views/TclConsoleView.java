/*
 * Shows Tcl command echoes and tool messages in a code editor, with a single-line or multiline
 * command input below it and a toolbar above. Every instance shares one static document, folding
 * model and marker model, taken from the first instance built, which also becomes the message
 * writer and event listener. Message batches arrive through writeMessage, where they are grouped
 * into same-status chunks and trimmed to size, then appended on the Swing thread through
 * appendMessages, appendMessage and displayMessage. Each command echo opens a trailing fold that
 * later output extends, while errors and warnings add markers, line bits and icons; makeRoom drops
 * old lines and rebuilds this state when the document would pass its character limit.
 */
package ui.views;

import com.jidesoft.editor.SyntaxDocument;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;
import com.jidesoft.editor.marker.MarkerArea;
import com.jidesoft.marker.Marker;
import com.jidesoft.marker.MarkerModel;
import com.jidesoft.swing.JideBorderLayout;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import ui.CommandsProcessor;
import ui.actions.MenuItem;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.TclCommandPanel;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageIterator;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.MessageVector;
import ui.frmwork.debug.Status;
import ui.frmwork.debug.MessageWriter;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.TclEventTypeLookup;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.str.robot.HRobot;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.ToolBar;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.textfield.LineNumberTextArea;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.codeview.SourceFile;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorInputHandler;
import ui.views.editor.SyntaxStyles;
import ui.views.editor.WaveformSettings;

public class TclConsoleView extends BaseView implements CommandsProcessor.CommandListener, MessageWriter, HTclEventListener
{
  /**
   * Wraps the editor that renders the console; set to null once a non-active instance is cleaned
   * up.
   */
  public SourceFile consoleTab;
  /**
   * Document offset where the current trailing fold begins, set when a command is echoed or after
   * makeRoom; zero means updateTrailingFold extends nothing.
   */
  private int foldStartOffset = 0;
  /**
   * Fold covering output after the latest command echo; replaced each time updateTrailingFold
   * grows it to the document end.
   */
  private transient FoldingSpan trailingFoldSpan = null;

  /**
   * Shared by every instance: the first constructor takes it from its own editor, later ones
   * install it in theirs, so all consoles show the same text.
   */
  private static SyntaxDocument document = null;

  static FoldingModel foldingModel = null;
  private static MarkerModel markerModel = null;
  /**
   * True between the before and after sides of an ENABLE_GUI_MESSAGES event; one of the conditions
   * that lets writeMessage show messages.
   */
  private static boolean msgPullActive = false;
  /**
   * Maps a console line number to an icon, or to null for lines of an echoed command; makeRoom
   * shifts the keys and uses them as fold anchors.
   */
  static HashMap iconsByLine = new HashMap();

  /**
   * Set during bulk appends so scrollToBottom and appendText leave the view where it is.
   */
  public static boolean scrollLocked = false;

  /**
   * Number of batches queued by writeMessage whose Swing-thread append has not yet finished;
   * appendMessages ends the bulk update only when its batch is the last one.
   */
  private static AtomicInteger pendingWriteCount = new AtomicInteger(0);

  TclCommandPanel multilineInput;
  TclCommandPanel commandInput;

  private JideSplitPane splitPane;

  private ResourceToggleButton multilineToggle;
  ResourceToggleButton pauseButton;

  protected JideButton columnSelectButton;

  private MarkerArea overviewBar;
  private transient DocumentListener documentListener;

  /**
   * The instance that owns the shared models and is registered as message writer; cleanup leaves
   * its listeners in place.
   */
  private static TclConsoleView activeInstance; 
  /**
   * Command echoes counted while a file is sourced; reset when sourcing ends or a command shows
   * outside sourcing.
   */
  private static int commandMessageCount = 0;

  /**
   * At this count a notice is written once and further command echoes are hidden until sourcing
   * finishes.
   */
  private static final int MAX_SOURCED_COMMAND_MESSAGES = 500;

  /** default limit to 5000000 characters */
  private static final int MAX_DOCUMENT_LENGTH = 5000000;
  /**
   * Size limit of the chunks writeMessage builds and the least amount makeRoom frees at a time.
   */
  private static final int TRIM_CHUNK_LENGTH = 1000000;
  /**
   * Longest line kept by truncateLongLines, counting the "..." that replaces the cut part.
   */
  private static final int MAX_LINE_LENGTH = 8192;
  /**
   * Indexed by line; a set bit marks a line written by an error message, and warningLines does the
   * same for warnings. makeRoom renumbers both when lines are dropped.
   */
  final static BitSet errorLines = new BitSet(100000);
  final static BitSet warningLines = new BitSet(100000);

  public static String SHOW_MULTILINE_CMD_KEY = "SHOW_MULTILINE_CMD";

  private static final String WARNING_PREFIX = "WARNING:";
  private static final String ERROR_PREFIX = "ERROR:";

  protected TclConsoleView(TabInfo tabInfo, BaseTab editor)
  {
    super(tabInfo, editor);
    consoleTab = createConsoleTab();

    // Must run before getConsoleEditor is used below, because it attaches the editor to
    // consoleTab.
    addCodeEditorTab();

    JPanel editorPanel = new JPanel(new BorderLayout());
    JPanel tmpPanel = new JPanel(new BorderLayout());

    CodeEditor2 consoleEditor = getConsoleEditor();

    splitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
    splitPane.setShowGripper(true);
    splitPane.setDragResizable(true);
    splitPane.setProportionalLayout(true);

    tmpPanel.add(consoleEditor, BorderLayout.CENTER);
    editorPanel.add(tmpPanel, BorderLayout.CENTER);

    consoleEditor.setInspectable(false);
    consoleEditor.setLineNumberVisible(false);
    consoleEditor.setCopyVisibleTextOnly(true);

    multilineInput = createMultilineInput();
    commandInput = createCommandInput();

    // Each panel is given the other panel's input field together with a runnable that switches
    // between the two input modes.
    multilineInput.attachInputComponent(new HideRunnable(this), commandInput.getInputField());
    commandInput.attachInputComponent(new ShowRunnable(this), multilineInput.getInputField());

    editorPanel.add(multilineInput, BorderLayout.SOUTH);

    splitPane.add(editorPanel, "vary");

    setLayout(new JideBorderLayout());
    createToolbar();
    m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
    add(m_toolBar, BorderLayout.NORTH);

    add(splitPane, BorderLayout.CENTER);

    consoleEditor.refreshMargins();
    consoleEditor.getSpacerMargin().setVisible(consoleEditor.getLineNumberMargin().isVisible());

    // Only the first instance adopts its editor's document and models into the statics and
    // subscribes to events and command notices; later instances swap the shared models into their
    // own editor.
    if (document == null) {
      document = consoleEditor.getDocument();
      foldingModel = consoleEditor.getFoldingModel();
      markerModel = consoleEditor.getMarkerModel();
      activeInstance = this;
      HTclEventBroker.sharedInstance().addListener(TclEventTypeLookup.ENABLE_GUI_MESSAGES, null, this);
      CommandsProcessor.sharedInstance().registerCommandListener(this);
    } else {
      consoleEditor.setDocument(document);
      consoleEditor.setFoldingModel(foldingModel);
      consoleEditor.setMarkerModel(markerModel);
      foldingModel.addFoldingSpanListener(consoleEditor.getBookmarkMargin());
    }
    // A limit of zero keeps no undo history for appended output.
    consoleEditor.getDocument().getUndoManager().setLimit(0);

    // Registers activeInstance rather than this, so with several consoles the first one is the
    // writer that receives messages.
    MessageManager.getInstance().addWriter(activeInstance);

    documentListener = new ButtonUpdateListener(this);
    // Each instance adds its own listener to the shared document; cleanup removes it only for
    // non-active instances.
    document.addDocumentListener(documentListener);

    consoleEditor.getCaretModel().addCaretListener(new CopyButtonCaretListener(this, consoleEditor));
    consoleEditor.addPropertyChangeListener("columnSelectionEnabled", new SelectionSyncListener(this));

    setColors();

    // Listens to the shared marker model, from which cleanup removes it before disposing it.
    overviewBar = new ConsoleMarkerArea(consoleEditor);
    overviewBar.setPreferredSize(SwingUtils.scaleSize(overviewBar.getPreferredSize()));
    overviewBar.setEyePainter(new NullMarkerPainter());

    tmpPanel.add(overviewBar, BorderLayout.EAST);
    registerFindShortcut();
  }

  public JTextComponent getCommandInputText()
  {
    return commandInput.getInputField();
  }

  public ResourceTextField getCommandInputModel()
  {
    return commandInput.getSingleLineField();
  }

  public LineNumberTextArea getCommandInputView()
  {
    return commandInput.getMultilineField();
  }




  /**
   * Created the SourceFile used for the console. Subclasses can override if they want to supply their
   * own SourceFile.
   */
  public SourceFile createConsoleTab()
  {
    return new SourceFile(getViewType(), getBaseTab(), "", false, false);
  }

  /**
   * Creates the component that will display the multiline text. Subclasses can override if they want to supply their
   * own multiline input panel.
   */
  public TclCommandPanel createMultilineInput()
  {
    // Called after addCodeEditorTab, so getConsoleEditor already returns the console editor here.
    return new TclCommandPanel(100, getConsoleEditor());
  }

  /**
   * Creates the component that will handle the single line input. Subclasses can override if they want to supply their
   * own command input panel.
   */
  public TclCommandPanel createCommandInput()
  {
    return new TclCommandPanel(true, null);
  }

  public CodeEditor2 getConsoleEditor()
  {
    return consoleTab.getEditor();
  }



  /**
   * Returns early when the toggle button is selected or the panel already shows; otherwise shows
   * an empty multiline panel and takes the single-line input out of the split pane so only one
   * input is visible.
   */
  final void showMultilineInput()
  {
    if (multilineToggle.isSelected() || multilineInput.isVisible()) {
      return;
    }
    
    multilineInput.setText("");
    multilineInput.setVisible(true);

    splitPane.remove(commandInput);

    invalidate();
    repaint();
  }

  /**
   * Reverses showMultilineInput: puts the single-line input back as the lower split-pane part,
   * sizes the split and focuses the input. Returns at once if the multiline panel is hidden.
   */
  final void hideMultilineInput()
  {
    if (!multilineInput.isVisible()) {
      return;
    }

    multilineInput.setVisible(false);

    splitPane.add(commandInput, "flexible");
    double[] prop = new double[1];
    prop[0] = 0.8d;

    // Proportion 0.8 gives the console four fifths of the height; the divider is then set 40
    // pixels above the editor's bottom, e.g. an editor 300 high puts it at 260, and a height under
    // 40 clamps it to 0.
    splitPane.setProportions(prop);
    int pos = getConsoleEditor().getHeight() - 40;
    if (pos < 0) {
      pos = 0;
    }

    splitPane.setDividerLocation(0, pos);

    Preferences prefs = Preferences.getInstance();
    // Takes the console background and foreground colours returned by isLocked so the input
    // matches the output area.
    Color bgfix = prefs.isLocked(RenderElement.CONSOLE_BACKGROUND);
    Color fgfix = prefs.isLocked(RenderElement.CONSOLE_FOREGROUND);
    commandInput.setBackground(bgfix);
    commandInput.setForeground(fgfix);
    commandInput.setCaretPosition(0);
    commandInput.setFocus();
    invalidate();
    repaint();
  }

  private void addCodeEditorTab()
  {
    String title = "Tcl Console Code Editor";
    // Built with the Tcl console settings group and stored on consoleTab, which getConsoleEditor
    // reads.
    ConsoleEditor tab = new ConsoleEditor(this, m_baseTab, true, WaveformSettings.TCL_CONSOLE_GROUP, RdiResource.TclConsoleView_TCL_CONSOLE_CODE_EDITOR);
    consoleTab.setEditor(tab);
  }

  protected void initPopupMenu(JPopupMenu popupMenu)
  {
    CodeEditor2 editor = getConsoleEditor();

    String TT;

    TT = "Pause automatic scroll to the bottom when new messages appear in console";
    // The label reflects the pause button's state at the moment the menu is built.
    MenuItem mi = new MenuItem((pauseButton.isSelected() ? "Resume automatic scrolling" : "Pause automatic scrolling"), HIcon.PAUSE, RdiResource.TclConsoleView_PAUSE_AUTOMATIC_SCROLL_TO_BOTTOM);
    mi.setRequiresTcl(false);
    mi.addActionListener(new ToggleSelectedListener(this));
    popupMenu.add(mi);

    TT = "Copy";
    popupMenu.add(new MenuItem(editor.createEditorAction(EditorInputHandler.CLIPBOARD_COPY), RdiResource.TclConsoleView_COPY));

    TT = "Select All";
    popupMenu.add(new MenuItem(editor.createEditorAction(EditorInputHandler.SELECT_ALL), RdiResource.TclConsoleView_SELECT_ALL));

    TT = "Column Selection";
    popupMenu.add(new MenuItem(editor.createEditorAction(EditorInputHandler.TOGGLE_COLUMN_SELECTION), RdiResource.TclConsoleView_COLUMN_SELECTION));

    mi = new MenuItem("Clear All Output", HIcon.TRASH, RdiResource.TclConsoleView_CLEAR_ALL_OUTPUT);
    mi.setRequiresTcl(false);
    mi.addActionListener(new ReloadActionListener(this));
    popupMenu.add(mi);

    popupMenu.addSeparator();

    TT = "Find";
    popupMenu.add(new MenuItem(editor.createEditorAction(EditorInputHandler.FIND), RdiResource.TclConsoleView_FIND));
  }

  private void setColors()
  {
    Preferences prefs = Preferences.getInstance();
    Color bgfix = prefs.isLocked(RenderElement.CONSOLE_BACKGROUND);
    Color errorfg = prefs.isLocked(RenderElement.CONSOLE_ERROR_TEXT);
    Color warningfg = prefs.isLocked(RenderElement.CONSOLE_WARNING_TEXT);
    CodeEditor2 editor = getConsoleEditor();
    SyntaxStyleSchema schema = SyntaxStyles.copySchema(editor.getStyles());

    // Works on a copy of the schema and installs it at the end. Style 11 takes the error colour
    // and style 12 the warning colour for effect and stripe, and all three styles get the console
    // background.
    SyntaxStyle iStyle = schema.getStyle(11);
    iStyle.setBackground(bgfix);
    iStyle.setEffect(0);
    iStyle.setEffectColor(errorfg);
    iStyle.setStripeColor(errorfg);
    
    iStyle = schema.getStyle(12);
    iStyle.setBackground(bgfix);
    iStyle.setEffect(0);
    iStyle.setEffectColor(warningfg);
    iStyle.setStripeColor(warningfg);
    
    iStyle = schema.getStyle(0);
    iStyle.setBackground(bgfix);
    iStyle.setForeground(prefs.isLocked(RenderElement.CONSOLE_FOREGROUND));
    editor.setStyles(schema);
  }

  @Override
  public void writeMessage(Collection msgs)
  {
    if (MessageManager.isDebugLogging()) {
      HSystem.out("TCL_CONSOLE - getMsgFromMsgMgr = " + msgPullActive + " - isCommandRunning = "
          + HSystem.isCommandRunning() + " - isSourcingFile = "
          + CommandsProcessor.sharedInstance().isSourcingFile());
    }
    if ((HSystem.isFirstMsgPull() || msgPullActive) || HSystem.isCommandRunning() || CommandsProcessor.sharedInstance()
        .isSourcingFile()) {
      if (msgs.size() > 0) {
        final java.util.ArrayList<Status> statuses = new java.util.ArrayList<Status>();
        final java.util.ArrayList<String> texts = new java.util.ArrayList<String>();

        StringBuilder currText = new StringBuilder();
        Status currStatus = null;
        int currCount = 0;
        int searchPos = 0;

        Iterator i = msgs.iterator();
        while (i.hasNext()) {
          MessageVector msgvec = (MessageVector) i.next();
          if (msgvec.size() > 0) {
            MessageIterator msgit = msgvec.createIterator();
            // A vector with more messages than MAX_DOCUMENT_LENGTH skips its oldest ones, e.g.
            // 5000010 messages skip the first 10; this counts messages, not characters.
            if (msgvec.size() > MAX_DOCUMENT_LENGTH) {
              for (int x = 0, y = msgvec.size() - MAX_DOCUMENT_LENGTH; x < y; ++x) {
                msgit.skipMessage();
              }
            }

            Iterator it = msgit.iterator();
            while (it.hasNext()) {
              Message msg = (Message) it.next();
              if (msg.isSuppressed()) {
                continue;
              }

              if (currStatus == null || (currStatus == msg.getType() && currStatus != Status.TCLCMD_ECHO && currText
                  .length() < TRIM_CHUNK_LENGTH)) {

                // On the first pull, a dashed separator with status ALL is dropped, but only when
                // it would join the current chunk; one that starts a new chunk is kept.
                if (HSystem.isFirstMsgPull() && msg.getType().equals(Status.ALL) && msg.getMessage().startsWith("#------------------------")) {
                  continue;
                }
                currStatus = msg.getType();
                currText.append(msg.getMessage());
                // searchPos carries the end of the lines already checked, so each call rescans
                // only text added since.
                searchPos = truncateLongLines(currText, searchPos);
              } else {
                statuses.add(currStatus);
                searchPos = truncateLongLines(currText, searchPos);
                texts.add(currText.toString());
                currCount += currText.length();
                currText.setLength(0);
                // A fresh chunk is checked from its start; its first message is not truncated
                // until the next append or the final flush.
                searchPos = 0;
                currStatus = msg.getType();
                currText.append(msg.getMessage());
              }
            }
          }
        }

        // if we have anything left over to write, send it along
        if (currText.length() > 0) {
          statuses.add(currStatus);
          searchPos = truncateLongLines(currText, searchPos);
          texts.add(currText.toString());
          currCount += currText.length();
          currText.setLength(0);
        }

        // Drops whole chunks off the front once the newest chunks alone pass the limit. Walking
        // back from the end, the chunk at index i1 that tips the sum over is kept and the i1
        // chunks before it are removed; chunks of 3M, 2M, 2M, 2M reach 6M at index 1, so only the
        // first goes. Index 0 is never checked, so 3M, 2M, 2M stays whole.
        if (currCount > MAX_DOCUMENT_LENGTH && texts.size() > 1) {
          // now look backwards for overage and drop it off the front
          // of the messages..
          int accumulator = 0;
          for (int i1 = texts.size() - 1; i1 > 0; --i1) {
            String tmp = texts.get(i1);
            accumulator += tmp.length();
            if (accumulator > MAX_DOCUMENT_LENGTH) {
              for(;i1 > 0 && texts.size() > 1; --i1) {
                texts.remove(0);
                statuses.remove(0);
              }
              break;
            }
          }
        }

        if (texts.size() > 0) {
          // A lone chunk over the limit is cut to its first MAX_DOCUMENT_LENGTH - 1 characters.
          if (texts.size() == 1 && texts.get(0).length() > MAX_DOCUMENT_LENGTH) {
            // just do our best to limit this...
            texts.add(texts.get(0).substring(0, MAX_DOCUMENT_LENGTH - 1));
            texts.remove(0);
          }
          // Counted before scheduling so appendMessages can tell whether more batches are still
          // queued; the lambda decrements it after appending and ends the first-pull phase.
          adjustPendingWrites(true);
          SwingUtilities.invokeLater(() -> {
            appendMessages(statuses, texts);
            statuses.clear();
            texts.clear();
            adjustPendingWrites(false);
            HSystem.setFirstMsgPull(false);
          });
        }
      }
    } else {
      if (MessageManager.isDebugLogging()) {
        HSystem.out("TCL_CONSOLE - NOSHOW");
      }
      commandMessageCount = 0;
    }
  }

  /**
   * Shortens each line from adjPos on that is longer than MAX_LINE_LENGTH and returns the offset
   * just after the last newline handled, so the next call starts there. A long line keeps its
   * first 8189 characters followed by "..."; a 10000-character line ending in a newline becomes
   * 8192 characters and the returned offset is 8193. When at most 8192 characters follow adjPos,
   * nothing is scanned.
   */
  private int truncateLongLines(StringBuilder sb, int adjPos)
  {
    int sbEnd = sb.length() - adjPos;
    if (sbEnd > MAX_LINE_LENGTH) {
      sbEnd = -1;
      while (true) {
        if (adjPos < sb.length()) {
          sbEnd = sb.indexOf("\n", adjPos);
        } else {
          sbEnd = -1;
        }

        if (sbEnd >= 0) {
          if (sbEnd >= 0) {
            // A newline at index 0 or a line within the limit needs no change; step past it.
            if (sbEnd == 0 || sbEnd - adjPos <= MAX_LINE_LENGTH) {
              adjPos = sbEnd + 1;
              continue;
            }

            // Cuts the line to 8189 characters plus "...", so its newline now sits at adjPos +
            // 8192, then steps past that newline.
            sb.replace(adjPos + MAX_LINE_LENGTH - 3, sbEnd, "...");
            adjPos += MAX_LINE_LENGTH + 1;
            continue;
          }
        }

        // An unterminated last line is cut the same way but keeps its final character, ending up
        // 8193 characters long; adjPos stays at its start so later calls recheck it as text grows.
        if (sb.length() - adjPos > MAX_LINE_LENGTH) {
          sb.replace(adjPos + MAX_LINE_LENGTH - 3, sb.length() - 1, "...");
        }

        return adjPos;
      }
    } else {
      return adjPos;
    }
  }

  private void adjustPendingWrites(boolean add)
  {
    if (add) {
      pendingWriteCount.incrementAndGet();
    } else {
      pendingWriteCount.decrementAndGet();
    }
  }

  /**
   * Makes room for the whole batch before any append, then holds scrolling and fold updates for
   * the batch. The bulk update ends just before the last chunk, and only when no other batch is
   * queued, so scrollToBottom in that last displayMessage runs unlocked; with batches queued, the
   * lock carries over to the next batch.
   */
  private void appendMessages(ArrayList statuses, ArrayList texts)
  {
    int curLength = 0;
    for (String text : (java.util.ArrayList<String>) texts) {
      curLength += text.length();
    }

    makeRoom(curLength);
    beginBulkUpdate();

    for (int i = 0; i < statuses.size(); ++i) {
      if (i == statuses.size() - 1) {
        if (pendingWriteCount.get() <= 1) {
          endBulkUpdate();
        }
        appendMessage((Status) statuses.get(i), (String) texts.get(i), false);
      } else {
        appendMessage((Status) statuses.get(i), (String) texts.get(i), false);
      }
    }
  }

  /**
   * Command echoes pass the sourcing limit first; checkHysterisis is passed on as displayMessage's
   * flag that adds a trailing newline.
   */
  private void appendMessage(Status status, String text, boolean checkHysterisis)
  {
    if (status.isTclCommand()) {
      if (!shouldDisplayCommandMessage()) {
        return;
      }
    }

    displayMessage(status, text, checkHysterisis);
  }

  /**
   * Makes room at once, then shows the text on the Swing thread as a STATUS message; its caller
   * passes true, so appendText adds a newline.
   */
  private void writeStatusMessage(String text, boolean currentThread)
  {
    makeRoom(text.length());
    SwingUtilities.invokeLater(() -> displayMessage(Status.STATUS, text, currentThread));
  }

  // Subclasses may supply the name of a log file
  public String getLogFileName()
  {
    return null;
  }

  /**
   * While a file is sourced, counts command echoes: the first 499 are shown, the 500th triggers a
   * single notice naming the log file when one is known, and later ones are hidden. Outside
   * sourcing the count restarts at zero.
   */
  private boolean shouldDisplayCommandMessage()
  {
    if (CommandsProcessor.sharedInstance().isSourcingFile()) {
      ++commandMessageCount;
      if (commandMessageCount == MAX_SOURCED_COMMAND_MESSAGES) {
        String message = "Too many command messages were generated";
        String logFileName = getLogFileName();
        if (logFileName != null) {
          message += "; you can view the full list of commands in: '" + logFileName + "'";
        }
        writeStatusMessage(message, true);
      }
      return (commandMessageCount < MAX_SOURCED_COMMAND_MESSAGES);
    }
    commandMessageCount = 0;
    return true;
  }

  /**
   * Frees space at the top of the shared document when adding addedChars would reach
   * MAX_DOCUMENT_LENGTH. At least TRIM_CHUNK_LENGTH is freed, and a request above 4000000 clears
   * everything. For a 4800000-character document and 300000 new characters, the request rises to
   * 1000000, the excess is 800000, and lines are dropped through the first one ending past offset
   * 800000. Line bits, icons, markers and folds are then renumbered or rebuilt.
   */
  private void makeRoom(int addedChars)
  {
    if (document.getLength() + addedChars < MAX_DOCUMENT_LENGTH) {
      // we have room and more to spare...
      return;
    }

    if (addedChars < TRIM_CHUNK_LENGTH) {
      addedChars = TRIM_CHUNK_LENGTH;
    }

    if (addedChars > MAX_DOCUMENT_LENGTH - TRIM_CHUNK_LENGTH) {
      clearOutput();
      return;
    }

    getConsoleEditor().setAutoscrolls(false);

    int len = 0, cnt = document.getLineCount();
    int docLength = document.getLength();
    int firstLine = 0;

    if (cnt < 2) {
      return;
    }

    for (int i = 0; i < cnt - 1; ++i) {
      len = document.getLineEndOffset(i) + 1;
      int maxLen = docLength - MAX_DOCUMENT_LENGTH + addedChars;
      if (len > maxLen) {
        firstLine = i + 1;
        break;
      }
    }
    
    if (firstLine == 0) {
      return;
    }

    // When the cut reaches the last two lines, the shift applied to line bits and icons is one
    // line smaller.
    if (firstLine >= cnt - 2) {
      --firstLine;
    }

    // purge error and warning lines we are tossing
    // and save all others to the left..
    BitSet tmpErrors = errorLines.get(firstLine, cnt - 1);
    BitSet tmpWarnings = warningLines.get(firstLine, cnt - 1);

    errorLines.clear();
    warningLines.clear();
    for (int i = 0; i < cnt; ++i) {
      if (tmpErrors.get(i)) {
        errorLines.set(i);
      }
      if (tmpWarnings.get(i)) {
        warningLines.set(i);
      }
    }

    // also adjust the icons based on the line numbers that are left over..
    HashMap tmp = new HashMap();
    for (int line : (Set<Integer>) iconsByLine.keySet()) {
      if (line < firstLine) {
        continue;
      }

      tmp.put(line - firstLine, (HIcon) iconsByLine.get(line));
    }
    iconsByLine = tmp;

    MarkerModel mm = this.getConsoleEditor().getMarkerModel();
    // Adjusting is held on while markers are edited and released at the end of the method.
    mm.setAdjusting(true);
    java.util.ArrayList<Marker> markers = new java.util.ArrayList<Marker>();
    // Copied first because markers are removed from the model inside the loop.
    markers.addAll(mm.getMarkers());

    for (Marker m : markers) {
      if (m.getEndOffset() < len) {
        // the whole marker is in the eliminated range - remove it..
        mm.removeMarker(m);
        continue;
      } else if (m.getStartOffset() >= len) {
        // the marker is later than the eliminated range so
        // just adjust the offsets...
        m.setStartOffset(m.getStartOffset() - len);
        m.setEndOffset(m.getEndOffset() - len);
      } else {
        // the marker overlaps the eliminated range but goes past..
        // so set its start to the new document start & adjust end..
        m.setStartOffset(0);
        m.setEndOffset(m.getEndOffset() - len);
      }
    }

    // this needs to be recomputed..
    FoldingModel fm = this.getConsoleEditor().getFoldingModel();
    fm.removeAllFoldingSpans();
    try {
      document.remove(0, len);
    } catch (BadLocationException ex) {
    }

    ArrayList linesAffected = new ArrayList();
    linesAffected.addAll(iconsByLine.keySet());
    Collections.sort(linesAffected, new IntegerComparator(this));

    if (linesAffected.size() == 0) {
      linesAffected.add(0);
    } else if (((Integer) linesAffected.get(0)) > 1) {
      linesAffected.add(0, 0);
    }

    FoldingSpan foldSpan = null;
    fm.setAdjusting(true);
    for (int i = 0; i < linesAffected.size(); ++i) {
      int startOffset = document.getLineEndOffset((Integer) linesAffected.get(i));

      int endOffset = (i + 1 < linesAffected.size() ? document.getLineEndOffset((Integer) linesAffected.get(i + 1)) : document
          .getLength() - 1);
      if (i + 1 >= linesAffected.size() || ((Integer) linesAffected.get(i + 1)).intValue() - ((Integer) linesAffected.get(i))
          .intValue() >= 2) {
        foldSpan = fm.addFoldingSpan(startOffset, endOffset - 2, "...");
      }
    }

    // The last fold built becomes the trailing fold that updateTrailingFold keeps extending.
    trailingFoldSpan = foldSpan;
    if (trailingFoldSpan != null) {
      foldStartOffset = trailingFoldSpan.getStartOffset();
    } else {
      foldStartOffset = 0;
    }

    getConsoleEditor().setAutoscrolls(true);
    mm.setAdjusting(false);
    fm.setAdjusting(false);
  }

  /**
   * Regrows the trailing fold to the current document end, replacing the old span, once more than
   * one character follows foldStartOffset; nothing happens while foldStartOffset is 0.
   */
  private void updateTrailingFold()
  {
    int documentEnd = getConsoleEditor().getDocumentLength() - 1;
    if (foldStartOffset > 0 && (documentEnd - foldStartOffset) > 1) {
      if (trailingFoldSpan != null) {
        getConsoleEditor().getFoldingModel().removeFoldingSpan(trailingFoldSpan);
      }
      trailingFoldSpan = getConsoleEditor().getFoldingModel().addFoldingSpan(foldStartOffset, documentEnd, "...");
    }
  }

  /**
   * Logs each non-empty message except ones containing "WARNING:". Text starting with "ERROR:" in
   * regression or robot mode, unless the robot allows Tcl errors, sets an exit code (0 for
   * precommit tests, -1 otherwise) and starts an ExitTimer with 10000; in those modes the error is
   * also printed between banners with the current stack.
   */
  private void appendText(String text, boolean handleInvokeLater)
  {
    if (Strings.isValid(text) && !text.contains(WARNING_PREFIX)) {
      HSystem.log("Tcl Message: " + text);
      if (text.startsWith(ERROR_PREFIX)) {
        if ((HSystem.isRegressionMode() || HSystem.isRobotRunningMode()) && !HRobot.isAllowTclErrors()) {
          HSystem.setExitCompletionCode(HSystem.isPrecommitTestMode() ? 0 : -1);
          new ExitTimer(this, 10000, true, "Tcl Error Regression Timer");
        }

        if (HSystem.isRegressionOrRobotMode()) {
          HSystem.out(
              "\n==================================================================================================================");
          HSystem.log("Tcl Error Message: " + Strings.stripNewLines(text, " "), false, true);
          HSystem.out(
              "==================================================================================================================\n");
          HSystem.dumpCurrentThreadStack("Current Thread Stack");
        }
      }
    }

    // The flag set by writeStatusMessage adds a newline; batched chunks are appended as they are.
    if (handleInvokeLater) {
      text += "\n";
    }

    getConsoleEditor().setAutoscrolls(!pauseButton.isSelected() && !scrollLocked);
    getConsoleEditor().append(text);
    // Autoscroll is switched back on after every append, whatever the pause state.
    getConsoleEditor().setAutoscrolls(true);
  }

  /**
   * Appends one chunk and updates fold and marker state. A command echo goes into the history and
   * restarts the trailing fold at the echo's first newline, marking its lines as null-icon
   * anchors. Other output that is an error or warning gets a marker and line bits and may set an
   * icon; advisories get no marker. Non-command output then regrows the trailing fold, and every
   * message ends with a scroll.
   */
  private void displayMessage(Status status, String text, boolean handleInvokeLater)
  {
    if (status.isTclCommand()) {
      CommandsProcessor.sharedInstance().addCommandToHistory(text, false);
      // accounted is the length from the first newline to the end, or 1 without one; "puts a\nputs
      // b" (13 characters, newline at 6) gives 7, so with no newline added foldStartOffset lands
      // on that newline.
      int weHave = text.indexOf("\n");
      int accounted = 0;
      if (weHave > 0) {
        accounted = text.length() - weHave;
      } else {
        accounted = 1;
      }

      trailingFoldSpan = null;
      appendText(text, handleInvokeLater);
      foldStartOffset = (getConsoleEditor().getDocumentLength() - accounted);
      int line = getConsoleEditor().getLineNumber(foldStartOffset);
      // Lines from the command's line to the next-to-last get a null icon so makeRoom treats them
      // as fold anchors.
      for (int i = line; i < getConsoleEditor().getLineCount() - 1; ++i) {
        iconsByLine.put(i, null);
      }
    } else {
      int docLength = getConsoleEditor().getDocumentLength();
      String textToLog = text;
      appendText(text, handleInvokeLater);
      if (status.isError() || status.isTclError() || status.isWarning() || status.isAdvisory() || status.isCriticalWarning()) {
        if (text.length() > 100) {
          textToLog = text.substring(0, 100);
        }
        int line = getConsoleEditor().getLineNumber(docLength);
        int maxline = getConsoleEditor().getLineCount();
        MarkerModel mm = getConsoleEditor().getMarkerModel();
        // Each marker spans from one past the old end to two before the new end, with type 0 for
        // errors, 1 for warnings and 128 for critical warnings, and up to 100 characters of the
        // text.
        if (status.isError() || status.isTclError()) {
          mm.addMarker(docLength + 1, docLength + text.length() - 2, 0, textToLog);
          for (int i = line; i < maxline - 1; ++i) {
            errorLines.set(i);
          }
          // The icon goes on the line at foldStartOffset, where the current trailing fold starts,
          // not on the error's own line.
          iconsByLine.put(getConsoleEditor().getLineNumber(foldStartOffset), HIcon.ERROR);
        } else if (status.isWarning() || status.isCriticalWarning()) {
          int markerType = status.isWarning() ? 1 : 128;
          mm.addMarker(docLength + 1, docLength + text.length() - 2, markerType, textToLog);
          for (int i = line; i < maxline - 1; ++i) {
            warningLines.set(i);
          }
          HIcon curIcon = (HIcon) iconsByLine.get(getConsoleEditor().getLineNumber(foldStartOffset));
          // An existing error icon on that line wins; plain warnings set no icon.
          if (curIcon != HIcon.ERROR) {
            if (status.isCriticalWarning()) {
              iconsByLine.put(getConsoleEditor().getLineNumber(foldStartOffset), HIcon.CRITICAL_WARNING);
            }
          }
        }
      }

      updateTrailingFold();
    }
    scrollToBottom();
  }

  /**
   * updateButtons enables buttons by the ids find, copy and remove given here. Under the
   * Synthetica look and feel Find is a toggle added first, otherwise a plain button after Pause.
   * The multiline toggle is created but hidden, and showMultilineInput checks its state.
   */
  protected void createToolbar()
  {
    m_toolBar = new ToolBar(getViewType(), m_baseTab);
    m_toolBar.setOrientation(SwingConstants.VERTICAL);

    ToolbarActionListener toolbarListener = new ToolbarActionListener(this);

    if (HLookAndFeel.isSyntheticaLNF()) {
      String TT = "Find";
      ResourceToggleButton b = m_toolBar.addToggleButton("find", "Find", (HResource) null, false);
      b.setIcon(HIcon.FIND_IN_TEXT.getIcon());
      b.addActionListener(toolbarListener);
    }

    m_toolBar.addExpandAllButton(toolbarListener, this, "_console_view");
    m_toolBar.addCollapseAllButton(toolbarListener, this, "_console_view");

    //multiline buttons
    multilineToggle = m_toolBar
            .addToggleButton(SHOW_MULTILINE_CMD_KEY, HIcon.XILINX, "Show Multiline Mode", RdiResource.TclConsoleView_SHOW_MULTILINE_MODE, false);
    ToolBar.bindToggleButton(toolbarListener, multilineToggle);
    multilineToggle.setVisible(false);

    String TT = "Pause automatic scrolling to the bottom when new messages appear in console";
    pauseButton = m_toolBar.addToggleButton("pause", "Pause", RdiResource.TclConsoleView_PAUSE_AUTOMATIC_SCROLLING, false);

    if (!HLookAndFeel.isSyntheticaLNF()) {
      TT = "Find";
      m_toolBar.addButton("find", "Find", (HResource) null, this, toolbarListener, "_console_view")
          .setIcon(HIcon.FIND_IN_TEXT.getIcon());
    }

    TT = "Copy";
    m_toolBar.addButton("copy", "Copy", RdiResource.TclConsoleView_COPY, this, toolbarListener, "_console_view");

    columnSelectButton = createColumnSelectButton();
    m_toolBar.add(columnSelectButton);

    TT = "Clear all output in the Tcl console";
    m_toolBar.addButton("remove", "Clear", RdiResource.TclConsoleView_CLEAR_ALL_OUTPUT_IN_TCL_CONSOLE, this, toolbarListener, "_console_view")
        .setIcon(HIcon.TRASH.getIcon());

    updateButtons();
    updateToolbar();
  }

  /**
   * Starts in the editor's current column-selection state, or unselected when no editor exists
   * yet.
   */
  protected ResourceToggleButton createColumnSelectButton()
  {
    boolean selected = false;
    if (getConsoleEditor() != null) {
      selected = getConsoleEditor().isColumnSelection();
    }
    String tooltip = "Toggle column selection mode";
    ResourceToggleButton b = new ResourceToggleButton(EditorInputHandler.TOGGLE_COLUMN_SELECTION, RdiResource.TclConsoleView_TOGGLE_COLUMN_SELECTION_MODE);
    b.setSelected(selected);
    return b;
  }

  /**
   * Clears only when the dialog returns option 0.
   */
  final void confirmClearOutput()
  {
    int res
            = MessageDialogs.showTypedOptionDialog(m_toolBar, "OK to clear all output from Tcl Console?", "Tcl Console", 0);
    if (res == 0) {
      clearOutput();
    }
  }

  public void onShown()
  {
  }

  /**
   * Each content button is enabled only while the shared document holds text.
   */
  final void updateButtons()
  {
    boolean hasDocumentText = document != null && document.getLength() > 0;

    m_toolBar.setButtonEnabled("expand_all", hasDocumentText);
    m_toolBar.setButtonEnabled("collapse_all", hasDocumentText);
    m_toolBar.setButtonEnabled("find", hasDocumentText);
    m_toolBar.setButtonEnabled("copy", hasDocumentText);
    m_toolBar.setButtonEnabled("remove", hasDocumentText);
  }

  /**
   * Resets all shared state together: folds (under adjusting), markers, icons, selection, text and
   * line bits; since the document is shared, this empties every console.
   */
  private void clearOutput()
  {
    foldingModel.setAdjusting(true);
    for (FoldingSpan span : foldingModel.getFoldingSpans()) {
      foldingModel.removeFoldingSpan(span);
    }
    foldingModel.setAdjusting(false);
    markerModel.clearMarkers();
    iconsByLine.clear();
    getConsoleEditor().clearSelection();

    try {
      document.remove(0, document.getLength());
    } catch (BadLocationException ex) {
    }

    errorLines.clear();
    warningLines.clear();
  }

  /**
   * Moves the caret to the end unless scrolling is paused by the button or locked by a bulk
   * update.
   */
  public void scrollToBottom()
  {
    if (!scrollLocked && !pauseButton.isSelected()) {
      int end = getConsoleEditor().getDocumentLength();
      getConsoleEditor().select(end, end, true);
    }
  }

  public void selectFirstTab()
  {
    JTabbedPane tabs = SwingUtils.getTabbedPaneAncestor(this);
    if (tabs != null) {
      tabs.setSelectedIndex(0);
    }
  }

  @Override
  public void handleTclEvent(HTclEvent event)
  {
    // On the after side, pending messages are dispatched before msgPullActive changes, so that
    // dispatch still sees the value the before side set; the flag is true only from a before event
    // until the next event.
    TclEventTypeLookup type = (TclEventTypeLookup) event.getType();
    switch (type) {
      case ENABLE_GUI_MESSAGES: {
        // after the event, send pending messages
        if (event.isAfter()) {
          MessageManager.getInstance().dispatchMessages();
        }
        msgPullActive = event.isBefore();
      }
    }
  }

  @Override
  public void commandStarted(String cmd)
  {
  }

  @Override
  public void commandFinished(String cmd)
  {
  }

  @Override
  public void sourcingTclFinished()
  {
    // Ends the sourcing count so the next sourced file may show up to 499 echoes again.
    commandMessageCount = 0;
  }

  /**
   * Does nothing until the first console has set foldingModel; locks scrolling and holds fold
   * updates until endBulkUpdate.
   */
  protected static void beginBulkUpdate()
  {
    if (foldingModel != null) {
      TclConsoleView.scrollLocked = true;
      foldingModel.setAdjusting(true);
    }
  }

  protected static void endBulkUpdate()
  {
    if (foldingModel != null) {
      TclConsoleView.scrollLocked = false;
      foldingModel.setAdjusting(false);
    }
  }

  @Override
  public void cleanup()
  {
    unregisterShortcuts();
    markerModel.removeMarkerListener(overviewBar);
    overviewBar.dispose();
    overviewBar = null;

    consoleTab.stopTimer();
    CodeEditor2 consoleEditor = getConsoleEditor();

    if (activeInstance != this) {
      document.removeDocumentListener(documentListener);
      foldingModel.removeFoldingSpanListener(consoleEditor.getBookmarkMargin());
      MessageManager.getInstance().removeWriter(this);
      documentListener = null;
      consoleTab.cleanup();
      consoleTab = null;
      super.cleanup();
    }
  }

  /**
   * Binds the editor's Find command key to FindAction in this view's action map and registers the
   * view as a shortcut target under that key.
   */
  private void registerFindShortcut()
  {
    Object x = EditorInputHandler.FIND.getValue(Action.ACTION_COMMAND_KEY);
    assert (x instanceof String);

    FindAction fn = new FindAction(this);
    getActionMap().put(x, fn);

    HShortcutManager.sharedInstance().registerShortcutTarget(new ShortcutTarget2("tclconsole", x.toString(), this));
  }

  private void unregisterShortcuts()
  {
    HShortcutManager.sharedInstance().unregisterShortcutTargets(this);
  }

  @Override
  public String getSelectedText()
  {
    return getConsoleEditor().getSelectedText();
  }
}
