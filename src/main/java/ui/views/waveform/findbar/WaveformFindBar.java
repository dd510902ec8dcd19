/*
 * Builds and drives a toolbar that searches the waveform view either by object name or, in object
 * mode, by value with a chosen radix and match mode. The constructor lays out the controls first,
 * then loads the history length and saved history and registers the next/previous shortcut
 * targets. This order matters because layout runs while the history length is still zero, and
 * setMaxHistoryLength then swaps the inputs. updateSearch checks the current text: for a value
 * search it validates through the view's executive, and for a name search it probes for a match to
 * enable the Next/Previous buttons and show a message. Only one of the plain text field and the
 * editable history combo is visible at a time, and getSearchingText reads whichever one that is.
 */
package ui.views.waveform.findbar;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.SearchableBarIconsFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import ui.frmwork.resource.HResource;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.tip.TipHelper;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.views.editor.WaveformSettings;
import ui.views.waveform.WaveformView;
import ui.views.waveform.helpers.SearchMode;

/**
 * Find bar of the waveform view, searching waveform objects by name or by value.
 */
public class WaveformFindBar extends JToolBar {
    WaveformView waveformView;

    SearchPanel host;

    private JLabel messageLabel;

    private JLabel findLabel;

    JTextField searchField;

    JComboBox historyCombo;

    HComboBox findByCombo;

    /**
     * True when the view is not an application timeline view. It selects value search with radix
     * and match controls instead of name search with a match-case box.
     */
    boolean useObjectMode;

    private JLabel radixLabel;

    HComboBox radixCombo;

    private JLabel matchLabel;

    HComboBox matchCombo;

    private AbstractButton closeButton;

    AbstractButton findPrevButton;

    AbstractButton findNextButton;

    private AbstractButton matchCaseBox;

    /**
     * Search history with the oldest entry first and the newest last; the combo model lists it
     * reversed so the newest shows at the top.
     */
    private List m_searchHistory;

    /**
     * Zero means no history combo: the plain text field is shown instead, and addToHistory keeps
     * entries without a cap.
     */
    private int maxHistoryLength = 0;

    private boolean caseSensitive = false;

    public final static String PROPERTY_MAX_HISTORY_LENGTH = "maxHistoryLength";

    /**
     * Constructs the find bar for the given waveform view.
     */
    public WaveformFindBar(WaveformView waveformView, SearchPanel host) {
        this.waveformView = waveformView;
        this.host = host;
        setFloatable(false);
        setRollover(true);
        // initComponents must run before initShortcuts, which reads findNextButton and
        // findPrevButton and calls setMaxHistoryLength, which in turn touches findLabel,
        // searchField and historyCombo.
        initComponents();
        initShortcuts();
    }

    /**
     * Initializes all components.
     */
    private void initComponents() {
        CloseAction closeAction = new CloseAction(this);

        FindNextAction findNextAction = new FindNextAction(this);

        FindPreviousAction findPrevAction = new FindPreviousAction(this);

        closeButton = createCloseButton(closeAction);
        findNextButton = createFindNextButton(findNextAction);
        findPrevButton = createFindPrevButton(findPrevAction);
        matchCaseBox = createMatchCaseButton();

        messageLabel = new JLabel();

        searchField = createTextField();
        // searchField and the history combo editor share one document listener, so typing in
        // either one reaches the same handler.
        searchField.addFocusListener(new SearchFieldFocusListener(this));
        SearchTextListener searchTextListener = new SearchTextListener(this);
        searchField.setColumns(13);
        searchField.getDocument().addDocumentListener(searchTextListener);
        // Down and Enter go forward, Up goes back and Escape closes, but only while the text field
        // has focus; registerEditorKeys gives the combo editor the same keys.
        searchField.registerKeyboardAction(findNextAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_FOCUSED);
        searchField.registerKeyboardAction(findNextAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        searchField.registerKeyboardAction(findPrevAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_FOCUSED);
        searchField.registerKeyboardAction(closeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);

        historyCombo = createComboBox();
        // Thirteen characters matches the text field's 13 columns, and the combo then copies the
        // field's preferred size so swapping between the two does not shift the layout.
        historyCombo.setPrototypeDisplayValue("XXXXXXXXXXXXX");
        // Listeners and key bindings are attached only when the combo editor is a JTextField,
        // which registerEditorKeys and unregisterEditorKeys also assume when they cast.
        if (historyCombo.getEditor().getEditorComponent() instanceof JTextField) {
            ((JTextField) historyCombo.getEditor().getEditorComponent()).getDocument().addDocumentListener(searchTextListener);

            registerEditorKeys(closeAction, findNextAction, findPrevAction);

            historyCombo.addPopupMenuListener(new SearchMenuListener(this, closeAction, findNextAction, findPrevAction));
        }
        historyCombo.setPreferredSize(searchField.getPreferredSize());


        String label = "Find By";
        String[] array = {"Value", "Name"};
        HResource description = RdiResource.WaveformFindBar_FIND_BY;
        findByCombo = new HComboBox(label, array, description);
        findByCombo.addItemListener(new SearchModeListener(this));
        // Must be set before installComponents below, which reads it to decide whether radix/match
        // or match-case controls are added.
        useObjectMode = !waveformView.isApplicationTimelineView();

        radixLabel = new HLabel("Radix: ", RdiResource.WaveformFindBar_RADIX);

        label = "Radix";
        array = new String[]{"Binary", "Hexadecimal", "Octal", "Unsigned Decimal", "Signed Decimal"};
        description = RdiResource.WaveformFindBar_RADIX;
        radixCombo = new HComboBox(label, array, description);
        radixCombo.addItemListener(new DataFormatListener(this));

        matchLabel = new HLabel("Match: ", RdiResource.WaveformFindBar_MATCH);

        label = "Match";
        array = new String[]{"Exact", "Beginning", "End"};
        description = RdiResource.WaveformFindBar_MATCH;
        matchCombo = new HComboBox(label, array, description);

        installComponents();
    }

    /**
     * Applies the preferred history length and the saved search history, then maps both action
     * names to the find buttons' actions and registers shortcut targets that bind keystrokes to
     * those names.
     */
    public void initShortcuts() {
        //find history
        setMaxHistoryLength(Preferences.getMaxHistoryLength());
        setSearchHistory(WaveformSettings.WAVEFORM_GROUP.getSearchHistory());

        String id1 = "find_next_occurrence_searchbar";
        this.getActionMap().put("Find Next Occurrence", findNextButton.getAction());


        FindNextShortcut findNextShortcut = new FindNextShortcut(this, id1, "Find Next Occurrence", this);
        HShortcutManager.sharedInstance().registerShortcutTarget(findNextShortcut);

        String id2 = "find_previous_occurrence_searchbar";
        this.getActionMap().put("Find Previous Occurrence", findPrevButton.getAction());


        PreviousShortcutTarget prevShortcutTarget = new PreviousShortcutTarget(this, id2, "Find Previous Occurrence", this);
        HShortcutManager.sharedInstance().registerShortcutTarget(prevShortcutTarget);
    }

    /**
     * Installs all components into the JToolBar.
     */
    protected void installComponents() {
        // Synthetica gets a grey inner panel centred in a BorderLayout. Other look-and-feels lay
        // controls directly on the toolbar with an etched border and the close button placed first
        // rather than last.
        if (HLookAndFeel.isSyntheticaLNF()) {
            setBorder(SwingUtils.createEmptyBorder());
            setOpaque(true);
            Color bg = new Color(237, 237, 237);
            setBackground(bg);
            setLayout(new BorderLayout());

            findLabel = new JLabel(getResourceString("SearchableBar.find"));
            JPanel panel = new JPanel();
            panel.setBackground(bg);
            panel.setLayout(new JideBoxLayout(panel, 0));
            panel.add(Box.createHorizontalStrut(8), "fix");

            // Application timeline views have no find-by choice; they show a "Search:" label in
            // its place.
            if (!waveformView.isApplicationTimelineView()) {
                panel.add(JideSwingUtilities.createCenterPanel(findByCombo), "fix");
                panel.add(Box.createHorizontalStrut(8), "fix");
            }

            if (waveformView.isApplicationTimelineView()) {
                panel.add(new HLabel("Search: ", RdiResource.WaveformFindBar_SEARCH));
            }

            panel.add(JideSwingUtilities.createCenterPanel(searchField), "fix");
            panel.add(JideSwingUtilities.createCenterPanel(historyCombo), "fix");

            // At construction the history length is still 0, so the plain field is shown here; a
            // later setMaxHistoryLength call swaps in the combo.
            if (getMaxHistoryLength() == 0) {
                searchField.setVisible(true);
                historyCombo.setVisible(false);
            } else {
                historyCombo.setVisible(true);
                searchField.setVisible(false);
            }

            if (useObjectMode) {
                panel.add(Box.createHorizontalStrut(21), "fix");
                panel.add(JideSwingUtilities.createCenterPanel(radixLabel), "fix");
                panel.add(Box.createHorizontalStrut(2), "fix");
                panel.add(JideSwingUtilities.createCenterPanel(radixCombo), "fix");

                panel.add(Box.createHorizontalStrut(21), "fix");
                panel.add(JideSwingUtilities.createCenterPanel(matchLabel), "fix");
                panel.add(Box.createHorizontalStrut(2), "fix");
                panel.add(JideSwingUtilities.createCenterPanel(matchCombo), "fix");
                panel.add(Box.createHorizontalStrut(2), "fix");

            }

            panel.add(findPrevButton);
            panel.add(findNextButton);

            if (!useObjectMode) {
                panel.add(Box.createHorizontalStrut(21), "fix");
                panel.add(matchCaseBox);
                panel.add(Box.createHorizontalStrut(8));
            }

            panel.add(Box.createHorizontalStrut(24));
            // The "vary" constraint lets the message label take the width left over by the
            // fixed-size items.
            panel.add(messageLabel, "vary");
            panel.add(Box.createHorizontalStrut(6), "fix");
            panel.add(closeButton);
            panel.add(Box.createHorizontalStrut(3));

            add(panel, BorderLayout.CENTER);
        } else {
            setBorder(BorderFactory.createEtchedBorder());
            setLayout(new JideBoxLayout(this, BoxLayout.X_AXIS));
            add(Box.createHorizontalStrut(4), "fix");
            add(closeButton);
            add(Box.createHorizontalStrut(10));

            findLabel = new JLabel(getResourceString("SearchableBar.find"));
            // The mnemonic is the first character of the bundle string, so an empty resource value
            // would fail at charAt(0).
            findLabel.setDisplayedMnemonic(getResourceString("SearchableBar.find.mnemonic").charAt(0));
            add(findLabel);
            add(Box.createHorizontalStrut(2), "fix");

            if (!waveformView.isApplicationTimelineView()) {
                add(findByCombo);
                add(Box.createHorizontalStrut(2), "fix");
            }

            add(JideSwingUtilities.createCenterPanel(searchField), "fix");
            add(JideSwingUtilities.createCenterPanel(historyCombo), "fix");

            if (getMaxHistoryLength() == 0) {
                findLabel.setLabelFor(searchField);
                searchField.setVisible(true);
                historyCombo.setVisible(false);
            } else {
                findLabel.setLabelFor(historyCombo);
                historyCombo.setVisible(true);
                searchField.setVisible(false);
            }

            add(Box.createHorizontalStrut(2), "fix");

            if (useObjectMode) {
                add(Box.createHorizontalStrut(8), "fix");
                add(radixLabel);
                add(Box.createHorizontalStrut(2), "fix");
                add(radixCombo);

                add(Box.createHorizontalStrut(10), "fix");
                add(matchLabel);
                add(Box.createHorizontalStrut(2), "fix");
                add(matchCombo);
                add(Box.createHorizontalStrut(2), "fix");

            }

            add(findPrevButton);
            add(findNextButton);

            if (!useObjectMode)
                add(matchCaseBox);

            add(Box.createHorizontalStrut(24));
            add(messageLabel, "vary");
            add(Box.createHorizontalStrut(6), "fix");
        }
    }


    /**
     * In object mode it shows a tip when no object is selected in the name tree, then validates
     * the value regardless. In name mode empty text disables both buttons and clears the message,
     * and any other text is probed for a match.
     */
    final void updateSearch() {
        String value = getSearchingText();
        if (useObjectMode) {

            if (!waveformView.getNameTree().hasSelectedItem()) {
                String tooltip =
                        waveformView.isApplicationTimelineView() ?
                                "Select an object to find value" :
                                "Select a waveform object to find value";
                TipHelper.showTip(historyCombo, tooltip, (waveformView.isApplicationTimelineView() ?
                        RdiResource.WaveformFindBar_SELECT_OBJECT_TO_FIND_VALUE :
                        RdiResource.WaveformFindBar_SELECT_WAVEFORM_OBJECT_TO_FIND_VALUE));
            }

            checkFindValue();
        } else if (value == null || value.length() == 0) {
            disableFindButtons();
            clearMessage();
        } else
            updateNotFound();
    }

    private void updateNotFound() {
        // findFromCursor returns -1 for no match, which disables both buttons and shows the
        // not-found message with an error icon; any other result enables both and clears the
        // message.
        if (findFromCursor(getSearchingText()) == -1) {
            findNextButton.setEnabled(false);
            findPrevButton.setEnabled(false);
            showMessage(getResourceString("SearchableBar.notFound"), getImageIcon("icons/error.png"));
        } else {
            findNextButton.setEnabled(true);
            findPrevButton.setEnabled(true);
            clearMessage();
        }
    }


    /**
     * Returns -1 for empty text or a missing view or name tree. If the selected item already
     * contains the text, it returns 1 without moving. For example, selected "clk_div" and text
     * "CLK" with case-insensitive matching become "clk_div" and "clk", so the result is 1.
     * Otherwise it delegates to findNext.
     */
    public int findFromCursor(String text) {
        if (text.length() == 0 || waveformView == null || waveformView.getNameTree() == null)
            return -1;

        String box = waveformView.getNameTree().getSelectedItem();

        // Case is folded by lowercasing both strings when matching is case-insensitive; the
        // lowercased text is also what findNext receives.
        if (box.length() > 0) {
            if (!isCaseSensitive()) {
                text = text.toLowerCase();
                box = box.toLowerCase();
            }
            if (box.contains(text)) {
                return 1;
            }
        }

        return findNext(text);
    }

    /**
     * In object mode the search runs as a forward FindValueTask inside a TaskDialog and -1 is
     * returned at once, since the outcome is not known here. It is skipped entirely while another
     * long task runs.
     */
    public int findNext(String text) {
        if (useObjectMode) {
            if (!HSystem.isLongTaskRunning()) {
                FindValueTask findValTask = new FindValueTask(this, true);
                // Buttons are disabled before the dialog opens so that Next/Previous cannot start
                // a second task while this one runs.
                disableFindButtons();
                new TaskDialog(waveformView, findValTask, false).show();
            }

            return -1;
        }

        // Name search goes through the view's executive. The result is -1 when the returned string
        // is non-empty and 1 when it is empty.
        String selectedList = waveformView.m_executive.findNext(text, isCaseSensitive(), false);
        if (!selectedList.isEmpty())
            return -1;

        return 1;
    }


    /**
     * Mirror of findNext that searches backwards, passing false to FindValueTask in object mode
     * and calling the executive's findPrevious in name mode.
     */
    public int findPrevious(String text) {
        if (useObjectMode) {
            if (!HSystem.isLongTaskRunning()) {
                FindValueTask findValTask = new FindValueTask(this, false);
                disableFindButtons();
                new TaskDialog(waveformView, findValTask, false).show();
            }

            return -1;
        }

        String selectedList = waveformView.m_executive.findPrevious(text, isCaseSensitive(), false);
        if (!selectedList.isEmpty())
            return -1;

        return 1;
    }

    /**
     * Maps the radix combo's display label to a short code, such as "Unsigned Decimal" to
     * "unsigned"; an unrecognised label is returned unchanged.
     */
    final String getRadix() {
        String radix = radixCombo.getSelectedValue();
        if (radix.equals("Binary"))
            radix = "bin";
        else if (radix.equals("Hexadecimal"))
            radix = "hex";
        else if (radix.equals("Octal"))
            radix = "oct";
        else if (radix.equals("Unsigned Decimal"))
            radix = "unsigned";
        else if (radix.equals("Signed Decimal"))
            radix = "dec";

        return radix;
    }

    /**
     * Reverse of getRadix. An unrecognised code leaves str empty, and the combo selection changes
     * only when Strings.isValid accepts str.
     */
    private void setRadix(String radix) {
        if (radixCombo != null) {
            String str = "";
            if (radix.equals("bin"))
                str = "Binary";
            else if (radix.equals("hex"))
                str = "Hexadecimal";
            else if (radix.equals("oct"))
                str = "Octal";
            else if (radix.equals("unsigned"))
                str = "Unsigned Decimal";
            else if (radix.equals("dec"))
                str = "Signed Decimal";

            if (Strings.isValid(str))
                radixCombo.setSelectedItem(str);
        }
    }

    /**
     * The comparison ignores case, and any label other than exact or beginning falls through to
     * MatchEnd. The SearchMode id is returned, not the enum.
     */
    final int getMatchMode() {
        String text = matchCombo.getSelectedValue();
        SearchMode mode;
        if (text.equalsIgnoreCase("exact"))
            mode = SearchMode.MatchExact;
        else if (text.equalsIgnoreCase("beginning"))
            mode = SearchMode.MatchBeginning;
        else
            mode = SearchMode.MatchEnd;

        return mode.m_id;
    }


    /**
     * Registers the Enter key/Escape key on the editor, then the Close, Up and Down will work as expected.
     *
     * @param closeAction    the close action
     * @param findNextAction the find next action
     * @param findPrevAction the find previous action
     */
    final void registerEditorKeys(AbstractAction closeAction, AbstractAction findNextAction, AbstractAction findPrevAction) {
        ((JTextField) historyCombo.getEditor().getEditorComponent()).registerKeyboardAction(findNextAction, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), JComponent.WHEN_FOCUSED);
        ((JTextField) historyCombo.getEditor().getEditorComponent()).registerKeyboardAction(findNextAction, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        ((JTextField) historyCombo.getEditor().getEditorComponent()).registerKeyboardAction(findPrevAction, KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), JComponent.WHEN_FOCUSED);
        ((JTextField) historyCombo.getEditor().getEditorComponent()).registerKeyboardAction(closeAction, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
    }

    /**
     * Removes the four keystrokes installed by registerEditorKeys from the combo's editor field;
     * like that method, it assumes the editor is a JTextField.
     */
    final void unregisterEditorKeys() {
        ((JTextField) historyCombo.getEditor().getEditorComponent()).unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
        ((JTextField) historyCombo.getEditor().getEditorComponent()).unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        ((JTextField) historyCombo.getEditor().getEditorComponent()).unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
        ((JTextField) historyCombo.getEditor().getEditorComponent()).unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    }

    protected JTextField createTextField() {
        return new JTextField();
    }

    protected JComboBox createComboBox() {
        JComboBox comboBox = new JComboBox();
        comboBox.setEditable(true);
        return comboBox;
    }

    /**
     * Synthetica uses the workspace close icon with a resource tooltip, while other look-and-feels
     * use JIDE's close icons with a rollover variant.
     */
    protected AbstractButton createCloseButton(AbstractAction closeAction) {
        AbstractButton button = null;
        if (HLookAndFeel.isSyntheticaLNF()) {
            button = new ResourceJideButton(HIcon.CLOSE_WORKSPACE.getSmallIcon(), "Close",
                    RdiResource.WaveformFindBar_CLOSE);
        } else {
            button = new JButton(getImageIcon("icons/close.png"));
            button.setRolloverEnabled(true);
            button.setBorder(SwingUtils.createEmptyBorder());
            button.setOpaque(false);
            button.setRolloverIcon(getImageIcon("icons/closeR.png"));
        }
        button.addActionListener(closeAction);
        // The button cannot take focus, so clicking it leaves focus in the search input; the find
        // buttons and match-case box do the same.
        button.setRequestFocusEnabled(false);
        button.setFocusable(false);
        return button;
    }

    protected AbstractButton createFindNextButton(AbstractAction findNextAction) {
        AbstractButton button = null;
        if (HLookAndFeel.isSyntheticaLNF()) {
            button = new JButton("Next");
            button.setMnemonic('n');
        } else {
            button = new JButton("Next", getImageIcon("icons/next.png"));
            button.setMnemonic(getResourceString("SearchableBar.findNext.mnemonic").charAt(0));
            button.setRolloverIcon(getImageIcon("icons/nextR.png"));
            button.setDisabledIcon(getImageIcon("icons/nextD.png"));
        }
        button.setToolTipText(getResourceString("SearchableBar.findNext.tooltip"));
        button.setRequestFocusEnabled(false);
        button.setFocusable(false);
        button.addActionListener(findNextAction);
        // The button starts disabled and is enabled only by updateNotFound or checkFindValue once
        // a search is possible.
        button.setEnabled(false);

        // In SDX mode the text is forced to black and a mouse listener is added to the button.
        if (HSystem.isSDXMode()) {
            button.setForeground(Color.BLACK);
            button.addMouseListener(new ButtonHighlightListener(this, button));
        }

        return button;
    }

    protected AbstractButton createFindPrevButton(AbstractAction findPrevAction) {
        AbstractButton button = null;
        if (HLookAndFeel.isSyntheticaLNF()) {
            button = new JButton("Previous");
            button.setMnemonic('p');
        } else {
            button = new JButton("Previous", getImageIcon("icons/previous.png"));
            button.setMnemonic(getResourceString("SearchableBar.findPrevious.mnemonic").charAt(0));
            button.setRolloverIcon(getImageIcon("icons/previousR.png"));
            button.setDisabledIcon(getImageIcon("icons/previousD.png"));
        }
        button.setToolTipText(getResourceString("SearchableBar.findPrevious.tooltip"));
        button.setRequestFocusEnabled(false);
        button.setFocusable(false);
        button.addActionListener(findPrevAction);
        button.setEnabled(false);

        if (HSystem.isSDXMode()) {
            button.setForeground(Color.BLACK);
            button.addMouseListener(new ButtonHoverListener(this, button));
        }

        return button;
    }

    /**
     * The box starts from the current caseSensitive flag, and its item listener receives later
     * toggles.
     */
    protected AbstractButton createMatchCaseButton() {
        JCheckBox checkBox = new JCheckBox(getResourceString("SearchableBar.matchCase"));
        checkBox.setMnemonic(getResourceString("SearchableBar.matchCase.mnemonic").charAt(0));
        checkBox.setRequestFocusEnabled(false);
        checkBox.setFocusable(false);
        checkBox.setSelected(isCaseSensitive());
        checkBox.addItemListener(new CaseSensitiveListener(this));
        checkBox.setOpaque(false);

        return checkBox;
    }

    protected ImageIcon getImageIcon(String name) {
        return SearchableBarIconsFactory.getImageIcon(name);
    }

    /**
     * Always reads JIDE's English bundle regardless of the default locale; a missing key makes
     * ResourceBundle throw MissingResourceException.
     */
    protected String getResourceString(String key) {
        return ResourceBundle.getBundle("com.jidesoft.swing.swing", Locale.ENGLISH).getString(key);
    }

    /**
     * Reads whichever input is visible, checking the text field first. A null combo editor item,
     * or no visible input, yields "".
     */
    public String getSearchingText() {
        if (searchField != null && searchField.isVisible()) {
            return searchField.getText();
        } else if (historyCombo != null && historyCombo.isVisible()) {
            Object item = historyCombo.getEditor().getItem();
            return item == null ? "" : item.toString();
        } else {
            return "";
        }
    }

    /**
     * Empty or null text is ignored, and repeating the newest entry is a no-op. Any other text
     * moves to the end of the history and the oldest entry is dropped once over the limit. For
     * example, with [a, c, b] and a limit of 3, adding "d" gives [a, c, b, d], then [c, b, d], and
     * the combo lists d, b, c.
     */
    final void addToHistory(String text) {
        if (text == null || text.length() == 0) {
            return;
        }

        if (m_searchHistory == null) {
            m_searchHistory = new ArrayList();
        }

        // The first entry builds a one-item model directly, which also drops the blank leading
        // item that setSearchHistory inserted.
        if (m_searchHistory.size() <= 0) {
            m_searchHistory.add(text);
            DefaultComboBoxModel model = new DefaultComboBoxModel();
            model.addElement(text);
            historyCombo.setModel(model);
            return;
        }

        if (JideSwingUtilities.equals(m_searchHistory.get(m_searchHistory.size() - 1), text)) {
            return;
        }

        // Removing before adding moves an earlier duplicate to the newest position instead of
        // storing it twice: [a, b, c] plus "a" gives [b, c, a].
        m_searchHistory.remove(text);
        m_searchHistory.add(text);
        // At most one entry is removed per call, which is enough because each call adds at most
        // one.
        if (getMaxHistoryLength() > 0 && m_searchHistory.size() > getMaxHistoryLength()) {
            m_searchHistory.remove(0);
        }

        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (int i = m_searchHistory.size() - 1; i >= 0; i--) {
            model.addElement(m_searchHistory.get(i));
        }

        historyCombo.setModel(model);
    }

    public int getMaxHistoryLength() {
        return maxHistoryLength;
    }

    public boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }

    /**
     * Does nothing when the value is unchanged. Switching to 0 copies the combo text into the
     * plain field and shows the field. Switching from 0 to a positive value copies the field text
     * into the combo and shows the combo. Switching between two positive values leaves the inputs
     * as they are.
     */
    public void setMaxHistoryLength(int maxHistoryLength) {
        if (this.maxHistoryLength != maxHistoryLength) {
            int oldMaxHistoryLength = this.maxHistoryLength;
            this.maxHistoryLength = maxHistoryLength;

            if (getMaxHistoryLength() == 0) {
                findLabel.setLabelFor(searchField);
                searchField.setVisible(true);
                Object selectedItem = historyCombo.getEditor().getItem();
                searchField.setText(selectedItem == null ? "" : selectedItem.toString());
                historyCombo.setVisible(false);
            } else if (!historyCombo.isVisible()) {
                findLabel.setLabelFor(historyCombo);
                historyCombo.setVisible(true);
                historyCombo.getEditor().setItem(searchField.getText());
                searchField.setVisible(false);
            }

            // The property change fires only when the value actually changed, with old and new
            // lengths.
            firePropertyChange(PROPERTY_MAX_HISTORY_LENGTH, oldMaxHistoryLength, this.maxHistoryLength);
        }
    }

    /**
     * The array is taken as oldest first. The model lists it newest first after a blank entry, and
     * the blank entry is selected so the editor starts empty: ["x", "y"] gives "", "y", "x".
     */
    public void setSearchHistory(String[] searchHistory) {
        if (searchHistory == null || searchHistory.length == 0) {
            m_searchHistory = null;
        } else {
            m_searchHistory = new ArrayList();
            m_searchHistory.addAll(Arrays.asList(searchHistory));
        }

        DefaultComboBoxModel model = new DefaultComboBoxModel();
        if (m_searchHistory != null) {
            for (int i = m_searchHistory.size() - 1; i >= 0; i--) {
                model.addElement(m_searchHistory.get(i));
            }
        }
        model.insertElementAt("", 0);
        historyCombo.setModel(model);
        historyCombo.setSelectedIndex(0);
    }

    /**
     * Both inputs are checked independently, and normally only one is visible, so one of them
     * receives focus.
     */
    public void focusSearchField() {
        if (searchField != null && searchField.isVisible()) {
            searchField.requestFocus();
        }
        if (historyCombo != null && historyCombo.isVisible()) {
            historyCombo.requestFocus();
        }
    }

    /**
     * The radix combo follows the radix of the object selected in the executive, and the find-by
     * combo is set to Value or Name.
     */
    public void updateFromSelection(boolean isValue) {
        setRadix(waveformView.m_executive.getSelectedObjectRadix());

        if (findByCombo != null) {
            if (isValue) {
                findByCombo.setSelectedItem("Value");
            } else {
                findByCombo.setSelectedItem("Name");
            }
        }
    }


    /**
     * Only object mode is affected. While a long task runs, the buttons are disabled and the
     * message is cleared; otherwise the value is rechecked only when findValue is true.
     */
    public void refreshForSelection(boolean findValue) {
        if (useObjectMode) {
            if (HSystem.isLongTaskRunning()) {
                disableFindButtons();
                clearMessage();
                return;
            }

            if (findValue)
                checkFindValue();
        }
    }

    /**
     * The first message, from canFindValue, says whether a value search is possible at all. Only
     * when it is empty and there is search text is the text itself validated against the radix and
     * match mode. Any non-empty message disables the buttons and is shown.
     */
    private void checkFindValue() {
        String message = waveformView.m_executive.canFindValue();
        boolean canFindValue = message.isEmpty();
        if (!Strings.isValid(message) && Strings.isValid(getSearchingText()))
            message = waveformView.m_executive.isFindValueValid(getSearchingText(), getRadix(), getMatchMode());
        if (Strings.isValid(message)) {
            disableFindButtons();

            // The red tint and tooltip mark the typed value as invalid. They are applied only when
            // the problem came from isFindValueValid, not when finding is impossible.
            if (canFindValue) {
                historyCombo.setBackground(Color.RED);
                historyCombo.setToolTipText(message);
            }

            showMessage(message, getImageIcon("icons/error.png"));
        } else {
            // With no message, the combo tooltip explains that "." matches any digit, the buttons
            // are enabled and any earlier error is cleared.
            historyCombo.setToolTipText("<html>Value to find <br/> . matches any digit</html>");
            enableFindButtons();
            clearMessage();
        }
    }

    private void disableFindButtons() {
        findNextButton.setEnabled(false);
        findPrevButton.setEnabled(false);
    }

    final void enableFindButtons() {
        findNextButton.setEnabled(true);
        findPrevButton.setEnabled(true);
    }

    /**
     * The message is also set as the tooltip, so it can still be read when the label is narrower
     * than its text.
     */
    final void showMessage(String message, Icon icon) {
        messageLabel.setIcon(icon);
        messageLabel.setText(message);
        messageLabel.setToolTipText(message);
    }

    /**
     * Resets the backgrounds of the field, the combo and its editor to the look-and-feel text
     * field colour, undoing the red tint set by checkFindValue.
     */
    private void clearMessage() {
        messageLabel.setIcon(null);
        searchField.setBackground(UIDefaultsLookup.getColor("TextField.background"));
        historyCombo.setBackground(UIDefaultsLookup.getColor("TextField.background"));
        historyCombo.getEditor().getEditorComponent().setBackground(UIDefaultsLookup.getColor("TextField.background"));
        messageLabel.setText("");
    }

}
