/*
 * Read accessors for text: repeated int values, an optional tag, bold and italic checks, and
 * underline and strike, each with an Alignment-typed style.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdTextOrBuilder extends MessageOrBuilder {

    java.util.List getValuesList();

    int getValuesCount() ;

    int getValueAt(int index);

    boolean hasTagValue();

    int getTag() ;

    boolean hasBold();

    boolean hasItalic();

    boolean hasUnderline() ;

    Alignment getUnderlineStyle() ;

    boolean hasStrike();

    Alignment getStrikeStyle() ;
}
