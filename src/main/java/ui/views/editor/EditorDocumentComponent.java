/*
 * Hosts a code editor for one source file inside a document component. The constructors attach an
 * editor, then buildLayout arranges the source file's editor component, message panel, toolbar,
 * find panel, marker stripe and status bar around it. The source file is kept in
 * workspaceComponent, and the layout code reads it directly, so it must be set before any layout
 * is built. createMarkerArea configures the error, warning and note stripe that
 * StatusMarkerEyePainter draws, cloneDocumentComponent makes a second view over the same document,
 * and syncLanguage copies the editor's language name onto the component.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorDocumentComponent;
import com.jidesoft.editor.marker.MarkerArea;
import com.jidesoft.editor.tokenmarker.PlainTokenMarker;
import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.jidesoft.status.StatusBar;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.lnf.MarkerColorStripePainter;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.views.BaseView;
import ui.views.codeview.SourceFile;

public class EditorDocumentComponent
    extends CodeEditorDocumentComponent
{
    //-------------------------------------------------------------------------
    private SourceFile workspaceComponent;
    /**
     * Replaced by each buildLayout call; moveToolbar puts the toolbar here when it is set, and
     * otherwise on the content component's west side.
     */
    private JPanel toolbarPanel;
    
    //-------------------------------------------------------------------------
    // Instantiate each token marker once when the class is loaded
    static
    {
        new VhdlProjectTokenMarker();
        new XdcTokenMarker();
        new VerilogTokenMarker();
        new TsmTokenMarker();
        new PlainTokenMarker();
    }
    
    //-------------------------------------------------------------------------
    /** 
     * Creates the component for the given view and loads the source file
     * into its editor.
     *
     * @param fileView
     * @param name 
     * @param title 
     * @param icon
     */
    public EditorDocumentComponent(BaseView fileView, String name, String title, Icon icon) throws EditorException
    {
        super(fileView, name, title, icon);
        
    	// initComponents rebuilds the layout. The load call below reads workspaceComponent, which
    	// in this class only createCodeEditor and the other public constructor assign, so it has
    	// to be set by this point.
    	initComponents();
    	
    	((CodeEditor2) getCodeEditor()).load(workspaceComponent.getFile(), workspaceComponent.getEncoding());
        
        // Reads the language and token marker from the editor once the file has been loaded into
        // it.
        syncLanguage();
    }

    /** 
     * Creates the component for the given source file and editor.
     *
     * @param sourceFile 
     * @param editor 
     * @param name 
     * @param title 
     * @param icon 
     */
    public EditorDocumentComponent(SourceFile sourceFile, 
    		CodeEditor2 editor, String name, String title, Icon icon)
    {
        super(sourceFile, name, title, icon);
        // Assigned before setCodeEditorInternal because buildLayout dereferences
        // workspaceComponent for the editor component, message panel, toolbar and find panel.
        this.workspaceComponent = sourceFile;
        
        // This constructor does not call initComponents; installing the editor is what builds the
        // layout here.
        setCodeEditorInternal(editor, false);
        syncLanguage();
    }

	//-------------------------------------------------------------------------
    /**
     * Returns the WorkspaceComponent associated with this document. 
     * @return the WorkspaceComponent associated with this document.
     */
    public SourceFile getWorkspaceComponent() 
    { 
        return workspaceComponent;
    }
    
    //-------------------------------------------------------------------------
    @Override
	public void setCodeEditor(CodeEditor editor)
    {
        // Every installed editor triggers a full layout rebuild, so the marker area and find panel
        // are recreated around the new editor.
        setCodeEditorInternal(editor, true);
    }
    
    //-------------------------------------------------------------------------
    private void setCodeEditorInternal(CodeEditor editor, boolean firstCall)
    {
        // Call base class's version
        super.setCodeEditor(editor);
        
        refreshLayout();

        onComponentsInitialized();
    }

    //-------------------------------------------------------------------------
    private void refreshLayout()
    {
        // Always passes true, so buildLayout always wraps the editor in the find panel that the
        // source file creates.
        buildLayout(true);
    }
    
    //-------------------------------------------------------------------------
    private void buildLayout(boolean isTextFile)
    {
        JComponent contentComponent;
        
        contentComponent = this.getComponent();
        // Clearing first lets buildLayout run repeatedly without stacking duplicate panels.
        contentComponent.removeAll();
        contentComponent.setLayout(new BorderLayout());
        
        // Top strip: the source file's editor component, with its message panel below it when the
        // source file has one.
        JPanel mainPanel = new JPanel(new BorderLayout(0, 0));
        
        mainPanel.add(workspaceComponent.getEditorComponent(), BorderLayout.NORTH);
        
        if (workspaceComponent.hasMessagePanel())
        	mainPanel.add(workspaceComponent.getMessagePanel(), BorderLayout.SOUTH);
        
        JPanel editorPanel = new JPanel(new BorderLayout());
        
        editorPanel.setOpaque(false);
        
        // Holds mainPanel at the top and, when present, the horizontal toolbar beneath it; the
        // field is kept so moveToolbar can find it later.
        toolbarPanel = new JPanel(new BorderLayout());
        
        // Add the attached toolbar if there is one.
        if (workspaceComponent.hasToolBar())
        {
            ToolBar toolbar = workspaceComponent.getToolbar(); 
            toolbar.setOrientation(SwingConstants.HORIZONTAL);
        	toolbarPanel.add(toolbar, BorderLayout.SOUTH);
        }
        
        toolbarPanel.add(mainPanel, BorderLayout.NORTH);
        
        editorPanel.add(toolbarPanel, BorderLayout.NORTH);
    
        JPanel codeEditorPanel;
        
        codeEditorPanel = new JPanel(new BorderLayout());
        codeEditorPanel.add(this.getCodeEditor());
        
        if (isTextFile)
        {
            // The find panel wraps codeEditorPanel, so the marker area added to codeEditorPanel
            // below still appears inside it.
            editorPanel.add(workspaceComponent.createFindPanel(codeEditorPanel));
        }
        else
        {
            editorPanel.add(codeEditorPanel);
        }
        
        MarkerArea markerArea;
        
        // Null for editors that are not CodeEditor2, in which case no marker stripe is added.
        markerArea = this.createMarkerArea(this.getCodeEditor());
        
        if (markerArea != null)
        {
            codeEditorPanel.add(markerArea, BorderLayout.LINE_END);
        }
        
        // createStatusBar in this class returns null, so a bar appears only if a subclass
        // overrides it.
        StatusBar bar = createStatusBar(this.getCodeEditor());
        
        if (bar != null)
            editorPanel.add(bar, BorderLayout.PAGE_END);
        
        contentComponent.add(editorPanel);
    }
    
    //-------------------------------------------------------------------------
    /**
     * Creates a copy of another component for the given source file; used
     * when cloning. The caller shares the document between both editors.
     */
    private EditorDocumentComponent(SourceFile workspaceComponent, 
            EditorDocumentComponent other)
    {
        super(workspaceComponent, other.getName(),
              other.getTitle(), other.getIcon());

    	// Builds the layout with a new editor; cloneDocumentComponent gives the copy the
    	// original's document after this returns.
    	initComponents();
    }
    
    //-------------------------------------------------------------------------
    private void syncLanguage() 
    {
        CodeEditor editor = this.getCodeEditor();
    
        // Editors of other types carry no language information here, so nothing is synchronised.
        if (editor == null || !(editor instanceof CodeEditor2)) 
        	return;
    
        CodeEditor2 editor2 = (CodeEditor2) editor;
    
        String language = editor2.getLanguage(); 
        final TokenMarker tokenMarker = editor2.getTokenMarker();
        
        // When HSystem.isFrankMode returns true, the codes CPP and CL are shown as C++ and C.
        if (HSystem.isFrankMode())
        {
            if ("CPP".equals(language))
                language = "C++";
            
            if ("CL".equals(language))
                language = "C";
        }
        
        // A null language leaves the current language name unchanged.
        if(language != null)
            this.setLanguageName(language);
        
        if( tokenMarker != null && 
            !tokenMarker.equals(editor2.getTokenMarker()) )
            editor2.setTokenMarker(tokenMarker);
    }
    
    //-------------------------------------------------------------------------
    /**
     * Called after the layout has been rebuilt; does nothing.
     */
    private void onComponentsInitialized() 
    {
    }

    //-------------------------------------------------------------------------
    @Override
	protected void initComponents()
    {
        super.initComponents();

        refreshLayout();

        onComponentsInitialized();
    }

    //-------------------------------------------------------------------------
    /**
     * Returns a new instance of CodeEditor2. 
     */
	protected CodeEditor createCodeEditor()
    {
    	// The document's component is cast to SourceFile and stored; this is one of the two places
    	// that set workspaceComponent, which the layout code depends on.
    	workspaceComponent = (SourceFile) this.getComponent();
    	workspaceComponent.initTitle(this.getTitle(), (HResource) null);

        // Attach the source file's listeners to its new editor, then return that same editor.
    	workspaceComponent.reattachListeners(workspaceComponent.newCodeEditor());
        
        return workspaceComponent.newCodeEditor();
    }
    
    //-------------------------------------------------------------------------
	protected CodeEditorDocumentComponent cloneDocumentComponent()
    {
        // copyView supplies a separate SourceFile for the copy; the original's workspace name and
        // title are carried over.
        final SourceFile workspaceComponentDuplicate = this.workspaceComponent.copyView();
        
        workspaceComponentDuplicate.setWorkspaceName(workspaceComponent.getWorkspaceName());
        workspaceComponentDuplicate.setWorkspaceTitle(workspaceComponent.getWorkspaceTitle());
        
        EditorDocumentComponent cloneComponent = 
            new EditorDocumentComponent(workspaceComponentDuplicate, this);
        
        //	Advise owner workspace

        if (cloneComponent.getCodeEditor() instanceof CodeEditor2)
        {
        	((CodeEditor2) cloneComponent.getCodeEditor()).getWorkspace().addDocumentListener(cloneComponent);
        }
        
        // Done after construction because the private constructor builds the clone with its own
        // editor; replacing that editor's document makes edits in either view show in both.
        final CodeEditor editor = cloneComponent.getCodeEditor();
        
        // Both the original and the copy share the same document.
        editor.setDocument(this.getCodeEditor().getDocument());
        
        return cloneComponent;
    }

	protected StatusBar createStatusBar(CodeEditor codeEditor)
    {
        return null;
    }

    /**
     * Returns the editor's MarkerArea, creating and configuring one if the
     * editor has none yet.
     * @param codeEditor
     * 
     * @return The MarkerArea, or null if the editor is not a CodeEditor2.
     */
    @Override
	protected MarkerArea createMarkerArea(CodeEditor codeEditor)
    {
        // An editor that already has a marker area keeps it, so repeated layout rebuilds configure
        // it only once. Marker types 0, 1 and 3 get error, warning and note colours, which
        // StatusMarkerEyePainter reads back and counts.
        com.jidesoft.marker.MarkerArea markerArea = null;
        
        if (codeEditor instanceof CodeEditor2)
        {
            markerArea = codeEditor.getMarkerArea();
            
            if (markerArea == null)
            {
                markerArea = super.createMarkerArea(codeEditor);
                markerArea.registerMarkerColor(0, HColorUtils.getErrorMarkerColor());
                markerArea.registerMarkerColor(1, HColorUtils.getWarningMarkerColor());
                
                markerArea.setStripePainter(new MarkerColorStripePainter());
                markerArea.registerMarkerColor(3, Preferences.getInstance().getStyleSchema(LanguageType.SyntaxCheck).getStyle(TokenType.Note.getID()).getStripeColor());
                
                // Mode -1 matches none of the cases in StatusMarkerEyePainter.paint, so the eye
                // paints grey until the mode changes.
                markerArea.setMode(-1);
                markerArea.setEyePainter(new StatusMarkerEyePainter()); // Custom status painter
                
                // Registering the eye with the shared ToolTipManager is what lets Swing show
                // tooltips on it.
                ToolTipManager.sharedInstance().registerComponent(markerArea.getMarkerEye());
                
                ((CodeEditor2) codeEditor).setMarkerSettings(Preferences.getMarkerSettings());
                // The eye is made square, sized from the area's preferred width scaled by
                // SwingUtils; a width of 12 gives a 12x12 eye at unit scale.
                int size = SwingUtils.scaleSize(markerArea.getPreferredSize().width);
                markerArea.getMarkerEye().setPreferredSize(new Dimension(size, size));
            }
        }
        
        return (MarkerArea) markerArea;
    }

	public void moveToolbar()
	{
		final JComponent contentComponent = this.getComponent();
		
		// The toolbar is removed from the content component before updateToolbar. If it sits in
		// toolbarPanel instead, this remove has no effect, and the add below still moves it
		// because Swing takes a component from its old parent on add.
		contentComponent.remove(workspaceComponent.getToolbar());
		workspaceComponent.updateToolbar();
		
		if (toolbarPanel != null)
			toolbarPanel.add(workspaceComponent.getToolbar(), BorderLayout.SOUTH);
		else
			contentComponent.add(workspaceComponent.getToolbar(), BorderLayout.WEST);
		
		// invalidate and doLayout lay the content out again at once rather than waiting for the
		// next validation.
		contentComponent.invalidate();
		contentComponent.doLayout();
	}
}
