/*
 * Connects the map screen's clickable views to a location-options handler and keeps a nested
 * binding for an included layout in step with this one. setGeoListener stores the handler and
 * marks it dirty. executeBindings then points seven cached forwarding listeners at that handler
 * and attaches them to nine views, so each click calls one handler method. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and every binding pass are passed on to the nested
 * deviceInfoLayout binding. Dirty bits record handler changes, changes reported by the nested
 * binding, and full invalidation, and every method reads or writes them under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.devices.GeoViewFragment;
import com.telretra.netcloud.manager.util.WrapperLayoutForMap;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class GeoViewFragmentBinding extends GeoViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root ConstraintLayout in slot 0, which the superclass constructor does not receive, so
     * this class keeps it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Listener objects are cached per handler method. Each is created on the first pass that has a
     * non-null handler and is retargeted on later passes instead of being rebuilt.
     */
    private app.databinding2.GeoViewFragmentBinding.ForwardEClickListener mGeoListenerDatePickerAndroidViewViewOnClickListener;
    private app.databinding2.GeoViewFragmentBinding.ForwardKClickListener mGeoListenerLocationInfoPanelAndroidViewViewOnClickListener;
    private app.databinding2.GeoViewFragmentBinding.ForwardGClickListener mGeoListenerSelectNormalMapAndroidViewViewOnClickListener;
    private app.databinding2.GeoViewFragmentBinding.ForwardIClickListener mGeoListenerSelectSatelliteMapAndroidViewViewOnClickListener;
    private app.databinding2.GeoViewFragmentBinding.ForwardJClickListener mGeoListenerSelectTerrainMapAndroidViewViewOnClickListener;
    private app.databinding2.GeoViewFragmentBinding.ForwardHClickListener mGeoListenerSetLocationSheetAndroidViewViewOnClickListener;
    private app.databinding2.GeoViewFragmentBinding.ForwardFClickListener mGeoListenerSetZoomInAndroidViewViewOnClickListener;

    static {
        // 26 slots in all. The include directly under the root (index 0), named
        // layout_location_tracking_enable, is placed in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0
                , new String[] {"layout_location_tracking_enable"}
                , new int[] {10}
                , new int[] {R.layout.layout_location_tracking_enable});
        // Views that have an ID but no binding expression get slots 11 to 25. Slots 1 to 9 come
        // from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.not_available, 11);
        sViewsWithIds.put(R.id.not_enabled, 12);
        sViewsWithIds.put(R.id.mapviewwrapper, 13);
        sViewsWithIds.put(R.id.mapview, 14);
        sViewsWithIds.put(R.id.pb_loading, 15);
        sViewsWithIds.put(R.id.location_icon, 16);
        sViewsWithIds.put(R.id.map_type_selection, 17);
        sViewsWithIds.put(R.id.map_default_background, 18);
        sViewsWithIds.put(R.id.map_satellite_background, 19);
        sViewsWithIds.put(R.id.map_terrain_background, 20);
        sViewsWithIds.put(R.id.map_type_title, 21);
        sViewsWithIds.put(R.id.map_default_text, 22);
        sViewsWithIds.put(R.id.map_satellite_text, 23);
        sViewsWithIds.put(R.id.map_terrain_text, 24);
        sViewsWithIds.put(R.id.calender_icon, 25);
    }

    public GeoViewFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 26 slots in one walk, inflating the nested binding for slot 10
        // along the way.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private GeoViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; the nested binding is that field, local id 0.
        // The slots must follow the superclass parameter order, and slot 10 is cast to
        // SettingsBinding, so the included layout must produce that binding type.
        super(bindingComponent, root, 1
            , (Button) bindings[9]
            , (Button) bindings[25]
            , (ConstraintLayout) bindings[8]
            , (Button) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (Button) bindings[16]
            , (SettingsBinding) bindings[10]
            , (ImageButton) bindings[5]
            , (View) bindings[18]
            , (TextView) bindings[22]
            , (ImageButton) bindings[6]
            , (View) bindings[19]
            , (TextView) bindings[23]
            , (FloatingActionButton) bindings[1]
            , (ImageButton) bindings[7]
            , (View) bindings[20]
            , (TextView) bindings[24]
            , (ConstraintLayout) bindings[17]
            , (TextView) bindings[21]
            , (MapView) bindings[14]
            , (WrapperLayoutForMap) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (ProgressBar) bindings[15]
            , (FloatingActionButton) bindings[4]
            );
        this.zoomInButton.setTag(null);
        this.controlsLayout.setTag(null);
        this.locateButton.setTag(null);
        this.bottomLayout.setTag(null);
        // setContainedBinding links the nested binding to this one, so a rebind it requests is
        // routed through this binding.
        setContainedBinding(this.deviceInfoLayout);
        this.closeButton.setTag(null);
        this.menuButton.setTag(null);
        this.fab.setTag(null);
        this.mapTypeButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondaryFab.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is full invalidation. It falls inside the 0x6 mask, so every click
                // listener is reattached on the next pass.
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated separately, because this binding's flags do not cover
        // its views.
        deviceInfoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the nested binding still counts as pending for this one.
        if (deviceInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the handler. A value of another type throws ClassCastException on the
        // cast, and any other id returns false.
        if (6 == variableId) {
            setGeoListener((GeoViewFragment.LocationOptionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGeoListener(@Nullable GeoViewFragment.LocationOptionsHandler GeoListener) {
        this.mGeoListener = GeoListener;
        synchronized(this) {
            // Bit 0x2 marks a handler change, which the listener block in executeBindings tests
            // through mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the nested binding uses the same lifecycle as this one.
        deviceInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the nested binding; no other local fields are observed.
            case 0 :
                return onChangeGeoListenerDeviceInfoState((SettingsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGeoListenerDeviceInfoState(SettingsBinding GeoListenerDeviceInfoState, int fieldId) {
        // Field id 0 is the catch-all id for a whole-object change. It raises bit 0x1 and returns
        // true so a rebind follows; any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setGeoListener arriving during
            // the pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GeoViewFragment.LocationOptionsHandler geoListener = mGeoListener;
        app.databinding2.GeoViewFragmentBinding.ForwardEClickListener geoListenerDatePickerAndroidViewViewOnClickListener = null;
        app.databinding2.GeoViewFragmentBinding.ForwardKClickListener geoListenerLocationInfoPanelAndroidViewViewOnClickListener = null;
        app.databinding2.GeoViewFragmentBinding.ForwardIClickListener geoListenerSelectSatelliteMapAndroidViewViewOnClickListener = null;
        app.databinding2.GeoViewFragmentBinding.ForwardGClickListener geoListenerSelectNormalMapAndroidViewViewOnClickListener = null;
        app.databinding2.GeoViewFragmentBinding.ForwardHClickListener geoListenerSetLocationSheetAndroidViewViewOnClickListener = null;
        app.databinding2.GeoViewFragmentBinding.ForwardFClickListener geoListenerSetZoomInAndroidViewViewOnClickListener = null;
        app.databinding2.GeoViewFragmentBinding.ForwardJClickListener geoListenerSelectTerrainMapAndroidViewViewOnClickListener = null;

        // Mask 0x6 means a handler change or full invalidation. A pass with only bit 0x1 set skips
        // listener work, and only the nested pass at the end does anything.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null handler every local listener stays null, so the setOnClickListener
                // calls below remove the click listeners from all nine views.
                if (geoListener != null) {
                    // listener instances are created once and then reused with the current handler
                    if (mGeoListenerDatePickerAndroidViewViewOnClickListener == null) {
                        mGeoListenerDatePickerAndroidViewViewOnClickListener = new app.databinding2.GeoViewFragmentBinding.ForwardEClickListener();
                    }
                    // setValue returns the same cached object when the handler is non-null, so a
                    // new handler retargets the existing listener.
                    geoListenerDatePickerAndroidViewViewOnClickListener = mGeoListenerDatePickerAndroidViewViewOnClickListener.setValue(geoListener);
                    if (mGeoListenerLocationInfoPanelAndroidViewViewOnClickListener == null) {
                        mGeoListenerLocationInfoPanelAndroidViewViewOnClickListener = new app.databinding2.GeoViewFragmentBinding.ForwardKClickListener();
                    }
                    geoListenerLocationInfoPanelAndroidViewViewOnClickListener = mGeoListenerLocationInfoPanelAndroidViewViewOnClickListener.setValue(geoListener);
                    if (mGeoListenerSelectNormalMapAndroidViewViewOnClickListener == null) {
                        mGeoListenerSelectNormalMapAndroidViewViewOnClickListener = new app.databinding2.GeoViewFragmentBinding.ForwardGClickListener();
                    }
                    geoListenerSelectNormalMapAndroidViewViewOnClickListener = mGeoListenerSelectNormalMapAndroidViewViewOnClickListener.setValue(geoListener);
                    if (mGeoListenerSelectSatelliteMapAndroidViewViewOnClickListener == null) {
                        mGeoListenerSelectSatelliteMapAndroidViewViewOnClickListener = new app.databinding2.GeoViewFragmentBinding.ForwardIClickListener();
                    }
                    geoListenerSelectSatelliteMapAndroidViewViewOnClickListener = mGeoListenerSelectSatelliteMapAndroidViewViewOnClickListener.setValue(geoListener);
                    if (mGeoListenerSelectTerrainMapAndroidViewViewOnClickListener == null) {
                        mGeoListenerSelectTerrainMapAndroidViewViewOnClickListener = new app.databinding2.GeoViewFragmentBinding.ForwardJClickListener();
                    }
                    geoListenerSelectTerrainMapAndroidViewViewOnClickListener = mGeoListenerSelectTerrainMapAndroidViewViewOnClickListener.setValue(geoListener);
                    if (mGeoListenerSetLocationSheetAndroidViewViewOnClickListener == null) {
                        mGeoListenerSetLocationSheetAndroidViewViewOnClickListener = new app.databinding2.GeoViewFragmentBinding.ForwardHClickListener();
                    }
                    geoListenerSetLocationSheetAndroidViewViewOnClickListener = mGeoListenerSetLocationSheetAndroidViewViewOnClickListener.setValue(geoListener);
                    if (mGeoListenerSetZoomInAndroidViewViewOnClickListener == null) {
                        mGeoListenerSetZoomInAndroidViewViewOnClickListener = new app.databinding2.GeoViewFragmentBinding.ForwardFClickListener();
                    }
                    geoListenerSetZoomInAndroidViewViewOnClickListener = mGeoListenerSetZoomInAndroidViewViewOnClickListener.setValue(geoListener);
                }
        }
        // Runs under the same mask, so listeners are only reattached when the handler changed or
        // everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            // zoomInButton and controlsLayout call showDatePicker, locateButton and bottomLayout
            // call showLocationSheet, closeButton calls selectNormalMap, menuButton calls
            // selectSatelliteMap, fab calls showLocationInfoPanel, mapTypeButton calls
            // selectTerrainMap and secondaryFab calls refreshDevice.
            this.zoomInButton.setOnClickListener(geoListenerSelectTerrainMapAndroidViewViewOnClickListener);
            this.controlsLayout.setOnClickListener(geoListenerSelectTerrainMapAndroidViewViewOnClickListener);
            this.locateButton.setOnClickListener(geoListenerLocationInfoPanelAndroidViewViewOnClickListener);
            this.bottomLayout.setOnClickListener(geoListenerLocationInfoPanelAndroidViewViewOnClickListener);
            this.closeButton.setOnClickListener(geoListenerSetZoomInAndroidViewViewOnClickListener);
            this.menuButton.setOnClickListener(geoListenerSelectNormalMapAndroidViewViewOnClickListener);
            this.fab.setOnClickListener(geoListenerDatePickerAndroidViewViewOnClickListener);
            this.mapTypeButton.setOnClickListener(geoListenerSetLocationSheetAndroidViewViewOnClickListener);
            this.secondaryFab.setOnClickListener(geoListenerSelectSatelliteMapAndroidViewViewOnClickListener);
        }
        // Runs on every pass regardless of the flags, so the nested layout's own pending changes
        // are applied even when nothing in this binding changed.
        executeBindingsOn(deviceInfoLayout);
    }
    // Listener Stub Implementations
    public static class ForwardKClickListener implements android.view.View.OnClickListener{
        /**
         * The handler this listener forwards to, replaced on each pass that calls setValue.
         */
        private GeoViewFragment.LocationOptionsHandler value;
        public ForwardKClickListener setValue(GeoViewFragment.LocationOptionsHandler value) {
            this.value = value;
            // A null handler gives a null result, so the caller attaches no listener; otherwise
            // this returns the same instance so it can be reused.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler's showLocationSheet. This listener is
            // attached to locateButton and bottomLayout.
            this.value.showLocationSheet(arg0); 
        }
    }
    public static class ForwardEClickListener implements android.view.View.OnClickListener{
        private GeoViewFragment.LocationOptionsHandler value;
        public ForwardEClickListener setValue(GeoViewFragment.LocationOptionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards fab clicks to showLocationInfoPanel.
            this.value.showLocationInfoPanel(arg0); 
        }
    }
    public static class ForwardIClickListener implements android.view.View.OnClickListener{
        private GeoViewFragment.LocationOptionsHandler value;
        public ForwardIClickListener setValue(GeoViewFragment.LocationOptionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards secondaryFab clicks to refreshDevice.
            this.value.refreshDevice(arg0); 
        }
    }
    public static class ForwardHClickListener implements android.view.View.OnClickListener{
        private GeoViewFragment.LocationOptionsHandler value;
        public ForwardHClickListener setValue(GeoViewFragment.LocationOptionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards mapTypeButton clicks to selectTerrainMap.
            this.value.selectTerrainMap(arg0); 
        }
    }
    public static class ForwardFClickListener implements android.view.View.OnClickListener{
        private GeoViewFragment.LocationOptionsHandler value;
        public ForwardFClickListener setValue(GeoViewFragment.LocationOptionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards closeButton clicks to selectNormalMap.
            this.value.selectNormalMap(arg0); 
        }
    }
    public static class ForwardGClickListener implements android.view.View.OnClickListener{
        private GeoViewFragment.LocationOptionsHandler value;
        public ForwardGClickListener setValue(GeoViewFragment.LocationOptionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards menuButton clicks to selectSatelliteMap.
            this.value.selectSatelliteMap(arg0); 
        }
    }
    public static class ForwardJClickListener implements android.view.View.OnClickListener{
        private GeoViewFragment.LocationOptionsHandler value;
        public ForwardJClickListener setValue(GeoViewFragment.LocationOptionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards clicks on zoomInButton and controlsLayout to showDatePicker.
            this.value.showDatePicker(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locationTrackingLayout
        flag 1 (0x2L): geoListener
        flag 2 (0x4L): null
    flag mapping end*/
}
