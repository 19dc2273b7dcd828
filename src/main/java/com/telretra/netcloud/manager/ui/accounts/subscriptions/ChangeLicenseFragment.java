/*
 * First step of the bulk license change: loads product types through BulkLicenseViewModel, lists
 * them with ProductAdapter, and lets the user pick one product and a license type radio button.
 * Next is enabled once both are chosen, in either order; it then replaces the container with
 * ChangeLicenseFragment2, passing the product, the upper-cased license type and the product model,
 * and adds the step to the back stack as "step1". Search text from the host activity filters the
 * list through the adapter, and closing the search fetches the products again. Each successful
 * load replaces products, filteredProducts and the adapter.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.ProductTypeResult;
import com.telretra.netcloud.manager.model.BulkLicenseViewModel;
import com.telretra.netcloud.manager.model.Product;
import com.telretra.netcloud.manager.model.ProductModel;
import com.telretra.netcloud.manager.ui.switchaccounts.SwitchAccountFragment;
import com.telretra.netcloud.manager.util.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.databinding2.FragmentAddBulkLicenseBinding;

public class ChangeLicenseFragment extends Fragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    /**
     * Passed to ProductAdapter.filterProducts on every search; it holds the single entry
     * "getName".
     */
    private final static ArrayList excludedMethods = new ArrayList<>();

    static {
        excludedMethods.add("getName");
    }

    /**
     * products is the full list from the last successful load; filteredProducts is a separate copy
     * used as the source for every search.
     */
    private java.util.List products = new ArrayList<>();
    private java.util.List filteredProducts = new ArrayList<>();

    private ProductAdapter productAdapter;

    protected BulkLicenseViewModel viewModel;

    private FragmentAddBulkLicenseBinding binding;
    private View rootView;
    private Context context;
    private DividerItemDecoration divider;

    private ProductModel productModel;
    /**
     * Taken from products by the position the adapter reports; it is passed to the next step.
     */
    private Product selectedProduct;

    // region Livedata Observer

    private void observeProductTypes() {
        Observer<ProductTypeResult> productObserver = new Observer<ProductTypeResult>() {
            @Override
            public void onChanged(@Nullable ProductTypeResult productTypeResult) {
                handleResult(productTypeResult);
            }

            public void handleResult(ProductTypeResult result) {
                // The spinner is hidden on any result; a failed result keeps the previous list and
                // adapter.
                binding.pbLoading.setVisibility(View.GONE);
                if (result.isSuccessful()) {
                    productModel = result.getProductData();
                    products = viewModel.getProductName(result.getProductData());

                    // Set up filtered list
                    filteredProducts = new ArrayList<>(products);

                    productAdapter = new ProductAdapter(new ProductAdapter.OnSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            // Next is enabled here only if a license type is already checked; the
                            // radio listener covers the opposite order.
                            if (binding.licenseTypeGroup.getCheckedRadioButtonId() != -1) {
                                binding.nextButton.setEnabled(true);
                                binding.nextButton.setAlpha(1.0f);
                            }
                            selectedProduct = (Product) products.get(position);
                        }
                    }, new ArrayList(products));

                    binding.recyclerView.setAdapter(productAdapter);
                    productAdapter.setProducts(products);
                }
            }
        };

        // Observed with the fragment as lifecycle owner, so the observer stays until the fragment
        // is destroyed, not just its view.
        viewModel.getProductResult().observe(ChangeLicenseFragment.this, productObserver);
    }


    // endregion

    private void refreshProductList() {
        // Resets the adapter to the full list, then shows the spinner and fetches again; the new
        // result arrives in the observer, which builds a fresh adapter.
        if (productAdapter != null) {
            productAdapter.setProducts(products);
            productAdapter.notifyDataSetChanged();
        }

        binding.pbLoading.setVisibility(View.VISIBLE);
        viewModel.getProductTypes();
    }

    /**
     * Sets the host toolbar title to change_license with an empty step text, then hides the back
     * circle, so this step shows no step number.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BulkLicenseActivity) getActivity()).showStepBar(getString(R.string.change_license), "");
        ((BulkLicenseActivity) getActivity()).hideStepBar();
    }

    @Override
    public boolean onClose() {
        // Called by BulkLicenseActivity when its search view closes, so the whole list comes back.
        refreshProductList();
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is kept across back-stack returns, so returning from the next step reuses it
        // and does not refetch or register listeners again.
        if (rootView == null) {
            //Inflate Layout
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_bulk_license, container, false);
            rootView = binding.getRoot();

            //Create ViewModel
            viewModel = ViewModelProviders.of(this).get(BulkLicenseViewModel.class);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            divider = new DividerItemDecoration(binding.recyclerView.getContext(), layoutManager.getOrientation());
            // requireNonNull throws at once if the divider drawable cannot be loaded.
            divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider)));
            binding.recyclerView.addItemDecoration(divider);

            binding.pbLoading.setVisibility(View.VISIBLE);

            // The fetch starts before the observer is attached; LiveData still hands the observer
            // the latest value once it subscribes.
            viewModel.getProductTypes();

            observeProductTypes();

            binding.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays empty if no radio button is checked; otherwise it is the checked
                    // button's visible text, upper-cased below.
                    String licenseType = "";
                    int radioButtonId = binding.licenseTypeGroup.getCheckedRadioButtonId();
                    if (radioButtonId != -1) {
                        RadioButton rb = rootView.findViewById(radioButtonId);
                        licenseType = rb.getText().toString();
                    }

                    AppCompatActivity context = (AppCompatActivity) rootView.getContext();
                    ChangeLicenseFragment2 fragment = ChangeLicenseFragment2.newInstance(selectedProduct
                            , licenseType.toUpperCase()
                            , productModel
                    );


                    // The "step1" back-stack entry lets Back return to this fragment with its
                    // cached view.
                    context.getSupportFragmentManager().beginTransaction().replace(R.id.container_view
                            , fragment).addToBackStack("step1").commit();
                }
            });

            binding.licenseTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Enables Next only once a product has been picked; the adapter's select
                    // callback handles the opposite order.
                    if (selectedProduct != null) {
                        binding.nextButton.setEnabled(true);
                        binding.nextButton.setAlpha(1.0f);
                    }
                }
            });

        }

        return rootView;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        AnalyticsUtil.getInstance(context).logEvent("ui_event", SwitchAccountFragment.class.getName(), "UnLicesenedDevicesListActivity_onQueryTextChanged");

        //Avoid any null pointer exception and run fail safe code.
        if (products.isEmpty() || productAdapter == null) {
            return false;
        }

        // Filtering always starts from filteredProducts, the full copy from the last load, so
        // deleting characters from the query brings matches back.
        ArrayList filteredProductList = productAdapter.filterProducts(filteredProducts, newText, excludedMethods);

        // And send to list adapter and have it filter items it is displaying for us
        productAdapter.updateProducts(filteredProductList);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting does nothing here; the activity collapses the search view on submit.
        return false;
    }

}
