/*
 * Navigation callbacks, one per screen or car-selection step, that fragments call on MainActivity
 * to change the fragment shown in its single container.
 */
package com.torrano;

public interface MainEvents {
    public void ShowHomePage();
    public void ShowEnteghadPage();
    public void ShowPeygiriPage(String crm_accountid);
    public void ShowSurveyPage();
    public void ShowQuestionaPage(String crm_accountid, String questioid);
    public void ShowShekayatPage();
    public void ShowCarsPage();
    public void ShowVerifyPage();
    public void CarSelected();
    public void ShowCarDetailPage();
}
