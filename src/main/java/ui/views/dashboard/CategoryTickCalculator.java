/*
 * Builds the category axis ticks for the dashboard chart. It makes one tick per category, placed
 * at the category's position and labelled with its name, and shortens long names before they are
 * used as labels.
 */
package ui.views.dashboard;

import com.jidesoft.chart.axis.DefaultCategoryTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Category;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.Range;

import java.util.List;

import ui.utils.Strings;

class CategoryTickCalculator extends DefaultCategoryTickCalculator
{
  final ProjectChartPanel owner;

  CategoryTickCalculator( ProjectChartPanel parent )
  {
    super();
    owner = parent;
  }

  @Override
  public Tick[] calculateTicks(Range range )
  {
    // The range must be a CategoryRange, or this cast throws ClassCastException. An empty category
    // list yields an empty tick array.
    List<Category> categories = ( ( CategoryRange )range ).getCategoryValues();
    Tick[] ticks = new Tick[ categories.size() ];
    for( int n = 0; n < categories.size(); n++ ) {
      Category category = categories.get( n );
      String theName = category.getName();
      // Only names of 31 or more characters go through Strings.truncateFromFront with a limit of
      // 25; a 30-character name is kept as is. A null name would throw here.
      if (theName.length() > 30 )
        theName = Strings.truncateFromFront( theName, 25, true );
      ticks[ n ] = new Tick(  category.position(),  theName );
    }
    return ticks;
  }

}
