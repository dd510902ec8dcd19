/*
 * Binds the editor's Swing actions to the application's shortcut manager, then turns key strokes
 * and workspace commands into those actions. A static block fills the inherited ACTIONS table and
 * attaches localized long descriptions to its entries. Creating the shared instance through init
 * or getInstance runs installShortcuts once. That walk of the editor shortcut schema publishes
 * captions, descriptions and target metadata through UIManager, binds single-stroke shortcuts in a
 * shared ShortcutInputComponent and registers an EditorShortcutTarget for each. findAction then
 * reads that component's input map. When a shortcut later changes, EditorShortcutTarget calls
 * updateDelegateShortcuts to refresh the matching action's accelerator.
 */
package ui.views.editor;

import com.jidesoft.editor.action.DefaultInputHandler;
import com.jidesoft.editor.action.EditorShortcutSchema;
import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.Shortcut;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.frmwork.Command;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.views.BaseTab;
import ui.views.BaseView;

/**
 * Input handler of the code editor that binds the editor actions to the
 * shortcuts of the shortcut manager.
 * 
 * @see #findAction(KeyStroke)
 * @see #handleAction(Command, Object)
 * @see ShortcutInputComponent
 */
public class EditorInputHandler extends DefaultInputHandler
{

  /** Undo */
  public final static Action UNDO = new UndoAction();
  /** Redo */
  public final static Action REDO = new RedoAction();
  /**
   * This field is not put into ACTIONS below and gets no accelerator in installShortcuts, so name
   * lookups through getAction, findAction or handleAction do not reach it; it is used only through
   * the field itself.
   */
  public final static Action NEW_FILE = new DumpXrefAction();
  /** Save File */
  public final static Action SAVE_FILE = new SaveFileAction();
  /** Save File As */
  public final static Action SAVE_FILE_AS = new SaveFileAsAction();
  /** Clipboard Copy */
  public final static Action CLIPBOARD_COPY = new CopyAction();
  /** Clipboard Cut */
  public final static Action CLIPBOARD_CUT = new CutAction();
  /** Clipboard Paste */
  public final static Action CLIPBOARD_PASTE = new PasteAction();
  /** Duplicate Selection */
  public final static Action DUPLICATE_SELECTION = new DuplicateSelectionAction();
  /** Find */
  public final static Action FIND = new FindAction();
  /** Replace */
  public final static Action REPLACE = new ReplaceAction();
  /** Format Selection */
  public final static Action FORMAT_SELECTION = new FormatSelectionAction();
  /** Indent Selection */
  public final static Action INDENT_SELECTION = new IndentSelectionAction();
  /** Unindent Selection */
  public final static Action UNINDENT_SELECTION = new UnindentSelectionAction();
  /** Line Comments */
  public final static Action LINE_COMMENTS = new LineCommentsAction();
  /** Block Comments */
  public final static Action BLOCK_COMMENTS = new ToggleBlockCommentsAction();
  /** Delete */
  public final static Action DELETE = new DeleteAction();
  /** Move Caret to Document Start */
  public final static Action DOCUMENT_HOME = new MoveCaretToStartAction();
  /** Move Caret to Document End */
  public final static Action DOCUMENT_END = new MoveCaretToEndAction();
  /** Select All */
  public final static Action SELECT_ALL = new SelectAllAction();
  /** Change Tabs */
  public final static Action CHANGE_TABS = new TabSettingsAction();
  /** Toggle Column Selection */
  public final static Action TOGGLE_COLUMN_SELECTION = new ColumnSelectionAction();
  /**
   * Like NEW_FILE, the fields from here to QUICK_SEARCH are not entered into ACTIONS and receive
   * no accelerator, so they are reached only through direct field references.
   */
  public final static Action TRIM_TRAILING_WHITESPACE = new TrimTrailingWhitespaceAction();
  public final static Action TRIM_LEADING_WHITESPACE = new TrimLeadingWhitespaceAction();
  public final static Action TRIM_LEADING_AND_TRAILING_WHITESPACE = new TrimLeadingAndTrailingWhitespaceAction();
  public final static Action SPACE_TO_TAB = new SpaceToTabAction();
  public final static Action FIND_NEXT = new TabToSpaceAction();
  public final static Action FIND_PREVIOUS = new ToggleSpecialCharactersAction();
  public final static Action QUICK_SEARCH = new ToggleLineNumbersAction();

  // Collect the available actions.
  static
  {
    // The keys put here are the names that getAction, handleAction and the shortcut schema use, so
    // each must match the schema's action name exactly; a different spelling leaves the action
    // without a shortcut or description.
    ACTIONS.put("Undo", UNDO);
    ACTIONS.put("Redo", REDO);

    // These two use lower-case underscore keys rather than the spaced display names used
    // elsewhere; installShortcuts asks the manager for accelerators under the same keys.
    ACTIONS.put("save_file", SAVE_FILE);
    ACTIONS.put("save_file_as", SAVE_FILE_AS);

    ACTIONS.put("Clipboard Cut", CLIPBOARD_CUT);
    ACTIONS.put("Clipboard Copy", CLIPBOARD_COPY);
    ACTIONS.put("Clipboard Paste", CLIPBOARD_PASTE);
    // The key reads Duplication Selection, and the long description and accelerator lookups below
    // use the same spelling, so all three must be changed together.
    ACTIONS.put("Duplication Selection",
        DUPLICATE_SELECTION);

    ACTIONS.put("Find", FIND);
    ACTIONS.put("Replace", REPLACE);
    ACTIONS.put("Format Selection", FORMAT_SELECTION);
    ACTIONS.put("Indent Selection", INDENT_SELECTION);
    ACTIONS.put("Unindent Selection", UNINDENT_SELECTION);
    ACTIONS.put("Line Comments", LINE_COMMENTS);
    ACTIONS.put("Block Comments", BLOCK_COMMENTS);
    ACTIONS.put("Delete", DELETE);
    ACTIONS.put("Move Caret to Document Start", DOCUMENT_HOME);
    ACTIONS.put("Move Caret to Document End", DOCUMENT_END);
    ACTIONS.put("Select All", SELECT_ALL);
    ACTIONS.put("Change Tabs", CHANGE_TABS);
    // Stored under the new name of the rectangular selection shortcut; installShortcuts renames
    // the schema entry to this key so the two line up.
    ACTIONS.put("Toggle Column Selection Mode",
        TOGGLE_COLUMN_SELECTION);

    // Register long descriptions for the actions.
    addLongDescription("Backspace",
        RdiResource.HInputHandler_BACKSPACE);
    // Names not put into ACTIONS above, such as Backspace or Join Lines, must already be present
    // in the inherited table, otherwise addLongDescription throws and the class fails to
    // initialize.
    addLongDescription("Delete to Word Start",
        RdiResource.HInputHandler_DELETE_TO_WORD_START);
    addLongDescription("Delete",
        RdiResource.HInputHandler_DELETE);
    addLongDescription("Delete to Word End",
        RdiResource.HInputHandler_DELETE_TO_WORD_END);
    addLongDescription("Delete Current Line",
        RdiResource.HInputHandler_DELETE_CURRENT_LINE);
    addLongDescription("Insert Line Break",
        RdiResource.HInputHandler_INSERT_LINE_BREAK);
    addLongDescription("Split Line",
        RdiResource.HInputHandler_SPLIT_LINE);
    addLongDescription("Start New Line",
        RdiResource.HInputHandler_START_NEW_LINE);
    addLongDescription("Indent Selection",
        RdiResource.HInputHandler_INDENT_SELECTION);
    addLongDescription("Unindent Selection",
        RdiResource.HInputHandler_UNINDENT_SELECTION);
    addLongDescription("Join Lines",
        RdiResource.HInputHandler_JOIN_LINES);
    addLongDescription("Toggle Insert/Overwrite",
        RdiResource.HInputHandler_TOGGLE_INSERT_OVERWRITE);
    addLongDescription("Toggle Column Selection Mode",
        RdiResource.HInputHandler_TOGGLE_COLUMN_SELECTION_MODE);
    addLongDescription("Move Caret to Line Start",
        RdiResource.HInputHandler_MOVE_CARET_TO_LINE_START);
    addLongDescription("Move Caret to Line End",
        RdiResource.HInputHandler_MOVE_CARET_TO_LINE_END);
    addLongDescription("Select All",
        RdiResource.HInputHandler_SELECT_ALL);
    addLongDescription("Select to Line Start",
        RdiResource.HInputHandler_SELECT_TO_LINE_START);
    addLongDescription("Select to Line End",
        RdiResource.HInputHandler_SELECT_TO_LINE_END);
    addLongDescription("Move Caret to Document Start",
        RdiResource.HInputHandler_MOVE_CARET_TO_DOCUMENT_START);
    addLongDescription("Move Caret to Document End",
        RdiResource.HInputHandler_MOVE_CARET_TO_DOCUMENT_END);
    addLongDescription("Select to Document Start",
        RdiResource.HInputHandler_SELECT_TO_DOCUMENT_START);
    addLongDescription("Select to Document End",
        RdiResource.HInputHandler_SELECT_TO_DOCUMENT_END);
    addLongDescription("Page Up",
        RdiResource.HInputHandler_PAGE_UP);
    addLongDescription("Page Down",
        RdiResource.HInputHandler_PAGE_DOWN);
    addLongDescription("Select to Previous Page",
        RdiResource.HInputHandler_SELECT_TO_PREVIOUS_PAGE);
    addLongDescription("Select to Next Page",
        RdiResource.HInputHandler_SELECT_TO_NEXT_PAGE);
    addLongDescription("Move Caret to Previous Char",
        RdiResource.HInputHandler_MOVE_CARET_TO_PREVIOUS_CHAR);
    addLongDescription("Select Previous Char",
        RdiResource.HInputHandler_SELECT_PREVIOUS_CHAR);
    addLongDescription("Move Caret to Previous Word",
        RdiResource.HInputHandler_MOVE_CARET_TO_PREVIOUS_WORD);
    addLongDescription("Select Previous Word",
        RdiResource.HInputHandler_SELECT_PREVIOUS_WORD);
    addLongDescription("Move Caret to Next Char",
        RdiResource.HInputHandler_MOVE_CARET_TO_NEXT_CHAR);
    addLongDescription("Select Next Char",
        RdiResource.HInputHandler_SELECT_NEXT_CHAR);
    addLongDescription("Move Caret to Next Word",
        RdiResource.HInputHandler_MOVE_CARET_TO_NEXT_WORD);
    addLongDescription("Select Next Word",
        RdiResource.HInputHandler_SELECT_NEXT_WORD);
    addLongDescription("Move Caret to Previous Line",
        RdiResource.HInputHandler_MOVE_CARET_TO_PREVIOUS_LINE);
    addLongDescription("Select Previous Line",
        RdiResource.HInputHandler_SELECT_PREVIOUS_LINE);
    addLongDescription("Move Caret to Next Line",
        RdiResource.HInputHandler_MOVE_CARET_TO_NEXT_LINE);
    addLongDescription("Select Next Line",
        RdiResource.HInputHandler_SELECT_NEXT_LINE);
    addLongDescription("Goto Line",
        RdiResource.HInputHandler_GOTO_LINE);
    addLongDescription("Select Word at Caret",
        RdiResource.HInputHandler_SELECT_WORD_AT_CARET);
    addLongDescription("Select to Matching Bracket",
        RdiResource.HInputHandler_SELECT_TO_MATCHING_BRACKET);
    addLongDescription("Duplication Selection",
        RdiResource.HInputHandler_DUPLICATION_SELECTION);
    addLongDescription("Line Comments",
        RdiResource.HInputHandler_LINE_COMMENTS);
    addLongDescription("Block Comments",
        RdiResource.HInputHandler_BLOCK_COMMENTS);
    addLongDescription("Undo",
        RdiResource.HInputHandler_UNDO);
    addLongDescription("Redo",
        RdiResource.HInputHandler_REDO);
    addLongDescription("Clipboard Copy",
        RdiResource.HInputHandler_CLIPBOARD_COPY);
    addLongDescription("Clipboard Paste",
        RdiResource.HInputHandler_CLIPBOARD_PASTE);
    addLongDescription("Clipboard Paste with Dialog",
        RdiResource.HInputHandler_CLIPBOARD_PASTE_WITH_DIALOG);
    addLongDescription("Clipboard Cut",
        RdiResource.HInputHandler_CLIPBOARD_CUT);
    addLongDescription("Find",
        RdiResource.HInputHandler_FIND);
    addLongDescription("Find Next Occurrence",
        RdiResource.HInputHandler_FIND_NEXT_OCCURRENCE);
    addLongDescription("Find Previous Occurrence",
        RdiResource.HInputHandler_FIND_PREVIOUS_OCCURRENCE);
    addLongDescription("Replace",
        RdiResource.HInputHandler_REPLACE_TEXT);
    addLongDescription("Quick Search",
        RdiResource.HInputHandler_QUICK_SEARCH);
    addLongDescription("Repeat",
        RdiResource.HInputHandler_REPEAT);
    addLongDescription("Toggle Case",
        RdiResource.HInputHandler_TOGGLE_CASE);
    // Fold Selection is given a description here and is removed from ACTIONS only later in
    // installShortcuts, so this call succeeds because the static block runs first.
    addLongDescription("Fold Selection",
        RdiResource.HInputHandler_FOLD_SELECTION);
    addLongDescription("Expand Folding",
        RdiResource.HInputHandler_EXPAND_FOLDING);
    addLongDescription("Collapse Folding",
        RdiResource.HInputHandler_COLLAPSE_FOLDING);
    addLongDescription("Expand All",
        RdiResource.HInputHandler_EXPAND_ALL);
    addLongDescription("Collapse All",
        RdiResource.HInputHandler_COLLAPSE_ALL);
    addLongDescription("Escape",
        RdiResource.HInputHandler_ESCAPE);
  }

  /**
   * Add a long description for the specified action name.
   * 
   * @param action The name of the action requesting the long description.
   * @param description The long description.
   */
  private static void addLongDescription(String action,
      HResource description)
  {
    // Failing fast here turns a renamed or removed action into an initialization error instead of
    // a silently missing tooltip.
    if (!ACTIONS.keySet().contains(action))
    {
      throw new IllegalStateException("tip " + action
          + " has no matching action " + "- did the action name "
          + "change or was the action removed?");
    }

    // The description is stored on the shared Action object, so every editor using that action
    // sees the same LONG_DESCRIPTION; installShortcuts later copies it into UIManager.
    ACTIONS.get(action).putValue(
        Action.LONG_DESCRIPTION,
        HResourceUtils.getDescription(description));
  }

  /**
   * Registers the editor shortcuts with the shortcut manager and updates
   * the accelerators of the editor actions.
   */
  public static void installShortcuts()
  {
    // Create the shared shortcut input component.
    if (shortcutComponent == null)
    {
      // The component is assigned before the manager check. If no shared manager exists yet, the
      // method returns with an empty input map, and later calls skip the whole block because the
      // field is no longer null.
      shortcutComponent = new ShortcutInputComponent();

      HShortcutManager manager = HShortcutManager.sharedInstance();
      if (manager == null)
        return;

      // A fresh schema supplies the editor's default shortcuts; the removal and rename below act
      // on this instance before it is walked.
      EditorShortcutSchema factory = new EditorShortcutSchema();

      // Disable selection folding.
      HShortcutManager.removeShortcuts(factory,
          "Fold Selection");
      // Dropping both the shortcut and the action keeps selection folding out of the key bindings
      // and out of name lookups.
      removeAction("Fold Selection");

      // Renaming the schema entry makes its key equal the ACTIONS key Toggle Column Selection
      // Mode, so the caption, description and accelerator lookups below find it.
      Pair oldNewNamesPair = new Pair(
          "Toggle Rectangular Selection",
          "Toggle Column Selection Mode");

      HShortcutManager.renameShortcut(factory, oldNewNamesPair);

      // The schema's key list is cast to a list of action names without a check; a non-String
      // element would fail with a ClassCastException inside the loop.
      for (String action : (List<String>) factory.getShortcutKeys())
      {
        for (Shortcut shortcut : factory.getShortcuts(action))
        {
          // Only keyboard shortcuts made of exactly one non-null stroke are bound; multi-stroke
          // chords and other shortcut kinds are skipped, because the input map maps a single
          // stroke to a name.
          if (shortcut instanceof KeyboardShortcut)
          {
            KeyboardShortcut kbs = (KeyboardShortcut) shortcut;
            KeyStroke[] strokes = kbs.getKeyStrokes();
            if (strokes != null && strokes.length == 1 && strokes[0] != null)
            {
              // Provide the caption and description as action localization
              // keys.
              String actionKey = HShortcutManager.getActionPrefix() + action
                  + ".";

              String captionKey = actionKey + "caption";
              // When the manager has no caption for the action, the raw action name becomes its
              // caption, e.g. the caption key for Select All maps to Select All.
              if (manager.getCaption(action) == null)
                UIManager.put(captionKey, action);

              String descKey = actionKey + "description";
              // The action name is written first as a fallback description and replaced only when
              // the matching Action carries a long description that Strings.isValid accepts; an
              // existing UIManager entry is left untouched.
              if (UIManager.get(descKey) == null)
              {
                UIManager.put(descKey, action);

                // Merge in the action specific description.
                final Action a = ACTIONS.get(action);
                if (a != null)
                {
                  Object description = a.getValue(Action.LONG_DESCRIPTION);
                  if (Strings.isValid(description))
                    UIManager.put(descKey, description);
                }
              }

              // Create a shortcut target name.
              String target = action.replace(' ', '_').toLowerCase()
                  + "_editor";

              // Configure the shortcut target metadata.
              String targetKey = HShortcutManager.getTargetPrefix() + target
                  + ".";
              // Spaces become underscores and letters go lower case before the suffix, so Select
              // All becomes the target select_all_editor, and its origin entry pairs Text Editor
              // with the caption stored above.
              UIManager.put(targetKey + "origin", new Object[]
              {
                  "Text Editor", UIManager.get(captionKey)
              });

              // Remember the previous binding of the stroke.
              Object oldObj = shortcutComponent.getInputMap().get(strokes[0]);

              // Bind the stroke to the action name.
              shortcutComponent.getInputMap().put(strokes[0], action);

              // Register the shortcut in the Shortcut Manager.
              manager.registerShortcutTarget(new EditorShortcutTarget(target,
                  action, shortcutComponent));

              // Registration may leave the action with a different accelerator than the schema
              // stroke, for example when the user rebound it.
              KeyStroke newStroke = manager.getAccelerator(action);

              // Restore the previous binding if the manager assigned
              // another accelerator.
              if (oldObj instanceof String && newStroke != strokes[0])
                shortcutComponent.getInputMap().put(strokes[0], oldObj);
            }
          }
        }
      }

      // Update delegate actions with the configured accelerator.
      UNDO.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Undo"));
      // Each accelerator is copied from the manager onto the shared Action so menus and toolbars
      // built from these actions show the configured key; the names passed must match the ACTIONS
      // keys above.
      REDO.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Redo"));

      SAVE_FILE.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("save_file"));
      SAVE_FILE_AS.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("save_file_as"));

      CLIPBOARD_CUT.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Clipboard Cut"));
      CLIPBOARD_COPY.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Clipboard Copy"));
      CLIPBOARD_PASTE.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Clipboard Paste"));
      DUPLICATE_SELECTION.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Duplication Selection"));

      FIND.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Find"));
      REPLACE.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Replace"));

      FORMAT_SELECTION.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Format Selection"));
      INDENT_SELECTION.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Indent Selection"));
      UNINDENT_SELECTION.putValue(Action.ACCELERATOR_KEY, manager
          .getAccelerator("Unindent Selection"));

      LINE_COMMENTS.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Line Comments"));
      BLOCK_COMMENTS.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Block Comments"));

      DELETE.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Delete"));
      DOCUMENT_HOME.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Move Caret to Document Start"));
      DOCUMENT_END.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Move Caret to Document End"));
      SELECT_ALL.putValue(Action.ACCELERATOR_KEY,
          manager.getAccelerator("Select All"));

      TOGGLE_COLUMN_SELECTION.putValue(Action.ACCELERATOR_KEY, manager
          .getAccelerator("Toggle Column Selection Mode"));
    }
  }

  /**
   * @return The actions available for this input handler.
   */
  public static Enumeration getActions()
  {
    // Returns the names, not the Action objects; pass a name to getAction to resolve it.
    return ACTIONS.keys();
  }

  /**
   * Creates the shared input handler and installs it in the editor
   * defaults.
   */
  public static void init()
  {
    // Only the first call creates and installs the handler; because the constructor runs
    // installShortcuts, this is also what sets up the shortcut bindings.
    if (instance == null)
    {
      instance = new EditorInputHandler();
      EditorDefaultsProvider.getDefaults().setInputHandler(instance);
    }
  }

  /**
   * @return The shared input handler.
   */
  public static EditorInputHandler getInstance()
  {
    // Calling init first means a caller never receives null unless construction failed.
    init();
    return instance;
  }

  /**
   * Generic shortcut component whose input map translates key strokes
   * into action names.
   */
  protected static JComponent shortcutComponent = null;

  /**
   * The shared instance of this input handler.
   */
  private static EditorInputHandler instance;

  /**
   * Create a new editor input handler.
   */
  public EditorInputHandler()
  {
    // Every construction calls installShortcuts, but its null check on shortcutComponent limits
    // the real work to the first call.
    installShortcuts();
  }

  // INHERITED
  @Override
  public Object findAction(KeyStroke k)
  {
    // The stroke is resolved to an action name through the shared component's input map, then to
    // the Action through the inherited table. An unbound stroke, or a name no longer in ACTIONS,
    // yields null.
    Object name = shortcutComponent.getInputMap().get(k);
    return name != null ? getAction(name.toString()) : null;
  }

  /**
   * Executes the action registered for the specified command.
   * 
   * @param key The command to execute.
   * @param source The source of the request.
   */
  public void handleAction(Command key, Object source)
  {
    Action action;
    // Resolution first tries the command's key as an action name. For example, a key of Undo finds
    // UNDO directly. Only when that lookup fails is the fixed WorkspaceCommand mapping consulted,
    // and when both fail nothing runs.
    if ((action = getAction(key.getKey())) != null
        || (action = mapRequestToAction(key)) != null)
      executeAction(action, source, key.getKey());
  }

  /**
   * Maps a command to a registered action.
   * 
   * @param command The command to map.
   * 
   * @return The matching action, if available; {@code null} if no
   *         suitable action is found.
   */
  private Action mapRequestToAction(Command command)
  {
    Action ref = null;
    // The command must be a WorkspaceCommand, otherwise this cast throws ClassCastException; a
    // null command makes the switch throw NullPointerException.
    WorkspaceCommand cmd = (WorkspaceCommand) command;
    switch (cmd)
    {
      case UNDO:
        ref = UNDO;
        break;
      case REDO:
        ref = REDO;
        break;
      // The clipboard commands map to the CLIP_CUT, CLIP_COPY and CLIP_PASTE constants, not to the
      // CLIPBOARD_ fields declared in this class.
      case CUT:
        ref = CLIP_CUT;
        break;
      case COPY:
        ref = CLIP_COPY;
        break;
      case PASTE:
        ref = CLIP_PASTE;
        break;
      case DELETE:
        ref = DELETE;
        break;
      case FIND:
        ref = FIND;
        break;
      // Any other workspace command has no editor equivalent and leaves ref null, which makes
      // handleAction do nothing.
      default:
        break;
    }

    return ref;
  }

  /**
   * Inspects the source of the specified {@code ActionEvent} for the tab
   * containing the requesting component.
   * 
   * <p>
   * This method also resolves components of popup menus through their
   * invoker.
   * </p>
   * 
   * @param evt The source event.
   * @return The tab if available; {@code null} otherwise.
   */
  protected static BaseTab getTabFromEvent(ActionEvent evt)
  {
    BaseTab tab = null;
    if (evt != null)
    {
      Object obj = evt.getSource();
      // The editor check comes first so that an editor source resolves through its own tab link
      // rather than through the component hierarchy.
      if (obj instanceof CodeEditor2)
        tab = ((CodeEditor2) obj).getBaseTab();
      else if (obj instanceof BaseTab)
        tab = (BaseTab) obj;
      else if (obj instanceof Component)
      {
        BaseView view = (BaseView) SwingUtilities.getAncestorOfClass(
            BaseView.class, (Component) obj);

        if (view == null)
        {
          // Could be a popup menu: look up the view of its invoker.
          JPopupMenu popup = (JPopupMenu) SwingUtilities.getAncestorOfClass(
              JPopupMenu.class, (Component) obj);
          // When the source is inside a popup, the popup itself is not under the view, so the
          // search restarts from the component that opened the popup. A null invoker makes
          // getAncestorOfClass return null, leaving the tab null.
          Component invoker = popup != null ? popup.getInvoker() : null;
          view = (BaseView) SwingUtilities.getAncestorOfClass(
              BaseView.class, invoker);
        }

        if (view != null)
        {
          tab = view.getBaseTab();
        }
      }
    }

    return tab;
  }

  /**
   * Updates the accelerator key in all delegates of the specified
   * input handler action's name.
   * 
   * @param actionName The name of the changed action.
   */
  protected static void updateDelegateShortcuts(String actionName)
  {
    // Called when the shortcut for actionName changes; names without a registered Action are
    // ignored, and the accelerator is re-read from the shared manager so the Action matches the
    // new binding.
    Action action = getAction(actionName);
    if (action != null)
      action.putValue(Action.ACCELERATOR_KEY,
          HShortcutManager.sharedInstance().getAccelerator(actionName));
  }
}
