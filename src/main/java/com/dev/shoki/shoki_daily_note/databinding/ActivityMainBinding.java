package com.dev.shoki.shoki_daily_note.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dev.shoki.shoki_daily_note.R;
import com.google.android.material.navigation.NavigationView;

/** Hand-written stand-in for the binding the data-binding compiler generates from layout/activity_main.xml. */
public class ActivityMainBinding extends ViewsBinding {
    public final DrawerLayout drawerLayout;
    public final LinearLayout layoutParent;
    public final Toolbar toolbar;
    public final TextView title;
    public final RecyclerView recycler;
    public final LinearLayout layoutMainBanner;
    public final TextView txtvBannerMessage;
    public final Button btnBannerWrite;
    public final FrameLayout bannerContainer;
    public final NavigationView navView;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        drawerLayout = root.findViewById(R.id.drawerLayout);
        layoutParent = root.findViewById(R.id.layoutParent);
        toolbar = root.findViewById(R.id.toolbar);
        title = root.findViewById(R.id.title);
        recycler = root.findViewById(R.id.recycler);
        layoutMainBanner = root.findViewById(R.id.layoutMainBanner);
        txtvBannerMessage = root.findViewById(R.id.txtvBannerMessage);
        btnBannerWrite = root.findViewById(R.id.btnBannerWrite);
        bannerContainer = root.findViewById(R.id.bannerContainer);
        navView = root.findViewById(R.id.navView);
    }
}
