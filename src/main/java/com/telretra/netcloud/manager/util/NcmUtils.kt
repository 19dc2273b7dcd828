/*
 * Translates user roles between ids, display names, numeric indexes and icons. It also builds base
 * area-chart options for dark or light mode. Role lookups search the shared roles set and fall
 * back to fixed ids when the set has no match: 1 administrator, 2 full access, 3 read only, 16
 * diagnostic and 0 no access. getEmail picks the root admin's email out of a system admin
 * response.
 */
package com.telretra.netcloud.manager.util

import android.content.res.Configuration
import android.content.res.Resources
import com.telretra.domain.model.systemAdmin.SystemAdminResponse
import com.telretra.netcloud.manager.R
import com.telretra.netcloud.manager.model.NCMPermissionsRole
import app.di.AppConstants
import com.highsoft.highcharts.common.HIColor
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HISpline
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HIChart
import com.highsoft.highcharts.common.hichartsclasses.HICredits
import com.highsoft.highcharts.common.hichartsclasses.HIExporting
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import java.util.HashSet

object NcmUtils {
    /**
     * Shared, mutable and empty at start. Every role lookup below searches it by id or name, so
     * its contents decide which ids and names resolve.
     */
    val roles: HashSet<NCMPermissionsRole> = hashSetOf()
    /**
     * Known ids get fixed display names, and both "rootAdmin" and "admin" give
     * AppConstants.ROLE_ADMINISTRATOR. Any other id is returned as is, so "custom_x" gives
     * "custom_x".
     */
    fun getRoleName(id: String): String {
        return when (id) {
            "basic_user" -> return "No Access"
            "full_access" -> return "Full Access User"
            "read_only_diagnostic" -> return "Diagnostic User"
            "read_only" -> return "Read Only User"
            "user" -> return "User"
            "rootAdmin", "admin" -> AppConstants.ROLE_ADMINISTRATOR
            else -> id
        }
    }

    /**
     * For a known role name, the id of the matching roles entry is parsed as an Int. The fixed
     * index is used when nothing matches, so ROLE_DIAGNOSTIC with an empty set gives 16. An
     * unknown name with no entry gives 0. A non-numeric id makes toInt throw
     * NumberFormatException.
     */
    fun getRoleIndex(selectedRole: String): Int {
        return if (selectedRole == AppConstants.ROLE_ADMINISTRATOR) {
            roles.find {
                it.name == AppConstants.ROLE_ADMINISTRATOR
            }?.id?.toInt() ?: 1
        } else if (selectedRole == AppConstants.ROLE_FULL_ACCESS) {
            roles.find {
                it.name == AppConstants.ROLE_FULL_ACCESS
            }?.id?.toInt() ?: 2
        } else if (selectedRole == AppConstants.ROLE_READ_ONLY) {
            roles.find {
                it.name == AppConstants.ROLE_READ_ONLY
            }?.id?.toInt() ?: 3
        } else if (selectedRole == AppConstants.ROLE_DIAGNOSTIC) {
            roles.find {
                it.name == AppConstants.ROLE_DIAGNOSTIC
            }?.id?.toInt() ?: 16
        } else if (selectedRole == AppConstants.ROLE_NO_ACCESS) {
            roles.find {
                it.name == AppConstants.ROLE_NO_ACCESS
            }?.id?.toInt() ?: 0
        } else {
            roles.find {
                it.name == selectedRole
            }?.id?.toInt() ?: 0
        }
    }

    fun getDarkmodeGraph(darkMode: Boolean, resources: Resources): Pair<Boolean, HIOptions> {
        val options: HIOptions = HIOptions()
        val chart = HIChart()
        chart.setType(GraphUtils.AREA_GRAPH_TYPE)

        // The system night flag can only turn night mode on, never off. For example, darkMode
        // false with UI_MODE_NIGHT_YES still gives true. The effective flag is returned alongside
        // the options.
        var isNightModeFix = darkMode
        val currentNightMode: Int =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                isNightModeFix = true
            } // Night mode is active, we're using dark theme
        }

        if (isNightModeFix) {
            // Unlike getOptions, night mode uses CARD_BACKGROUND for both the chart and the plot
            // area.
            chart.setBackgroundColor(HIColor.initWithHexValue(GraphUtils.CARD_BACKGROUND))
            chart.setPlotBackgroundColor(HIColor.initWithHexValue(GraphUtils.CARD_BACKGROUND))
        } else {
            chart.setPlotBackgroundColor(HIColor.initWithHexValue(GraphUtils.GREY_COLOR))
            chart.setBackgroundColor(HIColor.initWithHexValue(GraphUtils.WHITE_COLOR))
        }
        options.setChart(chart)

        val series = HIMarker()
        series.setEnabled(false)
        val xAxis = HIPlotOptions()
        xAxis.setSpline(HISpline())
        xAxis.getSpline().setMarker(series)
        options.setPlotOptions(xAxis)

        val navigation = HICredits()
        navigation.setEnabled(false)
        options.setCredits(navigation)

        /* ---------- Title Options --------------- */

        val titleOptions = HITitle()
        // No title text is set here. useHTML makes any text given later render as HTML.
        titleOptions.setUseHTML(true)
        val titleOptionsStyle = HICSSObject()
        titleOptionsStyle.setFontSize("14px")
        if (isNightModeFix) {
            titleOptionsStyle.setColor("#FFFFFF")
        } else {
            titleOptionsStyle.setColor("#000000")
        }
        titleOptions.setStyle(titleOptionsStyle)
        options.setTitle(titleOptions)

        options.setExporting(HIExporting().also { legend ->
            legend.setEnabled(false)
        })
        return Pair(
            isNightModeFix,
            options
        )
    }

    /**
     * A custom user always gets the custom icon. Otherwise each check accepts either the fixed id
     * or the name of the role's roles entry, in the order read only, administrator, diagnostic,
     * full access. For example, "2" gives the full-access icon, and any unmatched role, null
     * included, falls back to the diagnostic icon.
     */
    fun getIconBasedOnRole(role: String?, isCustomUser: Boolean): Int {
        if (isCustomUser) {
            return R.drawable.ic_custom_role_user
        }
        var roleName = roles.find {
            it.id == role
        }?.name
        return if (role == "3" || (roleName == AppConstants.ROLE_READ_ONLY)) {
            R.drawable.ic_read_only_user
        } else if (role == "1" || (roleName == AppConstants.ROLE_ADMINISTRATOR)) {
            R.drawable.ic_administrator
        } else if (role == "16" || (roleName == AppConstants.ROLE_DIAGNOSTIC)) {
            R.drawable.ic_diagnostic_user
        } else if (role == "2" || (roleName == AppConstants.ROLE_FULL_ACCESS)) {
            R.drawable.ic_full_access_user
        } else {
            R.drawable.ic_diagnostic_user
        }
    }

    /**
     * Uses the same checks and order as getIconBasedOnRole but returns the role constant. An
     * unmatched id yields its roles entry name, or "" when there is no entry.
     */
    fun getRoleFullName(role: String?): String {
        var roleName = roles.find {
            it.id == role
        }?.name
        return if (role == "3" || (roleName == AppConstants.ROLE_READ_ONLY)) {
            AppConstants.ROLE_READ_ONLY
        } else if (role == "1" || (roleName == AppConstants.ROLE_ADMINISTRATOR)) {
            AppConstants.ROLE_ADMINISTRATOR
        } else if (role == "16" || (roleName == AppConstants.ROLE_DIAGNOSTIC)) {
            AppConstants.ROLE_DIAGNOSTIC
        } else if (role == "2" || (roleName == AppConstants.ROLE_FULL_ACCESS)) {
            AppConstants.ROLE_FULL_ACCESS
        } else {
            roles.find {
                it.id == role
            }?.name ?: ""
        }
    }

    /**
     * Every entry is scanned, so when several have role "rootAdmin" the last one's email wins.
     * Null or empty data, or no match, returns null.
     */
    fun getEmail(data: SystemAdminResponse): String? {
        var email: String? = null
        data.data?.forEach {
            val attributes = it.attributes
            if (attributes?.role == "rootAdmin") {
                email = attributes.email
            }
        }
        return email
    }
}
