/*
 * Maps each data-binding layout of this module to the binding class for a view inflated from it,
 * and converts between view tags, R.layout ids and binding-variable ids. A caller turns a tag into
 * an R.layout id with getLayoutId, or already has that id, and passes it to getDataBinder.
 * getDataBinder converts it through layoutIds to a dense internal id from 1 to 102 and picks one
 * of three group methods by range. That method checks the view's tag against the expected string
 * before constructing the binding. Three layouts accept two tags each, and the tag alone decides
 * which binding class is built. The lookup tables are static, so all instances share them.
 */
package com.telretra.netcloud.manager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ActivityLogBindingImpl;
import app.databinding2.AddLicenseBinding;
import app.databinding2.AddLicenseBindingImpl;
import app.databinding2.ContentAddLicenseBindingImpl;
import app.databinding2.AccountDetailBindingImpl;
import app.databinding2.AlertDetailBinding;
import app.databinding2.AlertLogDetailBindingImpl;
import app.databinding2.AlertLogSummaryBindingImpl;
import app.databinding2.BatteryInfoBinding;
import app.databinding2.ChangeLicenseBinding;
import app.databinding2.ChartListBinding;
import app.databinding2.ChartValueBinding;
import app.databinding2.ClientConnectedCardBinding;
import app.databinding2.ClientSourceBinding;
import app.databinding2.ContainerBindingImpl;
import app.databinding2.DashboardBinding;
import app.databinding2.RefreshableListBindingImpl;
import app.databinding2.DashboardBindingImpl;
import app.databinding2.DashboardGeoBindingImpl;
import app.databinding2.DashboardListFragmentBinding;
import app.databinding2.DataUsageBindingImpl;
import app.databinding2.DataUsageFragmentBinding;
import app.databinding2.DetailsActivityBinding;
import app.databinding2.DeviceDetailBinding;
import app.databinding2.DeviceDetailsBinding;
import app.databinding2.ScrollCardBindingImpl;
import app.databinding2.DeviceDetailsContentBinding;
import app.databinding2.RecyclerListBinding;
import app.databinding2.DeviceTabsBinding;
import app.databinding2.DurationBindingImpl;
import app.databinding2.EnableDisableBinding;
import app.databinding2.FailoverBindingImpl;
import app.databinding2.FailoverHealthBinding;
import app.databinding2.GeoViewFragmentBinding;
import app.databinding2.GpsInfoBinding;
import app.databinding2.HealthCardBindingImpl;
import app.databinding2.InterfaceDetailBindingImpl;
import app.databinding2.InterfaceDetailsBinding;
import app.databinding2.InterfaceFilterBinding;
import app.databinding2.LicenseBinding;
import app.databinding2.SwipeRefreshDetailBindingImpl;
import app.databinding2.LicenseDetailBinding;
import app.databinding2.LicenseFragmentBinding;
import app.databinding2.LicenseItemBinding;
import app.databinding2.ContentLicesenedDevicesBindingImpl;
import app.databinding2.LicensedDevicesBindingImpl;
import app.databinding2.LicensesBinding;
import app.databinding2.ListStatusBinding;
import app.databinding2.LiveFilterBindingImpl;
import app.databinding2.LocationServicesBinding;
import app.databinding2.LocationSettingsBinding;
import app.databinding2.LogDetailBinding;
import app.databinding2.MainBinding;
import app.databinding2.MainDetailsBindingImpl;
import app.databinding2.ModemInfoBinding;
import app.databinding2.NetworkInterfaceBinding;
import app.databinding2.CardInterfaceDetailsModemBindingImpl;
import app.databinding2.CardInterfaceDetailsWifiBindingImpl;
import app.databinding2.NetworkInterfaceDetailBinding;
import app.databinding2.NoDataCardBinding;
import app.databinding2.OverlayDetailBinding;
import app.databinding2.OverlayDeviceBindingImpl;
import app.databinding2.PortStatsBinding;
import app.databinding2.PortItemViewBinding;
import app.databinding2.LiveListBinding;
import app.databinding2.PortStatusBinding;
import app.databinding2.QualityOfExperienceBinding;
import app.databinding2.RegradeDetailBinding;
import app.databinding2.RegradeStatusBindingImpl;
import app.databinding2.ResourceListFragmentBinding;
import app.databinding2.ResourceNavigationBinding;
import app.databinding2.RouterDetailsBindingImpl;
import app.databinding2.RouterDeviceBindingImpl;
import app.databinding2.RouterDeviceDetailBindingImpl;
import app.databinding2.RouterDeviceInfoBinding;
import app.databinding2.RouterInfoBinding;
import app.databinding2.RouterMapBinding;
import app.databinding2.RsrpChartBinding;
import app.databinding2.SelectAccountBinding;
import app.databinding2.SignalDetailsBinding;
import app.databinding2.SignalLayoutBinding;
import app.databinding2.SpeedTestBindingImpl;
import app.databinding2.SpeedTestFragmentBinding;
import app.databinding2.StatusCardsBindingImpl;
import app.databinding2.SubscriptionBinding;
import app.databinding2.SubscriptionFragmentBinding;
import app.databinding2.SubscriptionListBinding;
import app.databinding2.SubscriptionSelectBindingImpl;
import app.databinding2.SubscriptionSummaryBindingLargeImpl;
import app.databinding2.SubscriptionSummaryBindingImpl;
import app.databinding2.SubscriptionUsageBinding;
import app.databinding2.SuccessBinding;
import app.databinding2.TabContainerBindingImpl;
import app.databinding2.TabbedLayoutBindingImpl;
import app.databinding2.TitleCardBindingImpl;
import app.databinding2.TroubleshootingBinding;
import app.databinding2.UnlicensedDevicesBindingImpl;
import app.databinding2.ContentUnlicesenedDevicesBindingImpl;
import app.databinding2.UsageBindingImpl;
import app.databinding2.UserDetailBinding;
import app.databinding2.UserDetailBindingImpl;
import app.databinding2.UserDetailsBinding;
import app.databinding2.ViewDataUsageBindingImpl;
import app.databinding2.WanUptimeCardBindingImpl;
import app.databinding2.WanUptimeFragmentBindingImpl;

/**
 * Subclass of the data-binding library's DataBinderMapper. Each override answers one query: which
 * other mappers this one depends on, the name for a binding-variable id, the binding for a tagged
 * view, and the layout id for a tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids and values are internal ids from 1 to 102, assigned densely
     * in the order of the puts below. SparseIntArray.get returns 0 for a missing key, so no
     * internal id may be 0. getDataBinder relies on 0 to mean that a layout does not belong to
     * this mapper. The capacity of 102 equals the number of entries.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(102);

    static {
        // Internal id 1 opens group 0, which covers ids 1 to 50: (1-1)/50 = 0 and (50-1)/50 = 0.
        // Each id here must equal a case number in the group method chosen by (id-1)/50. Otherwise
        // the view reaches a case whose tag test fails and throws, or it reaches no case and gets
        // null.
        layoutIds.put(R.layout.active_failover_view, 1);
        layoutIds.put(R.layout.activity_add_license, 2);
        layoutIds.put(R.layout.activity_add_license_success, 3);
        layoutIds.put(R.layout.activity_alert_detail, 4);
        layoutIds.put(R.layout.activity_change_license, 5);
        layoutIds.put(R.layout.activity_change_license_status, 6);
        layoutIds.put(R.layout.activity_change_license_status_details, 7);
        layoutIds.put(R.layout.activity_dashboard_list, 8);
        layoutIds.put(R.layout.activity_device_detail, 9);
        layoutIds.put(R.layout.activity_help, 10);
        layoutIds.put(R.layout.activity_interfaces, 11);
        layoutIds.put(R.layout.activity_intrusion_list_item, 12);
        layoutIds.put(R.layout.activity_licesened_devices, 13);
        layoutIds.put(R.layout.activity_log_detail, 14);
        layoutIds.put(R.layout.activity_overlay_device, 15);
        layoutIds.put(R.layout.activity_overlay_device_details, 16);
        layoutIds.put(R.layout.activity_product_details, 17);
        layoutIds.put(R.layout.activity_resource, 18);
        layoutIds.put(R.layout.activity_speed_test, 19);
        layoutIds.put(R.layout.activity_speed_test2, 20);
        layoutIds.put(R.layout.activity_sub_accounts, 21);
        layoutIds.put(R.layout.activity_subscription_license_detail, 22);
        layoutIds.put(R.layout.activity_subscription_summary, 23);
        layoutIds.put(R.layout.activity_tab_view, 24);
        layoutIds.put(R.layout.activity_third_party, 25);
        layoutIds.put(R.layout.activity_unlicesened_devices, 26);
        // activity_user_details has one internal id, 27, although two tags lead to it. Case 27 in
        // bindFirstGroup uses the tag to tell them apart.
        layoutIds.put(R.layout.activity_user_details, 27);
        layoutIds.put(R.layout.app_bar_dashboard, 28);
        layoutIds.put(R.layout.base_card_view, 29);
        layoutIds.put(R.layout.battery_card_item, 30);
        layoutIds.put(R.layout.card_chart, 31);
        layoutIds.put(R.layout.card_device_details_config, 32);
        layoutIds.put(R.layout.card_device_details_connection, 33);
        layoutIds.put(R.layout.card_device_details_geoview, 34);
        layoutIds.put(R.layout.card_device_details_info, 35);
        layoutIds.put(R.layout.card_device_details_summary, 36);
        layoutIds.put(R.layout.card_interface_details_connection, 37);
        layoutIds.put(R.layout.card_interface_details_modem, 38);
        layoutIds.put(R.layout.card_interface_details_modem_information, 39);
        layoutIds.put(R.layout.card_interface_details_signal_strength, 40);
        layoutIds.put(R.layout.card_interface_details_summary, 41);
        layoutIds.put(R.layout.card_interface_details_wifi, 42);
        layoutIds.put(R.layout.card_overlay_device_details_summary, 43);
        layoutIds.put(R.layout.card_speedo_meter, 44);
        layoutIds.put(R.layout.card_summary_health, 45);
        layoutIds.put(R.layout.card_summary_screen, 46);
        layoutIds.put(R.layout.client_connected_day_card, 47);
        layoutIds.put(R.layout.content_add_license, 48);
        layoutIds.put(R.layout.content_add_license_success, 49);
        // Id 50 is the last id routed to bindFirstGroup, because (50-1)/50 = 0.
        layoutIds.put(R.layout.content_alert_detail, 50);
        // Id 51 starts group 1, because (51-1)/50 = 1, so bindSecondGroup handles ids 51 to 100.
        layoutIds.put(R.layout.content_change_license, 51);
        // content_device_detail gets id 52, the second of the three layouts with two accepted
        // tags. Case 52 chooses the binding class by tag.
        layoutIds.put(R.layout.content_device_detail, 52);
        layoutIds.put(R.layout.content_interface_detail, 53);
        layoutIds.put(R.layout.content_licesened_devices, 54);
        layoutIds.put(R.layout.content_log_detail, 55);
        layoutIds.put(R.layout.content_overlay_device_detail, 56);
        layoutIds.put(R.layout.content_resource, 57);
        layoutIds.put(R.layout.content_subscription_license_detail, 58);
        // content_subscription_summary gets id 59. Its two tags are told apart in case 59 of
        // bindSecondGroup.
        layoutIds.put(R.layout.content_subscription_summary, 59);
        layoutIds.put(R.layout.content_unlicesened_devices, 60);
        layoutIds.put(R.layout.content_user_detail, 61);
        layoutIds.put(R.layout.data_usage_client_card, 62);
        layoutIds.put(R.layout.device_details_connection, 63);
        layoutIds.put(R.layout.device_interface, 64);
        layoutIds.put(R.layout.dialog_gps_information, 65);
        layoutIds.put(R.layout.drawer_interface_usage, 66);
        layoutIds.put(R.layout.filter_ports_item_layout, 67);
        layoutIds.put(R.layout.fragment_add_bulk_license, 68);
        layoutIds.put(R.layout.fragment_cellular_health_charts, 69);
        layoutIds.put(R.layout.fragment_change_license_step2, 70);
        layoutIds.put(R.layout.fragment_change_license_step3, 71);
        layoutIds.put(R.layout.fragment_change_license_step4, 72);
        layoutIds.put(R.layout.fragment_client_connected, 73);
        layoutIds.put(R.layout.fragment_client_source, 74);
        layoutIds.put(R.layout.fragment_client_usage, 75);
        layoutIds.put(R.layout.fragment_dashboard_card, 76);
        layoutIds.put(R.layout.fragment_dashboard_detail_dialog, 77);
        layoutIds.put(R.layout.fragment_dashboard_geoview, 78);
        layoutIds.put(R.layout.fragment_data_usage, 79);
        layoutIds.put(R.layout.fragment_data_usage_view, 80);
        layoutIds.put(R.layout.fragment_detail_home, 81);
        layoutIds.put(R.layout.fragment_device_summary, 82);
        layoutIds.put(R.layout.fragment_enhanced_wan_uptime, 83);
        layoutIds.put(R.layout.fragment_geo_view, 84);
        layoutIds.put(R.layout.fragment_interface_details, 85);
        layoutIds.put(R.layout.fragment_interfaces_signal, 86);
        layoutIds.put(R.layout.fragment_interfaces_usage, 87);
        layoutIds.put(R.layout.fragment_more, 88);
        layoutIds.put(R.layout.fragment_overlay_device_details, 89);
        layoutIds.put(R.layout.fragment_summary_health, 90);
        layoutIds.put(R.layout.interfaces_item, 91);
        layoutIds.put(R.layout.layout_location_tracking_enable, 92);
        layoutIds.put(R.layout.location_services_layout, 93);
        layoutIds.put(R.layout.more_fragment_list_item, 94);
        layoutIds.put(R.layout.port_detail, 95);
        layoutIds.put(R.layout.port_item, 96);
        layoutIds.put(R.layout.port_main_layout, 97);
        layoutIds.put(R.layout.qoe_card, 98);
        layoutIds.put(R.layout.third_party_list_item, 99);
        // Id 100 is the last id of group 1, because (100-1)/50 = 1.
        layoutIds.put(R.layout.user_details_summary, 100);
        // Ids 101 and 102 fall in group 2, because (101-1)/50 = 2, and bindThirdGroup handles
        // them. A new id up to 150 would also land there and needs a case in that method. Id 151
        // would give group 3, which getDataBinder's switch has no case for, so such a view would
        // get null.
        layoutIds.put(R.layout.view_fail_over_card, 101);
        layoutIds.put(R.layout.wan_uptime_card, 102);
    }

    /**
     * Returns a new one-element list on each call. The list holds a fresh instance of the
     * library's base-adapters mapper, which this mapper reports as its dependency. The capacity of
     * 1 matches the single element added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Looks up a binding-variable id in BrNameLookup. Ids 0 to 16 return a name, and any other id
     * returns null because SparseArray.get gives null for a missing key. For example, 16 gives
     * "viewModel" and 17 gives null. The first call loads the holder class and runs its static
     * block.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrNameLookup.idToName.get(localId);
    }

    /**
     * Builds the binding for a single root view inflated from layoutId. A layoutId missing from
     * layoutIds returns null without touching the view. A mapped layoutId with a null view tag
     * throws RuntimeException. A tag that does not match the layout's expected string throws
     * IllegalArgumentException from the group method. Otherwise a new binding object is
     * constructed over component and view on every call.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A result of 0 means layoutId is not one of this mapper's layouts, and the method falls
        // through to return null.
        int id = layoutIds.get(layoutId);
        if(id > 0) {
            // The tag is read once here and passed down, so the group method compares the value
            // seen at this moment. It is typed Object, and the group methods compare it with
            // String.equals.
            final Object tag = view.getTag();
            if(tag == null) {
                // The tag is the only thing that separates the two variants of a layout, and it is
                // the only check that the view matches layoutId. So a mapped layout with an
                // untagged view is an error, not a null result like an unmapped layout.
                throw new RuntimeException("view must have a tag");
            }
            // Internal ids are handled in groups of 50, one method per group.
            int group = (id - 1) / 50;
            // Worked example: id 27 gives 26/50 = 0 and goes to bindFirstGroup; id 59 gives 58/50
            // = 1 and goes to bindSecondGroup; id 102 gives 101/50 = 2 and goes to bindThirdGroup.
            // id is at least 1 here, so integer division never yields a negative group. The ids 1
            // to 102 only produce groups 0 to 2, which are the three cases listed.
            switch(group) {
                case  0: {
                    return bindFirstGroup(component, view, id, tag);
                }
                case  1: {
                    return bindSecondGroup(component, view, id, tag);
                }
                case  2: {
                    return bindThirdGroup(component, view, id, tag);
                }
            }
        }
        // Reached when layoutIds had no entry for layoutId, or for a group without a case.
        // Returning null reports that this mapper has no binding for the layout.
        return null;
    }

    /**
     * Handles internal ids 1 to 50. Each case accepts only the exact tag string of its layout and
     * then constructs the binding class over component and view. The string literal is the
     * receiver of equals, so a tag that is not a String simply fails the test. Any other tag
     * throws an IllegalArgumentException naming the layout and the received tag, so a view from
     * another layout or qualifier fails loudly instead of getting a binding class built for a
     * different view tree.
     */
    private final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view,
            int internalId, Object tag) {
        switch (internalId) {
            case  1: {
                // Every expected tag has the form "layout/<layout name>_0", or a qualified folder
                // such as "layout-large/" in place of "layout/". The same strings are the keys of
                // InnerLayoutIdLookup.sKeys, so a change to a tag has to be made in both places to
                // keep getLayoutId and this check in agreement.
                if ("layout/active_failover_view_0".equals(tag)) {
                    return new DurationBindingImpl(component, view);
                }
                // getDataBinder has already rejected a null tag, so on that path the message shows
                // the mismatching tag's own toString text.
                throw new IllegalArgumentException("The tag for active_failover_view is invalid. Received: " + tag);
            }
            case  2: {
                if ("layout/activity_add_license_0".equals(tag)) {
                    return new AddLicenseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_license is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_add_license_success_0".equals(tag)) {
                    return new AddLicenseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_license_success is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/activity_alert_detail_0".equals(tag)) {
                    return new AlertDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_alert_detail is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/activity_change_license_0".equals(tag)) {
                    return new ChangeLicenseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_license is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/activity_change_license_status_0".equals(tag)) {
                    return new ListStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_license_status is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_change_license_status_details_0".equals(tag)) {
                    return new RegradeStatusBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_license_status_details is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_dashboard_list_0".equals(tag)) {
                    return new DashboardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_dashboard_list is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/activity_device_detail_0".equals(tag)) {
                    return new MainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/activity_help_0".equals(tag)) {
                    return new DetailsActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/activity_interfaces_0".equals(tag)) {
                    return new TabbedLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_interfaces is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/activity_intrusion_list_item_0".equals(tag)) {
                    return new AlertLogSummaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_intrusion_list_item is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/activity_licesened_devices_0".equals(tag)) {
                    return new LicensedDevicesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_licesened_devices is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/activity_log_detail_0".equals(tag)) {
                    return new LogDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_log_detail is invalid. Received: " + tag);
            }
            case  15: {
                if ("layout/activity_overlay_device_0".equals(tag)) {
                    return new TabContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_overlay_device is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/activity_overlay_device_details_0".equals(tag)) {
                    return new DeviceTabsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_overlay_device_details is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/activity_product_details_0".equals(tag)) {
                    return new RegradeDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/activity_resource_0".equals(tag)) {
                    return new ResourceNavigationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_resource is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/activity_speed_test_0".equals(tag)) {
                    return new SpeedTestFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_speed_test is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/activity_speed_test2_0".equals(tag)) {
                    return new SpeedTestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_speed_test2 is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/activity_sub_accounts_0".equals(tag)) {
                    return new ContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sub_accounts is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/activity_subscription_license_detail_0".equals(tag)) {
                    return new SubscriptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_subscription_license_detail is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/activity_subscription_summary_0".equals(tag)) {
                    return new SubscriptionFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_subscription_summary is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/activity_tab_view_0".equals(tag)) {
                    return new MainDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_tab_view is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/activity_third_party_0".equals(tag)) {
                    return new LicenseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_third_party is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/activity_unlicesened_devices_0".equals(tag)) {
                    return new UnlicensedDevicesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_unlicesened_devices is invalid. Received: " + tag);
            }
            // Two tags are accepted here. The layout-w820dp tag builds UserDetailBindingImpl and
            // the plain layout tag builds UserDetailBinding. The strings differ, so at most one
            // test can succeed, and their order does not change the result. Any third tag throws.
            case  27: {
                if ("layout-w820dp/activity_user_details_0".equals(tag)) {
                    return new UserDetailBindingImpl(component, view);
                }
                if ("layout/activity_user_details_0".equals(tag)) {
                    return new UserDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_details is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/app_bar_dashboard_0".equals(tag)) {
                    return new DashboardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_dashboard is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/base_card_view_0".equals(tag)) {
                    return new NoDataCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for base_card_view is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/battery_card_item_0".equals(tag)) {
                    return new BatteryInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for battery_card_item is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/card_chart_0".equals(tag)) {
                    return new RsrpChartBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_chart is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/card_device_details_config_0".equals(tag)) {
                    return new RouterInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_device_details_config is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/card_device_details_connection_0".equals(tag)) {
                    return new RouterDeviceDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_device_details_connection is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/card_device_details_geoview_0".equals(tag)) {
                    return new RouterMapBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_device_details_geoview is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/card_device_details_info_0".equals(tag)) {
                    return new RouterDeviceInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_device_details_info is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/card_device_details_summary_0".equals(tag)) {
                    return new RouterDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_device_details_summary is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/card_interface_details_connection_0".equals(tag)) {
                    return new NetworkInterfaceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_interface_details_connection is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/card_interface_details_modem_0".equals(tag)) {
                    return new CardInterfaceDetailsModemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_interface_details_modem is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/card_interface_details_modem_information_0".equals(tag)) {
                    return new ModemInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_interface_details_modem_information is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/card_interface_details_signal_strength_0".equals(tag)) {
                    return new SignalDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_interface_details_signal_strength is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/card_interface_details_summary_0".equals(tag)) {
                    return new NetworkInterfaceDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_interface_details_summary is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/card_interface_details_wifi_0".equals(tag)) {
                    return new CardInterfaceDetailsWifiBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_interface_details_wifi is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/card_overlay_device_details_summary_0".equals(tag)) {
                    return new OverlayDeviceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_overlay_device_details_summary is invalid. Received: " + tag);
            }
            case  44: {
                if ("layout/card_speedo_meter_0".equals(tag)) {
                    return new ChartValueBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_speedo_meter is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/card_summary_health_0".equals(tag)) {
                    return new HealthCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_summary_health is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/card_summary_screen_0".equals(tag)) {
                    return new StatusCardsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_summary_screen is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/client_connected_day_card_0".equals(tag)) {
                    return new ChartListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for client_connected_day_card is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/content_add_license_0".equals(tag)) {
                    return new ContentAddLicenseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_add_license is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/content_add_license_success_0".equals(tag)) {
                    return new SuccessBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for content_add_license_success is invalid. Received: " + tag);
            }
            // Id 50 is the last case in this method. Id 51 goes to bindSecondGroup because
            // (51-1)/50 = 1.
            case  50: {
                if ("layout/content_alert_detail_0".equals(tag)) {
                    return new AlertLogDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_alert_detail is invalid. Received: " + tag);
            }
        }
        // Reached only for an internalId outside 1 to 50. getDataBinder sends only that range
        // here, and each id in it has a case, so through getDataBinder this method returns a
        // binding or throws.
        return null;
    }

    /**
     * Same tag check and construction as bindFirstGroup, for internal ids 51 to 100. Cases 52 and
     * 59 accept two tags each, and every other case accepts one.
     */
    private final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view,
            int internalId, Object tag) {
        switch (internalId) {
            // First id of group 1: (51-1)/50 = 1 sends it here rather than to bindFirstGroup.
            case  51: {
                if ("layout/content_change_license_0".equals(tag)) {
                    return new SwipeRefreshDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_change_license is invalid. Received: " + tag);
            }
            // content_device_detail has two accepted tags. The layout-large tag builds
            // DeviceDetailsContentBinding and the plain layout tag builds DeviceDetailsBinding.
            // Both keys map to the same R.layout id in sKeys, so only this tag test separates
            // them.
            case  52: {
                if ("layout-large/content_device_detail_0".equals(tag)) {
                    return new DeviceDetailsContentBinding(component, view);
                }
                if ("layout/content_device_detail_0".equals(tag)) {
                    return new DeviceDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for content_device_detail is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/content_interface_detail_0".equals(tag)) {
                    return new InterfaceDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for content_interface_detail is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/content_licesened_devices_0".equals(tag)) {
                    return new ContentLicesenedDevicesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_licesened_devices is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/content_log_detail_0".equals(tag)) {
                    return new ActivityLogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_log_detail is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/content_overlay_device_detail_0".equals(tag)) {
                    return new ScrollCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_overlay_device_detail is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/content_resource_0".equals(tag)) {
                    return new ResourceListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for content_resource is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/content_subscription_license_detail_0".equals(tag)) {
                    return new LicenseDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for content_subscription_license_detail is invalid. Received: " + tag);
            }
            case  59: {
                // Two tags share this id. The layout-large tag builds SubscriptionSummaryBindingLargeImpl
                // and the plain layout tag builds SubscriptionSummaryBindingImpl. Any other tag
                // throws.
                if ("layout-large/content_subscription_summary_0".equals(tag)) {
                    return new SubscriptionSummaryBindingLargeImpl(component, view);
                }
                if ("layout/content_subscription_summary_0".equals(tag)) {
                    return new SubscriptionSummaryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_subscription_summary is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/content_unlicesened_devices_0".equals(tag)) {
                    return new ContentUnlicesenedDevicesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_unlicesened_devices is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/content_user_detail_0".equals(tag)) {
                    return new UserDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for content_user_detail is invalid. Received: " + tag);
            }
            case  62: {
                if ("layout/data_usage_client_card_0".equals(tag)) {
                    return new SubscriptionListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for data_usage_client_card is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/device_details_connection_0".equals(tag)) {
                    return new RouterDeviceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for device_details_connection is invalid. Received: " + tag);
            }
            case  64: {
                if ("layout/device_interface_0".equals(tag)) {
                    return new RecyclerListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for device_interface is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/dialog_gps_information_0".equals(tag)) {
                    return new GpsInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_gps_information is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/drawer_interface_usage_0".equals(tag)) {
                    return new InterfaceFilterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for drawer_interface_usage is invalid. Received: " + tag);
            }
            case  67: {
                if ("layout/filter_ports_item_layout_0".equals(tag)) {
                    return new EnableDisableBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for filter_ports_item_layout is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/fragment_add_bulk_license_0".equals(tag)) {
                    return new LicenseFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_bulk_license is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/fragment_cellular_health_charts_0".equals(tag)) {
                    return new LiveFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cellular_health_charts is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/fragment_change_license_step2_0".equals(tag)) {
                    return new SelectAccountBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_change_license_step2 is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/fragment_change_license_step3_0".equals(tag)) {
                    return new SubscriptionSelectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_change_license_step3 is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/fragment_change_license_step4_0".equals(tag)) {
                    return new LicensesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_change_license_step4 is invalid. Received: " + tag);
            }
            case  73: {
                if ("layout/fragment_client_connected_0".equals(tag)) {
                    return new ClientConnectedCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_client_connected is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/fragment_client_source_0".equals(tag)) {
                    return new ClientSourceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_client_source is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/fragment_client_usage_0".equals(tag)) {
                    return new DataUsageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_client_usage is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/fragment_dashboard_card_0".equals(tag)) {
                    return new DashboardListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_card is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/fragment_dashboard_detail_dialog_0".equals(tag)) {
                    return new RefreshableListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_detail_dialog is invalid. Received: " + tag);
            }
            case  78: {
                if ("layout/fragment_dashboard_geoview_0".equals(tag)) {
                    return new DashboardGeoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard_geoview is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/fragment_data_usage_0".equals(tag)) {
                    return new SubscriptionUsageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_data_usage is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/fragment_data_usage_view_0".equals(tag)) {
                    return new DataUsageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_data_usage_view is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/fragment_detail_home_0".equals(tag)) {
                    return new DeviceDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_detail_home is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/fragment_device_summary_0".equals(tag)) {
                    return new ViewDataUsageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_summary is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/fragment_enhanced_wan_uptime_0".equals(tag)) {
                    return new WanUptimeCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enhanced_wan_uptime is invalid. Received: " + tag);
            }
            case  84: {
                if ("layout/fragment_geo_view_0".equals(tag)) {
                    return new GeoViewFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_geo_view is invalid. Received: " + tag);
            }
            case  85: {
                if ("layout/fragment_interface_details_0".equals(tag)) {
                    return new InterfaceDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_interface_details is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/fragment_interfaces_signal_0".equals(tag)) {
                    return new SignalLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_interfaces_signal is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/fragment_interfaces_usage_0".equals(tag)) {
                    return new UsageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_interfaces_usage is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/fragment_more_0".equals(tag)) {
                    return new TroubleshootingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/fragment_overlay_device_details_0".equals(tag)) {
                    return new OverlayDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_overlay_device_details is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/fragment_summary_health_0".equals(tag)) {
                    return new FailoverHealthBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_summary_health is invalid. Received: " + tag);
            }
            case  91: {
                if ("layout/interfaces_item_0".equals(tag)) {
                    return new PortItemViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for interfaces_item is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/layout_location_tracking_enable_0".equals(tag)) {
                    return new LocationServicesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_location_tracking_enable is invalid. Received: " + tag);
            }
            case  93: {
                if ("layout/location_services_layout_0".equals(tag)) {
                    return new LocationSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for location_services_layout is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/more_fragment_list_item_0".equals(tag)) {
                    return new TitleCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for more_fragment_list_item is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/port_detail_0".equals(tag)) {
                    return new PortStatsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for port_detail is invalid. Received: " + tag);
            }
            case  96: {
                if ("layout/port_item_0".equals(tag)) {
                    return new PortStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for port_item is invalid. Received: " + tag);
            }
            case  97: {
                if ("layout/port_main_layout_0".equals(tag)) {
                    return new LiveListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for port_main_layout is invalid. Received: " + tag);
            }
            case  98: {
                if ("layout/qoe_card_0".equals(tag)) {
                    return new QualityOfExperienceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for qoe_card is invalid. Received: " + tag);
            }
            case  99: {
                if ("layout/third_party_list_item_0".equals(tag)) {
                    return new LicenseItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for third_party_list_item is invalid. Received: " + tag);
            }
            // Id 100 is the last case here, because (100-1)/50 = 1. Id 101 moves to
            // bindThirdGroup.
            case  100: {
                if ("layout/user_details_summary_0".equals(tag)) {
                    return new AccountDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for user_details_summary is invalid. Received: " + tag);
            }
        }
        // Reached only for an internalId outside 51 to 100. getDataBinder never passes one,
        // because each id from 51 to 100 has a case above.
        return null;
    }

    /**
     * Handles the last two internal ids, 101 and 102, with the same tag check as the other group
     * methods. Any id from 103 to 150 added to layoutIds is routed here by (id-1)/50 and needs its
     * own case, or its views get null.
     */
    private final ViewDataBinding bindThirdGroup(DataBindingComponent component, View view,
            int internalId, Object tag) {
        switch (internalId) {
            // First id of group 2, because (101-1)/50 = 2.
            case  101: {
                if ("layout/view_fail_over_card_0".equals(tag)) {
                    return new FailoverBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_fail_over_card is invalid. Received: " + tag);
            }
            case  102: {
                if ("layout/wan_uptime_card_0".equals(tag)) {
                    return new WanUptimeFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for wan_uptime_card is invalid. Received: " + tag);
            }
        }
        // Reached only for internal ids other than 101 and 102. getDataBinder routes no other id
        // here.
        return null;
    }

    /**
     * Reverse lookup from a view tag to its R.layout id, for a caller that has a tagged view but
     * no layout id. The qualified and plain tags of the three two-variant layouts return the same
     * id. For example, "layout-large/content_subscription_summary_0" and
     * "layout/content_subscription_summary_0" both give R.layout.content_subscription_summary. A
     * null or unknown tag returns 0, which is never a valid Android resource id, so passing it on
     * to getDataBinder yields null.
     */
    @Override
    public int getLayoutId(String tag) {
        // This early return skips the map and avoids loading InnerLayoutIdLookup for a null tag.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys loads InnerLayoutIdLookup and runs its static block, filling all
        // 105 keys. The JVM runs that initializer at most once, even when several threads call
        // this method at the same time.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing key is mapped to
        // 0 explicitly before unboxing.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variant for a layout inflated into several root views. A null or empty array returns null,
     * and so does a layoutId missing from layoutIds. For a mapped layout, only the first view's
     * tag is checked, and a null tag throws RuntimeException as in the single-view form.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This check runs before views[0] is read, so an empty array returns null instead of
        // raising ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        int id = layoutIds.get(layoutId);
        if(id > 0) {
            // Only views[0] is inspected; the tags of the other root views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(id) {
            }
        }
        return null;
    }

    /**
     * Holder class. Its table is built the first time sKeys is read, not when DataBinderMapperImpl
     * loads, so code that never calls getLayoutId with a non-null tag never builds it.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds 105 keys: one per layout, plus the extra qualified tags of activity_user_details,
         * content_device_detail and content_subscription_summary (102 + 3). Values are R.layout
         * ids, so a value can appear under more than one key.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(105);

        static {
            // Each key must match, character for character, the tag string tested in the group
            // methods. A key accepted here but not there makes getLayoutId return an id for which
            // getDataBinder then throws IllegalArgumentException.
            sKeys.put("layout/active_failover_view_0", R.layout.active_failover_view);
            sKeys.put("layout/activity_add_license_0", R.layout.activity_add_license);
            sKeys.put("layout/activity_add_license_success_0", R.layout.activity_add_license_success);
            sKeys.put("layout/activity_alert_detail_0", R.layout.activity_alert_detail);
            sKeys.put("layout/activity_change_license_0", R.layout.activity_change_license);
            sKeys.put("layout/activity_change_license_status_0", R.layout.activity_change_license_status);
            sKeys.put("layout/activity_change_license_status_details_0", R.layout.activity_change_license_status_details);
            sKeys.put("layout/activity_dashboard_list_0", R.layout.activity_dashboard_list);
            sKeys.put("layout/activity_device_detail_0", R.layout.activity_device_detail);
            sKeys.put("layout/activity_help_0", R.layout.activity_help);
            sKeys.put("layout/activity_interfaces_0", R.layout.activity_interfaces);
            sKeys.put("layout/activity_intrusion_list_item_0", R.layout.activity_intrusion_list_item);
            sKeys.put("layout/activity_licesened_devices_0", R.layout.activity_licesened_devices);
            sKeys.put("layout/activity_log_detail_0", R.layout.activity_log_detail);
            sKeys.put("layout/activity_overlay_device_0", R.layout.activity_overlay_device);
            sKeys.put("layout/activity_overlay_device_details_0", R.layout.activity_overlay_device_details);
            sKeys.put("layout/activity_product_details_0", R.layout.activity_product_details);
            sKeys.put("layout/activity_resource_0", R.layout.activity_resource);
            sKeys.put("layout/activity_speed_test_0", R.layout.activity_speed_test);
            sKeys.put("layout/activity_speed_test2_0", R.layout.activity_speed_test2);
            sKeys.put("layout/activity_sub_accounts_0", R.layout.activity_sub_accounts);
            sKeys.put("layout/activity_subscription_license_detail_0", R.layout.activity_subscription_license_detail);
            sKeys.put("layout/activity_subscription_summary_0", R.layout.activity_subscription_summary);
            sKeys.put("layout/activity_tab_view_0", R.layout.activity_tab_view);
            sKeys.put("layout/activity_third_party_0", R.layout.activity_third_party);
            sKeys.put("layout/activity_unlicesened_devices_0", R.layout.activity_unlicesened_devices);
            // activity_user_details has two keys, and both give the same layout id. Internal id 27
            // then uses the tag to choose UserDetailBindingImpl or UserDetailBinding.
            sKeys.put("layout-w820dp/activity_user_details_0", R.layout.activity_user_details);
            sKeys.put("layout/activity_user_details_0", R.layout.activity_user_details);
            sKeys.put("layout/app_bar_dashboard_0", R.layout.app_bar_dashboard);
            sKeys.put("layout/base_card_view_0", R.layout.base_card_view);
            sKeys.put("layout/battery_card_item_0", R.layout.battery_card_item);
            sKeys.put("layout/card_chart_0", R.layout.card_chart);
            sKeys.put("layout/card_device_details_config_0", R.layout.card_device_details_config);
            sKeys.put("layout/card_device_details_connection_0", R.layout.card_device_details_connection);
            sKeys.put("layout/card_device_details_geoview_0", R.layout.card_device_details_geoview);
            sKeys.put("layout/card_device_details_info_0", R.layout.card_device_details_info);
            sKeys.put("layout/card_device_details_summary_0", R.layout.card_device_details_summary);
            sKeys.put("layout/card_interface_details_connection_0", R.layout.card_interface_details_connection);
            sKeys.put("layout/card_interface_details_modem_0", R.layout.card_interface_details_modem);
            sKeys.put("layout/card_interface_details_modem_information_0", R.layout.card_interface_details_modem_information);
            sKeys.put("layout/card_interface_details_signal_strength_0", R.layout.card_interface_details_signal_strength);
            sKeys.put("layout/card_interface_details_summary_0", R.layout.card_interface_details_summary);
            sKeys.put("layout/card_interface_details_wifi_0", R.layout.card_interface_details_wifi);
            sKeys.put("layout/card_overlay_device_details_summary_0", R.layout.card_overlay_device_details_summary);
            sKeys.put("layout/card_speedo_meter_0", R.layout.card_speedo_meter);
            sKeys.put("layout/card_summary_health_0", R.layout.card_summary_health);
            sKeys.put("layout/card_summary_screen_0", R.layout.card_summary_screen);
            sKeys.put("layout/client_connected_day_card_0", R.layout.client_connected_day_card);
            sKeys.put("layout/content_add_license_0", R.layout.content_add_license);
            sKeys.put("layout/content_add_license_success_0", R.layout.content_add_license_success);
            sKeys.put("layout/content_alert_detail_0", R.layout.content_alert_detail);
            sKeys.put("layout/content_change_license_0", R.layout.content_change_license);
            // content_device_detail has two keys, and both give the same layout id. Internal id 52
            // then uses the tag to choose DeviceDetailsContentBinding or DeviceDetailsBinding.
            sKeys.put("layout-large/content_device_detail_0", R.layout.content_device_detail);
            sKeys.put("layout/content_device_detail_0", R.layout.content_device_detail);
            sKeys.put("layout/content_interface_detail_0", R.layout.content_interface_detail);
            sKeys.put("layout/content_licesened_devices_0", R.layout.content_licesened_devices);
            sKeys.put("layout/content_log_detail_0", R.layout.content_log_detail);
            sKeys.put("layout/content_overlay_device_detail_0", R.layout.content_overlay_device_detail);
            sKeys.put("layout/content_resource_0", R.layout.content_resource);
            sKeys.put("layout/content_subscription_license_detail_0", R.layout.content_subscription_license_detail);
            // content_subscription_summary has two keys, and both give the same layout id. Case 59
            // then picks the large or the plain binding from the tag.
            sKeys.put("layout-large/content_subscription_summary_0", R.layout.content_subscription_summary);
            sKeys.put("layout/content_subscription_summary_0", R.layout.content_subscription_summary);
            sKeys.put("layout/content_unlicesened_devices_0", R.layout.content_unlicesened_devices);
            sKeys.put("layout/content_user_detail_0", R.layout.content_user_detail);
            sKeys.put("layout/data_usage_client_card_0", R.layout.data_usage_client_card);
            sKeys.put("layout/device_details_connection_0", R.layout.device_details_connection);
            sKeys.put("layout/device_interface_0", R.layout.device_interface);
            sKeys.put("layout/dialog_gps_information_0", R.layout.dialog_gps_information);
            sKeys.put("layout/drawer_interface_usage_0", R.layout.drawer_interface_usage);
            sKeys.put("layout/filter_ports_item_layout_0", R.layout.filter_ports_item_layout);
            sKeys.put("layout/fragment_add_bulk_license_0", R.layout.fragment_add_bulk_license);
            sKeys.put("layout/fragment_cellular_health_charts_0", R.layout.fragment_cellular_health_charts);
            sKeys.put("layout/fragment_change_license_step2_0", R.layout.fragment_change_license_step2);
            sKeys.put("layout/fragment_change_license_step3_0", R.layout.fragment_change_license_step3);
            sKeys.put("layout/fragment_change_license_step4_0", R.layout.fragment_change_license_step4);
            sKeys.put("layout/fragment_client_connected_0", R.layout.fragment_client_connected);
            sKeys.put("layout/fragment_client_source_0", R.layout.fragment_client_source);
            sKeys.put("layout/fragment_client_usage_0", R.layout.fragment_client_usage);
            sKeys.put("layout/fragment_dashboard_card_0", R.layout.fragment_dashboard_card);
            sKeys.put("layout/fragment_dashboard_detail_dialog_0", R.layout.fragment_dashboard_detail_dialog);
            sKeys.put("layout/fragment_dashboard_geoview_0", R.layout.fragment_dashboard_geoview);
            sKeys.put("layout/fragment_data_usage_0", R.layout.fragment_data_usage);
            sKeys.put("layout/fragment_data_usage_view_0", R.layout.fragment_data_usage_view);
            sKeys.put("layout/fragment_detail_home_0", R.layout.fragment_detail_home);
            sKeys.put("layout/fragment_device_summary_0", R.layout.fragment_device_summary);
            sKeys.put("layout/fragment_enhanced_wan_uptime_0", R.layout.fragment_enhanced_wan_uptime);
            sKeys.put("layout/fragment_geo_view_0", R.layout.fragment_geo_view);
            sKeys.put("layout/fragment_interface_details_0", R.layout.fragment_interface_details);
            sKeys.put("layout/fragment_interfaces_signal_0", R.layout.fragment_interfaces_signal);
            sKeys.put("layout/fragment_interfaces_usage_0", R.layout.fragment_interfaces_usage);
            sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
            sKeys.put("layout/fragment_overlay_device_details_0", R.layout.fragment_overlay_device_details);
            sKeys.put("layout/fragment_summary_health_0", R.layout.fragment_summary_health);
            sKeys.put("layout/interfaces_item_0", R.layout.interfaces_item);
            sKeys.put("layout/layout_location_tracking_enable_0", R.layout.layout_location_tracking_enable);
            sKeys.put("layout/location_services_layout_0", R.layout.location_services_layout);
            sKeys.put("layout/more_fragment_list_item_0", R.layout.more_fragment_list_item);
            sKeys.put("layout/port_detail_0", R.layout.port_detail);
            sKeys.put("layout/port_item_0", R.layout.port_item);
            sKeys.put("layout/port_main_layout_0", R.layout.port_main_layout);
            sKeys.put("layout/qoe_card_0", R.layout.qoe_card);
            sKeys.put("layout/third_party_list_item_0", R.layout.third_party_list_item);
            sKeys.put("layout/user_details_summary_0", R.layout.user_details_summary);
            sKeys.put("layout/view_fail_over_card_0", R.layout.view_fail_over_card);
            sKeys.put("layout/wan_uptime_card_0", R.layout.wan_uptime_card);
        }
    }

    /**
     * Maps binding-variable ids to their names for convertBrIdToString. Like InnerLayoutIdLookup,
     * it is a holder class, filled when idToName is first read.
     */
    private static class BrNameLookup {
        /**
         * Holds 17 entries with contiguous keys 0 to 16. The capacity of 17 equals the number of
         * puts, and an id outside that range reads back as null.
         */
        static final SparseArray<String> idToName = new SparseArray<String>(17);

        static {
            // Id 0 is named "_all". Ids 1 to 16 follow the names in alphabetical order, so a
            // name's id equals its position in the sorted list. For example, "router" is the ninth
            // name after "_all" and has id 9.
            idToName.put(0, "_all");
            idToName.put(1, "activityInstance");
            idToName.put(2, "details");
            idToName.put(3, "disableTag");
            idToName.put(4, "enabledTag");
            idToName.put(5, "filterTag");
            idToName.put(6, "handlers");
            idToName.put(7, "itemViewModel");
            idToName.put(8, "listener");
            idToName.put(9, "router");
            idToName.put(10, "signal");
            // "signal5g" sorts between "signal" and "signals" because the character '5' comes
            // before 's'. That gives ids 10, 11 and 12 for the three names.
            idToName.put(11, "signal5g");
            idToName.put(12, "signals");
            idToName.put(13, "summary");
            idToName.put(14, "usage");
            idToName.put(15, "view");
            idToName.put(16, "viewModel");
        }
    }
}
