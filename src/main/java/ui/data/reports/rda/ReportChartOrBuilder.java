/*
 * Read accessors for a chart message built from repeated fields: series names, category names and
 * four measures (used, available, percent and limit), plus an optional header. Each measure
 * carries the same group of lists: float values, boolean highlight flags, display text strings and
 * param messages. Each list can be read whole, as a count, or one element at a time by index. In
 * protobuf's generated pattern, list getters return read-only views, and indexed getters throw for
 * an index outside zero to count minus one.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ReportChartOrBuilder
    extends MessageOrBuilder {

  /**
   * Each repeated string field comes both as a String and as a ByteString holding the same text
   * encoded as UTF-8.
   */
  List getSeriesNameList();

  int getSeriesNameCount();

  String getSeriesName(int index);

  ByteString getSeriesNameBytes(int index);

  List getCategoryNameList();

  int getCategoryNameCount();

  String getCategoryName(int index);

  ByteString getCategoryNameBytes(int index);

  List getUsedList();

  int getUsedCount();

  float getUsed(int index);

  List getUsedHighlightList();

  int getUsedHighlightCount();

  boolean getUsedHighlight(int index);

  List getUsedTextList();

  int getUsedTextCount();

  String getUsedText(int index);

  ByteString getUsedTextBytes(int index);

  List getUsedParamList();

  ParamTooltips getUsedParam(int index);

  int getUsedParamCount();

  List getUsedParamOrBuilderList();

  ParamValue getUsedParamOrBuilder(int index);

  List getAvailableList();

  int getAvailableCount();

  float getAvailable(int index);

  List getAvailableHighlightList();

  int getAvailableHighlightCount();

  boolean getAvailableHighlight(int index);

  List getAvailableTextList();

  int getAvailableTextCount();

  String getAvailableText(int index);

  ByteString getAvailableTextBytes(int index);

  List getAvailableParamList();

  ParamTooltips getAvailableParam(int index);

  int getAvailableParamCount();

  List getAvailableParamOrBuilderList();

  ParamValue getAvailableParamOrBuilder(int index);

  List getPercentList();

  int getPercentCount();

  float getPercent(int index);

  List getPercentHighlightList();

  int getPercentHighlightCount();

  boolean getPercentHighlight(int index);

  List getPercentTextList();

  int getPercentTextCount();

  String getPercentText(int index);

  ByteString getPercentTextBytes(int index);

  List getPercentParamList();

  ParamTooltips getPercentParam(int index);

  int getPercentParamCount();

  List getPercentParamOrBuilderList();

  ParamValue getPercentParamOrBuilder(int index);

  List getLimitList();

  int getLimitCount();

  float getLimit(int index);

  List getLimitHighlightList();

  int getLimitHighlightCount();

  boolean getLimitHighlight(int index);

  List getLimitTextList();

  int getLimitTextCount();

  String getLimitText(int index);

  ByteString getLimitTextBytes(int index);

  List getLimitParamList();

  ParamTooltips getLimitParam(int index);

  int getLimitParamCount();

  List getLimitParamOrBuilderList();

  ParamValue getLimitParamOrBuilder(int index);

  /**
   * The only singular field in this message; hasHeader tells whether it was set.
   */
  boolean hasHeader();

  Facet getHeader();

  ReportHeaderOrBuilder getHeaderOrBuilder();
}
