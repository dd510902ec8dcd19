/*
 * Builds the text editor page of the settings dialog: an editor chooser with a read-only command
 * template field and a custom editor button, followed by general and display option groups whose
 * controls start from the shared Preferences instance. Every control change only enables Apply
 * through the small refresh listeners, while EditorSelectionListener changes which controls are
 * visible. Nothing is written until save, which stores the editor choice only when it differs from
 * the saved one, then writes every option, refreshes the application window and stores the
 * preferences. Row 0 of each platform's editor table is the built-in editor, and combo indexes
 * follow table rows.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.PlanAhead;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceButton3;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.EditorPane;
import ui.views.editor.EditorDefaultsProvider;

/**
 * The "Text Editor" page for the "Settings" dialog.  This class describes the
 * layout and data for this dialog page.
 * @see ui.dlg.settings.SettingsDialog
 */
public class OptionsPage extends SettingsPage
{

	public static final String TITLE = "Text Editor";
	protected transient Preferences preferences = Preferences.getInstance();
	/**
	 * One shared listener serves every checkbox on the page, so toggling any of them enables
	 * Apply.
	 */
	protected transient ActionListener refreshListener = new RefreshOnActionListener(this);

	/**
	 * Created by createEditorCombo during buildContent and null before that, which is why
	 * hasChanges checks it.
	 */
	HComboBox editorCombo;
	/**
	 * In this class it is assigned only when the saved editor is the custom item and saved
	 * arguments exist. While it is null, choosing the custom item opens the custom editor dialog,
	 * and onCancel resets the selection to the default editor.
	 */
	String customEditorCommand;
	/**
	 * Written several times while the page is built; in this class it is read only by
	 * createDisplayPanel, which uses it as the path checkbox label.
	 */
	String tip = "Custom Editor";
	/**
	 * Hidden until the custom editor item is chosen with a known command;
	 * createEditorSelectionPanel sizes it as a square matching the combo height.
	 */
	ResourceButton2 customEditorButton = new ResourceButton3(ResourceStrings2.SettingsEditorPage_CUSTOM_EDITOR);
	private static final String appName = HSystem.getAppName();
	/**
	 * Last label in both editor tables; EditorSelectionListener compares the selection against the
	 * same text to detect the custom choice.
	 */
	private static final String CUSTOM_EDITOR_ITEM = "Custom Editor...";
	/**
	 * createEditorSelectionPanel replaces this instance with a read-only field that carries a
	 * resource label, so this one is used only before the page is built.
	 */
	EditorPane argumentsField = new EditorPane("text/html", null, (HResource)null);

	/**
	 * Each row is {label shown in the combo, command template}. The placeholders [file name] and
	 * [line number] are highlighted by formatArguments. Row order must match combo order, because
	 * getEditorArguments looks rows up by the selected index. The first row is the built-in editor
	 * and the last is the custom item, and both have empty templates.
	 */
	public final static String[][] editorsWindows =
	{
		{appName + " Text Editor (default)",""},
		{"Ultra Edit","uedit32.exe [file name] -l[line number]"},
		{"GEdit","gedit.exe +[line number] [file name]"},
		{"Emacs","runemacs.exe +[line number] [file name]"},
		{"GVim","gvim.exe [file name] +[line number]"},
		{"Notepad","notepad.exe [file name]"},
		{"Wordpad","wordpad.exe [file name]"},
		{"Notepad++","notepad++.exe [file name] -n[line number]"},
		{"Eclipse","eclipse.exe  --launcher.openFile [file name]"},
		{"Sublime","sublimetext [file name]:[line number]"},
		{CUSTOM_EDITOR_ITEM,""}
	};

	/**
	 * Used instead of editorsWindows on every non-Windows platform. It has the same layout but 12
	 * rows instead of 11, so the same index can name different editors on the two platforms.
	 */
	public final static String[][] editorsUnix =
	{
		{appName + " Text Editor (default)",""},
		{"Vim (xterm)","xterm -geometry 100x60 -e vim [file name] +[line number]"},
		{"Vi (xterm)","xterm -geometry 100x60 -e vi [file name] +[line number]"},
		{"XEmacs","xemacs +[line number] [file name]"},
		{"Emacs (xterm)","xterm -e emacs +[line number] [file name] --geometry 100x60"},
		{"GEdit","gedit +[line number] [file name]"},
		{"GVim","gvim [file name] +[line number]"},
		{"Ultra Edit","uex [file name] -l[line number]"},
		{"Eclipse","eclipse --launcher.openFile [file name]"},
		{"Kate","kate [file name] -l[line number]"},
		{"Sublime","sublimetext [file name]:[line number]"},
		{CUSTOM_EDITOR_ITEM,""}
	};

	private ResourceCheckBox showFullPathCheckBox;
	private HComboBox undoLimitCombo;
	private ResourceCheckBox codeFoldingCheckBox;
	private ResourceCheckBox lineNumbersCheckBox;
	private ResourceCheckBox matchingWordsCheckBox;
	private ResourceCheckBox indentPasteCheckBox;
	private HSpinner findHistorySpinner;
	private ResourceCheckBox skipBlankLinesCheckBox;
	private ResourceCheckBox altColumnCheckBox;
	private ResourceCheckBox syncSplitCheckBox;
	private ResourceCheckBox openOnBreakCheckBox;
	private ResourceCheckBox bringToFrontCheckBox;
	/**
	 * Set by createGeneralPanel and createDisplayPanel, and hidden whenever an external editor is
	 * selected.
	 */
	GridPanel generalPanel;
	GridPanel displayPanel;
	/**
	 * Both the combo order and the texts that getUndoLimitText and getUndoLimitValue map to and
	 * from the stored limit; the last entry stands for -1.
	 */
	private static final String[] UNDO_LIMIT_OPTIONS = new String[] { "10", "100 (default)", "1000", "Unlimited" };

	public OptionsPage(SettingsDialog owner)
	{
		super(owner, TITLE);
	}

	public OptionsPage(SettingsDialog owner, String dialogTitle)
	{
		super(owner, dialogTitle, TITLE);
	}

	/**
	 * Clears the page and builds it again, then shows the new content in the dialog.
	 */
	protected void rebuild()
	{
		removeAll();
		build();
		owner.pageChanged(this);
	}

	/**
	 * Builds the content for this page.
	 */
	@Override
	protected void buildContent()
	{
		PropertyPanel panel =
				new PropertyPanel(false, false, new Insets(5, 5, 0, 0));

		panel.getScrollPane().setBorder(null);

		GridPanel content = panel.getGridPanel();
		// Rows are filled top to bottom: editor selection, general options, display options.
		int row = 0;

		// Editor Selection
		JPanel editorSelectionPanel = createEditorSelectionPanel(getBackground());
		// The editor selection panel is built first. Its selection of the saved editor can trigger
		// EditorSelectionListener before generalPanel and displayPanel exist, so their visibility
		// is applied again at the end of this method.
		content.addComponent(0, row++, editorSelectionPanel, true);

		content.addComponent(0, row++, createGeneralPanel(), true);

		content.addComponent(0, row, createDisplayPanel(), true);

		mainPanel = panel;

		// Same rule as EditorSelectionListener: only the built-in editor at index 0 shows the
		// option groups and turns on rollover. Repeating it here covers the case where the
		// listener ran while the groups were still null.
		boolean isDefaultEditor = editorCombo.getSelectedIndex() == 0;
        owner.setShowRollover(isDefaultEditor);
		enableApplyButton();

		if (generalPanel != null)
		{
			generalPanel.setVisible(isDefaultEditor);
			displayPanel.setVisible(isDefaultEditor);
		}
	}

	/**
	 * Updates one checkbox when the named preference changes elsewhere. Only five keys are
	 * handled, and any other key is ignored. Each checkbox is null until the page is built, hence
	 * the null checks. Once any checkbox exists, preference must not be null, because equals is
	 * called on it.
	 */
	public void onPreferenceChanged(String preference)
	{
		if (codeFoldingCheckBox != null)
		{
			if (preference.equals("CODE_EDITOR_ENABLE_CODE_FOLDING"))
			{
				codeFoldingCheckBox.setSelected(preferences.isEnableCodeFolding());
			}
		}

		if (showFullPathCheckBox != null)
		{
			if (preference.equals("SHOW_PATH_IN_EDITOR"))
			{
				showFullPathCheckBox.setSelected(preferences.isShowPathInEditor());
			}
		}

		if (lineNumbersCheckBox != null)
		{
			if (preference.equals("CODE_EDITOR_DISPLAY_LINE_NUMBERS"))
			{
				lineNumbersCheckBox.setSelected(preferences.isDisplayLineNumbers());
			}
		}

		if (matchingWordsCheckBox != null)
		{
			if (preference.equals("CODE_EDITOR_DISPLAY_MATCHING_WORDS"))
			{
				matchingWordsCheckBox.setSelected(preferences.isDisplayMatchingWords());
			}
		}

		if (indentPasteCheckBox != null)
		{
			if (preference.equals("CODE_EDITOR_INDENT_ON_PASTING"))
			{
				indentPasteCheckBox.setSelected(preferences.isIndentOnPasting());
			}
		}

	}

	/**
	 * Re-reads the same five checkbox values handled by onPreferenceChanged. The undo limit, find
	 * history, blank line, Alt column, split view and simulation break controls keep their current
	 * state. The null checks let it run before the page is built.
	 */
	public void loadSettings()
	{
		if (codeFoldingCheckBox != null)
		{
			codeFoldingCheckBox.setSelected(preferences.isEnableCodeFolding());
		}
		if (showFullPathCheckBox != null)
		{
			showFullPathCheckBox.setSelected(preferences.isShowPathInEditor());
		}
		if (lineNumbersCheckBox != null)
		{
			lineNumbersCheckBox.setSelected(preferences.isDisplayLineNumbers());
		}
		if (matchingWordsCheckBox != null)
		{
			matchingWordsCheckBox.setSelected(preferences.isDisplayMatchingWords());
		}
		if (indentPasteCheckBox != null)
		{
			indentPasteCheckBox.setSelected(preferences.isIndentOnPasting());
		}
	}

	/**
	 * Gets the description of this page.  This method returns a short
	 * description of the dialog box pane.
	 *
	 * @return	String The description
	 */
	@Override
	protected String getDescription()
	{
		return "Choose the text editor to use.";
	}

	/**
	 * Gets the description resource of this page.  This method returns a short
	 * description of the dialog box pane.
	 *
	 * @return	HResource The description resource
	 */
	@Override
	protected HResource getDescriptionResource()
	{
		return ResourceStrings2.SettingsEditorPage_CHOOSE_TEXT_EDITOR_TO_USE;
	}

	/**
	 * Create the General panel.
	 *
	 * @return the constructed JPanel
	 */
	protected JPanel createGeneralPanel()
	{
		// Each control takes the next grid row r. Each is created with its stored value and gets a
		// listener that only enables Apply; nothing is saved here.
		int r = 0;
		TitledGridPanel groupPanel = new TitledGridPanel("Vivado Editor General Options");

		// Perform code folding
		String tip = "Check to perform folding of code spans";
		boolean value = preferences.isEnableCodeFolding();
		codeFoldingCheckBox = groupPanel.createCheckBox(0, r++, "Perform code folding", value, ResourceStrings2.SettingsEditorPage_CHECK_TO_PERFORM_FOLDING_OF_CODE_SPANS, true, true);
		codeFoldingCheckBox.addActionListener(refreshListener);

		// Indent on paste
		tip = "Check to indent text when pasting";
		value = preferences.isIndentOnPasting();
		indentPasteCheckBox = groupPanel.createCheckBox(0, r++, "Indent when pasting text", value, ResourceStrings2.SettingsEditorPage_CHECK_TO_INDENT_TEXT_WHEN_PASTING, true, true);
		indentPasteCheckBox.addActionListener(refreshListener);

		// Skip empty lines on line comment
		tip = "Skip blank lines when using line comments";
		value = preferences.isSkipEmptyLinesOnLineComments();
		skipBlankLinesCheckBox = groupPanel.createCheckBox(0, r++, "Skip blank lines when using line comments", value, ResourceStrings2.SettingsEditorPage_SKIP_BLANK_LINES_WHEN_USING_LINE_COMMENTS, true, true);
		skipBlankLinesCheckBox.addActionListener(refreshListener);

		// Use Alt key for column selection
		value = preferences.isUseAltKeyForColumnSelection();
		tip = "Use 'Alt' key for column selection (default is 'Ctrl')";
		altColumnCheckBox = groupPanel.createCheckBox(0, r++, "Use 'Alt' key for column selection (default is 'Ctrl')", value, ResourceStrings2.SettingsEditorPage_USE_ALT_KEY_FOR_COLUMN_SELECTION, true, true);
		altColumnCheckBox.addActionListener(refreshListener);

		// Synchronize split view scrolling
		value = preferences.isSynchronizeSplitViewScrolling();
		tip = "Synchronize scrolling on edit when a code editor is split into two or more views";
		syncSplitCheckBox = groupPanel.createCheckBox(0, r++, "Synchronize split views when editing", value, ResourceStrings2.SettingsEditorPage_SYNCHRONIZE_SCROLLING_ON_EDIT_WHEN, true, true);
		syncSplitCheckBox.addActionListener(refreshListener);

		// Open on break simulation
		value = preferences.isOpenOnBreakSimulation();
		tip = "Open editor automatically and show location on simulation break";
		openOnBreakCheckBox = groupPanel.createCheckBox(0, r++, "Open editor automatically and show location on simulation break", value, ResourceStrings2.SettingsEditorPage_OPEN_EDITOR_AUTOMATICALLY_AND_SHOW_LOCATION, true, true);
		openOnBreakCheckBox.addActionListener(refreshListener);

		// Go to breakpoint simulation
		value = preferences.isGoToBreakpointSimulation();
		tip = "Display the line and bring the editor into view on simulation break";
		bringToFrontCheckBox = groupPanel.createCheckBox(0, r++, "Bring an open editor to the front and show the location on simulation break", value, ResourceStrings2.SettingsEditorPage_DISPLAY_LINE_AND_BRING_EDITOR, true, true);
		bringToFrontCheckBox.addActionListener(refreshListener);

		// Undo limit
		tip = "Maximum number of undo operations to allow";
		Vector undoLimitChoices = new Vector(Arrays.asList(UNDO_LIMIT_OPTIONS));
		undoLimitCombo = groupPanel.createComboBox(0, r++, "Maximum number of undo operations to allow:", ResourceStrings2.SettingsEditorPage_MAXIMUM_NUMBER_OF_UNDO_OPERATIONS, undoLimitChoices.iterator(), false, false);
		// The item listener is attached before the stored limit is selected, so if that selection
		// changes the combo's item, the listener also fires during the build.
		undoLimitCombo.addItemListener(new RefreshOnItemListener(this));
		// For example, a stored 1000 selects "1000", -1 selects "Unlimited", and 250 falls back to
		// "100 (default)".
		undoLimitCombo.setSelectedItem(getUndoLimitText());

		// Find history size
		int maxFindHistory = preferences.getMaxFindHistoryLength();
		tip = "Number of recent finds to list";
		// r is advanced before the spinner row, leaving one empty grid row after the undo limit
		// combo; the spinner and its gap then share the next row.
		r++;
		findHistorySpinner = groupPanel.createSpinner(0, r, "Number of recent finds to list: ", null, ResourceStrings2.SettingsEditorPage_NUMBER_OF_RECENT_FINDS_TO_LIST, 1, 50, maxFindHistory, true, false);
		groupPanel.addGap(0, r++);
		findHistorySpinner.addChangeListener(new RefreshOnChangeListener(this));

		// Kept in generalPanel so buildContent and EditorSelectionListener can hide it when an
		// external editor is chosen.
		return generalPanel = groupPanel;
	}

	/**
	 * Maps the stored undo limit to a combo text. -1 gives the last option, "Unlimited". 10 and
	 * 1000 are turned into text by Strings.toString, which must match the option entries. Every
	 * other value, including 100, gives "100 (default)".
	 */
	private String getUndoLimitText()
	{
		String text = "100 (default)";
		int limit = preferences.getUndoLimit();
		switch (limit)
		{
			case -1:
				text = UNDO_LIMIT_OPTIONS[UNDO_LIMIT_OPTIONS.length - 1];
				break;
			case 10:
			case 1000:
				text = Strings.toString(limit);
				break;
			default:
				text = "100 (default)";
				break;
		}
		return text;
	}

	/**
	 * The inverse of getUndoLimitText: "10" and "1000" parse to those numbers, "Unlimited" gives
	 * -1, and any other text gives 100. The combo must have a selection, because a switch on a
	 * null String throws NullPointerException.
	 */
	private int getUndoLimitValue()
	{
		int limit = 100;
		String text = undoLimitCombo.getSelectedValue();
		switch (text)
		{
			case "10":
			case "1000":
				limit = Integer.valueOf(text);
				break;
			case "Unlimited":
				limit = -1;
				break;
			case "100 (default)":
			default:
				limit = 100;
				break;
		}
		return limit;
	}

	/**
	 * Create the Display panel.
	 *
	 * @return the constructed JPanel
	 */
	private JPanel createDisplayPanel()
	{
		// Unlike createGeneralPanel, this writes the tip field rather than a local variable, and
		// the path checkbox takes that tip text as its label.
		int r = 0;
		TitledGridPanel groupPanel = new TitledGridPanel("Vivado Editor Display Options");

		// Show file path
		this.tip = "Show file path in text editor";
		showFullPathCheckBox = groupPanel.createCheckBox(0, r++, this.tip, preferences.isShowPathInEditor(), ResourceStrings2.SettingsEditorPage_SHOW_FILE_PATH_IN_TEXT_EDITOR, true, true);
		showFullPathCheckBox.setName("show_full_path");
		showFullPathCheckBox.addActionListener(refreshListener);

		// Show line numbers
		this.tip = "Check to display line numbers";
		boolean value = preferences.isDisplayLineNumbers();
		lineNumbersCheckBox = groupPanel.createCheckBox(0, r++, "Display line numbers", value, ResourceStrings2.SettingsEditorPage_CHECK_TO_DISPLAY_LINE_NUMBERS, true, true);
		lineNumbersCheckBox.addActionListener(refreshListener);

		// Show matches for selected word
		this.tip = "Check to display matches for the selected word";
		value = preferences.isDisplayMatchingWords();
		matchingWordsCheckBox = groupPanel.createCheckBox(0, r++, "Display matches for the selected word", value, ResourceStrings2.SettingsEditorPage_CHECK_TO_DISPLAY_MATCHES_FOR_SELECTED, true, true);
		matchingWordsCheckBox.addActionListener(refreshListener);

		// Kept in displayPanel so it is shown and hidden together with generalPanel.
		return displayPanel = groupPanel;
	}

	/**
	 * Stores the settings of this page in the preferences.
	 *
	 * @return boolean True always
	 */
	@Override
	protected boolean save()
	{
		// The editor choice is written only when hasChanges finds a different editor or template.
		// The option controls below are written on every save.
		if (hasChanges())
		{
			// Choosing the default calls registerKey for CODE_EDITOR instead of storing a name or
			// any arguments.
			if (editorCombo.getSelectedIndex() == 0)
			{
				// Default text editor
				preferences.registerKey("CODE_EDITOR");
			}
			else
			{
				preferences.setPreference("CODE_EDITOR", (String)editorCombo.getSelectedItem());
				// The arguments are saved as plain text: the HTML added by formatArguments is
				// stripped, and the result goes through getLinuxCompatiblePath. On Linux, quotes
				// are stripped as well.
				if (HSystem.isLinux())
				{
					preferences.setPreference("CODE_EDITOR_ARGUMENTS", Strings.stripQuotes(HFileUtils.getLinuxCompatiblePath(HTMLUtils.stripHTML(argumentsField.getText()))));
				}
				else
				{
					preferences.setPreference("CODE_EDITOR_ARGUMENTS", HFileUtils.getLinuxCompatiblePath(HTMLUtils.stripHTML(argumentsField.getText())));
				}
			}
		}

		// Each control is read without a null check, so save assumes buildContent has run. The
		// stored values come straight from the controls; for example, choosing "Unlimited" stores
		// -1.
		preferences.setPreference("CODE_EDITOR_UNDO_LIMIT", getUndoLimitValue());
		preferences.setPreference("CODE_EDITOR_MAX_FIND_HISTORY_LENGTH", ((Integer)findHistorySpinner.getValue()).intValue());
		preferences.setPreference("CODE_EDITOR_ENABLE_CODE_FOLDING", codeFoldingCheckBox.isSelected());
		preferences.setPreference("CODE_EDITOR_DISPLAY_LINE_NUMBERS", lineNumbersCheckBox.isSelected());
		preferences.setPreference("CODE_EDITOR_DISPLAY_MATCHING_WORDS", matchingWordsCheckBox.isSelected());
		preferences.setPreference("CODE_EDITOR_INDENT_ON_PASTING", indentPasteCheckBox.isSelected());
		preferences.setPreference("CODE_EDITOR_SKIP_EMPTY_LINES_ON_LINE_COMMENTS", skipBlankLinesCheckBox.isSelected());
		preferences.setPreference("CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION", altColumnCheckBox.isSelected());
		preferences.setPreference("CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING", syncSplitCheckBox.isSelected());
		preferences.setPreference("CODE_EDITOR_OPEN_ON_BREAK_SIMULATION", openOnBreakCheckBox.isSelected());
		preferences.setPreference("CODE_EDITOR_GO_TO_BREAKPOINT_SIMULATION", bringToFrontCheckBox.isSelected());
		preferences.setPreference("SHOW_PATH_IN_EDITOR", showFullPathCheckBox.isSelected());

		// Theme colours are reapplied and the main application window is updated and repainted
		// before preferences.store() is called.
		EditorDefaultsProvider.applyThemeColors();
		PlanAhead ahead = PlanAhead.sharedInstance();
		ahead.updateGUI();
		ahead.updateMenu();
		ahead.repaint();
		repaint();

		preferences.store();

		// Returns true whether or not anything changed.
		return true;
	}

	/**
	 * Called from the dialog base class when the dialog's 'Cancel' button is
	 * selected.  Resets the editor selection when no custom editor command
	 * is known.
	 */
	@Override
	protected void onCancel()
	{
		// Without a stored custom command there is nothing to fall back to, so the combo returns
		// to the default editor and the custom controls are hidden; with a stored command, the
		// selection is left as it is. A change to index 0 also reaches EditorSelectionListener.
		if (customEditorCommand == null)
		{
			editorCombo.setSelectedIndex(0);
			argumentsField.setText("");
			argumentsField.setVisible(false);
			customEditorButton.setVisible(false);
		}
	}

	/**
	 * Returns true if the user changed the editor or the arguments.
	 *
	 * @return boolean True if changes found
	 */
	private boolean hasChanges()
	{
		// Before the page is built, nothing can have changed.
		if (editorCombo == null)
		{
			return false;
		}
		else
		{
			String prefs = getEditorPreference();
			String args = getArgumentsPreference();
			// No saved editor with the default selected counts as unchanged. Any other case
			// compares the selected label and the plain arguments text against the saved values.
			// For example, no saved editor with index 3 selected gives true, because equals(null)
			// is false.
			if ((prefs == null) && (editorCombo.getSelectedIndex() == 0))
			{
				return false;
			}
			else
			{
				if (!editorCombo.getSelectedItem().equals(prefs) ||
				        !HTMLUtils.stripHTML(argumentsField.getText()).equals(args))
				{
					return true;
				}
			}
		}
		return false;
	}

	// Editor selection panel
	private JPanel createEditorSelectionPanel(Color backgroundColor)
	{
		JPanel editorPanel;
		{
			BorderLayout layout = new BorderLayout(0, 10);
			editorPanel = new JPanel(layout);
		}

		// A saved custom editor without arguments is cleared from preferences. With arguments, the
		// command is kept in customEditorCommand so the selection listener can show it.
		String prefs = getEditorPreference();
		String args = getArgumentsPreference();
		if ((prefs != null) && (prefs.equals(CUSTOM_EDITOR_ITEM)))
		{
			if (args == null)
			{
				preferences.setPreference("CODE_EDITOR", null);
			}
			else
			{
				// Keep the last custom editor command
				customEditorCommand = args;
			}
		}

		// Combo Box
		JLabel comboLabel;
		JPanel comboPanel = new JPanel(new BorderLayout());
		{
			tip = "Current editor";
			comboPanel.add(comboLabel = new HLabel("Current Editor: ", ResourceStrings2.SettingsEditorPage_CURRENT_EDITOR), BorderLayout.WEST);
			editorCombo = createEditorCombo();
		}

		// The combo's preferred height sizes both the arguments field and the square custom editor
		// button, so the row stays even.
		int height = editorCombo.getPreferredSize().height;
		comboPanel.add(editorCombo, BorderLayout.CENTER);
		comboLabel.setLabelFor(editorCombo);
		comboLabel.setDisplayedMnemonic('e');

		// Arguments
		tip = "Arguments";
		// A read-only HTML field that shows formatted templates; its background is set to the
		// colour passed in by buildContent.
		argumentsField = new EditorPane("text/html", null, ResourceStrings2.SettingsEditorPage_ARGUMENTS);
		argumentsField.setPreferredSize(new Dimension(argumentsField.getWidth(), height));
		argumentsField.setEditable(false);
		argumentsField.setBackground(backgroundColor);

		customEditorButton.setPreferredSize(new Dimension(height, height));
		customEditorButton.setVisible(false);

		editorPanel.add(comboPanel, BorderLayout.WEST);
		editorPanel.add(argumentsField, BorderLayout.CENTER);
		editorPanel.add(customEditorButton, BorderLayout.EAST);
		// Listeners are attached before the saved editor is selected below, so that selection runs
		// EditorSelectionListener and lays out the argument controls as a user choice would.
		editorCombo.addActionListener(new EditorSelectionListener(this, editorPanel));
		customEditorButton.addActionListener(new CustomEditorButtonListener(this));

		// Read again because the block above may have cleared CODE_EDITOR.
		prefs = getEditorPreference();
		args = getArgumentsPreference();
		if (prefs != null)
		{
			editorCombo.setSelectedItem(prefs);

			// For a saved external editor with saved arguments, the field shows the saved command,
			// which can differ from that row's template in the table.
			if (editorCombo.getSelectedIndex() > 0)
			{
				if (args != null)
				{
					argumentsField.setVisible(true);
					argumentsField.setText(formatArguments(args));
				}
			}
		}

		return editorPanel;
	}

	private HComboBox createEditorCombo()
	{
		Vector editor;

		// The capacity comes from the Windows table; the Vector grows when the 12 Unix labels are
		// added.
		editor = new Vector(editorsWindows.length);
		// Only column 0, the labels, goes into the combo; the templates stay in the tables for
		// getEditorArguments.
		if (HSystem.isWindows())
		{
			for (int i = 0; i < editorsWindows.length; i++)
			{
				editor.addElement(editorsWindows[i][0]);
			}
		}
		else
		{
			for (int i = 0; i < editorsUnix.length; i++)
			{
				editor.addElement(editorsUnix[i][0]);
			}
		}

		tip = "Use this drop-down list box to select the default text editor. You can select the provided text editor, or select from a list of known third-party editors, or select Custom Editor to define a custom editor. Note: A third-party editor is run in a standalone window. To use these third-party editors, the editor must be installed on your system and specified in your path.";

		HComboBox box = new EditorComboBox(this, "Editors", editor, ResourceStrings2.SettingsEditorPage_USE_THIS_DROP_DOWN_LIST_BOX_TO_SELECT);
		// The renderer gets the same label vector, so it can recognise the first entry when
		// placing separators.
		box.setRenderer(new EditorComboRenderer(this, box.getRenderer(), editor, box));

		return box;
	}

	/**
	 * Null when no editor name is stored, which callers treat as the default editor.
	 */
	private String getEditorPreference()
	{
		return preferences.getPreference("CODE_EDITOR", null);
	}

	/**
	 * Null when no arguments are stored; hasChanges and createEditorSelectionPanel rely on that.
	 */
	final String getArgumentsPreference()
	{
		return preferences.getPreference("CODE_EDITOR_ARGUMENTS", null);
	}

	/**
	 * index must be valid for the current platform's table, since it is used directly as a row
	 * index. With format true, the template is wrapped by formatArguments for display.
	 */
	final String getEditorArguments(int index, boolean format)
	{
		if (format)
		{
			return formatArguments(HSystem.isWindows() ? editorsWindows[index][1] : editorsUnix[index][1]);
		}
		else
		{
			return HSystem.isWindows() ? editorsWindows[index][1] : editorsUnix[index][1];
		}
	}

	/**
	 * Wraps the text in an HTML font block and colours each placeholder. For example, "cmd [file
	 * name] +[line number]" becomes "<html> <font size="4">cmd <font color=blue>[file name]</font
	 * color> +<font color=green>[line number]</font color></font> </html>"; save later strips the
	 * HTML again.
	 */
	static String formatArguments(String str)
	{

		// Highlight the file name and line number placeholders
		String arguments;

		arguments =
			"<html> <font size=\"4\">" +
			Strings.replaceString(
				Strings.replaceString(str,
									  "[file name]",
									  "<font color=blue>[file name]</font color>"),
				"[line number]",
				"<font color=green>[line number]</font color>")
			+ "</font> </html>";

		return arguments;
	}

}
