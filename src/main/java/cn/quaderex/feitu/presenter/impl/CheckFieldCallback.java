/*
 * Builds a field check for one series from the hospital's configuration. A success response is
 * parsed into a HospitalConfigBean whose comma-separated checkField names fields of SeriesEntity.
 * Each named field is read from the series by reflection. The String ones are joined into a
 * pipe-separated name list and a matching value list, which go to presenter.queryCheckField with
 * the series' hospital code. Failed responses and transport messages lead only to nothing or to a
 * log line.
 */
package cn.quaderex.feitu.presenter.impl;

import cn.quaderex.common2.model.SeriesEntity;
import cn.quaderex.common2.util.JsonUtil;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.constant.CenterConstant;
import cn.quaderex.model.entity.HospitalConfigBean;
import cn.quaderex.model.entity.ResponseEntity;
import cn.quaderex.okhttp.callback.ResultCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

class CheckFieldCallback extends ResultCallback<okhttp3.ResponseBody> {
    final PatientInfoPresenter presenter;
    final SeriesEntity series;

    CheckFieldCallback(PatientInfoPresenter presenter, SeriesEntity series) {
        this.presenter = presenter;
        this.series = series;
    }

    @Override
    protected boolean handleEntity(ResponseEntity response, Boolean isEnd) {
        if (CenterConstant.isSuccess(response)) {
            final String result = response.getResult();
            try {
                HospitalConfigBean config = JsonUtil.parseObject(result, HospitalConfigBean.class);
                if (config != null) {
                    String checkField = config.getCheckField();
                    // A null checkField throws here and ends in the catch below, so no query is
                    // sent.
                    String[] strings = checkField.split(",");
                    List<String> fieldNames = new ArrayList<String>();
                    List<String> fieldValues = new ArrayList<String>();

                    // read the configured fields of the series that hold String values
                    int i = 0, length = strings.length;
                    for (; i < length; i++) {
                        // A name that is not a declared field of SeriesEntity throws
                        // NoSuchFieldException. That aborts the loop and the query, and the catch
                        // only logs it.
                        Field declaredField = SeriesEntity.class.getDeclaredField(strings[i]);
                        declaredField.setAccessible(true);
                        final Object o = declaredField.get(series);
                        declaredField.setAccessible(false);
                        // Null values and non-String fields fail this test and are left out, so
                        // the name list and the value list stay the same length and aligned.
                        if (o instanceof String) {
                            fieldNames.add(strings[i]);
                            fieldValues.add((String) o);
                        }
                    }

                    // When no String value was found, no query is made.
                    if (fieldNames.size() >= 1) {
                        StringBuilder fieldNameBuffer = new StringBuilder();
                        StringBuilder fieldValueBuffer = new StringBuilder();
                        int size = fieldNames.size();
                        for (int k = 0; k < size; k++) {
                            final String tempName = fieldNames.get(k);
                            final String tempValue = fieldValues.get(k);
                            fieldNameBuffer.append(tempName);
                            fieldValueBuffer.append(tempValue);
                            // Example: fields a="x" and b="y" give "a|b" and "x|y"; the last entry
                            // gets no trailing separator.
                            if (k != size - 1) {
                                fieldNameBuffer.append("|");
                                fieldValueBuffer.append("|");
                            }
                        }
                        String fieldName = fieldNameBuffer.toString();
                        String fieldValue = fieldValueBuffer.toString();
                        presenter.queryCheckField(fieldName, fieldValue, series.getHospitalCode());
                    }
                }
            } catch (Exception e) {
                LogUtil.log(PatientInfoPresenter.TAG, "error :" + e.toString());
            }
        }
        return false;
    }

    @Override
    protected boolean handleMessage(String message) {
        LogUtil.log(PatientInfoPresenter.TAG, "error :" + message);
        return false;
    }
}
