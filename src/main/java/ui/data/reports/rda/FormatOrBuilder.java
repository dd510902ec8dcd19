/*
 * Read-only view of a large format record built from repeating shapes: booleans followed by a
 * SegmentManager and ComponentInstance pair, booleans followed by a String and its ByteString
 * form, booleans followed by a float, a long run of stand-alone booleans, int values, two nested
 * messages each readable as message or builder view, and a repeated FormatRule group. Each boolean
 * that precedes a value follows protobuf's presence-check shape, so test it before relying on the
 * value whenever unset must differ from default.
 */
package ui.data.reports.rda;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface FormatOrBuilder extends MessageOrBuilder {

	boolean flag1();

	boolean flag2();

	boolean flag3();

	/**
	 * file and device are read after flag3, and file2 and device2 after flag6; they use the same
	 * SegmentManager and ComponentInstance pairing as PinListPanel, GeneralDisplay and
	 * SelectionOrBuilder.
	 */
	SegmentManager file();

	ComponentInstance device();

	boolean flag6();

	SegmentManager file2();

	ComponentInstance device2();

	boolean flag9();

	/**
	 * Each String accessor in this run has a ByteString twin right after it, so code can take
	 * either form without converting.
	 */
	String text10();

	ByteString bytes11();

	boolean flag12();

	String text13();

	ByteString bytes14();

	boolean flag15();

	String text16();

	ByteString bytes17();

	boolean flag18();

	String text19();

	ByteString bytes20();

	boolean flag21();

	String text22();

	ByteString bytes23();

	boolean flag24();

	String text25();

	ByteString bytes26();

	boolean flag27();

	String text28();

	ByteString bytes29();

	boolean flag30();

	String text31();

	ByteString bytes32();

	boolean flag33();

	String text34();

	ByteString bytes35();

	boolean flag36();

	String text37();

	ByteString bytes38();

	/**
	 * From flag39 to decimal100, each boolean is followed by one float; a float keeps about seven
	 * significant digits, so 0.1f widened to double shows as 0.10000000149011612.
	 */
	boolean flag39();

	float decimal40();

	boolean flag41();

	float decimal42();

	boolean flag43();

	float decimal44();

	boolean flag45();

	float decimal46();

	boolean flag47();

	float decimal48();

	boolean flag49();

	float decimal50();

	boolean flag51();

	float decimal52();

	boolean flag53();

	float decimal54();

	boolean flag55();

	float decimal56();

	boolean flag57();

	float decimal58();

	boolean flag59();

	float decimal60();

	boolean flag61();

	float decimal62();

	boolean flag63();

	float decimal64();

	boolean flag65();

	float decimal66();

	boolean flag67();

	float decimal68();

	boolean flag69();

	float decimal70();

	boolean flag71();

	float decimal72();

	boolean flag73();

	float decimal74();

	boolean flag75();

	float decimal76();

	boolean flag77();

	float decimal78();

	boolean flag79();

	float decimal80();

	boolean flag81();

	float decimal82();

	boolean flag83();

	float decimal84();

	boolean flag85();

	float decimal86();

	boolean flag87();

	float decimal88();

	boolean flag89();

	float decimal90();

	boolean flag91();

	float decimal92();

	boolean flag93();

	float decimal94();

	boolean flag95();

	float decimal96();

	boolean flag97();

	float decimal98();

	boolean flag99();

	float decimal100();

	/**
	 * From flag101 the booleans stand alone with no value getter, each carrying its own setting,
	 * until flag157, which heads text158 and bytes159.
	 */
	boolean flag101();

	boolean flag102();

	boolean flag103();

	boolean flag104();

	boolean flag105();

	boolean flag106();

	boolean flag107();

	boolean flag108();

	boolean flag109();

	boolean flag110();

	boolean flag111();

	boolean flag112();

	boolean flag113();

	boolean flag114();

	boolean flag115();

	boolean flag116();

	boolean flag117();

	boolean flag118();

	boolean flag119();

	boolean flag120();

	boolean flag121();

	boolean flag122();

	boolean flag123();

	boolean flag124();

	boolean flag125();

	boolean flag126();

	boolean flag127();

	boolean flag128();

	boolean flag129();

	boolean flag130();

	boolean flag131();

	boolean flag132();

	boolean flag133();

	boolean flag134();

	boolean flag135();

	boolean flag136();

	boolean flag137();

	boolean flag138();

	boolean flag139();

	boolean flag140();

	boolean flag141();

	boolean flag142();

	boolean flag143();

	boolean flag144();

	boolean flag145();

	boolean flag146();

	boolean flag147();

	boolean flag148();

	boolean flag149();

	boolean flag150();

	boolean flag151();

	boolean flag152();

	boolean flag153();

	boolean flag154();

	boolean flag155();

	boolean flag156();

	boolean flag157();

	String text158();

	ByteString bytes159();

	boolean flag160();

	String text161();

	ByteString bytes162();

	boolean flag163();

	String text164();

	ByteString bytes165();

	/**
	 * hasGroupName, getGroupName and getGroupNameBytes keep the same check, String, ByteString
	 * order as the numbered triples around them.
	 */
	boolean hasGroupName();

	String getGroupName();

	ByteString getGroupNameBytes();

	boolean flag169();

	String text170();

	ByteString bytes171();

	boolean flag172();

	String text173();

	ByteString bytes174();

	boolean flag175();

	String text176();

	ByteString bytes177();

	boolean flag178();

	String text179();

	ByteString bytes180();

	boolean flag181();

	String text182();

	ByteString bytes183();

	boolean flag184();

	String text185();

	ByteString bytes186();

	boolean flag187();

	int number188();

	boolean flag189();

	int number190();

	boolean flag191();

	int number192();

	boolean hasPrecision();

	int getPrecision();

	boolean flag195();

	boolean flag196();

	boolean flag197();

	/**
	 * formatPrimary returns the FormatPrimary message and formatPrimaryOrBuilder its builder-side
	 * view; formatSecondary after flag200 repeats this pairing.
	 */
	FormatPrimary formatPrimary();

	FormatPrimaryOrBuilder formatPrimaryOrBuilder();

	boolean flag200();

	FormatSecondary formatSecondary();

	FormatSecondaryOrBuilder formatSecondaryOrBuilder();

	boolean flag203();

	float decimal204();

	boolean flag205();

	boolean flag206();

	boolean flag207();

	int number208();

	boolean flag209();

	boolean flag210();

	boolean flag211();

	float decimal212();

	boolean flag213();

	float decimal214();

	boolean flag215();

	float decimal216();

	/**
	 * The FormatRule group is read either as raw Lists, whose elements are Object and need a cast,
	 * or element by element through formatRule and formatRuleOrBuilder.
	 */
	List list217();

	FormatRule formatRule(int index);

	int number219();

	List list220();

	FormatRuleOrBuilder formatRuleOrBuilder(int index);

	boolean flag222();

	float decimal223();

	boolean flag224();

	float decimal225();
}
