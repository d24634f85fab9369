package com.example.callerapplication.interfaces;

import com.example.callerapplication.models.CarrierModel;

/**
 * Receives each carrier entry that ParseCarriers matches.
 */
public interface GetCarrierModel {
    void carrierModel(CarrierModel carrierModel);
}
