/*
 * Read accessors for a timing message. It has repeated clock, source, destination and group names,
 * then slack and delay, each with float values, text, param messages and boolean failing flags,
 * plus an optional header.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ReportTimingOrBuilder
    extends MessageOrBuilder {

  List getClockNameList();

  int getClockNameCount();

  String getClockName(int index);

  ByteString getClockNameBytes(int index);

  List getSourceNameList();

  int getSourceNameCount();

  String getSourceName(int index);

  ByteString getSourceNameBytes(int index);

  List getDestinationNameList();

  int getDestinationNameCount();

  String getDestinationName(int index);

  ByteString getDestinationNameBytes(int index);

  List getGroupNameList();

  int getGroupNameCount();

  String getGroupName(int index);

  ByteString getGroupNameBytes(int index);

  /**
   * Slack and delay share one layout: values, text and params, each with counts and indexed reads,
   * plus a list of failing flags. The param lists also have OrBuilder forms.
   */
  List getSlackList();

  int getSlackCount();

  float getSlack(int index);

  List getSlackTextList();

  int getSlackTextCount();

  String getSlackText(int index);

  ByteString getSlackTextBytes(int index);

  List getSlackParamList();

  ParamTooltips getSlackParam(int index);

  int getSlackParamCount();

  List getSlackParamOrBuilderList();

  ParamValue getSlackParamOrBuilder(int index);

  List getSlackFailingList();

  int getSlackFailingCount();

  boolean getSlackFailing(int index);

  List getDelayList();

  int getDelayCount();

  float getDelay(int index);

  List getDelayTextList();

  int getDelayTextCount();

  String getDelayText(int index);

  ByteString getDelayTextBytes(int index);

  List getDelayParamList();

  ParamTooltips getDelayParam(int index);

  int getDelayParamCount();

  List getDelayParamOrBuilderList();

  ParamValue getDelayParamOrBuilder(int index);

  List getDelayFailingList();

  int getDelayFailingCount();

  boolean getDelayFailing(int index);

  /**
   * The only optional field in this message; hasHeader reports whether it was set.
   */
  boolean hasHeader();

  Facet getHeader();

  ReportHeaderOrBuilder getHeaderOrBuilder();
}
