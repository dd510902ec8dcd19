/*
 * Read accessors for an optional file name stored as raw bytes.
 */
package ui.data.xgd.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface XgdFileOrBuilder extends MessageOrBuilder {
    boolean hasFileName();

    ByteString getFileNameBytes();
}
