/*
 * Loads the apartments under a parent code in one request.
 */
package cn.quaderex.feitu.presenter.contract;

public interface ApartmentContract {

    void loadApartments(String parentCode);
}
