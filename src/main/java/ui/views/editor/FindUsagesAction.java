/*
 * Finds where the word or selection at the caret is used and lists the hits in the find-in-files
 * view. When the editor's assist data model says the element at the caret is a declaration or
 * reference, its references are read from that declaration. Otherwise the project's design graph
 * is walked for nodes of the same name. updateForEditor sets currentDefinition, which
 * actionPerformed and findDefinitionUsages read, so the enabled-state update must run before the
 * action. Both searches build a "Definition" node and a "Found Usages" node with one child per
 * file.
 */
package ui.views.editor;

import com.jidesoft.search.FindAndReplace;
import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResults;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.MainWindow;
import ui.data.design.DesignFactory;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator2;
import ui.data.design.SourceFile;
import ui.data.parse.DataModel;
import ui.data.parse.Declaration;
import ui.data.parse.DefinitionRef;
import ui.data.parse.UsageInfo;
import ui.dlg.find.FindUsagesDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

class FindUsagesAction extends CommandAction {
  /**
   * When true, a single design-graph usage still goes through the dialog instead of jumping
   * straight to the file.
   */
  boolean suppressResultsTab = false;
  /**
   * Holds the element at the caret as last set by updateForEditor; it is refreshed only when the
   * editor has an assist data model.
   */
  DefinitionRef currentDefinition = null;

  public FindUsagesAction() {
    this(false);
  }

  FindUsagesAction(boolean suppressResultsTab) {
    super(ActionCommand.EDITOR_FIND_USAGES);
    this.suppressResultsTab = suppressResultsTab;
    String caption = "Find all usages of the selected instance or definition";
    putValue(Action.ACTION_COMMAND_KEY,   "editor_find_usages");
    putValue(Action.SHORT_DESCRIPTION,    ActionCommand.EDITOR_FIND_USAGES.getCaption());
    putValue(Action.LONG_DESCRIPTION,     HResourceUtils.getDescription(PAResourceKey2.PAInputHandler_FIND_ALL_USAGES_OF_SELECTED_INSTANCE));
  }
  private int findSelectedLine(CodeEditor2 codeEditor) {
    int line = -1;
    /* Use the line the cursor is at when there is no selection */
    if (codeEditor.getSelectionModel().hasSelection()) {
      /* Only allow one line selections */
      if (codeEditor.getSelectionStartLine() == codeEditor.getSelectionEndLine())
        line = codeEditor.getSelectionStartLine();
    }
    else
    {
      line = codeEditor.getCaretModel().getModelPosition().line;
    }
    return (line);
  }
  /**
   * Appends every design-graph node whose name matches and that isDuplicateUsage does not reject.
   * It returns 0 when no single line is selected or no graph exists. Otherwise it returns the list
   * size, which also counts entries the caller already put in the list.
   */
  int collectUsages(String name, ViewContext2 viewContext, CodeEditor2 codeEditor, ArrayList<DesignFileObject> usages) {
    File file = codeEditor.getFile();
    int line = findSelectedLine(codeEditor);
    if (line == -1) {
      return (0);
    }
    DesignGroup designGroup = viewContext.getProject().getDesignMgr().getFileSetContaining(file);
    if (designGroup != null) {
      // Design data is synced before the graph is fetched, so the graph reflects the synced data.
      viewContext.getProject().syncDesignData();
      DesignFactory factory = viewContext.getProject().getDesignMgr().getGraph(designGroup);
      if (factory == null )
        return (0);
      // A stack of iterators replaces recursion. Each iterator is drained, and every node with
      // children pushes an iterator over them, which is drained after the current one, last pushed
      // first.
      ArrayDeque<DesignIterator2> iteratorStack = new ArrayDeque<DesignIterator2>();
      DesignIterator2 itr = factory.getRootNodesIter();
      iteratorStack.push(itr);
      while(iteratorStack.size() > 0) {
        itr = iteratorStack.pop();
        while (itr.hasNext()) {
          DesignFileObject obj = itr.nextNode();
          if (obj.getChildCount() > 0)
            iteratorStack.push(factory.getChildrenNodesIter(obj.getId()));
          // Names must be equal exactly, including case.
          if (name.equals(obj.getName()) && !isDuplicateUsage(usages, obj)) {
            usages.add(obj);
          }
        }
      }
    }
    return (usages.size());
  }
  /* Returns true if the usage has no source file or one on the same file and line is already listed. */
  protected boolean isDuplicateUsage(ArrayList<DesignFileObject> refs, DesignFileObject usage) {
    boolean match = false;
    SourceFile sourceFile = usage.getSourceFile();
    if (sourceFile == null) {
      // Omit all elaborated instances
      return (true);
    }
    long line = usage.getLine();
    for (DesignFileObject obj : refs) {
      SourceFile objFile = obj.getSourceFile();
      long objLine = obj.getLine();
      // Prune duplicate matches from the same file
      // and on the same line
      match = (sourceFile.equals(objFile) && (line == objLine));
      if (match) {
        break;
      }
    }
    return (match);
  }
  /**
   * Builds the session that owns the results tab. It searches for the name through a
   * FindInFilesTarget over the view manager, which is both added and made current.
   */
  FindAndReplace createFindSession(ViewContext2 viewContext, String name) {
    FindAndReplace session = new FindAndReplace();
    session.setFindText(name);
    FindInFilesTarget target = new FindInFilesTarget(viewContext.getViewManager());
    target.setOptions(false, true, false, false, false, false, false);
    session.addTarget(target);
    session.setTarget(target);
    return (session);
  }
  private void addDefinitionResult(String name, FindResults topResults, DesignFileObject obj) {
    SourceEditor uprInterpreter = (SourceEditor) topResults.getIntepreter();
    if (obj.getDefinition() != null) {
      long line = obj.getDefinitionLine() - 1;
      FindResult topResult = createFindResult(obj.getDefinitionFile().getFile(), (int) line, name, line >= 0 ? uprInterpreter : null);
      topResults.addFindResult(topResult);
    }
  }
  /**
   * Lists the declaration and every reference that the assist data model records for
   * currentDefinition. It returns at once unless a declaration exists and its kind is the model's
   * declaration or reference type.
   */
  void findDefinitionUsages(ViewContext2 viewContext, CodeEditor2 codeEditor) {
    DataModel memModel = codeEditor.getAssistService();
    int declCIcon = memModel.getXrDeclaration();
    int portICol  = memModel.getXrReference();
    int data_type  = currentDefinition.getType();
    Declaration declaration = currentDefinition.getDeclaration();
    if (declaration == null || !((data_type == declCIcon) || (data_type == portICol))) {
      return;
    }
    String name = declaration.getName();
    String filePath;
    // An empty declaration file name means the file open in this editor; otherwise the model
    // translates the stored name with getOriginalFilename.
    if (!declaration.getFileName().isEmpty()) {
      filePath = memModel.getOriginalFilename(declaration.getFileName());
    }
    else {
      filePath = codeEditor.getFile().getAbsolutePath();
    }
    // Lines here go to createFindResult unchanged, unlike in showUsages, which subtracts one from
    // design-graph lines.
    long line = declaration.getLine();

    // Keyed by File, so repeated hits in one file share a single child results node.
    Map<File, FindResults> resultsTableMap = new HashMap<>();
    FindAndReplace session = createFindSession(viewContext, name);
    ArrayList<FindResults> resultsList = new ArrayList<FindResults>(2); // We'll add 2 top level results
    FindResults topResults = new FindResults("Definition", new SourceEditor());
    resultsList.add(topResults);

    File file = new File(filePath);
    SourceEditor uprInterpreter = (SourceEditor) topResults.getIntepreter();
    FindResult topResult = createFindResult(file, (int) line, name, line >= 0 ? uprInterpreter : null);
    topResults.addFindResult(topResult);


    FindResults results;
    topResults = new FindResults("Found Usages", new SourceEditor());
    resultsList.add(topResults);

    // Build the usage tree
    long usages = declaration.getReferenceCount();
    // References are read by index, and a null entry is skipped rather than ending the loop.
    for (long i = 0; i < usages; ++i) {
      UsageInfo ref = declaration.getReferenceAt(i);
      if (ref == null) {
        continue;
      }
      long ownerId = ref.getFileId();
      String ownerSourceName = codeEditor.getFile().getAbsolutePath();
      // Owner id 0 or less means the usage is in the file open in this editor.
      if (ownerId > 0) {
        ownerSourceName = memModel.getOriginalFilenameFromFileId(ownerId);
      }
      line = ref.getLine();

      File sourceFile = new File(ownerSourceName);
      results = resultsTableMap.get(sourceFile);
      if (results == null) {
        results = new FindResults(sourceFile.getAbsolutePath(), new SourceEditor());
        topResults.addFindResults(results);
        resultsTableMap.put(sourceFile, results);
      }
      FindResult result = createFindResult(sourceFile, (int) line, name, (SourceEditor) results.getIntepreter());
      results.addFindResult(result);
    }
    resultsTableMap.clear();
    // Show the results
    showFindResults(viewContext, session, resultsList);
  }
  /**
   * Shows design-graph usages. The first object in the list supplies the Definition entry even
   * when it lacks a source file, because addDefinitionResult runs before the source-file check.
   * Each usage that has a source file is then grouped under its file.
   */
  void showUsages(ViewContext2 viewContext, String name, ArrayList<DesignFileObject> usages) {
    Map<File, FindResults> resultsTableMap = new HashMap<>();

    FindAndReplace session = createFindSession(viewContext, name);
    ArrayList<FindResults> resultsList = new ArrayList<FindResults>(2); // Add 2 top level results
    FindResults definitionResults = new FindResults("Definition", new SourceEditor());
    resultsList.add(definitionResults);
    FindResults topResults = new FindResults("Found Usages", new SourceEditor());
    resultsList.add(topResults);
    boolean foundDeclaration = false;
    for (DesignFileObject obj : usages) {
      if (!foundDeclaration)
      {
        foundDeclaration = true;
        addDefinitionResult(name, definitionResults, obj);
      }
      SourceFile sourceFile = obj.getSourceFile();
      if (sourceFile == null) {
        // Omit all elaborated instances
        continue;
      }
      File file = sourceFile.getFile();

      FindResults results = resultsTableMap.get(file);
      if (results == null) {
        results = new FindResults(file.getAbsolutePath(), new SourceEditor());
        topResults.addFindResults(results);
        resultsTableMap.put(file, results);
      }
      FindResult result = createFindResult(file, obj.getLine() - 1, name, (SourceEditor) results.getIntepreter());
      results.addFindResult(result);
    }
    resultsTableMap.clear();
    showFindResults(viewContext, session, resultsList);
  }
  private void showFindResults(ViewContext2 viewContext, FindAndReplace session, List<FindResults> results)
  {
    FindInFilesView finder = viewContext.getPlanAheadTab().getFindInFilesView();
    Component tab = null;

    // Check the preference value.  If it's false don't open a new results tab
    if (!Preferences.getInstance().getPreference("FindUsagesOpenNewTab",true))
      tab = finder.getCurrentResultsTab();
    // When FindUsagesOpenNewTab is false (the default is true), the current results tab is closed
    // so the new results replace it. Otherwise tab stays null and a new tab is added.
    if (tab != null)
      finder.closeTab(tab);
    finder.addResultsTab(session, results, true);
    SwingUtilities.invokeLater(() -> {
      viewContext.getPlanAheadTab().showFindInFilesView();
      HSystem.trashcan();
    });
  }
  /**
   * Opens the file in the given editor, reads the line and returns a result spanning the first
   * occurrence of name. For a line starting at offset 200 with text "  foo bar" and name "bar",
   * index 6 gives offsets 206 to 209. A null editor yields null, and an EditorException is printed
   * while reading goes on.
   */
  private FindResult createFindResult(File path, int line, String name, CodeEditor2 iprEditor) {
    String text;
    int position = -1;
    if (iprEditor == null)
      return (null);
    try {
      iprEditor.open(path);
    }
    catch (EditorException e) {
      e.printStackTrace();
    }
    text = iprEditor.getLineText(line);
    position = iprEditor.getLineStartOffset(line);
    int index = text.indexOf(name);
    position = position + index;
    int endOffset = position + name.length();
    return (new FindResult(position, endOffset, iprEditor));
  }
  /**
   * actionPerformed
   * @param e ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // The assist-model path is tried first. The design-graph search runs only when there is no
    // model or no definition, or when the element is neither a declaration nor a reference.
    CodeEditor2 codeEditor = (CodeEditor2) CodeEditor2.getCodeEditor(e);
    ViewContext2 viewContext = ((MainWindow) EditorInputHandler.getTabFromEvent(e).getMainWindow()).getActiveProjectTab();
    DataModel memModel = codeEditor.getAssistService();
    if (memModel != null && currentDefinition != null) {
      int portICol  = memModel.getXrReference();
      int declCIcon = memModel.getXrDeclaration();
      int data_type = currentDefinition.getType();
      boolean isHDLDef = ((data_type == declCIcon) || (data_type == portICol));
      if (isHDLDef && currentDefinition.getDeclaration() != null) {
        FindUsagesDialog dlg = new FindUsagesDialog(codeEditor, "", currentDefinition.getDeclaration().getName(), (HResource) null);
        dlg.showDialog();
        // The return below is reached even when the dialog is declined, so the design-graph search
        // never runs for a declaration or reference.
        if (dlg.isOK()) {
          findDefinitionUsages(viewContext, codeEditor);
        }
        return;
      }
    }
    ArrayList<DesignFileObject> references = new ArrayList<DesignFileObject>();
    String name = EditorActions.getWordOrSelection(codeEditor);
    int count = collectUsages(name, viewContext, codeEditor, references);
    // When there are no usages, an information message is shown instead of any dialog or tab.
    if (references.isEmpty() || count == 0) {
      String msg = "No usages of \"" + name + "\" found in files";
      MessageDialogs.showMessage(viewContext.getTopLevelFrame(), msg, "Find Usages", JOptionPane.INFORMATION_MESSAGE);
      references.clear();
    }
    else {
      boolean show_dialog = true;  // Initialize show dialog box var to true. If it is set to false, we jump to source file
      // With FindUsagesSkipResultsTab set (the default is false), exactly one usage and
      // suppressResultsTab false, the file opens at that usage and no dialog appears. In every
      // other case the dialog below is shown.
      boolean isNewTabNeeded = !ui.frmwork.Preferences.getInstance().getPreference("FindUsagesSkipResultsTab", false);
      boolean skipCurrentDialog = !isNewTabNeeded;
      if (skipCurrentDialog && count == 1 && !suppressResultsTab) {
        show_dialog = false;  // Turn show dialog box to false here.
        DesignFileObject obj = references.get(0);
        SourceFile sourceFile = obj.getSourceFile();
        int line = obj.getLine();
        if (sourceFile != null) {
          EditorInputHandler.getTabFromEvent(e).getWorkspace().openFileCustom(sourceFile.getFile(),
            sourceFile.isEditable(), true, line, true);
        }
      }
      if (show_dialog || skipCurrentDialog == false) {
        FindUsagesDialog dlg = new FindUsagesDialog(codeEditor, "", name, (HResource) null);
        dlg.showDialog();
        if (dlg.isOK()) {
          showUsages(viewContext, name, references);
        }
      }
    }
  }
  /**
   * Uses the same traversal as collectUsages but only reports whether any node has the name and is
   * not implicit, stopping at the first such node. It does not look at source files.
   */
  protected boolean hasUsages(String name, ViewContext2 viewContext, CodeEditor2 codeEditor) {
    File file = codeEditor.getFile();
    int line = findSelectedLine(codeEditor);
    if (line == -1)
      return (false);
    else
      line++; // Designdata is one based
    DesignGroup designGroup = viewContext.getProject().getDesignMgr().getFileSetContaining(file);
    if (designGroup != null) {
      viewContext.getProject().syncDesignData();
      DesignFactory factory = viewContext.getProject().getDesignMgr().getGraph(designGroup);
      if (factory == null )
        return (false);
      ArrayDeque<DesignIterator2> iteratorStack = new ArrayDeque<DesignIterator2>();
      DesignIterator2 itr = factory.getRootNodesIter();
      iteratorStack.push(itr);
      while(iteratorStack.size() > 0) {
        itr = iteratorStack.pop();
        while (itr.hasNext()) {
          DesignFileObject obj = itr.nextNode();
          if (obj.getChildCount() > 0)
            iteratorStack.push(factory.getChildrenNodesIter(obj.getId()));
          if (name.equals(obj.getName()) && !obj.isImplicit())
            return (true);
        }
      }
    }
    return (false);
  }
  /**
   * updateForEditor
   * @param editor CodeEditor2
   */
  @Override
  public void updateForEditor(CodeEditor2 editor)
  {
    // Without an assist model, the enabled state comes from the design graph when the editor's tab
    // is a ViewContext2 with a design manager, and is false otherwise. currentDefinition is left
    // unchanged, and actionPerformed ignores it because it also requires a model.
    if (editor == null || editor.getAssistService() == null) {
      if (editor != null && editor.getBaseTab() instanceof ViewContext2) {
        ViewContext2 baseTab = (ViewContext2)editor.getBaseTab();
        if (baseTab.getProject().getDesignMgr() != null) {
          boolean hasUsages = hasUsages(EditorActions.getWordOrSelection(editor), baseTab, editor);
          setEnabled(hasUsages);
          return ;
        }
      }
      setEnabled(false);
      return ;
    }
    currentDefinition = EditorActions.getSelectedElementAt(editor);
    if (currentDefinition != null) {
      int portICol  = editor.getAssistService().getXrReference();
      int declCIcon = editor.getAssistService().getXrDeclaration();
      int type = currentDefinition.getType();
      // Declarations and references enable the action without consulting the design graph.
      if (type == portICol || type == declCIcon) {
        setEnabled(true);
        return ;
      }
    }
    if (editor.getBaseTab() instanceof ViewContext2) {
      ViewContext2 tab = (ViewContext2)editor.getBaseTab();
      if (tab.getProject().getDesignMgr() != null) {
        boolean hasUsages = hasUsages(EditorActions.getWordOrSelection(editor), tab, editor);
        setEnabled(hasUsages);
        return ;
      }
    }
    setEnabled(false);
  }
}
