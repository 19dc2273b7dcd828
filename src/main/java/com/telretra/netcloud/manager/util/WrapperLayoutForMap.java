package com.telretra.netcloud.manager.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that holds the map view on the geo-view screens (fragment_geo_view,
 * fragment_dashboard_geoview).
 */
public class WrapperLayoutForMap extends FrameLayout {

    public WrapperLayoutForMap(Context context) {
        super(context);
    }

    public WrapperLayoutForMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
