/*
 * Reads a repeated long field: the whole list, its element count, or one element by index.
 */
package ui.data.common.codec.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface LongListOrBuilder extends
        MessageOrBuilder {

    List getList();

    int getListCount();

    long getList(int index);
}
