/*
 * Builds the resource list shown to a user and works out whether that user counts as a partner or
 * a customer. parseData turns a JSON string into ResourceModel entries and keeps those whose type
 * matches the given user type or "common". It then hands them to urlStringForItem, which joins
 * base URLs from SettingUiSingleton with each entry's endpoint. sendAccountCommerceType fetches
 * the account commerce type and posts "partner", "customer" or null to accountCommerceType for
 * observers.
 */
package com.telretra.netcloud.manager.model;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.util.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceViewModel extends BaseViewModel {

    /**
     * Empty until the first fetch finishes; afterwards it holds "customer", "partner" or null
     * after a failed or unsuccessful response.
     */
    private MutableLiveData<String> accountCommerceType = new MutableLiveData<>();


    /**
     * Only the three listed values map to "customer" and every other value maps to "partner", so
     * "REMOVED_PARTNER" gives "customer". The argument must be non-null, since equals is called on
     * it.
     */
    private String userType(String accountCommerceType) {
        if (!accountCommerceType.equals("CUSTOMER")
                && !accountCommerceType.equals("TRANSACTION_CUSTOMER")
                && !accountCommerceType.equals("REMOVED_PARTNER")) {
            return "partner";
        }
        return "customer";
    }

    public MutableLiveData<String> getAccountCommerceType() {
        return accountCommerceType;
    }

    public List<ResourceModel.Datum> parseData(String loadString, String userType) {

        List<ResourceModel.Datum> filteredAssetList = new ArrayList<>();
        ResourceModel model = null;
        try {

            // Parsing into a JSONObject first means malformed or non-object input raises
            // JSONException, and the method returns the still-empty list instead of a model.
            JSONObject jsonObject = new JSONObject(loadString);

            Gson gsonForModel = new GsonBuilder().registerTypeAdapter(ResourceModel.class, new NullCheckDeserializer<ResourceModel>()).create();
            Type type = new TypeToken<ResourceModel>() {
            }.getType();
             model = gsonForModel.fromJson(jsonObject.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
            return filteredAssetList;
        }
        // Source order is kept. For example, with userType "partner", entries typed "partner" and
        // "common" pass and entries typed "customer" are dropped.
        for (ResourceModel.Datum data : model.getData()) {
            if (data.getType().equals(userType) || data.getType().equals("common"))
                filteredAssetList.add(data);
        }

        return urlStringForItem(filteredAssetList);
    }

    /**
     * Nothing is requested or posted when the network is down and mIsMocked is false. Work runs on
     * getSchedulerThread and results arrive on the main thread.
     */
    public synchronized void sendAccountCommerceType() {
        if (DialogUtil.getInstance().isNetworkAvailable() || mIsMocked) {
            getNetworkDataManager().fetchAccountCommerceType()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(getSchedulerThread())
                    .subscribe(apiResponse -> {
                        if (apiResponse != null && apiResponse.isSuccessful()) {
                            AccountCommerceTypeModel accountModel = apiResponse.body();
                            String accountCommerceTypeString = accountModel.getData().getAttributes().getAccountCommerceType();
                            // A successful response posts the mapped value. A non-successful
                            // response or an error posts null, so observers must handle null.
                            accountCommerceType.postValue(userType(accountCommerceTypeString));
                        } else {
                            accountCommerceType.postValue(null);
                        }
                    }, throwable -> {
                         accountCommerceType.postValue(null);
                    });
        }
    }

    /**
     * Sets the url of each item in place and returns the same list. A missing base URL stays "",
     * which leaves the url as the bare endpoint.
     */
    public List<ResourceModel.Datum> urlStringForItem(List<ResourceModel.Datum> datumList) {
        String sfCustomerUrl = "";
        String sfPartnerUrl = "";
        String cpuPartnerTraningUrl = "";
        String cpuCustomerTraningUrl = "";
        if (SettingUiSingleton.getInstance().getSettingUiData() != null) {
            if (SettingUiSingleton.getInstance().getSettingUiData().getSfCustomerUrl() != null) {
                sfCustomerUrl = SettingUiSingleton.getInstance().getSettingUiData().getSfCustomerUrl();
            }
            if (SettingUiSingleton.getInstance().getSettingUiData().getSfPartnerUrl() != null) {
                sfPartnerUrl = SettingUiSingleton.getInstance().getSettingUiData().getSfPartnerUrl();
            }

        }
        // The partner training base prefers CpuPartnerTraningUrl and falls back to CpuTrainingUrl.
        // A null or empty value is skipped in both cases.
        if (SettingUiSingleton.getInstance().getSettingUiData() != null && SettingUiSingleton.getInstance().getSettingUiData().getCpuPartnerTraningUrl() != null && !SettingUiSingleton.getInstance().getSettingUiData().getCpuPartnerTraningUrl().isEmpty()) {
            cpuPartnerTraningUrl = SettingUiSingleton.getInstance().getSettingUiData().getCpuPartnerTraningUrl();

        } else if (SettingUiSingleton.getInstance().getSettingUiData() != null && SettingUiSingleton.getInstance().getSettingUiData().getCpuTrainingUrl() != null && !SettingUiSingleton.getInstance().getSettingUiData().getCpuTrainingUrl().isEmpty()) {
            cpuPartnerTraningUrl = SettingUiSingleton.getInstance().getSettingUiData().getCpuTrainingUrl();
        }
        // If no customer training URL is set, a partner base containing "/cpupartners/" becomes
        // one containing "/cpucustomers/". If the partner base is also "", the result stays "".
        if (SettingUiSingleton.getInstance().getSettingUiData() != null
                && SettingUiSingleton.getInstance().getSettingUiData().getCpuCustomerTrainingUrl() != null
                && !SettingUiSingleton.getInstance().getSettingUiData().getCpuCustomerTrainingUrl().isEmpty()) {
            cpuCustomerTraningUrl = SettingUiSingleton.getInstance().getSettingUiData().getCpuCustomerTrainingUrl();
        } else {
            // Without a customer training url, derive it from the partner training url
            cpuCustomerTraningUrl = cpuPartnerTraningUrl.replace("cpupartners", "cpucustomers");
        }

        // Partner items use the partner training base for id "trainingPartner" and sfPartnerUrl
        // for all other ids. Customer items follow the same rule with the customer bases.
        for (int i = 0; i < datumList.size(); i++) {
            if (datumList.get(i).getType().equals("partner")) {
                if (datumList.get(i).getId().equals("trainingPartner")) {
                    datumList.get(i).setUrl(cpuPartnerTraningUrl + datumList.get(i).getUrlEndPoint());
                } else {
                    datumList.get(i).setUrl(sfPartnerUrl + datumList.get(i).getUrlEndPoint());
                }
            }

            if (datumList.get(i).getType().equals("customer")) {
                if (datumList.get(i).getId().equals("trainingCustomer")) {
                    datumList.get(i).setUrl(cpuCustomerTraningUrl + datumList.get(i).getUrlEndPoint());
                } else {
                    datumList.get(i).setUrl(sfCustomerUrl + datumList.get(i).getUrlEndPoint());
                }
            } else if (datumList.get(i).getId().equals("forums")) {
                datumList.get(i).setUrl(sfCustomerUrl + datumList.get(i).getUrlEndPoint());
            }
        }
        return datumList;
    }

}
