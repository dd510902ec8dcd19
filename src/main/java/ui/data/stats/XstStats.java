/*
 * Reads a synthesis report for ReportStats: parseReport builds a SAX parser with external entities
 * disabled and passes the file to an XstReportHandler, which appends rows to the inherited entries
 * list. Configuration failures return with no rows, and parse or I/O failures are swallowed,
 * keeping rows added before them.
 */
package ui.data.stats;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import ui.data.experiment.ExperimentRun;
import ui.utils.file.HFileUtils;

public class XstStats extends ReportStats
{
  /**
   * Item stringIDs the handler skips even inside the utilization summary.
   */
  static final HashSet ignoredIds;

  public XstStats(ExperimentRun experiment)
  {
    super(experiment);
  }

  static
  {
    ignoredIds = new HashSet();
    ignoredIds.add("XST_NUMBER_OF_FULLY_USED_LUTFF_PAIRS");
  }

  @Override
  protected void parseReport(File file)
  {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    SAXParser parser;
    try 
    {
      factory.setFeature(
          "http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature(
          "http://xml.org/sax/features/external-parameter-entities", false);
      parser = factory.newSAXParser();
    } 
    catch (ParserConfigurationException e1)
    {
      return;
    } 
    catch (SAXException e1) 
    {
      return;
    } 
    XstReportHandler handler = new XstReportHandler(this);

    try
    {
      String filename = HFileUtils.getAbsolutePath(file);
      parser.parse(filename, handler);
    }
    catch (SAXException e)
    {
    }
    catch (FileNotFoundException e)
    {
    }
    catch (IOException e)
    {
    }
  }
}
