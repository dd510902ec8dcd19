/*
 * Read accessors for a container message. It has repeated path segments and child refs, and an
 * optional tag, fill rule extra, type, alpha style and fill color. It also has locked and visible
 * flags. getSegmentCount is the only count given.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdContainerOrBuilder extends
        MessageOrBuilder {

    java.util.List getPathsList();
    PathSegmentData getPathAt(int index) ;
    int getSegmentCount() ;

    java.util.List getChildrenList();
    XgdRefOrBuilder getChildAt(int index) ;

    boolean hasTagValue();
    int getTag() ;

    boolean hasExtra() ;
    FillRule getExtra() ;

    boolean hasType() ;
    XgdType getType() ;

    boolean isLocked() ;

    boolean isVisible() ;

    boolean hasAlpha() ;
    Alpha getStyle();

    boolean hasFill()  ;
    int getFillColor() ;
}
