/*
 * Groups the highlightable members of a selection by palette color and applies each group in one
 * batch on the view's highlighter. actionPerformed passes the view's current selection list to
 * cycleColors, then refreshes the owning menu's main window GUI and menus. cycleColors first
 * builds a color-to-list map, handing out colors round-robin, then walks the palette and adds each
 * non-empty list to its color. For a TimingPath it collects the path's net-list instances,
 * hierarchical signals and floorplan items, leaving out those whose IS_REUSED property is true.
 */
package ui.actions;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.ColorHighlight;
import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.timing.TimingPath;
import ui.views.ViewContext2;
import ui.views.floorplan.FloorplanItem;
import ui.views.objects.PropertyListProvider;

/**
 * Action that highlights the selection with colored highlight.
 * Each highlightable object is highlighted with the next available
 * color; once all colors are used, the colors are cycled again
 * starting with the first one.
 */
class ColorCycleHighlightAction implements ActionListener
{
  /**
   * View whose selection and highlighter actionPerformed uses; cycleColors takes its view as a
   * parameter instead.
   */
  private ViewContext2 view;

  final SelectionMenu owner;

  public ColorCycleHighlightAction(SelectionMenu owner, ViewContext2 vc2)
  {
    this.owner = owner;
    view = vc2;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    cycleColors(view, view.getSelection().getSelectionList());
    owner.m_mainWindow.updateGUI();
    owner.m_mainWindow.updateMenu();
  }
  /**
   * Takes the view and collection as parameters, so it can run on any view and objects, not only
   * this action's selection. Each element must be a Selectable, or the cast in the loop fails.
   */
  public void cycleColors(ViewContext2 vc2, Collection objects)
  {
      PropertyListProvider plp =
          new PropertyListProvider(vc2.getFloorplan().getDesign());

      ColorHighlight cHighlighter = vc2.getHighlight();
      ArrayList colors = cHighlighter.getAllColors();
      int numColors = cHighlighter.getAllColors().size();
      int count = 0;

      // Becomes true once any object passes canHighlight, even if that object's list stays empty,
      // so the begin/end batch below still runs in that case.
      boolean hasHighlights = false;

      Iterator iter;

      // Create Map<Color, ArrayList<Highlightable> > of objects
      // to be highlighted.
      HashMap colorObjectsMap = new HashMap();

      iter = objects.iterator();
      while (iter.hasNext())
      {
        Selectable selected = (Selectable)iter.next();
        if (!cHighlighter.canHighlight(selected))
          continue;
        hasHighlights = true;

        // Round-robin pick: with 4 palette colors, objects counted 0 to 5 get indices 0, 1, 2, 3,
        // 0, 1, so the fifth object reuses the first color. The palette must not be empty, since
        // the modulo divides by numColors.
        int colorIndex = count % numColors;
        Color curColor = (Color)colors.get(colorIndex);
        ArrayList highlightObjects =
            (ArrayList)colorObjectsMap.get(curColor);
        // Lists are created lazily, one per color, so a color that no object drew has no map
        // entry.
        if (highlightObjects == null)
        {
          highlightObjects = new ArrayList();
          colorObjectsMap.put(curColor, highlightObjects);
        }
        
          // Highlight only non-reused blocks.
          if (selected instanceof TimingPath) {
              // Only TimingPath selections add members. Any other accepted object still draws a
              // color and a list entry, but that list stays empty and is skipped when the
              // highlights are set.
              TimingPath path = (TimingPath)selected;
              Iterator iter2 = path.getNetsList().iterator();
              while (iter2.hasNext()) {
                  HierInstance hi = (HierInstance) iter2.next();
                  // The property value is unboxed directly, so each element's IS_REUSED value is
                  // expected to be a Boolean.
                  boolean isReuseBlock =
                      ((Boolean) plp.getValue(hi, "IS_REUSED")).booleanValue();
                  if (!isReuseBlock) highlightObjects.add(hi);
              }
              iter2 = path.getHierSignals().iterator();
              while (iter2.hasNext()) {
                  AHNet net = (AHNet) iter2.next();
                  boolean isReuseBlock =
                      ((Boolean) plp.getValue(net, "IS_REUSED")).booleanValue();
                  if (!isReuseBlock) highlightObjects.add(net);
              }
              // Floorplan items are looked up against the floorplan view of the netlist belonging
              // to the view being highlighted.
              iter2 = path.getFloorplanItems(vc2.getNetlist().getFloorplanView()).iterator();
              while (iter2.hasNext()) {
                  FloorplanItem fpItem = (FloorplanItem) iter2.next();
                  boolean isReuseBlock =
                      ((Boolean) plp.getValue(fpItem, "IS_REUSED")).booleanValue();
                  if (!isReuseBlock) highlightObjects.add(fpItem);
              }
          }

        // Incremented only after canHighlight passed, so skipped objects do not use up a color.
        count ++;
      }
      if (!hasHighlights)
      {
          // No point continuing: no objects will be highlighted.
          return;
      }

      // Set the highlights.
      cHighlighter.beginHighlight();
      // Walks the palette rather than the map, so groups are applied in palette order. beginHighlight
      // and endHighlight bracket the whole batch.
      iter = cHighlighter.getAllColors().iterator();
      while (iter.hasNext())
      {
        Color cur = (Color)iter.next();
        ArrayList hlObjects = (ArrayList)colorObjectsMap.get(cur);
        // A color maps to no list when no object drew it, and to an empty list when only
        // non-TimingPath objects drew it; both cases are skipped.
        if (hlObjects == null) continue;
        if (hlObjects.size() == 0) continue;
        cHighlighter.addAllToColor(hlObjects, cur);
      }
      cHighlighter.endHighlight();
  }      
}
