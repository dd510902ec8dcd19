/*
 * Read accessors for a layer list: bounds as macro calls with a has check, primitives as value
 * sets, and macros as ints, each with a count and a list.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface XgdLayerListOrBuilder extends MessageOrBuilder {
    boolean hasBounds()  ;
    int getBoundsCount()  ;
    java.util.List getBoundsList() ;
    MacroCall getBoundsAt(int index) ;
    int getPrimsCount()  ;
    java.util.List getPrimsList() ;
    ValueSetOrBuilder getPrimAt(int index) ;
    java.util.List getMacrosList() ;
    int getMacrosCount()  ;
    int getMacroAt(int index) ;
}
