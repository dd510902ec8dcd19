/*
 * Draws an interactive block schematic of converter tiles and their slices inside an Nlview
 * widget, driven by parameter values read through the AdjustablePanel. The constructor configures
 * the widget and calls rebuildSchematic, which reads tiles through buildTiles and loads one
 * hierarchical box per tile holding slot, mixer, adder and slice symbols; wireNets then connects
 * those instances, handing grouped band settings to the wire helpers. Every net name loaded goes
 * into pendingNets, so resetView can unload them all before wiring again. Right-clicking a mixer
 * or slice opens a popup whose items change parameters through listeners that receive this view.
 * NlviewException failures are caught and printed or logged, not thrown to callers.
 */
package ui.data.coregen.schematic;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

/**
 * The view is its own mouse listener, registered in the constructor; only mouseReleased acts, and
 * the other four callbacks are empty.
 */
public class DacSchematicView extends Nlview implements MouseListener {

    protected final int instanceIndex;
    /**
     * Number of tiles that buildTiles and findParamName walk; tile i reads every per-tile
     * parameter using the plain index i, starting at 0.
     */
    protected final int tileCount;
    /**
     * First number used in tile labels: tile i is named Tile_(tileBase + i), so a base of 224
     * gives Tile_224, Tile_225 and so on.
     */
    protected final int tileBase;
    /**
     * Prefix of every parameter name built here and of the picked instance names tested in
     * mouseReleased; it also picks branches in resetView and buildTiles and names the log file.
     * The constructor overwrites this default with its channelLabel argument.
     */
    protected String channelType = "DAC";
    // Names of the nets loaded into the schematic, unloaded again on reset
    protected HashSet pendingNets = new HashSet();
    /**
     * Source of all parameter values: model values come through getCustomizer(), and GUI values
     * through getParamValue, findHacgcParam and the ipType field.
     */
    final AdjustablePanel config;

    /**
     * The widget is licensed and configured before the first schematic is loaded, so
     * rebuildSchematic draws with these properties and bindings. If any setup command throws, the
     * remaining setup commands are skipped, but the listener is still added and the schematic
     * still built.
     */
    public DacSchematicView(AdjustablePanel panel, int instance, int tilesPerInstance, int baseTile, String channelLabel) {
        super();
        config = panel;
        instanceIndex = instance;
        tileCount = tilesPerInstance;
        tileBase = baseTile;
        channelType = channelLabel;
        try {
            command("license", "a", CustomizerUtils.getNlvCookie("a"));
            // The log file name carries channelType, e.g. rfd_us_nlv_DAC.log, so views of
            // different channel types write to different logs.
            commandLine("logfile -netlist -verbose rfd_us_nlv_" + channelType + ".log");
            setAttrfontsize(8);
            commandLine("property fillcolor1");
            commandLine("property fillcolor5");
            // Colour scheme, shadow style, label visibility and minimum box size are set once here
            // and apply to everything rebuildSchematic later loads.
            commandLine("property -colorscheme lightblue");
            commandLine("property shadowstyle 1");
            commandLine("property showpinname 5");
            commandLine("property showcellname 1");
            commandLine("property showattribute 1");
            commandLine("property showinstname 1");
            commandLine("property boxminwidth 40");
            commandLine("property boxminheight 40");
            // A plain left-button stroke is bound to an empty action; the diagonal strokes below
            // map to zoom fit, zoom out, zoom to a drawn rectangle and zoom in, each with its own
            // echo text.
            commandLine("bind stroke-1 -action \"\"");
            commandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\"");
            commandLine("bind stroke-nw-1 -action zoom_fit -echo_type line -echo_text \"Zoom fit\"");
            commandLine("bind stroke-ne-1 -action zoom_out -echo_type line -echo_text \"Zoom -%z\"");
            commandLine("bind stroke-se-1 -action zoom_in -echo_type rectangle -autoscroll -echo_text \"Zoom area\"");
            commandLine("bind stroke-sw-1 -action zoom_in2 -echo_type line -echo_text \"Zoom +%z\"");
        }
        catch (NlviewException exc) {
            exc.printStackTrace();
        }
        addMouseListener(this);
        rebuildSchematic();
    }

    // Errors that occur while the viewer is busy or has no page are not logged
    private boolean isBenignError(NlviewException exc) {
        // The match is a substring test on the message text, so any message that contains Busy or
        // no current page anywhere counts as benign.
        String message = exc.getMessage();
        return message.contains("Busy") || message.contains("no current page");
    }

    /**
     * Shorthand wrappers over runCommandFull: each fills the unused argument slots with null and
     * returns the empty string when the command fails.
     */
    public String runQuery(String command) {
        return runCommandFull(command, null, null, null, null, null, true);
    }

    /**
     * Same as runQuery, but the caller decides whether a non-benign failure is logged.
     */
    public String runQueryLogged(String command, boolean logOnError) {
        return runCommandFull(command, null, null, null, null, null, logOnError);
    }

    /**
     * The numbered variants fill arguments from the left, so runCommandWith3 sends arg1 to arg3
     * and null in the last two slots, with logging on.
     */
    public String runCommandWithArg(String command, String arg) {
        return runCommandFull(command, arg, null, null, null, null, true);
    }

    public String runCommandWith2(String command, String arg1, String arg2) {
        return runCommandFull(command, arg1, arg2, null, null, null, true);
    }

    public String runCommandWith3(String command, String arg1, String arg2, String arg3) {
        return runCommandFull(command, arg1, arg2, arg3, null, null, true);
    }

    public String runCommandWith4(String command, String arg1, String arg2, String arg3, String arg4) {
        return runCommandFull(command, arg1, arg2, arg3, arg4, null, true);
    }

    /**
     * Single path for argument-style commands: on NlviewException the result stays the empty
     * string, and the error is logged only when logOnError is set and isBenignError rejects the
     * message. A caller therefore cannot tell a failed command from one that returned nothing.
     */
    public String runCommandFull(String command, String arg1, String arg2, String arg3, String arg4, String arg5, boolean logOnError) {
        String result = "";
        try {
            result = command(command, arg1, arg2, arg3, arg4, arg5);
        }
        catch (NlviewException exc) {
            if (!isBenignError(exc) && logOnError) {
                HSystem.debug(exc);
            }
        }
        return result;
    }

    /**
     * Reads the current zoom through the zoom query, splits the reply into arguments and parses
     * the first one as a float; an empty or null reply gives 0.0. A first item that is not a
     * decimal number makes Float.parseFloat throw to the caller.
     */
    public float getScaleFactor() {
        String scale = runQuery("zoom");
        if (scale != null && scale.length() > 0) {
            NlviewArgList args = new NlviewArgList();
            try {
                // The reply may hold several tokens; only the first is used as the scale.
                args.split(scale);
            }
            catch (NlviewArgListException exc) {
                HSystem.debug(exc);
            }
            return Float.parseFloat(args.item(0));
        }
        return 0.0F;
    }

    /**
     * Sends the factor as text, so 0.5 becomes the command zoom 0.5; a failure is logged, not
     * thrown.
     */
    public void setScaleFactor(float factor) {
        runCommandWithArg("zoom", Float.toString(factor));
    }

    /**
     * Parses the scrollpos reply as two integers, x then y; if either is not an integer both fall
     * back to 0, so a bad or empty reply gives the point (0, 0).
     */
    public Point getScrollPosition() {
        String coords = runQuery("scrollpos");
        NlviewArgList args = new NlviewArgList();
        try {
            args.split(coords);
        }
        catch (NlviewArgListException exc) {
            HSystem.debug(exc);
        }
        int x = 0;
        int y = 0;
        try {
            x = Integer.valueOf(args.item(0)).intValue();
            y = Integer.valueOf(args.item(1)).intValue();
        }
        catch (NumberFormatException nfe) {
            x = 0;
            y = 0;
        }
        return new Point(x, y);
    }

    /**
     * Builds the scrollpos command as one line through commandLine rather than runCommandFull, so
     * a failure is printed instead of passing through the benign-error filter.
     */
    public void setScrollPosition(Point pos) {
        try {
            commandLine("scrollpos " + Integer.toString(pos.x) + " " + Integer.toString(pos.y));
        }
        catch (NlviewException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Appends one GroupEntry per tile to the caller's list, each holding four OptionEntry items
     * for slots 0 to 3 whatever the slice count is. The group is also given the slice count read
     * from C_<type><i>_Slices, or 0 when Strings.isValid rejects that value. rebuildSchematic and
     * wireNets each call this, so both walk the same tiles and items in the same order.
     */
    protected void buildTiles(ArrayList tiles) {
        int tileName = tileBase;
        for (int i = 0; i < tileCount; i++) {
            ArrayList items = new ArrayList();
            String sliceCount = config.getCustomizer().getModelParamValue("C_" + channelType + i + "_Slices");
            int slices = 0;
            if (Strings.isValid(sliceCount)) {
                slices = Integer.valueOf(sliceCount).intValue();
            }
            for (int s = 0; s < 4; s++) {
                int slice = s;
                // Enable is the exact text true; any other value, such as TRUE, counts as not
                // enabled. Tile and slot indices are joined without a separator, so tile 0, slot 3
                // reads DAC_Slice03_Enable.
                boolean enabled = config.getCustomizer().getParamValue(channelType + "_Slice" + i + slice + "_Enable").equals("true");
                OptionEntry item = new OptionEntry(this, channelType + slice, enabled, "");
                // ADC views take the value from _Mixer_Mode and DAC views from _Mixer_Type; the
                // hint always comes from _Mixer_Mode, so for ADC value and hint read the same
                // parameter.
                String modeParam = channelType.equals("ADC") ? "_Mixer_Mode" : "_Mixer_Type";
                item.setValue(config.getCustomizer().getParamValue(channelType + modeParam + i + slice));
                item.setHint(config.getCustomizer().getParamValue(channelType + "_Mixer_Mode" + i + slice));
                items.add(item);
            }
            // Tile names count up from tileBase, so with a base of 224 the second tile becomes
            // Tile_225.
            tiles.add(new GroupEntry(this, "Tile_" + tileName, items, slices));
            tileName++;
        }
    }

    /**
     * Maps a tile label, an item label and a field key back to a parameter name, returning the
     * empty string when nothing matches. It visits only the slices that the tile's C_..._Slices
     * value declares, so a tile with zero or an invalid slice count matches nothing, and a field
     * key other than the four handled also gives the empty string.
     */
    public String findParamName(String tileLabel, String sliceLabel, String field) {
        int tileName = tileBase;
        for (int i = 0; i < tileCount; i++) {
            String sliceCount = config.getCustomizer().getModelParamValue("C_" + channelType + i + "_Slices");
            int slices = 0;
            if (Strings.isValid(sliceCount)) {
                slices = Integer.valueOf(sliceCount).intValue();
            }
            for (int s = 0; s < slices; s++) {
                int slice = s;
                // With exactly two slices the second one is slot 2, not 1: a count of 2 visits
                // slots 0 and 2, so the labels DAC1 and DAC3 find no match. A count of 4 visits
                // slots 0 to 3.
                if (slices == 2 && s == 1) {
                    slice = s + 1;
                }
                // The label is rebuilt from tileBase + i, giving the same names buildTiles hands
                // out.
                if (tileLabel.equals("Tile_" + (tileBase + i))) {
                    String sliceKey = channelType + slice;
                    if (sliceLabel.equals(sliceKey)) {
                        if (field.equals("ADC_ENABLE")) {
                            return channelType + "_Slice" + i + slice + "_Enable";
                        }
                        else if (field.equals("MIXER_TYPE")) {
                            return channelType + "_Mixer_Type" + i + slice;
                        }
                        else if (field.equals("DATA_TYPE")) {
                            return channelType + "_Data_Type" + i + slice;
                        }
                        else if (field.equals("_Band")) {
                            return channelType + i + field;
                        }
                    }
                }
            }
            tileName++;
        }
        return "";
    }

    /**
     * Unloads every recorded net, rewires from current parameter values and returns the scroll
     * position it sets. Each net in pendingNets is unloaded after its own increment -const, then
     * the set is cleared so the following wireNets starts from an empty record. DAC views also
     * rebuild all instances first, while ADC views keep their instances and only rewire.
     */
    public Point resetView() {
        try {
            if (channelType.equals("ADC")) {
                // ADC views issue an extra increment -const up front, even when no nets are
                // pending.
                commandLine("increment -const");
            }
            if (!pendingNets.isEmpty()) {
                Iterator net = pendingNets.iterator();
                while (net.hasNext()) {
                    String netName = (String) net.next();
                    commandLine("increment -const");
                    commandLine("unload net " + netName);
                }
            }
            pendingNets.clear();
            if (channelType.equals("DAC")) {
                rebuildSchematic();
            }
            // wireNets reads the current band, data type and enable values again and refills
            // pendingNets with the nets it loads.
            wireNets();
            commandLine("show");
            // The returned point matches the scrollpos sent next, (-100, -30); if any command
            // throws, the later steps are skipped and (0, 0) is returned.
            Point scroll = new Point(-100, -30);
            commandLine("scrollpos " + -100 + " " + -30);
            return scroll;
        }
        catch (NlviewException exc) {
            exc.printStackTrace();
            return new Point(0, 0);
        }
    }

    /**
     * Decides whether an item's direct mixer RIGHT_I to slice TX net is drawn; wireNets loads it
     * and wireSliceMode unloads it under this same test. Bands 3, 4 and 5 always hide it; band 1
     * hides positions 0 and 1, band 2 hides 2 and 3. Band 0 with ipType 2 hides odd positions
     * whose data type is not 0, and at tile position 2 also those whose data type is not 1, so
     * there every odd position is hidden. Example: band 1, position 3 gives true; band 2, position
     * 3 gives false.
     */
    protected boolean isSliceVisible(int sliceId, String bandValue, String dataTypeValue, int position) {
        if (bandValue.equals("4")) {
            return false;
        }
        if (bandValue.equals("1") && sliceId <= 1) {
            return false;
        }
        if (bandValue.equals("2") && sliceId >= 2) {
            return false;
        }
        if (bandValue.equals("3")) {
            return false;
        }
        if (bandValue.equals("5")) {
            return false;
        }
        if (bandValue.equals("0") && config.ipType.equals("2") && sliceId % 2 != 0 && !dataTypeValue.equals("0")) {
            return false;
        }
        if (bandValue.equals("0") && config.ipType.equals("2") && sliceId % 2 > 0 && !dataTypeValue.equals("1") && position == 2) {
            return false;
        }
        return true;
    }

    /**
     * Loads the instance layout into the widget: a new rfconverter module, one TILE_SYMBOL box per
     * tile, and inside each box the slot, mixer, adder and slice symbols of every item. Items are
     * drawn last to first, so with four items slot s03 is placed at the top. Instance names follow
     * DAC.<tile>.<item>.<part>, the same names wireNets and the wire helpers connect, so a renamed
     * part here needs the same change there. No nets are loaded here.
     */
    protected void rebuildSchematic() {
        try {
            ArrayList tiles = new ArrayList();
            buildTiles(tiles);
            String interfaceLabel = "port a in ";
            // The module is started through runCommandWith3, so a failure of this command is
            // logged and loading continues with the commands below.
            runCommandWith3("module", "new", "rfconverter", "-nosplit");
            // TILE_SYMBOL is a hierarchical box with a single input port a, shared by every tile
            // instance loaded below.
            commandLine("load symbol TILE_SYMBOL v HIERBOX " + interfaceLabel);
            commandLine("increment -const");
            String inputLabel = "in";
            String outputLabel = "out";
            // x is the column of slots, with mixers at x + 10 and adders from x + 50; y is passed
            // as the -x column of tile and slice blocks, and z as the -y row of every tile, which
            // stays 1.
            int x = 1;
            int y = 300;
            int z = 1;
            // slotOffset stays 0 until a tile with exactly two items is drawn; once set to 25 it
            // carries over to every later tile.
            int slotOffset = 0;
            // counter numbers slice symbols across all tiles, so each symbol name is distinct,
            // e.g. DAC30 for the first item drawn.
            int counter = 0;
            Iterator iter = tiles.iterator();
            while (iter.hasNext()) {
                GroupEntry tile = (GroupEntry) iter.next();
                String tileLabel = tile.m_name;
                // The tile instance shows its label as the cell name with an empty instance name;
                // the pin and hierPin attributes below blank the name of pin a.
                commandLine("load inst " + tileLabel + " TILE_SYMBOL v -pg 1 -y " + z + " -x " + y + " -autohide -attr @cell " + tileLabel + " -attr @name \"\" -attr @fillcolor #f9f7f7");
                commandLine("attribute \"pin " + tileLabel + " a \" -attr @name \"\"");
                commandLine("attribute \"hierPin " + tileLabel + " a \" -attr @name \"\"");
                int yPos = z + 1;
                String slotBase = "s0";
                // sliceNum counts slot symbols down from 3, matching the reverse walk over items,
                // so item 3 gets s03 and item 0 gets s00.
                int sliceNum = 3;
                for (int remaining = tile.items.size(); remaining > 0; remaining--) {
                    OptionEntry item = (OptionEntry) tile.items.get(remaining - 1);
                    String itemLabel = item.m_name;
                    String instName = "DAC" + "." + tileLabel + "." + itemLabel;
                    String slotLabel = slotBase + sliceNum;
                    // The band parameter depends only on the tile, so every item in one tile reads
                    // the same band value.
                    String bandParam = findParamName(tile.m_name, itemLabel, "_Band");
                    String bandValue = config.getParamValue(bandParam);
                    // Each slot gets its own symbol named after it, e.g. s03, with a single TX
                    // output port.
                    commandLine("load symbol " + slotLabel + " v HIERGEN port TX " + outputLabel + " attrdsp @name -cc 0 0 10 ");
                    commandLine("load inst " + instName + "." + slotLabel + " " + slotLabel + "  v -hier " + tileLabel + " -pg 1 -y " + yPos + " -x " + x + " -resize 40 40 -autohide  -attr @name \"\"");
                    commandLine("attribute \"inst " + instName + "." + slotLabel + " \" -attr @fillcolor #aaa7a7");
                    commandLine("attribute \"pin " + instName + "." + slotLabel + " TX \" -attr @name \"\"");
                    sliceNum--;
                    // A two-item tile draws a second slot one row below the first and adds 25 to
                    // the height and spacing of the mixer and slice blocks.
                    if (tile.items.size() == 2) {
                        slotLabel = slotBase + sliceNum;
                        slotOffset = 25;
                        commandLine("load symbol " + slotLabel + " syn HIERGEN attrdsp @name -cc -10 -10 50 port TX " + outputLabel);
                        commandLine("load inst " + instName + "." + slotLabel + " " + slotLabel + " syn -hier " + tileLabel + " -pg 1 -y " + (yPos + 1) + " -x " + x + " -resize 40 40 -autohide  -attr @name \"\"");
                        commandLine("attribute \"inst " + instName + "." + slotLabel + " \" -attr @fillcolor #aaa7a7");
                        commandLine("attribute \"pin " + instName + "." + slotLabel + " TX \" -attr @name \"\"");
                        yPos += slotOffset;
                        sliceNum--;
                    }
                    String mixerLabel = "mixer";
                    commandLine("load symbol " + itemLabel + "mixer syn HIERGEN port LEFT_Q " + inputLabel + ".left.sq port LEFT_I " + inputLabel + ".left.sq  port RIGHT_Q " + outputLabel + ".right.sq port RIGHT_I " + outputLabel + ".right.sq attrdsp @cell -lc 50 50 14");
                    commandLine("load inst " + instName + "." + mixerLabel + " " + itemLabel + "mixer syn -hier " + tileLabel + " -pg 1 -y " + yPos + " -x " + (x + 10) + " -resize 80  " + (80 + slotOffset) + " -attr @cell \"Mixer\" -attr @name \"\"");
                    commandLine("attribute \"inst " + instName + "." + mixerLabel + " \" -attr @fillcolor #e2e0de");
                    commandLine("attribute \"pin " + instName + "." + mixerLabel + " LEFT_Q\" -attr @fillcolor #ffffff");
                    commandLine("attribute \"pin " + instName + "." + mixerLabel + " LEFT_I\" -attr @fillcolor #ffffff");
                    commandLine("attribute \"pin " + instName + "." + mixerLabel + " RIGHT_Q\" -attr @fillcolor #ffffff");
                    commandLine("attribute \"pin " + instName + "." + mixerLabel + " RIGHT_I\" -attr @fillcolor #ffffff");
                    commandLine("attribute \"pin " + instName + "." + mixerLabel + " LEFT_Q\" -attr @name \"Q\"");
                    commandLine("attribute \"pin " + instName + "." + mixerLabel + " LEFT_I\" -attr @name \"I\"");
                    commandLine("attribute \"pin " + instName + "." + mixerLabel + " RIGHT_Q\" -attr @name \"Q\"");
                    commandLine("attribute \"pin " + instName + "." + mixerLabel + " RIGHT_I\" -attr @name \"I\"");
                    // Adders named first, second and third are drawn only for items whose flag is
                    // set, with the band value and item position picking how many. In bands 1, 2
                    // and 3 the first adder goes at x + 50 for position 0 in band 1, position 2 in
                    // band 2, or any even position in band 3.
                    if (item.flag) {
                        if (bandValue.equals("1") || bandValue.equals("2") || bandValue.equals("3")) {
                            if (((remaining - 1) == 0 && bandValue.equals("1")) || ((remaining - 1) == 2 && bandValue.equals("2")) || ((remaining - 1) % 2 == 0 && bandValue.equals("3"))) {
                                String rtlName = "first";
                                commandLine("load symbol " + rtlName + " v RTL(+) attrdsp @name -cc -10 -10 10 port X in.left port Y in.top port Z out");
                                commandLine("load inst " + instName + "." + rtlName + " " + rtlName + " v -hier " + tileLabel + " -pg 1 -y " + yPos + " -x " + (x + 50) + " -resize 5 5 -autohide  -attr @name \"\"");
                                commandLine("attribute \"inst " + instName + "." + rtlName + " \" -attr @fillcolor #e2e0de");
                                commandLine("attribute \"pin " + instName + "." + rtlName + " Z \" -attr @name \"\"");
                                commandLine("attribute \"pin " + instName + "." + rtlName + " Y \" -attr @name \"\"");
                                commandLine("attribute \"pin " + instName + "." + rtlName + " X \" -attr @name \"\"");
                            }
                            // This test places the first adder one column further right for
                            // position 1 in band 1 when the hint is 1, position 3 in band 2, or
                            // any odd position in band 3; only the band 1 case checks the hint,
                            // because && binds tighter than || here.
                            if ((item.hint.equals("1") && (remaining - 1) == 1 && bandValue.equals("1")) || ((remaining - 1) == 3 && bandValue.equals("2")) || ((remaining - 1) % 2 == 1 && bandValue.equals("3"))) {
                                String rtlName = "first";
                                commandLine("load symbol " + rtlName + " v RTL(+) attrdsp @name -cc -10 -10 10 port X in.left port Y in.top port Z out");
                                commandLine("load inst " + instName + "." + rtlName + " " + rtlName + " v -hier " + tileLabel + " -pg 1 -y " + yPos + " -x " + (x + 50 + 1) + " -resize 5 5 -autohide  -attr @name \"\"");
                                commandLine("attribute \"inst " + instName + "." + rtlName + " \" -attr @fillcolor #e2e0de");
                                commandLine("attribute \"pin " + instName + "." + rtlName + " Z \" -attr @name \"\"");
                                commandLine("attribute \"pin " + instName + "." + rtlName + " Y \" -attr @name \"\"");
                                commandLine("attribute \"pin " + instName + "." + rtlName + " X \" -attr @name \"\"");
                            }
                        }
                    }
                    // Band 4 draws three adders for each flagged item; the third sits at row 101
                    // and column x + 51, except for position 1, where it goes to row 81 and column
                    // x + 55.
                    if (item.flag && bandValue.equals("4")) {
                        int rtlGap = 1;
                        int rtlY = 101;
                        if ((remaining - 1) == 1) {
                            rtlGap = 5;
                            rtlY = 81;
                        }
                        String rtlName = "first";
                        commandLine("load symbol " + rtlName + " v RTL(+) attrdsp @name -cc -10 -10 10 port X in.left port Y in.top port Z out");
                        commandLine("load inst " + instName + "." + rtlName + " " + rtlName + " v -hier " + tileLabel + " -pg 1 -y " + yPos + " -x " + (x + 50) + " -resize 5 5 -autohide  -attr @name \"\"");
                        commandLine("attribute \"inst " + instName + "." + rtlName + " \" -attr @fillcolor #e2e0de");
                        commandLine("attribute \"pin " + instName + "." + rtlName + " Z \" -attr @name \"\"");
                        commandLine("attribute \"pin " + instName + "." + rtlName + " Y \" -attr @name \"\"");
                        commandLine("attribute \"pin " + instName + "." + rtlName + " X \" -attr @name \"\"");
                        rtlName = "second";
                        commandLine("load symbol " + rtlName + " v RTL(+) attrdsp @name -cc -10 -10 10 port X in.left port Y in.top port Z out");
                        commandLine("load inst " + instName + "." + rtlName + " " + rtlName + " v -hier " + tileLabel + " -pg 1 -y " + yPos + " -x " + (x + 50 + 10) + " -resize 5 5 -autohide  -attr @name \"\"");
                        commandLine("attribute \"inst " + instName + "." + rtlName + " \" -attr @fillcolor #e2e0de");
                        commandLine("attribute \"pin " + instName + "." + rtlName + " Z \" -attr @name \"\"");
                        commandLine("attribute \"pin " + instName + "." + rtlName + " Y \" -attr @name \"\"");
                        commandLine("attribute \"pin " + instName + "." + rtlName + " X \" -attr @name \"\"");
                        rtlName = "third";
                        commandLine("load symbol " + rtlName + " v RTL(+) attrdsp @name -cc -10 -10 10 port X in.left port Y in.top port Z out");
                        commandLine("load inst " + instName + "." + rtlName + " " + rtlName + " v -hier " + tileLabel + " -pg 1 -y " + rtlY + " -x " + (x + 50 + rtlGap) + " -resize 5 5 -autohide  -attr @name \"\"");
                        commandLine("attribute \"inst " + instName + "." + rtlName + " \" -attr @fillcolor #e2e0de");
                        commandLine("attribute \"pin " + instName + "." + rtlName + " Z \" -attr @name \"\"");
                        commandLine("attribute \"pin " + instName + "." + rtlName + " Y \" -attr @name \"\"");
                        commandLine("attribute \"pin " + instName + "." + rtlName + " X \" -attr @name \"\"");
                    }
                    // Band 5 draws the first adder only at position 0, and a second adder 100 rows
                    // above the item whenever the hint is 1.
                    if (item.flag && bandValue.equals("5")) {
                        String rtlName;
                        if ((remaining - 1) == 0 && bandValue.equals("5")) {
                            rtlName = "first";
                            commandLine("load symbol " + rtlName + " v RTL(+) attrdsp @name -cc -10 -10 10 port X in.left port Y in.top port Z out");
                            commandLine("load inst " + instName + "." + rtlName + " " + rtlName + " v -hier " + tileLabel + " -pg 1 -y " + yPos + " -x " + (x + 50) + " -resize 5 5 -autohide  -attr @name \"\"");
                            commandLine("attribute \"inst " + instName + "." + rtlName + " \" -attr @fillcolor #e2e0de");
                            commandLine("attribute \"pin " + instName + "." + rtlName + " Z \" -attr @name \"\"");
                            commandLine("attribute \"pin " + instName + "." + rtlName + " Y \" -attr @name \"\"");
                            commandLine("attribute \"pin " + instName + "." + rtlName + " X \" -attr @name \"\"");
                        }
                        if (item.hint.equals("1")) {
                            rtlName = "second";
                            commandLine("load symbol " + rtlName + " v RTL(+) attrdsp @name -cc -10 -10 10 port X in.left port Y in.top port Z out");
                            commandLine("load inst " + instName + "." + rtlName + " " + rtlName + " v -hier " + tileLabel + " -pg 1 -y " + (yPos - 100) + " -x " + (x + 50 + 1) + " -resize 5 5 -autohide  -attr @name \"\"");
                            commandLine("attribute \"inst " + instName + "." + rtlName + " \" -attr @fillcolor #e2e0de");
                            commandLine("attribute \"pin " + instName + "." + rtlName + " Z \" -attr @name \"\"");
                            commandLine("attribute \"pin " + instName + "." + rtlName + " Y \" -attr @name \"\"");
                            commandLine("attribute \"pin " + instName + "." + rtlName + " X \" -attr @name \"\"");
                        }
                    }
                    // The slice symbol has a single TX input port; with ipType 2 at tile position
                    // 2, the items at positions 3 and 1 (remaining 4 and 2) also get a cross
                    // image.
                    String symbolCmd = "load symbol " + itemLabel + counter + " syn HIERGEN " + " port TX " + inputLabel;
                    if (config.ipType.equalsIgnoreCase("2") && tile.position == 2 && (remaining == 4 || remaining == 2)) {
                        BufferedImage crossImageRaw = HIcon.DELETE.getBufferedImage();
                        String crossImageName = "cross";
                        ImageIcon crossImage = new ImageIcon(crossImageRaw);
                        int height = crossImage.getIconHeight();
                        int width = crossImage.getIconWidth();
                        // The image is registered and added only when the icon has a positive
                        // size; its width and height form the -cc box, with an r suffix after the
                        // height.
                        if (height > 0 && width > 0) {
                            registerImage(crossImageName, crossImageRaw, true);
                            symbolCmd += " imagedsp";
                            symbolCmd = symbolCmd + " " + crossImageName;
                            symbolCmd += " -cc";
                            symbolCmd += " " + 0;
                            symbolCmd += " " + 0;
                            symbolCmd += " " + width;
                            symbolCmd += " " + height + "r";
                        }
                    }
                    commandLine(symbolCmd);
                    String cellName = " -attr @cell " + "\"" + itemLabel + "\" ";
                    // In a two-item tile the first item drawn, the last in the list, is labelled
                    // DAC1; every other item shows its own label as the cell name.
                    if (tile.items.size() == 2 && tile.items.size() == remaining) {
                        cellName = " -attr @cell " + "\"DAC1\" ";
                    }
                    // Slice blocks sit in column y (300) on the same row as their mixer, sized 60
                    // by 60 + slotOffset.
                    commandLine("load inst " + instName + " " + itemLabel + counter + " syn -hier " + tileLabel + " -pg 1 -y " + yPos + " -x " + y + " -resize 60 " + (60 + slotOffset) + cellName + "  -autohide ");
                    commandLine("attribute \"inst " + instName + "\" -attr @fillcolor #e2e0de");
                    commandLine("attribute \"inst " + instName + "\" -attr @name \"\"");
                    commandLine("attribute \"pin " + instName + " TX \" -attr @name \"\"");
                    // The next item starts 100 + slotOffset rows lower, so with slotOffset 0 a
                    // four-item tile uses rows 2, 102, 202 and 302.
                    yPos += 100 + slotOffset;
                    counter++;
                }
            }
            commandLine("show");
            // The view is first zoomed to half scale; fullfit is queued on the event thread, so it
            // runs after the current event has been handled.
            commandLine("zoom -x 0 -y 0 0.5");
            SwingUtilities.invokeLater(() -> {
                runQuery("fullfit");
            });
        }
        catch (NlviewException exc) {
            exc.printStackTrace();
        }
        // Runs after a normal load and also after a caught NlviewException, leaving the view
        // scrolled to (0, 0).
        setScrollPosition(new Point(0, 0));
    }

    /**
     * Connects the instances rebuildSchematic loaded, in two passes over a freshly built tile
     * list. The first pass resets fill colours and labels each slot Real; the second loads nets
     * for each flagged item and dispatches on the band value to wireTilePair, wireChannelGroup,
     * wireTileTriple or wireSliceMode. Each net name loaded goes into pendingNets so resetView can
     * unload it later. Band and data type are looked up per item through findParamName.
     */
    protected void wireNets() {
        try {
            ArrayList tiles = new ArrayList();
            buildTiles(tiles);
            Iterator iter = tiles.iterator();
            while (iter.hasNext()) {
                GroupEntry tile = (GroupEntry) iter.next();
                for (int idx = 0; idx < tile.items.size(); idx++) {
                    OptionEntry item = (OptionEntry) tile.items.get(idx);
                    String instName = "DAC" + "." + tile.m_name + "." + item.m_name;
                    String slotBase = "s0";
                    // The slot index is the last character of the item label, so DAC3 maps to s03;
                    // this only works while labels end in one digit.
                    String itemIndex = item.m_name.substring(item.m_name.length() - 1);
                    String mappedSlot = slotBase + itemIndex;
                    commandLine("attribute \"inst " + instName + "\" -attr @fillcolor #e2e0de");
                    commandLine("attribute \"inst " + instName + ".mixer \" -attr @fillcolor #e2e0de");
                    commandLine("attribute \"inst " + instName + "." + mappedSlot + "\" -attr @name \"Real\"");
                    if (tile.items.size() == 2) {
                        // For two-item tiles the paired slot is 2 * idx + 1, so item 0 pairs with
                        // s01 and item 1 with s03.
                        mappedSlot = slotBase + (2 * idx + 1);
                        commandLine("attribute \"inst " + instName + "." + mappedSlot + "\" -attr @name \"Real\"");
                    }
                }
            }
            iter = tiles.iterator();
            while (iter.hasNext()) {
                GroupEntry tile = (GroupEntry) iter.next();
                for (int idx = 0; idx < tile.items.size(); idx++) {
                    OptionEntry item = (OptionEntry) tile.items.get(idx);
                    String instName = "DAC" + "." + tile.m_name + "." + item.m_name;
                    String dataParam = findParamName(tile.m_name, item.m_name, "DATA_TYPE");
                    String dataType = config.getParamValue(dataParam);
                    String slotBase = "s0";
                    String itemIndex = item.m_name.substring(item.m_name.length() - 1);
                    String mappedSlot = slotBase + itemIndex;
                    String bandParam = findParamName(tile.m_name, item.m_name, "_Band");
                    String bandValue = config.getParamValue(bandParam);
                    if (tile.items.size() == 2) {
                        String pairedSlot = slotBase + (2 * idx + 1);
                        commandLine("attribute \"inst " + instName + "." + pairedSlot + "\" -attr @name \"Real\"");
                    }
                    // Only items whose flag is set get nets; items without it keep only the labels
                    // and colours set above.
                    if (item.flag) {
                        String outputNet = "net" + "." + instName + "." + "mixer" + "." + tile.m_name + "." + item.m_name;
                        String outputCmd = "load net " + outputNet + " -pin " + instName + ".mixer RIGHT_I -pin " + instName + " TX";
                        // The direct mixer RIGHT_I to slice TX net is drawn only when
                        // isSliceVisible allows it, so bands whose outputs pass through adders
                        // skip it.
                        if (isSliceVisible(idx, bandValue, dataType, tile.position)) {
                            commandLine("increment -const");
                            commandLine(outputCmd);
                            pendingNets.add(outputNet);
                        }
                        String mixerNet = "net" + "." + instName + "." + "mixer" + "." + tile.m_name + "." + item.m_name + "." + mappedSlot;
                        commandLine("attribute \"inst " + instName + "\" -attr @fillcolor #a7c491");
                        String mixerCmd = "load net " + mixerNet + " -pin " + instName + "." + mappedSlot + " " + "TX" + " -pin " + instName + ".mixer LEFT_I ";
                        commandLine("increment -const");
                        // The slot to mixer LEFT_I net is loaded only when ipType is not 2 and the
                        // tile position is not 2; the increment above runs either way.
                        if (!config.ipType.equals("2") && tile.position != 2) {
                            commandLine(mixerCmd);
                            pendingNets.add(mixerNet);
                        }
                        if (dataType.equals("0")) {
                            commandLine("attribute \"inst " + instName + "." + mappedSlot + "\" -attr @name \"Real\"");
                        }
                        // Bands 1 and 2 split four positions into a grouped pair and two plain
                        // slices: band 1 pairs 0 with 1 and wires 2 and 3 singly, band 2 pairs 2
                        // with 3 and wires 0 and 1 singly. Position 1 in band 1 and position 3 in
                        // band 2 get no call here, because wireTilePair already wired them from
                        // their partner. Only hint values 0, 1 and 2 are handled.
                        if (bandValue.equals("1") || bandValue.equals("2")) {
                            if (item.hint.equals("0") || item.hint.equals("1") || item.hint.equals("2")) {
                                if (((idx == 0) && bandValue.equals("1")) || (idx == 2 && bandValue.equals("2"))) {
                                    wireTilePair(tile, idx, instName, item, mappedSlot);
                                }
                                else if ((idx >= 2 && bandValue.equals("1")) || (bandValue.equals("2") && idx < 2)) {
                                    wireSliceMode(dataType, idx, item, instName, mappedSlot, mixerNet, outputNet, tile);
                                }
                            }
                        }
                        else if (bandValue.equals("3")) {
                            if (idx % 2 == 0) {
                                wireTilePair(tile, idx, instName, item, mappedSlot);
                            }
                        }
                        else if (bandValue.equals("4")) {
                            wireChannelGroup(instName, item, idx, tile, mappedSlot);
                        }
                        else if (bandValue.equals("5") && config.ipType.equals("2")) {
                            if (idx == 0) {
                                wireTileTriple(tile, idx, instName, item, mappedSlot);
                            }
                        }
                        else {
                            wireSliceMode(dataType, idx, item, instName, mappedSlot, mixerNet, outputNet, tile);
                        }
                    }
                }
            }
        }
        catch (NlviewException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Wires four slices for band 4 through this item's adders first, second and third. At position
     * 0 with hint 0 or 1, mixers 0 and 1 RIGHT_I feed first, mixers 2 and 3 feed third, and both
     * sums feed second, which drives this slice's TX; each slot feeds both LEFT_I and LEFT_Q of
     * its mixer and is labelled IQ. With hint 1 at position 1, or position 2 under ipType 2, the
     * same tree is built from the RIGHT_Q outputs.
     */
    private void wireChannelGroup(String instName, OptionEntry item, int index, GroupEntry tile, String mappedSlot) {
        try {
            String slotBase = "s0";
            commandLine("attribute \"inst " + instName + ".mixer \" -attr @fillcolor #a7c491");
            if ((item.hint.equals("0") || item.hint.equals("1")) && index == 0) {
                // The three partners are read at index + 1 to index + 3, which here is items 1, 2
                // and 3, so the tile needs four items.
                OptionEntry item1 = (OptionEntry) tile.items.get(index + 1);
                String inst1 = "DAC" + "." + tile.m_name + "." + item1.m_name;
                OptionEntry item2 = (OptionEntry) tile.items.get(index + 2);
                String inst2 = "DAC" + "." + tile.m_name + "." + item2.m_name;
                OptionEntry item3 = (OptionEntry) tile.items.get(index + 3);
                String inst3 = "DAC" + "." + tile.m_name + "." + item3.m_name;
                commandLine("attribute \"inst " + inst1 + ".mixer \" -attr @fillcolor #a7c491");
                commandLine("attribute \"inst " + inst2 + ".mixer \" -attr @fillcolor #a7c491");
                commandLine("attribute \"inst " + inst3 + ".mixer \" -attr @fillcolor #a7c491");
                String rtl1 = "first";
                String rtl2 = "second";
                String rtl3 = "third";
                String netName = "net" + "." + instName + ".mixer" + "." + instName + "." + rtl1;
                String netCmd = "load net " + netName + " -pin " + instName + ".mixer RIGHT_I -pin " + instName + "." + rtl1 + " X";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + inst1 + ".mixer" + "." + instName + "." + rtl1;
                netCmd = "load net " + netName + " -pin " + inst1 + ".mixer RIGHT_I -pin " + instName + "." + rtl1 + " Y";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + instName + "." + rtl1 + "." + instName + "." + rtl2;
                netCmd = "load net " + netName + " -pin " + instName + "." + rtl1 + " " + "Z" + " -pin " + instName + "." + rtl2 + " X";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + inst2 + ".mixer" + "." + instName + "." + rtl3;
                netCmd = "load net " + netName + " -pin " + inst2 + ".mixer RIGHT_I -pin " + instName + "." + rtl3 + " X";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + inst3 + ".mixer" + "." + instName + "." + rtl3;
                netCmd = "load net " + netName + " -pin " + inst3 + ".mixer RIGHT_I -pin " + instName + "." + rtl3 + " Y";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + instName + "." + rtl3 + "." + instName + "." + rtl2;
                netCmd = "load net " + netName + " -pin " + instName + "." + rtl3 + " " + "Z" + " -pin " + instName + "." + rtl2 + " Y";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + instName + "." + rtl2 + "." + instName;
                netCmd = "load net " + netName + " -pin " + instName + "." + rtl2 + " " + "Z" + " -pin " + instName + " TX";
                commandLine(netCmd);
                pendingNets.add(netName);
                // The LEFT_I and LEFT_Q nets of one slot share a name, so pendingNets, being a
                // set, records that name once.
                netName = "net" + "." + instName + "." + "mixer" + "." + tile.m_name + "." + item.m_name + "." + slotBase + index;
                netCmd = "load net " + netName + " -pin " + instName + ".mixer LEFT_I -pin " + instName + "." + slotBase + index + " " + "TX";
                commandLine(netCmd);
                pendingNets.add(netName);
                netCmd = "load net " + netName + " -pin " + instName + ".mixer LEFT_Q -pin " + instName + "." + slotBase + index + " " + "TX";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + inst1 + ".mixer" + "." + tile.m_name + "." + item1.m_name + "." + slotBase + (index + 1);
                netCmd = "load net " + netName + " -pin " + inst1 + ".mixer LEFT_I -pin " + inst1 + "." + slotBase + (index + 1) + " " + "TX";
                commandLine(netCmd);
                pendingNets.add(netName);
                netCmd = "load net " + netName + " -pin " + inst1 + ".mixer LEFT_Q -pin " + inst1 + "." + slotBase + (index + 1) + " " + "TX";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + inst2 + ".mixer" + "." + tile.m_name + "." + item2.m_name + "." + slotBase + (index + 2);
                netCmd = "load net " + netName + " -pin " + inst2 + ".mixer LEFT_I -pin " + inst2 + "." + slotBase + (index + 2) + " " + "TX";
                commandLine(netCmd);
                pendingNets.add(netName);
                netCmd = "load net " + netName + " -pin " + inst2 + ".mixer LEFT_Q -pin " + inst2 + "." + slotBase + (index + 2) + " " + "TX";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + inst3 + ".mixer" + "." + tile.m_name + "." + item3.m_name + "." + slotBase + (index + 3);
                netCmd = "load net " + netName + " -pin " + inst3 + ".mixer LEFT_I -pin " + inst3 + "." + slotBase + (index + 3) + " " + "TX";
                commandLine(netCmd);
                pendingNets.add(netName);
                netCmd = "load net " + netName + " -pin " + inst3 + ".mixer LEFT_Q -pin " + inst3 + "." + slotBase + (index + 3) + " " + "TX";
                commandLine(netCmd);
                pendingNets.add(netName);
                commandLine("attribute \"inst " + instName + "." + mappedSlot + "\" -attr @name \"IQ\"");
                mappedSlot = slotBase + (index + 1);
                commandLine("attribute \"inst " + inst1 + "." + mappedSlot + "\" -attr @name \"IQ\"");
                mappedSlot = slotBase + (index + 2);
                commandLine("attribute \"inst " + inst2 + "." + mappedSlot + "\" -attr @name \"IQ\"");
                mappedSlot = slotBase + (index + 3);
                commandLine("attribute \"inst " + inst3 + "." + mappedSlot + "\" -attr @name \"IQ\"");
            }
            // This group is built under the current item's adders but reads items 0 to 3 by
            // absolute position.
            if (item.hint.equals("1") && (index == 1 || (index == 2 && config.ipType.equals("2")))) {
                OptionEntry item0 = (OptionEntry) tile.items.get(0);
                String inst0 = "DAC" + "." + tile.m_name + "." + item0.m_name;
                OptionEntry item1 = (OptionEntry) tile.items.get(1);
                String inst1 = "DAC" + "." + tile.m_name + "." + item1.m_name;
                OptionEntry item2 = (OptionEntry) tile.items.get(2);
                String inst2 = "DAC" + "." + tile.m_name + "." + item2.m_name;
                OptionEntry item3 = (OptionEntry) tile.items.get(3);
                String inst3 = "DAC" + "." + tile.m_name + "." + item3.m_name;
                String rtl1 = "first";
                String rtl2 = "second";
                String rtl3 = "third";
                String netName = "net" + "." + inst0 + ".mixer" + "." + instName + "." + rtl1;
                String netCmd = "load net " + netName + " -pin " + inst0 + ".mixer RIGHT_Q -pin " + instName + "." + rtl1 + " X";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + inst1 + ".mixer" + "." + instName + "." + rtl1;
                netCmd = "load net " + netName + " -pin " + inst1 + ".mixer RIGHT_Q -pin " + instName + "." + rtl1 + " Y";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + instName + "." + rtl1 + "." + instName + "." + rtl2;
                netCmd = "load net " + netName + " -pin " + instName + "." + rtl1 + " " + "Z" + " -pin " + instName + "." + rtl2 + " X";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + inst2 + ".mixer" + "." + instName + "." + rtl3;
                netCmd = "load net " + netName + " -pin " + inst2 + ".mixer RIGHT_Q -pin " + instName + "." + rtl3 + " X";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + inst3 + ".mixer" + "." + instName + "." + rtl3;
                netCmd = "load net " + netName + " -pin " + inst3 + ".mixer RIGHT_Q -pin " + instName + "." + rtl3 + " Y";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + instName + "." + rtl3 + "." + instName + "." + rtl2;
                netCmd = "load net " + netName + " -pin " + instName + "." + rtl3 + " " + "Z" + " -pin " + instName + "." + rtl2 + " Y";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + instName + "." + rtl2 + "." + instName;
                netCmd = "load net " + netName + " -pin " + instName + "." + rtl2 + " " + "Z" + " -pin " + instName + " TX";
                commandLine(netCmd);
                pendingNets.add(netName);
            }
        }
        catch (NlviewException exc) {
            exc.printStackTrace();
        }
    }

    private void wireTilePair(GroupEntry tile, int index, String instName, OptionEntry item, String mappedSlot) {
        try {
            String slotBase = "s0";
            // index + 1 must be a valid item position; the callers pass 0 or 2 in a four-item
            // tile.
            OptionEntry item1 = (OptionEntry) tile.items.get(index + 1);
            String inst1 = "DAC" + "." + tile.m_name + "." + item1.m_name;
            commandLine("attribute \"inst " + instName + ".mixer \" -attr @fillcolor #a7c491");
            commandLine("attribute \"inst " + inst1 + ".mixer \" -attr @fillcolor #a7c491");
            String rtlName = "first";
            String netName = "net" + "." + instName + ".mixer" + "." + instName + "." + rtlName;
            String netCmd = "load net " + netName + " -pin " + instName + ".mixer RIGHT_I -pin " + instName + "." + rtlName + " X";
            commandLine(netCmd);
            pendingNets.add(netName);
            netName = "net" + "." + instName + "." + rtlName + "." + instName;
            netCmd = "load net " + netName + " -pin " + instName + "." + rtlName + " " + "Z" + " -pin " + instName + " TX";
            commandLine(netCmd);
            pendingNets.add(netName);
            netName = "net" + "." + inst1 + ".mixer" + "." + instName + "." + rtlName;
            netCmd = "load net " + netName + " -pin " + inst1 + ".mixer RIGHT_I -pin " + instName + "." + rtlName + " Y";
            commandLine(netCmd);
            pendingNets.add(netName);
            // The slot net name carries the slot as s0 + index, so index 2 ends in s02.
            netName = "net" + "." + instName + "." + "mixer" + "." + tile.m_name + "." + item.m_name + "." + slotBase + index;
            netCmd = "load net " + netName + " -pin " + instName + ".mixer LEFT_I -pin " + instName + "." + slotBase + index + " " + "TX";
            commandLine(netCmd);
            pendingNets.add(netName);
            netCmd = "load net " + netName + " -pin " + instName + ".mixer LEFT_Q -pin " + instName + "." + slotBase + index + " " + "TX";
            commandLine(netCmd);
            pendingNets.add(netName);
            netName = "net" + "." + inst1 + ".mixer" + "." + tile.m_name + "." + item1.m_name + "." + slotBase + (index + 1);
            netCmd = "load net " + netName + " -pin " + inst1 + ".mixer LEFT_I -pin " + inst1 + "." + slotBase + (index + 1) + " " + "TX";
            commandLine(netCmd);
            pendingNets.add(netName);
            netCmd = "load net " + netName + " -pin " + inst1 + ".mixer LEFT_Q -pin " + inst1 + "." + slotBase + (index + 1) + " " + "TX";
            commandLine(netCmd);
            pendingNets.add(netName);
            commandLine("attribute \"inst " + instName + "." + mappedSlot + "\" -attr @name \"IQ\"");
            mappedSlot = slotBase + (index + 1);
            commandLine("attribute \"inst " + inst1 + "." + mappedSlot + "\" -attr @name \"IQ\"");
            if (item.hint.equals("1")) {
                item1 = (OptionEntry) tile.items.get(index + 1);
                inst1 = "DAC" + "." + tile.m_name + "." + item1.m_name;
                commandLine("attribute \"inst " + instName + ".mixer \" -attr @fillcolor #a7c491");
                rtlName = "first";
                netName = "net" + "." + inst1 + ".mixer" + "." + inst1 + "." + rtlName;
                netCmd = "load net " + netName + " -pin " + inst1 + ".mixer RIGHT_Q -pin " + inst1 + "." + rtlName + " Y";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + instName + ".mixer" + "." + inst1 + "." + rtlName;
                netCmd = "load net " + netName + " -pin " + instName + ".mixer RIGHT_Q -pin " + inst1 + "." + rtlName + " X";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + inst1 + "." + rtlName + "." + inst1;
                netCmd = "load net " + netName + " -pin " + inst1 + "." + rtlName + " " + "Z" + " -pin " + inst1 + " TX";
                commandLine(netCmd);
                pendingNets.add(netName);
            }
        }
        catch (NlviewException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Wires the first two slices the way wireTilePair does, but the hint-1 Q path sums both
     * mixers' RIGHT_Q outputs in this item's second adder and drives the slice TX of item index +
     * 2. wireNets calls it only for band 5 with ipType 2 at position 0, so it touches items 0, 1
     * and 2.
     */
    private void wireTileTriple(GroupEntry tile, int index, String instName, OptionEntry item, String mappedSlot) {
        try {
            String slotBase = "s0";
            OptionEntry item1 = (OptionEntry) tile.items.get(index + 1);
            String inst1 = "DAC" + "." + tile.m_name + "." + item1.m_name;
            OptionEntry item2 = (OptionEntry) tile.items.get(index + 2);
            String inst2 = "DAC" + "." + tile.m_name + "." + item2.m_name;
            commandLine("attribute \"inst " + instName + ".mixer \" -attr @fillcolor #a7c491");
            commandLine("attribute \"inst " + inst1 + ".mixer \" -attr @fillcolor #a7c491");
            String rtlName = "first";
            String netName = "net" + "." + instName + ".mixer" + "." + instName + "." + rtlName;
            String netCmd = "load net " + netName + " -pin " + instName + ".mixer RIGHT_I -pin " + instName + "." + rtlName + " X";
            commandLine(netCmd);
            pendingNets.add(netName);
            netName = "net" + "." + instName + "." + rtlName + "." + instName;
            netCmd = "load net " + netName + " -pin " + instName + "." + rtlName + " " + "Z" + " -pin " + instName + " TX";
            commandLine(netCmd);
            pendingNets.add(netName);
            netName = "net" + "." + inst1 + ".mixer" + "." + instName + "." + rtlName;
            netCmd = "load net " + netName + " -pin " + inst1 + ".mixer RIGHT_I -pin " + instName + "." + rtlName + " Y";
            commandLine(netCmd);
            pendingNets.add(netName);
            netName = "net" + "." + instName + "." + "mixer" + "." + tile.m_name + "." + item.m_name + "." + slotBase + index;
            netCmd = "load net " + netName + " -pin " + instName + ".mixer LEFT_I -pin " + instName + "." + slotBase + index + " " + "TX";
            commandLine(netCmd);
            pendingNets.add(netName);
            netCmd = "load net " + netName + " -pin " + instName + ".mixer LEFT_Q -pin " + instName + "." + slotBase + index + " " + "TX";
            commandLine(netCmd);
            pendingNets.add(netName);
            netName = "net" + "." + inst1 + ".mixer" + "." + tile.m_name + "." + item1.m_name + "." + slotBase + (index + 1);
            netCmd = "load net " + netName + " -pin " + inst1 + ".mixer LEFT_I -pin " + inst1 + "." + slotBase + (index + 1) + " " + "TX";
            commandLine(netCmd);
            pendingNets.add(netName);
            netCmd = "load net " + netName + " -pin " + inst1 + ".mixer LEFT_Q -pin " + inst1 + "." + slotBase + (index + 1) + " " + "TX";
            commandLine(netCmd);
            pendingNets.add(netName);
            commandLine("attribute \"inst " + instName + "." + mappedSlot + "\" -attr @name \"IQ\"");
            mappedSlot = slotBase + (index + 1);
            commandLine("attribute \"inst " + inst1 + "." + mappedSlot + "\" -attr @name \"IQ\"");
            if (item.hint.equals("1")) {
                commandLine("attribute \"inst " + instName + ".mixer \" -attr @fillcolor #a7c491");
                rtlName = "second";
                netName = "net" + "." + inst1 + ".mixer" + "." + instName + "." + rtlName;
                netCmd = "load net " + netName + " -pin " + inst1 + ".mixer RIGHT_Q -pin " + instName + "." + rtlName + " Y";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + instName + ".mixer" + "." + instName + "." + rtlName;
                netCmd = "load net " + netName + " -pin " + instName + ".mixer RIGHT_Q -pin " + instName + "." + rtlName + " X";
                commandLine(netCmd);
                pendingNets.add(netName);
                netName = "net" + "." + instName + "." + rtlName + "." + inst2;
                netCmd = "load net " + netName + " -pin " + instName + "." + rtlName + " " + "Z" + " -pin " + inst2 + " TX";
                commandLine(netCmd);
                pendingNets.add(netName);
            }
        }
        catch (NlviewException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Wires one slice by itself according to its data type. For data type 1, even positions feed
     * their own mixer's LEFT_Q, while odd positions drop their own nets and take their TX from the
     * previous item's mixer RIGHT_Q. For other data types the method returns early unless the item
     * value is 1 or 2, then feeds LEFT_Q when the data type is not 0, and LEFT_I too under ipType
     * 2. Unloaded nets are removed from pendingNets, so resetView only unloads nets still loaded.
     */
    private void wireSliceMode(String dataType, int index, OptionEntry item, String instName, String mappedSlot, String mixerNet, String outputNet, GroupEntry tile) {
        try {
            if (dataType.equals("1")) {
                commandLine("attribute \"inst " + instName + "." + mappedSlot + "\" -attr @name \"IQ\"");
                if (index % 2 == 0) {
                    commandLine("attribute \"inst " + instName + ".mixer \" -attr @fillcolor #a7c491");
                    if (tile.items.size() == 2) {
                        commandLine("attribute \"inst " + instName + "." + mappedSlot + "\" -attr @name \"I data\"");
                        String slotLabel = "s0" + (2 * index + 1);
                        commandLine("attribute \"inst " + instName + "." + slotLabel + "\" -attr @name \"Q data\"");
                        commandLine("load net " + mixerNet + ".nextBlockId" + " -pin " + instName + "." + slotLabel + " TX" + " -pin " + instName + ".mixer LEFT_Q ");
                        pendingNets.add(mixerNet + ".nextBlockId");
                    }
                    else {
                        commandLine("load net " + mixerNet + " -pin " + instName + "." + mappedSlot + " TX" + " -pin " + instName + ".mixer LEFT_Q ");
                        pendingNets.add(mixerNet);
                        if (config.ipType.equals("2")) {
                            OptionEntry item0 = (OptionEntry) tile.items.get(0);
                            String inst0 = "DAC" + "." + tile.m_name + "." + item0.m_name;
                            if (index == 0) {
                                // At position 0 under ipType 2 the slot also feeds LEFT_I, which
                                // wireNets does not load for ipType 2.
                                commandLine("load net " + mixerNet + " -pin " + instName + "." + mappedSlot + " TX" + " -pin " + instName + ".mixer LEFT_I ");
                                pendingNets.add(mixerNet);
                            }
                            else if (tile.position == 2 && item0.flag) {
                                commandLine("attribute \"inst " + instName + ".mixer \" -attr @fillcolor #e2e0de");
                                commandLine("unload net " + mixerNet);
                                pendingNets.remove(mixerNet);
                                commandLine("unload net " + outputNet);
                                pendingNets.remove(outputNet);
                                mixerNet = inst0 + ".mixer" + "." + "RightQ" + "." + instName;
                                commandLine("load net " + mixerNet + " -pin " + inst0 + ".mixer RIGHT_Q -pin " + instName + " TX");
                                pendingNets.add(mixerNet);
                            }
                        }
                    }
                }
                else {
                    // The slot to mixer net is unloaded only under the condition wireNets loaded
                    // it with, and the direct output net only where isSliceVisible let wireNets
                    // load it, using the same band and data type.
                    if (!config.ipType.equals("2") && tile.position != 2) {
                        commandLine("unload net " + mixerNet);
                        pendingNets.remove(mixerNet);
                    }
                    String bandParam = findParamName(tile.m_name, item.m_name, "_Band");
                    String bandValue = config.getParamValue(bandParam);
                    if (isSliceVisible(index, bandValue, dataType, tile.position)) {
                        commandLine("unload net " + outputNet);
                        pendingNets.remove(outputNet);
                    }
                    // index - 1 is the even neighbour, so position 1 reads from position 0's mixer
                    // and position 3 from position 2's; index is never 0 here, because 0 is even.
                    OptionEntry prevItem = (OptionEntry) tile.items.get(index - 1);
                    String prevInst = "DAC" + "." + tile.m_name + "." + prevItem.m_name;
                    mixerNet = "net" + "." + tile.m_name + "." + ((OptionEntry) tile.items.get(index - 1)).m_name + "." + "RIGHT_Q";
                    commandLine("load net " + mixerNet + " -pin " + prevInst + ".mixer RIGHT_Q -pin " + instName + " TX");
                    pendingNets.add(mixerNet);
                }
            }
            else {
                // Only item values 1 and 2 are wired further; with any other value the slice keeps
                // just the nets wireNets loaded.
                if (!item.value.equals("1") && !item.value.equals("2")) {
                    return;
                }
                commandLine("attribute \"inst " + instName + ".mixer \" -attr @fillcolor #a7c491");
                if (tile.items.size() == 2) {
                    commandLine("attribute \"inst " + instName + "." + mappedSlot + "\" -attr @name \"I data\"");
                    String slotLabel = "s0" + (2 * index + 1);
                    commandLine("attribute \"inst " + instName + "." + slotLabel + "\" -attr @name \"Q data\"");
                    commandLine("load net " + mixerNet + ".nextBlockId" + " -pin " + instName + "." + slotLabel + " TX" + " -pin " + instName + ".mixer LEFT_Q ");
                    pendingNets.add(mixerNet + ".nextBlockId");
                }
                else {
                    if (!dataType.equals("0")) {
                        commandLine("attribute \"inst " + instName + "." + mappedSlot + "\" -attr @name \"IQ\"");
                        commandLine("load net " + mixerNet + " -pin " + instName + "." + mappedSlot + " TX" + " -pin " + instName + ".mixer LEFT_Q ");
                        pendingNets.add(mixerNet);
                    }
                    // Under ipType 2 the slot also feeds LEFT_I, because wireNets skips that net
                    // when ipType is 2.
                    if (config.ipType.equals("2")) {
                        commandLine("load net " + mixerNet + " -pin " + instName + "." + mappedSlot + " TX" + " -pin " + instName + ".mixer LEFT_I ");
                        pendingNets.add(mixerNet);
                    }
                }
            }
        }
        catch (NlviewException exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Picks the instance under the pointer; an empty pick reply ends the handler. The reply is
     * split into arguments and the second item is taken as the full instance name, which must
     * start with channelType. Only a right-button release opens anything: a mixer-type menu for
     * mixer parts, an enable toggle for every other part. Popups are built later on the event
     * thread, and their listeners receive this view and the parameter name found through
     * findParamName.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        String instQuery;
        try {
            instQuery = commandLine("pick inst " + e.getX() + " " + e.getY());
            if (instQuery.length() == 0) {
                return;
            }
        }
        catch (NlviewException exc) {
            exc.printStackTrace();
            return;
        }
        NlviewArgList args = new NlviewArgList();
        String fullName;
        try {
            args.split(instQuery);
            fullName = args.item(1);
        }
        catch (NlviewArgListException exc) {
            exc.printStackTrace();
            return;
        }
        // Names without this prefix, such as the tile boxes named Tile_..., are ignored.
        if (fullName.startsWith(channelType)) {
            // A name such as DAC.Tile_224.DAC0.mixer splits into the prefix, the tile label
            // (tokens[1]) and the slice label (tokens[2]).
            String[] tokens = fullName.split(Pattern.quote("."));
            // tokens[2] is the item label, e.g. DAC0, for the item itself and for each of its
            // parts.
            String sliceId = tokens[2];
            // Any part whose name contains mixer opens the mixer-type menu; every other part of
            // the item, slots and adders included, opens the enable toggle.
            if (fullName.contains("mixer")) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    SwingUtilities.invokeLater(() -> {
                        JPopupMenu popup = new ContextMenu();
                        // Menu entries come from the parameter's XML choice list: each pair's
                        // second string is shown, and ParamSetListener receives the whole pair. If
                        // no parameter is found, the popup still opens, with no entries.
                        String paramName = findParamName(tokens[1], sliceId, "MIXER_TYPE");
                        HACGCGuiParam param = config.findHacgcParam(paramName, false);
                        if (param != null) {
                            StringPairVector options = new StringPairVector();
                            param.getXMLParam().getChoicesList(options);
                            StringPairVectorIterator it = options.iterator();
                            while (it.hasNext()) {
                                StringPair pair = it.next();
                                MenuItem item = new MenuItem(pair.getSecond(), null);
                                item.setCheckable(false);
                                item.addActionListener(new ParamSetListener(this, paramName, pair));
                                popup.add(item);
                            }
                        }
                        SwingUtils.showPopup(popup, e);
                    });
                }
            }
            else {
                // The enable state is read at release time and captured by the popup, so its label
                // and ToggleListener use this value even if the parameter changes before the menu
                // is used.
                String param = findParamName(tokens[1], sliceId, "ADC_ENABLE");
                boolean enabled = config.getCustomizer().getParamValue(param).equals("true");
                if (SwingUtilities.isRightMouseButton(e)) {
                    SwingUtilities.invokeLater(() -> {
                        JPopupMenu popup = new ContextMenu();
                        String label = enabled ? "Disable" : "Enable";
                        MenuItem disableItem = new MenuItem(label, enabled ? ResourceStrings2.RF_DataConverter_DISABLE : ResourceStrings2.RF_DataConverter_ENABLE);
                        disableItem.setCheckable(false);
                        disableItem.addActionListener(new ToggleListener(this, param, enabled));
                        popup.add(disableItem);
                        SwingUtils.showPopup(popup, e);
                    });
                }
            }
        }
    }

    /**
     * Unused MouseListener callbacks; only releases are handled.
     */
    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }
}
