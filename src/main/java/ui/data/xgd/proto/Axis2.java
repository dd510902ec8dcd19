/*
 * Read accessors for an optional size and a repeated field of int data values.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface Axis2 extends MessageOrBuilder {

    boolean hasSize() ;

    int getSize();

    java.util.List getDataList();
    public int getDataCount() ;
    public int getDataAt(int index);
}
