package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dev.shoki.shoki_daily_note.R;
import com.dev.shoki.shoki_daily_note.module.searchview.MultiSearchView;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/activity_search.xml. */
public class ActivitySearchBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final MultiSearchView searchView;
    public final RecyclerView recycler;
    public final FrameLayout bannerContainer;

    public ActivitySearchBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        searchView = root.findViewById(R.id.searchView);
        recycler = root.findViewById(R.id.recycler);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        setRootTag(root);
    }

    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected void executeBindings() { }
}
