/*
 * Reads a repeated bytes field: the whole list, its element count, or one element as a ByteString.
 */
package ui.data.common.codec.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface BytesListOrBuilder extends
        MessageOrBuilder {

    List getList();

    int getListCount();

    ByteString getList(int index);
}
