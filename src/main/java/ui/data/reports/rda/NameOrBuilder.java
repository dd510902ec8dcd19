/*
 * Reads an optional name as text or bytes, with a presence check.
 */
package ui.data.reports.rda;

public interface NameOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasName();

    java.lang.String getName();

    com.google.protobuf.ByteString
    getNameBytes();
}
