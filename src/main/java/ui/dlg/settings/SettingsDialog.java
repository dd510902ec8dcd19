/*
 * Builds a settings dialog that keeps its settings pages in one shared list model and shows them
 * as two trees: general option pages in one, pages tied to the open project in the other. Pages
 * are created into the model (base pages first, then project pages), and the trees are rebuilt
 * from the list whenever pages or the filter text change. Tree clicks and selectPage decide which
 * page the filter host displays. Apply and OK save the pages in model order, and Cancel lets every
 * page undo. Tcl events about projects, IP catalog creation and part changes add, remove or
 * refresh the project pages. Most page references and both trees are static, so they are shared by
 * every instance and by the static helpers, and they refer to whatever the last build assigned.
 */
package ui.dlg.settings;

import com.jidesoft.swing.PartialEtchedBorder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

import ui.MainWindow;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.data.common.FeatureFlags;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.filterpanel.HighlightPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.HList;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.FilterableTree;
import ui.views.ViewContext2;
import ui.views.editor.CodeEditor2;
import ui.views.commands.ToolsSettingsAction;
import ui.views.save.PlanAheadTab;

/**
 * Registers itself with the Tcl event broker in the constructor and stays registered until cleanup
 * removes it.
 */
public class SettingsDialog extends AbstractInfoDialog implements HTclEventListener {

  private MainWindow mainWindow;
  /**
   * Assigned by showDialog and read by the static helpers and the button enable and disable
   * methods. Those methods therefore act on the last shown dialog, not on the instance they are
   * called on.
   */
  private static SettingsDialog currentDialog;
  /**
   * Written by setShowRollover, which repaints the options tree after the change.
   */
  static boolean rolloverEnabled = true;
  /** Set while refreshAll reloads the pages, so a selection of the shown page shows it again. */
  static boolean reloadRequested;
  /** Whether the project pages, and so the project tree's nodes, are enabled. */
  static boolean nodeStateEnabled = true;

  /**
   * Filter host that wraps pageList and displays the selected page. It is created in
   * createActionContent and is null before then, which is why pageChanged and updatePageModel
   * check it.
   */
  static SettingsFilterHost listPanel;
  static HList pageList;
  /**
   * Holds the pages themselves, in the order they were added. validateAllPages, cancelAllPages and
   * the find methods walk it in that order.
   */
  private static DefaultListModel pageModel;
  /**
   * updateOptionsTree and updateProjectTree hide each label when its tree has no top-level node.
   */
  static HLabel optionsLabel;
  static HLabel projectLabel;
  /**
   * Names of the two hidden root nodes. The path builders stop climbing when a node's parent has
   * this name, and clearOtherSelection and isStateApplicable use it to tell which tree a node is
   * in.
   */
  private final String optionsRootKey = "optionsRoot";
  private final String projectRootKey = "projectRoot";
  static FilterableTree optionsTree;
  private BaseTreeModel optionsTreeModel;
  static FilterableTree projectTree;
  private BaseTreeModel projectTreeModel;
  /**
   * The remembered selection, as a tree path text such as "A > B", together with the root key of
   * the tree it came from. selectPage uses both to restore the selection after filtering.
   */
  private String selectedPageName;
  private String selectedRootKey;
  private final PABaseTab planAheadTab;
  /**
   * These are reassigned each time addBasePages runs. Pages that are only built under some modes
   * or flags stay null otherwise, which the null checks in refreshPages and setSearchText guard
   * against.
   */
  private static ColorsPage colorsPage;
  private static SelectionRulesPage experimentPage;
  private static ShortcutsPage shortcutsPage;
  private static DisplayPage displayPage;
  private static WebTalkPage bootModePage;
  private static WarningsPage reportPage;
  private static ConfirmationsPage tclPage;
  private static NotificationsPage logPage;
  private static AlertsPage statusPage;
  private static OptionsPage editorPage;
  private static CodeCompletionPage textEditorPage;
  private static ToolPage fontPage;
  private static BoardRepositoryPage colorPage;
  private static MiscPage themePage;

  /**
   * The project whose pages are shown. While it is null, addProjectSpecificPages and
   * refreshProjectSettings do nothing.
   */
  private ui.project.Project m_project;
  /**
   * Recreated for each project by addProjectSpecificPages. Several are public or protected so
   * other classes in the package can reach them.
   */
  protected static ProjectGeneralPage ipCatalogPage;
  public static SimulationPage constraintsPage;
  private static ElaborationPage sourcePage;
  private static BootModeDialog bootPage;
  private static SettingsPage2 reportsPage;
  private static IpRepositoryPage simPage;
  private static PackagerDialog exportPage;
  protected static SynthesisPage synthesisPage;
  protected static ImplementationSettingsPage implementationPage;
  protected static BitstreamPage implementationLogPage;
  /**
   * Whatever Preferences.getInstance().copy() returned at construction. createStyledPanel styles
   * preview editors from it.
   */
  protected static Preferences themeSettings;

  /**
   * setProject runs after init because resetProjectPages reads pageList and the trees, which
   * createActionContent must already have created.
   */
  public SettingsDialog(Component parent, MainWindow mainWindow, String title, PABaseTab planAheadTab4) {
    super(parent, title, HSystem.isRegressionMode(), DialogOption.APPLY_OK_CANCEL_OPTION);
    this.mainWindow = mainWindow;
    this.planAheadTab = planAheadTab4;
    // This is assigned before init, so content built during init can already read
    // getThemeSettings.
    themeSettings = Preferences.getInstance().copy();

    init();
    setProject(planAheadTab4.getProject());
    setAutoProcessEscapeEvent(false);
    // Four event types are subscribed here, and each one is handled in handleTclEvent.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_NEW, null, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROJECT_CLOSE, null, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.CREATE_IP_CATALOG, null, this);
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PART_MODIFIED, null, this);
    // RepaintOnShowAdapter is attached as a component listener and receives the dialog itself.
    addComponentListener(new RepaintOnShowAdapter(this));
  }

  @Override
  protected void init() {
    // The base setup runs first, so the content pane and its children exist before their
    // backgrounds are changed below.
    super.init();
    // Only for the look and feel HLookAndFeel detects: the content pane becomes opaque with the
    // dialog panel colour, and its direct JPanel children become transparent so that colour shows
    // through. Deeper panels are left as they are.
    if (HLookAndFeel.isSyntheticaLNF()) {
      Container container = getContentPane();
      if (container instanceof JComponent) {
        ((JComponent) container).setOpaque(true);
        container.setBackground(HColorUtils.getDialogPanelBackground());
        for (int ii = 0; ii < container.getComponentCount(); ++ii) {
          Component child = container.getComponent(ii);
          if (child instanceof JPanel) {
            ((JPanel) child).setOpaque(false);
          }
        }
      }
    }
  }

  @Override
  protected boolean adjustBackground() {
    return false;
  }

  public MainWindow getMainWindow() {
    return mainWindow;
  }

  @Override
  protected JPanel createInfoPanel() {
    return null;
  }

  /**
   * Replacing the project rebuilds the project pages, which also clears the filter text and resets
   * the tree selection.
   */
  public void setProject(Project project) {
    m_project = project;
    resetProjectPages();
  }

  @Override
  protected void addReplyPanelButtons(JPanel replyPanel) {
    super.addReplyPanelButtons(replyPanel);
    // A Restore button is placed in the alternative position of the reply panel, and
    // ShowDialogListener handles its clicks.
    ResourceButton2 restoreDefaults = new ResourceButton2("Restore...", ResourceStrings2.SettingsDialog_RESTORE);
    restoreDefaults.addActionListener(new ShowDialogListener(this));
    replyPanel.add(restoreDefaults, "ALTERNATIVE");
    replyPanel.setOpaque(false);
  }

  @Override
  public Dimension getMinimumSize() {
    return minimumSize();
  }

  @Override
  public void showDialog() {
    // Makes this the dialog the static helpers act on. Each call adds new OK and Apply listeners.
    currentDialog = this;
    getOkButton().addActionListener(new SaveSettingsListener(this));
    getApplyButton().addActionListener(new StoreSettingsListener(this));
    // new Dimension() is 0 by 0. A dialog that already has a size, for example one shown before,
    // is only made visible again and keeps its size. A dialog with no size is packed first and
    // shown through the base class.
    if (!getSize().equals(new Dimension())) {
      setVisible(true);
    } else {
      pack();
      super.showDialog();
    }
    // Apply starts disabled after showing, and pages turn it back on through enableApplyButton.
    getApplyButton().setEnabled(false);

    JComponent defaultFocus = getDefaultFocusComponent();
    // Focus is requested later on the event thread so the request comes after the dialog is shown.
    // The null check covers a tree that has not been created.
    SwingUtilities.invokeLater(() -> {
      if (defaultFocus != null) {
        defaultFocus.requestFocus();
      }
    });
  }

  @Override
  protected JComponent getDefaultFocusComponent() {
    return optionsTree;
  }

  /**
   * The filter text goes only to the three pages that take it, and any page not created in the
   * current mode is skipped.
   */
  public void setSearchText(String search) {
    if (editorPage != null) {
      editorPage.onPreferenceChanged(search);
    }
    if (textEditorPage != null) {
      textEditorPage.onPreferenceChanged(search);
    }
    if (fontPage != null) {
      fontPage.onPreferenceChanged(search);
    }
  }

  public void refreshAll() {
    // The flag is cleared only after both reload steps have returned.
    reloadRequested = true;
    refreshPages();
    refreshProjectSettings();
    reloadRequested = false;
  }

  /**
   * Reloads the option pages from preferences. displayPage, reportPage, logPage, tclPage and
   * statusPage are created unconditionally by addBasePages, so they are called without null
   * checks.
   */
  private void refreshPages() {
    if (experimentPage != null) {
      experimentPage.restoreDefaults();
    }

    displayPage.refreshPathDelayAction();

    if (bootModePage != null) {
      bootModePage.loadPreferences();
    }

    reportPage.loadPreferences();
    logPage.loadPreferences();
    tclPage.loadSettings();
    statusPage.loadSettings();

    if (shortcutsPage != null) {
      // Defaults are restored before editing starts again on the shortcuts page.
      shortcutsPage.restoreDefaults();
      shortcutsPage.beginEditing();
    }
    if (editorPage != null) {
      editorPage.loadSettings();
    }
    if (textEditorPage != null) {
      textEditorPage.loadSettings();
    }
    if (fontPage != null) {
      fontPage.loadSettings();
    }
    if (colorPage != null) {
      colorPage.reload();
    }
  }

  private void refreshProjectSettings() {// restore settings from project to pages
    // Skipped when there is no project or when the project is being closed.
    if (m_project != null && !m_project.isClosing()) {
      PlanAheadTab pat = PlanAhead.sharedInstance().getMainWindow(m_project).getPlanAheadTab();
      // The synthesis page is refreshed only for a source-based project that is not imported and
      // not in lite mode, and the implementation branch below has its own mode conditions.
      if (m_project.isSourceBased() && !m_project.isImportedProject() && !HSystem.isVivadoLiteMode()) {
        ExperimentRun synthExp = m_project.getCurrentExperimentRun();
        synthesisPage.updateRun(pat, synthExp);
        synthesisPage.initialized = true;
      }
      if (!m_project.isHardwareProject() && !m_project.isImportedProject() && !HSystem.isVivadoLiteMode() && !HSystem.isLabtoolsStandaloneMode()) {
        ExperimentRun implExp = m_project.getImplRun();
        implementationPage.updateRun(pat, implExp);
        // The bitstream page is refreshed together with the implementation page it belongs to.
        implementationLogPage.refresh();
        implementationPage.initialized = true;
      }
      if (ipCatalogPage != null) {
        ipCatalogPage.configure(this, m_project, pat);
      }
      if (constraintsPage != null) {
        constraintsPage.configure(this, m_project, pat);
      }
      // Source-based projects reload these three pages with true, the value that
      // setProjectPagesEnabled(false) turns off.
      if (m_project.isSourceBased()) {
        reportsPage.loadSettings(true);
        simPage.refresh(true);
        exportPage.loadSettings(true);
      }
      refreshBootModePage();
    }
  }

  /**
   * Keeps the boot page in the model only when HSystem shows the boot mode tab and the project's
   * part has boot modes. The contains checks prevent adding it twice or removing it when it is
   * absent. The trees are rebuilt in both cases so they match the model.
   */
  private void refreshBootModePage() {
    if (bootPage != null) {
      if (HSystem.showBootModeSettingsTab() && m_project.getPart().hasBootModes()) {
        if (!pageModel.contains(bootPage)) {
          pageModel.addElement(bootPage);
        }
        bootPage.refreshOnShow(true);
      } else {
        if (pageModel.contains(bootPage)) {
          pageModel.removeElement(bootPage);
          // The removed page may have been the one on display, so the selection moves to the
          // general project page.
          selectProjectPage(ipCatalogPage.getTitle());
        }
      }
      refreshTrees();
    }
  }

  @Override
  protected String getInfoText() {
    return "Personalize Vivado settings";
  }

  @Override
  protected HResource getInfoResource() {
    String name = "Settings Dialog";
    return ResourceStrings2.SettingsDialog_SETTINGS_DIALOG;
  }

  @Override
  protected Component createActionContent() {
    String name = "";
    String name1 = "Settings Page List";
    // The page model must be in place before rebuildTreeModels, because the trees are built from
    // pageList's elements.
    pageList = new HList(ResourceStrings2.SettingsDialog_SETTINGS_PAGE_LIST);
    pageList.setModel(createPageModel());
    // Changes to the filter text go to SearchTextListener, and focus changes on the filter field
    // go to FocusRefreshListener.
    pageList.getFilterField().addPropertyChangeListener(new SearchTextListener(this));
    pageList.getFilterField().getTextField().addFocusListener(new FocusRefreshListener(this));

    optionsTree = new FilterableTree("Options Tree", ResourceStrings2.SettingsDialog_OPTIONS_TREE);

    projectTree = new FilterableTree("Project Tree", ResourceStrings2.SettingsDialog_PROJECT_TREE);

    rebuildTreeModels();
    optionsTree.setModel(optionsTreeModel);
    // Hidden roots with root handles make every top-level page look like a root of its own tree.
    optionsTree.setRootVisible(false);
    optionsTree.setShowsRootHandles(true);
    projectTree.setModel(projectTreeModel);
    projectTree.setRootVisible(false);
    projectTree.setShowsRootHandles(true);
    // Every page is built once here, after the tree models exist.
    applyPageFilter(false);
    listPanel = new SettingsFilterHost(this, pageList, false, pageList.getResource());

    // Both trees share one selection handler so it can keep only one selection at a time through
    // clearOtherSelection.
    TreeSelectionHandler selectHandler = new TreeSelectionHandler(this);
    optionsTree.addTreeSelectionListener(selectHandler);
    projectTree.addTreeSelectionListener(selectHandler);
    optionsTree.addMouseListener(new OptionsRootMouseListener(this));
    projectTree.addMouseListener(new ProjectRootMouseListener(this));
    optionsTree.setCellRenderer(new HtmlTreeCellRenderer(this));
    projectTree.setCellRenderer(new HtmlTreeCellRenderer(this));
    optionsTree.setRolloverEnabled(true);
    optionsTree.addHighlighter(createRolloverHighlighter(optionsTree));
    projectTree.setRolloverEnabled(true);
    projectTree.addHighlighter(createRolloverHighlighter(projectTree));

    // Installs the models and sets the labels and borders before the first selection is made.
    updateTrees();
    // The first project page is selected when the project tree has any nodes, and the first option
    // page otherwise.
    if (projectTreeModel.getRootNode().getChildCount() > 0) {
      projectTree.setSelectionPath(((CheckTreeNode) ((CheckTreeNode) projectTree.getModel().getRoot())
          .getFirstChild()).getTreePath());
    } else {
      optionsTree.setSelectionPath(((CheckTreeNode) ((CheckTreeNode) optionsTree.getModel().getRoot())
          .getFirstChild()).getTreePath());
    }
    // SwingUtils scales 850 by 750 to the display.
    setPreferredSize(SwingUtils.scaleSize(850, 750));
    return listPanel;
  }

  /**
   * Values that are not SettingsPage are ignored. For a page, matches of the current filter text
   * are highlighted in its content panel, which is then unsuppressed and repainted.
   */
  public void onPageSelected(Object selectedValue) {
    if (selectedValue instanceof SettingsPage) {
      HighlightPanel hp = ((SettingsPage) selectedValue).getContentPanel();
      hp.highlightMatches(pageList.getFilterField());
      hp.setSuppressed(false);
      hp.repaint();
    }
  }

  /**
   * Only left clicks on a node are recorded, as a path relative to rootName. For example, node B
   * under top-level A gives "A > B". Clicks on empty space leave the remembered selection
   * unchanged.
   */
  void handleTreeClick(MouseEvent me, FilterableTree tree, String rootName) {
    if (SwingUtilities.isLeftMouseButton(me)) {
      CheckTreeNode node = (CheckTreeNode) tree.getTreeNodeForLocation(me.getX(), me.getY());
      if (node != null) {
        selectedPageName = buildPathToName(node, rootName);
        selectedRootKey = rootName;
      }
    }
  }

  private AbstractHighlighter createRolloverHighlighter(final FilterableTree tree) {
    return new DialogHighlighter(this, HighlightPredicate.ROLLOVER_ROW);
  }

  /**
   * Builds the pages in the list: only project pages when isProject is true, every page otherwise.
   * A list entry may be an HScrollPane, so it is unwrapped to its view first, as in the other
   * loops over pageList.
   */
  private void applyPageFilter(boolean isProject) {
    for (Object element : pageList.getAllElements()) {
      if (element instanceof HScrollPane) {
        element = ((HScrollPane) element).getViewport().getView();
      }
      if (element instanceof SettingsPage) {
        SettingsPage page = (SettingsPage) element;
        if (isProject) {
          if (isProjectPage(page)) {
            page.build();
          }
        } else {
          page.build();
        }
      }
    }
  }

  /** True when the node stands for the page already on display. */
  boolean isRedundantSelection(CheckTreeNode node) {
    for (Object element : pageList.getAllElements()) {
      Object component = element instanceof HScrollPane ? ((HScrollPane) element).getViewport().getView() : element;
      if (component instanceof SettingsPage) {
        SettingsPage page = (SettingsPage) component;
        // The first page whose full title matches decides the result, and later pages are not
        // checked.
        if (buildPathWithRoot(node, page).equals(page.getFullTitle())) {
          return page.isShowing();
        }
      }
    }
    return false;
  }

  /**
   * Keeps only one tree selected. A node from the options root clears the project tree when the
   * options tree holds a selection, and a node from the project root does the reverse.
   */
  void clearOtherSelection(CheckTreeNode source) {
    if (source.getRoot().toString().equals("optionsRoot") && optionsTree.getSelectionPath() != null) {
      projectTree.clearSelection();
    } else if (source.getRoot().toString().equals("projectRoot") && projectTree.getSelectionPath() != null) {
      optionsTree.clearSelection();
    }
  }

  /**
   * Climbs from the node and prefixes each ancestor with " > " until the parent is the root of the
   * tree the page belongs to. For node B under A under projectRoot, a project page gives "A > B".
   * If the same node is in the options tree, the climb runs past optionsRoot to the top and gives
   * "optionsRoot > A > B", which matches no title.
   */
  String buildPathWithRoot(CheckTreeNode node, SettingsPage page) {
    String pathText = "";
    CheckTreeNode moveNode = node;
    String parentText = "optionsRoot";
    if (isProjectPage(page)) {
      parentText = "projectRoot";
    }
    String candidateName = moveNode.toString();
    while (moveNode.getParent() != null && !moveNode.getParent().toString().equals(parentText)) {
      moveNode = (CheckTreeNode) moveNode.getParent();
      candidateName = moveNode.toString() + " > " + candidateName;
    }
    pathText = candidateName;
    return pathText;
  }

  /**
   * Works like buildPathWithRoot, but the caller names the root to stop at.
   */
  private String buildPathToName(CheckTreeNode treeNode, String rootName) {
    String pathText = "";
    CheckTreeNode moveNode = treeNode;
    String candidateName = moveNode.toString();
    while (moveNode.getParent() != null && !moveNode.getParent().toString().equals(rootName)) {
      moveNode = (CheckTreeNode) moveNode.getParent();
      candidateName = moveNode.toString() + " > " + candidateName;
    }
    pathText = candidateName;
    return pathText;
  }

  /**
   * Only new models are built here. The trees show them after updateTrees.
   */
  private void rebuildTreeModels() {
    buildOptionsTree();
    buildProjectTree();
  }

  /**
   * Non-project pages are added in list order and grouped under their parent title by addPageNode.
   */
  private void buildOptionsTree() {
    CheckTreeNode rootNode = new CheckTreeNode(optionsRootKey);
    for (Object element : pageList.getAllElements()) {
      if (element instanceof HScrollPane) {
        element = ((HScrollPane) element).getViewport().getView();
      }
      if (element instanceof SettingsPage) {
        SettingsPage page = (SettingsPage) element;
        CheckTreeNode child1 = new CheckTreeNode(page.getTitle());
        if (!isProjectPage(page)) {
          addPageNode(page, rootNode, child1);
        }
      }
    }
    optionsTreeModel = new BaseTreeModel(rootNode);
  }

  void updateTrees() {
    updateOptionsTree();
    updateProjectTree();
  }

  /**
   * updateUI after setModel re-renders the tree with the new nodes.
   */
  private void updateOptionsTree() {
    optionsTree.setModel(optionsTreeModel);
    optionsTree.updateUI();
    if (optionsTreeModel.getRootNode().getChildCount() == 0) {
      optionsLabel.setVisible(false);
    } else {
      optionsLabel.setVisible(true);
    }
  }

  /**
   * With no project pages, the project label is hidden and the separator borders are dropped.
   * Otherwise the options label gets a partial etched line that sets it apart from the project
   * tree.
   */
  private void updateProjectTree() {
    projectTree.setModel(projectTreeModel);
    projectTree.updateUI();
    if (projectTreeModel.getRootNode().getChildCount() == 0) {
      projectLabel.setVisible(false);
      projectTree.setBorder(SwingUtils.createEmptyBorder());
      optionsLabel.setBorder(SwingUtils.createEmptyBorder(5, 5, 3, 0));
    } else {
      projectLabel.setVisible(true);
      projectTree.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 0));
      optionsLabel.setBorder(BorderFactory.createCompoundBorder(new PartialEtchedBorder(0, 1), SwingUtils.createEmptyBorder(5, 5, 3, 0)));
    }
  }

  private void buildProjectTree() {
    CheckTreeNode rootNode = new CheckTreeNode(projectRootKey);
    for (Object element : pageList.getAllElements()) {
      if (element instanceof HScrollPane) {
        element = ((HScrollPane) element).getViewport().getView();
      }
      if (element instanceof SettingsPage) {
        SettingsPage page = (SettingsPage) element;
        CheckTreeNode child1 = new CheckTreeNode(page.getTitle());
        if (isProjectPage(page)) {
          addPageNode(page, rootNode, child1);
        }
      }
    }
    projectTreeModel = new BaseTreeModel(rootNode);
  }

  /**
   * An empty parent title puts the page at the top level. Otherwise only top-level nodes are
   * searched for a matching parent title, so trees are at most two levels deep. If no parent
   * matches, a parent node is created on the spot and later pages with that parent title reuse it.
   */
  private void addPageNode(SettingsPage page, CheckTreeNode rootNode, CheckTreeNode child1) {
    if (page.getParentTitle().equals("")) {
      rootNode.add(child1);
    } else {
      String parentTitle = page.getParentTitle();
      boolean added = false;
      for (int ii = 0; ii < rootNode.getChildCount(); ++ii) {
        CheckTreeNode moveNode = (CheckTreeNode) rootNode.getChildAt(ii);
        if (moveNode.getUserObject().toString().equals(parentTitle)) {
          moveNode.add(child1);
          added = true;
        }
      }
      if (!added) {
        CheckTreeNode parentNode = new CheckTreeNode(parentTitle);
        parentNode.add(child1);
        rootNode.add(parentNode);
      }
    }
  }

  /**
   * After the trees are rebuilt, the remembered page is selected again. When filter text is
   * present, both trees are fully expanded so every match is visible.
   */
  final void onFilterChanged() {
    refreshTrees();
    selectPage(selectedPageName);
    if (!pageList.getFilterField().getText().isEmpty()) {
      projectTree.expandAll();
      optionsTree.expandAll();
    }
  }

  /**
   * The page whose full title equals pageName is preferred, if its kind matches selectedRootKey.
   * Otherwise the first project page is used, and failing that the first option page. With
   * pageName null, as in resetProjectPages, no title matches, so the first project page is
   * selected when there is one.
   */
  private void selectPage(String pageName) {
    SettingsPage designatedPage = null;
    SettingsPage projectPage = null;
    SettingsPage optionsPage = null;
    for (Object element : pageList.getAllElements()) {
      if (element instanceof HScrollPane) {
        element = ((HScrollPane) element).getViewport().getView();
      }
      if (element instanceof SettingsPage) {
        SettingsPage page = (SettingsPage) element;
        if (page.getFullTitle().equals(pageName)) {
          // A name match needs selectedRootKey to be set. The kind check means a title shared by
          // both trees resolves to the tree that was clicked.
          if ((isProjectPage(page) && selectedRootKey.equals(projectRootKey)) || (!isProjectPage(page) && selectedRootKey.equals(optionsRootKey))) {
            designatedPage = page;
          }
        }
        if (isProjectPage(page) && projectPage == null) {
          projectPage = page;
        } else if (optionsPage == null) {
          optionsPage = page;
        }
      }
    }
    if (designatedPage != null) {
      if (isProjectPage(designatedPage)) {
        CheckTreeNode clickedNode = findProjectNode(designatedPage.getFullTitle());
        if (clickedNode != null) {
          projectTree.setSelectionPath(clickedNode.getTreePath());
        }
      } else {
        CheckTreeNode clickedNode = findOptionsNode(designatedPage.getFullTitle());
        if (clickedNode != null) {
          optionsTree.setSelectionPath(clickedNode.getTreePath());
        }
      }
    } else if (projectPage != null) {
      CheckTreeNode clickedNode = findProjectNode(projectPage.getFullTitle());
      if (clickedNode != null) {
        projectTree.setSelectionPath(clickedNode.getTreePath());
      }
    } else if (optionsPage != null) {
      CheckTreeNode clickedNode = findOptionsNode(optionsPage.getFullTitle());
      if (clickedNode != null) {
        optionsTree.setSelectionPath(clickedNode.getTreePath());
      }
    }
  }

  /**
   * A new model is created each call. Base pages come before project pages, which sets the list
   * order, the tree order and the save order.
   */
  private ListModel createPageModel() {
    pageModel = new DefaultListModel();
    addBasePages();
    addProjectSpecificPages();
    return pageModel;
  }

  /**
   * The add order below is the order pages are shown and saved. Several pages are left out in
   * standalone mode, and feature flags decide whether the board repository, strategy and misc
   * pages are added.
   */
  private void addBasePages() {
    ProjectSettingsPage projectPage = new ProjectSettingsPage(this);
    pageModel.addElement(projectPage);

    if (!HSystem.isLabtoolsStandaloneMode()) {
      IpDefaultsPage ipDefaultsPage = new IpDefaultsPage(this);
      pageModel.addElement(ipDefaultsPage);
    }

    if (FeatureFlags.isBoardRepositoryEnabled() && !HSystem.isLabtoolsStandaloneMode()) {
      colorPage = new BoardRepositoryPage(this);
      pageModel.addElement(colorPage);
    }

    SourceFilePage sourcePage = new SourceFilePage(this);
    pageModel.addElement(sourcePage);

    displayPage = new DisplayPage(this);
    pageModel.addElement(displayPage);

    if (!HSystem.isLabtoolsStandaloneMode()) {
      bootModePage = new WebTalkPage(this);
      pageModel.addElement(bootModePage);
    }

    HelpPage helpPage = new HelpPage(this);
    pageModel.addElement(helpPage);

    editorPage = new OptionsPage(this);
    pageModel.addElement(editorPage);

    addFlowPages(pageModel);

    if (!HSystem.isLabtoolsStandaloneMode()) {
      ThirdPartyToolsPage toolPage = new ThirdPartyToolsPage(this);
      pageModel.addElement(toolPage);
    }
    colorsPage = new ColorsPage(this);
    pageModel.addElement(colorsPage);

    addDevicePages(pageModel);

    if (!HSystem.isLabtoolsStandaloneMode()) {
      experimentPage = new SelectionRulesPage(this);
      pageModel.addElement(experimentPage);
    }

    shortcutsPage = new ShortcutsPage(this);
    pageModel.addElement(shortcutsPage);

    if (!HSystem.isLabtoolsStandaloneMode()) {
      // With strategies enabled, StrategiesPage and its extra pages are added. Otherwise a single
      // RunStrategiesPage is built with true.
      if (FeatureFlags.isStrategiesEnabled()) {
        StrategiesPage strategyPage = new StrategiesPage(this);
        pageModel.addElement(strategyPage);
        addExtraPages(pageModel);
      } else {
        RunStrategiesPage strategyPage = new RunStrategiesPage(this, true);
        pageModel.addElement(strategyPage);
      }
    }

    // Remote host and cluster pages are added only on Linux and only outside standalone mode.
    if (HSystem.isLinux() && !HSystem.isLabtoolsStandaloneMode()) {
      RemoteHostsPage remoteHostPage = new RemoteHostsPage(this);
      pageModel.addElement(remoteHostPage);
      addLinuxPages(pageModel);
    }

    DialogPage pagesDialog = new DialogPage(this);
    pageModel.addElement(pagesDialog);

    addBottomPages(pageModel);

    if (FeatureFlags.isMiscSettingsEnabled() && !HSystem.isLabtoolsStandaloneMode()) {
      themePage = new MiscPage(this);
      pageModel.addElement(themePage);
    }
  }

  /**
   * The code completion and tool pages are kept in fields because setSearchText and refreshPages
   * use them.
   */
  private void addFlowPages(DefaultListModel pageModel) {
    textEditorPage = new CodeCompletionPage(this);
    pageModel.addElement(textEditorPage);
    fontPage = new ToolPage(this);
    pageModel.addElement(fontPage);
    pageModel.addElement(new TabsPage(this));
    pageModel.addElement(new FontsAndColorsPage(this));
    pageModel.addElement(new VerilogStylePage(this));
    pageModel.addElement(new VhdlPage(this));
    pageModel.addElement(new XdcStylePage(this));
    pageModel.addElement(new TclPage(this));
    pageModel.addElement(new TsmPage(this));
  }

  private void addDevicePages(DefaultListModel pageModel) {
    // Device-related colour pages are skipped in standalone mode, and the NOC colour page
    // additionally needs the NOC editor.
    if (!HSystem.isLabtoolsStandaloneMode()) {
      pageModel.addElement(new BundleNetsPage(this));
      pageModel.addElement(new ClockInteractionPage(this));
      pageModel.addElement(new DeviceColorsPage(this));
      pageModel.addElement(new HierarchyColorsPage(this));
      pageModel.addElement(new HistogramColorsPage(this));
    }
    pageModel.addElement(new ConsoleColorsPage(this));
    pageModel.addElement(new LogColorsPage(this));
    pageModel.addElement(new WaveformColorsPage(this));
    pageModel.addElement(new HighlightColorsPage(this));
    if (!HSystem.isLabtoolsStandaloneMode()) {
      pageModel.addElement(new MarkColorsPage(this));
      pageModel.addElement(new PackageColorsPage(this));
      pageModel.addElement(new SchematicColorsPage(this));
      if (HSystem.isNOCEditor()) {
        pageModel.addElement(new NocColorsPage(this));
      }
    }
  }

  private void addExtraPages(DefaultListModel pageModel) {
    pageModel.addElement(new ReportStrategyPage(this));
    pageModel.addElement(new RunStrategiesPage(this));
  }

  private void addLinuxPages(DefaultListModel pageModel) {
    pageModel.addElement(new ManualConfigPage(this));
    // The LSF page also needs the parallel processing flag.
    if (FeatureFlags.isParallelProcessingEnabled()) {
      pageModel.addElement(new LsfConfigPage(this));
    }
  }

  private void addBottomPages(DefaultListModel pageModel) {// warnings, notifications, alerts, confirmations
    // All four pages are created unconditionally, so refreshPages calls them without null checks.
    reportPage = new WarningsPage(this);
    pageModel.addElement(reportPage);
    tclPage = new ConfirmationsPage(this);
    pageModel.addElement(tclPage);
    logPage = new NotificationsPage(this);
    pageModel.addElement(logPage);
    statusPage = new AlertsPage(this);
    pageModel.addElement(statusPage);
  }

  /**
   * Removes every page that is not a project page from the model, then refreshes the list and its
   * filter.
   */
  private void removeNonProjectPages() {
    for (Object element : pageList.getAllElements()) {
      if (element instanceof HScrollPane) {
        element = ((HScrollPane) element).getViewport().getView();
      }
      if (element instanceof SettingsPage) {
        SettingsPage page = (SettingsPage) element;
        if (!isProjectPage(page)) {
          pageModel.removeElement(page);
        }
      }
    }
    updatePageModel();
  }

  private void addProjectSpecificPages() {
    // Existing project pages are cleaned up first. Pages are added only for an open project that
    // is not closing and not a hardware project, outside standalone mode. In lite mode only the
    // three source-based pages and no others are added.
    removeProjectPages();
    if (m_project != null && !m_project.isClosing() && !m_project.isHardwareProject() && !HSystem.isLabtoolsStandaloneMode()) {
      PlanAheadTab pat = PlanAhead.sharedInstance().getMainWindow(m_project).getPlanAheadTab();
      if (!HSystem.isVivadoLiteMode()) {
        ipCatalogPage = new ProjectGeneralPage(this, m_project, pat);
        if (!pageModel.contains(ipCatalogPage)) {
          pageModel.addElement(ipCatalogPage);
        }
        if (!m_project.isHardwareProject() && (m_project.isSourceBased() || m_project.isNetlistBased())) {
          constraintsPage = new SimulationPage(this, m_project, pat);
          if (!pageModel.contains(constraintsPage)) {
            pageModel.addElement(constraintsPage);
          }
        }
        if (m_project.isSourceBased()) {
          sourcePage = new ElaborationPage(this, m_project);
          if (!pageModel.contains(sourcePage)) {
            pageModel.addElement(sourcePage);
          }
        }
        if (m_project.isSourceBased() && !m_project.isImportedProject()) {
          synthesisPage = new SynthesisPage(this, m_project, pat);
          if (!pageModel.contains(synthesisPage)) {
            pageModel.addElement(synthesisPage);
          }
        }
        if (!m_project.isHardwareProject() && !m_project.isImportedProject()) {
          implementationPage = new ImplementationSettingsPage(this, m_project, pat);
          implementationLogPage = new BitstreamPage(this, m_project);
          if (!pageModel.contains(implementationPage)) {
            pageModel.addElement(implementationPage);
          }
          if (!pageModel.contains(implementationLogPage)) {
            pageModel.addElement(implementationLogPage);
          }
        }
      }
      if (m_project.isSourceBased()) {
        reportsPage = new SettingsPage2(this, m_project);
        if (!pageModel.contains(reportsPage)) {
          pageModel.addElement(reportsPage);
        }
        simPage = new IpRepositoryPage(this, m_project);
        if (!pageModel.contains(simPage)) {
          pageModel.addElement(simPage);
        }
        exportPage = new PackagerDialog(this, m_project);
        if (!pageModel.contains(exportPage)) {
          pageModel.addElement(exportPage);
        }
      }
      if (!HSystem.isVivadoLiteMode()) {
        // The boot page is added here in every case outside lite mode, and refreshBootModePage
        // below removes it again when the part has no boot modes.
        bootPage = new BootModeDialog(this, m_project);
        pageModel.addElement(bootPage);
      }
      // The list is updated before the pages are built, and only project pages are built, because
      // option pages were already built.
      updatePageModel();
      applyPageFilter(true);
      refreshBootModePage();
    }
  }

  /**
   * Each project page's cleanup runs before the page leaves the model.
   */
  private void removeProjectPages() {
    for (Object element : pageList.getAllElements()) {
      if (element instanceof HScrollPane) {
        element = ((HScrollPane) element).getViewport().getView();
      }
      if (element instanceof ProjectPageBase) {
        ProjectPageBase projPage = (ProjectPageBase) element;
        projPage.cleanup();
        pageModel.removeElement(projPage);
      }
    }
    updatePageModel();
  }

  public void clearFilter() {
    // Safe to call before the content is built, because pageList is null then.
    if (pageList != null) {
      pageList.getFilterField().setText("");
    }
  }

  /**
   * With filter text present, the target is stored and the filter is cleared, and selectPage later
   * uses the stored name. With no filter, the trees are rebuilt and the node is looked up in the
   * project tree first, then in the options tree.
   */
  public void revealPage(SettingsPage page) {
    if (!pageList.getFilterField().getText().isEmpty()) {
      selectedPageName = page.getFullTitle();
      selectedRootKey = isProjectPage(page) ? projectRootKey : optionsRootKey;
      clearFilter();
    } else {
      refreshTrees();
      CheckTreeNode clickedNode = findProjectNode(page.getFullTitle());
      if (clickedNode != null) {
        projectTree.setSelectionPath(clickedNode.getTreePath());
      } else {
        clickedNode = findOptionsNode(page.getFullTitle());
        if (clickedNode != null) {
          optionsTree.setSelectionPath(clickedNode.getTreePath());
        }
      }
    }
  }

  /** Shows the rebuilt content of a page when that page is the one on display */
  public void pageChanged(SettingsPage page) {
    if (listPanel != null && page.isShowing()) {
      listPanel.setContent(page);
    }
  }

  /**
   * Only records the choice; nothing in the trees changes until selectPage runs.
   */
  public void setSelectedPage(String pageName, boolean isProject) {
    selectedPageName = pageName;
    selectedRootKey = isProject ? projectRootKey : optionsRootKey;
  }

  public void selectProjectPage(String selectedPage) {
    selectPageInRoot(selectedPage, true);
  }

  /**
   * isProject is used only when the filter is active. The direct path always tries the project
   * tree before the options tree.
   */
  public void selectPageInRoot(String pageName, boolean isProject) {
    if (!pageList.getFilterField().getText().isEmpty()) {
      selectedPageName = pageName;
      selectedRootKey = isProject ? projectRootKey : optionsRootKey;
      clearFilter();
    } else {
      refreshTrees();
      CheckTreeNode clickedNode = findProjectNode(pageName);
      if (clickedNode != null) {
        projectTree.setSelectionPath(clickedNode.getTreePath());
      } else {
        clickedNode = findOptionsNode(pageName);
        if (clickedNode != null) {
          optionsTree.setSelectionPath(clickedNode.getTreePath());
        }
      }
    }
  }

  private CheckTreeNode findProjectNode(String candidateName) {
    if (projectTreeModel != null) {
      return findNodeByName(candidateName, projectTreeModel.getRootNode());
    }
    return null;
  }

  private CheckTreeNode findOptionsNode(String candidateName) {
    if (optionsTreeModel != null) {
      return findNodeByName(candidateName, optionsTreeModel.getRootNode());
    }
    return null;
  }

  /**
   * Matches a top-level title, or "Parent > Child" for a second-level node. For example, "A > B"
   * finds B under A. Deeper nodes are not searched, which matches the two-level trees addPageNode
   * builds.
   */
  private CheckTreeNode findNodeByName(String candidateName, CheckTreeNode sourceNode) {
    for (int ii = 0; ii < sourceNode.getChildCount(); ++ii) {
      String pathName = "";
      CheckTreeNode child = (CheckTreeNode) sourceNode.getChildAt(ii);
      if (child.getUserObject().toString().equals(candidateName)) {
        return child;
      }
      if (child.getChildCount() > 0) {
        for (int jj = 0; jj < child.getChildCount(); ++jj) {
          pathName = child.getUserObject().toString();
          CheckTreeNode descendant = (CheckTreeNode) child.getChildAt(jj);
          pathName += " > " + descendant.getUserObject().toString();
          if (pathName.equals(candidateName)) {
            return descendant;
          }
        }
      }
    }
    return null;
  }

  /**
   * A page is a project page only when it extends ProjectPageBase.
   */
  protected boolean isProjectPage(SettingsPage page) {
    return (page instanceof ProjectPageBase) ? true : false;
  }

  public FilterableTree getOptionsTree() {
    return optionsTree;
  }

  public ColorsPage getGeneralPage() {
    return colorsPage;
  }

  public void setShowRollover(boolean showRollover) {
    rolloverEnabled = showRollover;
    optionsTree.repaint();
  }

  /**
   * nodes[0] is the hidden root and nodes[1] the top-level node, so the result is true only for a
   * node below a top-level node titled "Text Editor".
   */
  private boolean isTextEditorNode(CheckTreeNode treeNode) {
    Object[] nodes = treeNode.getTreePath().getPath();
    if (nodes.length > 2 && nodes[1].toString().equals("Text Editor")) {
      return true;
    }
    return false;
  }

  /** True when the project pages' enabled state applies to the node: it is in the project tree. */
  static boolean isStateApplicable(SettingsDialog dialog, CheckTreeNode node) {
    return node.getRoot().toString().equals(dialog.projectRootKey);
  }

  /**
   * A project page is allowed only while a project is open; every other name is allowed.
   */
  boolean isAllowed(String pageName) {
    // Compares the short title, not the full "Parent > Child" title, and the first page with that
    // title decides.
    for (Object element : pageList.getAllElements()) {
      if (element instanceof HScrollPane) {
        element = ((HScrollPane) element).getViewport().getView();
      }
      if (element instanceof SettingsPage && ((SettingsPage) element).getTitle().equals(pageName)) {
        return !isProjectPage((SettingsPage) element) || m_project != null;
      }
    }
    return true;
  }

  /**
   * Matches the short title of any page, whichever tree it is in.
   */
  final boolean hasPage(String name) {
    for (Object element : pageList.getAllElements()) {
      if (element instanceof HScrollPane) {
        element = ((HScrollPane) element).getViewport().getView();
      }
      if (element instanceof SettingsPage) {
        SettingsPage page = (SettingsPage) element;
        if (page.getTitle().equals(name)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The flag is stored, then the three source-based project pages are reloaded with it. Pages that
   * were not created are skipped.
   */
  private void setProjectPagesEnabled(boolean enabled) {
    nodeStateEnabled = enabled;
    if (reportsPage != null) {
      reportsPage.loadSettings(enabled);
    }
    if (exportPage != null) {
      exportPage.loadSettings(enabled);
    }
    if (simPage != null) {
      simPage.refresh(enabled);
    }
  }

  /**
   * pageModel holds the pages directly, so no HScrollPane unwrapping is needed here. The match is
   * on the full title.
   */
  public SettingsPage findPageByName(String pageName) {
    Enumeration<SettingsPage> e = pageModel.elements();
    while (e.hasMoreElements()) {
      SettingsPage page = e.nextElement();
      if (page.getFullTitle().equals(pageName)) {
        return page;
      }
    }
    return null;
  }

  /**
   * Unlike findPageByName, this matches the short title and only project pages.
   */
  public SettingsPage findProjectPageByName(String pageName) {
    Enumeration<SettingsPage> e = pageModel.elements();
    while (e.hasMoreElements()) {
      SettingsPage page = e.nextElement();
      if (isProjectPage(page) && page.getTitle().equals(pageName)) {
        return page;
      }
    }
    return null;
  }

  public Project getCurrentProject() {
    return m_project;
  }

  public ViewContext2 getActiveTab() {
    return PlanAhead.sharedInstance().getActiveProjectTab();
  }

  /**
   * Rebuilds the option pages, then the project pages, so project pages stay after the base pages
   * in the list.
   */
  public void reloadPages() {
    rebuildPages();
    resetProjectPages();
  }

  private void updatePageModel() {
    // Setting the model again, reapplying the filter and refreshing the display list make the
    // visible list match pageModel after pages are added or removed.
    pageList.setModel(pageModel);
    if (listPanel != null) {
      listPanel.applyFilter();
    }
    pageList.getFilterField().getDisplayListModel().refresh();
  }

  private void rebuildPages() {
    // The old option pages are removed before addBasePages creates new ones, so no page appears
    // twice.
    removeNonProjectPages();
    addBasePages();
    updatePageModel();
    applyPageFilter(false);
    refreshTrees();
  }

  private void resetProjectPages() {
    clearFilter();
    removeProjectPages();
    addProjectSpecificPages();
    refreshTrees();
    // Passing null makes selectPage fall back to the first project page, or to the first option
    // page when no project page exists.
    selectPage(null);
  }

  private void refreshTrees() {
    rebuildTreeModels();
    updateTrees();
  }

  /**
   * The scale goes into a transform while the nominal size is kept. With size 12 and a scale of
   * 1.25, the font still reports size 12 but its glyphs are drawn 1.25 times larger.
   */
  public Font createScaledFont(String name, int style, int size) {
    Font f = new Font(name, style, size);
    double fontScale = getFontScale();
    return f.deriveFont(AffineTransform.getScaleInstance(fontScale, fontScale));
  }

  public double getFontScale() {
    int applied = 100;
    int custom = getScaleValue();
    // The custom value counts only when it is one of the Preferences.entryList values and the
    // scaling mode is 3. For example, 150 in mode 3 gives 1.5. Any other case gives 100 / 100.0 =
    // 1.0.
    if (ui.frmwork.Preferences.entryList.contains(custom) && (getScaleMode() == 3)) {
      return Integer.toUnsignedLong(custom) / 100.0;
    }
    return Integer.toUnsignedLong(applied) / 100.0;
  }

  public CodeEditor2 createStyledPanel() {
    // The preview editor takes its font and styles from themeSettings.
    CodeEditor2 panel = new NoPopupComponent(this);
    panel.setFont(getThemeSettings().getEditorFont());
    panel.applyStyles(getThemeSettings());
    return panel;
  }

  public int getScaleMode() {
    // Reads from displayPage, so addBasePages must have run before this is called.
    return displayPage.getScalingMode();
  }

  public int getScaleValue() {
    return displayPage.getUserScaleFactor();
  }

  public Preferences getThemeSettings() {
    return themeSettings;
  }

  public void notifyPagesChanged() {
    Enumeration<SettingsPage> e = pageModel.elements();
    while (e.hasMoreElements()) {
      SettingsPage page = e.nextElement();
      // The checks run in order, so a page that matches more than one type gets only the first
      // refresh.
      if (page instanceof ColorsPage) {
        ((ColorsPage) page).fireDataChanged();
      } else if (page instanceof FontsAndColorsPage) {
        ((FontsAndColorsPage) page).refreshColorBoxes();
      } else if (page instanceof LanguageStylesPage) {
        ((LanguageStylesPage) page).refreshLanguageList();
      }
    }
  }

  /**
   * Does nothing until some dialog has been shown. It uses the static colorsPage and pageModel, so
   * it acts on the pages from the last build.
   */
  public static void refreshOpenPages() {
    if (getCurrentDialog() != null) {
      colorsPage.syncColorSettings();
      Enumeration<SettingsPage> e = pageModel.elements();
      while (e.hasMoreElements()) {
        SettingsPage page = e.nextElement();
        if (page instanceof ColorsPage) {
          ((ColorsPage) page).fireDataChanged();
        }
      }
    }
  }

  @Override
  public void handleTclEvent(HTclEvent event) {
    switch ((RDITclEventType) event.getType()) {
    // Reacts to the after-event only, and adopts the new project only when it is the only open
    // project.
    case PROJECT_NEW:
      if (event.isAfter()) {
        long projectCPtr = event.getDataCPtr();
        if (PlanAhead.sharedInstance().getAllProjects().size() == 1) {
          m_project = PlanAhead.sharedInstance().findProject(projectCPtr);
          addProjectSpecificPages();
          refreshTrees();
        }
      }
      break;
    case PROJECT_CLOSE:
      Project tmpProject = PlanAhead.sharedInstance().findProject(event.getDataCPtr());
      if (tmpProject != null) {
        // Only the dialog's own project drops its pages. The project reference is cleared after
        // removeProjectPages has cleaned up the pages.
        if (tmpProject.equals(m_project)) {
          removeProjectPages();
          refreshTrees();
          m_project = null;
        }
      }
      // Runs for every project close, whether or not the closed project is the dialog's own.
      ToolsSettingsAction.disposeSettingsDialog();
      break;
    case CREATE_IP_CATALOG:
      if (m_project != null) {
        // For the current source-based project, after the catalog is created, the three
        // source-based pages are turned off and the catalog page reloads.
        if (m_project.isSourceBased() && event.isAfter()) {
          if (m_project.equals(PlanAhead.sharedInstance().getCurrentProject())) {
            setProjectPagesEnabled(false);
            if (ipCatalogPage != null) {
              ipCatalogPage.reloadSettings();
            }
          }
        }
      }
      break;
    case PART_MODIFIED:
      if (m_project != null) {
        if (ipCatalogPage != null) {
          // The catalog page is refreshed with null arguments, and then the boot page is
          // re-checked against the modified part.
          ipCatalogPage.refreshForExperiment(null, null);
        }
      }
      if (m_project != null) {
        refreshBootModePage();
      }
      break;
    default:
      break;
    }
  }

  /**
   * When the preferences file cannot be written, a notice says changes last only for this session.
   * The notice is parented to the dialog while it is visible, and to its parent otherwise.
   */
  protected void warnIfReadOnly() {
    if (!Preferences.getInstance().canWrite()) {
      HFileUtils.validateOKToSaveFile(isVisible() ? this : this.getParent(), "Preferences",
                         Preferences.getPreferencesPath(),
                         "\nChanges are only applied for this session.");
    }
  }

  @Override
  public void actionPerformed(ActionEvent action) {
    super.actionPerformed(action);
    // The read-only notice is deferred to the event thread. Apply is disabled only when every page
    // saved, so a failed save leaves it enabled for another try.
    if (action.getActionCommand().equals("apply")) {
      SwingUtilities.invokeLater(() -> warnIfReadOnly());
      if (validateAllPages()) {
        getApplyButton().setEnabled(false);
      }
    }
  }

  public static SettingsDialog getCurrentDialog() {
    return currentDialog;
  }

  /**
   * Reloads the pages of the current dialog when it is showing, so that they show preferences
   * changed elsewhere; does nothing otherwise.
   */
  public static void updateIfShown() {
    if (currentDialog != null && currentDialog.isVisible()) {
      currentDialog.refreshAll();
    }
  }

  /**
   * This and the next three methods act on currentDialog, not on this, and do nothing before any
   * dialog has been shown.
   */
  public void enableApplyButton() {
    if (currentDialog != null) {
      if (currentDialog.getApplyButton() != null) {
        currentDialog.getApplyButton().setEnabled(true);
      }
    }
  }

  public void disableApplyButton() {
    if (currentDialog != null) {
      if (currentDialog.getApplyButton() != null) {
        currentDialog.getApplyButton().setEnabled(false);
      }
    }
  }

  public void enableCancelButton() {
    if (currentDialog != null) {
      if (currentDialog.getCancelButton() != null) {
        currentDialog.getCancelButton().setEnabled(true);
      }
    }
  }

  public void disableCancelButton() {
    if (currentDialog != null) {
      if (currentDialog.getCancelButton() != null) {
        currentDialog.getCancelButton().setEnabled(false);
      }
    }
  }

  @Override
  public void onEscape() {
    // The first Escape clears any filter text. With no filter text, Escape presses Cancel through
    // a timed click.
    if (!pageList.getFilterField().getText().isEmpty()) {
      pageList.getFilterField().setText("");
    } else {
      ResourceButton2 cancel = getCancelButton();
      if (cancel != null) {
        cancel.doTimedClick(true);
      }
    }
  }

  @Override
  public void onOK() {
    // The dialog closes only when every page saved. It then stops shortcut editing and clears the
    // filter first, and a failed save keeps it open.
    SwingUtilities.invokeLater(() -> warnIfReadOnly());
    if (validateAllPages()) {
      shortcutsPage.cancelEditing();
      clearFilter();
      super.onOK();
    }
  }

  /**
   * Saves the pages in order, stopping at the first page that fails.
   * @return true if all pages saved, false otherwise
   */
  private boolean validateAllPages() {
    boolean success = true;
    Enumeration<SettingsPage> e = pageModel.elements();
    while (e.hasMoreElements()) {
      SettingsPage page = e.nextElement();
      // The && skips page.save once success is false. For example, if the second page fails, the
      // third is never saved.
      success = success && page.save();
    }
    return success;
  }

  @Override
  public void onCancel() {
    // After the base cancel, the filter is cleared and each page in the model gets onCancel, in
    // list order.
    super.onCancel();
    clearFilter();
    cancelAllPages();
  }

  private void cancelAllPages() {
    Enumeration<SettingsPage> e = pageModel.elements();
    while (e.hasMoreElements()) {
      e.nextElement().onCancel();
    }
  }

  @Override
  public void cleanup() {
    // The broker listener is removed so closed dialogs stop receiving project events.
    HTclEventBroker.sharedInstance().removeListener(this);
    super.cleanup();
  }

  public PABaseTab getPlanAheadTab4() {
    return planAheadTab;
  }

}
