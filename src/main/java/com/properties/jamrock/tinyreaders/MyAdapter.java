/*
 * Adapts a string array to a RecyclerView, showing one TextView per string and reporting taps to
 * an optional ItemClickListener. Each view holder registers itself as its text view's click
 * listener, forwards the tapped position to the listener and then records it in currentPosition.
 */
package com.properties.jamrock.tinyreaders;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private String[] mDataset;
    private ItemClickListener clickListener;
    /**
     * Last tapped position. It is written after the listener runs, so inside the callback it still
     * holds the previous tap, and it stays 0 until the first tap made while a listener is set.
     */
    int currentPosition;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTextView;
        public MyViewHolder(TextView t) {
            super(t);
            mTextView = t;
            mTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set, a tap neither notifies anyone nor updates currentPosition.
            if (clickListener != null){
                clickListener.onClick(view, getAdapterPosition());
                currentPosition = getAdapterPosition();
            }
        }
    }

    public MyAdapter(String[] myDataset) {
        // The array is kept by reference, so later changes to its elements appear only when rows
        // are rebound.
        mDataset = myDataset;
    }

    @Override
    public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // The cast requires the root of single_word to be a TextView.
        TextView v = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.single_word,parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.mTextView.setText(mDataset[position]);

    }

    @Override
    public int getItemCount() {
        return mDataset.length;
    }

    public void setClickListener(ItemClickListener itemClickListener){
        this.clickListener = itemClickListener;
    }
}
