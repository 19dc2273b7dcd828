/*
 * Renders the dashboard as RecyclerView cards: traffic, security, health, modem usage and service
 * gateway. All of them share one layout, and each item's type picks its view type. Every bind
 * first runs resetCard, which detaches the LiveData observers left on a recycled holder and
 * restores its default look. If the card's flag in the settings map is false, the card is drawn
 * greyed out and locked. Otherwise the bind fires a request on a fragment-scoped view model and
 * observes the result, which later fills in the value and click handler. The modem usage card
 * chains three requests and keeps their results in adapter-wide fields. The service gateway card
 * is created with zero height and only grows when a connected status arrives.
 */
package com.telretra.netcloud.manager.ui.dashboard;

import app.common.ScreenState;
import app.event.Event;
import app.events.NetworkEvents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.DataPlanApiResult;
import com.telretra.netcloud.manager.api.ModemUsageIntervalApiResult;
import com.telretra.netcloud.manager.model.ClientConnectedModel;
import com.telretra.netcloud.manager.model.ClientTrafficViewModel;
import com.telretra.netcloud.manager.model.DashboardListViewItem;
import com.telretra.netcloud.manager.model.DeviceDetailsSummaryViewModel;
import com.telretra.netcloud.manager.model.EnchancedWanUpTimeModel;
import com.telretra.netcloud.manager.model.ModemUsageUIData;
import com.telretra.netcloud.manager.model.ModemUsageViewModel;
import com.telretra.netcloud.manager.model.SecurityListData;
import com.telretra.netcloud.manager.model.SecurityViewModel;
import com.telretra.netcloud.manager.ui.servicegateway.ServiceGatewayViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter {
    private ServiceGatewayViewModel serviceGatewayViewModel;
    /**
     * Replaced by the constructor's list; every element is cast to DashboardListViewItem in
     * getItemViewType.
     */
    private ArrayList items = new ArrayList<>();
    /**
     * This field and the next three are written by the modem usage observer chain. They belong to
     * the adapter, not to a holder, so there is one set for the whole list.
     */
    private ArrayList dataPlans = new ArrayList<>();
    private ArrayList intervalUsage = new ArrayList<>();
    private ArrayList forecastUsage = new ArrayList<>();
    /**
     * Built from the forecast result and also read by the modem card's click handler to decide
     * between opening detail and showing the no-data toast.
     */
    private ArrayList usageCards = new ArrayList<>();
    private ClientTrafficViewModel trafficViewModel;
    private SecurityViewModel securityViewModel;
    private DeviceDetailsSummaryViewModel deviceDetailsViewModel;
    private ModemUsageViewModel modemUsageViewModel;
    private DashBoardFragment.CardClickListener listener;
    /**
     * Maps the keys "showTrafficCard", "showSecurityCard", "showHealthCard" and
     * "showModemUsageCard" to Boolean values, which are unboxed directly, so a missing key throws
     * a NullPointerException during bind.
     */
    private HashMap cardSettings;
    private Fragment fragment;
    /**
     * These values are returned by getItemViewType and read by onCreateViewHolder and bindCard;
     * they are view types, not positions.
     */
    private final int TYPE_HEALTH = 0,
            TYPE_MODEM_USAGE = 1,
            TYPE_TRAFFIC = 2,
            TYPE_SECURITY = 3,
            TYPE_SERVICE_GATEWAY = 4;

    /**
     * All five view models come from ViewModelProviders.of(fragment), so they share the fragment's
     * scope and survive across binds. The list reference is stored as given, so later changes to
     * it show up in getItemCount.
     */
    public DashboardAdapter(DashBoardFragment fragment, ArrayList list, HashMap settings, DashBoardFragment.CardClickListener cardListener) {
        this.items = list;
        this.listener = cardListener;
        this.fragment = fragment;
        this.cardSettings = settings;
        trafficViewModel = ViewModelProviders.of(fragment).get(ClientTrafficViewModel.class);
        securityViewModel = ViewModelProviders.of(this.fragment).get(SecurityViewModel.class);
        deviceDetailsViewModel = ViewModelProviders.of(this.fragment).get(DeviceDetailsSummaryViewModel.class);
        modemUsageViewModel = ViewModelProviders.of(this.fragment).get(ModemUsageViewModel.class);
        serviceGatewayViewModel = ViewModelProviders.of(this.fragment).get(ServiceGatewayViewModel.class);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item type not listed here, including a health item, falls through to TYPE_HEALTH.
        switch(((DashboardListViewItem) items.get(position)).getItemType()) {
            case DASHBOARD_TRAFFIC_ITEM:
                return TYPE_TRAFFIC;
            case DASHBOARD_SECURITY_ITEM:
                return TYPE_SECURITY;
            case DASHBOARD_MODEM_USAGE_ITEM:
                return  TYPE_MODEM_USAGE;
            case DASHBOARD_SERVICE_GATEWAY:
                return TYPE_SERVICE_GATEWAY;
            default:
                return TYPE_HEALTH;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder instances.
        CardViewHolder cardHolder = (CardViewHolder) holder;
        bindCard(cardHolder, position);

    }

    /**
     * Sets the card's title, description and icon locals in the switch and applies them after it.
     * The service gateway case returns early, so it applies its own.
     */
    public void bindCard(final CardViewHolder holder, int position) {
        String title = "";
        String description = "";
        int imageId = 0;
        // Must run before any new observer is attached; otherwise observers from the holder's
        // previous position would keep writing into this recycled card.
        resetCard(holder);

        switch (getItemViewType(position)) {
            case TYPE_TRAFFIC:
                title = holder.itemView.getResources().getString(R.string.traffic);
                description = holder.itemView.getResources().getString(R.string.average_clients);
                imageId = R.drawable.ic_traffic;
                // Locked state: the card is shown at once in grey with a lock icon and "--", and a
                // tap only shows a permission toast.
                if (!(Boolean) this.cardSettings.get("showTrafficCard")) {
                    holder.cardTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardImage.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardDescription.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardTitle.setText(title);
                    holder.cardImage.setImageResource(R.drawable.ic_traffic);
                    holder.cardDescription.setText(description);
                    holder.cardValue.setText("--");
                    showCardContent(holder);
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(holder.itemView.getContext(), holder.itemView.getResources().getString(R.string.you_do_not_have_permission_to_access_module), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Every bind sends a fresh request; the observer below receives its result
                    // through the view model's LiveData.
                    trafficViewModel.sendAverageClientPerDayApiRequest(7);
                    final Observer<ClientConnectedModel> clientConnectedObserver = new Observer<ClientConnectedModel>() {
                        // Lives as long as this observer, so a later emission with empty data
                        // keeps the previous average; the first empty result shows "0".
                        double average = 0;

                        @Override
                        public void onChanged(ClientConnectedModel clientConnectedModel) {
                            showCardContent(holder);
                            if (clientConnectedModel != null) {
                                if (clientConnectedModel.getData().size() > 0) {
                                    List<List<Double>> timeSeriesList = (List<List<Double>>) clientConnectedModel.getData().get(0).getAttributes().getTimeSeries();
                                    average = trafficViewModel.calculateAverageCount(timeSeriesList);

                                }
                                // Rounds up before formatting, for example 3.2 gives 4.0, which
                                // prints "4". The format uses the default locale.
                                holder.cardValue.setText(String.format("%.0f", Math.ceil(average)));
                                holder.cardValueDesc.setText(R.string.per_day);
                            }
                            // Detail navigation is attached only after the first emission, and
                            // even a null model enables it.
                            holder.itemView.setOnClickListener(v -> onCardClicked(v));
                        }


                        private void onCardClicked (View v) {
                            if (listener != null) {
                                listener.onClientDetail();
                            }
                        }
                    };
                    // Observing with the fragment as lifecycle owner delivers results only while
                    // the fragment is started. If the LiveData already holds a value, this
                    // observer gets it right away.
                    trafficViewModel.getMutableAverageClientData().observe(fragment, clientConnectedObserver);
                    // Registers how to undo this observe call, so the next resetCard on this
                    // holder detaches it.
                    holder.observerRemovals.add(() -> trafficViewModel.getMutableAverageClientData().removeObserver(clientConnectedObserver));
                }
                break;
            case TYPE_SECURITY:
                title = holder.itemView.getResources().getString(R.string.security_header);
                description = holder.itemView.getResources().getString(R.string.blocked_web_threats);
                imageId = R.drawable.ic_security;
                Boolean isSecurityEnabled = (Boolean) this.cardSettings.get("showSecurityCard");
                if (!isSecurityEnabled) {
                    holder.cardTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardDescription.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardImage.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardTitle.setText(title);
                    holder.cardImage.setImageResource(R.drawable.ic_security);
                    holder.cardDescription.setText(description);
                    holder.cardValue.setText("--");
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener((v) -> showPermissionDeniedToastCompact(holder, v));
                    this.showCardContent(holder);
                } else {
                    securityViewModel.sendSecurityListRequest(7, false, true);
                    final Observer<List<SecurityListData>> securityListDataObserver = new Observer<List<SecurityListData>>() {

                        @Override
                        public void onChanged(List<SecurityListData> securityListData) {
                            showCardContent(holder);
                            // Only the visit count of the first entry is shown; a null or empty
                            // list leaves the value text as it was.
                            if (securityListData != null && securityListData.size() > 0) {
                                holder.cardValue.setText(String.format("%s", securityListData.get(0).getVisits()));
                            }

                            holder.itemView.setOnClickListener(v -> onCardClicked(v));
                        }

                        private void onCardClicked (View v) {
                            if (listener != null) {
                                listener.onSecurityDetail();
                            }
                        }
                    };
                    securityViewModel.getMutableSecurityListData().observe(fragment, securityListDataObserver);
                    holder.observerRemovals.add(() -> securityViewModel.getMutableSecurityListData().removeObserver(securityListDataObserver));
                }
                break;
            case TYPE_HEALTH:
                title = holder.itemView.getResources().getString(R.string.health_header);
                description = holder.itemView.getResources().getString(R.string.total_wan_uptime);
                imageId = R.drawable.ic_health;
                Boolean isHealthEnabled = (Boolean) this.cardSettings.get("showHealthCard");
                if (!isHealthEnabled) {
                    holder.cardTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardDescription.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardImage.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardTitle.setText(title);
                    holder.cardImage.setImageResource(R.drawable.ic_health);
                    holder.cardDescription.setText(description);
                    holder.cardValue.setText("--");
                    this.showCardContent(holder);
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(holder.itemView.getContext(), holder.itemView.getResources().getString(R.string.you_do_not_have_permission_to_access_module), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // The progress indicator stays visible until the observer calls
                    // showCardContent.
                    deviceDetailsViewModel.callWanUpTime(7, false, false, "");
                    holder.progressView.setVisibility(View.VISIBLE);
                    final Observer<EnchancedWanUpTimeModel> healthObserver = new Observer<EnchancedWanUpTimeModel>() {
                        // Kept across emissions, so a model with empty data shows the last uptime,
                        // or 0.00% at first.
                        double uptime = 0.0;
                        @Override
                        public void onChanged(EnchancedWanUpTimeModel enchancedWanUpTimeModel) {
                            showCardContent(holder);
                            if (enchancedWanUpTimeModel != null) {
                                if (enchancedWanUpTimeModel.getData().size() > 0) {
                                    uptime = deviceDetailsViewModel.calculateUptime(enchancedWanUpTimeModel.getData());
                                }
                                // Two decimals plus a literal percent sign, for example 99.456
                                // prints "99.46%".
                                holder.cardValue.setText(String.format("%.2f%%", uptime));
                            }

                            holder.itemView.setOnClickListener(v -> onCardClicked(v));
                        }

                        private void onCardClicked (View v) {
                            if (listener != null) {
                                listener.onHealthDetail();
                            }
                        }
                    };
                    deviceDetailsViewModel.getWanUpTimeModelMutableLiveData().observe(fragment, healthObserver);
                    holder.observerRemovals.add(() -> deviceDetailsViewModel.getWanUpTimeModelMutableLiveData().removeObserver(healthObserver));
                    holder.progressView.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_MODEM_USAGE:
                title = holder.itemView.getResources().getString(R.string.modem_usage);
                description = "";
                imageId = R.drawable.ic_modem_usage;
                Boolean isModemUsageEnabled = (Boolean) this.cardSettings.get("showModemUsageCard");
                if (!isModemUsageEnabled) {
                    title = holder.itemView.getResources().getString(R.string.modem_usage);
                    description = "--";
                    imageId = R.drawable.ic_modem_usage;
                    holder.cardTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardDescription.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardImage.setColorFilter(ContextCompat.getColor(holder.itemView.getContext(), R.color.cpGray60));
                    holder.cardTitle.setText(title);
                    holder.cardImage.setImageResource(R.drawable.ic_modem_usage);
                    holder.cardDescription.setText(description);
                    holder.cardValue.setText("--");
                    this.showCardContent(holder);
                    holder.lockIcon.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener((v) -> this.showPermissionDeniedToast(holder, v));
                } else {
                    // Step one of a three-step chain: the data plan result triggers the interval
                    // usage request, and that result triggers the forecast request. Only the last
                    // step renders the value.
                    modemUsageViewModel.sendDataPlanRequest();
                    holder.progressView.setVisibility(View.VISIBLE);
                    final Observer<DataPlanApiResult> modemUsageDataPlanObserver = new Observer<DataPlanApiResult>() {
                        @Override
                        public void onChanged(DataPlanApiResult dataPlanApiResult) {
                            // A failed or null plan result reveals the card with no value and
                            // stops the chain there.
                            if (dataPlanApiResult != null && dataPlanApiResult.isSuccessful()) {
                                dataPlans = dataPlanApiResult.getDataPlans();
                                // Hourly interval usage; its result arrives at the interval
                                // observer below.
                                modemUsageViewModel.sendIntervalUsageRequest(null, "hour", 1);
                            } else {
                                showCardContent(holder);
                            }
                        }
                    };
                    modemUsageViewModel.getDataPlanResult().observe(fragment, modemUsageDataPlanObserver);
                    holder.observerRemovals.add(() -> modemUsageViewModel.getDataPlanResult().removeObserver(modemUsageDataPlanObserver));
                    final Observer<ModemUsageIntervalApiResult> modemUsageIntervalObserver = new Observer<ModemUsageIntervalApiResult>() {
                        @Override
                        public void onChanged(ModemUsageIntervalApiResult modemUsageIntervalApiResult) {
                            if (modemUsageIntervalApiResult != null && modemUsageIntervalApiResult.isSuccessful()) {
                                intervalUsage = modemUsageIntervalApiResult.getModemIntervalUsage();
                                // A successful interval result triggers the forecast, whose
                                // observer does the rendering.
                                modemUsageViewModel.sendForecastRequest(null,1);
                            }
                        }
                    };
                    modemUsageViewModel.getIntervalUsageResult().observe(fragment, modemUsageIntervalObserver);
                    holder.observerRemovals.add(() -> modemUsageViewModel.getIntervalUsageResult().removeObserver(modemUsageIntervalObserver));

                    final Observer<ModemUsageIntervalApiResult> modemUsageFocastObserver = new Observer<ModemUsageIntervalApiResult>() {
                        String usageAmount = "";
                        String ofUsed = "";
                        @Override
                        public void onChanged(ModemUsageIntervalApiResult modemUsageForecastApiResult) {
                            showCardContent(holder);
                            if (modemUsageForecastApiResult != null && modemUsageForecastApiResult.isSuccessful()) {
                                forecastUsage = modemUsageForecastApiResult.getModemIntervalUsage();
                                // Combines the three cached results, so it relies on dataPlans and
                                // intervalUsage being set by the earlier steps; the third argument
                                // is passed as null.
                                usageCards = modemUsageViewModel.createCarrierList(dataPlans, intervalUsage, null, forecastUsage);
                                if (usageCards.size() > 0) {
                                    ModemUsageUIData modemUsageData = (ModemUsageUIData) usageCards.get(0);
                                    // With a plan limit the value reads as used plus " of <limit>
                                    // used"; with no limit (zero or less) only " used" follows the
                                    // amount.
                                    if (modemUsageData.getPlanLimitBytes() > 0) {
                                        usageAmount = ModemUsageUIData.parseUsage(modemUsageData.getTotalDataUsedBytes());
                                        ofUsed = " of " + ModemUsageUIData.parseWholeUnitUsage(modemUsageData.getPlanLimitBytes()) + " used";
                                    } else {
                                        usageAmount = ModemUsageUIData.parseUsage(modemUsageData.getTotalDataUsedBytes());
                                        ofUsed = " used";
                                    }

                                    // The description becomes the first carrier's name, replacing
                                    // the empty description set when the bind ended.
                                    holder.cardDescription.setText(modemUsageData.getCarrierName());
                                } else {
                                    usageAmount = "--";
                                    holder.cardDescription.setText("--");
                                }
                                holder.cardValue.setText(usageAmount);
                                holder.cardOfUsed.setText(ofUsed);
                            }
                            // The tap handler is set on every emission, successful or not.
                            holder.itemView.setOnClickListener((v) -> onCardClicked(holder, v));
                        }

                        private void onCardClicked(CardViewHolder holder, View v) {
                            if (usageCards.size() > 0) {
                                if (listener != null) {
                                    // The setting is read again at tap time, so a flag cleared in
                                    // the shared map after binding blocks navigation.
                                    if ((Boolean) cardSettings.get("showModemUsageCard")) {
                                        listener.onModemUsageDetail();
                                    }
                                }
                            } else {
                                Toast.makeText(holder.itemView.getContext(), holder.itemView.getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    modemUsageViewModel.getForecastResult().observe(fragment, modemUsageFocastObserver);
                    holder.observerRemovals.add(() -> modemUsageViewModel.getForecastResult().removeObserver(modemUsageFocastObserver));
                }
                break;
            case TYPE_SERVICE_GATEWAY:
                title = holder.itemView.getResources().getString(R.string.service_gateway);
                imageId = R.drawable.ic_service_gateway;
                description = "";
                // Set here because this case returns before the common assignments at the end of
                // bindCard.
                holder.cardImage.setImageResource(imageId);
                holder.cardTitle.setText(title);
                holder.cardDescription.setText(description);
                final Observer<Event> serviceGatewayObserver = new Observer<Event>() {
                    @Override
                    public void onChanged(Event event) {
                        bindServiceGatewayState(holder, event);
                    }
                };
                // The observer is attached before the dispatch below, so a state emitted in
                // response to that dispatch reaches this card.
                serviceGatewayViewModel.getState().observe(fragment, serviceGatewayObserver);
                holder.observerRemovals.add(() -> serviceGatewayViewModel.getState().removeObserver(serviceGatewayObserver));
                // Dispatches NetworkEvents.Dismiss to the gateway view model on every bind of this
                // card.
                serviceGatewayViewModel.dispatchEvent(NetworkEvents.Dismiss.INSTANCE);
                return;
        }

        holder.cardImage.setImageResource(imageId);
        holder.cardTitle.setText(title);
        holder.cardDescription.setText(description);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; bindCard decides what it shows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_generic_card_item, parent, false);
        // The service gateway card stays collapsed until a connected status arrives
        if (viewType == TYPE_SERVICE_GATEWAY) {
            // Sets the height on the inflated view's layout params. Because view types never share
            // holders, only gateway holders start collapsed.
            view.getLayoutParams().height = 0;
        }
        return new CardViewHolder(view);
    }

    /**
     * Caches the card's child views once per inflated layout so binds avoid repeated findViewById
     * calls.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        View cardContainer;
        ImageView cardImage;
        TextView cardTitle;
        TextView cardDescription;
        TextView cardValue;
        TextView cardValueDesc;
        TextView cardOfUsed;
        View progressView;
        ImageView lockIcon;
        /**
         * Filled during bind with one Runnable per observe call; resetCard runs them all and then
         * clears the list.
         */
        final List<Runnable> observerRemovals = new ArrayList<>();

        public CardViewHolder(View itemView) {
            super(itemView);
            cardContainer = itemView.findViewById(R.id.card_container);
            cardImage = itemView.findViewById(R.id.card_image);
            cardTitle = itemView.findViewById(R.id.card_title);
            cardDescription = itemView.findViewById(R.id.card_description);
            cardValue = itemView.findViewById(R.id.card_value);
            cardValueDesc = itemView.findViewById(R.id.card_value_desc);
            cardOfUsed = itemView.findViewById((R.id.card_of_used));
            progressView = itemView.findViewById(R.id.progress);
            lockIcon = itemView.findViewById(R.id.ic_lock);
        }
    }

    /**
     * Shows a short toast with the permission-denied string from the holder's resources.
     */
    private static void showPermissionDeniedToast(CardViewHolder holder, View v) {
        Toast.makeText(holder.itemView.getContext(), holder.itemView.getResources().getString(R.string.you_do_not_have_permission_to_access_module), Toast.LENGTH_SHORT).show();
    }

    private static void showPermissionDeniedToastCompact(CardViewHolder holder, View v) {
        Toast.makeText(holder.itemView.getContext(), holder.itemView.getResources().getString(R.string.you_do_not_have_permission_to_access_module), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the container so content appears only after an observer or locked branch calls
     * showCardContent. It clears the secondary texts, restores black text and an untinted image,
     * and hides the lock. It leaves cardValue, the progress view and the click listener as they
     * were.
     */
    private void resetCard(CardViewHolder holder) {
        for (Runnable removal : holder.observerRemovals) {
            removal.run();
        }
        holder.observerRemovals.clear();
        holder.cardContainer.setVisibility(View.GONE);

        holder.cardValueDesc.setText("");
        holder.cardOfUsed.setText("");
        holder.cardTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ap_black));
        holder.cardDescription.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ap_black));
        holder.cardImage.setColorFilter(null);
        holder.lockIcon.setVisibility(View.GONE);
    }

    /**
     * Swaps the progress indicator for the card body; called from both locked branches and every
     * observer.
     */
    private void showCardContent(CardViewHolder holder) {
        holder.progressView.setVisibility(View.GONE);
        holder.cardContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Handles only Event.Value events carrying a ServiceGatewaySiteStatus and ignores all others.
     * Any status other than CONNECTED shows the container but keeps the height it already has.
     */
    private void bindServiceGatewayState(CardViewHolder holder, Event event) {
        if (event instanceof Event.Value) {
            ScreenState screenState = (ScreenState) ((Event.Value) event).getData();
            if (screenState instanceof ScreenState.ServiceGatewaySiteStatus) {
                showCardContent(holder);
                ScreenState.ServiceGatewaySiteStatus siteStatus = (ScreenState.ServiceGatewaySiteStatus) screenState;
                switch (siteStatus.getStatus()) {
                    case CONNECTED:
                        // Expands the card from the zero height set in onCreateViewHolder.
                        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        holder.cardDescription.setText(holder.itemView.getResources().getString(R.string.service_gateway_connected));
                        holder.cardValue.setText(String.valueOf(siteStatus.getConnectedCount()));
                        // The tap passes on the status captured at this emission, not any later
                        // one.
                        holder.itemView.setOnClickListener(view -> onServiceGatewayClicked(siteStatus, view));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void onServiceGatewayClicked(ScreenState.ServiceGatewaySiteStatus siteStatus, View v) {
        if (listener != null) {
            listener.onServiceGatewayDetail(siteStatus);
        }
    }
}
