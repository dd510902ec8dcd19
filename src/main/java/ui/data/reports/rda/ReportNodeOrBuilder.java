/*
 * Read accessors for a node: optional id and label strings, each also available as UTF-8 bytes,
 * and optional nested field and entry messages, each with a presence check.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ReportNodeOrBuilder
    extends MessageOrBuilder {

  boolean hasId();

  String getId();

  ByteString getIdBytes();

  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  boolean hasField();

  SegmentManager getField();

  ReportFieldOrBuilder getFieldOrBuilder();

  boolean hasEntry();

  ReportEntryOrBuilder getEntry();

  ReportEntryOrBuilder getEntryOrBuilder();
}
