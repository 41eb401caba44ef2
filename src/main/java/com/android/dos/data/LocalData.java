/*
 * Exposes the option lists of FilterOptions, which it extends, under the getter names the profile
 * and filter screens call. Each getter returns whatever the matching FilterOptions getter returns.
 * getSelfSelectData passes its list through dropFirst.
 */
package com.android.dos.data;

import java.util.List;

/**
 * FilterOptions' option lists under the names the profile and filter screens use.
 */
public class LocalData extends FilterOptions {

    /**
     * Returns a new instance on every call, not a shared one, so two calls never give the same
     * object.
     */
    public static LocalData getInstance() {
        return new LocalData();
    }

    /** The list without its leading "不限" entry. */
    public <T> List<T> getSelfSelectData(List<T> list) {
        return dropFirst(list);
    }

    public List<String> getEducation() {
        return getEducations();
    }

    public List<String> getEmotionalStateList() {
        return getMarriages();
    }

    public List<String> getFirstHeight() {
        return getHeights();
    }

    public List<List<String>> getSecondHeight() {
        return getHeightSubs();
    }

    public List<String> getFirstAge() {
        return getAges();
    }

    public List<List<String>> getSecondAge() {
        return getAgeSubs();
    }

    public List<String> getFirstCity() {
        return getProvinces();
    }

    /** Each province's cities with "不限" first. */
    public List<List<String>> getSecondCity() {
        return getCities();
    }

    /** Each province's cities without "不限". */
    public List<List<String>> getSelfSecondCity() {
        return getPlainCities();
    }

    public List<String> getIncome() {
        return getIncomes();
    }

    public List<String> getHaveChildren() {
        return getHasChildren();
    }

    public List<String> getMaritalTime() {
        return getRecentPeriods();
    }

    public List<String> getDrinkList() {
        return getDrinkings();
    }

    public List<String> getSmokeList() {
        return getSmokings();
    }

    public List<String> getSex() {
        return getGenders();
    }

    public List<String> getHouse() {
        return getHouses();
    }

    public List<String> getCar() {
        return getCars();
    }
}
