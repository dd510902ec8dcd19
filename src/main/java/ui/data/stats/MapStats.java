/*
 * Reads a map report for ReportStats: parseReport builds a SAX parser with external entities
 * disabled and hands the file to a MapReportHandler, which fills the inherited entries list. The
 * two static sets tell the handler which sections to read and which items to skip.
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

public class MapStats extends ReportStats
{
  static final HashSet reportingIds = new HashSet();
  static final HashSet countIds;

  /**
   * parseReport runs inside this super call, before any MapStats instance field would be set, so
   * the parse relies only on static state.
   */
  public MapStats(ExperimentRun experiment)
  {
    super(experiment);
  }

  static
  {
    reportingIds.add("MAP_SLICE_REPORTING");
    reportingIds.add("MAP_IOB_REPORTING");
    reportingIds.add("MAP_HARD_IP_REPORTING");

    reportingIds.add("MAP_RAM_FIFO_DATA");
    reportingIds.add("MAP_IP_DATA");
    reportingIds.add("MAP_BUFG_DATA");

    countIds = new HashSet();
    countIds.add("MAP_NUM_STARTUP");
    countIds.add("MAP_NUM_IOB_FF");
    countIds.add("MAP_NUM_BONDED_IOBM");
    countIds.add("MAP_NUM_BONDED_IOBS");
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
      // A parser that cannot be configured leaves entries empty.
      return;
    } 
    catch (SAXException e1) 
    {
      return;
    } 
    MapReportHandler handler = new MapReportHandler(this);
    
    try
    {
      String filename = HFileUtils.getAbsolutePath(file);
      // Parse errors and I/O failures are swallowed, so entries keeps whatever the handler added
      // before the failure.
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
