package ui.data.coregen.dualclock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.HScrollPane;

public class DualClockPanel extends AbstractSearchablePanel {
    // store duals, their selection state, their ref clk location, and their reference clk sources

    public static final String RESTRICTION_KEY = "REFCLK_RESTRICTION";
    /**
     * Param holding the duals as "#"-separated records of "|"-separated fields: name, dual of,
     * location, pin locations.
     */
    public static final String GTM_DUAL_KEY = "GTM_DUAL_INFO";
    /**
     * Param value is a whitespace-separated list of dual/source pairs, e.g. "A clk0 B clk1+1".
     */
    public static final String REFCLK_SOURCE_KEY = "REFCLK_SOURCE";
    /**
     * Param value is a whitespace-separated list of enabled dual names.
     */
    public static final String DUAL_ENABLE_KEY = "DUAL_ENABLE_LOC";
    public static final String RX_RECCLK_KEY = "RX_RECCLK_OUTPUT";

    private final String mgtrefPrefix = "MGTREF";
    private static final String clk0Name = "clk0";
    private static final String clk1Name = "clk1";
    private final String noValue="No";

    public static final String WHITESPACE_REGEX = "\\s+";
    /**
     * Matches each parenthesised group lazily, so "(a:1)(b:2)" gives two matches.
     */
    private final String PARENS_REGEX = "\\((.*?)\\)";

    // columns for the tree table
    private static final int COL_DUAL = 0;
    private static final int COL_ENABLE = 1;
    private static final int COL_REFCLK = 2;
    private static final int COL_RXCLK = 3;
    private static final int COL_LOCATION = 4;

    DualTreeModel treeModel;
    private HTreeTable m_treeTable;
    DualClockPanel2 params;
    // for restriction params
    private List restrictionTokens;
    // for dual enable param
    HashMap enabledDuals;
    // for refclk source param
    HashMap refclkSources;
    // for rx rec clk output
    HashMap rxClkOutputs;
    // the first enabled dual, or the last dual in the tree if none is enabled
    String defaultDual;
    // store the max & min offsets used for the clk0 and clk1 clocks so we can create valid ranges for them
    int maxClk0=0;
    /**
     * The minimums start at 0 and the maximums at 0, so clk0 and clk1 ranges always include offset
     * 0; maxima are never below 0 and minima never above.
     */
    int minClk0=0;
    int maxClk1=0;
    int minClk1=0;

    public DualClockPanel(HResource resources, DualClockPanel2 params) {
        super(resources);
        // save a reference to the params so we can read/write to them
        this.params = params;

        // initialize our param processing classes
        restrictionTokens = new ArrayList();
        enabledDuals = new HashMap();
        refclkSources = new HashMap();
        rxClkOutputs = new HashMap();

        // read the param values to initialize our hashmaps then build the tree table
        loadParams();
        // loadParams runs again in buildTree, once the tree exists, so the fallback default dual
        // can be chosen.
        createTreeTable();
        buildTree();

        setSearchPanelShowing( true );
        add(new HScrollPane(m_treeTable));
    }

    public void loadParams() {
        // read our restrictions from the list
        restrictionTokens = Strings.tokenizeString(params.getCustomizer().getMetaParamValue(RESTRICTION_KEY,false).trim(), "|");
        // compute our valid offset ranges
        computeOffsetRanges();

        // read duals that are enabled from the list, and mark them in the hashmap
        String[] tokens = params.getCustomizer().getParamValue(DUAL_ENABLE_KEY).trim().split(WHITESPACE_REGEX);
        enabledDuals.clear();
        for (String enabledDual : tokens) {
            if (enabledDual.isEmpty()) {
                continue;
            }
            enabledDuals.put(enabledDual, true);
            // store the first default dual we find to use as a default value
            if(!Strings.isValid(defaultDual)) {
                defaultDual = enabledDual;
            }
        }
        // if we didn't get a default, just use the last element in the table to be our default
        if(enabledDuals.isEmpty() && treeModel != null) {
            DualRow mainRow = (DualRow)treeModel.getRowAt(0);
            if(mainRow != null) {
                List list = mainRow.getChildren();
                if(!list.isEmpty()) {
                    DualRow r = (DualRow)list.get(list.size() - 1);
                    defaultDual = r.getName();
                    // AND make sure we visually enable that instance when we set our default
                    r.setValueAt(true, COL_ENABLE);
                }
            }
        }

        // read sources of refclk params from the list, and mark them in the hashmap
        tokens = params.getCustomizer().getParamValue(REFCLK_SOURCE_KEY).trim().split(WHITESPACE_REGEX);
        // tokens come in key/value pairs
        refclkSources.clear();
        // Tokens are read as pairs; with an odd count the last token is dropped.
        for (int i = 1; i < tokens.length; i+=2) {
            refclkSources.put(tokens[i-1], tokens[i]);
        }

        // read sources of rx_rec_clk_output params from the list, and mark them in the hashmap
        tokens = params.getCustomizer().getParamValue(RX_RECCLK_KEY).trim().split(WHITESPACE_REGEX);
        // tokens come in key/value pairs
        rxClkOutputs.clear();
        for (int i = 1; i < tokens.length; i+=2) {
            rxClkOutputs.put(tokens[i-1], tokens[i]);
        }
    }

    public void computeOffsetRanges() {
        // for every restriction token, widen the clk0 or clk1 offset range to include its offset
        for (String token : (Iterable<String>) restrictionTokens) {
            if (token.contains(clk0Name)) {
                maxClk0 = Math.max(maxClk0, parseClockOffset(token));
                minClk0 = Math.min(minClk0, parseClockOffset(token));
            } else if (token.contains(clk1Name)) {
                maxClk1 = Math.max(maxClk1, parseClockOffset(token));
                minClk1 = Math.min(minClk1, parseClockOffset(token));
            }
        }
    }

    /**
     * Removes the clock name and parses the rest as a signed integer, e.g. "clk1-2" gives -2. A
     * token naming both clocks is read as clk0.
     */
    public static int parseClockOffset(final String offsetString) {
        // parse the offset that follows the clock name, e.g. "clk0+1" gives 1; 0 if there is none
        int val = 0;
        if (offsetString.contains(clk0Name)) {
            String numbersOnly = offsetString.replace(clk0Name, "");
            try {
                val = Integer.parseInt(numbersOnly);
            } catch (NumberFormatException e) {
                // leave the offset at 0
            }
        } else if (offsetString.contains(clk1Name)) {
            String numbersOnly = offsetString.replace(clk1Name, "");
            try {
                val = Integer.parseInt(numbersOnly);
            } catch (NumberFormatException e) {
                // leave the offset at 0
            }
        }
        return val;
    }

    private void createTreeTable() {
        m_treeTable = new DualTreeTable(this, getResource());
    }

    @Override
    public Filterable getFilterable() {
        return m_treeTable;
    }

    private void buildTree() {
        treeModel = new DualTreeModel(this);

        // Rows must exist before the second loadParams so a default dual can be chosen from them.
        buildDualRows();

        // re-set the values while initializing the tree
        loadParams();

        m_treeTable.setModel(treeModel);

        // expand the first level so that all of the duals (children of a location) are made visible
        m_treeTable.expandFirstLevel();

        m_treeTable.sizeAllColumns();
    }


    private void buildDualRows() {
        // split duals into lines
        String duals = params.getCustomizer().getMetaParamValue(GTM_DUAL_KEY,false).trim();
        // Records with fewer than four fields are skipped.
        String[] unprocessedDuals = duals.split("#");
        // use a map with the location strings as keys
        HashMap duplicateNameMap = new HashMap();
        for (String dualToken : unprocessedDuals) {
            String[] fields = Strings.tokenizeString(dualToken, "|").toArray(new String[0]);

            if (fields.length > 3) {
                String name = fields[0].replaceAll("GTM_DUAL_","");
                String dualOf = fields[1];
                String locationString = fields[2];
                String pinLocationString = fields[3];

                // Duals sharing a location are grouped under one parent row, created the first
                // time that location is seen.
                if (!duplicateNameMap.containsKey(locationString)) {
                    // create a row for the location, store it in our row name map, then apply it to the tree
                    DualRow parentRow = new DualRow(this, locationString);
                    duplicateNameMap.put(locationString, parentRow);
                    treeModel.addRow(parentRow);
                }
                // find our parent row
                DualRow parentToUse = (DualRow) duplicateNameMap.get(locationString);
                DualRow dualParent = new  DualRow(this,name,dualOf);

                // add it to the parent of the row we're currently building
                parentToUse.addChild(dualParent);

                // check if we have any possible locations
                if (pinLocationString.contains(":")) {
                    // Text before the first ":" is the dual's own location; each "(group:detail)"
                    // after it becomes a pin row labelled "Data Pins:detail".
                    String baseLocationString = pinLocationString.substring(0, pinLocationString.indexOf(":"));
                    dualParent.setLocation(baseLocationString);
                    // extract all elements wrapped with parentheses
                    Matcher m = Pattern.compile(PARENS_REGEX).matcher(pinLocationString);
                    while (m.find()) {
                        // remove the parentheses from the matched element
                        String rawLocationElement = m.group().replaceAll("[()]","");
                        if(rawLocationElement.contains(":")) {
                            String groupName = rawLocationElement.substring(0,rawLocationElement.indexOf(":"));
                            String locationNameString = "Data Pins" + rawLocationElement.substring(rawLocationElement.indexOf(":"));
                            // add that leaf node to the list
                            DualRow pinRow = new DualRow (this, name+groupName, groupName, locationNameString);
                            dualParent.addChild(pinRow);
                        }
                    }
                }
            }
        }
    }
}
