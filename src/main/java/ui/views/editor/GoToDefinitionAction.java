package ui.views.editor;

import com.jidesoft.editor.caret.CaretPosition;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import javax.swing.Action;

import org.eclipse.lsp4j.Location;

import ui.MainWindow;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator2;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.data.lsp.LanguageServerManager;
import ui.data.lsp.LanguageServerSession;
import ui.data.lsp.LanguageType;
import ui.data.parse.Declaration;
import ui.data.parse.DefinitionRef;
import ui.dlg.common.DialogOption;
import ui.dlg.common.MessageWithOptionDialog;
import ui.frmwork.ActionCommand;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.views.ViewContext2;
import ui.views.dragdrop.ProjectSettingsAction;

/**
 * Editor action that jumps to a definition, either through a language server session or by walking
 * the project design tree by name.
 */
class GoToDefinitionAction extends CommandAction {
    /**
     * Set by updateForEditor() and read by actionPerformed(); when non-null and the editor has
     * navigation support, the declaration it holds is opened instead of searching the design.
     */
    DefinitionRef activeLink = null;

    GoToDefinitionAction() {
        super(ActionCommand.EDITOR_GO_TO_DEFINITION);
        String sDescr =
                "Go to the instance definition";
        this.putValue(Action.ACTION_COMMAND_KEY, "editor_go_to_definition");
        this.putValue(Action.SHORT_DESCRIPTION, ActionCommand.EDITOR_GO_TO_DEFINITION.getCaption());
        this.putValue(Action.LONG_DESCRIPTION,
                      HResourceUtils.getDescription(PAResourceKey2.PAInputHandler_GOTO_INSTANCE_DEFINITION));
    }

    /**
     * Returns a zero-based document line, or -1 when the selection spans more than one line, so
     * callers must treat -1 (any negative value) as "no target".
     */
    private int getTargetLine(CodeEditor2 editor)
    {
    // if there is a selection, get its line, but if there is not, 
    // use the caret position instead
    int line = -1;
    if (editor.getSelectionModel().hasSelection())
    {
    // but only for a selection on a single line
    if (editor.getSelectionStartLine() == editor.getSelectionEndLine())
    {
    line = editor.getSelectionStartLine();
    }
    }
    else
    {
    // there is no selection, so use the caret position itself
    CaretPosition pt = editor.getCaretModel().getModelPosition();
    line = pt.line;
    }
    return line;
    }    
    
    /**
     * Returns the first design object whose name equals signalName, searching roots before
     * children; null when no single line is targeted, the file is in no design group, or no design
     * exists.
     */
    DesignFileObject findDefinition(String signalName, ViewContext2 view, CodeEditor2 editor) {
        // Don't perform a search if no single line can be determined.
        File file = editor.getFile();
        int line = getTargetLine(editor);
        if (line == -1) {
            return null;
        }

        DesignGroup dg = view.getProject().getDesignMgr().getFileSetContaining(file);

        DesignFileObject result = null;

        if (dg != null) {
            DesignFactory design = null;
            // The design is refreshed before it is read so the search sees the current state of
            // the sources.
            view.getProject().getDesignMgr().requestRefreshSources();

            design = view.getProject().getDesignMgr().getGraph(dg);

            if (design == null) {
                return result;
            }

            // Iterator over the root elements.
            DesignIterator2 it = design.getRootNodesIter();

            // Objects whose children still have to be searched.
            Deque<DesignFileObject> queue = new ArrayDeque<DesignFileObject>();

            // Check for the definition in the current level.  If it is not found, search deeper.
            result = searchRootDefinitions(signalName, it, queue);
            if (result == null) {
                result = searchChildDefinitions(design, signalName, queue);
            }

        }

        return result;
    }

    /**
     * Search for the definition of the match through the roots.
     * @param signalName Name to search for
     * @param it Iterator over the children of the root.
     * @param queue Queue to fill up as we search.
     * @return The found design file object, or null if not found.
     */
    DesignFileObject searchRootDefinitions(String signalName, DesignIterator2 it, Deque<DesignFileObject> queue) {
        boolean hideRefernceRoots = ui.data.common.ProjectSettings.getInstance().getBoolValue("project.hsv.hideReferenceRoots"); 
        for (DesignFileObject nObj : it) {
            // Do not check the roots for definitions if they should not be displayed.
	        if (hideRefernceRoots && nObj.isReferenceRoot())
	            continue;
            // Check if the name is correct
            if (matchesName(signalName, nObj)) {
                return nObj;
            }

            // Add this object to the end of the queue if it has children that have not
            // been processed.
            if (nObj.getChildCount() > 0) {
                queue.add(nObj);
            }
        }
        return null;
    }

    /**
     * This should only be called after searchRootDefinitions(), which fills
     * the queue.  This method will search the children of the root.
     * @param design The design used to find the children.
     * @param signalName Name to search for
     * @param queue Queue to search up.
     * @return The found design file object, or null if not found.
     */
    DesignFileObject searchChildDefinitions(DesignFactory design, String signalName, Deque<DesignFileObject> queue) {
        while (queue.size() > 0) {
            DesignFileObject parent = queue.pop();
            DesignIterator2 cmItor = design.getChildrenNodesIter(parent.getId());
            DesignFileObject child = null;
            for (Iterator<DesignFileObject> it = cmItor.iterator(); it.hasNext();) {
                // Iterate over the children.
                child = it.next();
                // Check for a match, and return it if it is found.
                if (matchesName(signalName, child)) {
                    return child;
                }
                // Add it to the queue if it has children.
                if (child.getChildCount() > 0) {
                    queue.push(child);
                }
            }
        }
        return null;
    }
    
    /**
     * Requires activeLink to be non-null; the declaration's file name is resolved through the
     * editor's navigation support before opening.
     */
    void goToDeclaration(ViewContext2 view, CodeEditor2 editor) {
        CodeEditor2 codeEditor = editor;
        Declaration d = activeLink.getDeclaration();
        openAt(view, codeEditor, (int)d.getLine(), (int)d.getColumn(), codeEditor.getAssistService().getOriginalFilename(d.getFileName()));
    }

    /**
     * Opens the given file at the given position.
     * @param view The view context of the project.
     * @param codeEditor Editor to use to place the caret.
     * @param lineNo The line number to place the caret.
     * @param offset The offset within the line to place the caret.
     * @param path The path to the file to open.
     */
    private void openAt(ViewContext2 view, CodeEditor2 codeEditor, int lineNo, int offset, String path) {
        if (!path.isEmpty()) {
            File file = new File(path);
            if (file == null)
                return;
            ui.views.codeview.SourceFile tab = view.getViewManager().openFileAt(file, false, true, lineNo);

            if (tab != null)
                codeEditor = tab.getEditor();
        }

        if (lineNo >= 0) {
            codeEditor.requestFocus();
            // Offset is added to the line start, so it must not exceed the line length.
            codeEditor.setCaretPosition(codeEditor.getLineStartOffset(lineNo )+ offset);
            codeEditor.setCaretModelPosition(new CaretPosition(lineNo, offset));
        }
    }

    /**
     * Definition locations are one-based, so 1 is subtracted to get the editor's zero-based line;
     * a start line of 0 gives -1 and skips the caret move.
     */
    void openDefinition(ViewContext2 view, DesignFileObject target, String signalName) {
        if (target.getDefinitionFile() == null)
            return;
        int line = (int)target.getDefinitionLine() - 1;
        ui.views.codeview.SourceFile tab = view.getViewManager().openFileAt(target.getDefinitionFile().getFile(), false, true, line);
        CodeEditor2 dstEditor = tab.getEditor();
        if (line >= 0) {
            // If the name does not appear on the line, indexOf gives -1 and the caret lands one
            // character before the line start.
            dstEditor.setCaretPosition(dstEditor.getLineStartOffset(line) + dstEditor.getLineText(line).indexOf(signalName));
            dstEditor.requestFocus();
            }
    }
    
    /**
     * This method checks that the given {@link DesignFileObject} name is
     * a match.
     * @param signalName The name of the signal to match
     * @param match The match to examine.
     * @return whether or not the match applies
     */
    private boolean matchesName(String signalName, DesignFileObject match) {
        // A null object counts as a match.
        return (match == null || signalName.equals(match.getName()));
        }

    public void actionPerformed(ActionEvent e) {
        CodeEditor2 editor = (CodeEditor2)CodeEditor2.getCodeEditor(e);
        ViewContext2 view = ((MainWindow)EditorInputHandler.getTabFromEvent(e).getMainWindow()).getActiveProjectTab();
        LanguageType language = LanguageServerManager.detectLanguage(editor.getFile());

        // Use the language server when it is available
        if (LanguageServerSession.isFrankEnabled() && view.getProject().getSession(language) != null) {
            CaretPosition pos = editor.getCaretModel().getModelPosition();
            int line = pos.line;
            int col = pos.column;
            Location loc =  view.getProject().getSession(language).gotoDefinition(editor.getFile(), line, col);
            if(loc == null) {
                return;
            }
            URI uri = null;
            try {
                uri = new URI(loc.getUri());
            } catch (URISyntaxException e1) {
                e1.printStackTrace();
            }
            // Server positions are zero-based like the editor's, so no adjustment is made here.
            openAt(view, editor, loc.getRange().getStart().getLine(), loc.getRange().getStart().getCharacter(),Paths.get(uri).toString());
            return;
        }

        // A navigation link set by updateForEditor() takes priority over the design-tree search.
        if (editor.getAssistService() != null && activeLink != null) {
            goToDeclaration(view, editor);
            return;
        }
        // The opening step depends on the file type: HDL files open as text, block designs through
        // their own opener, anything else gets a message dialog.
        String signalName = EditorActions.getWordOrSelection(editor);
        DesignFileObject target = findDefinition(signalName, view, editor);
        if (null != target) {
            SourceFile f = target.getSourceFile();
            SrcFileType type = f.getFileType();
            if (type.isHdl()) {
                openDefinition(view, target, signalName);
            } else if (type.isBlockDesigns()) {
                ProjectSettingsAction.openDesign(view.getPlanAheadTab(), f);
            } else {
                String message = "The definition is of type \"" + type.name() + "\" and cannot be opened in a text editor.";
                String caption = "Definition cannot be opened";
                MessageWithOptionDialog dlg = new MessageWithOptionDialog(editor, 1, message,
                             "Go To Definition",
                             true,
                             DialogOption.OK_OPTION,
                             PAResourceKey2.PAInputHandler_DEFINITION_CANNOT_BE_OPENED);
                dlg.hideCheckBox();
                dlg.showDialog();
            }
            return;
        }
    }

    /**
     * This method searches for a definition of a signal at the file and line
     * of the given editor.  If one is found at that location, then true is
     * returned.
     * @param signalName The signal name to search for
     * @param view The view context
     * @param editor The text editor.
     * @return Whether or not a matching definition was found
     */
    protected boolean hasDefinitionAt(String signalName, ViewContext2 view, CodeEditor2 editor) {
        File file = editor.getFile();

        int line = getTargetLine(editor);

        if (line < 0)
            return false;

        // At this point, we have to increment the line number because the document
        // line numbers are zero-based, but the parser line numbers are 1-based.
        line += 1;


        DesignGroup dg = view.getProject().getDesignMgr().getFileSetContaining(file);

        boolean result = false;

        if (dg != null) {
            DesignFactory design = null;
            view.getProject().getDesignMgr().requestRefreshSources();

            design = view.getProject().getDesignMgr().getGraph(dg);

            if (design == null) {
                return result;
            }

            SourceFile lf = view.getProject().getDesignMgr().findSourceFile(editor.getFile());

            // Iterator over the root elements.
            DesignIterator2 it = design.getRootNodesIter();

            // Objects whose children still have to be searched.
            Deque<DesignFileObject> queue = new ArrayDeque<DesignFileObject>();

            // Check for the definition in the current level.  If it is not found, search deeper.
            result = searchRootsAt(lf, line, signalName, it, queue);
            if (!result) {
                result = searchChildrenAt(lf, line, design, signalName, queue);
            }

        }

        return result;
    }

    /**
     * Search for the definition of the match through the roots.
     * @param file The file to check against.
     * @param line The line to check against.
     * @param signalName Name to search for
     * @param it Iterator over the children of the root.
     * @param queue Queue to fill up as we search.
     * @return Whether or not a match was found.
     */
    boolean searchRootsAt(SourceFile file, int line, String signalName, DesignIterator2 it, Deque<DesignFileObject> queue) {
        boolean hideRefernceRoots = ui.data.common.ProjectSettings.getInstance().getBoolValue("project.hsv.hideReferenceRoots"); 
        for (DesignFileObject nObj : it) {
            // Do not check the roots for definitions if they should not be displayed.
	        if (hideRefernceRoots && nObj.isReferenceRoot())
	            continue;
            // Check if the name is correct
	        SourceFile declarationFile = nObj.getDeclarationFile();
            if (matchesAt(file, line, signalName, nObj, declarationFile)) {
                return true;
            }

            // Add this object to the end of the queue if it has children that have not
            // been processed.
            if (nObj.getChildCount() > 0) {
                queue.add(nObj);
            }
        }
        return false;
    }

    /**
     * Checks the line number and signal name to determine whether or not the
     * signal is at the line number in the file.
     * @param file The file to check
     * @param line The line number
     * @param signalName The signal name
     * @param nObj The design file object currently being checked.
     * @param declarationFile of the object if any.
     * @return Whether or not the signal is in the file at the line number.
     */
    private boolean matchesAt(SourceFile file, int line, String signalName,
            DesignFileObject nObj, SourceFile declarationFile) {
        return (declarationFile != null && declarationFile.equals(file) && nObj.getLine() == line && nObj.getName().equals(signalName));
        }

    /**
     * This should only be called after searchRootsAt(), which fills
     * the queue.  This method will search the children of the root.
     * @param file The file to check the match with
     * @param line Line number to check the match with
     * @param design The design used to find the children.
     * @param signalName The signal name to check.
     * @param queue Queue to search up.
     * @return Whether or not a matching design object was found.
     */
    boolean searchChildrenAt(SourceFile file, int line, DesignFactory design, String signalName, Deque<DesignFileObject> queue) {
        while (queue.size() > 0) {
            DesignFileObject parent = queue.pop();
            DesignIterator2 cmItor = design.getChildrenNodesIter(parent.getId());
            for (Iterator<DesignFileObject> it = cmItor.iterator(); it.hasNext();) {
                // Iterate over the children.
                DesignFileObject child = it.next();
                // Check for a match, and return true if it is found.
                SourceFile declarationFile = child.getDeclarationFile();
                if (matchesAt(file, line, signalName, child, declarationFile)) {
                    return true;
                }
                
                // Add it to the queue if it has children.
                if (child.getChildCount() > 0) {
                    queue.push(child);
                }
            }
        }
        return false;
    }

    @Override
    public void updateForEditor(CodeEditor2 editor) {

        // With the language server on the action is always enabled; whether a definition exists is
        // only known once it runs.
        if (LanguageServerSession.isFrankEnabled()) {
            setEnabled(true);
            return;
        }


        if (editor != null && editor.getAssistService() != null) {
            // activeLink is refreshed here on every update and later read by actionPerformed().
            activeLink = EditorActions.getSelectedElementAt(editor);

            int selectedElementType = editor.getAssistService().getXrReference();
            if (activeLink != null && activeLink.getType() == selectedElementType) {
                setEnabled(true);
                return;
            }
            activeLink = null;
        }

        // Reached also when editor is null and navigation support was skipped.
        if (editor != null && editor.getBaseTab() instanceof ViewContext2) {
            ViewContext2 view = (ViewContext2)editor.getBaseTab();
            if (view.getProject().getDesignMgr() != null) {
            String signalName = EditorActions.getWordOrSelection(editor);
            // This runs a design refresh and tree search on each update.
            boolean matchFound = hasDefinitionAt(signalName, view, editor);

            setEnabled(matchFound);
            return;
            }
        }

         setEnabled(false);
    }
}
