/*
 * Holds a parsed subscription listing in two top-level lists. The "data" list holds Datum entries,
 * each combining Attributes, Meta and a Relationships → Product → Data chain that ends in an id
 * and type. The "included" list holds Included entries, each carrying its own id and an
 * Attributes_ record of product details. Every type is a plain Gson target with getters and does
 * no parsing or validation, so dates stay as text and a missing key leaves its field null. The
 * nested classes are non-static inner classes, so each instance belongs to an enclosing
 * SubscriptionData.
 */
package com.telretra.netcloud.manager.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionData {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("included")
    @Expose
    private List<Included> included = null;

    public List<Datum> getData() {
        return data;
    }

    public List<Included> getIncluded() {
        return included;
    }

    /**
     * Per-subscription bookkeeping read from a Datum's "meta" object. Unlike the other nested
     * types it has setters, so code can fill or change it after parsing. Each id field has a
     * matching ...Source string stored beside it.
     */
    public class Meta {

        @SerializedName("accountId")
        @Expose
        private String accountId;
        @SerializedName("accountIdSource")
        @Expose
        private String accountIdSource;
        @SerializedName("deleted")
        @Expose
        private Boolean deleted;
        @SerializedName("endUserId")
        @Expose
        private String endUserId;
        @SerializedName("endUserIdSource")
        @Expose
        private String endUserIdSource;
        @SerializedName("featureListId")
        @Expose
        private String featureListId;
        @SerializedName("featureListIdSource")
        @Expose
        private String featureListIdSource;
        @SerializedName("serviceContractId")
        @Expose
        private String serviceContractId;
        @SerializedName("serviceContractIdSource")
        @Expose
        private String serviceContractIdSource;

        public String getAccountId() {
            return accountId;
        }

        public String getAccountIdSource() {
            return accountIdSource;
        }

        public Boolean getDeleted() {
            return deleted;
        }

        public String getEndUserId() {
            return endUserId;
        }

        public String getEndUserIdSource() {
            return endUserIdSource;
        }

        public String getFeatureListId() {
            return featureListId;
        }

        public String getFeatureListIdSource() {
            return featureListIdSource;
        }

        public String getServiceContractId() {
            return serviceContractId;
        }

        public String getServiceContractIdSource() {
            return serviceContractIdSource;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAccountIdSource(String accountIdSource) {
            this.accountIdSource = accountIdSource;
        }

        public void setDeleted(Boolean deleted) {
            this.deleted = deleted;
        }

        public void setEndUserId(String endUserId) {
            this.endUserId = endUserId;
        }

        public void setEndUserIdSource(String endUserIdSource) {
            this.endUserIdSource = endUserIdSource;
        }

        public void setFeatureListId(String featureListId) {
            this.featureListId = featureListId;
        }

        public void setFeatureListIdSource(String featureListIdSource) {
            this.featureListIdSource = featureListIdSource;
        }

        public void setServiceContractId(String serviceContractId) {
            this.serviceContractId = serviceContractId;
        }

        public void setServiceContractIdSource(String serviceContractIdSource) {
            this.serviceContractIdSource = serviceContractIdSource;
        }

    }

    /**
     * Subscription-level values of one Datum; it has only getters, so it stays as Gson filled it.
     */
    public class Attributes {

        @SerializedName("assignedSeats")
        @Expose
        private Integer assignedSeats;
        @SerializedName("commerceId")
        @Expose
        private String commerceId;
        @SerializedName("commerceIdSource")
        @Expose
        private String commerceIdSource;
        @SerializedName("daysRemaining")
        @Expose
        private Integer daysRemaining;
        /**
         * startDate, endDate and gracePeriodDate are kept as raw strings; no date parsing or
         * comparison happens in this class.
         */
        @SerializedName("endDate")
        @Expose
        private String endDate;
        @SerializedName("entitlementPolicy")
        @Expose
        private String entitlementPolicy;
        @SerializedName("gracePeriodDate")
        @Expose
        private String gracePeriodDate;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("quantity")
        @Expose
        private Integer quantity;
        @SerializedName("startDate")
        @Expose
        private String startDate;
        /**
         * Boxed like deleted in Meta, so it is null when "trial" is absent.
         */
        @SerializedName("trial")
        @Expose
        private Boolean trial;

        public Integer getAssignedSeats() {
            return assignedSeats;
        }

        public String getCommerceId() {
            return commerceId;
        }

        public String getCommerceIdSource() {
            return commerceIdSource;
        }

        public Integer getDaysRemaining() {
            return daysRemaining;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEntitlementPolicy() {
            return entitlementPolicy;
        }

        public String getGracePeriodDate() {
            return gracePeriodDate;
        }

        public String getName() {
            return name;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public String getStartDate() {
            return startDate;
        }

        public Boolean getTrial() {
            return trial;
        }

    }

    /**
     * Product details attached to an Included entry. It shares the commerceId, entitlementPolicy
     * and name keys with Attributes and adds product fields such as sku, family and the term pair.
     */
    public class Attributes_ {

        @SerializedName("commerceId")
        @Expose
        private String commerceId;
        @SerializedName("commerceIdSource")
        @Expose
        private String commerceIdSource;
        /**
         * Null when the key is absent, otherwise the strings in JSON array order.
         */
        @SerializedName("compatibleHardwareSeriesKeys")
        @Expose
        private List<String> compatibleHardwareSeriesKeys = null;
        @SerializedName("entitlementPolicy")
        @Expose
        private String entitlementPolicy;
        @SerializedName("family")
        @Expose
        private String family;
        @SerializedName("featureListName")
        @Expose
        private String featureListName;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("sku")
        @Expose
        private String sku;
        /**
         * Read together with termUnits, since term alone is a bare number with no unit; it is
         * boxed, so it is null if absent.
         */
        @SerializedName("term")
        @Expose
        private Integer term;
        @SerializedName("termUnits")
        @Expose
        private String termUnits;

        public String getCommerceId() {
            return commerceId;
        }

        public String getCommerceIdSource() {
            return commerceIdSource;
        }

        public List<String> getCompatibleHardwareSeriesKeys() {
            return compatibleHardwareSeriesKeys;
        }

        public String getEntitlementPolicy() {
            return entitlementPolicy;
        }

        public String getFamily() {
            return family;
        }

        public String getFeatureListName() {
            return featureListName;
        }

        public String getName() {
            return name;
        }

        public String getSku() {
            return sku;
        }

        public Integer getTerm() {
            return term;
        }

        public String getTermUnits() {
            return termUnits;
        }

    }

    /**
     * The id/type pair at the end of relationships.product.data; only id has a getter.
     */
    public class Data {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("type")
        @Expose
        private String type;

        public String getId() {
            return id;
        }

    }

    /**
     * One subscription entry. getRelationships().getProduct().getData().getId() walks to the
     * linked product id, and each step returns null if the JSON omits that level.
     */
    public class Datum {

        @SerializedName("attributes")
        @Expose
        private Attributes attributes;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("meta")
        @Expose
        private Meta meta;
        @SerializedName("relationships")
        @Expose
        private Relationships relationships;
        @SerializedName("type")
        @Expose
        private String type;

        public Attributes getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

        public Relationships getRelationships() {
            return relationships;
        }

        public String getType() {
            return type;
        }

        /**
         * The only setter on Datum, so type is the one field callers can overwrite after parsing.
         */
        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * A side record from the "included" list, identified by its own id and described by
     * Attributes_.
     */
    public class Included {

        @SerializedName("attributes")
        @Expose
        private Attributes_ attributes;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("type")
        @Expose
        private String type;

        public Attributes_ getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

    }

    /**
     * Wrapper for the "product" relationship; it holds one Data object, not a list.
     */
    public class Product {

        @SerializedName("data")
        @Expose
        private Data data;

        public Data getData() {
            return data;
        }

    }

    public class Relationships {

        @SerializedName("product")
        @Expose
        private Product product;

        public Product getProduct() {
            return product;
        }

    }

}
