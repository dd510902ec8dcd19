/*
 * Reads an optional text value as a String or bytes; label and style expose only presence checks.
 */
package ui.data.reports.rda;

public interface TextOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasValue();

    java.lang.String getValue();

    com.google.protobuf.ByteString
    getValueBytes();

    boolean hasLabel();

    boolean hasStyle();
}
