/*
 * Read accessors shared by WVValueNode messages and their builders: presence checks and getters
 * for the nested node and the string value, which can also be read as bytes.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public  interface WVNameValue$WVValueNodeOrBuilder extends
        MessageOrBuilder {

    boolean hasNode();
    WVNameValue$WVNode getNode();
    WVNameValue$WVNodeOrBuilder getNodeOrBuilder();

    boolean hasValue();
    String getValue();
    ByteString
            getValueBytes();
}
