/*
 * Reads, writes and targets search history records for a SearchHistoryView, keyed by the public
 * searchType and an owner string. Records are read through CityRequests and written through the
 * greenDAO session's SearchHistoryDao.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.ui.homepage.view.SearchHistoryView;
import com.renteto.parents.x.utils.CityRequests;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ViewPresenter;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

import rx.functions.Action1;

public class SearchHistoryPresenter extends ViewPresenter<SearchHistoryView> {
    /**
     * Shared by all three methods; set it before loading, saving or deleting so they work on the
     * same kind of history.
     */
    public int searchType = 0;

    public void loadHistory(String owner) {
        addSubscription(CityRequests.queryHistory(searchType, owner, false).subscribe(new Action1<List<SearchHistory>>() {
            @Override
            public void call(List<SearchHistory> searchHistories) {
                onHistoryLoaded(searchHistories);
            }

            public void onHistoryLoaded(List<SearchHistory> history) {
                getView().showSearchHistory(history);
            }
        }));
    }

    public void saveHistory(String logo, String name, String cityGid) {
        SearchHistoryDao dao = DaoSessionHelper.getDaoSession().getSearchHistoryDao();
        SearchHistory history = new SearchHistory();
        history.setCondition(name);
        history.setCreatedTime(new Date().getTime());

        // Records whether a user was logged in when saving, as 1 or 0.
        history.setLoginFlag(UserSession.isLoggedIn() ? 1 : 0);
        history.setOwner(cityGid);
        history.setType(searchType);
        // The logo argument is stored as the record id.
        history.setId(logo);
        try {
            // Any insert exception is printed and swallowed, so the caller gets no sign the save
            // failed.
            dao.insert(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void deleteHistory(String owner) {
        SearchHistoryDao dao = DaoSessionHelper.getDaoSession().getSearchHistoryDao();
        QueryBuilder<SearchHistory> builder = dao.queryBuilder();
        builder.where(SearchHistoryDao.Properties.Type.eq(searchType), SearchHistoryDao.Properties.Owner.eq(owner)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
