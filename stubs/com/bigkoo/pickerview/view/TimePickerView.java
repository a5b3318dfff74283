/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which the registry does
 * not serve. AboutMeActivity only declares a field of this type and never builds a picker, so the
 * class has no members.
 */
package com.bigkoo.pickerview.view;

public class TimePickerView {
}
