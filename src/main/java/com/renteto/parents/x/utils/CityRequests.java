package com.renteto.parents.x.utils;

import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category.Level2Category;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/** Local lookups: the category tree (kept in the category table) and the search history. */
public final class CityRequests {
    private CityRequests() {
    }

    /**
     * The whole category tree from the server, kept flat in the category table (the level code
     * "1-11-111" names its parents); offline, the tree is rebuilt from that table.
     */
    public static Observable<CategoryResponse> getCategories() {
        return ApiClient.getCategories(new CategoryParams.Builder().updateTime("").build())
                .doOnNext(new Action1<CategoryResponse>() {
                    @Override
                    public void call(CategoryResponse response) {
                        if (response.result != null && response.result.category != null) {
                            saveCategories(response.result.category);
                        }
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<CategoryResponse>>() {
                    @Override
                    public Observable<CategoryResponse> call(Throwable throwable) {
                        List<Category> rows = DaoSessionHelper.getDaoSession().getCategoryDao().loadAll();
                        return rows.isEmpty() ? Observable.<CategoryResponse>error(throwable) : Observable.just(tree(rows));
                    }
                });
    }

    private static void saveCategories(List<Level0Category> level0) {
        List<Category> rows = new ArrayList<>();
        for (Level0Category c0 : level0) {
            rows.add(c0);
            for (Level1Category c1 : c0.child) {
                rows.add(c1);
                rows.addAll(c1.child);
            }
        }
        CategoryDao dao = DaoSessionHelper.getDaoSession().getCategoryDao();
        dao.deleteAll();
        for (Category row : rows) {
            Category flat = new Category();
            copy(row, flat);
            dao.insertOrReplace(flat);
        }
    }

    private static <C extends Category> C copy(Category from, C to) {
        to.setId(from.getId());
        to.setName(from.getName());
        to.setLevel(from.getLevel());
        return to;
    }

    private static CategoryResponse tree(List<Category> rows) {
        CategoryResponse response = new CategoryResponse();
        response.status = true;
        response.result = new CategoryResponse.Result();
        response.result.category = new ArrayList<>();
        for (Category row : rows) {
            if (depth(row) == 0) {
                Level0Category c0 = copy(row, new Level0Category());
                c0.child = new ArrayList<>();
                for (Category row1 : rows) {
                    if (depth(row1) == 1 && row1.getLevel().startsWith(row.getLevel() + "-")) {
                        Level1Category c1 = copy(row1, new Level1Category());
                        c1.child = new ArrayList<>();
                        for (Category row2 : rows) {
                            if (depth(row2) == 2 && row2.getLevel().startsWith(row1.getLevel() + "-")) {
                                c1.child.add(copy(row2, new Level2Category()));
                            }
                        }
                        c0.child.add(c1);
                    }
                }
                response.result.category.add(c0);
            }
        }
        return response;
    }

    private static int depth(Category category) {
        return category.getLevel().split("-").length - 1;
    }

    /** The history of one search kind and owner, newest first (oldest first when ascending). */
    public static Observable<List<SearchHistory>> queryHistory(final int searchType, final String owner, final boolean ascending) {
        return Observable.fromCallable(new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() {
                QueryBuilder<SearchHistory> builder = DaoSessionHelper.getDaoSession().getSearchHistoryDao().queryBuilder()
                        .where(SearchHistoryDao.Properties.Type.eq(searchType), SearchHistoryDao.Properties.Owner.eq(owner));
                return (ascending ? builder.orderAsc(SearchHistoryDao.Properties.CreatedTime)
                        : builder.orderDesc(SearchHistoryDao.Properties.CreatedTime)).list();
            }
        });
    }
}
