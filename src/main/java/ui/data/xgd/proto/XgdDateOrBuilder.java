/*
 * Read accessors for document properties, mostly optional byte-string fields such as created,
 * date, keywords, comment and company, plus an int modified time and author id. Title and subject
 * expose only has checks.
 */
package ui.data.xgd.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface XgdDateOrBuilder extends MessageOrBuilder {
    boolean hasCreated() ;
    ByteString getCreatedBytes();

    boolean hasModified() ;
    int getModifiedTime();

    boolean hasAuthor() ;
    int getAuthorId();

    boolean hasDate() ;
    ByteString getDateBytes();

    boolean hasTitle() ;
    boolean hasSubject() ;
    boolean hasKeywords() ;

    ByteString getKeywordsBytes();

    boolean hasComment() ;

    ByteString getCommentBytes();

    boolean hasCompany() ;

    ByteString getCompanyBytes();
}
