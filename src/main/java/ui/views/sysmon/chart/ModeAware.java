/*
 * Queries about an object's legend mode; LegendEntry answers them all from its single mode field.
 */
package ui.views.sysmon.chart;

public interface ModeAware {
    public boolean isCurrent();

    public boolean isMin();

    public boolean isMax();
    
    public LegendMode getMode();
}
