/*
 * String list adapter for a drop-down or popup. Each row shows an entry and a delete control.
 * Tapping delete reports the row's position and text to the OnDeleteListener registered through
 * setListener. The adapter itself removes nothing, so the listener must update the list.
 */
package com.zz.mallapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zz.mallapp.R;

import java.util.List;

public class EditAdapter extends ArrayAdapter<String> {
    OnDeleteListener listener;

    public EditAdapter(@NonNull final Context context, int textViewResourceId, @NonNull List<String> objects
    ) {
        super(context, textViewResourceId, objects);
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Each row comes from popwindow_mobile_history2, and the entry text goes into the view
        // with id android.R.id.text1 in that layout.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_mobile_history2, null);
        TextView textView = view.findViewById(android.R.id.text1);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping delete does nothing.
                if (listener != null) {
                    // The position is the one captured when the row was built, and the text is
                    // read again from the adapter at tap time.
                    listener.onDelete(position, getItem(position).toString());
                }
            }
        });
        textView.setText(getItem(position).toString());
        return view;
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(int pos, String entity);
    }
}
