/*
 * Fetches the three kinds of templates, hospital, custom and public, one call each.
 */
package cn.quaderex.feitu.presenter.contract;

public interface TemplateContract {

    void fetchHospitalTemplates();

    void fetchCustomTemplates();

    void fetchPublicTemplates();
}
