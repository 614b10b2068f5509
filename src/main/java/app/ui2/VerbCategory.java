/*
 * Names the detail rows that VerbDetailsFragment chooses per language and passes to
 * VerbDetailAdapter.
 */
package app.ui2;

public enum VerbCategory {
    REGULAR,
    TRANSITIVITY,
    AUXILIARY,
    REFLEXIVE,
    CASES,
    PREPOSITION,
    IRE_TYPE,
    STEM_CHANGE;
}
