/*
 * Read accessors for two repeated int fields, starts and ends, each with a raw list, a count and
 * an indexed getter.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface Operand extends MessageOrBuilder {

    java.util.List getStartsList();

    int getStartsCount() ;

    int getStartAt(int index);

    java.util.List getEndsList() ;

    public int getEndsCount() ;

    public int getEndAt(int index) ;
}
