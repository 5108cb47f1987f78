/*
 * Screen interface that receives a loaded list of apartments as response entries.
 */
package cn.quaderex.feitu.mvp.view;

import cn.quaderex.model.response.ApartmentResponse;
import cn.quaderex.view.BaseView;

import java.util.List;

public interface ApartmentView extends BaseView {

    void showApartments(List<ApartmentResponse.ResultBean> apartments);
}
