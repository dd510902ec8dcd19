/*
 * Builds and drives an Nlview schematic of an MRMAC tile: four client blocks, the tile with MAC,
 * PCS and FEC sub-blocks, a flex-port block, and a GT block whose contents depend on the family.
 * loadNetlistInfo parses space-separated configuration strings into per-block lists of RX, TX and
 * BRX pin names, plus a map of connections. The add*SymbolInstance helpers declare those pins on
 * each symbol while buildNetlist places the instances. The wire* methods then pop the same names
 * off the lists to load nets that cross the hierarchy. Because wiring consumes the pins,
 * buildNetlist must run before each wireNets; resetView does the two in that order. The public
 * methods wrap Nlview zoom, scroll and page commands and swallow command failures.
 */
package ui.data.coregen.netlist;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.customizerjni.CustomizerUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;

public class MrmacNetlistView extends Nlview {

    /**
     * Hex colour strings passed to Nlview as fill colours, or as the first field of an attribute
     * format.
     */
    private final String whiteFill = "#ffffff";
    private final String whiteText = "#ffffff";
    private final String grayFill = "#8e929d";
    private final String lightGrayFill = "#f2f2f2";
    private final String USED = "#0000ff";
    private final String YELLOW = "#ffff00";
    private final String GREEN = "#248405";
    /**
     * Appended to every "load net" command so that each wire is drawn with width 3.
     */
    private final String wireWidthAttr = " -attr @width 3";
    /**
     * GTY or GTM selects what is built inside GT and which blocks get receive pins in
     * connectFecGt. Any other value leaves GT empty and adds no GT-side receive pins. The value is
     * also part of the log file name.
     */
    private String family;
    /**
     * Maps an instance name to the status code parsed from the *_INFO settings; pickFillColor
     * reads it to colour each instance.
     */
    private HashMap<String, String> infoValues = new HashMap<>();
    /**
     * Block or instance name to its ordered RX pin names (RX0, RX1, ...). The lists declare symbol
     * pins first and are then consumed from the front while wiring.
     */
    private HashMap<String, ArrayList<String>> rxPorts = new HashMap<>();
    /**
     * Block or instance name to its ordered TX pin names, built and consumed the same way as
     * rxPorts.
     */
    private HashMap<String, ArrayList<String>> txPorts = new HashMap<>();
    /**
     * Bottom-edge BRX pins for PCSGREEN, FECGREEN and MRMAC. The first two are created only by
     * FLEX connections; the MRMAC count is derived from them.
     */
    private HashMap<String, ArrayList<String>> brxPins = new HashMap<>();
    private HashMap<String, ArrayList<String>> ttxPins = new HashMap<>();
    /**
     * Keyed by the transmitting name (the text before '#'). Each Pair holds that name and the
     * receiving name, in parse order.
     */
    private HashMap<String, ArrayList<Pair>> connections = new HashMap<>();
    /**
     * Child instance to enclosing instance, filled while buildNetlist places instances.
     * wireParentNets reads it to find which block's BRX pin a flex net enters.
     */
    private HashMap<String, String> parents = new HashMap<>();
    private ArrayList<String> pendingList = new ArrayList<>();
    /**
     * Names of nets that resetView unloads and then forgets.
     */
    protected HashSet<String> loadedNets = new HashSet<>();
    /**
     * Source of every string setting parsed in loadNetlistInfo; the three zoom methods that query
     * the view do not read it.
     */
    final ZoomPanel config;

    /**
     * License, log and display commands run first. An exception in any of them is printed and
     * skips the rest of that block, but buildNetlist still runs. Nets are not wired here; wireNets
     * is a separate step.
     */
    public MrmacNetlistView(ZoomPanel config, String family) {
        super();
        this.config = config;
        this.family = family;

        try {
            command("license", "a", CustomizerUtils.getNlvCookie("a"));
            // The log name carries the family, so family GTY writes mrmac_GTY.log.
            commandLine("logfile -netlist -verbose mrmac_" + this.family + ".log");

            setAttrfontsize(8);
            commandLine("property fillcolor1");
            commandLine("property fillcolor5");
            commandLine("property -colorscheme lightblue");
            commandLine("property shadowstyle 1");
            commandLine("property showpinname 5");
            commandLine("property showcellname 1");
            commandLine("property showattribute 1");
            commandLine("property showinstname 1");
            commandLine("property boxminwidth 40");
            commandLine("property boxminheight 40");

            // The empty action leaves a plain stroke-1 with no effect, while the
            // direction-specific strokes below get zoom actions.
            commandLine("bind stroke-1 -action \"\"");

            commandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\"");
            commandLine("bind stroke-nw-1 -action zoom_fit -echo_type line -echo_text \"Zoom fit\"");
            commandLine("bind stroke-ne-1 -action zoom_out -echo_type line -echo_text \"Zoom -%z\"");
            commandLine("bind stroke-se-1 -action zoom_in -echo_type rectangle -autoscroll -echo_text \"Zoom area\"");
            commandLine("bind stroke-sw-1 -action zoom_in2 -echo_type line -echo_text \"Zoom +%z\"");
        } catch (NlviewException exception) {
            exception.printStackTrace();
        }

        buildNetlist();
    }

    /**
     * Errors whose message contains "Busy" or "no current page" are expected states and are never
     * reported, even in verbose mode.
     */
    private boolean isBenignError(NlviewException exception) {
        String message = exception.getMessage();
        return message.contains("Busy") || message.contains("no current page");
    }

    /**
     * Verbose variant: unexpected errors are sent to HSystem.debug.
     */
    public String queryCommand(String cmd) {
        return runCommandFlagged(cmd, null, null, null, null, null, true);
    }

    /**
     * Lets a caller silence debug output, as getPageSize does for frequent polling.
     */
    public String queryCommandFlag(String cmd, boolean verbose) {
        return runCommandFlagged(cmd, null, null, null, null, null, verbose);
    }

    public String runCommandArg(String cmd, String a1) {
        return runCommandFlagged(cmd, a1, null, null, null, null, true);
    }

    public String runCommandArgs2(String cmd, String a1, String a2) {
        return runCommandFlagged(cmd, a1, a2, null, null, null, true);
    }

    public String runCommandArgs3(String cmd, String a1, String a2, String a3) {
        return runCommandFlagged(cmd, a1, a2, a3, null, null, true);
    }

    public String runCommandArgs4(String cmd, String a1, String a2, String a3, String a4) {
        return runCommandFlagged(cmd, a1, a2, a3, a4, null, true);
    }

    /**
     * Every wrapper funnels into this method, passing null for the argument slots it does not use.
     * Any NlviewException is swallowed and the result stays "", so callers cannot tell a failed
     * command from an empty reply. Only non-benign errors are reported, and only when verbose is
     * true.
     */
    public String runCommandFlagged(String cmd, String a1, String a2, String a3, String a4, String a5, boolean verbose) {
        String result = "";
        try {
            result = command(cmd, a1, a2, a3, a4, a5);
        } catch (NlviewException exception) {
            if (!isBenignError(exception)) {
                if (verbose) {
                    HSystem.debug(exception);
                }
            }
        }
        return result;
    }

    /**
     * Takes the first token of the "zoom" reply as the scale; for example a reply of "0.5" gives
     * 0.5f. An empty reply, including one from a failed command, returns 0.
     */
    public float getScaleFactor() {
        String zoomString = queryCommand("zoom");
        if (zoomString != null && zoomString.length() > 0) {
            NlviewArgList list = new NlviewArgList();
            try {
                list.split(zoomString);
            } catch (NlviewArgListException exp) {
                HSystem.debug(exp);
            }
            return Float.parseFloat(list.item(0));
        }
        return 0;
    }

    /**
     * Sets an absolute scale by formatting the float, so 1.5f is sent as "1.5".
     */
    public void setZoom(float scaleF) {
        runCommandArg("zoom", Float.toString(scaleF));
    }

    /**
     * Parses the two integers of the "scrollpos" reply. If either token is not a number, both
     * coordinates fall back to 0.
     */
    public Point getScrollPosition() {
        String posStr = queryCommand("scrollpos");
        NlviewArgList argsList = new NlviewArgList();
        try {
            argsList.split(posStr);
        } catch (NlviewArgListException exp) {
            HSystem.debug(exp);
        }
        int cx = 0;
        int cy = 0;
        try {
            cx = new Integer(argsList.item(0));
            cy = new Integer(argsList.item(1));
        } catch (NumberFormatException exp) {
            cx = 0;
            cy = 0;
        }
        return new Point(cx, cy);
    }

    /**
     * The two coordinates are sent as one command line, separated by spaces; failures are printed,
     * not rethrown.
     */
    public void setScrollPosition(Point p) {
        try {
            commandLine("scrollpos " + Integer.toString(p.x) + " " + Integer.toString(p.y));
        } catch (NlviewException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The view counts as empty only when none of the four object kinds exists. A search that fails
     * returns "", which is not "1", so an error reads as absent.
     */
    public boolean isEmpty() {
        String results[] = {"inst", "port", "portBus", "cgraphic"};
        for (String res : results)
            if (runCommandArgs3("search", "-exists", res, "*").equals("1"))
                return false;
        return true;
    }

    /**
     * Returns 0 for an empty reply or a command error; canZoomIn treats 0 as having no page.
     */
    public int getCurrentPage() {
        try {
            String page = command("page");
            if (page == null || page.isEmpty())
                return 0;
            return Integer.parseInt(page);
        } catch (NlviewException exception) {
            return 0;
        }
    }

    /**
     * Steps by .5 and only when canZoomIn allows it, so repeated calls stop once the scale reaches
     * 5.
     */
    public void zoomIn() {
        if (canZoomIn())
            runCommandArg("zoom", "+.5");
    }

    public void zoomOut() {
        if (canZoomOut())
            runCommandArg("zoom", "-.5");
    }

    /**
     * fullfit is skipped on an empty view, where there is nothing to fit.
     */
    public void zoomFit() {
        if (!isEmpty())
            runCommandArg("fullfit", null);
    }

    /**
     * Needs a current page, some content and a scale below 5. For example, 4.8 allows one more
     * step and 5.0 does not.
     */
    public boolean canZoomIn() {
        if (getCurrentPage() == 0 || isEmpty())
            return false;
        return getScaleFactor() < 5;
    }

    /**
     * Zooming out is allowed while the page exceeds half the component in width or height. With an
     * 800-pixel-wide component, a page 450 wide passes because 450 > 400. If the page size is
     * unknown, the answer is false.
     */
    public boolean canZoomOut() {
        Dimension pageSize = getPageSize();
        if (pageSize == null)
            return false;
        return pageSize.getWidth() > getWidth() / 2.0
                || pageSize.getHeight() > getHeight() / 2.0;
    }

    /**
     * The "pagesize" reply must be exactly two integer tokens; any other count or a non-number
     * gives null. The query runs without debug output.
     */
    public Dimension getPageSize() {
        List<String> toks = Strings.tokenizeString(queryCommandFlag("pagesize", false));
        if (toks.size() != 2)
            return null;
        try {
            Integer width = Integer.parseInt(toks.get(0));
            Integer height = Integer.parseInt(toks.get(1));
            return new Dimension(width, height);
        } catch (NumberFormatException exception) {
            return null;
        }
    }

    // rebuilds the pin and connection maps from the configuration settings
    protected void loadNetlistInfo() {
        // Clearing first makes each rebuild start from empty. Pin names come from the list size,
        // so stale entries would shift them, for example giving RX2 where RX0 belongs.
        infoValues.clear();
        rxPorts.clear();
        txPorts.clear();
        connections.clear();
        parents.clear();
        brxPins.clear();
        ttxPins.clear();

        // All seven settings feed one map, so a key repeated in a later setting overwrites the
        // earlier value.
        parseInfo(config.getStringSetting("CLIENT_INFO"));
        parseInfo(config.getStringSetting("MAC_INFO"));
        parseInfo(config.getStringSetting("PCS_INFO"));
        parseInfo(config.getStringSetting("FEC_INFO"));
        parseInfo(config.getStringSetting("FLEXPORT_INFO"));
        parseInfo(config.getStringSetting("GTY_INFO"));
        parseInfo(config.getStringSetting("GTM_INFO"));

        // Order matters because the calls append to shared lists: both FLEX calls add to the FLEX
        // TX list. Two FLEX_PCS connections and one FLEX_FEC connection give FLEX TX0 to TX2.
        connectPorts(config.getStringSetting("CLIENT_MAC_CONNECTIONS"), "CLIENT", "MAC");
        connectPorts(config.getStringSetting("MAC_PCS_CONNECTIONS"), "MAC", "PCSGREEN");
        connectPorts(config.getStringSetting("PCS_FEC_CONNECTIONS"), "PCSGREEN", "FECGREEN");
        // map FEC green send/receive to GT TX/RX
        connectFecGt(config.getStringSetting("FEC_GT_CONNECTIONS"), "FECGREEN");

        // flex port connections
        connectPorts(config.getStringSetting("FLEX_PCS_CONNECTIONS"), "FLEX", "PCSGREEN");
        connectPorts(config.getStringSetting("FLEX_FEC_CONNECTIONS"), "FLEX", "FECGREEN");

        // the tile gets one BRX pin for every BRX pin of PCS and FEC
        ArrayList<String> pcsBrx = brxPins.get("PCSGREEN");
        ArrayList<String> fecBrx = brxPins.get("FECGREEN");
        // Missing lists count as zero. Two PCSGREEN BRX pins and one FECGREEN BRX pin give MRMAC
        // BRX0, BRX1 and BRX2.
        int brxSize = 0;
        if (pcsBrx != null)
            brxSize += pcsBrx.size();
        if (fecBrx != null)
            brxSize += fecBrx.size();

        ArrayList<String> mrmacBrx = new ArrayList<>();
        // The list is registered before it is filled, and each name uses the current size, so
        // indices run from 0 without gaps.
        brxPins.put("MRMAC", mrmacBrx);
        for (int i = 0; i < brxSize; ++i)
            mrmacBrx.add("BRX" + mrmacBrx.size());
    }

    /**
     * Emits " port RXn <align>" for each RX pin of key; [RX0, RX1] with "in" gives " port RX0 in
     * port RX1 in". A key with no list gives "", so the symbol gets no RX pins.
     */
    private String buildRxPorts(String key, String align) {
        String result = "";
        ArrayList<String> ports = rxPorts.get(key);
        if (ports == null)
            return result;
        for (String sink : ports)
            result += " port " + sink + " " + align;
        return result;
    }

    /**
     * Same as buildRxPorts, but for the TX pins of key, placed on the align side.
     */
    private String buildTxPorts(String key, String align) {
        String result = "";
        ArrayList<String> ports = txPorts.get(key);
        if (ports == null)
            return result;
        for (String src : ports)
            result += " port " + src + " " + align;
        return result;
    }

    /**
     * Each space-separated token must contain an underscore, or vals[1] is out of range. Only the
     * parts before and after the first underscore are used; for example "MAC_1" stores MAC -> "1"
     * and "A_B_C" stores A -> "B".
     */
    private void parseInfo(String values) {
        String[] tokens = values.split(" ");
        for (int i = 0; i < tokens.length; ++i) {
            String[] vals = tokens[i].split("_");
            infoValues.put(vals[0], vals[1]);
        }
    }

    /**
     * Each token "a#b" records a connection from a to b, gives b its next RX pin and a its next TX
     * pin. It also gives the enclosing blocks portKey2 and portKey1 one RX and one TX pin each, so
     * a net can pass through them. For example, "CLIENT0#PORT0 CLIENT1#PORT1" with CLIENT, MAC
     * yields PORT0=[RX0], CLIENT0=[TX0], MAC rx=[RX0, RX1] and CLIENT tx=[TX0, TX1].
     */
    private void connectPorts(String connections, String portKey1, String portKey2) {
        String[] conns = connections.split(" ");
        // Each enclosing list is fetched once and stored back after the loop, so pins accumulate
        // across calls that share a key.
        ArrayList<String> vals = rxPorts.get(portKey2);
        if (vals == null)
            vals = new ArrayList<>();
        ArrayList<String> vals2 = txPorts.get(portKey1);
        if (vals2 == null)
            vals2 = new ArrayList<>();
        for (int i = 0; i < conns.length; ++i) {
            String[] vals3 = conns[i].split("#");

            // Only tokens holding a '#' are used; empty tokens from doubled spaces, and text after
            // a second '#', are ignored.
            if (vals3 != null && vals3.length > 1) {
                // build the main connections one
                ArrayList<Pair> nets = this.connections.get(vals3[0]);
                if (nets == null) {
                    nets = new ArrayList<>();
                    this.connections.put(vals3[0], nets);
                }
                nets.add(new Pair(vals3[0], vals3[1]));

                ArrayList<String> sinkRx = rxPorts.get(vals3[1]);
                if (sinkRx == null) {
                    sinkRx = new ArrayList<>();
                    rxPorts.put(vals3[1], sinkRx);
                }
                // Naming by current size keeps names unique per block: a third connection into the
                // same sink gets RX2.
                sinkRx.add("RX" + sinkRx.size());

                ArrayList<String> srcTx = txPorts.get(vals3[0]);
                if (srcTx == null) {
                    srcTx = new ArrayList<>();
                    txPorts.put(vals3[0], srcTx);
                }
                srcTx.add("TX" + srcTx.size());

                // matching pins on the enclosing blocks
                vals.add("RX" + vals.size());
                vals2.add("TX" + vals2.size());

                // Flex connections also give the receiving enclosing block a bottom BRX pin.
                // loadNetlistInfo later sums these counts to size the MRMAC BRX list.
                if (portKey1.equals("FLEX")) {
                    // build hard connections from BRX pins
                    ArrayList<String> brx = brxPins.get(portKey2);
                    if (brx == null) {
                        brx = new ArrayList<>();
                        brxPins.put(portKey2, brx);
                    }
                    brx.add("BRX" + brx.size());

                    ArrayList<String> ttx = ttxPins.get(portKey1);
                    if (ttx == null) {
                        ttx = new ArrayList<>();
                        ttxPins.put(portKey2, ttx);
                    }
                    ttx.add("TTX" + ttx.size());
                }
            }
        }

        // put the ports back in to keep the values
        rxPorts.put(portKey2, vals);
        txPorts.put(portKey1, vals2);

        if (portKey2.equals("MAC")) {
            // the tile fans out the same RX pins, so keep a separate copy
            rxPorts.put("MRMAC", new ArrayList<>(vals));
        }

        if (portKey2.equals("FEC")) {
            // the tile fans out the same TX pins, so keep a separate copy
            txPorts.put("MRMAC", new ArrayList<>(vals2));
        }
    }

    /**
     * Records FEC-to-GT connections like connectPorts does. The FEC side gets TX pins on the slice
     * and on FECGREEN; the receive side gets RX pins on the channel, its enclosing block and GT.
     * For GTY, "SLICE0#QUADCH0" gives QUADCH0, QUAD and GT one RX each, and SLICE0 and FECGREEN
     * one TX each.
     */
    private void connectFecGt(String connections, String portKey2) {
        String[] conns = connections.split(" ");
        ArrayList<String> vals2 = txPorts.get(portKey2);
        if (vals2 == null)
            vals2 = new ArrayList<>();
        for (int i = 0; i < conns.length; ++i) {
            String[] vals3 = conns[i].split("#");

            if (vals3 != null && vals3.length > 1) {
                // build the main connections one
                ArrayList<Pair> nets = this.connections.get(vals3[0]);
                if (nets == null) {
                    nets = new ArrayList<>();
                    this.connections.put(vals3[0], nets);
                }
                nets.add(new Pair(vals3[0], vals3[1]));

                // receive
                ArrayList<String> vals = rxPorts.get(vals3[1]);
                if (vals == null) {
                    vals = new ArrayList<>();
                    rxPorts.put(vals3[1], vals);
                }
                vals.add("RX" + vals.size());

                // The family is checked per token, so the QUAD or DUAL blocks and GT gain one RX
                // pin per connection.
                if (family.equals("GTY")) {
                    vals = rxPorts.get("QUAD");
                    if (vals == null) {
                        vals = new ArrayList<>();
                        rxPorts.put("QUAD", vals);
                    }
                    vals.add("RX" + vals.size());

                    vals = rxPorts.get("GT");
                    if (vals == null) {
                        vals = new ArrayList<>();
                        rxPorts.put("GT", vals);
                    }
                    vals.add("RX" + vals.size());

                } else if (family.equals("GTM")) {
                    String dualKey = vals3[1];
                    // Strips the last three characters, so "DUAL1CH0" becomes "DUAL1", matching
                    // the DUAL<i>CH<j> names buildNetlist creates. Sink names need at least three
                    // characters here.
                    dualKey = dualKey.substring(0, dualKey.length() - 3);
                    vals = rxPorts.get(dualKey);
                    if (vals == null) {
                        vals = new ArrayList<>();
                        rxPorts.put(dualKey, vals);
                    }
                    vals.add("RX" + vals.size());

                    vals = rxPorts.get("GT");
                    if (vals == null) {
                        vals = new ArrayList<>();
                        rxPorts.put("GT", vals);
                    }
                    vals.add("RX" + vals.size());
                }

                // also build the txPorts
                ArrayList<String> srcTx = txPorts.get(vals3[0]);
                if (srcTx == null) {
                    srcTx = new ArrayList<>();
                    txPorts.put(vals3[0], srcTx);
                }
                // The transmitting instance gets its own TX pin, separate from the FECGREEN pin
                // added next.
                srcTx.add("TX" + srcTx.size());

                vals2.add("TX" + vals2.size());
            }
        }

        txPorts.put(portKey2, vals2);

        // the tile fans out the same TX pins, so keep a separate copy
        txPorts.put("MRMAC", new ArrayList<>(vals2));
    }

    /**
     * Produces the same key_value shape that parseInfo splits; for example "MAC" and "1" give
     * "MAC_1".
     */
    public String joinKey(String key1, String key2) {
        return key1 + "_" + key2;
    }

    /**
     * Unloads every name in loadedNets, rebuilds and rewires the whole schematic, then scrolls to
     * (-100, -30) and returns that point. If any command throws, it returns (0, 0) instead.
     */
    public Point resetView() {
        try {
            // remove extra loaded nets
            commandLine("increment -const");
            if (!loadedNets.isEmpty()) {
                for (String key : loadedNets) {
                    commandLine("increment -const");
                    commandLine("unload net " + key);
                }
            }
            // Cleared after unloading so the nets are not unloaded a second time on the next
            // reset.
            loadedNets.clear();
            // buildNetlist refills the pin lists that the previous wireNets emptied. wireNets must
            // follow it, because it consumes those lists.
            buildNetlist();
            wireNets();
            commandLine("show");
            int cx = -100;
            int cy = -30;
            // The literal -30 equals cy, so the returned point matches the scroll actually set.
            commandLine("scrollpos " + cx + " -30");

            return new Point(cx, cy);
        } catch (NlviewException ex) {
            ex.printStackTrace();
        }

        return new Point(0, 0);
    }

    /**
     * Parses the settings first, so each symbol is loaded with its pins. It then places every
     * instance on page 1, top level before children, filling parents as it goes. loadNetlistInfo
     * clears parents, so the map is complete only after this method finishes.
     */
    protected void buildNetlist() {
        try {
            loadNetlistInfo();
            // load symbols and create net list
            runCommandArgs3("module", "new", "mrmac", "-nosplit");
            commandLine("increment -const");

            // create instances
            int curRow = 1;
            int curCol = 1;
            int rowIncrement = 50;
            String flexName = "FLEX";

            // CLIENT loops
            for (int i = 0; i < 4; ++i) {
                String name = "CLIENT" + i;
                addSizedSymbolInstance(name, "client" + i, curCol, curRow, YELLOW, name, "", "in", "out", "", "1.4");
                curRow += rowIncrement;
            }

            // create the Mac Tile
            int tileCol = 0;
            int tileRow = 1;
            String tileName = "MRMAC";

            // The tile sits 100 columns to the right, in column 101 at the top row.
            curCol += 100;
            curRow = 1;

            // MRMAC has inout pins on both sides and its BRX pins on the bottom edge, taken from
            // the list loadNetlistInfo sized.
            addAttributedSymbolInstance(tileName, "MRMACTILE", curCol, curRow, grayFill, "MRMAC Tile", "inout.mleft", "inout.mright", getBrxPinSpec(tileName));

            // pin attrs
            ArrayList<String> portList = brxPins.get(tileName);
            // applyPinNames only blanks RX and TX pins, so the BRX pin names are cleared here.
            if (portList != null)
                for (String brx : portList)
                    commandLine("attribute \"pin " + tileName + " " + brx + "\" -attr @name \"\"");

            // flex page
            addPinnedSymbolInstance(flexName, "flex", curCol, 51, whiteFill, "", "in", "inout.top");
            int curCol2 = 1;

            // FLEXPORT loop
            for (int i = 0; i < 4; ++i) {
                String name = "FLEXPORT" + i;
                parents.put("FLEXPORT" + i, flexName);
                addHierSizedSymbolInstance(flexName, name, "flexport" + i, curCol2, 1, YELLOW, name, "in", "out.top", "", "#000000");
                curCol2 += 50;
            }

            // Mac Page
            addHierFullSymbolInstance(tileName, "MAC", "mac", tileCol,
                    tileRow, GREEN, "", "MAC", "inout.mleft", "inout.mright",
                    "", whiteFill, "3");
            parents.put("MAC", "MRMAC");

            int portCol = 0;
            int portRow = 1;
            // MAC Port Loop
            for (int i = 0; i < 4; ++i) {
                String name = "PORT" + i;
                addHierLabeledSymbolInstance("MAC", name, "port" + i, portCol, portRow, YELLOW, "PORT-" + i);
                parents.put("PORT" + i, "MAC");
                portRow += 20;
            }

            // Inside the tile, PCSGREEN goes to column 10 and FECGREEN to column 20, placing the
            // blocks left to right after MAC.
            tileCol += 10;
            // create the Green Tile
            String rxDualName = "PCSGREEN";
            // PCSGREEN also carries BRX pins on its bottom edge, where flex nets into PCS
            // instances enter.
            addHierFullSymbolInstance(tileName, rxDualName, "pcs",
                    tileCol, tileRow, GREEN, "", "PCS", "in", "out",
                    getBrxPinSpec(rxDualName), whiteFill, "3");

            // pin attrs
            portList = brxPins.get(rxDualName);
            if (portList != null)
                for (String brx : portList)
                    commandLine("attribute \"pin " + rxDualName + " " + brx + "\" -attr @name \"\"");

            parents.put("PCSGREEN", "MRMAC");
            // Loop inside Green Tile
            int rxCol = 0;
            int rxRow = 1;
            // PCS
            addHierLabeledSymbolInstance(rxDualName, "100GPCS", "100gpcs", rxCol, rxRow, YELLOW, "100G PCS");
            parents.put("100GPCS", "PCSGREEN");
            rxRow += 10;

            addHierLabeledSymbolInstance(rxDualName, "50GPCS0", "50gpcs0", rxCol, rxRow, YELLOW, "50G PCS");
            parents.put("50GPCS0", "PCSGREEN");
            rxRow += 10;

            addHierLabeledSymbolInstance(rxDualName, "50GPCS1", "50gpcs1", rxCol, rxRow, YELLOW, "50G PCS");
            parents.put("50GPCS1", "PCSGREEN");
            rxRow += 10;

            addHierLabeledSymbolInstance(rxDualName, "40GPCS", "40gpcs", rxCol, rxRow, YELLOW, "40G PCS");
            parents.put("40GPCS", "PCSGREEN");
            rxRow += 10;

            addHierLabeledSymbolInstance(rxDualName, "1025GPCS0", "1025gpcs0", rxCol, rxRow, YELLOW, "10/25G PCS");
            parents.put("1025GPCS0", "PCSGREEN");
            rxRow += 10;

            addHierLabeledSymbolInstance(rxDualName, "1025GPCS1", "1025gpcs1", rxCol, rxRow, YELLOW, "10/25G PCS");
            parents.put("1025GPCS1", "PCSGREEN");
            rxRow += 10;

            addHierLabeledSymbolInstance(rxDualName, "1025GPCS2", "1025gpcs2", rxCol, rxRow, YELLOW, "10/25G PCS");
            parents.put("1025GPCS2", "PCSGREEN");
            rxRow += 10;

            addHierLabeledSymbolInstance(rxDualName, "1025GPCS3", "1025gpcs3", rxCol, rxRow, YELLOW, "10/25G PCS");
            parents.put("1025GPCS3", "PCSGREEN");

            // create  next block
            tileCol += 10;

            // create the Green Tile
            String txDualName = "FECGREEN";
            addHierFullSymbolInstance(tileName, txDualName, "fec",
                    tileCol, tileRow, GREEN, "", "FEC", "in", "out",
                    getBrxPinSpec(txDualName), whiteFill, "3");

            // pin attrs
            portList = brxPins.get(txDualName);
            if (portList != null)
                for (String port : portList)
                    commandLine("attribute \"pin " + txDualName + " " + port + "\" -attr @name \"\"");

            parents.put("FECGREEN", "MRMAC");
            // Loop inside Green Tile
            int txCol = 0;
            int txRow = 1;
            // FEC slices
            for (int i = 0; i < 4; ++i) {
                String name = "SLICE" + i;
                addHierSymbolInstance(txDualName, name, "slice" + i, txCol, txRow, YELLOW);
                parents.put("SLICE" + i, "FECGREEN");
                txRow += 10;
            }

            txRow += 10;
            addHierSymbolInstance(txDualName, "BYPASS", "bypass", txCol, txRow, YELLOW);
            parents.put("BYPASS", "FECGREEN");

            // GT is a top-level block at column 201, outside the tile.
            curCol += 100;
            curRow = 1;

            // subsequent page
            // create the GT Tile
            String gtDualName = "GT";
            addSymbolInstance(gtDualName, "gt", curCol, curRow, grayFill);

            int dualCol = 1;
            int dualRow = 1;
            // GTY builds one QUAD holding QUADCH0 to QUADCH3. Stripping three characters from a
            // channel name gives "QUAD", the block connectFecGt gave receive pins to.
            if (family.equals("GTY")) {
                String quadName = "QUAD";
                addHierFullSymbolInstance(gtDualName, quadName, "quad", dualCol,
                        dualRow, GREEN, "", "QUAD", "inout.left", "out",
                        "", whiteFill, "1.8");
                parents.put("QUAD", "GT");
                // Loop inside Green Tile
                int quadCol = 1;
                int chRow = 1;
                // QUAD CH
                for (int i = 0; i < 4; ++i) {
                    String name = "QUADCH" + i;
                    addHierLabeledSymbolInstance(quadName, name, "ch" + i, quadCol, chRow, YELLOW, "CH" + i);
                    parents.put("QUADCH" + i, "QUAD");
                    chRow += 10;
                }
            } else if (family.equals("GTM")) {
                // GTM builds DUAL0 at row 1 and DUAL1 at row 51, each holding two channels named
                // DUAL<i>CH<j>.
                for (int i = 0; i < 2; ++i) {
                    String name = "DUAL" + i;
                    addHierFullSymbolInstance(gtDualName, name, "dual" + i, dualCol,
                            dualRow, GREEN, "", name, "inout.left", "out",
                            "", whiteFill, "1.8");
                    parents.put("DUAL" + i, "QUAD");

                    int chCol = 1;
                    int chRow = 1;
                    // DUAL CH
                    for (int j = 0; j < 2; ++j) {
                        String name2 = "DUAL" + i + "CH" + j;
                        addHierLabeledSymbolInstance("DUAL" + i, name2, "ch" + j, chCol, chRow, YELLOW, "CH" + j);
                        parents.put("DUAL" + i + "CH" + j, name);
                        chRow += 10;
                    }

                    dualRow += 50;
                }
            }
            commandLine("show");
            commandLine("zoom -x 0 -y 0 0.5");
            // fullfit is queued on the Swing event thread, so it runs after this method returns.
            // Any failure is swallowed by queryCommand.
            SwingUtilities.invokeLater(() -> queryCommand("fullfit"));

        } catch (NlviewException exp) {
            exp.printStackTrace();
        }

        // Runs even when a command above threw, because it sits outside the try.
        setScrollPosition(new Point(0, 0));
    }

    /**
     * Status "0" gives yellow, "1" gives USED and "2" gives light gray. A missing key or any other
     * value keeps the default, so an info token "MAC_1" turns MAC blue.
     */
    private String pickFillColor(String key, String defaultColor) {
        String net = infoValues.get(key);
        if (net != null) {
            if (net.equals("0"))
                return YELLOW;
            else if (net.equals("1"))
                return USED;
            else if (net.equals("2"))
                return lightGrayFill;
        }
        return defaultColor;
    }

    /**
     * The label defaults to the instance name, with input pins on the "in" side and output pins on
     * the "out" side.
     */
    private void addSymbolInstance(String name, String symbol, int col, int row, String fillColor) {
        addLabeledSymbolInstance(name, symbol, col, row, fillColor, name);
    }

    private void addLabeledSymbolInstance(String name, String symbol, int col, int row, String fillColor, String label) {
        addPinnedSymbolInstance(name, symbol, col, row, fillColor, label, "in", "out");
    }

    private void addPinnedSymbolInstance(String name, String symbol, int col, int row, String fillColor, String label, String inPin, String outPin) {
        addAttributedSymbolInstance(name, symbol, col, row, fillColor, label, inPin, outPin, "");
    }

    /**
     * Loads a symbol with the instance's RX pins on the inPin side, its TX pins on the outPin
     * side, plus any extra pin text. It then places the instance on page 1 at x = col, y = row,
     * with an empty cell attribute and the label as its name, and blanks the pin names. Pins come
     * from rxPorts and txPorts keyed by instance name, so loadNetlistInfo must have run first.
     */
    private void addAttributedSymbolInstance(String name, String symbol, int col, int row, String fillColor, String label, String inPin, String outPin, String extra) {
        String rxPort = buildRxPorts(name, inPin);
        String txPort = buildTxPorts(name, outPin);

        fillColor = pickFillColor(name, fillColor);

        try {
            commandLine("load symbol " + symbol + " v HIERGEN " + rxPort + " " + txPort + " " + extra + " text \"\" -cc 35 0 8");
            commandLine("load inst " + name + " " + symbol + " v -pg 1 -y " + row + " -x " + col + " -autohide -attr @cell \"\" -attr @name \"" + label + "\" -attr @fillcolor " + fillColor + " -attr @pinlinewidth 3");
            commandLine("attribute \"inst " + name + "\" -attr @name -format (,,3)");
            applyPinNames(name);


        } catch (NlviewException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Like addAttributedSymbolInstance, except cellname fills the cell attribute. Both the cell
     * and name attributes use the given format size.
     */
    private void addSizedSymbolInstance(String name, String symbol, int col, int row, String fillColor, String cellname, String labelname, String inPin, String outPin, String extra, String format) {
        String rxPort = buildRxPorts(name, inPin);
        String txPort = buildTxPorts(name, outPin);

        fillColor = pickFillColor(name, fillColor);

        try {
            commandLine("load symbol " + symbol + " v HIERGEN " + rxPort + " " + txPort + " " + extra + " text \"\" -cc 35 0 8");
            commandLine("load inst " + name + " " + symbol + " v -pg 1 -y " + row + " -x " + col + " -autohide -attr @cell \"" + cellname + "\" -attr @name \"" + labelname + "\" -attr @fillcolor " + fillColor + " -attr @pinlinewidth 3");
            commandLine("attribute \"inst " + name + "\" -attr @name -format (,," + format + ")");
            commandLine("attribute \"inst " + name + "\" -attr @cell -format (,," + format + ")");
            applyPinNames(name);


        } catch (NlviewException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * The hierarchical chain fills in defaults step by step: label = name, "in" and "out" pins, no
     * extra, format colour "#ffffff", size "1.3" and empty name text.
     */
    private void addHierSymbolInstance(String dual, String name, String symbol, int col, int row, String fillColor) {
        addHierLabeledSymbolInstance(dual, name, symbol, col, row, fillColor, name);
    }

    private void addHierLabeledSymbolInstance(String dual, String name, String symbol, int col, int row, String fillColor, String label) {
        addHierPinnedSymbolInstance(dual, name, symbol, col, row, fillColor, label, "in", "out");
    }

    private void addHierPinnedSymbolInstance(String dual, String name, String symbol, int col, int row, String fillColor, String label, String inPin, String outPin) {
        // no extra needed
        addHierAttributedSymbolInstance(dual, name, symbol, col, row, fillColor, label, inPin, outPin, "");
    }

    private void addHierAttributedSymbolInstance(String dual, String name, String symbol, int col, int row, String fillColor, String label, String inPin, String outPin, String extra) {
        addHierSizedSymbolInstance(dual, name, symbol, col, row, fillColor, label, inPin, outPin, extra, "#ffffff");
    }

    private void addHierSizedSymbolInstance(String dual, String name, String symbol, int col, int row, String fillColor, String label, String inPin, String outPin, String extra, String format) {
        addHierCelledSymbolInstance(dual, name, symbol, col, row, fillColor, label, inPin, outPin, extra, format, "1.3");
    }

    private void addHierCelledSymbolInstance(String dual, String name, String symbol, int col, int row, String fillColor, String label, String inPin, String outPin, String extra, String format, String size) {
        // empty instance name text
        addHierFullSymbolInstance(dual, name, symbol, col, row, fillColor, label, "", inPin, outPin, extra, format, size);
    }

    private void addHierFullSymbolInstance(String dual, String name, String symbol, int col, int row, String fillColor, String label, String text, String inPin, String outPin, String extra, String format, String size) {
        String rxPort = buildRxPorts(name, inPin);
        String txPort = buildTxPorts(name, outPin);

        fillColor = pickFillColor(name, fillColor);

        try {
            commandLine("load symbol " + symbol + " v HIERGEN " + rxPort + " " + txPort + " " + extra);
            commandLine("load inst " + name + " " + symbol + " v -hier " + dual + " -pg 1 -y " + row + " -x " + col + " -autohide -attr @name \"" + text + "\" -attr @cell \"" + label + "\" -attr @fillcolor " + fillColor);
            commandLine("attribute \"inst " + name + "\" -attr @cell -format (" + format + ",," + size + ")");
            commandLine("attribute \"inst " + name + "\" -attr @name -format (" + format + ",," + size + ")");
            applyPinNames(name);
        } catch (NlviewException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Emits " port BRXn in.bot" for each BRX pin of key, so the pins sit on the bottom edge. A key
     * with no list gives "".
     */
    private String getBrxPinSpec(String key) {
        ArrayList<String> list = brxPins.get(key);
        String result = "";
        if (list != null) {
            for (String port : list)
                result += " port " + port + " in.bot";
        }
        return result;
    }

    /**
     * Blanks the displayed name of every RX and TX pin of the instance. It runs while the lists
     * are still full, before wiring empties them.
     */
    private void applyPinNames(String name) {
        try {
            ArrayList<String> portList = rxPorts.get(name);
            if (portList != null)
                for (String port : portList)
                    commandLine("attribute \"pin " + name + " " + port + "\" -attr @name \"\"");
            portList = txPorts.get(name);
            if (portList != null)
                for (String port : portList)
                    commandLine("attribute \"pin " + name + " " + port + "\" -attr @name \"\"");
        } catch (NlviewException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Loads nets in a fixed order: client paths, MAC to PCS, PCS to FEC, flex ports, then FEC to
     * GT. Each stage pops pins from the shared lists, so the order decides which pin index each
     * connection receives.
     */
    protected void wireNets() {
        try {
            // separate rx ports and txports mean no free pins
            for (String port : (ArrayList<String>) ZoomPanel.clientNames) {
                // Only names present in connections produce nets. Client names with no configured
                // connection are skipped.
                ArrayList<Pair> list = connections.get(port);
                if (list != null) {
                    for (Pair set : list) {
                        // The pair's first element, held in sink, is the transmitting side (the
                        // text before '#'); src is the receiving side.
                        String sink = set.getFirst().toString();
                        String src = set.getSecond().toString();
                        String name = "net." + sink + "." + set.getSecond().toString();
                        // Both endpoint pins are popped even when the check below fails. An
                        // exhausted list yields "", and the pair is wired only if Strings.isValid
                        // accepts both pins.
                        String sinkPort = takeTxPin(set.getFirst().toString());
                        String srcPort = takeRxPin(set.getSecond().toString());
                        if (Strings.isValid(srcPort) && Strings.isValid(sinkPort)) {
                            // The MRMAC and MAC RX lists hold the same names in separate copies,
                            // so popping one from each gives matching indices. For example, the
                            // third client connection takes RX2 from both.
                            String sinkPort2 = takeRxPin("MRMAC");
                            String srcPort2 = takeRxPin("MAC");
                            // Three nets per pair: the client TX pin to the tile RX pin at the top
                            // level, the tile's inside pin (-hierPin) to MAC's RX pin, and MAC's
                            // inside pin to the port instance's RX pin.
                            String cmd = "load net " + name + " -pin " + sink + " " + sinkPort + " -pin MRMAC " + sinkPort2 + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                            // Net names join block and pin names, for example "MRMACRX0MACRX0", so
                            // each name is unique per pin pair.
                            cmd = "load net MRMAC" + sinkPort2 + "MAC" + srcPort2 + " -hierPin MRMAC " + sinkPort2 + " -pin MAC " + srcPort2 + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                            cmd = "load net MAC" + srcPort2 + src + srcPort + " -hierPin MAC " + srcPort2 + " -pin " + src + " " + srcPort + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                        }
                    }
                }
            }

            // Port names wire MAC to PCSGREEN, and speed names wire PCSGREEN to FECGREEN.
            wireHierPair(ZoomPanel.portNames, "MAC", "PCSGREEN");
            wireHierPair(ZoomPanel.speedNames, "PCSGREEN", "FECGREEN");

            // flex ports
            wireParentNets(ZoomPanel.flexPortNames, "FLEX");

            // handle separate GT connection
            wireFecToGt(ZoomPanel.sliceNames);

        } catch (NlviewException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * For pairs whose first instance lies inside prefix1 and whose second lies inside prefix2, it
     * loads three nets. The first goes from the sender out through prefix1's TX hier pin, the
     * second from prefix1's TX pin to prefix2's RX pin, and the third from prefix2's RX hier pin
     * to the receiver. For the first pair PORT0#100GPCS this gives "net.PORT0.100GPCS",
     * "MACTX0PCSGREENRX0" and "PCSGREENRX0100GPCSRX0".
     */
    private void wireHierPair(ArrayList<String> keys, String prefix1, String prefix2) {
        try {
            for (String port : keys) {
                ArrayList<Pair> list = connections.get(port);
                if (list != null) {
                    for (Pair set : list) {
                        String sink = set.getFirst().toString();
                        String src = set.getSecond().toString();
                        String name = "net." + sink + "." + src;
                        String sinkPort = takeTxPin(sink);
                        String srcPort = takeRxPin(src);
                        if (Strings.isValid(srcPort) && Strings.isValid(sinkPort)) {
                            String sinkPort2 = takeTxPin(prefix1);
                            String srcPort2 = takeRxPin(prefix2);
                            String cmd = "load net " + name + " -pin " + sink + " " + sinkPort + " -hierPin " + prefix1 + " " + sinkPort2 + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                            cmd = "load net " + prefix1 + sinkPort2 + prefix2 + srcPort2 + " -pin " + prefix1 + " " + sinkPort2 + " -pin " + prefix2 + " " + srcPort2 + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                            cmd = "load net " + prefix2 + srcPort2 + src + srcPort + " -hierPin " + prefix2 + " " + srcPort2 + " -pin " + src + " " + srcPort + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                        }
                    }
                }
            }
        } catch (NlviewException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Works like wireHierPair, except the receiving block is looked up per pair in parents and
     * entered through its BRX pin. For example, a FLEXPORT net into 50GPCS0 goes FLEX TX to
     * PCSGREEN BRX, then PCSGREEN's BRX hier pin to 50GPCS0's RX.
     */
    private void wireParentNets(ArrayList<String> keys, String prefix1) {
        try {
            for (String port : keys) {
                ArrayList<Pair> list = connections.get(port);
                if (list != null) {
                    for (Pair set : list) {
                        String sink = set.getFirst().toString();
                        String src = set.getSecond().toString();
                        // parents is only complete after buildNetlist, which is one more reason
                        // wiring must follow it.
                        String prefix2 = parents.get(src);
                        String name = "net." + sink + "." + src;
                        String sinkPort = takeTxPin(sink);
                        String srcPort = takeRxPin(src);
                        if (Strings.isValid(srcPort) && Strings.isValid(sinkPort)) {

                            String sinkPort2 = takeTxPin(prefix1);
                            String srcPort2 = takeBrxPin(prefix2);
                            String cmd = "load net " + name + " -pin " + sink + " " + sinkPort + " -hierPin " + prefix1 + " " + sinkPort2 + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                            cmd = "load net " + prefix1 + sinkPort2 + prefix2 + srcPort2 + " -pin " + prefix1 + " " + sinkPort2 + " -pin " + prefix2 + " " + srcPort2 + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                            cmd = "load net " + prefix2 + srcPort2 + src + srcPort + " -hierPin " + prefix2 + " " + srcPort2 + " -pin " + src + " " + srcPort + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                        }
                    }
                }
            }
        } catch (NlviewException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Loads five nets per pair. They run from the slice to FECGREEN's TX hier pin, then FECGREEN
     * TX to the tile's TX hier pin. Next comes the channel block's RX hier pin to the channel,
     * then GT's RX hier pin to the block. Last, the tile TX connects to GT RX at the top level.
     */
    private void wireFecToGt(ArrayList<String> keys) {
        try {
            String prefix1 = "FECGREEN";
            String prefix2 = "MRMAC";
            for (String port : keys) {
                ArrayList<Pair> list = connections.get(port);
                if (list != null) {
                    for (Pair set : list) {
                        String sink = set.getFirst().toString();
                        String src = set.getSecond().toString();
                        String name = "net." + sink + "." + src;
                        String sinkPort = takeTxPin(sink);
                        String srcPort = takeRxPin(src);
                        if (Strings.isValid(srcPort) && Strings.isValid(sinkPort)) {

                            String sinkPort2 = takeTxPin(prefix1);
                            String cmd = "load net " + name + " -pin " + sink + " " + sinkPort + " -hierPin " + prefix1 + " " + sinkPort2 + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                            // The MRMAC TX list is a copy of FECGREEN's, so both pops return the
                            // same index for each pair.
                            String tilePort = takeTxPin(prefix2);
                            cmd = "load net " + prefix1 + sinkPort2 + prefix2 + tilePort + " -pin " + prefix1 + " " + sinkPort2 + " -hierPin " + prefix2 + " " + tilePort + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);

                            // the enclosing GT block name is the channel name without its 3-character suffix
                            String gtBlock = src.substring(0, src.length() - 3);
                            String gtBlockPort = takeRxPin(gtBlock);
                            cmd = "load net " + gtBlock + gtBlockPort + src + srcPort + " -hierPin " + gtBlock + " " + gtBlockPort + " -pin " + src + " " + srcPort + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                            String gtName = "GT";
                            // GT's RX list gained one pin per FEC-GT connection in connectFecGt,
                            // so each pair here gets the next GT pin.
                            String gtPort = takeRxPin(gtName);
                            cmd = "load net " + gtName + gtPort + gtBlock + gtBlockPort + " -hierPin " + gtName + " " + gtPort + " -pin " + gtBlock + " " + gtBlockPort + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);

                            cmd = "load net " + prefix2 + tilePort + gtName + gtPort + " -pin " + prefix2 + " " + tilePort + " -pin " + gtName + " " + gtPort + wireWidthAttr;
                            commandLine("increment -const");
                            commandLine(cmd);
                        }
                    }
                }
            }

        } catch (NlviewException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Removes and returns the first TX pin of name, or "" when there is no list or it is used up.
     * Successive calls on [TX0, TX1] return TX0, then TX1, then "".
     */
    private String takeTxPin(String name) {
        ArrayList<String> list = txPorts.get(name);
        if (list != null && list.size() > 0)
            return list.remove(0);
        return "";
    }

    /**
     * Same as takeTxPin, but draws from rxPorts, so every RX pin is handed out only once per
     * build.
     */
    private String takeRxPin(String name) {
        ArrayList<String> list = rxPorts.get(name);
        if (list != null && list.size() > 0)
            return list.remove(0);
        return "";
    }

    /**
     * Draws from brxPins. A name with no entry, including a block absent from parents, yields "".
     */
    private String takeBrxPin(String name) {
        ArrayList<String> list = brxPins.get(name);
        if (list != null && list.size() > 0)
            return list.remove(0);
        return "";
    }
}
