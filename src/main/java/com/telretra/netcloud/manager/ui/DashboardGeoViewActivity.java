/*
 * Asks the view model for the feature list when created, shows the progress bar while waiting, and
 * hides it when a result or an error arrives. Only a result holding a feature named
 * LOCATION_BREADCRUMBS, in any letter case, fills the inherited tab lists with two placeholder
 * tabs, devices and coverage, and builds them; any other result leaves no tabs.
 */
package com.telretra.netcloud.manager.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.FeaturesApiResult;
import com.telretra.netcloud.manager.model.DashboardGeoViewModel;
import com.telretra.netcloud.manager.model.Feature;

public class DashboardGeoViewActivity extends BaseTabActivity {

    private DashboardGeoViewModel  viewModel;

    private void observeViewModel() {
        viewModel.getFeaturesApiResult().observe(this, result -> {
            onFeaturesResult(result);
        });

        viewModel.getErrorMessage().observe(this, message -> onErrorMessage(message));
    }

    private static boolean isLocationBreadcrumbs(Feature feature) {
        // Calling equalsIgnoreCase on the constant gives false for a null name instead of
        // throwing.
        return "LOCATION_BREADCRUMBS".equalsIgnoreCase(feature.getName());
    }

    private void onFeaturesResult(FeaturesApiResult featuresApiResult) {
        hideTabs();
        if(featuresApiResult != null && featuresApiResult.getFeatureArrayList() != null)
        {
            if(featuresApiResult.getFeatureArrayList().stream().anyMatch(feature -> isLocationBreadcrumbs(feature))) {
                showGeoTabs();
            }
        }

    }

    private void onErrorMessage(String errorMessage) {
        hideTabs();
    }

    private void showGeoTabs(){
        // Clearing first keeps a repeated result from adding a second pair of tabs to the lists.
        fragments.clear();
        tabIcons.clear();
        tabTitles.clear();
        fragments.add(new PlaceholderFragment());
        fragments.add(new PlaceholderFragment());
        tabIcons.add(R.drawable.ic_device);
        tabIcons.add(R.drawable.ic_coverage);
        tabTitles.add(R.string.devices_tab);
        tabTitles.add(R.string.coverage_tab);
        setupTabs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(DashboardGeoViewModel.class);
        // The request goes out before the observers are attached; LiveData still delivers a value
        // that is already set once the observer becomes active.
        viewModel.sendFeaturesRequest();
        showTabs();
        observeViewModel();
    }

}
