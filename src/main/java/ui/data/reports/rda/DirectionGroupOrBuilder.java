/*
 * Read accessors for a direction group message and its builder. It has the same optional strings,
 * optional long, properties and members as a direction entry. Repeated fields come as list, count
 * and indexed getters, with OrBuilder views for the sub-messages.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface DirectionGroupOrBuilder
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


    /**
     * Unlike the entry's single values list, a group carries two independent lists of longs, each
     * with its own count and index range.
     */
    List<Long> getFirstValuesList();


    int getFirstValuesCount();


    long getFirstValues(int index);


    List<Long> getSecondValuesList();


    int getSecondValuesCount();


    long getSecondValues(int index);
}
