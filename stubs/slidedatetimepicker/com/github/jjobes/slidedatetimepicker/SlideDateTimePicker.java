// Stand-in for SlideDateTimePicker: shows the platform's DatePickerDialog and then its TimePickerDialog (hosted by SlideDateTimeDialogFragment) and hands the chosen Date to the listener.
package com.github.jjobes.slidedatetimepicker;

import android.support.v4.app.FragmentManager;

import java.util.Date;

public class SlideDateTimePicker {

    private final FragmentManager fragmentManager;
    SlideDateTimeListener listener;
    Date initialDate;
    Date minDate;
    boolean is24HourTime;

    public SlideDateTimePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * No null-listener check, unlike the library's show(), which throws NullPointerException; here
     * it fails only once a time is set.
     */
    public void show() {
        SlideDateTimeDialogFragment dialogFragment = new SlideDateTimeDialogFragment();
        dialogFragment.picker = this;
        dialogFragment.show(fragmentManager, SlideDateTimeDialogFragment.TAG_SLIDE_DATE_TIME_DIALOG_FRAGMENT);
    }

    /**
     * Lacks the library's setMaxDate, setTheme and setIndicatorColor.
     */
    public static class Builder {

        private final SlideDateTimePicker picker;

        public Builder(FragmentManager fragmentManager) {
            picker = new SlideDateTimePicker(fragmentManager);
        }

        public Builder setListener(SlideDateTimeListener listener) {
            picker.listener = listener;
            return this;
        }

        /**
         * Null means now.
         */
        public Builder setInitialDate(Date initialDate) {
            picker.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            picker.minDate = minDate;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            picker.is24HourTime = is24HourTime;
            return this;
        }

        public SlideDateTimePicker build() {
            return picker;
        }
    }
}
