/*
 * Plain holder that pairs the cell-tower response data with the modem response data. The two Data
 * types come from different packages, so the modem one is written fully qualified. Either field
 * stays null until it is set.
 */
package com.telretra.netcloud.manager.ui.devices;

import com.telretra.domain.model.geoview.celltower.response.Data;

public class GeoDeviceData {

    private Data cellTowerData;
    private com.telretra.domain.model.geoview.modems.response.Data modemData;

    public Data getCellTowerData() {
        return cellTowerData;
    }

    public void setCellTowerData(Data cellTowerData) {
        this.cellTowerData = cellTowerData;
    }

    public com.telretra.domain.model.geoview.modems.response.Data getModemData() {
        return modemData;
    }

    public void setModemData(com.telretra.domain.model.geoview.modems.response.Data modemData) {
        this.modemData = modemData;
    }
}
