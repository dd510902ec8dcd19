/*
 * Collects synthesis utilization rows for XstStats: after a section whose stringID is
 * XST_DEVICE_UTILIZATION_SUMMARY starts, each item with AVAILABLE, value and stringID, not in
 * XstStats.ignoredIds, raises itemDepth. The first such item whose stringID starts with
 * XST_NUMBER_OF is held in pending and added to owner.entries when itemDepth falls back to zero,
 * so nested items never become rows of their own.
 */
package ui.data.stats;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class XstReportHandler extends DefaultHandler
{
  final XstStats owner;
  public boolean inSummary;
  public int itemDepth;
  private ResourceEntry pending;

  XstReportHandler(XstStats owner)
  {
    this.owner = owner;
    inSummary = false;
    itemDepth = 0;
  }

  @Override
  public void startElement(String uri, String localName, String qName, 
      Attributes attributes)
  {
    if (qName.equals("section") && 
        attributes.getValue("stringID").equals(
            "XST_DEVICE_UTILIZATION_SUMMARY"))
    {
      inSummary = true;
    }
    else if (inSummary && 
        qName.equals("item") && 
        attributes.getIndex("AVAILABLE") >= 0 && 
        attributes.getIndex("value") >= 0 && 
        attributes.getIndex("stringID") >= 0 && 
        XstStats.ignoredIds.contains(
            attributes.getValue("stringID")) == false)
    {
      itemDepth++;
      String tag = attributes.getValue("stringID");
      // Items of other ids are counted in itemDepth but never recorded.
      if (tag.startsWith("XST_NUMBER_OF") == false)
        return;
      if (pending != null)
        return;

      String name;
      if (attributes.getIndex("label") >= 0)
      {
        String label = attributes.getValue("label");
        name = owner.toResourceName(label);
      }
      else
      {
        name = owner.toResourceName(attributes.getValue("stringID"));
      }
      int available = 
        Integer.valueOf(attributes.getValue("AVAILABLE")).intValue();
      int usage = 
        Integer.valueOf(attributes.getValue("value")).intValue();
      // usage fills the estimate slot and AVAILABLE the available slot; value="120"
      // AVAILABLE="4800" gives estimate 120 and available 4800.
      pending = new ResourceEntry(name, usage, available);
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName)
  {
    if (itemDepth > 0 && qName.equals("item"))
    {
      itemDepth--;
      if (itemDepth == 0 && pending != null)
      {
        owner.entries.add(pending);
        pending = null;
      }
    }
    else if (qName.equals("section"))
      inSummary = false;
  }
}
