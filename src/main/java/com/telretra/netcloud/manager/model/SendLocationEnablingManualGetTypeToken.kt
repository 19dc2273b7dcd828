package com.telretra.netcloud.manager.model

import com.google.gson.reflect.TypeToken

/**
 * Type token for parsing GeoViewLocationData in sendLocationEnablingManualGet.
 */
class SendLocationEnablingManualGetTypeToken internal constructor() : TypeToken<GeoViewLocationData>()
