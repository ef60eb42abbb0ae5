// Stand-in for the map SDK's SupportMapFragment: a support Fragment whose view is a plain
// placeholder (no map is drawn) and whose map is an in-memory MapDelegate. Ready callbacks are
// posted to the main looper once the view exists.
package com.google.android.m4b.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks given to getMapAsync before onCreateView wait in a list that onCreateView flushes;
 * each layout change hands the view's pixel width, height and density to the delegate.
 */
public class SupportMapFragment extends Fragment {
    private final MapDelegate delegate = new MapDelegate();
    private final GoogleMap map = new GoogleMap(delegate);
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("Map");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xE8, 0xEC, 0xE0));
        view.setTextColor(Color.DKGRAY);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                delegate.setViewSize(right - left, bottom - top, v.getResources().getDisplayMetrics().density);
            }
        });
        for (OnMapReadyCallback callback : waiting) {
            ready(callback);
        }
        waiting.clear();
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            ready(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void ready(final OnMapReadyCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
