/*
 * Read accessors for three optional string fields, each available as a String, as UTF-8 bytes, and
 * with a presence check.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface NamedItemOrBuilder
    extends MessageOrBuilder {

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasDescription();

  String getDescription();

  ByteString getDescriptionBytes();

  boolean hasValue();

  String getValue();

  ByteString getValueBytes();
}
