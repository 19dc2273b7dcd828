/*
 * Lists Product entries with a radio button each and keeps one selected index, which it reports to
 * an OnSelectListener. updateProducts brings the held list in line with a new one by first
 * removing entries the new list lacks and then appending the entries it adds, with a full redraw
 * after each change. filterProducts is a separate search: it calls named getters on each product
 * by reflection and keeps products where any getter's text contains the search string, ignoring
 * case. Matching and removal rely on Product.equals through indexOf, contains and remove.
 */
package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.Product;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter {

    private OnSelectListener listener;
    private List products;
    /**
     * -1 means no row is selected. The value is an index into products and is not moved when
     * updateProducts adds or removes entries.
     */
    private int selectedPosition = -1;

    public ProductAdapter(OnSelectListener listener, List products) {
        this.listener = listener;
        this.products = products;
    }

    private void addNewProducts(ArrayList newProducts) {
        int len = newProducts.size();

        for (int i = 0; i < len; i++)
        {
            Product product = (Product)(newProducts.get(i));

            // Skips products already held, so a product listed twice in newProducts is added once.
            int idx = this.products.indexOf(product);
            if (idx == -1) {
                this.addAndNotify(product);
            }
        }
    }

    private void removeMissing(ArrayList newProducts) {
        // Walks from the end so that removing index i leaves the indexes still to be visited
        // unchanged.
        for (int i = this.products.size() - 1; i >= 0; i--)
        {
            Product current = (Product) this.products.get(i);
            if (!newProducts.contains(current))
            {
                this.removeProductAt(i);
            }
        }
    }

    // Calls the getter with the given name and returns its result, or null on failure
    private String getFieldValue(Product product, String fieldName)
    {
        String fieldValue = null;
        try {
            // getMethod finds only public methods, including inherited ones, and here only those
            // that take no arguments.
            Method method = product.getClass().getMethod(fieldName);
            // A getter that returns something other than a String throws ClassCastException, which
            // the catch below turns into null.
            fieldValue = (String)method.invoke(product);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return fieldValue;
    }

    public void addProduct(Product product) {
        this.products.add(product);
    }

    public void addAndNotify(Product product) {
        this.addProduct(product);
        this.notifyDataSetChanged();
    }

    /**
     * Surviving entries keep their order and new ones are appended in the order given. Example:
     * held [A, B, C], new [C, D, A]: B is removed, giving [A, C], then D is appended, giving [A,
     * C, D].
     */
    public void updateProducts(ArrayList newProducts) {
        this.removeMissing(newProducts);
        this.addNewProducts(newProducts);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    public void setProducts(List products)
    {
        // Copies the input into an ArrayList, so products may be any List type.
        this.updateProducts(new ArrayList<Product>(products));
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RadioButton selectRadio;

        public ProductViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.product_name);
            this.selectRadio = itemView.findViewById(R.id.product_select);
            this.selectRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Sets the new selection, reports it, then redraws every row so that the
                    // previously checked radio is cleared.
                    ProductAdapter.this.selectedPosition = getAdapterPosition();
                    listener.onSelect(selectedPosition);
                    ProductAdapter.this.notifyDataSetChanged();
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ProductAdapter.this.selectedPosition = getAdapterPosition();
                    listener.onSelect(selectedPosition);
                    ProductAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public ProductAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ProductViewHolder(view);
    }

    public void bindProduct(ProductViewHolder holder, int position)
    {
        Product product = (Product)this.products.get(position);
        holder.nameView.setText(product.getName());
        // Holders are reused, so the checked state is set on every bind, false included.
        holder.selectRadio.setChecked(this.selectedPosition == position);
    }

    public void removeProduct(Product product) {
        this.products.remove(product);
    }

    public void removeProducts(List lustOfProducts) {
        this.products.removeAll(lustOfProducts);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindProduct((ProductViewHolder)holder, position);
    }

    public Product removeProductAt(int position) {
        Product obj = (Product)this.products.get(position);
        // remove(obj) takes out the first element equal to obj, which is the one at position
        // unless an equal element sits earlier in the list.
        this.removeProduct(obj);
        this.notifyDataSetChanged();
        return obj;
    }

    public interface OnSelectListener
    {
        public void onSelect(int postiton);
    }

    /**
     * fieldNames are getter names such as getMacAddress. A product is added at most once, at its
     * first matching field. An empty searchString matches every product with at least one non-null
     * field value. searchString must not be null.
     */
    public ArrayList filterProducts(List listOfProducts, String searchString, ArrayList fieldNames) {
        ArrayList result = new ArrayList();
        Product obj;

        searchString = searchString.toLowerCase();
        for (int i = 0; i < listOfProducts.size(); i++) {
            obj = (Product) listOfProducts.get(i);
            for (int j = 0; j < fieldNames.size(); j++) {
                String propName = (String)fieldNames.get(j);
                String propVal = this.getFieldValue(obj, propName);
                String fieldSearch = searchString;
                // MAC addresses are compared without separators
                if (propName.equals("getMacAddress"))
                {
                    // Colons are stripped from both sides. Example: search AA:bb becomes aabb,
                    // value AA:BB:CC becomes AABBCC, and after lowercasing aabbcc contains aabb.
                    fieldSearch = searchString.replace(":", "");
                    if (propVal != null) {
                        propVal = propVal.replace(":", "");
                    }
                }
                if (propVal != null && propVal.toLowerCase().contains(fieldSearch)) {
                    result.add(obj);
                    break;
                }
            }
        }

        return result;
    }
}
