/*
 * Resizes the item labels of a support-library BottomNavigationView by reaching into its private
 * fields through reflection. It reads the menu view held in mMenuView, then that view's mButtons
 * array, then each item's mSmallLabel and mLargeLabel TextViews. The small labels are set to 10
 * and the large ones to 12. Field names, types and values are printed to standard output along the
 * way, and any failure is printed rather than thrown.
 */
package com.altetia.hodormobile.widget;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    public static void adjustLabelTextSize(BottomNavigationView bottomNavigationView) {
        try {
            //Android 的反射
            Field mMenuView = BottomNavigationView.class.getDeclaredField("mMenuView");

            // setAccessible must be called before get because the field is private.
            mMenuView.setAccessible(true);

            BottomNavigationMenuView mMenuViewObject = (BottomNavigationMenuView) mMenuView.get(bottomNavigationView);

            System.out.println("BottomNavigationMenuView Field :" + mMenuView.getName());
            System.out.println("BottomNavigationMenuView Field type:" + mMenuView.getType());
            System.out.println("BottomNavigationMenuView Field generic type:" + mMenuView.getGenericType());
            System.out.println("BottomNavigationMenuView :" + mMenuViewObject);

            System.out.println("-------------------");

            Field buttons = BottomNavigationMenuView.class.getDeclaredField("mButtons");
            buttons.setAccessible(true);
            BottomNavigationItemView[] buttonsList = (BottomNavigationItemView[]) buttons.get(mMenuViewObject);

            System.out.println("BottomNavigationItemView[] Field :" + buttons.getName());
            System.out.println("BottomNavigationItemView[] Field type:" + buttons.getType());
            System.out.println("BottomNavigationItemView[] Field generic type:" + buttons.getGenericType());
            System.out.println("BottomNavigationItemView[] :" + buttonsList.toString());


            System.out.println("-------------------");

            for (BottomNavigationItemView bottomNavigationItemView : buttonsList) {
                Field mSmallLabel = BottomNavigationItemView.class.getDeclaredField("mSmallLabel");
                mSmallLabel.setAccessible(true);
                TextView mSmallLabelObject = (TextView) mSmallLabel.get(bottomNavigationItemView);

                Field mLargeLabel = BottomNavigationItemView.class.getDeclaredField("mLargeLabel");
                mLargeLabel.setAccessible(true);
                TextView mLargeLabelObject = (TextView) mLargeLabel.get(bottomNavigationItemView);

                // setTextSize(float) uses scaled pixels, so the small label becomes 10sp and the
                // large label 12sp.
                mSmallLabelObject.setTextSize(10);
                mLargeLabelObject.setTextSize(12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
