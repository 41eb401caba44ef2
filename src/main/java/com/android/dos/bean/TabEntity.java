/*
 * Describes one tab for the com.flyco tab layout by implementing CustomTabEntity: a title plus two
 * icon ints for the selected and unselected states. The interface methods read the same fields as
 * the plain getters, so a setter changes what the layout gets on its next query. The title is
 * checked against null through Kotlin's Intrinsics in both the constructor and setTitle, which
 * throw on null.
 */
package com.android.dos.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

import kotlin.jvm.internal.Intrinsics;

public final class TabEntity implements CustomTabEntity {
    private String title;        //文字
    private int selectedIcon;       //选中图标
    private int unSelectedIcon;     //未选中图标

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        // Rejecting null here and in setTitle means getTabTitle never returns null.
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    public final int getSelectedIcon() {
        return this.selectedIcon;
    }

    @Override
    public int getTabSelectedIcon() {
        return this.selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return this.title;
    }

    @Override
    public int getTabUnselectedIcon() {
        return this.unSelectedIcon;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getUnSelectedIcon() {
        return this.unSelectedIcon;
    }

    public final void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    public final void setUnSelectedIcon(int unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }
}
