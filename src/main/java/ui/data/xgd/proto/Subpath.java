/*
 * Read accessors for repeated int fields xs and ys, each with a list, a count and an indexed
 * getter.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface Subpath extends MessageOrBuilder  {
    java.util.List getXsList() ;
    int getXsCount() ;
    int getXAt(int index) ;
    java.util.List getYsList() ;
    int getYsCount() ;
    int getYAt(int index) ;
}
