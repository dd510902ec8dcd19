/*
 * Each constant pairs a button label with an icon and decides, through matches, whether a load is
 * hidden; hidesSubtree tells the tree model whether a hidden load takes its children with it. The
 * two endpoint filters test the load's clock flags, and the rest test the class of the load's
 * selectable.
 */
package ui.views.clocknet;

import javax.swing.Icon;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.data.timing.ClockNetworkLoad;
import ui.icon.HIcon;

/**
 * The node kinds that the clock networks tree can hide, one per filter button of the view.
 */
enum ClockNetworkFilter
{
    /**
     * Declaration order matters: the tree model's EnumSet iterates in this order, and the endpoint
     * filters come last.
     */
    Port("Ports", HIcon.PORT_INPUT),
    Net("Nets", HIcon.NET),
    Instance("Instances", HIcon.INST_PRIM),
    InputPin("Input Pins", HIcon.PIN_INPUT),
    OutputPin("Output Pins", HIcon.PIN_OUTPUT),
    ClockEndpoints("Clock End Points", HIcon.CLOCK),
    NonClockEndpoints("Non-Clock End Points", HIcon.CLOCK_NETWORK_OBJECT);

    /**
     * Display label, distinct from the constant's name(); for Net, name() gives "Net" while
     * getName() gives "Nets".
     */
    private final String name;
    private final HIcon hIcon;

    ClockNetworkFilter(String name, HIcon hIcon)
    {
        this.name = name;
        this.hIcon = hIcon;
    }

    String getName()
    {
        return name;
    }

    HIcon getHIcon()
    {
        return hIcon;
    }

    Icon getIcon()
    {
        return hIcon.getSmallIcon();
    }

    /**
     * The endpoint filters hide a load with its whole subtree; the others hide only the load's own
     * node, its children taking its place.
     */
    boolean hidesSubtree()
    {
        return this == ClockEndpoints || this == NonClockEndpoints;
    }

    /**
     * @return true if this filter hides the given load
     */
    boolean matches(ClockNetworkLoad load)
    {
        switch (this)
        {
            case ClockEndpoints:
                // A load flagged as going to both a clock and a non-clock matches neither endpoint
                // filter, so it stays visible under both.
                return load.isToClock() && !load.isToNonClock();
            case NonClockEndpoints:
                return load.isToNonClock() && !load.isToClock();
            default:
                break;
        }
        // Only the five selectable-based filters reach this point; the endpoint cases have already
        // returned above.
        Selectable sel = load.getSelectable();
        switch (this)
        {
            case Port:
                return sel instanceof TerminalObject;
            case Net:
                return sel instanceof Net || sel instanceof Signal;
            case Instance:
                return sel instanceof HierInstance;
            case InputPin:
                return sel instanceof InstTerm && ((InstTerm)sel).isInput();
            case OutputPin:
                return sel instanceof InstTerm && ((InstTerm)sel).isOutput();
            default:
                return false;
        }
    }
}
