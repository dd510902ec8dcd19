/*
 * Read accessors for two optional nested messages, settings and style, each with a presence check,
 * a message getter and an OrBuilder view.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

public interface ReportCellOrBuilder
    extends MessageOrBuilder {

  boolean hasSettings();

  CellSettings getSettings();

  SectionStyleOrBuilder getSettingsOrBuilder();

  boolean hasStyle();

  CellStyle getStyle();

  RatioOrBuilder getStyleOrBuilder();
}
