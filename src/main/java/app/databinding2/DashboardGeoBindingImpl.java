/*
 * Connects the map dashboard layout to a click-handler object. When setGeoData supplies a handler,
 * executeBindings attaches five forwarding listeners to six views; each listener calls one of the
 * handler's map-type, date-picking or map-control methods. Dirty bits follow the usual scheme: 0x1
 * comes from setGeoData and 0x2 from invalidateAll, both are tested with mask 0x3, and they are
 * cleared under the object lock. The forwarders are created once, kept in the mClickListener
 * fields and pointed at the current handler on each bind. When the handler is null, each of the
 * six views gets a null listener.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretra.netcloud.manager.R;

public class DashboardGeoBindingImpl extends DashboardGeoViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 25 hold the views that have ids but no binding expression. Slots 1 to 6 hold
        // the views whose click listeners are bound, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.not_available, 7);
        sViewsWithIds.put(R.id.not_enabled, 8);
        sViewsWithIds.put(R.id.mapviewwrapper, 9);
        sViewsWithIds.put(R.id.mapview, 10);
        sViewsWithIds.put(R.id.pb_loading, 11);
        sViewsWithIds.put(R.id.total_devices_card, 12);
        sViewsWithIds.put(R.id.tv_total_devices, 13);
        sViewsWithIds.put(R.id.tv_device_count, 14);
        sViewsWithIds.put(R.id.map_type_selection, 15);
        sViewsWithIds.put(R.id.map_default_background, 16);
        sViewsWithIds.put(R.id.map_satellite_background, 17);
        sViewsWithIds.put(R.id.map_terrain_background, 18);
        sViewsWithIds.put(R.id.map_type_title, 19);
        sViewsWithIds.put(R.id.map_default_text, 20);
        sViewsWithIds.put(R.id.map_satellite_text, 21);
        sViewsWithIds.put(R.id.map_terrain_text, 22);
        sViewsWithIds.put(R.id.calender_icon, 23);
        sViewsWithIds.put(R.id.progress_bar, 24);
        sViewsWithIds.put(R.id.error_text, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each forwarder is created lazily on the first bind that has a non-null handler, then reused
     * on later binds.
     */
    @Nullable
    private ClickForwarderE mClickListenerE;
    @Nullable
    private ClickForwarderA mClickListenerA;
    @Nullable
    private ClickForwarderB mClickListenerB;
    @Nullable
    private ClickForwarderC mClickListenerC;
    @Nullable
    private ClickForwarderD mClickListenerD;

    public DashboardGeoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root at 0, plus views 1 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DashboardGeoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects. For example, slot 10 must
        // be a MapView and slot 23 a Button; a layout whose views have other types throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageButton) bindings[2]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.gms.maps.MapView) bindings[10]
            , (com.telretra.netcloud.manager.util.WrapperLayoutForMap) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // Only the six views with bound listeners, and the root, have their binding tags cleared.
        this.primaryButton.setTag(null);
        this.contentLayout.setTag(null);
        this.btnClose.setTag(null);
        this.btnExpand.setTag(null);
        this.actionButton.setTag(null);
        this.searchButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x2 and no handler, so the six views start with null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id of the click handler; any other id returns false.
        if (6 == variableId) {
            setGeoData((com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGeoData(@Nullable com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler GeoData) {
        // The handler reference is stored outside the lock; only the dirty bit is set under it.
        this.mGeoData = GeoData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that variable 6 changed, then schedules a bind pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one lock lets a setGeoData call made during this pass
        // set a new bit and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler geoData = mGeoData;
        ClickForwarderE geoDataAddEventAndroidViewViewOnClickListener = null;
        ClickForwarderD geoDataStreetTypeOnAndroidViewViewOnClickListener = null;
        ClickForwarderC geoDataTerrainTypeOnAndroidViewViewOnClickListener = null;
        ClickForwarderB geoDataPickDateAndroidViewViewOnClickListener = null;
        ClickForwarderA geoDataSatelliteTypeOnAndroidViewViewOnClickListener = null;

        // True for bit 0x1 or 0x2. For example, flags of 0x1 give 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                if (geoData != null) {
                    // Each forwarder is created if absent, then setValue points it at the current
                    // handler. Because geoData is non-null in this branch, setValue returns the
                    // forwarder itself.
                    geoDataSatelliteTypeOnAndroidViewViewOnClickListener = (((mClickListenerA == null) ? (mClickListenerA = new ClickForwarderA()) : mClickListenerA).setValue(geoData));
                    geoDataPickDateAndroidViewViewOnClickListener = (((mClickListenerB == null) ? (mClickListenerB = new ClickForwarderB()) : mClickListenerB).setValue(geoData));
                    geoDataTerrainTypeOnAndroidViewViewOnClickListener = (((mClickListenerC == null) ? (mClickListenerC = new ClickForwarderC()) : mClickListenerC).setValue(geoData));
                    geoDataStreetTypeOnAndroidViewViewOnClickListener = (((mClickListenerD == null) ? (mClickListenerD = new ClickForwarderD()) : mClickListenerD).setValue(geoData));
                    geoDataAddEventAndroidViewViewOnClickListener = (((mClickListenerE == null) ? (mClickListenerE = new ClickForwarderE()) : mClickListenerE).setValue(geoData));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // primaryButton and contentLayout share forwarder B, so both call pickDate. btnClose
            // calls selectStreetMap, btnExpand calls selectSatelliteMap, actionButton calls
            // showMapControls, and searchButton calls selectTerrainMap.
            this.primaryButton.setOnClickListener(geoDataPickDateAndroidViewViewOnClickListener);
            this.contentLayout.setOnClickListener(geoDataPickDateAndroidViewViewOnClickListener);
            this.btnClose.setOnClickListener(geoDataStreetTypeOnAndroidViewViewOnClickListener);
            this.btnExpand.setOnClickListener(geoDataSatelliteTypeOnAndroidViewViewOnClickListener);
            this.actionButton.setOnClickListener(geoDataAddEventAndroidViewViewOnClickListener);
            this.searchButton.setOnClickListener(geoDataTerrainTypeOnAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickForwarderA implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to; setValue replaces it on each bind.
         */
        private com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler value;
        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener and
         * detach the listener.
         */
        public ClickForwarderA setValue(com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler. The forwarder is attached to a view only
            // after setValue was given a non-null handler.
            this.value.selectSatelliteMap(arg0);
        }
    }
    /**
     * Forwards clicks to the handler's pickDate; it is shared by two views.
     */
    public static class ClickForwarderB implements android.view.View.OnClickListener{
        private com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler value;
        public ClickForwarderB setValue(com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.pickDate(arg0);
        }
    }
    /**
     * Forwards clicks to the handler's selectTerrainMap.
     */
    public static class ClickForwarderC implements android.view.View.OnClickListener{
        private com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler value;
        public ClickForwarderC setValue(com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectTerrainMap(arg0);
        }
    }
    /**
     * Forwards clicks to the handler's selectStreetMap.
     */
    public static class ClickForwarderD implements android.view.View.OnClickListener{
        private com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler value;
        public ClickForwarderD setValue(com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectStreetMap(arg0);
        }
    }
    /**
     * Forwards clicks to the handler's showMapControls.
     */
    public static class ClickForwarderE implements android.view.View.OnClickListener{
        private com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler value;
        public ClickForwarderE setValue(com.telretra.netcloud.manager.ui.devices.DashboardGeoViewFragment.MapViewClickHandler value) {
            this.value = value;
            return value == null ? null : this;}
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showMapControls(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
