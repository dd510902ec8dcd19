/*
 * Read accessors for an optional type and an optional name, with the name also available as UTF-8
 * bytes.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ReportFieldOrBuilder
    extends MessageOrBuilder {

  boolean hasType();

  StaScope getType();

  boolean hasName();

  String getName();

  ByteString getNameBytes();
}
