package ui.views.clockinteraction;

import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.Range;

public class CategoryLabelAxis extends CategoryAxis {
    /**
     * Construct a category axis with the given range
     *
     * @param range a category range
     */
    public CategoryLabelAxis(CategoryRange range) {
        super(range);
    }

    /**
     * Gets the ticks for the given axis; ticks outside the current range get an empty label
     *
     * @return the array of ticks to draw
     */
    @Override
	public Tick[] getTicks() {
        // The ticks from the base class are changed in place. Ticks whose index falls outside
        // [minimum, maximum) of the range, cut to int, get an empty label. For example, a range of
        // 2 to 5 keeps labels on ticks 2, 3 and 4.
        Tick[] ticks = super.getTicks();
        Range r = getRange();
        int first = (int) r.minimum();
        int last = (int) r.maximum();
        for (int i = 0; i < ticks.length; i++) {
            if (i < first || i >= last) {
                ticks[i].setLabel("");
            }
        }
        return ticks;
    }
}
