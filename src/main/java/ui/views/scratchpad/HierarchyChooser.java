/*
 * Turns a typed or picked hierarchy name into an AHInstance of the view's netlist, with blank text
 * meaning the top level. Two static maps keyed by view hold state across dialogs. The first holds
 * the names saved before, which seed each new combo box; the second holds the chooser made last,
 * which forView hands back. saveSelection adds to the first map, and entries in both maps stay
 * until cleanup() is called for the view.
 */
package ui.views.scratchpad;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import ui.data.Netlist;
import ui.data.ahier.AHInstance;
import ui.utils.Strings;
import ui.views.ViewContext;

/**
 * Field for the level of hierarchy that new netlist objects are created in: the hierarchical name
 * of an instance of the view's netlist, typed or picked from the names saved for the view. An
 * empty name is the top level.
 */
public class HierarchyChooser extends JPanel {

    /** The hierarchy names saved for each view, most recent first. */
    private static final HashMap<ViewContext, List<String>> savedNames = new HashMap<>();

    /** The chooser last made for each view. */
    private static final HashMap<ViewContext, HierarchyChooser> choosers = new HashMap<>();

    private final ViewContext view;
    private final JComboBox combo;

    private HierarchyChooser(ViewContext view) {
        super(new BorderLayout());
        this.view = view;
        List<String> names = savedNames.get(view);
        // The saved names are copied into the combo here, so names saved later appear only in
        // choosers made afterwards.
        combo = new JComboBox(names != null ? names.toArray() : new Object[0]);
        combo.setEditable(true);
        // Starts blank, meaning the top level, even when saved names are offered.
        combo.setSelectedItem("");
        add(combo, BorderLayout.CENTER);
    }

    /** A new chooser for the view, offering the names saved for it. */
    public static HierarchyChooser create(ViewContext view) {
        HierarchyChooser chooser = new HierarchyChooser(view);
        // Replaces any earlier chooser of the view, so forView returns this one from now on.
        choosers.put(view, chooser);
        return chooser;
    }

    /** The chooser last made for the view, or a new one. */
    public static HierarchyChooser forView(ViewContext view) {
        HierarchyChooser chooser = choosers.get(view);
        return chooser != null ? chooser : create(view);
    }

    private String getText() {
        // Reads the editor's text rather than the selected item, so text typed but not yet
        // committed counts; surrounding spaces are dropped.
        return ((JTextComponent) combo.getEditor().getEditorComponent()).getText().trim();
    }

    /** The instance named in the field, or null for the top level or an unknown name. */
    public AHInstance getSelectedInstance() {
        String name = getText();
        Netlist netlist = view.getNetlist();
        // Text that Strings.isValid rejects, or a view without a netlist, gives null before any
        // lookup is made.
        if (!Strings.isValid(name) || netlist == null) {
            return null;
        }
        return netlist.findInstance(name);
    }

    /** Shows the hierarchical name of the instance; null shows the top level. */
    public void setSelectedInstance(AHInstance instance) {
        Netlist netlist = view.getNetlist();
        // Without a netlist the field is cleared even when an instance is given.
        combo.setSelectedItem(instance != null && netlist != null ? netlist.getHierName(instance) : "");
    }

    /** True when the field names the top level or an instance of the netlist. */
    public boolean isInstanceFound() {
        // Example: a blank field gives true with no lookup; a typed name gives true only when
        // getSelectedInstance finds it.
        return !Strings.isValid(getText()) || getSelectedInstance() != null;
    }

    /** Keeps the name in the field among the names offered for the view. */
    public void saveSelection() {
        String name = getText();
        if (!Strings.isValid(name)) {
            return;
        }
        // Example: with saved names [b, a], saving a gives [a, b]; removing the name first keeps
        // each name once, with the newest at the front.
        List<String> names = savedNames.computeIfAbsent(view, v -> new ArrayList<>());
        names.remove(name);
        names.add(0, name);
    }

    public void addDocumentListener(DocumentListener listener) {
        ((JTextComponent) combo.getEditor().getEditorComponent()).getDocument().addDocumentListener(listener);
    }

    /** Forgets the names saved for the view and its chooser. */
    public void cleanup() {
        savedNames.remove(view);
        choosers.remove(view);
    }
}
