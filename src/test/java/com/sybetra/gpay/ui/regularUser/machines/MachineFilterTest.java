/*
 * Checks MachinesAdapter's filter by calling its two passes directly on the test thread.
 * performFiltering builds a result from the text, publishResults hands that result to the adapter,
 * and the test then reads filteredMachines back up to getItemCount. Titles match whatever their
 * case, and a blank text brings back the whole list. Adding, replacing or clearing machines in the
 * adapter changes what later passes search.
 */
package com.sybetra.gpay.ui.regularUser.machines;

import static org.junit.Assert.assertEquals;


import com.sybetra.gpay.ui.admin.action.ActionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The machines grid narrowed to the titles that contain a text. */
@RunWith(RobolectricTestRunner.class)
public class MachineFilterTest {

    /**
     * Only the title is set, since these tests compare titles alone.
     */
    private static ActionItem machine(String title) {
        ActionItem item = new ActionItem();
        item.title = title;
        return item;
    }

    private static List<String> shownAfterFiltering(MachinesAdapter adapter, String text) {
        MachineFilter filter = (MachineFilter) adapter.getFilter();
        // Both passes run on this thread, so the adapter already holds the new list when the loop
        // below reads it.
        filter.publishResults(text, filter.performFiltering(text));
        List<String> titles = new ArrayList<>();
        // Only the first getItemCount entries are read, so the list returned is what the grid
        // would show.
        for (int i = 0; i < adapter.getItemCount(); i++) titles.add(adapter.filteredMachines.get(i).title);
        return titles;
    }

    @Test
    public void filterKeepsTheTitlesContainingTheTextWhateverItsCase() {
        MachinesAdapter adapter = new MachinesAdapter(Arrays.asList(machine("W1"), machine("W12"), machine("WD3")), 0);

        // "w1" matches W1 and W12 whatever the case, but not WD3, whose second character is D.
        assertEquals(Arrays.asList("W1", "W12"), shownAfterFiltering(adapter, "w1"));
        assertEquals(Arrays.asList("WD3"), shownAfterFiltering(adapter, "d"));
        // An empty or blank text shows every machine again.
        assertEquals(Arrays.asList("W1", "W12", "WD3"), shownAfterFiltering(adapter, ""));
        assertEquals(Arrays.asList("W1", "W12", "WD3"), shownAfterFiltering(adapter, "  "));
        // No title contains D7, so nothing is shown.
        assertEquals(Arrays.asList(), shownAfterFiltering(adapter, "D7"));

        // A machine found later is filtered too; a list replaced by the scan is filtered as it is now.
        adapter.addMachine(machine("W7"));
        // Only W7 contains a 7, which shows the added machine is searched along with the three
        // from the constructor.
        assertEquals(Arrays.asList("W7"), shownAfterFiltering(adapter, "7"));
        adapter.replaceAll(Arrays.asList(machine("W2"), machine("W20")));
        assertEquals(Arrays.asList("W2", "W20"), shownAfterFiltering(adapter, "w2"));
        adapter.clear();
        // After clear, even the empty text, which otherwise shows everything, gives no rows.
        assertEquals(Arrays.asList(), shownAfterFiltering(adapter, ""));
    }

    /** The user types on: the next pass runs before the first pass's result is published. */
    private abstract static class TypingOn extends android.widget.Filter {
        /**
         * Extending Filter lets this helper name FilterResults, a protected nested class of
         * android.widget.Filter; the class itself is never instantiated. The first pass's result
         * is kept and published only after a second pass has run, so the test shows whether the
         * later pass disturbs it.
         */
        static void publishAfterNextPass(MachineFilter filter, String text, String next) {
            FilterResults first = filter.performFiltering(text);
            filter.performFiltering(next);
            filter.publishResults(text, first);
        }
    }

    @Test
    public void aResultIsPublishedAsItWasFoundWhileTheNextPassRuns() {
        MachinesAdapter adapter = new MachinesAdapter(Arrays.asList(machine("W1"), machine("W12"), machine("WD3")), 0);
        MachineFilter filter = (MachineFilter) adapter.getFilter();

        TypingOn.publishAfterNextPass(filter, "w1", "d");

        // The published rows are the "w1" matches, not the "d" match from the pass that ran in
        // between.
        assertEquals(2, adapter.getItemCount());
        assertEquals("W1", adapter.filteredMachines.get(0).title);
        assertEquals("W12", adapter.filteredMachines.get(1).title);
    }
}
