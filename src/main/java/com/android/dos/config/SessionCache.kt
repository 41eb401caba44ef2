package com.android.dos.config

/**
 * The Home filter's choices for this run. Null or blank means no limit.
 */
object SessionCache {
    var ageRange: String? = null
    var heightRange: String? = null
    var workCity: String? = null
    var education: String? = null
    var income: String? = null
    var hometown: String? = null
}
