/*
 * Read accessors for timer settings and their builder: three optional strings, three optional
 * ints, seventeen optional boolean flags, and three enum fields typed DelayMode, TraceMode and
 * Stage. Each field pairs a has-method with its getter, so a caller can tell an unset field from
 * one that was explicitly set.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface TimerSettingsOrBuilder
        extends MessageOrBuilder {
    boolean hasFirstText();

    String getFirstText();


    ByteString getFirstTextBytes();


    boolean hasSecondText();

    String getSecondText();


    ByteString getSecondTextBytes();


    boolean hasThirdText();

    String getThirdText();


    ByteString getThirdTextBytes();


    boolean hasFirstNumber();


    int getFirstNumber();


    /**
     * Despite its name, this field's value is a DelayMode constant, so hasType reports whether a
     * delay mode was set.
     */
    boolean hasType();


    DelayMode getType();


    boolean hasTraceMode();


    TraceMode getTraceMode();


    boolean hasStage();


    Stage getStage();


    boolean hasSecondNumber();


    int getSecondNumber();


    boolean hasFirstFlag();


    boolean getFirstFlag();


    boolean hasSecondFlag();


    boolean getSecondFlag();


    boolean hasThirdFlag();


    boolean getThirdFlag();


    boolean hasFourthFlag();


    boolean getFourthFlag();


    boolean hasFifthFlag();


    boolean getFifthFlag();


    boolean hasSixthFlag();


    boolean getSixthFlag();


    boolean hasSeventhFlag();


    boolean getSeventhFlag();


    boolean hasEighthFlag();


    boolean getEighthFlag();


    boolean hasNinthFlag();


    boolean getNinthFlag();


    boolean hasTenthFlag();


    boolean getTenthFlag();


    boolean hasEleventhFlag();


    boolean getEleventhFlag();


    boolean hasTwelfthFlag();


    boolean getTwelfthFlag();


    boolean hasThirteenthFlag();


    boolean getThirteenthFlag();


    /**
     * The third int sits between the thirteenth and fourteenth flags in accessor order; the
     * ordinal names of the flags count only the flags.
     */
    boolean hasThirdNumber();


    int getThirdNumber();


    boolean hasFourteenthFlag();


    boolean getFourteenthFlag();


    boolean hasFifteenthFlag();


    boolean getFifteenthFlag();


    boolean hasSixteenthFlag();


    boolean getSixteenthFlag();


    boolean hasSeventeenthFlag();


    boolean getSeventeenthFlag();
}
