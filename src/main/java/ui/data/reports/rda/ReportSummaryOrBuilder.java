/*
 * Read accessors for a summary message made almost entirely of repeated fields. These are labels,
 * column names and type names; used and available values, each with text, tooltip and param lists;
 * and notes, categories, descriptions and links. There is also one optional header.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ReportSummaryOrBuilder
    extends MessageOrBuilder {

  List getLabelList();

  int getLabelCount();

  String getLabel(int index);

  ByteString getLabelBytes(int index);

  List getColumnNameList();

  int getColumnNameCount();

  String getColumnName(int index);

  ByteString getColumnNameBytes(int index);

  List getTypeNameList();

  int getTypeNameCount();

  String getTypeName(int index);

  ByteString getTypeNameBytes(int index);

  /**
   * Used and available share one layout: float values, then text strings, tooltip strings and
   * param messages, each readable as a list, a count and an indexed element. The param lists also
   * have OrBuilder forms.
   */
  List getUsedList();

  int getUsedCount();

  float getUsed(int index);

  List getUsedTextList();

  int getUsedTextCount();

  String getUsedText(int index);

  ByteString getUsedTextBytes(int index);

  List getUsedTooltipList();

  int getUsedTooltipCount();

  String getUsedTooltip(int index);

  ByteString getUsedTooltipBytes(int index);

  List getUsedParamList();

  ParamTooltips getUsedParam(int index);

  int getUsedParamCount();

  List getUsedParamOrBuilderList();

  ParamValue getUsedParamOrBuilder(int index);

  List getAvailableList();

  int getAvailableCount();

  float getAvailable(int index);

  List getAvailableTextList();

  int getAvailableTextCount();

  String getAvailableText(int index);

  ByteString getAvailableTextBytes(int index);

  List getAvailableTooltipList();

  int getAvailableTooltipCount();

  String getAvailableTooltip(int index);

  ByteString getAvailableTooltipBytes(int index);

  List getAvailableParamList();

  ParamTooltips getAvailableParam(int index);

  int getAvailableParamCount();

  List getAvailableParamOrBuilderList();

  ParamValue getAvailableParamOrBuilder(int index);

  /**
   * The remaining string lists (notes, categories, descriptions and links) each give a list, a
   * count, an indexed String and an indexed UTF-8 ByteString.
   */
  List getNoteList();

  int getNoteCount();

  String getNote(int index);

  ByteString getNoteBytes(int index);

  List getCategoryList();

  int getCategoryCount();

  String getCategory(int index);

  ByteString getCategoryBytes(int index);

  List getDescriptionList();

  int getDescriptionCount();

  String getDescription(int index);

  ByteString getDescriptionBytes(int index);

  List getLinkList();

  int getLinkCount();

  String getLink(int index);

  ByteString getLinkBytes(int index);

  boolean hasHeader();

  Facet getHeader();

  ReportHeaderOrBuilder getHeaderOrBuilder();
}
