package ui.data.coregen.dualclock;

import com.jidesoft.grid.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ui.customizerjni.StringPair;
import ui.data.coregen.editor.ComboOption;
import ui.utils.jide.table.HTreeTableRow;

/**
 * One row class for three kinds of node: a location group, a dual under it, and a pin group under
 * a dual; exactly one flag is set by the constructor used.
 */
public class DualRow extends HTreeTableRow {
    private boolean isDualEntry;
    private boolean isGroup;
    private boolean isPin;
    private String instanceName;
    private String dualOf;
    private String pinLabel;
    private String locationText ="";

    final DualClockPanel panel;

    public DualRow(DualClockPanel panel, String groupName) {
        super();
        this.panel = panel;
        instanceName = groupName;
        isGroup=true;
    }

    public DualRow (DualClockPanel panel, String instance, String locationStr) {
        super();
        this.panel = panel;
        instanceName = instance;

        // For a dual row the third argument is the "dual of" text shown in its name, not its
        // location.
        this.dualOf = locationStr;

        isDualEntry = true;
    }

    public DualRow (DualClockPanel panel, String instance, String group, String locationStr) {
        super();
        this.panel = panel;
        instanceName = instance;

        this.pinLabel = group;
        this.locationText = locationStr;

        isPin=true;
    }

    @Override
    public String getName(boolean altName) {
        return instanceName;
    }

    public String getDisplayName() {
        if(isPin) {
            return pinLabel;
        }

        if(isDualEntry) {
            return "Dual " + getName(false) + " in " + dualOf;
        } else if(isGroup) {
            String parentName = getName(false);
            List list = getChildren();
            int numEnabled = 0;
            int numTotal = list.size();
            for(Object node : list) {
                DualRow r = (DualRow)node;
                // if the child is enabled, bump the number of enabled children
                if(panel.enabledDuals.containsKey(r.getName())) {
                    ++numEnabled;
                }
            }
            String text = parentName + " (" + numEnabled + "/" + numTotal + " duals used)";
            return text;
        } else {
            return getName(false);
        }
    }

    public void setLocation(String val) {
        locationText = val;
    }

    @Override
    public Object getRowValueAt(int col) {
        Object retVal = "";
        String myRefSource;
        String refClockText;
        StringPair rsP;

        switch (col) {
        case 0: // dual
            retVal = getDisplayName();
            break;
        case 1: // enable
            if(isDualEntry) {
                boolean colVal = panel.enabledDuals.containsKey(instanceName);
                retVal = colVal;
            } else {
                // groups and child pins are not duals and are never enabled
                retVal = false;
            }
            break;
        case 2: // refclk source
            // A dual with no stored source shows clk0, but clk0 is not written to the param until
            // the user picks a source.
            myRefSource = panel.refclkSources.get(instanceName) != null ? (String)panel.refclkSources.get(instanceName) : "clk0";
            refClockText = "MGTREF" + myRefSource.toUpperCase();
            // if the source is not this dual's own clk0 or clk1 clock, add an " of dual" piece
            if(!myRefSource.equalsIgnoreCase("clk0") && !myRefSource.equalsIgnoreCase("clk1")) {
                refClockText += " of dual " + instanceName;
            }
            rsP = new StringPair();
            rsP.setFirst(myRefSource);
            rsP.setSecond(refClockText);

            // Rows that are not enabled duals show no source, e.g. a source "clk0+1" on dual A
            // shows "MGTREFCLK0+1 of dual A".
            retVal = (boolean)getRowValueAt(1) ? new ComboOption(rsP) : "";
            break;
        case 3: // rx rec clk output
            myRefSource = panel.rxClkOutputs.get(instanceName) != null ? (String)panel.rxClkOutputs.get(instanceName) : "No";
            refClockText = "MGTREF" + myRefSource.toUpperCase();
            if(myRefSource.equalsIgnoreCase("No")) {
                // when the text is no, its text will not begin with the MGTREF
                refClockText = "No";
            }
            retVal = (boolean)getRowValueAt(1) ? refClockText : "";
            break;
        case 4: // location
            // Pin rows always show their location; dual rows only while enabled.
            retVal = (boolean)getRowValueAt(1) || isPin ? locationText : "";
            break;
        default:
            break;
        }
        return retVal;
    }

    @Override
    public void setValueAt(Object aValue, int col) {
        switch (col) {
            case 1: // enable
                // store the clock as enabled and use it in our parameters
                if((boolean)aValue) {
                    panel.enabledDuals.put(instanceName, true);
                } else {
                    panel.enabledDuals.remove(instanceName);
                }

                // if no dual is left enabled, fall back to the default dual
                if(panel.enabledDuals.isEmpty()) {
                    panel.enabledDuals.put(panel.defaultDual, true);
                }

                // set the param value in the enable dual list to be all keys as a space delimited list
                panel.params.getCustomizer().setParamValue(DualClockPanel.DUAL_ENABLE_KEY, String.join(" ", (Iterable<? extends CharSequence>)panel.enabledDuals.keySet()));
                break;
            case 2: // refclk source
                // store the refclk source and use it in our parameters
                if(aValue != null && aValue instanceof ComboOption) {
                    StringPair list = ((ComboOption)aValue).getParamItem();
                    panel.refclkSources.put(instanceName, list.getFirst());
                    // set the param value to all of the duals and their sources as key,value pairs
                    List parts = new ArrayList();
                    for (Object o : (Iterable)panel.refclkSources.entrySet()) {
                        Map.Entry pair = (Map.Entry) o;
                        parts.add(pair.getKey());
                        parts.add(pair.getValue());
                    }
                    panel.params.getCustomizer().setParamValue(DualClockPanel.REFCLK_SOURCE_KEY, String.join(" ", parts));
                }
                break;
            case 3: // rx rec clk output
                // store the rx rec clk output and use it in our parameters
                if(aValue != null) {
                    // Lower-casing turns "MGTREFCLK0" into "clk0", the token form used in the
                    // param.
                    String valToStore = aValue.toString().toLowerCase();
                    // store "No" as is, otherwise strip the MGTREF prefix
                    if(valToStore.equalsIgnoreCase("No")) {
                        valToStore = "No";
                    } else {
                        valToStore = valToStore.replaceFirst("MGTREF".toLowerCase(), "");
                    }

                    panel.rxClkOutputs.put(instanceName, valToStore);
                    // set the param value to all of the duals and their outputs as key,value pairs
                    List parts = new ArrayList();
                    for (Object o : (Iterable)panel.rxClkOutputs.entrySet()) {
                        Map.Entry pair = (Map.Entry) o;
                        parts.add(pair.getKey());
                        parts.add(pair.getValue());
                    }
                    panel.params.getCustomizer().setParamValue(DualClockPanel.RX_RECCLK_KEY, String.join(" ", parts));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isCellEditable(int col) {
        // the only enabled default dual can't be disabled
        if(isDualEntry) {
            // A dual can be unchecked unless it is the default dual and the only enabled one. The
            // source columns are editable only while the dual is enabled.
            return (col == 1 && (panel.enabledDuals.size() != 1 || !panel.enabledDuals.containsKey(panel.defaultDual) || !instanceName.equalsIgnoreCase(panel.defaultDual)))
                    || (col == 2 || col == 3) && panel.enabledDuals.containsKey(instanceName);
        } else {
            // locations and groups are not editable
            return false;
        }
    }

    public Object[] getChoices(int col) {
        Object[] retVal;
        List tokens;
        DualRow r;
        if(col == 3) {
            // rx rec clk output column: "No" plus the clocks not used as refclk source
            List values = new ArrayList();
            values.add("No");
            String myRefSource = (String)panel.refclkSources.get(instanceName);
            if(myRefSource == null || !myRefSource.equalsIgnoreCase("clk0")) {
                values.add("MGTREF" + "clk0".toUpperCase());
            }
            if(myRefSource == null || !myRefSource.equalsIgnoreCase("clk1")) {
                values.add("MGTREF" + "clk1".toUpperCase());
            }

            retVal = values.toArray();
            return retVal;
        }

        tokens = new ArrayList();

        Node sibling;
        // positive offsets come from the previous siblings
        sibling = getPreviousSibling();
        for (int i = 1; i <= panel.maxClk0; i++) {
            if(sibling != null) {
                r = (DualRow)sibling;
                String key = "clk0" + '+' + i;
                StringPair rsP = new StringPair();
                rsP.setFirst(key);
                rsP.setSecond("MGTREF" + key.toUpperCase()+" of dual " + r.getName());
                tokens.add(new ComboOption(rsP));
                sibling = sibling.getPreviousSibling();
            }
        }
        // start again from this node for clk1
        sibling = getPreviousSibling();
        for (int i = 1; i <= panel.maxClk1; i++) {
            if(sibling != null) {
                r = (DualRow)sibling;
                String key = "clk1" + '+' + i;
                StringPair rsP = new StringPair();
                rsP.setFirst(key);
                rsP.setSecond("MGTREF" + key.toUpperCase()+" of dual "+ r.getName());
                tokens.add(new ComboOption(rsP));
                sibling = sibling.getPreviousSibling();
            }
        }

        // include my own clocks, except the one used as rx rec clk output
        String rxSource = (String)panel.rxClkOutputs.get(instanceName);
        if(rxSource == null || !rxSource.equalsIgnoreCase("clk0")) {
            StringPair rsP = new StringPair();
            rsP.setFirst("clk0");
            rsP.setSecond("MGTREF" + "clk0".toUpperCase());
            tokens.add(new ComboOption(rsP));
        }
        if(rxSource == null || !rxSource.equalsIgnoreCase("clk1")) {
            StringPair rsP = new StringPair();
            rsP.setFirst("clk1");
            rsP.setSecond("MGTREF" + "clk1".toUpperCase());
            tokens.add(new ComboOption(rsP));
        }

        // negative offsets come from the next siblings
        sibling = getNextSibling();
        for (int i = -1; i >= panel.minClk0; i--) {
            if(sibling != null) {
                r = (DualRow)sibling;
                String key = "clk0" + i;
                StringPair rsP = new StringPair();
                rsP.setFirst(key);
                rsP.setSecond("MGTREF" + key.toUpperCase()+" of dual " + r.getName());
                tokens.add(new ComboOption(rsP));
                sibling = sibling.getNextSibling();
            }
        }
        // start again from this node for clk1
        sibling = getNextSibling();
        for (int i = -1; i >= panel.minClk1; i--) {
            if(sibling != null) {
                r = (DualRow)sibling;
                String key = "clk1" + i;
                StringPair rsP = new StringPair();
                rsP.setFirst(key);
                rsP.setSecond("MGTREF" + key.toUpperCase()+" of dual " + r.getName());
                tokens.add(new ComboOption(rsP));
                sibling = sibling.getNextSibling();
            }
        }

        retVal = (tokens.toArray());
        return retVal;
    }
}
