package com.telretra.netcloud.manager.network;

import com.telretra.netcloud.manager.retrofit.NetCloudRepository;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import app.api.ApiUrls;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Fetches the newest alerts of the signed-in account for AlertMonitorService, either from the
 * alerts service (ALERT_API_URL, the form the alerts screens use) or from the main API's alert
 * list (API_ALERTS). Newest first, one page of 25.
 */
public class AlertsRequester {

    /**
     * Alerts of the last days from the alerts service; beforeUuid pages back, filter narrows by
     * alert type or router id (see NetCloudRepository.getAlerts).
     */
    public Observable<Response<ResponseBody>> requestServiceAlerts(int days, String beforeUuid, String filter) {
        return new NetCloudRepository().getAlerts(days, beforeUuid, filter);
    }

    /**
     * Alerts of the last days from the main API's alert list; beforeUuid pages back, filter
     * narrows by alert type.
     */
    public Observable<Response<ResponseBody>> requestAlerts(int days, String beforeUuid, String filter) {
        String account = PreferenceUtil.getIns().getStoredString("Account id", "0");
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.add(Calendar.DAY_OF_MONTH, -(days - 1));
        String startDate = String.format(Locale.US, "%d-%02d-%02dT00:00:00.000Z", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        String url = ApiUrls.getAlertsUrl() + "?created_at__gte=" + startDate + "&parentAccount=" + account
                + "&order_by=-created_at_timeuuid&limit=25";
        if (beforeUuid != null) {
            url = url + "&created_at_timeuuid__lt=" + beforeUuid;
        }
        if (filter != null) {
            url = url + "&type=" + filter;
        }
        // getUsersFromUrl is the repository's plain GET of a ready-made url.
        return new NetCloudRepository().getUsersFromUrl(url);
    }
}
