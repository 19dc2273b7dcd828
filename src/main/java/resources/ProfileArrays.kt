package resources

import com.telretra.netcloud.manager.R

/**
 * The profile screens' string arrays, as array resource ids for stringArrayResource.
 */
object ProfileArrays {
    val password_rules = R.array.password_rules
}
