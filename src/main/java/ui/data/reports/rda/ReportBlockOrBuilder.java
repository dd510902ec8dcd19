/*
 * Read accessors for an optional weight and two optional nested messages, cell and item, each
 * readable directly or through its OrBuilder view.
 */
package ui.data.reports.rda;

import com.google.protobuf.MessageOrBuilder;

public interface ReportBlockOrBuilder
    extends MessageOrBuilder {

  boolean hasWeight();

  float getWeight();

  boolean hasCell();

  BlockSettings getCell();

  ReportCellOrBuilder getCellOrBuilder();

  boolean hasItem();

  ItemOptions getItem();

  ReportItemOrBuilder getItemOrBuilder();
}
