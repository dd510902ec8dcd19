/*
 * Draws a schematic of GTM duals in an Nlview widget from the owner's group map and its three
 * lookup maps. drawSymbols loads boundary clock ports, one column symbol per side and one DUAL
 * instance per dual, then shows and zooms the view. drawNets then links enabled duals to a
 * reference clock port and, when requested, to their own recovered clock port. Nets name ports and
 * pins that drawSymbols creates, so symbols must be loaded first. The constructor draws once, and
 * configureView draws again after every reset.
 */
package ui.data.coregen.dualclock;

import de.concept.nlview.NlviewException;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Set;

import ui.data.coregen.businterface.NlviewWidget;
import ui.utils.HSystem;

public class DualClockNetlist extends NlviewWidget {
    /**
     * Supplies groups, enabledLocs, refClocks and recClkOutputs. Every draw reads them at that
     * moment, so a redraw shows the owner's current values.
     */
    final DualClockWidget owner;

    public DualClockNetlist(DualClockWidget owner) {
        super("gtmwidget");
        this.owner = owner;
        // Symbols come before nets because each net command names ports and pins created while the
        // symbols load.
        drawSymbols();
        drawNets();
    }

    /**
     * A reset reloads an empty module, so symbols and nets are drawn again. While the base
     * constructor runs, owner is not set yet and the constructor above draws instead.
     */
    @Override
    protected void configureView() {
        if (owner != null) {
            drawSymbols();
            drawNets();
        }
    }

    @Override
    protected void drawSymbols() {
        super.drawSymbols();
        try {
            String leftColUsedPorts = "";
            String rightColUsedPorts = "";
            // Counts groups in the owner's map order. Index 1, the second group, becomes the right
            // column, with output ports at x 200. Every other group, including a third or later
            // one, becomes the left column, with input ports at x 1.
            int groupNo = -1;
            for (String gtmGroup : (Set<String>) owner.groups.keySet()) {
                groupNo++;
                // Restarts at 1 for each group and steps 100 per dual. clk1 sits at y and clk0 at
                // y + 40, so the third dual of a group puts them at 201 and 241.
                int yPosPort = 1;
                ArrayList gtms = (ArrayList) owner.groups.get(gtmGroup);
                for (int i = 0; i < gtms.size(); i++) {
                    if (groupNo == 1) {
                        // Builds the port list for the column symbol. Dual X adds "port X_P1 out
                        // port X_P0 out " on the right, and the same pair with "in" on the left.
                        rightColUsedPorts += "port "
                                + (String) gtms.get(i) + "_P1 out ";
                        rightColUsedPorts += "port "
                                + (String) gtms.get(i) + "_P0 out ";
                        // drawNets addresses these ports as Dual + dual name + _ + a clock value
                        // from the model. A net therefore reaches a port only when that value is
                        // exactly clk1 or clk0.
                        commandLine("load port Dual" + (String) gtms.get(i) + "_clk1 out -pg 1 -y "
                                + yPosPort + " -x 200 -attr @fillcolor #3a5fcd");
                        commandLine("load port Dual" + (String) gtms.get(i) + "_clk0 out -pg 1 -y "
                                + (yPosPort + 40) + " -x 200 -attr @fillcolor #3a5fcd");
                    } else {
                        leftColUsedPorts += "port "
                                + (String) gtms.get(i) + "_P1 in ";
                        leftColUsedPorts += "port "
                                + (String) gtms.get(i) + "_P0 in ";
                        commandLine("load port Dual" + (String) gtms.get(i) + "_clk1 in -pg 1 -y "
                                + yPosPort + " -x 1 -attr @fillcolor #3a5fcd");
                        commandLine("load port Dual" + (String) gtms.get(i) + "_clk0 in -pg 1 -y "
                                + (yPosPort + 40) + " -x 1 -attr @fillcolor #3a5fcd");
                    }
                    yPosPort += 100;
                }
            }
            // The column symbols load after the loop so that each one carries the ports of all
            // duals on its side. DUAL supplies the A input pin and the B output pin of every dual
            // instance.
            commandLine("load symbol DUAL_X0 v HIERGEN " + leftColUsedPorts);
            commandLine("load symbol DUAL_X1 v HIERGEN " + rightColUsedPorts);
            commandLine("load symbol DUAL v HIERGEN port A in port B out");


            // The second pass walks the groups in the same order, so groupNo picks the same side
            // for each group as in the first pass.
            groupNo = -1;
            for (String gtmGroup : (Set<String>) owner.groups.keySet()) {
                groupNo++;
                int yPos = 1;
                // The column instance, named rightCol or leftCol, is the -hier parent of the dual
                // instances below and is named again in drawNets.
                if (groupNo == 1)
                    commandLine("load inst rightCol DUAL_X1 v -pg 1 -y 1 "
                            + "-x 100 -attr @cell " + gtmGroup
                            + " -autohide -attr @name \"\" -attr @fillcolor #f9f7f7");
                else
                    commandLine("load inst leftCol DUAL_X0 v -pg 1 -y 1 -x 2 "
                            + "-attr @cell " + gtmGroup + " -autohide  -attr @name \"\" -attr @fillcolor #f9f7f7");

                ArrayList gtms = (ArrayList) owner.groups.get(gtmGroup);
                for (int i = 0; i < gtms.size(); i++) {
                    String name = (String) gtms.get(i);
                    String color = "#00868b";
                    // A separate fill color marks duals listed in enabledLocs. These are the only
                    // duals drawNets can connect.
                    if (owner.enabledLocs.containsKey(name))
                        color = "#cccc00";
                    if (groupNo == 1) {
                        // The dual's y starts at 1 and steps by 100, as yPosPort does, so each
                        // dual lines up with its own clk1 boundary port.
                        commandLine("load inst " + name + " DUAL " + " v -hier rightCol -pg 1 -y "
                                + yPos + " -x 50 -autohide -attr @cell " + name + " -attr @name \"\" -attr @fillcolor " + color);
                        // Every pin label is cleared except one, which reads RXRECCLK. That is the
                        // column's _P0 pin on the right side and the dual's B pin on the left
                        // side.
                        commandLine("attribute \"pin " + name + " A \" -attr @name \"\"");
                        commandLine("attribute " + "\"pin " + name
                                + " B \" -attr @name \"\"");
                        commandLine("attribute " + "\"pin rightCol " + name
                                + "_P0 \" -attr @name \"RXRECCLK\"");
                        commandLine("attribute \"pin rightCol "
                                + name
                                + "_P1 \" -attr @name \"\"");
                    } else {
                        commandLine("load inst " + name + " DUAL " + " v -hier leftCol -pg 1 -y "
                                + yPos + " -x 2 -autohide -attr @cell " + name + " -attr @name \"\" -attr @fillcolor " + color);
                        commandLine("attribute \"pin " + name + " A \" -attr @name \"\"");
                        commandLine("attribute " + "\"pin " + name
                                + " B \" -attr @name \"RXRECCLK\"");
                        commandLine("attribute " + "\"pin leftCol " + name
                                + "_P0 \" -attr @name \"\"");
                        commandLine("attribute \"pin leftCol "
                                + name
                                + "_P1 \" -attr @name \"\"");
                    }
                    yPos += 100;

                }
            }
            // show and zoom run only after every load succeeds. The scroll reset below sits
            // outside the try, so it runs even if a command failed.
            commandLine("show");
            commandLine("zoom -x 0 -y 0 0.5");
        } catch (NlviewException e) {
            HSystem.debug(e);
        }
        setScrollPosition(new Point(0, 0));

    }

    @Override
    protected void drawNets() {

        try {
            commandLine("increment -const");
            int groupNo = -1;
            // Groups are walked in the same order as in drawSymbols, so groupNo 1 again means
            // rightCol.
            for (String gtmGroup : (Set<String>) owner.groups.keySet()) {
                groupNo++;
                ArrayList gtms = (ArrayList) owner.groups.get(gtmGroup);
                for (String gtmName : (ArrayList<String>) gtms) {
                    // Nets are drawn only for enabled duals that have a REFCLK_SOURCE entry. Other
                    // duals stay unconnected.
                    if (owner.enabledLocs.containsKey(gtmName)) {
                        String clkChar = (String) owner.refClocks.get(gtmName);
                        if (clkChar != null) {
                            String dualCol = groupNo == 1 ? "rightCol" : "leftCol";

                            int refClkGroup = DualClockPanel.parseClockOffset(clkChar);

                            // The source dual is the one refClkGroup places before this dual in
                            // the same group. In group [A, B, C], dual C with offset 2 takes its
                            // clock from port DualA_<clkChar>. indexOf finds the first match, so a
                            // repeated name uses its first position.
                            String inNet = (String) gtms.get(gtms.indexOf(gtmName) - refClkGroup);
                            String netName1 = "net." + gtmName + ".clkToDual";
                            String netName2 = "net." + gtmName + ".dualToRef";
                            // Each drawn net name is added to the inherited loadedNets collection.
                            loadedNets.add(netName1);
                            loadedNets.add(netName2);
                            // The reference path runs from the boundary port to the column's _P1
                            // pin, then on to the dual's B pin on the right or its A pin on the
                            // left. The recovered path below uses the other dual pin and _P0.
                            String rightPort = groupNo == 1 ? "B" : "A";
                            commandLine("load net " + netName1
                                    + " -port Dual" + inNet + "_" + clkChar + " -pin "
                                    + dualCol + " " + gtmName + "_P1");
                            commandLine("load net " + netName2
                                    + " -hierPin " + dualCol + " " + gtmName + "_P1 -pin "
                                    + gtmName + " " + rightPort);
                            String topPort = groupNo == 1 ? "A" : "B";
                            String netName3 = "net." + gtmName + ".clkToDual.recClkOut";
                            String netName4 = "net." + gtmName + ".dualToRecOut.recClkOut";
                            // Recovered clock nets are drawn if a value exists and it is not "No" in any case.
                            // A name with no RX_RECCLK_OUTPUT entry makes the lookup return null.
                            String recOut = (String) owner.recClkOutputs.get(gtmName);
                            if (recOut != null && !recOut.equalsIgnoreCase("No")) {
                                loadedNets.add(netName3);
                                loadedNets.add(netName4);
                                // Unlike the reference net, the recovered clock net starts at this
                                // dual's own port, not at the inNet dual's port.
                                commandLine("load net " + netName3
                                        + " -port Dual" + gtmName + "_" + recOut + " -pin "
                                        + dualCol + " " + gtmName + "_P0");
                                commandLine("load net " + netName4
                                        + " -hierPin " + dualCol + " " + gtmName + "_P0 -pin "
                                        + gtmName + " " + topPort);
                            }
                        }
                    }
                }
            }
        } catch (NlviewException e) {
            HSystem.debug(e);
        }
    }

}
