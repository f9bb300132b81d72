/*
 * Callback contract with a single method, CarSelected, that receives a CarModel.CCarModel.
 */
package com.torrano;

import com.torrano.Models.CarModel;

public interface Events {
    void CarSelected(CarModel.CCarModel carModel);
}
