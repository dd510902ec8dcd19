/*
 * Shows a source or log file in an editor tab. When the editor is created, it picks a full editor
 * or a read-only view based on whether the file is editable. Editability combines the superclass
 * answer with the file's design-manager entry, the file's write permission and the project's
 * read-only state; output views are never editable. After each save, a ViewRefresher clears
 * modification state on every editor of the same file and refreshes this view. When editability
 * changes, updateEditable swaps this view's icon in the workspace's document pane.
 */
package ui.views.codeview;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.editor.CodeEditorDocumentPane;

import java.util.ArrayList;
import java.util.List;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PACodeView;
import ui.resource.PACommandNames;
import ui.utils.GuiUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.BaseTab;
import ui.views.TabInfo;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.project.FileManager;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorActions;
import ui.views.editor.SourceEditor;

public class LogFileViewer extends SourceFile {

    public LogFileViewer(BaseTab _baseTab, String fileName, boolean loadContents, boolean createIfNew) {
        this(ViewType.CODE, _baseTab, fileName, loadContents, createIfNew);
    }

    public LogFileViewer(BaseTab _baseTab, String fileName, boolean loadContents, boolean createIfNew, boolean showPathInEditor) {
        this(ViewType.CODE, _baseTab, fileName, loadContents, createIfNew, showPathInEditor);
    }

    /**
     * createIfNew defaults to false here.
     */
    public LogFileViewer(TabInfo tabInfo, BaseTab _baseTab, String fileName, boolean loadContents) {
        this(tabInfo, _baseTab, fileName, loadContents, false);
    }

    /**
     * showPathInEditor defaults to true here.
     */
    private LogFileViewer(TabInfo tabInfo, BaseTab _baseTab, String fileName, boolean loadContents, boolean createIfNew) {
        this(tabInfo, _baseTab, fileName, loadContents, createIfNew, true);
    }

    private LogFileViewer(TabInfo tabInfo, BaseTab _baseTab, String fileName, boolean loadContents, boolean createIfNew, boolean showPathInEditor) {
        super(tabInfo, _baseTab, fileName, loadContents, createIfNew, showPathInEditor);
    }

    @Override
    public boolean isEditable() {
        // Starts from the superclass answer. When the design manager knows the file, that answer
        // is replaced rather than combined: the entry's flag, the file's write permission and the
        // project's read-only state decide alone. For example, an editable entry, a writable file
        // and a writable project give true even if the superclass said false.
        boolean b = super.isEditable();
        if (getFile() != null) {
            if( m_baseTab instanceof ViewContext2 ) {
                ViewContext2 view = (ViewContext2) m_baseTab;
                if (view.getProject() != null && view.getProject().getDesignMgr() != null) {
                    ui.data.design.SourceFile src = view.getProject().getDesignMgr().findSourceFile(getFile());
                    if (src == null) {
                        // Files unknown to the design manager stay editable only if the superclass
                        // agreed and the project does not mark them read-only.
                        b = b && !GuiUtils.isReadOnlyFile( view.getProject(), getFile() );
                    } else {
                        boolean editable = src.isEditable();
                        boolean writeable = getFile().canWrite();
                        b = editable && writeable && !view.getProject().isReadOnly();
                    }
                }
            }
        }
        // Output views are never editable, whatever the checks above found.
        return !isOutputView() && b;
    }

    // A saved view is no longer marked modified.
    public void setSaved(boolean saved) {
        modifiedFlag = !saved;
    }

    @Override
    protected void addListeners() {
        super.addListeners();
        // This viewer is both the refresh target and the lock object, so save handling
        // synchronizes on the same monitor as refreshState.
        this.editor.addSaveListener( new ViewRefresher(this, this) );
    }

    @Override
    public synchronized void refreshState() {
        super.refreshState();
        // Repaints the containing tab view only for editable files whose cached modified flag
        // differs from the editor's current state.
        if (isEditable() && modifiedFlag != this.editor.isModified() ) {
            getPlanAheadTabView().repaint();
        }
        if (this.toolbarReadOnlyLabel != null) {
            // The read-only label shows only for a file that exists on disk and is not editable,
            // so a file not yet written shows no label.
            boolean visible = getFile() != null && getFile().exists();
            this.toolbarReadOnlyLabel.setVisible( visible && !isEditable() );
        }
    }

    public ui.views.PlanAheadTab getPlanAheadTabView() {
        // Assumes the base tab is a PABaseTab; any other type throws ClassCastException.
        PABaseTab tab = (PABaseTab) m_baseTab;
        return tab.getPlanAheadTab().getTabbedViews();
    }
    
    @Override
    public SourceFile copyView() {
        // Builds a new viewer on the same absolute path and view type, passing this view's
        // editable and output-view states as the loadContents and createIfNew arguments.
        return new LogFileViewer(getViewType(), getBaseTab(), HFileUtils.getAbsolutePath(getFile()), this.isEditable(), isOutputView() );
    }

    public SourceEditor newEditorView( HResource r ) {
        return new SourceEditor(m_baseTab, true, r);
    }

    @Override
    public void addEditor( String name, HResource res ) {
        CodeEditor2 editor = null;
        // The editor kind is fixed here at creation; for an output view the read-only flag also
        // trims the context menu.
        boolean readOnly = isOutputView();
        if (isEditable()) {
            editor = newEditorView( res );
        } else {
            editor = new ReadOnlyCodeView( this, m_baseTab, true, res, readOnly );
        }
        editor.setName( name );
        editor.setFile( getFile() );

        editor.installSpacerMargin();

        setEditor( editor );
    }    

    @Override
    protected void onToolbarBuilt() 
    {
        m_toolBar.addSeparator();

        m_toolBar.add( new ResourceButton( EditorActions.languageTemplates, PACommandNames.PACommandNames_LANGUAGE_TEMPLATES ) );
        m_toolBar.getLastBar().addExpansion();
        addReadOnlyLabel( m_toolBar );

        // The checkbox starts from the global preference and toggles the path panel through
        // ShowFilePathListener.
        boolean isShowPathInEditor = Preferences.isShowPathInEditor();
        ResourceCheckBox showFilePathCB = new ResourceCheckBox("Show File Path", isShowPathInEditor, PACodeView.PACodeView_SHOW_FILE_PATH );
        showFilePathCB.addActionListener( new ShowFilePathListener( this ) );
        List<ResourceCheckBox> checkBoxes = new ArrayList<ResourceCheckBox>();
        checkBoxes.add( showFilePathCB );
    }
    
    @Override
    protected void updateEditable() {
        super.updateEditable();
        // Returns quietly if the base tab, its workspace or its document pane is absent.
        if( getBaseTab() == null ) return;
        // The workspace must be a FileManager, or the cast throws.
        FileManager ws = ( FileManager )getBaseTab().getWorkspace();
        if( ws == null ) return;
        CodeEditorDocumentPane dp = ws.getDocumentPane();
        if( dp == null ) return;
        for( int i = 0; i < dp.getDocumentCount(); i++ ) {
            DocumentComponent doc = dp.getDocumentAt( i );
            // Finds the document wrapping this view by identity; only the first match is updated.
            if( doc.getComponent() == this ) {
                HIcon oldIcon = getTabIcon();
                HIcon newIcon = ws.getViewIcon( this );
                // Icons are compared by reference, so an equal but distinct icon object still
                // triggers the update. A null new icon is stored on the tab but not pushed to the
                // document.
                if( newIcon != oldIcon ) {
                    PlanAhead.sharedInstance().updateGUI();
                    setTabIcon( newIcon );
                    if( newIcon!= null ) doc.setIcon( newIcon.getSmallIcon() );
                }
                break;
            }
       }
    }
}
