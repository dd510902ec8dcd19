/*
 * Read accessors for repeated int titles, nested symbol messages and path counts, each with a raw
 * list and an indexed getter.
 */
package ui.data.xgd.proto;

import com.google.protobuf.MessageOrBuilder;

public interface Option extends MessageOrBuilder {

    java.util.List getTitlesList();

    int getTitlesCount();

    int getTitleAt(int index);

    java.util.List getSymbolsList();

    MessageOrBuilder getSymbolAt(int index);

    int getSymbolsCount();

    java.util.List getCountsList();

    PathOrBuilder getCountAt(int index);
}
