package ui.dlg.settings;

import com.jidesoft.combobox.ColorComboBox;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.tokenmarker.PlainTokenMarker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.Collection;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.StyleListPanel;
import ui.data.lsp.LanguageServerSession;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.views.editor.CodeEditor2;
import ui.views.editor.EditorDefaultsProvider;
import ui.views.editor.LanguageType;
import ui.views.editor.SyntaxStyles;
import ui.resource.ResourceStrings2;

/**
 * Settings page for the syntax checking options of the text editor.
 */
public class ToolPage extends OptionsPage {

    /** The settings page title */
    public static final String TITLE = "Syntax Checking";

    /** Listener for any change made to a style control or to the display check boxes */
    StyleChangeListener listener = new StyleChangeListener(this);

    /** Settings panel at the top of this page */
    private GridPanel settingsGroup;

    /** Display panel inside the settings panel at the top of this page */
    GridPanel displayGroup;

    /** Check box to enable/disable the entire syntax checking feature. When disabled the other options are disabled */
    ResourceCheckBox syntaxCheckBox;

    /** Check box to use LSP server for syntax checking. Enabled only while syntax checking is selected */
    ResourceCheckBox lspCheckBox;

    /** Check box to display warning messages when syntax check is performed */
    private ResourceCheckBox warningsCheckBox;

    /** Check box to display note messages when syntax check is performed */
    private ResourceCheckBox notesCheckBox;

    /** Panel for editing the syntax style colors */
    StyleListPanel colorPanel;

    /** The panel on the right showing a preview of the selected colors */
    private HPanel previewPanel;

    /** The editor used to preview the selected styles */
    private CodeEditor2 previewEditor;

    /** Syntax Schema kind to be used */
    protected LanguageType syntaxSchemaKind = LanguageType.SyntaxCheck;

    public ToolPage(SettingsDialog owner) {
        super(owner, TITLE);
    }

    /** Adds the checking panel and preview panels */
    @Override
    protected void buildContent() {
        final PropertyPanel checkingPanel = new PropertyPanel(false, false, new Insets(5, 5, 0, 0));
        checkingPanel.getScrollPane().setBorder(null);

        final GridPanel grid = checkingPanel.getGridPanel();
        int y = 0;

        // createCheckingPanel assigns displayGroup and the check boxes as a side effect, so it
        // must run before displayGroup is used on the next line.
        grid.addComponent(0, y++, createCheckingPanel(), false);

        // The group state comes from the stored preference, not from the check box. The two agree
        // here because the box was built from the same preference.
        displayGroup.setEnabled(Preferences.isEnableSyntaxChecking());

        mainPanel = PanelUtils.splitPanels(checkingPanel, createPreviewPanel(), 0, 0.7);
    }

    /** Listens for changes made to the preference settings (syntax checking flags) */
    @Override
    public void onPreferenceChanged(final String key) {
        // Set the state of the syntax checking check box
        if (syntaxCheckBox != null && key.equals("CODE_EDITOR_ENABLE_SYNTAX_CHECKING")) {
            syntaxCheckBox.setSelected(Preferences.isEnableSyntaxChecking());
        }

        // Set the state of the LSP server syntax checking check box
        if (lspCheckBox != null && key.equals("CODE_EDITOR_ENABLE_LSP_SYNTAX_CHECKING")) {
            lspCheckBox.setSelected(Preferences.isEnableLspSyntaxChecking());
        }

        // Set the state of the display warnings check box
        if (warningsCheckBox != null && key.equals("CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS")) {
            warningsCheckBox.setSelected(Preferences.isDisplaySyntaxWarnings());
        }

        // Set the state of the display notes check box
        if (notesCheckBox != null && key.equals("CODE_EDITOR_DISPLAY_SYNTAX_NOTES")) {
            notesCheckBox.setSelected(Preferences.isDisplaySyntaxNotes());
        }

        // Enable the display options only while syntax checking is selected
        if (displayGroup != null) {
            // This runs for every key, so any preference change brings the display group back in
            // line with the master check box. The key must not be null, since equals is called on
            // it.
            displayGroup.setEnabled(syntaxCheckBox.isSelected());
        }
    }

    /** Loads the settings model for the page */
    @Override
    public void loadSettings() {
        // Set the state of the syntax checking check box
        if (syntaxCheckBox != null) {
            syntaxCheckBox.setSelected(Preferences.isEnableSyntaxChecking());
        }

        // Set the state of the LSP server syntax checking check box
        if (lspCheckBox != null) {
            lspCheckBox.setSelected(Preferences.isEnableLspSyntaxChecking());
        }

        // Set the state of the display warnings check box
        if (warningsCheckBox != null) {
            warningsCheckBox.setSelected(Preferences.isDisplaySyntaxWarnings());
        }

        // Set the state of the display notes check box
        if (notesCheckBox != null) {
            notesCheckBox.setSelected(Preferences.isDisplaySyntaxNotes());
        }

        // Enable the display options only while syntax checking is selected
        if (displayGroup != null) {
            // This uses the check box loaded just above, so the group state matches the loaded
            // preference.
            displayGroup.setEnabled(syntaxCheckBox.isSelected());
        }
    }

    /// Refresh Preview
    ///
    /// Reapplies the editor font and theme to the preview and notifies the style listener.
    public void refreshPreview() {
        // Font and theme both come from the owner's theme settings, not from the global
        // preferences instance.
        getPreviewEditor().setFont(getSettings().getEditorFont());
        EditorDefaultsProvider.applyThemeToEditor(previewEditor, getSettings());
        getPreviewEditor().repaint();

        // The style listener is invoked directly with a null event, so its item handler must cope
        // with a missing event.
        listener.itemStateChanged(null);
    }

    /// Get Description
    ///
    /// Gets the page description string.
    /// @return The page description string.
    @Override
    protected String getDescription() {
        return "Specify syntax checking settings for Vivado text editor.";
    }

    /// Get Description Resource
    ///
    /// Gets the page description resource.
    /// @return The page description as represented by a HResource object.
    @Override
    protected HResource getDescriptionResource() {
        final String description = "Specify syntax checking settings for Vivado text editor.";
        return ResourceStrings2.SettingsEditorSyntaxCheckingPage_SPECIFY_SYNTAX_CHECKING_SETTINGS;
    }

    /// Create Checking Panel
    ///
    /// Creates the option group panel at the top with the options that allow all the syntax checking settings to be set.
    /// @return The option group panel to be displayed at the top.
    private JPanel createCheckingPanel() {
        // 1. Create the option group panel without a title.
        final GridPanel checkingPanel = new GridPanel(false);

        int y = 0;

        // 2. Create the master checkbox
        final String tip = "Check to perform dynamic syntax checking";
        final boolean syntaxChecking = Preferences.isEnableSyntaxChecking();
        syntaxCheckBox = checkingPanel.createCheckBox(0, y++, "Perform dynamic syntax checking", syntaxChecking, ResourceStrings2.SettingsEditorSyntaxCheckingPage_CHECK_TO_PERFORM_DYNAMIC_SYNTAX_CHECKING, true, true);
        syntaxCheckBox.addActionListener(new SyntaxCheckingListener(this));

        // 3. Create the LSP server checkbox, enabled only while syntax checking is on
        final String lspTip = "Check to use LSP server";
        final boolean lspChecking = Preferences.isEnableLspSyntaxChecking();
        // The LSP box starts enabled only if syntax checking was on when the page was built. After
        // that, SyntaxCheckingListener keeps its enabled state in step with the master box.
        lspCheckBox = checkingPanel.createCheckBox(0, y++, "Use LSP server for syntax checking", lspChecking, ResourceStrings2.SettingsEditorSyntaxCheckingPage_CHECK_TO_USE_LSP_SERVER, syntaxChecking, true);
        lspCheckBox.addActionListener(new UpdateListener(this));
        // Shown only when the LSP feature is enabled
        lspCheckBox.setVisible(LanguageServerSession.isCommonEnabled());

        // 4. Add display options panel
        checkingPanel.addComponent(0, y++, createDisplayPanel2(), true);

        // 5. Create the color set panel. The color set panel contains the color selections for the source elements.
        checkingPanel.addComponent(0, y++, createColorPanel(), false);

        settingsGroup = checkingPanel; // keep a copy of the group panel

        // 6. Return the grid panel back to the caller
        return checkingPanel;
    }

    /**
     * Creates the titled display options sub-panel to be displayed inside the main settings panel. It contains two check boxes, one to display
     * warnings and the other to display notes.
     *
     * @return The display options sub-panel
     */
    private JPanel createDisplayPanel2() {
        int y = 0;

        // 1. Create the titled option group.
        final GridPanel displayPanel = new TitledGridPanel("Display Options");

        // 2. Create the warnings check box for the panel.
        final String warningsTip = "Check to display warnings";
        warningsCheckBox = displayPanel.createCheckBox(0, y++, "Display warnings", Preferences.isDisplaySyntaxWarnings(), ResourceStrings2.SettingsEditorSyntaxCheckingPage_CHECK_TO_DISPLAY_WARNINGS, true, true);
        warningsCheckBox.setName("show_full_path");
        // The display boxes share the page's StyleChangeListener with the color controls, so
        // toggling one goes through the same change handling as a style edit.
        warningsCheckBox.addActionListener(listener);

        // 3. Create the notes check box for the panel.
        final String notesTip = "Check to display notes";
        notesCheckBox = displayPanel.createCheckBox(0, y++, "Display notes", Preferences.isDisplaySyntaxNotes(), ResourceStrings2.SettingsEditorSyntaxCheckingPage_CHECK_TO_DISPLAY_NOTES, true, true);
        notesCheckBox.addActionListener(listener);

        // buildContent, onPreferenceChanged and SyntaxCheckingListener all read this field, so it
        // is only set once this method has run.
        displayGroup = displayPanel; // keep a copy of the display panel

        // 4. Return the grid panel back to the caller
        return displayPanel;
    }

    /** Creates the color options panel with the controls for selecting the colors of the syntax checking styles */
    private JPanel createColorPanel() {

        int y = 0;

        final HPanel colorPanel = SwingUtils.createTitledPanel("Color Options", false, true);
        // The field holds the style list panel, and the local variable of the same name is the
        // titled container around it. loadColorOptions reads the field through getColorPanel, so
        // the field must be assigned first.
        this.colorPanel = new StyleListPanel();
        loadColorOptions();
        this.colorPanel.setBorder(SwingUtils.createEmptyBorder());
        colorPanel.add(this.colorPanel);

        // Wrapper panel
        final InsetPanel panel = new InsetPanel(this, new BorderLayout(5, 5));
        panel.add(colorPanel, BorderLayout.CENTER);

        // Allow the user to update the preview immediately after selecting a new item for the color or the bold check box values.
        attachColorListeners();

        return colorPanel;
    }

    /** Populates the style panel with the names and styles for which colors can be set */
    protected void loadColorOptions() {
        getColorPanel().setNameIndexMap(SyntaxStyles.createNameIndexMap(syntaxSchemaKind));
        // Put the description of every name to the string lists
        getColorPanel().setNames(SyntaxStyles.getCaptions(syntaxSchemaKind));
        getColorPanel().setExcludedNames(SyntaxStyles.getSeverityNames());
        // copy style
        SyntaxStyleSchema newSchema = SyntaxStyles.copySchema(this.getStyles());
        // Apply the original styles to the style panel for editing
        getColorPanel().setStyles(newSchema);
        getColorPanel().updateModel();
    }

    /** Applies the styles to the preview editor */
    protected void applyPreviewStyles() {
        getPreviewEditor().setStyles(getStyles());
    }

    /**
     * Gets a sample text based on the syntax checking check boxes selected.
     *
     * @return The text to display based on the selected check boxes.
     */
    protected String getPreviewText() {
        // The error line is always first, and the warning and note lines follow in that fixed
        // order. addPreviewMarkers counts lines in the same order, so the two methods must change
        // together.
        String previewText = "This is a simulated error,\n";

        if (warningsCheckBox.isSelected()) {
            previewText += "This is a simulated warning.\n";
        }

        if (notesCheckBox.isSelected()) {
            previewText += "This is a simulated note.\n";
        }

        return previewText;
    }

    /** Add markers to the various lines */
    protected void addPreviewMarkers() {
        // Fill the preview with the sample text
        getPreviewEditor().setText(getPreviewText());

        // index is the next sample line to mark. Example: with warnings off and notes on, the text
        // is error then note, so the note marker goes on line 1, not line 2.
        int index = 0;
        int lineStart;
        int lineEnd;

        // Line 0 is always the error line, which getPreviewText always emits.
        lineStart = getPreviewEditor().getLineStartOffset(index);
        lineEnd = getPreviewEditor().getLineEndOffset(index);
        index++;
        // Mark each sample line with its severity
        getPreviewEditor().getMarkerModel().addMarker(lineStart, lineEnd, 0, "a simulated error");

        if (warningsCheckBox.isSelected()) {
            lineStart = getPreviewEditor().getLineStartOffset(index);
            lineEnd = getPreviewEditor().getLineEndOffset(index);
            index++;
            getPreviewEditor().getMarkerModel().addMarker(lineStart, lineEnd, 1, "a simulated warning");
        }

        if (notesCheckBox.isSelected()) {
            lineStart = getPreviewEditor().getLineStartOffset(index);
            lineEnd = getPreviewEditor().getLineEndOffset(index);
            index++;
            getPreviewEditor().getMarkerModel().addMarker(lineStart, lineEnd, 3, "a simulated note");
        }
    }

    /** Creates the panel on the right side of the settings dialog */
    protected JPanel createPreviewPanel() {
        // Order matters here. Styles and the token marker are set before addPreviewMarkers fills
        // in the text and markers, and the caret moves to the start only after the text exists.
        previewPanel = SwingUtils.createTitledPanel("Preview", false, false);

        previewEditor = owner.createStyledPanel();

        // Disable any editing on the control
        getPreviewEditor().setEditable(false);
        // Show the line number area on the left
        getPreviewEditor().setLineNumberVisible(true);
        getPreviewEditor().setHighlightOccurrences(true);
        // Apply user styles
        applyPreviewStyles();
        // Plain Token Marker
        getPreviewEditor().setTokenMarker(new PlainTokenMarker());
        // Add markers
        addPreviewMarkers();
        // Place the cursor at the top of the document
        getPreviewEditor().moveToDocumentStart(false);
        previewPanel.add(previewEditor, BorderLayout.CENTER);

        final JPanel panel = createContentPanel();
        panel.add(previewPanel, BorderLayout.CENTER);

        // Force the editor control to show the text in the preview window
        getPreviewEditor().repaint();

        return panel;
    }

    /**
     * Gets the preview editor.
     *
     * @return The instance of the editor text component currently displayed on this page
     */
    protected CodeEditor2 getPreviewEditor() {
        return previewEditor;
    }

    /** Attach a listener to the combo boxes and check boxes inside the color panel. */
    private void attachColorListeners() {
        replaceSelectionListener();

        Collection<JComboBox> combos = PanelUtils.collectComboBoxes(colorPanel);
        for (JComboBox component : combos)
            component.addItemListener(listener);

        Collection<ColorComboBox> colorCombos = PanelUtils.collectColorComboBoxes(colorPanel);
        for (ColorComboBox component : colorCombos) {
            component.setInvalidValueAllowed(true);
            component.addItemListener(listener);
        }

        Collection<JCheckBox> checks = PanelUtils.collectCheckBoxes(colorPanel);
        for (JCheckBox component : checks)
            component.addItemListener(listener);
    }

    // Replaces the first selection listener of the style list with a wrapper around it.
    private void replaceSelectionListener() {

        // This depends on StyleListPanel having already registered a selection listener on its
        // list. The asserts run only when assertions are enabled; otherwise an empty array fails
        // at listeners[0] with ArrayIndexOutOfBoundsException.
        JList list = colorPanel.getStyleList();
        ListSelectionListener[] listeners = list.getListSelectionListeners();
        assert (listeners.length != 0);
        ListSelectionListener listener0 = listeners[0];
        assert (listener0 != null);
        // Only the first listener is wrapped, and any further listeners stay as they are. From
        // here on, the wrapped listener is reached only through SuspendingSelectionListener.
        list.removeListSelectionListener(listener0);
        list.addListSelectionListener(new SuspendingSelectionListener(this, listener0));
    }

    /**
     * Checks if any modifications were made to the styles or to the display check boxes.
     *
     * @return True if any of the syntax checking display settings have changed, and false otherwise
     */
    final boolean isModified() {
        // Only the styles and the two display boxes count, so toggling the master or LSP box alone
        // is not reported here. isStylesModified always runs first, and it writes the panel's
        // pending control values into its schema.
        return isStylesModified() || (warningsCheckBox.isSelected() != Preferences.isDisplaySyntaxWarnings()) || (notesCheckBox.isSelected() != Preferences.isDisplaySyntaxNotes());
    }

    /**
     * The baseline comes from Preferences.getInstance(), not from the owner's theme settings used
     * by getStyles. Calling this also commits the panel's current control values into the panel's
     * schema.
     */
    private boolean isStylesModified() {
        // load original styles
        SyntaxStyleSchema oldSchema = Preferences.getInstance().getStyleSchema(syntaxSchemaKind);

        // apply current styles
        colorPanel.applyCurrentStyle();
        // compare old values with new values to see if anything was modified
        SyntaxStyleSchema newSchema = colorPanel.getStyles();

        int count = oldSchema.getStyleCount();

        // A different style count counts as modified without comparing individual styles.
        if (count != newSchema.getStyleCount())
            return true;

        for (int i = 0; i < count; i++) {
            SyntaxStyle oldStyle = oldSchema.getStyleByIndex(i);
            SyntaxStyle newStyle = newSchema.getStyleByIndex(i);

            // Font style, bold and italic are each compared, and any difference counts.
            if (oldStyle.getFontStyle() != newStyle.getFontStyle() || oldStyle.isBold() != newStyle.isBold() || oldStyle.isItalic() != newStyle.isItalic())
                return true;

            if (!this.colorsEqual(oldStyle.getForeground(), newStyle.getForeground()) || !this.colorsEqual(oldStyle.getBackground(), newStyle.getBackground())
                    || oldStyle.getEffect() != newStyle.getEffect() || !this.colorsEqual(oldStyle.getEffectColor(), newStyle.getEffectColor())
                    || !this.colorsEqual(oldStyle.getStripeColor(), newStyle.getStripeColor()))
                return true;
        }

        return false;
    }

    /**
     * Two nulls are equal; a null and a color are not.
     */
    private boolean colorsEqual(Color color, Color color2) {
        return color == null ? color2 == null : color.equals(color2);
    }

    protected StyleListPanel getColorPanel() {
        return colorPanel;
    }

    protected Preferences getSettings() {
        return (owner.getThemeSettings());
    }

    protected SyntaxStyleSchema getStyles() {
        return getSettings().getStyleSchema(syntaxSchemaKind);
    }

    private void setStyles(SyntaxStyleSchema styles) {
        getSettings().setStyleSchema(syntaxSchemaKind, styles);
    }

    ///
    /// Commit the changes for this page to the preferences.
    /// @return True if changes were committed successfully, and false otherwise.
    ///
    @Override
    protected boolean save() {
        // Save syntax checking main check boxes
        preferences.setPreference("CODE_EDITOR_ENABLE_SYNTAX_CHECKING", syntaxCheckBox.isSelected());
        preferences.setPreference("CODE_EDITOR_ENABLE_LSP_SYNTAX_CHECKING", lspCheckBox.isSelected());
        preferences.setPreference("CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS", warningsCheckBox.isSelected());
        preferences.setPreference("CODE_EDITOR_DISPLAY_SYNTAX_NOTES", notesCheckBox.isSelected());

        // Save the preference styles
        SyntaxStyleSchema schema;

        // Copy the edited styles into the schema of every language
        for (LanguageType schemaKind : LanguageType.values()) {
            // The loop covers every LanguageType, including syntaxSchemaKind, so the styles edited
            // here are copied into each language's schema.
            schema = getSettings().getStyleSchema(schemaKind);

            // Only Integer keys are style indexes. Entries with any other key type are skipped.
            for (Map.Entry< ? , ? > entry : ((Map< ? , ? >)colorPanel.getNameIndexMap()).entrySet()) {
                if (!(entry.getKey() instanceof Integer)) {
                    continue;
                }

                int styleIndex = (Integer)entry.getKey();

                // Only the six attributes below are carried over from the panel's style to the
                // style at the same index.
                SyntaxStyle curStyle = schema.getStyle(styleIndex);
                SyntaxStyle defStyle = colorPanel.getStyles().getStyle(styleIndex);

                curStyle.setFontStyle(defStyle.getFontStyle());
                curStyle.setForeground(defStyle.getForeground());
                curStyle.setBackground(defStyle.getBackground());
                curStyle.setEffect(defStyle.getEffect());
                curStyle.setEffectColor(defStyle.getEffectColor());
                curStyle.setStripeColor(defStyle.getStripeColor());
            }

            getSettings().setStyleSchema(schemaKind, schema);
        }

        // Theme colors are applied after every language schema is updated and before the page's
        // own schema is replaced below.
        EditorDefaultsProvider.applyThemeColors();

        colorPanel.applyCurrentStyle();
        // The schema for syntaxSchemaKind is replaced with the panel's whole schema, after
        // applyCurrentStyle picks up any pending edits.
        setStyles(colorPanel.getStyles());

        // Preferences are stored once, after all check box values and schemas are set. This method
        // always returns true; no path reports a failure.
        preferences.store();

        return true;
    }

    /// Handle Cancel
    ///
    /// Nothing to undo on this page.
    ///
    @Override
    protected void onCancel() {
    }
}
