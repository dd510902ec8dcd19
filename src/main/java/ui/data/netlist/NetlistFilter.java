package ui.data.netlist;

/**
 * Decides which netlist objects a resolve by {@link NetlistResolver} keeps.
 */
public interface NetlistFilter {
    /**
     * @return true to keep the netlist object
     */
    boolean accept(Object object);
}
