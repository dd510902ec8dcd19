/*
 * Extends the base code editor with file loading and saving, a link to an editor-assist service,
 * folding margins, search, completion hints and robot-recording support. A file comes in through
 * setFile or loadFile/open. These choose a token marker, margins and assist listeners, may share a
 * document with another editor of the same file through the static fileByEditor map, and read huge
 * files through a temporary working copy. Edits are counted in modificationCount: undo, redo,
 * setSelectedText and the load paths adjust it and isModified reads it, while save and writeStream
 * run a SaveFileTask inline or in a TaskDialog. Assist work goes through getAssistService,
 * getDesignFile and getProjectData, which return null here, so in this class only the C and C++
 * extension test can make hasAssistService true. cleanup is the only place that removes an editor
 * from the shared map, stops its inspection timer and deletes its temporary files.
 */
package ui.views.editor;

import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorDocumentPane;
import com.jidesoft.editor.CodeEditorFindAndReplaceTarget;
import com.jidesoft.editor.CodeEditorPainter;
import com.jidesoft.editor.CodeEditorSearchable;
import com.jidesoft.editor.CodeEditorSelectionFindAndReplaceTarget;
import com.jidesoft.editor.CodeInspector;
import com.jidesoft.editor.DefaultSettings;
import com.jidesoft.editor.LazyLoadDocument;
import com.jidesoft.editor.SyntaxDocument;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.editor.folding.DefaultFoldingModel;
import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;
import com.jidesoft.editor.highlight.DefaultHighlighter;
import com.jidesoft.editor.highlight.Highlighter;
import com.jidesoft.editor.margin.BraceMatchingMarginPainter;
import com.jidesoft.editor.margin.CodeFoldingMargin;
import com.jidesoft.editor.selection.SelectionEvent;
import com.jidesoft.editor.selection.SelectionListener;
import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.jidesoft.margin.RowNumberMargin;
import com.jidesoft.search.FindAndReplace;
import com.jidesoft.search.FindAndReplaceTarget;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.Searchable;
import com.jidesoft.swing.SearchableBar;
import com.jidesoft.utils.PortingUtils;
import com.jidesoft.utils.SystemInfo;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.undo.UndoManager;

import ui.data.common.ProjectSettings;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.data.parse.DataModel;
import ui.data.parse.Declaration;
import ui.data.parse.DefinitionRef;
import ui.data.parse.FoldEvent;
import ui.data.parse.FoldListener;
import ui.data.parse.MessageListener;
import ui.data.parse.UsageInfo;
import ui.data.lsp.LanguageServerSession;
import ui.dlg.common.HFileView;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.frmwork.RenderElement;
import ui.frmwork.HSwingWorker;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutTarget2;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.ResourceMenu;
import ui.resource.UiResources;
import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.DashedBorder;
import ui.utils.swing.textfield.LineNumberTextArea;
import ui.views.BaseTab;
import ui.views.DockableViewFrame;
import ui.views.TclConsoleView;
import ui.views.BaseView;
import ui.views.log.LogView;
import ui.views.save.PlanAheadTab;
import ui.views.project.Workspace2;

/**
 * Implements ResourceHolder through getResource and setResource, and STRComponent through
 * initSTRComponentListener and getRobotCommand; much of the assist behaviour is reached only
 * through protected methods that return null or false in this class.
 */
public class CodeEditor2 extends CodeEditor implements ResourceHolder, STRComponent
{
    /**
     * The tab hosting the editor, or null, which the bare and settings-only constructors leave. It
     * supplies the top-level window whose cursor and title change, and the workspace used for
     * scrolling, diff menus and view lookups; cleanup sets it back to null.
     */
    protected BaseTab m_baseTab;

   /**
    * The file shown. loadFile sets it only for a file that exists, while setFile sets it
    * unconditionally; save, paste and cut checks, the context menu and assist registration all
    * read it, and getFile returns it under the editor's lock.
    */
   private File sourceFile;
   /**
    * Temporary copy of a huge file, kept in the file's own directory and read lazily instead of
    * the original. It is deleted when loadFile takes another file and in cleanup, but in cleanup
    * only when it differs from sourceFile.
    */
   private File workingCopy;
   /**
    * Stored by setInspectableFlag and returned by isInspectableFlag; no other method here reads
    * it, and it is separate from the inspectable field that setInspectable drives.
    */
   private boolean inspectableFlag = true;

   /**
    * Set under the editor's lock by setSaveCallback; nothing in this class runs it.
    */
   Runnable saveCallback;
   /**
    * Created by initSearchBar, which the constructor calls only for assist-enabled editors, so it
    * stays null otherwise; find, processKeyEvent, cleanup and the history methods test for null
    * before using it.
    */
   CodeEditorSearchBar searchBar;
   // The number of edits performed on this document. A non-zero value means
   // the document is modified.
   int modificationCount = 0;
   /**
    * Fixed by the constructor. When false, no search bar, scroll or undo listeners or
    * column-selection handlers are installed, getComponentPopupMenu returns null, and loadFile
    * creates neither the assist copy nor completion hints.
    */
   protected boolean assistEnabled;
   /** Whether getComponentPopupMenu may return a context menu; on by default. */
   protected boolean m_popupMenuEnabled = true;

   /**
    * setColumnSelection sets columnSelection and raises columnSelectionChanged together;
    * isColumnSelection reads columnSelection back.
    */
   protected boolean columnSelection,
           ready,
           columnSelectionChanged;
   /**
    * Added once by installFoldingMargin. Its visibility decides the line-number margin border and
    * whether the spacer margin shows; cleanup detaches it from its margin support and clears it.
    */
   protected CodeFoldingMargin foldingMargin;
   protected IconLineMargin bookmarkMargin;
   /**
    * Shown only while the folding margin is missing or hidden, as updateMarginBorders sets it.
    */
   protected BackgroundLineMargin spacerMargin;
   /**
    * Stored by initSTRComponentListener and run by processSTRModified when it is set.
    */
   public Runnable m_strRunnable;
   /**
    * Mouse event kept for recording a selection; getRobotCommand turns it into a select command
    * when nothing was typed, then clears it.
    */
   MouseEvent m_lastStrMouseEvent;

   // State used for robot recording.
   StringBuilder typedText = new StringBuilder();
   /**
    * Set through setResource, which also names the editor from it when the editor has no name yet.
    */
   private HResource m_resource;
   protected boolean cachingEnabled = false;
   protected static boolean sharedFlag = false;
   // Open editors and the file each of them shows.
   private static HashMap fileByEditor = new HashMap();
   /**
    * The store the search bar's history is restored from and saved back to; when it or the bar is
    * null, both history methods do nothing.
    */
   private WaveformSettings searchHistoryStore;
   /**
    * Appended to the action names so the shortcut targets registered for the search field get ids
    * of their own.
    */
   private static final String shortcutSuffix = "_editor";
   /**
    * One field shared by every editor; processEvent fills it on Unix after mouse releases.
    */
   private static final JTextField linuxSelectionField = new JTextField();
   // The name of the find bar
   protected static final String searchBarName = "search_bar";
   /**
    * Built later on the event thread by scheduleCompletionSetup. Until then setCompletionMode
    * returns early and Tab handling passes the key on.
    */
   CompletionHints completionPopup;
   /**
    * The file the assist service parses in place of the real one. createAssistCopy creates or
    * adopts it and writeAssistCopy writes the editor text to it; the release methods delete it
    * once no parse listener remains for the path.
    */
   private File assistTempFile = null;
   /**
    * Registered with the assist service under the file's canonical path by initAssistInfo, and
    * removed again by releaseAssistFor and releaseAssistInfo.
    */
   protected MessageListener referenceInfo;
   /**
    * The fold listener, registered and removed under the same path as referenceInfo;
    * getOrCreateFileInfo hands it back while it is set.
    */
   private FoldListener fileInfo;
   /**
    * Each of the first three is stored as the requested value combined with hasAssistService, so
    * none can be on for a file the service does not support; inspectable is stored as
    * setInspectable receives it.
    */
   private boolean semanticsEnabled,
           nameInspectionEnabled,
           typeInspectionEnabled,
           inspectable;
   /** When set, a copy leaves out the text of collapsed folds. */
   private boolean copyVisibleTextOnly;
   // Dispatcher for background task
   HSwingWorker backgroundTask;
   /**
    * Colour of occurrence highlights, read from the settings by applyColorSettings and replaced by
    * setMatchingWordColor.
    */
   private Color matchingWordColor;
   // Storage to find and highlight repetitions
   private ArrayList findHighlights = new ArrayList();
   // Storage to highlight lines
   private ArrayList lineHighlights = new ArrayList();
   /**
    * Built by the first call to getFindAndReplace; for assist editors the constructor triggers
    * that early through resetFindOrigin.
    */
   private FindAndReplace findAndReplace = null;

   /**
    * The keyword list that updateTokenMarker last handed to the completion popup.
    */
   private List completionList;
   private List pendingList = new ArrayList();
   private int selectionAnchor = -1;
   private CaretPosition savedCaret = null;
   String lastMessage;
   /** Runs the code inspection a short delay after the last change; created on first use. */
   InspectionTimer _inspectionTimer;
   /** The worker of the last inspection the timer started. */
   InspectionWorker inspectionWorker;
   /** Set while an inspection worker runs, in any editor. */
   static boolean inspectionRunning = false;
   /** Set once an inspection has finished, so the inspection tooltips can be shown. */
   boolean tooltipsReady = false;
   /** The text before the caret that the completion hints were last built for. */
   String hintContext;
   /** True while a column selection is being dragged. */
   boolean dragging = false;
   /** Whether the current drag selects a column, as the drag event's modifiers ask. */
   boolean columnDrag = false;
   // Cleared while ColumnSelectionListener applies the mode, so the change it makes is not applied again.
   boolean columnSelectionSyncEnabled = true;
   /** When set, ColumnSelectionListener applies the opposite of the column-selection mode. */
   boolean columnSelectionInverted = false;
   private boolean loadingFlag = false;
   // Whether the next write of the assist file is skipped.
   private boolean skipNextSave = false;
   static private final int
           STATE_IDLE = 0,
           STATE_ACTIVE = 1,
           STATE_PAUSED = 2;

   static {
      // Runs once when the class loads, so the input handler and defaults provider are set up
      // before any constructor uses EditorDefaultsProvider or the action keys of
      // EditorInputHandler.
      EditorInputHandler.init();
      EditorDefaultsProvider.init();
   }

   /** The open editors of files that exist, in no particular order */
   static synchronized java.util.Collection getOpenEditors() {
      // Returns a copy of the keys, so the caller can iterate it while editors are added to or
      // removed from the shared map.
      return new ArrayList(fileByEditor.keySet());
   }

   /**
    * A linear scan comparing with File.equals, so two path spellings of one file do not match.
    * With several editors on one file, the first in the map's iteration order is returned; a null
    * file gives null.
    */
   public static synchronized CodeEditor2 findEditorByFile(final File file) {
      if (file == null) {
         return null;
      }
      for (final Object key : fileByEditor.keySet()) {
         final CodeEditor2 dstBuffer = (CodeEditor2) key;
         final File srcFile = (File) fileByEditor.get(dstBuffer);
         if (srcFile.equals(file)) {
            return dstBuffer;
         }
      }
      return null;
   }

   /**
    * Same scan and matching rule as findEditorByFile, reporting only whether a match exists.
    */
   public static synchronized boolean hasEditorForFile(final File file) {
      if (file == null) {
         return false;
      }
      for (final Object key : fileByEditor.keySet()) {
         final CodeEditor2 dstBuffer = (CodeEditor2) key;

         final File srcFile = (File) fileByEditor.get(dstBuffer);
         if (srcFile.equals(file)) {
            return true;
         }
      }
      return false;
   }

   /**
    * A bare editor with no folding model, tab, history store or resource, and no assist listeners
    * or search bar; only theme, font, border and grey line numbers are set.
    */
   public CodeEditor2() {
      super();
      EditorDefaultsProvider.applyThemeToEditor(this, getSettings());
      m_baseTab = null;
      // Replaces the font with one the settings build from the same name, style and size.
      setFont(getSettings().createFont(getFont().getName(), getFont().getStyle(), getFont().getSize()));
      setBorder(SyntheticaBorders.getBorderOrDefault());
      RowNumberMargin rowNumberMargin = getLineNumberMargin();
      if (rowNumberMargin != null) {
         rowNumberMargin.setForeground(Color.gray);
      }
   }

   /**
    * Delegates with no tab, assist enabled, and no history store or resource, so the search bar is
    * built but has no stored history to restore.
    */
   public CodeEditor2(DefaultSettings defaultSettings) {
      this(defaultSettings, null, true, null, null);
   }

   /**
    * Uses the code-editor search-history group as the history store.
    */
   public CodeEditor2(final BaseTab baseTab, boolean assistEnabled, final HResource resource) {
      this(baseTab, assistEnabled, WaveformSettings.CODE_EDITOR_GROUP, resource);
   }

   /**
    * Takes the shared defaults from EditorDefaultsProvider.
    */
   public CodeEditor2(final BaseTab baseTab, final boolean assistEnabled, final WaveformSettings settings, final HResource resource) {
      this(EditorDefaultsProvider.getDefaults(), baseTab, assistEnabled, settings, resource);
   }

   /**
    * The full constructor. The typed folding model is installed and the colours read before any
    * assist setup, and the resource is set first, so the editor already has its name when
    * listeners and the search bar are attached.
    */
   public CodeEditor2(DefaultSettings defaultSettings, BaseTab baseTab, boolean assistEnabled, WaveformSettings historyStore, HResource resource) {
      super(defaultSettings);
      getMarginArea().setFont(getFont());
      // A TypedFoldingModel is what lets expandAllFolds and collapseAllFolds act on non-code folds
      // only.
      DefaultFoldingModel foldingModel = new TypedFoldingModel(this);
      foldingModel.setEnabled(true);
      setFoldingModel(foldingModel);
      applyColorSettings();
      searchHistoryStore = historyStore;
      m_baseTab = baseTab;
      this.assistEnabled = assistEnabled;
      setResource(resource);
      // Only assist-enabled editors get the find setup, the search bar, scroll and undo listeners
      // and the column-selection handlers.
      if (assistEnabled) {
         resetFindOrigin();
         initSearchBar();
         installListeners();
         setVirtualSpaceAllowed(false);
         // The resize adapter is attached to the painter, the component that draws the text.
         _painter.addComponentListener(new EditorResizeAdapter(this));
         installSelectionListeners();
      }
      // Same font rebuild as the bare constructor, done after the margin area took the base font.
      setFont(getSettings().createFont(getFont().getName(), getFont().getStyle(), getFont().getSize()));

      // An empty border here, unlike the look-and-feel border the bare constructor sets.
      setBorder(SwingUtils.createEmptyBorder());
      RowNumberMargin rowNumberMargin = getLineNumberMargin();
      if (rowNumberMargin != null) {
         rowNumberMargin.setForeground(Color.gray);
      }
   }

   /**
    * Chooses the separator between line numbers and text. With a visible folding margin the
    * line-number margin gets only padding, 7 pixels left and 3 right, since the folding margin
    * separates them. Otherwise it gets a dashed right edge inside 9 and 8 pixels of padding, plus
    * a 1-pixel gap.
    */
   private void updateMarginBorders() {
      // Change the border of the line number margin
      RowNumberMargin marginComponent = getLineNumberMargin();
      if (marginComponent != null) {
         if (foldingMargin != null && foldingMargin.isVisible()) {
            marginComponent.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 3));
         } else {
            marginComponent.setBorder(
                    BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 0, 0, 1),
                                                                  BorderFactory.createCompoundBorder(new DashedBorder(0, 0, 0, 1),
                                                                                                     SwingUtils.createEmptyBorder(0, 9, 0, 8)))
                    );

         }
      }

      // The spacer takes the folding margin's place: it is visible exactly when the folding margin
      // is missing or hidden.
      if (getSpacerMargin() != null) {
         boolean foldingVisible = foldingMargin != null && foldingMargin.isVisible();
         getSpacerMargin().setVisible(!foldingVisible);
      }
   }

   /**
    * Adds the margins that are missing. The spacer and folding margins are created only once,
    * while a bookmark margin is added on each call where shouldInstallBookmarks is true, which it
    * is not in this class.
    */
   public void refreshMargins() {
      installBookmarkMargin();
      installSpacerMargin();
      installFoldingMargin();
   }

    /**
     * The canonical path is the key under which listeners and temp files are registered with the
     * assist service, so registration and removal both go through this method to match. A null
     * file gives null.
     */
    protected String getCanonicalPath(File file) {
        return (file == null) ? null : HFileUtils.getCanonicalPath(file.getAbsolutePath());
    }

     /**
      * Does nothing unless a service exists and supports the file, and either inspection or
      * semantic checking is on.
      */
     public void refreshAssistInfo() {
      DataModel assistService = getAssistService();
      if (assistService != null && hasAssistService() && (isInspectable2() || isSemanticsEnabled())) {
         String path = getCanonicalPath(getFile());

         // Handle the parse results first, then the folding information.
         applyAssistInfo(assistService, path);
          syncAssistInfo(assistService, path);
      }
   }

   private static void logElapsedTime(String message, long startTime, long endTime) {
      long elapsedTime = startTime - endTime;
      Double time = (double) elapsedTime / 1000000000.0;
      String timeInMilli = new DecimalFormat("#.#####").format(time);
      debug(message + timeInMilli + " Seconds");
   }

   /**
    * Prints only when the current user name equals one fixed value; for everyone else debug output
    * is dropped.
    */
   private static void debug(String message) {
      if (HSystem.getUserName().equals("devuser")) {
         HSystem.out(message, true, true);
      }
   }

    /**
     * Registers the listeners of this editor with the editor assist service.
     */
    public void initAssistInfo() {
      // Listeners are reused through the getOrCreate methods, so calling this again after
      // switchFile registers the same objects under the new path. The parse listener needs
      // hasAssistService and the fold listener isAssistSupported, and both need a service.
      String path = getCanonicalPath(getFile());
      DataModel assistService = getAssistService();
      if (assistService != null) {
         if (hasAssistService()) {
               referenceInfo = getOrCreateReferenceInfo(assistService);
              assistService.addParseListener(path, referenceInfo);
         }
         if (isAssistSupported()) {
            fileInfo = getOrCreateFileInfo(assistService);
            assistService.addFoldListener(path,
                                          fileInfo);
         }
      }
   }

    /**
     * A full inspection runs only when the effective value turns on; if it was on already, only
     * the margin is repainted. Turning it off removes every marker from the marker model, and the
     * marker eye and stripe follow the new value.
     */
    public void setSemanticsEnabled(boolean flag) {
        boolean old = semanticsEnabled;
        semanticsEnabled = flag && hasAssistService();
        boolean change = (old != semanticsEnabled);
        updateMarkerVisibility(semanticsEnabled);

        if (semanticsEnabled) {
          if (change && hasAssistService()) {
             inspectCode();
            } else {
            getMarginArea().repaint();
            }
        } else {
         getMarkerModel().clearMarkers();
        }
    }

    /**
     * Re-inspects only when the effective value changes, so setting the same value again costs
     * nothing.
     */
    public void setNameInspection(boolean flag) {
      boolean old = nameInspectionEnabled;
      nameInspectionEnabled = flag && hasAssistService();
      if (old != nameInspectionEnabled) {
         if (hasAssistService()) {
            inspectCode();
         }
      }
   }

    /**
     * Same rule as setNameInspection, for type inspection.
     */
    public void setTypeInspection(boolean flag) {
      boolean old = typeInspectionEnabled;
      typeInspectionEnabled = flag && hasAssistService();
      if (old != typeInspectionEnabled) {
       if (hasAssistService()) {
          inspectCode();
         }
      }
    }

    public boolean isSemanticsEnabled() {
      return semanticsEnabled;
    }

    /**
     * Folding follows inspectability: turning it off expands every fold and hides the folding
     * margin, through updateFoldingVisibility.
     */
    public void setInspectable(boolean inspectable) {
      this.inspectable = inspectable;
      updateFoldingVisibility(inspectable);
    }

    public boolean isInspectable2() {
      return inspectable;
   }

    /**
     * A preview editor only shows its text in the current styles: no semantic markers, inspection
     * or folding while preview is on.
     */
    public void setPreviewMode(boolean preview) {
      setSemanticsEnabled(!preview);
      setInspectable(!preview);
    }

    /**
     * Read by clipboardCopy on each copy.
     */
    public void setCopyVisibleTextOnly(boolean copyVisibleTextOnly) {
      this.copyVisibleTextOnly = copyVisibleTextOnly;
    }

    /**
     * Sets the editor up to show a run log: text the log monitor writes, which the user does not
     * edit, with no semantic markers, inspection or occurrence highlighting.
     */
    public void configureForLog() {
      setEditable(false);
      setSemanticsEnabled(false);
      setInspectable(false);
      setHighlightOccurrences(false);
    }

    /**
     * Copies the selection; with copyVisibleTextOnly set, the text of collapsed folds inside it is
     * left out.
     */
    @Override
    public void clipboardCopy() {
      // Falls back to the base copy when the flag is off or there is no folding model. An empty
      // selection copies nothing and leaves the clipboard as it was.
      if (!copyVisibleTextOnly || getFoldingModel() == null) {
         super.clipboardCopy();
         return;
      }
      int start = getSelectionStart();
      int end = getSelectionEnd();
      if (start >= end) {
         return;
      }
      // Sorting a clone leaves the model's own array in its order. The walk below needs spans in
      // start order; from holds the first offset not yet copied.
      FoldingSpan[] spans = getFoldingModel().getFoldingSpans().clone();
      java.util.Arrays.sort(spans, (a, b) -> Integer.compare(a.getStartOffset(), b.getStartOffset()));
      StringBuilder text = new StringBuilder();
      int from = start;
      try {
         for (FoldingSpan span : spans) {
            // Only collapsed spans overlapping the selection count. Example: selection 0 to 100
            // with a collapsed span 20 to 40 copies 0 to 20 and 40 to 100; a second collapsed span
            // 80 to 120 instead ends the copy at 80, because from becomes 120 and no tail is
            // added.
            if (span.isExpanded() || span.getEndOffset() <= from || span.getStartOffset() >= end) {
               continue;
            }
            if (span.getStartOffset() > from) {
               text.append(getDocument().getText(from, span.getStartOffset() - from));
            }
            // A collapsed span that starts before from, such as one that begins outside the
            // selection, adds no text and only moves from past its end.
            from = Math.max(from, span.getEndOffset());
         }
         if (from < end) {
            text.append(getDocument().getText(from, end - from));
         }
      } catch (BadLocationException e) {
         // the selection and the spans are inside the document
      }
      java.awt.datatransfer.StringSelection contents = new java.awt.datatransfer.StringSelection(text.toString());
      // The same StringSelection is passed as the content and as the clipboard owner.
      java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(contents, contents);
    }

    /**
     * Fires the parse results of the assist service when semantic checking is
     * enabled and the language server is not.
     */
    protected void applyAssistInfo(DataModel assistService, final String path) {
        // Parse results are fired between notifyParseInit and notifyParseCleanup; with semantics
        // off or isFrankEnabled true, nothing is fired. The path argument is not used.
        if (isSemanticsEnabled() && !LanguageServerSession.isFrankEnabled()) {
            assistService.notifyParseInit();
            assistService.fireParseResults();
            assistService.notifyParseCleanup();
            return;
        }
    }

   /**
     * Fires the folding information of the current file, taken from the
     * language server when it is enabled.
     */
    protected void syncAssistInfo(DataModel assistService,
                                 final String path) {
      // Each fold sequence below is wrapped in fireFoldInit and fireFoldCleanup for the path.
      if (!isAssistSupported()) return;

      // With isFrankEnabled and project data, folds come from that session's symbols, each passed
      // to the path's listeners, followed by the comment folds. When the listeners or the symbols
      // are null, it returns before fireFoldInit, so no sequence is left open.
      if (LanguageServerSession.isFrankEnabled() && getProjectData(getFile()) != null) {
         List<FoldEvent> symbols = getProjectData(getFile()).getSymbols(getFile());

         List foldListeners = assistService.getFoldListeners(path);
         if (foldListeners == null || symbols == null) return;

         assistService.fireFoldInit(path);
         for (FoldEvent fe : symbols) {
            assistService.fireFoldEvent(foldListeners, fe);
         }
         assistService.fireCommentFolds(path);
         assistService.fireFoldCleanup(path);
      } else {
         // Otherwise the assist service supplies the fold regions itself.
         assistService.fireFoldInit(path);
         assistService.fireFoldRegions(path);
         assistService.fireFoldCleanup(path);
      }
  }

    /**
     * The library of the file: that of its project source file, or an empty name for a file the
     * project does not hold.
     */
    LibraryInfo getLibraryInfo(File file) {
        // An empty library name stands for a file outside the project; with lookupDesignFile
        // returning null here, every file gets it.
        SourceFile designFile = lookupDesignFile(file);
        return new LibraryInfo(designFile != null ? designFile.getLibrary() : "");
    }

    /**
     * Returns null in this class.
     */
    protected DesignGroup resolveDesignFile(File file) {
      return null;
   }

    /**
     * Returns null in this class.
     */
    protected FindAndReplaceTarget createFindTarget() {
        return null;
    }

    /**
     * Returning null here makes getDesignFile and getDesignKind empty and the design-file half of
     * hasAssistService false.
     */
    protected SourceFile lookupDesignFile(final File file) {
      return null;
   }

    /**
     * Returns the reference information, creating it if necessary.
     */
    protected MessageListener getOrCreateReferenceInfo(DataModel assistService) {

        // A new listener is returned but not stored here; initAssistInfo stores the result, so
        // later calls hand back that same object.
        if (referenceInfo == null) {
            return new MarkerListener(this, assistService);
        } else {
            return referenceInfo;
        }

   }

    /**
     * Returns the file information, creating it if necessary.
     */
    protected FoldListener getOrCreateFileInfo(DataModel assistService)
    {
      // Same pattern as getOrCreateReferenceInfo: the caller stores the new listener.
      if (fileInfo == null)
      {
         return new FoldingListener(this);
      }
      else
      {
         return fileInfo;
      }
    }

    /**
     * Returns null here, so every isFrankEnabled branch that also needs project data is skipped.
     */
    protected LanguageServerSession getProjectData(File file) {
        return null;
   }

    /**
     * Called by loadFile just before didOpen; it does nothing in this class.
     */
    protected void onAssistReload() {
   }

    /**
     * Returns null here, so each method that checks for a service returns early.
     */
    protected DataModel getAssistService()  {
      return null;
   }

    /**
     * Null until createAssistCopy succeeds, and again after a release deletes the file.
     */
    public File getAssistTempFile() {
        return assistTempFile;
    }

    /**
     * Makes a temporary copy of the file for the editor assist service if necessary.
     * Returns <code>true</code> on success.
     */
    protected boolean createAssistCopy(File source)
    {
      // Only a supported file with a service gets a copy; otherwise it returns false.
      DataModel assistService = getAssistService();
        if (assistService != null && hasAssistService()) {
            String path = getCanonicalPath(source);
            String temp = assistService.getTempFile(path);
            // A temp file the service already holds for this path is adopted as it is, with no
            // copy and no new registration.
            if (temp != null) {
            assistTempFile = new File(temp);
            return true;
         }
                // Otherwise a new temp file is created; if that fails, the error is logged and
                // false returned.
                try {
                    assistTempFile = HFileUtils.createTempFile("VivadoEditorAssist", ".tmp", true);
                } catch (IOException e) {
                HSystem.log("Unable to create temporary editor assist file for " + HFileUtils.getAbsolutePath(source) + ".",
                                 false,
                                 true);
                  e.printStackTrace();
                  return false;
               }

                // A failed copy is only printed; the temp file is still registered and true
                // returned.
                try {
                       HFileUtils.copyFile(source, assistTempFile);
                } catch (Exception e) {
                  e.printStackTrace();
               }
            // loadFile calls this before the editor holds the new file's text, so the next
            // writeAssistCopy is skipped rather than writing the current buffer over the fresh
            // copy.
            skipNextSave = true;
                assistService.setTempFile(path, getCanonicalPath(assistTempFile));
            return true;
         }
         return false;
   }

    /**
     * Writes the current text to the temporary editor assist file.
     */
    public void writeAssistCopy() {

      // Consumes the flag set by createAssistCopy, so exactly one write is dropped.
      if (skipNextSave) {
         skipNextSave = false;
         return;
      }

         if (!hasAssistService()) return;

        // The temp file is made on first use; if that fails, the write is abandoned with a log
        // entry.
        if (assistTempFile == null && !createAssistCopy(sourceFile)) {
            HSystem.log("Unable to create temporary editor assist file for "
                           + HFileUtils.getAbsolutePath(sourceFile)
                           + ".",
                           false, true);
            return;
      }

        OutputStream newStream = null;
        try {
            newStream = HFileUtils.getFileOutputStream(assistTempFile);
         setContentVisible(false);
            // String.getBytes without an argument encodes in the platform default charset, the
            // same charset readStream decodes with.
            byte[] contents = getText().getBytes();
         setContentVisible(true);
            newStream.write(contents);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
         // Flush and close run in nested finally blocks, so a failing flush still closes the
         // stream; each failure is only printed.
         if (newStream != null) {
            try {
                    newStream.flush();
            } catch (IOException e) {
               e.printStackTrace();
            } finally {
               try {
                  newStream.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      }
   }

    /**
     * Adds a new IconLineMargin on each call that shouldInstallBookmarks allows.
     */
    public void installBookmarkMargin() {
        if (shouldInstallBookmarks()) {
            addBookmarkMargin(new IconLineMargin(this));
        }
   }

    /**
     * The margin becomes the one getBookmarkMargin returns and is added to the margin area after
     * the existing ones.
     */
    public void addBookmarkMargin(IconLineMargin bookmarkMargin) {
        this.bookmarkMargin = bookmarkMargin;
        getMarginArea().addMarginComponent(this.bookmarkMargin);
   }

    public IconLineMargin getBookmarkMargin() {
        return bookmarkMargin;
   }

    /**
     * Creates the spacer only when none exists yet.
     */
    public void installSpacerMargin() {
        if (getSpacerMargin() == null) {
            addSpacerMargin(new BackgroundLineMargin(this));
        }

   }

    public void addSpacerMargin(BackgroundLineMargin marginComponent) {
        spacerMargin = marginComponent;
        getMarginArea().addMarginComponent(spacerMargin);
   }

    public BackgroundLineMargin getSpacerMargin() {
      return spacerMargin;
    }

    /**
     * Creates the folding margin only when none exists yet.
     */
    public void installFoldingMargin() {
        if (foldingMargin == null) {
            addFoldingMargin(new FoldingMargin(this));
        }
   }

    public void addFoldingMargin(CodeFoldingMargin marginComponent) {

        foldingMargin = marginComponent;
        // Brace matching is drawn inside the folding margin.
        foldingMargin.addMarginPainter(new BraceMatchingMarginPainter());
        getMarginArea().addMarginComponent(foldingMargin);
    }

   public CodeFoldingMargin getFoldingMargin() {
      return foldingMargin;
   }

    /**
     * Colours are read from the preferences singleton only at construction. The find-highlight
     * colour reaches only a CodeEditorSearchable, through setHighlightColor.
     */
    private void applyColorSettings() {
      Preferences settings = getSettings();
      getPainter().setForeground(settings.getColor(RenderElement.CODE_EDITOR_FOREGROUND));
      getPainter().setBackground(settings.getColor(RenderElement.CODE_EDITOR_BACKGROUND));
      setHighlightColor(settings.getColor(RenderElement.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND));
      setSelectionColor(settings.getColor(RenderElement.CODE_EDITOR_SELECTION_BACKGROUND));
      setLineHighlightColor(settings.getColor(RenderElement.CODE_EDITOR_LINE_HIGHLIGHT));
      matchingWordColor = settings.getColor(RenderElement.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND);
      setCaretColor(settings.getColor(RenderElement.CODE_EDITOR_CURSOR_COLOR));
    }

   /**
     * @param event
     * @return 	The Code Editor associated with the passed in event
     * 			or <code>null</code> if there is no code editor associated with
	 *			that event.
     */
   static public CodeEditor getCodeEditor(EventObject event) {
      // Resolves the editor for an event coming from an editor, from a component inside one, or
      // from a popup menu opened on one. The known containers that hold an editor return their own
      // editor as soon as the walk reaches them.
      if (event == null)
         return null;
      Object source = event.getSource();
      if (source instanceof CodeEditor) {
         return (CodeEditor) source;
      }
      else if (source instanceof Component) {
         Component loop = ((Component) source);
         while (!(loop instanceof CodeEditor)) {
            if (loop instanceof ui.views.codeview.SourceFile) {
               return ((ui.views.codeview.SourceFile) loop).getEditor();
            }
            else if (loop instanceof TclConsoleView) {
               return ((TclConsoleView) loop).getConsoleEditor();
            }
            else if (loop instanceof LogView) {
               return ((LogView) loop).getLogEditor();
            }
            else {
               // The walk ends with null at the top of the component hierarchy.
               if (loop == null)
                  return null;
               // For a popup menu the walk continues from the component that invoked it, since the
               // menu's parent is not the editor; this is how a context-menu action finds its
               // editor.
               if (loop instanceof JPopupMenu) {
                  loop = ((JPopupMenu) loop).getInvoker();
               }
               else {
                  loop = (Component) loop.getParent();
               }
            }
         }
         return (CodeEditor) loop;
      }
      else {
         return null;
      }
   }

    /**
     * Reads all characters of the specified InputStream and closes it.
     */
   static public StringBuilder readStream(InputStream in) {
      // Decodes with the platform default charset in chunks of 1024 chars. Any failure, checked or
      // not, is rethrown unchanged through sneakyThrow, so callers such as readFileInto can still
      // catch the IOException.
      try {
         InputStreamReader reader = new InputStreamReader(in);
         char[] buffer = new char[1024];
         int c;
         StringBuilder sb = new StringBuilder();
         while ((c = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, c);
         }
         reader.close (  );
         return sb;
      }
      catch(Throwable th) {throw sneakyThrow(th);}
   }

   public boolean isColumnSelection() {
      return columnSelection;
   }

   /**
    * setSelectionRectangular switches the base editor's selection shape to match.
    */
   public void setColumnSelection(boolean columnSelect) {
      columnSelectionChanged = true;
      columnSelection = columnSelect;
      setSelectionRectangular(columnSelection);
   }

    /**
     * Existing highlights are cleared either way; highlightOccurrences clears them again and
     * re-checks the preference.
     */
    public void setHighlightOccurrences(boolean highlightOccurrences) {
      clearSearchHighlights();
        if (highlightOccurrences) {
           highlightOccurrences();
      }
   }

    /**
     * Marks the other occurrences of the selected word in the visible part of the text. Nothing is
     * marked when the matching-words preference is off, the selection spans lines, nothing is
     * selected, or the selection is not a whole word.
     */
    public void highlightOccurrences() {
      clearSearchHighlights();
      boolean highlight = getSettings().isDisplayMatchingWords();
      if (!highlight) {
         return;
      }
      // Do not highlight multiple lines of text.
      if (getSelectionStartLine() != getSelectionEndLine()) {
         return;
      }

        String text = getSelectedText();
        if (text == null) {
            return;
        }

        // Highlight only whole words.
        if (isWholeWordSelected()) {
            // Search within the visible lines only.
            int start = getSelectionStart();
            int end = getSelectionEnd();
            // getFirstLine counts view rows, which folds shorten, so it is converted to a model
            // line before offsets are taken.
            int modStart = getFirstLine();
            modStart = viewToModelLine(modStart);
            int length = getVisibleLines();
            int lineStartOffset = getLineStartOffset(modStart);
            // The search range runs from the start of the first visible line to the start of the
            // line after the last visible one.
            int lineEndOffset = getLineStartOffset(modStart + length);
            int lastOccurrence = lineStartOffset;
            // Each pass calls the document's findNext from one past the previous hit; the loop
            // stops on -1 or once a hit lies outside the range. Example: selecting clk at 120 to
            // 123 with another clk at 300 adds one highlight from 300 to 303.
            while (lastOccurrence != -1 && lastOccurrence >= lineStartOffset && lastOccurrence < lineEndOffset) {
                lastOccurrence = getDocument().findNext(new String[]{text},
                                                        lastOccurrence + 1,
                                                        getDocumentLength(),
                                                        false,
                                                        true);
                if (lastOccurrence != -1) {
                    try {
                        // The selection's own range is skipped, so only the other occurrences are
                        // painted.
                        if (lastOccurrence == start && lastOccurrence + text.length() == end) {
                            continue;
                        }
                        findHighlights.add(getHighlighter().addHighlight(lastOccurrence,
                                                                         lastOccurrence + text.length(),
                                                                         new MatchHighlightPainter(this, matchingWordColor)));
                    } catch (BadLocationException ex) {
                    }
                }
            }
        }
    }

    /**
     * Determines if the current selection is a whole word, that is,
     * whether there are boundaries on either side of it. Only letters and digits are
     * considered; whole documents, multiple lines and punctuation return <code>false</code>.
     */
    protected boolean isWholeWordSelected() {
      // Examples: in "a = count + 1", selecting count gives true, and selecting coun gives false
      // because t follows. Selecting all of foo_bar gives false because of the underscore inside;
      // selecting foo in it gives true, since the underscore is neither letter nor digit.
      int start = getSelectionStart();
      int end = getSelectionEnd();
      int startLine = getLineNumber(start);
      int endLine = getLineNumber(end);

      if (startLine != endLine) {
         return false;
      }

      // A selection covering the whole document is not treated as a word, even when the document
      // is one word.
      if (start == 0 && end == getDocumentLength()) {
         return false;
      }

        String character = "";
        // Is there a boundary?
        boolean left = false;
        boolean right = false;

        // The start and end of the document count as boundaries.
        if (start == 0) {
            left = true;
        } else {
         character = getText(start - 1, 1);
         if (!character.isEmpty()) {
            left = !Character.isLetterOrDigit(character.charAt(0));
         }
      }

        if (end >= getDocumentLength()) {
            right = true;
        } else {
         character = getText(end, 1);
         if (!character.isEmpty()) {
            right = !Character.isLetterOrDigit(character.charAt(0));
         }
      }

        if (getDocument().getLength() > 0) {
            character = getText(start, end - start);
      }

        // Word?
        for (int i = 0; i < character.length(); i++) {
            if (!Character.isLetterOrDigit(character.charAt(i))) {
                return false;
            }
        }

        return (left && right);
   }

    /**
     * Only occurrence highlights are removed; line highlights and others stay.
     */
    public void clearSearchHighlights() {
      Highlighter highlighter = getHighlighter();
        if (highlighter == null || findHighlights.isEmpty()) return;

        for (Object h : findHighlights) {
            highlighter.removeHighlight(h);
      }

        findHighlights.clear();
   }

    /**
     * With clear set, every highlight of the highlighter goes, occurrence and line highlights
     * included.
     */
    public void highlightLine(int line, Color color, boolean clear) {
      Highlighter highlighter = getHighlighter();
        if (clear) {
            // Remove all other highlights
            highlighter.removeAllHighlights();
      }

        int lineStartOffset = getLineStartOffset(line);
        // The end offset includes the line break and is clamped at the document end. Example: a
        // 50-character document whose last line ends at 49 gets 50.
        int lineEndOffset = getLineEndOffset(line) + 1;
        if (lineEndOffset > getDocumentLength()) {
            lineEndOffset = getDocumentLength();
        }

        try {
            lineHighlights.add(highlighter.addHighlight(lineStartOffset,
                                                        lineEndOffset,
                                                        new MatchHighlightPainter(this, color)));
        } catch (Exception ble) {
            // Highlighting the line is only a help for the user.
      }
   }

    public void clearLineHighlights() {
      Highlighter highlighter = getHighlighter();

        if (highlighter != null) {
            for (Object h : lineHighlights) {
                highlighter.removeHighlight(h);
         }

        lineHighlights.clear();
      }
   }

    /**
     * Only a CodeEditorSearchable stored under the Searchable client property takes the colour;
     * otherwise the call does nothing.
     */
    public void setHighlightColor(Color c) {
        Object searchable = this.getClientProperty("Searchable");

        if(searchable instanceof CodeEditorSearchable) {
            ((CodeEditorSearchable)searchable).setHighlightColor(c);
        }
    }

    /**
     * Compares by reference, so an equal but distinct Color object still re-highlights.
     */
    public void setMatchingWordColor(final Color color) {
        if (matchingWordColor != color) {
            matchingWordColor = color;
            clearSearchHighlights();
            highlightOccurrences();
      }
   }

    /**
     * Returns the length of the line without its trailing line breaks.
     */
    int getLineLengthNoEol(int line) {
        // Example: "abc\r\n" gives 3, and a line holding only line breaks gives 0.
        String lineText = getLineText(line);
        int length = lineText.length();
        while (length > 0) {
            char ch = lineText.charAt(length - 1);
            if (ch != '\n' && ch != '\r') {
                break;
            } else {
                length--;
            }
        }

        return length;
   }

   /**
    * Creates the Code Editor painter.
	*
	* @param mainEditor code editor on which the painter needs to be created
    * @return The Code Editor Painter
    */
    protected CodeEditorPainter createCodeEditorPainter(CodeEditor mainEditor) {
        // The painter is an InspectionPainter, and a BracketMouseHandler listens to mouse events
        // on it.
        CodeEditorPainter painter = new InspectionPainter(this, mainEditor, mainEditor);
        painter.addMouseListener(new BracketMouseHandler(this));
      return painter;
   }

    /**
     * Scrolls to the given position without the focus checks of this editor.
     */
    public boolean scrollToCaretPos(CaretPosition pos) {
        // Calls the base method directly, skipping the focus and split-view check of the override
        // below.
        return super.scrollToViewPosition(pos, null);
   }

    /**
     * Does not scroll when the editor has no focus, split view scrolling is not
     * synchronized and the workspace does not call for it.
     */
    @Override
    protected boolean scrollToViewPosition(CaretPosition pos, CaretPosition anchor) {
        // Scrolling is refused only when all of these hold: the editor has no focus, split-view
        // scrolling is not synchronized, and there is no tab or workspace or the file is open
        // twice. So an unfocused editor of a file open twice keeps its scroll position.
        if (!hasFocus() && !isSynchronizedScroll()
                && (m_baseTab == null || m_baseTab.getWorkspace() == null || m_baseTab.getWorkspace().isFileOpenTwice(getFile()))) {
            return false;
        }
        return super.scrollToViewPosition(pos, anchor);
    }

    /**
     * Uses the default column selection check when configured, otherwise the Control key.
     */
    @Override
    protected boolean isColumnSelectionMode(MouseEvent e) {
        // With the Alt-key preference, the base rule applies; otherwise Ctrl held during the mouse
        // event asks for a column selection.
        if (Preferences.isUseAltKeyForColumnSelection()) {
            return super.isColumnSelectionMode(e);
        } else {
            return ((e.getModifiers() & InputEvent.CTRL_MASK) != 0);
      }
   }

   /**
     * Returns <code>true</code> if the scrolling of split views is synchronized.
     */
    protected boolean isSynchronizedScroll() {
        return Preferences.isSynchronizeSplitViewScrolling();
   }

    /**
     * Inserts Column Mode specific listeners.
     */
    protected void installSelectionListeners() {
        // Inserted at index 0 so these handlers run before the listeners already on the painter.
        JideSwingUtilities.insertMouseMotionListener(getPainter(), new ColumnDragHandler(this), 0);
        JideSwingUtilities.insertMouseListener(getPainter(), new ColumnSelectionReleaseHandler(this), 0);
        addPropertyChangeListener("columnSelectionEnabled", new ColumnSelectionListener(this));
    }

    /**
     * Returns the tab size from the preferences.
     */
    @Override
    public int getTabSize() {
      // The preference wins: the base value is overwritten whenever it differs, so a changed
      // preference takes effect the next time the tab size is read.
      int size = Preferences.getTabSize();
        if (super.getTabSize() != size) {
            super.setTabSize(size);
      }

        return size;
    }

    /**
     * Returns true if tabs should become spaces; false otherwise.
     */
    @Override
    public boolean isReplaceTabWithSpace() {
        // Same rule as getTabSize, for replacing tabs with spaces.
        boolean replaceTabSpace = Preferences.isReplaceTabWithSpace();
        if (super.isReplaceTabWithSpace() != replaceTabSpace) {
         super.setReplaceTabWithSpace(replaceTabSpace);
        }

      return replaceTabSpace;
    }

    public void setBaseTab(BaseTab baseTab) {
        m_baseTab = baseTab;
    }

    @Override
    public void undo() {
        // An EditorDocument undoes at the caret offset; other documents use the base undo. The
        // count drops by one per call: after two edits it is 2, one undo leaves 1 and the editor
        // still counts as modified, and a second undo brings it to 0.
        if (getDocument() instanceof EditorDocument) {

            int o = getCaretModel().getOffset();
            ((EditorDocument) getDocument()).undoAt(o);
        } else {
            super.undo();
        }

        updateActionStates();
        modificationCount--;
        getTabContainer().updateToolbar();
    }

    @Override
    public void redo() {
        // Mirror of undo: the count rises by one per redo.
        if (getDocument() instanceof EditorDocument) {
            int o = getCaretModel().getOffset();
            ((EditorDocument) getDocument()).redoAt(o);
        } else {
            super.redo();
        }

        updateActionStates();
        modificationCount++;
        getTabContainer().updateToolbar();
    }

    /**
     * Does nothing without a search bar. The selection is captured first and restored after the
     * bar opens, and selected text prefills the search field, which is emptied otherwise. The
     * searchable waits 1000 ms after typing before it searches.
     */
    public void find() {
        if (searchBar != null) {
            int s = getSelectionStart();
            int e = getSelectionEnd();
            String text = getSelectedText();
            if (Strings.isValid(text)) {
                searchBar.setSearchingText(text);
            } else {
                searchBar.setSearchingText("");
        }

            searchBar.getInstaller().openSearchBar(searchBar);
        searchBar.getSearchable().setSearchingDelay(1000);
            searchBar.setVisibleButtons(-17);

            select(s, e, true);
            searchBar.focusSearchField();
        }
    }

    /**
     * Highlight the next occurrence of the same text.
     */
    public void findNext() {
        // Fires the search bar's own next action with this editor as the event source.
        searchBar.getNextFindAction().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Find Next"));
    }

    /**
     * Highlight the previous occurrence of the same text.
     */
    public void findPrevious() {
        searchBar.getPrevFindAction().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Find Previous"));
    }

    public void closeSearchBar2() {
        searchBar.getInstaller().closeSearchBar(searchBar);
    }

    /**
     * Cleared when the search bar opens above the editor; the searchable's own search popup is
     * then hidden, so only the bar is shown.
     */
    public void setSearchBarActive(boolean active) {
        // Only the inactive case acts.
        if (!active) {
            getSearchable().hidePopup();
        }
    }

    /**
     * Selects the search text in the searchable's match at index (a line of the editor), by its
     * case and whole word options, and scrolls to it.
     */
    void selectMatch(int index) {
        getSearchable().adjustSelectedIndex(index, false);
    }

   @Override
   public void replace() {
        // Origin 1 is used only when a selection starts below the first line; every other case
        // uses 0, the value the constructor sets.
        boolean isSelectionPresent = getSelectionModel().hasSelection() && getSelectionStartLine() > 0;
        getFindAndReplace().setOrigin(isSelectionPresent ? 1 : 0);
        super.replace();
    }

    public void gotoDocumentEnd() {
        // The caret goes to the start of the last line, not to the document end.
        final int line = getLineCount() - 1;
        final int offset = getLineStartOffset(line);
        gotoLine(line);
        setCaretPosition(offset);
    }

    public void gotoDocumentStart() {
        gotoLine(0);
        setCaretPosition(0);
    }

    @Override
    public void setDocument(SyntaxDocument document) {
        super.setDocument(document);

        // A document that already has a DelayedUndoManager, such as one taken over from another
        // editor, keeps it along with its history. Read-only editors get a limit of 0, so no edits
        // are recorded; setText raises the limit again only for editable editors.
        if (! (document.getUndoManager() instanceof DelayedUndoManager)) {
         document.setUndoManager(new DelayedUndoManager());
            if (!isEditable()) {
                document.getUndoManager().setLimit(0);
            }
      }
   }

    /**
     * getWordPrefix reads the nonwordDelimiters property; with "_" in it, an underscore counts as
     * part of a word.
     */
    public void initializeDefaultSettings(DefaultSettings settings) {
      setFont(settings.getFont());
      setDocument(new EditorDocument(getFile(), getProjectData(getFile())));
      getDocument().putProperty("nonwordDelimiters", "_");
      _settings = settings;
      _editable = true;
    }

    /**
     * Replaces the contents of the editor window.
     */
    public void setRawText(final String text) {
        // Replaces the document with a fresh EditorDocument instead of editing the old one,
        // carrying over the token marker, document listeners, filter and properties; the old undo
        // history and folds are dropped.
        try {
            // Fold spans belong to the old text, so they are removed first.
            if (getFoldingModel() != null)
                getFoldingModel().removeAllFoldingSpans();

            TokenMarker tokenMarker = (getDocument() == null) ? null : getDocument().getTokenMarker();
            DocumentListener[] documentListeners = getDocument() == null ? null : getDocument().getDocumentListeners();
            DocumentFilter documentFilter = getDocument() == null ? null : getDocument().getDocumentFilter();
            Dictionary properties = (getDocument() == null) ? null : getDocument().getDocumentProperties();
            UndoableEditListener[] undoableEditListeners = (getDocument() == null) ? null : getDocument().getUndoableEditListeners();
            setDocument(new EditorDocument(getFile(), getProjectData(getFile())));
            getDocument().putProperty("nonwordDelimiters", "_");
            if (tokenMarker != null)
                getDocument().setTokenMarker(tokenMarker);

            if (documentListeners != null) {
                for (DocumentListener document : documentListeners) {
                    // Removing before adding keeps a listener the new document may already have
                    // from being added twice.
                    getDocument().removeDocumentListener(document);
                    getDocument().addDocumentListener(document);
                }
            }

            if (documentFilter != null) {
                getDocument().setDocumentFilter(documentFilter);
            }

            if (properties != null) {
                getDocument().setDocumentProperties(properties);
            }

            // The text goes in before the undoable-edit listeners are carried over, so they do not
            // see it; UndoableEditFilter instances are not carried over at all.
            getDocument().insertString(0, text, null);
            if (undoableEditListeners != null) {
                for (UndoableEditListener undo : undoableEditListeners) {
                    if (undo instanceof UndoableEditFilter) continue;
                    getDocument().removeUndoableEditListener(undo);
                    getDocument().addUndoableEditListener(undo);
                }
            }
            // Selection, undo history and caret are reset, and layout and scroll bars are
            // recomputed for the new length.
            select(0);
            discardAllEdits();
            getCaretModel().setOffset(0);
            getMarginArea().invalidate();
            resetContentSize();
            doLayout();
            getMarginArea().doLayout();
            updateScrollBars();
        } catch (BadLocationException ble) {
            // A failed insert is printed, and the rest of the reset is skipped.
            HSystem.out(ble.getLocalizedMessage());
        }
   }

    @Override
    public void setSelectedText(String newText) {
        // Read-only editors ignore the call.
        if (! _editable) {
         return;
      }
        // The replacement is one compound edit, so one undo reverts it. The count ends exactly one
        // above its value before the call, whatever happened to it during the edit: 3 becomes 4.
        int mod = modificationCount;
        getDocument().beginCompoundEdit();
        super.setSelectedText(newText);
        getDocument().endCompoundEdit();
        modificationCount = mod + 1;
    }

    public synchronized void setSaveCallback(Runnable callback) {
      saveCallback = callback;
    }

    /**
     * Saves the current editor contents to the current file.
     */
    public void save() throws IOException {
        try {
            // Nothing is written without a file or in a read-only editor. Any failure is rethrown.
            if (sourceFile == null || !isEditable()) {
                return;
            }
            // new FileOutputStream truncates the file as it opens, before any text is written.
            save(new FileOutputStream(sourceFile.getAbsolutePath()));
            // The language server session learns of the save after the write, with the current
            // text.
            if (LanguageServerSession.isFrankEnabled() && getProjectData(sourceFile) != null) {
                getProjectData(sourceFile).didSave(getFile(), getText());
            }
            // Repainting the enclosing tabbed pane redraws its tab titles.
            Container tabPane = SwingUtilities.getAncestorOfClass(JTabbedPane.class, this);
            if (tabPane != null) {
                tabPane.repaint();
         }
        } catch (Throwable th) {throw sneakyThrow(th);}

   }

    /**
     * Saves the current editor contents to the given stream.
     *
     * @param stream OutputStream to which the contents of the editor are
     *               saved.
     */
    public void save(OutputStream stream) {
        this.save(stream, null);
    }

    public synchronized void save(OutputStream stream, String encoding) {
        // The save task's endTask resets the count, and only after a successful save; a failed
        // inline save is rethrown by writeStream as an IOException.
        writeStream(stream, encoding);
    }

    /**
     * Writes the current editor contents to
     * the given output stream without resetting the modified state.
     *
     * @param stream the output stream to which the contents of the editor are
     *               written.
     */
   public void writeTo(OutputStream stream) {
        writeStream(stream, null);
   }

   /**
    * Huge lazily loaded files are written in a TaskDialog, unless a long task is already running;
    * meanwhile the editor is read-only and its content hidden. The editable value is captured
    * before that and handed to the task. Every other case runs the task on the calling thread.
    */
   public void writeStream(final OutputStream outputStream, String charset) {
      Window window = null;
      if (m_baseTab != null) {
         window = m_baseTab.getTopLevelFrame();
      }
      final boolean editable = isEditable();
      Task task = new SaveFileTask(this, outputStream, editable);
        if (!HSystem.isLongTaskRunning() && (Object) getDocument() instanceof LazyLoadDocument) {
        setEditable(false);
            setContentVisible(false);
            new TaskDialog(window, task, false, false, true, 500, true);
      }
      else {
         try {
            // A CommandFailedException ends the task as FAILED and surfaces as an IOException with
            // the same message and cause.
            task.runTask();
        } catch (CommandFailedException e) {task.endTask(TaskStatus.FAILED); throw sneakyThrow(new IOException(e.getMessage(), e));}

            // A failed inline task is ended as failed and rethrown, so it is ended as done only on success.
            task.endTask(TaskStatus.DONE);
      }
    }

    public void resetModificationCount() {
      modificationCount = 0;
    }

    public boolean isModified() {
      return modificationCount != 0;
   }

    /**
     * Returns whether an edit can be undone.
     */
    public boolean canUndo() {
        // Reads the document's undo manager, which another editor showing the same document
        // shares.
        return getDocument().getUndoManager().canUndo();
       }

    /**
     * Returns whether an edit can be redone.
     */
    public boolean canRedo() {
        return getDocument().getUndoManager().canRedo();
       }

    /**
     * Copy depends on the action's enabled state, while paste and cut only need the action to
     * exist, a file, and an editable editor.
     */
    public boolean isCopyEnabled() {
        final Action copyAction = getActionMap().get(EditorInputHandler.CLIPBOARD_COPY.getValue((Action.ACTION_COMMAND_KEY)));
        return copyAction != null && copyAction.isEnabled();
    }

    public boolean isPasteEnabled() {
        return getActionMap().get(EditorInputHandler.CLIPBOARD_PASTE.getValue((Action.ACTION_COMMAND_KEY))) != null
                && sourceFile != null
                && isEditable();
    }

    public boolean canCut() {
        return getActionMap().get(EditorInputHandler.CLIPBOARD_CUT.getValue((Action.ACTION_COMMAND_KEY))) != null
                && sourceFile != null
                && isEditable();
    }

    @Override
    public void setFirstLine(int firstLine) {
        super.setFirstLine(firstLine);
    }

    @Override
    public void selectionChanged(SelectionEvent evt) {
        // Every selection change recomputes the occurrence highlights.
        super.selectionChanged(evt);
        highlightOccurrences();
    }

    public void addSelectionListener(SelectionListener listener) {
      getSelectionModel().addSelectionListener(listener);
    }

    /** Run by SaveFileTask after each save. */
    Runnable afterSaveAction;

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void addSaveListener(Runnable listener) {
        afterSaveAction = listener;
    }

    public void removeSelectionListener(SelectionListener listener) {
        getSelectionModel().removeSelectionListener(listener);
    }

    /**
     * Reloads the file.
     */
    public void reloadFromFile(File file) {
        // Reads through readFileInto, so a read failure leaves the editor cleared. Remove and
        // insert are two document edits; the count is set to zero afterwards and the text is
        // inspected again.
        StringBuilder data = readFileInto(file, new StringBuilder(), null);
        try {
         getDocument().remove(0, getDocumentLength());
        }
        catch (BadLocationException e) {
            e.printStackTrace();
      }
        try {
            getDocument().insertString(0, data.toString(), null);
        } catch (BadLocationException ex) {
            ex.printStackTrace();
      }
        modificationCount = 0;
        inspectCode();
   }

    /**
     * Opens with the wait cursor and with lazy loading allowed.
     */
    public void open(File file) throws EditorException {
      openWithCursor(file, true);
    }

    /**
     * Opens a file whose text is in the given encoding; null means the platform default, which
     * open reads with. Another encoding reads the text again in that one.
     */
    public void load(File file, String encoding) throws EditorException {
        // Example: for "UTF-8" on a platform whose default charset differs, the file is read
        // twice, the second time as UTF-8. A charset name Java does not know makes Charset.forName
        // throw.
        open(file);
        if (encoding == null || !file.exists() || java.nio.charset.Charset.forName(encoding).equals(HUtils.getDefaultCharset()))
            return;
        try {
            setText(new String(java.nio.file.Files.readAllBytes(file.toPath()), encoding));
        } catch (IOException e) {
            throw new EditorException("Unable to read " + HFileUtils.getAbsolutePath(file) + ".", e);
        }
        // The re-read text, like the first, is not undoable and counts as unmodified.
        discardUndoHistory();
        modificationCount = 0;
    }

    /**
     * Shows only the markers of the given types, as bits by marker type (see
     * Preferences.getMarkerSettings); the others stay in the model, disabled.
     */
    public void setMarkerSettings(int markerTypes) {
        // Example: markerTypes 5, binary 101, enables markers of types 0 and 2 and disables all
        // others.
        if (getMarkerModel() == null)
            return;
        for (com.jidesoft.marker.Marker marker : getMarkerModel().getMarkers())
            marker.setEnabled((markerTypes & (1 << marker.getType())) != 0);
        repaint();
    }

    /**
     * Opens a file, showing the wait cursor meanwhile.
     */
    public void openWithCursor(File file, final boolean updateCursor) {
        // The flag named updateCursor is passed to loadFile as its lazyLoad argument; the cursor
        // changes whenever there is a tab.
        Window window = null;
        Cursor originalCursor = null;
        if (m_baseTab != null) {
            window = m_baseTab.getTopLevelFrame();
            originalCursor = window.getCursor();
            window.setCursor(SwingUtils.WAIT_CURSOR);
        }
        loadFile(file, updateCursor);
        if (window != null && originalCursor != null) {
            window.setCursor(originalCursor);
        }
        // The freshly loaded text counts as unmodified.
        modificationCount = 0;
    }

    /**
     * Opens a file.
     *
     * @param file The file to open
     */
    public synchronized void loadFile(File file, final boolean lazyLoad) {

        // A missing file only clears the text; sourceFile and the undo history stay as they were.
        if (!file.exists()) {
            setText("");
        } else {
            // Assist editors for a supported file get the temp copy and one document inspector
            // before any text is loaded; completion setup is queued for later.
            if (assistEnabled) {
                if (hasAssistService()) {
                    createAssistCopy(file);
                    addCodeInspector(new DocumentInspector());
                }

                scheduleCompletionSetup();
            }
            // Lazy loading needs both the request and a file HFileUtils judges huge.
            boolean useLazyLoading = lazyLoad && HFileUtils.isHuge(file);
            // reuse the document of another editor showing the same file
            if (!useLazyLoading) {
                // A second editor on an equal file takes over the first one's document, so both
                // show and edit the same text and share its undo manager. This path returns before
                // any file name, working-copy or undo-history work; lazily loaded files are never
                // shared.
                for (Object key : fileByEditor.keySet()) {
                    CodeEditor2 dstBuffer = (CodeEditor2) key;
                    if (dstBuffer == this) {
               continue;
            }

                    File srcFile = (File) fileByEditor.get(dstBuffer);
                    if (srcFile.equals(file)) {
                        setDocument(dstBuffer.getDocument());
                        sourceFile = file;
               return;
            }
         }
      }

         // A huge file is read from a copy in its own directory, made only when both the directory
         // and the file are writable; an older copy is deleted first. deleteOnExit removes the
         // copy when the JVM exits normally.
         if (assistEnabled && useLazyLoading && HFileUtils.isWritable(file.getParentFile()) && HFileUtils.isWritable(file)) {
         // remove old tmp file if necessary
         if (workingCopy != null) {
                if (!workingCopy.delete()) {
                    HSystem.log("Unable to delete temporary editor file: " + HFileUtils.getAbsolutePath(workingCopy) + ".", false, true);
            }
         }

         // lazy loading from a copy instead of source file itself
            try {
                workingCopy = HFileUtils.createTempFile("xil_", ".tmp", file.getParentFile());
            } catch (IOException e) {
                HSystem.log("Unable to create temporary editor file for " + HFileUtils.getAbsolutePath(file) + ".", false, true);
         }

         // If creating the copy failed, workingCopy is null and the original file is read
         // directly.
         if (workingCopy != null) {
            workingCopy.deleteOnExit();
                try {
                    long start = System.currentTimeMillis();
                    HFileUtils.copyFile(file, workingCopy);
                    HSystem.yak("copied file to tmp in " + (System.currentTimeMillis() - start));
                } catch (Exception e) {
                    HSystem.log("Unable to copy " + HFileUtils.getAbsolutePath(file) + " to temporary file.", false, true);
            }
         }
        } else {
            // Any other load drops the previous working copy.
            if (workingCopy != null) {
                if (!workingCopy.delete()) {
                    HSystem.log("Unable to delete temporary editor file: " + HFileUtils.getAbsolutePath(workingCopy) + ".", false, true);
            }
         }
            workingCopy = null;
         }

            SyntaxDocument doc = getDocument();

            // The text is read in full only when neither lazy loading nor an existing
            // LazyLoadDocument is involved; otherwise only the file name is set, and the lazy
            // document reads from it.
            if (!useLazyLoading && !((Object) doc instanceof LazyLoadDocument)) {
            setFileName(workingCopy != null ? workingCopy.getAbsolutePath() : file.getAbsolutePath());
                StringBuilder data = readFileInto(file, new StringBuilder(), null);
                setText(data.toString());
                // The language server hears of the opened text after onAssistReload.
                if (LanguageServerSession.isFrankEnabled() && getFile() != null && getProjectData(getFile()) != null) {
                    onAssistReload();
                    getProjectData(getFile()).didOpen(getFile(), getText());
            }
            } else {
                setFileName(workingCopy != null ? workingCopy.getAbsolutePath() : file.getAbsolutePath());
         }
            sourceFile = file;
        // Loading is not undoable.
        discardUndoHistory();
        }
    }

   /**
    * Reads the whole file into a string builder, without the check for huge files.
    *
    * @param file
    * @param data
    */
   protected StringBuilder readFileInto(File file, StringBuilder data, FileInputStream fis) {
      // The fis argument is overwritten at once, so any value passed in is ignored. A missing or
      // unreadable file is logged, with a generic message when the exception has none, and the
      // builder passed in is returned as it was.
      try {
         fis = new FileInputStream(file.getAbsolutePath());
         data = CodeEditor2.readStream(fis);
      }
      catch (IOException e) {
         final String message = e.getMessage() == null ? "Unknown read error for " + HFileUtils.getAbsolutePath(file) + "." : e.getMessage();
                HSystem.log(message, false, true);
      }
      finally {
         if (fis != null) {
            try {
               fis.close();
            }
            catch (IOException e) {
               e.printStackTrace();
         }
      }
      }
      return data;
   }

    @Override
    public void setText(final String txt) {
        // Read-only editors keep the undo limit of 0 from setDocument; editable ones get the
        // preference limit each time text is set.
        super.setText(txt);
        if (isEditable()) {
            getDocument().getUndoManager().setLimit(Preferences.getUndoLimit());
      }
   }

    /**
     * Returns whether the current file is supported by the editor assist service.
     */
    public boolean hasAssistService() {
        // True for an enabled design file with a known kind, open in one of the four HDL token
        // markers, when DataModel can run; or for any file with a C or C++ extension. The answer
        // depends on the current file and token marker, so it can change after setFile or
        // updateTokenMarker.
        if ((getDesignFile(getFile()) != null && (getDesignFile(getFile()).isEnabled() && getDesignKind(getFile()) != null
                && (isSystemVerilogMarker() || isVerilogMarker() || isVhdlLegacyMarker() || isVhdlMarker())) && DataModel.canRun())
                || (HFileUtils.isCFile(HFileUtils.getExtension(getFile())) || HFileUtils.isCppFile(HFileUtils.getExtension(getFile())))) {
            return true;
        }
        return false;

    }

    /**
     * Gives the same answer as hasAssistService in this class.
     */
    public boolean isAssistSupported() {
      return hasAssistService();
   }

   /**
     * Expand the folding at the caret
     */
   @Override
   public void expandFolding() {
      // The base expandFolding acts at the caret, so the caret is moved into the fold first and
      // restored silently afterwards. A caret at the end of its line is first stepped back by two,
      // and when no span covers that offset, the offset two further on is tried. Example: caret at
      // 80, the line end, tries 78 and then 80.
      final CaretPosition position = getCaretModel().getModelPosition();
      final int cursor = this.getCaretPosition();
      int offset = getLineEndOffset(position.line);
      if (offset == cursor)
         offset -= 2;
      FoldingSpan span[] = DefaultFoldingModel.getFoldingSpanAtOffset(CodeEditor2.this, offset);
      if (span.length == 0) {
         span = DefaultFoldingModel.getFoldingSpanAtOffset(CodeEditor2.this, offset+2);
      }
      if (span.length > 0) {
         // The caret goes one past the start of the first span found.
         this.setCaretSilently(span[0].getStartOffset() + 1);
      }
      super.expandFolding();
      this.setCaretSilently(cursor);
      scrollToViewPosition(getCaretModel().getViewPosition());
      repaint();
   }

    /**
     * Collapse the folding at the caret
     */
    @Override
    public void collapseFolding() {
        // Mirrors expandFolding from the line end without its line break: the span there is tried,
        // then the one two before it, and when either exists the caret sits two before the line
        // end for the base collapse.
        CaretPosition position = getCaretModel().getModelPosition();
        int cursor = this.getCaretPosition();
        int offset = getLineEndNoEol(position.line);
        FoldingSpan span[] = DefaultFoldingModel.getFoldingSpanAtOffset(CodeEditor2.this, offset);
        if (span.length == 0) {
            span = DefaultFoldingModel.getFoldingSpanAtOffset(CodeEditor2.this, offset - 2);
    }

        if (span.length > 0) {
            this.setCaretSilently(offset - 2);
        }

        super.collapseFolding();
        this.setCaretSilently(cursor);
        scrollToViewPosition(getCaretModel().getViewPosition());
        repaint();
   }

    /**
     * In this class no bookmark margin is installed.
     */
    public boolean shouldInstallBookmarks() {
      return false;
    }

    public void applyStyles(Preferences prefs) {
        // The style schema is chosen by the language SyntaxStyles derives from the token marker,
        // so setFile sets the marker before calling this.
        setStyles(prefs.getStyleSchema(getLanguageStyles()));
    }

    protected LanguageType getLanguageStyles() {
        return SyntaxStyles.languageOf(getTokenMarker());
    }

    /**
     * Sets the code completion mode.
     * The modes are 'Off', 'OnDemand' and 'AsYouType'.
     *
     * @param value
     */
    public void setCompletionMode(String value) {
        // "Off" disables the hints; "AsYouType" also pops them up automatically; any other value,
        // such as "OnDemand", enables them without the automatic popup. Calls made before the
        // popup exists are dropped, which is why scheduleCompletionSetup reads the preference
        // itself.
        if (completionPopup == null) {
            return;
        }
        boolean hintsEnabled = !value.equals("Off");
        completionPopup.setHintsEnabled(hintsEnabled);
        if (hintsEnabled) {
            completionPopup.setAutoPopup(value.equals("AsYouType"));
        }
    }

   /**
    * Sets up the code completion popup later on the event thread,
    * unless it has been set up already.
	 */
	protected void scheduleCompletionSetup() {
		// Runs on the event thread after pending events; the null check inside means repeated
		// calls from loadFile and setFile build the popup only once.
		SwingUtilities.invokeLater(() -> {
            if (completionPopup != null) {
            return;
         }

		    // The popup's matching ignores case.
		    List list = getCompletionWords();
            if (list != null) {
            completionPopup = new CompletionHints(this, this, list);
            completionPopup.setCaseSensitive(false);
            setCompletionMode(getSettings().getPreference("CODE_EDITOR_CODE_COMPLETION", "OnDemand"));
         }
		});
	}

    @Override
    public void addCodeInspector(CodeInspector codeInspector) {
        // Only the first inspector is accepted, and only for a supported file, so repeated setFile
        // and loadFile calls do not stack inspectors. Auto-inspection follows the syntax-checking
        // preference.
        if (getCodeInspectorCount() == 0 && hasAssistService()) {
            super.addCodeInspector(codeInspector);
            setAutoInspecting(Preferences.isEnableSyntaxChecking());
      }
   }

    /**
     * Keywords are deduplicated through a set and then sorted. In this class the result is never
     * null; with no keyword set it is an empty list.
     */
    protected List getCompletionWords() {
        List candidates = new ArrayList();
        Set entries = new HashSet();

        if (getKeywordSet() != null) {
            entries.addAll(getKeywordSet());
        }

        candidates.addAll(entries);
        Collections.sort(candidates);
        return candidates;
    }

    /**
     * The first matching marker decides, in the order tested; a file with none of these markers
     * gets null.
     */
    protected List getKeywordSet() {
        Set keyworlds = null;
        if (isSystemVerilogMarker()) {
            keyworlds = SystemVerilogTokenMarker.getKeywords().keyWordSet();
        } else if (isVerilogMarker()) {
            keyworlds = VerilogTokenMarker.getKeywords().keyWordSet();
        } else if (isVhdlMarker()) {
            keyworlds = Vhdl2008TokenMarker.getKeywords().keyWordSet();
        } else if (isVhdlLegacyMarker()) {
            keyworlds = VhdlProjectTokenMarker.getKeywords().keyWordSet();
        } else if (isTclMarker()) {
            keyworlds = TclTokenMarker.getKeywords().keyWordSet();
        } else if (isXdcMarker()) {
            keyworlds = XdcTokenMarker.getKeywords().keyWordSet();
        } else if (isTriggerMarker()) {
            keyworlds = TsmTokenMarker.getKeywords().keyWordSet();
        }

        if (keyworlds != null) {
            List list = new ArrayList(keyworlds);
            return list;
        }

        return null;
    }

    /**
     * Each marker test is instanceof, so a marker subclass counts as its parent's language.
     */
    public boolean isVhdlLegacyMarker() {
        return getTokenMarker() instanceof VhdlProjectTokenMarker;
    }

    public boolean isVhdlMarker() {
        return getTokenMarker() instanceof Vhdl2008TokenMarker;
    }

    public boolean isVerilogMarker() {
        return getTokenMarker() instanceof VerilogTokenMarker;
    }

    public boolean isSystemVerilogMarker() {
        return getTokenMarker() instanceof SystemVerilogTokenMarker;
    }

    public boolean isOtherMarker() {
        return getTokenMarker() instanceof OtherTokenMarker;
    }

    public boolean isTclMarker() {
        return getTokenMarker() instanceof TclTokenMarker;
    }

    /**
     * Whether the editor text is Tcl that the Tcl console can run: a Tcl file, or constraints,
     * which are Tcl commands too.
     */
    protected boolean canRunTclCommands() {
        // Constraint files count too, since their text is Tcl commands.
        return isTclMarker() || isXdcMarker();
    }

    public boolean isXdcEditor() {
        return isXdcMarker();
    }

    public boolean isXdcMarker() {
        return getTokenMarker() instanceof XdcTokenMarker;
    }

    public boolean isTriggerMarker() {
        return getTokenMarker() instanceof TsmTokenMarker;
    }

   /**
    * Wraps each EditorInputHandler action and puts it under that action's command key, replacing
    * any earlier entry; isCopyEnabled, isPasteEnabled, canCut and updateActionStates look actions
    * up by the same keys.
    */
   public void loadActionMap() {
      ActionMap actions = getActionMap();

        actions.put(EditorInputHandler.UNDO.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.UNDO));
        actions.put(EditorInputHandler.REDO.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.REDO));
        actions.put(EditorInputHandler.SAVE_FILE.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.SAVE_FILE));
        actions.put(EditorInputHandler.SAVE_FILE_AS.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.SAVE_FILE_AS));

        actions.put(EditorInputHandler.CLIPBOARD_CUT.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.CLIPBOARD_CUT));
        actions.put(EditorInputHandler.CLIPBOARD_COPY.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.CLIPBOARD_COPY));
        actions.put(EditorInputHandler.CLIPBOARD_PASTE.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.CLIPBOARD_PASTE));
        actions.put(EditorInputHandler.DUPLICATE_SELECTION.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.DUPLICATE_SELECTION));
        actions.put(EditorInputHandler.FIND.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.FIND));
        actions.put(EditorInputHandler.REPLACE.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.REPLACE));

        actions.put(EditorInputHandler.FIND_NEXT.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.FIND_NEXT));
        actions.put(EditorInputHandler.FIND_PREVIOUS.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.FIND_PREVIOUS));
        actions.put(EditorInputHandler.FORMAT_SELECTION.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.FORMAT_SELECTION));
      actions.put(EditorInputHandler.INDENT_SELECTION.getValue((Action.ACTION_COMMAND_KEY)),
                  EditorAction.wrapAction(EditorInputHandler.INDENT_SELECTION));
      actions.put(EditorInputHandler.UNINDENT_SELECTION.getValue((Action.ACTION_COMMAND_KEY)),
                  EditorAction.wrapAction(EditorInputHandler.UNINDENT_SELECTION));
      actions.put(EditorInputHandler.LINE_COMMENTS.getValue((Action.ACTION_COMMAND_KEY)),
                  EditorAction.wrapAction(EditorInputHandler.LINE_COMMENTS));
      actions.put(EditorInputHandler.BLOCK_COMMENTS.getValue((Action.ACTION_COMMAND_KEY)),
                  EditorAction.wrapAction(EditorInputHandler.BLOCK_COMMENTS));
      actions.put(EditorInputHandler.DELETE.getValue((Action.ACTION_COMMAND_KEY)),
                  EditorAction.wrapAction(EditorInputHandler.DELETE));
      actions.put(EditorInputHandler.DOCUMENT_HOME.getValue((Action.ACTION_COMMAND_KEY)),
                  EditorAction.wrapAction(EditorInputHandler.DOCUMENT_HOME));
      actions.put(EditorInputHandler.DOCUMENT_END.getValue((Action.ACTION_COMMAND_KEY)),
                  EditorAction.wrapAction(EditorInputHandler.DOCUMENT_END));
      actions.put(EditorInputHandler.SELECT_ALL.getValue((Action.ACTION_COMMAND_KEY)),
                  EditorAction.wrapAction(EditorInputHandler.SELECT_ALL));
        actions.put(EditorInputHandler.TOGGLE_COLUMN_SELECTION.getValue((Action.ACTION_COMMAND_KEY)),
                    EditorAction.wrapAction(EditorInputHandler.TOGGLE_COLUMN_SELECTION));

   }

    @Override
   public JPopupMenu getComponentPopupMenu() {
      // A new ContextMenu on each call, returned empty with only the EditorPopupListener attached;
      // editors without assist get no menu.
      if (!assistEnabled)
         return null;
        ContextMenu pouet = new ContextMenu();
      pouet.addPopupMenuListener(new EditorPopupListener(this));
      return pouet;
   }

    /**
     * Sections in order: the cross-reference dump item, only when its project setting is true;
     * then save items, diff items, edit items, find items, assist items, formatting, indentation
     * and comments, blank operations, the diff menu and folding.
     */
    protected void addContextActions(ContextMenu menu) {
      // Debugging support option.
      ProjectSettings settings = ProjectSettings.getInstance();

      if (settings.getBoolValue("project.editorAssist.crossReference.dump"))
      {
         menu.add(new MenuItem(createEditorAction(EditorInputHandler.NEW_FILE),
                               WorkspaceCommand.EDITOR_DUMP_XREF_INFO.getResource()));
      }

        menu.add(new MenuItem(createEditorAction(EditorInputHandler.SAVE_FILE), WorkspaceCommand.SAVE_FILE.getResource()));
        menu.add(new MenuItem(createEditorAction(EditorInputHandler.SAVE_FILE_AS), WorkspaceCommand.SAVE_FILE_AS.getResource()));
        menu.add(new MenuItem(WorkspaceCommand.SAVE_ALL_FILES, m_baseTab));
        menu.addSeparator();

        // The diff items need a design file or isFrankEnabled.
        if (getDesignFile(sourceFile) != null || LanguageServerSession.isFrankEnabled()) {
            addDiffMenuItems(menu);
     }

        menu.add(new MenuItem(createEditorAction(EditorInputHandler.UNDO), WorkspaceCommand.UNDO.getResource()));
        menu.add(new MenuItem(createEditorAction(EditorInputHandler.REDO), WorkspaceCommand.REDO.getResource()));

        menu.add(new MenuItem(createEditorAction(EditorInputHandler.CLIPBOARD_CUT), WorkspaceCommand.CUT.getResource()));
        menu.add(new MenuItem(createEditorAction(EditorInputHandler.CLIPBOARD_COPY), WorkspaceCommand.COPY.getResource()));
        menu.add(new MenuItem(createEditorAction(EditorInputHandler.CLIPBOARD_PASTE), WorkspaceCommand.PASTE.getResource()));
        menu.add(new MenuItem(createEditorAction(EditorInputHandler.DUPLICATE_SELECTION), UiResources.HInputHandler_DUPLICATE_SELECTION));
        menu.add(new MenuItem(createEditorAction(EditorInputHandler.SELECT_ALL), UiResources.HInputHandler_SELECT_ALL));
        menu.add(new MenuItem(createEditorAction(EditorInputHandler.TOGGLE_COLUMN_SELECTION), UiResources.CodeView_TOGGLE_COLUMN_SELECTION_MODE));
        menu.addSeparator();

        menu.add(new MenuItem(createEditorAction(EditorInputHandler.FIND), UiResources.HInputHandler_FIND_TEXT_IN_CURRENT_FILE));
        menu.add(new MenuItem(createEditorAction(EditorInputHandler.REPLACE), UiResources.HInputHandler_REPLACE_TEXT));
        addFindMenuItems(menu);

        addAssistMenuItems(menu);
        menu.addSeparator();

        // Formatting is offered only when the language server is enabled.
        if (LanguageServerSession.isFrankEnabled()) {
            menu.add(new MenuItem(createEditorAction(EditorInputHandler.FORMAT_SELECTION), UiResources.HInputHandler_FORMAT_SELECTION));
        }

        menu.add(new MenuItem(createEditorAction(EditorInputHandler.INDENT_SELECTION), UiResources.HInputHandler_INDENT_SELECTION));
        menu.add(new MenuItem(createEditorAction(EditorInputHandler.UNINDENT_SELECTION), UiResources.HInputHandler_UNINDENT_SELECTION));

        menu.add(new MenuItem(createEditorAction(EditorInputHandler.LINE_COMMENTS), UiResources.HInputHandler_TOGGLE_LINE_COMMENTS));
        menu.add(new MenuItem(createEditorAction(EditorInputHandler.BLOCK_COMMENTS), UiResources.HInputHandler_TOGGLE_BLOCK_COMMENTS));

        addBlankOperationsMenu(menu);
      // addDiffMenu uses the tab's workspace, so it runs only with a tab, and not for a
      // PlanAheadTab.
      if (m_baseTab != null && !(m_baseTab instanceof PlanAheadTab)) {
         addDiffMenu(menu);
      }

      // The folding commands need DataModel to run and a supported file.
      if (DataModel.canRun() && isAssistSupported()) {
         addFoldingMenu(menu);
      }
   }

   /**
    * Debug report for the caret position, built from the assist service and shown in a popup. It
    * needs the temp copy, since the service looks positions up in that file rather than in the
    * real one.
    */
   public void dump()
   {
      // The temporary file is the input of the lookup.
      if (assistTempFile == null)
      {
         HSystem.out("No temp editor assist file for: " + sourceFile);
         return;
      }

      CaretPosition pos = this.getCaretModel().getModelPosition();
      int line = pos.line;
      int column = pos.column;
      int offset = this.getCaretModel().getOffset();

        String assistFile = getCanonicalPath(assistTempFile);
        String title = "Lookup line " + line + " column " + column + " for file " + getFile().getName();
        DataModel assistService = getAssistService();
      if (assistService != null) {
            StringBuilder dumpContent = new StringBuilder();
            // The service's insert point is set to the caret before any characters are pushed.
            assistService.setInsertPoint(assistFile, line, column, offset);
            int[] wordBounds = this.getCurrentWordBounds();
            String currentWord = this.getCurrentWord();
            String thisWord = "";
            dumpContent.append("Completion for file " + this.getFile().getName() + " at line " + line + " column "
                              + column + "\n");
        long catStackPointer = 0;

        // Pushes the characters of the current word up to the caret one by one, keeping the last
        // pointer returned. Example: with the caret after "cou" in "count", the word starts three
        // characters back, so c, o and u are pushed and thisWord becomes "cou".
        for (int i = 0; i < offset - wordBounds[0]; i++) {
                catStackPointer = assistService.pushCharacter(currentWord.charAt(i));
                thisWord += currentWord.charAt(i);
         }

            // A zero pointer means no suggestion list; otherwise the list at that pointer is read
            // into a StringVector and numbered from 1.
            if (catStackPointer != 0) {
                StringVector results = new StringVector(catStackPointer, true);
                int noOuts = results.size();
                dumpContent.append("Completion Data for: '" + thisWord + "' at offset: " + offset + "\n");
                dumpContent.append("  " + noOuts + " Entries Retrieved\n");
                int loopIndex = 1;
                for (StringIterator it = results.createIter(); it.hasNext();) {
                    String curEntry = it.next();
                    dumpContent.append("  Completion Entry " + loopIndex + ": " + curEntry + "\n");
                    loopIndex++;
         }
      } else {
                dumpContent.append("No Suggestions; null pointer. Could be the end of a word.\n");
            }

            dumpContent.append("\n");
            // The match kinds are read from the service rather than fixed here, and the lookup's
            // type is compared with each; an unknown type leaves the label empty.
            int PendingFlag = assistService.getXrPending();
            int NothingFlag = assistService.getXrNothing();
            int DeclarationFlag = assistService.getXrDeclaration();
            int ReferenceFlag = assistService.getXrReference();
            DefinitionRef dataBlob = assistService.lookup(assistFile, line, column, false);
            int matchType = dataBlob.getType();
            String typeString = "";

            if (matchType == PendingFlag) {
                typeString = "Pending";
            } else if (matchType == NothingFlag) {
                typeString = "Nothing";
            } else if (matchType == DeclarationFlag) {
                typeString = "Declaration";
            } else if (matchType == ReferenceFlag) {
                typeString = "Reference";
            }

            dumpContent.append("Match Type: " + typeString + "\n");

            // Now output the findings if we had found a match.
            Declaration currentDeclaration = dataBlob.getDeclaration();
            // Details are shown only for a declaration or reference match that carries a
            // declaration.
            if (currentDeclaration != null
                && (matchType == DeclarationFlag
                || matchType == ReferenceFlag)) {
                UsageInfo uiBlob = dataBlob.getReference();
                if (uiBlob != null && matchType == ReferenceFlag) {
                    long uiLine = uiBlob.getLine();
                    long uiCol = uiBlob.getColumn();
                    long fileId = uiBlob.getFileId();
                    String orgFileName = "Local";
                    // A file id above zero names another file; zero or less is shown as Local.
                    if (fileId > 0) {
                        assistService.getOriginalFilenameFromFileId(fileId);
                        String fileName = assistService.getOriginalFilename(assistFile);
                        orgFileName = new File(fileName).getName();
                    }
                    dumpContent.append("  Reference:\n");
                    dumpContent.append("    File Id: " + fileId);
                    dumpContent.append(" File Name: " + orgFileName + "\n");
                    dumpContent.append("    Line: " + uiLine);
                    dumpContent.append(" Column: " + uiCol + "\n\n");
                }

                dumpContent.append("Declaration:\n");
                String cDecType = currentDeclaration.getType();
                String cDecName = currentDeclaration.getName();
                String cName = "Local";
                // An empty declaration file name also shows as Local.
                if (!currentDeclaration.getFileName().isEmpty()) {
                    new File(currentDeclaration.getFileName());
                    String cOrgFileName = assistService.getOriginalFilename(currentDeclaration.getFileName());
                    cName = new File(cOrgFileName).getName();
            }
                long cLine = currentDeclaration.getLine();
                long cCol = currentDeclaration.getColumn();
                dumpContent.append("  Type: " + cDecType + "\n");
                dumpContent.append("  Name: " + cDecName + "\n");
                dumpContent.append("  File Name: " + cName + "\n");
                dumpContent.append("  Line: " + cLine);
                dumpContent.append(" Column: " + cCol + "\n\n");

                // Found the declaration now what about any references for this declaration?
                long refCount = currentDeclaration.getReferenceCount();
                if (refCount == 0) {
                    dumpContent.append("No References Found.\n");
                } else {
                    dumpContent.append(refCount + " References Found.\n");
         }

                // Each reference is listed with its index from 0; null entries are skipped.
                for (long i = 0; i < refCount; i++) {
                    UsageInfo refUiBlob = currentDeclaration.getReferenceAt(i);
                    if (refUiBlob != null) {
                        long fileId = refUiBlob.getFileId();
                        String fileName = "Local";
                        if (fileId > 0) {
                            String orgFileName = assistService.getOriginalFilenameFromFileId(fileId);
                            fileName = new File(orgFileName).getName();
                    }

                        long uiLine = refUiBlob.getLine();
                        long uiCol = refUiBlob.getColumn();

                        dumpContent.append("  Reference " + i + " - ");
                        dumpContent.append(" File Id: " + fileId);
                        dumpContent.append("  File Name: " + fileName + "\n");
                        dumpContent.append(" Line: " + uiLine);
                        dumpContent.append(" Column: " + uiCol + "\n");
               }
            }
         }
            PopupContainer popup = createDumpPopup(title, dumpContent.toString());
            // Show the popup just below the caret.
         Point loc = getCaretLocationOnScreen();
            // Shown 10 pixels below the caret's screen position.
            popup.showAt(loc.x, loc.y + 10);
      }
   }

    /**
     * Creates a popup showing the dump text.
     */
    protected PopupContainer createDumpPopup(String title, String htmlValue) {
        // The popup height follows the text: line count times font height plus 2 pixels, kept
        // between 200 and 400. Example: 30 lines of 16-pixel text give 540, shown as 400; 5 lines
        // give 90, raised to 200.
        LineNumberTextArea htmlPane = new EditorResourceComponent(this, htmlValue, false, false, (HResource) null);
      htmlPane.setEditable(false);
      htmlPane.setFocusable(true);
      htmlPane.setLineWrap(false);
      htmlPane.setWrapStyleWord(false);
      htmlPane.setCaretPosition(0);
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 2));
      panel.setOpaque(false);
      panel.add(htmlPane);
      JScrollPane scrollPane = new JScrollPane(panel);
      scrollPane.getViewport().setOpaque(false);
      scrollPane.setOpaque(false);
      scrollPane.setBorder(SwingUtils.createEmptyBorder());

        PopupContainer popup = new EditorTabPopup(this, new EditorTabDescriptor(this, title, scrollPane), this);
      // The text area takes the popup's background, since the panel, scroll pane and viewport are
      // not opaque.
      htmlPane.setBackground(popup.getBackground());
      popup.setMovable(true);
      int lHeight = htmlPane.getLineCount() * (htmlPane.getFontMetrics(htmlPane.getFont()).getHeight() + 2);
      popup.setPreferredHeight(Math.min(400, lHeight < 200 ? 200 : lHeight));
      return popup;
    }

    /**
     * Hook for subclasses to add menu items.
     */
    protected void addDiffMenuItems(JPopupMenu menu) {
   }

    /**
     * Hook for subclasses to add find menu items after Find and Replace.
     */
    protected void addFindMenuItems(JPopupMenu menu) {
   }

    /**
     * Hook for subclasses to add menu items.
     */
    protected void addAssistMenuItems(JPopupMenu menu) {
   }

    /**
     * Adds the "Blank Operations" menu.
     */
    protected void addBlankOperationsMenu(JPopupMenu menu) {
        ResourceMenu blankMenu =
                new ResourceMenu("Blank Operations", UiResources.HCodeEditor_BLANK_OPERATIONS);
        menu.add(blankMenu);

        blankMenu.add(new MenuItem(createEditorAction(EditorInputHandler.TRIM_LEADING_WHITESPACE), WorkspaceCommand.TRIM_LEADING_WHITESPACE.getResource()));
        blankMenu.add(new MenuItem(createEditorAction(EditorInputHandler.TRIM_TRAILING_WHITESPACE), WorkspaceCommand.TRIM_TRAILING_WHITESPACE.getResource()));
        blankMenu.add(new MenuItem(createEditorAction(EditorInputHandler.TRIM_LEADING_AND_TRAILING_WHITESPACE), WorkspaceCommand.TRIM_LEADING_AND_TRAILING_WHITESPACE.getResource()));

      blankMenu.addSeparator();
        blankMenu.add(new MenuItem(createEditorAction(EditorInputHandler.FIND_NEXT), WorkspaceCommand.TAB_TO_SPACE.getResource()));
        blankMenu.add(new MenuItem(createEditorAction(EditorInputHandler.SPACE_TO_TAB), WorkspaceCommand.SPACE_TO_TAB.getResource()));
      blankMenu.addSeparator();

        ResourceCheckBoxMenuItem mntmShowSpecialCharactersDenoting = new ResourceCheckBoxMenuItem(createEditorAction(EditorInputHandler.FIND_PREVIOUS),
                UiResources.HInputHandler_SHOW_SPECIAL_CHARACTERS_DENOTING_WHITESPACES);
        // The check box shows the special-characters state at the moment the menu is built.
        mntmShowSpecialCharactersDenoting.setSelected(isSpecialCharactersVisible());
      blankMenu.add(mntmShowSpecialCharactersDenoting);
   }

    /**
     * Adds the menu items for code folding.
     */
    protected void addFoldingMenu(JPopupMenu menu) {
        String commands = "commands to fold text";

        // Each item wraps one EditorActions folding action for this editor.
        ResourceMenu foldMenu = new ResourceMenu("Folding", UiResources.HCodeEditor_COMMANDS_TO_FOLD_TEXT);
        menu.add(foldMenu);

        foldMenu.add(
                new MenuItem(createEditorAction(EditorActions.expandCurrentFoldedText), ActionCommand.EXPAND_CURRENT_FOLDED_TEXT.getResource()));

        foldMenu.add(
                new MenuItem(createEditorAction(EditorActions.collapseCurrentFoldedText), ActionCommand.COLLAPSE_CURRENT_FOLDED_TEXT.getResource()));

        foldMenu.add(
                new MenuItem(createEditorAction(EditorActions.expandAllFoldedText), ActionCommand.EXPAND_ALL_FOLDED_TEXT.getResource()));

        foldMenu.add(
                new MenuItem(createEditorAction(EditorActions.collapseAllFoldedText), ActionCommand.COLLAPSE_ALL_FOLDED_TEXT.getResource()));

        foldMenu.add(
                new MenuItem(createEditorAction(EditorActions.expandAllFoldedComments), ActionCommand.EXPAND_ALL_FOLDED_COMMENTS.getResource()));

        foldMenu.add(
                new MenuItem(createEditorAction(EditorActions.collapseAllFoldedComments), ActionCommand.COLLAPSE_ALL_FOLDED_COMMENTS.getResource()));
   }

    /**
     * Creates the "Diff with" menu.
     * <p/>
     * It lists the files of the open editor views, and this file itself (from disk)
     * when it is modified.
     */
    protected void addDiffMenu(JPopupMenu menu) {
      // Lists each file of the workspace's editor views once. This editor's own file is listed
      // only while modified, labelled " (disk)" because the entry stands for the saved version.
      // Example: views of a.vhd and b.vhd, with an unmodified a.vhd open here, list only b.vhd.
      ResourceMenu array = new ResourceMenu("Diff with", UiResources.HCodeEditor_DIFF_WITH);
      menu.add(array);
      Collection files = new ArrayList();
        ArrayList views = m_baseTab.getWorkspace().getEditorViews();

        for (Object editorView : views) {
            ui.views.codeview.SourceFile csView = (ui.views.codeview.SourceFile) editorView;
            File file = csView.getFile();

         if (file.equals(getFile()) && !isModified()) {
            continue;
         }

            if (!files.contains(file)) {
                files.add(file);
         }
      }

      for (Object entry : files) {
         File file = (File) entry;
            String label = file.equals(getFile()) && isModified() ? file.getName() + " (disk)" : file.getName();
            SrcFileType editorDocument = SrcFileType.fromFile(file);
         MenuItem item = new MenuItem(new ShowDiskVersionAction(this, label, editorDocument.getIcon().getSmallIcon(), file), (HResource) null);
         array.add(item);
      }

        // The menu is disabled only when it has no items and the editor is unmodified.
        array.setEnabled(array.getItemCount() != 0 || isModified());
   }

    public Workspace2 getWorkspace() {
      // Needs a tab.
      return m_baseTab.getWorkspace();
   }

   public BaseTab getBaseTab() {
      return m_baseTab;
   }

    /**
     * Built on first use with a whole-editor target, which is made current, and a selection
     * target, which is only added.
     */
    public FindAndReplace getFindAndReplace() {
        boolean checkSelection = false;

        if (findAndReplace == null) {
            findAndReplace = new EscapingFindAndReplace();
            CodeEditorFindAndReplaceTarget ce = new CodeEditorFindAndReplaceTarget(this);
            findAndReplace.addTarget(ce);
            findAndReplace.setTarget(ce);

            // checkSelection is true only on the creating call, so only the first use with a
            // multi-line selection switches to the selection target.
            checkSelection = true;

            CodeEditorSelectionFindAndReplaceTarget ce2 = new CodeEditorSelectionFindAndReplaceTarget(this);

            findAndReplace.addTarget(ce2);
            findAndReplace.addFindAndReplaceListener(new SearchSelectionListener(this, ce2));
        }

        FindAndReplaceTarget[] targets = findAndReplace.getTargets();
        // On later calls, a selection leaves the current target as it is.
        if (getSelectionModel().hasSelection()) {
         // A multi-line selection on first use searches within the selection
         if ((getSelectionStartLine() != getSelectionEndLine()) && checkSelection) {
            for (FindAndReplaceTarget target : targets) {
                    if (target instanceof CodeEditorSelectionFindAndReplaceTarget) {
                        findAndReplace.setTarget(target);
                  break;
               }
            }
         }
        } else if (findAndReplace.getTarget() instanceof CodeEditorSelectionFindAndReplaceTarget) {
            // Without a selection, switch back to the whole editor target.
            for (FindAndReplaceTarget target : targets) {
            // Without a selection, the first target that is not current and is a whole-editor
            // target becomes current.
            if (target != findAndReplace.getTarget() && !(target instanceof CodeEditorSelectionFindAndReplaceTarget)) {
               if (target instanceof CodeEditorFindAndReplaceTarget) {
                        findAndReplace.setTarget(target);
                  break;
               }
            }
         }
        }
        return findAndReplace;
    }

    /**
     * Removes the highlights painted by an OccurrenceHighlightPainter.
     */
    void removeMatchHighlights() {
      // Removes every highlight whose painter is a MatchHighlightPainter, which covers occurrence
      // and line highlights alike.
      Highlighter highlighter = getHighlighter();
      if (highlighter instanceof DefaultHighlighter) {
            Highlighter.Highlight[] list = highlighter.getHighlights();

         // Walks backwards so that removing the entry at index i does not shift the entries still
         // to be visited.
         for (int i = list.length - 1; i >= 0; i--) {
                if (list[i].getPainter() instanceof MatchHighlightPainter) {
                    highlighter.removeHighlight(((DefaultHighlighter) highlighter).getHighlightInfo(i));
               }
            }
         }
    }

    @Override
    public void showMessage(String message) {
        // Replaces the default key names in the base editor's messages with the accelerators now
        // bound to the find actions. "Shift+F3" is tested first because it also contains "F3"; a
        // message holding both is handled as Shift+F3 only.
        if (message.contains("F3")) {
            if (message.contains("Shift+F3")) {
                String acceleratorText = HShortcutManager.getAcceleratorText(HShortcutManager.sharedInstance()
                                                                                             .getAccelerator("Find Previous Occurrence"));
                message = message.replace("Shift+F3", acceleratorText);
            } else {
                String acceleratorText = HShortcutManager.getAcceleratorText(HShortcutManager.sharedInstance()
                                                                                             .getAccelerator("Find Next Occurrence"));
                message = message.replace("F3", acceleratorText);
            }
        }
         super.showMessage(message);
    }

    /**
     * False here, so a Verilog header is read with the Verilog marker.
     */
    protected boolean isSpecialFile(final File file) {
        return false;
    }

    public void updateTokenMarker(File file) {
        // A design file's kind decides the marker; without one, the file name decides. A kind not
        // listed leaves the previous marker in place.
        SrcFileType fileKid = getDesignKind(file);
        if (fileKid == null) {
        if (HFileView.isVhdlFile(file)) {
            // With no design kind, isVhdlFile is false, so VHDL files recognized by name get the
            // VhdlProjectTokenMarker.
            setTokenMarker(isVhdlFile(file) ? new Vhdl2008TokenMarker(file) : new VhdlProjectTokenMarker(file));
        } else if (HFileView.isVerilogFile(file) || HFileView.isVHeaderFile(file)) {
            setTokenMarker(new VerilogTokenMarker(file));
        } else if (HFileView.isSystemVerilogFile(file)) {
            setTokenMarker(new SystemVerilogTokenMarker());
        } else if (HFileView.isXdcFile(file)) {
            setTokenMarker(new XdcTokenMarker());
        } else if (HFileView.isTclFile(file) || HFileView.isJournalFile(file)) {
            setTokenMarker(new TclTokenMarker());
        } else if (HFileView.isTriggerStateMachineFile(file)) {
            setTokenMarker(new TsmTokenMarker());
        }

        } else if (fileKid.equals(SrcFileType.getVhdl())) {
         setTokenMarker(new VhdlProjectTokenMarker(file));
        } else if (fileKid.equals(SrcFileType.getVhdl2008())) {
            setTokenMarker(new Vhdl2008TokenMarker(file));
        } else if (fileKid.equals(SrcFileType.getVerilogHeader())) {
            setTokenMarker(isSpecialFile(file) ? new SystemVerilogTokenMarker(file) : new VerilogTokenMarker(file));
        } else if (fileKid.equals(SrcFileType.getVerilog())) {
         setTokenMarker(new VerilogTokenMarker(file));
        } else if ( fileKid.equals(SrcFileType.getSystemVerilog())) {
         setTokenMarker(new SystemVerilogTokenMarker());
        } else if (fileKid.equals(SrcFileType.getXdc())) {
         setTokenMarker(new XdcTokenMarker());
        } else if (fileKid.equals(SrcFileType.getTcl())) {
            setTokenMarker(new TclTokenMarker());
      }
        // Inspection and semantics are reset to follow the new file's assist support, and the
        // completion list is rebuilt for the new language when the popup exists.
        setInspectable(hasAssistService());
        setSemanticsEnabled(hasAssistService());
        // If completion popup created then update its list
        if (completionPopup != null) {
         completionList = getCompletionWords();
            completionPopup.setCompletionList(completionList);
      }
   }

    /**
     * Shows the marker eye and stripe only when inspection is on and the
     * assist service supports the file.
     */
    protected void updateMarkerVisibility(boolean inspection) {
        // Both parts hide for a file the service does not support, whatever the requested state.
        if (getMarkerArea() != null) {
            getMarkerArea().getMarkerEye().setVisible(inspection && hasAssistService());
            getMarkerArea().getMarkerStripe().setVisible(inspection && hasAssistService());
     }
   }

    /**
     * Updates the visibility of the folding margin; all folds are expanded when
     * folding is turned off.
     */
   protected void updateFoldingVisibility(boolean visible) {
      // Folds are expanded before the margin hides, so no text stays hidden without a margin to
      // unfold it.
      if (!visible) {
         expandAll();
      }
      if (foldingMargin != null) {
            foldingMargin.setVisible(visible && isAssistSupported());
        }

        updateMarginBorders();
   }

   public synchronized File getFile() {
      return sourceFile;
   }

   public synchronized File getWorkingCopy() {
      return workingCopy;
    }

    /**
     * The assist registrations and temp file of the old file are released first, while getFile
     * still returns the old file.
     */
    public synchronized void switchFile(File file) {
      releaseAssistFor(file);
      setFile(file);
    }

    /**
     * Releases the assist information of the current file and prepares the
     * temporary copy of the new one.
     */
    public void releaseAssistFor(File newFile) {
        // Removes this editor's listeners for the current path. When the path has no parse
        // listeners left, whether none are registered or the list is empty, the service forgets
        // the temp file and it is deleted. A new file with a different canonical path gets a fresh
        // copy.
        DataModel assistService = getAssistService();
        if (assistService == null || getFile() == null)
         return;

        String path = getCanonicalPath(getFile());

        if (referenceInfo != null) {
            assistService.removeParseListener(path, referenceInfo);
      }

        if (fileInfo != null) {
            assistService.removeFoldListener(path, fileInfo);
      }

        List listeners = assistService.getParseListeners(path);
        if ((sourceFile != null && listeners == null) || listeners.isEmpty()) {
            assistService.clearTempFile(path);
            if (assistTempFile != null) {
                HFileUtils.recursiveDelete(assistTempFile);
                assistTempFile = null;
         }
        }

        if (!getCanonicalPath(newFile).equals(path)) {
            createAssistCopy(newFile);
        }

    }

    /**
     * Sets the file shown by this editor.
     */
    public synchronized void setFile(final File source) {
        // When the editor showed its own working copy as its file, the working copy follows the
        // new file; cleanup deletes workingCopy only when it differs from sourceFile, so the new
        // file is not deleted.
        if (sourceFile != null
                && sourceFile.equals(workingCopy)) {
         workingCopy = source;
        }

        sourceFile = source;
        // The marker comes before styles and assist registration, since both depend on the
        // language and hasAssistService reads the marker.
        updateTokenMarker(source);
        applyStyles(getSettings());

        // Margins must exist before setInspectable sets the folding margin's visibility; the
        // folding preference then overrides the value updateTokenMarker set.
        refreshMargins();
        setInspectable(Preferences.isEnableCodeFolding());
        setLineNumberVisible(Preferences.isDisplayLineNumbers());
        updateMarginBorders();
        initAssistInfo();
      addCodeInspector(new DocumentInspector());
      setShowToolTipOverMarkedText(true);

        if (source.exists()) {
            // Only existing files enter the shared map.
            fileByEditor.put(this, source);
      }

        // The name is set only when the editor has none, from the absolute path.
        if (!Strings.isValid(getName()) && Strings.isValid(source.getAbsolutePath())) {
            setName("HCodeEditor: " + source.getAbsolutePath());
      }

		scheduleCompletionSetup();
    }

    /**
     * Returns whether the file is a VHDL-2008 file.
     */
    protected boolean isVhdlFile(File file) {
        // True only for a design file whose kind is VHDL-2008; a file outside the design gets
        // false.
        boolean vhdl2008 = false;

        SrcFileType sourcesList = getDesignKind(file);
        if (sourcesList != null) {
            vhdl2008 = sourcesList.equals(SrcFileType.getVhdl2008());
      }
        return vhdl2008;
    }

    /**
     * Whether this editor shows its caret position, overwrite mode and file type in the status bar.
     */
    public boolean isShowStatusBarInfo() {
        return true;
    }

    /**
     * The name of this editor's file type for the status bar: the design file's type, else the
     * type its file name gives.
     */
    public String getFileTypeName() {
        // Empty for no file or for a file whose type is unknown.
        File file = getFile();
        if (file == null) {
            return "";
        }
        SrcFileType kind = getDesignKind(file);
        if (kind == null) {
            kind = SrcFileType.fromFile(file);
        }
        return kind == null ? "" : kind.name();
    }

    /**
     * Returns the source file type of the design file for the given file.
     */
    protected SrcFileType getDesignKind(File file) {
        // The kind is the design file's container info, null without a design file.
        SrcFileType kind = null;
        SourceFile srcFile = getDesignFile(file);
        if (srcFile != null) {
         kind = srcFile.getContainerInfo();
      }

      return kind;
    }

   /**
    * Returns the design source file for the given file.
    *
    * @param file The file
    * @return The design source file, or <code>null</code>
    */
   protected SourceFile getDesignFile(final File file) {
      return lookupDesignFile(file);
   }

   public void setInspectableFlag(final boolean inspectable) {
      inspectableFlag = inspectable;
   }

   public boolean isInspectableFlag ()
   {
      return inspectableFlag;
   }
   /**
    * Returns the language of the file, or "Text".
    */
   public String getLanguageName() {
        // Falls back to "Text" when languageFor finds no language.
        String l = getLanguage();
        if (l != null) {
         return l;
        }

        return "Text";
    }

    public void clearSelection() {
      getSelectionModel().clearSelection();
    }

    protected Searchable createSearchable(CodeEditor pTextArea) {
      return new EditorSearchable(this, pTextArea);
    }

    @Override
    public void processKeyEvent(java.awt.event.KeyEvent evt) {

        // With completion on and Tab chosen as the completion key, Tab closes a visible hint popup
        // and inserts its selected hint with a trailing space; hints are disabled during the
        // insert and enabled again after. With no popup showing, Tab goes to the base editor.
        Boolean methodCodeCompletion = !getSettings().getPreference("CODE_EDITOR_CODE_COMPLETION", "OnDemand").equals("Off");
      Boolean methodKeyOption = Preferences.getCodeCompletionKey().equals("TabKey");

        if (methodCodeCompletion && methodKeyOption
                && evt.getID() == KeyEvent.KEY_PRESSED && evt.getKeyCode() == KeyEvent.VK_TAB) {
            if (completionPopup != null && completionPopup.isHintsPopupVisible()) {
                completionPopup.hideHintsPopup();

                if (completionPopup.getSelectedHint() != null) {
                    completionPopup.setHintsEnabled(false);
                    String hint = (String) completionPopup.getSelectedHint();
                    hint = hint + ' ';

                    completionPopup.acceptHint(hint);
                    completionPopup.setHintsEnabled(true);
                }
            } else {
                super.processKeyEvent(evt);
            }
        } else if (evt.getID() == KeyEvent.KEY_PRESSED && evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // For Escape, a visible hint popup gets the key; otherwise a visible search bar is
            // closed before the key goes to the base editor.
            if (completionPopup != null && completionPopup.isHintsPopupVisible()) {
                super.processKeyEvent(evt);
            } else if (searchBar != null && searchBar.isVisible()) {
                searchBar.getInstaller().closeSearchBar(searchBar);
         }
            super.processKeyEvent(evt);
        } else super.processKeyEvent(evt);
    }

    /**
     * Updates the window title when the modified flag changes, and records
     * copy and paste for robot scripts.
     */
    @Override
    protected void processEvent(final AWTEvent pAWTE) {
      // The modified state is compared across the event, so the title is updated only when it
      // flips.
      boolean oldModified = isModified();
      super.processEvent(pAWTE);
      if (oldModified != isModified()) updateWindowTitle();

        // On Unix, each mouse release with selected text puts that text into the shared field and
        // selects it there.
        if (pAWTE.getID() == MouseEvent.MOUSE_RELEASED && SystemInfo.isUnix()) {
            String selection = getSelectedText();
            if (Strings.isValid(selection)) {
                linuxSelectionField.setText(selection);
                linuxSelectionField.selectAll();
            }
        } else if (pAWTE instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) pAWTE;
            // Ctrl+C and Ctrl+V are recorded for robot scripts as type-control-key commands, the
            // key code turned into its lower-case letter.
            if (SwingUtils.isControlDown(keyEvent)
                && (keyEvent.getKeyCode() == KeyEvent.VK_V || keyEvent.getKeyCode() == KeyEvent.VK_C)) {
                HSTRUtils.processFocusOwner();
                String command = HRobotUtils.generateTypeControlKeyCommand(this, Character.toLowerCase((char) keyEvent.getKeyCode()));
                if (Strings.isValid(command)) {
                    HSTRUtils.log(HRobotUtils.construct(command, null));
            }
        }
      }
   }

   /**
    * Wraps an action for this editor, named by its short description.
    */
    public EditorAction createEditorAction(Action baseAction) {
        // Preconditions checked only with assertions on: the base is an EditorAction, has no name,
        // and has a string short description. The wrapper is set up for this editor and named by
        // that description.
        assert baseAction instanceof EditorAction;
        assert baseAction.getValue(Action.NAME) == null;
        EditorAction result = EditorAction.wrapAction(baseAction);
        result.updateForEditor(this);
        Object description = result.getValue(Action.SHORT_DESCRIPTION);
        assert description instanceof String;
        result.putValue(Action.NAME, description.toString());
        return result;
    }

    public ui.views.codeview.SourceFile getTabContainer() {
        // The nearest SourceFile view among the ancestors, or null.
        Container current = getParent();
        while (current != null) {
            if (current instanceof ui.views.codeview.SourceFile) {
                break;
            }

        current = current.getParent();
      }
        return current != null ? (ui.views.codeview.SourceFile) current : null;
    }

    public DockableViewFrame getOwnerWindow() {
        // Walks up from the view's parent and returns the first DockableViewFrame it meets;
        // reaching a Frame or the top of the hierarchy gives null.
        if (getBaseTab() == null || getBaseTab().getWorkspace() == null) {
            return null;
        }
        ui.views.codeview.SourceFile container = getTabContainer();
        if (container == null) return null;
        Component component = container.getParent();
        while (component != null) {
            if (component.getParent() == null) {
                return null;
            }
            if (component instanceof Frame) return null;
            component = component.getParent();
            if (component != null && component instanceof DockableViewFrame) {
                return (DockableViewFrame) component;
            }
        }
        return null;
    }

    /**
     * Two paths. A view the workspace has no document for gets its frame titles set directly, with
     * "*" while modified and only for editable editors; a view in the document pane has its tab
     * group invalidated and repainted, so the tab redraws its title.
     */
    private void updateWindowTitle() {
        if (getBaseTab() == null || getBaseTab().getWorkspace() == null) {
            return;
        }
        ui.views.codeview.SourceFile container = getTabContainer();
        if (container == null) return;
        DocumentComponent document = getBaseTab().getWorkspace().findDocumentOf(container);
      if(document == null) {
            if (isEditable()) {
                String title = container.getDisplayName() + (isModified() ? "*" : "");
               // Set the title of the frame holding the editor.
                Component component = container.getParent();
                do {
                    if (component == null || component.getParent() == null || component instanceof Frame) {
                        return;
                    }
                    component = component.getParent();
                } while (component == null || !(component instanceof DockableViewFrame));
                ((DockableViewFrame) component).setTitle(title);

                // The view's frame takes the title only when it has no top-level window above it.
                Frame frame = getWorkspace().getFrameOf(container);
                if (frame != null) {
                    if (HSystem.getTopLevelWindow(frame) == null) {
                        frame.setTitle(title);
               }
            }
            }
         return;
      }

        CodeEditorDocumentPane documentPane = getBaseTab().getWorkspace().getDocumentPane();

        Point location = document.getComponent() != null ? document.getComponent().getLocation() : null;
        if (location != null) {
            IDocumentGroup documentGroup = documentPane.getDocumentGroupAt(documentPane.getDocumentGroupIndexAt(location));
            if (documentGroup instanceof JTabbedPane) {
                // Update the tab title accordingly
                ((JTabbedPane) documentGroup).invalidate();
                ((JTabbedPane) documentGroup).repaint();
         }
        }
    }

    /**
     * Called once when the editor is created.
     */
    private void resetFindOrigin() {
        // Resets the origin to 0; the call also builds the FindAndReplace early.
        if (getFindAndReplace().getOrigin() != 0) {
            getFindAndReplace().setOrigin(0);
        }
    }

    private void installListeners() {
        // Both scroll bars report their changes to a ScrollHighlightListener.
        _verticalScrollBar.addAdjustmentListener(new ScrollHighlightListener(this));
        _horizontalScrollBar.addAdjustmentListener(new ScrollHighlightListener(this));

        // make sure we only install our listener once
        _document.removeUndoableEditListener(_undoableEditListener);
        // The previous listener is removed before the new one is added, so the tracking is not
        // registered twice.
        _document.addUndoableEditListener(_undoableEditListener = new UndoTrackingListener(this));

        // Registers the editor for robot recording.
        HSTRUtils.registerComponent(this);
    }

  /**
   * Updates the states of the undo, redo and save actions.
   */
  final void updateActionStates()
   {

      // Redo follows the undo manager and Save follows the modified state; the window title is
      // refreshed at the end.
      final UndoManager undoManager = getDocument().getUndoManager();
        final ActionMap actionMap = getActionMap();

        final Action cmdUndo = actionMap.get(EditorInputHandler.UNDO.getValue((Action.ACTION_COMMAND_KEY)));
      if (cmdUndo != null)
         cmdUndo.setEnabled(true);
      final Action cmdRedo = actionMap.get(EditorInputHandler.REDO.getValue((Action.ACTION_COMMAND_KEY)));
     if (cmdRedo != null)
         cmdRedo.setEnabled(undoManager.canRedo());

        final Action cmdSave = actionMap.get(EditorInputHandler.SAVE_FILE.getValue((Action.ACTION_COMMAND_KEY)));
      if (cmdSave != null)
         cmdSave.setEnabled(isModified());

      updateWindowTitle();

    }

   /**
    * Clears the document's undo manager, shared by any editor showing the same document.
    */
   private void discardUndoHistory() {getDocument().getUndoManager().discardAllEdits();}

    @Override
    protected void customizeDialogData(StandardDialog dialog) {
        // After the base fills the dialog, its components are named and logged later on the event
        // thread, once they exist. An unnamed button gets the dialog name, an underscore and its
        // text, such as "SomeDialog_OK"; an unnamed combo box is named after the label pointing at
        // it. Each gets a logging listener.
        super.customizeDialogData(dialog);
        SwingUtilities.invokeLater(() -> {
            List<Component> allComponents = ComponentFinder.listAllComponents(dialog);

            String dialogName = SwingUtils.getSimpleClassName(dialog, true);
            for (Component comp : allComponents) {
                if (comp instanceof AbstractButton) {
                    AbstractButton btn = (AbstractButton) comp;
                    if (!Strings.isValid(btn.getName())) {
                        btn.setName(dialogName + "_" + btn.getText());
                    }
                    btn.addActionListener(new ButtonSelectLogger(this, btn));
                    continue;
                }
                if (comp instanceof JLabel) {
                    JLabel label = (JLabel) comp;
                    Component labelFor = label.getLabelFor();
                    if (labelFor instanceof JComboBox) {
                        JComboBox combo = (JComboBox) labelFor;
                        if (!Strings.isValid(combo.getName())) {
                            combo.setName(dialogName + "_" + label.getText());
                        }
                        combo.addActionListener(new ComboBoxSelectLogger(this, combo));
                    }
                }
            }
        });
    }

    @Override
    public HResource getResource() {
        return m_resource;
    }

    @Override
    public void setResource(HResource resource) {
        // The component name comes from the resource's enum name, only when none is set.
        this.m_resource = resource;
        if (m_resource != null && !Strings.isValid(getName())) {
            setName(resource.getEnumName());
      }
   }

    @Override
    public void initSTRComponentListener(Runnable runnable) {
      // The mouse listener always goes on the painter; the focus listener is added only in
      // robot-recording or GUI-architect mode.
      m_strRunnable = runnable;
      getPainter().addMouseListener(new StrRecordingMouseListener(this));
        if (HSystem.isRobotRecordingMode() || HSystem.isGuiArchitectMode()) {
            addFocusListener(new FocusBufferListener(this));
    }
   }

    public void processSTRModified() {
        if (m_strRunnable != null) m_strRunnable.run();
    }

    /**
     * Returns the robot command for the typed text or the last mouse selection.
     */
    @Override
    public String getRobotCommand() {
        // Returns null when nothing was typed and no mouse event is kept. Typed text wins over a
        // mouse selection, and both are reset afterwards, so each recorded action is reported
        // once.
        if (m_lastStrMouseEvent == null && !Strings.isValid(typedText)) {
            return null;
         }

        String command;
        // typing takes precedence over the mouse selection
        if (Strings.isValid(typedText)) {
            command = HRobotUtils.generateTypeCommand(this, typedText.toString());
        } else {
            command = HRobotUtils.generateSelectCodeEditorCommand(this, m_lastStrMouseEvent, null);
         }

        // typedText is null after cleanup.
        if (typedText != null){
            typedText.setLength(0);
         }

        m_lastStrMouseEvent = null;
        return command;
    }

   protected void restoreSearchHistory() {
        if (searchBar == null || searchHistoryStore == null) {
         return;
      }
      searchBar.setSearchHistory(searchHistoryStore.getSearchHistory());
   }

   protected void saveSearchHistory() {
        if (searchBar == null || searchHistoryStore == null) {
         return;
      }
      final WaveformSettings settings = searchHistoryStore;
      settings.setSearchHistory(searchBar.getSearchHistory());
   }

    /**
     * Repeats and the history limit are set before history is restored; the installer, shortcuts
     * and tooltips then work on the finished bar.
     */
    private void initSearchBar() {
      getSearchable().setRepeats(true);
        searchBar = new ExtendedSearchBar(this, getSearchable());
      // The history limit comes from the preferences and is applied before the stored history is
      // restored.
      int maxCount = Preferences.getMaxFindHistoryLength();
      searchBar.setMaxHistoryLength(maxCount);
      restoreSearchHistory();
      searchBar.setInstaller(new SearchBarInstaller(this));

        registerSearchShortcuts();

        String findNextTip = "Find the next occurrence of the phrase";
        String findPreviousTip = "Find the previous occurrence of the phrase";
        String highlightAllTip = "Highlight all occurrences of the phrase";
        String matchCaseTip = "Match case";
        applyTooltips(searchBar);
   }

   public boolean isSearchBarShowing() {
        if (searchBar != null && searchBar.getInstaller() != null) {
            // Relies on the installer being the SearchBarInstaller set in initSearchBar; true only
            // while its scroll pane is showing.
            return ((SearchBarInstaller) searchBar.getInstaller()).scrollPane.isShowing();
        }
        return false;
   }

    /**
     * The search field's down- and up-arrow actions are stored again under the names "Find Next
     * Occurrence" and "Find Previous Occurrence" and registered with the shortcut manager, so the
     * accelerators bound to those names step through matches while the field has focus. Nothing is
     * registered when the bar has no text field.
     */
    private void registerSearchShortcuts() {
      JTextField textField = findTextField(searchBar);
        if (textField != null) {
            String actionNext = "Find Next Occurrence";
         // reuse the action bound to the down arrow
            Object key = textField.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
            textField.getActionMap().put(actionNext, textField.getActionMap().get(key));

            HShortcutManager.sharedInstance().registerShortcutTarget(new ShortcutTarget2(actionNext + shortcutSuffix, actionNext, textField));

            String actionPrev = "Find Previous Occurrence";
         // reuse the action bound to the up arrow
            Object keyPrev = textField.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
            textField.getActionMap().put(actionPrev, textField.getActionMap().get(keyPrev));
            HShortcutManager.sharedInstance().registerShortcutTarget(new ShortcutTarget2(actionPrev + shortcutSuffix, actionPrev, textField));
      }
   }

    private void unregisterSearchShortcuts() {
      JTextField textField = findTextField(searchBar);
        if (textField != null)
            HShortcutManager.sharedInstance().unregisterShortcutTargets(textField);
         }

   /**
    * Depth-first search that returns the first JTextField found.
    */
   private JTextField findTextField(Component searchBar) {
        if (searchBar instanceof JTextField) return (JTextField) searchBar;
        if (searchBar instanceof Container) {
            Component[] children = ((Container) searchBar).getComponents();
         for (int i = 0; i < children.length; i++) {
                JTextField textField = findTextField(children[i]);
                if (textField != null) return textField;
         }
      }
        return null;
     }

    /**
     * Depth-first search for a button with exactly this text.
     */
    private AbstractButton findButtonByText(Component container, String text) {
        if (container instanceof AbstractButton && text.equals(((AbstractButton) container).getText())) {
            return (AbstractButton) container;
        } else if (container instanceof Container) {
            Component[] components = ((Container) container).getComponents();
         for (int i = 0; i < components.length; i++) {
                AbstractButton button = findButtonByText(components[i], text);
                if (button != null && text.equals(button.getText())) return button;
         }
      }
        return null;
   }

    public String getLanguage() {
        return languageFor(getFile());
    }

    /**
     * The language mode the simulator reads names of this file in: true for VHDL, whose names
     * are matched without case.
     */
    public boolean getLanguageMode() {
        // True for VHDL, whose names the simulator reads without case.
        return HFileView.isVhdlFile(getFile());
    }

    /**
     * Tested in this order, so the first test that matches decides. SDC files map to XDC and
     * journal files to TCL; any file no test matches gives null.
     */
    public static String languageFor(final File file) {
        if (HFileView.isVhdlFile(file)) {
            return "VHDL";
        }

        if (HFileView.isVerilogFile(file) || HFileView.isVHeaderFile(file)) {
            return "Verilog";
        }

        if (HFileView.isSystemVerilogFile(file)) {
            return "SystemVerilog";
        }

        if (HFileView.isUcfFile(file)) {
            return "UCF";
        }

        if (HFileView.isTclFile(file)) {
            return "TCL";
        }

        if (HFileView.isXdcFile(file)) {
            return "XDC";
        }

        // SDC files are shown as XDC
        if (HFileView.isSdcFile(file)) {
            return "XDC";
    }

        if (HFileView.isJournalFile(file)) {
            return "TCL";
        }

        if (HFileView.isTriggerStateMachineFile(file)) {
            return "TSM";
        }

        return null;
   }
    /**
     * Sets the tooltips of the search bar buttons.
     */
    public static void applyTooltips(SearchableBar searchBar) {
        // Buttons are matched by their visible text; buttons with other texts keep their tooltips.
        final ArrayList<AbstractButton> buttons = new ArrayList<AbstractButton>(5);
        ComponentFinder.collectInstances(searchBar, AbstractButton.class, buttons);
        for (Component component : buttons) {
            AbstractButton button = (AbstractButton) component;
            if (button.getText().equals("Find Next")) {
                HToolTipUtils.setToolTipText(button, UiResources.HCodeEditor_FIND_NEXT_OCCURRENCE_OF_PHRASE);
            } else if (button.getText().equals("Find Previous")) {
                HToolTipUtils.setToolTipText(button, UiResources.HCodeEditor_FIND_PREVIOUS_OCCURRENCE_OF_PHRASE);
            } else if (button.getText().equals("Highlight")) {
                HToolTipUtils.setToolTipText(button, UiResources.HCodeEditor_HIGHLIGHT_ALL_OCCURRENCES_OF_PHRASE);
            } else if (button.getText().equals("Match Case")) {
                HToolTipUtils.setToolTipText(button, UiResources.HCodeEditor_MATCH_CASE);
            }
        }

   }

    @Override
    protected void adjustColumnSelectionModelOnCaretMoving(boolean keepColumnSelectionModel) {
      super.adjustColumnSelectionModelOnCaretMoving(keepColumnSelectionModel);
   }

   /**
    * Records typed text while robot recording is active.
    */
    @Override
    public void insertChar(String c) {
      // Typed characters are appended after the base insert, and only in the recording modes.
      super.insertChar(c);
        if (typedText != null && (HSystem.isRobotRecordingMode() || HSystem.isGuiArchitectMode())) {
         typedText.append(c);
      }
   }

    /**
     * Expands the folds containing the new position before moving the caret.
     */
   @Override
   public void setCaretPosition(int newPos) {
      // Folds enclosing the target are expanded first, so the caret does not land in hidden text;
      // an IllegalStateException from the move is dropped.
      try {
         this.expandFoldsAt(newPos);
         super.setCaretPosition(newPos);
      }
        catch (IllegalStateException ise) {}
   }

    /**
     * Moves the caret without expanding folds.
     */
    public void setCaretSilently(final int position) {
        // Leaves folds as they are; expandFolding and collapseFolding use it to move the caret and
        // put it back.
        try {
            super.setCaretPosition(position);
        } catch (IllegalStateException ise) {
        }
    }

    @Override
   public void gotoLine(int pLine) {
      // Folds enclosing the line start are expanded before moving. When the editor shows no lines
      // yet, the synchronize-scrolling preference is switched on for the scroll and then put back.
      // A StringIndexOutOfBoundsException from the move is ignored.
      try {
         this.expandFoldsAt(getDocument().getLineStartOffset(pLine));
         super.gotoLine(pLine);
         if (getVisibleLines() == 0) {
            boolean syncScroll = isSynchronizedScroll();
            if (!syncScroll) {
                    getSettings().setPreference("CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING", true);
            }
            scrollTo(getCaretModel().getViewPosition());
            if (!syncScroll) {
                    getSettings().setPreference("CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING", syncScroll);
         }
         }
      }
      catch (StringIndexOutOfBoundsException stre) {}
   }

    @Override
    public void addNotify() {
      // Exceptions from the base addNotify are swallowed.
      try {
      super.addNotify();
      }
      catch (Exception e) {
      }
   }

    /**
     * On failure, files of 1 GB or more are reported as too large and their view is closed.
    */
    @Override
    public int columnToX(int line, int offset) {
        // On failure the result is 0. For a file of 1 GB or more, the user is told it is too large
        // and its view, found by file name, is closed; smaller files just get 0.
        int val = 0;
        try {
            val = super.columnToX(line, offset);
        } catch (Exception e) {
            if (getFile().length() < 0x40000000) { // below the editor limit of 1 GB
                return 0;
            }

            BaseView view = getWorkspace().findViewByWorkspaceTitle(getFile().getName());
            if (view != null) {
                MessageDialogs.showTypedMessage(this, "The \"" + getFile().getName() + "\" file size exceeds the editor capacity and must be closed.", "Code Editor - File too Large.", JOptionPane.ERROR_MESSAGE);
                getWorkspace().closeView(view);
            }
        }

        return val;
   }

    /**
     * Sets the indent on pasting flag from the preferences before pasting.
     */
   @Override
   public void clipboardPaste() {
        // Reads the indent-on-paste preference on each paste, so a changed preference applies at
        // once.
        setIndentOnPasting(Preferences.isIndentOnPasting());
      super.clipboardPaste();
   }

    /**
     * With the typed model, only non-code folds are expanded, and the caret is scrolled into view
     * when autoscrolls is on.
     */
    public void expandAllFolds() {
        FoldingModel model = getFoldingModel();
        if (model instanceof TypedFoldingModel) {
            ((TypedFoldingModel) model).expandNonCode();
            if (getAutoscrolls()) {
                scrollToCaret();
         }
      }
      else
        super.expandAll();
   }

    public void collapseAllFolds() {
        FoldingModel model = getFoldingModel();
        // With the typed model, only non-code folds are collapsed, and the caret is scrolled into
        // view when autoscrolls is on.
        if (model instanceof TypedFoldingModel) {
            ((TypedFoldingModel) model).collapseNonCode();
            if (getAutoscrolls()) {
                scrollToCaret();
         }
      }
        else
            super.expandAll();
   }

   /**
    * Lines below 1 give empty text, as does a start offset of -1; otherwise the text stops before
    * the line break.
    */
   protected final String getLineTextNoEol(int line) {
      if (line < 1) {
         return "";
      }

      int startOffset = getLineStartOffset(line);

      if (startOffset != -1) {
         int endOffset = getLineEndNoEol(line);

         if (endOffset >= startOffset) {
            return getText(startOffset, endOffset - startOffset);
         }
      }

      return "";
   }

   /**
    * Example: a line starting at 100 with the text "end\r\n" gives 103.
    */
   public int getLineEndNoEol(final int line) {
      String text = getLineText(line);
      int offset = getLineStartOffset(line);
      int length = text.length();

      while (length > 0) {
         char ch = text.charAt(length - 1);
         if (ch != '\n' && ch != '\r') {
            break;
    } else {
         length--;
         }
      }
      return offset + length;
   }

   /**
    * Skips the bracket highlight while there is a selection.
    */
   @Override
   protected void updateBracketHighlight(int newCaretPosition) {
      // While there is a selection, the bracket highlight is left as it is.
      if (!getSelectionModel().hasSelection()) {
         super.updateBracketHighlight(newCaretPosition);
      }
   }

   /**
    * All changes go into one compound edit, closed in finally, so a single undo reverts the
    * format. Read-only or disabled editors only notify the user. Formatting itself needs
    * isFrankEnabled and project data; without them nothing changes.
    */
   public void formatCode() {
        if (!isEditable() || !isEnabled()) {
         PortingUtils.notifyUser();
         return;
      }

        try {
            _document.beginCompoundEdit();
         // In column-selection mode only the caret line and column are sent; no returned text is
         // inserted here.
         if (getSelectionModel().isColumnSelectionMode()) {
                CaretPosition cursorPosition = getCaretModel().getModelPosition();
                int caretLine = cursorPosition.line;
                int caretColumn = cursorPosition.column;
                if (LanguageServerSession.isFrankEnabled() && getProjectData(getFile()) != null) {
                    getProjectData(getFile()).formatAtCaret(getFile(),
                                                          caretLine,
                                                          caretColumn);
            }
         } else if (getSelectionModel().hasSelection()) {
                int end = getSelectionEndLine();
                int start = getSelectionStartLine();
               // in case selected code is ending with \n as new line
                try {

                    final String selectedString = _document.getText(getSelectionEnd() - 1, 1);

                    if (selectedString.equals("\n") || selectedString.equals("\r")) {
                        end--;
                    }

               } catch (BadLocationException e) {
                  // ignore
                }
         // keep initial caret offset and restore it after format in order to prevent caret jumping to the end
                int initialCaretPosition = getCaretPosition();

                if (LanguageServerSession.isFrankEnabled() && getProjectData(getFile()) != null) {
                    int tabSize = Preferences.getTabSize();
                    boolean replaceTabWithSpace = Preferences.isReplaceTabWithSpace();
                    String codeContent = getProjectData(getFile()).formatRange(getFile(), tabSize, replaceTabWithSpace, start, 0, end + 1, 0);
                    if (codeContent != null)
                        _document.replace(getSelectionStart(), getSelectionEnd() - getSelectionStart(), codeContent, null);
            }
                // The caret offset saved before the replace is restored and scrolled to.
                setCaretPosition(initialCaretPosition);
            scrollToCaret();
         } else {
                // keep initial caret offset and restore it after format in order to prevent caret jumping to the end
                int initialCaretPosition = getCaretPosition();

                // Without a selection, the whole text is replaced by the formatted result.
                if (LanguageServerSession.isFrankEnabled() && getProjectData(getFile()) != null) {
                    int tabSize = Preferences.getTabSize();
                    boolean replaceTabWithSpace = Preferences.isReplaceTabWithSpace();
                    String codeContent = getProjectData(getFile()).format(getFile(), tabSize, replaceTabWithSpace);
                    if (codeContent != null)
                        _document.replace(0, _document.getLength(), codeContent, null);
            }
                setCaretPosition(initialCaretPosition);
            scrollToCaret();
         }
        } catch (BadLocationException e) {
            e.printStackTrace();
        } finally {
            _document.endCompoundEdit();
      }
   }

    /**
     * Schedules inspection for a given document change.
     */
    public void inspectCode(final DocumentEvent event) {

        // Skipped without assist support or when isFrankEnabled is true. The single-shot timer
        // fires 500 ms after the last call, since each call while it is pending restarts it: edits
        // at 0, 200 and 400 ms give one inspection at about 900 ms. It is created on first use,
        // only when the tab is not dead, and keeps the event of that first call.
        if (!hasAssistService() || LanguageServerSession.isFrankEnabled()) {
         return;
      }

        // if we haven't already created an inspection timer, create one
        if (_inspectionTimer == null && (m_baseTab == null || !m_baseTab.isDead())) {
         _inspectionTimer = new InspectionTimer(this, 500, "Code Inspector Timer", event);
         _inspectionTimer.setRepeats(false);
      }

        // if the inspection is already scheduled, restart it
        if (_inspectionTimer.isRunning()) {
            _inspectionTimer.restart();
        } else {
            _inspectionTimer.start();
      }
    }

    /**
     * Releases the assist information and the temporary file of the current file.
     */
    public void releaseAssistInfo() {
        // Unlike releaseAssistFor, the temp file is dropped only when a listener list exists and
        // is empty, and no new copy is made.
        DataModel assistService = getAssistService();
        if (assistService == null || getFile() == null)
         return;

        String path = getCanonicalPath(getFile());

        if (referenceInfo != null) {
            assistService.removeParseListener(path, referenceInfo);
      }

        if (fileInfo != null) {
            assistService.removeFoldListener(path, fileInfo);
      }

        List listeners = assistService.getParseListeners(path);
        if (sourceFile != null && listeners != null && listeners.isEmpty()) {
            assistService.clearTempFile(path);
            if (assistTempFile != null) {
                HFileUtils.recursiveDelete(assistTempFile);
                assistTempFile = null;
         }
      }
    }

    /**
     * False in this class, so cleanup cancels background work with interrupt(false).
     */
    protected boolean isInterruptible() {
      return false;
   }

    /**
     * Tears the editor down. The timer and background work stop first, so nothing runs against a
     * half-cleared editor; then assist registrations, the shared-map entry, margins, models, the
     * working copy and search shortcuts go, the text is emptied and references dropped. Afterwards
     * typedText is null, which insertChar and getRobotCommand check.
     */
    public synchronized void cleanup() {
        if (_inspectionTimer != null) {
         _inspectionTimer.setRepeats(false);
         _inspectionTimer.stop();
         _inspectionTimer = null;
      }

        if (backgroundTask != null) {
            if (isInterruptible()) {
                backgroundTask.interrupt();
            } else {
                backgroundTask.interrupt(false);
            }

            backgroundTask = null;
      }

        releaseAssistInfo();
        fileByEditor.remove(this);

        if (foldingMargin != null) {
            foldingMargin.setMarginSupport(null);
        foldingMargin = null;
      }

        getMarginArea().removeAll();
        setFoldingModel(null);
        setMarkerModel(null);

        // The working copy is deleted only when it is a separate file from sourceFile.
        if (workingCopy != null && !workingCopy.equals(sourceFile)) {
            if ((Object) getDocument() instanceof LazyLoadDocument) {
                // an empty file name releases the file handle of the LazyLoadDocument
                setFileName("");
            }
        workingCopy.delete();
         workingCopy = null;
      }

        if (searchBar != null) {
         searchBar.cleanup();
      }
      unregisterSearchShortcuts();

        setRawText("");
        setTokenMarker(null);
        m_baseTab = null;
        workingCopy = null;
        typedText = null;
   }

    /**
     * Expands the folds whose range encloses the given offset.
     */
    protected void expandFoldsAt(int pOffset) {
        // Expands every span strictly enclosing the offset, nested ones included. Example: a span
        // from 10 to 50 is expanded for offsets 11 to 49, not for 10 or 50.
        FoldingSpan span[] = getFoldingModel().getFoldingSpans();
      for (int i = 0; i < span.length; i++) {
            int start = span[i].getStartOffset();
            int end = span[i].getEndOffset();
            if (pOffset > start && pOffset < end) {
            span[i].setExpanded(true);
         }
      }
   }

    /**
     * Returns the preferences singleton, so every editor reads the same settings.
     */
    protected Preferences getSettings() {
      return Preferences.getInstance();
   }

    /**
     * Finds the start of the word that ends at pos by walking left through one group of
     * characters: whitespace, word characters (letters, digits and any noWordSep character) or
     * delimiters. A pos past the end is clamped to the last character.
     */
    static int findWordStart(String text, int pos, String noWordSep, boolean selectNoWordSep, boolean excludeDelimiterGroup, boolean excludeSpaceGroup) {
        // character groups used while moving back to the word start
        final int WHITESPACE = 0;
        final int NON_DELIMITER = 1;
        final int DELIMITER = 2;

        // stay inside the text
        if (pos > text.length() - 1) {
            pos = text.length() - 1;
         }

        char ch = text.charAt(pos);

        // fall back
        noWordSep = (noWordSep == null) ? "" : noWordSep;

        // set the start search group
        int group;
        // The group of the character at pos decides which kind of run is walked.
        if (Character.isWhitespace(ch)) {
            group = WHITESPACE;
        } else if (!Character.isLetterOrDigit(ch) && noWordSep.indexOf(ch) == -1) {
            group = DELIMITER;
        } else {
            group = NON_DELIMITER;
         }

        for (int i = pos; i >= 0; i--) {
            ch = text.charAt(i);

            switch (group) {
            // A whitespace run ends the walk at its first non-space unless excludeSpaceGroup is
            // set; then the walk goes on into the group before the spaces.
            case WHITESPACE:
                if (Character.isWhitespace(ch)) {
                    break;
                }
                if (!excludeSpaceGroup) {
                    return i + 1;
                }
                if (!Character.isLetterOrDigit(ch) && noWordSep.indexOf(ch) == -1) {
                    group = DELIMITER;
                    break;
                }
                group = NON_DELIMITER;
                break;
            // A non-word character ends the word, except whitespace when excludeDelimiterGroup is
            // set; the walk then carries on through the spaces and stops at the next group.
            case NON_DELIMITER:
                if (!Character.isLetterOrDigit(ch) && noWordSep.indexOf(ch) == -1) {
                    if (Character.isWhitespace(ch) && excludeDelimiterGroup) {
                        group = WHITESPACE;
                        excludeSpaceGroup = false;
                        break;
                    }
                    return i + 1;
                }
                break;
            // Without selectNoWordSep a delimiter group is a single character; with it, a run of
            // delimiters is taken together.
            case DELIMITER:
                if (!selectNoWordSep && pos != i) {
                    return i + 1;
                }
                if (Character.isWhitespace(ch)) {
                    if (excludeDelimiterGroup) {
                        group = WHITESPACE;
                        excludeSpaceGroup = false;
                        break;
                    }
                    return i + 1;
                }
                if (!Character.isLetterOrDigit(ch) && noWordSep.indexOf(ch) == -1) {
                    break;
                }
                return i + 1;
            default:
                break;
        }
        }

        // Reaching the start of the text returns 0.
        return 0;
    }

    /**
     * Example: for the line "  assign my_sig" with the caret at its end, column 15, the start is 9
     * and the prefix "my_sig", since "_" is in the document's nonwordDelimiters. A caret at column
     * 0 gives an empty prefix.
     */
    public String getWordPrefix(boolean selectNonWordDelimiters) {
      getLeftWordPart();
        final String noWordSep = (String) getDocument().getProperty("nonwordDelimiters");

        // The caret column is its offset minus its line's start offset.
        int caret = getCaretModel().getOffset() - getLineStartOffset(getCaretModel().getModelPosition().line);
        int start = 0;
        String lineText = getLineText(getCaretModel().getModelPosition().line);

        if (caret > 0) {
            start = findWordStart(lineText, caret, noWordSep, true, false, selectNonWordDelimiters);
         }

        return lineText.substring(start, caret);
      }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so a checked exception passes
        // through without a throws clause; callers write throw sneakyThrow(th) so the compiler
        // sees that path end.
        throw (T) thrown;
    }

}
