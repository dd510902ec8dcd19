/*
 * A settings page for one language category's syntax styles, with a styles grid above a read-only
 * preview editor. Edits in the grid's controls go to StylesChangeListener, which writes the grid
 * schema into the theme settings and the preview. Change detection compares the grid against the
 * global preferences schema field by field. Save writes the grid styles to the theme settings and
 * editor defaults and stores preferences only when a difference exists. buildContent must run
 * first, because it creates the grid, preview editor and language panel that later calls rely on.
 */
package ui.dlg.settings;

import com.jidesoft.combobox.ColorComboBox;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.PlainTokenMarker;
import com.jidesoft.editor.tokenmarker.TokenMarker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.StyleListPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.Messages;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.panel.HPanel;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorDefaultsProvider;
import ui.views.editor.LanguageType;
import ui.views.editor.SyntaxStyles;

/**
 * Provides means for setting language styles.
 */
public class LanguageStylesPage extends OptionsPage {
    public static final String LANGUAGE = "Language";

    /**
     * The grid the user edits. Listeners, change detection and save all read its schema, so it
     * must exist before any listener fires.
     */
    StyleListPanel styleGrid;
    /**
     * Shared by every grid control and by the selection wrapper, which toggles its update flag.
     */
    ui.dlg.settings.StylesChangeListener styleListener = new StylesChangeListener(this);
    private CodeEditor2 previewEditor;
    private HPanel previewPanel;
    /**
     * Chooses which category schema is read and written in settings; the base page uses Generic.
     */
    protected LanguageType styleCategory = LanguageType.Generic;
    private JPanel languagePanel;
    /**
     * Created lazily by ensureEditor and shown inside languagePanel.
     */
    private ThemeChooser languageEditor;
    /**
     * Kept so refreshLanguageList can put the language panel back at row 0.
     */
    private GridPanel mainGrid;

    public LanguageStylesPage(SettingsDialog prefs, String title) {
        super(prefs, title);
    }

    @Override
    protected void buildContent() {
        PropertyPanel topPanel = new PropertyPanel(false, false);
        topPanel.getScrollPane().setBorder(null);
        GridPanel mainGrid = topPanel.getGridPanel();
        this.mainGrid = mainGrid;

        // The row counter places the language panel in row 0 and the styles panel in row 1.
        int rowIndex = 0;
        mainGrid.addComponent(0, rowIndex++, getLanguagePanel(), true, true);
        JPanel panel = createStylesPanel();
        mainGrid.addComponent(0, rowIndex++, panel, true);

        // The preview editor is created only here, so getPreviewEditor returns null before
        // buildContent runs.
        mainPanel = PanelUtils.splitPanels(topPanel, createPreviewPanel(), 0, 0.55);
    }

    /**
     * Re-adds the language panel when no visible ThemeChooser is found under this page. It then
     * reapplies the preview and fires the style listener with a null event, which pushes the grid
     * schema into settings and the preview and may enable Apply.
     */
    public void refreshLanguageList() {
        ArrayList<Object> copy = new ArrayList<>();
        ComponentFinder.collectVisibleInstances(this, ui.dlg.settings.ThemeChooser.class, false, copy);
        if(copy.isEmpty()) {
            mainGrid.addComponent(0, 0, getLanguagePanel(), true, true);
        }

        reapplyPreview();
        styleListener.itemStateChanged(null);
    }

    /**
     * Builds the panel once and returns the same instance afterward, so the ThemeChangeListener is
     * attached only once.
     */
    public Component getLanguagePanel() {
        if (languagePanel == null) {
            languagePanel = new JPanel();
            languagePanel.setLayout(new BoxLayout(languagePanel, BoxLayout.Y_AXIS));

            ensureEditor();

            languagePanel.add(languageEditor);
            languageEditor.addListener(new ThemeChangeListener(this));
        }
        return languagePanel;
    }

    private void ensureEditor() {
        if(languageEditor == null) {
            languageEditor = new ThemeChooser(getSettings());
        }
    }

    /**
     * Requires getLanguagePanel to have run first, because languageEditor is created there.
     */
    public void refreshEditor() {
        languageEditor.refresh();
    }

    /**
     * Applies the font, then the category styles, notifies the owning dialog, applies the theme
     * and repaints.
     */
    protected void reapplyPreview() {
        getPreviewEditor().setFont(getSettings().getEditorFont());
        applyStylesToPreview();
        owner.pageChanged(this);
        EditorDefaultsProvider.applyThemeToEditor(previewEditor, getSettings());
        getPreviewEditor().repaint();
    }

    @Override
    protected String getDescription() {
        return "Specify language styles for Vivado text editor.";
    }

    protected CodeEditor2 getPreviewEditor() {
        return previewEditor;
    }

    /**
     * Subclasses override this hook, together with getPreviewText, to give the preview a
     * language's token marker and sample text; the base page uses plain text.
     */
    protected TokenMarker createTokenMarker() {
        return new PlainTokenMarker();
    }

    protected void applyTokenMarker() {
        getPreviewEditor().setTokenMarker(createTokenMarker());
    }

    protected String getPreviewText() {
        return "This is a sample for the Language base class.";
    }

    protected void setPreviewText() {
        getPreviewEditor().setText(getPreviewText());
    }

    /**
     * Returns the shared editor defaults' schema, not the per-category schema from settings.
     */
    protected SyntaxStyleSchema getDefaultStyles() {
        return EditorDefaultsProvider.getDefaults().getStyles();
    }

    protected void applyStylesToPreview() {
        getPreviewEditor().setStyles(getSettings().getStyleSchema(styleCategory));
    }

    /**
     * Builds a read-only preview with line numbers. Text, styles and token marker are set before
     * the caret moves to the document start.
     */
    protected JPanel createPreviewPanel() {
        previewPanel = SwingUtils.createTitledPanel("Preview", false, false);
        previewEditor = owner.createStyledPanel();
        getPreviewEditor().setEditable(false);
        getPreviewEditor().setLineNumberVisible(true);
        getPreviewEditor().setPreviewMode(true);

        setPreviewText();
        applyStylesToPreview();
        applyTokenMarker();
        getPreviewEditor().moveToDocumentStart(false);

        previewPanel.add(previewEditor, BorderLayout.CENTER);
        JPanel mainPanel = createContentPanel();
        mainPanel.add(previewPanel, BorderLayout.CENTER);

        getPreviewEditor().repaint();

        return mainPanel;
    }

    protected StyleListPanel getStyleGrid() {
        return styleGrid;
    }

    /**
     * Loads the category's index map and captions, then gives the grid the converted settings
     * schema after prepareStyles adjusts it, and rebuilds the grid model.
     */
    protected void loadStyleGrid() {
        getStyleGrid().setNameIndexMap(SyntaxStyles.createNameIndexMap(styleCategory));
        getStyleGrid().setNames(SyntaxStyles.getCaptions(styleCategory));
        SyntaxStyleSchema stylesClone = convertSchema(getStyles());
        EditorDefaultsProvider.prepareStyles(stylesClone);

        getStyleGrid().setStyles(stylesClone);
        getStyleGrid().updateModel();
    }

    protected JPanel createStylesPanel() {
        HPanel pan = SwingUtils.createTitledPanel("Text Styles", false, true);

        // The grid is loaded before registerItemListeners attaches styleListener, so events fired
        // during the initial load reach no style listener.
        styleGrid = new StyleListPanel();
        loadStyleGrid();
        styleGrid.setBorder(SwingUtils.createEmptyBorder());
        pan.add(styleGrid);

        JPanel panel = new StylesPanel(this, new BorderLayout(5, 5));
        panel.add(pan, BorderLayout.CENTER);

        registerItemListeners();
        setLabelMnemonics(panel);
        return panel;
    }

    /**
     * Unlike loadStyleGrid, this keeps the names and index map and skips prepareStyles, replacing
     * only the styles.
     */
    private void reloadStyleGrid() {
        styleGrid.setStyles(convertSchema(getSettings().getStyleSchema(styleCategory)));
        styleGrid.updateModel();
    }

    private void setLabelMnemonics(Component panel) {
        ArrayList<Object> copy = new ArrayList<>(10);
        ComponentFinder.collectInstances(panel, JLabel.class, copy);
        for (Object component : copy) {
            JLabel label = (JLabel) component;
            label.setDisplayedMnemonic('`');
        }
    }

    protected SyntaxStyleSchema getStyles() {
        return getSettings().getStyleSchema(styleCategory);
    }

    public static SyntaxStyleSchema convertSchema(SyntaxStyleSchema styles) {
        return SyntaxStyles.copySchema(styles);
    }

    /**
     * All three kinds of control feed the same styleListener, and color combo boxes are set to
     * accept invalid values.
     */
    private void registerItemListeners() {
        wrapSelectionListener();

        for (JComboBox comboBox : (Collection<JComboBox>) PanelUtils.collectComboBoxes(styleGrid)) {
            comboBox.addItemListener(styleListener);
        }

        for (ColorComboBox comboBox : (Collection<ColorComboBox>) PanelUtils.collectColorComboBoxes(styleGrid)) {
            comboBox.setInvalidValueAllowed(true);
            comboBox.addItemListener(styleListener);
        }

        for (JCheckBox checkbox : (Collection<JCheckBox>) PanelUtils.collectCheckBoxes(styleGrid)) {
            checkbox.addItemListener(styleListener);
        }
    }

    /**
     * Replaces the list's first selection listener with a DelegatingSelectionListener around it.
     * The asserts check that one exists only when assertions are enabled; otherwise an empty array
     * throws on index 0.
     */
    private void wrapSelectionListener() {
        JList list = styleGrid.getStyleList();
        ListSelectionListener[] listSelectionListeners = list.getListSelectionListeners();

        assert (listSelectionListeners.length != 0);
        ListSelectionListener listener = listSelectionListeners[0];
        assert (listener != null);

        list.removeListSelectionListener(listener);
        list.addListSelectionListener(new DelegatingSelectionListener(this, listener));
    }

    /**
     * Writes the schema to the theme settings for this category and the convertSchema result to
     * the editor defaults.
     */
    private void setStyles(SyntaxStyleSchema styles) {
        getSettings().setStyleSchema(styleCategory, styles);
        EditorDefaultsProvider.getDefaults().setStyles(convertSchema(styles));
    }

    final boolean isModified() {
        return hasChanges();
    }

    /**
     * The reference is the global Preferences instance's schema for the category. Calling
     * applyCurrentStyle changes the grid's state, so isModified is not a pure query.
     */
    private boolean hasChanges() {
        SyntaxStyleSchema settings = Preferences.getInstance().getStyleSchema(styleCategory);
        SyntaxStyleSchema grid;

        styleGrid.applyCurrentStyle();
        grid = styleGrid.getStyles();

        // A different style count counts as a change. Otherwise styles are compared by index; for
        // example, if style 3 differs only in stripe color, the result is true.
        int styleCount = settings.getStyleCount();
        if (styleCount != grid.getStyleCount()) {
            return true;
        }

        for (int i = 0; i < styleCount; i++) {
            SyntaxStyle style1 = settings.getStyleByIndex(i);
            SyntaxStyle style2 = grid.getStyleByIndex(i);

            if (style1.getFontStyle() != style2.getFontStyle()
                    || style1.isBold() != style2.isBold()
                    || style1.isItalic() != style2.isItalic()
                    || !colorsEqual(style1.getForeground(), style2.getForeground())
                    || !colorsEqual(style1.getBackground(), style2.getBackground())
                    || style1.getEffect() != style2.getEffect()
                    || !colorsEqual(style1.getEffectColor(), style2.getEffectColor())
                    || !colorsEqual(style1.getStripeColor(), style2.getStripeColor())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Null-aware: two nulls are equal, and a null never equals a non-null color.
     */
    private boolean colorsEqual(Color c1, Color c2) {
        return c1 == null ? c2 == null : c1.equals(c2);
    }

    /**
     * Always returns true; preferences are stored only when hasChanges finds a difference.
     */
    @Override
    protected boolean save() {
        if (hasChanges()) {
            styleGrid.applyCurrentStyle();
            setStyles(styleGrid.getStyles());

            preferences.store();
        }
        return true;
    }


    @Override
    protected HResource getDescriptionResource() {
        String description = "Specify language styles for Vivado text editor.";
        return Messages.SettingsEditorLanguagePage_SPECIFY_LANGUAGE_STYLES_FOR_VIVADO_TEXT;
    }

    @Override
    protected void onCancel() {
    }

    /**
     * Repaints, applies the theme and the editor font from settings, then repaints again.
     */
    protected void refreshPreview() {
        getPreviewEditor().repaint();

        EditorDefaultsProvider.applyThemeToEditor(previewEditor, getSettings());
        getPreviewEditor().setFont(getSettings().getEditorFont());
        getPreviewEditor().repaint();
    }

    /**
     * Reads and writes go to the dialog's theme settings, while hasChanges compares against
     * Preferences.getInstance().
     */
    protected Preferences getSettings() {
        return owner.getThemeSettings();
    }

    /**
     * Refreshes the grid's styles from settings and then the preview; listeners stay as
     * registered.
     */
    public void reload() {
        reloadStyleGrid();
        refreshPreview();
    }
}
