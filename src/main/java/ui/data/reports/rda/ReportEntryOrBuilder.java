/*
 * Read accessors for one entry: optional used, available and percent floats, optional text, and
 * two optional nested messages, field and details, each with a presence check.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ReportEntryOrBuilder
    extends MessageOrBuilder {

  boolean hasUsed();

  float getUsed();

  boolean hasAvailable();

  float getAvailable();

  boolean hasPercent();

  float getPercent();

  boolean hasField();

  SegmentManager getField();

  ReportFieldOrBuilder getFieldOrBuilder();

  boolean hasText();

  String getText();

  ByteString getTextBytes();

  boolean hasDetails();

  GeneralDisplay getDetails();

  GeneralDisplay getDetailsOrBuilder();
}
