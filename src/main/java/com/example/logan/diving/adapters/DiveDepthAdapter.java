/*
 * Gives a RecyclerView a fixed run of 5000 rows that carry no data. getItemViewType marks position
 * 0 as the header type, onCreateViewHolder inflates wave_header or wave_default by that type, and
 * onBindViewHolder leaves the inflated views unchanged.
 */
package com.example.logan.diving.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.logan.diving.R;

public class DiveDepthAdapter extends RecyclerView.Adapter<DiveDepthAdapter.ViewHolder> {

    /**
     * The two ids only need to differ from each other, because RecyclerView keeps a separate
     * recycled-view pool for each type.
     */
    private static final int TYPE_HEADER = 1001;
    private static final int TYPE_DEFAULT = 1002;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wave_header, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wave_default, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 yields 1001 and the header layout, while positions 1 through
        // 4999 yield 1002.
        return (position == 0) ? TYPE_HEADER : TYPE_DEFAULT;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is constant, so the list never changes size and never needs notify calls.
        return 5000;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
