package ui.views.clockinteraction;

import com.jidesoft.chart.axis.DefaultCategoryTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Category;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.Range;

import java.util.List;

import ui.utils.Strings;

class TruncatingTickCalculator extends DefaultCategoryTickCalculator {
    /**
	 * Calculates the ticks for the given range
	 *
	 * @param range range for which we calculate the ticks
	 *
	 * @return array of Ticks for the given range
	 */
	public Tick[] calculateTicks(Range range) {
        CategoryRange real_range = (CategoryRange) range;

        List categoryValues = real_range.getCategoryValues();

        Tick[] ticks = new Tick[categoryValues.size()];
        for (int i = 0; i < categoryValues.size(); i++) {
            Category value = (Category) categoryValues.get(i);

            String text = value.getName();
            if(text.length() > 32){
                text = Strings.truncateFromFront(text, 25, true);
            }
            ticks[i] = new Tick(value.position() - 0.5, text);
        }

        return ticks;

    }

}
