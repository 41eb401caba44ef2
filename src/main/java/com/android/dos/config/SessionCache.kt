package com.android.dos.config

/**
 * The Home filter's choices for this run, kept under these names: token = age range,
 * userName = height range, nickname = work city, cityCode = education, phone = income,
 * avatar = hometown. Null or blank means no limit.
 */
object SessionCache {
    var token: String? = null
    var userName: String? = null
    var nickname: String? = null
    var cityCode: String? = null
    var phone: String? = null
    var avatar: String? = null
}
