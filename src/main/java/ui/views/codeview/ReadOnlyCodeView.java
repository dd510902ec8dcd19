/*
 * Editor that LogFileViewer uses for files it cannot edit. Undo and redo are always refused, and
 * its context menu offers saving, copying, selection, search, diff and folding actions rather than
 * editing actions. The readOnly flag from the owner, which is set for output views, also removes
 * the assist menu items.
 */
package ui.views.codeview;

import ui.data.common.ProjectSettings;
import ui.data.parse.DataModel;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PACodeView;
import ui.utils.HSystem;
import ui.views.BaseTab;
import ui.views.editor.EditorActions;
import ui.views.editor.EditorInputHandler;
import ui.views.editor.SourceEditor;

class ReadOnlyCodeView extends SourceEditor {

    final boolean      m_readOnly;
    final LogFileViewer owner;
    
    ReadOnlyCodeView(LogFileViewer owner, BaseTab _baseTab, boolean lineNumbers, HResource res, boolean readOnly) {
        super(_baseTab, lineNumbers, res);
        this.owner             = owner;
        this.m_readOnly = readOnly;
    }

    @Override
    public void addNotify() {
        // Visible lines are recalculated after the superclass attaches the component, and the
        // scroll bars are then flagged as initialized.
        super.addNotify();
        recalculateVisibleLines();
        _scrollBarsInitialized = true;        
    }

    @Override
    public boolean canUndo() {
	return false;
    }
        
    @Override
    public boolean canRedo() {
	return false;
    }

@Override
protected void addContextActions( ContextMenu menu ) {            
    // The cross-reference dump item appears only when this project setting is on.
    if( ProjectSettings.getInstance().getBoolValue( "project.editorAssist.crossReference.dump" ) )
        menu.add( new MenuItem( createEditorAction( EditorInputHandler.NEW_FILE ), WorkspaceCommand.EDITOR_DUMP_XREF_INFO.getResource() ));
    menu.add( new MenuItem( createEditorAction( EditorActions.SAVE_FILE_AS ), PACodeView.PACodeView_SAVE_AS ) );            
    if( !m_readOnly ) {
        menu.addSeparator();
        // Assist items need both a view not flagged read-only and a design file for the owner's
        // file.
        if( getDesignFile( owner.file ) != null ) addAssistMenuItems( menu );
    }
    menu.add( new MenuItem( createEditorAction( EditorInputHandler.CLIPBOARD_COPY ), PACodeView.PACodeView_COPY ));
    menu.add( new MenuItem( createEditorAction( EditorInputHandler.SELECT_ALL ), PACodeView.PACodeView_SELECT_ALL ));
    menu.add( new MenuItem( createEditorAction( EditorInputHandler.TOGGLE_COLUMN_SELECTION ), PACodeView.PACodeView_COLUMN_SELECTION ));
    // Search entries are hidden in labtools standalone mode.
    if (!HSystem.isLabtoolsStandaloneMode()) {
        menu.addSeparator();
        menu.add( new MenuItem( createEditorAction( EditorInputHandler.FIND ), PACodeView.PACodeView_FIND ) );
        menu.add( new MenuItem( createEditorAction( EditorActions.findInFiles ), PACodeView.PACodeView_FIND_IN_FILES ) );
        menu.add( new MenuItem( createEditorAction( EditorActions.replaceInFiles ), PACodeView.PACodeView_REPLACE_IN_FILES ) );
    }
    menu.addSeparator();
    // Diff is offered everywhere except inside a save-view PlanAheadTab.
    if (!(m_baseTab instanceof ui.views.save.PlanAheadTab)) {
        addDiffMenu(menu);
    }
    // Folding needs a runnable data model and an assist service.
    if( DataModel.canRun() && hasAssistService() ) {
        addFoldingMenu( menu );
    }

    addWaveWindowMenuItems( menu );
}
}
