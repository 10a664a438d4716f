package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dev.shoki.shoki_daily_note.R;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/activity_note_list.xml. */
public class ActivityNoteListBinding extends ViewsBinding {
    public final Toolbar toolbar;
    public final TextView title;
    public final RecyclerView recycler;
    public final FrameLayout bannerContainer;

    public ActivityNoteListBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        title = root.findViewById(R.id.title);
        recycler = root.findViewById(R.id.recycler);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }
}
