/*
 * Holds the program's settings as string key/value pairs in a java.util.Properties, read from and
 * written to an XML properties file in the user's preference folder. One shared instance comes
 * from getInstance, which reloads the file whenever preferencesLoaded is false. Other instances
 * are themes, or editable copies made by copy and merged back by copyFrom. Every typed getter
 * parses the stored string and falls back to the caller's default, and every setter goes through
 * setPreference(String, String), which ignores unchanged values and fires the change event outside
 * the lock. Render element and layer (Link) settings are kept under the element's key plus a
 * suffix; registered per-theme layer defaults and block design views are held in memory only.
 */
package ui.frmwork;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.jidesoft.editor.SyntaxStyleSchema;

import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.HSystem;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.color.ColorPalette;
import ui.views.editor.LanguageType;
import ui.views.editor.SyntaxStyles;

/**
 * The user's preferences: string values by key, kept in a properties file in the user's home
 * directory. Typed getters take the value to use when the key is unset or unreadable. Every change
 * fires a FrameworkEvent of type PREFERENCE_CHANGED (245) whose object is the key, so views follow
 * the settings. Colors of the render elements are kept under the element's key.
 */
public class Preferences {

    /** The framework event type fired when a preference changes; its object is the key. */
    public static final int PREFERENCE_CHANGED = 245;

    /**
     * Theme names. Only LIGHT_THEME is tested for, so any other theme name, or none, picks the
     * dark layer defaults.
     */
    public static final String DEFAULT_THEME = "Default";
    public static final String LIGHT_THEME = "Light";

    /** The scale factors, in percent, that the user may choose. */
    public static final List<Integer> scaleFactors = Arrays.asList(100, 125, 150, 175, 200, 225, 250, 300);
    /** The scale factors a stored custom scaling value must be one of. */
    public static final List<Integer> entryList = scaleFactors;

    /** The render elements the NoC chart colors its text by. */
    public static final RenderElement nocSwitch = RenderElement.USED_NOC_SWITCH;
    /**
     * Master and slave ports share PLACED_NOC_PORT, so they take the same color.
     */
    public static final RenderElement nocMaster = RenderElement.PLACED_NOC_PORT;
    public static final RenderElement nocSlave = RenderElement.PLACED_NOC_PORT;
    public static final RenderElement nocDdrc = RenderElement.PLACED_NOC_COMPONENT;
    public static final RenderElement nocMeChannel = RenderElement.OCCUPIED_NOC_CHANNEL;

    /** False until the preferences file has been read; clearing it makes the next access reread it. */
    public static boolean preferencesLoaded = false;
    /** When false, store() writes nothing. */
    public static boolean persistenceEnabled = true;

    private static final String FILE_NAME = "preferences.xml";
    /** The name the preferences file had in earlier versions (read when migrating their settings). */
    private static final String LEGACY_FILE_NAME = "preferences.ini";
    /**
     * RenderElement must declare HIGHLIGHT_1 to HIGHLIGHT_20, because the highlight methods build
     * those names and valueOf throws IllegalArgumentException for a missing one.
     */
    private static final int HIGHLIGHT_COUNT = 20;
    private static final String THEME_NAME_KEY = "THEME_NAME";
    /**
     * Created on the first getInstance call and never replaced.
     */
    private static Preferences instance;
    private static boolean useAllowedKeys;

    /** The colors the views cycle through, by index. */
    private static final Color[] VIEW_COLORS = {
        new Color(0xFF0000), new Color(0x00C000), new Color(0x0000FF), new Color(0xFFFF00),
        new Color(0xFF00FF), new Color(0x00FFFF), new Color(0xFF8000), new Color(0x8000FF),
        new Color(0x80FF00), new Color(0x0080FF), new Color(0xFF0080), new Color(0x00FF80),
        new Color(0x808000), new Color(0x008080), new Color(0x800080) };

    /**
     * The store itself; compound reads and writes happen while holding this object's monitor.
     */
    private final Properties values = new Properties();
    /** The values a copy was made with (see copy); null for the shared store and the themes. */
    private Properties base;
    /**
     * Each instance has its own dispatcher, so listeners registered on the shared store hear
     * nothing from copies or themes.
     */
    private final EventDispatcher dispatcher = new EventDispatcher();
    /** Set by the parser's error handler (SaxErrorHandler) when the file being read is not valid. */
    boolean loading;

    /**
     * Starts empty and unread; getInstance and copy create their instances this way.
     */
    public Preferences() {
    }

    /**
     * Preferences of a theme, starting empty (so with the default of every setting).
     */
    public Preferences(String themeName) {
        // The theme name is stored as an ordinary value, which getLinkDisplay reads.
        setThemeName(themeName);
    }

    /**
     * Synchronized on the class, so concurrent first calls create and load only one instance.
     */
    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        if (!preferencesLoaded) {
            // Set before reading, so a file that fails to load is not retried on every call. The
            // store then stays empty and every getter gives its default.
            preferencesLoaded = true;
            // Read again from the file alone: after Restore deleted it, the defaults.
            instance.clearPreferences();
            instance.load();
        }
        return instance;
    }

    public static Preferences sharedInstance() {
        return getInstance();
    }








    /** The directory the preferences file is kept in: the program's application-data folder. */
    public static String getPreferencesPath() {
        // The folder is the parent of the file path that HSystem reports.
        return new File(HSystem.getUserPreferencesFilePath()).getParent();
    }

    /** The name of the preferences file in that folder. */
    public static String getPreferencesFileName() {
        return FILE_NAME;
    }

    /** The name the preferences file had in earlier versions. */
    public static String getLegacyPreferencesFileName() {
        return LEGACY_FILE_NAME;
    }

    /** Restricts which keys may be set (see setUseAllowedKeys); kept for the settings import. */
    public static void setUseAllowedKeys(boolean flag) {
        useAllowedKeys = flag;
    }

    // ---------------------------------------------------------------- load and store

    /**
     * Reads the preferences file, replacing the values in memory; a value set before (a default put
     * in at start-up) stays where the file has none.
     */
    public synchronized void load() {
        // The values in memory act as fallbacks: they are cloned before clearing, then put back
        // with putIfAbsent, so the file wins for every key it holds. With {A=1, B=2} in memory and
        // A=5 in the file, the result is {A=5, B=2}.
        Properties defaults = (Properties) values.clone();
        values.clear();
        if (new File(HSystem.getUserPreferencesFilePath()).isFile()) {
            // This call clears the values itself and leaves them empty on failure, so afterwards
            // only the kept fallbacks come back.
            load(HSystem.getUserPreferencesFilePath(), false);
        }
        for (String key : defaults.stringPropertyNames())
            values.putIfAbsent(key, defaults.getProperty(key));
    }

    /**
     * Reads a preferences file (the XML form of java.util.Properties), replacing the values in
     * memory. Returns false, keeping no values, when the file cannot be read or parsed; with
     * verbose set the reason is printed.
     */
    public synchronized boolean load(String path, boolean verbose) {
        // Cleared before parsing, so a failure leaves nothing half-read.
        values.clear();
        loading = false;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Validation is off, and the feature below stops the parser from fetching the DTD that
            // the file's DOCTYPE names, so reading needs no external resource. A parser without
            // that feature throws from setFeature, and the load then fails.
            factory.setValidating(false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new SaxErrorHandler(this));
            Document document = builder.parse(new File(path));
            // Every entry element anywhere in the document is read, with its key attribute as the
            // key and its text as the value; a later entry with the same key replaces an earlier
            // one.
            NodeList entries = document.getElementsByTagName("entry");
            for (int i = 0; i < entries.getLength(); i++) {
                Element entry = (Element) entries.item(i);
                values.setProperty(entry.getAttribute("key"), entry.getTextContent());
            }
        } catch (Exception e) {
            // Any exception, including an unreadable file or a parser setup error, counts as
            // failure.
            loading = true;
            if (verbose) {
                System.err.println("Preferences: cannot read " + path + ": " + e.getMessage());
            }
        }
        // The error handler may set the flag during parsing without an exception being thrown, so
        // this check is needed as well as the catch.
        if (loading) {
            values.clear();
        }
        return !loading;
    }

    /**
     * Writes the preferences file. Returns false when it could not be written.
     */
    public synchronized boolean store() {
        // With persistence off nothing is written, yet success is reported so that callers raise
        // no error.
        if (!persistenceEnabled) {
            return true;
        }
        // The folder is created first; if that fails, the write below fails and returns false.
        new File(getPreferencesPath()).mkdirs();
        return store(HSystem.getUserPreferencesFilePath(), false);
    }

    /**
     * Writes the values to a file, in the XML form of java.util.Properties. Returns false when it
     * could not be written; with verbose set the reason is printed.
     */
    public synchronized boolean store(String path, boolean verbose) {
        // try-with-resources closes the stream on every path. storeToXML writes the XML form, with
        // its DOCTYPE, that load reads back.
        try (OutputStream out = new FileOutputStream(path)) {
            values.storeToXML(out, "User preferences");
            return true;
        } catch (IOException e) {
            if (verbose) {
                System.err.println("Preferences: cannot write " + path + ": " + e.getMessage());
            }
            return false;
        }
    }

    public String getThemeName() {
        return getPreference(THEME_NAME_KEY);
    }

    public void setThemeName(String name) {
        setPreference(THEME_NAME_KEY, name);
    }


    /**
     * A copy of the values in memory, not tied to the file or the listeners. It remembers the
     * values it was copied with, so that copyFrom hands on only what was edited in it.
     */
    public synchronized Preferences copy() {
        // The copy gets its own dispatcher, so edits to it fire events that nobody listens to.
        Preferences copy = new Preferences();
        copy.values.putAll(values);
        // A separate clone, so later edits to the copy leave base untouched and copyFrom can tell
        // what changed.
        copy.base = (Properties) values.clone();
        return copy;
    }

    /**
     * Takes over the values of the other preferences, telling the listeners each key that changed.
     * From a copy only the values edited in it since it was made are taken (set or removed), so
     * what other pages set in the meantime stays.
     */
    public void copyFrom(Preferences other) {
        // Values are gathered while holding only the other instance's lock and applied afterwards,
        // so listeners run without that lock. Example: a copy is made with {A=1, B=2}; in the copy
        // A becomes 3 and B is removed; meanwhile C=4 is set here. copyFrom then sets A=3, removes
        // B and leaves C alone.
        Properties taken = new Properties();
        Set<String> removed = new LinkedHashSet<String>();
        synchronized (other) {
            for (String key : other.values.stringPropertyNames()) {
                String value = other.values.getProperty(key);
                // For an instance that is not a copy (base is null), every value is taken and no
                // key is removed.
                if (other.base == null || !value.equals(other.base.getProperty(key))) {
                    taken.setProperty(key, value);
                }
            }
            if (other.base != null) {
                for (String key : other.base.stringPropertyNames()) {
                    if (!other.values.containsKey(key)) {
                        removed.add(key);
                    }
                }
            }
        }
        // setPreference fires an event only for keys whose value really changes.
        for (String key : taken.stringPropertyNames()) {
            setPreference(key, taken.getProperty(key));
        }
        for (String key : removed) {
            removePreference(key);
        }
    }


    // ---------------------------------------------------------------- listeners

    public void addEventListener(FrameworkEventListener listener) {
        dispatcher.addListener(listener);
    }

    public void removeEventListener(FrameworkEventListener listener) {
        dispatcher.removeListener(listener);
    }

    public void fireEvent(FrameworkEvent event) {
        dispatcher.fireEvent(event);
    }

    private void changed(String key) {
        // The key is the event's object; initChannelStyles and applyPendingStyles send a null key.
        fireEvent(new FrameworkEvent(PREFERENCE_CHANGED, this, key));
    }

    // ---------------------------------------------------------------- values

    public synchronized boolean hasPreference(String key) {
        // A null key is never reported as set.
        return key != null && values.containsKey(key);
    }

    public boolean hasProperty(String key) {
        return hasPreference(key);
    }

    /**
     * The stored value, or null when the key is unset.
     */
    public synchronized String getPreference(String key) {
        return key == null ? null : values.getProperty(key);
    }

    public String getUserPreference(String key) {
        return getPreference(key);
    }

    public String getPreference(String key, String defaultValue) {
        String value = getPreference(key);
        return value != null ? value : defaultValue;
    }

    public boolean getPreference(String key, boolean defaultValue) {
        String value = getPreference(key);
        // Parsed by parseBooleanString, so "Yes" gives true while "2" gives false; only an unset
        // key gives the default.
        return value != null ? parseBooleanString(value) : defaultValue;
    }

    public int getPreference(String key, int defaultValue) {
        String value = getPreference(key);
        if (value != null) {
            try {
                // Surrounding spaces are trimmed, so " 42 " gives 42; "4.5" or an empty value
                // gives the default.
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                // the default applies
            }
        }
        return defaultValue;
    }

    public long getPreference(String key, long defaultValue) {
        String value = getPreference(key);
        if (value != null) {
            try {
                // Same rules as the int getter: the trimmed text must be a whole number that fits
                // a long.
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                // the default applies
            }
        }
        return defaultValue;
    }

    public double getPreference(String key, double defaultValue) {
        String value = getPreference(key);
        if (value != null) {
            try {
                // Double.parseDouble also accepts forms such as "1e3"; anything it cannot parse
                // gives the default.
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                // the default applies
            }
        }
        return defaultValue;
    }

    /**
     * Sets a value and tells the listeners. A null value removes the key.
     */
    public void setPreference(String key, String value) {
        // A null key is ignored, and no event is fired.
        if (key == null) {
            return;
        }
        // The comparison and the change happen under the lock. The event is fired after the lock
        // is released, so listeners may read or set preferences themselves.
        synchronized (this) {
            String old = values.getProperty(key);
            // Setting the value already stored, or removing a key that is not there, changes
            // nothing and fires no event.
            if (value == null ? old == null : value.equals(old)) {
                return;
            }
            if (value == null) {
                values.remove(key);
            } else {
                values.setProperty(key, value);
            }
        }
        changed(key);
    }

    public void setPreference(String key, boolean value) {
        setPreference(key, String.valueOf(value));
    }

    public void setPreference(String key, int value) {
        setPreference(key, String.valueOf(value));
    }

    public void setPreference(String key, long value) {
        setPreference(key, String.valueOf(value));
    }

    public void setPreference(String key, double value) {
        setPreference(key, String.valueOf(value));
    }

    public void setPreference(String key, Object value) {
        // Stored as the object's toString, so it reads back only as a string.
        setPreference(key, value == null ? null : value.toString());
    }

    public void removePreference(String key) {
        setPreference(key, (String) null);
    }

    /**
     * Records the mode (GUI or Tcl) the application was started in.
     */
    public void setMode(Integer mode) {
        // The mode must not be null, because it is unboxed.
        setPreference("MODE", mode.intValue());
    }

    public void removePreferenceKey(String key) {
        removePreference(key);
    }

    public void removeProperty(String key) {
        removePreference(key);
    }

    /** Keeps a file name under the key. */
    public void putFile(String key, File file) {
        setPreference(key, file == null ? null : file.getPath());
    }

    /**
     * A list kept as one value, its items separated by new lines.
     */
    public List<String> getPreferenceList(String key) {
        List<String> list = new ArrayList<String>();
        String value = getPreference(key);
        if (value != null && !value.isEmpty()) {
            // "a\nb" gives [a, b], and an empty value gives an empty list. split drops trailing
            // empty items, and an item that itself held a newline comes back as two.
            list.addAll(Arrays.asList(value.split("\n")));
        }
        return list;
    }

    /**
     * The list kept under the key; when the key is unset, a list holding only the default, or an
     * empty list when the default is null.
     */
    public List<String> getPreferenceList(String key, String defaultValue) {
        // A key stored with an empty list counts as set, so it gives an empty list, not the
        // default.
        if (getPreference(key) == null && defaultValue != null) {
            List<String> list = new ArrayList<String>();
            list.add(defaultValue);
            return list;
        }
        return getPreferenceList(key);
    }

    public void setPreferenceList(String key, Collection<?> list) {
        StringBuilder value = new StringBuilder();
        if (list != null) {
            for (Object item : list) {
                // Separators go only between items, so [a, b] becomes "a\nb".
                if (value.length() > 0) {
                    value.append('\n');
                }
                value.append(item);
            }
        }
        // A null or empty collection stores an empty value rather than removing the key.
        setPreference(key, value.toString());
    }

    public List<String> getStringList(String key) {
        return getPreferenceList(key);
    }

    public List<String> getStringList(String key, String defaultValue) {
        return getPreferenceList(key, defaultValue);
    }

    public void setStringList(String key, Collection<?> list) {
        setPreferenceList(key, list);
    }

    /** The bins stored under the group's name, or null when none are stored. */
    public MetricBinGroup getMetric(String key) {
        String value = getPreference(key);
        return (value == null) ? null : new MetricBinGroup(key, value);
    }

    public void putMetric(MetricBinGroup group) {
        // The group's name is its key, so getMetric with that name reads the group back.
        setPreference(group.getName(), group.toString());
    }

    /** Keeps each defined property of the metric as a "name=value" line under metricProperties.<metric name>. */
    public void setMetricProperties(ui.data.metrics.Metric metric) {
        List<String> lines = new ArrayList<String>();
        for (Object o : metric.getProperties()) {
            ui.data.metrics.MetricProperty prop = (ui.data.metrics.MetricProperty) o;
            // Only defined properties are written; the rest are left out of the list.
            if (prop.isDefined()) {
                lines.add(prop.getName() + "=" + prop.getValue());
            }
        }
        setPreferenceList("metricProperties." + metric.getName(), lines);
    }

    /** The stored property values of the metric by name, or null when none are stored. */
    public Map getMetricProperties(ui.data.metrics.Metric metric) {
        String key = "metricProperties." + metric.getName();
        if (getPreference(key) == null) {
            return null;
        }
        Map map = new LinkedHashMap();
        for (String line : getPreferenceList(key)) {
            int eq = line.indexOf('=');
            // Split at the first '=': "a=b=c" gives key a and value "b=c". Lines with no '=', or
            // starting with '=', are skipped.
            if (eq > 0) {
                map.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        return map;
    }

    public List<String> getList(String key) {
        return getPreferenceList(key);
    }

    public List<String> getList(String key, String defaultValue) {
        return getPreferenceList(key, defaultValue);
    }

    public void setList(String key, Collection<?> list) {
        setPreferenceList(key, list);
    }

    public synchronized void clearPreferences() {
        // Clears without firing events; getInstance uses it before rereading the file.
        values.clear();
    }

    // ---------------------------------------------------------------- render element colors

    /**
     * The color of a render element: the stored one, or the element's default.
     */
    public Color getColor(RenderElement element) {
        // parseColor gives null for both an unset and an unreadable value, so both fall back to
        // the default.
        Color color = parseColor(getPreference(element.getKey()));
        return color != null ? color : getDefaultColor(element);
    }

    public void setColor(RenderElement element, Color color) {
        // A null color removes the stored one, so the default applies again.
        setPreference(element.getKey(), color == null ? null : toColorString(color));
    }

    public Color getRenderColor(RenderElement element) {
        return getColor(element);
    }

    /**
     * Reads the congestion level colours (levels 1 to 8) back from the preferences file, dropping
     * unsaved changes to them; every other value stays as it is in memory.
     */
    public void loadCongestionColors() {
        Properties current;
        synchronized (this) {
            // First the current values, including unsaved edits, are set aside.
            current = (Properties) values.clone();
        }
        synchronized (this) {
            values.clear();
            if (new File(HSystem.getUserPreferencesFilePath()).isFile()) {
                // The file is reread into the store, then taken out again into stored; a missing
                // or unreadable file leaves stored empty.
                load(HSystem.getUserPreferencesFilePath(), false);
            }
        }
        Properties stored;
        synchronized (this) {
            stored = (Properties) values.clone();
            values.clear();
            // Every value goes back to what it was before this call.
            values.putAll(current);
        }
        // setPreference then changes only the eight level keys and fires events for those that
        // differ. A level absent from the file is removed, so it returns to its default.
        for (int level = 1; level <= 8; level++) {
            // RenderElement must declare CONGESTION_LEVEL_1 to CONGESTION_LEVEL_8, or valueOf
            // throws.
            String key = RenderElement.valueOf("CONGESTION_LEVEL_" + level).getKey();
            setPreference(key, stored.getProperty(key));
        }
    }

    public Color getLineColor(RenderElement element) {
        return getColor(element);
    }

    public Color getFillColor(RenderElement element) {
        return getColor(element);
    }

    public Color getTextColor(RenderElement element) {
        return getColor(element);
    }

    public Color getBackgroundColor(RenderElement element) {
        return getColor(element);
    }

    public Color getFrameColor(RenderElement element) {
        return getColor(element);
    }

    public Color getBaseColor(RenderElement element) {
        return getColor(element);
    }

    public Color getMarkColor(RenderElement element) {
        return getColor(element);
    }

    public Color getElementColor(RenderElement element) {
        return getColor(element);
    }

    /** The number of highlight colors (HIGHLIGHT_1 to HIGHLIGHT_20). */
    public static int getColorCount() {
        return HIGHLIGHT_COUNT;
    }

    /**
     * The highlight color of the given index, counted from 0; indexes past the last wrap around.
     */
    public Color getHighlightColor(int index) {
        // floorMod keeps the slot in 0..19 for any index: 25 gives HIGHLIGHT_6, and -1 gives
        // HIGHLIGHT_20.
        return getColor(RenderElement.valueOf("HIGHLIGHT_" + (Math.floorMod(index, HIGHLIGHT_COUNT) + 1)));
    }

    /** The number of mark colors (MARK_1 to MARK_20). */
    public static int getItemCount() {
        // The mark elements include MARK_DEFAULT, so one is taken off to count the numbered ones.
        return getMarkItems().size() - 1;
    }

    /** The mark color of the given index, counted from 0 (MARK_1 first). */
    public Color getItem(int index) {
        // The index is not wrapped; it must be below getItemCount, or valueOf throws.
        return getMarkColor(RenderElement.valueOf("MARK_" + (index + 1)));
    }

    /** The highlight colors, HIGHLIGHT_1 first. */
    public static Color[] getHighlightColors() {
        Color[] colors = new Color[HIGHLIGHT_COUNT];
        for (int i = 0; i < HIGHLIGHT_COUNT; i++) {
            // Read through the shared instance, because this method is static.
            colors[i] = getInstance().getHighlightColor(i);
        }
        return colors;
    }

    /**
     * The color a view draws with for the given index; indexes past the palette wrap around.
     */
    public Color getViewColor(int index) {
        // Indexes wrap over the fifteen entries: 17 gives entry 2, and -1 gives the last.
        return VIEW_COLORS[Math.floorMod(index, VIEW_COLORS.length)];
    }

    public static int getViewColorCount() {
        return VIEW_COLORS.length;
    }

    /**
     * The color used when a render element has no stored color: white text and lines on the dark
     * background the views draw on.
     */
    public Color getDefaultColor(RenderElement element) {
        String key = element.getKey();
        // The tests run in this order. A key ending in BACKGROUND is black even if it contains
        // FILL; then come highlights and marks, then fills; everything else is white.
        if (key.endsWith("BACKGROUND")) {
            return Color.BLACK;
        }
        if (element.isHighlight() || element.isMark()) {
            // The key's hash picks a fixed palette entry, so each highlight or mark gets the same
            // default every time. Math.abs of Integer.MIN_VALUE stays negative, which floorMod in
            // getViewColor still maps into the palette.
            return getViewColor(Math.abs(key.hashCode()));
        }
        if (key.contains("FILL")) {
            return Color.DARK_GRAY;
        }
        return Color.WHITE;
    }

    /** The default highlight color (HIGHLIGHT_DEFAULT), as Highlight > Default Color paints. */
    public Color getDefaultColor() {
        return getColor(RenderElement.HIGHLIGHT_DEFAULT);
    }

    /**
     * Whether a render element is drawn; every element is unless it was turned off.
     */
    public boolean isEnabled(RenderElement element) {
        return getPreference(element.getKey() + "_ENABLED", true);
    }

    /** Whether the element's secondary drawing is on; off unless turned on. */
    public boolean isSecondaryEnabled(RenderElement element) {
        return getPreference(element.getKey() + "_SECONDARY_ENABLED", false);
    }

    /** Whether the element's tertiary drawing is on; off unless turned on. */
    public boolean isTertiaryEnabled(RenderElement element) {
        return getPreference(element.getKey() + "_TERTIARY_ENABLED", false);
    }

    /** The element's alternate color: the stored one, or the element's color. */
    public Color getAlternateColor(RenderElement element) {
        // Falls back to the element's own color, which is itself the stored color or the default.
        Color color = parseColor(getPreference(element.getKey() + "_ALTERNATE_COLOR"));
        return color != null ? color : getColor(element);
    }

    public void setEnabled(RenderElement element, boolean enabled) {
        setPreference(element.getKey() + "_ENABLED", enabled);
    }

    /** Like setVisible(element, visible, store), for the enabled flag. */
    public void setEnabled(RenderElement element, boolean enabled, boolean store) {
        setEnabled(element, enabled);
        if (store) {
            // store writes the whole file, not only this key.
            store();
        }
    }

    public boolean isVisible(RenderElement element) {
        return getPreference(element.getKey() + "_VISIBLE", true);
    }

    public void setVisible(RenderElement element, boolean visible) {
        setPreference(element.getKey() + "_VISIBLE", visible);
    }

    /**
     * Shows or hides a render element; with store set the preferences file is written too.
     */
    public void setVisible(RenderElement element, boolean visible, boolean store) {
        setVisible(element, visible);
        if (store) {
            store();
        }
    }

    /**
     * Shows or hides the layer of the given key; with store set the preferences file is written too.
     */
    public void setLayerVisible(String layerKey, boolean visible, boolean store) {
        // Layer visibility uses the _LAYER_VISIBLE suffix, a different key from the _SHOWN key
        // that the Link methods read.
        setPreference(layerKey + "_LAYER_VISIBLE", visible);
        if (store) {
            store();
        }
    }






    /** The render elements, in declaration order, LAST_OBJ left out. */
    public static Collection<RenderElement> getRenderElements() {
        // A new list, so LAST_OBJ can be removed without touching the enum's array.
        List<RenderElement> elements = new ArrayList<RenderElement>(Arrays.asList(RenderElement.values()));
        elements.remove(RenderElement.LAST_OBJ);
        return elements;
    }

    /**
     * The design elements the device view's layer tree lists: the core objects, and while the
     * design is locked (routed) also the routing states of the nets.
     */
    public static Collection<RenderElement> getRenderElements(boolean locked) {
        // matchesNetFilter(TRUE) selects the routing-state elements, which are added only while
        // the design is locked.
        return elementsWhere(element -> element.isCoreObject() || (locked && element.matchesNetFilter(Boolean.TRUE)));
    }

    /**
     * The elements the device view's color table lists: the physical objects (design and device
     * resources), and while the design is locked also the routing states of the nets.
     */
    public static Collection<RenderElement> getColorElements(boolean locked) {
        return elementsWhere(element -> element.isPhysicalObject() || (locked && element.matchesNetFilter(Boolean.TRUE)));
    }

    /** The registered layers the device view's color table lists after the elements. */
    public static Collection<Link> getColorPatterns() {
        // A fresh list, with the dark-theme layers first.
        return new ArrayList<Link>(getInstance().getLinks());
    }

    /** The registered layers (keys), each with its default display in the current theme. */
    public java.util.HashMap getPatterns() {
        // Built anew on each call, keyed by Link; the values are of the private LinkDisplay type.
        java.util.HashMap patterns = new java.util.HashMap();
        for (Link link : getLinks()) {
            patterns.put(link, getLinkDisplay(link));
        }
        return patterns;
    }

    /** Takes every registered layer back to its registered display: the user's colors, flags and visibility are dropped. */
    public void resetPatterns() {
        // Every user value a layer can hold. Removing each one fires an event if it was set, and
        // the registered defaults apply again.
        String[] suffixes = { "_SHOWN", "_FRAME", "_FILL", "_FRAME_ENABLED", "_FILL_ENABLED", "_SECONDARY_ENABLED", "_TERTIARY_ENABLED", "_ALTERNATE_COLOR" };
        for (Link link : getLinks()) {
            for (String suffix : suffixes) {
                removePreference(link.getKey() + suffix);
            }
        }
    }

    /**
     * Takes every render element back to its default color, flags and visibility; with store set
     * the preferences file is written too.
     */
    public void resetElements(boolean store) {
        // The empty suffix removes the element's color itself; the rest remove its flags,
        // visibility and alternate color.
        String[] suffixes = { "", "_ENABLED", "_SECONDARY_ENABLED", "_TERTIARY_ENABLED", "_ALTERNATE_COLOR", "_VISIBLE", "_FRAME_ENABLED", "_FILL_ENABLED" };
        for (RenderElement element : getRenderElements()) {
            for (String suffix : suffixes) {
                removePreference(element.getKey() + suffix);
            }
        }
        if (store) {
            store();
        }
    }

    /** The bundle net groups: index (Integer) to its name in the layer tree. */
    public java.util.HashMap getGroups() {
        java.util.HashMap groups = new java.util.HashMap();
        // One entry per bundle net index, from 0 to getBundleNetCount() - 1.
        for (int i = 0; i < getBundleNetCount(); i++) {
            groups.put(Integer.valueOf(i), getBundleNetName(i));
        }
        return groups;
    }

    // ---------------------------------------------------------------- editor and display settings

    public static int getTabSize() {
        return getInstance().getPreference("EDITOR_TAB_SIZE", 4);
    }

    public static void setTabSize(int size) {
        getInstance().setPreference("EDITOR_TAB_SIZE", size);
    }

    public static boolean isReplaceTabWithSpace() {
        return getInstance().getPreference("EDITOR_REPLACE_TAB_WITH_SPACE", false);
    }

    public static void setReplaceTabWithSpace(boolean flag) {
        getInstance().setPreference("EDITOR_REPLACE_TAB_WITH_SPACE", flag);
    }

    public static boolean isAlwaysTabLineIfSelection() {
        return getInstance().getPreference("EDITOR_ALWAYS_TAB_LINE_IF_SELECTION", true);
    }

    public static void setAlwaysTabLineIfSelection(boolean flag) {
        getInstance().setPreference("EDITOR_ALWAYS_TAB_LINE_IF_SELECTION", flag);
    }

    public static boolean isEnableSyntaxChecking() {
        return getInstance().getPreference("EDITOR_ENABLE_SYNTAX_CHECKING", true);
    }

    public static boolean isDynamicSyntaxChecking() {
        return isEnableSyntaxChecking();
    }

    public static boolean isEnableLspSyntaxChecking() {
        return getInstance().getPreference("EDITOR_ENABLE_LSP_SYNTAX_CHECKING", false);
    }

    public static boolean isLspSyntaxChecking() {
        return isEnableLspSyntaxChecking();
    }

    public static boolean isLspEnabled() {
        return isEnableLspSyntaxChecking();
    }

    public static boolean isDisplaySyntaxWarnings() {
        return getInstance().getPreference("EDITOR_DISPLAY_SYNTAX_WARNINGS", true);
    }

    public static boolean isDisplayWarnings() {
        return isDisplaySyntaxWarnings();
    }

    public static boolean isDisplaySyntaxNotes() {
        return getInstance().getPreference("EDITOR_DISPLAY_SYNTAX_NOTES", false);
    }

    public static boolean isDisplayNotes() {
        return isDisplaySyntaxNotes();
    }

    public static boolean isDisplayLineNumbers() {
        return getInstance().getPreference("EDITOR_DISPLAY_LINE_NUMBERS", true);
    }

    public static boolean isDisplayMatchingWords() {
        return getInstance().getPreference("EDITOR_DISPLAY_MATCHING_WORDS", true);
    }

    public static boolean isDisplayMatches() {
        return isDisplayMatchingWords();
    }

    public static boolean isEnableCodeFolding() {
        return getInstance().getPreference("EDITOR_ENABLE_CODE_FOLDING", true);
    }

    public static boolean isCodeFolding() {
        return isEnableCodeFolding();
    }

    public static boolean isIndentOnPasting() {
        return getInstance().getPreference("EDITOR_INDENT_ON_PASTING", false);
    }

    public static boolean isIndentWhenPasting() {
        return isIndentOnPasting();
    }

    public static boolean isShowPathInEditor() {
        return getInstance().getPreference("EDITOR_SHOW_FILE_PATH", false);
    }

    public static boolean isShowFilePath() {
        return isShowPathInEditor();
    }

    public static boolean isSynchronizeSplitViewScrolling() {
        return getInstance().getPreference("EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING", true);
    }

    public static boolean isUseAltKeyForColumnSelection() {
        return getInstance().getPreference("EDITOR_ALT_KEY_COLUMN_SELECTION", true);
    }







    /** Whether commenting lines out leaves the empty lines as they are. */
    public static boolean isSkipEmptyLinesOnLineComments() {
        return getInstance().getPreference("EDITOR_SKIP_EMPTY_LINES_ON_LINE_COMMENTS", true);
    }

    /** Whether the document navigator is shown. */
    public static boolean isDocNavEnabled() {
        return getInstance().getPreference("DOC_NAV_ENABLED", true);
    }


    /** Whether menus keep the light look whatever the theme. */
    public static boolean isAlwaysLight() {
        return getInstance().getPreference("ALWAYS_LIGHT_MENUS", false);
    }

    /** "TabKey" or "SpaceBar": the key that accepts a code completion. */
    public static String getCodeCompletionKey() {
        return getInstance().getPreference("EDITOR_CODE_COMPLETION_KEY", "TabKey");
    }

    public static String getKeyChoice() {
        return getCodeCompletionKey();
    }

    public static int getAutoIntelliHintsDelay() {
        return getInstance().getPreference("EDITOR_AUTO_INTELLI_HINTS_DELAY", 500);
    }

    public static int getMaxFindHistoryLength() {
        return getInstance().getPreference("EDITOR_MAX_FIND_HISTORY_LENGTH", 20);
    }

    public static int getMaxHistoryLength() {
        return getMaxFindHistoryLength();
    }

    /**
     * The marker types the editors show, as bits by marker type (1 << 0 errors, 1 << 1 warnings,
     * 1 << 3 notes, the types MarkerListener adds): errors always, warnings and notes as their
     * display preferences say.
     */
    public static int getMarkerSettings() {
        // Bit 0 is always set. With warnings and notes both shown the result is 1 + 2 + 8 = 11;
        // with neither it is 1.
        int types = 1 << 0;
        if (isDisplaySyntaxWarnings())
            types |= 1 << 1;
        if (isDisplaySyntaxNotes())
            types |= 1 << 3;
        return types;
    }

    public static int getUndoLimit() {
        return getInstance().getPreference("EDITOR_UNDO_LIMIT", 1000);
    }

    public static int getMessageLimit() {
        return getInstance().getPreference("MESSAGE_LIMIT", 100);
    }

    public static void setMessageLimit(int limit) {
        getInstance().setPreference("MESSAGE_LIMIT", limit);
    }

    public static int getMsgDisplayLimit() {
        return getMessageLimit();
    }

    public static int getMessageDisplayLimit() {
        return getMessageLimit();
    }

    public static int getBundleNetCount() {
        return getInstance().getPreference("BUNDLE_NET_COUNT", 8);
    }

    /**
     * The first bus width drawn with the style of bundle net i. The ranges follow each other: by
     * default net i covers the widths 4i+1 to 4i+4.
     */
    public int getBundleNetFrom(int index) {
        // With the defaults, index 2 covers widths 9 to 12 and is drawn 3 pixels wide (see
        // getBundleNetWidth).
        return getPreference("BUNDLE_NET_" + index + "_FROM", index * 4 + 1);
    }

    /** The last bus width drawn with the style of bundle net i. */
    public int getBundleNetTo(int index) {
        return getPreference("BUNDLE_NET_" + index + "_TO", index * 4 + 4);
    }

    /** The line width, in pixels, of bundle net i. */
    public int getBundleNetWidth(int index) {
        return getPreference("BUNDLE_NET_" + index + "_WIDTH", index + 1);
    }

    /** Whether bundle net i is drawn with its own style. */
    public boolean getBundleNetDisplay(int index) {
        return getPreference("BUNDLE_NET_" + index + "_DISPLAY", true);
    }

    /** The color of bundle net i: the stored one, else the view color of that index. */
    public Color getBundleNetColor(int index) {
        // Falls back to the view color of the same index, so with no stored colors bundle net 0
        // draws in palette entry 0.
        Color color = parseColor(getPreference("BUNDLE_NET_" + index + "_COLOR"));
        return color != null ? color : getViewColor(index);
    }

    /** The label of bundle net i in the layer tree: the stored one, else its range of bus widths. */
    public String getBundleNetName(int index) {
        // By default index 2 is labelled "9-12"; the range comes from the stored or default from
        // and to values.
        return getPreference("BUNDLE_NET_" + index + "_NAME", getBundleNetFrom(index) + "-" + getBundleNetTo(index));
    }

    /** The paint of bundle net i in the layer tree: its color. */
    public Color getBundleNetPaint(int index) {
        return getBundleNetColor(index);
    }

    /**
     * The bundle net style (index i of getBundleNetFrom/To) that a bundle of the given level, its
     * number of nets, is drawn with: the first range that reaches that level, else the last one.
     */
    public int getLevelLayer(int level) {
        int count = getBundleNetCount();
        // With the default ranges, level 10 gives 2. A level past every range gives the last
        // index, and with a count of 0 the result is -1.
        for (int i = 0; i < count; i++) {
            if (level <= getBundleNetTo(i)) {
                return i;
            }
        }
        return count - 1;
    }




    public void setBundleNetFrom(int index, Integer from) {
        // The boxed values in these setters must not be null, because each is unboxed.
        setPreference("BUNDLE_NET_" + index + "_FROM", from.intValue());
    }

    public void setBundleNetTo(int index, Integer to) {
        setPreference("BUNDLE_NET_" + index + "_TO", to.intValue());
    }

    public void setBundleNetWidth(int index, Integer width) {
        setPreference("BUNDLE_NET_" + index + "_WIDTH", width.intValue());
    }

    public void setBundleNetDisplay(int index, Boolean display) {
        setPreference("BUNDLE_NET_" + index + "_DISPLAY", display.booleanValue());
    }

    public void setBundleNetColor(int index, Color color) {
        setPreference("BUNDLE_NET_" + index + "_COLOR", color == null ? null : toColorString(color));
    }

    public static boolean isFlexiblePinGaps() {
        return getInstance().getPreference("SCHEMATIC_FLEXIBLE_PIN_GAPS", false);
    }

    public static boolean isAvoidLoops() {
        return getInstance().getPreference("SCHEMATIC_AVOID_LOOPS", true);
    }

    public static boolean isRemoveStaleDebugFiles() {
        return getInstance().getPreference("REMOVE_STALE_DEBUG_FILES", true);
    }

    /** 1: no scaling, 2: the operating system's scaling, 3: the user's scale factor. */
    public static int getScalingMode() {
        return getInstance().getPreference("DISPLAY_SCALING_MODE", 1);
    }

    public static void setScalingMode(int mode) {
        getInstance().setPreference("DISPLAY_SCALING_MODE", mode);
    }

    /** The user's scale factor in percent. */
    public static int getUserScaleFactor() {
        return getInstance().getPreference("DISPLAY_USER_SCALE_FACTOR", 100);
    }

    public static void setUserScaleFactor(int factor) {
        getInstance().setPreference("DISPLAY_USER_SCALE_FACTOR", factor);
    }

    /** The user's scale factor when it is one of the offered ones, else 100. */
    public static int getCustomScaling() {
        int factor = getUserScaleFactor();
        // A stored factor that is not in the offered list, such as 130, gives 100.
        return entryList.contains(factor) ? factor : 100;
    }

    public static String getDisplayDensity() {
        return getInstance().getPreference("DISPLAY_DENSITY", "Comfortable");
    }

    public static void setDisplayDensity(String density) {
        getInstance().setPreference("DISPLAY_DENSITY", density);
    }

    public static String getResolution() {
        return getDisplayDensity();
    }

    // ---------------------------------------------------------------- conversions

    /** True for "true", "yes", "on" and "1", whatever the case. */
    public static boolean parseBooleanString(String value) {
        if (value == null) {
            return false;
        }
        // Trimmed and lowercased first, so " ON " counts as true.
        String v = value.trim().toLowerCase();
        return v.equals("true") || v.equals("yes") || v.equals("on") || v.equals("1");
    }

    public static boolean stringToBoolean(String value) {
        return parseBooleanString(value);
    }

    /** The number in the string, 0 when there is none. */
    public static int stringToInt(String value) {
        try {
            // RuntimeException covers both a null value and text that is not an integer.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The number written as a float literal, like 1.5f. */
    public static String toFloatLiteral(float value) {
        // 1.5 gives "1.5f".
        return Float.toString(value) + "f";
    }

    // ---------------------------------------------------------------- other names callers use


    /** Whether both hold the same values. */
    public boolean isSameAs(Preferences other) {
        if (other == this) {
            return true;
        }
        synchronized (this) {
            synchronized (other) {
                // Compares the stored values only; base, listeners and views play no part.
                return values.equals(other.values);
            }
        }
    }


    /** Whether the preferences file (or, before it exists, its directory) can be written. */
    public boolean canWrite() {
        File file = new File(HSystem.getUserPreferencesFilePath());
        // An existing file decides by its own write permission. Otherwise a missing folder counts
        // as writable, because store creates it.
        if (file.exists()) {
            return file.canWrite();
        }
        File dir = new File(getPreferencesPath());
        return !dir.exists() || dir.canWrite();
    }

    /** The store itself, which callers listen to for changes. */
    public static Preferences getNotifier() {
        return getInstance();
    }

    /** Same as setMessageLimit. */
    public static void setMessageDisplayLimit(Integer limit) {
        // The limit must not be null, because it is unboxed.
        setMessageLimit(limit.intValue());
    }











    /** Same as isVisible. */
    public boolean isDisplayed(RenderElement element) {
        return isVisible(element);
    }

    /** Same as setVisible. */
    public void setDisplayed(RenderElement element, boolean displayed, boolean store) {
        setVisible(element, displayed, store);
    }


    /**
     * Turns a render element on or off; with store set the preferences file is written too.
     */
    public void setElementEnabled(RenderElement element, boolean enabled, boolean store) {
        setEnabled(element, enabled);
        if (store) {
            store();
        }
    }




    /** Same as getColor (the console takes its locked colors from here). */
    public Color isLocked(RenderElement element) {
        return getColor(element);
    }







    /** Same as setColor (a render element has one color, see getFillColor). */
    public void setFillColor(RenderElement element, Color color) {
        setColor(element, color);
    }

    /** Same as setColor (a render element has one color, see getFrameColor). */
    public void setFrameColor(RenderElement element, Color color) {
        setColor(element, color);
    }

    /** The default highlight color; same as getDefaultColor(). */
    public Color getHighlightDefaultColor() {
        return getDefaultColor();
    }

    /**
     * Puts a color that is not in the palette yet into the first highlight slot whose color is not
     * among the colors in use.
     */
    public void addHighlightColor(Color color, Collection<Color> inUse) {
        // A color already in a highlight slot is left where it is.
        if (getColorIndex(color) >= 0) {
            return;
        }
        for (int i = 0; i < HIGHLIGHT_COUNT; i++) {
            // The first slot whose current color is not in use takes the new color; when every
            // slot is in use, nothing changes.
            if (!inUse.contains(getHighlightColor(i))) {
                setColor(RenderElement.valueOf("HIGHLIGHT_" + (i + 1)), color);
                return;
            }
        }
    }

    /** The index of the highlight color equal to the given one, or -1. */
    public int getColorIndex(Color color) {
        for (int i = 0; i < HIGHLIGHT_COUNT; i++) {
            if (getHighlightColor(i).equals(color)) {
                return i;
            }
        }
        return -1;
    }

    /** The colors the views cycle through, in index order. */
    public List<Color> getViewColors() {
        return Arrays.asList(VIEW_COLORS);
    }

    /** Removes every stored render element color, so each element has its default again. */
    public void resetColors() {
        // Only the color keys are removed; flags, visibility and alternate colors stay.
        for (RenderElement element : RenderElement.values()) {
            removePreference(element.getKey());
        }
    }

    /**
     * Removes the stored colors of the schematic render elements (SCHEM_...), so each has its
     * default again; with store set the preferences file is written too.
     */
    public void initSchematicColors(boolean store) {
        for (RenderElement element : RenderElement.values()) {
            // Matched on the enum constant's name, not on its preference key.
            if (element.name().startsWith("SCHEM_")) {
                removePreference(element.getKey());
            }
        }
        if (store) {
            store();
        }
    }

    /** Same as getName: the name the settings tables show. */
    public static String getDisplayName(RenderElement element) {
        return element.getName();
    }

    /** Same as getDisplayName. */
    public static String getTypeName(RenderElement element) {
        return element.getName();
    }

    /** Same as getDisplayName. */
    public static String getRenderElementName(RenderElement element) {
        return element.getName();
    }

    /** Whether the frame color of a render element is used; it is unless it was turned off. */
    public boolean hasFrameColor(RenderElement element) {
        return getPreference(element.getKey() + "_FRAME_ENABLED", true);
    }

    public void setFrameColorEnabled(RenderElement element, boolean enabled) {
        setPreference(element.getKey() + "_FRAME_ENABLED", enabled);
    }

    /** Whether the fill color of a render element is used; it is unless it was turned off. */
    public boolean hasFillColor(RenderElement element) {
        return getPreference(element.getKey() + "_FILL_ENABLED", true);
    }

    public void setFillColorEnabled(RenderElement element, boolean enabled) {
        setPreference(element.getKey() + "_FILL_ENABLED", enabled);
    }

    /** A render element's color can always be edited. */
    public boolean isFrameColorEditable(RenderElement element) {
        return true;
    }

    /** A render element's color can always be edited. */
    public boolean isFillColorEditable(RenderElement element) {
        return true;
    }

    // ---------------------------------------------------------------- layer (Link) display

    /**
     * How a layer is drawn by default in one theme, as the layer definitions register it: shown
     * or not, and a frame and a fill color, each with whether it is used and can be edited.
     */
    private static final class LinkDisplay {
        final boolean shown;
        final boolean frameEnabled;
        final boolean frameEditable;
        final Color frame;
        final boolean fillEnabled;
        final boolean fillEditable;
        final Color fill;

        LinkDisplay(boolean shown, boolean frameEnabled, boolean frameEditable, Color frame,
                    boolean fillEnabled, boolean fillEditable, Color fill) {
            this.shown = shown;
            this.frameEnabled = frameEnabled;
            this.frameEditable = frameEditable;
            this.frame = frame;
            this.fillEnabled = fillEnabled;
            this.fillEditable = fillEditable;
            this.fill = fill;
        }
    }

    /**
     * Used for a layer registered in neither theme: shown, with no frame or fill color, and
     * nothing editable.
     */
    private static final LinkDisplay NO_LINK_DISPLAY = new LinkDisplay(true, false, false, null, false, false, null);

    /** Registered layer defaults for the dark theme. */
    private static final Map<Link, LinkDisplay> DARK_LINKS = new LinkedHashMap<Link, LinkDisplay>();

    /** Registered layer defaults for the light theme. */
    private static final Map<Link, LinkDisplay> LIGHT_LINKS = new LinkedHashMap<Link, LinkDisplay>();

    /** Registers how a layer is drawn by default in the dark theme. */
    public void putXgdDisplay(Link link, boolean shown, boolean frameEnabled, boolean frameEditable, Color frameColor,
                              boolean fillEnabled, boolean fillEditable, Color fillColor) {
        // The maps are static and shared by every instance, so each map is locked itself rather
        // than this object. Registering a layer again replaces its earlier defaults.
        synchronized (DARK_LINKS) {
            DARK_LINKS.put(link, new LinkDisplay(shown, frameEnabled, frameEditable, frameColor, fillEnabled, fillEditable, fillColor));
        }
    }

    /** Registers how a layer is drawn by default in the light theme. */
    public void putNocDisplay(Link link, boolean shown, boolean frameEnabled, boolean frameEditable, Color frameColor,
                              boolean fillEnabled, boolean fillEditable, Color fillColor) {
        synchronized (LIGHT_LINKS) {
            LIGHT_LINKS.put(link, new LinkDisplay(shown, frameEnabled, frameEditable, frameColor, fillEnabled, fillEditable, fillColor));
        }
    }

    /** The registered layers, dark theme ones first. */
    public Set<Link> getLinks() {
        // A LinkedHashSet keeps the dark layers first and lists a layer registered in both themes
        // only once.
        Set<Link> links = new LinkedHashSet<Link>();
        synchronized (DARK_LINKS) {
            links.addAll(DARK_LINKS.keySet());
        }
        synchronized (LIGHT_LINKS) {
            links.addAll(LIGHT_LINKS.keySet());
        }
        return links;
    }

    /** The default display of a layer in the current theme (the other theme's when it has none). */
    private LinkDisplay getLinkDisplay(Link link) {
        // Only the name "Light" picks the light defaults. The other theme's entry serves when the
        // current theme has none, and NO_LINK_DISPLAY serves after that.
        boolean light = LIGHT_THEME.equals(getThemeName());
        Map<Link, LinkDisplay> first = light ? LIGHT_LINKS : DARK_LINKS;
        Map<Link, LinkDisplay> second = light ? DARK_LINKS : LIGHT_LINKS;
        LinkDisplay display;
        synchronized (first) {
            display = first.get(link);
        }
        if (display == null) {
            synchronized (second) {
                display = second.get(link);
            }
        }
        return display != null ? display : NO_LINK_DISPLAY;
    }

    public static String getDisplayName(Link link) {
        return link.getName();
    }

    /** Same as getDisplayName. */
    public static String getTypeName(Link link) {
        return link.getName();
    }

    /** Same as getDisplayName. */
    public static String getLinkName(Link link) {
        return link.getName();
    }

    /** Whether the layer is drawn: the user's choice, else the registered default. */
    public boolean isDisplayed(Link link) {
        // The user's stored _SHOWN value overrides the registered default.
        return getPreference(link.getKey() + "_SHOWN", getLinkDisplay(link).shown);
    }

    public void setDisplayed(Link link, boolean displayed, boolean store) {
        setPreference(link.getKey() + "_SHOWN", displayed);
        if (store) {
            store();
        }
    }

    /** Whether the layer's secondary drawing is on; off unless turned on. */
    public boolean isLinkSecondaryEnabled(Link link) {
        return getPreference(link.getKey() + "_SECONDARY_ENABLED", false);
    }

    /** Whether the layer's tertiary drawing is on; off unless turned on. */
    public boolean isLinkTertiaryEnabled(Link link) {
        return getPreference(link.getKey() + "_TERTIARY_ENABLED", false);
    }

    /** The layer's alternate color: the stored one, or its frame color. */
    public Color getLinkAlternateColor(Link link) {
        Color color = parseColor(getPreference(link.getKey() + "_ALTERNATE_COLOR"));
        // The frame color may itself be null when neither the user nor the registration gives one.
        return color != null ? color : getFrameColor(link);
    }

    /** Same as isDisplayed. */
    public boolean isEnabled(Link link) {
        return isDisplayed(link);
    }



    /** Whether the layer's frame color is used. */
    public boolean hasFrameColor(Link link) {
        // The registered frameEnabled applies until the user stores a value.
        return getPreference(link.getKey() + "_FRAME_ENABLED", getLinkDisplay(link).frameEnabled);
    }

    /** Same as hasFrameColor: the frame color overrides the layer's own. */
    public boolean isLocked(Link link) {
        return hasFrameColor(link);
    }

    public void setFrameColorEnabled(Link link, boolean enabled) {
        setPreference(link.getKey() + "_FRAME_ENABLED", enabled);
    }

    /** Whether the layer's fill color is used. */
    public boolean hasFillColor(Link link) {
        return getPreference(link.getKey() + "_FILL_ENABLED", getLinkDisplay(link).fillEnabled);
    }


    public void setFillColorEnabled(Link link, boolean enabled) {
        setPreference(link.getKey() + "_FILL_ENABLED", enabled);
    }

    public boolean isFrameColorEditable(Link link) {
        // Editability comes only from the registration; no stored value changes it.
        return getLinkDisplay(link).frameEditable;
    }

    public boolean isFillColorEditable(Link link) {
        return getLinkDisplay(link).fillEditable;
    }

    /** The layer's frame color: the user's, else the registered one (null when there is none). */
    public Color getFrameColor(Link link) {
        Color color = parseColor(getPreference(link.getKey() + "_FRAME"));
        // The stored value is read first, so a user color overrides the registered one.
        return color != null ? color : getLinkDisplay(link).frame;
    }

    public void setFrameColor(Link link, Color color) {
        setPreference(link.getKey() + "_FRAME", color == null ? null : toColorString(color));
    }

    /** The layer's fill color: the user's, else the registered one (null when there is none). */
    public Color getFillColor(Link link) {
        Color color = parseColor(getPreference(link.getKey() + "_FILL"));
        return color != null ? color : getLinkDisplay(link).fill;
    }

    public void setFillColor(Link link, Color color) {
        setPreference(link.getKey() + "_FILL", color == null ? null : toColorString(color));
    }

    /** Same as getFrameColor. */
    public Color getTextColor(Link link) {
        return getFrameColor(link);
    }

    /** Same as getFillColor. */
    public Color getBackgroundColor(Link link) {
        return getFillColor(link);
    }



    /** The color a hidden layer has in the layer tree. */
    public Color getLayerHiddenColor(Link link) {
        // The same grey for every layer.
        return Color.GRAY;
    }

    private static final String DEFAULT_LAYER_SET_KEY = "DEFAULT_LAYER_SET";

    /** Whether the layers are drawn with the registered defaults rather than the user's own set (stored under DEFAULT_LAYER_SET; the default set when unset). */
    public boolean isDefaultLayerSet() {
        // Unset counts as true.
        return getPreference(DEFAULT_LAYER_SET_KEY, true);
    }

    /** Applies the default layer set: drops the user's display values of the registered layers, so their registered defaults apply. */
    public void applyDefaults() {
        // Removes five display keys per registered layer; unlike resetPatterns, it leaves the
        // secondary, tertiary and alternate-color values.
        for (Link link : getLinks()) {
            String key = link.getKey();
            removePreference(key + "_SHOWN");
            removePreference(key + "_FRAME_ENABLED");
            removePreference(key + "_FILL_ENABLED");
            removePreference(key + "_FRAME");
            removePreference(key + "_FILL");
        }
    }

    /** Applies the user's layer set: the layer getters read the user's stored values, so the listeners are told to redraw. */
    public void applyCustom() {
        // Nothing is stored or removed; the event with this key alone prompts listeners to redraw.
        changed(DEFAULT_LAYER_SET_KEY);
    }

    // ---------------------------------------------------------------- editor font

    private static final String EDITOR_FONT_KEY = "EDITOR_FONT";

    /** The font of the text and code editors: stored as name,style,size; Monospaced 12 by default. */
    public Font getEditorFont() {
        String value = getPreference(EDITOR_FONT_KEY);
        if (value != null) {
            // "Monospaced,1,14" gives a bold 14-point Monospaced font (style 1 is Font.BOLD). Any
            // other number of parts, or a style or size that is not a number, gives the default.
            String[] parts = value.split(",");
            if (parts.length == 3) {
                try {
                    return createFont(parts[0], Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()));
                } catch (NumberFormatException e) {
                    // fall back to the default below
                }
            }
        }
        return createFont(Font.MONOSPACED, Font.PLAIN, 12);
    }

    public void setEditorFont(Font font) {
        // Written in the same name,style,size form that getEditorFont reads.
        setPreference(EDITOR_FONT_KEY, font == null ? null : font.getName() + "," + font.getStyle() + "," + font.getSize());
    }

    private static final String STYLE_SCHEMA_KEY = "STYLE_SCHEMA_";

    /** The editor style schema of a language: stored as text under STYLE_SCHEMA_<language>; the default schema when unset. */
    public SyntaxStyleSchema getStyleSchema(LanguageType language) {
        SyntaxStyleSchema schema = SyntaxStyles.schemaFromString(getPreference(STYLE_SCHEMA_KEY + language.name()));
        // An unset or unreadable schema falls back to a new default schema.
        return schema != null ? schema : SyntaxStyles.createDefaultSchema();
    }

    public void setStyleSchema(LanguageType language, SyntaxStyleSchema schema) {
        setPreference(STYLE_SCHEMA_KEY + language.name(), schema == null ? null : SyntaxStyles.schemaToString(schema));
    }





    public Font createFont(String name, int style, int size) {
        return new Font(name, style, size);
    }

    /** Removes the stored editor font, so the default is used again. */
    public void resetFonts() {
        removePreference(EDITOR_FONT_KEY);
    }

    /** Removes the stored colors of the text editor's elements (CODE_EDITOR_...), so each has its default again. */
    public void resetEditorColors() {
        for (RenderElement element : RenderElement.values()) {
            if (element.name().startsWith("CODE_EDITOR_")) {
                removePreference(element.getKey());
            }
        }
    }

    /** Whether the NoC views use the alternate display (NocExecutive then sets up the channel styles). */
    public boolean isAltNocDisplayEnabled() {
        return getPreference("ALT_NOC_DISPLAY_ENABLED", false);
    }

    /** Removes the stored colors of the NoC objects (channels, ports, switches, cells), so each takes the layer file's default. */
    public void initChannelStyles() {
        for (RenderElement element : getNocObjectTypes()) {
            removePreference(element.getKey());
        }
        // A null key tells listeners that many keys may have changed at once.
        changed(null);
    }

    /** Lets the views follow the layer displays registered since the last change (see putNocDisplay). */
    public void applyPendingStyles() {
        changed(null);
    }

    /** Removes the stored style schema of every language, so each language has the default schema again. */
    public void applyStyleDefaults() {
        for (LanguageType language : LanguageType.values()) {
            removePreference(STYLE_SCHEMA_KEY + language.name());
        }
    }

    /** Removes each of the keys, so each setting has its default again. */
    public void removePreferences(List keys) {
        for (Object key : keys) {
            // Each key must be a String, because of the cast.
            removePreference((String) key);
        }
    }

    private static String toColorString(Color color) {
        // Always four parts including alpha, which parseColor reads back.
        return color.getRed() + "," + color.getGreen() + "," + color.getBlue() + "," + color.getAlpha();
    }

    /** Reads "r,g,b[,a]" or a number such as 0xRRGGBB; null when the text is neither. */
    private static Color parseColor(String value) {
        if (value == null) {
            return null;
        }
        try {
            String[] parts = value.split(",");
            if (parts.length >= 3) {
                // Three parts give an opaque color, with alpha 255.
                int a = parts.length > 3 ? Integer.parseInt(parts[3].trim()) : 255;
                return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()), a);
            }
            // Color.decode accepts decimal, "0x" or "#" hexadecimal, and leading-zero octal
            // numbers; it reads no alpha.
            return Color.decode(value.trim());
        } catch (RuntimeException e) {
            // A component outside 0 to 255, or text that is not a number, throws, and the value
            // counts as unreadable.
            return null;
        }
    }

    // ---- Block design views: the views ViewDefaults registers and the ones the user saves, each a
    // ModuleDescriptor (layer visibility, options, colors, other attributes). Held for the session.

    private final Map<String, ModuleDescriptor> registeredViews = new LinkedHashMap<>();
    /**
     * Views the user saved; a saved view shadows a registered one of the same name. Neither map is
     * written to the file.
     */
    private final Map<String, ModuleDescriptor> savedViews = new LinkedHashMap<>();
    /**
     * Unlike the views, the current view's name is an ordinary preference and is written to the
     * file.
     */
    private static final String CURRENT_VIEW_KEY = "BD_CURRENT_VIEW";

    /** The saved view of that name, else the registered one, else null. */
    public synchronized ModuleDescriptor getView(String name) {
        ModuleDescriptor desc = savedViews.get(name);
        return desc != null ? desc : registeredViews.get(name);
    }

    public synchronized void addView(String name, ModuleDescriptor desc) {
        // Saving under a registered name shadows that registered view until removeView.
        savedViews.put(name, desc);
    }

    public synchronized void removeView(String name) {
        // Removing a saved view makes a registered one of the same name visible again.
        savedViews.remove(name);
    }


    public synchronized void addModuleDescriptor(String name, ModuleDescriptor desc) {
        registeredViews.put(name, desc);
    }

    public synchronized Set<String> getSavedViewNames() {
        // A copy, so callers may iterate while views are added or removed.
        return new LinkedHashSet<>(savedViews.keySet());
    }

    public synchronized Collection<String> getRegisteredViewNames() {
        return new ArrayList<>(registeredViews.keySet());
    }

    /** The saved views that are not registered ones. */
    public synchronized Collection<String> getCustomViewNames() {
        List<String> names = new ArrayList<>();
        for (String name : savedViews.keySet()) {
            if (!registeredViews.containsKey(name)) {
                names.add(name);
            }
        }
        return names;
    }

    public String getCurrentName() {
        return getPreference(CURRENT_VIEW_KEY);
    }

    public void setCurrentName(String name) {
        setPreference(CURRENT_VIEW_KEY, name);
    }

    /** The view the selector goes back to: the current one. */
    public String getDefaultSystem() {
        return getCurrentName();
    }

    /** Layer visibility entry of a view (nothing when there is no such view). */
    public void setLayerProperty(String view, String key, String value) {
        ModuleDescriptor desc = getView(view);
        if (desc != null) {
            // The descriptor is changed in place; no event is fired and nothing is written.
            desc.getLayout().putPrimary(key, value);
        }
    }

    /** Option entry of a view. */
    public void setGeneralProperty(String view, String key, String value) {
        ModuleDescriptor desc = getView(view);
        if (desc != null) {
            desc.getBounds().putPrimary(key, value);
        }
    }

    /** Color entry of a view. */
    public void setColorProperty(String view, String key, String value) {
        ModuleDescriptor desc = getView(view);
        if (desc != null) {
            desc.getStyle().putPrimary(key, value);
        }
    }

    /** Other attribute of a view (scale, top-left). */
    public void setOtherProperty(String view, String key, String value) {
        ModuleDescriptor desc = getView(view);
        if (desc != null) {
            desc.getAttributes().putPrimary(key, value);
        }
    }


    /** Open the source file in an editor when a simulation breaks (set on the editor options page). */
    public static boolean isOpenOnBreakSimulation() {
        return getInstance().getPreference("CODE_EDITOR_OPEN_ON_BREAK_SIMULATION", true);
    }

    /** Bring an open editor to the front at the break line when a simulation breaks. */
    public static boolean isGoToBreakpointSimulation() {
        return getInstance().getPreference("CODE_EDITOR_GO_TO_BREAKPOINT_SIMULATION", true);
    }



    /** The number of bundle net rows (same as getBundleNetCount). */
    public static int getSecondaryGroupSize() {
        return getBundleNetCount();
    }

    /** Whether the layer icons use the alternate colors. */
    public boolean useAlternateColors() {
        return getPreference("USE_ALTERNATE_COLORS", false);
    }

    private boolean modified;

    /** Marks the preferences as changed since the last store. */
    public void setModified(boolean flag) {
        modified = flag;
    }

    /**
     * The remote hosts as (name, Integer job count, Boolean enabled) triplets, read from
     * REMOTE_HOSTS, a space-separated run of "name count enabled" triples.
     */
    public ArrayList getRemoteHosts() {
        ArrayList hosts = new ArrayList();
        // An unset key gives an empty value and so no hosts. Example: "h1 4 true h2 2 false" gives
        // (h1, 4, true) and (h2, 2, false).
        String value = getPreference("REMOTE_HOSTS", "");
        String[] tokens = value.trim().split("\\s+");
        // The test i + 2 < length stops before an incomplete triple, so leftover words are
        // ignored. An empty value splits into one empty token and gives no triplets.
        for (int i = 0; i + 2 < tokens.length; i += 3) {
            // A count that is not an integer makes Integer.valueOf throw NumberFormatException;
            // the flag is true only for "true", in any case.
            hosts.add(new Triplet(tokens[i], Integer.valueOf(tokens[i + 1]), Boolean.valueOf(tokens[i + 2])));
        }
        return hosts;
    }

    /**
     * Leaves the key at its default: a value stored before is removed (callers register a key
     * instead of storing the default value).
     */
    public void registerKey(String key) {
        // Removing fires an event only when a value was stored.
        removePreference(key);
    }

    /** The highlight colors as a palette (HIGHLIGHT_1 at index 0). */
    public static ColorPalette getColorPalette() {
        return ColorPalette.fromColors(Arrays.asList(getHighlightColors()));
    }

    /**
     * Same as getRemoteHosts: the manual host configuration page loads its (name, count, enabled)
     * rows from here and stores them in REMOTE_HOSTS.
     */
    public ArrayList getJobEmailPairs() {
        return getRemoteHosts();
    }

    /** The number of line styles (the bundle net rows: from, to, display, width, color). */
    public static int getLineStyleCount() {
        return getBundleNetCount();
    }

    // ---- Render element groups the color and style pages list (RenderElement's own predicates).

    private static List<RenderElement> elementsWhere(java.util.function.Predicate<RenderElement> test) {
        // Filters getRenderElements, so LAST_OBJ never appears and declaration order is kept.
        List<RenderElement> items = new ArrayList<RenderElement>();
        for (RenderElement element : getRenderElements()) {
            if (test.test(element)) {
                items.add(element);
            }
        }
        return items;
    }

    /** The highlight colors' elements (HIGHLIGHT_DEFAULT, HIGHLIGHT_1 ...). */
    public static List<RenderElement> getHighlightItems() {
        return elementsWhere(RenderElement::isHighlight);
    }

    /** The mark colors' elements (MARK_DEFAULT, MARK_1 ...). */
    public static List<RenderElement> getMarkItems() {
        return elementsWhere(RenderElement::isMark);
    }


    /** The elements matching a net filter (null: all nets and core objects); see matchesNetFilter. */
    public static List<RenderElement> getItemsMatching(Boolean filter) {
        return elementsWhere(element -> element.matchesNetFilter(filter));
    }

    /** The NoC object elements. */
    public static List<RenderElement> getNocObjectTypes() {
        return elementsWhere(RenderElement::isNocObject);
    }

    /** The package pin kinds. */
    public static List<RenderElement> getIoTypeItems() {
        return elementsWhere(RenderElement::isPin);
    }


    /** The physical object elements the device (floorplan type) table lists. */
    public static List<RenderElement> getVisibleItems() {
        return elementsWhere(RenderElement::isPhysicalObject);
    }

    public static int countVisibleItems() {
        return getVisibleItems().size();
    }

    /** The XGD floorplan table's rows: clock distribution first, then the elements of getItemsMatching(null). */
    public static List<RenderElement> getFlaggedItems() {
        List<RenderElement> items = new ArrayList<RenderElement>(getItemsMatching(null));
        // Inserted at the front, after the filtering.
        items.add(0, RenderElement.CLOCK_DISTRIBUTION);
        return items;
    }

    /** The registered layers (see putXgdDisplay), sorted by key. */
    public static List<Link> getSortedKeysFirst() {
        List<Link> links = new ArrayList<Link>(getInstance().getLinks());
        // Sorted on a fresh list, so the registered order is left as it is.
        links.sort(Link::compareByKey);
        return links;
    }

    private static final String NOC_OBJECT_SETTINGS_KEY = "NOC_OBJECT_SETTINGS";

    /** The registered layers whose keys are listed under NOC_OBJECT_SETTINGS (none when unset), in that order. */
    public static List<Link> getNocObjectSettings() {
        List<String> keys = getInstance().getPreferenceList(NOC_OBJECT_SETTINGS_KEY);
        List<Link> links = new ArrayList<Link>();
        // The result follows the stored list's order. A key with no registered layer is skipped,
        // and a key listed twice gives its layer twice.
        for (String key : keys) {
            for (Link link : getInstance().getLinks()) {
                if (link.getKey().equals(key)) {
                    links.add(link);
                }
            }
        }
        return links;
    }
}
