/*
 * Settings page for the editor font, eight editor colors and a color theme, with a preview editor
 * shown below them. Edits act on a working Preferences object supplied by the owning dialog
 * (getPrefs). Each color box gets a ColorItemListener bound to its render element, the font
 * controls notify FontSizeListener, and theme changes reload the controls through the two theme
 * listeners. applyToPreview paints the preview from the working object. save writes the font only
 * when it differs from the editor's current font, copies the working object into the page's
 * preferences, reapplies theme colors across the application and stores the result. buildContent
 * creates the theme chooser before any listener registration, because registerListeners
 * dereferences it.
 */
package ui.dlg.settings;

import com.jidesoft.combobox.ColorExComboBox;
import com.jidesoft.editor.settings.FontPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.event.PopupMenuListener;

import ui.PlanAhead;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.codeview.SourceFile;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorDefaultsProvider;

// Page for Fonts and Colors settings panel in Settings dialog
public class FontsAndColorsPage extends OptionsPage
{
  public static final String CATEGORY_NAME = "Fonts and Colors";

  /**
   * Aliases of the RenderElement keys used to read and write each editor color in the working
   * preferences.
   */
  public static final RenderElement CODE_EDITOR_BACKGROUND = RenderElement.CODE_EDITOR_BACKGROUND;
  public static final RenderElement CODE_EDITOR_FOREGROUND = RenderElement.CODE_EDITOR_FOREGROUND;
  public static final RenderElement CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND = RenderElement.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND;
  public static final RenderElement CODE_EDITOR_SELECTION_BACKGROUND = RenderElement.CODE_EDITOR_SELECTION_BACKGROUND;
  public static final RenderElement CODE_EDITOR_LINE_HIGHLIGHT = RenderElement.CODE_EDITOR_LINE_HIGHLIGHT;
  public static final RenderElement CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND = RenderElement.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND;
  public static final RenderElement CODE_EDITOR_BREAKPOINT_BACKGROUND = RenderElement.CODE_EDITOR_BREAKPOINT_BACKGROUND;
  public static final RenderElement CODE_EDITOR_CURSOR_COLOR = RenderElement.CODE_EDITOR_CURSOR_COLOR;

  // GUI panels
  private ColorExComboBox backgroundColorBox;
  private ColorExComboBox foregroundColorBox;
  private ColorExComboBox findHighlightColorBox;
  private ColorExComboBox selectionColorBox;
  private ColorExComboBox currentLineColorBox;
  private ColorExComboBox matchingWordColorBox;
  private ColorExComboBox breakpointColorBox;
  private ColorExComboBox cursorColorBox;

  /**
   * Package-visible font chooser; a new one replaces it each time createFontPanel runs.
   */
  FontPanel fontPanel;
  private HPanel previewPanel;
  private CodeEditor2 previewEditor;

  /**
   * A single listener instance is shared by all of the font panel's combo boxes and spinners.
   */
  FontSizeListener changeListener = new FontSizeListener(this);

  /**
   * Arrays.asList gives a fixed-size list backed by the array, so entries cannot be added or
   * removed.
   */
  static final List ignoredFonts = Arrays.asList(new String[] { "Console", "Cursor", "cursor", "Dingbats", "DingBats", "Ellinia CLM", "Hershey",
      "URW Chancery L", "Lohit Bengali", "Lohit Gujarati", "Lohit Hindi", "Lohit Punjabi", "Lohit Tamil", "Raavi", "MV Boli", "Standard Symbols L",
      "Caladings CLM", "Miriam CLM", "OpenSymbol", "Standard Symbols L", "Yehuda CLM" });

  /**
   * Built once by getThemePanel and reused across rebuilds.
   */
  private JPanel themePanel;
  private ThemeChooser themeChooser;
  private ThemeListener themeListener;

  // ------------------------------------------------------------------------
  // Constructors
  // ------------------------------------------------------------------------
  public FontsAndColorsPage(SettingsDialog dialog)
  {
    super(dialog, CATEGORY_NAME);
  }

  // ------------------------------------------------------------------------
  // Public Methods
  // ------------------------------------------------------------------------
  @Override
  protected void buildContent() {

    final PropertyPanel propertyPanel = new PropertyPanel(false, false);
    propertyPanel.getScrollPane().setBorder(null);
    GridPanel gridPanel = propertyPanel.getGridPanel();
    int row = 0;
    {
      // The theme panel is built first because getThemePanel creates themeChooser, which
      // registerListeners (called from createFontPanel) needs.
      gridPanel.addComponent(0, row++, getThemePanel(), true, true);
      JPanel panel = createFontPanel();
      gridPanel.addComponent(0, row++, panel, true);
    }
    {
      JPanel panel = createColorPanel();
      // This is the last row, so row is not incremented.
      gridPanel.addComponent(0, row, panel, true);
    }

    // Stacks the settings above the preview; 0.65 is passed as the split proportion.
    final JPanel results = PanelUtils.splitPanels(propertyPanel, createPreviewPanel(), JSplitPane.VERTICAL_SPLIT, 0.65);

    registerListeners();
    mainPanel = results;
  }

  public Component getThemePanel() {
    // The panel is built lazily only once, so later rebuilds reuse the same chooser, and
    // PageThemeRefreshListener is added only the first time.
    if (themePanel == null) {
      themePanel = new JPanel();
      themePanel.setLayout(new BoxLayout(themePanel, BoxLayout.Y_AXIS));
      ensureThemeSelector();
      themePanel.add(themeChooser);
      themeChooser.addListener(new PageThemeRefreshListener(this));
    }
    return themePanel;
  }

  private void ensureThemeSelector() {
    // The chooser reads from the working preferences, not the shared ones.
    if (themeChooser == null)
      themeChooser = new ThemeChooser(getPrefs());
  }

  public void reloadPage() {
    // buildContent creates fresh controls and a fresh preview, then rebuildPage swaps them in.
    buildContent();
    rebuildPage();
  }

  public void refreshThemes() {
    themeChooser.refresh();
  }

  protected void rebuildPage() {
    // Clears the old components before build lays out the new mainPanel. It then notifies the
    // dialog and reloads the font and the preview from the working preferences.
    removeAll();
    build();
    owner.pageChanged(this);
    loadFontFromPrefs();
    applyToPreview();
  }

  @Override
  protected String getDescription() {
    return "Specify fonts for Vivado text editor and colors for languages that are not syntax colored.";
  }

  @Override
  protected HResource getDescriptionResource() {
    return ResourceStrings2.SettingsEditorFontsAndColorsPage_SPECIFY_FONTS_AND_COLORS_FOR_VIVADO;
  }

  private void assignMnemonics(Component container) {
    // Every JLabel inside the container gets the backquote as its displayed mnemonic.
    ArrayList labels = new ArrayList(10);
    ComponentFinder.collectInstances(container, JLabel.class, labels);
    for (Iterator i = labels.iterator(); i.hasNext();) {
      final JLabel l = (JLabel) i.next();
      l.setDisplayedMnemonic('`');
    }
  }

  // Re-registering removes the theme listener first so it is never added twice
  private void registerListeners() {
    if (themeListener == null)
      themeListener = new PageThemeColorsListener(this);
    themeChooser.removeListener(themeListener);
    themeChooser.addListener(themeListener);

    hookFontPopup();

    // The casts assume that PanelUtils returns collections of the named Swing types.
    for (JComboBox box : (Collection<JComboBox>) PanelUtils.collectComboBoxes(fontPanel)) {
      box.addActionListener(changeListener);
    }
    for (JSpinner spinner : (Collection<JSpinner>) PanelUtils.collectSpinners(fontPanel)) {
      spinner.addChangeListener(changeListener);
    }

  }

  /**
   * Replace the font panel's popup listener of the font combo box with our own listener
   */
  private void hookFontPopup() {
    // The font panel is expected to hold exactly one combo box, the font family chooser; only the
    // first one is used.
    Collection<JComboBox> boxes = (Collection<JComboBox>) PanelUtils.collectComboBoxes(fontPanel);
    assert boxes.size() == 1;
    JComboBox box = boxes.iterator().next();

    PopupMenuListener originalListener = PanelUtils.findFontPanelListener(box);
    // If the panel's own popup listener is not found, the box keeps whatever it has and no
    // replacement is added.
    if (originalListener != null) {
      box.removePopupMenuListener(originalListener);
      box.addPopupMenuListener(new FontFamilyPopupListener(this, box));
    }

  }

  private Font currentEditorFont() {
    // The editor defaults, not the working preferences, are the baseline for detecting a font
    // change.
    return EditorDefaultsProvider.getDefaults().getFont();
  }

  private void setEditorFont(final Font font) {
    // Updates the editor defaults and the working preferences, then repaints every active code
    // view so the new font shows.
    EditorDefaultsProvider.getDefaults().setFont(font);

    getPrefs().setEditorFont(font);
    for (SourceFile cv : (ArrayList<SourceFile>) HSystem.getAllActiveCodeViews())
      cv.repaint();

  }

  final boolean isModified() {
    return checkModified();
  }

  private boolean checkModified() {
    final Font initialFont = currentEditorFont();

    // saveData commits the controls into the panel's data so the name and size read next are
    // current. For example, editor Courier 12 against panel Courier 14 gives true, while the same
    // name and size gives false; style is not compared.
    fontPanel.saveData();
    final String name = fontPanel.getFontName();
    final int size = fontPanel.getFontSize();
    return !initialFont.getName().equals(name) || initialFont.getSize() != size;
  }

  final Font deriveFont(String name, int style, int size) {
    // Scaling is delegated to the owning dialog.
    return owner.createScaledFont(name, style, size);
  }

  // ========================================================================
  // Local methods
  // ========================================================================

  private JPanel createFontPanel() {
    fontPanel = new SizedFontPanel(this);

    // The controls start from the editor defaults, and loadData then pushes the name and size into
    // them.
    final Font initialFont = currentEditorFont();
    fontPanel.setFontName(initialFont.getName());
    fontPanel.setFontSize(initialFont.getSize());
    fontPanel.loadData();

    JPanel panel = new JPanel(new BorderLayout(0, 5));
    panel.add(fontPanel, BorderLayout.PAGE_START);

    // The listeners attach to the new fontPanel's components, so they are registered only after
    // that panel exists.
    registerListeners();
    assignMnemonics(panel);
    return panel;
  }

  private void loadFontFromPrefs() {
    // Unlike createFontPanel, this takes the name and size from the working preferences.
    fontPanel.setFontName(getPrefs().getEditorFont().getName());
    fontPanel.setFontSize(getPrefs().getEditorFont().getSize());

    fontPanel.loadData();
    fontPanel.repaint();

    // The size spinner is also set directly; if the panel holds no spinner, only loadData sets the
    // size.
    JSpinner spinner = (JSpinner) ComponentFinder.findDescendantOfClass((Component) fontPanel, JSpinner.class);
    if (spinner != null) {
      spinner.setValue(getPrefs().getEditorFont().getSize());
    }
  }

  private int getEditorStyle() {
    // Saved editor fonts always use plain style.
    return Font.PLAIN;
  }

  /**
   * @return the previewEditor
   */
  protected CodeEditor2 getPreviewEditor() {
    return previewEditor;
  }

  private JPanel createPreviewPanel() {

    // The preview is read-only, shows line numbers and fixed sample text, and moving to the
    // document start keeps the view at the top.
    previewPanel = SwingUtils.createTitledPanel("Preview", false, false);
    previewEditor = owner.createStyledPanel();
    getPreviewEditor().setEditable(false);
    getPreviewEditor().setLineNumberVisible(true);
    getPreviewEditor().setPreviewMode(true);
    getPreviewEditor().setText("\nHello, World,\n World,\n World!");
    getPreviewEditor().moveToDocumentStart(false);
    previewPanel.add(getPreviewEditor(), BorderLayout.CENTER);

    final JPanel results = createContentPanel();
    results.add(previewPanel, BorderLayout.CENTER);
    getPreviewEditor().repaint();
    return results;

  }

  private JPanel createColorPanel() {

    GridPanel panel = new GridPanel(SwingUtils.createEmptyBorder(0, 3, 3, 3));
    int row = 0;

    {
      final String tip = "The background color";
      // Each box starts from the working preferences and cannot choose the default color.
      backgroundColorBox = createColorBox(panel, row++, "Background:", CODE_EDITOR_BACKGROUND,
          ResourceStrings2.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR);
      backgroundColorBox.setAllowDefaultColor(false);
    }

    {
      final String tip = "The text color";
      foregroundColorBox = createColorBox(panel, row++, "Foreground:", CODE_EDITOR_FOREGROUND,
          ResourceStrings2.SettingsEditorFontsAndColorsPage_TEXT_COLOR);
      foregroundColorBox.setAllowDefaultColor(false);
    }
    {
      final String tip = "The background color for the current line";
      currentLineColorBox = createColorBox(panel, row++, "Current Line Background:", CODE_EDITOR_LINE_HIGHLIGHT,
          ResourceStrings2.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR_FOR_CURRENT);
      currentLineColorBox.setAllowDefaultColor(false);
    }
    {
      final String tip = "The background color for Find highlighting";
      findHighlightColorBox = createColorBox(panel, row++, "Find Highlight Background:",
          CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, ResourceStrings2.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR_FOR_FIND_HIGHLIGHTING);
      findHighlightColorBox.setAllowDefaultColor(false);
    }
    {
      final String tip = "The background color for selected text";
      selectionColorBox = createColorBox(panel, row++, "Selection Background:",
          CODE_EDITOR_SELECTION_BACKGROUND, ResourceStrings2.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR_FOR_SELECTED_TEXT);
      selectionColorBox.setAllowDefaultColor(false);
    }
    {
      final String tip = "The background color for the matching words";
      matchingWordColorBox = createColorBox(panel, row++, "Matching Words Background:",
          CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, ResourceStrings2.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR_FOR_MATCHING);
      matchingWordColorBox.setAllowDefaultColor(false);
    }
    {
      final String tip = "The background color for the current breakpoint line";

      breakpointColorBox = createColorBox(panel, row++, "Current Breakpoint Background:",
          CODE_EDITOR_BREAKPOINT_BACKGROUND, ResourceStrings2.SettingsEditorFontsAndColorsPage_BACKGROUND_COLOR_FOR_CURRENT);
      breakpointColorBox.setAllowDefaultColor(false);
    }
    {
      final String tip = "The color for the cursor";
      cursorColorBox = createColorBox(panel, row++, "Cursor Color:", CODE_EDITOR_CURSOR_COLOR,
          ResourceStrings2.SettingsEditorFontsAndColorsPage_COLOR_FOR_CURSOR);
      cursorColorBox.setAllowDefaultColor(false);
    }

    return panel;

  }

  /**
   * Create color box, default color is set from preferences
   */
  private ColorExComboBox createColorBox(GridPanel panel, int row, String desc, RenderElement renderElement, HResource tip) {
    ColorExComboBox results = panel.createColorComboBox(0, row, desc, tip, false, true);
    results.setColorIconVisible(true);
    {
      Color color = colorFor(renderElement);
      results.setSelectedColor(color);
    }
    // Each box gets its own listener bound to the render element passed in.
    results.addItemListener(new ColorItemListener(this, renderElement));
    return results;
  }

  private Color colorFor(RenderElement renderElement) {
    return getPrefs().getColor(renderElement);
  }

  protected void setColor(RenderElement renderElement, Color color) {
    getPrefs().setColor(renderElement, color);
  }

  protected void applyToPreview() {
    EditorDefaultsProvider.applyThemeToEditor(getPreviewEditor(), getPrefs());

    getPreviewEditor().repaint();

  }

  protected Preferences getPrefs() {
    return owner.getThemeSettings();
  }

  public void refreshColorBoxes() {
    // Reloads the font first, then sets all eight boxes from the working preferences, and finally
    // repaints the preview.
    loadFontFromPrefs();
    backgroundColorBox.setSelectedColor(getPrefs().getColor(CODE_EDITOR_BACKGROUND));
    foregroundColorBox.setSelectedColor(getPrefs().getColor(CODE_EDITOR_FOREGROUND));
    findHighlightColorBox.setSelectedColor(getPrefs().getColor(CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND));
    selectionColorBox.setSelectedColor(getPrefs().getColor(CODE_EDITOR_SELECTION_BACKGROUND));
    currentLineColorBox.setSelectedColor(getPrefs().getColor(CODE_EDITOR_LINE_HIGHLIGHT));
    matchingWordColorBox.setSelectedColor(getPrefs().getColor(CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND));
    cursorColorBox.setSelectedColor(getPrefs().getColor(CODE_EDITOR_CURSOR_COLOR));
    breakpointColorBox.setSelectedColor(getPrefs().getColor(CODE_EDITOR_BREAKPOINT_BACKGROUND));
    applyToPreview();
  }

  public static String getBreadcrumb() {
    return "Fonts and Colors > Fonts and Colors";
  }

  @Override
  protected boolean save() {
    boolean results = true;
    boolean modifiedFont = false;
    // The font is rewritten only when its name or size differs from the editor defaults.
    if (checkModified()) {
      fontPanel.saveData();
      modifiedFont = true;
    }

    // store the font in editor font preference keys

    if (modifiedFont) {
      final String name = fontPanel.getFontName();
      final int size = fontPanel.getFontSize();
      final int style = getEditorStyle();
      // Builds a scaled plain font and applies it to the defaults, the working preferences and the
      // open code views.
      setEditorFont(deriveFont(name, style, size));
    }

    // Copies the working settings, including the font just set, into the page's preferences before
    // they are applied and stored.
    preferences.copyFrom(getPrefs());

    // Applies the theme colors, refreshes the main window's GUI and menus, and repaints both the
    // window and this page before storing.
    EditorDefaultsProvider.applyThemeColors();
    PlanAhead pa = PlanAhead.sharedInstance();
    pa.updateGUI();
    pa.updateMenu();
    pa.repaint();
    this.repaint();

    preferences.store();

    // Always reports success.
    return results;
  }

  /**
   * Cancel takes no action on this page.
   */
  @Override
  protected void onCancel() {
  }

}
