/*
 * Binds a list of NumberItem values to a RecyclerView. onCreateViewHolder inflates one
 * number_list_row per row, ViewHolder keeps that row's number TextView, and onBindViewHolder
 * writes the item at each position into it. getItemCount reports the list's size, so the list
 * handed to the constructor decides every row.
 */
package tambola.app.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.tambolaboardnumbersgenerator.R;

import java.util.List;

/**
 * Shows each number of the list in a row of its own.
 */
public class NumberListAdapter extends RecyclerView.Adapter<NumberListAdapter.ViewHolder> {

    public final List<NumberItem> numberItems;

    public NumberListAdapter(List<NumberItem> numberItems) {
        // Holds the caller's list by reference, so changes to it reach the rows only after the
        // adapter is notified.
        this.numberItems = numberItems;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberTextView;

        public ViewHolder(View view) {
            super(view);
            numberTextView = view.findViewById(R.id.number);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row's layout params fit it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.number_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // String.valueOf on the Integer shows a null number as the text "null" rather than
        // throwing.
        holder.numberTextView.setText(String.valueOf(numberItems.get(position).number));
    }

    @Override
    public int getItemCount() {
        return numberItems.size();
    }
}
