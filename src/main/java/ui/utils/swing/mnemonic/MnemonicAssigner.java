/*
 * Gives keyboard mnemonics to tabs, buttons and labels that have none, choosing for each an unused
 * letter or digit from its text. The constructor runs one sweep over the component list that
 * ComponentFinder returns for the container, either at once or later on the event dispatch thread.
 * The sweep first records every mnemonic already set, upper-cased, in usedMnemonics. It then
 * assigns tabs, buttons and labels in that order, so tabs get first choice, and no picked
 * character repeats another pick or a preset one. pickMnemonic both chooses a character and
 * reserves it in that shared list.
 */
package ui.utils.swing.mnemonic;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import ui.utils.Strings;
import ui.utils.swing.ComponentFinder;

/**
 * Automatically assigns mnemonics to labels and tabs in a {@link Container}.
 */
public class MnemonicAssigner {

    /**
     * @param container the container
     */
    public MnemonicAssigner(Container container) {
        // Runs the whole sweep at once on the calling thread.
        assignAllMnemonics(container);
    }

    /**
     * With async true the sweep is queued with SwingUtilities.invokeLater and runs on the event
     * dispatch thread after events already pending, so the constructor returns before any mnemonic
     * is set; with false it behaves like the one-argument constructor.
     */
    public MnemonicAssigner(Container container, boolean async) {
        if (!async) {
            assignAllMnemonics(container);
        } else {
            SwingUtilities.invokeLater(() -> {
                assignAllMnemonics(container);
            });
        }
    }

    private void assignAllMnemonics(Container container) {
        // Every pass below walks this same list; an empty list ends the sweep before anything is
        // recorded or assigned.
        List listAllComponents = ComponentFinder.listAllComponents(container);
        if (listAllComponents.isEmpty()) {
            return;
        }
        // Presets must be recorded before any pass picks, or pickMnemonic could hand out a
        // character a component already uses. The pass order sets priority: a tab titled Save
        // takes S before a button labelled Send is reached, so the button gets E instead.
        collectListMnemonics(listAllComponents);
        assignTabMnemonicsInList(listAllComponents);
        assignButtonMnemonicsInList(listAllComponents);
        assignLabelMnemonicsInList(listAllComponents);
        // Empties and releases the reserved characters and the component list once all passes are
        // done.
        usedMnemonics.clear();
        usedMnemonics = null;
        listAllComponents.clear();
    }

    private void collectMnemonics(Container container) {
        Component comp;
        for (int i = 0; i < container.getComponentCount(); i++) {
            comp = container.getComponent(i);
            if (comp instanceof AbstractButton) {
                int mnemonic = ((AbstractButton) comp).getMnemonic();
                if (mnemonic > 0) {
                    usedMnemonics.add(Character.valueOf(Character.toUpperCase((char) mnemonic)));
                }
            } else if (comp instanceof JLabel) {
                int mnemonic = ((JLabel) comp).getDisplayedMnemonic();
                if (mnemonic > 0) {
                    usedMnemonics.add(Character.valueOf(Character.toUpperCase((char) mnemonic)));
                }
            } else if (comp instanceof JTabbedPane) {
                JTabbedPane tabbedPane = (JTabbedPane) comp;
                for (int j = 0; j < tabbedPane.getTabCount(); j++) {
                    int mnemonic = tabbedPane.getMnemonicAt(j);
                    if (mnemonic > 0) {
                        usedMnemonics.add(Character.valueOf(Character.toUpperCase((char) mnemonic)));
                    }
                }
            }
            if (comp instanceof Container) {
                collectMnemonics((Container) comp);
            }
        }
    }

    /**
     * Reserves the mnemonics already present: a button's mnemonic, a label's displayed mnemonic
     * and the mnemonic of each tab in a tabbed pane. Only values above zero count, since buttons
     * and labels report 0 and tabs report -1 when none is set; each is upper-cased so a preset
     * lower-case letter blocks its capital.
     */
    private void collectListMnemonics(List listAllComponents) {
        Component comp;
        for (Iterator it = listAllComponents.iterator(); it.hasNext();) {
            comp = (Component) it.next();
            if (comp instanceof AbstractButton) {
                int mnemonic = ((AbstractButton) comp).getMnemonic();
                if (mnemonic > 0) {
                    usedMnemonics.add(Character.valueOf(Character.toUpperCase((char) mnemonic)));
                }
            } else if (comp instanceof JLabel) {
                int mnemonic = ((JLabel) comp).getDisplayedMnemonic();
                if (mnemonic > 0) {
                    usedMnemonics.add(Character.valueOf(Character.toUpperCase((char) mnemonic)));
                }
            } else if (comp instanceof JTabbedPane) {
                JTabbedPane tabbedPane = (JTabbedPane) comp;
                for (int j = 0; j < tabbedPane.getTabCount(); j++) {
                    int mnemonic = tabbedPane.getMnemonicAt(j);
                    if (mnemonic > 0) {
                        usedMnemonics.add(Character.valueOf(Character.toUpperCase((char) mnemonic)));
                    }
                }
            }
        }
    }

    private void assignButtonMnemonics(Container container) {
        Component comp;
        for (int i = 0; i < container.getComponentCount(); i++) {
            comp = container.getComponent(i);
            if (comp instanceof AbstractButton) {
                int mnemonic = ((AbstractButton) comp).getMnemonic();
                String text = ((AbstractButton) comp).getText();
                if (!(text == null || text.isEmpty()) && (text.contains("OK") || text.contains("Cancel"))) {
                    ((AbstractButton) comp).setMnemonic('`');
                } else if (mnemonic == 0 && !(text == null || text.isEmpty())) {
                    mnemonic = pickMnemonic(text);
                    if (mnemonic > 0) {
                        ((AbstractButton) comp).setMnemonic(mnemonic);
                    }
                }
            }
            if (comp instanceof Container) {
                assignButtonMnemonics((Container) comp);
            }
        }
    }

    /**
     * Text containing OK or Cancel gets the backquote character as its mnemonic, whatever was set
     * before, and reserves no letter in the shared list; other buttons keep a mnemonic they
     * already have.
     */
    private void assignButtonMnemonicsInList(List listAllComponents) {
        Component comp;
        for (Iterator it = listAllComponents.iterator(); it.hasNext();) {
            comp = (Component) it.next();
            if (comp instanceof AbstractButton) {
                int mnemonic = ((AbstractButton) comp).getMnemonic();
                String text = ((AbstractButton) comp).getText();
                if (!(text == null || text.isEmpty()) && (text.contains("OK") || text.contains("Cancel"))) {
                    ((AbstractButton) comp).setMnemonic('`');
                    continue;
                }
                // Only a button with no mnemonic (0) and non-empty text gets one; if pickMnemonic
                // returns 0 the button stays without a mnemonic.
                if (mnemonic == 0 && !(text == null || text.isEmpty())) {
                    mnemonic = pickMnemonic(text);
                    if (mnemonic > 0) {
                        ((AbstractButton) comp).setMnemonic(mnemonic);
                    }
                }
            }
        }
    }

    private void assignTabMnemonics(Container container) {
        Component comp;
        for (int i = 0; i < container.getComponentCount(); i++) {
            comp = container.getComponent(i);
            if (comp instanceof JTabbedPane) {
                JTabbedPane tabbedPane = (JTabbedPane) comp;
                for (int j = 0; j < tabbedPane.getTabCount(); j++) {
                    if (tabbedPane.getMnemonicAt(j) == -1 && !tabbedPane.getTitleAt(j).isEmpty()) {
                        int mnemonic = pickMnemonic(tabbedPane.getTitleAt(j));
                        if (mnemonic > 0) {
                            KeyStroke keyStroke = KeyStroke.getKeyStroke(Strings.convertCharToKeyCode(Character.valueOf((char) mnemonic)), InputEvent.ALT_DOWN_MASK, false);
                            Action action = new TabMnemonicAction(this, tabbedPane, j);
                            tabbedPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, "ALT_" + mnemonic);
                            tabbedPane.getActionMap().put("ALT_" + mnemonic, action);
                            tabbedPane.setMnemonicAt(j, mnemonic);
                        }
                    }
                }
            }
            if (comp instanceof Container) {
                assignTabMnemonics((Container) comp);
            }
        }
    }

    /**
     * For each tab whose mnemonic is unset (-1) and whose title is not empty, picks a character,
     * sets it as the tab's mnemonic and binds Alt plus that key to a TabMnemonicFallbackAction for
     * the tab. The binding sits in the pane's WHEN_IN_FOCUSED_WINDOW input map, so the key works
     * while any component in the window has focus.
     */
    private void assignTabMnemonicsInList(List listAllComponents) {
        Component comp;
        for (Iterator it = listAllComponents.iterator(); it.hasNext();) {
            comp = (Component) it.next();
            if (!(comp instanceof JTabbedPane)) {
                continue;
            }
            JTabbedPane tabbedPane = (JTabbedPane) comp;
            for (int j = 0; j < tabbedPane.getTabCount(); j++) {
                if (tabbedPane.getMnemonicAt(j) == -1 && !tabbedPane.getTitleAt(j).isEmpty()) {
                    int mnemonic = pickMnemonic(tabbedPane.getTitleAt(j));
                    if (mnemonic > 0) {
                        // Strings.convertCharToKeyCode turns the picked character into the key
                        // code for the stroke; the false argument makes it fire on key press
                        // rather than release.
                        KeyStroke keyStroke = KeyStroke.getKeyStroke(Strings.convertCharToKeyCode(Character.valueOf((char) mnemonic)), InputEvent.ALT_DOWN_MASK, false);
                        Action action = new TabMnemonicFallbackAction(this, tabbedPane, j);
                        // The map key is ALT_ followed by the character's numeric code, so picking
                        // A (65) maps the stroke to ALT_65 in the input map and ALT_65 to the
                        // action in the action map; both maps must use the same key for the stroke
                        // to reach the action.
                        tabbedPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, "ALT_" + mnemonic);
                        tabbedPane.getActionMap().put("ALT_" + mnemonic, action);
                        tabbedPane.setMnemonicAt(j, mnemonic);
                    }
                }
            }
        }
    }

    private void assignLabelMnemonics(Container container) {
        Component comp;
        for (int i = 0; i < container.getComponentCount(); i++) {
            comp = container.getComponent(i);
            if (comp instanceof JLabel && (((JLabel) comp).getLabelFor() != null)) {
                Component labelFor = ((JLabel) comp).getLabelFor();
                if (!labelFor.isEnabled()) {
                    continue;
                }
                if (labelFor instanceof JTextField && !((JTextComponent) labelFor).isEditable()) {
                    ((JLabel) comp).setLabelFor(null);
                    ((JLabel) comp).setDisplayedMnemonic('`');
                    continue;
                }
                int mnemonic = ((JLabel) comp).getDisplayedMnemonic();
                String text = ((JLabel) comp).getText();
                if (mnemonic == 0 && !(text == null || text.isEmpty())) {
                    mnemonic = pickMnemonic(text);
                    if (mnemonic > 0) {
                        ((JLabel) comp).setDisplayedMnemonic(mnemonic);
                    }
                }
            }
            if (comp instanceof Container) {
                assignLabelMnemonics((Container) comp);
            }
        }
    }

    /**
     * Handles only labels tied to a component by setLabelFor. A label whose target is disabled is
     * skipped and left as it is. A label for a read-only JTextField is untied from it and given
     * the backquote mnemonic, reserving no letter. Any other label with no displayed mnemonic (0)
     * and with text gets one from pickMnemonic.
     */
    private void assignLabelMnemonicsInList(List listAllComponents) {
        Component comp;
        for (Iterator it = listAllComponents.iterator(); it.hasNext();) {
            comp = (Component) it.next();
            if (comp instanceof JLabel && (((JLabel) comp).getLabelFor() != null)) {
                Component labelFor = ((JLabel) comp).getLabelFor();
                if (!labelFor.isEnabled()) {
                    continue;
                }
                if (labelFor instanceof JTextField && !((JTextComponent) labelFor).isEditable()) {
                    ((JLabel) comp).setLabelFor(null);
                    ((JLabel) comp).setDisplayedMnemonic('`');
                    continue;
                }
                int mnemonic = ((JLabel) comp).getDisplayedMnemonic();
                String text = ((JLabel) comp).getText();
                if (mnemonic == 0 && !(text == null || text.isEmpty())) {
                    mnemonic = pickMnemonic(text);
                    if (mnemonic > 0) {
                        ((JLabel) comp).setDisplayedMnemonic(mnemonic);
                    }
                }
            }
        }
    }

    /**
     * Returns the chosen character as an int after reserving it, or 0 when none is free. The first
     * loop prefers a capital letter as written; the second takes any letter or digit, upper-cased.
     * For Save As with S taken, the first loop skips S and returns A; for open, which has no
     * capital, the second loop returns O.
     */
    private int pickMnemonic(String text) {
        int i;
        char c;

        for (i = 0; i < text.length(); i++) {
            c = text.charAt(i);
            if (Character.isUpperCase(c) && !usedMnemonics.contains(c)) {
                usedMnemonics.add(c);
                return c;
            }
        }

        for (i = 0; i < text.length(); i++) {
            c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                c = Character.toUpperCase(c);
                if (!usedMnemonics.contains(c)) {
                    usedMnemonics.add(c);
                    return c;
                }
            }
        }
        // Reached when every letter and digit in the text is taken or there are none, as for text
        // such as ---; callers treat 0 as no mnemonic.
        return 0;
    }
    /**
     * Upper-case characters taken in the current sweep, filled by collectListMnemonics and by each
     * pick, and searched linearly on every check.
     */
    private ArrayList usedMnemonics = new ArrayList(15);
}
