/*
 * Wraps a base adapter and inserts header rows at positions computed by setSections, translating
 * positions and view types between the combined list and the base list. Headers sit in a sparse
 * array keyed by combined position. The type, create and bind callbacks consult it to send each
 * row either to the header holder or to the base adapter. Any change from the base adapter
 * triggers a full refresh, but header positions are recomputed only when setSections is called
 * again.
 */
package com.sybetra.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Shows a base adapter's rows with section headers between them. A header has view type 0; the
 * base adapter's types are shifted up by one.
 */
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base view types are shifted up by one, so a base type of -1 would collide with headers.
     */
    private static final int SECTION_TYPE = 0;

    private final Context context;
    private final int sectionResourceId;
    private final int textResourceId;
    private final RecyclerView.Adapter baseAdapter;
    // Keyed by the header's position in this adapter.
    private final SparseArray<Section> sections = new SparseArray<>();

    /**
     * A header shown before the base adapter's row firstPosition.
     */
    public static class Section {
        final int firstPosition;
        final CharSequence title;
        /**
         * Set by setSections to firstPosition plus the number of headers sorted before it.
         */
        int sectionedPosition;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }

    public SimpleSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                              RecyclerView.Adapter baseAdapter) {
        this.context = context;
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.baseAdapter = baseAdapter;
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Sorts a copy, so the caller's array order stays, but each Section's sectionedPosition is
     * written in place. Headers with firstPosition 0 and 3 land at 0 and 4, so base row 3 shows at
     * 5. Equal firstPositions give adjacent headers, and the ascending keys suit append.
     */
    public void setSections(Section[] newSections) {
        sections.clear();
        Section[] sorted = newSections.clone();
        Arrays.sort(sorted, (a, b) -> Integer.compare(a.firstPosition, b.firstPosition));
        for (int offset = 0; offset < sorted.length; offset++) {
            sorted[offset].sectionedPosition = sorted[offset].firstPosition + offset;
            sections.append(sorted[offset].sectionedPosition, sorted[offset]);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(context).inflate(sectionResourceId, parent, false);
            return new SectionViewHolder(view, textResourceId);
        }
        // Undoes the shift added in getItemViewType.
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeader(position)) {
            ((SectionViewHolder) holder).title.setText(sections.get(position).title);
        } else {
            baseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? SECTION_TYPE
                : baseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    @Override
    public int getItemCount() {
        // Every header adds one row, so headers still show when the base adapter is empty.
        return baseAdapter.getItemCount() + sections.size();
    }

    private boolean isSectionHeader(int position) {
        return sections.get(position) != null;
    }

    /**
     * Subtracts the headers above the position, stopping at the first key not below it because
     * keys ascend. With headers at 0 and 4, position 5 maps to base row 3 and position 2 to row 1.
     */
    private int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        for (int i = 0; i < sections.size() && sections.keyAt(i) < sectionedPosition; i++) {
            offset++;
        }
        return sectionedPosition - offset;
    }
}
