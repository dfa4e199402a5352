/*
 * Callbacks for city choice: a single CampusCity, or a list of them.
 */
package com.renteto.parents.ui.homepage.view;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CampusCityView extends BaseView {
    void showCity(CampusCity campusCity);

    void showCities(List<CampusCity> all);
}
