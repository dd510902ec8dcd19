/*
 * Read-only view of a message or its builder describing one shape. It covers optional name, id and
 * type; geometry as a Point2 offset plus Size bounds and scale; colour and opacity; stroke bytes
 * and LineStyle; a Gradient fill; and shadow opacity, most with presence checks.
 */
package ui.data.xgd.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ShapeOrBuilder
        extends MessageOrBuilder {

    boolean hasName();

    ByteString getNameBytes();

    boolean hasId();

    int getId();

    boolean hasType();

    XgdType getType();

    boolean hasPoints();

    boolean hasSize();

    boolean hasOffset();

    ByteString getDataBytes();

    boolean hasColor();

    Point2 getColor();

    Size getBounds();

    boolean hasBounds();

    Point2 getOffset();

    Size getScale();

    boolean hasScale();

    /**
     * This interface offers no presence check for hidden or locked, unlike most other fields here.
     */
    boolean getHidden();

    boolean isLocked();

    float getOpacity();

    boolean hasOpacity();

    boolean hasRotation();

    boolean hasWidth();

    boolean hasHeight();

    boolean hasStroke();

    ByteString getStrokeBytes();

    boolean hasFill();

    LineStyle getStrokeStyle();

    boolean hasStrokeStyle();

    Gradient getFill();

    boolean hasShadow();

    float getShadowOpacity();

}
