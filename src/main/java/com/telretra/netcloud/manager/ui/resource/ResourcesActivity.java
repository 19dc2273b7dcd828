/*
 * Shows a list of resource links inside the navigation-drawer screen. The entries come from a
 * bundled JSON asset and are chosen by the account's commerce type. onCreate binds the layout and
 * sets up the toolbar, drawer and list. It then asks ResourceViewModel for the commerce type. Each
 * value that arrives hides the progress bar, parses the asset for that type and installs a new
 * ResourceListAdapter.
 */
package com.telretra.netcloud.manager.ui.resource;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ResourceModel;
import com.telretra.netcloud.manager.model.ResourceViewModel;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.ReadJsonData;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import app.databinding2.NavigationDrawerBinding;

import app.resources.ResourceListAdapter;

public class ResourcesActivity extends BaseActivity {

    protected ResourceViewModel viewModel;
    protected Toolbar toolbar;
    protected TextView toolbarTitle;
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    private String accountCommerceType;
    /**
     * Set by DataBindingUtil in onCreate. The list and the progress bar are reached through its
     * nested contentResource binding.
     */
    NavigationDrawerBinding binding;

    /**
     * This must run after binding is assigned in onCreate, because it reads the list from the
     * binding.
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.contentResource.resourceList.setLayoutManager(layoutManager);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_resource);

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null)
        {
            toolbar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Long-pressing the toolbar asks for storage permission through BaseActivity.
                    // Returning false leaves the long press unconsumed.
                    ResourcesActivity.this.requestStoragePermission(ResourcesActivity.this);

                    return false;
                }
            });

            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null)
            {
                // The built-in title is hidden; the custom toolbar_title view shows the screen
                // name instead.
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }

            toolbarTitle = findViewById(R.id.toolbar_title);
            toolbarTitle.setText(getString(R.string.resource_title));
            updateNavMenu();
        }
        // The progress bar stays visible until the first commerce type is delivered.
        binding.contentResource.pbLoading.setVisibility(View.VISIBLE);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's menu icon. syncState makes the icon match
        // the drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        // This activity handles drawer item selection, which it inherits from BaseActivity.
        navigationView.setNavigationItemSelectedListener(this);

        setupRecyclerView();

        viewModel = ViewModelProviders.of(this).get(ResourceViewModel.class);

        // The request is sent before observing. This still works because a LiveData observer
        // receives the latest value when it attaches.
        viewModel.sendAccountCommerceType();
        viewModel.getAccountCommerceType().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String totalResourceModel) {
                binding.contentResource.pbLoading.setVisibility(View.GONE);

                // Every new commerce type re-reads "ResourcesData.json" and replaces the adapter,
                // so the list always matches the latest type.
                accountCommerceType = totalResourceModel;
                String json = ReadJsonData.readJSONFromAsset("ResourcesData.json", ResourcesActivity.this);
                List<ResourceModel.Datum> list = viewModel.parseData(json, accountCommerceType);
                ResourceListAdapter adapter = new ResourceListAdapter(ResourcesActivity.this, list);
                binding.contentResource.resourceList.setAdapter(adapter);
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (navigationView != null)
        {
            // The item is checked again on every resume so the drawer highlights this screen after
            // the user returns to it.
            MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_resource);
            menuItem.setChecked(true);
        }
    }
}
