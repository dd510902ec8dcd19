/*
 * Turns one hierarchical model parameter, whose value is a nested text of braces and spaces, into
 * collapsible groups of edit widgets, and writes edits back into that same parameter. loadSettings
 * uses parseBlock on three levels to build settings as group, then property, then attribute name
 * to string value, all in text order. onModelAdded rebuilds that map from the model and replaces
 * all panes, picking a text field, combo box or check box for each property from its TYPE,
 * RANGE_TYPE and VISIBLE attributes. The listener classes change one VALUE through setValue, then
 * serialize the whole map and store it in the model with applyStringPairSilently.
 */
package ui.data.coregen.settings.panel;

import com.jidesoft.pane.CollapsiblePane;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.utils.HSystem;
import ui.utils.swing.panel.HPanel;

public class CollapsibleParamPanel extends CustomWidgetPanel implements ParamWidgetHost {

    /**
     * Package-private so the listener classes can name the model parameter they write back to.
     */
    String paramName;
    private String paramValue;
    /**
     * Group name to a map of property name to a map of attribute name to string value;
     * LinkedHashMaps keep text order, so serialize and the panes follow the parsed order.
     */
    private LinkedHashMap settings;
    /**
     * Group name to Boolean collapsed flag, carried from one rebuild to the next.
     */
    private HashMap collapsedStates;
    /**
     * Group name to the CollapsiblePane built by the latest rebuild; read at the start of the next
     * rebuild to save collapse states.
     */
    private HashMap panes;

    public CollapsibleParamPanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
        super(model, widget);
        paramName = widget.getHierParamName();
        paramValue = getModel().getParamValue(paramName);
        settings = new LinkedHashMap();
        loadSettings(paramValue);
        setLayout(new MigLayout("hidemode 3,fillx,insets 0"));
        // Both maps must exist before onModelAdded runs, since it reads and fills them.
        collapsedStates = new HashMap();
        panes = new HashMap();
        // Builds the panes; it reloads settings from the model itself, so the map loaded above is
        // replaced.
        onModelAdded(model);
        model.addListener((ModelListener) this);
    }

    public void addFieldListener(JTextField field) {
        field.addFocusListener(new FieldFocusListener(this, field));
    }

    public void addCheckBoxListener(JCheckBox checkBox) {
        checkBox.addActionListener(new CheckBoxActionListener(this, checkBox));
    }

    public void addComboListener(JComboBox comboBox) {
        comboBox.addItemListener(new ComboItemListener(this, comboBox));
    }

    /**
     * The group and property must already be in settings; an unknown one makes a lookup return
     * null and the call throws NullPointerException. Only VALUE changes, in place, so it keeps its
     * position in the map.
     */
    void setValue(String group, String property, String value) {
        LinkedHashMap block = (LinkedHashMap) settings.get(group);
        ((LinkedHashMap) block.get(property)).put("VALUE", value);
    }

    /**
     * Writes settings back in the text form parseBlock reads, each level as name {...} followed by
     * a space. For example group G with property P holding TYPE BOOL and DISPLAY_NAME My box gives
     * "G {P {TYPE BOOL DISPLAY_NAME {My box} } } ".
     */
    String serialize() {
        String result = "";
        for (Map.Entry entry : (Set<Map.Entry>) settings.entrySet()) {
            String group = (String) entry.getKey();
            LinkedHashMap block = (LinkedHashMap) entry.getValue();
            result += group + " {";
            for (Map.Entry subEntry : (Set<Map.Entry>) block.entrySet()) {
                String property = (String) subEntry.getKey();
                LinkedHashMap content = (LinkedHashMap) subEntry.getValue();
                result += property + " {";
                for (Map.Entry contentEntry : (Set<Map.Entry>) content.entrySet()) {
                    String key = (String) contentEntry.getKey();
                    String value = (String) contentEntry.getValue();
                    result += key + " ";
                    // An empty value is braced as well, so parseBlock reads it back as an empty
                    // token instead of taking the next key as its value.
                    if (value.contains(" ") || value.isEmpty()) {
                        result += "{";
                        result += value;
                        result += "} ";
                    } else {
                        result += value + " ";
                    }
                }
                result += "} ";
            }
            result += "} ";
        }
        return result;
    }

    /**
     * Adds to the current settings map without clearing it, so callers start from a fresh map.
     * Tracing "G {P {TYPE BOOL } } ": the outer parse gives G to "P {TYPE BOOL } ", the middle one
     * P to "TYPE BOOL ", and the inner one TYPE to BOOL.
     */
    void loadSettings(String content) {
        LinkedHashMap blocks = parseBlock(content);

        for (Map.Entry entry : (Set<Map.Entry>) blocks.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();

            LinkedHashMap item_properties = new LinkedHashMap();
            LinkedHashMap inner_blocks = parseBlock(value);
            for (Map.Entry block_entry : (Set<Map.Entry>) inner_blocks.entrySet()) {
                String block_key = (String) block_entry.getKey();
                String block_value = (String) block_entry.getValue();
                item_properties.put(block_key, parseBlock(block_value));
            }
            settings.put(key, item_properties);
        }
    }

    // Splits a space separated "key value" list into an ordered map; braced values are unwrapped one level.
    LinkedHashMap parseBlock(String data) {

        // key holds a read key waiting for its value, tmp collects the current token, and stack
        // counts open braces so spaces inside braces stay in the token.
        String key = "";
        String value = "";
        String tmp = "";
        Stack stack = new Stack();

        LinkedHashMap pairs = new LinkedHashMap();

        // An empty or all-space string gives an empty map.
        data = data.trim();
        if (data.isEmpty()) {
            return pairs;
        }
        // One pair of braces around the whole input is removed first, so "{A 1}" parses as "A 1".
        if (data.charAt(0) == '{' && data.charAt(data.length() - 1) == '}') {
            data = data.substring(1, data.length() - 1);
        }

        for (int i = 0; i < data.length(); i++) {
            if (data.charAt(i) == '{') {
                stack.push(data.charAt(i));
                tmp += data.charAt(i);
            } else if (i == data.length() - 1) {
                tmp += data.charAt(i);
                if (key.isEmpty()) {
                    key = tmp.trim();
                } else {
                    value = tmp.trim();
                    if (value.charAt(0) == '{' && value.charAt(value.length() - 1) == '}') {
                        value = value.substring(1, value.length() - 1);
                    }
                    pairs.put(key, value);
                    key = "";
                    value = "";
                }
                // A key read from the final token has no value and is left out; "A 1 B" gives only
                // A to 1.
                if (!key.isEmpty() && !value.isEmpty()) {
                    pairs.put(key, value);
                    key = "";
                    value = "";
                }
            } else if (data.charAt(i) == ' ') {
                // At depth zero a space ends a token: the first fills key, the next fills value
                // and the pair is stored. Extra spaces give empty tokens that change nothing. A
                // repeated key replaces the earlier value but keeps its first position in the map.
                if (stack.size() == 0) {
                    if (key.isEmpty()) {
                        key = tmp.trim();
                    } else {
                        value = tmp.trim();
                    }
                    tmp = "";

                    if (!key.isEmpty() && !value.isEmpty()) {
                        pairs.put(key, value);
                        key = "";
                        value = "";
                    }
                } else {
                    tmp += data.charAt(i);
                }
            } else if (data.charAt(i) == '}') {
                // Closing the outermost brace ends a braced token; as a value its outer braces are
                // stripped, so {My box} stores My box and {} stores an empty string. A closing
                // brace with no open one makes pop throw EmptyStackException.
                stack.pop();
                tmp += data.charAt(i);
                if (stack.size() == 0) {
                    if (key.isEmpty()) {
                        key = tmp.trim();
                    } else {
                        value = tmp.trim();
                        if (value.charAt(0) == '{' && value.charAt(value.length() - 1) == '}') {
                            value = value.substring(1, value.length() - 1);
                        }
                        pairs.put(key, value);
                        key = "";
                        value = "";
                    }
                    tmp = "";

                    if (!key.isEmpty() && !value.isEmpty()) {
                        pairs.put(key, value);
                        key = "";
                        value = "";
                    }
                }
            } else {
                tmp += data.charAt(i);
            }
        }
        return pairs;
    }

    @Override
    public void onModelAdded(HACGCJModel model) {
        // Settings are rebuilt from the model's current value, replacing the map the listeners
        // edited.
        paramValue = getModel().getParamValue(paramName);
        settings = new LinkedHashMap();
        loadSettings(paramValue);

        // keep the collapsed state of existing groups; new groups start collapsed
        for (Map.Entry entry : (Set<Map.Entry>) settings.entrySet()) {
            String group = (String) entry.getKey();
            if (panes.containsKey(group)) {
                collapsedStates.put(group, ((CollapsiblePane) panes.get(group)).isCollapsed());
            } else {
                collapsedStates.put(group, true);
            }
        }

        // removeAll drops every old widget so the rebuild starts empty, and the layout is set
        // again for the new contents.
        removeAll();
        setLayout(new MigLayout("hidemode 3,fillx,insets 0"));
        // Collapse states were saved above before this clear, since the old panes are the only
        // source of each group's flag.
        panes.clear();

        for (Map.Entry entry : (Set<Map.Entry>) settings.entrySet()) {
            String group = (String) entry.getKey();
            CollapsiblePane pane = new CollapsiblePane(group);
            pane.setStyle(0);
            pane.setFocusable(true);
            pane.setRequestFocusEnabled(true);
            pane.setFocusPainted(false);
            pane.setShowExpandButton(true);
            pane.setCollapsible(true);
            // Unboxes the saved flag; the loop above gave every group in settings an entry, so it
            // is not null here.
            pane.collapse((Boolean) collapsedStates.get(group));
            pane.setContentPane(new HPanel(new MigLayout("gap rel 0", "grow")));
            panes.put(group, pane);

            // Each property gets the widget of the first case it matches. Every property needs at
            // least TYPE and VISIBLE, and STRING or INTEGER ones also RANGE_TYPE, or the casts and
            // equals calls throw NullPointerException.
            for (Map.Entry subEntry : (Set<Map.Entry>) ((LinkedHashMap) entry.getValue()).entrySet()) {
                String property = (String) subEntry.getKey();
                LinkedHashMap content = (LinkedHashMap) subEntry.getValue();

                // component names carry "group&property" so the listeners can find the setting
                if (((String) content.get("TYPE")).equals("STRING")
                        && ((String) content.get("RANGE_TYPE")).equals("NONE")
                        && ((String) content.get("VISIBLE")).equals("TRUE")) {
                    JLabel label = new JLabel((String) content.get("DISPLAY_NAME"));
                    JTextField field = new JTextField();
                    field.setText((String) content.get("VALUE"));
                    field.setToolTipText((String) content.get("TOOLTIP"));
                    if (((String) content.get("ENABLED")).equals("FALSE")) {
                        field.setEnabled(false);
                    } else {
                        field.setEnabled(true);
                    }
                    if (((String) content.get("VISIBLE")).equals("FALSE")) {
                        field.setVisible(false);
                    } else {
                        field.setVisible(true);
                    }
                    // Listeners split this name on & and use the first two parts, so group and
                    // property names must not contain &.
                    field.setName(group + "&" + property);
                    addFieldListener(field);
                    pane.getContentPane().add(label, "growx 0");
                    pane.getContentPane().add(field, "push,growx,wrap");
                    continue;
                }

                if (((String) content.get("TYPE")).equals("STRING")
                        && ((String) content.get("RANGE_TYPE")).equals("DISCRETE")
                        && ((String) content.get("VISIBLE")).equals("TRUE")) {
                    JLabel label = new JLabel((String) content.get("DISPLAY_NAME"));
                    // RANGE lists the choices split on single spaces, so "LOW MID HIGH" gives
                    // three items.
                    String[] options = ((String) content.get("RANGE")).trim().split(" ");
                    JComboBox comboBox = new JComboBox(options);
                    // Set before addComboListener is called, so this initial selection is not
                    // written back to the model. On this non-editable box a VALUE that is not
                    // among the choices leaves the first item selected.
                    comboBox.setSelectedItem((String) content.get("VALUE"));
                    comboBox.setName(group + "&" + property);
                    comboBox.setToolTipText((String) content.get("TOOLTIP"));
                    addComboListener(comboBox);
                    pane.getContentPane().add(label, "growx 0");
                    pane.getContentPane().add(comboBox, "push,growx,wrap");
                    continue;
                }

                if (((String) content.get("TYPE")).equals("BOOL")
                        && ((String) content.get("VISIBLE")).equals("TRUE")) {
                    JCheckBox checkBox = new JCheckBox((String) content.get("DISPLAY_NAME"));
                    // VALUE false (any letter case) or 0 leaves the box clear and true or 1
                    // selects it; other text leaves it unselected. A click writes 1 or 0, so a
                    // true value becomes 1 once toggled.
                    if (!((String) content.get("VALUE")).equalsIgnoreCase("false")
                            && !((String) content.get("VALUE")).equals("0")) {
                        if (((String) content.get("VALUE")).equalsIgnoreCase("true")
                                || ((String) content.get("VALUE")).equals("1")) {
                            checkBox.setSelected(true);
                        }
                    } else {
                        checkBox.setSelected(false);
                    }
                    if (((String) content.get("ENABLED")).equals("FALSE")) {
                        checkBox.setEnabled(false);
                    } else {
                        checkBox.setEnabled(true);
                    }
                    if (((String) content.get("VISIBLE")).equals("FALSE")) {
                        checkBox.setVisible(false);
                    } else {
                        checkBox.setVisible(true);
                    }
                    // The check box listener reads group&property from the action command, not
                    // from the component name used by the other widgets.
                    checkBox.setActionCommand(group + "&" + property);
                    checkBox.setToolTipText((String) content.get("TOOLTIP"));
                    addCheckBoxListener(checkBox);
                    pane.getContentPane().add(checkBox, "span,growx,wrap");
                    continue;
                }

                if (((String) content.get("TYPE")).equals("INTEGER")
                        && ((String) content.get("RANGE_TYPE")).equals("CONTINUOUS")
                        && ((String) content.get("VISIBLE")).equals("TRUE")) {
                    JLabel label = new JLabel((String) content.get("DISPLAY_NAME"));
                    JTextField field = new JTextField();
                    field.setText((String) content.get("VALUE"));
                    if (((String) content.get("ENABLED")).equals("FALSE")) {
                        field.setEnabled(false);
                    } else {
                        field.setEnabled(true);
                    }
                    if (((String) content.get("VISIBLE")).equals("FALSE")) {
                        field.setVisible(false);
                    } else {
                        field.setVisible(true);
                    }
                    // RANGE must hold at least two space-separated tokens, shown as the bounds
                    // after the field; "0 255" shows [0..255]. Fewer tokens throw
                    // ArrayIndexOutOfBoundsException.
                    String[] range = ((String) content.get("RANGE")).trim().split(" ");
                    JLabel rangeLabel = new JLabel("[" + range[0] + ".." + range[1] + "]");
                    field.setName(group + "&" + property);
                    field.setToolTipText((String) content.get("TOOLTIP"));
                    addFieldListener(field);
                    pane.getContentPane().add(label, "growx 0");
                    pane.getContentPane().add(field, "growx");
                    pane.getContentPane().add(rangeLabel, "push,wrap");
                    continue;
                }

                // Properties that match no case, including each one whose VISIBLE is not TRUE, get
                // no widget but stay in settings and are still serialized.
                HSystem.out("ERROR : Invalid properties added for param: " + property + " of " + group);
            }
            add(pane, "wrap,span,growx");
        }
        // Widgets were removed and added on a panel that may already be showing, so layout and
        // painting are redone.
        revalidate();
        repaint();
    }

    /**
     * Does nothing; the model listener registered in the constructor stays registered.
     */
    @Override
    public void onModelRemoved(HACGCJModel model) {
    }

    /**
     * Ignores its arguments; the panel fills itself in onModelAdded and adds nothing to the row.
     */
    @Override
    public void addTo(LayoutRow row, boolean flag1, boolean flag2, boolean flag3, String text1,
            String text2, String text3) {
    }
}
