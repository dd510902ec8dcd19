/*
 * Read accessors for a repeated int values field and an optional minimum log units int.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdUnitsOrBuilder extends MessageOrBuilder {
    java.util.List getValuesList();
    int getValuesCount() ;
    int getValueAt(int index) ;
    boolean hasMinLogUnits();
    int getMinLogUnits() ;
}
