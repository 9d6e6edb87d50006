/*
 * Checks NumberList and TambolaOptions on their own, building each activity directly rather than
 * through a game screen. open puts the given numbers under the same extra key the caller screens
 * send, then idles the main looper so the RecyclerView has laid out its rows before they are
 * counted.
 */
package com.dalriro.tambolaboardnumbersgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NumberListAndOptionsTest {

    private static NumberList open(Integer... numbers) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NumberList.class);
        intent.putIntegerArrayListExtra("myListOfNumbersOccured", new ArrayList<>(Arrays.asList(numbers)));
        NumberList list = Robolectric.buildActivity(NumberList.class, intent).setup().get();
        // Without this idle the rows may not be laid out yet, and the child count would read 0.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void showsTotalAndOneRowPerNumberInOrderWithDivider() {
        // 42, 7, 90 is unsorted on purpose: the rows must keep the given order, not sort it.
        NumberList list = open(42, 7, 90);
        assertEquals(list.getString(R.string.total_numbers_occured) + " 3", list.totalNumberTextView.getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Counts the attached row views, which matches the item count since all three rows get
        // laid out.
        assertEquals(3, rows.getChildCount());
        String[] expected = {"42", "7", "90"};
        for (int i = 0; i < expected.length; i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.number);
            assertEquals(expected[i], row.getText().toString());
        }
        assertEquals(1, rows.getItemDecorationCount());
        assertTrue(rows.getItemDecorationAt(0) instanceof DividerItemDecoration);
    }

    @Test
    public void emptyListShowsZeroAndNoRows() {
        // No arguments gives an empty list, which must show a total of 0 and no rows.
        NumberList list = open();
        assertEquals(list.getString(R.string.total_numbers_occured) + " 0", list.totalNumberTextView.getText().toString());
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void optionsScreenOpensWithItsLayout() {
        TambolaOptions options = Robolectric.buildActivity(TambolaOptions.class).setup().get();
        ViewGroup content = options.findViewById(android.R.id.content);
        // The content frame must hold just the one inflated layout root, and it must be on screen.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0).isShown());
    }
}
