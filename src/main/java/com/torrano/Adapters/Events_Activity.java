/*
 * Callback contract that hands a selected CarModel.CCarModel to ShowCarDetail.
 */
package com.torrano.Adapters;

import com.torrano.Models.CarModel;

public interface Events_Activity {

    void ShowCarDetail(CarModel.CCarModel item);
}
