package ui.utils;

import com.jidesoft.utils.SystemInfo;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.ToolTipManager;

import ui.frmwork.Preferences;

/**
 * The locale checks use == against Locale constants, so an equal Locale built separately fails
 * them. Only the Hong Kong test uses equals.
 */
public class DateLocaleHelper {
    
    public static final String ENGLISH_NAME = "English";
    public static final String CHINESE_SIMPLIFIED_NAME = "Chinese (Simplified)";
    public static final String CHINESE_TRADITIONAL_NAME = "Chinese (Traditional)";
    public static final String JAPANESE_NAME = "Japanese";

    /**
     * Charset.forName runs at class load; an unsupported name throws there and the class fails to
     * initialize.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public static final Charset EUC_JP_CHARSET = Charset.forName("EUC-JP");
    public static final Charset EUC_CN_CHARSET = Charset.forName("EUC_CN");
    public static final Charset EUC_TW_CHARSET = Charset.forName("EUC_TW");
	public static final Charset EUC_KR_CHARSET = Charset.forName("EUC-KR");

    /**
     * applies the language preference to the locale and charset used by HSystem.
     */
    public static void applyLanguagePreference() {
        final String localeName = Preferences.getInstance().getPreference("LANGUAGE_LOCALE", (String) null);
        HSystem.getLocale();
        // When the preference is unset, HSystem's locale and charset are left unchanged.
        if (!Strings.isValid(localeName)) {
            // the value is not set, so don't do anything
            return;
        }
        else if (localeName.equals(CHINESE_SIMPLIFIED_NAME)) {
            HSystem.ms_locale = Locale.SIMPLIFIED_CHINESE;
            HSystem.ms_charset = EUC_CN_CHARSET;
        }
        else if (localeName.equals(JAPANESE_NAME)) {
            HSystem.ms_locale = Locale.JAPAN;
            HSystem.ms_charset = EUC_JP_CHARSET;
        }
        else {
            // Any other name, including English or Traditional Chinese, selects US and keeps the
            // current charset.
            HSystem.ms_locale = Locale.US;
        }
    }

    public static String getLocaleString() {
        if (DateLocaleHelper.isJapaneseLocale()) {
            // Japanese yields the language alone ("ja"), while both Chinese branches yield
            // "zh_CN".
            return Locale.JAPANESE.toString();
        }
        else if (DateLocaleHelper.isSimplifiedChineseLocale()) {
            return Locale.SIMPLIFIED_CHINESE.toString();
        }
        else if (DateLocaleHelper.isTraditionalChineseLocale()) {
            // default to simplified chinese for traditional
            return Locale.SIMPLIFIED_CHINESE.toString();
        }
        else {
            // otherwise use the current locale's string
            return HSystem.getLocale().toString();
        }
    }

    public static boolean isOtherLocale() {
        // True for anything that is neither one of the three English locales nor CJK.
        return !isEnglishLocale() && !isCjkLocale();
    }

    public static boolean isEnglishLocale() {
        final Locale l = HSystem.getLocale();
        // Only these three count; for example UK or ENGLISH with no country return false.
        return l == Locale.US || l == Locale.CANADA || l == Locale.CANADA_FRENCH;
    }

    public static boolean isSimplifiedChineseOrJapanese() {
        final Locale l = HSystem.getLocale();
        // Also true for TRADITIONAL_CHINESE. JAPANESE without a country is not included.
        return l == Locale.SIMPLIFIED_CHINESE || l == Locale.TRADITIONAL_CHINESE
                || l == Locale.JAPAN;
    }

    /** Dates are written month first (MM/dd/yyyy) in the English locales. */
    public static boolean usesMonthFirstDates() {
        return isEnglishLocale();
    }

    public static boolean usesMonthDayYearOrder() {
        return usesMonthFirstDates();
    }

    /** Dates are written year first (yyyy/MM/dd) in the CJK locales. */
    public static boolean usesYearFirstDates() {
        return isCjkLocale();
    }

    public static boolean usesYearMonthDayOrder() {
        return usesYearFirstDates();
    }

    /** True while tool tips are turned on. */
    public static boolean isTooltipEnabled() {
        return ToolTipManager.sharedInstance().isEnabled();
    }

    public static boolean isToolTipEnabled() {
        return isTooltipEnabled();
    }

    public static boolean isResourceToolTipEnabled() {
        return isTooltipEnabled();
    }

    public static boolean isDescriptionTooltipEnabled() {
        return isTooltipEnabled();
    }

    /** Tool tips with the resource description are used while tool tips are on. */
    public static boolean useRichToolTips() {
        return isTooltipEnabled();
    }

    /** Names with non-ASCII characters are refused unless the user's environment allows them. */
    public static boolean allowNonAsciiNames() {
        return HSystem.isTestKey("allowNonAsciiNames");
    }

    /** True when the user interface language is not written in the Latin alphabet. */
    public static boolean isNonLatinLocale() {
        return isCjkLocale();
    }

    public static boolean isCjkLocale() {
        return isChineseLocale() || isJapaneseLocale() || isKoreanLocale()
                || SystemInfo.isCJKLocale(HSystem.getLocale());
    }

    public static boolean isChineseLocale() {
        return isSimplifiedChineseLocale() || isTraditionalChineseLocale();
    }

    public static boolean isSimplifiedChineseLocale() {
        final Locale l = HSystem.getLocale();
        return l == Locale.CHINESE || l == Locale.CHINA || l == Locale.SIMPLIFIED_CHINESE
                || l == Locale.PRC;
    }

    public static boolean isTraditionalChineseLocale() {
        final Locale l = HSystem.getLocale();
        // Locale.PRC is the same constant as CHINA and SIMPLIFIED_CHINESE, so zh_CN passes this
        // check as well as the simplified one.
        return l == Locale.TRADITIONAL_CHINESE || l == Locale.TAIWAN || l == Locale.PRC
                || l.equals(new Locale("zh", "HK")); // no Locale constant for Hong Kong
    }

    public static boolean isJapaneseLocale() {
        final Locale l = HSystem.getLocale();
        return l == Locale.JAPANESE || l == Locale.JAPAN;
    }

    public static boolean isKoreanLocale() {
    	final Locale l = HSystem.getLocale();
    	return l == Locale.KOREA || l == Locale.KOREAN;
    }

    public static boolean containsCjk(String str) {
        // An empty string returns false; a null string throws NullPointerException.
        for (int i = 0; i < str.length(); ++i) {
            if (isCjkChar(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isCjkChar(char c) {
        // Each char is tested alone, so a supplementary character such as one from Extension B
        // arrives as two surrogate halves and never matches that block.
        return Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS;
    }

    /**
     * Make sure the TimeZone argument is valid. An ID that TimeZone resolves to "GMT" is
     * rejected unless the ID itself starts with "GMT".
     * @param tz the IN argument passed to TimeZone
     * @return TimeZone.getTimeZone(tz) if no errors
     * @throws IllegalArgumentException for unsupported IDs
     */
    public static TimeZone getTimeZone(String tz) {
        final TimeZone timeZone = TimeZone.getTimeZone(tz);
        // possible default return when the id is bad
        if ("GMT".equals(timeZone.getID()) && !tz.startsWith("GMT")) {
            throw new IllegalArgumentException("Invalid time zone: '" + tz + "'");
        }
        return timeZone;
    }

    public static String localeToString(Locale l) {
        // Example: ja_JP gives "ja-JP", and a locale with no country gives "ja".
        String s = l.getLanguage();
        if (!Strings.isEmpty(l.getCountry())) {
            s += "-" + l.getCountry();
        }
        return s;
    }

    /**
     * Determines if the current timezone has the raw offset of Asia/Tokyo or Asia/Shanghai.
     * Does not take daylight savings into account.
     * 
     * @return true if the timezone offset is the same as Asia/Tokyo or Asia/Shanghai, false otherwise
     */
    public static boolean isAsiaTimeZone() {
        return isTokyoTimeZoneOffset() || isShanghaiTimeZoneOffset();
    }

    /**
     * Determines if the current timezone has the raw offset of Asia/Tokyo.
     * Does not take daylight savings into account.
     * 
     * @return true if the timezone offset is the same as Asia/Tokyo, false otherwise
     */
    public static boolean isTokyoTimeZoneOffset() {
        // Compares raw offsets only (+9 hours here, +8 for Shanghai), so any zone with the same
        // offset matches and daylight saving is ignored.
        return TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("Asia/Tokyo")
                .getRawOffset();
    }

    /**
     * Determines if the current timezone has the raw offset of Asia/Shanghai.
     * Does not take daylight savings into account.
     * 
     * @return true if the timezone offset is the same as Asia/Shanghai, false otherwise
     */
    public static boolean isShanghaiTimeZoneOffset() {
        return TimeZone.getDefault().getRawOffset() == TimeZone.getTimeZone("Asia/Shanghai")
                .getRawOffset();
    }
}
