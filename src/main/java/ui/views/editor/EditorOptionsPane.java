/*
 * Options dialog with three tabs: Code Completion, Syntax Checking and General. Its radio buttons
 * and checkboxes start from the current Preferences values, and separate listener classes react to
 * clicks on them. The constructor builds the tabs first, because the sync methods dereference the
 * controls that the panel builders create. It then registers with Preferences, so handleEvent can
 * re-sync every control when preferences change. The values read at build time act as the baseline
 * that reset restores, by clicking each control whose state differs from it. cleanup unregisters
 * the listener.
 */
package ui.views.editor;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.lsp.LanguageServerSession;
import ui.dlg.common.GridPanel;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseTab;
import ui.views.codeview.SourceFile;

@SuppressWarnings("serial")
public class EditorOptionsPane extends OptionsDialog implements FrameworkEventListener
	{
	/**
	 * Gives access to the main window, used to find open dialogs and the top-level frame that owns
	 * the reset dialog.
	 */
	SourceFile app;

	private TabbedPane tabPane;

	/**
	 * reset checks completionCheckBox, syntaxOptionsBox and generalOptionsBox to choose which
	 * groups to restore.
	 */
	ResourceCheckBox completionCheckBox, syntaxOptionsBox, generalOptionsBox, codeFoldingBox;
	ResourceCheckBox showFilePathBox, lineNumbersBox, highlightMatchesBox, indentPasteBox;
	ResourceCheckBox dynamicSyntaxBox, lspBox, warningsBox, notesBox;
	private GridPanel codeCompletionPanel;

	GridPanel displayPanel;
	private GridPanel keyboardPanel;

	private ResourceRadioButton onDemandRadio, asYouTypeRadio, disableCompletionRadio;

	private ResourceRadioButton tabKeyRadio, spaceBarRadio;
	

	/**
	 * Captured when the completion panels are built; reset restores these values, not ones set
	 * later.
	 */
	private String completionPref, keyChoicePref;

	/**
	 * Checkbox states captured when the panels are built; applySyntaxChoices and
	 * applyGeneralChoices compare the current boxes against them.
	 */
	private boolean codeFoldingEnabled, showFilePathEnabled, lineNumbersEnabled;
	private boolean highlightMatchesEnabled, indentPasteEnabled, dynamicSyntaxEnabled, warningsEnabled, notesEnabled;

	public EditorOptionsPane(DialogOwner2 frameForMask, BaseTab optionsSelection, SourceFile application)
		{
		super(frameForMask, optionsSelection, "Package Options");
		app = application;
		// initTabs must run first, because syncSyntaxCheckboxes dereferences the checkboxes it
		// creates.
		initTabs();
		syncSyntaxCheckboxes();
		// Paired with cleanup, which removes this listener again.
		Preferences.getInstance().addEventListener(this);
		}

	protected Preferences getPreferences()
		{
		return Preferences.getInstance();
		}

	private void initTabs()
		{
		String titleTip = "Editor Options Pane";
		tabPane = new TabbedPane(SwingConstants.TOP, PAResourceEtoH.EditorOptions_EDITOR_OPTIONS_PANE);
		this.setContentScrollable(false);

		this.setContent(tabPane);

		tabPane.addResourceTab("Code Completion", new HScrollPane(createCodeCompletionPanel()), PAResourceEtoH.EditorOptions_CODE_COMPLETION);

		tabPane.addResourceTab("Syntax Checking", new HScrollPane(createSyntaxPanel()), PAResourceEtoH.EditorOptions_SYNTAX_CHECKING);
		tabPane.addResourceTab("General", new HScrollPane(createGeneralPanel()), PAResourceEtoH.EditorOptions_GENERAL);

		tabPane.addChangeListener(new ChangeHandler(this));

		tabPane.setTabTrailingComponent(getTrailingComponent());

		}

	@Override
	public Dimension getPreferredSize()
		{
		// The preferred size comes from the dialog's content.
		return super.getPreferredSize();
		}

	@Override
	protected JButton createResetButton()
		{
		JButton jButton = super.createResetButton();
		return jButton;
		}

	/**
	 * The three completion radios share one ButtonGroup, so selecting one deselects the others.
	 * syncCompletionRadio then overrides the initial selection to match the stored preference. The
	 * keyboard panel is nested as the last row.
	 */
	private JPanel createCodeCompletionPanel()
		{
		GridPanel grid = new GridPanel(true);
		ButtonGroup buttonGroup = null;
		int row = 0;

		buttonGroup = new ButtonGroup();
		String buttonText = "Display a list of choices on demand (use Ctrl+Space to display choices)";
		String buttonTip = "Only display a list of matching choices when Ctrl_Space is pressed";
		onDemandRadio = grid.createRadioButton(0, row++, buttonText, PAResourceEtoH.EditorOptions_ONLY_DISPLAY_LIST_OF_MATCHING_CHOICES, buttonGroup, true, true, true);
		buttonText = "Display a list of choices as you type";
		buttonTip = "A list of matches for what you have typed is displayed as you type";
		asYouTypeRadio = grid.createRadioButton(0, row++, buttonText, PAResourceEtoH.EditorOptions_LIST_OF_MATCHES_FOR_WHAT_YOU_HAVE, buttonGroup, true, false, true);
		disableCompletionRadio = grid.createRadioButton(0, row++, "Disable code completion", PAResourceEtoH.EditorOptions_DISABLE_CODE_COMPLETION, buttonGroup, true, false, true);

		// Listeners are attached only after this sync, and setSelected fires no action events
		// anyway, so building the panel triggers none of the listeners.
		completionPref = getPreferences().getPreference("CODE_EDITOR_CODE_COMPLETION", "OnDemand");
		this.syncCompletionRadio();

		onDemandRadio.addActionListener(new OnDemandCompletionListener(this));
		asYouTypeRadio.addActionListener(new AsYouTypeCompletionListener(this));
		disableCompletionRadio.addActionListener(new CompletionOffListener(this));

		grid.addComponent(0, row++, createKeyboardPanel(), true);

		codeCompletionPanel = grid;
		return grid;
		}

	private JPanel createKeyboardPanel()
		{
		ButtonGroup buttonGroup = null;
		
		// Read once here; it is the key-choice baseline that applyCompletionChoices restores.
		keyChoicePref = Preferences.getKeyChoice();
		
		GridPanel grid = new TitledGridPanel("Keyboard Choice Selection");
		
		int row = 0;
		buttonGroup = new ButtonGroup();
		String buttonTip = "Select the choice by using the Tab key";
		tabKeyRadio = grid.createRadioButton(0, row++, "Tab key", PAResourceEtoH.EditorOptions_SELECT_CHOICE_BY_USING_TAB_KEY, buttonGroup, true, keyChoicePref.equals("TabKey"), false);
		tabKeyRadio.addActionListener(new TabKeyListener(this));
		buttonTip = "Select the choice by using the Space bar";
		spaceBarRadio = grid.createRadioButton(0, row++, "Space bar", PAResourceEtoH.EditorOptions_SELECT_CHOICE_BY_USING_SPACE, buttonGroup, true, keyChoicePref.equals("SpaceBar"), true);
		spaceBarRadio.addActionListener(new SpaceBarListener(this));
		keyboardPanel = grid;
		return grid;
		}
	
	/**
	 * Also re-syncs the completion radios, so the single call from handleEvent covers the whole
	 * completion tab.
	 */
	private void syncKeyboardChoice()
		{
		syncCompletionRadio();
		String whichKeyPref = Preferences.getKeyChoice();
		tabKeyRadio.setSelected(whichKeyPref.equals("TabKey"));
		spaceBarRadio.setSelected(whichKeyPref.equals("SpaceBar"));
		}

	/**
	 * A value not listed falls to the default branch and selects On demand. Example: a stored
	 * "foo" shows as OnDemand.
	 */
	private void syncCompletionRadio()
		{
		String whichPref = getPreferences().getPreference("CODE_EDITOR_CODE_COMPLETION", "OnDemand");
		
		switch (whichPref)
			{
			case "AsYouType":
				asYouTypeRadio.setSelected(true);
				break;
			case "Off":
				disableCompletionRadio.setSelected(true);
				break;
			default:
			case "OnDemand":
				onDemandRadio.setSelected(true);
				break;
			}
		}
	
	/**
	 * The LSP box is hidden unless LanguageServerSession.isCommonEnabled. It is still created
	 * either way, so syncSyntaxCheckboxes can always dereference it. The display options sit in
	 * the same inner grid, below the two checkboxes.
	 */
	private Component createSyntaxPanel()
		{
		GridPanel grid = new GridPanel();
		int row = 0;

		// Checking
		GridPanel innerGrid;
		innerGrid = new GridPanel(false);
		int row2 = 0;

		String optionTip = "Check to perform dynamic syntax checking";
		dynamicSyntaxEnabled = Preferences.isDynamicSyntaxChecking();
		dynamicSyntaxBox = innerGrid.createCheckBox(0, row2++, "Perform dynamic syntax checking", dynamicSyntaxEnabled, PAResourceEtoH.EditorOptions_CHECK_TO_PERFORM_DYNAMIC_SYNTAX_CHECKING, true, true);
		dynamicSyntaxBox.addActionListener(new SyntaxCheckListener(this));
		optionTip = "Check to use LSP server";
		boolean useLsp = Preferences.isLspSyntaxChecking();
		lspBox = innerGrid.createCheckBox(0, row2++, "Use LSP server for syntax checking", useLsp, PAResourceEtoH.EditorOptions_CHECK_TO_USE_LSP_SERVER, true, true);
		lspBox.addActionListener(new LspSyntaxCheckListener(this));
		lspBox.setVisible(LanguageServerSession.isCommonEnabled());
		innerGrid.addComponent(0, row2++, createDisplayPanel(), true);
		
		grid.addComponent(0, row++, innerGrid, true);

		return grid;
		}

	/**
	 * Kept in displayPanel so that syncSyntaxCheckboxes can enable the panel to match dynamic
	 * syntax checking.
	 */
	private JPanel createDisplayPanel()
		{
		GridPanel innerGrid = new TitledGridPanel("Display Options");
		
		int row2 = 0;
		
		warningsEnabled = Preferences.isDisplayWarnings();
		String optionTip = "Check to display warnings";
		warningsBox = innerGrid.createCheckBox(0, row2++, "Display warnings", warningsEnabled, PAResourceEtoH.EditorOptions_CHECK_TO_DISPLAY_WARNINGS, true, true);
		warningsBox.setName("show_full_path");
		warningsBox.addActionListener(new SyntaxWarningListener(this));
		notesEnabled = Preferences.isDisplayNotes();
		optionTip = "Check to display notes";
		notesBox = innerGrid.createCheckBox(0, row2++, "Display notes", notesEnabled, PAResourceEtoH.EditorOptions_CHECK_TO_DISPLAY_NOTES, true, true);
		notesBox.addActionListener(new SyntaxNotesListener(this));

		displayPanel = innerGrid;
		
		return innerGrid;
		}
	
	/**
	 * Must run after createSyntaxPanel. It updates only the controls, not the baseline flags, so
	 * reset still restores the values seen at build time.
	 */
	private void syncSyntaxCheckboxes()
		{
		boolean boolVal = Preferences.isDynamicSyntaxChecking();
		dynamicSyntaxBox.setSelected(boolVal);
		lspBox.setSelected(Preferences.isLspSyntaxChecking());
		warningsBox.setSelected(Preferences.isDisplayWarnings());
		notesBox.setSelected(Preferences.isDisplayNotes());
		// The warnings and notes panel follows dynamic checking and is disabled while that
		// checking is off.
		displayPanel.setEnabled(boolVal);
		}

	private Component createGeneralPanel()
		{
		GridPanel grid = new GridPanel();
		int row = 0;

		GridPanel innerGrid = new GridPanel(false);
		int row2 = 0;

		codeFoldingEnabled = Preferences.isCodeFolding();
		codeFoldingBox = innerGrid.createCheckBox(0, row2++, "Perform code folding", codeFoldingEnabled, PAResourceEtoH.EditorOptions_PERFORM_CODE_FOLDING, true, true);
		codeFoldingBox.addActionListener(new CodeFoldingListener(this));

		indentPasteEnabled = Preferences.isIndentWhenPasting();
		indentPasteBox = innerGrid.createCheckBox(0, row2++, "Indent when pasting text", indentPasteEnabled, PAResourceEtoH.EditorOptions_INDENT_WHEN_PASTING_TEXT, true, true);
		indentPasteBox.addActionListener(new IndentOnPasteListener(this));
		
		showFilePathEnabled = Preferences.isShowFilePath();
		showFilePathBox = innerGrid.createCheckBox(0, row2++, "Show file path", showFilePathEnabled, PAResourceEtoH.EditorOptions_SHOW_FILE_PATH, true, true);
		showFilePathBox.addActionListener(new ShowPathListener(this));
		
		lineNumbersEnabled = Preferences.isDisplayLineNumbers();
		lineNumbersBox = innerGrid.createCheckBox(0, row2++, "Display line numbers", lineNumbersEnabled, PAResourceEtoH.EditorOptions_DISPLAY_LINE_NUMBERS, true, true);
		lineNumbersBox.addActionListener(new LineNumbersListener(this));

		highlightMatchesEnabled = Preferences.isDisplayMatches();
		highlightMatchesBox = innerGrid.createCheckBox(0, row2++, "Display matches for the selected word", highlightMatchesEnabled, PAResourceEtoH.EditorOptions_DISPLAY_MATCHES_FOR_SELECTED_WORD, true, true);
		highlightMatchesBox.addActionListener(new MatchingWordsListener(this));

		grid.addComponent(0, row++, innerGrid, true);

		this.syncGeneralCheckboxes();
		return grid;
		}

	/**
	 * Applies preferences through MasterGroup, then passes the preference text to the first
	 * visible SettingsDialog among the main frame's dialogs. Other dialog types are skipped, and
	 * the break leaves any later settings dialog untouched.
	 */
	public void notifyDialog(String pref)
		{
		MasterGroup.applyPreferences();
		ArrayList<Dialog> dialogs = (ArrayList<Dialog>) SwingUtils.getAllVisibleDialogs(this.app.getMainWindow().getFrame());

		for (Dialog dialog : dialogs)
			{
			if (dialog instanceof SettingsDialog)
				{
				// Pass the changed preference on to the open settings dialog.
				((SettingsDialog) dialog).setSearchText(pref);
				break;
				}
			}
		}

	/**
	 * Copies the current Preferences onto the General tab. createGeneralPanel calls this last,
	 * after all five boxes exist.
	 */
	public void syncGeneralCheckboxes()
		{
		codeFoldingBox.setSelected(Preferences.isCodeFolding());
		showFilePathBox.setSelected(Preferences.isShowFilePath());
		lineNumbersBox.setSelected(Preferences.isDisplayLineNumbers());
		highlightMatchesBox.setSelected(Preferences.isDisplayMatches());
		indentPasteBox.setSelected(Preferences.isIndentWhenPasting());
		}

	@Override
	public void handleEvent(FrameworkEvent event)
		{
		int type = event.getType();
		// Only events of type 245 re-sync the controls; every other type is ignored.
		if (type == 245)
			{
			this.syncGeneralCheckboxes();
			this.syncSyntaxCheckboxes();
			this.syncKeyboardChoice();
			}
		}

	/**
	 * Asks for confirmation through ResetOptionsDialog, and a cancelled dialog changes nothing.
	 * Each chosen group is restored by clicking its controls, so their action listeners fire
	 * exactly as for a user click.
	 */
	@Override
	public void reset()
		{
		ResetOptionsDialog dialog = new ResetOptionsDialog(this, SwingUtils.getTopLevelFrame(this.app));
		dialog.showDialog();
		boolean result = dialog.isOK();

		if (!result)
			{
			return;
			}

		if (completionCheckBox.isSelected())
			{
			applyCompletionChoices();
			}

		if (syntaxOptionsBox.isSelected())
			{
			applySyntaxChoices();
			}

		if (generalOptionsBox.isSelected())
			{
			applyGeneralChoices();
			}
		}

	/**
	 * Uses doClick rather than setSelected so that the registered action listeners run. An unknown
	 * completion value falls back to OnDemand, and an unknown key choice falls back to TabKey.
	 */
	private void applyCompletionChoices()
		{
		switch (completionPref)
			{
			case "AsYouType":
				this.asYouTypeRadio.doClick();
				break;
			case "Off":
				this.disableCompletionRadio.doClick();
				break;
			default:
			case "OnDemand":
				this.onDemandRadio.doClick();
				break;
			}
		
		switch (keyChoicePref)
			{
			case "SpaceBar":
				this.spaceBarRadio.doClick();
				break;
			default:
			case "TabKey":
				this.tabKeyRadio.doClick();
				break;
			}
		}

	/**
	 * Clicks a box only when its state differs from the baseline, because each click toggles it.
	 * Example: baseline true with the box now false gives one click, back to true.
	 */
	private void applySyntaxChoices()
		{
		if (dynamicSyntaxBox.isSelected() != dynamicSyntaxEnabled)
			{
			this.dynamicSyntaxBox.doClick();
			}
		
		if (warningsBox.isSelected() != warningsEnabled)
			{
			this.warningsBox.doClick();
			}
		
		if (notesBox.isSelected() != notesEnabled)
			{
			this.notesBox.doClick();
			}
		
		}

	/**
	 * Applies the same rule as applySyntaxChoices, clicking only where a box differs, to the five
	 * General boxes.
	 */
	private void applyGeneralChoices()
		{
		if (codeFoldingBox.isSelected() != codeFoldingEnabled)
			{
			this.codeFoldingBox.doClick();
			}

		if (showFilePathBox.isSelected() != showFilePathEnabled)
			{
			this.showFilePathBox.doClick();
			}

		if (lineNumbersBox.isSelected() != lineNumbersEnabled)
			{
			this.lineNumbersBox.doClick();
			}

		if (highlightMatchesBox.isSelected() != highlightMatchesEnabled)
			{
			this.highlightMatchesBox.doClick();
			}

		if (indentPasteBox.isSelected() != indentPasteEnabled)
			{
			this.indentPasteBox.doClick();
			}
		}
	
	public void cleanup()
		{
		Preferences.getInstance().removeEventListener(this);
		}
	}
