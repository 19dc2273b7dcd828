/*
 * Draws device pins and numbered cluster circles on a Google map for the map utility library's
 * cluster manager. A single DeviceInfo becomes a 75 by 90 pixel bitmap chosen by device type and
 * status. A group of two or more gets a coloured circle chosen from its first item, with the
 * count, capped at 99+, drawn by an IconGenerator. Once a pin is placed, its DeviceInfo is stored
 * as the marker tag.
 */
package com.telretra.netcloud.manager.ui.devices;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.DeviceInfo;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Locale;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

public class DeviceMarkerRenderer extends DefaultClusterRenderer<DeviceInfo> {

    private final IconGenerator clusterIconGenerator;
    private final IconGenerator deviceIconGenerator;
    /**
     * Sized 75 by 90 pixels and set as the device generator's content; setDeviceIcon reads
     * resources through it and scales its bitmaps to the same size.
     */
    private final ImageView deviceImageView;
    private Context context;

    private int iconResId;

    public DeviceMarkerRenderer(Context context, GoogleMap map, ClusterManager<DeviceInfo> clusterManager, int idRes) {
        super(context, map, clusterManager);
        deviceIconGenerator = new IconGenerator(context);
        clusterIconGenerator = new IconGenerator(context);
        deviceImageView = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(75, 90);
        deviceImageView.setLayoutParams(layoutParams);
        deviceIconGenerator.setContentView(deviceImageView);
        iconResId = idRes;
        this.context = context;
    }

    @Override
    public int getColor(int clusterSize) {
        // A non-zero idRes from the constructor replaces the library's size-based colour for every
        // cluster size; zero keeps the default.
        if (iconResId != 0) return iconResId;
        return super.getColor(clusterSize);
    }

    @Override
    protected void onBeforeClusterItemRendered(DeviceInfo item, MarkerOptions markerOptions) {
        setDeviceIcon(item, markerOptions);
    }

    /**
     * Draws a cluster by setting a label to a cluster icon
     *
     * @param cluster       cluster to be rendered
     * @param markerOptions to be set
     */
    @Override
    protected void onBeforeClusterRendered(Cluster<DeviceInfo> cluster, MarkerOptions markerOptions) {
        if (cluster != null && cluster.getItems() != null) {
            Drawable drawable;
            int resId = 0;
            // Copies the items into a list and takes the first, so that one device decides the
            // colour of the whole cluster.
            DeviceInfo deviceInfo = (DeviceInfo) new ArrayList<>(cluster.getItems()).get(0);
            if (deviceInfo.getmDeviceType().equalsIgnoreCase("ROUTER")) {
                String deviceStatus = deviceInfo.getmStatus();
                // Router statuses match exactly here, unlike in setDeviceIcon. Offline gets a
                // higher z-index than online, so red clusters draw over green ones. Any other
                // status leaves resId at 0.
                switch (deviceStatus) {
                    case "offline":
                        markerOptions.zIndex(3);
                        resId = R.drawable.red_circle;
                        break;
                    case "online":
                        markerOptions.zIndex(1);
                        resId = R.drawable.green_circle;
                        break;
                }
            } else {
                if (deviceInfo.getmStatus().equalsIgnoreCase("ACTIVE")) {
                    resId = R.drawable.blue_circle;
                } else {
                    resId = R.drawable.gray_circle;
                }
            }
            // A resId of 0 cannot be resolved and the lookup throws, so the catch falls back to
            // the gray circle.
            try {
                drawable = ContextCompat.getDrawable(context, resId);
            } catch (Exception e) {
                drawable = ContextCompat.getDrawable(context, R.drawable.gray_circle);
            }
            clusterIconGenerator.setBackground(drawable);

            // Left padding shrinks as the label widens: 7 items get 20 dp, 42 items get 17 dp, and
            // 150 items get 15 dp with the label 99+. Top padding is 15 dp in every case.
            if (cluster.getSize() < 10) {
                clusterIconGenerator.setContentPadding((int) dpToPixels(context, 20), (int) dpToPixels(context, 15), 0, 0);
            } else if (cluster.getSize() < 100) {
                clusterIconGenerator.setContentPadding((int) dpToPixels(context, 17), (int) dpToPixels(context, 15), 0, 0);
            } else {
                clusterIconGenerator.setContentPadding((int) dpToPixels(context, 15), (int) dpToPixels(context, 15), 0, 0);
            }
            String label = cluster.getSize() > 99 ? "99+" : String.valueOf(cluster.getSize());
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(label)));
        } else {
            // A null cluster or null item collection falls back to the library's default drawing.
            super.onBeforeClusterRendered(cluster, markerOptions);
        }
    }

    // converts a dp value to pixels
    public float dpToPixels(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplies by the display density; 20 dp at density 2.0 gives 40.0, which callers
        // truncate to int.
        return valueInDp * metrics.density;
    }

    /**
     * Set marker icon for a single device pin
     *
     * @param item          is the DeviceInfo object
     * @param markerOptions to be set
     */
    protected void setDeviceIcon(DeviceInfo item, MarkerOptions markerOptions) {
        DeviceInfo deviceInfo = (DeviceInfo) item;
        int resId = 0;
        // Offline routers get z-index 2 so their pins draw above online ones. A router whose
        // status is neither offline nor online, and a non-router whose status is not ACTIVE in any
        // case, both use inactive_ncp.
        if (deviceInfo.getmDeviceType().equalsIgnoreCase("ROUTER")) {
            String deviceStatus = deviceInfo.getmStatus();
            // Matched ignoring case, as the geo view sorts routers into online and the rest.
            switch (deviceStatus.toLowerCase(Locale.ROOT)) {
                case "offline":
                    markerOptions.zIndex(2);
                    resId = R.drawable.selected_offline_device;
                    break;
                case "online":
                    resId = R.drawable.online_device;
                    break;
                default:
                    resId = R.drawable.inactive_ncp;
                    break;
            }
        } else {
            if (deviceInfo.getmStatus().equalsIgnoreCase("ACTIVE")) {
                resId = R.drawable.active_ncp;
            } else {
                resId = R.drawable.inactive_ncp;
            }
        }

        // The cast requires each chosen drawable to be a bitmap resource. The bitmap is then
        // scaled without filtering to 75 by 90 pixels, the same size as the content view.
        Bitmap bitmap = ((BitmapDrawable) deviceImageView.getResources().getDrawable(resId, null).mutate()).getBitmap();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, 75, 90, false)));
    }

    /**
     * Apply specific pins attached to map
     *
     * @param item   is the DeviceInfo object
     * @param marker is the marker to be set
     */

    protected void applyDeviceMarker(DeviceInfo item, Marker marker) {
        DeviceInfo deviceInfo = item;
        // Runs the library's own handling first, then tags the marker with the item so that code
        // holding the marker can read the DeviceInfo back through getTag.
        super.onClusterItemRendered(deviceInfo, marker);
        marker.setTag(item);
    }

    @Override
    protected void onClusterItemRendered(DeviceInfo item, Marker marker) {
        applyDeviceMarker(item, marker);
    }

    @Override
    protected void onClusterRendered(Cluster<DeviceInfo> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<DeviceInfo> cluster) {
        // Replaces the library's own minimum cluster size, so even two devices at close positions
        // merge into one numbered circle.
        return cluster.getSize() > 1; // if marker count is >1 show count on marker else show marker image.
    }
}
