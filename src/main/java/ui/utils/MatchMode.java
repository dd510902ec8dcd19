package ui.utils;

/**
 * Enumeration of different types of string matching
 * 
 * 
 */
public enum MatchMode {
    /**
     * Each matching rule comes as a case-sensitive and case-insensitive pair.
     */
    MATCHES_CASE_SENSITIVE,
    MATCHES_CASE_INSENSITIVE,
    CONTAINS_CASE_SENSITIVE,
    CONTAINS_CASE_INSENSITIVE,
    STARTS_WITH_CASE_SENSITIVE,
    STARTS_WITH_CASE_INSENSITIVE,
    ENDS_WITH_CASE_SENSITIVE,
    ENDS_WITH_CASE_INSENSITIVE;
}
