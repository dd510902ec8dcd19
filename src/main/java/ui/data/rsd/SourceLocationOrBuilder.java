/*
 * Gives read access, for a message and its builder, to a column, an icon, a name, a file name and
 * a line number, each with a has method telling whether it is set.
 */
package ui.data.rsd;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface SourceLocationOrBuilder
        extends MessageOrBuilder {

    boolean hasColumn();

    int getColumn();

    boolean hasIcon();

    String getIcon();

    ByteString
    getIconBytes();

    boolean hasName();

    String getName();

    ByteString
    getNameBytes();

    boolean hasFileName();

    String getFileName();

    ByteString
    getFileNameBytes();

    boolean hasLineNumber();

    int getLineNumber();
}
