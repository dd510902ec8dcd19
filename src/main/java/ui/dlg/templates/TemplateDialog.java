/*
 * Shows RTL repository templates in a filterable tree on the left and a read-only,
 * syntax-highlighted preview on the right. Selecting a template leaf previews its text and passes
 * it to the owning tab; dragging one copies its text. Toolbar buttons search, collapse, expand and
 * sort the tree, and the sort choice is stored in preferences. Window bounds, expansion and
 * selection go into static fields on close, so the next dialog restores them. The dialog listens
 * to preference events to re-theme the editor and unregisters on either closing path.
 */
package ui.dlg.templates;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.tree.SortableTreeModel;
import com.jidesoft.tree.TreeUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.PABaseTab;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.data.rtl.RtlFolder;
import ui.data.rtl.RtlNode;
import ui.data.rtl.RtlNodeIterator;
import ui.data.rtl.RtlNodeType;
import ui.data.rtl.RtlRepository;
import ui.data.rtl.RtlTemplate;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.FilterTree;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorDefaultsProvider;
import ui.views.editor.SourceEditor;
import ui.views.editor.SystemVerilogTokenMarker;
import ui.views.editor.TclTokenMarker;
import ui.views.editor.TsmTokenMarker;
import ui.views.editor.VerilogTokenMarker;
import ui.views.editor.VhdlProjectTokenMarker;
import ui.views.editor.XdcTokenMarker;
import ui.views.save.PlanAheadTab;

/**
 * Dialog which lets users select a predefined RTL Template and preview its text.
 */
public class TemplateDialog extends AbstractInfoDialog implements FrameworkEventListener {

    /**
     * View key shared by the search, collapse and expand toolbar buttons of this tree.
     */
    private final static String TEMPLATE_VIEW_KEY = "_template_view";

    // Editor used for preview.
    private CodeEditor2 editor;

    // Tree related fields.
    private DefaultMutableTreeNode rootNode;
    private FilterTree templateTree;
    private DefaultTreeModel treeModel;
    /**
     * Sorting wrapper over treeModel. The tree is built on this wrapper, not on treeModel
     * directly, so sorting reorders what is displayed.
     */
    private SortableTreeModel sortableModel;
    private JScrollPane m_scrollPane;
    private RtlRepository repository;
    private TemplateSearchPanel searchPanel;
    private HPanel treePanel;
    private HPanel previewPanel;
    private ToolBar m_toolBar;
    /**
     * Template now shown in the preview, or null when the preview is cleared. It is read by
     * getText and by the selection listener.
     */
    RtlTemplate selectedTemplate;
    PlanAheadTab m_planAheadTab;
    private OverlayPanel previewOverlay;

    /**
     * Static so they outlive one dialog: saveDialogState fills them and the next dialog's
     * showDialog reapplies them.
     */
    private static Point savedLocation;
    private static Dimension savedSize;
    private static List savedExpandedState;
    private static int[] savedSelectionRows;

    public TemplateDialog(PlanAheadTab planAheadTab, Component owner, String title) {
        super(owner, title, false, DialogOption.CLOSE_OPTION);

        m_planAheadTab = planAheadTab;

        Preferences.getInstance().addEventListener(this);

        // A failed repository lookup is ignored. repository then stays null and populateTree
        // leaves the tree empty.
        try {
            repository = RtlRepository.getInstance();
        } catch(Exception e) {
        }

        init();
    }


    /**
     * Loads the saved expansion list into the tree and restores it. The selection rows are
     * reapplied even when no expansion state was saved.
     */
    private void restoreExpansionState() {
        if (savedExpandedState != null) {
            templateTree.saveExpandedState(savedExpandedState);
            templateTree.restoreExpandedState(false);
        }

        templateTree.setSelectionRows(savedSelectionRows);
    }

    @Override
    protected String getInfoText() {
        return "Select a language template ";
    }

    @Override
    protected HResource getInfoResource() {
        return PaResourceKeys.LanguageTemplatesDialog_SELECT_LANGUAGE_TEMPLATE;
    }

    @Override
    public Dimension getPreferredSize() {
        return SwingUtils.scaleSize(800, 600);
    }

    private PABaseTab getPlanAheadTab() {
        return m_planAheadTab;
    }

    /**
     * Order matters: createTreePanel makes the tree, scroll pane and search panel that the toolbar
     * buttons are bound to, so it must run before createToolBar.
     */
    @Override
    public Component createActionContent() {

        createTreePanel();
        createToolBar();
        createPreviewPanel();

        // Embed tree panel and toolbar.
        treePanel = SwingUtils.createTitledPanel("Templates", false);
        JPanel panel = SwingUtils.createPanelWithToolBar(m_toolBar, searchPanel);
        treePanel.add(panel, BorderLayout.CENTER);

        // Main content
        ThemedSplitPane sp = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
        sp.add(treePanel);
        sp.add(previewPanel);
        sp.setShowGripper(true);
        sp.setProportionalLayout(true);
        // The tree side gets 40% of the width, and proportional layout keeps that ratio on resize.
        sp.setProportions(new double[]{.4});

        JPanel inner = getJPanel();
        inner.setLayout(new GridBagLayout());
        // One cell that fills both directions with full weight, so the split pane takes the whole
        // content area.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.CENTER;

        inner.add(sp, gbc);
        return inner;
    }

    /**
     * createTree must run first, because the search panel, the selection listener and the scroll
     * pane placement all use templateTree and m_scrollPane.
     */
    private void createTreePanel() {
        createTree();
        searchPanel = new TemplateSearchPanel(templateTree);
        addSelectionListener();
        searchPanel.add(m_scrollPane, BorderLayout.CENTER);
        searchPanel.setPreferredSize(SwingUtils.scaleSize(300, 400));
    }

    private ToolBar createToolBar() {

        m_toolBar = new ToolBar( "Templates", null, getPlanAheadTab(), 1 );

        // Add search
        AbstractSearchablePanel.createSearchButton(searchPanel, m_toolBar, getRootPane(), TEMPLATE_VIEW_KEY);

        m_toolBar.createCollapseAllButton(templateTree, m_scrollPane, getRootPane(), TEMPLATE_VIEW_KEY );

        m_toolBar.createExpandAllButton(templateTree, getRootPane(), TEMPLATE_VIEW_KEY );

        String sortToolTip = "Sort alphabetically";
        // Adding the toggle also applies the stored sort at once, so the tree opens in the saved
        // order.
        addSortToggle(HIcon.SORT_ASCENDING, PaResourceKeys.LanguageTemplatesDialog_SORT_ALPHABETICALLY,
            "LANGUAGE_TEMPLATES_SORT_ASCENDING");

        return m_toolBar;
    }

    /**
     * The toggle starts selected from the stored preference, or false when none is stored. It gets
     * a listener that keeps the tree and the preference in step, then sorts the tree to match its
     * initial state.
     */
    private ResourceToggleButton addSortToggle(HIcon smallIcon, HResource tip, String key) {
        ResourceToggleButton b =
            m_toolBar.addToggleButton(null, smallIcon, null, tip,
                Preferences.getInstance().getPreference(key,
                    /*
                       default*/ false));

        b.addActionListener(new SortToggleListener( this, b, key ) );

        onSortToggled(b);

        return b;
    }

    /**
     * Called both when the toolbar is built and on each toggle click.
     */
    final void onSortToggled(ResourceToggleButton b) {

        // 1 sorts ascending, 0 restores the unsorted order
        if (b.isSelected()) {
            sortTree(1);
        } else {
            sortTree(0);
        }
    }

    /**
     * Expanded paths and the selection are captured by tree path before sorting and reapplied
     * after, so open folders and the chosen template survive the reorder.
     */
    private void sortTree(int order) {
        // save expansion state and selected paths
        Enumeration expandedState = TreeUtils.saveExpansionStateByTreePath(templateTree);
        TreePath[] selectionState = TreeUtils.saveSelection(templateTree);

        sortableModel.sort(order);

        TreeUtils.loadExpansionStateByTreePath(templateTree, expandedState);
        TreeUtils.loadSelection(templateTree, selectionState);
    }

    /**
     * The editor starts empty, read-only, with line numbers hidden and the hint overlay showing.
     * showTemplate and clearPreview switch between the filled and empty states.
     */
    private void createPreviewPanel() {

        previewPanel = SwingUtils.createTitledPanel("Preview", false);
        editor = createPreviewEditor();
        editor.setEditable(false);
        editor.setLineNumberVisible( false );

        previewOverlay = new OverlayPanel(editor);
        previewOverlay.setOverlayText("Select a template to preview", PaResourceKeys.LanguageTemplatesDialog_SELECT_TEMPLATE_TO_PREVIEW);
        JPanel p = new JPanel( new BorderLayout() );
        p.add( previewOverlay );

        // Under the Synthetica look and feel, the border moves from the editor to the wrapping
        // panel.
        if (HLookAndFeel.isSyntheticaLNF()) {
            editor.setBorderVisible(false);
            editor.setBorder(SwingUtils.createEmptyBorder());
            p.setBorder(SyntheticaBorders.createPanelBorder());
        }

        previewPanel.add(p, BorderLayout.CENTER);
    }

    private SourceEditor createPreviewEditor() {
        return new PreviewEditor(this);
    }

    /**
     * populateTree must run before the FilterTree is created, because it sets sortableModel, which
     * the tree is built on.
     */
    private void createTree() {

        rootNode = new DefaultMutableTreeNode("Templates", true);
        populateTree();

        String name = "Templates Tree";
        templateTree = new FilterTree(sortableModel, PaResourceKeys.LanguageTemplatesDialog_TEMPLATES_TREE);
        // The root only groups the top-level entries, so it is hidden and their expand handles are
        // shown instead.
        templateTree.setRootVisible(false);
        templateTree.setShowsRootHandles(true);
        templateTree.setCellRenderer(new TemplateTreeCellRenderer());
        templateTree.setDragEnabled(true);
        templateTree.setTransferHandler(new TemplateTreeDragHandler());
        m_scrollPane = new HScrollPane(templateTree);
    }

    private void populateTree() {
        // The model pair is created before the null check, so the tree has a model (with just the
        // root) even when there is no repository.
        treeModel = new DefaultTreeModel(rootNode, true);
        sortableModel = new SortableTreeModel(treeModel);

        if (repository == null)
            return;

        // Each top-level repository entry becomes a subtree through addTreeNode.
        RtlNodeIterator it = repository.createTemplateIter();

        while (it.hasNext()) {
            RtlNode rtlNode = it.nextTemplate();
            addTreeNode(rootNode, rtlNode);
        }
    }

    /**
     * Returns the selected node's user object when it is an RtlNode. Returns null when nothing is
     * selected or when the node holds something else, such as the root's "Templates" label string.
     */
    final RtlNode getSelectedTemplate() {
        TreePath path = templateTree.getSelectionModel().getSelectionPath();
        if (path == null)
            return null;

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
        if (node.getUserObject() instanceof RtlNode)
            return (RtlNode) node.getUserObject();

        return null;
    }

    /**
     * Adds a selection listener to the template tree that shows the text of item that was selected.
     */
    private void addSelectionListener() {
        // Single selection matches getSelectedTemplate, which reads only one selection path.
        templateTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        templateTree.getSelectionModel().addTreeSelectionListener(new TemplateSelectionListener( this ) );
    }

    /**
     * Clearing first makes the new text replace the previous template rather than being inserted
     * ahead of it. Then the overlay is hidden and t is recorded as current.
     */
    final void showTemplate(RtlTemplate t) {
        clearPreview();
        previewOverlay.setOverlayVisible(false);
        selectedTemplate = t;

        editor.setLineNumberVisible( true );

        try {
            // Inserted at offset 0 of the just-emptied document. A BadLocationException is
            // ignored, leaving the preview without text.
            editor.getDocument().insertString(0, t.getText(), null);
            editor.moveToDocumentStart(false);
        } catch (BadLocationException e1) {
        }

        // The highlighter is picked from the template's language. For any other language no new
        // token marker is set, so the previous one stays in place.
        switch(t.getLanguage()) {
            case VERILOG:
                editor.setTokenMarker(new VerilogTokenMarker());
                break;
            case SYSTEM_VERILOG:
                editor.setTokenMarker(new SystemVerilogTokenMarker());
                break;
            case VHDL:
                editor.setTokenMarker(new VhdlProjectTokenMarker());
                break;
            case XDC:
                editor.setTokenMarker(new XdcTokenMarker());
                break;
            case TCL:
                editor.setTokenMarker(new TclTokenMarker());
                break;
            case DEBUG:
                editor.setTokenMarker(new TsmTokenMarker());
                break;
            default:
                break;
        }
    }

    /**
     * Returns the preview to its empty state: line numbers hidden, text removed, hint overlay
     * shown, and no current template, so getText then gives an empty string.
     */
    final void clearPreview() {
        try {
            editor.setLineNumberVisible( false );
            editor.getDocument().remove(0, editor.getDocument().getLength());
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
        previewOverlay.setOverlayVisible(true);
        selectedTemplate = null;
    }

    /**
     * Recursively mirrors the repository: folders become nodes that allow children and templates
     * become leaves. A folder named "User Templates" is skipped with its whole subtree, and the
     * check runs at every depth.
     */
    private void addTreeNode(DefaultMutableTreeNode parent, RtlNode rtlNode) {

        boolean isFolder = (rtlNode.getNodeType() == RtlNodeType.FOLDER);
        if (isFolder && ((RtlFolder) rtlNode).getName().equals("User Templates"))
            return;

        // The second argument sets whether the node allows children. Because treeModel was built
        // with asksAllowsChildren true, a folder with no templates still displays as a folder, not
        // a leaf.
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(rtlNode, isFolder);

        parent.add(node);

        if (!isFolder)
            return;

        RtlNodeIterator children = ((RtlFolder) rtlNode).createTemplateIter();
        while (children.hasNext()) {
            rtlNode = children.nextTemplate();
            if (rtlNode.getNodeType() == RtlNodeType.FOLDER) {
                RtlFolder folder = (RtlFolder) rtlNode;
                addTreeNode(node, rtlNode);
            } else {
                RtlTemplate template = (RtlTemplate) rtlNode;
                addTreeNode(node, rtlNode);
            }
        }
    }

    /**
     * Updates the toolbar.
     */
    public void updateToolbar() {
        if (m_toolBar != null)
            m_toolBar.updateToolbar();
    }

    /**
     * Returns the current template's text, or "" when no template is shown.
     */
    public String getText() {
        String text = "";
        if (selectedTemplate != null)
            text = selectedTemplate.getText();
        return text;
    }

    @Override
    public void showDialog() {

        // The saved expansion and selection are applied before the window appears. The saved
        // bounds are applied only after the base class shows it, and only if an earlier dialog
        // saved them.
        restoreExpansionState();

        super.showDialog();

        if (savedLocation != null)
            setBounds(new Rectangle(savedLocation, savedSize));
    }

    @Override
    public void onWindowClosing() {
        saveDialogState();
        Preferences.getInstance().removeEventListener(this);

        super.onWindowClosing();
    }

    /**
     * Reapplies the editor theme for any event whose source is a Preferences object.
     */
    public void handleEvent(FrameworkEvent e) {

        // Apply changed preferences to the editor
        if (e.getSource() instanceof Preferences) {
            EditorDefaultsProvider.applyThemeToEditor(editor, Preferences.getInstance());
        }
    }

    @Override
    protected void onClose() {
        saveDialogState();
        Preferences.getInstance().removeEventListener(this);
        super.onClose();
    }

    /**
     * Copies the window bounds and the tree's expansion and selection into the static fields for
     * the next dialog.
     */
    private void saveDialogState() {
        savedLocation = getLocation();
        savedSize = getSize();
        savedExpandedState = templateTree.getExpandedState();
        savedSelectionRows = templateTree.getSelectionRows();
    }
}
