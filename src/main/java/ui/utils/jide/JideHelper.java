/*
 * Static helpers with no instances: init and the register methods put cell editors, renderers and
 * converters into the grid library's global managers, keyed by value class and, where given, a
 * context. createEnumConverter turns an attribute's allowed values into parallel value and text
 * arrays for a combo converter. The layout and preference methods build file paths from HSystem
 * and Preferences, preferring the user's files and falling back to installed defaults. The rest
 * build small bold labels and icon panels used in dialogs and wizards.
 */
package ui.utils.jide;

import com.jidesoft.converter.EnumConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import ui.frmwork.Preferences;
import ui.data.common.AttrSpec;
import ui.data.common.EnumRange;
import ui.dlg.common.ExtensionFileFilter;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.FieldPanel;

/**
 * Set-up of the grid component defaults (cell editors, renderers and converters), the folders
 * and files of saved layouts, shortcuts and commands, and small message and label panels used
 * by dialogs and wizards.
 */
public final class JideHelper {

    /** Extension of saved layout files. */
    private static final String LAYOUT_POSTFIX = ".layout";

    /**
     * Sub-folder of the installed data directory that holds the default layouts.
     */
    private static final String LAYOUTS_FOLDER = "layouts";

    /**
     * No instances; every member is static.
     */
    private JideHelper() {
    }

    /**
     * Registers the default cell editors of the number types and of strings; called once the
     * look and feel is set.
     */
    public static void init() {
        // Registered with no context, so these editors serve cells of these classes that ask
        // without a specific editor context.
        CellEditorManager.registerEditor(Integer.class, new IntegerCellEditor2());
        CellEditorManager.registerEditor(Double.class, new DoubleCellEditor2());
        CellEditorManager.registerEditor(Float.class, new FloatCellEditor());
        CellEditorManager.registerEditor(Long.class, new LongCellEditor());
        CellEditorManager.registerEditor(Short.class, new ShortCellEditor());
        CellEditorManager.registerEditor(Number.class, new NumberCellEditor2());
    }

    // ---------------------------------------------------------------------------------------------
    // Editors, renderers and converters
    // ---------------------------------------------------------------------------------------------

    /**
     * A converter between the values an attribute allows and their text: the ids and names of an
     * enumerated attribute, or the discrete whole or decimal numbers. It is named by the key.
     */
    public static EnumConverter createEnumConverter(String key, AttrSpec attr) {
        // objects and strings grow in step, so index i of each holds one value and its text.
        List<Object> objects = new ArrayList<Object>();
        List<String> strings = new ArrayList<String>();
        Object defaultObject = null;
        Class<?> type;
        // An attribute that reports both discrete whole and discrete decimal numbers is treated as
        // whole numbers, since that test comes first.
        if (attr.isDiscreteInt()) {
            type = Integer.class;
            // A null iterator gives an empty range rather than an error, and the default still
            // comes from getIntDefault; a range 1, 2, 3 gives the texts 1, 2 and 3.
            for (Iterator<Integer> it = attr.createDiscreteIntRangeIter(); it != null && it.hasNext();) {
                Integer v = it.next();
                objects.add(v);
                strings.add(v.toString());
            }
            defaultObject = Integer.valueOf(attr.getIntDefault());
        } else if (attr.isDiscreteDouble()) {
            type = Double.class;
            // The texts come from Double.toString, so a value of 2 shows as 2.0 and 0.5 as 0.5.
            for (Iterator<Double> it = attr.createDiscreteDoubleRangeIter(); it != null && it.hasNext();) {
                Double v = it.next();
                objects.add(v);
                strings.add(v.toString());
            }
            defaultObject = Double.valueOf(attr.getDoubleDefault());
        } else {
            // Enumerated values are stored as their Integer id and shown by their name; only the
            // visible ranges are offered.
            type = Integer.class;
            // With no enum default, or no visible name equal to it, defaultObject stays null; with
            // ranges (1, Low) and (2, High) and default High, the values are 1 and 2, the texts
            // Low and High, and the default 2. If two visible ranges share the default's name, the
            // later id wins.
            String defaultName = attr.hasEnumDefault() ? attr.getEnumDefault() : null;
            for (Iterator it = attr.getVisibleEnumRanges(); it.hasNext();) {
                EnumRange range = (EnumRange) it.next();
                Integer id = Integer.valueOf(range.getId());
                objects.add(id);
                strings.add(range.getVal());
                if (defaultName != null && defaultName.equals(range.getVal())) {
                    defaultObject = id;
                }
            }
        }
        return new EnumComboConverter(key, type, objects.toArray(), strings.toArray(new String[0]), defaultObject);
    }

    /**
     * Registers the converter for its type under its own context, with a combo box editor under
     * an editor context of the converter's name.
     */
    public static void registerEnumConverter(EnumConverter converter) {
        // The converter is found by its type and its own context, while the combo editor is found
        // by an editor context named after the converter, so a cell must use that name as its
        // editor context to get the combo.
        ObjectConverterManager.registerConverter(converter.getType(), converter, converter.getContext());
        CellEditorManager.registerEditor(converter.getType(), new EnumCellEditor(converter), new EditorContext(converter.getName()));
    }

    /** Registers, for strings in the context, a file name editor whose chooser uses the filter and title. */
    public static void registerFilteredStringEditor(ExtensionFileFilter filter, String title, EditorContext context) {
        // Only string cells that ask with this context get this editor; other string cells keep
        // whatever is registered for them.
        CellEditorManager.registerEditor(String.class, new FilteredStringCellEditor(filter, title), context);
    }

    /** Registers, for strings in the context, the editor of project file paths. */
    public static void registerDefaultStringEditor(ExtensionFileFilter filter, String title, EditorContext context) {
        CellEditorManager.registerEditor(String.class, new StringCellEditor2(), context);
    }

    /** Registers the string renderer for strings in the context. */
    public static void registerStringRenderer(EditorContext context) {
        CellRendererManager.registerRenderer(String.class, new StringCellRenderer(), context);
    }

    // ---------------------------------------------------------------------------------------------
    // Layouts, shortcuts and commands
    // ---------------------------------------------------------------------------------------------

    /** The folder of the user's saved layouts. */
    public static File getLayoutDirectory() {
        // The path comes from HSystem on each call; nothing is created here, setupLayoutDirectory
        // does that.
        return new File(HSystem.getLayoutDirectory());
    }

    /**
     * Makes the layout persistence save to and load from files in the user's layout folder (or
     * the named sub-folder of it), creating the folder when needed.
     */
    public static void setupLayoutDirectory(LayoutPersistence persistence, String subDirectory) {
        File dir = getLayoutDirectory();
        // A null or empty sub-folder means the layout folder itself.
        if (subDirectory != null && !subDirectory.isEmpty()) {
            dir = new File(dir, subDirectory);
        }
        // mkdirs also creates any missing parent folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // With preference storage off, the persistence works on the files of the directory set
        // next.
        persistence.setUsePref(false);
        persistence.setLayoutDirectory(dir.getPath());
    }

    /** True for a layout file that exists and holds data; the kind is the layout family asked for. */
    public static boolean isValidLayoutFile(String fileName, int kind) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        File file = new File(fileName);
        // A zero-length file, a folder or an unreadable file is not valid; a relative name is
        // resolved against the working directory.
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    /**
     * The path of a layout file: the name itself when it is an existing file, else the file of
     * that name in the user's layout folder, else the one among the installed layouts.
     */
    public static String findLayout(String name) {
        if (name == null) {
            return null;
        }
        // A name that already is an existing file path is returned unchanged, whatever its
        // extension.
        if (new File(name).isFile()) {
            return name;
        }
        // The extension is added only once: main and main.layout both look for main.layout.
        String fileName = name.endsWith(LAYOUT_POSTFIX) ? name : name + LAYOUT_POSTFIX;
        File user = new File(getLayoutDirectory(), fileName);
        if (user.isFile()) {
            return user.getPath();
        }
        // The installed path is returned without checking that the file exists, so the result is
        // never null for a non-null name.
        return findDefaultLayout(name);
    }

    /** The path of the installed default layout of that key. */
    public static String findDefaultLayout(String key) {
        // Example: key main with data directory D gives D/layouts/main.layout; with no data
        // directory the user's layout folder is used instead.
        String fileName = key.endsWith(LAYOUT_POSTFIX) ? key : key + LAYOUT_POSTFIX;
        String dataDir = HSystem.getRdiDataDir();
        File dir = (dataDir != null) ? new File(dataDir, LAYOUTS_FOLDER) : getLayoutDirectory();
        return new File(dir, fileName).getPath();
    }

    /** The user's shortcuts file; with isDefault, the installed default one. */
    public static String getShortcutsFilePath(boolean isDefault) {
        return preferenceFile("shortcuts.xml", isDefault);
    }

    /** The user's custom commands file; with isDefault, the installed default one. */
    public static String getCommandsFilePath(boolean isDefault) {
        return preferenceFile("commands.xml", isDefault);
    }

    /**
     * With isDefault, the installed file is used only when HSystem reports a data directory;
     * otherwise, and always without isDefault, the file in the preferences path is returned.
     */
    private static String preferenceFile(String fileName, boolean isDefault) {
        if (isDefault && HSystem.getRdiDataDir() != null) {
            return new File(HSystem.getRdiDataDir(), fileName).getPath();
        }
        return new File(Preferences.getPreferencesPath(), fileName).getPath();
    }

    // ---------------------------------------------------------------------------------------------
    // Tabs and wizard pages
    // ---------------------------------------------------------------------------------------------

    /** Names the close buttons of the tab with that title after it, so tests can find them. */
    public static void renameTabCloseComponents(JTabbedPane pane, String title) {
        // indexOfTab gives the first tab with that title, or -1 when there is none, in which case
        // nothing is named.
        int index = pane.indexOfTab(title);
        if (index < 0) {
            return;
        }
        // Only tabs with a custom tab component have buttons to name; for others getTabComponentAt
        // gives null and the instanceof test skips it.
        Component tab = pane.getTabComponentAt(index);
        if (tab instanceof Container) {
            nameButtons((Container) tab, title);
        }
    }

    private static void nameButtons(Container container, String title) {
        for (Component c : container.getComponents()) {
            // Every button in the tab component gets the name, not only a close button; the search
            // goes down through nested containers but not into the buttons themselves.
            if (c instanceof AbstractButton) {
                c.setName("close_" + title);
            } else if (c instanceof Container) {
                nameButtons((Container) c, title);
            }
        }
    }

    /** Lays the wizard page out again after its content changed. */
    public static void revalidateWizardPage(Component page) {
        // invalidate marks the page so that validate really lays it out again; repaint then draws
        // the new layout.
        page.invalidate();
        page.validate();
        page.repaint();
    }

    /** The panel shown on the left of the wizard pages. */
    public static JComponent createWizardSidePanel() {
        return new WizardGraphicPanel();
    }

    // ---------------------------------------------------------------------------------------------
    // Labels and message panels
    // ---------------------------------------------------------------------------------------------

    /** A label in bold. */
    public static JComponent createTitleLabel(String text, HResource resource) {
        HLabel label = new HLabel(text, resource);
        // deriveFont keeps the label's font family and size and changes only the style.
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        return label;
    }

    /** A text with the information icon. */
    public static JComponent createInfoLabel(String text, HResource resource) {
        return new FieldPanel(HIcon.INFORMATION.getSmallIcon(), text, resource);
    }

    /**
     * Gives the same information-icon FieldPanel as createInfoLabel.
     */
    public static JComponent createStatusPanel(String text, HResource resource) {
        return new FieldPanel(HIcon.INFORMATION.getSmallIcon(), text, resource);
    }

    /** A text with the warning icon. */
    public static JPanel createWarningPanel(String text, HResource resource) {
        return new FieldPanel(HIcon.WARNING.getSmallIcon(), text, resource);
    }

    /** A message with the warning icon. */
    public static JPanel createMessagePanel(String text, HResource resource) {
        return new FieldPanel(HIcon.WARNING.getSmallIcon(), text, resource);
    }

    public static JPanel createReferencedSourcePanel(String text, HResource resource) {
        return new FieldPanel(HIcon.INFORMATION.getSmallIcon(), text, resource);
    }

    /** The component (or, for any other object, its text) with the information icon before it. */
    public static JPanel createInfoMessagePanel(Object content, HResource resource) {
        // Any other content, including null, is shown as its String.valueOf text, so null shows as
        // the word null.
        Component component = (content instanceof Component) ? (Component) content : new HLabel(String.valueOf(content), resource);
        // Leaves 3 pixels between icon and content horizontally and 5 vertically.
        JPanel panel = new JPanel(new BorderLayout(3, 5));
        HLabel icon = new HLabel(HIcon.INFORMATION.getSmallIcon(), resource);
        // The icon stays at the top beside multi-line content, and the empty border moves it 2
        // pixels down.
        icon.setVerticalAlignment(SwingConstants.TOP);
        icon.setBorder(SwingUtils.createEmptyBorder(2, 0, 0, 0));
        // BEFORE_LINE_BEGINS puts the icon on the left in left-to-right layouts and on the right
        // in right-to-left ones.
        panel.add(icon, BorderLayout.BEFORE_LINE_BEGINS);
        panel.add(component, BorderLayout.CENTER);
        // Not opaque, so the background of the container behind it shows through.
        panel.setOpaque(false);
        return panel;
    }

    /** A text field panel: the text alone, without icon. */
    public static JComponent createTextFieldPanel(String text, HResource resource) {
        return new FieldPanel(null, text, resource);
    }

    /** A text panel with the information icon, set beside a combo box. */
    public static JComponent createComboPanel(String text, HResource resource) {
        return new FieldPanel(HIcon.INFORMATION.getSmallIcon(), text, resource);
    }
}
