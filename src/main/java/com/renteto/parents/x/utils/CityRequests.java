/*
 * Three Observable loaders. getCategories reads the tree stored as JSON in the "utils_categories"
 * preferences, sends its update_time to the server, and chooses between the reply and the stored
 * copy, falling back to the stored copy on error. keep stores a changed tree and flattens it into
 * CategoryDao. queryHistory and queryCities wrap a greenDAO query and a raw JSON read in
 * fromCallable, so the work runs only on subscription, on whatever scheduler the subscriber
 * chooses.
 */
package com.renteto.parents.x.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renteto.parents.api.ApiClient;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.City;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.api.params.CategoryParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ParentApplication;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/** Loaders of the category tree, the region list and the search history. */
public final class CityRequests {
    /**
     * One Gson is shared by the stored tree and the region file.
     */
    private static final Gson gson = new Gson();

    private CityRequests() {
    }

    /**
     * The category tree. The server is asked with the kept tree's update time; a changed tree
     * (is_update "1") is kept and delivered, otherwise, or when the server can't be reached, the
     * kept tree is.
     */
    public static Observable<CategoryResponse> getCategories() {
        final SharedPreferences prefs = ParentApplication.getInstance().getSharedPreferences("utils_categories", Context.MODE_PRIVATE);
        // Gson returns null for a null string, so kept is null until a tree has been stored, and
        // an empty update time is then sent.
        final CategoryResponse kept = gson.fromJson(prefs.getString("tree", null), CategoryResponse.class);
        CategoryParams params = new CategoryParams.Builder().updateTime(kept == null ? "" : kept.result.update_time).build();
        return ApiClient.getCategories(params).map(new Func1<CategoryResponse, CategoryResponse>() {
            @Override
            public CategoryResponse call(CategoryResponse response) {
                // Three cases. When is_update is "1", the reply is stored and delivered. When
                // nothing is stored, the reply is delivered as it came. Otherwise the stored tree
                // is delivered in place of the reply.
                boolean updated = response.result != null && "1".equals(response.result.is_update);
                if (updated) keep(prefs, response);
                return updated || kept == null ? response : kept;
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<CategoryResponse>>() {
            @Override
            public Observable<CategoryResponse> call(Throwable error) {
                // Without a stored tree, the network error reaches the subscriber.
                return kept == null ? Observable.<CategoryResponse>error(error) : Observable.just(kept);
            }
        });
    }

    /** Keeps the tree, and puts its nodes in CategoryDao for look-ups by level. */
    private static void keep(SharedPreferences prefs, CategoryResponse response) {
        // apply writes the preferences in the background; the DAO rows below are replaced
        // synchronously.
        prefs.edit().putString("tree", gson.toJson(response)).apply();
        List<Category> nodes = new ArrayList<>();
        // The tree is flattened parents before children across three levels; a null child list
        // ends the walk below that node.
        for (CategoryResponse.Result.Level0Category level0 : response.result.category) {
            nodes.add(level0);
            if (level0.child == null) continue;
            for (CategoryResponse.Result.Level0Category.Level1Category level1 : level0.child) {
                nodes.add(level1);
                if (level1.child != null) nodes.addAll(level1.child);
            }
        }
        CategoryDao dao = DaoSessionHelper.getDaoSession().getCategoryDao();
        // Clearing first keeps nodes that vanished from the new tree from staying in the table.
        dao.deleteAll();
        dao.insertOrReplaceInTx(nodes);
    }

    /** Saved searches of one type and owner, newest first unless ascending. */
    public static Observable<List<SearchHistory>> queryHistory(final int type, final String owner, final boolean ascending) {
        return Observable.fromCallable(new Callable<List<SearchHistory>>() {
            @Override
            public List<SearchHistory> call() {
                // Both conditions passed to where must hold.
                QueryBuilder<SearchHistory> builder = DaoSessionHelper.getDaoSession().getSearchHistoryDao().queryBuilder()
                        .where(SearchHistoryDao.Properties.Type.eq(type), SearchHistoryDao.Properties.Owner.eq(owner));
                return (ascending ? builder.orderAsc(SearchHistoryDao.Properties.CreatedTime)
                        : builder.orderDesc(SearchHistoryDao.Properties.CreatedTime)).list();
            }
        });
    }

    /** Regions of a level ("1" province, "2" city, "3" district) under parentId, from res/raw/utils_regions. */
    public static Observable<List<City>> queryCities(final String parentId, final String level) {
        return Observable.fromCallable(new Callable<List<City>>() {
            @Override
            public List<City> call() throws Exception {
                Reader reader = new InputStreamReader(
                        ParentApplication.getInstance().getResources().openRawResource(R.raw.utils_regions), "UTF-8");
                try {
                    // keys are "parentId/level"
                    Map<String, List<City>> regions = gson.fromJson(reader, new TypeToken<Map<String, List<City>>>() {
                    }.getType());
                    // For example, parentId "42" and level "2" look up the key "42/2".
                    List<City> cities = regions.get(parentId + "/" + level);
                    // An unknown key yields a new empty list rather than null.
                    return cities == null ? new ArrayList<City>() : cities;
                } finally {
                    reader.close();
                }
            }
        });
    }
}
