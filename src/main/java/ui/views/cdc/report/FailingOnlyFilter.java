/*
 * Hides slack cells with no value and otherwise applies the inherited less-than test, so with a
 * threshold of 0 only negative slack stays visible.
 */
package ui.views.cdc.report;

import com.jidesoft.filter.LessThanFilter;

class FailingOnlyFilter extends LessThanFilter
{

  final PathTreeTable owner;

  FailingOnlyFilter(PathTreeTable owner, String filterName, Float filterValue)
  {
    super(filterName, filterValue);
    this.owner = owner;
  }

  public boolean isFloatFiltered(Float value)
  {
    return value == null || super.isValueFiltered(value);
  }

  @Override
  public boolean isValueFiltered(Object value)
  {
    return isFloatFiltered((Float)value);
  }
}
