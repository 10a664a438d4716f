package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dev.shoki.shoki_daily_note.R;
import com.dev.shoki.shoki_daily_note.module.searchview.MultiSearchView;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/activity_search.xml. */
public class ActivitySearchBinding extends ViewsBinding {
    public final Toolbar toolbar;
    public final MultiSearchView searchView;
    public final RecyclerView recycler;
    public final FrameLayout bannerContainer;

    public ActivitySearchBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        searchView = root.findViewById(R.id.searchView);
        recycler = root.findViewById(R.id.recycler);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }
}
