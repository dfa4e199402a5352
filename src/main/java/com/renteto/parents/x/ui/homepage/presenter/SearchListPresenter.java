/*
 * Serves the filter panels of a GoodsFilterView: categories, grade and teaching-mode data,
 * teachers, regions and campus lists are each fetched and pushed to a view method. Base data and
 * grades are kept in two separate in-memory caches, filled on first success and reused by later
 * calls without a network request. onFilterChanged remembers the last distinct filter and routes
 * it to a view display method by its type number, and mapType turns that type into the request
 * code for region searches. Failures of most requests are overridden to do nothing.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.utils.LogUtils;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.ui.homepage.view.GoodsFilterView;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.utils.CityCodes;
import com.renteto.parents.x.wrapper.manager.CampusManager;
import com.renteto.parents.x.wrapper.net.subscriber.SubscriberAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import java.util.List;

public class SearchListPresenter extends ViewPresenter<GoodsFilterView> {

    public void loadCategories() {
        getView().showLoading();
        // On error or failure the view receives null categories.
        addSubscription(CityRequests.getCategories().subscribe(new SubscriberAdapter<CategoryResponse>() {
            @Override
            public void onError(String message) {
                getView().showCategories(null);
            }

            @Override
            public void onSuccess(CategoryResponse response) {
                getView().showCategories(response.result.category);
            }

            @Override
            public void onFailure(String code, String msg) {
                getView().showCategories(null);
            }
        }));
    }


    /**
     * Selects which part of the cached base data showCachedBaseData sends to the view.
     */
    public enum FilterType {
        NianJi, KeCheng,ShouModel
    }
    /**
     * Cache of the base data response; set only on success and never reset in this class.
     */
    GetOtoBaseDataResponse.Result baseData = null;
    /**
     * Grade cache filled by loadGrades alone; base data loaded for NianJi does not fill it.
     */
    List<GetOtoBaseDataResponse.Result.Grade> grades;
    public void loadBaseData(final FilterType filterType) {
        // A filled cache answers at once: after one successful NianJi load, a ShouModel call shows
        // baseData.oto_teaching_mode with no request.
        if (!showCachedBaseData(filterType)) {
            getView().showLoading();
            addSubscription(ApiClient.request(new GetOtoBaseDataParams.Builder().build())
                    .subscribe(new SubscriberAdapter<GetOtoBaseDataResponse>() {
                        @Override
                        public void onSuccess(GetOtoBaseDataResponse response) {
                            baseData = response.result;
                            // Reuses the cache path to show the part asked for by the filterType
                            // captured at call time.
                            showCachedBaseData(filterType);
                        }

                        // Failures and errors do nothing, so the cache stays empty and the next
                        // call requests again.
                        @Override
                        public void onFailure(String code, String msg) {
                        }

                        @Override
                        public void onError(String message) {
                        }
                    }));
        }
    }

    public void loadGrades() {
        if (!showCachedGrades()) {
            getView().showLoading();
            // Uses requestGrades rather than request, and keeps only the grade list of the result.
            addSubscription(ApiClient.requestGrades(new GetOtoBaseDataParams.Builder().build())
                    .subscribe(new SubscriberAdapter<GetOtoBaseDataResponse>() {
                        @Override
                        public void onSuccess(GetOtoBaseDataResponse response) {
                            grades = response.result.grade;
                           showCachedGrades();
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                        }

                        @Override
                        public void onError(String message) {
                        }
                    }));
        }
    }

    /**
     * Returns true whenever baseData is set, so the caller skips the request; filterType must be
     * non-null, since switching on a null enum throws NullPointerException.
     */
    private boolean showCachedBaseData(FilterType filterType) {
        boolean ret = false;
        if (baseData != null) {
            ret = true;
            switch (filterType) {
                case NianJi:
                    getView().showGrades(baseData.grade);
                    break;
                case KeCheng:
                    // KeCheng always sends null items, even with data cached.
                    getView().showItems(null);
                    break;
                case ShouModel:
                    getView().showTags(baseData.oto_teaching_mode);
                    break;
            }
        }
        return ret;
    }


    /**
     * Returns whether grades were cached and, if so, shows them.
     */
    private boolean showCachedGrades() {
        boolean ret = false;
        if (grades != null) {
            ret = true;
                    getView().showGrades(grades);
        }
        return ret;
    }



    public void loadTeachers(String centerId, String dimension, String tid) {
        getView().showLoading();
        // tid is sent as the category id, dimension as the district id and centerId as the campus
        // id, with the city id looked up from the code "100".
        addSubscription(ApiClient.request(new GoodsTeacherListParams.Builder()
                .categoryId(tid)
                .districtId(dimension)
                .campusId(centerId)
                .cityId(CampusManager.getCityId("100"))
                .build()).subscribe(new SubscriberAdapter<GoodsTeacherListResponse>() {
            @Override
            public void onSuccess(GoodsTeacherListResponse response) {
                getView().showTeacherList(response);
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onError(String message) {
            }
        }));
    }

    /**
     * filter is captured for the callbacks and must be non-null; its type picks both the request
     * code and the view method.
     */
    public void loadSearchRegions(final SearchFilter filter) {
        getView().showLoading();
        addSubscription(ApiClient.request(new SearchRegionParams.Builder()
                .cityId(CampusManager.getCityId(CityCodes.CityType.DEFAULT.getCode()))
                .type(mapType(filter.getType()))
                .build()).subscribe(new SubscriberAdapter<SearchRegionResponse>() {
            @Override
            public void onSuccess(SearchRegionResponse response) {
                // Type 1, mapped to code "3", goes to showDistrict; every other type goes to
                // showCampusRegion, and failures send null to the same target.
                if (filter.getType() == 1) {
                    getView().showDistrict(response.result);
                } else {
                    getView().showCampusRegion(response.result);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (filter.getType() == 1) {
                    getView().showDistrict(null);
                } else {
                    getView().showCampusRegion(null);
                }
            }

            @Override
            public void onError(String message) {
                if (filter.getType() == 1) {
                    getView().showDistrict(null);
                } else {
                    getView().showCampusRegion(null);
                }
            }
        }));
    }

    /**
     * Type 0 gives "2", 2 gives "1", 3 gives "4", and everything else "3"; type 4 therefore gives
     * "3" here, not "5" as in RollingCoursePresenter.
     */
    private String mapType(int type) {
        String ret;
        switch (type) {
            case 0:
                ret = "2";
                break;
            case 2:
                ret = "1";
                break;
            case 3:
                ret = "4";
                break;
            default:
                ret = "3";
                break;
        }
        return ret;
    }

    /**
     * Last filter accepted by onFilterChanged; starts null, so the first non-null filter always
     * counts as a change.
     */
    private SearchFilter currentFilter;

    public void onFilterChanged(SearchFilter filter) {
        if (filter != null && !filter.equals(currentFilter)) {
            try {
                // A failed copy nulls currentFilter, so the next non-null filter is accepted even
                // if unchanged.
                currentFilter = filter.copy();
            } catch (CloneNotSupportedException e) {
                currentFilter = null;
            }
            // Routes by type: 0 to showCourses, 2 to showCampuses, 3 to showOneToOne, and any
            // other value, such as 1, to showTeachers.
            switch (filter.getType()) {
                case 0:
                    showCourses(filter);
                    break;
                case 2:
                    showCampuses(filter);
                    break;
                case 3:
                    showOneToOne(filter);
                    break;
                default:
                    showTeachers(filter);
                    break;
            }
        }
    }

    private void showCourses(SearchFilter filter) {
        LogUtils.logger.log("SearchListPresenter", "Courses -> %s", filter.toString());
        getView().showSelectedFilter(filter);
    }

    private void showCampuses(SearchFilter filter) {
        LogUtils.logger.log("SearchListPresenter", "Campuses -> %s", filter.toString());
        getView().showSearchFilter(filter);
    }

    private void showTeachers(SearchFilter filter) {
        LogUtils.logger.log("SearchListPresenter", "Teacher -> %s", filter.toString());
        // Teacher filters are shown through showCampusFilter; each show method logs the filter and
        // calls a single view method.
        getView().showCampusFilter(filter);
    }

    private void showOneToOne(SearchFilter filter) {
        LogUtils.logger.log("SearchListPresenter", "OneToOne -> %s", filter.toString());
        getView().showDistrictFilter(filter);
    }



    public void loadCampusList(String campusId, String cityId, String districtId, String campusName, final String type) {
        getView().showLoading();
        addSubscription(ApiClient.request(new CampusListEasyParams.Builder()
                .cityId(cityId)
                .districtId(districtId)
                .type(type)
                .build()).subscribe(new SubscriberAdapter<SearchRegionResponse>() {
            @Override
            public void onSuccess(SearchRegionResponse response) {
                // "1".equals(type) keeps a null type on the else branch, so it goes to
                // showSelectedRegion; type "1" goes to showRegionOptions.
                if ("1".equals(type)) {
                    getView().showRegionOptions(response.result);
                } else {
                    getView().showSelectedRegion(response.result);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onError(String message) {
            }
        }));
    }

}
