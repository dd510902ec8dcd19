/*
 * Read accessors for a shape's repeated int values and its optional type, fill color and alpha
 * style.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdShapeOrBuilder extends MessageOrBuilder  {
    java.util.List getValuesList() ;
    int getValuesCount()  ;
    int getValueAt(int index) ;
    boolean hasType()  ;
    XgdType getType()  ;
    boolean hasFill()  ;
    int getFillColor()  ;
    boolean hasAlpha()  ;
    Alpha getStyle()  ;
}
