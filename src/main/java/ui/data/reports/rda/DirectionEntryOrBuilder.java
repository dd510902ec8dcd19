/*
 * Read accessors shared by a direction entry message and its builder. It has four optional
 * strings, each readable as a String or a ByteString, and an optional long, all with presence
 * checks. Properties, members and a list of longs are repeated fields, read by list, count or
 * index from 0 up to the count.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DirectionEntryOrBuilder
        extends MessageOrBuilder {
    boolean hasDirection();

    String getDirection();


    ByteString getDirectionBytes();


    boolean hasFirstText();

    String getFirstText();


    ByteString getFirstTextBytes();


    boolean hasSecondText();

    String getSecondText();


    ByteString getSecondTextBytes();


    boolean hasThirdText();

    String getThirdText();


    ByteString getThirdTextBytes();


    boolean hasNumericValue();


    long getNumericValue();


    List<Property> getPropertiesList();


    Property getProperties(int index);


    int getPropertiesCount();


    List<? extends PropertyOrBuilder> getPropertiesOrBuilderList();


    PropertyOrBuilder getPropertiesOrBuilder(int index);


    List<Member> getMembersList();


    Member getMembers(int index);


    int getMembersCount();


    List<? extends MemberOrBuilder> getMembersOrBuilderList();


    MemberOrBuilder getMembersOrBuilder(int index);


    List<Long> getValuesList();


    int getValuesCount();


    long getValues(int index);
}
