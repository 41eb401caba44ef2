/*
 * Carries the List<? extends CExposureBean> type so Gson can deserialize such lists.
 */
package com.android.dos.activity;

import com.android.dos.bean.CExposureBean;

import java.util.List;

public final class ExposureListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends CExposureBean>> {
    ExposureListTypeToken() {}
}
