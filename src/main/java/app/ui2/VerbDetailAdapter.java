/*
 * Lists a verb's categories in a RecyclerView as pairs of rows: a coloured chip with a short
 * label, then a title and description explaining it. Positions map to categories by halving, and
 * even positions get the chip layout while odd ones get the section layout, so the holder class
 * found at bind time decides which branch fills the row. Both branches read the VerbEntry and verb
 * name through the holder's adapter and pick text by the category's ordinal, with app-language
 * choices made by testing the package name for language words.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.chip.Chip;
import com.itipton.englishverbs.pro.R;

import items.VerbEntry;
import app.util.AppHelper;

import java.util.ArrayList;

public final class VerbDetailAdapter extends RecyclerView.Adapter<ViewHolder> {

    public final VerbEntry verbInfo;
    /**
     * Categories in display order; each one's ordinal selects the text and colour used when
     * binding.
     */
    public final ArrayList<VerbCategory> items;

    public final String verbName;

    public VerbDetailAdapter(ArrayList<VerbCategory> items, VerbEntry verbInfo,
                      String verbName, String text) {
        this.items = items;
        this.verbInfo = verbInfo;
        // May be null; English descriptions then fall back to the unformatted strings.
        this.verbName = verbName;
    }

    // every category takes two rows: a chip header followed by its description
    @Override
    public final int getItemCount() {
        // For example, three categories give six rows, positions 0 through 5.
        return items.size() * 2;
    }

    static final int TYPE_HEADER = 0;
    static final int TYPE_SECTION = 1;

    @Override
    public final int getItemViewType(int position) {
        // Even positions are chip headers and odd ones the sections below them, e.g. position 4 is
        // the header and 5 the section of the third category.
        if (position % 2 == 0) return TYPE_HEADER;
        else return TYPE_SECTION;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        // Both rows of a pair resolve to the same category, e.g. positions 2 and 3 both give index
        // 1.
        int i = position / 2;

        // Guards against a position beyond twice the list size, leaving the row unbound rather
        // than throwing.
        if (i >= items.size()) return;

        VerbCategory category = items.get(i);

        if (holder instanceof ChipViewHolder) {
            ChipViewHolder chipHolder = ((ChipViewHolder) holder);
            Chip chip = chipHolder.chip;
            // Read through the holder's adapter, which is this same adapter because
            // onCreateViewHolder passes this.
            VerbEntry verbInfo = chipHolder.adapter.verbInfo;
            Context context = chipHolder.itemView.getContext();

            String text;
            // Only ordinal 4 keeps this blue; every other branch sets its own colour.
            int color = R.color.system_blue;
            switch (category.ordinal()) {
                case 0: {
                    // Ordinal 0 labels the verb regular in mint or irregular in pink.
                    if (verbInfo.regular) {
                        text = context.getString(R.string.verb_regular);
                        color = R.color.system_mint;
                    } else {
                        text = context.getString(R.string.verb_irregular);
                        color = R.color.system_pink;
                    }
                    break;
                }
                case 1: {
                    // The || short-circuits, so transitivity is read only when showTransitivity is
                    // true.
                    if (!verbInfo.showTransitivity || verbInfo.transitivity.isEmpty()) {
                        // An empty gray chip marks transitivity that is hidden or unset.
                        text = "";
                        color = R.color.system_gray;
                        break;
                    }
                    // Switching on a String compares by equals, so only these four exact lowercase
                    // values get a label; any other value yields an empty gray chip.
                    switch (verbInfo.transitivity) {
                        case "transitive":
                            text = context.getString(R.string.verb_transitive_label);
                            // German-language packages show every transitivity chip in gray;
                            // elsewhere each kind gets its own colour, while ditransitive stays
                            // gray in all apps.
                            color = context.getPackageName().contains("german") ? R.color.system_gray : R.color.system_blue;
                            break;
                        case "intransitive":
                            text = context.getString(R.string.verb_intransitive_label);
                            color = context.getPackageName().contains("german") ? R.color.system_gray : R.color.system_teal;
                            break;
                        case "both":
                            text = context.getString(R.string.verb_both_label);
                            color = context.getPackageName().contains("german") ? R.color.system_gray : R.color.system_green;
                            break;
                        case "ditransitive":
                            text = context.getString(R.string.verb_ditransitive_label);
                            color = R.color.system_gray;
                            break;
                        default:
                            text = "";
                            color = R.color.system_gray;
                            break;
                    }
                    break;
                }
                case 2: {
                    text = "";
                    color = R.color.system_gray;
                    break;
                }
                case 3: {
                    // French is detected through AppHelper and the other languages by package-name
                    // words tested in order, so the first match wins and an unmatched package
                    // falls back to the Spanish title.
                    if (AppHelper.isFrenchApp(context)) {
                        text = context.getString(R.string.verb_nonreflexive_title_french);
                    } else if (context.getPackageName().contains("italian")) {
                        text = context.getString(R.string.verb_nonreflexive_title_italian);
                    } else if (context.getPackageName().contains("spanish")) {
                        text = context.getString(R.string.verb_nonreflexive_title_spanish);
                    } else if (context.getPackageName().contains("portuguese")) {
                        text = context.getString(R.string.verb_nonreflexive_title_portuguese);
                    } else {
                        text = context.getString(R.string.verb_nonreflexive_title_spanish);
                    }
                    // Colour is chosen separately from the title: brown for Italian or Portuguese
                    // packages, indigo for all others including French and Spanish.
                    if (context.getPackageName().contains("italian") || context.getPackageName().contains("portuguese")) {
                        color = R.color.system_brown;
                    } else {
                        color = R.color.system_indigo;
                    }
                    break;
                }
                case 4: {
                    // keeps the default chip color
                    text = "";
                    break;
                }
                case 5:
                    // Ordinal 5 shows no text but a green background, unlike the gray blanks of
                    // ordinals 2, 6 and 7.
                    text = "";
                    color = R.color.system_green;
                    break;
                case 6: {
                    text = "";
                    color = R.color.system_gray;
                    break;
                }
                case 7: {
                    text = "";
                    color = R.color.system_gray;
                    break;
                }
                default:
                    text = "";
                    color = R.color.system_gray;
                    break;
            }
            // Every chip gets bold white text on the chosen background, with the background passed
            // as a colour resource id rather than a resolved colour value.
            chip.setText(text);
            chip.setTextColor(ContextCompat.getColor(context, android.R.color.white));
            chip.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            chip.setChipBackgroundColorResource(color);
        } else if (holder instanceof TenseHeaderViewHolder) {
            TenseHeaderViewHolder tenseHolder = ((TenseHeaderViewHolder) holder);
            VerbDetailAdapter adapter = tenseHolder.adapter;
            VerbEntry verbInfo = adapter.verbInfo;
            Context context = tenseHolder.itemView.getContext();

            String title;
            String description;
            switch (category.ordinal()) {
                case 0: {
                    if (verbInfo.regular) {
                        title = context.getString(R.string.verb_regular_title);
                        description = context.getString(R.string.verb_regular_description);
                    } else {
                        title = context.getString(R.string.verb_irregular_title);
                        description = context.getString(R.string.verb_irregular_description);
                    }
                    break;
                }
                case 1: {
                    String verb = adapter.verbName;
                    // Same blank condition as the chip branch, so both rows of an unset or hidden
                    // transitivity go empty together.
                    if (!verbInfo.showTransitivity || verbInfo.transitivity.isEmpty()) {
                        title = "";
                        description = "";
                        break;
                    }
                    switch (verbInfo.transitivity) {
                        case "transitive":
                            title = context.getString(R.string.verb_transitive_title);
                            // English apps insert the verb into the description, and a null verb
                            // name falls through to the unformatted string. For the verb "walk"
                            // the transitive text receives walk, walks, walk.
                            if (context.getPackageName().contains("english") && verb != null) {
                                description = String.format(context.getString(R.string.verb_transitive_description), verb, verb + "s", verb);
                            } else {
                                // Non-English apps use fixed text, with German packages getting
                                // their own description string.
                                description = context.getPackageName().contains("german") ? context.getString(R.string.verb_transitive_description_german) : context.getString(R.string.verb_transitive_description);
                            }
                            break;
                        case "intransitive":
                            title = context.getString(R.string.verb_intransitive_title);
                            if (context.getPackageName().contains("english") && verb != null) {
                                // Intransitive passes the bare verb three times; the both case
                                // below passes it twice.
                                description = String.format(context.getString(R.string.verb_intransitive_description), verb, verb, verb);
                            } else {
                                description = context.getPackageName().contains("german") ? context.getString(R.string.verb_intransitive_description_german) : context.getString(R.string.verb_intransitive_description);
                            }
                            break;
                        case "both":
                            title = context.getString(R.string.verb_both_title);
                            if (context.getPackageName().contains("english") && verb != null) {
                                description = String.format(context.getString(R.string.verb_both_description), verb, verb);
                            } else {
                                description = context.getPackageName().contains("german") ? context.getString(R.string.verb_both_description_german) : context.getString(R.string.verb_both_description);
                            }
                            break;
                        case "ditransitive":
                            title = context.getString(R.string.verb_ditransitive_title);
                            // Ditransitive has one description for every app, with no verb
                            // inserted.
                            description = context.getString(R.string.verb_ditransitive_description);
                            break;
                        default:
                            title = "";
                            // Unrecognised transitivity values give an empty title and
                            // description, matching the empty chip above.
                            description = "";
                            break;
                    }
                    break;
                }
                case 2: {
                    title = "";
                    description = "";
                    break;
                }
                case 3: {
                    // Same language order as the chip title, so the chip text and this title
                    // always agree.
                    if (AppHelper.isFrenchApp(context)) {
                        title = context.getString(R.string.verb_nonreflexive_title_french);
                        description = context.getString(R.string.verb_nonreflexive_description_french);
                    } else if (context.getPackageName().contains("italian")) {
                        title = context.getString(R.string.verb_nonreflexive_title_italian);
                        description = context.getString(R.string.verb_nonreflexive_description_italian);
                    } else if (context.getPackageName().contains("spanish")) {
                        title = context.getString(R.string.verb_nonreflexive_title_spanish);
                        description = context.getString(R.string.verb_nonreflexive_description_spanish);
                    } else if (context.getPackageName().contains("portuguese")) {
                        title = context.getString(R.string.verb_nonreflexive_title_portuguese);
                        description = context.getString(R.string.verb_nonreflexive_description_portuguese);
                    } else {
                        // Unmatched packages get the Spanish title and description, as the chip
                        // does.
                        title = context.getString(R.string.verb_nonreflexive_title_spanish);
                        description = context.getString(R.string.verb_nonreflexive_description_spanish);
                    }

                    break;
                }
                case 4: {
                    title = "";
                    description = "";
                    break;
                }
                case 5: {
                    title = "";
                    description = "";
                    break;
                }
                case 6: {
                    title = "";
                    description = "";
                    break;
                }
                case 7: {
                    title = "";
                    description = "";
                    break;
                }
                default:
                    title = "";
                    description = "";
                    break;
            }
            // Blank categories still set empty strings, which clears text left over from a
            // recycled row.
            tenseHolder.titleView.setText(title);
            tenseHolder.descriptionView.setText(description);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated with the parent for layout params but not attached, leaving
        // attachment to the RecyclerView.
        Context context = parent.getContext();
        // The layout chosen here must match getItemViewType, since binding picks its branch by the
        // holder's class.
        if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_verb_detail_section_header, parent, false);
            // Each holder gets this adapter so its bind branch can read verbInfo and verbName.
            return new ChipViewHolder(this, itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_verb_detail_section, parent, false);
            return new TenseHeaderViewHolder(this, itemView);
        }
    }

}
