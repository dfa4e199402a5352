/*
 * Flattens the category tree into one RecyclerView list and turns taps into search filters.
 * setData lays down each header row followed by its content rows. onBindViewHolder shows the row's
 * name and, for a content row, a grid of its footer titles. On a tap the category is looked up in
 * the local category table: header and content rows by id, grid cells by name among categories
 * below the row's own. A SearchFilter is built from the result, or from a bare Category carrying
 * the tapped id and name when the lookup finds nothing.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.app.api.result.ContentItem;
import com.renteto.parents.app.api.result.FooterItem;
import com.renteto.parents.app.api.result.HeaderItem;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.utils.CityRequests;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Actions;

/**
 * The category tree as rows: a row per level-0 category (HeaderItem) followed by a row per level-1
 * category (ContentItem) with its level-2 names (FooterItems) as a grid. A tap hands the listener a
 * filter for that category (looked up in the category table by id, level-2 ones by name).
 */
public class CategoryVariantAdapter extends RecyclerView.Adapter<CategoryVariantAdapter.RowHolder> {
    public interface CategoryFilterListener {
        void onFilterSelected(SearchFilter filter, String categoryId, boolean isHeader);
    }

    /**
     * Holds headers and their content rows in display order, so an index here is the adapter
     * position.
     */
    private final List<MultiItemEntity> rows = new ArrayList<>();
    private final CategoryFilterListener listener;

    public CategoryVariantAdapter(ArrayList<MultiItemEntity> items, CategoryFilterListener listener) {
        this.listener = listener;
        // setData clears the rows and then notifies, so it can be called again later for a fresh
        // tree.
        setData(items);
        // The category table, which a tap reads, is filled by CityRequests: make sure it is there.
        CityRequests.getCategories().subscribe(Actions.empty(), Actions.<Throwable>toAction1(Actions.empty()));
    }

    public void setData(ArrayList<MultiItemEntity> items) {
        // Every item passed in must be a HeaderItem, and its sub-items are added right after it:
        // two headers with two children each give the rows H1, C1, C2, H2, C3, C4.
        rows.clear();
        for (MultiItemEntity item : items) {
            rows.add(item);
            rows.addAll(((HeaderItem) item).getSubItems());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_variant, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        MultiItemEntity row = rows.get(position);
        final boolean header = row instanceof HeaderItem;
        // In both row kinds, content holds the category id and title holds the display name.
        final String id = header ? ((HeaderItem) row).content : ((ContentItem) row).content;
        final String name = header ? ((HeaderItem) row).title : ((ContentItem) row).title;
        holder.name.setText(name);
        // Header rows are put in the selected state and content rows taken out of it, so a
        // recycled holder gets the right state either way.
        holder.name.setSelected(header);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup is by id, the fallback filter uses this id and name, and isHeader
                // tells the listener which kind of row was tapped.
                listener.onFilterSelected(filter(find(id, null, null), id, name), id, header);
            }
        });
        final List<String> children = new ArrayList<>();
        // Header rows leave the list empty, which hides the grid below.
        if (!header) {
            for (FooterItem footer : ((ContentItem) row).getSubItems()) {
                children.add(footer.title);
            }
        }
        holder.grid.setVisibility(children.isEmpty() ? View.GONE : View.VISIBLE);
        // A new ArrayAdapter is made on each bind, so a recycled holder never shows another row's
        // level-2 names.
        holder.grid.setAdapter(new ArrayAdapter<>(holder.itemView.getContext(), R.layout.item_category_level2, R.id.name, children));
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // A grid cell is looked up by its name under this row's category, and the fallback
                // Category then has a null id and only the name. The listener still receives the
                // row's id, with isHeader false.
                listener.onFilterSelected(filter(find(null, children.get(position), id), null, children.get(position)), id, false);
            }
        });
    }

    /**
     * With an id this is a direct primary-key load. Otherwise the parent is loaded and the name is
     * matched among categories whose level starts with the parent's level plus "-": parent level
     * "3-5" matches "3-5-2" but not "3-50". The first match is returned, and a missing parent or
     * no match gives null.
     */
    private static Category find(String id, String name, String parentId) {
        CategoryDao dao = DaoSessionHelper.getDaoSession().getCategoryDao();
        if (id != null) {
            return dao.load(id);
        }
        Category parent = dao.load(parentId);
        List<Category> found = parent == null ? new ArrayList<Category>() : dao.queryBuilder()
                .where(CategoryDao.Properties.Name.eq(name), CategoryDao.Properties.Level.like(parent.getLevel() + "-%")).list();
        return found.isEmpty() ? null : found.get(0);
    }

    private static SearchFilter filter(Category category, String id, String name) {
        if (category == null) {
            category = new Category();
            category.setId(id);
            category.setName(name);
        }
        return new SearchFilter.SearchFilterBuilder().withCategory(category).build();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final GridView grid;

        RowHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            grid = (GridView) itemView.findViewById(R.id.level2Categories);
        }
    }
}
