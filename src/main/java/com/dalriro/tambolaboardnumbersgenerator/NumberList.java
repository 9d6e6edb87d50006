/*
 * Shows the numbers handed over in the launching intent as a vertical, divided list, headed by a
 * count of how many there are. onCreate first wires the RecyclerView to an adapter built on
 * numberItems. It then reads the integer list extra, writes its size into the header and appends
 * one item per number. The adapter is notified last.
 */
package com.dalriro.tambolaboardnumbersgenerator;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import tambola.app.common.NumberItem;
import tambola.app.common.NumberListAdapter;

import java.util.ArrayList;
import java.util.List;

public class NumberList extends AppCompatActivity {

    public TextView totalNumberTextView;
    public RecyclerView recyclerView;
    /**
     * Passed to the adapter in onCreate; entries appended afterwards show only once the adapter is
     * notified.
     */
    public List<NumberItem> numberItems = new ArrayList<>();
    public NumberListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_number_list);
        totalNumberTextView = findViewById(R.id.totalNumberTextview);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new NumberListAdapter(numberItems);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        Intent intent = getIntent();
        // The launching intent must carry this extra under exactly this key, because the list is
        // used directly below.
        ArrayList<Integer> myIntentArrayList = intent.getIntegerArrayListExtra("myListOfNumbersOccured");
        // Both branches print the size: an empty list gives the label followed by 0, and five
        // numbers give the label followed by 5.
        if(myIntentArrayList.isEmpty()) {
            totalNumberTextView.setText(getString(R.string.total_numbers_occured) + " " + 0);
        } else {
            totalNumberTextView.setText(getString(R.string.total_numbers_occured) + " " + myIntentArrayList.size());
        }
        // Each Integer becomes one NumberItem, kept in the order the intent supplied.
        for (int i = 0; i < myIntentArrayList.size(); i++) {
            numberItems.add(new NumberItem(myIntentArrayList.get(i)));
        }
        // Tell the list that its data has changed
        adapter.notifyDataSetChanged();
    }
}
