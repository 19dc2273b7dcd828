/*
 * Drives a bulk licence regrade screen. It fetches product types, accounts, groups and eligibility
 * data through the repository's RxJava calls and publishes each result to its own LiveData on the
 * main thread. From the account, group and product lists it builds a tree of BulkGroupNode objects
 * rooted at rootNode, and keeps a selected node with a breadcrumb of its ancestors. A regrade runs
 * as a chain: postBulkRegrade creates it and loads eligible devices, finishBulkRegradeStatus
 * updates it, getParentTaskId picks the newest task, and checkRegradeStatus re-requests until a
 * terminal status, ending in getRegradeStatus publishing the task list.
 */
package com.telretra.netcloud.manager.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.telretra.netcloud.manager.api.AccountApiResult;
import com.telretra.netcloud.manager.api.BulkRegradeGetResult;
import com.telretra.netcloud.manager.api.BulkRegradePostResult;
import com.telretra.netcloud.manager.api.GroupsApiResult;
import com.telretra.netcloud.manager.api.ProductTypeResult;
import com.telretra.netcloud.manager.api.RegradeResult;
import com.telretra.netcloud.manager.api.RegradeStatusApiResult;
import com.telretra.netcloud.manager.api.SubscriptionSummaryApiResult;
import com.telretra.netcloud.manager.retrofit.NetCloudRepository;
import com.telretra.netcloud.manager.util.DialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tree fields below persist across calls. A second processGroupsTree pass reuses any node
 * already reachable from rootNode instead of rebuilding it, unless a new top-level account
 * replaces the root.
 */
public class BulkLicenseViewModel extends BaseViewModel {

    private MutableLiveData<ProductTypeResult> mProductResult = new MutableLiveData<>();
    private MutableLiveData<SubscriptionSummaryApiResult> mSubscriptionSummaryApiResult = new MutableLiveData<>();
    /**
     * Set by getBulkRegrade, which postBulkRegrade starts once a creation succeeds.
     */
    private MutableLiveData<BulkRegradeGetModel> mEligibleDevices = new MutableLiveData<>();
    /**
     * Total device count from a successful bulk regrade creation, or 0 when the creation response
     * is not successful.
     */
    private MutableLiveData<Integer> mDevicesSelected = new MutableLiveData<>();
    private MutableLiveData<GroupsApiResult> mGroupsApiResult = new MutableLiveData<>();
    private MutableLiveData<AccountApiResult> mAccountApiResult = new MutableLiveData<>();
    private MutableLiveData<RegradeResult> mRegradeResult = new MutableLiveData<>();
    /**
     * Id of the created bulk regrade, or an empty string when creation is not successful; a thrown
     * error leaves it unchanged.
     */
    private MutableLiveData<String> mStringId = new MutableLiveData<>();
    /**
     * A null value here is the failure signal from every step of the status chain; a non-null
     * value is the final task list from getRegradeStatus.
     */
    private MutableLiveData<RegradeStatusModel> mRegradeStatusResult = new MutableLiveData<>();

    /**
     * Null means nothing is selected, and childrenSelectedNode then offers the root itself as the
     * only child.
     */
    private BulkGroupNode currentNode;

    /**
     * Breadcrumb from a synthetic "Root" entry down to the selected node. currentSelectedNode may
     * swap in a new list object, so a list fetched earlier through the getter is cleared and then
     * no longer updated.
     */
    private List<BulkGroupNode> parentsForSelectedNode = new ArrayList<>();

    /**
     * Top of the account tree. parentNodeFor sets it to the first account whose parent cannot be
     * found in the account list, replacing any earlier root.
     */
    private BulkGroupNode rootNode;

    public List<BulkGroupNode> getParentsForSelectedNode() {
        return parentsForSelectedNode;
    }

    public MutableLiveData<GroupsApiResult> getGroupsApiResult() {
        return mGroupsApiResult;
    }

    public MutableLiveData<AccountApiResult> getAccountApiResult() {
        return mAccountApiResult;
    }

    /**
     * Takes the text after the last slash, so "a/b/42" gives "42". String.split drops trailing
     * empty pieces, so "a/42/" also gives "42". Callers parse the result as an int, so a
     * non-numeric last segment throws NumberFormatException.
     */
    private String getParentAccountId(String accountUrl)
    {
        String[] parts = accountUrl.split("/");
        return parts[parts.length-1];
    }

    public MutableLiveData<ProductTypeResult> getProductResult() {
        return mProductResult;
    }

    public MutableLiveData<Integer> getDevicesSelected() {
        return mDevicesSelected;
    }

    public MutableLiveData<BulkRegradeGetModel> getEligibleDevices() {
        return mEligibleDevices;
    }

    public MutableLiveData<RegradeResult> getRegradeResult() {
        return mRegradeResult;
    }

    public MutableLiveData<RegradeStatusModel> getRegradeStatusResult() {
        return mRegradeStatusResult;
    }

    public MutableLiveData<SubscriptionSummaryApiResult> getSubscriptionSummaryApiResult() { return mSubscriptionSummaryApiResult; }

    public MutableLiveData<String> getStringId() {
        return mStringId;
    }

    /**
     * Every network method starts with this guard and returns without touching any LiveData when
     * offline and not mocked, so observers simply see no update.
     */
    public void getBulkRegradeProductList(String id){
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        // The request goes to getDeviceTasks with the given id; the result is parsed on the main
        // thread.
        getNetworkDataManager().getDeviceTasks(id).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiResponse -> {
            DialogUtil.getInstance().showInfoDialog(apiResponse.code());
            // An absent body gives a null JSONObject, which is passed on to the result wrapper as
            // is.
            JSONObject jsonObject = apiResponse.body() == null ? null : new JSONObject(apiResponse.body().string());
            RegradeResult regradeResult = new RegradeResult(jsonObject, apiResponse.code());
            mRegradeResult.setValue(regradeResult);
        }, error -> mRegradeResult.setValue(new RegradeResult(null, 0)));
    }

    public void postBulkRegrade(
            String productName,
            String productVersion,
            BulkGroupNode bulkGroupNode) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        getNetworkDataManager()
.createBulkRegrade(productName, productVersion, bulkGroupNode)
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    // The body is parsed before the success check, so a malformed body on an error
                    // response also ends in the error handler, which only logs.
                    JSONObject jsonObject = apiResponse.body() == null ? null : new JSONObject(apiResponse.body().string());
                    DialogUtil.getInstance().showInfoDialog(apiResponse.code());
                    if (apiResponse.isSuccessful()) {
                        BulkRegradePostResult postDevice = new BulkRegradePostResult(jsonObject, apiResponse.code());
                        // Starts loading eligible devices for the new id before publishing the
                        // count and id; the device result arrives later and asynchronously.
                        getBulkRegrade(postDevice.getBulkRegradePostModel().getData().getId());
                        mDevicesSelected.setValue(postDevice.getBulkRegradePostModel().getData().getAttributes().getTotalDeviceCount());
                        mStringId.setValue(postDevice.getBulkRegradePostModel().getData().getId());
                    } else {
                        mDevicesSelected.setValue(0);
                        mStringId.setValue("");
                    }
                }, error -> Log.d("TAG", String.valueOf(error.getMessage())));
    }

    /**
     * Two chained calls. First the regrade details are fetched, then they are sent back in the
     * update, and a successful update starts the parent-task lookup and the status polling. A
     * non-success at either step publishes null to the status result. Thrown errors at either step
     * also publish null.
     */
    public void finishBulkRegradeStatus(String products, String targetProduct, String id, List<Integer> accountList, List<Integer> enterpriseGroup, List<String> ibrGroup){
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        NetCloudRepository repository = getNetworkDataManager();
        repository.getAccountDetails(products).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiResponse -> {
            JSONObject jsonObject = apiResponse.body() == null ? null : new JSONObject(apiResponse.body().string());
            BulkRegradeGetResult data = new BulkRegradeGetResult(jsonObject, apiResponse.code());
            DialogUtil.getInstance().showInfoDialog(apiResponse.code());
            DialogUtil.getInstance().showInfoDialogFor404(apiResponse.code());
            if (apiResponse.isSuccessful()) {
                // The fetched model is sent back with the account list, enterprise groups and ibr
                // groups in the update request.
                repository.updateBulkRegrade(products, id, targetProduct, data.getBulkRegradeGetModel(), accountList, enterpriseGroup, ibrGroup).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(status -> {
                    DialogUtil.getInstance().showInfoDialog(status.code());
                    // Only a successful update moves on to finding the parent task; everything
                    // after that runs inside getParentTaskId and checkRegradeStatus.
                    if(status.isSuccessful())
                        getParentTaskId();
                    else
                        mRegradeStatusResult.setValue(null);
                }, error -> mRegradeStatusResult.setValue(null));
            } else {
                mRegradeStatusResult.setValue(null);
            }
        }, error -> mRegradeStatusResult.setValue(null));
    }

    /**
     * Requests getProductById with the user account id and publishes the wrapped response as a
     * GroupsApiResult. Errors are only logged.
     */
    public void getGroups(int userAccountId) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        getNetworkDataManager().getProductById(userAccountId).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiResponse -> {
            JSONObject jsonObject = apiResponse.body() == null ? null : new JSONObject(apiResponse.body().string());
            DialogUtil.getInstance().showInfoDialog(apiResponse.code());
            GroupsApiResult groupResult = new GroupsApiResult(jsonObject, apiResponse.code());
            mGroupsApiResult.setValue(groupResult);
        }, error -> Log.d("TAG", String.valueOf(error.getMessage())));
    }

    /**
     * Requests getGroups from the repository and publishes the wrapped response as an
     * AccountApiResult. Errors are only logged.
     */
    public void getAccount() {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        getNetworkDataManager().getGroups().subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiResponse -> {
            JSONObject jsonObject = apiResponse.body() == null ? null : new JSONObject(apiResponse.body().string());
            DialogUtil.getInstance().showInfoDialog(apiResponse.code());
            AccountApiResult accountApiResult = new AccountApiResult(jsonObject, apiResponse.code());
            mAccountApiResult.setValue(accountApiResult);
        }, error -> Log.d("TAG", String.valueOf(error.getMessage())));
    }

    //get for regrade
    public void getBulkRegrade(String id) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        // Calls getAccountDetails with the regrade id and publishes the parsed model as the
        // eligible devices. Non-success codes are still published, wrapped with their code.
        getNetworkDataManager().getAccountDetails(id).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiResponse -> {
            DialogUtil.getInstance().showInfoDialog(apiResponse.code());
            JSONObject jsonObject = apiResponse.body() == null ? null : new JSONObject(apiResponse.body().string());
            BulkRegradeGetResult data = new BulkRegradeGetResult(jsonObject, apiResponse.code());
            mEligibleDevices.setValue(data.getBulkRegradeGetModel());
        }, error -> Log.d("TAG", String.valueOf(error.getMessage())));
    }

    //upgrade feature id per product model
    private String upgradeFeatureLookup = "{" +
            "\"IBR200\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"IBR600B\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"IBR600C\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"IBR650B\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"IBR650C\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"CBA250\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"CTR500\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"CX111\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"MBR1000\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"MBR1200\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"MBR800\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"MBR900\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"CBR400\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"CBR450\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"CBR450RB\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"IBR350\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"IBR600\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"IBR600RB\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"IBR650\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"IBR650RB\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"MBR1200B\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"MBR1400\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"MBR1400v2\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"Unknown\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"IBR900\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"IBR1700\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"IBR1100\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"IBR1150\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"IBR900-FIPS\" : \"ffffffff-ffff-ffff-ffff-ffffffffffff\",\n" +
            "\n" +
            "  \"IBR1700-FIPS\" : \"ffffffff-ffff-ffff-ffff-ffffffffffff\",\n" +
            "\n" +
            "  \"AER2200\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"AER1600\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"AER1650\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"2100\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"AER3100\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"AER3150\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"AER2200-FIPS\" : NO_UPGRADE_FEATURE_KEY,\n" +
            "\n" +
            "  \"CBA850\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"CBA750B\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"CBA750\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"AP22\" : \"ffffffff-ffff-ffff-ffff-ffffffffffff\",\n" +
            "\n" +
            "  \"CR4250\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"CR4250P\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"CVR\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"3200v\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"E300\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"E350\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"E3000\" : \"f78ad852-9a86-4377-95b7-aaa19afe818d\",\n" +
            "\n" +
            "  \"W2000\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"W2005\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\",\n" +
            "\n" +
            "  \"W4005\" : \"25fab4be-a218-4068-840a-26bf34cea9ba\"" +
            "}";

    /**
     * The lookup string is parsed again on every call. A missing key makes getString throw
     * JSONException, which is printed, and null is returned.
     */
    private String parseModel(String model)
    {
        String feature = null;
        try {
            JSONObject jsonObject = new JSONObject(upgradeFeatureLookup);
            feature = jsonObject.getString(model);

        } catch (JSONException err){
            err.printStackTrace();
        }
        return feature;
    }
    public void sendSubscriptionSummaryRequest(String accountid) {
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        // The second argument is the table lookup for the same string passed as the account id, so
        // it is null whenever that string is not a key in the table.
        getNetworkDataManager().getFeatureEntitlement(accountid, parseModel(accountid))
                .subscribeOn(getSchedulerThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    JSONObject jsonObject = apiResponse.body() == null ? null : new JSONObject(apiResponse.body().string());
                    SubscriptionSummaryApiResult subscriptionResult = new SubscriptionSummaryApiResult(jsonObject, apiResponse.code());
                    DialogUtil.getInstance().showInfoDialog(apiResponse.code());
                    mSubscriptionSummaryApiResult.setValue(subscriptionResult);
                }, error -> Log.d("TAG", String.valueOf(error.getMessage())));
    }
    //process ProductModel
    public List<Product> getProductName(ProductModel data) {
        // Builds Product entries from the model, keeps only the first entry for each name, then
        // sorts by name. For example, (1,"A"), (2,"B") and (3,"A") give [A with id 1, B with id
        // 2]. Empty data gives an empty list.
        List<Product> response = new ArrayList<>();
        if (data.getData().size() > 0) {
            for (int i = 0; i < data.getData().size(); i++) {
                response.add(new Product(data.getData().get(i).getProductId(), data.getData().get(i).getProductName()));
            }
            Set<String> seen = new HashSet<>();
            // HashSet.add returns false for a name already seen, so removeIf drops every later
            // duplicate and keeps list order for the rest.
            response.removeIf(e -> !seen.add(e.getName()));
        }

        // The sort uses String.compareTo, so it is case-sensitive: uppercase names come before
        // lowercase ones.
        response.sort((m1, m2) -> m1.getName().compareTo(m2.getName()));

        return response;
    }

    /**
     * Returns whatever getData returns when it is non-empty, otherwise a new empty list. This
     * method and processGroupData differ only in their types.
     */
    public List<AccountModel.Datum> processAccountData(AccountModel data) {
        List<AccountModel.Datum> response = new ArrayList<>();
        if (data.getData().size() > 0) {
            response = data.getData();
        }
        return response;
    }

    public List<GroupModel.Datum> processGroupData(GroupModel data) {
        List<GroupModel.Datum> response = new ArrayList<>();
        if (data.getData().size() > 0) {
            response = data.getData();
        }
        return response;
    }

    /**
     * Collects the account id of every product entry whose product id equals productID, keeping
     * duplicates and order. processGroupsTree builds the tree from these ids.
     */
    public List<Integer> getValidAccountList(ProductModel data, int productID) {
        return data.getData().stream()
                .filter(product -> product.getProductId().equals(productID))
                .map(product -> product.getAccountId())
                .collect(Collectors.toList());
    }

    //find node by id in the tree
    private BulkGroupNode nodeForID(BulkGroupNode node, int id)
    {
        // A visited node whose parent is the target id stops this branch with null, so the search
        // does not descend below it.
        if (node.getParentID() == id)
        {
            return null;
        }

        if (node.getId() == id)
        {
            return node;
        }

        // Depth-first over subAccounts only; nodes held in a node's groups list are never
        // searched, so group ids cannot be found here.
        for (BulkGroupNode n : node.getSubAccounts())
        {
            BulkGroupNode returnedNode = nodeForID(n, id);
            if (returnedNode != null)
                return returnedNode;
        }

        return null;
    }

    /**
     * Finds or builds the account node for accountID, recursing up through parent accounts so that
     * each ancestor is attached first. For example, account 7 whose account string ends in 3,
     * where account 3's parent is not in the list, makes 3 the root and adds 7 to its subAccounts.
     * An id missing from accountList returns null.
     */
    private BulkGroupNode parentNodeFor(int accountID, List<AccountModel.Datum> accountList, List<GroupModel.Datum> groupList) {

        List<AccountModel.Datum> found = accountList.stream()
                .filter(account -> account.getId().equals(String.valueOf(accountID)))
                .collect(Collectors.toList());
        if (found.size() > 0)
        {
            AccountModel.Datum account = found.get(0);
            int parentid = Integer.parseInt(getParentAccountId(account.getAccount()));

            // An account already in the tree is returned as is, so repeated ids or shared
            // ancestors do not create duplicate nodes.
            if (rootNode != null)
            {
                BulkGroupNode node = nodeForID(rootNode, accountID);
                if (node != null)
                    return node;
            }

            BulkGroupNode node = new BulkGroupNode(BulkGroupNode.BulkGroupNodeType.ACCOUNT, accountID, parentid, account.getName());

            // Attaches the groups whose account string ends in this account's id as leaf children
            // of the new node.
            List<BulkGroupNode> subGroups = groupNodesUnderAccount(accountID, groupList);
            if (subGroups != null) {
                List<BulkGroupNode> psg = node.getGroups();
                psg.addAll(subGroups);
                node.setGroups(psg);
            }

            // The recursion ends at an account already in the tree or at an id not in accountList;
            // in the second case the top ancestor becomes the root.
            BulkGroupNode parentNode = parentNodeFor(parentid, accountList, groupList);
            if (parentNode != null)
            {
                // By the time a parent is returned, rootNode has been set by the recursion, so
                // this comparison has a root to read.
                if (parentNode.getId() == rootNode.getId()) {
                    List<BulkGroupNode> ps = rootNode.getSubAccounts();
                    ps.add(node);
                    rootNode.setSubAccounts(ps);
                }
                else {
                    List<BulkGroupNode> ps = parentNode.getSubAccounts();
                    ps.add(node);
                    parentNode.setSubAccounts(ps);
                }
                return node;
            }

            // No known parent makes this node the root. The selection is reset with null, which
            // resets the breadcrumb to the single "Root" entry.
            rootNode = node;
            currentSelectedNode(null);
            return node;
        }

        return null;
    }

    /**
     * The match compares the last segment of each group's account string with the id.
     */
    private List<BulkGroupNode> groupNodesUnderAccount(int accountID, List<GroupModel.Datum> groupList)
    {
        // Each matching group becomes a Group node whose parent id is accountID; a group id that
        // is not numeric makes parseInt throw.
        List<BulkGroupNode> res = groupList.stream()
                .filter(group -> getParentAccountId(group.getAccount()).equals(String.valueOf(accountID)))
                .map(group -> new BulkGroupNode(BulkGroupNode.BulkGroupNodeType.Group, Integer.parseInt(group.getId()), accountID, group.getName()))
                .collect(Collectors.toList());
        return res;
    }

    /**
     * Returns the root alone when nothing is selected, null when no tree has been built, and
     * otherwise the selected node's sub-accounts followed by its groups.
     */
    public List<BulkGroupNode> childrenSelectedNode()
    {
        if (currentNode == null)
        {
            if (rootNode == null)
                return null;

            List<BulkGroupNode> res = new ArrayList<>();
            res.add(rootNode);
            return res;
        }
        else {
            return Stream.of(currentNode.getSubAccounts(), currentNode.getGroups())
                    .flatMap(list -> list.stream())
                    .collect(Collectors.toList());
        }
    }

    public BulkGroupNode getRootNode() {
        return rootNode;
    }

    /**
     * Rebuilds the breadcrumb for the newly selected node by walking parent ids up through the
     * tree.
     */
    public void currentSelectedNode(BulkGroupNode node)
    {
        currentNode = node;

        List<BulkGroupNode> topLevelNode = new ArrayList<>();
        // The synthetic "Root" entry with id 0 always heads the breadcrumb, whether or not a node
        // is selected.
        topLevelNode.add(new BulkGroupNode(BulkGroupNode.BulkGroupNodeType.ACCOUNT, 0, 0, "Root"));

        if ((rootNode != null) && (currentNode != null))
        {
            List<BulkGroupNode> currentLevelNodes = new ArrayList<>();
            currentLevelNodes.add(currentNode);
            BulkGroupNode n = currentNode;
            // Climbs one parent at a time until the tree root is reached or a parent id cannot be
            // found. For a selected 9 under 7 under root 3, this collects [9, 7, 3]; reversed, it
            // becomes [Root, 3, 7, 9].
            while (n != null)
            {
                // Groups are never stored in subAccounts, so the walk can reach a group's parent
                // account but cannot look a group up by its id.
                n = nodeForID(rootNode, n.getParentID());
                if (n != null)
                    currentLevelNodes.add(n);
                else
                    break;
                if (n.getId() == rootNode.getId()) {
                    break;
                }
            }
            // The walk collects nodes from the leaf upward; reversing puts them in order from the
            // root down.
            Collections.reverse(currentLevelNodes);

            parentsForSelectedNode.clear();
            parentsForSelectedNode = Stream.of(topLevelNode, currentLevelNodes)
                    .flatMap(list -> list.stream())
                    .collect(Collectors.toList());
        }
        else {
            parentsForSelectedNode.clear();
            parentsForSelectedNode.addAll(topLevelNode);
        }
    }

    /**
     * Builds or extends the tree from every account that carries the chosen product. Calls run in
     * list order, and each one shares rootNode with the next.
     */
    public void processGroupsTree(List<GroupModel.Datum> group, List<AccountModel.Datum> account, ProductModel product, int productID) {

        List<Integer> list = getValidAccountList(product, productID);
        Log.d("list", list.toString());
        for (Integer id : list) {
            parentNodeFor(id, account, group);
        }
    }

    //polls again until the regrade is COMPLETED or FAILED
    public void checkRegradeStatus(String id){
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        // Each call with a non-terminal status issues the next request at once, with no delay
        // between requests.
        getNetworkDataManager().getRegradeStatus(id).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiResponse -> {
            DialogUtil.getInstance().showInfoDialog(apiResponse.code());
            JSONObject jsonObject = apiResponse.body() == null ? null : new JSONObject(apiResponse.body().string());
            // A non-success response publishes null so observers stop waiting. A thrown error
            // publishes null too.
            if (apiResponse.isSuccessful()) {
                RegradeStatusApiResult regradeStatusApiResult = new RegradeStatusApiResult(jsonObject, apiResponse.code());

                // Only the first element's status is checked. An empty data list is treated as
                // finished and goes straight to fetching tasks.
                if (regradeStatusApiResult.getRegradeStatusModel().getData().size() > 0){
                    String status = regradeStatusApiResult.getRegradeStatusModel().getData().get(0).getAttributes().getRegradeStatus();
                    // The comparison is case-sensitive and expects a non-null status; a null
                    // status throws inside the handler and ends in the error branch.
                    if(status.equals("COMPLETED") || status.equals("FAILED")) {
                        ArrayList<String> child = new ArrayList<>();
                        // The task fetch is given an empty detail list.
                        getRegradeStatus(id, child);
                    }else {
                        checkRegradeStatus(id);
                    }
                } else{
                    ArrayList<String> child = new ArrayList<>();
                    getRegradeStatus(id, child);
                }
            } else {
                mRegradeStatusResult.setValue(null);
            }
        }, error -> mRegradeStatusResult.setValue(null));
    }

    public void getRegradeStatus(String id, ArrayList<String> regradeEligibilityDetails){
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        // Publishes the parsed task model whatever the response code. Errors are ignored, so on a
        // network failure the status LiveData gets no value at all.
        getNetworkDataManager().getRegradeTasks(id, regradeEligibilityDetails).subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiResponse -> {
            DialogUtil.getInstance().showInfoDialog(apiResponse.code());
            JSONObject jsonObject = apiResponse.body() == null ? null : new JSONObject(apiResponse.body().string());
            RegradeStatusApiResult data = new RegradeStatusApiResult(jsonObject, apiResponse.code());
            mRegradeStatusResult.setValue(data.getRegradeStatusModel());
        }, error -> { });
    }

    /**
     * If the body is absent, jsonObject is null and getJSONArray throws. That error, like a failed
     * lookup, reaches the error handler, which publishes null, so no polling starts.
     */
    public void getParentTaskId(){
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        NetCloudRepository repository = getNetworkDataManager();
        repository.getAccountSettings().subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiResponse -> {
            // A non-success response does nothing: no id is looked up and nothing is published, so
            // observers get no value.
            if (apiResponse.isSuccessful()) {
                JSONObject jsonObject = apiResponse.body() == null ? null : new JSONObject(apiResponse.body().string());
                String id = getParentTaskIdFromResult(jsonObject.getJSONArray("data"));
                checkRegradeStatus(id);
            }
        }, error -> mRegradeStatusResult.setValue(null));
    }


    /**
     * Copies the array into a list, sorts by attributes.createdDate with the newest first, and
     * returns the id of the first entry. An empty array makes get(0) throw, and that exception
     * reaches the caller's error handler.
     */
    public String getParentTaskIdFromResult(JSONArray array) throws JSONException {
        List<JSONObject> jsonObjectList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++){
            jsonObjectList.add(array.getJSONObject(i));
        }

        // newest createdDate first
        Collections.sort(jsonObjectList, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject s1, JSONObject s2) {
                String left = null;
                String right = null;
                try {
                    left = s1.getJSONObject("attributes").getString("createdDate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    right = s2.getJSONObject("attributes").getString("createdDate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reversed arguments give descending order. The dates are compared as plain
                // strings, so the order is chronological only when every date uses the same
                // fixed-width, most-significant-first format.
                return right.compareTo(left);
            }
        });
        // Reads the top-level "id" of the newest entry, not a field inside attributes.
        return jsonObjectList.get(0).getString("id");
    }

    /**
     * Requests grouped devices and publishes the wrapped response as the product result, whatever
     * the response code. Errors are ignored, so observers get no value on failure.
     */
    public void getProductTypes(){
        if (!DialogUtil.getInstance().isNetworkAvailable() && !mIsMocked) {
            return;
        }
        NetCloudRepository repository = getNetworkDataManager();
        repository.getDevicesGrouped().subscribeOn(getSchedulerThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
            JSONObject jsonObject = items.body() == null ? null : new JSONObject(items.body().string());
            DialogUtil.getInstance().showInfoDialog(items.code());
            ProductTypeResult data = new ProductTypeResult(jsonObject, items.code());
            mProductResult.setValue(data);
        }, error -> { });
    }
}
