/*
 * Feeds a ListView with modem data-usage rows, kept in a SortedList ordered by usage percentage,
 * highest first. Each insert, remove, move or change in that list calls notifyDataSetChanged, so
 * the whole list redraws on any update. getCount caps the visible rows at maxCount, so only the
 * top entries by usage appear. getView inflates a row, stores its subviews in shared fields, and
 * then bindData fills those fields from the item at that position.
 */
package app.ui.usage;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.SortedList;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.model.ModemUsageUIData;

import java.util.Comparator;
import java.util.List;

public class ModemUsageAdapter extends ArrayAdapter {
    /**
     * These view fields describe only the row most recently built by getView and are overwritten
     * on every call, so bindData must run right after they are looked up.
     */
    ImageView arrowIcon;
    TextView carrierView;
    TextView forecastView;
    TextView planDateView;
    ProgressBar usageProgressBar;
    TextView usageMessageView;
    private Comparator comparator;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Upper limit on rows reported by getCount; extra sorted items stay stored but hidden.
     */
    private int maxCount;
    /**
     * SortedList needs the element class and a callback that supplies both the ordering and the
     * change notifications.
     */
    private final SortedList items = new SortedList<>(ModemUsageUIData.class, new SortedList.Callback() {
        public boolean sameContent(ModemUsageUIData oldItem, ModemUsageUIData newItem) {
            // Returns true when both items are null, or when both are non-null and equal; one null
            // and one non-null gives false.
            return (oldItem == null && newItem == null) || !(oldItem == null || newItem == null || !oldItem.equals(newItem));
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return sameContent((ModemUsageUIData) oldItem, (ModemUsageUIData) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object item1, Object item2) {
            return sameItem((ModemUsageUIData) item1, (ModemUsageUIData) item2);
        }

        public boolean sameItem(ModemUsageUIData a, ModemUsageUIData b) {
            // Identity comparison, so two equal but distinct objects still count as different
            // items.
            return a == b;
        }

        // Higher usage percentage sorts first; items without usage or limit count as zero usage.
        public int compareUsage(ModemUsageUIData a, ModemUsageUIData b) {
            boolean aZero = a.getTotalDataUsedBytes().longValue() == 0 || a.getPlanLimitBytes().longValue() == 0;
            boolean bZero = b.getTotalDataUsedBytes().longValue() == 0 || b.getPlanLimitBytes().longValue() == 0;
            // Example: 3 GB used of a 4 GB limit gives 75.0.
            double usageA = aZero ? 0.0d : (a.getTotalDataUsedBytes().doubleValue() / a.getPlanLimitBytes().doubleValue()) * 100.0d;
            double usageB = bZero ? 0.0d : (b.getTotalDataUsedBytes().doubleValue() / b.getPlanLimitBytes().doubleValue()) * 100.0d;
            // The arguments are swapped to get a descending order. With a at 50% and b at 80%,
            // Double.compare(80, 50) is positive, so b sorts ahead of a.
            return Double.compare(usageB, usageA);
        }

        @Override
        public int compare(Object a, Object b) {
            return compareUsage((ModemUsageUIData) a, (ModemUsageUIData) b);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyDataSetChanged();
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyDataSetChanged();
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }

        @Override
        public void onChanged(int position, int count) {
            notifyDataSetChanged();
        }
    });


    public ModemUsageAdapter(Context context, Comparator comparator, int maxCount) {
        super(context, 0);
        this.inflater = LayoutInflater.from(context);
        this.comparator = comparator;
        this.context = context;
        this.maxCount = maxCount;
    }

    public void addItems(List items) {
        this.items.addAll(items);
    }

    @Override
    public ModemUsageUIData getItem(int i) {
        return (ModemUsageUIData) this.items.get(i);
    }

    @Override
    public int getCount() {
        // Example: 10 stored items with maxCount 3 gives 3, so only the three highest-usage rows
        // show.
        return this.items.size() <= this.maxCount ? this.items.size() : this.maxCount;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call; the passed-in view is not reused.
        View viewInflate = this.inflater.inflate(R.layout.fragment_modem_usage_item, viewGroup, false);
        this.arrowIcon = viewInflate.findViewById(R.id.arrow_icon);
        this.forecastView = viewInflate.findViewById(R.id.forecast_amount);
        this.planDateView = viewInflate.findViewById(R.id.plan_date);
        this.usageProgressBar = viewInflate.findViewById(R.id.usage_progress_bar);
        this.carrierView = viewInflate.findViewById(R.id.carrier);
        this.usageMessageView = viewInflate.findViewById(R.id.usage_message);
        bindItem(i);
        return viewInflate;
    }

    private void bindItem(int i) {
        // A position with no stored item is ignored, and the row keeps its layout defaults.
        try {
            bindData((ModemUsageUIData) this.items.get(i));
        } catch (IndexOutOfBoundsException unused) {
        }
    }

    private void bindData(ModemUsageUIData data) {
        String usageText;
        double percentage;
        int arrowColor;
        if (data != null) {
            // An empty billing day or the literal "0th" is shown as the "not set" text after the
            // billing label.
            if (data.getBillingCycleDay().isEmpty() || data.getBillingCycleDay().equalsIgnoreCase("0th")) {
                String billingLabel = this.context.getResources().getString(R.string.billing_date);
                String notSetText = this.context.getString(R.string.not_set);
                // The text is set as SPANNABLE so the Spannable cast below holds. The span covers
                // only the part after the label.
                this.planDateView.setText(this.context.getResources().getString(R.string.billing_date) + this.context.getString(R.string.not_set), TextView.BufferType.SPANNABLE);
                ((Spannable) this.planDateView.getText()).setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.cpTitle)), billingLabel.length(), billingLabel.length() + notSetText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String billingLabel = this.context.getResources().getString(R.string.billing_date);
                String billingCycleDay = data.getBillingCycleDay();
                // If the label is 14 characters and the day is "15th", the colour span runs from
                // 14 to 18 and covers only the day.
                this.planDateView.setText(this.context.getResources().getString(R.string.billing_date) + data.getBillingCycleDay(), TextView.BufferType.SPANNABLE);
                ((Spannable) this.planDateView.getText()).setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.cpTitle)), billingLabel.length(), billingLabel.length() + billingCycleDay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.carrierView.setText(data.getCarrierName());
            // A forecast above the plan limit gets a red upward arrow. Otherwise the arrow is set
            // to GONE.
            if (data.getforecastBytes() > data.getPlanLimitBytes()) {
                arrowColor = ContextCompat.getColor(this.context, R.color.cpRed80);
                // Both branches format the forecast the same way; they differ only in colour and
                // in the arrow.
                usageText = ModemUsageUIData.parseUsage(data.getforecastBytes());
                Drawable arrowDrawable = ContextCompat.getDrawable(this.context, R.drawable.baseline_arrow_upward_black_18dp);
                if (arrowDrawable != null) {
                    // SRC_IN replaces the icon's own colour with the red, keeping its shape.
                    arrowDrawable.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN);
                }
                // This branch does not set visibility, so the arrow shows only if the layout
                // leaves it visible.
                this.arrowIcon.setImageDrawable(arrowDrawable);
            } else {
                arrowColor = ContextCompat.getColor(this.context, R.color.ap_black);
                usageText = ModemUsageUIData.parseUsage(data.getforecastBytes());
                this.arrowIcon.setVisibility(View.GONE);
            }
            if (!data.isForecastAvailable()) {
                // Without a forecast, the text becomes a space plus N/A and keeps the layout's
                // colour; the usageText worked out above goes unused on this path.
                this.forecastView.setText(" " + this.context.getResources().getString(R.string.n_a));
            } else {
                this.forecastView.setText(usageText);
                this.forecastView.setTextColor(arrowColor);
            }
            double totalDataUsedBytes = data.getTotalDataUsedBytes().doubleValue();
            double planLimitBytes = data.getPlanLimitBytes().doubleValue();
            // A limit of zero or less gives 0% and a used-only message. It also hides the arrow,
            // even if the forecast check above showed it, since any positive forecast exceeds a
            // zero limit.
            if (data.getPlanLimitBytes() <= 0) {
                percentage = 0.0d;
                usageText = ModemUsageUIData.parseUsage(data.getTotalDataUsedBytes()) + " used";
                this.arrowIcon.setVisibility(View.GONE);
            } else {
                // Usage over the limit gives more than 100, for example 5 GB of 4 GB gives 125.
                // ProgressBar clamps that to its maximum.
                percentage = (totalDataUsedBytes / planLimitBytes) * 100.0d;
                usageText = ModemUsageUIData.parseUsage(data.getTotalDataUsedBytes()) + " of " + ModemUsageUIData.parseWholeUnitUsage(data.getPlanLimitBytes()) + " used";
            }
            // The cast truncates, so 74.9 becomes 74.
            this.usageProgressBar.setProgress((int) percentage);
            this.usageMessageView.setText(usageText);
        }
    }
}
