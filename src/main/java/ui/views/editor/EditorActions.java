/*
 * Holds the editor's shared static Swing actions and connects them to the command and shortcut
 * framework. The static initializer registers each command key in actionKeyPairs with its action
 * and stores a subset of the actions in ACTIONS under fixed names. installShortcuts does its work
 * once: it fills UIManager captions, descriptions, icons and origins for each command key, binds
 * accelerators on the shared shortcut component, registers shortcut targets and then sets
 * accelerators on the actions. Static helpers read the word or selection at the caret and look up
 * the element under it in the assist data model.
 */
package ui.views.editor;

import com.jidesoft.editor.TextUtils;
import com.jidesoft.editor.caret.CaretPosition;

import java.io.File;

import javax.swing.Action;
import javax.swing.UIManager;

import ui.data.parse.DataModel;
import ui.data.parse.DefinitionRef;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.shortcut.HShortcutManager;

public class EditorActions extends EditorInputHandler {
    /**
     * Each action is a single static instance shared by every editor, so an accelerator set by
     * installShortcuts is seen everywhere.
     */
    public static final Action insertTemplate = new InsertTemplateAction();
    public static final Action languageTemplates =new LanguageTemplatesAction();
    public static final Action saveProject =new CommandAction(ActionCommand.SAVE_PROJECT);
    public static final Action findInFiles =new FindInFilesAction();
    public static final Action replaceInFiles =new ReplaceInFilesAction();
    public static final Action changeEditorStyle = new ChangeEditorStyleAction();
    public static final Action findUsages = new FindUsagesAction();
    /**
     * Built with true, and listed in neither actionKeyPairs nor ACTIONS.
     */
    public static final Action findUsagesAlternate = new FindUsagesAction(true);
    public static final Action goToDefinition = new GoToDefinitionAction();
    public static final Action goToPreviousError = new GoToPreviousErrorAction();
    public static final Action defineModule = new DefineModuleAction();
    public static final Action runTclCommands = new RunTclCommandsAction();
    public static final Action showInWaveWindow = new ShowInWaveWindowAction();
    public static final Action addToWaveWindow = new AddToWaveformAction();
    public static final Action reportDrivers = new ReportDriversAction();
    public static final Action showInObjects = new ShowInObjectsWindowAction();
    public static final Action forceConstant = new ForceConstantAction();
    public static final Action forceClock = new ForceClockAction();
    public static final Action removeForce = new RemoveForceAction();
    public static final Action expandAllFoldedComments = new ExpandAllCommentsAction();
    public static final Action collapseAllFoldedComments = new CollapseAllCommentsAction();
    public static final Action expandAllFoldedText = new ExpandAllTextAction();
    public static final Action collapseAllFoldedText = new CollapseAllTextAction();
    public static final Action expandCurrentFoldedText = new ExpandCurrentTextAction();
    public static final Action collapseCurrentFoldedText = new CollapseCurrentTextAction();

    /**
     * Flat pairs, with a command at each even index and its action right after it. Both loops read
     * i-1 as the key and i as the action, so keep the length even.
     */
    public static final Object [] actionKeyPairs = new Object [] {
        ActionCommand.INSERT_TEMPLATE, insertTemplate,
        ActionCommand.LANGUAGE_TEMPLATES,languageTemplates,
        ActionCommand.FIND_IN_FILES, findInFiles,
        ActionCommand.REPLACE_IN_FILES,replaceInFiles,
        ActionCommand.CHANGE_EDITOR_STYLE, changeEditorStyle,
        ActionCommand.EDITOR_FIND_USAGES, findUsages,
        ActionCommand.EDITOR_GO_TO_DEFINITION, goToDefinition,
        ActionCommand.SAVE_PROJECT,saveProject,
        WorkspaceCommand.SAVE_FILE,EditorInputHandler.SAVE_FILE,
        ActionCommand.DEFINE_MODULE, defineModule,
        ActionCommand.EXPAND_ALL_FOLDED_COMMENTS, expandAllFoldedComments,
        ActionCommand.COLLAPSE_ALL_FOLDED_COMMENTS, collapseAllFoldedComments,
        ActionCommand.EXPAND_ALL_FOLDED_TEXT, expandAllFoldedText,
        ActionCommand.COLLAPSE_ALL_FOLDED_TEXT, collapseAllFoldedText,
        ActionCommand.EXPAND_CURRENT_FOLDED_TEXT, expandCurrentFoldedText,
        ActionCommand.COLLAPSE_CURRENT_FOLDED_TEXT, collapseCurrentFoldedText
    };


    /**
     * Makes installShortcuts do its work only once per class load.
     */
    private static boolean shortcutsRegistered = false;

    static {
	// Register each command's key with its action
	for (int i = 1; i < actionKeyPairs.length; i += 2) {
	    Object k = actionKeyPairs[i - 1];
	    Object a = actionKeyPairs[i];
	    // Pairs whose key is not a Command or whose value is not an Action are skipped.
	    if (k instanceof Command && a instanceof Action) {
		addAction(((Command)k).getKey(), (Action)a);
	    }
	}
        // Register the actions under their shortcut keys
        ACTIONS.put("find_in_files", findInFiles);
        // These names match the strings installShortcuts passes to getAccelerator.
        ACTIONS.put("language_templates", languageTemplates);
        ACTIONS.put("insert_template", insertTemplate);
        ACTIONS.put("replace_in_files", replaceInFiles);
        ACTIONS.put("change_editor_style", changeEditorStyle);
        ACTIONS.put("editor_go_to_definition", goToDefinition);
        ACTIONS.put("expand_all_folded_comments", expandAllFoldedComments);
        ACTIONS.put("collapse_all_folded_comments", collapseAllFoldedComments);
        ACTIONS.put("expand_all_folded_text", expandAllFoldedText);
        ACTIONS.put("collapse_all_folded_text", collapseAllFoldedText);
        ACTIONS.put("expand_current_folded_text", expandCurrentFoldedText);
        ACTIONS.put("collapse_current_folded_text", collapseCurrentFoldedText);
    }

    /**
     * Later calls return at once. The flag is set before any work, so a call that fails partway is
     * not repeated.
     */
    public static void installShortcuts() {
        if (shortcutsRegistered)
            return;
        shortcutsRegistered = true;
        HShortcutManager shortcutManager = HShortcutManager.sharedInstance();
        for (int i = 1; i < actionKeyPairs.length; i += 2) {
            Object k = actionKeyPairs[i - 1];
            if (k instanceof Command) {
                Command command = (Command)k;
                String actionKey = command.getKey();

                // First populate the UIManager manually
                String uiPrefixPrefix = HShortcutManager.getActionPrefix()+actionKey+".";
                // For a command key k, the UIManager keys are the action prefix plus k.caption,
                // k.description and k.icon.
                String key = uiPrefixPrefix + "caption";
                // The caption is written only when the shortcut manager has none. Description and
                // icon are written only when UIManager lacks them, so existing values stay.
                if (shortcutManager.getCaption(actionKey) == null)
                    UIManager.put(key, command.getCaption());
                key = uiPrefixPrefix + "description";
                if (UIManager.get(key) == null)
                    UIManager.put(key, command.getDescription());
                key = uiPrefixPrefix + "icon";
                if (UIManager.get(key) == null) {
                    UIManager.put(key, command.getSmallIcon());
                }

                // Now populate the origin of the shortcut target
                String inputKey = actionKey + "_editor";
                // The target key is k_editor. Its origin entry is always overwritten with the
                // label "Code Editor" and whatever caption UIManager now holds for k, so the
                // caption step must come first.
                String targetPrefixPrefix = HShortcutManager.getTargetPrefix()+inputKey+".";
                key = targetPrefixPrefix+"origin";
                Object value = new Object[] {"Code Editor", UIManager.get(uiPrefixPrefix + "caption")};
                UIManager.put(key, value);

                // And finally register the shortcut target
                shortcutComponent.getInputMap().put(shortcutManager.getAccelerator(actionKey), actionKey);
                // The shared component's input map sends the accelerator to k, and the target
                // links k_editor to k on that same component.
                shortcutManager.registerShortcutTarget(new EditorShortcutTarget(inputKey, actionKey, shortcutComponent));
            }
        }

        // Set the accelerator of each action
        languageTemplates.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("language_templates"));
        // Accelerators are set only after the targets exist, and they use the same names as
        // ACTIONS. Actions not listed here, such as findUsages or saveProject, get none from this
        // method.
        insertTemplate.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("insert_template"));
	findInFiles.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("find_in_files"));
	replaceInFiles.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("replace_in_files"));
	changeEditorStyle.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("change_editor_style"));
	goToDefinition.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("editor_go_to_definition"));
        expandAllFoldedComments.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("expand_all_folded_comments"));
        collapseAllFoldedComments.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("collapse_all_folded_comments"));
        expandAllFoldedText.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("expand_all_folded_text"));
        collapseAllFoldedText.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("collapse_all_folded_text"));
        expandCurrentFoldedText.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("expand_current_folded_text"));
        collapseCurrentFoldedText.putValue(Action.ACCELERATOR_KEY, shortcutManager.getAccelerator("collapse_current_folded_text"));
    }

    /**
     * Returns the selected text only when the selection is on one line, and the empty string when
     * it spans lines. Without a selection it returns the word around the caret on the caret's
     * line.
     */
    static String getWordOrSelection(CodeEditor2 codeEditor) {
        String s = "";
        if (codeEditor.getSelectionModel().hasSelection()) {
            if (codeEditor.getSelectionStartLine() == codeEditor.getSelectionEndLine()) {
                s = codeEditor.getSelectedText();
            }
        }
        else {
            CaretPosition modelPosition = codeEditor.getCaretModel().getModelPosition();
            String lineText = codeEditor.getLineText(modelPosition.line);
            int column = modelPosition.column;
            // Clamps a negative caret column to 0. The word bounds come from
            // TextUtils.findWordStart and findWordEnd, with "_" passed to both.
            if (column < 0) column = 0;
            s = lineText.substring(TextUtils.findWordStart(lineText,column, "_"), TextUtils.findWordEnd(lineText,column, "_"));

        }
        return s;
    }

    /**
     * Returns the static array itself, not a copy.
     */
    protected Object[] getActionKeyPairs() {
        return actionKeyPairs;
    }

    /**
     * Returns null when there is no file or no assist service; otherwise it looks up the element
     * by canonical path, line and column.
     */
    static DefinitionRef getSelectedElementAt(CodeEditor2 codeEditor) {
        File file = codeEditor.getFile();
        if (file == null)
            return null;
        CaretPosition modelPosition = codeEditor.getCaretModel().getModelPosition();
        int line = modelPosition.line;
        int column = modelPosition.column;
        // For a single-line selection, the column becomes the selection's left edge relative to
        // the line start, while the line stays the caret line. For example, a line starting at
        // offset 100 with a selection from 110 back to 104 gives column 4.
        if (codeEditor.getSelectionModel().hasSelection() && codeEditor.getSelectionStartLine() == codeEditor.getSelectionEndLine()) {
            int root = codeEditor.getLineStartOffset(codeEditor.getSelectionStartLine());
            column = Math.min(codeEditor.getSelectionStart() - root, codeEditor.getSelectionEnd() - root);
        }
        String property = codeEditor.getCanonicalPath(file);
        DataModel dM = codeEditor.getAssistService();
        if (dM != null) {
            return dM.lookup(property, line, column, false);
        }
        else
            return null;
    }


}
