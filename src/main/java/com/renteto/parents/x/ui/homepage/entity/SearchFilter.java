/*
 * Holds the search kind and each filter value as plain fields that screens set, and carries them
 * between screens as a Parcelable. The values() array is the one view of the state that equals,
 * hashCode and toString share. writeToParcel and the Parcel constructor move the same fields in a
 * fixed order of their own. SearchFilterBuilder creates the starting instance with a type and,
 * optionally, a category and a campus, and screens then change it through the setters.
 */
package com.renteto.parents.x.ui.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.x.wrapper.manager.CampusManager;

/**
 * What a search looks for: the kind of result (type), the keyword and the filters the result
 * screens apply. Travels between screens as the Parcelable extra "SEARCH_FILTER".
 */
public class SearchFilter implements Parcelable, Cloneable {
    /**
     * Values for type. A new filter has type 0, so it starts as a course search.
     */
    public static final int TYPE_COURSE = 0;
    public static final int TYPE_TEACHER = 1;
    public static final int TYPE_CAMPUS = 2;
    public static final int TYPE_ONE_TO_ONE = 3;

    private int type;
    private int searchType;
    private String keyword;
    private Category category;
    private String categoryName;
    private String districtId;
    /** The distance option chosen (setDistanceId); sent as "nearby". */
    private String nearby;
    private String campusId;
    private String sort;
    private String gradeId;
    private String shouModel;
    private String classDate;

    public SearchFilter() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /** The chosen category's level code: the server matches goods under it. */
    public String getCategoryId() {
        return category == null ? null : category.getLevel();
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistanceId(String distanceId) {
        this.nearby = distanceId;
    }

    public String getNearby() {
        return nearby;
    }

    /**
     * True for any non-empty distance option. Null and "" both mean no distance filter.
     */
    public boolean isNearby() {
        return !TextUtils.isEmpty(nearby);
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    /** The grade chosen in the one-to-one filter, or null. */
    public LevelInfo getLevelInfo() {
        // Builds a new LevelInfo on each call, wrapping the grade id given to setGradeId.
        return gradeId == null ? null : new LevelInfo(gradeId);
    }

    public void setShouModel(String shouModel) {
        this.shouModel = shouModel;
    }

    /** No screen picks a subject or a goods type: the filter carries neither. */
    public String getSubjectId() {
        return null;
    }

    public String getGoodType() {
        return null;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    /** The current city, the key of the screens' per-city region caches. */
    public int getCityId() {
        // An empty fallback is passed. An empty or non-numeric id gives 0: "21" gives 21, while ""
        // or "x1" gives 0.
        String id = CampusManager.getCityId("");
        return TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id) ? 0 : Integer.parseInt(id);
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the original's Category object as well
     * as its strings.
     */
    public SearchFilter copy() throws CloneNotSupportedException {
        return (SearchFilter) clone();
    }

    /**
     * Category counts only by its level, so two filters with different Category objects of the
     * same level are equal. A field left out of this array does not affect equals, hashCode or
     * toString.
     */
    private Object[] values() {
        return new Object[]{type, searchType, keyword, category == null ? null : category.getLevel(), categoryName,
                districtId, nearby, campusId, sort, gradeId, shouModel, classDate};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchFilter && java.util.Arrays.equals(values(), ((SearchFilter) o).values());
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(values());
    }

    @Override
    public String toString() {
        return "SearchFilter" + java.util.Arrays.toString(values());
    }

    /**
     * Writes the two ints, then the category, then the nine strings as one array. The Parcel
     * constructor reads them back in this exact order and by these array indexes, so a new field
     * must go into both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(searchType);
        dest.writeParcelable(category, flags);
        dest.writeStringArray(new String[]{keyword, categoryName, districtId, nearby, campusId, sort, gradeId, shouModel, classDate});
    }

    protected SearchFilter(Parcel in) {
        type = in.readInt();
        searchType = in.readInt();
        category = in.readParcelable(Category.class.getClassLoader());
        String[] s = in.createStringArray();
        keyword = s[0];
        categoryName = s[1];
        districtId = s[2];
        nearby = s[3];
        campusId = s[4];
        sort = s[5];
        gradeId = s[6];
        shouModel = s[7];
        classDate = s[8];
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks this field up by name to rebuild the filter from a Parcel.
     */
    public static final Creator<SearchFilter> CREATOR = new Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel in) {
            return new SearchFilter(in);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };

    /** A grade, as the one-to-one request reads it. */
    public static class LevelInfo {
        private final String level;

        LevelInfo(String level) {
            this.level = level;
        }

        public String getLevel() {
            return level;
        }
    }

    /** Builds the filter a search screen starts with: build() courses, or the kind named. */
    public static class SearchFilterBuilder {
        /**
         * One filter per builder. build() and the type methods return this same instance, so
         * calling two of them returns one object whose type was set by the last call.
         */
        private final SearchFilter filter = new SearchFilter();

        public SearchFilterBuilder withCategory(Category category) {
            filter.category = category;
            return this;
        }

        public SearchFilterBuilder campusId(String campusId) {
            filter.campusId = campusId;
            return this;
        }

        public SearchFilter build() {
            return filter;
        }

        public SearchFilter teacher() {
            return ofType(TYPE_TEACHER);
        }

        public SearchFilter campus() {
            return ofType(TYPE_CAMPUS);
        }

        public SearchFilter oneToOne() {
            return ofType(TYPE_ONE_TO_ONE);
        }

        /**
         * Sets the type on the shared filter and returns it. build() leaves type at 0, which is
         * TYPE_COURSE.
         */
        private SearchFilter ofType(int type) {
            filter.type = type;
            return filter;
        }
    }
}
