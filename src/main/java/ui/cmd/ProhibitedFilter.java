package ui.cmd;

import com.google.common.base.Predicate;

import ui.data.Floorplan;

/**
 * A predicate that returns whether a data item has been prohibited or not.
 */
class ProhibitedFilter implements Predicate
{
  //=========================
  // Declared Instance Fields
  //=========================
  final Floorplan context;

  //=============
  // Constructors
  //=============
  ProhibitedFilter(Floorplan context) { this.context = context; }

  //==========================
  // Public/Protected Methods
  //==========================

  //--------------------------------------------------------------------------------
  // Predicate SUPPORT
  //--------------------------------------------------------------------------------
  @Override
  public boolean apply(Object object)
  {
    return context.getFloorplanApi().isProhibitObject(object);
  }
}
