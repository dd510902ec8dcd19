/*
 * Builds the text editor page of the settings dialog. It has four tabs (general behavior, font and
 * syntax styles, colors, code completion), and above them a row for choosing the external editor
 * used to open source files. Widgets are filled from Preferences and from the shared
 * EditorDefaultsProvider when the tabs are built. applyPage writes them back, pushes a changed
 * font or changed styles to the provider, copies the host's theme settings into Preferences and
 * stores them. onCancel and resetSelection reload widgets from the stored values. initComponents
 * must run before any method that touches the widget fields, because those fields are only
 * assigned while the tabs are built.
 */
package ui.dlg.options;

import com.jidesoft.combobox.ColorComboBox;
import com.jidesoft.combobox.ColorExComboBox;
import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.editor.settings.FontPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuListener;

import ui.PlanAhead;
import ui.dlg.common.GridPanel;
import ui.dlg.common.OptionsPage;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.StyleListPanel;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceJXButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.EditorPane;
import ui.views.editor.EditorDefaultsProvider;
import ui.views.editor.LanguageType;
import ui.views.editor.SyntaxStyles;
import ui.views.editor.TabOptionsPanel;
import ui.views.codeview.SourceFile;

/**
 * Keeps the host dialog because the colors live in the settings of the host's themes page, not
 * directly in Preferences. getEditorContext, the color boxes and applyPage all reach them through
 * the host.
 */
public class TextEditorOptionsPage extends OptionsPage {
   /**
    * Aliases for the render elements edited on the Colors tab; each is handed to createColorBox,
    * which both shows that element's current color and listens for changes to it.
    */
   public static final RenderElement CODE_EDITOR_BACKGROUND = RenderElement.CODE_EDITOR_BACKGROUND;
   public static final RenderElement CODE_EDITOR_FOREGROUND = RenderElement.CODE_EDITOR_FOREGROUND;
   public static final RenderElement CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND = RenderElement.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND;
   public static final RenderElement CODE_EDITOR_SELECTION_BACKGROUND = RenderElement.CODE_EDITOR_SELECTION_BACKGROUND;
   public static final RenderElement CODE_EDITOR_LINE_HIGHLIGHT = RenderElement.CODE_EDITOR_LINE_HIGHLIGHT;
   public static final RenderElement CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND = RenderElement.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND;
   /**
    * Tab titles; initComponents passes the same literal strings when it adds the tabs, so changing
    * one here alone does not rename a tab.
    */
   public static final String GENERAL_TAB = "General";
   public static final String FONT_TAB = "Font and Styles";
   public static final String COLORS_TAB = "Colors";
   public static final String CODE_COMPLETION_TAB = "Code Completion";
   HostSettingsDialog host;
   static final List excludedFonts = Arrays.asList("Console", "Cursor", "cursor", "Dingbats", "DingBats", "Ellinia CLM", "Hershey", "URW Chancery L", "Lohit Bengali", "Lohit Gujarati", "Lohit Hindi", "Lohit Punjabi", "Lohit Tamil", "Raavi", "MV Boli", "Standard Symbols L", "Caladings CLM", "Miriam CLM", "OpenSymbol", "Standard Symbols L", "Yehuda CLM");
   public static final String TITLE = "Text Editor";
   /**
    * One listener instance shared by every combo, color combo, check box and spinner that
    * addChangeListeners finds in the style list and font panel.
    */
   ButtonStateListener styleChangeListener = new ButtonStateListener(this);
   StyleListPanel styleEditor;
   FontPanel fontPanel;
   /**
    * Tab positions for selectTab, matching the order initComponents adds them; the completion tab
    * is inserted at position 3 explicitly.
    */
   public static final int GENERAL_TAB_INDEX = 0;
   public static final int FONT_TAB_INDEX = 1;
   public static final int COLORS_TAB_INDEX = 2;
   public static final int CODE_COMPLETION_TAB_INDEX = 3;
   private static final int CUSTOM_EDITOR_INDEX = 4;
   /**
    * Preferences singleton read and written by this page; applyPage calls store on it only after
    * the theme context has been copied in.
    */
   private transient Preferences preferences = Preferences.getInstance();
   /**
    * Shared by every check box on the General tab and every radio button on the Code Completion
    * tab.
    */
   private transient ActionListener actionListener = new OwnerRefreshActionListener(this);
   private TabbedPane tabbedPane;
   /**
    * Null until createEditorChooserPanel runs; editorChanged treats a null combo as "no change" so
    * applyPage can run before the chooser exists.
    */
   HComboBox editorCombo;
   private HComboBox undoLimitCombo;
   private HSpinner findHistorySpinner;
   private ResourceCheckBox syntaxCheckBox;
   private ResourceCheckBox codeFoldingBox;
   private ResourceCheckBox lineNumbersBox;
   private ResourceCheckBox matchingWordsBox;
   private ResourceCheckBox skipBlankLinesBox;
   private ResourceCheckBox altColumnBox;
   private ResourceCheckBox syncScrollBox;
   private TabOptionsPanel tabsPanel;
   private ColorExComboBox backgroundColorBox;
   private ColorExComboBox foregroundColorBox;
   private ColorExComboBox findHighlightColorBox;
   private ColorExComboBox selectionColorBox;
   private ColorExComboBox currentLineColorBox;
   private ColorExComboBox matchingWordColorBox;
   GridPanel mainPanel;
   private HSpinner delaySpinner;
   private PropertyPanel generalPage;
   /**
    * Set only when the stored editor is the custom-editor entry and stored arguments exist;
    * onCancel resets the chooser to the default entry only while this is null.
    */
   String customEditorPath;
   String tip = "Custom Editor";
   /**
    * Square button at the east end of the chooser row, sized to the combo's height and hidden
    * until something makes it visible; onCancel hides it again with no custom path.
    */
   ResourceButton2 editorIcon = new ResourceButton3(PaResourceKeysTtoZ.ToolOptionsEditorPage_CURRENT_EDITOR);
   /**
    * Static initializers run in textual order, so this is assigned before the static block below
    * reads it for the row-0 label of both editor tables.
    */
   private static final String appName = HSystem.getAppName();
   private static final String CUSTOM_EDITOR_LABEL = "Custom Editor...";
   /**
    * Placeholder instance; createEditorChooserPanel replaces it with a read-only HTML pane, so
    * anything that touches it before the chooser is built sees this one.
    */
   EditorPane argumentsField = new EditorPane("text/html", null, (HResource) null);
   /**
    * Each row is {display name, command template}. Row 0 is the built-in editor with an empty
    * template, so combo index 0 always means the default editor. The last row is the custom-editor
    * entry. Templates carry [file name] and [line number] placeholders.
    */
   public static final String[][] windowsEditors;
   public static final String[][] unixEditors;
   /**
    * Combo entries for the undo limit in display order; getUndoLimitText and getUndoLimitValue
    * translate between these strings and the stored integer, where -1 stands for Unlimited.
    */
   private static final String[] undoLimitOptions;
   private ResourceRadioButton onDemandRadio;
   private ResourceRadioButton asYouTypeRadio;
   private ResourceRadioButton disableCompletionRadio;
   private ResourceRadioButton tabKeyRadio;
   private ResourceRadioButton spaceBarRadio;

   /**
    * Only records the host; no widget is created here, so the page stays empty until
    * initComponents is called.
    */
   public TextEditorOptionsPage(HostSettingsDialog host) {
      super("Text Editor", HIcon.CLEAN_UP_THIS_CODE.getIcon());
      this.host = host;
   }

   @Override
   public void initComponents() {
      // Guarded so the tabs are built only once; later calls return at once while isInitialized
      // reports true.
      if (!this.isInitialized()) {
         super.initComponents();
         this.tip = "Tabbed Pane";
         this.tabbedPane = new TabbedPane(1, 1, true, PaResourceKeysTtoZ.ToolOptionsEditorPage_TABBED_PANE);
         this.tabbedPane.setTabShape(0);
         this.tip = "Text editor general options";
         this.tabbedPane.addResourceTab("General", this.createGeneralPanel(), PaResourceKeysTtoZ.ToolOptionsEditorPage_TEXT_EDITOR_GENERAL_OPTIONS);
         JPanel stylePanel = this.createStylePanel();
         this.tip = "Text editor font options";
         this.tabbedPane.addResourceTab("Font and Styles", stylePanel, PaResourceKeysTtoZ.ToolOptionsEditorPage_TEXT_EDITOR_FONT_OPTIONS);
         this.tip = "Text editor color options";
         this.tabbedPane.addResourceTab("Colors", this.createColorPanel(), PaResourceKeysTtoZ.ToolOptionsEditorPage_TEXT_EDITOR_COLOR_OPTIONS);
         this.tip = "Text editor code completion options";
         // Inserted at index 3, directly after the three tabs added above, which matches
         // CODE_COMPLETION_TAB_INDEX.
         this.tabbedPane.insertResourceTab("Code Completion", null, this.createCompletionPanel(), 3, PaResourceKeysTtoZ.ToolOptionsEditorPage_TEXT_EDITOR_CODE_COMPLETION_OPTIONS);
         this.mainPanel = new GridPanel();
         TitledBorderHolder border = SwingUtils.createTitledBorderNoIndent("Vivado Editor Options");
         this.mainPanel.addToCenter(this.tabbedPane, border);
         // The editor chooser row is placed north of the tabbed pane, so it stays visible
         // whichever tab is selected.
         JPanel layoutPanel = new TopInsetPanel(this, new BorderLayout(5, 5));
         layoutPanel.add(this.createEditorChooserPanel(this.getBackground()), "Center");
         JPanel topPanel = new JPanel(new BorderLayout());
         topPanel.add(layoutPanel, "North");
         topPanel.add(this.mainPanel, "Center");
         this.addMainComponent(topPanel);
      }
   }

   /**
    * Builds the page on first use, so a caller can choose a tab before the page was ever shown;
    * the index is passed on unchecked.
    */
   public void selectTab(int tabIndex) {
      if (this.tabbedPane == null) {
         this.initComponents();
      }

      this.tabbedPane.setSelectedIndex(tabIndex);
   }

   /**
    * Lets outside code reload the style list and font panel from the provider without forcing the
    * page to be built.
    */
   public void resetSelectionIfInitialized() {
      if (this.isInitialized()) {
         this.resetSelection();
      }

   }

   @Override
   public void addNotify() {
      // After the normal peer setup, two button events are fired each time the page joins a
      // displayed hierarchy.
      super.addNotify();
      this.fireButtonEvent(3302, "APPLY");
      this.fireButtonEvent(3301, "CANCEL");
   }

   @Override
   public void removeNotify() {
      // Reloads the style and font widgets from the provider before the page leaves the hierarchy,
      // so unapplied edits on the Font and Styles tab are gone the next time it appears.
      this.resetSelection();
      super.removeNotify();
   }

   @Override
   protected boolean applyPage() {
      // Set when styles or the font changed; only then is a new Font built and pushed to every
      // open code view.
      boolean needsRepaint = false;
      // Styles go first so the provider holds the new schema before the font is rebuilt from style
      // 0 further down.
      if (this.stylesChanged()) {
         this.styleEditor.applyCurrentStyle();
         this.setStyles(this.styleEditor.getStyles());
         needsRepaint = true;
      }

      if (this.editorChanged()) {
         // Index 0 is the built-in editor, so the preference is removed and getCustomEditor then
         // returns null.
         if (this.editorCombo.getSelectedIndex() == 0) {
            this.preferences.removePreference("CODE_EDITOR");
         } else {
            this.preferences.setPreference("CODE_EDITOR", (String)this.editorCombo.getSelectedItem());
            // The field holds HTML from wrapArguments, so markup is stripped before storing; on
            // Linux surrounding quotes are stripped as well.
            if (HSystem.isLinux()) {
               this.preferences.setPreference("CODE_EDITOR_ARGUMENTS", Strings.stripQuotes(HFileUtils.getLinuxCompatiblePath(HTMLUtils.stripHTML(this.argumentsField.getText()))));
            } else {
               this.preferences.setPreference("CODE_EDITOR_ARGUMENTS", HFileUtils.getLinuxCompatiblePath(HTMLUtils.stripHTML(this.argumentsField.getText())));
            }
         }
      }

      // Stored as an integer: for example "Unlimited" becomes -1 and "100 (default)" becomes 100.
      this.preferences.setPreference("CODE_EDITOR_UNDO_LIMIT", this.getUndoLimitValue());
      this.preferences.setPreference("CODE_EDITOR_MAX_FIND_HISTORY_LENGTH", ((Integer)this.findHistorySpinner.getValue()).intValue());
      this.preferences.setPreference("CODE_EDITOR_ENABLE_SYNTAX_CHECKING", this.syntaxCheckBox.isSelected());
      this.preferences.setPreference("CODE_EDITOR_ENABLE_CODE_FOLDING", this.codeFoldingBox.isSelected());
      this.preferences.setPreference("CODE_EDITOR_DISPLAY_LINE_NUMBERS", this.lineNumbersBox.isSelected());
      this.preferences.setPreference("CODE_EDITOR_DISPLAY_MATCHING_WORDS", this.matchingWordsBox.isSelected());
      // The selected radio maps to the stored string; when neither of the first two is selected,
      // Off is written.
      String codeCompletion = null;
      if (this.onDemandRadio.isSelected()) {
         codeCompletion = "OnDemand";
      } else if (this.asYouTypeRadio.isSelected()) {
         codeCompletion = "AsYouType";
      } else {
         codeCompletion = "Off";
      }

      if (codeCompletion != null) {
         this.preferences.setPreference("CODE_EDITOR_CODE_COMPLETION", codeCompletion);
      }

      this.preferences.setPreference("CODE_EDITOR_AUTO_INTELLIHINTS_DELAY", this.delaySpinner.getIntValue());
      // Any state other than the Tab key radio being selected is stored as SpaceBar.
      String keySelection = null;
      if (this.tabKeyRadio.isSelected()) {
         keySelection = "TabKey";
      } else {
         keySelection = "SpaceBar";
      }

      if (keySelection != null) {
         this.preferences.setPreference("CODE_EDITOR_CODE_COMPLETION_KEY", keySelection);
      }

      this.preferences.setPreference("CODE_EDITOR_SKIP_EMPTY_LINES_ON_LINE_COMMENTS", this.skipBlankLinesBox.isSelected());
      this.preferences.setPreference("CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION", this.altColumnBox.isSelected());
      this.preferences.setPreference("CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING", this.syncScrollBox.isSelected());
      // The tab options panel writes its own settings.
      this.tabsPanel.applyChanges();
      // Bold and italic of style 0 feed the font's style, so a change there alone forces a new
      // font even when name and size are the same.
      if (this.fontChanged() || this.boldItalicChanged()) {
         this.fontPanel.saveData();
         needsRepaint = true;
      }

      if (needsRepaint) {
         // For example, panel font "Monospaced" at size 14 with style 0 bold but not italic gives
         // new Font("Monospaced", 1, 14).
         this.applyFont(this.createFont(this.fontPanel.getFontName(), this.getEditorStyle(), this.fontPanel.getFontSize()));
      }

      // Colors were edited in the themes context; copying them into Preferences before store is
      // what persists them.
      this.preferences.copyFrom(this.getEditorContext());
      EditorDefaultsProvider.applyThemeColors();
      PlanAhead ahead = PlanAhead.sharedInstance();
      ahead.updateGUI();
      ahead.updateMenu();
      ahead.repaint();
      this.repaint();
      // Stored last, so every value written above is saved in one call; the method always reports
      // success.
      this.preferences.store();
      return true;
   }

   /**
    * Reloads the check boxes, completion radios, delay and tab options from Preferences; the other
    * widgets keep their current state.
    */
   @Override
   protected void onCancel() {
      this.syntaxCheckBox.setSelected(Preferences.isEnableSyntaxChecking());
      this.codeFoldingBox.setSelected(Preferences.isEnableCodeFolding());
      this.lineNumbersBox.setSelected(Preferences.isDisplayLineNumbers());
      this.matchingWordsBox.setSelected(Preferences.isDisplayMatchingWords());
      this.selectCompletionRadio();
      this.delaySpinner.setValue(Preferences.getAutoIntelliHintsDelay());
      this.skipBlankLinesBox.setSelected(Preferences.isSkipEmptyLinesOnLineComments());
      this.altColumnBox.setSelected(Preferences.isUseAltKeyForColumnSelection());
      this.syncScrollBox.setSelected(Preferences.isSynchronizeSplitViewScrolling());
      // The chooser goes back to the default entry, with its arguments cleared and hidden, only
      // when no custom editor path was loaded.
      if (this.customEditorPath == null) {
         this.editorCombo.setSelectedIndex(0);
         this.argumentsField.setText("");
         this.argumentsField.setVisible(false);
         this.editorIcon.setVisible(false);
      }

      this.tabsPanel.loadFromOptions();
   }

   protected boolean isCodeCompletionEnabled() {
      // A missing preference counts as OnDemand, so completion is enabled unless the stored value
      // is exactly "Off".
      return !this.preferences.getPreference("CODE_EDITOR_CODE_COMPLETION", "OnDemand").equals("Off");
   }

   protected Preferences getEditorContext() {
      // Colors are read from and written to the host's themes page settings rather than the shared
      // Preferences; applyPage copies them across.
      return this.host.getThemesPage().getSettings();
   }

   final boolean isModified() {
      // Looks only at styles and font; both tests also push widget state into their models
      // (applyCurrentStyle, saveData) as a side effect.
      return this.stylesChanged() || this.fontChanged();
   }

   private void resetSelection() {
      // Does nothing until createStylePanel has made both widgets; then loads the provider's
      // styles and font into them.
      if (this.styleEditor != null && this.fontPanel != null) {
         this.styleEditor.setStyles(this.getStyles());
         this.styleEditor.updateModel();
         Font f = this.getDefaultFont();
         this.fontPanel.setFontName(f.getName());
         this.fontPanel.setFontSize(f.getSize());
         this.fontPanel.loadData();
      }

   }

   /**
    * Builds the Font and Styles tab with the font panel on top, the style list in the centre and a
    * reset button at the bottom. The style list uses the Generic language captions and
    * name-to-index map, so its indexes line up with the schema from SyntaxStyles for that
    * language. Both widgets are loaded before addChangeListeners runs, so the initial load happens
    * with no listener attached.
    */
   private JPanel createStylePanel() {
      JPanel panel = new TitledPanel("Text Style");
      this.styleEditor = new StyleListPanel();
      this.styleEditor.setNames(SyntaxStyles.getCaptions(LanguageType.Generic));
      this.styleEditor.setNameIndexMap(SyntaxStyles.createNameIndexMap(LanguageType.Generic));
      this.styleEditor.setStyles(this.getStyles());
      this.styleEditor.updateModel();
      this.styleEditor.setBorder(SwingUtils.createEmptyBorder());
      panel.add(this.styleEditor);
      this.fontPanel = new FontPanel();
      Font f = this.getDefaultFont();
      this.fontPanel.setFontName(f.getName());
      this.fontPanel.setFontSize(f.getSize());
      this.fontPanel.loadData();
      JPanel westPanel = new InsetPanel(this, new BorderLayout(5, 5));
      westPanel.add(this.fontPanel, "First");
      westPanel.add(panel, "Center");
      this.addChangeListeners();
      // The caption is set immediately before the button it belongs to is created.
      HResourceUtils.ms_tipUseCaption = "Reset font style back to default settings";
      ResourceJXButton button = new ResourceJXButton("Reset to Defaults", PaResourceKeysTtoZ.ToolOptionsEditorPage_RESET_TO_DEFAULTS);
      button.setOpaque(true);
      button.setMnemonic('D');
      button.addActionListener(new ResetActionListener(this));
      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttonPanel.add(button);
      westPanel.add(buttonPanel, "South");
      // Applied to every label in the finished tab, including those inside the font panel.
      this.setMnemonicsOnLabels(westPanel);
      return westPanel;
   }

   /**
    * Asks a yes/no question; only a return of 0 (JOptionPane.YES_OPTION) loads the defaults into
    * the widgets and fires a button event. Nothing is written to the provider or Preferences here;
    * that happens in applyPage.
    */
   protected void confirmResetFontStyle() {
      String message = "OK to reset font style back to " + HSystem.getAppName() + " default settings?";
      int overwriteReply = MessageDialogs.showConfirmDialog(this.getTopLevelAncestor(), message, "OK to Overwrite your Changes?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      if (overwriteReply == 0) {
         this.applyDefaultStyles();
         this.fireButtonEvent(3301, "APPLY");
      }

   }

   private void applyDefaultStyles() {
      // Uses EditorDefaultsProvider.createDefaults, not the getDefaults instance used elsewhere in
      // this page; only the widgets change.
      EditorDefaultsProvider defaults = EditorDefaultsProvider.createDefaults();
      this.styleEditor.setStyles(toEditorStyles(defaults.getStyles()));
      this.styleEditor.updateModel();
      this.fontPanel.setFontName(defaults.getFont().getName());
      this.fontPanel.setFontSize(defaults.getFont().getSize());
      this.fontPanel.loadData();
      // The first JSpinner found in the font panel is also set to the default size; if none is
      // found, this step is skipped.
      JSpinner fontSizeSpinner = (JSpinner)ComponentFinder.findDescendantOfClass((Component)this.fontPanel, JSpinner.class);
      if (fontSizeSpinner != null) {
         fontSizeSpinner.setValue(defaults.getFont().getSize());
      }

   }

   /**
    * Both listener swaps run first. Then style-list combos, color combos and check boxes report
    * item events, font-panel combos report action events and font-panel spinners report change
    * events, all to the same shared listener.
    */
   private void addChangeListeners() {
      this.replaceListSelectionListener();
      this.replacePopupListener();
      for (JComboBox box : (Collection<JComboBox>)this.findComboBoxes(this.styleEditor)) {
         box.addItemListener(this.styleChangeListener);
      }

      for (ColorComboBox colorBox : (Collection<ColorComboBox>)this.findColorComboBoxes(this.styleEditor)) {
         colorBox.setInvalidValueAllowed(true);
         colorBox.addItemListener(this.styleChangeListener);
      }

      for (JCheckBox checkbox : (Collection<JCheckBox>)this.findCheckBoxes(this.styleEditor)) {
         checkbox.addItemListener(this.styleChangeListener);
      }

      for (JComboBox box : (Collection<JComboBox>)this.findComboBoxes(this.fontPanel)) {
         box.addActionListener(this.styleChangeListener);
      }

      for (JSpinner spinner : (Collection<JSpinner>)this.findSpinners(this.fontPanel)) {
         spinner.addChangeListener(this.styleChangeListener);
      }

   }

   private Preferences getDefaultsPreferences() {
      return Preferences.getInstance();
   }

   /**
    * Every schema passing between the provider and the style list, in either direction, goes
    * through this call.
    */
   public static SyntaxStyleSchema toEditorStyles(SyntaxStyleSchema styles) {
      return SyntaxStyles.copySchema(styles);
   }

   /**
    * Returns the provider's styles after toEditorStyles; stylesChanged and boldItalicChanged both
    * compare the widgets against this.
    */
   private SyntaxStyleSchema getStyles() {
      EditorDefaultsProvider defaults = EditorDefaultsProvider.getDefaults();
      return toEditorStyles(defaults.getStyles());
   }

   private Font getDefaultFont() {
      EditorDefaultsProvider defaults = EditorDefaultsProvider.getDefaults();
      return defaults.getFont();
   }

   /**
    * Writes to the shared provider; used only after stylesChanged reported a difference.
    */
   private void setStyles(SyntaxStyleSchema styles) {
      EditorDefaultsProvider defaults = EditorDefaultsProvider.getDefaults();
      defaults.setStyles(toEditorStyles(styles));
   }

   /**
    * Sets the font on the shared provider, then repaints each active code view.
    */
   private void applyFont(Font font) {
      EditorDefaultsProvider defaults = EditorDefaultsProvider.getDefaults();
      defaults.setFont(font);
      for (SourceFile codeView : (ArrayList<SourceFile>)HSystem.getAllActiveCodeViews()) {
         codeView.repaint();
      }

   }

   /**
    * Returns true if the style counts differ, or as soon as any pair at the same index differs in
    * font style, bold, italic, effect, or foreground, background, effect or stripe color. If style
    * 3 had a black foreground in the provider and red in the list, the loop returns true at i = 3.
    * colorsEqual makes two nulls equal.
    */
   private boolean stylesChanged() {
      SyntaxStyleSchema defaults = this.getStyles();
      // Flushes the style being edited into the list's schema, so it is included in the
      // comparison.
      this.styleEditor.applyCurrentStyle();
      SyntaxStyleSchema editorValues = this.styleEditor.getStyles();
      int count = defaults.getStyleCount();
      if (count != editorValues.getStyleCount()) {
         return true;
      }

      for(int i = 0; i < count; ++i) {
         SyntaxStyle defaultStyle = defaults.getStyleByIndex(i);
         SyntaxStyle editorValue = editorValues.getStyleByIndex(i);
         if (defaultStyle.getFontStyle() != editorValue.getFontStyle() || defaultStyle.isBold() != editorValue.isBold() || defaultStyle.isItalic() != editorValue.isItalic() || !this.colorsEqual(defaultStyle.getForeground(), editorValue.getForeground()) || !this.colorsEqual(defaultStyle.getBackground(), editorValue.getBackground()) || defaultStyle.getEffect() != editorValue.getEffect() || !this.colorsEqual(defaultStyle.getEffectColor(), editorValue.getEffectColor()) || !this.colorsEqual(defaultStyle.getStripeColor(), editorValue.getStripeColor())) {
            return true;
         }
      }

      return false;
   }

   private boolean fontChanged() {
      Font defaultFont = this.getDefaultFont();
      // saveData comes first so the name and size read below reflect the panel's widgets. For
      // example, default "Monospaced" 12 against a panel set to 14 gives true.
      this.fontPanel.saveData();
      return !defaultFont.getName().equals(this.fontPanel.getFontName()) || defaultFont.getSize() != this.fontPanel.getFontSize();
   }

   /**
    * Compares only style 0, the one getEditorStyle turns into the font's style; both schemas must
    * hold at least one style.
    */
   private boolean boldItalicChanged() {
      SyntaxStyleSchema preferences = this.getStyles();
      SyntaxStyleSchema style = this.styleEditor.getStyles();
      SyntaxStyle defaultStyle = preferences.getStyleByIndex(0);
      SyntaxStyle editorStyle = style.getStyleByIndex(0);
      return defaultStyle.isBold() != editorStyle.isBold() || defaultStyle.isItalic() != editorStyle.isItalic();
   }

   /**
    * No change when nothing is stored and the default entry is selected, or when the selected name
    * equals the stored editor and the argument text, stripped of HTML, equals the stored
    * arguments. With nothing stored and entry 2 selected, equals(null) is false, so this returns
    * true.
    */
   private boolean editorChanged() {
      if (this.editorCombo == null) {
         return false;
      } else {
         String editor = this.getCustomEditor();
         String arguments = this.getCustomEditorArguments();
         if (editor == null && this.editorCombo.getSelectedIndex() == 0) {
            return false;
         } else if (this.editorCombo.getSelectedItem().equals(editor) && HTMLUtils.stripHTML(this.argumentsField.getText()).equals(arguments)) {
            return false;
         } else {
            return true;
         }
      }
   }

   private int getEditorStyle() {
      SyntaxStyleSchema schema = this.styleEditor.getStyles();
      SyntaxStyle style = schema.getStyleByIndex(0);
      // Maps to the java.awt.Font constants: neither flag gives 0 (PLAIN), bold only 1 (BOLD),
      // italic only 2 (ITALIC), both 3 (BOLD|ITALIC).
      return !style.isBold() && !style.isItalic() ? 0 : (style.isBold() && style.isItalic() ? 3 : (style.isItalic() ? 2 : 1));
   }

   private Font createFont(String fontName, int style, int size) {
      return new Font(fontName, style, size);
   }

   private boolean colorsEqual(Color c1, Color c2) {
      // Null-aware equality: two nulls are equal, and a null never equals a color.
      return c1 == null ? c2 == null : c1.equals(c2);
   }

   private void replacePopupListener() {
      Collection boxes = this.findComboBoxes(this.fontPanel);

      // Exactly one combo box is expected in the font panel; it is taken as the font-name list.
      assert boxes.size() == 1;

      JComboBox fontCombo = (JComboBox)boxes.iterator().next();
      PopupMenuListener listener = this.findFontPopupListener(fontCombo);

      assert listener != null;

      // Swaps FontPanel's own popup listener for FontListPopupListener; with assertions off and no
      // match found, null is passed to removePopupMenuListener.
      fontCombo.removePopupMenuListener(listener);
      FontListPopupListener popListener = new FontListPopupListener(this, fontCombo);
      fontCombo.addPopupMenuListener(popListener);
   }

   /**
    * With assertions disabled and no listener registered, reading listeners[0] throws
    * ArrayIndexOutOfBoundsException.
    */
   private void replaceListSelectionListener() {
      JList list = this.styleEditor.getStyleList();
      ListSelectionListener[] listeners = list.getListSelectionListeners();

      assert listeners.length != 0;

      // Only the first registered listener is wrapped, so the StyleListPanel's own handler is assumed
      // to be registered first; the wrapper takes it and can still delegate to it.
      ListSelectionListener listener = listeners[0];

      assert listener != null;

      list.removeListSelectionListener(listener);
      SelectionSuspendListener extendedListener = new SelectionSuspendListener(this, listener);
      list.addListSelectionListener(extendedListener);
   }

   // Finds the popup listener that FontPanel installs as one of its own inner classes
   private PopupMenuListener findFontPopupListener(JComboBox fontCombo) {
      for (PopupMenuListener listener : fontCombo.getPopupMenuListeners()) {
         String klass = listener.getClass().getName();
         // 46 is '.' and 36 is '$'. For a listener class such as FontPanel$1 in the font panel's
         // package, the text between the last dot and the last dollar is "FontPanel", so it
         // matches. A top-level class has no '$' (pound is -1) and is skipped. A nested name like
         // FontPanel$Inner$1 yields "FontPanel$Inner" and also fails.
         int index = klass.lastIndexOf(46);
         int pound = klass.lastIndexOf(36);
         if (index > -1 && pound > index && pound < klass.length() && "FontPanel".equals(klass.substring(index + 1, pound))) {
            return listener;
         }
      }

      // Null when no listener matches; replacePopupListener then only has its assertion to catch
      // it.
      return null;
   }

   /**
    * The four finders share collectComponents with a HashSet, so a component reached twice appears
    * once and iteration order is undefined.
    */
   private Collection findComboBoxes(Container container) {
      HashSet values = new HashSet();
      this.collectComponents(JComboBox.class, values, container);
      return values;
   }

   private Collection findColorComboBoxes(Container container) {
      HashSet values = new HashSet();
      this.collectComponents(ColorComboBox.class, values, container);
      return values;
   }

   private Collection findSpinners(Container container) {
      HashSet values = new HashSet();
      this.collectComponents(JSpinner.class, values, container);
      return values;
   }

   private Collection findCheckBoxes(Container container) {
      HashSet values = new HashSet();
      this.collectComponents(JCheckBox.class, values, container);
      return values;
   }

   // Collects the topmost instances of the class in the container tree; matches are not searched further
   private void collectComponents(Class klazz, Collection values, Container container) {
      // The container itself is tested first, so passing a matching component yields only that
      // component. A null container adds nothing.
      if (klazz.isInstance(container)) {
         values.add(klazz.cast(container));
      } else if (container != null) {
         for (Component component : container.getComponents()) {
            // Every Swing component is a Container, so in practice this descends into all children
            // of a non-matching container.
            if (component instanceof Container) {
               this.collectComponents(klazz, values, (Container)component);
            }
         }
      }

   }

   /**
    * Builds the Colors tab with one color box per render element in rows 0 to 5. The last box uses
    * row without incrementing, since nothing follows it.
    */
   private JPanel createColorPanel() {
      GridPanel panel = new GridPanel(true);
      int row = 0;
      this.tip = "The background color";
      this.backgroundColorBox = this.createColorBox(panel, row++, "Background:", CODE_EDITOR_BACKGROUND, PaResourceKeysTtoZ.ToolOptionsEditorPage_BACKGROUND_COLOR);
      this.backgroundColorBox.setAllowDefaultColor(false);
      this.tip = "The text color";
      this.foregroundColorBox = this.createColorBox(panel, row++, "Foreground:", CODE_EDITOR_FOREGROUND, PaResourceKeysTtoZ.ToolOptionsEditorPage_TEXT_COLOR);
      this.foregroundColorBox.setAllowDefaultColor(false);
      this.tip = "The background color for Find highlighting";
      this.findHighlightColorBox = this.createColorBox(panel, row++, "Find Highlight Background:", CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, PaResourceKeysTtoZ.ToolOptionsEditorPage_BACKGROUND_COLOR_FOR_FIND_HIGHLIGHTING);
      this.findHighlightColorBox.setAllowDefaultColor(false);
      this.tip = "The background color for selected text";
      this.selectionColorBox = this.createColorBox(panel, row++, "Selection Background:", CODE_EDITOR_SELECTION_BACKGROUND, PaResourceKeysTtoZ.ToolOptionsEditorPage_BACKGROUND_COLOR_FOR_SELECTED_TEXT);
      this.selectionColorBox.setAllowDefaultColor(false);
      this.tip = "The background color for the current line";
      this.currentLineColorBox = this.createColorBox(panel, row++, "Current Line Background:", CODE_EDITOR_LINE_HIGHLIGHT, PaResourceKeysTtoZ.ToolOptionsEditorPage_BACKGROUND_COLOR_FOR_CURRENT);
      this.currentLineColorBox.setAllowDefaultColor(false);
      this.tip = "The background color for matching words";
      this.matchingWordColorBox = this.createColorBox(panel, row, "Matching Word Background:", CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, PaResourceKeysTtoZ.ToolOptionsEditorPage_BACKGROUND_COLOR_FOR_MATCHING_WORDS);
      this.matchingWordColorBox.setAllowDefaultColor(false);
      // A listener built with this page is bound to the host's themes page; refreshColors reloads
      // the boxes from the same settings.
      this.host.getThemesPage().bindData(new ThemeChangeListener2(this));
      return panel;
   }

   public void refreshColors() {
      // Each box is reloaded from the themes context, the same source createColorBox used for its
      // first value.
      this.backgroundColorBox.setSelectedColor(this.getEditorContext().getRenderColor(RenderElement.CODE_EDITOR_BACKGROUND));
      this.foregroundColorBox.setSelectedColor(this.getEditorContext().getRenderColor(RenderElement.CODE_EDITOR_FOREGROUND));
      this.findHighlightColorBox.setSelectedColor(this.getEditorContext().getRenderColor(RenderElement.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND));
      this.selectionColorBox.setSelectedColor(this.getEditorContext().getRenderColor(RenderElement.CODE_EDITOR_SELECTION_BACKGROUND));
      this.currentLineColorBox.setSelectedColor(this.getEditorContext().getRenderColor(RenderElement.CODE_EDITOR_LINE_HIGHLIGHT));
      this.matchingWordColorBox.setSelectedColor(this.getEditorContext().getRenderColor(RenderElement.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND));
   }

   protected Color getColor(RenderElement id) {
      return this.getEditorContext().getRenderColor(id);
   }

   /**
    * Creates the box in column 0 of the given row, shows the element's current color, and attaches
    * a listener bound to that element.
    */
   protected ColorExComboBox createColorBox(GridPanel panel, int row, String label, RenderElement id, HResource caption) {
      ColorExComboBox colorBox = panel.createColorComboBox(0, row, label, caption, false, true);
      colorBox.setColorIconVisible(true);
      colorBox.setSelectedColor(this.getColor(id));
      colorBox.addItemListener(new ColorChangeListener(this, id));
      return colorBox;
   }

   protected void setColor(RenderElement id, Color color) {
      // Writes into the themes context, not Preferences; the value is persisted only when
      // applyPage copies the context and stores.
      this.getEditorContext().setColor(id, color);
   }

   /**
    * Builds the Code Completion tab. The three mode radios share a ButtonGroup, so at most one is
    * on. The on-demand radio is created selected and selectCompletionRadio then replaces that
    * choice with the stored one. The delay spinner (0 to 5000) and its label are hidden but still
    * read by applyPage.
    */
   private JPanel createCompletionPanel() {
      GridPanel panel = new GridPanel(true);
      int row = 0;
      ButtonGroup buttons = new ButtonGroup();
      HResourceUtils.ms_tipUseCaption = "Only display a list of matching choices when Ctrl_Space is pressed";
      this.onDemandRadio = panel.createRadioButton(0, row++, "Display a list of choices on demand (use Ctrl+Space to display choices)", PaResourceKeysTtoZ.ToolOptionsEditorPage_DISPLAY_LIST_OF_CHOICES_ON_DEMAND, buttons, true, true, true);
      HResourceUtils.ms_tipUseCaption = "A list of matches for what you have typed is displayed as you type";
      this.asYouTypeRadio = panel.createRadioButton(0, row++, "Display a list of choices as you type", PaResourceKeysTtoZ.ToolOptionsEditorPage_DISPLAY_LIST_OF_CHOICES_AS_YOU_TYPE, buttons, true, false, true);
      this.disableCompletionRadio = panel.createRadioButton(0, row++, "Disable code completion", PaResourceKeysTtoZ.ToolOptionsEditorPage_DISABLE_CODE_COMPLETION, buttons, true, false, true);
      // Called only after all three radios exist, since the stored value may select any one of
      // them.
      this.selectCompletionRadio();
      this.onDemandRadio.addActionListener(this.actionListener);
      this.asYouTypeRadio.addActionListener(this.actionListener);
      this.disableCompletionRadio.addActionListener(this.actionListener);
      int delay = Preferences.getAutoIntelliHintsDelay();
      this.tip = "Delay before automatic code completion options are displayed";
      this.delaySpinner = panel.createSpinner(0, row++, "Automatic code completion delay:", null, PaResourceKeysTtoZ.ToolOptionsEditorPage_DELAY_BEFORE_AUTOMATIC_CODE_COMPLETION, 0, 5000, delay, true, false);
      this.delaySpinner.addChangeListener(new OwnerRefreshChangeListener(this));
      this.delaySpinner.setVisible(false);
      this.delaySpinner.getLabelForComponent().setVisible(false);
      panel.addComponent(0, row++, this.createKeyChoicePanel(), true);
      return panel;
   }

   /**
    * Both radios sit on the same row, Tab key in column 0 and Space bar in column 1. Each starts
    * selected only if the stored key equals its string, so an unknown stored value leaves both
    * unselected until the user picks one.
    */
   private JPanel createKeyChoicePanel() {
      String keySelection = Preferences.getCodeCompletionKey();
      GridPanel panel = new TitledGridPanel("Keyboard Choice Selection");
      int row = 0;
      ButtonGroup buttons = new ButtonGroup();
      String tooltip = "Select the choice by using the Tab key";
      this.tabKeyRadio = panel.createRadioButton(0, row, "Tab key", PaResourceKeysTtoZ.ToolOptionsEditorPage_SELECT_CHOICE_BY_USING_TAB_KEY, buttons, true, keySelection.equals("TabKey"), false);
      this.tabKeyRadio.addActionListener(this.actionListener);
      tooltip = "Select the choice by using the Space bar";
      this.spaceBarRadio = panel.createRadioButton(1, row++, "Space bar", PaResourceKeysTtoZ.ToolOptionsEditorPage_SELECT_CHOICE_BY_USING_SPACE, buttons, true, keySelection.equals("SpaceBar"), true);
      this.spaceBarRadio.addActionListener(this.actionListener);
      return panel;
   }

   private void selectCompletionRadio() {
      // Any stored value other than "Off" or "AsYouType", including the "OnDemand" default,
      // selects the on-demand radio.
      String codeCompletion = this.preferences.getPreference("CODE_EDITOR_CODE_COMPLETION", "OnDemand");
      switch(codeCompletion) {
      case "Off":
         this.disableCompletionRadio.setSelected(true);
         break;
      case "AsYouType":
         this.asYouTypeRadio.setSelected(true);
         break;
      default:
         this.onDemandRadio.setSelected(true);
      }

   }

   /**
    * Builds the General tab inside a PropertyPanel and returns that wrapper. The check boxes use
    * rows 0 to 3, the undo combo row 4, the find-history spinner and a gap row 6, the remaining
    * check boxes rows 7 to 9, and the tabs panel row 11.
    */
   private JPanel createGeneralPanel() {
      this.generalPage = new PropertyPanel();
      this.generalPage.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
      GridPanel panel = this.generalPage.getGridPanel();
      int row = 0;
      this.tip = "Check to perform 'on-the-fly' syntax checking";
      boolean userSyntaxCheckingBoolean = Preferences.isEnableSyntaxChecking();
      this.syntaxCheckBox = panel.createCheckBox(0, row++, "Perform \"on-the-fly\" syntax checking", userSyntaxCheckingBoolean, PaResourceKeysTtoZ.ToolOptionsEditorPage_CHECK_TO_PERFORM_ON_FLY_SYNTAX, true, true);
      this.syntaxCheckBox.addActionListener(this.actionListener);
      this.tip = "Check to perform folding of code spans";
      boolean codeFolding = Preferences.isEnableCodeFolding();
      this.codeFoldingBox = panel.createCheckBox(0, row++, "Perform code folding", codeFolding, PaResourceKeysTtoZ.ToolOptionsEditorPage_CHECK_TO_PERFORM_FOLDING_OF_CODE_SPANS, true, true);
      this.codeFoldingBox.addActionListener(this.actionListener);
      this.tip = "Check to display line numbers";
      boolean lineNumbers = Preferences.isDisplayLineNumbers();
      this.lineNumbersBox = panel.createCheckBox(0, row++, "Display line numbers", lineNumbers, PaResourceKeysTtoZ.ToolOptionsEditorPage_CHECK_TO_DISPLAY_LINE_NUMBERS, true, true);
      this.lineNumbersBox.addActionListener(this.actionListener);
      this.tip = "Check to display matches for the selected word";
      boolean matchingWords = Preferences.isDisplayMatchingWords();
      this.matchingWordsBox = panel.createCheckBox(0, row++, "Display matches for the selected word", matchingWords, PaResourceKeysTtoZ.ToolOptionsEditorPage_CHECK_TO_DISPLAY_MATCHES_FOR_SELECTED, true, true);
      this.matchingWordsBox.addActionListener(this.actionListener);
      this.tip = "Maximum number of undo operations to allow";
      Vector values = new Vector(Arrays.asList(undoLimitOptions));
      this.undoLimitCombo = panel.createComboBox(0, row++, "Maximum number of undo operations to allow:", PaResourceKeysTtoZ.ToolOptionsEditorPage_MAXIMUM_NUMBER_OF_UNDO_OPERATIONS, values.iterator(), false, false);
      this.undoLimitCombo.addItemListener(new OwnerRefreshItemListener(this));
      // The initial selection is set after the item listener is attached, using the text mapped
      // from the stored limit.
      this.undoLimitCombo.setSelectedItem(this.getUndoLimitText());
      int findHistoryLength = Preferences.getMaxFindHistoryLength();
      HResourceUtils.ms_tipUseCaption = "Number of recent finds to list";
      // Leaves row 5 empty before the spinner.
      ++row;
      // Spinner range is 1 to 50 recent finds, starting at the stored length.
      this.findHistorySpinner = panel.createSpinner(0, row, "Number of recent finds to list: ", null, PaResourceKeysTtoZ.ToolOptionsEditorPage_NUMBER_OF_RECENT_FINDS_TO_LIST, 1, 50, findHistoryLength, true, false);
      panel.addGap(0, row++);
      this.findHistorySpinner.addChangeListener(new OwnerStateChangeListener(this));
      HResourceUtils.ms_tipUseCaption = "Skip blank lines when using line comments";
      boolean skipBlankLinesOnLineComments = Preferences.isSkipEmptyLinesOnLineComments();
      this.skipBlankLinesBox = panel.createCheckBox(0, row++, "Skip blank lines when using line comments", skipBlankLinesOnLineComments, PaResourceKeysTtoZ.ToolOptionsEditorPage_SKIP_BLANK_LINES_WHEN_USING_LINE_COMMENTS, true, true);
      this.skipBlankLinesBox.addActionListener(this.actionListener);
      HResourceUtils.ms_tipUseCaption = "Use 'Alt' key for column selection (default is 'Ctrl')";
      boolean altColumnSelection = Preferences.isUseAltKeyForColumnSelection();
      this.altColumnBox = panel.createCheckBox(0, row++, "Use 'Alt' key for column selection (default is 'Ctrl')", altColumnSelection, PaResourceKeysTtoZ.ToolOptionsEditorPage_USE_ALT_KEY_FOR_COLUMN_SELECTION, true, true);
      this.altColumnBox.addActionListener(this.actionListener);
      boolean syncScroll = Preferences.isSynchronizeSplitViewScrolling();
      HResourceUtils.ms_tipUseCaption = "Synchronize scrolling when a code editor view is split into two or more views";
      this.syncScrollBox = panel.createCheckBox(0, row++, "Synchronize split view scrolling", syncScroll, PaResourceKeysTtoZ.ToolOptionsEditorPage_SYNCHRONIZE_SPLIT_VIEW_SCROLLING, true, true);
      this.syncScrollBox.addActionListener(this.actionListener);
      // Leaves row 10 empty, so the tabs panel lands on row 11.
      ++row;
      panel.addComponent(0, row, this.createTabsPanel(), false);
      return this.generalPage;
   }

   /**
    * Maps the stored limit to combo text: -1 gives "Unlimited" (the last option), 10 and 1000 give
    * their digits, and any other value, such as 100 or 500, shows "100 (default)".
    */
   private String getUndoLimitText() {
      int limit = Preferences.getUndoLimit();
      String text = "100 (default)";
      switch(limit) {
      case -1:
         text = undoLimitOptions[undoLimitOptions.length - 1];
         break;
      case 10:
      case 1000:
         text = Strings.toString(limit);
         break;
      default:
         break;
      }
      return text;
   }

   /**
    * Inverse of getUndoLimitText: "10" and "1000" are parsed, "Unlimited" gives -1, and anything
    * else gives 100. A null selection would throw NullPointerException from the string switch.
    */
   private int getUndoLimitValue() {
      String selected = this.undoLimitCombo.getSelectedValue();
      int limit = 100;
      switch(selected) {
      case "10":
      case "1000":
         limit = Integer.valueOf(selected);
         break;
      case "Unlimited":
         limit = -1;
         break;
      case "100 (default)":
      default:
         break;
      }

      return limit;
   }

   /**
    * Builds the chooser row: label and combo on the west, the read-only HTML arguments pane in the
    * centre, the icon button on the east. If the stored editor is the custom entry with no stored
    * arguments, the preference is cleared; with arguments, they become customEditorPath. The
    * stored editor is then selected after the listeners are attached, and the arguments pane is
    * shown only when a non-default entry is selected and stored arguments exist.
    */
   private JPanel createEditorChooserPanel(Color backgroundColor) {
      BorderLayout layout = new BorderLayout(10, 10);
      JPanel panel = new JPanel(layout);
      String editor = this.getCustomEditor();
      String arguments = this.getCustomEditorArguments();
      if (editor != null && editor.equals("Custom Editor...")) {
         if (arguments == null) {
            this.preferences.setPreference("CODE_EDITOR", null);
         } else {
            this.customEditorPath = arguments;
         }
      }

      JPanel editorPanel = new JPanel(new BorderLayout());
      this.tip = "Current editor";
      JLabel currentEditorLabel;
      editorPanel.add(currentEditorLabel = new HLabel("Current Editor: ", PaResourceKeysTtoZ.ToolOptionsEditorPage_CURRENT_EDITOR), "West");
      this.editorCombo = this.createEditorCombo();
      int height = this.editorCombo.getPreferredSize().height;
      editorPanel.add(this.editorCombo, "Center");
      currentEditorLabel.setLabelFor(this.editorCombo);
      currentEditorLabel.setDisplayedMnemonic('e');
      this.tip = "Arguments";
      this.argumentsField = new EditorPane("text/html", null, PaResourceKeysTtoZ.ToolOptionsEditorPage_ARGUMENTS);
      // The pane has not been laid out yet, so its width is still 0; the height is made to match
      // the combo row.
      this.argumentsField.setPreferredSize(new Dimension(this.argumentsField.getWidth(), height));
      this.argumentsField.setEditable(false);
      this.argumentsField.setBackground(backgroundColor);
      this.editorIcon.setPreferredSize(new Dimension(height, height));
      this.editorIcon.setVisible(false);
      panel.add(editorPanel, "West");
      panel.add(this.argumentsField, "Center");
      panel.add(this.editorIcon, "East");
      this.editorCombo.addActionListener(new EditorChoiceListener(this, panel));
      this.editorIcon.addActionListener(new CustomEditorActionListener(this));
      String selectedEditor = this.getCustomEditor();
      String selectedEditorArguments = this.getCustomEditorArguments();
      if (selectedEditor != null) {
         this.editorCombo.setSelectedItem(selectedEditor);
         if (this.editorCombo.getSelectedIndex() > 0 && selectedEditorArguments != null) {
            this.argumentsField.setVisible(true);
            this.argumentsField.setText(wrapArguments(selectedEditorArguments));
         }
      }

      return panel;
   }

   /**
    * Fills the combo with column 0 of the platform's editor table, so a combo index is also a row
    * index into that table for getEditorArguments. The Vector's initial capacity is only a size
    * hint and grows as needed.
    */
   private HComboBox createEditorCombo() {
      Vector values = new Vector(windowsEditors.length);
      int i;
      if (HSystem.isWindows()) {
         for(i = 0; i < windowsEditors.length; ++i) {
            values.addElement(windowsEditors[i][0]);
         }
      } else {
         for(i = 0; i < unixEditors.length; ++i) {
            values.addElement(unixEditors[i][0]);
         }
      }

      this.tip = "Use this drop-down list box to select the default text editor. You can select the provided text editor, or select from a list of known third-party editors, or select Custom Editor to define a custom editor. Note: A third-party editor is run in a standalone window. To use these third-party editors, the editor must be installed on your system and specified in your path.";
      HComboBox box = new WideComboBox(this, "Editors", values, PaResourceKeysTtoZ.ToolOptionsEditorPage_USE_THIS_DROP_DOWN_LIST_BOX_TO_SELECT);
      // The custom renderer wraps the combo's existing renderer and gets the same value list.
      EditorComboRenderer renderer = new EditorComboRenderer(this, box.getRenderer(), values, box);
      box.setRenderer(renderer);
      return box;
   }

   /**
    * Builds the Tabs group for the General tab and attaches a separate listener for each of three
    * TabOptionsPanel properties.
    */
   private JPanel createTabsPanel() {
      JPanel panel = new TitledPanel("Tabs");
      this.tabsPanel = new TabOptionsPanel();
      panel.add(this.tabsPanel);
      this.tabsPanel.addPropertyChangeListener("alwaysTabLineIfSelection", new EnabledRefreshListener(this));
      this.tabsPanel.addPropertyChangeListener("useTabs", new ToggleRefreshListener(this));
      this.tabsPanel.addPropertyChangeListener("tabSize", new VisibleRefreshListener(this));
      return panel;
   }

   private String getCustomEditor() {
      // Null when nothing is stored, which the rest of the page reads as the built-in editor.
      return this.preferences.getPreference("CODE_EDITOR", null);
   }

   final String getCustomEditorArguments() {
      return this.preferences.getPreference("CODE_EDITOR_ARGUMENTS", null);
   }

   /**
    * editorIndex is a combo index, used as a row into the platform's table. For example, index 0
    * returns "" raw or the bare HTML wrapper when forHTML is true.
    */
   final String getEditorArguments(int editorIndex, boolean forHTML) {
      if (forHTML) {
         return wrapArguments(HSystem.isWindows() ? windowsEditors[editorIndex][1] : unixEditors[editorIndex][1]);
      } else {
         return HSystem.isWindows() ? windowsEditors[editorIndex][1] : unixEditors[editorIndex][1];
      }
   }

   // Highlights the [file name] and [line number] placeholders for display
   static String wrapArguments(String arguments) {
      // For example "edit [file name] +[line number]" becomes the HTML start, then "edit <font
      // color=blue>[file name]</font color> +<font color=green>[line number]</font color>", then
      // the end; applyPage later strips this markup before storing.
      String start = "<html> <font size=\"4\">";
      arguments = Strings.replaceString(arguments, "[file name]", "<font color=blue>[file name]</font color>");
      arguments = Strings.replaceString(arguments, "[line number]", "<font color=green>[line number]</font color>");
      String end = "</font> </html>";
      String newArguments = start + arguments + end;
      return newArguments;
   }

   /**
    * Sets the backquote as the displayed mnemonic on every JLabel found under the component by
    * ComponentFinder.collectInstances.
    */
   private void setMnemonicsOnLabels(Component component) {
      ArrayList labels = new ArrayList(10);
      ComponentFinder.collectInstances(component, JLabel.class, labels);
      for (Component label : (ArrayList<Component>)labels) {
         ((JLabel)label).setDisplayedMnemonic('`');
      }

   }

   static {
      // Builds eleven rows for Windows and twelve for other systems; both tables start with the
      // built-in editor and end with the custom-editor entry, which code relying on index 0 and
      // the last row expects.
      windowsEditors = new String[][]{{appName + " Text Editor (default)", ""}, {"Ultra Edit", "uedit32.exe [file name] -l[line number]"}, {"GEdit", "gedit.exe +[line number] [file name]"}, {"Emacs", "runemacs.exe +[line number] [file name]"}, {"GVim", "gvim.exe [file name] +[line number]"}, {"Notepad", "notepad.exe [file name]"}, {"Wordpad", "wordpad.exe [file name]"}, {"Notepad++", "notepad++.exe [file name] -n[line number]"}, {"Eclipse", "eclipse.exe  --launcher.openFile [file name]"}, {"Sublime", "sublimetext [file name]:[line number]"}, {CUSTOM_EDITOR_LABEL, ""}};
      unixEditors = new String[][]{{appName + " Text Editor (default)", ""}, {"Vim (xterm)", "xterm -geometry 100x60 -e vim [file name] +[line number]"}, {"Vi (xterm)", "xterm -geometry 100x60 -e vi [file name] +[line number]"}, {"XEmacs", "xemacs +[line number] [file name]"}, {"Emacs (xterm)", "xterm -e emacs +[line number] [file name] --geometry 100x60"}, {"GEdit", "gedit +[line number] [file name]"}, {"GVim", "gvim [file name] +[line number]"}, {"Ultra Edit", "uex [file name] -l[line number]"}, {"Eclipse", "eclipse --launcher.openFile [file name]"}, {"Kate", "kate [file name] -l[line number]"}, {"Sublime", "sublimetext [file name]:[line number]"}, {CUSTOM_EDITOR_LABEL, ""}};
      // The order here is the order shown in the undo combo.
      undoLimitOptions = new String[]{"10", "100 (default)", "1000", "Unlimited"};
   }
}
