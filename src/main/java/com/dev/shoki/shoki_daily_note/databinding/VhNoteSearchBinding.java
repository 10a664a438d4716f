package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/vh_note_search.xml. */
public class VhNoteSearchBinding extends ViewsBinding {
    public final TextView txtvCreateDate;
    public final TextView txtvMemo;
    public final AppCompatImageView imgvNote;

    public VhNoteSearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtvCreateDate = root.findViewById(R.id.txtvCreateDate);
        txtvMemo = root.findViewById(R.id.txtvMemo);
        imgvNote = root.findViewById(R.id.imgvNote);
    }

    public static VhNoteSearchBinding bind(View view) {
        return new VhNoteSearchBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
