/*
 * Turns the XML of a map report into ResourceEntry rows appended to stats.entries, as the SAX
 * callbacks used by MapStats. Only sections opened inside a task element and named in
 * MapStats.reportingIds are read. A top-level item with both AVAILABLE and value becomes a row at
 * once, while one with only value is queued as a name and count until a MAP_AVAILABLE item sets a
 * shared available count. The queue is written out, or dropped if that count is not positive, when
 * the next complete top-level item starts or any section closes. itemDepth keeps nested items from
 * being read as top-level ones.
 */
package ui.data.stats;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import ui.utils.collection.couples.Pair;

class MapReportHandler extends DefaultHandler
{
  /**
   * Stays empty outside a reporting section, which turns off all item handling; closing any
   * section element resets it to empty.
   */
  public String currentSection;
  public boolean inTask;
  public int itemDepth;
  public ArrayList pendingPairs;
  public int mapAvailable;
  final MapStats stats;

  MapReportHandler(MapStats stats)
  {
    this.stats = stats;
    currentSection = "";
    inTask = false;
    itemDepth = 0;
    pendingPairs = new ArrayList();
  }

  @Override
  public void startElement(String uri, String localName, String qName, 
      Attributes attributes)
  {
    if (qName.equals("task"))
      inTask = true;
    else if (inTask && qName.equals("section"))
    {
      if (MapStats.reportingIds.contains(
          attributes.getValue("stringID")))
      {
        currentSection = attributes.getValue("stringID");
      }
    }
    else if (currentSection.length() > 0 && qName.equals("item"))
    {
      // Counted items are never recorded; at top level they leave itemDepth unchanged, and nested
      // ones raise it like other nested items.
      if (MapStats.countIds.contains(attributes.getValue("stringID")))
      {
        if (itemDepth > 0)
          itemDepth++;
        return;
      }

      if (attributes.getIndex("AVAILABLE") >= 0 && 
          attributes.getIndex("value") >= 0 && 
          attributes.getIndex("stringID") >= 0 && 
          itemDepth == 0)
      {
        itemDepth++;
        flushPending();

        String name;
        if (attributes.getIndex("label") >= 0)
        {
          name = stats.toResourceName(
              attributes.getValue("label"));
        }
        else
        {
          name = stats.toResourceName(
              attributes.getValue("stringID"));
        }

        int estimate = 
          Integer.valueOf(attributes.getValue("AVAILABLE")).intValue();
        int available = 
          Integer.valueOf(attributes.getValue("value")).intValue();
        // The constructor order is (name, estimate, available), so value="40" AVAILABLE="200"
        // gives getTypeAt 40 and getIndexForDevice 200; Integer.valueOf throws
        // NumberFormatException on non-numeric text.
        stats.entries.add(
            new ResourceEntry(name, available, estimate));
      }
      else if (attributes.getIndex("value") >= 0 && 
          attributes.getIndex("stringID") >= 0)
      {
        itemDepth++;
        String tag = attributes.getValue("stringID");
        // Prefix match at any depth; the latest such item replaces the shared count.
        if (tag.startsWith("MAP_AVAILABLE"))
        {
          // Available count applied to the pending items of this section.
          mapAvailable = 
            Integer.valueOf(attributes.getValue("value")).intValue();
        }
        else if (itemDepth == 1)
        {
          String name;
          if (attributes.getIndex("label") >= 0)
          {
            name = stats.toResourceName(
                attributes.getValue("label"));
          }
          else
          {
            name = stats.toResourceName(tag);
          }

          // Reached only at depth 1 after the increment, so nested items are never queued.
          int used = 
            Integer.valueOf(attributes.getValue("value")).intValue();
          pendingPairs.add(new Pair(name, Integer.valueOf(used)));
        }
      }
      else if (itemDepth > 0)
        itemDepth++;
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName)
  {
    if (itemDepth > 0 && qName.equals("item"))
      itemDepth--;
    else if (qName.equals("section"))
    {
      flushPending();
      currentSection = "";
    }
    else if (qName.equals("task"))
      inTask = false;
  }

  private void flushPending()
  {
    // E.g. queued (Register, 12) and (Slice, 5) with mapAvailable 300 give two rows whose
    // available is 300, then the count returns to 0; without a positive count the clear below
    // discards the queue.
    if (mapAvailable > 0)
    {
      for (Iterator iter = pendingPairs.iterator(); iter.hasNext(); )
      {
        Pair item = (Pair)iter.next();
        stats.entries.add(
            new ResourceEntry(
                (String)item.getObj1(), 
                ((Integer)item.getObj2()).intValue(), 
                mapAvailable));
      }
      mapAvailable = 0;
    }
    pendingPairs.clear();
  }
}
