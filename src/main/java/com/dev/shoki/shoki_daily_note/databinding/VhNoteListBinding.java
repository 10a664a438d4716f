package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/vh_note_list.xml. */
public class VhNoteListBinding extends NoteMemoBinding {
    public final TextView txtvCreateDate;
    public final AppCompatImageView imgvNote;

    public VhNoteListBinding(DataBindingComponent component, View root) {
        super(component, root);
        txtvCreateDate = root.findViewById(R.id.txtvCreateDate);
        imgvNote = root.findViewById(R.id.imgvNote);
    }

    public static VhNoteListBinding bind(View view) {
        return new VhNoteListBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
