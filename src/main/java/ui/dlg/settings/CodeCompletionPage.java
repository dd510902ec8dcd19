/*
 * Settings page for text editor code completion. One radio group chooses when completion appears
 * (on demand, as you type, or off), a second group chooses whether Tab or Space accepts a choice,
 * and a hidden spinner holds the popup delay. The controls are built in buildContent and then set
 * from stored preferences. User edits are hooked to the inherited refreshListener, and the spinner
 * is hooked to ChangeForwarder. save turns the selected buttons back into the string constants,
 * writes them under three preference keys and stores the preferences, while loadSettings and
 * onCancel reload the controls. The button fields must exist before any select or load method
 * runs, because those methods dereference them directly.
 */
package ui.dlg.settings;

import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;

public class CodeCompletionPage extends OptionsPage {
  public final static String CATEGORY_NAME = "Code Completion"; //$NON-NLS-1$

  /**
   * These strings are the stored preference values: the first three hold the trigger mode, and
   * SPACE_BAR and TAB_KEY hold the accept key.
   */
  public final static String ON_DEMAND = "OnDemand";
  public final static String AS_YOU_TYPE = "AsYouType";
  public final static String OFF = "Off";
  public final static String SPACE_BAR = "SpaceBar";
  public final static String TAB_KEY = "TabKey";

  // GUI components
  private GridPanel completionPanel;
  private GridPanel keyChoicePanel;
  /**
   * Stays in the layout but is hidden; its value is still read and saved.
   */
  private HSpinner delaySpinner;
  private ResourceRadioButton onDemandButton;
  private ResourceRadioButton asYouTypeButton;
  private ResourceRadioButton offButton;

  private ResourceRadioButton tabKeyButton;
  private ResourceRadioButton spaceBarButton;

  // -------------------------------------------------------------------------
  // Constructors
  // -------------------------------------------------------------------------

  /**
   * Constructor
   *
   * @param dialog
   *          The parent dialog
   */
  public CodeCompletionPage(SettingsDialog dialog) {
    super(dialog, CATEGORY_NAME);
  }

  @Override
  protected void buildContent() {
    final PropertyPanel propertyPanel = new PropertyPanel(false, false, new Insets(5, 5, 0, 0));
    propertyPanel.getScrollPane().setBorder(null);
    GridPanel gridPanel = propertyPanel.getGridPanel();
    int row = 0;

    {
      JPanel panel = createCompletionPanel();
      gridPanel.addComponent(0, row++, panel, true);
    }

    mainPanel = propertyPanel;
  }

  /**
   * @see ui.dlg.settings.OptionsPage#onPreferenceChanged(java.lang.String)
   */
  @Override
  public void onPreferenceChanged(String text) {
    // The same string goes to both selectors, and each switch ignores values it does not list. So
    // OFF changes only the trigger buttons, and TAB_KEY changes only the key buttons.
    selectTriggerMode(text);
    selectKeyMode(text);
  }

  /**
   * Update the selections from the current settings
   */
  @Override
  public void loadSettings() {
    // The trigger mode comes from the page's preferences with ON_DEMAND as the default, while the
    // key comes from the static Preferences accessor.
    loadTriggerSetting();
    selectTriggerFromPrefs();
  }

  @Override
  protected String getDescription() {
    return "Specify code completion settings for Vivado text editor.";
  }

  @Override
  protected HResource getDescriptionResource() {
    return ResourceStrings2.SettingsEditorCodeCompletionPage_SPECIFY_CODE_COMPLETION_SETTINGS;
  }

  // ========================================================================
  // Local methods
  // ========================================================================

  private JPanel createCompletionPanel() {
    JPanel results = null;

    GridPanel panel = new GridPanel(true);
    int row = 0;
    // One group makes the three trigger buttons mutually exclusive.
    ButtonGroup group = new ButtonGroup();
    {
      String tip = "Only display a list of matching choices when Ctrl_Space is pressed";
      onDemandButton = panel.createRadioButton(0, row++, "Display a list of choices on demand (use Ctrl+Space to display choices)",
          ResourceStrings2.SettingsEditorCodeCompletionPage_ONLY_DISPLAY_LIST_OF_MATCHING_CHOICES, group, true, true, true);
    }
    {
      String tip = "A list of matches for what you have typed is displayed as you type";
      asYouTypeButton = panel.createRadioButton(0, row++, "Display a list of choices as you type",
          ResourceStrings2.SettingsEditorCodeCompletionPage_LIST_OF_MATCHES_FOR_WHAT_YOU_HAVE, group, true, false, true);
    }
    {
      offButton = panel.createRadioButton(0, row++, "Disable code completion", ResourceStrings2.SettingsEditorCodeCompletionPage_DISABLE_CODE_COMPLETION,
          group, true, false, true);
    }
    // read from preferences
    loadTriggerSetting();

    // Every trigger button is hooked to the inherited refreshListener; the stored mode above is
    // selected only after all three buttons exist, since selectTriggerMode dereferences each
    // field.
    onDemandButton.addActionListener(refreshListener);
    asYouTypeButton.addActionListener(refreshListener);
    offButton.addActionListener(refreshListener);

    {
      int autoIntelliHintsDelayValue = Preferences.getAutoIntelliHintsDelay();
      String tip = "Delay before automatic code completion options are displayed";
      String label = "Automatic code completion delay:";
      // The spinner accepts values from 0 to 5000 and starts at the stored delay.
      delaySpinner = panel.createSpinner(0, row++, label, null,
          ResourceStrings2.SettingsEditorCodeCompletionPage_DELAY_BEFORE_AUTOMATIC_CODE_COMPLETION, 0, 5000, autoIntelliHintsDelayValue, true, false);
      delaySpinner.addChangeListener(new ChangeForwarder(this));
      // The spinner and its label are both hidden, so the delay cannot be edited here, yet save
      // still writes its value.
      delaySpinner.setVisible(false);
      delaySpinner.getLabelForComponent().setVisible(false);
    }

    // create the key choice selection panel
    panel.addComponent(0, row++, createKeyChoicePanel(), true);
    // completionPanel keeps the built panel, and the same object is returned.
    results = completionPanel = panel;

    return results;
  }

  private JPanel createKeyChoicePanel() {
    JPanel keyChoiceResults = null;
    // Read once to preselect the matching key button; a value equal to neither constant leaves
    // both key buttons unselected.
    String codeCompletionKey = Preferences.getCodeCompletionKey();

    GridPanel panel = new TitledGridPanel("Keyboard Choice Selection");

    int row = 0;
    // This group is separate from the trigger group, so one trigger and one key can be selected at
    // the same time.
    ButtonGroup group = new ButtonGroup();

    {
      tip = "Select the choice by using the Tab key";
      tabKeyButton = panel.createRadioButton(0, row++, "Tab key", ResourceStrings2.SettingsEditorCodeCompletionPage_SELECT_CHOICE_BY_USING_TAB_KEY, group,
          true, codeCompletionKey.equals(TAB_KEY), false);
      tabKeyButton.addActionListener(refreshListener);
    }
    {
      tip = "Select the choice by using the Space bar";
      spaceBarButton = panel.createRadioButton(0, row++, "Space bar", ResourceStrings2.SettingsEditorCodeCompletionPage_SELECT_CHOICE_BY_USING_SPACE, group,
          true, codeCompletionKey.equals(SPACE_BAR), true);
      spaceBarButton.addActionListener(refreshListener);
    }

    keyChoiceResults = keyChoicePanel = panel;
    return keyChoiceResults;
  }

  private void loadTriggerSetting() {
    // Falls back to ON_DEMAND when the preference is not set.
    String codeCompletionMode = preferences.getPreference("CODE_EDITOR_CODE_COMPLETION", ON_DEMAND);
    selectTriggerMode(codeCompletionMode);

  }

  private void selectTriggerMode(String codeCompletionMode) {
    // A value that matches no case leaves the current selection unchanged.
    switch (codeCompletionMode) {
    case AS_YOU_TYPE:
      asYouTypeButton.setSelected(true);
      break;
    case OFF:
      offButton.setSelected(true);
      break;
    case ON_DEMAND:
      onDemandButton.setSelected(true);
      break;
    }
  }

  private void selectTriggerFromPrefs() {
    // Reads the accept-key preference and selects the matching key button.
    String mode = Preferences.getCodeCompletionKey();
    selectKeyMode(mode);
  }

  private void selectKeyMode(String codeCompletionMode) {
    switch (codeCompletionMode) {
    case SPACE_BAR:
      spaceBarButton.setSelected(true);
      break;
    case TAB_KEY:
      tabKeyButton.setSelected(true);
      break;
    }
  }

  @Override
  protected boolean save() {
    boolean results = true;
    // store intellihints trigger setting
    {
      String codeCompletionMode = null;
      // The buttons are checked in order; if neither on-demand nor as-you-type is selected, OFF is
      // stored.
      if (onDemandButton.isSelected())
        codeCompletionMode = ON_DEMAND;
      else if (asYouTypeButton.isSelected())
        codeCompletionMode = AS_YOU_TYPE;
      else
        codeCompletionMode = OFF;

      if (codeCompletionMode != null) {
        preferences.setPreference("CODE_EDITOR_CODE_COMPLETION", codeCompletionMode);
      }
    }

    {
      // The delay is written from the spinner even though the spinner is hidden.
      preferences.setPreference("CODE_EDITOR_AUTO_INTELLIHINTS_DELAY", delaySpinner.getIntValue());
    }

    {
      String codeCompletionKey = null;
      // Any state other than Tab selected is stored as SPACE_BAR, including the case where no key
      // button is selected.
      if (tabKeyButton.isSelected())
        codeCompletionKey = TAB_KEY;
      else
        codeCompletionKey = SPACE_BAR;

      if (codeCompletionKey != null) {
        preferences.setPreference("CODE_EDITOR_CODE_COMPLETION_KEY", codeCompletionKey);
      }
    }
    // Persists the three updated values; the method always reports success.
    preferences.store();
    return results;
  }

  @Override
  protected void onCancel() {
    // Resets the trigger buttons and the delay spinner to the stored values, discarding unsaved
    // edits to them.
    loadTriggerSetting();
    int delay = Preferences.getAutoIntelliHintsDelay();
    delaySpinner.setValue(delay);
  }

}
