/*
 * Read accessors for an options response and its builder: repeated Options entries with OrBuilder
 * views, plus three optional strings, including an error string. Each string is read as a String
 * or a ByteString and checked with a has-method.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface OptionsResponseOrBuilder
        extends MessageOrBuilder {
    List<Options> getOptionsList();


    Options getOptions(int index);


    int getOptionsCount();


    List<? extends OptionsOrBuilder> getOptionsOrBuilderList();


    OptionsOrBuilder getOptionsOrBuilder(int index);


    boolean hasFirstText();

    String getFirstText();


    ByteString getFirstTextBytes();


    boolean hasErrorString();


    String getErrorString();


    ByteString getErrorStringBytes();


    boolean hasSecondText();

    String getSecondText();


    ByteString getSecondTextBytes();
}
