/*
 * Read accessors for optional alpha style, line width and fill color, plus dashed, filled, closed
 * and hidden flags.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface Size extends MessageOrBuilder {
    boolean hasAlpha()  ;
    Alpha getStyle()  ;
    boolean hasLine()  ;
    int getLineWidth()  ;
    boolean hasFill()  ;
    int getFillColor()  ;
    boolean isDashed()  ;
    boolean isFilled()  ;
    boolean isClosed()  ;
    boolean isHidden()  ;
}
